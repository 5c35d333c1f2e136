/*
 * Checks how a player's difficulty changes: it rises with kills, rises with each new day, is
 * pulled up by killing stronger mobs and drops on death. Most tests call playerOfDifficulty and
 * kill and then read the player's data through difficulty(). Monsters take their level from the
 * nearby player's difficulty at spawn time, so each test sets the difficulty before spawning in
 * order to pick a mob's level. Config values are changed through LHMobDifficultyConfig.COMMON.
 */
package dev.fenlelor.lhmobdifficultyincrease.event;

import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.difficulty;
import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.kill;
import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.playerOfDifficulty;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

class DifficultyTest {
    /** Each kill counts one; at base x (1 + growth x difficulty) kills the difficulty rises and the count restarts. */
    @Test
    void killsRaiseDifficultyAtTheThreshold() {
        Host host = Host.start(null);
        LHMobDifficultyConfig.COMMON.BASE_KILL_QUANTITY.set(2);
        LHMobDifficultyConfig.COMMON.LEVEL_GROW_BASE_KILL_QUANTITY.set(0.5);
        // With base 2, growth 0.5 and difficulty 2, the threshold is 2 x (1 + 0.5 x 2) = 4 kills.
        ServerPlayer player = playerOfDifficulty(host, 2);
        for (int kills = 1; kills <= 3; kills++) {
            kill(player, host.spawn(EntityType.ZOMBIE, 2, 64, 0));
            assertEquals(kills, difficulty(player).getKillQuantity());
        }
        // The fourth kill meets the threshold of 4, so the level goes from 2 to 3 and the count
        // restarts at 0.
        kill(player, host.spawn(EntityType.ZOMBIE, 2, 64, 0));
        assertEquals(3, difficulty(player).getDifficultyLevel());
        assertEquals(0, difficulty(player).getKillQuantity());
    }

    /** Only a mob above the difficulty pulls it up, by the gap / overpass_kill_enhancement; a far occupation level counts kills more. */
    @Test
    void killsPullTowardHigherMobsAndFollowTheOccupation() {
        Host host = Host.start(null);
        ServerPlayer player = playerOfDifficulty(host, 100);
        // Spawned while the difficulty is 100, so this zombie is level 100; the one spawned after
        // the difficulty is lowered is level 10.
        Mob high = host.spawn(EntityType.ZOMBIE, 2, 64, 0);
        difficulty(player).setDifficultyLevel(10);
        Mob low = host.spawn(EntityType.ZOMBIE, 2, 64, 0);
        kill(player, high);
        // A gap of 100 - 10 = 90 with a divisor of 20 adds 4, since 90 / 20 is integer division
        // here, giving 14.
        assertEquals(10 + 90 / 20, difficulty(player).getDifficultyLevel());
        difficulty(player).setDifficultyLevel(100);
        // A level-10 mob is below difficulty 100, so it does not change the level.
        kill(player, low);
        assertEquals(100, difficulty(player).getDifficultyLevel());
        difficulty(player).setOccupationLevel(123);
        difficulty(player).setKillQuantity(0);
        // This zombie is level 100 and the occupation is 123, 23 levels away. That gap makes the
        // kill count as 1.2 instead of 1.
        kill(player, host.spawn(EntityType.ZOMBIE, 2, 64, 0));
        assertEquals(1.2, difficulty(player).getKillQuantity(), 1e-9);
    }

    /** Dropped experience grows by dropped x level x grow_experience, truncated. */
    @Test
    void levelledZombieDropsMoreExperience() {
        Host host = Host.start(null);
        ServerPlayer player = playerOfDifficulty(host, 40);
        kill(player, host.spawn(EntityType.ZOMBIE, 2, 64, 0));
        // All experience orbs are summed: 5 is the zombie's own drop, and the extra 6 is 5 x 40 x
        // grow_experience with the fraction dropped.
        assertEquals(5 + 6, host.level().getEntities().stream().filter(e -> e instanceof ExperienceOrb).mapToInt(e -> ((ExperienceOrb) e).getValue()).sum());
    }

