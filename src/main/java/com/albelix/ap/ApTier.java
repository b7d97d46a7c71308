package com.albelix.ap;

/**
 * Der Rang, der einem Fortschritt zugewiesen ist. Er bestimmt den Punktwert
 * sowie die Farbe, in der der Fortschritt dargestellt wird.
 */
public enum ApTier {
	/**
	 * Points per completed advancement. The colours are ARGB with a full alpha of 0xFF.
	 */
	BLUE("blue", 1, 0xFF3D4AFF),
	GREEN("green", 2, 0xFF28FF53),
	YELLOW("yellow", 3, 0xFFFFFC4F),
	RED("red", 4, 0xFFFF2D50),

	/**
	 * Bringt keine Punkte, sondern zählt stattdessen als permanenter
	 * Lebens-Bonus.
	 */
	PURPLE("purple", 0, 0xFFFF3AEE);

	/** Bonusherzen pro erreichtem lila Fortschritt. */
	public static final int PURPLE_BONUS_HEARTS = 1;

	private final String id;
	private final int points;
	/** Argb Angabe */
	private final int argb;

	ApTier(String id, int points, int argb) {
		this.id = id;
		this.points = points;
		this.argb = argb;
	}

	public String id() {
		return id;
	}

	public int points() {
		return points;
	}

	public int argb() {
		return argb;
	}

	/** Das reine RGB ohne Alpha. */
	public int rgb() {
		// Drops the alpha byte, so 0xFF3D4AFF becomes 0x3D4AFF.
		return argb & 0x00FFFFFF;
	}

	public boolean isSpecial() {
		// Special tiers are counted by ApManager.purpleHearts instead of adding points.
		return this == PURPLE;
	}

	public String translationKey() {
		return "albelix.tier." + id;
	}
}
