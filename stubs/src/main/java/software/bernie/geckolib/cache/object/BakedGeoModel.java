// Stand-in for GeckoLib's BakedGeoModel: a geo model read from its JSON, with its bone names.
package software.bernie.geckolib.cache.object;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class BakedGeoModel {
    public final ResourceLocation location;
    public final List<String> bones = new ArrayList<>();

    public BakedGeoModel(ResourceLocation location, JsonObject json) {
        this.location = location;
        for (JsonElement geo : json.getAsJsonArray("minecraft:geometry"))
            for (JsonElement bone : geo.getAsJsonObject().getAsJsonArray("bones"))
                bones.add(bone.getAsJsonObject().get("name").getAsString());
    }
}
