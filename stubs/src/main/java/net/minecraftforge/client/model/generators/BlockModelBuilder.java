// Stand-in for Forge's BlockModelBuilder: a generated model with a parent and an optional root transform.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.TransformationHelper.TransformOrigin;

public class BlockModelBuilder extends ModelFile {
    private final ModelFile parent;
    private RootTransformsBuilder rootTransforms;

    public BlockModelBuilder(ResourceLocation location, ModelFile parent) {
        super(location);
        this.parent = parent;
    }

    public RootTransformsBuilder rootTransforms() {
        if (rootTransforms == null) rootTransforms = new RootTransformsBuilder();
        return rootTransforms;
    }

    /**
     * Writes only the parent and the root transform in this stub, while Forge's model builder also
     * writes textures, elements, display transforms and the model's other fields.
     */
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("parent", parent.getLocation().toString());
        if (rootTransforms != null) o.add("transform", rootTransforms.json);
        return o;
    }

    public class RootTransformsBuilder {
        private final JsonObject json = new JsonObject();

        public RootTransformsBuilder origin(TransformOrigin origin) {
            json.addProperty("origin", origin.serializedName);
            return this;
        }

        public RootTransformsBuilder rotation(float x, float y, float z, boolean isDegrees) {
            JsonObject r = new JsonObject();
            r.addProperty("x", isDegrees ? x : Math.toDegrees(x));
            r.addProperty("y", isDegrees ? y : Math.toDegrees(y));
            r.addProperty("z", isDegrees ? z : Math.toDegrees(z));
            json.add("rotation", r);
            return this;
        }

        public BlockModelBuilder end() {
            return BlockModelBuilder.this;
        }
    }
}
