/*
 * Mirrors one player's difficulty state onto the client. The JSON object travels as a string, the
 * buffer constructor parses it back, and handle applies it in queued work. handle finds the player
 * in the client world by the "playerUUID" string and copies "difficultyLevel", "killQuantity" and
 * "occupationLevel" into that player's PlayerDifficultyLevel capability. The kill quantity is read
 * as a double and the other two as ints.
 */
package dev.fenlelor.lhmobdifficultyincrease.packet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public record ClientPlayerDifficultyMessage(JsonObject playerDifficultyLevelJson) {
    public ClientPlayerDifficultyMessage(FriendlyByteBuf buf) {
        this(getPlayerDifficultyLevelJson(buf));
    }

    /**
     * Throws on malformed text or on JSON that is not an object, so a bad payload fails during
     * decoding rather than in handle.
     */
    private static JsonObject getPlayerDifficultyLevelJson(FriendlyByteBuf buf) {
        String jsonStr = buf.m_130277_();
        return JsonParser.parseString(jsonStr).getAsJsonObject();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(playerDifficultyLevelJson.toString());
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // 在主线程上执行
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            ClientLevel clientLevel = mc.f_91073_;

            if (clientLevel == null) return;

            // UUID.fromString throws IllegalArgumentException on a string that is not in standard
            // UUID form, and that happens inside the queued work, not during decoding.
            String playerUUID = LHTool.isAsString(playerDifficultyLevelJson.get("playerUUID"));
            Player clientPlayer = clientLevel.m_46003_(UUID.fromString(playerUUID));

            // A UUID for a player who is not in this client world changes nothing, as does a
            // player without the capability.
            if (clientPlayer != null) {
                Optional<PlayerDifficultyLevel> optionalPlayerDifficultyLevel = clientPlayer.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve();
                if (optionalPlayerDifficultyLevel.isPresent()) {
                    PlayerDifficultyLevel playerDifficultyLevel = optionalPlayerDifficultyLevel.get();
                    playerDifficultyLevel.setDifficultyLevel(LHTool.isAsInt(playerDifficultyLevelJson.get("difficultyLevel")));
                    playerDifficultyLevel.setKillQuantity(LHTool.isAsDouble(playerDifficultyLevelJson.get("killQuantity")));
                    playerDifficultyLevel.setOccupationLevel(LHTool.isAsInt(playerDifficultyLevelJson.get("occupationLevel")));
                }
            }
        });
        context.setPacketHandled(true);
    }
}
