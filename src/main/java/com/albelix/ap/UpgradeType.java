package com.albelix.ap;

/**
 * Die einlösbaren Upgrade-Kategorien mit ihren Stufenkosten und den
 * Formeln für die jeweiligen Effekte.
 */
public enum UpgradeType {

	// Kosten je Stufe (Index = aktuelle Stufe)
	HEALTH("health", new int[]{2, 2, 2, 4, 6, 8, 12, 14, 16, 16, 18, 18, 20, 20}),
	/**
	 * Costs are indexed by the current level, and maxLevel is the array length. All four arrays
	 * total 158 + 79 + 57 + 40 = 334, equal to ApRegistry.totalObtainablePoints().
	 */
	HUNGER("hunger", new int[]{1, 1, 1, 2, 3, 4, 6, 7, 8, 8, 9, 9, 10, 10}),
	AIR("air", new int[]{2, 2, 5, 6, 13, 14, 15}),
	XP("xp", new int[]{2, 8, 12, 18});

	// ---------- Basiswerte des Upgrades/Verbesserung -------------------------------

	public static final double BASE_HEARTS = 3.0;
	public static final double HEALTH_PER_LEVEL = 1.0;

	public static final int BASE_FOOD = 6;
	public static final int FOOD_PER_LEVEL = 1;
	public static final int VANILLA_MAX_FOOD = 20;

	/** Atmung-Stufe 0: fester Grundwert. */
	public static final int BASE_BUBBLES = 3;
	public static final int VANILLA_MAX_BUBBLES = 10;
	/** Luft-Ticks pro Blase. */
	public static final int TICKS_PER_BUBBLE = 30;

	public static final float BASE_XP_FACTOR = 0.2f;
	public static final float XP_FACTOR_PER_LEVEL = 0.2f;

	private final String id;
	private final int[] costs;

	UpgradeType(String id, int[] costs) {
		this.id = id;
		this.costs = costs;
	}

	public String id() {
		return id;
	}

	/** Höchste Stufe, entspricht der Anzahl der Kosteneinträge. */
	public int maxLevel() {
		return costs.length;
	}

	/** Kosten für den Schritt von {@code currentLevel} zur nächsten Stufe (0-basiert), sonst -1. */
	public int costFor(int currentLevel) {
		if (currentLevel < 0 || currentLevel >= costs.length) return -1;
		return costs[currentLevel];
	}

	/** Summe der Kosten aller Stufen. */
	public int totalCost() {
		int sum = 0;
		for (int c : costs) sum += c;
		return sum;
	}

	// ---------- Lokalisierung --------------------------------

	public String translationKey() {
		return "albelix.upgrade." + id;
	}

	public String descriptionKey() {
		return "albelix.upgrade." + id + ".desc";
	}

	// ---------- Kern Effektumrechnungen -------------

	/** Abweichung der maximalen Gesundheit vom vanilla Wert 20. */
	public static double healthModifier(int healthLevel, int purpleHearts) {
		// Health level 0 with no purple gives 3 hearts = 6 health, a modifier of -14.
		final double hearts = BASE_HEARTS + healthLevel * 0.5 + purpleHearts;
		return hearts * 2.0 - 20.0;
	}

	/** Maximale Herzen: Grundwert plus ein halbes Herz pro Lebensstufe plus lila Boni. */
	public static double maxHearts(int healthLevel, int purpleHearts) {
		// Health level 14 with no purple gives 3 + 7 = 10 hearts, the vanilla 20 health.
		return BASE_HEARTS + healthLevel * 0.5 + purpleHearts;
	}

	/** Maximalwert an Hunger-Punkten. */
	public static int maxFood(int hungerLevel) {
		// Hunger level 14 reaches 6 + 14 = 20, so the cap is not hit within maxLevel.
		return Math.min(VANILLA_MAX_FOOD, BASE_FOOD + hungerLevel * FOOD_PER_LEVEL);
	}

	/** Maximaler Luftvorrat in Ticks. */
	public static int maxAirTicks(int airLevel) {
		return maxBubbles(airLevel) * TICKS_PER_BUBBLE;
	}

	public static int maxBubbles(int airLevel) {
		// AIR level 7 gives 3 + 7 = 10 bubbles, which is 300 ticks.
		return Math.min(VANILLA_MAX_BUBBLES, BASE_BUBBLES + airLevel);
	}

	/** Anteil der erhaltenen Erfahrung, höchstens 1. */
	public static float xpFactor(int xpLevel) {
		// The factor reaches 1.0 at XP level 4, which is maxLevel.
		return Math.min(1.0f, BASE_XP_FACTOR + xpLevel * XP_FACTOR_PER_LEVEL);
	}
}
