// Plain stand-in for Minecraft's AbstractArrow: flies like a thrown item, but heavier; it hurts what it hits by its speed times its base damage and stops in a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractArrow extends Projectile {
    private final double baseDamage = 2.0;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround) return;
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) m_6532_(hit);
        if (m_213877_() || inGround) return;
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.x, m_20186_() + motion.y, m_20189_() + motion.z);
        m_37283_();
        m_20256_(motion.m_82490_(0.99).m_82520_(0, -0.05, 0));
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            Vec3 at = result.getLocation();
            m_6034_(at.x, at.y, at.z);
            m_20256_(Vec3.ZERO);
            inGround = true;
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // No critical bonus is added, while Minecraft adds a random extra for critical arrows.
        float damage = (float) Math.ceil(m_20184_().length() * baseDamage);
        if (result.m_82443_().m_6469_(m_269291_().arrow(this, m_19749_()), damage) && result.m_82443_() instanceof LivingEntity living) {
            doPostHurtEffects(living);
        }
        // Removed after every entity hit; in Minecraft an arrow whose hit is refused bounces back
        // instead.
        m_146870_();
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }
}
