package net.minecraft.world.food;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's FoodData on vanilla's 0..20 scale, with vanilla's literals. */
public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;
	private int tickTimer;

	public void add(int food, float saturation) {
		foodLevel = Mth.clamp(food + foodLevel, 0, 20);
		saturationLevel = Mth.clamp(saturation + saturationLevel, 0.0F, (float) foodLevel);
	}

	/** Regenerates health when full (fast, from saturation) or at 18 and above (slow); starves at 0. */
	public void tick(Player player) {
		if (saturationLevel > 0.0F && player.isHurt() && foodLevel >= 20) {
			if (++tickTimer >= 10) {
				float amount = Math.min(saturationLevel, 6.0F);
				player.heal(amount / 6.0F);
				// Minecraft adds this amount as exhaustion instead of taking it from saturation
				// directly.
				saturationLevel -= amount;
				tickTimer = 0;
			}
		} else if (foodLevel >= 18 && player.isHurt()) {
			if (++tickTimer >= 80) {
				player.heal(1.0F);
				tickTimer = 0;
			}
		} else if (foodLevel <= 0) {
			if (++tickTimer >= 80) {
				// Starvation ignores difficulty here; Minecraft stops at 10 health on Easy and 1
				// on Normal.
				player.hurt(1.0F);
				tickTimer = 0;
			}
		} else {
			tickTimer = 0;
		}
	}

	public boolean needsFood() {
		return foodLevel < 20;
	}

	public boolean hasEnoughFood() {
		return (float) foodLevel > 6.0F;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getSaturationLevel() {
		return saturationLevel;
	}

	public void setSaturation(float saturationLevel) {
		this.saturationLevel = saturationLevel;
	}
}
