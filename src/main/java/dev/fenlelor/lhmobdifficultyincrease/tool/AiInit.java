/*
 * Adds extra AI goals to a mob by its type and level, but only when the AI config switch is on and
 * the mob's type is in the MOB_AI_LIST tag. Zombies, including any Zombie subclass, get
 * pearl-or-hook, ladder and gap-jump goals. A switch on the entity's string id adds goals for
 * skeletons, strays, spiders, creepers, wither skeletons and piglin brutes. Each helper checks its
 * own config switch, or a level threshold with a percentage roll, and some derive a cooldown
 * reduction or a pearl count from how far the level exceeds the threshold.
 */
package dev.fenlelor.lhmobdifficultyincrease.tool;

import dev.fenlelor.lhmobdifficultyincrease.ai.active_ladder.ActiveLaddersGoal;
import dev.fenlelor.lhmobdifficultyincrease.ai.battle_master.BattleMaster;
import dev.fenlelor.lhmobdifficultyincrease.ai.ender_pearl.FleeTargetPearlGoal;
import dev.fenlelor.lhmobdifficultyincrease.ai.ender_pearl.ThrowToTargetPearlGoal;
import dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook.FishHookToTargetGoal;
import dev.fenlelor.lhmobdifficultyincrease.ai.jump.MobJumpEmptyBlock;
import dev.fenlelor.lhmobdifficultyincrease.ai.jump.MobJumpHighBlock;
import dev.fenlelor.lhmobdifficultyincrease.ai.spitting_silk.SpitingSilkToPlayerGoal;
import dev.fenlelor.lhmobdifficultyincrease.ai.wither_skeleton.WitherSkeletonGoal;
import dev.fenlelor.lhmobdifficultyincrease.ai.wither_skeleton.WitherSkeletonTeleportGoal;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.tags.MobTags;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AiInit {
    public static void init(Mob mob, int level) {
        if (LHMobDifficultyConfig.COMMON.IS_AI.get() && mob.m_6095_().m_204039_(MobTags.MOB_AI_LIST)) {
            if (mob instanceof Zombie) {
                pearlOrHook(mob, level);
                activeLadder(mob);
                jumpEmptyBlock(mob);
            }

            // Ids that are not listed fall to default and get nothing beyond the zombie block
            // above.
            switch (mob.m_20078_()) {
                case "minecraft:skeleton":
                case "minecraft:stray":
                    pearlOrHook(mob, level);
                    activeLadder(mob);
                    // Skeletons and strays get BattleMaster every time, with no level check or
                    // roll.
                    mob.f_21345_.m_25352_(2, new BattleMaster(mob));
                    break;
                case "minecraft:spider":
                    spitingSilk(mob, level);
                    break;
                case "minecraft:creeper":
                    activeLadder(mob);
                    break;
                case "minecraft:wither_skeleton":
                    // The skull goal and the teleport goal roll independently, so one wither
                    // skeleton can get either, both or neither.
                    jumpEmptyBlock(mob);
                    witherSkeletonSkull(mob, level);
                    witherSkeletonTeleport(mob, level);
                    activeLadder(mob);
                    break;
                case "minecraft:piglin_brute":
                    // Piglin brutes get only movement goals, each gated by its config switch
                    // alone, with no level check.
                    jumpEmptyBlock(mob);
                    jumpHighBlock(mob);
                    break;
                default:
                    break;
            }
        }
    }

    // 生物AI 投掷或钩住
    private static void pearlOrHook(Mob mob, int level) {
        // Pearls are tried first, and the hook is considered only when the pearl level check or
        // roll fails, so a mob gets at most one of the two.
        if (level >= LHMobDifficultyConfig.COMMON.THROW_PEARL_LEVEL.get() && LHTool.percentageProbability(LHMobDifficultyConfig.COMMON.THROW_PEARL_PROBABILITY.get())) {
            int number = LHMobDifficultyConfig.COMMON.PEARL_NUMBER.get();
            // Example: with THROW_PEARL_LEVEL 10, PEARL_NUMBER 2 and LEVEL_PEARL_NUMBER 5, a
            // level-23 mob gets 2 + 13 / 5 = 4 pearls, capped at LHTool.MAX_PEARL_NUMBER. Integer
            // division drops the remainder, and a LEVEL_PEARL_NUMBER of 0 throws
            // ArithmeticException.
            int levelNumber = (level - LHMobDifficultyConfig.COMMON.THROW_PEARL_LEVEL.get()) / LHMobDifficultyConfig.COMMON.LEVEL_PEARL_NUMBER.get();
            ItemStack itemsOffHand = new ItemStack(Items.f_42584_, Math.min(number + levelNumber, LHTool.MAX_PEARL_NUMBER));
            mob.m_21008_(InteractionHand.OFF_HAND, itemsOffHand);

            if (LHTool.isRemoteAttackArms(mob.m_21205_().m_41720_())) {
                mob.f_21345_.m_25352_(2, new FleeTargetPearlGoal(mob));
            } else {
                mob.f_21345_.m_25352_(2, new ThrowToTargetPearlGoal(mob));
            }
        } else if (level >= LHMobDifficultyConfig.COMMON.THROW_HOOK_LEVEL.get() && LHTool.percentageProbability(LHMobDifficultyConfig.COMMON.THROW_HOOK_PROBABILITY.get())) {
            // The hook branch always gives a single item and passes the ranged-weapon test to
            // FishHookToTargetGoal as a flag instead of choosing between two goal classes.
            ItemStack itemsOffHand = new ItemStack(Items.f_42523_, 1);
            mob.m_21008_(InteractionHand.OFF_HAND, itemsOffHand);

            if (LHTool.isRemoteAttackArms(mob.m_21205_().m_41720_())) {
                mob.f_21345_.m_25352_(2, new FishHookToTargetGoal(mob, true));
            } else {
                mob.f_21345_.m_25352_(2, new FishHookToTargetGoal(mob, false));
            }
        }
    }

    // 生物AI 攀爬梯子
    private static void activeLadder(Mob mob) {
        if (LHMobDifficultyConfig.COMMON.IS_ACTIVE_LADDER.get()) {
            mob.f_21345_.m_25352_(10, new ActiveLaddersGoal(mob));
        }
    }

    // 生物AI 跳过空方块
    private static void jumpEmptyBlock(Mob mob) {
        if (LHMobDifficultyConfig.COMMON.IS_JUMP_EMPTY_BLOCK_NUMBER.get()) {
            mob.f_21345_.m_25352_(8, new MobJumpEmptyBlock(mob));
        }
    }

    // 猪灵蛮兵专属AI 跳上高处方块
    private static void jumpHighBlock(Mob mob) {
        if (LHMobDifficultyConfig.COMMON.IS_PIGLIN_BRUTE_JUMP_HIGH.get()) {
            mob.f_21345_.m_25352_(8, new MobJumpHighBlock(mob));
        }
    }

    // 蜘蛛AI 吐丝
    private static void spitingSilk(Mob mob, int level) {
        if (level >= LHMobDifficultyConfig.COMMON.SPITTING_SILK_LEVEL.get() && LHTool.percentageProbability(LHMobDifficultyConfig.COMMON.SPITTING_SILK_PROBABILITY.get())) {
            // Example: with SPITTING_SILK_LEVEL 5 and step 3, a level-14 spider gets a reduction
            // of (14 - 5) / 3 = 3. The three-row reduction is counted from its own threshold and
            // stays 0 below it.
            int spitingSilkCDReduce = (level - LHMobDifficultyConfig.COMMON.SPITTING_SILK_LEVEL.get()) / LHMobDifficultyConfig.COMMON.LEVEL_SPITTING_SILK_COOLING_TIME.get();
            int threeRowsCDReduce = 0;
            boolean isThreeRows = false;
            // Three-row mode can only be reached after the base level check and roll pass, even if
            // its own threshold is lower.
            if (level >= LHMobDifficultyConfig.COMMON.SPITTING_SILK_THREE_ROWS_LEVEL.get()) {
                isThreeRows = true;
                threeRowsCDReduce = (level - LHMobDifficultyConfig.COMMON.SPITTING_SILK_THREE_ROWS_LEVEL.get()) / LHMobDifficultyConfig.COMMON.LEVEL_SPITTING_SILK_THREE_ROWS_COOLING_TIME.get();
            }
            mob.f_21345_.m_25352_(2, new SpitingSilkToPlayerGoal(mob, isThreeRows, spitingSilkCDReduce, threeRowsCDReduce));
        }
    }

    // 凋灵骷髅 射击凋灵骷髅头
    private static void witherSkeletonSkull(Mob mob, int level) {
        if (level >= LHMobDifficultyConfig.COMMON.WITHER_SKELETON_SKULL_LEVEL.get() && LHTool.percentageProbability(LHMobDifficultyConfig.COMMON.WITHER_SKELETON_SKULL_PROBABILITY.get())) {
            // Example: with threshold 20 and step 4, a level-30 wither skeleton gets a reduction
            // of (30 - 20) / 4 = 2.
            int witherSkullCDReduce = (level - LHMobDifficultyConfig.COMMON.WITHER_SKELETON_SKULL_LEVEL.get()) / LHMobDifficultyConfig.COMMON.LEVEL_WITHER_SKELETON_SKULL_COOLING_TIME.get();
            mob.f_21345_.m_25352_(2, new WitherSkeletonGoal(mob, witherSkullCDReduce));
        }
    }

    // 凋灵骷髅 传送
    private static void witherSkeletonTeleport(Mob mob, int level) {
        if (level >= LHMobDifficultyConfig.COMMON.WITHER_SKELETON_TELEPORT_LEVEL.get() && LHTool.percentageProbability(LHMobDifficultyConfig.COMMON.WITHER_SKELETON_TELEPORT_PROBABILITY.get())) {
            int teleportCDReduce = (level - LHMobDifficultyConfig.COMMON.WITHER_SKELETON_TELEPORT_LEVEL.get()) / LHMobDifficultyConfig.COMMON.LEVEL_WITHER_SKELETON_TELEPORT_COOLING_TIME.get();
            // 判断远程攻击武器，若是此武器则不使用
            if (!LHTool.isRemoteAttackArms(mob.m_21205_().m_41720_())) {
                mob.f_21345_.m_25352_(2, new WitherSkeletonTeleportGoal(mob, teleportCDReduce));
            }
        }
    }
}
