package dev.fenlelor.lhmobdifficultyincrease;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.projectile.Arrow;
import org.junit.jupiter.api.Test;
import standin.Host;

class CreeperAndWitherSkeletonMixinTest {
    /** A creeper on a stone floor burns its 30-tick fuse out with its target 2 blocks east; gives the farthest floor block east it removed, or -1. */
    private static int blastReach(Host host, ServerPlayer target, boolean blastBlock) {
        LHMobDifficultyConfig.COMMON.CREEPER_LEVEL_HURT_AND_RANGE.set(10);
        LHMobDifficultyConfig.COMMON.IS_CREEPER_BLAST_BLOCK.set(blastBlock);
        Creeper creeper = host.spawn(EntityType.CREEPER, 0, 64, 0);
        creeper.setTarget(target);
        host.tick(29);
        assertFalse(creeper.m_213877_());
        host.tick(1);
        assertTrue(creeper.m_213877_() && !host.level().getEntities().contains(creeper));
        int reach = -1;
        for (int x = 0; x <= 8; x++) if (host.level().m_8055_(new BlockPos(x, 63, 0)).m_60795_()) reach = x;
        return reach;
    }

    /** A stone floor and Alex at (2, 64, 0) with the given difficulty. */
    private static ServerPlayer join(Host host, int difficulty) {
        host.floor(64, 8);
        ServerPlayer alex = host.join("Alex", 2, 64, 0);
        TestWorld.difficulty(alex).setDifficultyLevel(difficulty);
        return alex;
    }

    /** Power 3 + level / 10 (5 at level 25, 3 at level 0) reaches that far into the floor unless block damage is off; the blast throws the player. */
    @Test
    void creeperBlastGrowsWithLevelAndSparesBlocksWhenOff() {
        Host host = Host.start(null);
        ServerPlayer alex = join(host, 25);
        assertEquals(4, blastReach(host, alex, true));
        assertTrue(alex.m_21223_() < alex.getMaxHealth());
        assertEquals("(0.300, 1.800, 0.000)", alex.m_20184_().toString());
        host = Host.start(null);
        assertEquals(2, blastReach(host, join(host, 0), true));
        host = Host.start(null);
        assertEquals(-1, blastReach(host, join(host, 25), false));
    }

    /** The arrow carries wither for 200 ticks at amplifier 0, its fire put out, and withers what it hits. */
    @Test
    void witherSkeletonArrowCarriesWitherWithoutFire() {
        Host host = Host.start(null);
        ServerPlayer alex = join(host, 0);
        host.spawn(EntityType.WITHER_SKELETON, -6, 64, 0).performRangedAttack(alex, 1.6F);
        Arrow arrow = (Arrow) host.level().getEntities().stream().filter(e -> e instanceof Arrow).findFirst().get();
        MobEffectInstance effect = arrow.getEffects().get(0);
        assertEquals(List.of(MobEffects.f_19615_, 200, 0, 1), List.of(effect.getEffect(), effect.getDuration(), effect.getAmplifier(), arrow.getEffects().size()));
        assertEquals(0, arrow.getRemainingFireTicks());
        host.tick(10);
        assertTrue(arrow.m_213877_());
        assertEquals(0, alex.getEffect(MobEffects.f_19615_).getAmplifier());
    }
}
