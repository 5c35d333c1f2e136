// Plain stand-in for Minecraft's FormattedText: text that resolves to a string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
