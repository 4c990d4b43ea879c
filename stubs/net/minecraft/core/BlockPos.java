// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public String m_123344_() {
        return x + ", " + y + ", " + z;
    }
}
