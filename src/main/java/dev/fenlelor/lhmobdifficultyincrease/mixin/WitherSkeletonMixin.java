/*
 * Alters the arrows that wither skeletons shoot. After getArrow returns, the arrow gets the
 * m_20095_ call and, when it is a plain Arrow, a 200-tick effect at amplifier 0, and then it is
 * handed back as the result.
 */
package dev.fenlelor.lhmobdifficultyincrease.mixin;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// 凋零骷髅
@Mixin(WitherSkeleton.class)
public abstract class WitherSkeletonMixin extends AbstractSkeleton {
    protected WitherSkeletonMixin(EntityType<? extends AbstractSkeleton> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Injecting at RETURN works on the arrow that was already built; cancellable is needed for
     * setReturnValue below.
     */
    @Inject(at = @At("RETURN"), method = "getArrow", cancellable = true)
    public void onGetArrow(CallbackInfoReturnable<AbstractArrow> cir) {
        AbstractArrow abstractArrow = cir.getReturnValue();
        abstractArrow.m_20095_();

        // Only Arrow accepts effects here; other AbstractArrow kinds skip this step.
        if(abstractArrow instanceof Arrow arrow){
            // 200 ticks is 10 seconds at the standard 20 ticks per second, and amplifier 0 is the
            // effect's first level.
            arrow.m_36870_(new MobEffectInstance(MobEffects.f_19615_,200,0));
        }
        cir.setReturnValue(abstractArrow);
    }
}
