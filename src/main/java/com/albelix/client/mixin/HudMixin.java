package com.albelix.client.mixin;

import com.albelix.client.ClientApState;

import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Widens the vanilla HUD rows to the player's upgraded maxima by rewriting the literal {@code 10} that
 * vanilla's food and air renderers use as the icon count.
 */
@Mixin(Hud.class)
public abstract class HudMixin {

    /** Food row: number of food icons. */
    @ModifyConstant(method = "extractFood", constant = @Constant(intValue = 10), require = 1)
    private int albelix$foodIcons(int original) {
        // Every literal 10 in extractFood is replaced. require = 1 fails the mixin if none is
        // found.
        return ClientApState.maxFoodIcons();
    }

    /** Air row: number of bubbles. */
    @ModifyConstant(method = "extractAirBubbles", constant = @Constant(intValue = 10), require = 4)
    private int albelix$airBubbles(int original) {
        // All four 10s in extractAirBubbles must be matched, or the mixin fails to apply.
        return ClientApState.maxBubbles();
    }

    /** Scales the current-bubble computation to the upgraded bubble count. */
    @ModifyConstant(method = "getCurrentAirSupplyBubble", constant = @Constant(intValue = 10), require = 1)
    private static int albelix$bubbleScale(int original) {
        // This must equal the bubble count drawn, so the current-bubble index lines up with the
        // widened row.
        return ClientApState.maxBubbles();
    }
}
