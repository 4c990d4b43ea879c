// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Returns a fixed name, where the game returns the loaded position-colour shader.
     */
    public static String m_172811_() {
        return "position_color";
    }
}
