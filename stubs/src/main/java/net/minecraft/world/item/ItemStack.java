// Plain stand-in for Minecraft's ItemStack: an item, a count and its enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.AIR : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == Items.AIR || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public Item getItem() {
        return m_41720_();
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public void shrink(int amount) {
        m_41774_(amount);
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = m_41777_();
        part.count = taken;
        shrink(taken);
        return part;
    }

    public void m_41663_(Enchantment enchantment, int level) {
        // Enchanting twice with the same enchantment leaves one entry at the latest level, whereas
        // the game's stack appends a second entry to its tag.
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return getCount() + " " + m_41720_() + (enchantments.isEmpty() ? "" : " " + enchantments.size() + " enchantment(s)");
    }
}
