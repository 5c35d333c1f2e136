/*
 * Checks what the client side sees: the level on its copies of monsters, its player's synced
 * difficulty values, the "Lv.N" label drawn over monsters and the Jade tooltip line. Each test
 * starts a Host with one joined player whose client view is read through Host.client(). The copy
 * helper looks up the client-side entity by the server entity's m_19879_ id, and render draws that
 * copy and reports the texts drawn. Config flags are set back after use because they are shared
 * static settings.
 */
package dev.fenlelor.lhmobdifficultyincrease.client;

import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.difficulty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevel;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.packet.ClientMobLevelMessage;
import dev.fenlelor.lhmobdifficultyincrease.packet.ClientPlayerDifficultyMessage;
import dev.fenlelor.lhmobdifficultyincrease.packet.PlayerDifficultyLevelChannel;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import standin.Host;

class ClientSideTest {
    /**
     * Resolves the capability with get(), so it throws if the entity carries no mob level.
     */
    private static MobLevel mobLevel(Entity mob) {
        return mob.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve().get();
    }

    /**
     * Finds the client-level entity with the same m_19879_ id, which is a different object from
     * the server entity.
     */
    private static Entity copy(Entity entity) {
        return Host.client().f_91073_.m_6815_(entity.m_19879_());
    }

    /** The client renders its copy of the entity where it stands from its player; gives "text colour y" of each text drawn. */
    private static List<String> render(Entity entity) {
        Minecraft mc = Host.client();
        Entity copy = copy(entity);
        // Clearing first leaves only the texts drawn by this one render call.
        mc.f_91062_.getDrawn().clear();
        // Offsets are the copy's position minus the client player's, so the distance rules see the
        // real gap between them.
        mc.m_91290_().render(copy, copy.m_20185_() - mc.f_91074_.m_20185_(), copy.m_20186_() - mc.f_91074_.m_20186_(),
                copy.m_20189_() - mc.f_91074_.m_20189_(), 0, 1, new PoseStack(), null, 15);
        // The vertical translation is multiplied by 100 and rounded, so "275" means the label sits
        // 2.75 up.
        return mc.f_91062_.getDrawn().stream().map(d -> d.text() + " " + d.color() + " " + Math.round(d.pose().m31() * 100)).toList();
    }

    /** The client's copies take the mob's level and the player's data; messages about what it lacks change nothing. */
    @Test
    void clientCopiesFollowMobLevelAndPlayerDifficulty() {
        Host host = Host.start(null);
        ServerPlayer alex = host.join("Alex", 0, 64, 0);
        // Permission level 2 is needed for the set command; without it the command is refused, as
        // DifficultyCommandTest shows.
        alex.setPermissionLevel(2);
        difficulty(alex).setDifficultyLevel(40);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 3, 64, 0);
        // The copy is a separate object, so level 40 on it can only have reached the client by
        // sync.
        assertNotSame(zombie, copy(zombie));
        assertEquals(40, mobLevel(copy(zombie)).getLevel());

        // The same client object is read after each server change, which proves that updates are
        // written into it.
        PlayerDifficultyLevel seen = difficulty(Host.client().f_91074_);
        difficulty(alex).setOccupationLevel(12);
        host.command(alex, "/lh_difficulty level set Alex 77");
        // Occupation 12 was set straight on the server with no message of its own, yet it shows up
        // after the command. The sync triggered by the command therefore carries all three values.
        assertEquals(List.of(77, 0.0, 12), List.of(seen.getDifficultyLevel(), seen.getKillQuantity(), seen.getOccupationLevel()));
        // 1000 damage from a player attack kills the zombie, which counts one kill, and the count
        // appears on the client as 1.0.
        zombie.m_6469_(alex.m_269291_().playerAttack(alex), 1000);
        assertEquals(List.of(77, 1.0), List.of(seen.getDifficultyLevel(), seen.getKillQuantity()));

