/*
 * Goal that, when both mob and target pass m_20096_, lifts the mob by a boost sized to the height
 * it must climb, then after a short delay pushes it sideways toward the target. Here "open" means
 * m_60795_ returns true. m_8056_ gets the height either from the target's higher position or by
 * counting stacked non-open blocks in the next cell; jumpHigh applies the lift and raises
 * jumpRunning. That flag keeps the goal running so m_8037_ can count down jumpAdvanceTime and
 * apply the sideways push once.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.jump;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

/**
 * @Description 生物跳高
 */
public class MobJumpHighBlock extends Goal {

    private final Mob mob;

    /**
     * Read once when the goal is built; it caps the climb in both branches of m_8056_.
     */
    private final int jumpMaxHigh = LHMobDifficultyConfig.COMMON.piglin_brute_jump_high.get();

    private LivingEntity target;

    private int coolingTime = m_186073_(0);

    /**
     * Calls of m_8037_ to wait before the sideways push; jumpHigh resets it.
     */
    private int jumpAdvanceTime = m_186073_(4);

    /**
     * Height to climb. m_8056_ sets it, nextMaxHighBlock raises it, jumpHigh scales the boost by
     * it, and m_8041_ zeroes it.
     */
    private int disparityY = 0;

    /**
     * True from jumpHigh until the push in m_8037_; m_8045_ returns it, so it decides how long the
     * goal runs.
     */
    private boolean jumpRunning = false;

    public MobJumpHighBlock(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        if (target == null) {
            return false;
        }
        if (--coolingTime > 0) {
            return false;
        }
        return this.mob.m_20096_() && this.target.m_20096_();
    }

    @Override
    public boolean m_8045_() {
        return jumpRunning;
    }

    @Override
    public void m_8056_() {
        BlockPos targetPos = this.target.m_20097_();
        BlockPos mobPos = this.mob.m_20097_();
        this.disparityY = targetPos.m_123342_() - mobPos.m_123342_();
        // Target 2 to jumpMaxHigh blocks higher. For example, with a limit of 4, a rise of 3 takes
        // this branch, while 1 or 5 falls to the else branch.
        if (disparityY > 1 && disparityY <= jumpMaxHigh) {
            int blockNextX = Integer.compare(targetPos.m_123341_(), mobPos.m_123341_());
            int blockNextZ = Integer.compare(targetPos.m_123343_(), mobPos.m_123343_());
            boolean blockIsJump = false;
            Level world = this.mob.m_9236_();
            // Scans the neighbour column top-down for any solid block with open cells above.
            // Finding one only allows the jump; the boost still uses disparityY, not the found
            // height.
            for (int high = this.jumpMaxHigh; high > 1; high--) {
                BlockPos blockIsNotEmptyPos = new BlockPos(mobPos.m_123341_() + blockNextX, mobPos.m_123342_() + high, mobPos.m_123343_() + blockNextZ);
                if (!world.m_8055_(blockIsNotEmptyPos).m_60795_() && topThreeGridIsEmpty(blockIsNotEmptyPos, world)) {
                    blockIsJump = true;
                    break;
                }
            }
            if (blockIsJump) {
                jumpHigh();
            }
        } else {
            int blockNextX = Integer.compare(targetPos.m_123341_(), mobPos.m_123341_());
            int blockNextZ = Integer.compare(targetPos.m_123343_(), mobPos.m_123343_());
            BlockPos blockNextPos = new BlockPos(mobPos.m_123341_() + blockNextX,
                    mobPos.m_123342_(),
                    mobPos.m_123343_() + blockNextZ);
            Level world = this.mob.m_9236_();
            BlockPos blockNextAbovePos = blockNextPos.m_6630_(1);
            BlockPos blockNextMaxAbovePos = blockNextPos.m_6630_(jumpMaxHigh + 1);
            // Else branch: the cell one above the neighbour must be solid and the cell
            // jumpMaxHigh+1 above must be open, i.e. a wall no taller than the limit.
            if (!world.m_8055_(blockNextAbovePos).m_60795_() && world.m_8055_(blockNextMaxAbovePos).m_60795_()) {
                // Starts at 2 because the block at +1 is already known solid. With solid blocks at
                // +1 to +k, recursion ends at k+1, so the result is at most jumpMaxHigh+1, for
                // example 4 for k=3.
                this.disparityY = 2;
                nextMaxHighBlock(blockNextAbovePos, world);
                if (this.disparityY > 1) {
                    jumpHigh();
                }
            }
        }
    }

    private void nextMaxHighBlock(BlockPos blockPos, Level world) {
        BlockPos blockAbovePos = blockPos.m_6630_(1);
        if (!world.m_8055_(blockAbovePos).m_60795_()) {
            this.disparityY++;
            nextMaxHighBlock(blockAbovePos, world);
        }
    }

    private void jumpHigh() {
        // Upward boost is 0.4 + 0.15 per block, e.g. 0.85 for disparityY 3.
        mob.m_20256_(mob.m_20184_().m_82520_(0, 0.4 + 0.15 * this.disparityY, 0));
        coolingTime = m_186073_(40);
        // Integer division lengthens the delay by one for each 3 blocks, e.g. disparityY 4 gives
        // m_186073_(5).
        jumpAdvanceTime = m_186073_(4 + disparityY / 3);
        jumpRunning = true;
    }

    private boolean topThreeGridIsEmpty(BlockPos blockPos, Level world) {
        int height = (int) mob.m_20192_();
        return world.m_8055_(blockPos.m_6630_(1)).m_60795_()
                && world.m_8055_(blockPos.m_6630_(2)).m_60795_()
                && (height < 1 || world.m_8055_(blockPos.m_6630_(3)).m_60795_());
    }

    @Override
    public void m_8037_() {
        // The decrement runs on every call, even after the push; the push fires once, the first
        // time the count drops below zero while jumpRunning is set.
        if (--jumpAdvanceTime < 0 && jumpRunning) {
            BlockPos targetPos = target.m_20097_();
            BlockPos mobPos = mob.m_20097_();
            int posX = Integer.compare(targetPos.m_123341_(), mobPos.m_123341_());
            int posZ = Integer.compare(targetPos.m_123343_(), mobPos.m_123343_());
            // Adds 0.3 per axis toward the target's sign direction, then calls m_26519_ at the
            // target's coordinates and plays a sound; clearing jumpRunning ends the goal.
            mob.m_20256_(mob.m_20184_().m_82520_(posX * 0.3, 0.0, posZ * 0.3));
            mob.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0);
            mob.m_5496_(SoundEvents.f_12276_, 1.0F, 1.0F);
            jumpRunning = false;
        }
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.disparityY = 0;
    }
}
