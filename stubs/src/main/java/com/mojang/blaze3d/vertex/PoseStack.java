// Stand-in for Blaze3D's PoseStack: a transform stack, passed through untouched.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
