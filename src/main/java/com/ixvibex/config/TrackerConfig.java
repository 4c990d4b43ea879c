/*
 * Declares the client config spec and exposes its values through one shared Client instance. The
 * static block runs the builder once, so CLIENT and CLIENT_SPEC come from the same build. Callers
 * read and write settings through CLIENT's value handles, for example the command handlers that
 * set and save previewMode and showHud.
 */
package com.ixvibex.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class TrackerConfig {
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    static {
        // configure passes a fresh builder to Client::new, builds the spec from whatever that
        // constructor defined, and returns both as a pair.
        final Pair<Client, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT = specPair.getLeft();
        CLIENT_SPEC = specPair.getRight();
    }

    public static class Client {
        public final ForgeConfigSpec.EnumValue<PreviewMode> previewMode;
        public final ForgeConfigSpec.BooleanValue showLine;
        public final ForgeConfigSpec.BooleanValue showImpactCircle;
        public final ForgeConfigSpec.BooleanValue showHud;
        public final ForgeConfigSpec.BooleanValue trackRealtimeThrows;
        public final ForgeConfigSpec.BooleanValue sendFirstTimeMessage;

        public final ForgeConfigSpec.IntValue maxSimulationSteps;
        public final ForgeConfigSpec.DoubleValue lineWidth;

        /**
         * Every define has to happen in this constructor, before the spec is built. The fields are
         * handles whose values come from the loaded spec.
         */
        public Client(ForgeConfigSpec.Builder builder) {
            // This comment and every key defined before pop below belong to the "general" section.
            builder.comment("Trajectory Tracker - Client Configuration").push("general");

            previewMode = builder
                    .comment("How the trajectory preview is triggered:",
                             "ALWAYS_HELD = Always shows when holding a throwable item (Default)",
                             "KEY_HOLD = Shows only while holding the toggle key",
                             "KEY_TOGGLE = Press key to toggle on/off",
                             "DISABLED = Preview disabled")
                    .defineEnum("previewMode", PreviewMode.ALWAYS_HELD);

            showLine = builder
                    .comment("Render the 3D trajectory curve in the world")
                    .define("showLine", true);

            showImpactCircle = builder
                    .comment("Render the impact marker and landing circle on hit surface")
                    .define("showImpactCircle", true);

            showHud = builder
                    .comment("Display distance and target coordinates near the crosshair")
                    .define("showHud", true);

            trackRealtimeThrows = builder
                    .comment("When an actual projectile is thrown, track its flight and display final distance/target")
                    .define("trackRealtimeThrows", true);

            sendFirstTimeMessage = builder
                    .comment("Send a one-time chat tip when holding a throwable for the first time in a world/server")
                    .define("sendFirstTimeMessage", true);

            // The default is 200 steps and the allowed range is 20 to 500. The simulator counts
            // 0.05 seconds per step, so 200 steps cover 10 seconds of flight.
            maxSimulationSteps = builder
                    .comment("Maximum flight simulation steps (each step ~ 1 tick)")
                    .defineInRange("maxSimulationSteps", 200, 20, 500);

            lineWidth = builder
                    .comment("Visual line width / thickness")
                    .defineInRange("lineWidth", 2.5, 0.5, 10.0);

            // Closes the "general" section opened by push, which keeps the push and pop calls
            // balanced.
            builder.pop();
        }
    }
}
