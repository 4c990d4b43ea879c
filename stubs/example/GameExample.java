// Stand-in for the game's part: loads the mod, builds a small world, plays one scene and prints what the player sees.
package example;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import com.ixvibex.IxviBexMod;
import com.ixvibex.client.ClientTrackerHandler;
import com.ixvibex.physics.TrajectoryResult;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public class GameExample {
    public static final Minecraft MC = Minecraft.m_91087_();
    public static final BlockState STONE = new BlockState(new Block("Stone"));
    public static List<KeyMapping> keys;
    public static Collection<IGuiOverlay> overlays;
    public static CommandDispatcher<CommandSourceStack> dispatcher;

    /** Starts the game in gameDir with the mod loaded: a stone floor around the player, a zombie 8 blocks ahead. */
    public static LocalPlayer start(Path gameDir, String worldName) throws ReflectiveOperationException {
        FMLPaths.gameDir = gameDir;
        MinecraftForge.EVENT_BUS = new IEventBus();
        Objects.requireNonNull(Items.f_42452_, "item registry");
        IEventBus modBus = FMLJavaModLoadingContext.load(IxviBexMod.class);
        RegisterKeyMappingsEvent keyEvent = new RegisterKeyMappingsEvent();
        modBus.post(keyEvent);
        keys = keyEvent.mappings;
        keys.forEach(KeyMapping::release);
        RegisterGuiOverlaysEvent overlayEvent = new RegisterGuiOverlaysEvent();
        modBus.post(overlayEvent);
        overlays = overlayEvent.overlays.values();
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));

        Level level = new Level("minecraft:overworld", true);
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) level.blocks.put(new BlockPos(x, 63, z), STONE);
        }
        LocalPlayer player = place(new LocalPlayer(level, "Player"), 0.5, 64, 0.5);
        player.onGround = true;
        place(new LivingEntity(level, "Zombie", 0.6f, 1.95f), 0.5, 64, 8.5);
        MC.f_91074_ = player;
        MC.f_91073_ = level;
        MC.currentServer = null;
        MC.singleplayerServer = new IntegratedServer(worldName);
        return player;
    }

    /** A key as the game registered it, found by its name ("H", "Shift + H"); null when there is none. */
    public static KeyMapping key(String name) {
        return keys.stream().filter(k -> k.m_90863_().getString().equals(name)).findFirst().orElse(null);
    }

    public static <E extends Entity> E place(E entity, double x, double y, double z) {
        entity.x = x;
        entity.y = y;
        entity.z = z;
        entity.m_9236_().entities.add(entity);
        return entity;
    }

    /** Types a chat command; a syntax error is shown in chat, as the game does. */
    public static void type(String line) {
        try {
            dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, new CommandSourceStack(MC.f_91074_));
        } catch (CommandSyntaxException e) {
            MC.f_91074_.chat.add(e.getMessage());
        }
    }

    public static void tick() {
        // Posts only the END phase, while the game posts a START and an END client tick event
        // every tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static List<Tesselator.Batch> renderWorld() {
        Tesselator.m_85913_().drawn.clear();
        LocalPlayer p = MC.f_91074_;
        Camera camera = new Camera(new Vec3(p.m_20185_(), p.m_20188_(), p.m_20189_()));
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(
                RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), camera));
        return List.copyOf(Tesselator.m_85913_().drawn);
    }

    public static List<String> renderHud() {
        GuiGraphics graphics = new GuiGraphics();
        for (IGuiOverlay overlay : overlays) overlay.render(new ForgeGui(), graphics, 0, 854, 480);
        return graphics.drawn;
    }

    /** The game's part of one throw: the snowball flies a tick at a time until it reaches a block or falls out of the world. */
    public static void throwSnowball(Entity owner) {
        Level level = owner.m_9236_();
        Projectile ball = place(new Projectile(level, "Snowball", owner), owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        double pitch = Math.toRadians(owner.m_146909_()), yaw = Math.toRadians(owner.m_146908_());
        // Look direction times 1.5, with no random spread and none of the thrower's own motion; a
        // game snowball throw adds both.
        ball.motion = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)).m_82490_(1.5);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(ball, level));
        while (!ball.m_213877_()) {
            Vec3 from = ball.m_20182_();
            // Only blocks are checked along each step, so this snowball passes through entities
            // that a game snowball would hit.
            BlockHitResult hit = level.m_45547_(new ClipContext(from, from.m_82549_(ball.motion),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, ball));
            ball.x = hit.m_82450_().f_82479_;
            ball.y = hit.m_82450_().f_82480_;
            ball.z = hit.m_82450_().f_82481_;
            // Removal below y -64 comes sooner than in the game, which drops an entity only 64
            // blocks under the world's lowest build height.
            if (hit.m_6662_() != HitResult.Type.MISS || ball.y < -64) ball.m_146870_();
            // The 0.99 drag applies in water too, where a game snowball slows by 0.8.
            ball.motion = ball.motion.m_82490_(0.99).m_82520_(0, -0.03, 0);
            tick();
        }
    }

    /** Arguments: item id, pitch in degrees, then chat commands, key names (H, "Shift + H") or throw. */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("usage: <item id> <pitch> [command | H | \"Shift + H\" | throw]...");
            return;
        }
        LocalPlayer player = start(Path.of("run"), System.getProperty("world", "New World"));
        ResourceLocation id = ResourceLocation.parse(args[0]);
        Item item = BuiltInRegistries.f_257033_.m_7745_(id);
        player.mainHand = new ItemStack(item != null ? item : BuiltInRegistries.f_257033_.register(args[0], new Item()));
        player.xRot = Float.parseFloat(args[1]);
        if (Integer.getInteger("draw") != null) {
            player.using = player.mainHand;
            player.useTicks = Integer.getInteger("draw");
        }
        for (String arg : Arrays.asList(args).subList(2, args.length)) {
            KeyMapping key = key(arg);
            if (arg.equals("throw")) {
                throwSnowball(player);
            } else if (key != null) {
                key.press();
                tick();
            } else {
                System.out.println("> /" + arg);
                type(arg);
            }
        }
        tick();

        TrajectoryResult t = ClientTrackerHandler.getCurrentTrajectory();
        if (t == null) {
            System.out.println("Trajectory: none");
        } else {
            String target = t.getHitEntity() != null ? t.getHitEntity().m_7755_().getString()
                    : t.getHitBlockState() != null ? t.getHitBlockState().m_60734_().m_49954_().getString() : "nothing";
            System.out.printf("Trajectory: %d points, hit %s (%s) at %s, distance %.2f m, flight %.2f s%n",
                    t.getPoints().size(), t.hasHit() ? t.getHitResult().m_6662_() : "MISS", target,
                    t.hasHit() ? t.getHitPos() : t.getPoints().get(t.getPoints().size() - 1),
                    t.getDistance(), t.getFlightTimeSeconds());
        }
        for (Tesselator.Batch batch : renderWorld()) {
            float[] c = batch.vertices().isEmpty() ? null : batch.vertices().get(0);
            System.out.printf("Drawn: %s, %d vertices%s%n", batch.mode(), batch.vertices().size(), c == null ? ""
                    : String.format(", first colour %.2f %.2f %.2f alpha %.2f", c[3], c[4], c[5], c[6]));
        }
        renderHud().forEach(line -> System.out.println("HUD: " + line.replaceAll("§.", "")));
        player.chat.forEach(line -> System.out.println("Chat: " + line.replaceAll("§.", "")));
        player.actionBar.forEach(line -> System.out.println("Action bar: " + line.replaceAll("§.", "")));
    }
}
