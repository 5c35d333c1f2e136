// Plain stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, and the replies and errors they are shown.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final ServerLevel level;
    private final int permissionLevel;
    private final List<String> feedback = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player, ServerLevel level, int permissionLevel) {
        this.player = player;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored, and the text is just kept in the feedback list.
        // Minecraft's source also passes it on to operators when that flag is set.
        feedback.add(message.get().getString());
    }

    public void sendFailure(Component message) {
        failures.add(message.getString());
    }

    public List<String> getFeedback() {
        return feedback;
    }

    public List<String> getFailures() {
        return failures;
    }
}
