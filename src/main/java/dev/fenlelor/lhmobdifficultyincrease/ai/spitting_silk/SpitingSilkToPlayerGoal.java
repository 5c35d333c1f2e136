/*
 * Goal that makes a mob fire SpitingSilk projectiles at its target from the mob's m_20299_
 * position. When enabled and the target is far enough, it fires a spread at yaw offsets 0, +20 and
 * -20. m_8036_ gates on a distance band and drains coolingTime. m_8056_ spawns the projectiles,
 * and shoot aims each one, copies the attack attribute into it and adds it to the level. The
 * refilled cooldown is the config value minus the per-instance reduction, times 20, never below
 * the LHTool minimum.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.spitting_silk;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * @Description 穴蛛吐白边
 */
public class SpitingSilkToPlayerGoal extends Goal {

    private final Mob mob;

    /**
     * Delays the first volley; drained by one per in-band m_8036_ call.
     */
    private int coolingTime = m_186073_(60);

    private LivingEntity target;

    private final int spitingSilkCD = LHMobDifficultyConfig.COMMON.SPITTING_SILK_COOLING_TIME.get();

    private final boolean isThreeRows;

    private final int threeRowsCD = LHMobDifficultyConfig.COMMON.SPITTING_SILK_THREE_ROWS_COOLING_TIME.get();

    /**
     * Subtracted from the config value before the ×20 scaling; the constructor supplies it per
     * mob.
     */
    private final int spitingSilkCDReduce;

    private final int threeRowsCDReduce;

    /**
     * Argument to every m_20299_ call, for both the mob and the target.
     */
    private final float modelVolume = 1.0f;

    public SpitingSilkToPlayerGoal(Mob mob, boolean isThreeRows, int spitingSilkCDReduce, int threeRowsCDReduce) {
        this.mob = mob;
        this.isThreeRows = isThreeRows;
        this.spitingSilkCDReduce = spitingSilkCDReduce;
        this.threeRowsCDReduce = threeRowsCDReduce;
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        if (target == null) {
            return false;
        }
        // Targets must sit in the band 1 < m_20280_ <= 250. Outside it the method returns before
        // the decrement, so the cooldown only drains while the target is in range.
        if (mob.m_20280_(target) > 250 || mob.m_20280_(target) <= 1) {
            return false;
        }
        return --coolingTime <= 0;
    }

    @Override
    public boolean m_8045_() {
        // One volley per start.
        return false;
    }

    @Override
    public void m_8056_() {
        SpitingSilk spitingSilkA = new SpitingSilk(this.mob.m_9236_(), mob);
        mob.m_5496_(SoundEvents.f_12434_, 1.0F, mob.m_217043_().m_188501_());
        spitingSilkA.m_6034_(mob.m_20299_(this.modelVolume).f_82479_, mob.m_20299_(this.modelVolume).f_82480_, mob.m_20299_(this.modelVolume).f_82481_);
        shoot(spitingSilkA, 0);

        // The spread needs both m_20280_ above 80 and isThreeRows; otherwise the single shot and
        // its shorter cooldown path apply.
        if (mob.m_20280_(target) > 80 && isThreeRows) {
            SpitingSilk spitingSilkB = new SpitingSilk(this.mob.m_9236_(), mob);
            spitingSilkB.m_6034_(mob.m_20299_(this.modelVolume).f_82479_, mob.m_20299_(this.modelVolume).f_82480_, mob.m_20299_(this.modelVolume).f_82481_);
            shoot(spitingSilkB, 20f);

            SpitingSilk spitingSilkC = new SpitingSilk(this.mob.m_9236_(), mob);
            spitingSilkC.m_6034_(mob.m_20299_(this.modelVolume).f_82479_, mob.m_20299_(this.modelVolume).f_82480_, mob.m_20299_(this.modelVolume).f_82481_);
            shoot(spitingSilkC, -20f);

            // For example, threeRowsCD 10 and reduction 3 give 200 - 60 = 140; a large reduction
            // is held at the LHTool minimum.
            int cd = threeRowsCD * 20 - threeRowsCDReduce * 20;
            coolingTime = m_186073_(Math.max(cd, LHTool.MIN_SPITTING_SILK_THREE_ROWS_COOLING_TIME));
        } else {
            int cd = spitingSilkCD * 20 - spitingSilkCDReduce * 20;
            coolingTime = m_186073_(Math.max(cd, LHTool.MIN_SPITTING_SILK_COOLING_TIME));
        }
    }

    private void shoot(SpitingSilk spitingSilk, float deviation) {
        Vec3 eyePos = this.mob.m_20299_(this.modelVolume);
        double targetDsX = target.m_20185_() - eyePos.f_82479_;
        // Horizontal aim uses the target's x and z, but vertical aim uses the target's m_20299_ y.
        double targetDsY = target.m_20299_(this.modelVolume).f_82480_ - eyePos.f_82480_;
        double targetDsZ = target.m_20189_() - eyePos.f_82481_;
        double targetDsXZ = Math.sqrt(targetDsX * targetDsX + targetDsZ * targetDsZ);
        // Angles from m_14136_ are scaled by 57.2957763671875 (180/pi) and wrapped by m_14177_.
        // Yaw gets -90 before wrapping and the deviation after, so spread yaws can land outside
        // the wrapped range.
        double pitch = Mth.m_14177_((float) -(Mth.m_14136_(targetDsY, targetDsXZ) * 57.2957763671875D));
        double yaw = Mth.m_14177_((float) (Mth.m_14136_(targetDsZ, targetDsX) * 57.2957763671875D) - 90.0F) + deviation;
        // Without an f_22281_ attribute instance, the projectile keeps its 3.0 default.
        if (mob.m_21051_(Attributes.f_22281_) != null) {
            spitingSilk.setDamage((float) mob.m_21051_(Attributes.f_22281_).m_22115_());
        }
        spitingSilk.m_37251_(mob, (float) (pitch - targetDsY), (float) yaw, 0, 1.5f, 2.0f);
        mob.m_9236_().m_7967_(spitingSilk);
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }
}
