package com.albelix.client;

import com.albelix.ap.PlayerApData;
import com.albelix.ap.UpgradeType;

/**
 * Client-side mirror of the player's advancement point state, fed by {@code SyncApDataPayload}. The HUD
 * and screens read what they display from here.
 */
public final class ClientApState {

    /**
     * This is one shared instance, reset in place rather than replaced, so the object returned by
     * data() stays the same across syncs and disconnects.
     */
    private static final PlayerApData DATA = new PlayerApData();
    private static int earnedPoints;
    private static int purpleHearts;

    private ClientApState() {
    }

    /** Applies a snapshot received from the server. */
    public static void update(int earned, int purple, int[] levels) {
        earnedPoints = earned;
        purpleHearts = purple;
        UpgradeType[] types = UpgradeType.values();
        // Levels map to upgrades by ordinal. Extra array entries are ignored, and upgrades past
        // the array's end keep their previous level.
        for (int i = 0; i < types.length && i < levels.length; i++) {
            DATA.setLevel(types[i], levels[i]);
        }
    }

    /** Drops the cached state — called on disconnect. */
    public static void clear() {
        DATA.reset();
        earnedPoints = 0;
        purpleHearts = 0;
    }

    public static PlayerApData data() {
        return DATA;
    }

    public static int level(UpgradeType type) {
        return DATA.level(type);
    }

    public static int earnedPoints() {
        return earnedPoints;
    }

    /** Spent points are derived from the upgrade levels. */
    public static int spentPoints() {
        return DATA.spentPoints();
    }

    public static int availablePoints() {
        // This goes negative if spent exceeds earned; canAfford then fails for every non-negative
        // cost.
        return earnedPoints - DATA.spentPoints();
    }

    public static int purpleHearts() {
        return purpleHearts;
    }

    // ---- Derived stats, read by the HUD ----

    public static int maxFood() {
        return UpgradeType.maxFood(DATA.level(UpgradeType.HUNGER));
    }

    /** Food icons to draw: one per two food points, rounded up. */
    public static int maxFoodIcons() {
        // For example, 20 food points give 10 icons and 7 give 4. Zero still gives one icon.
        return Math.max(1, (maxFood() + 1) / 2);
    }

    public static int maxBubbles() {
        return UpgradeType.maxBubbles(DATA.level(UpgradeType.AIR));
    }

    public static int maxAirTicks() {
        return UpgradeType.maxAirTicks(DATA.level(UpgradeType.AIR));
    }

    public static double maxHearts() {
        return UpgradeType.maxHearts(DATA.level(UpgradeType.HEALTH), purpleHearts);
    }

    public static float xpFactor() {
        return UpgradeType.xpFactor(DATA.level(UpgradeType.XP));
    }

    /** Points the next level of the given upgrade costs. */
    public static int nextCost(UpgradeType type) {
        return type.costFor(DATA.level(type));
    }

    public static boolean canAfford(UpgradeType type) {
        int cost = nextCost(type);
        // A negative cost marks the level as unbuyable, whatever the balance.
        return cost >= 0 && availablePoints() >= cost;
    }

    public static boolean isMaxed(UpgradeType type) {
        return DATA.level(type) >= type.maxLevel();
    }
}
