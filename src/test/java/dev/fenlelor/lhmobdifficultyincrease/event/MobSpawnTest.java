/*
 * Checks how a monster's level and stats are chosen when it joins the world: from the nearest
 * player's difficulty, from per-type level files, or at random when no player is near. Data packs
 * written by pack feed equipment stages, whitelists, custom level files and per-entity equipment
 * to a Host. The tests also check that the stored init values and the levelled stats survive a
 * reload. value reads the current value of an attribute instance.
 */
package dev.fenlelor.lhmobdifficultyincrease.event;

import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.difficulty;
import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.level;
import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.pack;
import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.playerOfDifficulty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenlelor.lhmobdifficultyincrease.ai.active_ladder.ActiveLaddersGoal;
import dev.fenlelor.lhmobdifficultyincrease.ai.ender_pearl.ThrowToTargetPearlGoal;
import dev.fenlelor.lhmobdifficultyincrease.ai.jump.MobJumpEmptyBlock;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class MobSpawnTest {
    static double value(Mob mob, Attribute attribute) {
        return mob.m_21051_(attribute).getValue();
    }

    /** A zombie near a player of difficulty 40 takes level 40, its stats, stage 25's gear and its goals. */
    @Test
    void zombieTakesNearestPlayersDifficulty(@TempDir Path dir) throws IOException {
        // Three stages at 0, 25 and 50; a level of 40 picks stage 25, the highest one not above
        // it.
        Host host = Host.start(pack(dir, "data/lhmobdifficultyincrease/lh_mob/default_equipment_stage/stages.json",
                "[{\"stageLevel\": 0, \"probability\": 100, \"mainHand\": [{\"id\": \"minecraft:wooden_sword\"}]},"
                + "{\"stageLevel\": 25, \"probability\": 100, \"armor\": [{\"head\": {\"id\": \"minecraft:iron_helmet\"}}], \"mainHand\": [{\"id\": \"minecraft:stone_sword\"}]},"
                + "{\"stageLevel\": 50, \"probability\": 100, \"mainHand\": [{\"id\": \"minecraft:diamond_sword\"}]}]"));
        LHMobDifficultyConfig.COMMON.THROW_PEARL_PROBABILITY.set(100);
        playerOfDifficulty(host, 40);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 5, 64, 0);
        assertEquals(40, level(zombie));
        // 20 + 0.36 x 40 = 34.4.
        assertEquals(34.4, value(zombie, Attributes.f_22276_), 1e-4);
        // The entity's m_21223_ value matches the raised attribute, so it is set to the new value
        // when the attribute grows.
        assertEquals(34.4, zombie.m_21223_(), 1e-4);
        assertEquals(3.9, value(zombie, Attributes.f_22281_), 1e-9);
        assertEquals(4.0, value(zombie, Attributes.f_22284_), 1e-9);
        assertEquals(0.6, value(zombie, Attributes.f_22285_), 1e-9);
        assertEquals(0.08, value(zombie, Attributes.f_22278_), 1e-9);
        // The base speed of 0.23 is multiplied by 1.08 at level 40.
        assertEquals(0.23 * 1.08, value(zombie, Attributes.f_22279_), 1e-9);
        MobLevel stored = zombie.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve().get();
        // The init values are the unlevelled base stats from before the raise.
        assertEquals(List.of(20.0, 3.0, 2.0, 0.0, 0.0, 0.23), List.of(stored.getInitHp(), stored.getInitDamage(), stored.getInitArmor(),
                stored.getInitArmorToughness(), stored.getInitKnockbackResistance(), stored.getInitMovementSpeed()));
        assertEquals("1 minecraft:iron_helmet", zombie.m_6844_(EquipmentSlot.HEAD).toString());
        assertEquals("1 minecraft:stone_sword", zombie.m_21205_().toString());
        // With the pearl chance at 100, the off hand gets 2 pearls and the first goal is
        // ThrowToTargetPearlGoal.
        assertEquals("2 minecraft:ender_pearl", zombie.m_21206_().toString());
        // Exactly these three goals are added, in this order.
        assertEquals(List.of(ThrowToTargetPearlGoal.class, MobJumpEmptyBlock.class, ActiveLaddersGoal.class),
                zombie.f_21345_.getAvailableGoals().stream().map(Object::getClass).toList());
    }

    @Test
    void levelIsRandomWithoutPlayerAndFollowsCustomLevelFile(@TempDir Path dir) throws IOException {
        Host host = Host.start(pack(dir, "data/minecraft/lh_mob_custom_level/zombie.json", "{\"base\": 5, \"init\": 20, \"maxLevel\": 30}"));
        for (int i = 0; i < 20; i++) {
            // No player has joined yet and x=500 is far away, so the level is random within 25 to
            // 172.
            int level = level(host.spawn(EntityType.SKELETON, 500, 64, 0));
            assertTrue(level >= 25 && level <= 172, "level " + level);
        }
        playerOfDifficulty(host, 40);
        // Difficulty 40 is capped to the zombie file's maxLevel of 30.
        assertEquals(30, level(host.spawn(EntityType.ZOMBIE, 5, 64, 0)));
        difficulty(host.level().m_6907_().get(0)).setDifficultyLevel(10);
        // With difficulty 10, the same file gives level 20.
        assertEquals(20, level(host.spawn(EntityType.ZOMBIE, 5, 64, 0)));
    }

    @Test
    void aPigLevelsOnlyWhenWhitelisted(@TempDir Path dir) throws IOException {
        Host plain = Host.start(null);
        playerOfDifficulty(plain, 40);
        assertEquals(-1, level(plain.spawn(EntityType.PIG, 5, 64, 0)));
        Host byId = Host.start(pack(dir, "data/demo/lh_mob/whitelist/pig.json", "[\"minecraft:pig\"]"));
        playerOfDifficulty(byId, 40);
        assertEquals(40, level(byId.spawn(EntityType.PIG, 5, 64, 0)));
        // The same dir is reused for the next pack, so the id file is deleted to leave only the
        // namespace whitelist in effect.
        Files.delete(dir.resolve("data/demo/lh_mob/whitelist/pig.json"));
        // Whitelisting the whole "minecraft" namespace also levels the pig.
        Host byNamespace = Host.start(pack(dir, "data/demo/lh_mob/all_whitelist/vanilla.json", "[\"minecraft\"]"));
        playerOfDifficulty(byNamespace, 40);
        assertEquals(40, level(byNamespace.spawn(EntityType.PIG, 5, 64, 0)));
    }

    @Test
    void rejoiningZombieKeepsItsLevelAndStats() {
        Host host = Host.start(null);
        ServerPlayer player = playerOfDifficulty(host, 40);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 5, 64, 0);
        difficulty(player).setDifficultyLevel(90);
        // The level and stats come from the saved data, so raising the difficulty to 90 before
        // loading does not change them.
        Zombie loaded = (Zombie) host.load(zombie.serializeNBT());
        assertEquals(40, level(loaded));
        assertEquals(34.4, value(loaded, Attributes.f_22276_), 1e-4);
        assertEquals(3.9, value(loaded, Attributes.f_22281_), 1e-9);
    }

    /** A per-entity equipment file wins over the default stages; its off-hand quantity stays in min..max. */
    @Test
    void perEntityEquipmentIsUsedAndQuantityStaysInRange(@TempDir Path dir) throws IOException {
        Host host = Host.start(pack(dir, "data/minecraft/lh_mob_entities_equipment/zombie.json",
                "[{\"stageLevel\": 0, \"probability\": 100, \"offHand\": [{\"id\": \"minecraft:arrow\", \"quantity\": {\"min\": 4, \"max\": 8}}]}]"));
        // IS_AI is turned off so that AI gear such as pearls cannot take the off hand.
        LHMobDifficultyConfig.COMMON.IS_AI.set(false);
        playerOfDifficulty(host, 40);
        for (int i = 0; i < 40; i++) {
            Zombie zombie = host.spawn(EntityType.ZOMBIE, 5, 64, 0);
            // The main hand is empty, so the default stages are not mixed in when a per-entity
            // file exists.
            assertTrue(zombie.m_21205_().m_41619_());
            // Forty spawns sample the random quantity, and each must stay within 4..8.
            int count = zombie.m_21206_().getCount();
            assertTrue(count >= 4 && count <= 8, "quantity " + count);
        }
    }
}
