/*
 * Keeps a static map from each file's ResourceLocation string to that file's root array, loaded
 * from the lh_mob_entities_equipment data directory. Unlike the whitelist listeners, the array is
 * stored whole rather than flattened, so each file stays a separate entry. The map is cleared on
 * every load, and a root that is not an array throws.
 */
package dev.fenlelor.lhmobdifficultyincrease.data.reloader;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class MobEntitiesEquipmentReloadListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Rebuilt in place on each load, so holders of this reference always read the current data.
     */
    public static final Map<String, JsonArray> MOB_ENTITIES_EQUIPMENT = Maps.newHashMap();

    public MobEntitiesEquipmentReloadListener() {
        super(GSON, "lh_mob_entities_equipment");
    }

    protected void apply(Map<ResourceLocation, JsonElement> obj, ResourceManager resourceManager, ProfilerFiller profilerFiller) {
        MOB_ENTITIES_EQUIPMENT.clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : obj.entrySet()) {

            // The string form is namespace:path, e.g. "example:zombie", so two namespaces with the
            // same path give two entries.
            String key = entry.getKey().toString();
            JsonElement jsonElement = entry.getValue();
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            // The stored JsonArray is the parsed instance itself, so changes made to it by a
            // reader affect the stored data.
            MOB_ENTITIES_EQUIPMENT.put(key, jsonArray);
        }
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> o, ResourceManager manager, ProfilerFiller filler) {
        // Passes the arguments through to apply unchanged.
        apply(o, manager, filler);
    }
}
