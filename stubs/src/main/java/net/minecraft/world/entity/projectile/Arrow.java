// Plain stand-in for Minecraft's Arrow: carries effects and hands them to what it hurts.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.ARROW, shooter, level);
    }

    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    public List<MobEffectInstance> getEffects() {
        return effects;
    }

    /**
     * No source entity is passed here; Minecraft's Arrow gives its owner as the effects' source.
     */
    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        for (MobEffectInstance effect : effects) {
            target.m_7292_(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()));
        }
    }
}
