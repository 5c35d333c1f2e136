// Plain stand-in for Minecraft's Player: a name, an inventory whose selected slot is the main hand.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        setUUID(uuid);
        this.name = name;
        defineAttribute(Attributes.f_22281_, 1.0);
        defineAttribute(Attributes.f_22279_, 0.1);
    }

    public String getName() {
        return name;
    }

    @Override
    public String m_6302_() {
        return name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_7578_() {
        return false;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.m_8020_(inventory.selected) : super.m_6844_(slot);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else super.m_8061_(slot, stack);
    }

    /** Uses the item in the hand on the entity, as right-clicking it does; a used-up stack leaves the hand. */
    public InteractionResult interactOn(LivingEntity target, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // Only the item is asked here; Minecraft's Player first fires Forge's interact event and
        // lets the entity handle the click itself.
        InteractionResult result = stack.m_41720_().m_6880_(stack, this, target, hand);
        if (stack.m_41619_()) m_21008_(hand, ItemStack.EMPTY);
        return result;
    }
}
