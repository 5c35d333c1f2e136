/*
 * Goal that, when the mob has a target, pushes it across a gap toward that target onto a solid
 * block with room above it. In this file a block is "open" when its state's m_60795_ returns true.
 * m_8036_ stores the target and counts down coolingTime; m_8056_ then probes landing blocks
 * further and further out, falling back to blocks beside each probe, and hands the first valid one
 * to jump. jump changes the mob's movement and refills the cooldown, and because m_8045_ returns
 * false each start runs m_8056_ just once.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.jump;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.JumpGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * @Description 生物跳动
 */
public class MobJumpEmptyBlock extends JumpGoal {

    private final Mob mob;

    /**
     * Refreshed by every m_8036_ call; m_8056_ uses the value left by the check just before it,
     * and m_8041_ clears it.
     */
    private LivingEntity target;

    /**
     * Counts m_8036_ calls, not ticks of a running goal; jump refills it from m_186073_(30).
     */
    private int coolingTime = m_186073_(0);

    public MobJumpEmptyBlock(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        if (target == null) {
            return false;
        }
        // The decrement runs before the ground and distance tests, so the cooldown keeps draining
        // even on calls where those tests fail.
        if (--coolingTime > 0) {
            return false;
        }
        // All three must hold: m_20096_ is true, m_217066_ is false for the target, and m_20280_
        // to the target is above 10.
        return this.mob.m_20096_() && !this.mob.m_217066_(this.target) && this.mob.m_20280_(this.target) > 10;
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {

        BlockPos mobPos = mob.m_20097_();
        BlockPos targetPos = this.target.m_20097_();
        // Integer.compare yields -1, 0 or 1 on each axis, so blockNextPos is one of the eight
        // neighbours. For example, mob x 5 and target x 9 give +1; equal z gives 0.
        int blockNextX = Integer.compare(targetPos.m_123341_(), mobPos.m_123341_());
        int blockNextZ = Integer.compare(targetPos.m_123343_(), mobPos.m_123343_());
        BlockPos blockNextPos = new BlockPos(mobPos.m_123341_() + blockNextX, mobPos.m_123342_(), mobPos.m_123343_() + blockNextZ);

        Level world = this.mob.m_9236_();
        BlockState blockNextState = world.m_8055_(blockNextPos);
        // The search only starts when that first neighbour is open, meaning there is a gap to
        // cross.
        if (blockNextState.m_60795_()) {
            // i is both the probe distance step and the sideways budget; a configured value of 0
            // or less skips the loop entirely.
            for (int i = 1; i <= LHMobDifficultyConfig.COMMON.JUMP_EMPTY_BLOCK_NUMBER.get(); i++) {
                int blockNextNX = blockNextX * (i + 1);
                int blockNextNZ = blockNextZ * (i + 1);
                // Heading toward the target, shifted i+1 extra blocks along the sign direction and
                // then passed through m_82541_.
                Vec3 moveDir = new Vec3(this.target.m_20185_() - this.mob.m_20185_() + blockNextNX,
                        this.target.m_20186_() - this.mob.m_20186_(),
                        this.target.m_20189_() - this.mob.m_20189_() + blockNextNZ).m_82541_();
                // The x and z of moveDir are scaled by i+2 and truncated toward zero. For example,
                // x 0.8 with i=1 gives (int)2.4 = 2, and -2.4 gives -2. The y level stays at the
                // mob's.
                BlockPos blockNextNPos = new BlockPos(
                        (mobPos.m_123341_() + (int) (moveDir.f_82479_ * (i + 2))),
                        (mobPos.m_123342_()),
                        (mobPos.m_123343_() + (int) (moveDir.f_82481_ * (i + 2)))
                );
                BlockState blockNextNState = world.m_8055_(blockNextNPos);

                // A straight-ahead probe that is solid with open cells above wins over any side
                // block.
                if (!blockNextNState.m_60795_() && topThreeGridIsEmpty(blockNextNPos, world)) {
                    jump(blockNextNPos, i, mobPos);
                    return;
                }

                // The LHTool.percentageProbability(50) result decides whether the left or the
                // right side is searched first at this distance.
                if (LHTool.percentageProbability(50)) {
                    BlockPos leftBlock = sideBlockLeft(i, blockNextNPos, world);
                    if (leftBlock != null) {
                        jump(leftBlock, i, mobPos);
                        return;
                    }
                    BlockPos rightBlock = sideBlockRight(i, blockNextNPos, world);
                    if (rightBlock != null) {
                        jump(rightBlock, i, mobPos);
                        return;
                    }
                } else {
                    BlockPos rightBlock = sideBlockRight(i, blockNextNPos, world);
                    if (rightBlock != null) {
                        jump(rightBlock, i, mobPos);
                        return;
                    }
                    BlockPos leftBlock = sideBlockLeft(i, blockNextNPos, world);
                    if (leftBlock != null) {
                        jump(leftBlock, i, mobPos);
                        return;
                    }
                }
            }
        }


    }

    /**
     * Adds 0.2 per block of horizontal offset and 0.47 + 0.03*i upward to m_20184_. For example, a
     * landing 3 blocks along x with i=2 adds (0.6, 0.53, 0).
     */
    private void jump(BlockPos blockPos, int currentJumpBlock, BlockPos mobPos) {
        int blockX = blockPos.m_123341_() - mobPos.m_123341_();
        int blockZ = blockPos.m_123343_() - mobPos.m_123343_();
        mob.m_20256_(mob.m_20184_().m_82520_(blockX * 0.2, 0.47 + currentJumpBlock * 0.03, blockZ * 0.2));
        mob.m_21573_().m_26573_();
        coolingTime = m_186073_(30);
    }

    /**
     * Steps one block toward m_122427_ of the mob's m_6350_, not toward the target. If that block
     * is not a valid landing, it recurses from the shifted block with one less budget. So i=3
     * checks up to 3 blocks aside and returns null when none fit.
     */
    private BlockPos sideBlockLeft(int currentJumpBlock, BlockPos blockNextNPos, Level world) {
        Direction facing = this.mob.m_6350_();
        Direction leftDirection = facing.m_122427_();
        BlockPos blockLeftPos = blockNextNPos.m_121945_(leftDirection);
        if (!world.m_8055_(blockLeftPos).m_60795_() && topThreeGridIsEmpty(blockLeftPos, world)) {
            return blockLeftPos;
        } else {
            if (--currentJumpBlock > 0) {
                return sideBlockLeft(currentJumpBlock, blockLeftPos, world);
            }
            return null;
        }
    }

    /**
     * Mirror of sideBlockLeft using m_122428_, with the same budget and the same null result.
     */
    private BlockPos sideBlockRight(int currentJumpBlock, BlockPos blockNextNPos, Level world) {
        Direction facing = this.mob.m_6350_();
        Direction rightDirection = facing.m_122428_();
        BlockPos blockRightPos = blockNextNPos.m_121945_(rightDirection);
        if (!world.m_8055_(blockRightPos).m_60795_() && topThreeGridIsEmpty(blockRightPos, world)) {
            return blockRightPos;
        } else {
            if (--currentJumpBlock > 0) {
                return sideBlockRight(currentJumpBlock, blockRightPos, world);
            }
            return null;
        }
    }

    /**
     * Checks heights 1 and 2 above the block, where the mob would stand, and height 3 only when
     * (int) m_20192_ is at least 1.
     */
    private boolean topThreeGridIsEmpty(BlockPos blockPos, Level world) {
        int height = (int) mob.m_20192_();
        return world.m_8055_(blockPos.m_6630_(1)).m_60795_()
                && world.m_8055_(blockPos.m_6630_(2)).m_60795_()
                && (height < 1 || world.m_8055_(blockPos.m_6630_(3)).m_60795_());
    }

    @Override
    public void m_8041_() {
        // Dropping the reference means nothing reads a target from a previous run.
        this.target = null;
    }
}
