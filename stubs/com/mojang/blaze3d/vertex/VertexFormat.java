// Stand-in for Minecraft 1.20.1.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { DEBUG_LINES, DEBUG_LINE_STRIP }
}
