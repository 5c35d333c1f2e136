/*
 * Projectile whose hit handlers act only when the level's f_46443_ flag is false. An entity hit
 * deals damage, then per config either places the Blocks.f_50033_ default state at the victim or
 * applies an effect. A block hit may place the same state in the cell in front of the struck face.
 * m_6532_ removes the projectile after every hit via m_146870_.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.spitting_silk;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.entities.ThrownEntities;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class SpitingSilk extends ThrowableItemProjectile {

    /**
     * Starts at 3.0; setDamage overwrites it before launch when the shooting goal finds the attack
     * attribute.
     */
    float damage = 3.0F;

    public SpitingSilk(EntityType<? extends SpitingSilk> entityType, Level world) {
        super(entityType, world);
    }

    public SpitingSilk(Level worldIn, LivingEntity throwerIn) {
        super(ThrownEntities.SPITING_SILK.get(), throwerIn, worldIn);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    protected Item m_7881_() {
        return Items.f_41863_;
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        super.m_5790_(result);
        if (!this.m_9236_().f_46443_ && result.m_82443_() instanceof LivingEntity entity) {
            if (this.m_19749_() instanceof Mob mob) {
                // A Mob thrower whose target is a Player ignores non-player victims entirely: no
                // damage, sound or follow-up. Other throwers can hit any living entity.
                if (mob.m_5448_() instanceof Player && !(result.m_82443_() instanceof Player)) {
                    return;
                }
            }
            // Only a hit that m_6469_ accepts goes on to the sound and the block or effect step.
            if (!entity.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), damage)) {
                return;
            }
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12432_, SoundSource.HOSTILE, 1.0F, 0.5F);
            // Either/or: with both options on, about half of accepted hits place the block and the
            // rest get MobEffects.f_19597_ for 100 ticks at amplifier 2. With the block option
            // off, the effect depends only on its own option.
            if (LHMobDifficultyConfig.COMMON.IS_SPITTING_SILK_HIT_GENERATE_COBWEB.get() && LHTool.percentageProbability(50)) {
                BlockPos pos = result.m_82443_().m_20183_();
                // Placed at the victim's m_20183_ position with flag 3, replacing whatever state
                // is there.
                this.m_9236_().m_7731_(pos, Blocks.f_50033_.m_49966_(), 3);
            } else if (LHMobDifficultyConfig.COMMON.IS_SPITTING_SILK_HIT_DECELERATION.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // With this option off, a block hit does nothing here at all.
        if (LHMobDifficultyConfig.COMMON.IS_SPITTING_SILK_MISS_GENERATE_COBWEB.get()) {
            BlockState state = this.m_9236_().m_8055_(result.m_82425_());
            state.m_60669_(this.m_9236_(), state, result, this);
            // The cell in front of the struck face: the hit position plus that face's m_122436_
            // offset.
            BlockPos blockPos = result.m_82425_().m_121955_(result.m_82434_().m_122436_());
            if (FallingBlock.m_53241_(this.m_9236_().m_8055_(blockPos))) {
                this.m_9236_().m_7731_(blockPos, Blocks.f_50033_.m_49966_(), 3);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_12388_, SoundSource.HOSTILE, 1.0F, 0.5F);
            }
        }
    }

    @Override
    protected void m_6532_(@NotNull HitResult result) {
        // super runs first so the entity or block handler finishes before the projectile is
        // removed.
        super.m_6532_(result);
        this.m_146870_();
    }
}
