/*
 * Drives the lh_difficulty command through Host.command and checks both its feedback text and the
 * stored difficulty values. playerOfDifficulty supplies a player named Steve at a given
 * difficulty. The set command works only after setPermissionLevel(2), while the show commands work
 * without it.
 */
package dev.fenlelor.lhmobdifficultyincrease.command;

import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.difficulty;
import static dev.fenlelor.lhmobdifficultyincrease.TestWorld.playerOfDifficulty;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Host;

class DifficultyCommandTest {
    /** A player reads his own values; an operator sets players' difficulty, also through @a. */
    @Test
    void showAndSetDifficulty() {
        Host host = Host.start(null);
        ServerPlayer steve = playerOfDifficulty(host, 12);
        ServerPlayer alex = host.join("Alex", 2, 64, 0);
        difficulty(steve).setKillQuantity(3);
        assertEquals(List.of("level:12"), host.command(steve, "/lh_difficulty show_level").getFeedback());
        // The command is accepted both with and without the leading slash.
        assertEquals(List.of("kill_mob:3.0"), host.command(steve, "lh_difficulty show_kill_mob").getFeedback());

        steve.setPermissionLevel(2);
        assertEquals(List.of("Alex:level set 40"), host.command(steve, "lh_difficulty level set Alex 40").getFeedback());
        assertEquals(40, difficulty(alex).getDifficultyLevel());
        // @a reports each matched player on its own line, Steve first and then Alex.
        assertEquals(List.of("Steve:level set 7", "Alex:level set 7"), host.command(steve, "lh_difficulty level set @a 7").getFeedback());
        // The new value reaches the client player as well as the server data.
        assertEquals(7, difficulty(Host.client().f_91074_).getDifficultyLevel());
    }

    @Test
    void setIsRefusedWithoutPermissionOrANumber() {
        Host host = Host.start(null);
        ServerPlayer steve = playerOfDifficulty(host, 12);
        CommandSourceStack denied = host.command(steve, "lh_difficulty level set Steve 40");
        // Without permission the set branch cannot be reached at all, so the dispatcher reports an
        // unknown command.
        assertEquals(List.of("Unknown or incomplete command"), denied.getFailures());
        steve.setPermissionLevel(2);
        // "forty" does not parse as an integer, so exactly one failure is reported.
        assertEquals(1, host.command(steve, "lh_difficulty level set Steve forty").getFailures().size());
        assertEquals(List.of("No player was found"), host.command(steve, "lh_difficulty level set Nobody 40").getFailures());
        // None of the refused commands changed the stored level.
        assertEquals(12, difficulty(steve).getDifficultyLevel());
    }
}
