// Stand-in for Forge's VariantBlockStateBuilder: a blockstate file's "variants", keyed by each state's property=value list.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Function;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {
    private final Block owner;
    private final JsonObject variants = new JsonObject();

    public VariantBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.m_49965_().m_61056_()) {
            // Joins values in the state map's order, unlike Forge, which orders the key's
            // properties by name.
            StringJoiner key = new StringJoiner(",");
            for (Map.Entry<Property<?>, Comparable<?>> e : state.m_61148_().entrySet())
                key.add(e.getKey().m_61708_() + "=" + ((Property) e.getKey()).m_6940_(e.getValue()));
            ConfiguredModel[] models = mapper.apply(state);
            JsonArray array = new JsonArray();
            for (ConfiguredModel m : models) array.add(m.toJson());
            variants.add(key.toString(), models.length == 1 ? array.get(0) : array);
        }
        return this;
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.add("variants", variants);
        return o;
    }
}
