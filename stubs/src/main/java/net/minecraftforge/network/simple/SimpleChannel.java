// Plain stand-in for Forge's SimpleChannel: encodes a message into a buffer and sends it over each target player's connection; the receiving side decodes and handles it.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Integer> indexByType = new HashMap<>();
    private final Map<Integer, MessageType<?>> types = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
        indexByType.put(messageType, index);
        types.put(index, new MessageType<>(encoder, decoder, consumer));
    }

    @SuppressWarnings("unchecked")
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        int index = indexByType.get(message.getClass());
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            ((MessageType<MSG>) types.get(index)).encoder().accept(message, buf);
            if (player.connection != null) player.connection.send(new Payload(this, index, buf));
        }
    }

    /** Decodes and handles a message that arrived on the client. */
    public void receive(int index, FriendlyByteBuf buf) {
        types.get(index).handle(buf, new NetworkEvent.Context(null));
    }

    public ResourceLocation getName() {
        return name;
    }

    /** A message as it travels: the channel, its index and its bytes. */
    public record Payload(SimpleChannel channel, int index, FriendlyByteBuf buf) {
    }

    private record MessageType<MSG>(BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                    BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
        void handle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            consumer.accept(decoder.apply(buf), () -> context);
        }
    }
}
