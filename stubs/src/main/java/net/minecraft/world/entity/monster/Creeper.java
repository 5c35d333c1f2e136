// Plain stand-in for Minecraft's Creeper: a fuse that burns while its target is within 3 blocks.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private int swell;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        LivingEntity target = m_5448_();
        // Shrinks once the target is 3 blocks off; Minecraft keeps swelling until 7 blocks away.
        swell = target != null && m_20280_(target) < 9.0 ? swell + 1 : Math.max(0, swell - 1);
        if (swell >= 30 && !m_213877_()) {
            explodeCreeper();
        }
        if (!m_213877_()) super.m_8119_();
    }

    private void explodeCreeper() {
        if (!m_9236_().f_46443_) {
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 3.0F, Level.ExplosionInteraction.MOB);
            m_146870_();
        }
    }
}
