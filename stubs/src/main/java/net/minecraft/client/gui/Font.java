// Plain stand-in for Minecraft's Font: every character 6 wide; it records what it draws.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import org.joml.Matrix4f;

public class Font {
    private final List<Drawn> drawn = new ArrayList<>();

    public int m_92852_(FormattedText text) {
        return text.getString().length() * 6;
    }

    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f pose,
                          MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        drawn.add(new Drawn(text.getString(), x, y, color, backgroundColor, new Matrix4f(pose)));
        return (int) x + m_92852_(text);
    }

    public List<Drawn> getDrawn() {
        return drawn;
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }

    /** One piece of text drawn: what, where, in which colour, on which background, under which transform. */
    public record Drawn(String text, float x, float y, int color, int backgroundColor, Matrix4f pose) {
    }
}
