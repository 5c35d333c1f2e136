package dev.fenlelor.lhmobdifficultyincrease;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import standin.Host;

/** What the tests read and do in the stand-in world, in one place. */
public final class TestWorld {
    public static ServerPlayer playerOfDifficulty(Host host, int difficulty) {
        ServerPlayer player = host.join("Steve", 0, 64, 0);
        difficulty(player).setDifficultyLevel(difficulty);
        return player;
    }

    public static PlayerDifficultyLevel difficulty(Player player) {
        return player.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve().get();
    }

    /** The mob's level, or -1 when it carries none. */
    public static int level(Mob mob) {
        return mob.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve().map(MobLevel::getLevel).orElse(-1);
    }

    public static void kill(ServerPlayer player, Mob mob) {
        mob.m_6469_(player.m_269291_().playerAttack(player), 1000);
    }

    /** Writes one file of a data pack in the folder and returns the folder. */
    public static Path pack(Path dir, String file, String text) throws IOException {
        Files.createDirectories(dir.resolve(file).getParent());
        Files.writeString(dir.resolve(file), text);
        return dir;
    }
}
