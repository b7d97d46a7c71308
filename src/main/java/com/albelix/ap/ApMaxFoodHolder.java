package com.albelix.ap;

/** Wird per Mixin auf {@link net.minecraft.world.food.FoodData} aufgebracht. */
public interface ApMaxFoodHolder {
	/**
	 * The value is written by ApManager.applyMaxFood from UpgradeType.maxFood, which ranges from 6
	 * to 20.
	 */
	int albelix$getMaxFood();

	void albelix$setMaxFood(int maxFood);
}
