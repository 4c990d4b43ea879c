// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public T register(String id, T value) {
        ResourceLocation location = ResourceLocation.parse(id);
        byId.put(location, value);
        ids.put(value, location);
        return value;
    }

    public ResourceLocation m_7981_(T value) {
        return ids.get(value);
    }

    public T m_7745_(ResourceLocation id) {
        // An unknown id gives null here, while the game's item registry gives air.
        return byId.get(id);
    }
}
