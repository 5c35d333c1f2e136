/*
 * Reads each JSON file under the lh_mob_custom_level data directory and keeps its root object in a
 * static map keyed by the file's ResourceLocation string. A load clears the map before refilling
 * it, so entries for files that no longer exist vanish. A root that is not an object throws from
 * getAsJsonObject.
 */
package dev.fenlelor.lhmobdifficultyincrease.data.reloader;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class MobCustomLevelReloadListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().create();
    public static final Map<String, JsonObject> MOB_CUSTOM_LEVEL_DATA_MAP = Maps.newHashMap();

    public MobCustomLevelReloadListener() {
        super(GSON, "lh_mob_custom_level");
    }

    protected void apply(Map<ResourceLocation, JsonElement> obj, ResourceManager resourceManager, ProfilerFiller profilerFiller) {
        MOB_CUSTOM_LEVEL_DATA_MAP.clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : obj.entrySet()) {

            // ResourceLocation.toString keeps the namespace, so a file located at example:zombie
            // is stored under the key "example:zombie".
            String key = entry.getKey().toString();
            JsonElement jsonElement = entry.getValue();
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // Each key comes from a distinct entry of the input map, so within one load no entry
            // overwrites another.
            MOB_CUSTOM_LEVEL_DATA_MAP.put(key, jsonObject);
        }
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> o, ResourceManager manager, ProfilerFiller filler) {
        // Forwards unchanged to apply, which holds the loading logic.
        apply(o, manager, filler);
    }
}
