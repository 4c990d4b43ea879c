// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.server;

import net.minecraft.world.level.storage.WorldData;

public class IntegratedServer {
    private final String worldName;

    public IntegratedServer(String worldName) {
        this.worldName = worldName;
    }

    /**
     * This world data holds only the level name.
     */
    public WorldData m_129910_() {
        return () -> worldName;
    }
}
