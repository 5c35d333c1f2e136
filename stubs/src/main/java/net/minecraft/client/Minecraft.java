// Plain stand-in for Minecraft's client: one client, joined to the integrated server as one player; it keeps its own copies of the entities that player tracks.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.simple.SimpleChannel;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(f_91062_);

    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** Joins as the given server player: a new client level holding a local copy of him. */
    public void connect(ServerPlayer player) {
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_, player.m_20148_(), player.getName());
        f_91074_.m_141965_(new ClientboundAddEntityPacket(player));
        f_91073_.m_7967_(f_91074_);
        player.connection = this::handlePacket;
    }

    private void handlePacket(Object packet) {
        if (packet instanceof ClientboundAddEntityPacket add) {
            Entity copy = add.type().create(f_91073_);
            if (copy != null) {
                copy.m_141965_(add);
                f_91073_.m_7967_(copy);
            }
        } else if (packet instanceof ClientboundEntityEventPacket event) {
            Entity entity = f_91073_.m_6815_(event.entityId());
            if (entity != null) entity.m_7822_(event.eventId());
        } else if (packet instanceof SimpleChannel.Payload payload) {
            payload.channel().receive(payload.index(), payload.buf());
        }
    }
}
