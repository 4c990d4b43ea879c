/*
 * Decides whether a held stack counts as throwable and supplies its flight parameters. A static
 * map holds fixed parameters for eight vanilla items. isThrowable checks that map, then bows, then
 * keywords in the item's registry path. getProperties builds bow parameters from the current draw,
 * recolours throwable potions from their contents, and falls back to generic parameters for any
 * other item.
 */
package com.ixvibex.physics;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;

public class ThrowableRegistry {
    /**
     * The map is keyed by Item. It is filled once in the static block and only read afterwards, so
     * its values are shared instances.
     */
    private static final Map<Item, ThrowableProperties> REGISTRY = new HashMap<>();

    static {
        // Register vanilla items
        REGISTRY.put(Items.f_42452_, new ThrowableProperties(
                1.5f, 0.0f, 0.03f, 0.99f, 0.6f, 0.9f, 0.95f, 1.0f, "Snowball"));
        REGISTRY.put(Items.f_42584_, new ThrowableProperties(
                1.5f, 0.0f, 0.03f, 0.99f, 0.8f, 0.1f, 0.9f, 0.6f, "Ender Pearl"));
        REGISTRY.put(Items.f_42521_, new ThrowableProperties(
                1.5f, 0.0f, 0.03f, 0.99f, 0.6f, 1.0f, 0.9f, 0.5f, "Egg"));
        // These 0.5-speed entries pair with a -20 pitch offset. The simulator adds that offset to
        // the player's pitch, which launches them tilted upward compared with the view direction.
        REGISTRY.put(Items.f_42612_, new ThrowableProperties(
                0.5f, -20.0f, 0.07f, 0.99f, 1.2f, 0.7f, 1.0f, 0.2f, "Bottle o' Enchanting"));
        REGISTRY.put(Items.f_42736_, new ThrowableProperties(
                0.5f, -20.0f, 0.05f, 0.99f, 4.125f, 1.0f, 0.4f, 0.7f, "Splash Potion"));
        REGISTRY.put(Items.f_42739_, new ThrowableProperties(
                0.5f, -20.0f, 0.05f, 0.99f, 3.0f, 0.8f, 0.2f, 0.9f, "Lingering Potion"));
        REGISTRY.put(Items.f_42713_, new ThrowableProperties(
                2.5f, 0.0f, 0.05f, 0.99f, 0.5f, 0.2f, 0.7f, 0.9f, "Trident"));
        REGISTRY.put(Items.f_42717_, new ThrowableProperties(
                3.15f, 0.0f, 0.05f, 0.99f, 0.5f, 1.0f, 0.6f, 0.2f, "Crossbow"));
    }

    public static boolean isThrowable(ItemStack stack) {
        // The checks run in a fixed order. Mapped items and bows are accepted before the block and
        // drinkable-potion exclusion applies, and the keyword test runs last.
        if (stack == null || stack.m_41619_()) return false;
        Item item = stack.m_41720_();

        if (REGISTRY.containsKey(item)) return true;
        if (item instanceof BowItem) return true;
        // Blocks and drinkable potions are never thrown, whatever their names contain.
        if (item instanceof BlockItem || (item instanceof PotionItem && !(item instanceof ThrowablePotionItem))) return false;

        // Check if registry name contains keywords
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
        // The test matches substrings of the lowercased path only. A modded path such as
        // "frag_grenade" passes, and so does an unmapped throwable potion item whose path contains
        // "potion".
        if (id != null) {
            String path = id.m_135815_().toLowerCase();
            return path.contains("grenade") || path.contains("throwable") || path.contains("bomb") ||
                   path.contains("spear") || path.contains("dagger") || path.contains("flask") ||
                   path.contains("potion") || path.contains("rock") || path.contains("shuriken") ||
                   path.contains("molotov") || path.contains("smoke");
        }
        return false;
    }

    public static ThrowableProperties getProperties(ItemStack stack, Player player) {
        // This method does not call isThrowable. Any non-empty stack that is neither a bow nor
        // mapped gets the generic fallback at the end.
        if (stack == null || stack.m_41619_()) return null;
        Item item = stack.m_41720_();

        // Handle Bow specifically
        if (item instanceof BowItem) {
            float power = 1.0f;
            // Draw power is read only while the player is using this exact stack instance
            // (reference comparison). Otherwise a full-power shot is assumed. Speed is three times
            // power, so power 1.0 gives 3.0.
            if (player != null && player.m_6117_() && player.m_21211_() == stack) {
                int useTicks = player.m_21252_();
                power = BowItem.m_40661_(useTicks);
            }
            float speed = power * 3.0f;
            return new ThrowableProperties(speed, 0.0f, 0.05f, 0.99f, 0.5f, 1.0f, 0.85f, 0.3f, "Bow");
        }

        // Handle standard registered items
        ThrowableProperties prop = REGISTRY.get(item);
        if (prop != null) {
            // Dynamically update color if splash or lingering potion
            if (item instanceof ThrowablePotionItem) {
                // The colour is unpacked as 0xRRGGBB; for example, 0x3366FF gives r 0.2, g 0.4, b
                // 1.0. A new instance is returned so that the shared map entry keeps its default
                // colour.
                int color = PotionUtils.m_43575_(stack);
                float r = ((color >> 16) & 0xFF) / 255.0f;
                float g = ((color >> 8) & 0xFF) / 255.0f;
                float b = (color & 0xFF) / 255.0f;
                return new ThrowableProperties(prop.getSpeed(), prop.getPitchOffset(), prop.getGravity(),
                        prop.getDrag(), prop.getRadius(), r, g, b, prop.getName());
            }
            return prop;
        }

        // Default fallback for other items
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
        // The registry path becomes the display name, or "Throwable" when there is no id.
        String name = id != null ? id.m_135815_() : "Throwable";
        return new ThrowableProperties(1.5f, 0.0f, 0.03f, 0.99f, 1.0f, 0.4f, 0.8f, 1.0f, name);
    }
}
