/*
 * Resolves GeckoLib model, texture and animation locations in the goodworker namespace from the
 * string returned by the item's getItemId. For handheld_table, the three lookups give
 * geo/handheld_table.geo.json, textures/item/handheld_table.png and
 * animations/handheld_table.animation.json, so each item needs all three files under that id.
 */
package com.tellalia.goodworker.item.model;

import com.tellalia.goodworker.item.HandheldWorkerItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HandheldWorkerItemModel extends GeoModel<HandheldWorkerItem> {

    @Override
    public ResourceLocation getModelResource(HandheldWorkerItem animatable) {
        String itemId = animatable.getItemId();
        return ResourceLocation.fromNamespaceAndPath("goodworker", "geo/" + itemId + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HandheldWorkerItem animatable) {
        String itemId = animatable.getItemId();
        return ResourceLocation.fromNamespaceAndPath("goodworker", "textures/item/" + itemId + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(HandheldWorkerItem animatable) {
        String itemId = animatable.getItemId();
        return ResourceLocation.fromNamespaceAndPath("goodworker", "animations/" + itemId + ".animation.json");
    }
}
