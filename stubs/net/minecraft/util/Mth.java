// Stand-in for Minecraft 1.20.1.
package net.minecraft.util;

public class Mth {
    /**
     * Computed exactly here, while the game reads a lookup table of sines.
     */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }
}
