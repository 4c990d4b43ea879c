/*
 * Runs at the END of each client tick to decide whether a trajectory preview should show and, if
 * so, to simulate it. The result is kept in two static fields that the renderer and HUD read
 * through the getters. Each tick first handles the mode-cycling and toggle key presses, then picks
 * the hand holding a throwable and checks the configured PreviewMode. Only then does it ask
 * ThrowableRegistry for properties and TrajectorySimulator for a path. Every early exit clears
 * both fields, so readers see no stale path after the player leaves, switches items or hides the
 * preview.
 */
package com.ixvibex.client;

import com.ixvibex.config.PreviewMode;
import com.ixvibex.config.TrackerConfig;
import com.ixvibex.physics.ThrowableProperties;
import com.ixvibex.physics.ThrowableRegistry;
import com.ixvibex.physics.TrajectoryResult;
import com.ixvibex.physics.TrajectorySimulator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientTrackerHandler {

    /**
     * Holds the last simulated path, or null when nothing should be drawn; it is replaced every
     * tick, not updated.
     */
    private static TrajectoryResult currentTrajectory = null;
    /**
     * Kept across ticks and mode switches; it starts true, so KEY_TOGGLE shows the preview until
     * the first toggle press.
     */
    private static boolean toggleActive = true;
    private static boolean isPreviewVisible = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Skipping the START phase makes the work run once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no player or level there is no session, and clearing here stops a path from an
        // earlier world being drawn.
        if (player == null || mc.f_91073_ == null) {
            currentTrajectory = null;
            isPreviewVisible = false;
            return;
        }

        // Key: Cycle mode
        try {
            // Loops so that several presses queued in one tick each advance the mode by one step.
            while (KeyBindings.MODE_SWITCH_KEY.m_90859_()) {
                PreviewMode next = TrackerConfig.CLIENT.previewMode.get().next();
                TrackerConfig.CLIENT.previewMode.set(next);
                // Saving after each step keeps the chosen mode across restarts.
                TrackerConfig.CLIENT.previewMode.save();

                Component modeMsg = switch (next) {
                    case ALWAYS_HELD -> Component.m_237115_("ixvibex.mode.always");
                    case KEY_HOLD -> Component.m_237115_("ixvibex.mode.key_hold");
                    case KEY_TOGGLE -> Component.m_237115_("ixvibex.mode.key_toggle");
                    case DISABLED -> Component.m_237115_("ixvibex.mode.disabled");
                };
                player.m_5661_(modeMsg, true);
            }
        } catch (Throwable ignored) {}

        // Toggle key in toggle mode
        PreviewMode mode = TrackerConfig.CLIENT.previewMode.get();
        // toggleActive only changes in KEY_TOGGLE mode, and its value is kept when the player
        // switches to other modes.
        if (mode == PreviewMode.KEY_TOGGLE) {
            try {
                while (KeyBindings.TOGGLE_KEY.m_90859_()) {
                    toggleActive = !toggleActive;
                    player.m_5661_(Component.m_237113_("[Tracker] Trajectory: " + (toggleActive ? "§aON" : "§cOFF")), true);
                }
            } catch (Throwable ignored) {}
        } else {
            // Presses in other modes are dropped, so they cannot flip the toggle later.
            while (KeyBindings.TOGGLE_KEY.m_90859_()) {}
        }

        // Checked after the key handling, so modes can still be cycled with empty hands.
        InteractionHand throwableHand = getThrowableHand(player);
        if (throwableHand == null || mode == PreviewMode.DISABLED) {
            currentTrajectory = null;
            isPreviewVisible = false;
            return;
        }

        // First-time join message
        try {
            // Shown once per world identifier, because markNoticeShown records it; the text names
            // the toggle key's current binding.
            if (TrackerConfig.CLIENT.sendFirstTimeMessage.get() && FirstTimeNoticeManager.shouldShowNotice()) {
                String keyStr = KeyBindings.TOGGLE_KEY.m_90863_().getString();
                Component notice = Component.m_237110_("ixvibex.message.first_time", keyStr);
                player.m_213846_(notice);
                FirstTimeNoticeManager.markNoticeShown();
            }
        } catch (Throwable ignored) {}

        // In KEY_HOLD the toggle key decides directly each tick, so a flip made earlier in
        // KEY_TOGGLE has no effect here.
        boolean shouldShow = switch (mode) {
            case ALWAYS_HELD -> true;
            case KEY_HOLD -> KeyBindings.TOGGLE_KEY.m_90857_();
            case KEY_TOGGLE -> toggleActive;
            case DISABLED -> false;
        };

        if (!shouldShow) {
            currentTrajectory = null;
            isPreviewVisible = false;
            return;
        }

        // Compute trajectory – fully isolated so no crash affects the game
        try {
            // A failure in the lookup or the simulation lands in the catch and only hides the path
            // for that tick.
            ItemStack heldItem = player.m_21120_(throwableHand);
            ThrowableProperties props = ThrowableRegistry.getProperties(heldItem, player);
            // Null props means the registry has no throw data for this stack and player, so
            // nothing is shown.
            if (props != null) {
                // Read every tick, so a config change applies from the next tick.
                int maxSteps = TrackerConfig.CLIENT.maxSimulationSteps.get();
                currentTrajectory = TrajectorySimulator.simulate(player, props, maxSteps);
                isPreviewVisible = true;
            } else {
                currentTrajectory = null;
                isPreviewVisible = false;
            }
        } catch (Throwable ignored) {
            currentTrajectory = null;
            isPreviewVisible = false;
        }
    }

    /**
     * The main hand wins when both hands hold throwables; null, when neither does or the check
     * throws, means there is nothing to preview.
     */
    private static InteractionHand getThrowableHand(LocalPlayer player) {
        try {
            if (ThrowableRegistry.isThrowable(player.m_21205_())) return InteractionHand.MAIN_HAND;
            if (ThrowableRegistry.isThrowable(player.m_21206_())) return InteractionHand.OFF_HAND;
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * The render and HUD code call both getters and check both values before drawing.
     */
    public static TrajectoryResult getCurrentTrajectory() { return currentTrajectory; }
    public static boolean isPreviewVisible() { return isPreviewVisible; }
}
