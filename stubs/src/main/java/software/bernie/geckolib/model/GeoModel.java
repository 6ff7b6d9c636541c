// Stand-in for GeckoLib's GeoModel: names an animatable's geo, texture and animation resources and reads them from the classpath.
package software.bernie.geckolib.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Reads and parses the geo file from the classpath on every call; GeckoLib looks baked models
     * up in a cache filled on resource reload.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return new BakedGeoModel(location, readJson(location));
    }

    public JsonObject getAnimations(ResourceLocation location) {
        return readJson(location).getAsJsonObject("animations");
    }

    public static String assetPath(ResourceLocation loc) {
        return "assets/" + loc.m_135827_() + "/" + loc.m_135815_();
    }

    public static JsonObject readJson(ResourceLocation loc) {
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(assetPath(loc))) {
            if (in == null) throw new IllegalStateException("Missing GeckoLib resource " + assetPath(loc));
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
