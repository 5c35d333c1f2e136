// Plain stand-in for Minecraft's AbstractSkeleton: shoots arrows it builds through getArrow.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22279_, 0.25);
    }

    protected AbstractArrow getArrow(ItemStack arrowStack, float velocity) {
        return new Arrow(m_9236_(), this);
    }

    /** Aims at the target's middle, a little above it for the arc, and shoots. */
    public void performRangedAttack(LivingEntity target, float velocity) {
        AbstractArrow arrow = getArrow(new ItemStack(Items.ARROW), velocity);
        double dx = target.m_20185_() - m_20185_();
        double dy = target.m_20227_(1.0 / 3.0) - arrow.m_20186_();
        double dz = target.m_20189_() - m_20189_();
        // Inaccuracy is fixed at 0 here, while Minecraft's skeleton scales it with difficulty, so
        // its shots scatter.
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 0.0F);
        m_9236_().m_7967_(arrow);
    }
}