        ServerPlayer bob = host.join("Bob", 5, 64, 0);
        mobLevel(zombie).setLevel(99);
        // The message holds Bob's data under Bob's m_20148_ value. The client keeps only its own
        // player's data, so seen must stay the same.
        PlayerDifficultyLevelChannel.sendToClient(new ClientPlayerDifficultyMessage(difficulty(bob).getPlayerDifficultyLevel(bob.m_20148_())), alex);
        // The mob-level message is keyed by Bob's entity id, not the zombie's, so the zombie's
        // copy must not take the 99.
        PlayerDifficultyLevelChannel.sendToClient(new ClientMobLevelMessage(mobLevel(zombie).getMobLevel(bob.m_19879_())), alex);
        assertEquals(List.of(77, 1.0), List.of(seen.getDifficultyLevel(), seen.getKillQuantity()));
        // Still 40, which means setLevel(99) on the server zombie does not push anything to the
        // client by itself.
        assertEquals(40, mobLevel(copy(zombie)).getLevel());
    }

    /** One white "Lv.N" label above a levelled monster within 32 blocks; none if farther, of level 0, or hidden. */
    @Test
    void levelLabelOverNearLevelledMonsterOnly() {
        Host host = Host.start(null);
        ServerPlayer alex = host.join("Alex", 0, 64, 0);
        difficulty(alex).setDifficultyLevel(40);
        Zombie near = host.spawn(EntityType.ZOMBIE, 3, 64, 4);
        // The zombie at (3,64,4) is 5 blocks away, inside the 32-block limit, so exactly one label
        // is drawn.
        assertEquals(List.of("Lv.40 16777215 275"), render(near));
        // A zombie at x=33 is 33 blocks from the player at the origin, just past the limit.
        assertEquals(List.of(), render(host.spawn(EntityType.ZOMBIE, 33, 64, 0)));
        LHMobDifficultyConfig.COMMON.IS_SHOW_MOB_LEVEL.set(false);
        assertEquals(List.of(), render(near));
        // Turned back on so that the level-0 check below tests only the level and not the flag.
        LHMobDifficultyConfig.COMMON.IS_SHOW_MOB_LEVEL.set(true);
        difficulty(alex).setDifficultyLevel(0);
        assertEquals(List.of(), render(host.spawn(EntityType.ZOMBIE, 3, 64, 0)));
    }

    /** With lhmiracleroad: the strength word and colour follow mob level minus occupation level. */
    @Test
    void linkedModLabelShowsStrengthAgainstOccupation() {
        Host host = Host.start(null, "lhmiracleroad");
        ServerPlayer alex = host.join("Alex", 0, 64, 0);
        // The occupation level is set on the client player's data, because the label is built on
        // the client.
        difficulty(Host.client().f_91074_).setOccupationLevel(60);
        difficulty(alex).setDifficultyLevel(20);
        // Mob level 20 minus occupation 60 gives -40, which shows as "Weak" with its own colour.
        assertEquals(List.of("Weak — Lv.20 10092288 275"), render(host.spawn(EntityType.ZOMBIE, 3, 64, 0)));
        difficulty(alex).setDifficultyLevel(170);
        // 170 minus 60 gives +110, which shows as "Champion".
        assertEquals(List.of("Champion — Lv.170 16514816 275"), render(host.spawn(EntityType.ZOMBIE, 3, 64, 0)));
    }

    /** Jade's tooltip holds the level line for a levelled mob, none for one of level 0 or an entity without a level. */
    @Test
    void jadeTooltipShowsLevelOfLevelledMobsOnly() {
        Host host = Host.start(null);
        ServerPlayer alex = host.join("Alex", 0, 64, 0);
        // Spawned before the difficulty is raised, so this zombie gets level 0.
        Zombie unlevelled = host.spawn(EntityType.ZOMBIE, 3, 64, 0);
        difficulty(alex).setDifficultyLevel(40);
        assertEquals(List.of("Lv.40"), host.jadeTooltip(host.spawn(EntityType.ZOMBIE, 3, 64, 0)));
        assertEquals(List.of(), host.jadeTooltip(unlevelled));
        // A pig is not levelled by default (level -1 in MobSpawnTest), so it has no level line.
        assertEquals(List.of(), host.jadeTooltip(host.spawn(EntityType.PIG, 3, 64, 0)));
    }
}
