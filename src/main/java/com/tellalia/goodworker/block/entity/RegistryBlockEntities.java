/*
 * Declares the goodworker block entity registry and registers the template_chest type, which
 * creates TemplateChestEntity instances for the template chest block.
 */
package com.tellalia.goodworker.block.entity;

import com.tellalia.goodworker.block.RegistryBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = 
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "goodworker");

    /**
     * The supplier runs when the deferred register fires, so the template chest block must already
     * be registered by then; TemplateChestEntity's constructor in turn calls TEMPLATE_CHEST.get().
     */
    public static final RegistryObject<BlockEntityType<TemplateChestEntity>> TEMPLATE_CHEST = 
        BLOCK_ENTITIES.register("template_chest", () -> 
            BlockEntityType.Builder.m_155273_(TemplateChestEntity::new, 
                RegistryBlocks.TEMPLATE_CHEST.get()).m_58966_(null));
}
