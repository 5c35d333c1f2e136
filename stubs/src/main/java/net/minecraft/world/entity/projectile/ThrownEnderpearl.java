// Plain stand-in for Minecraft's ThrownEnderpearl: where it lands, its owner is teleported.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownEnderpearl extends ThrowableItemProjectile {
    public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) {
        super(type, level);
    }

    public ThrownEnderpearl(Level level, LivingEntity owner) {
        super(EntityType.ENDER_PEARL, owner, level);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42584_;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        Entity owner = m_19749_();
        if (!m_9236_().f_46443_ && !m_213877_()) {
            // Any owner that is alive is teleported with no damage, whereas the game deals 5 fall
            // damage to a player owner and may spawn an endermite.
            if (owner != null && owner.m_6084_()) owner.m_6021_(result.getLocation().x, result.getLocation().y, result.getLocation().z);
            m_146870_();
        }
    }
}
