/*
 * An AI goal that makes a mob holding a certain item cast a FishingHook at its current target and
 * reel it in after a random delay. m_8036_ allows a cast only when a target exists, the cooldown
 * has run out, the m_20280_ value lies in a band and sensing reports the target. m_8056_ spawns
 * and aims the hook. m_8037_ runs the reel-in countdown and calls retrieve. m_8045_ keeps the goal
 * going while the hook exists, and m_8041_ clears it and restarts the cooldown.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook;

import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Items;

public class FishHookToTargetGoal extends Goal {
    /**
     * Cooldown counter, decremented by m_8036_ and reset to the same starting value by m_8041_.
     */
    private int coolingTime = this.m_186073_(60);
    private final Mob mob;
    private LivingEntity target;
    /**
     * Set only by the first constructor, so with the second constructor no stealing is requested.
     */
    private boolean isSteal;
    /**
     * Defaults to 1.0 with the first constructor, and is used both as the cast sound volume and as
     * the argument to m_20299_ for the hook spawn point.
     */
    private float modelVolume = 1.0f;
    private FishingHook fishingHook;
    private int collectHookTime;

    public FishHookToTargetGoal(Mob mob, boolean IsSteal) {
        this.mob = mob;
        this.isSteal = IsSteal;
    }

    public FishHookToTargetGoal(Mob mob, float ModelVolume) {
        this.mob = mob;
        this.modelVolume = ModelVolume;
    }

    /**
     * Chooses a fresh reel-in delay, for example randomNumber(3) giving 2 yields 2 * 10 + 20 = 40
     * before m_186073_ is applied.
     */
    private int getCollectHookTime() {
        return m_186073_(LHTool.randomNumber(3) * 10 + 20);
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        if (this.target == null) {
            return false;
        }
        // The cooldown only counts down on calls where a target exists, and the range and sensing
        // checks are skipped until it expires.
        if (--this.coolingTime > 0) {
            return false;
        }
        // Rejects targets whose m_20280_ value is above 600 or at most 3, or that sensing does not
        // report.
        if (this.mob.m_20280_(this.target) > 600d || this.mob.m_20280_(this.target) <= 3d || !this.mob.m_21574_().m_148306_(this.target)) {
            return false;
        }
        // Either stack, from m_21205_ or from m_21206_, may hold the item.
        return this.mob.m_21205_().m_41720_() == Items.f_42523_ || this.mob.m_21206_().m_41720_() == Items.f_42523_;
    }

    @Override
    public boolean m_8045_() {
        return this.fishingHook != null && this.fishingHook.m_6084_();
    }

    @Override
    public void m_8056_() {
        // Re-reads the target because it may have changed since m_8036_ ran.
        this.target = this.mob.m_5448_();
        this.mob.m_21561_(true);
        this.mob.m_9236_().m_6263_(null, this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), SoundEvents.f_11941_, SoundSource.HOSTILE, this.modelVolume, this.mob.m_217043_().m_188501_());
        this.fishingHook = new FishingHook(this.mob, this.mob.m_9236_());
        this.fishingHook.m_6034_(this.mob.m_20299_(this.modelVolume).f_82479_, this.mob.m_20299_(this.modelVolume).f_82480_, this.mob.m_20299_(this.modelVolume).f_82481_);

        // Aiming trace for a target 8 blocks away along X at equal height: targetDsXZ = 8 and
        // targetDsY = 0, so the vertical argument is yPos + 1.44 and the speed is 1.1 + 8 / 32 =
        // 1.35, with no height bonus.
        final double distance = this.mob.m_20270_(this.target);
        final double targetDsY = this.target.m_20186_() - this.mob.m_20186_();
        final double targetDsX = this.target.m_20185_() - this.mob.m_20185_();
        final double targetDsZ = this.target.m_20189_() - this.mob.m_20189_();
        final double targetDsXZ = Math.sqrt(targetDsX * targetDsX + targetDsZ * targetDsZ);
        final double yPos = this.target.m_20227_(0.0D) + (this.target.m_20192_() * .5D + targetDsY / targetDsXZ) - this.fishingHook.m_20186_();
        this.fishingHook.m_6686_(targetDsX, yPos + (targetDsXZ * .18D), targetDsZ, (1.1F + (float) distance / 32F) + (float) Math.max(targetDsY / 48D, 0.0D), 1.0F);
        this.mob.m_9236_().m_7967_(this.fishingHook);
        // The reel-in delay is drawn again for each cast.
        this.collectHookTime = this.getCollectHookTime();
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().m_148051_(this.target);
        boolean isOnGround = this.fishingHook.m_20096_() || this.fishingHook.m_20069_();
        if ((isOnGround || this.fishingHook.getHookedIn() != null)) {
            // The reel-in countdown runs only while the hook is grounded, in water, or hooked into
            // something.
            if (--this.collectHookTime <= 0) {
                this.fishingHook.m_9236_().m_6263_(null, this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), SoundEvents.f_11939_, SoundSource.HOSTILE, 1.0F, 0.4F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
                // retrieve handles both the steal and the plain pull, depending on isSteal.
                this.fishingHook.retrieve(this.isSteal);
            }
        }
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.fishingHook = null;
        // The next cast waits for a full cooldown again.
        this.coolingTime = m_186073_(60);
    }

}
