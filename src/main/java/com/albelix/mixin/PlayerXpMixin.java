package com.albelix.mixin;

import com.albelix.ap.ApManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Scales experience points given to server players by their XP factor.
 */
@Mixin(Player.class)
public abstract class PlayerXpMixin {

    @ModifyVariable(method = "giveExperiencePoints", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int albelix$throttleXp(int amount) {
        // Zero and negative amounts are never scaled.
        if (amount <= 0) {
            return amount;
        }
        // Only server players are scaled. Client-side Player instances get the amount unchanged.
        if ((Object) this instanceof ServerPlayer player) {
            float factor = ApManager.xpFactorOf(player);
            // A factor of 1 or more leaves the amount as is, so this hook can only reduce XP.
            if (factor >= 1.0F) {
                return amount;
            }
            return scale(amount, factor);
        }
        return amount;
    }

    /**
     * Multiplies {@code amount} by {@code factor}, rounding the fraction up at random so the
     * mean matches the exact product, as the points must be an integer.
     */
    private static int scale(int amount, float factor) {
        // For example, 5 points at factor 0.5 is exactly 2.5, which returns 2 or 3 with equal
        // odds.
        float exact = amount * factor;
        int floor = (int) exact;
        float remainder = exact - floor;
        if (remainder > 0 && Math.random() < remainder) {
            floor++;
        }
        return floor;
    }
}
