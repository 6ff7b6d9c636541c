// Stand-in for Forge's BlockModelProvider: collects models in registerModels and writes assets/<ns>/models/<path>.json.
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class BlockModelProvider implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, BlockModelBuilder> generatedModels = new LinkedHashMap<>();

    public BlockModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    public ModelFile getExistingFile(ResourceLocation loc) {
        if (!existingFileHelper.exists(loc, "models")) throw new IllegalStateException("Model at " + loc + " does not exist");
        return new ModelFile(loc);
    }

    public BlockModelBuilder withExistingParent(String name, ResourceLocation parent) {
        // Uses the name as given, unlike Forge, which puts a path without a slash under the block
        // folder.
        ResourceLocation loc = name.contains(":") ? new ResourceLocation(name) : modLoc(name);
        BlockModelBuilder builder = new BlockModelBuilder(loc, getExistingFile(parent));
        // A repeated name replaces the earlier builder, unlike Forge, whose getBuilder returns the
        // existing one.
        generatedModels.put(loc, builder);
        existingFileHelper.trackGenerated(loc, "models");
        return builder;
    }

    @Override
    public void run() throws IOException {
        generatedModels.clear();
        registerModels();
        save();
    }

    void save() throws IOException {
        for (BlockModelBuilder b : generatedModels.values()) {
            ResourceLocation loc = b.getLocation();
            DataProvider.save(b.toJson(), output.getOutputFolder().resolve("assets/" + loc.m_135827_() + "/models/" + loc.m_135815_() + ".json"));
        }
    }

    @Override
    public String getName() {
        return "Block Models: " + modid;
    }
}
