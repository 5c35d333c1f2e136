/*
 * Replaces the creeper's own explosion on the server. The vanilla method is cancelled at its
 * start, and an explosion whose power grows with the creeper's mob level is created at its
 * position before the creeper is removed. A config flag decides whether the blast breaks blocks.
 */
package dev.fenlelor.lhmobdifficultyincrease.mixin;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import java.util.Optional;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// 自定义爆炸
@Mixin(Creeper.class)
public class CreeperMixin extends Monster {
    protected CreeperMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(at = @At("HEAD"), method = "explodeCreeper()V", cancellable = true)
    public void onExplodeCreeper(CallbackInfo ci) {
        // 仅在服务器端执行
        if (!m_9236_().f_46443_) {
            // Cancelling at HEAD skips the vanilla explosion entirely; on the client the original
            // method runs unchanged.
            ci.cancel();

            // Blocks are left intact unless the config flag switches the interaction to MOB.
            Level.ExplosionInteraction interaction = Level.ExplosionInteraction.NONE;
            if(LHMobDifficultyConfig.COMMON.IS_CREEPER_BLAST_BLOCK.get()){
                interaction = Level.ExplosionInteraction.MOB;
            }

            float hurt = 3;
            Optional<MobLevel> optionalMobLevel = LHTool.mobLevel(this);
            // A creeper with no mob-level capability counts as level 0, so its power stays at the
            // base of 3.
            int level = 0;
            if(optionalMobLevel.isPresent()){
                level = optionalMobLevel.get().getLevel();
            }
            // Power is the base 3 plus the level divided by the configured value, so a higher
            // setting gives each level less effect.
            hurt += ((float) (level / LHMobDifficultyConfig.COMMON.CREEPER_LEVEL_HURT_AND_RANGE.get()));

            // 创建并生成爆炸效果
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), hurt, interaction);
            // 移除实体
            m_146870_();
        }
    }
}
