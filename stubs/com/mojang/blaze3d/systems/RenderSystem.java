// Stand-in for Minecraft 1.20.1: no graphics state here.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

/**
 * Every method has an empty body in this stub, so no blend, cull, depth or shader state is set,
 * unlike the game's RenderSystem.
 */
public class RenderSystem {
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void disableCull() {
    }

    public static void depthMask(boolean write) {
    }

    public static void setShader(Supplier<?> shader) {
    }

    public static void enableCull() {
    }

    public static void disableBlend() {
    }
}
