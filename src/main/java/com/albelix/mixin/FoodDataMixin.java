package com.albelix.mixin;

import com.albelix.ap.ApMaxFoodHolder;
import com.albelix.ap.UpgradeType;

import net.minecraft.util.Mth;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Caps the food level at a per-player ceiling and scales vanilla's hunger thresholds to it.
 * <p>Vanilla {@link FoodData} uses a fixed 0..20 scale. The player's ceiling is stored through
 * {@link ApMaxFoodHolder}, and each hard-coded threshold is redirected to it:
 * <ul>
 *   <li>eating cannot raise food above the ceiling;</li>
 *   <li>the "full" and "needs food" checks use the ceiling instead of 20;</li>
 *   <li>the regeneration threshold becomes 90% of the ceiling (vanilla 18 of 20);</li>
 *   <li>the sprint threshold becomes 30% of the ceiling (vanilla 6 of 20).</li>
 * </ul>
 */
@Mixin(FoodData.class)
public abstract class FoodDataMixin implements ApMaxFoodHolder {

    /** Current food ceiling. Default 20 = vanilla. */
    @Unique
    private int albelix$maxFood = UpgradeType.VANILLA_MAX_FOOD;

    @Override
    public int albelix$getMaxFood() {
        return albelix$maxFood;
    }

    @Override
    public void albelix$setMaxFood(int max) {
        // The ceiling stays within 2..20. For example, 30 is stored as 20 and 0 as 2, which keeps
        // the scaled thresholds below positive.
        albelix$maxFood = Mth.clamp(max, 2, UpgradeType.VANILLA_MAX_FOOD);
    }

    // --- Food cannot be raised above the ceiling by eating. ---
    @ModifyConstant(method = "add(IF)V", constant = @Constant(intValue = 20))
    private int albelix$capOnEat(int original) {
        // Every int 20 in add is replaced, so food from eating stops at the ceiling rather than at
        // 20.
        return albelix$maxFood;
    }

    // --- Full-food threshold in tick (vanilla 20). ---
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 20))
    private int albelix$fullThreshold(int original) {
        // This replaces every int 20 constant inside tick with the ceiling.
        return albelix$maxFood;
    }

    // --- Regeneration threshold (vanilla 18, 90% of 20). ---
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 18))
    private int albelix$regenThreshold(int original) {
        // 90% of the ceiling, rounded up. A ceiling of 12 gives ceil(10.8) = 11.
        return Math.max(1, Mth.ceil(albelix$maxFood * 0.9F));
    }

    // --- "Needs food" check (vanilla 20). ---
    @ModifyConstant(method = "needsFood()Z", constant = @Constant(intValue = 20))
    private int albelix$needsFoodThreshold(int original) {
        // With a lowered ceiling, a player at the ceiling no longer counts as needing food.
        return albelix$maxFood;
    }

    // Sprint threshold kept at 30% of the ceiling (vanilla 6 of 20).
    @ModifyConstant(method = "hasEnoughFood()Z", constant = @Constant(floatValue = 6.0F))
    private float albelix$sprintThreshold(float original) {
        // Left unrounded. A ceiling of 12 gives a threshold of 3.6.
        return albelix$maxFood * 0.3f;
    }
}
