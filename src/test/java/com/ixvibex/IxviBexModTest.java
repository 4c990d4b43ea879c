/*
 * Exercises the mod end to end through GameExample. Each test starts a game in one shared
 * temporary directory and sets the held item and pitch on the returned player. It then posts
 * client ticks and reads back the current trajectory, the vertex batches of a world render, the
 * HUD lines, chat and action bar. The directory, and with it the history file seeded once, lasts
 * across all tests, but the config file is deleted before every start. Settings change through
 * TrackerConfig.CLIENT, typed commands or key clicks, and several tests restart mid-way to check
 * what is read back from disk.
 */
package com.ixvibex;

import static example.GameExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixvibex.client.ClientTrackerHandler;
import com.ixvibex.config.PreviewMode;
import com.ixvibex.config.TrackerConfig;
import com.ixvibex.physics.ThrowableProperties;
import com.ixvibex.physics.TrajectoryResult;
import com.ixvibex.physics.TrajectorySimulator;
import com.mojang.blaze3d.vertex.Tesselator.Batch;
import com.mojang.blaze3d.vertex.VertexFormat.Mode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job through IxviBexMod as the game joins it: the mod loaded, its registration events posted, then ticks. */
class IxviBexModTest {
    /**
     * Temporary game directory shared by every test; each start points the game at it.
     */
    static Path game;
    /**
     * The client config the tests read, assert on and edit between restarts.
     */
    static Path configFile;
    /**
     * Reassigned by each start, so tests that restart overwrite it.
     */
    LocalPlayer player;

    /**
     * Runs once: the history line marks Seeded World as already seen, which
     * firstTimeTipOncePerWorld relies on.
     */
    @BeforeAll
    static void seedHistory() throws Exception {
        game = Files.createTempDirectory("ixvibex");
        configFile = game.resolve("config/ixvibex-client.toml");
        Files.createDirectories(configFile.getParent());
        Files.writeString(game.resolve("config/ixvibex_history.txt"), "sp:Seeded World\n");
    }

    @BeforeEach
    void startGame() throws Exception {
        // Removing the saved config makes each test begin from the file written at start, not from
        // what an earlier test saved.
        Files.deleteIfExists(configFile);
        player = start(game, "Test World");
    }

    /**
     * Sets hand and pitch, posts one tick and returns what ClientTrackerHandler then holds; null
     * for an empty hand or a non-throwable.
     */
    TrajectoryResult hold(ItemStack stack, float pitch) {
        player.mainHand = stack;
        player.xRot = pitch;
        tick();
        return ClientTrackerHandler.getCurrentTrajectory();
    }

    /**
     * Built from the first two path points and compared with launch speeds: a bow at pitch 0 gives
     * 3.0 on z.
     */
    static Vec3 firstStep(TrajectoryResult t) {
        return t.getPoints().get(1).m_82546_(t.getPoints().get(0));
    }

    static List<Integer> vertexCounts() {
        return renderWorld().stream().map(b -> b.vertices().size()).toList();
    }

    /**
     * Press and release both happen before the tick, so the handler sees one click.
     */
    static void click(KeyMapping key) {
        key.press();
        key.release();
        tick();
    }

    @Test
    void previewEndsOnTheBlockAheadAndNeedsAThrowable() {
        // Stone 4 blocks ahead, in front of the zombie at z 8.5, so the level throw ends on the
        // block.
        player.m_9236_().blocks.put(new BlockPos(0, 65, 4), STONE);
        TrajectoryResult t = hold(new ItemStack(Items.f_42452_), 0);
        assertEquals(new BlockPos(0, 65, 4), ((BlockHitResult) t.getHitResult()).m_82425_());
        assertTrue(ClientTrackerHandler.isPreviewVisible());

        // An empty hand gives no trajectory, hides the preview and draws nothing.
        assertNull(hold(ItemStack.f_41583_, 0));
        assertFalse(ClientTrackerHandler.isPreviewVisible());
        assertTrue(renderWorld().isEmpty());
    }

