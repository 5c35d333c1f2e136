/*
 * Registers one Brigadier command tree rooted at "lh_difficulty". Two read-only branches print the
 * calling player's difficulty level or kill count from the PlayerDifficultyLevel capability. A
 * restricted "level set" branch writes a level to each selected player, hands that player's
 * serialized NBT and the capability to LHTool, then syncs the capability to that player's client.
 * Every branch reaches the data through the capability's LazyOptional, so a player without it gets
 * neither a change nor a message.
 */
package dev.fenlelor.lhmobdifficultyincrease.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.LazyOptional;

public class GetPlayerDifficultyLevelCommand {
    /**
     * All three branches hang off a single root literal, so "show_level", "show_kill_mob" and
     * "level" are each typed after "lh_difficulty".
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {



        dispatcher.register(Commands.m_82127_("lh_difficulty")

                .then(Commands.m_82127_("show_level")
                        .executes((context) -> {
                            // The capability is looked up on the source's player on every run;
                            // when ifPresent finds nothing, no feedback is sent and the command
                            // still finishes.
                            context.getSource().m_81375_().getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).ifPresent(playerDifficultyLevel -> {
                                context.getSource().m_288197_(() -> {
                                    // The text is built inside a supplier, so the value is read
                                    // when the message is produced, giving text such as
                                    // "level:12".
                                    return Component.m_237113_("level:" + playerDifficultyLevel.getDifficultyLevel());
                                },false);
                            });
                            // The result is 0 whether or not the capability was present, so the
                            // return value does not tell success from a missing capability.
                            return 0;
                        }))
                .then(Commands.m_82127_("show_kill_mob")
                        .executes((context) -> {
                            context.getSource().m_81375_().getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).ifPresent(playerDifficultyLevel -> {
                                context.getSource().m_288197_(() -> {
                                    return Component.m_237113_("kill_mob:" + playerDifficultyLevel.getKillQuantity());
                                },false);
                            });
                            return 0;
                        }))
                .then(Commands.m_82127_("level").requires((e) -> {
                            // Only sources for which this check with 2 passes can use the "level"
                            // branch; the two show branches have no such requirement.
                            return e.m_6761_(2);
                        })

                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("players", EntityArgument.m_91470_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())


                                                .executes((context) -> {



                                                    // 获取 "players" 参数传递过来的实体
                                                    Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "players");
                                                    // 获取 "amount" 参数传递过来的数量
                                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                                    // 设置玩家"players"的"amount"等级
                                                    for (ServerPlayer player : players){
                                                        // Each selected player is handled separately, and a
                                                        // player without the capability is skipped with no
                                                        // feedback line.
                                                        LazyOptional<PlayerDifficultyLevel> playerLevel = player.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY);
                                                        // 设置等级并同步到客户端
                                                        playerLevel.ifPresent(thisPlayerLevel -> {
                                                            thisPlayerLevel.setDifficultyLevel(amount);
                                                            // The level is set first so LHTool sees the new
                                                            // value next to freshly serialized NBT, and the sync
                                                            // runs last so the client receives the state left by
                                                            // both steps.
                                                            LHTool.getLHMiracleRoadOccupationLevel(player.serializeNBT(), thisPlayerLevel);
                                                            LHTool.synchronizationClient(thisPlayerLevel,player);
                                                            context.getSource().m_288197_(() -> {
                                                                return Component.m_237113_(player.m_6302_() + ":level set " + amount);
                                                            },false);
                                                        });
                                                    }

                                                    return 0;
                                                })
                                        )
                                )
                        )
                )


        );
    }
}
