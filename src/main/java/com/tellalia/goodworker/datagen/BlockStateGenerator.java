/*
 * Maps every block state of each doll block to one of the pre-rotated models written by
 * BlockModelGenerator. registerStatesAndModels keeps only DollBlock instances, and
 * generateDollVariants reads an integer property from each state to choose the model
 * doll/<key>/dool_<value>.
 */
package com.tellalia.goodworker.datagen;

import com.tellalia.goodworker.block.DollBlock;
import com.tellalia.goodworker.block.RegistryBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

@SuppressWarnings("null")
public class BlockStateGenerator extends BlockStateProvider {
    public BlockStateGenerator(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "goodworker", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        RegistryBlocks.BLOCKS.getEntries().forEach(block -> {
            if (block.get() instanceof DollBlock dollBlock) {
                generateDollVariants(dollBlock);
            }
        });
    }

    private void generateDollVariants(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        // A block without a registry key gets no blockstate, since no model path can be built for
        // it.
        if (key == null) return;

        getVariantBuilder(block).forAllStates(state -> {
            // This value picks the model suffix, so a state holding 3 uses dool_3; the path format
            // must match BlockModelGenerator's exactly or the state points at a model that was
            // never written.
            int rotation = state.m_61143_(BlockStateProperties.f_61390_);

            // The model is referenced by location rather than generated here.
            ModelFile model = models().getExistingFile(
                modLoc("doll/%s/dool_%d".formatted(key.m_135815_(), rotation))
            );

            return ConfiguredModel.builder()
                .modelFile(model)
                .build();
        });
    }
}
