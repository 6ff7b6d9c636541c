/*
 * Swaps the sun texture and halves the sun's size during sky rendering while
 * SunEventHandler.isThunderSun is set and the FLARE config option is on. Both injections check the
 * same two flags, so the texture and the size always change together.
 */
package com.tellalia.goodworker.mixin;

import com.tellalia.goodworker.Config;
import com.tellalia.goodworker.handler.SunEventHandler;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.resources.ResourceLocation;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {

    private static final ResourceLocation NORMAL_SUN =
            ResourceLocation.parse("textures/environment/sun.png");

    private static final ResourceLocation THUNDER_SUN =
            ResourceLocation.fromNamespaceAndPath("goodworker", "textures/environment/thunder_sun.png");

    // 重定向对 SUN_LOCATION 字段的读取，以替换太阳纹理
    @Redirect(
            method = "renderSky",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/client/renderer/LevelRenderer;SUN_LOCATION:Lnet/minecraft/resources/ResourceLocation;",
                    opcode = Opcodes.GETSTATIC
            )
    )
    private ResourceLocation getSunLocation() {
        // 只有在雷霆太阳状态且配置开启耀斑时才使用特殊太阳
        if (SunEventHandler.isThunderSun && Config.FLARE.get()) {
            // Every read of SUN_LOCATION inside renderSky is redirected here, so this replaces
            // each use of the constant in that method.
            return THUNDER_SUN;
        }
        // The path has no namespace, so ResourceLocation.parse resolves it in the default
        // minecraft namespace.
        return NORMAL_SUN;
    }

    // 修改太阳大小
    @ModifyVariable(
            method = "renderSky",
            at = @At(value = "STORE", ordinal = 0),
            name = "f12"
    )
    private float modifySunSize(float original) {
        if (SunEventHandler.isThunderSun && Config.FLARE.get()) {
            // Applies to the first store into local f12 only; for example, a stored 20.0 becomes
            // 10.0.
            return original * 0.5F; // 减小太阳尺寸
        }
        return original;
    }
}
