// Plain stand-in for Minecraft's Options: the text background option.
package net.minecraft.client;

public class Options {
    public boolean backgroundForChatOnly = true;
    public float textBackgroundOpacity = 0.5F;

    public float m_92141_(float defaultOpacity) {
        return backgroundForChatOnly ? defaultOpacity : textBackgroundOpacity;
    }
}
