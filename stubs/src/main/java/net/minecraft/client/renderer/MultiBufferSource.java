// Plain stand-in for Minecraft's MultiBufferSource: where vertices would go; nothing is drawn to a screen here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
