// Plain stand-in for Minecraft's ServerLevel: every player in it tracks every other entity in it; starting to track sends the entity to the player's client, then posts StartTracking.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    private final Map<Entity, Set<ServerPlayer>> trackedBy = new LinkedHashMap<>();

    public ServerLevel() {
        super(false);
    }

    @Override
    protected void addEntity(Entity entity) {
        super.addEntity(entity);
        if (entity instanceof ServerPlayer joining) {
            for (Entity other : getEntities()) if (other != joining) startTracking(joining, other);
        }
        for (Player player : m_6907_()) if (player != entity) startTracking((ServerPlayer) player, entity);
    }

    @Override
    public void removeEntity(Entity entity) {
        // No remove packet or StopTracking event is sent; Minecraft sends both for each tracking
        // player.
        super.removeEntity(entity);
        trackedBy.remove(entity);
        trackedBy.values().forEach(players -> players.remove(entity));
    }

    private void startTracking(ServerPlayer player, Entity entity) {
        if (!trackedBy.computeIfAbsent(entity, e -> new LinkedHashSet<>()).add(player)) return;
        if (player.connection != null) player.connection.send(new ClientboundAddEntityPacket(entity));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
    }

    public Set<ServerPlayer> getTrackingPlayers(Entity entity) {
        return trackedBy.getOrDefault(entity, Set.of());
    }

    @Override
    public void m_7605_(Entity entity, byte event) {
        for (ServerPlayer player : getTrackingPlayers(entity)) {
            if (player.connection != null) player.connection.send(new ClientboundEntityEventPacket(entity.m_19879_(), event));
        }
    }
}
