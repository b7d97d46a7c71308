package com.albelix.mixin.client;

import com.albelix.client.ClientApState;

import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Ersetzt die hart codierte 10 bei der Anzeige von Hunger und Luft durch die Werte aus
 * {@link ClientApState}.
 */
@Mixin(Hud.class)
public abstract class HudMixin {

    // extractFood: Anzahl der Hungerkeulen.
    @ModifyConstant(method = "extractFood", constant = @Constant(intValue = 10))
    private int albelix$foodIcons(int vanilla) {
        // Every int 10 in extractFood is replaced, because no ordinal is given.
        return ClientApState.maxFoodIcons();
    }

    // extractAirBubbles: alle vier Vorkommen der Blasenanzahl.
    @ModifyConstant(method = "extractAirBubbles",
            require = 4,
            constant = {
                    @Constant(intValue = 10, ordinal = 0),
                    @Constant(intValue = 10, ordinal = 1),
                    @Constant(intValue = 10, ordinal = 2),
                    @Constant(intValue = 10, ordinal = 3),
            })
    private int albelix$airBubbles(int vanilla) {
        return ClientApState.maxBubbles();
    }

    // getCurrentAirSupplyBubble: Skalierung der Luft auf die Blasenanzahl.
    @ModifyConstant(method = "getCurrentAirSupplyBubble", constant = @Constant(intValue = 10))
    private static int albelix$bubbleScale(int vanilla) {
        // Must stay static like its target and return the same count as albelix$airBubbles, so air
        // is scaled onto the bubbles actually drawn.
        return ClientApState.maxBubbles();
    }
}
