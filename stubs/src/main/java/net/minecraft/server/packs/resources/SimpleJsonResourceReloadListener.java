// Plain stand-in for Minecraft's SimpleJsonResourceReloadListener: parses every JSON file under its folder, keyed by namespace:path without the folder and the ".json".
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> map = new HashMap<>();
        resourceManager.listResources(directory).forEach((file, text) -> {
            String path = file.getPath();
            ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring(directory.length() + 1, path.length() - ".json".length()));
            // A file that fails to parse throws and ends the whole reload; Minecraft logs it and
            // skips that file.
            map.put(id, gson.fromJson(text, JsonElement.class));
        });
        return map;
    }
}
