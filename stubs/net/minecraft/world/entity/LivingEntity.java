// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public ItemStack mainHand = ItemStack.f_41583_;
    public ItemStack offHand = ItemStack.f_41583_;
    /** The stack being used (a bow being drawn) and for how many ticks; null when none. */
    public ItemStack using;
    public int useTicks;

    public LivingEntity(Level level, String name, float width, float height) {
        super(level, name, width, height);
    }

    @Override
    public boolean m_6087_() {
        // Always true here, while the game's living entity is pickable only while it is not
        // removed.
        return true;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public boolean m_6117_() {
        return using != null;
    }

    public ItemStack m_21211_() {
        return using == null ? ItemStack.f_41583_ : using;
    }

    public int m_21252_() {
        return using == null ? 0 : useTicks;
    }
}
