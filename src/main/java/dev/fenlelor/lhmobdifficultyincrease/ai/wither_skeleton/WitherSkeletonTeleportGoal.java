package dev.fenlelor.lhmobdifficultyincrease.ai.wither_skeleton;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class WitherSkeletonTeleportGoal extends Goal {
    private int coolingTime = m_186073_(100);

    private int delayTime = m_186073_(0);

    private final int teleportCD = LHMobDifficultyConfig.COMMON.WITHER_SKELETON_TELEPORT_COOLING_TIME.get();
    private final int teleportCDReduce;
    private boolean implement = false;
    private final Mob mob;
    private LivingEntity target;

    public WitherSkeletonTeleportGoal(Mob mob, int teleportCDReduce) {
        this.mob = mob;
        this.teleportCDReduce = teleportCDReduce;
    }

    @Override
    public boolean m_8036_() {
        target = mob.m_5448_();
        if (target == null) return false;

        // Only targets whose m_20280_ value is above 30 count. The cooldown does not drop while
        // the target is closer.
        if (mob.m_20280_(target) <= 30) return false;

        coolingTime--;
        return coolingTime <= 0;
    }

    @Override
    public boolean m_8045_() {
        return implement;
    }

    @Override
    public void m_8056_() {
        mob.m_5496_(SoundEvents.f_12554_, 0.8F, mob.m_217043_().m_188501_());
        delayTime = m_186073_(20);
        implement = true;
    }

    @Override
    public void m_8037_() {
        delayTime--;
        if (delayTime <= 0 && implement) {
            BlockPos targetPos = target.m_20097_();
            BlockPos mobPos = mob.m_20097_();
            // Land one block short of the target, on the side facing the mob
            int blockNextX = Integer.compare(targetPos.m_123341_(), mobPos.m_123341_());
            int blockNextZ = Integer.compare(targetPos.m_123343_(), mobPos.m_123343_());
            // Example: target x 100 and mob x 90 give 1, so the mob lands at x 99. Equal
            // coordinates give 0, which puts it on the target's own x or z.
            mob.m_6021_(target.m_20185_() - blockNextX, target.m_20186_(), target.m_20189_() - blockNextZ);
            mob.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0);
            // Both config values are multiplied by 20 and floored at 3. A reduction equal to the
            // cooldown gives 0, which becomes 3.
            int cd = teleportCD * 20 - teleportCDReduce * 20;
            this.coolingTime = m_186073_(Math.max(cd, 3));
            implement = false;
        }
    }

    @Override
    public void m_8041_() {
        target = null;
    }
}
