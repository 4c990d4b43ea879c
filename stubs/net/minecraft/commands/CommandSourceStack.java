// Stand-in for Minecraft 1.20.1.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity user;

    public CommandSourceStack(Entity user) {
        this.user = user;
    }

    /**
     * Ignores broadcastToAdmins and always tells the user; the game also informs operators when it
     * is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        user.m_213846_(message.get());
    }
}
