// Stand-in for Blaze3D's VertexConsumer: a sink for vertices, passed through untouched.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
