// Stand-in for Minecraft 1.20.1: the client, whose fields the scene sets.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.Level;

public class Minecraft {
    /**
     * Built at class load here, where the game sets its instance when the client starts.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public Level f_91073_;
    public final Font f_91062_ = new Font();
    public ServerData currentServer;
    public IntegratedServer singleplayerServer;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ServerData m_91089_() {
        return currentServer;
    }

    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }
}
