// Plain stand-in for Minecraft's ResourceManager: lists data files under a folder, later packs first.
package net.minecraft.server.packs.resources;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** The text of each data/<namespace>/<directory>/**.json file, keyed by namespace:directory/path.json. */
    Map<ResourceLocation, String> listResources(String directory);
}
