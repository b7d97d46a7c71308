package com.albelix.ap;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

/**
 * Zentrale, server-autoritative Spiellogik: Punktberechnung, Kauf sowie das
 * Übertragen der Upgrade-Effekte auf den Spieler.
 */
public final class ApManager {

	private ApManager() {}

	public static PlayerApData data(Player player) {
		// Throws ClassCastException if the mixin has not added ApDataHolder to this player.
		return ((ApDataHolder) player).albelix$apData();
	}

	/** Übernimmt die übergebenen Upgradedaten in die Daten des Spielers. */
	public static void store(Player player, PlayerApData newData) {
		data(player).copyFrom(newData);
	}

	/** Summe der Punkte aller erreichten nicht-lila Fortschritte. */
	public static int earnedPoints(ServerPlayer player) {
		return sumCompleted(player, false);
	}

	/** Anzahl der erreichten lila Fortschritte (= permanente Lebens-Boni). */
	public static int purpleHearts(ServerPlayer player) {
		return sumCompleted(player, true);
	}

	/**
	 * Only advancements in the minecraft namespace that have a tier count. Purple ones add 1 each
	 * and the rest add their tier points, so one finished RED and two BLUE give 4 + 1 + 1 = 6.
	 */
	private static int sumCompleted(ServerPlayer player, boolean purple) {
		PlayerAdvancements prog = player.getAdvancements();
		int total = 0;
		for (AdvancementHolder advancement : player.level().getServer()
				.getAdvancements().getAllAdvancements()) {
			Identifier id = advancement.id();
			ApTier tier = ApRegistry.tierOf(id.getNamespace(), id.getPath());
			if (tier == null || tier.isSpecial() != purple) continue;
			if (prog.getOrStartProgress(advancement).isDone()) {
				total += purple ? 1 : tier.points();
			}
		}
		return total;
	}

	public static int availablePoints(ServerPlayer player) {
		// Spent points come from the stored levels. This result drops below zero if earned points
		// later fall under what was spent, for example when an advancement is revoked.
		return earnedPoints(player) - data(player).spentPoints();
	}

	/** Versucht ein Upgrade zu kaufen. Gibt zurück, ob es erfolgreich war. */
	public static boolean buy(ServerPlayer player, UpgradeType type) {
		PlayerApData apData = data(player);
		int level = apData.level(type);
		// Rejects a maxed upgrade before asking for its cost. The cost < 0 check guards the same
		// range from the costFor side.
		if (level >= type.maxLevel()) return false;
		int cost = type.costFor(level);
		if (cost < 0) return false;
		if (availablePoints(player) < cost) return false;

		// Points are not deducted separately, because spentPoints is derived from the raised
		// level.
		apData.incrementLevel(type);
		apply(player, apData);
		return true;
	}

	/** Setzt alle Upgrades zurück (Punktestand bleibt erhalten). */
	public static void resetUpgrades(ServerPlayer player) {
		PlayerApData apData = data(player);
		apData.reset();
		apply(player, apData);
	}

	/** Wendet alle gespeicherten Upgrade-Effekte auf den Spieler an. */
	public static void apply(ServerPlayer player) {
		apply(player, data(player));
	}

	public static void apply(ServerPlayer player, PlayerApData apData) {
		// Each step only lowers current health, air, food and saturation to the new caps and never
		// raises them.
		applyMaxHealth(player, apData);
		clampAir(player, apData);
		applyMaxFood(player, apData);
	}

	/**
	 * Setzt die maximalen Hungerpunkte des Spielers über {@link ApMaxFoodHolder}
	 * und kürzt Hunger- und Sättigungswerte, die über der Grenze liegen.
	 */
	public static void applyMaxFood(Player player, PlayerApData apData) {
		int maxFood = UpgradeType.maxFood(apData.level(UpgradeType.HUNGER));
		FoodData food = player.getFoodData();

		// The cap is only stored when FoodData carries the mixin. The clamping below runs in
		// either case.
		if (food instanceof ApMaxFoodHolder holder) {
			holder.albelix$setMaxFood(maxFood);
		}

		if (food.getFoodLevel() > maxFood) {
			food.setFoodLevel(maxFood);
		}
		// Saturation is capped by the same number as food, so hunger level 2 gives 8 for both.
		if (food.getSaturationLevel() > maxFood) {
			food.setSaturation(maxFood);
		}
	}

	/**
	 * Setzt das {@code MAX_HEALTH}-Attribut aus Lebensstufe und lila Boni und
	 * kürzt die aktuelle Gesundheit auf die neue Grenze.
	 */
	private static void applyMaxHealth(ServerPlayer player, PlayerApData apData) {
		int healthLevel = apData.level(UpgradeType.HEALTH);
		int purpleHearts = purpleHearts(player);
		// maxHearts counts hearts and the attribute counts half-hearts. Health level 4 with 1
		// purple gives (3 + 2 + 1) * 2 = 12.
		double maxHealth =
				UpgradeType.maxHearts(healthLevel, purpleHearts) * 2.0;

		AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
		if (attribute == null) return;

		// Writes the base value only when it differs.
		if (attribute.getBaseValue() != maxHealth) {
			attribute.setBaseValue(maxHealth);
		}

		// getMaxHealth is the attribute value, including any other modifiers, not only the base
		// set above.
		if (player.getHealth() > player.getMaxHealth()) {
			player.setHealth(player.getMaxHealth());
		}
	}

	/** Hält den Luftvorrat nie über der aktuellen Grenze. */
	private static void clampAir(ServerPlayer player, PlayerApData apData) {
		int maxAir = UpgradeType.maxAirTicks(apData.level(UpgradeType.AIR));
		// Air is only lowered, never raised. Air level 0 allows 3 * 30 = 90 ticks.
		if (player.getAirSupply() > maxAir) {
			player.setAirSupply(maxAir);
		}
	}

	/** Aktuelle Hunger-Obergrenze des Spielers. */
	public static int maxFoodOf(Player player) {
		return UpgradeType.maxFood(data(player).level(UpgradeType.HUNGER));
	}

	/** Aktuelle Luftvorrats-Grenze des Spielers in Ticks. */
	public static int maxAirOf(Player player) {
		return UpgradeType.maxAirTicks(data(player).level(UpgradeType.AIR));
	}

	public static float xpFactorOf(Player player) {
		// The factor goes from 0.2 at level 0 to 1.0 at XP level 4.
		return UpgradeType.xpFactor(data(player).level(UpgradeType.XP));
	}
}
