/*
 * Holds one level per UpgradeType in an int array indexed by ordinal, clamped on every write to
 * between 0 and that type's maxLevel. ApManager reads these levels for costs and effects. copyFrom
 * and the array methods carry them across sync, and save/load persist them under each type's id.
 */
package com.albelix.ap;

import java.util.Arrays;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Die spielerbezogenen Upgrade-Stufen, die der Mod verwaltet.
 *
 * <p>Array-Form: {@code int[]} in der Reihenfolge von {@link UpgradeType#ordinal()}.
 */
public final class PlayerApData {

	public static final String ROOT_KEY = "AlbeLix";

	private static final UpgradeType[] TYPES = UpgradeType.values();

	private final int[] levels = new int[TYPES.length];

	// ----- Upgrade-Stufen -------------------------------------------------

	public int level(UpgradeType type) {
		return levels[type.ordinal()];
	}

	public void setLevel(UpgradeType type, int newLevel) {
		// Clamps out-of-range input: HEALTH has 14 cost entries, so setLevel(HEALTH, 20) stores 14
		// and -3 stores 0.
		levels[type.ordinal()] = Math.max(0, Math.min(type.maxLevel(), newLevel));
	}

	public void incrementLevel(UpgradeType type) {
		setLevel(type, level(type) + 1);
	}

	public void reset() {
		Arrays.fill(levels, 0);
	}

	// ----- Abgeleitete Größen ------------------------------------------

	public int spentPoints() {
		int sum = 0;
		for (UpgradeType type : TYPES) {
			int lvl = level(type);
			for (int i = 0; i < lvl; i++) {
				// Sums the cost of every step already taken: AIR at level 2 has spent costs[0] +
				// costs[1] = 2 + 2 = 4 points.
				sum += type.costFor(i);
			}
		}
		return sum;
	}

	public boolean isFullyUpgraded() {
		for (UpgradeType type : TYPES) {
			if (level(type) < type.maxLevel()) return false;
		}
		return true;
	}

	// ----- Synchronisierung ------------------------------------------

	public void copyFrom(PlayerApData other) {
		if (other == this) return;
		System.arraycopy(other.levels, 0, levels, 0, levels.length);
	}

	public int[] toArray() {
		return levels.clone();
	}

	public void fromArray(int[] values) {
		// Stops at the shorter length, so missing trailing entries keep their current level and
		// extra ones are ignored.
		for (int i = 0; i < TYPES.length && i < values.length; i++) {
			setLevel(TYPES[i], values[i]);
		}
	}

	// ----- Persistenz -----------------------------------------------

	public void save(ValueOutput output) {
		for (UpgradeType type : TYPES) {
			output.putInt(type.id(), level(type));
		}
	}

	public void load(ValueInput input) {
		for (UpgradeType type : TYPES) {
			// Absent keys load as 0.
			setLevel(type, input.getIntOr(type.id(), 0));
		}
	}
}
