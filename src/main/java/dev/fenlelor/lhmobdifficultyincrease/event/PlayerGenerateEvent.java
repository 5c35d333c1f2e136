/*
 * Carries each player's difficulty data across cloning and pushes it to the client on clone and on
 * login. On clone, the old player's capability is revived and read, then its difficulty level,
 * kill count and occupation level are written into the new player's capability before the sync. On
 * login, LHTool reads an occupation level from the player's serialized NBT into the capability,
 * and then the same client sync runs.
 */
package dev.fenlelor.lhmobdifficultyincrease.event;

import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "lhmobdifficultyincrease",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class PlayerGenerateEvent {
    /**
     * Runs at lowest priority, so other Clone handlers go first. Kill count and occupation level
     * are copied unchanged; only the difficulty level passes through death() with the configured
     * reduction, and only after a death (coming back from the End copies it unchanged).
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void playerClone(PlayerEvent.Clone event){
        Player oldPlayer = event.getOriginal();
        // A removed entity's capabilities are invalidated, so they are revived before the lookup
        // below; without this the lookup can come back empty and get() would throw
        // NoSuchElementException.
        oldPlayer.reviveCaps();// 复活原始的capability
        // 获取玩家的难度信息
        PlayerDifficultyLevel originalPlayerDifficultyLevel = oldPlayer.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve().get();
        Player player = event.getEntity();
        // ifPresent makes the whole copy a no-op when the new player has no difficulty capability,
        // so nothing is synced either.
        player.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).ifPresent(playerDifficultyLevel -> {
            if (event.isWasDeath()) {
                playerDifficultyLevel.death(LHMobDifficultyConfig.COMMON.DEATH_REDUCE_LEVEL.get(),originalPlayerDifficultyLevel.getDifficultyLevel());
            } else {
                playerDifficultyLevel.setDifficultyLevel(originalPlayerDifficultyLevel.getDifficultyLevel());
            }
            // These two values are copied in both branches, after the difficulty level has been
            // set.
            playerDifficultyLevel.setKillQuantity(originalPlayerDifficultyLevel.getKillQuantity());
            playerDifficultyLevel.setOccupationLevel(originalPlayerDifficultyLevel.getOccupationLevel());
            // 同步客户端
            LHTool.synchronizationClient(playerDifficultyLevel,(ServerPlayer) oldPlayer);
        });
    }

    /**
     * Lowest priority lets other login handlers run before the occupation level is read.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void playerLoggedInEvent(PlayerEvent.PlayerLoggedInEvent event){
        Player player = event.getEntity(); // 获取玩家实体
        player.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).ifPresent(playerDifficultyLevel -> { // 获取玩家的难度数据
            // 获取奇迹之路的职业等级
            LHTool.getLHMiracleRoadOccupationLevel(player.serializeNBT(),playerDifficultyLevel);

            // Runs after the NBT read, so the client receives whatever that read wrote into the
            // capability.
            LHTool.synchronizationClient(playerDifficultyLevel,(ServerPlayer) player);
        });
    }

}
