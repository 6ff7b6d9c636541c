/*
 * Writes one rotated copy of each doll block's model for every rotation step, so that each doll
 * state can use a pre-rotated model. registerModels walks the registered blocks, and doll() takes
 * the parent model from the block's registry key and writes the copies under doll/<key>/dool_<n>.
 */
package com.tellalia.goodworker.datagen;

import com.tellalia.goodworker.block.DollBlock;
import com.tellalia.goodworker.block.RegistryBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraftforge.client.model.generators.BlockModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.util.TransformationHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockModelGenerator extends BlockModelProvider {
    public BlockModelGenerator(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "goodworker", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Only DollBlock instances get models here; every other registered block is skipped.
        RegistryBlocks.BLOCKS.getEntries().forEach(block -> {
            if (block.get() instanceof DollBlock dollBlock) {
                doll(dollBlock);
            }
        });
    }

    private void doll(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        ResourceLocation parent = modLoc("block/%s".formatted(key.m_135815_()));
        // The loop below runs up to and including this value, so it yields one model more than the
        // value itself.
        int state = RotationSegment.m_247348_();

        // 每个旋转段生成一个绕 Y 轴旋转 22.5° 的模型
        for (int i = 0; i <= state; i++) {
            ResourceLocation file = modLoc("doll/%s/dool_%d".formatted(key.m_135815_(), i));

            // Each copy inherits the parent and turns about the block centre, so the doll spins in
            // place; step 4, for example, turns by -90 degrees.
            withExistingParent(file.toString(), parent)
                .rootTransforms()
                .origin(TransformationHelper.TransformOrigin.CENTER)
                .rotation(0, - i * 22.5f, 0, true)
                .end();
        }
    }
}
