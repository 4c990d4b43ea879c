// Stand-in for Minecraft 1.20.1: records each batch it draws.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    public final List<Batch> drawn = new ArrayList<>();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return buffer;
    }

    public void m_85914_() {
        drawn.add(new Batch(buffer.mode, List.copyOf(buffer.vertices)));
    }

    /** Each vertex is x, y, z after the matrix, then red, green, blue and alpha. */
    public record Batch(VertexFormat.Mode mode, List<float[]> vertices) {
    }
}
