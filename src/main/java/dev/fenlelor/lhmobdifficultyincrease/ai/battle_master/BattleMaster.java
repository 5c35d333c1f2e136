/*
 * Makes a skeleton swap its main- and off-hand items depending on range. It swaps to the bow when
 * the squared distance is at least 60 (about 7.7 blocks), and away from it when the target is
 * closer. canUse counts a cooldown down. A swap resets the cooldown and clears isSwitchItem, which
 * ends the goal through canContinueToUse.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai.battle_master;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class BattleMaster extends Goal {

    private final Mob mob;
    private LivingEntity target;
    private boolean isSwitchItem = true;
    /**
     * Counted down once per canUse call. It starts at 60 ticks' worth and is reset to 30 ticks'
     * worth after each swap.
     */
    private int coolingTime = reducedTickDelay(60);



    public BattleMaster(Mob mob) {
        this.mob = mob;

    }

    @Override
    public boolean canUse() {

        target = mob.getTarget();
        if (target == null) {
            return false;
        }

        // The count only moves on calls where a target exists, so the cooldown pauses while the
        // mob has none.
        coolingTime -- ;
        if (coolingTime > 0) {
            return false;
        }

        isSwitchItem = true;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal stays active until one swap has happened, or the mob's target changes.
        return isSwitchItem && target == mob.getTarget();
    }

    @Override
    public void tick() {
        double distance = target.distanceToSqr(mob);
        // 当距离平方大于等于60并且怪物没有拿着弓，手持的物品切成弓
        // 当距离平方小于60并且拿着弓，手持物品切成近战
        if (mob.getMainHandItem().getItem() == Items.BOW && distance < 60
                || mob.getMainHandItem().getItem() != Items.BOW && distance >= 60
        ) {
            if (mob instanceof Skeleton) {
                // Cancels any bow draw in progress before the bow leaves the main hand.
                mob.stopUsingItem();
                switchItem();
                coolingTime = reducedTickDelay(30);
                isSwitchItem = false;
            }
        }
    }

    private void switchItem() {
        // The main-hand stack is saved first, because the next line overwrites that slot.
        ItemStack mainhandItem = mob.getMainHandItem();
        //主手设置为副手内容
        mob.setItemInHand(InteractionHand.MAIN_HAND, mob.getOffhandItem());
        //副手设置之前的主手内容
        mob.setItemInHand(InteractionHand.OFF_HAND, mainhandItem);
    }

    @Override
    public void stop() {
        target = null;
    }

}
