// Stand-in for Forge's BlockStateProvider: collects blockstates in registerStatesAndModels and writes assets/<ns>/blockstates/<block>.json.
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final Map<Block, VariantBlockStateBuilder> registeredBlocks = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {}
        };
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return blockModels;
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return registeredBlocks.computeIfAbsent(block, VariantBlockStateBuilder::new);
    }

    @Override
    public void run() throws IOException {
        registeredBlocks.clear();
        blockModels.generatedModels.clear();
        registerStatesAndModels();
        for (Map.Entry<Block, VariantBlockStateBuilder> e : registeredBlocks.entrySet()) {
            ResourceLocation key = ForgeRegistries.BLOCKS.getKey(e.getKey());
            DataProvider.save(e.getValue().toJson(), output.getOutputFolder().resolve("assets/" + key.m_135827_() + "/blockstates/" + key.m_135815_() + ".json"));
        }
        // Only block models are saved here, while Forge's BlockStateProvider also writes the item
        // models registered through its item model provider.
        blockModels.save();
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }
}
