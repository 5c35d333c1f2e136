// Plain stand-in for Minecraft's ClientboundEntityEventPacket: an event byte for one entity.
package net.minecraft.network.protocol.game;

public record ClientboundEntityEventPacket(int entityId, byte eventId) {
}