    @Test
    void eachThrowableGetsItsOwnFlight() {
        // The registry id is the failure message, naming the item that gave no trajectory.
        for (Item item : List.of(Items.f_42452_, Items.f_42584_, Items.f_42521_, Items.f_42713_, Items.f_42717_)) {
            assertNotNull(hold(new ItemStack(item), 0), BuiltInRegistries.f_257033_.m_7981_(item).toString());
        }
        Vec3 bottle = firstStep(hold(new ItemStack(Items.f_42612_), 0));
        // At pitch 0 the bottle still climbs: its first step is 0.5 long and y over z is sin 20°,
        // about 0.342.
        assertEquals(0.5, bottle.m_82554_(new Vec3(0, 0, 0)), 1e-6);
        assertEquals(Math.sin(Math.toRadians(20)), bottle.f_82480_ / bottle.f_82481_, 1e-4);

        ItemStack splash = new ItemStack(Items.f_42736_);
        // 0x3366FF splits into 0x33, 0x66, 0xFF: 51/255 = 0.2, 102/255 = 0.4, 255/255 = 1.0, the
        // expected red, green and blue.
        splash.potionColor = 0x3366FF;
        ThrowableProperties potion = hold(splash, 0).getProperties();
        assertArrayEquals(new float[] {0.2f, 0.4f, 1.0f}, new float[] {potion.getColorR(), potion.getColorG(), potion.getColorB()}, 1e-6f);
        assertEquals("Lingering Potion", hold(new ItemStack(Items.f_42739_), 0).getProperties().getName());

        ItemStack bow = new ItemStack(Items.f_42411_);
        // A bow not being drawn launches at full speed, 3.0 per tick along z.
        assertEquals(3.0, firstStep(hold(bow, 0)).f_82481_, 1e-6);
        player.using = bow;
        player.useTicks = 10;
        // After 10 ticks of drawing: 3.0 × (f² + 2f) / 3 with f = 10/20 gives 1.25, so the preview
        // follows the draw time.
        assertEquals(1.25, firstStep(hold(bow, 0)).f_82481_, 1e-5);

        // An item from another namespace still previews, named after the path of its id.
        Item grenade = BuiltInRegistries.f_257033_.register("mymod:frag_grenade", new Item());
        assertEquals("frag_grenade", hold(new ItemStack(grenade), 0).getProperties().getName());

        Item stick = BuiltInRegistries.f_257033_.register("minecraft:stick", new Item());
        // A stick gives nothing, and neither do the potion and smoker ids below.
        assertNull(hold(new ItemStack(stick), 0));
        for (String id : List.of("minecraft:potion", "minecraft:smoker")) {
            assertNull(hold(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.parse(id))), 0), id);
        }
        // The off-hand throwable is previewed when the main hand holds a non-throwable; it stays
        // set for the rest of this test.
        player.offHand = new ItemStack(Items.f_42452_);
        assertEquals("Snowball", hold(new ItemStack(stick), 0).getProperties().getName());
    }

    @Test
    void worldRenderDrawsLineArrowsAndImpact() {
        int points = hold(new ItemStack(Items.f_42452_), 0).getPoints().size();
        List<Batch> drawn = renderWorld();
        // In draw order: the path as a strip, its arrows as segments, the impact ring as a strip
        // and a last set of segments.
        assertEquals(List.of(Mode.DEBUG_LINE_STRIP, Mode.DEBUG_LINES, Mode.DEBUG_LINE_STRIP, Mode.DEBUG_LINES),
                drawn.stream().map(Batch::mode).toList());
        List<float[]> line = drawn.get(0).vertices();
        assertEquals(points, line.size());
        // The first path vertex sits 0.1 below the camera position, as vertices are drawn relative
        // to the camera, with alpha 0.45; the loop checks alpha rises along the path.
        assertArrayEquals(new float[] {0, -0.1f, 0, 0.45f}, new float[] {line.get(0)[0], line.get(0)[1], line.get(0)[2], line.get(0)[6]}, 1e-5f);
        for (int i = 1; i < points; i++) assertTrue(line.get(i)[6] > line.get(i - 1)[6]);
        assertFalse(drawn.get(1).vertices().isEmpty());
        // DEBUG_LINES takes two vertices per segment, so a multiple of 4 means segments come in
        // pairs.
        assertEquals(0, drawn.get(1).vertices().size() % 4);
        assertEquals(37, drawn.get(2).vertices().size());
        // 37 vertices, the last equal to the first, close the ring in 36 segments.
        assertArrayEquals(drawn.get(2).vertices().get(0), drawn.get(2).vertices().get(36), 1e-5f);
        assertEquals(4, drawn.get(3).vertices().size());

        TrackerConfig.CLIENT.showLine.set(false);
        // Hiding the line drops the path and arrow batches but keeps both impact batches.
        assertEquals(List.of(37, 4), vertexCounts());
        TrackerConfig.CLIENT.showLine.set(true);
        TrackerConfig.CLIENT.showImpactCircle.set(false);
        // Hiding the impact circle drops both impact batches and leaves the path ones as they
        // were.
        assertEquals(List.of(points, drawn.get(1).vertices().size()), vertexCounts());
        TrackerConfig.CLIENT.showImpactCircle.set(true);

        // Aimed 30° up, the throw hits nothing within the step limit, so only the two path batches
        // are drawn.
        hold(new ItemStack(Items.f_42452_), -30);
        assertEquals(2, vertexCounts().size());
    }

    @Test
    void hudNamesWhatIsHit() {
        hold(new ItemStack(Items.f_42452_), 0);
        // A level throw reaches the zombie 7.7 m away in 0.30 s, 6 ticks at 20 per second; an
        // entity name is yellow (§e).
        assertTrue(renderHud().contains("◎ 7.7m §7(0.30s) §8• §eZombie"), renderHud().toString());
        hold(new ItemStack(Items.f_42452_), 30);
        // Aimed 30° down, it lands on the floor 3.0 m off in 0.10 s, 2 ticks; a block name is grey
        // (§7).
        assertTrue(renderHud().contains("◎ 3.0m §7(0.10s) §8• §7Stone"), renderHud().toString());

        TrackerConfig.CLIENT.showHud.set(false);
        assertTrue(renderHud().isEmpty());
        TrackerConfig.CLIENT.showHud.set(true);
        hold(ItemStack.f_41583_, 0);
        assertTrue(renderHud().isEmpty());
    }

    @Test
    void keysSwitchModesAndShowThePreview() throws Exception {
        hold(new ItemStack(Items.f_42452_), 0);
        // Shift + H steps the mode: from the start mode this test walks KEY_HOLD, KEY_TOGGLE,
        // DISABLED and back to ALWAYS_HELD.
        click(key("Shift + H"));
        assertEquals(PreviewMode.KEY_HOLD, TrackerConfig.CLIENT.previewMode.get());
        assertEquals("Trajectory preview: Only while holding the key", player.actionBar.get(player.actionBar.size() - 1));
        // The new mode is written to the config file at once.
        assertTrue(Files.readString(configFile).contains("\"KEY_HOLD\""));
        assertFalse(ClientTrackerHandler.isPreviewVisible());
        // In KEY_HOLD the preview lasts only while H stays pressed across ticks.
        key("H").press();
        tick();
        assertTrue(ClientTrackerHandler.isPreviewVisible());
        key("H").release();
        tick();
        assertFalse(ClientTrackerHandler.isPreviewVisible());

        click(key("Shift + H"));
        assertEquals(PreviewMode.KEY_TOGGLE, TrackerConfig.CLIENT.previewMode.get());
        for (int i = 0; i < 2; i++) {
            boolean before = ClientTrackerHandler.isPreviewVisible();
            click(key("H"));
            // In KEY_TOGGLE each click flips visibility, and the action bar ends in ON or OFF for
            // the new state.
            assertEquals(!before, ClientTrackerHandler.isPreviewVisible());
            assertTrue(player.actionBar.get(player.actionBar.size() - 1).endsWith(before ? "OFF" : "ON"));
        }

        click(key("Shift + H"));
        assertEquals(PreviewMode.DISABLED, TrackerConfig.CLIENT.previewMode.get());
        assertFalse(ClientTrackerHandler.isPreviewVisible());
        click(key("Shift + H"));
        assertEquals(PreviewMode.ALWAYS_HELD, TrackerConfig.CLIENT.previewMode.get());
        // ALWAYS_HELD shows the preview again with no key, since a throwable is still held.
        assertTrue(ClientTrackerHandler.isPreviewVisible());
    }

    @Test
    void commandsChangeAndSaveSettings() throws Exception {
        // type strips the slash; tt then acts as the same root as ixvibex.
        type("/ixvibex mode keyhold");
        assertEquals(PreviewMode.KEY_HOLD, TrackerConfig.CLIENT.previewMode.get());
        type("tt mode disabled");
        type("tt hud false");
        assertFalse(TrackerConfig.CLIENT.showHud.get());
        type("ixvibex status");
        // Chat holds exactly these four replies, in order.
        assertEquals(List.of("§b[IxviBex] §fMode changed to: §aOnly While Holding Key",
                "§b[IxviBex] §fMode changed to: §aDisabled", "§b[IxviBex] §fHUD Display: §cOFF",
                "§b[IxviBex] §fStatus: §eDISABLED §7(Disabled)"), player.chat);
        String saved = Files.readString(configFile);
        assertTrue(saved.contains("previewMode = \"DISABLED\"") && saved.contains("showHud = false"), saved);

        type("ixvibex hud maybe");
        type("ixvibex mode sometimes");
        assertFalse(TrackerConfig.CLIENT.showHud.get());
        assertEquals(PreviewMode.DISABLED, TrackerConfig.CLIENT.previewMode.get());
        assertTrue(player.chat.get(4).contains("'maybe'") && player.chat.get(5).contains("'sometimes'"), player.chat.toString());
    }

    @Test
    void configFileIsReadAtStart() throws Exception {
        for (String option : List.of("previewMode", "showLine", "showImpactCircle", "showHud", "trackRealtimeThrows",
                "sendFirstTimeMessage", "maxSimulationSteps", "lineWidth")) {
            assertTrue(Files.readString(configFile).contains(option + " = "), option);
        }
        type("ixvibex mode toggle");
        // The edited limit is read at the next start: 30 steps give 31 points, the start plus one
        // per step.
        Files.writeString(configFile, Files.readString(configFile).replace("maxSimulationSteps = 200", "maxSimulationSteps = 30"));
        player = start(game, "Test World");
        // The mode typed before the restart was saved and is read back.
        assertEquals(PreviewMode.KEY_TOGGLE, TrackerConfig.CLIENT.previewMode.get());
        type("ixvibex mode always");
        assertEquals(31, hold(new ItemStack(Items.f_42452_), -30).getPoints().size());

        Files.writeString(configFile, Files.readString(configFile).replace("maxSimulationSteps = 30", "maxSimulationSteps = 5"));
        player = start(game, "Test World");
        // A limit of 5 is not taken: the path again has 201 points, as for the 200 steps the file
        // first held.
        assertEquals(201, hold(new ItemStack(Items.f_42452_), -30).getPoints().size());
    }

    @Test
    void firstTimeTipOncePerWorld() throws Exception {
        // Seeded as seen, so this world gets no tip.
        player = start(game, "Seeded World");
        hold(new ItemStack(Items.f_42452_), 0);
        assertTrue(player.chat.isEmpty());

        player = start(game, "Tip World");
        hold(ItemStack.f_41583_, 0);
        assertTrue(player.chat.isEmpty());
        hold(new ItemStack(Items.f_42452_), 0);
        tick();
        // The tip comes once a throwable is held; the extra tick adds no second copy.
        assertEquals(List.of("[IxviBex] Throwables now show their flight path. Press H to show or hide it, or type /ixvibex to change modes."), player.chat);

        player = start(game, "Tip World");
        // The same world again gives no tip, while a server, then neither server nor world, are
        // new places and give one tip each: two in all.
        MC.currentServer = new ServerData(" Play.Example.ORG ");
        hold(new ItemStack(Items.f_42452_), 0);
        MC.currentServer = null;
        MC.singleplayerServer = null;
        hold(new ItemStack(Items.f_42452_), 0);
        assertEquals(2, player.chat.size());
        // History keeps the world, the server address trimmed and lower-cased, and the dimension
        // id when there is neither.
        assertTrue(Files.readAllLines(game.resolve("config/ixvibex_history.txt"))
                .containsAll(List.of("sp:Tip World", "server:play.example.org", "dim:minecraft:overworld")));

        player = start(game, "Quiet World");
        TrackerConfig.CLIENT.sendFirstTimeMessage.set(false);
        // With the option off, even a new world gets no tip.
        hold(new ItemStack(Items.f_42452_), 0);
        assertTrue(player.chat.isEmpty());
    }

    @Test
    void simulatorRules() {
        ThrowableProperties snowball = new ThrowableProperties(1.5f, 0, 0.03f, 0.99f, 0.6f, 1, 1, 1, "Snowball");
        player.m_9236_().blocks.clear();
        player.m_9236_().entities.clear();
        TrajectoryResult miss = TrajectorySimulator.simulate(player, snowball, 20);
        List<Vec3> path = miss.getPoints();
        // First falling step is -0.03, gravity alone, since the launch is level.
        assertEquals(-0.03, path.get(2).f_82480_ - path.get(1).f_82480_, 1e-6);
        // Next, -0.03 × 0.99 − 0.03 = −0.0597, so drag scales the motion before gravity is
        // subtracted.
        assertEquals(-0.0597, path.get(3).f_82480_ - path.get(2).f_82480_, 1e-6);
        // No hit in 20 steps means 20 ticks, 1.0 s.
        assertEquals(1.0, miss.getFlightTimeSeconds(), 1e-9);

        player.m_9236_().water.add(new BlockPos(0, 65, 2));
        path = TrajectorySimulator.simulate(player, snowball, 20).getPoints();
        // Inside the water block at z 2, the next z step drops to 1.2.
        assertEquals(1.2, path.get(2).f_82481_ - path.get(1).f_82481_, 1e-6);

        player.motion = new Vec3(0.2, 0.5, 0);
        player.onGround = true;
        // On the ground the player's upward 0.5 is left out but the sideways 0.2 is kept; in the
        // air the 0.5 is added.
        assertEquals(0, TrajectorySimulator.getInitialVelocity(player, snowball).f_82480_, 1e-9);
        assertEquals(0.2, TrajectorySimulator.getInitialVelocity(player, snowball).f_82479_, 1e-9);
        player.onGround = false;
        assertEquals(0.5, TrajectorySimulator.getInitialVelocity(player, snowball).f_82480_, 1e-9);
    }

    @Test
    void nearerHitWinsWithinOneStep() {
        ThrowableProperties arrow = new ThrowableProperties(3.0f, 0, 0.05f, 0.99f, 0.5f, 1, 1, 1, "Bow");
        player.m_9236_().blocks.put(new BlockPos(0, 65, 9), STONE);
        TrajectoryResult t = TrajectorySimulator.simulate(player, arrow, 20);
        // Steps near 3.0 reach z 3.5, about 6.5 and about 9.4, so the third crosses both the
        // zombie's front at 8.2 and the stone at 9; the nearer zombie wins after 3 ticks, 0.15 s.
        assertEquals("Zombie", t.getHitEntity().m_7755_().getString());
        assertEquals(0.15, t.getFlightTimeSeconds(), 1e-9);

        player.m_9236_().blocks.put(new BlockPos(0, 65, 7), STONE);
        t = TrajectorySimulator.simulate(player, arrow, 20);
        assertNull(t.getHitEntity());
        // Stone at z 7 now lies in front of the zombie and is hit instead.
        assertEquals(new BlockPos(0, 65, 7), ((BlockHitResult) t.getHitResult()).m_82425_());
    }

    @Test
    void realThrowShowsWhereItLanded() {
        player.xRot = 30;
        throwSnowball(player);
        // The real snowball is followed tick by tick, and one landing line is shown.
        assertEquals(List.of("§b[Tracker] §fLanded §a3.0m §faway at §e0, 64, 3"), player.actionBar);

        // A snowball owned by another player adds nothing.
        throwSnowball(place(new Player(player.m_9236_(), "Other"), 2.5, 64, 0.5));
        TrackerConfig.CLIENT.trackRealtimeThrows.set(false);
        throwSnowball(player);
        // With realtime tracking off, the player's own throw adds nothing, so the bar still holds
        // one line.
        assertEquals(1, player.actionBar.size());
    }
}
