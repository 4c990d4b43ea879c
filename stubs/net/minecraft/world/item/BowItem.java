// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

public class BowItem extends Item {
    /** Draw power from the ticks drawn: rises to 1 at 20 ticks and stays there. */
    public static float m_40661_(int useTicks) {
        float seconds = useTicks / 20.0f;
        return Math.min(1.0f, (seconds * seconds + seconds * 2.0f) / 3.0f);
    }
}
