/*
 * Builds a static list of strings from the arrays in the lh_mob/whitelist data files, following
 * the same clear-then-append pattern as the all_whitelist loader but with a separate directory and
 * list. Duplicates are kept, order follows the map's iteration, and a root that is not an array
 * throws.
 */
package dev.fenlelor.lhmobdifficultyincrease.data.reloader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class MobWhitelistReloadListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Mutated in place, never reassigned; empty until apply runs.
     */
    public static final List<String> MOB_WHITELIST = new ArrayList<>();

    public MobWhitelistReloadListener() {
        super(GSON, "lh_mob/whitelist");
    }

    protected void apply(Map<ResourceLocation, JsonElement> obj, ResourceManager resourceManager, ProfilerFiller profilerFiller) {
        MOB_WHITELIST.clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : obj.entrySet()) {
            JsonElement jsonElement = entry.getValue();
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (JsonElement element : jsonArray) {
                // getAsString is used on each element, so an element that is an object or array
                // throws.
                MOB_WHITELIST.add(element.getAsString());
            }
        }
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> o, ResourceManager manager, ProfilerFiller filler) {
        // Passes the arguments through to apply unchanged.
        apply(o, manager, filler);
    }
}
