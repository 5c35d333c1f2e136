package dev.fenlelor.lhmobdifficultyincrease.ai.wither_skeleton;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class WitherSkeletonGoal extends Goal {
    private int coolingTime = m_186073_(60);
    private final int witherSkullCD = LHMobDifficultyConfig.COMMON.WITHER_SKELETON_SKULL_COOLING_TIME.get();
    private final int witherSkullCDReduce;
    private final Mob mob;
    private LivingEntity target;

    public WitherSkeletonGoal(Mob mob, int witherSkullCDReduce) {
        this.mob = mob;
        this.witherSkullCDReduce = witherSkullCDReduce;
    }

    @Override
    public boolean m_8036_() {
        target = mob.m_5448_();
        if(target == null) {
            return false;
        }
        if(mob.m_20280_(target) > 120 || mob.m_20280_(target) <= 10) {
            return false;
        }

        coolingTime--;
        return coolingTime <= 0;
    }

    @Override
    public boolean m_8045_() {
        // Always false, so each start fires exactly one skull.
        return false;
    }

    @Override
    public void m_8056_() {
        WitherSkeletonSkull skull = new WitherSkeletonSkull(mob.m_9236_(), mob);
        float modelVolume = 1F;
        mob.m_5496_(SoundEvents.f_12554_, 0.5F, mob.m_217043_().m_188501_());
        skull.m_6034_( mob.m_20299_(modelVolume).f_82479_, mob.m_20299_(modelVolume).f_82480_, mob.m_20299_(modelVolume).f_82481_ );
        Vec3 vec3 = mob.m_20299_(modelVolume);
        double targetDsX = (target.m_20185_() - vec3.f_82479_);
        double targetDsY = (target.m_20299_(modelVolume).f_82480_ - vec3.f_82480_);
        double targetDsZ = (target.m_20189_() - vec3.f_82481_);
        double targetDsXZ = Math.sqrt(targetDsX * targetDsX + targetDsZ * targetDsZ);
        double pitch = Mth.m_14177_((float) -(Mth.m_14136_(targetDsY, targetDsXZ) * 57.2957763671875D));
        double yaw = Mth.m_14177_((float) (Mth.m_14136_(targetDsZ, targetDsX) * 57.2957763671875D) - 90.0F);
        // The damage is copied only when the mob has the attribute; otherwise the skull keeps its
        // default of 3.
        if(mob.m_21051_(Attributes.f_22281_) != null){
            skull.setDamage((float) mob.m_21051_(Attributes.f_22281_).m_22115_());
        }
        skull.m_37251_(mob, (float)(pitch - targetDsY), (float)yaw, 0, 1F, 2.0F);
        mob.m_9236_().m_7967_(skull);
        // Both config values are multiplied by 20 and floored at 10. Example: a cooldown of 5 and
        // a reduction of 2 give 100 − 40 = 60, while a reduction of 5 gives 0, which becomes 10.
        int cd = witherSkullCD * 20 - witherSkullCDReduce * 20;
        this.coolingTime = m_186073_(Math.max(cd, 10));
    }

    @Override
    public void m_8041_() {
        target = null;
    }
}
