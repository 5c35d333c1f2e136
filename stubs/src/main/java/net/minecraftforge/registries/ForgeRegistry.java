// Plain stand-in for Forge's registry: entries by id; an unknown id gives the default entry, if any.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();
    private final Supplier<V> defaultValue;

    public ForgeRegistry(ResourceKey<Registry<V>> key, Supplier<V> defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public <T extends V> T register(ResourceLocation id, T value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        ids.put(value, id);
        return value;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public V getValue(ResourceLocation id) {
        V value = byId.get(id);
        return value != null ? value : defaultValue.get();
    }

    @Override
    public ResourceLocation getKey(V value) {
        // An unregistered value gives null here, while Forge's defaulted registries, such as
        // items, return their default id.
        return ids.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public Collection<V> getValues() {
        return byId.values();
    }
}
