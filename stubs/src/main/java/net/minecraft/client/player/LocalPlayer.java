// Stand-in for Minecraft's LocalPlayer: the client's player, built by standin.Game with the server player's inventory lists.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, Player shareInventoryWith) { super(level, shareInventoryWith); }
}
