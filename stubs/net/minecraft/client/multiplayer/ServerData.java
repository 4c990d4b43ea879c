// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.multiplayer;

public class ServerData {
    public final String f_105363_;

    /**
     * Takes only the address, unlike Minecraft, whose constructor also takes a name.
     */
    public ServerData(String address) {
        f_105363_ = address;
    }
}
