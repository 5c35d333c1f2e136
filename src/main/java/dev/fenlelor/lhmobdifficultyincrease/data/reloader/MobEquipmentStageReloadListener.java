/*
 * Merges the arrays of every JSON file under lh_mob/default_equipment_stage into a single static
 * JsonArray. The static array is final and emptied in place on each load, so one reference serves
 * every reload.
 */
package dev.fenlelor.lhmobdifficultyincrease.data.reloader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class MobEquipmentStageReloadListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * The instance is never replaced; apply only empties and appends, so its contents are valid
     * only after a load.
     */
    public static final JsonArray MOB_EQUIPMENT_STAGE = new JsonArray();

    public MobEquipmentStageReloadListener() {
        super(GSON, "lh_mob/default_equipment_stage");
    }

    protected void apply(Map<ResourceLocation, JsonElement> obj, ResourceManager resourceManager, ProfilerFiller profilerFiller) {
        // Cleared first so a reload drops removed files, then each file's elements are appended
        // in the map's iteration order. A file that is not an array throws.
        MOB_EQUIPMENT_STAGE.asList().clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : obj.entrySet()) {
            JsonElement jsonElement = entry.getValue();
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            // addAll adds the elements, not the array, so files [a, b] and [c] produce the flat
            // list [a, b, c] rather than nested arrays.
            MOB_EQUIPMENT_STAGE.addAll(jsonArray);
        }
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> o, ResourceManager manager, ProfilerFiller filler) {
        // Passes the arguments through to apply unchanged.
        apply(o, manager, filler);
    }
}
