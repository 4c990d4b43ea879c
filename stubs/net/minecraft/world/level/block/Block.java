// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;

public class Block {
    private final String name;

    public Block(String name) {
        this.name = name;
    }

    /**
     * A literal name here, while the game gives a translated one.
     */
    public Component m_49954_() {
        return Component.m_237113_(name);
    }
}
