// Stand-in for Minecraft's Camera: only passed to the sky pass.
package net.minecraft.client;

public class Camera {
}
