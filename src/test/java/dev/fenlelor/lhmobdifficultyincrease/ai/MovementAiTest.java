package dev.fenlelor.lhmobdifficultyincrease.ai;

import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.difficulty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

class MovementAiTest {
    private static void block(Host host, int x, int y, int z, Block block) {
        host.level().m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    /** The target player, with the difficulty the mobs spawned near him take. */
    private static ServerPlayer target(Host host, double x, double y, double z, int difficulty) {
        ServerPlayer player = host.join("target", x, y, z);
        difficulty(player).setDifficultyLevel(difficulty);
        return player;
    }

    private static void assertVec(double x, double y, double z, Vec3 v) {
        assertEquals(x, v.x, 1e-9);
        assertEquals(y, v.y, 1e-9);
        assertEquals(z, v.z, 1e-9);
    }

    /** On a ladder the zombie climbs toward a target above it; off a ladder the goal does not start. */
    @Test
    void zombieClimbsLadderOnlyOnLadder() {
        Host host = Host.start(null);
        host.floor(0, 3);
        for (int y = 0; y < 4; y++) block(host, 0, y, 0, Blocks.LADDER);
        block(host, 2, 3, 0, Blocks.STONE);
        ServerPlayer player = target(host, 2.5, 4, 0.5, 10);
        Mob climber = host.spawn(EntityType.ZOMBIE, 0.5, 0, 0.5);
        Mob walker = host.spawn(EntityType.ZOMBIE, -1.5, 0, 0.5);
        climber.setTarget(player);
        walker.setTarget(player);
        climber.f_21345_.tick();
        walker.f_21345_.tick();
        assertVec(0, 0.16, 0, climber.m_20184_());
        assertVec(0, 0, 0, walker.m_20184_());
        host.tick(10);
        assertTrue(climber.m_20186_() > 1.5, "climbed to " + climber.m_20186_());
        assertEquals(0, walker.m_20186_(), 1e-9);
    }

    /** The zombie, facing +x, beside a one-block gap on a one-block-wide bridge: the push its jump adds. */
    private static Vec3 gapJump(boolean landingCovered) {
        Host host = Host.start(null);
        block(host, 0, -1, 0, Blocks.STONE);
        for (int x = 2; x < 6; x++) block(host, x, -1, 0, Blocks.STONE);
        if (landingCovered) block(host, 3, 0, 0, Blocks.STONE);
        ServerPlayer player = target(host, 5.5, 0, 0.5, 10);
        Mob zombie = host.spawn(EntityType.ZOMBIE, 0.5, 0, 0.5);
        zombie.setYRot(-90);
        zombie.setTarget(player);
        host.tick(2);
        Vec3 before = zombie.m_20184_();
        zombie.f_21345_.tick();
        return zombie.m_20184_().subtract(before);
    }

    /** The first landing block is 3 ahead (step 1); with a block over it, the one 4 ahead (step 2). */
    @Test
    void zombieJumpsGapToFreeLandingBlock() {
        assertVec(0.6, 0.5, 0, gapJump(false));
        assertVec(0.8, 0.53, 0, gapJump(true));
    }

    /** A piglin brute beside a 3-high ledge whose top the target stands on. */
    private static Mob bruteBelowLedge(Host host, int jumpHigh) {
        LHMobDifficultyConfig.COMMON.piglin_brute_jump_high.set(jumpHigh);
        host.floor(0, 3);
        for (int x = 1; x < 4; x++) for (int y = 0; y < 3; y++) block(host, x, y, 0, Blocks.STONE);
        ServerPlayer player = target(host, 1.5, 3, 0.5, 10);
        Mob brute = host.spawn(EntityType.PIGLIN_BRUTE, 0.5, 0, 0.5);
        brute.setTarget(player);
        host.tick(2);
        return brute;
    }

    /** The brute jumps 0.4 + 0.15 × 3, is pushed toward the target and lands on the ledge; a ledge above the limit is not tried. */
    @Test
    void piglinBruteJumpsOntoLedge() {
        Host host = Host.start(null);
        Mob brute = bruteBelowLedge(host, 5);
        double before = brute.m_20184_().y;
        brute.f_21345_.tick();
        assertEquals(0.85, brute.m_20184_().y - before, 1e-9);
        host.tick(20);
        assertVec(1.5, 3, 0.5, brute.m_21573_().getDestination());
        assertEquals(3, brute.m_20186_(), 1e-9);
        assertTrue(brute.m_20185_() > 1.3, "on the ledge at x " + brute.m_20185_());

        Mob low = bruteBelowLedge(Host.start(null), 2);
        Vec3 lowBefore = low.m_20184_();
        low.f_21345_.tick();
        assertEquals(lowBefore, low.m_20184_());
    }

    /** 20 ticks after the goal starts, the wither skeleton lands one block short of the far target. */
    @Test
    void witherSkeletonTeleportsNextToFarTarget() {
        Host host = Host.start(null);
        LHMobDifficultyConfig.COMMON.WITHER_SKELETON_TELEPORT_PROBABILITY.set(100);
        LHMobDifficultyConfig.COMMON.WITHER_SKELETON_SKULL_PROBABILITY.set(0);
        host.floor(0, 10);
        ServerPlayer player = target(host, 8.5, 0, 0.5, LHMobDifficultyConfig.COMMON.WITHER_SKELETON_TELEPORT_LEVEL.get());
        Mob skeleton = host.spawn(EntityType.WITHER_SKELETON, 0.5, 0, 0.5);
        skeleton.setTarget(player);
        // 50 checks with the target farther than √30 run the cooldown out at tick 100.
        host.tick(117);
        assertVec(0.5, 0, 0.5, skeleton.m_20182_());
        host.tick(1);
        assertVec(7.5, 0, 0.5, skeleton.m_20182_());
        assertVec(8.5, 0, 0.5, skeleton.m_21573_().getDestination());
    }

    /** A target within √60 makes the skeleton take its sword (and stop drawing); a far one, its bow again; each stack kept whole; a new near target counts. */
    @Test
    void skeletonSwapsBowAndSwordByRange() {
        Host host = Host.start(null);
        host.floor(0, 12);
        ServerPlayer player = target(host, 5.5, 0, 0.5, 10);
        Mob skeleton = host.spawn(EntityType.SKELETON, 0.5, 0, 0.5);
        ItemStack bow = new ItemStack(Items.BOW);
        skeleton.m_21008_(InteractionHand.MAIN_HAND, bow);
        skeleton.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_SWORD, 2));
        skeleton.startUsingItem(InteractionHand.MAIN_HAND);
        skeleton.setTarget(player);
        host.tick(60);
        assertEquals("2 minecraft:iron_sword", skeleton.m_21205_().toString());
        assertSame(bow, skeleton.m_21206_());
        assertFalse(skeleton.isUsingItem());
        player.m_6034_(10.5, 0, 0.5);
        host.tick(30);
        assertSame(bow, skeleton.m_21205_());
        assertEquals(Items.IRON_SWORD, skeleton.m_21206_().m_41720_());
        host.tick(30);
        skeleton.setTarget(host.join("Alex", 3.5, 0, 0.5));
        host.tick(2);
        assertEquals(Items.IRON_SWORD, skeleton.m_21205_().m_41720_());
    }
}
