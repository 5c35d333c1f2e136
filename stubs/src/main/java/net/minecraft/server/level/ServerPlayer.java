// Plain stand-in for Minecraft's ServerPlayer: a player on the server, with an operator permission level.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public Connection connection;
    /**
     * This value is set directly; Minecraft reads it from the server's operator list.
     */
    private int permissionLevel;

    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, (ServerLevel) m_9236_(), permissionLevel);
    }
}
