// Stand-in for Forge's ForgeRegistry: ids to values in order, with tags read from data/<ns>/tags/<folder>/*.json on the classpath.
package net.minecraftforge.registries;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<T> implements IForgeRegistry<T>, Registry<T> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();
    private final ResourceKey<Registry<T>> key;
    private final String tagFolder;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tagCache = new HashMap<>();
    private ResourceLocation defaultKey;

    public ForgeRegistry(ResourceKey<Registry<T>> key, String tagFolder) {
        this.key = key;
        this.tagFolder = tagFolder;
        BY_KEY.put(key, this);
    }

    public static Collection<ForgeRegistry<?>> all() { return BY_KEY.values(); }

    // A defaulted registry answers an unregistered id with its default entry, as the game's item and block registries do.
    ForgeRegistry<T> defaulted(String id) { defaultKey = new ResourceLocation(id); return this; }

    public synchronized T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value);
        byValue.put(value, id);
        tagCache.clear();
        return value;
    }

    public ResourceKey<Registry<T>> getRegistryKey() { return key; }

    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public T getValue(ResourceLocation id) { T v = byId.get(id); return v != null || defaultKey == null ? v : byId.get(defaultKey); }

    public T m_7745_(ResourceLocation id) { return getValue(id); }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public Collection<T> getValues() { return Collections.unmodifiableCollection(byId.values()); }

    public Holder.Reference<T> holderOf(T value) { return new Holder.Reference<>(this, value); }

    public ITagManager<T> tags() { return tag -> () -> tagValues(tag).stream(); }

    public boolean tagContains(TagKey<T> tag, T value) { return tagValues(tag).contains(value); }

    private synchronized Set<T> tagValues(TagKey<T> tag) {
        Set<T> cached = tagCache.get(tag);
        if (cached == null) {
            Set<T> out = new LinkedHashSet<>();
            for (ResourceLocation id : tagIds(tag.location())) {
                T v = byId.get(id);
                // An id that is not registered is dropped silently here; the game fails to load a
                // tag that is missing a required entry.
                if (v != null) out.add(v);
            }
            cached = Collections.unmodifiableSet(out);
            tagCache.put(tag, cached);
        }
        return cached;
    }

    private Set<ResourceLocation> tagIds(ResourceLocation tag) {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        String file = "data/" + tag.m_135827_() + "/tags/" + tagFolder + "/" + tag.m_135815_() + ".json";
        try {
            for (URL url : Collections.list(ForgeRegistry.class.getClassLoader().getResources(file))) {
                try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // Every value is read as a plain id here, unlike the game: a nested tag
                    // reference (#ns:path) or an object entry with id and required is not
                    // expanded, and replace is ignored, so all matching files on the classpath are
                    // merged.
                    for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values"))
                        ids.add(new ResourceLocation(e.getAsString()));
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return ids;
    }
}
