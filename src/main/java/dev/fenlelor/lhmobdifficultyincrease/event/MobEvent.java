/*
 * Forge-bus handlers that tie monster behaviour to level capabilities. Joining monsters get AI or
 * attribute setup, a player's kills raise that player's difficulty and are synced to the player's
 * client, and experience drops scale with mob level. Config switches in
 * LHMobDifficultyConfig.COMMON gate zombie poison, drowned pulled up by fishing, creeper knockback
 * and a daily difficulty rise. The handlers share no fields; their shared state is the
 * capabilities and the config values. A player who starts tracking a mob receives that mob's
 * level.
 */
package dev.fenlelor.lhmobdifficultyincrease.event;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.tool.AiInit;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;
import dev.fenlelor.lhmobdifficultyincrease.tool.MobAttributesInit;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lhmobdifficultyincrease", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MobEvent {
    /**
     * LOWEST priority makes this run after listeners of higher priority on the same event. Non-Mob
     * entities, mobs LHTool.isMonster rejects and mobs with no level from LHTool.mobLevel are left
     * untouched. Level above 0 goes through resetBug and then AiInit.init with that level; level 0
     * or below only gets attribute initialisation, so AI setup is skipped.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) {
            return;
        }
        if (entity instanceof Mob mob) {

            if (!LHTool.isMonster(mob)) {
                return;
            }

            Optional<MobLevel> optionalMobLevel = LHTool.mobLevel(mob);
            if (optionalMobLevel.isEmpty()) {
                return;
            }
            int level = optionalMobLevel.get().getLevel();
            if (level > 0) {
                LHTool.resetBug(mob, optionalMobLevel.get());
                AiInit.init(mob, level);
            } else {
                MobAttributesInit.initMobAttributes(mob);
            }

        }


    }

    /**
     * Only non-monster filtering happens up front; the update proceeds only when mob.m_21232_() is
     * a ServerPlayer that has the difficulty capability.
     */
    @SubscribeEvent
    public static void killMob(LivingDeathEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            if (!LHTool.isMonster(mob)) {
                return;
            }
            LivingEntity credit = mob.m_21232_();

            if (credit instanceof ServerPlayer serverPlayer) {

                serverPlayer.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).ifPresent(difficultyLevel -> {
                    // The kill threshold grows linearly with the player's difficulty level and is
                    // truncated to int: with base 10, growth 0.1 and difficulty 5 it is 10 + 10 *
                    // 0.1 * 5 = 15.
                    int max_kill_quantity = (int) (LHMobDifficultyConfig.COMMON.BASE_KILL_QUANTITY.get() + LHMobDifficultyConfig.COMMON.BASE_KILL_QUANTITY.get() * LHMobDifficultyConfig.COMMON.LEVEL_GROW_BASE_KILL_QUANTITY.get() * difficultyLevel.getDifficultyLevel());
                    Optional<MobLevel> mobLevelOptional = mob.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve();
                    // A mob without the level capability counts as level 0 rather than skipping
                    // the update.
                    int mobLevel = 0;
                    if (mobLevelOptional.isPresent()) {
                        mobLevel = mobLevelOptional.get().getLevel();
                    }
                    // killMob receives the threshold, the configured MAX_LEVEL and the mob's level
                    // and applies them to the capability itself.
                    difficultyLevel.killMob(max_kill_quantity, LHMobDifficultyConfig.COMMON.MAX_LEVEL.get(), mobLevel);

                    //检测职业
                    LHTool.getLHMiracleRoadOccupationLevel(serverPlayer.serializeNBT(), difficultyLevel);
                    // Runs after both killMob and the occupation check, so the client receives the
                    // state left by both.
                    LHTool.synchronizationClient(difficultyLevel, serverPlayer);
                });
            }
        }
    }

    /**
     * LOWEST priority scales whatever amount earlier listeners left. The bonus is drop * (level *
     * GROW_EXPERIENCE): 10 experience at level 3 with growth 0.2 adds 6, giving 16, while level 0
     * adds nothing.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onExperienceDrop(LivingExperienceDropEvent event) {

        if (event.getEntity() instanceof Mob mob) {

            if (!LHTool.isMonster(mob)) {
                return;
            }

            Optional<MobLevel> optional = LHTool.mobLevel(mob);
            if (optional.isPresent()) {
                MobLevel mobLevel = optional.get();
                // The cast truncates the bonus, so 5 experience at a factor of 0.3 adds 1, not
                // 1.5.
                int levelExperience = (int) (event.getDroppedExperience() * (mobLevel.getLevel() * LHMobDifficultyConfig.COMMON.GROW_EXPERIENCE.get()));
                event.setDroppedExperience(event.getDroppedExperience() + levelExperience);
            }
        }
    }

    @SubscribeEvent
    public static void conversionEvent(LivingConversionEvent.Post event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        if (event.getOutcome() instanceof Mob mob) {
            MobAttributesInit.initMobAttributes(mob);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {

        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        if (!LHMobDifficultyConfig.COMMON.IS_ZOMBIE_ATTACK_POISON.get()) {
            return;
        }

        // Only Zombie instances whose m_20078_() equals one of the two listed ids qualify, and the
        // probability roll is made only after that check passes.
        if (event.getSource().m_7639_() instanceof Zombie zombie) {
            if ((zombie.m_20078_().equals("minecraft:zombie") || zombie.m_20078_().equals("minecraft:zombie_villager")) && LHTool.percentageProbability(LHMobDifficultyConfig.COMMON.ZOMBIE_ATTACK_POISON_PROBABILITY.get())) {
                LivingEntity target = event.getEntity();
                if (target == null) {
                    return;
                }
                // The configured time is multiplied by 20 ticks per second, so 5 gives 100 ticks,
                // and the amplifier is the configured level minus 1, so level 1 gives amplifier 0.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, LHMobDifficultyConfig.COMMON.ZOMBIE_ATTACK_POISON_TIME.get() * 20, LHMobDifficultyConfig.COMMON.ZOMBIE_ATTACK_POISON_LEVEL.get() - 1));
            }
        }
    }

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {

        if (!LHMobDifficultyConfig.COMMON.IS_FISHING_DROWNED.get()) {
            return;
        }
        // The probability roll happens only when a hook entity exists; the drowned is placed at
        // the hook's coordinates and spawned before its motion is set.
        if (event.getHookEntity() != null && LHTool.percentageProbability(LHMobDifficultyConfig.COMMON.FISHING_DROWNED_PROBABILITY.get())) {
            FishingHook fishingHook = event.getHookEntity();
            Player player = fishingHook.m_37168_();
            Drowned drowned = new Drowned(EntityType.f_20562_, event.getEntity().m_9236_());
            drowned.m_6034_(fishingHook.m_20185_(), fishingHook.m_20186_(), fishingHook.m_20189_());
            event.getEntity().m_9236_().m_7967_(drowned);
            double distanceX = player.m_20185_() - fishingHook.m_20185_();
            double distanceY = player.m_20186_() - fishingHook.m_20186_();
            double distanceZ = player.m_20189_() - fishingHook.m_20189_();
            double scale = 0.225;
            // The motion is derived from the player's offset from the hook: a player 8 blocks away
            // on X and 2 blocks above gives 8 * 0.225 = 1.8 on X and 0.55 + 0.17 * 2 = 0.89 on Y.
            drowned.m_20256_(drowned.m_20184_().m_82520_(distanceX * scale, 0.55D + 0.17D * distanceY, distanceZ * scale));
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!LHMobDifficultyConfig.COMMON.IS_CREEPER_BLAST_FLY.get()) {
            return;
        }
        // Applies to every hurt event whose source's m_7639_() is a Creeper; the vertical
        // component starts at 1.0, gains a level bonus and loses a distance term.
        if (event.getSource().m_7639_() instanceof Creeper creeper) {
            LivingEntity entity = event.getEntity();
            double distance = entity.m_20270_(creeper);
            double distanceFactor = 0.1;
            double movementX = 0.3;
            double movementY = 1.0;
            double movementZ = 0.3;

            int level = 0;
            Optional<MobLevel> optionalMobLevel = LHTool.mobLevel(creeper);
            if (optionalMobLevel.isPresent()) {
                level = optionalMobLevel.get().getLevel();
            }

            // The bonus is level / CREEPER_LEVEL_HURT_AND_RANGE * 0.5: level 10 with a setting of
            // 5 adds 1.0, and a creeper with no level adds nothing.
            movementY += (float) (level / LHMobDifficultyConfig.COMMON.CREEPER_LEVEL_HURT_AND_RANGE.get() * 0.5D);
            // Subtracts 0.1 per unit of the m_20270_ value, so at 4 the total above becomes 1.0 +
            // 1.0 - 0.4 = 1.6; far targets can end with a downward value.
            movementY -= distance * distanceFactor;
            // X and Z are 0.3 away from the creeper on each axis, and 0 on an axis it shares.
            entity.m_20334_(Math.signum(entity.m_20185_() - creeper.m_20185_()) * movementX, movementY, Math.signum(entity.m_20189_() - creeper.m_20189_()) * movementZ);
        }
    }


    /**
     * Runs for every level ticked; the modulo result is below 24000, so the cast to int cannot
     * overflow.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.LevelTickEvent event) {
        if (LHMobDifficultyConfig.COMMON.IS_DAY_LEVEL.get()) {
            // 只处理服务器级别的tick事件
            if (!event.level.f_46443_ && event.phase == TickEvent.Phase.START) {
                // 每游戏日更新一次玩家等级
                int currentDay = (int) (event.level.m_46468_() % 24000);
                // True only on ticks where m_46468_ is a multiple of 24000. START-only filtering
                // keeps it from firing twice per tick, and the daylight rule from firing every tick
                // while the day time stands still.
                if (currentDay == 0 && event.level.m_46469_().m_46207_(GameRules.f_46140_)) {
                    // Every player in this level's m_6907_() list that has the capability gets
                    // DAY_LEVEL added once; no client sync is sent here, unlike in killMob.
                    for (Player player : event.level.m_6907_()) {
                        player.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).ifPresent(playerDifficultyLevel -> {
                            playerDifficultyLevel.increaseLevel(LHMobDifficultyConfig.COMMON.DAY_LEVEL.get());
                        });
                    }
                }
            }
        }
    }


    /**
     * When a player begins tracking a mob, that mob's level is sent so the player's client
     * receives a value matching the mob's capability.
     */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof Mob mob) {
            mob.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).ifPresent(mobLevel -> {
                LHTool.synchronizationMobClient(mobLevel, mob);
            });
        }
    }

}
