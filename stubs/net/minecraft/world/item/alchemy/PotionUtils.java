// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static int m_43575_(ItemStack stack) {
        return stack.potionColor;
    }
}
