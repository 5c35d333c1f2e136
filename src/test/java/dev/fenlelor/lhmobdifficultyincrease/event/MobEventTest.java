/*
 * Checks what the mod adds to mob behaviour: levelling of converted drowned, zombie poison on hit,
 * drowned pulled up by fishing, creeper blasts throwing the player and the synchronizer item. Each
 * test sets the player's difficulty first, because that decides the level of mobs spawned next to
 * them. Probabilities are set to 100 so each effect happens every time. On/off options are set to
 * false only after the positive case has been checked.
 */
package dev.fenlelor.lhmobdifficultyincrease.event;

import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.difficulty;
import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.level;
import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.playerOfDifficulty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.registry.ItemsRegistry;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

class MobEventTest {
    @Test
    void drownedConvertedFromZombieIsLevelled() {
        Host host = Host.start(null);
        playerOfDifficulty(host, 40);
        // convertTo with f_20562_ makes a new entity, so its level must be given on conversion and
        // not carried over.
        Drowned drowned = host.spawn(EntityType.ZOMBIE, 5, 64, 0).convertTo(EntityType.f_20562_);
        assertTrue(level(drowned) > 0);
        // Above 20, the unlevelled zombie's init value stored in MobSpawnTest, so the level's stat
        // boost was applied.
        assertTrue(drowned.m_21051_(Attributes.f_22276_).getValue() > 20);
    }

    /** Only zombie and zombie villager ids poison, and only when the option is on. */
    @Test
    void zombieHitPoisonsItsTarget() {
        Host host = Host.start(null);
        LHMobDifficultyConfig.COMMON.ZOMBIE_ATTACK_POISON_PROBABILITY.set(100);
        LHMobDifficultyConfig.COMMON.ZOMBIE_ATTACK_POISON_LEVEL.set(3);
        ServerPlayer player = playerOfDifficulty(host, 1);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 1, 64, 0);
        zombie.setTarget(player);
        zombie.doHurtTarget(player);
        MobEffectInstance poison = player.getEffect(MobEffects.f_19614_);
        // A poison level of 3 gives amplifier 2, one less than the level, and a duration of 200
        // ticks.
        assertEquals(200, poison.getDuration());
        assertEquals(2, poison.getAmplifier());

        ServerPlayer other = host.join("Alex", 0, 64, 2);
        // This is a drowned, whose type is not a zombie or zombie villager, so its hit must not
        // poison.
        Drowned drowned = host.spawn(EntityType.f_20562_, 1, 64, 2);
        drowned.setTarget(other);
        drowned.doHurtTarget(other);
        LHMobDifficultyConfig.COMMON.IS_ZOMBIE_ATTACK_POISON.set(false);
        zombie.setTarget(other);
        zombie.doHurtTarget(other);
        // Null after both the drowned's hit and the zombie's hit with the option off.
        assertNull(other.getEffect(MobEffects.f_19614_));
    }

    /** The reeled-in catch brings a levelled drowned up at the hook, thrown toward the player. */
    @Test
    void fishingBringsUpDrowned() {
        Host host = Host.start(null);
        LHMobDifficultyConfig.COMMON.FISHING_DROWNED_PROBABILITY.set(100);
        ServerPlayer player = playerOfDifficulty(host, 30);
        FishingHook hook = new FishingHook(player, host.level());
        // The hook sits 8 blocks in -x and 2 blocks below the player, and the throw velocity is
        // built from those gaps.
        hook.m_6034_(-8, 62, 0);
        host.level().m_7967_(hook);
        hook.retrieve();
        Drowned drowned = (Drowned) host.level().getEntities().stream().filter(e -> e instanceof Drowned).findFirst().get();
        assertEquals(new Vec3(-8, 62, 0).toString(), drowned.m_20182_().toString());
        // x is 8 x 0.225 toward the player, and y is 0.55 plus 0.17 x the height gap of 2.
        assertEquals(new Vec3(8 * 0.225, 0.55 + 0.17 * 2, 0).toString(), drowned.m_20184_().toString());
        assertEquals(30, level(drowned));

        LHMobDifficultyConfig.COMMON.IS_FISHING_DROWNED.set(false);
        FishingHook second = new FishingHook(player, host.level());
        host.level().m_7967_(second);
        second.retrieve();
        // With the option off, the second catch adds no drowned, so the count stays at 1.
        assertEquals(1, host.level().getEntities().stream().filter(e -> e instanceof Drowned).count());
    }

    /** Y is 1.0 + 0.5 per creeper_level_hurt_and_range levels - 0.1 per block; X and Z 0.3 away from the creeper. */
    @Test
    void creeperBlastThrowsThePlayer() {
        Host host = Host.start(null);
        ServerPlayer player = playerOfDifficulty(host, 100);
        Creeper creeper = host.spawn(EntityType.CREEPER, 2, 64, 0);
        // The creeper is 2 blocks away in +x and is level 100 from the player's difficulty.
        host.level().m_254849_(creeper, 2, 64, 0, 3, Level.ExplosionInteraction.NONE);
        // y = 1.0 + 0.5 x 2 (100 levels make two steps, so the setting is 50 here) - 0.1 x 2
        // blocks. x is -0.3, away from the creeper.
        assertEquals(new Vec3(-0.3, 1.0 + 1.0 - 0.2, 0).toString(), player.m_20184_().toString());

        LHMobDifficultyConfig.COMMON.IS_CREEPER_BLAST_FLY.set(false);
        // Motion is zeroed first so that leftover velocity from the first blast cannot hide a
        // second throw.
        player.m_20256_(Vec3.ZERO);
        host.level().m_254849_(creeper, 2, 64, 0, 3, Level.ExplosionInteraction.NONE);
        assertEquals(Vec3.ZERO.toString(), player.m_20184_().toString());
    }

    /** The item raises a monster below the current level and is used up; otherwise nothing changes. */
    @Test
    void synchronizerRaisesALowerMonster() {
        Host host = Host.start(null);
        ServerPlayer player = playerOfDifficulty(host, 10);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 2, 64, 0);
        Mob pig = host.spawn(EntityType.PIG, 3, 64, 0);
        // The zombie and pig were spawned at difficulty 10; higher is spawned after this at level
        // 50.
        difficulty(player).setDifficultyLevel(50);
        Zombie higher = host.spawn(EntityType.ZOMBIE, 2, 64, 2);
        int goals = zombie.f_21345_.getAvailableGoals().size();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemsRegistry.SYNCHRONIZER_LEVEL.get(), 3));

        player.interactOn(zombie, InteractionHand.MAIN_HAND);
        assertEquals(50, level(zombie));
        // Health after raising to 50 is 20 + 0.36 x 50 = 38, using the same rate that gives 34.4
        // at level 40 in MobSpawnTest.
        assertEquals(38.0, zombie.m_21223_(), 1e-4);
        // Raising a monster also adds goals.
        assertTrue(zombie.f_21345_.getAvailableGoals().size() > goals);
        // The client copy shows 50, so using the item syncs the new level.
        assertEquals(50, Host.client().f_91073_.m_6815_(zombie.m_19879_()).getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve().get().getLevel());
        // One of the 3 items is used up.
        assertEquals(2, player.m_21205_().getCount());

        player.interactOn(higher, InteractionHand.MAIN_HAND);
        player.interactOn(pig, InteractionHand.MAIN_HAND);
        // higher is already at 50, not below it, and the pig has no level (-1). Neither counts, so
        // the stack stays at 2.
        assertEquals(50, level(higher));
        assertEquals(-1, level(pig));
        assertEquals(2, player.m_21205_().getCount());
    }
}
