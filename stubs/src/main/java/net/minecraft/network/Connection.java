// Plain stand-in for Minecraft's Connection: where a server player's packets go (its client).
package net.minecraft.network;

public interface Connection {
    void send(Object packet);
}
