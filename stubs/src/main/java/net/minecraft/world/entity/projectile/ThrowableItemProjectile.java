// Plain stand-in for Minecraft's ThrowableItemProjectile: thrown from the thrower's eyes; each tick it hits what lies on its path, moves, slows by drag and falls by gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    private ItemStack item = ItemStack.EMPTY;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity thrower, Level level) {
        super(type, thrower, level);
    }

    @Override
    protected void m_8097_() {
    }

    protected abstract Item m_7881_();

    public void m_37446_(ItemStack stack) {
        ItemStack one = stack.m_41777_();
        one.split(Math.max(0, one.getCount() - 1));
        item = one;
    }

    public void setItem(ItemStack stack) {
        m_37446_(stack);
    }

    @Override
    public ItemStack getItem() {
        return item.m_41619_() ? new ItemStack(m_7881_()) : item;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) m_6532_(hit);
        if (m_213877_()) return;
        var motion = m_20184_();
        m_6034_(m_20185_() + motion.x, m_20186_() + motion.y, m_20189_() + motion.z);
        m_37283_();
        // Drag is always 0.99 here; Minecraft's thrown items slow by 0.8 in water.
        m_20256_(motion.m_82490_(0.99).m_82520_(0, -0.03, 0));
    }
}
