// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    /**
     * Plain items here, while the game gives the snowball, ender pearl, egg, experience bottle,
     * trident and crossbow their own item classes.
     */
    public static final Item f_42452_ = BuiltInRegistries.f_257033_.register("snowball", new Item());
    public static final Item f_42584_ = BuiltInRegistries.f_257033_.register("ender_pearl", new Item());
    public static final Item f_42521_ = BuiltInRegistries.f_257033_.register("egg", new Item());
    public static final Item f_42612_ = BuiltInRegistries.f_257033_.register("experience_bottle", new Item());
    public static final Item f_42736_ = BuiltInRegistries.f_257033_.register("splash_potion", new ThrowablePotionItem());
    public static final Item f_42739_ = BuiltInRegistries.f_257033_.register("lingering_potion", new ThrowablePotionItem());
    public static final Item f_42713_ = BuiltInRegistries.f_257033_.register("trident", new Item());
    public static final Item f_42717_ = BuiltInRegistries.f_257033_.register("crossbow", new Item());
    public static final Item f_42411_ = BuiltInRegistries.f_257033_.register("bow", new BowItem());

    static {
        BuiltInRegistries.f_257033_.register("potion", new PotionItem());
        BuiltInRegistries.f_257033_.register("smoker", new BlockItem());
    }
}
