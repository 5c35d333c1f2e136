/*
 * Throws an ender pearl toward a target that is at least 5 blocks away. canUse counts a cooldown
 * down, then checks distance and that a pearl is in either hand. start aims from the mob's eye at
 * the target's eye height, shoots at speed 1.5, adds the pearl to the level and takes one from the
 * held stack. The goal stays active while the pearl lives, and stop clears both references.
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

public class ThrowToTargetPearlGoal extends Goal {

    /**
     * Decremented only when canUse is called with a target. It starts at 60 ticks' worth and is
     * reset to the same value after each throw.
     */
    private int coolingTime = reducedTickDelay(60);
    private final Mob mob;

    private LivingEntity target;
    // Model volume
    private float modelVolume = 1.0F;

    private ThrownEnderpearl thrownEnderPearl;

    public ThrowToTargetPearlGoal(Mob mob) {
        this.mob = mob;
    }

    public ThrowToTargetPearlGoal(Mob mob, float ModelVolume) {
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

        // Squared distance: a target 4 blocks away (16) is rejected, while one 5 blocks away (25)
        // passes.
        if (mob.distanceToSqr(target) < 25) {
            return false;
        }

//        与目标距离平方不小于25，手上有末影珍珠
        return mob.getMainHandItem().getItem() == Items.ENDER_PEARL || mob.getOffhandItem().getItem() == Items.ENDER_PEARL;
    }

    @Override
    public boolean canContinueToUse() {
        return thrownEnderPearl != null && thrownEnderPearl.isAlive();
    }


    @Override
    public void start() {
        this.target = mob.getTarget();
        EquipmentSlot equipmentSlot;

        if (mob.getMainHandItem().getItem() == Items.ENDER_PEARL) {
            equipmentSlot = EquipmentSlot.MAINHAND;
        } else {
            equipmentSlot = EquipmentSlot.OFFHAND;
        }

        mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(), SoundEvents.ENDER_PEARL_THROW, SoundSource.HOSTILE, modelVolume, mob.getRandom().nextFloat());
        ItemStack itemStack = mob.getItemBySlot(equipmentSlot);

        thrownEnderPearl = new ThrownEnderpearl(mob.level(), mob);
        thrownEnderPearl.setPos(mob.getEyePosition(modelVolume).x, mob.getEyePosition(modelVolume).y, mob.getEyePosition(modelVolume).z);
        thrownEnderPearl.setItem(itemStack);

        Vec3 vec3 = mob.getEyePosition(modelVolume);
        // 分别计算，x，z与y的差值
        double targetDsX = target.getX() - vec3.x;
        double targetDsY = target.getEyePosition(modelVolume).y - vec3.y;
        double targetDsZ = target.getZ() - vec3.z;
        // 计算角度
        double targetDsXZ = Math.sqrt(targetDsX * targetDsX + targetDsZ * targetDsZ);
        // Minecraft pitch is positive downward, so the elevation angle is negated. A target 3
        // higher and 4 away horizontally gives atan2(3, 4) = 36.87, so the pitch is -36.87.
        double pitch = Mth.wrapDegrees((float) -(Mth.atan2(targetDsY, targetDsXZ) * (180F / (float) Math.PI)));
        // Subtracting 90 turns the math angle into Minecraft yaw, where 0 faces +z. A target
        // straight along +z gives atan2(1, 0) = 90, so the yaw is 0.
        double yaw = Mth.wrapDegrees((float) (Mth.atan2(targetDsZ, targetDsX) * (180F / (float) Math.PI)) - 90);

        // The block height difference is subtracted straight from the pitch in degrees, which
        // tilts the throw further up for higher targets. The example above gives -36.87 - 3 =
        // -39.87.
        thrownEnderPearl.shootFromRotation(mob, (float) (pitch - targetDsY), (float) yaw, 0, 1.5F, LHTool.randomNumber(4));
        mob.level().addFreshEntity(thrownEnderPearl);
        itemStack.shrink(1);
        coolingTime = reducedTickDelay(60);
    }



    @Override
    public void stop() {
        target = null;
        thrownEnderPearl = null;
    }
}
