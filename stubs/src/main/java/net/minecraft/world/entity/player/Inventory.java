// Plain stand-in for Minecraft's Inventory: the 36 main slots; slot 0 to 8 is the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() {
        java.util.Arrays.fill(items, ItemStack.EMPTY);
    }

    public boolean m_7983_() {
        for (ItemStack stack : items) if (!stack.m_41619_()) return false;
        return true;
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack taken = items[slot].split(count);
        if (items[slot].m_41619_()) items[slot] = ItemStack.EMPTY;
        return taken;
    }

    /** Puts the stack into the first empty slot. */
    public boolean add(ItemStack stack) {
        // Never tops up a matching stack, unlike Minecraft's Inventory, which fills partial stacks
        // of that item first.
        for (int i = 0; i < items.length; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
