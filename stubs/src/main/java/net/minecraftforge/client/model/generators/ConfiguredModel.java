// Stand-in for Forge's ConfiguredModel: a model chosen for a block state variant.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    public final ModelFile model;

    public ConfiguredModel(ModelFile model) {
        this.model = model;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Writes only the model, unlike Forge, which also writes x, y, uvlock and weight when set.
     */
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("model", model.getLocation().toString());
        return o;
    }

    public static final class Builder {
        private ModelFile modelFile;

        public Builder modelFile(ModelFile modelFile) {
            this.modelFile = modelFile;
            return this;
        }

        public ConfiguredModel[] build() {
            return new ConfiguredModel[] {new ConfiguredModel(modelFile)};
        }
    }
}
