// Stand-in for Minecraft's Connection: a player's network link (packets are delivered in-process).
package net.minecraft.network;

public class Connection {}
