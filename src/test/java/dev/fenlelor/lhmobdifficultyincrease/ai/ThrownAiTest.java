/*
 * Runs the mod's thrown-projectile behaviour in a host on a stone floor: ender pearls thrown by
 * zombies and skeletons, fishing hooks that pull or steal, spider silk, and wither skulls. Each
 * test raises the probability of the throw it checks to 100 (and sets the others to 0 where they
 * could interfere), places a target player a few blocks east on +x, and spawns the mob at the
 * origin with the target's difficulty. It then ticks until an observable result appears. tickUntil
 * caps every wait at 400 ticks, so a throw that never happens fails the assertion and does not
 * hang the test.
 */
package dev.fenlelor.lhmobdifficultyincrease.ai;

import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.difficulty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenlelor.lhmobdifficultyincrease.ai.fish_hook.FishingHook;
import dev.fenlelor.lhmobdifficultyincrease.ai.spitting_silk.SpitingSilk;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class ThrownAiTest {
    /**
     * The config is static and shared by every host, so each value set here stays until some code
     * sets it again.
     */
    private static final LHMobDifficultyConfig.Common CONFIG = LHMobDifficultyConfig.COMMON;

    /**
     * JUnit gives each test method its own empty folder, so one test's pack files never reach
     * another.
     */
    @TempDir
    Path pack;

    /** A server on a stone floor, with a skeleton that spawns holding a bow when bowPack is set. */
    private Host start(boolean bowPack) throws Exception {
        // The file is written on every call but is only read when bowPack passes the folder to
        // Host.start. At stage 0 with probability 100 and a single bow entry of weight 1, every
        // skeleton that spawns holds a bow.
        Path file = pack.resolve("data/minecraft/lh_mob_entities_equipment/skeleton.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[{\"stageLevel\": 0, \"probability\": 100, \"mainHand\": [{\"weight\": 1, \"id\": \"minecraft:bow\"}]}]");
        Host host = Host.start(bowPack ? pack : null);
        // Mobs and players are placed at y 64 throughout, so that they stand on this floor.
        host.floor(64, 30);
        return host;
    }

    /** The mob joins at the origin with the target's difficulty as its level, and is set on the target. */
    private static Mob mobOn(Host host, EntityType<? extends Mob> type, ServerPlayer target, int level) {
        // The level must be set before the spawn, since the mob takes its level from the nearby
        // player's difficulty when it spawns.
        difficulty(target).setDifficultyLevel(level);
        Mob mob = host.spawn(type, 0, 64, 0);
        mob.setTarget(target);
        return mob;
    }

    private static void tickUntil(Host host, BooleanSupplier done) {
        // The condition is checked before every tick, so nothing is ticked if it already holds.
        // After 400 ticks the loop stops and the assertion below fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) host.tick(1);
        assertTrue(done.getAsBoolean());
    }

    private static <T> T first(Host host, Class<T> type) {
        // Returns the first matching entity in the level's iteration order, or null when there is
        // none; the tests use null to mean that the projectile is gone.
        return host.level().getEntities().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** A zombie throws a pearl at a far target and lands by it; a skeleton with a bow throws one away from a near target. */
    @Test
    void pearlsThrownAtFarTargetAndAwayFromNearOne() throws Exception {
        Host host = start(false);
        CONFIG.THROW_PEARL_PROBABILITY.set(100);
        ServerPlayer far = host.join("Alex", 10, 64, 0);
        Mob zombie = mobOn(host, EntityType.ZOMBIE, far, 30);
        tickUntil(host, () -> first(host, ThrownEnderpearl.class) != null);
        // The target is 10 blocks east, so a pearl aimed at it moves with x above 1.
        assertTrue(first(host, ThrownEnderpearl.class).m_20184_().x > 1);
        assertEquals(1, zombie.m_21206_().getCount());
        tickUntil(host, () -> first(host, ThrownEnderpearl.class) == null);
        // When the pearl is gone the zombie must be past x 9 and within 8 blocks of the target,
        // which shows it arrived where the pearl landed.
        assertTrue(zombie.m_20185_() > 9 && zombie.m_20270_(far) < 8, "zombie lands by its target: " + zombie.m_20182_());

        Host second = start(true);
        CONFIG.THROW_PEARL_PROBABILITY.set(100);
        ServerPlayer near = second.join("Alex", 4, 64, 0);
        Mob skeleton = mobOn(second, EntityType.SKELETON, near, 30);
        tickUntil(second, () -> first(second, ThrownEnderpearl.class) != null);
        // The near target is 4 blocks east, so a pearl thrown away from it moves west, with x
        // below -0.5.
        assertTrue(first(second, ThrownEnderpearl.class).m_20184_().x < -0.5, "the pearl flies away from the target");
        assertEquals(1, skeleton.m_21206_().getCount());
        tickUntil(second, () -> first(second, ThrownEnderpearl.class) == null);
        assertTrue(skeleton.m_20270_(near) > 12, "skeleton lands away from its target: " + skeleton.m_20182_());
        // The skeleton lands at floor height and does not end up above or below it.
        assertEquals(64, skeleton.m_20186_(), 1.0E-6);
    }

    /** A hook thrown from a fishing rod catches the target and pulls it in, or is reeled in from water; a bow holder's hook steals a stack. */
    @Test
    void hookPullsTargetOrStealsFromPlayer() throws Exception {
        Host host = start(false);
        // Pearls are turned off so that the hook is the only throw the zombie makes.
        CONFIG.THROW_PEARL_PROBABILITY.set(0);
        CONFIG.THROW_HOOK_PROBABILITY.set(100);
        ServerPlayer target = host.join("Alex", 8, 64, 0);
        mobOn(host, EntityType.ZOMBIE, target, 30);
        tickUntil(host, () -> first(host, FishingHook.class) != null && first(host, FishingHook.class).getHookedIn() != null);
        assertSame(target, first(host, FishingHook.class).getHookedIn());
        tickUntil(host, () -> first(host, FishingHook.class) == null);
        assertTrue(target.m_20184_().x < -1, "pulled toward the zombie: " + target.m_20184_());
        // Moving the target back and clearing its motion restores the same 8-block distance for
        // the second throw.
        target.m_6034_(8, 64, 0);
        target.m_20334_(0, 0, 0);
        // A column of water at x 4, z -1 to 0, y 64 to 69 lies between the zombie and the target,
        // so the next hook comes down in water. The test then waits until that hook is removed.
        for (int y = 64; y < 70; y++) for (int z = -1; z <= 0; z++) host.level().m_7731_(new BlockPos(4, y, z), Blocks.WATER.m_49966_(), 3);
        tickUntil(host, () -> first(host, FishingHook.class) != null && first(host, FishingHook.class).m_20069_());
        tickUntil(host, () -> first(host, FishingHook.class) == null);

        Host second = start(true);
        CONFIG.THROW_PEARL_PROBABILITY.set(0);
        CONFIG.THROW_HOOK_PROBABILITY.set(100);
        CONFIG.THROW_HOOK_STEAL_PROBABILITY.set(100);
        ServerPlayer robbed = second.join("Alex", 8, 64, 0);
        // Every one of the 36 main inventory slots holds 7 of one item, so any stolen stack has 7
        // items and exactly one slot becomes empty.
        for (int slot = 0; slot < 36; slot++) robbed.m_150109_().setItem(slot, new ItemStack(Items.f_42584_, 7));
        mobOn(second, EntityType.SKELETON, robbed, 30);
        tickUntil(second, () -> first(second, ItemEntity.class) != null);
        int emptied = 0;
        for (int slot = 0; slot < 36; slot++) emptied += robbed.m_150109_().m_8020_(slot).m_41619_() ? 1 : 0;
        assertEquals(1, emptied);
        // The stolen stack appears in the world as an item entity with all 7 items.
        assertEquals("7 minecraft:ender_pearl", first(second, ItemEntity.class).getItem().toString());
    }

    /** Silk hurts the target by the spider's attack damage, then slows it or webs it as the config says. */
    @Test
    void silkHurtsThenSlowsOrWebs() throws Exception {
        Host host = start(false);
        CONFIG.SPITTING_SILK_PROBABILITY.set(100);
        CONFIG.IS_SPITTING_SILK_HIT_GENERATE_COBWEB.set(false);
        ServerPlayer target = host.join("Alex", 7, 64, 0);
        Mob spider = mobOn(host, EntityType.SPIDER, target, 30);
        tickUntil(host, () -> target.getEffect(MobEffects.f_19597_) != null);
        // The target starts at 20 health, so its health after one hit equals 20 minus the spider's
        // attack damage value.
        assertEquals(20 - spider.m_21051_(Attributes.f_22281_).m_22115_(), target.m_21223_(), 1.0E-6);
        // The effect the silk gives lasts 100 ticks at amplifier 2.
        assertEquals(100, target.getEffect(MobEffects.f_19597_).getDuration());
        assertEquals(2, target.getEffect(MobEffects.f_19597_).getAmplifier());

        // With cobwebs turned on, each hit either places a web at the target's position or applies
        // the effect. The assertion checks that exactly one of the two happened after the next
        // drop in health.
        CONFIG.IS_SPITTING_SILK_HIT_GENERATE_COBWEB.set(true);
        float health = target.m_21223_();
        tickUntil(host, () -> target.m_21223_() < health);
        boolean webbed = host.level().m_8055_(target.m_20183_()).getBlock() == Blocks.f_50033_;
        assertNotEquals(webbed, target.getEffect(MobEffects.f_19597_) != null, "webbed or slowed, not both");
    }

    /** Silk that hits a wall webs the block before the face it hit; a far target at the three-row level gets three. */
    @Test
    void silkMissWebsWallAndFarTargetGetsThree() throws Exception {
        Host host = start(false);
        CONFIG.SPITTING_SILK_PROBABILITY.set(100);
        // A wall two blocks high at x 5, from z -2 to 2, stands between the spider and the target
        // 8 blocks east.
        for (int z = -2; z <= 2; z++) {
            host.level().m_7731_(new BlockPos(5, 64, z), Blocks.STONE.m_49966_(), 3);
            host.level().m_7731_(new BlockPos(5, 65, z), Blocks.STONE.m_49966_(), 3);
        }
        ServerPlayer target = host.join("Alex", 8, 64, 0);
        mobOn(host, EntityType.SPIDER, target, 30);
        // The silk hits the wall's west face, so the web goes into the air block before it at x 4,
        // at either height and at z -1 or 0.
        tickUntil(host, () -> IntStream.of(64, 65).anyMatch(y -> IntStream.of(-1, 0)
                .anyMatch(z -> host.level().m_8055_(new BlockPos(4, y, z)).getBlock() == Blocks.f_50033_)));
        // The wall took every hit, so the target keeps its full 20 health.
        assertEquals(20, target.m_21223_());

        Host second = start(false);
        CONFIG.SPITTING_SILK_PROBABILITY.set(100);
        // At level 50 and 10 blocks away, the spider spits three silk projectiles at once, as the
        // count below checks.
        mobOn(second, EntityType.SPIDER, second.join("Alex", 10, 64, 0), 50);
        tickUntil(second, () -> first(second, SpitingSilk.class) != null);
        assertEquals(3, second.level().getEntities().stream().filter(SpitingSilk.class::isInstance).count());
    }

    /** A wither skeleton's skull hurts the target by its attack damage and withers it. */
    @Test
    void witherSkullHurtsAndWithers() throws Exception {
        Host host = start(false);
        CONFIG.WITHER_SKELETON_SKULL_PROBABILITY.set(100);
        ServerPlayer target = host.join("Alex", 7, 64, 0);
        Mob skeleton = mobOn(host, EntityType.WITHER_SKELETON, target, 30);
        tickUntil(host, () -> target.getEffect(MobEffects.f_19615_) != null);
        // As with the silk, the health lost in one hit equals the wither skeleton's attack damage
        // value.
        assertEquals(20 - skeleton.m_21051_(Attributes.f_22281_).m_22115_(), target.m_21223_(), 1.0E-6);
        MobEffectInstance wither = target.getEffect(MobEffects.f_19615_);
        assertEquals(100, wither.getDuration());
        // The skull's effect lasts 100 ticks at amplifier 1.
        assertEquals(1, wither.getAmplifier());
    }
}
