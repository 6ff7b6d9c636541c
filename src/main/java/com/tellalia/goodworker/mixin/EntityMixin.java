/*
 * Makes squared distance to a player read as 0.0 whenever that player holds the handheld table in
 * either hand and two of its fields differ, so code measuring its distance treats it as nearby.
 * Two HEAD injections cover the coordinate and the Vec3 overloads of distanceToSqr. Both use one
 * shared check: compare the item in each hand with the registered table item.
 */
package com.tellalia.goodworker.mixin;

import com.tellalia.goodworker.item.RegistryItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class EntityMixin {
    /**
     * Runs before the real method. When the conditions fail, nothing is set, so the original
     * computation runs unchanged.
     */
    @Inject(method = "distanceToSqr(DDD)D", at = @At("HEAD"), cancellable = true)
    private void onDistanceToSqrCoords(double x, double y, double z, CallbackInfoReturnable<Double> cir) {
        if ((Object) this instanceof Player player) {
            // 检查玩家手中是否有便携工作台
            if (isHoldingHandheldTable(player) && player.f_36096_ != player.f_36095_) {
                // Returning zero cancels the real computation, so any squared-distance range test
                // against this player passes while the handheld table is held and a menu is open.
                cir.setReturnValue(0.0);
            }
        }
    }

    @Inject(method = "distanceToSqr(Lnet/minecraft/world/phys/Vec3;)D", at = @At("HEAD"), cancellable = true)
    private void onDistanceToSqrVec(Vec3 vec3, CallbackInfoReturnable<Double> cir) {
        if ((Object) this instanceof Player player) {
            // 检查玩家手中是否有便携工作台
            if (isHoldingHandheldTable(player) && player.f_36096_ != player.f_36095_) {
                // Same zero result as the coordinate overload, so callers get the same answer
                // whichever overload they use.
                cir.setReturnValue(0.0);
            }
        }
    }

    /**
     * 检查玩家是否手持便携工作台
     */
    private boolean isHoldingHandheldTable(Player player) {
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        // Either hand is enough. An empty hand simply yields a different item and fails its
        // comparison.
        return mainHand.m_41720_() == RegistryItems.HANDHELD_TABLE.get() ||
                offHand.m_41720_() == RegistryItems.HANDHELD_TABLE.get();
    }
}
