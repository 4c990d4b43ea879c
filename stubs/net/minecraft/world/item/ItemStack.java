// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    /** The colour of the potion inside, as 0xRRGGBB. */
    public int potionColor = 0x385DC6;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return item == null;
    }

    public Item m_41720_() {
        return item;
    }
}
