/*
 * Carries one mob's level to the client as a JSON object sent as a string. encode writes the JSON
 * text, the buffer constructor parses it back, and handle applies it. The object must hold an
 * "entityId" and an "lhMobLevel" entry; handle finds that entity in the client world and writes
 * the level into its MobLevel capability.
 */
package dev.fenlelor.lhmobdifficultyincrease.packet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public record ClientMobLevelMessage(JsonObject mobLevelJson) {
    public ClientMobLevelMessage(FriendlyByteBuf buf) {
        this(getMobLevelJson(buf));
    }

    /**
     * parseString throws on malformed text, and getAsJsonObject throws when the JSON is not an
     * object, so a bad payload fails while decoding instead of producing a half-filled message.
     */
    private static JsonObject getMobLevelJson(FriendlyByteBuf buf) {
        String jsonStr = buf.m_130277_();
        return JsonParser.parseString(jsonStr).getAsJsonObject();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(mobLevelJson.toString());
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // 在主线程上执行
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            ClientLevel clientLevel = mc.f_91073_;

            // With no client world loaded the update is dropped, not retried.
            if (clientLevel == null) return;

            Entity target = clientLevel.m_6815_(LHTool.isAsInt(mobLevelJson.get("entityId")));

            // An id with no entity in the client world, or an entity without the capability,
            // leaves everything unchanged and reports nothing.
            if (target != null) {
                Optional<MobLevel> optionalMobLevel = target.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve();
                if (optionalMobLevel.isPresent()) {
                    MobLevel mobLevel = optionalMobLevel.get();
                    mobLevel.setLevel(LHTool.isAsInt(mobLevelJson.get("lhMobLevel")));
                }
            }
        });
        context.setPacketHandled(true);
    }
}