    /** Once when the day time reaches a multiple of 24000, for every player, never past max_level; not while the day time stands still. */
    @Test
    void aNewDayRaisesEveryPlayersDifficultyOnce() {
        Host host = Host.start(null);
        ServerPlayer steve = playerOfDifficulty(host, 5);
        ServerPlayer alex = host.join("Alex", 3, 64, 0);
        difficulty(alex).setDifficultyLevel(300);
        host.level().setDayTime(23999);
        // Five ticks from 23999 cross 24000 once, so Steve goes from 5 to 6.
        host.tick(5);
        assertEquals(6, difficulty(steve).getDifficultyLevel());
        // Alex at 300 does not rise, because 300 is already at max_level.
        assertEquals(300, difficulty(alex).getDifficultyLevel());
        // With the game rule f_46140_ off, the day time does not advance, so 48000 is never
        // reached by ticking.
        host.level().m_46469_().set(GameRules.f_46140_, false);
        host.level().setDayTime(48000);
        host.tick(5);
        assertEquals(6, difficulty(steve).getDifficultyLevel());
        host.level().m_46469_().set(GameRules.f_46140_, true);
        // The rule is on again, but with IS_DAY_LEVEL off, crossing 48000 leaves the level at 6.
        LHMobDifficultyConfig.COMMON.IS_DAY_LEVEL.set(false);
        host.level().setDayTime(47999);
        host.tick(5);
        assertEquals(6, difficulty(steve).getDifficultyLevel());
    }

    /** A death lowers the difficulty and keeps kills and occupation; coming back from the End is no death and keeps the level. */
    @Test
    void respawnKeepsKillsAndOccupationAndReducesDifficulty() {
        Host host = Host.start(null);
        ServerPlayer player = playerOfDifficulty(host, 25);
        difficulty(player).setKillQuantity(7);
        difficulty(player).setOccupationLevel(30);
        // false means a return from the End, which is not a death, so the level stays at 25.
        ServerPlayer back = host.respawn(player, false);
        assertEquals(25, difficulty(back).getDifficultyLevel());
        ServerPlayer respawned = host.respawn(back, true);
        // A death (true) takes 25 down to 20.
        assertEquals(20, difficulty(respawned).getDifficultyLevel());
        assertEquals(7, difficulty(respawned).getKillQuantity());
        assertEquals(30, difficulty(respawned).getOccupationLevel());
        difficulty(respawned).setDifficultyLevel(0);
        // From 0, a death gives 1.
        assertEquals(1, difficulty(host.respawn(respawned, true)).getDifficultyLevel());
    }

    /**
     * The listener below stays registered on the global event bus, so this flag limits it to the
     * test that sets it.
     */
    static boolean withOccupation;

    /** With lhmiracleroad loaded, login reads its occupationLevel from the player's ForgeCaps. */
    @Test
    void loginTakesOccupationLevelFromTheLinkedMod() {
        MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, (AttachCapabilitiesEvent<Entity> event) -> {
            if (withOccupation && event.getObject() instanceof Player) {
                // The capability is attached under the lhmiracleroad namespace. Only its
                // serialized tag matters, because login reads occupationLevel from the player's
                // ForgeCaps.
                event.addCapability(new ResourceLocation("lhmiracleroad", "player_occupation_attribute"), new ICapabilitySerializable<CompoundTag>() {
                    @Override
                    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                        // Empty, because the level is read from the NBT and not through the
                        // capability lookup.
                        return LazyOptional.empty();
                    }

                    @Override
                    public CompoundTag serializeNBT() {
                        CompoundTag tag = new CompoundTag();
                        tag.m_128405_("occupationLevel", 42);
                        return tag;
                    }

                    @Override
                    public void deserializeNBT(CompoundTag nbt) {
                    }
                });
            }
        });
        withOccupation = true;
        try {
            // The capability is attached but the mod is not loaded, so login ignores it and the
            // occupation stays 0.
            assertEquals(0, difficulty(Host.start(null).join("Miracle", 0, 64, 0)).getOccupationLevel());
            assertEquals(42, difficulty(Host.start(null, "lhmiracleroad").join("Miracle", 0, 64, 0)).getOccupationLevel());
        } finally {
            // Reset in finally so that players in later tests get no extra capability, even if an
            // assert fails.
            withOccupation = false;
        }
    }
}
