// Plain stand-in for Minecraft's PreparableReloadListener: told to reload from the resources.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
