package com.albelix.mixin;

import com.albelix.ap.ApManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces a player's maximum air supply with the ceiling computed by the manager.
 *
 * @see ApManager#maxAirOf(Player)
 */
@Mixin(Entity.class)
public abstract class EntityMaxAirMixin {

    /**
     * Cancellable at HEAD: setting a return value skips the vanilla body. Non-players never set
     * one and fall through to vanilla.
     */
    @Inject(method = "getMaxAirSupply", at = @At("HEAD"), cancellable = true)
    private void albelix$limitAir(CallbackInfoReturnable<Integer> cir) {
        // Only players are affected; other entities keep the vanilla value.
        if ((Object) this instanceof Player player) {
            cir.setReturnValue(ApManager.maxAirOf(player));
        }
    }
}
