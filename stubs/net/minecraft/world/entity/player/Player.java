// Stand-in for Minecraft 1.20.1: keeps what the player was shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();

    public Player(Level level, String name) {
        super(level, name, 0.6f, 1.8f);
        eyeHeight = 1.62f;
    }

    /**
     * Records the text instead of showing it, as the game does.
     */
    public void m_5661_(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : chat).add(message.getString());
    }

    @Override
    public void m_213846_(Component message) {
        chat.add(message.getString());
    }
}
