/*
 * Pulls a climbing mob toward its target. The goal starts only when the mob is on a climbable
 * block and has a target. Each tick it either moves the mob toward a target at about the same
 * height, or lifts it when the target is above. It then damps horizontal motion to a tenth and
 * plays the block's step sound every fifth tick while on a ladder. The MOVE and JUMP flags keep
 * other goals from using those controls at the same time.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.active_ladder;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

public class ActiveLaddersGoal extends Goal {

    protected LivingEntity target;
    protected Mob mob;

    public ActiveLaddersGoal(Mob goalOwner) {
        this.mob = goalOwner;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Flag.JUMP));
    }


    /**
     * The base Goal's canContinueToUse calls canUse, so this runs every tick and keeps target
     * fresh and non-null for tick.
     */
    @Override
    public boolean canUse() {
        this.target = mob.getTarget();
        return mob.onClimbable() && target != null;
    }

    @Override
    public void tick() {
        double targetY = this.target.getY();  //目标的Y轴位置
        double yMotion = 0.0;  //设置0的Y轴移动运动，
        //目标的X，Z位置
        double distanceX = target.getX() - mob.getX();
        double distanceZ = target.getZ() - mob.getZ();
        //计算向量 X，Z
        Vec3 vec3 = new Vec3(distanceX, 0, distanceZ).normalize();

        //判断目标是否与实体在同一高度
        if (Mth.floor(targetY) == Mth.floor(mob.getY() + 0.5)) {
            //以4倍速度导航向目标

            mob.getNavigation().moveTo(target, 4.0);
            //向目标方向移动
            mob.setDeltaMovement(mob.getDeltaMovement().add(vec3.x, 0.25, vec3.z));
        } else if (targetY > mob.getY()) {   // 判断目标是否在生物头顶
            //设置Y轴运动
            yMotion = 0.16;
        }
        //设置怪物视角指向目标
        mob.lookAt(target, 30.0F, 30.0F);

        //让实体只在梯子上爬
        mob.setDeltaMovement(mob.getDeltaMovement().multiply(0.1D, 1D, 0.1D));
        //设置Y轴运动
        mob.setDeltaMovement(mob.getDeltaMovement().add(0.0D, yMotion, 0.0D));

        //每5 tick 播放一次攀爬声音
        if (mob.tickCount % 5 == 0) {
            BlockPos blockpos = mob.blockPosition();
            BlockState blockstate = mob.getFeetBlockState();
            //判断实体是否站在梯子上
            Optional<BlockPos> ladderPos = ForgeHooks.isLivingOnLadder(blockstate, mob.level(), blockpos, mob);
            //播放声音
            if (ladderPos.isPresent()) {
                mob.playSound(blockstate.getBlock().getSoundType(blockstate, mob.level(), blockpos, mob).getStepSound());
            }
        }
    }



    @Override
    public void stop() {
        this.target = null;
    }

}
