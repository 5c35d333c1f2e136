/*
 * Defines the projectile fired by WitherSkeletonGoal: a thrown item that damages a living entity
 * it hits. A successful hit plays a sound and applies MobEffects.f_19615_. Any hit, on an entity
 * or otherwise, removes the skull through m_146870_. The damage starts at 3 and is set by the
 * thrower before spawning.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.wither_skeleton;

import dev.fenlelor.lhmobdifficultyincrease.entities.ThrownEntities;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class WitherSkeletonSkull extends ThrowableItemProjectile {
    /**
     * Default damage, used when setDamage is never called.
     */
    float damage = 3F;

    public WitherSkeletonSkull(EntityType<? extends WitherSkeletonSkull> entityType, Level level) {
        super(entityType, level);
    }

    public WitherSkeletonSkull(Level worldIn, LivingEntity throwerIn) {
        super(ThrownEntities.WITHER_SKULL.get(), throwerIn, worldIn);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42679_;
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        super.m_5790_(result);
        // Entity handling runs only when the level's f_46443_ flag is false.
        if (!m_9236_().f_46443_) {
            if (result.m_82443_() instanceof LivingEntity entity) {
                // A mob owner aiming at a player only damages players
                if((m_19749_() instanceof Mob mob && mob.m_5448_() instanceof Player) && !(result.m_82443_() instanceof Player)){
                    return;
                }
                // If m_6469_ returns false, the hit plays no sound and applies no effect.
                if (!entity.m_6469_(m_269291_().m_269390_(this, m_19749_()), damage)) {
                    return;
                }

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_,
                        SoundSource.HOSTILE, 1.0F, 0.5F);
                // The effect is created with the arguments 100 and 1.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1));
            }
        }
    }

    @Override
    protected void m_6532_(@NotNull HitResult result) {
        // Removal follows the parent handling so that the parent still processes the hit before
        // the skull goes.
        super.m_6532_(result);
        this.m_146870_();
    }
}
