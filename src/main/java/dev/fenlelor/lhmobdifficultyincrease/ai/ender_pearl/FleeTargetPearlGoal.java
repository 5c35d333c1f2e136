/*
 * canUse counts a cooldown down and requires a target within squared distance 20 (about 4.5
 * blocks) and an ender pearl in either hand. start spawns the pearl at the mob's eye with the mob
 * as owner, aims it, adds it to the level, takes one pearl from the held stack and resets the
 * cooldown. The goal stays active while the pearl is alive, and stop clears both references.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.ender_pearl;

import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/**
 * Throws an ender pearl away from the target, 40 degrees off to one side, when the target is
 * close. The pearl's owner is the mob.
 */
public class FleeTargetPearlGoal extends Goal {
    /**
     * The initial value is 30 ticks' worth. It is decremented only when canUse is called with a
     * target, and it is reset to 40 ticks' worth after a throw.
     */
    private int coolingTime = reducedTickDelay(30);
    private final Mob mob;

    private LivingEntity target;
    // Model volume
    private float modelVolume = 1.0F;

    private ThrownEnderpearl thrownEnderPearl;

    public FleeTargetPearlGoal(Mob mob) {
        this.mob = mob;
    }

    public FleeTargetPearlGoal(Mob mob, float ModelVolume) {
        this.mob = mob;
        this.modelVolume = ModelVolume;
    }

    @Override
    public boolean canUse() {
        target = mob.getTarget();
        if (target == null) {
            return false;
        }

        coolingTime -- ;
        if (coolingTime > 0) {
            return false;
        }

        if (mob.distanceToSqr(target) > 20) {
            return false;
        }

//        提高标准 双手与目标距离小于20，手上有末影珍珠
        return mob.getMainHandItem().getItem() == Items.ENDER_PEARL || mob.getOffhandItem().getItem() == Items.ENDER_PEARL;
    }

    @Override
    public boolean canContinueToUse() {
        // While the pearl flies the goal stays running, so canUse is not called and the cooldown
        // does not count down.
        return thrownEnderPearl != null && thrownEnderPearl.isAlive();
    }


    @Override
    public void start() {
        this.target = mob.getTarget();
        EquipmentSlot equipmentSlot;

        // When both hands hold pearls, the main hand is used.
        if (mob.getMainHandItem().getItem() == Items.ENDER_PEARL) {
            equipmentSlot = EquipmentSlot.MAINHAND;
        } else {
            equipmentSlot = EquipmentSlot.OFFHAND;
        }

        // The pitch is a random float from 0 to 1 on each throw.
        mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(), SoundEvents.ENDER_PEARL_THROW, SoundSource.HOSTILE, modelVolume, mob.getRandom().nextFloat());
        ItemStack itemStack = mob.getItemBySlot(equipmentSlot);

        thrownEnderPearl = new ThrownEnderpearl(mob.level(), mob);
        thrownEnderPearl.setPos(mob.getEyePosition(modelVolume).x, mob.getEyePosition(modelVolume).y, mob.getEyePosition(modelVolume).z);
        thrownEnderPearl.setItem(itemStack);

        Vec3 vec3 = mob.getEyePosition(modelVolume);
        // 分别计算，x，z与y的差值
        double x = target.getX() - vec3.x;
        double z = target.getZ() - vec3.z;
        double y = target.getEyePosition(modelVolume).y - vec3.y;
        // 判断目标的位置，设置投射物的方向，向目标的远离方向投掷
        if (target.getX() + target.getZ() > vec3.x + vec3.z) {
            fleePosition(x, z, y, 40);
        } else {
            fleePosition(x, z, y, - 40);
        }

        // The pearl is added only after its direction and speed are set, so it enters the world
        // already moving.
        mob.level().addFreshEntity(thrownEnderPearl);
        itemStack.shrink(1);
        coolingTime = reducedTickDelay(40);
    }

    /**
     * The target's eye height is passed as the pitch in degrees, a small downward tilt. The speed
     * is 1.5, and the inaccuracy comes from LHTool.randomNumber(4).
     */
    private void fleePosition(double x, double z, double y, double yawOffset) {
        // 水平飞行（Yaw）
        // Adding 90 where ThrowToTargetPearlGoal subtracts it turns the yaw half a turn, so the
        // pearl flies away from the target. For example, a target straight along +x gives 90 + 40.
        double yaw = Mth.wrapDegrees((float) (Mth.atan2(z, x) * (180F / (float) Math.PI)) + 90 + yawOffset);

        thrownEnderPearl.shootFromRotation(mob, target.getEyeHeight(), (float) yaw, 0, 1.5F, LHTool.randomNumber(4));
    }


    @Override
    public void stop() {
        target = null;
        thrownEnderPearl = null;
    }
}
