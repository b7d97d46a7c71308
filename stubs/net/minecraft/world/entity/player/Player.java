package net.minecraft.world.entity.player;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Stand-in for Minecraft's Player (and LivingEntity): health, food, air, experience and save data. */
public class Player extends Entity {
	private final AttributeInstance maxHealth = new AttributeInstance(Attributes.MAX_HEALTH);
	private final FoodData foodData = new FoodData();
	private float health = 20.0F;
	public int totalExperience;

	public AttributeInstance getAttribute(Attribute attribute) {
		return attribute == Attributes.MAX_HEALTH ? maxHealth : null;
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Mth.clamp(health, 0.0F, getMaxHealth());
	}

	public float getMaxHealth() {
		return (float) maxHealth.getValue();
	}

	public boolean isHurt() {
		return health > 0.0F && health < getMaxHealth();
	}

	public boolean isDeadOrDying() {
		return health <= 0.0F;
	}

	/**
	 * This heals even at zero health, while Minecraft's heal does nothing unless health is above
	 * zero.
	 */
	public void heal(float amount) {
		setHealth(health + amount);
	}

	public void hurt(float amount) {
		setHealth(health - amount);
	}

	public FoodData getFoodData() {
		return foodData;
	}

	/**
	 * Creative invulnerability is ignored here; in Minecraft it always allows eating.
	 */
	public boolean canEat(boolean canAlwaysEat) {
		return canAlwaysEat || foodData.needsFood();
	}

	/**
	 * Only the total changes here; Minecraft also moves the level and progress.
	 */
	public void giveExperiencePoints(int amount) {
		totalExperience = Math.max(0, totalExperience + amount);
	}

	/** One game tick: air is lost under water (drowning at -20) and regained above it; then food. */
	public void tick() {
		// Air ignores Respiration, Water Breathing and creative mode here, unlike Minecraft.
		if (isUnderWater()) {
			setAirSupply(getAirSupply() - 1);
			if (getAirSupply() == -20) {
				setAirSupply(0);
				hurt(2.0F);
			}
		} else if (getAirSupply() < getMaxAirSupply()) {
			setAirSupply(Math.min(getAirSupply() + 4, getMaxAirSupply()));
		}
		foodData.tick(this);
	}

	public void addAdditionalSaveData(ValueOutput output) {
		output.putFloat("Health", health);
		output.putInt("foodLevel", foodData.getFoodLevel());
		output.putFloat("foodSaturationLevel", foodData.getSaturationLevel());
		output.putInt("Air", getAirSupply());
		output.putInt("XpTotal", totalExperience);
	}

	public void readAdditionalSaveData(ValueInput input) {
		health = input.getFloatOr("Health", health);
		foodData.setFoodLevel(input.getIntOr("foodLevel", 20));
		foodData.setSaturation(input.getFloatOr("foodSaturationLevel", 5.0F));
		setAirSupply(input.getIntOr("Air", 300));
		totalExperience = input.getIntOr("XpTotal", 0);
	}
}
