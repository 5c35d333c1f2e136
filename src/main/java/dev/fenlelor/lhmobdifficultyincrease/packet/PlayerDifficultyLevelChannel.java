/*
 * Creates one SimpleChannel with two message types and sends messages either to one player or to
 * everyone tracking an entity plus the entity itself. register must run before either send method,
 * because INSTANCE stays null until then.
 */
package dev.fenlelor.lhmobdifficultyincrease.packet;

import dev.fenlelor.lhmobdifficultyincrease.LHMobDifficultyIncrease;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. Both messages go from the server to clients.
 */
public class PlayerDifficultyLevelChannel {
    /**
     * The version checks on both sides accept only this exact string.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(LHMobDifficultyIncrease.MODID, "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // Ids follow the order of registration: the difficulty message gets 0 and the mob-level
        // message gets 1. Reordering these calls changes the ids that both sides must agree on.
        int id = 0;
        INSTANCE.registerMessage(id++, ClientPlayerDifficultyMessage.class, ClientPlayerDifficultyMessage::encode,
                ClientPlayerDifficultyMessage::new, ClientPlayerDifficultyMessage::handle);
        INSTANCE.registerMessage(id, ClientMobLevelMessage.class, ClientMobLevelMessage::encode,
                ClientMobLevelMessage::new, ClientMobLevelMessage::handle);
    }

    public static <MSG> void sendToClient(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToTrackingAndSelf(MSG message, Entity entity) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), message);
    }
}
