// Stand-in for Minecraft's ClickType: kinds of slot click.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE }
