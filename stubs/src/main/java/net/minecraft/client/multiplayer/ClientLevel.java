// Stand-in for Minecraft's ClientLevel: a client-side Level sharing the server level's storage.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, Level shareStorageWith) { super(dimension, true, shareStorageWith); }
}
