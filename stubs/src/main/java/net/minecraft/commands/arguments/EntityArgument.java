// Plain stand-in for Minecraft's EntityArgument for players: a name, @a, @s or @p.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        String token = reader.readUnquotedString();
        // Only @a, @s and @p pass, and bracketed options make the token unknown; Minecraft also
        // accepts @r and selector options.
        if (token.startsWith("@") && !List.of("@a", "@s", "@p").contains(token)) {
            throw new CommandSyntaxException("Unknown selector type '" + token + "'");
        }
        return new Selector(token);
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, Selector.class).findPlayers(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    /** The players a parsed selector stands for, found when the command runs. */
    public record Selector(String token) {
        List<ServerPlayer> findPlayers(CommandSourceStack source) {
            List<ServerPlayer> all = source.getLevel().m_6907_().stream().map(p -> (ServerPlayer) p).toList();
            ServerPlayer self = source.m_230896_();
            return switch (token) {
                case "@a" -> all;
                case "@s" -> self == null ? List.of() : List.of(self);
                // @p gives the source player, or else the first player in the level's list, rather
                // than the nearest player as in Minecraft.
                case "@p" -> self != null ? List.of(self) : all.stream().limit(1).toList();
                default -> all.stream().filter(p -> p.m_6302_().equals(token)).toList();
            };
        }
    }
}
