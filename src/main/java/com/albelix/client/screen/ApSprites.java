package com.albelix.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * Vanilla GUI sprites drawn as rows of ten icons, as the survival HUD draws them. Rows never wrap; values
 * beyond ten icons are cut off.
 */
public final class ApSprites {

    public static final Identifier HEART_CONTAINER = vanilla("hud/heart/container");
    public static final Identifier HEART_FULL = vanilla("hud/heart/full");
    public static final Identifier HEART_HALF = vanilla("hud/heart/half");
    /** Golden heart — the Purple Heart bonus (absorption in vanilla). */
    public static final Identifier HEART_BONUS = vanilla("hud/heart/absorbing_full");

    public static final Identifier FOOD_EMPTY = vanilla("hud/food_empty");
    public static final Identifier FOOD_FULL = vanilla("hud/food_full");
    public static final Identifier FOOD_HALF = vanilla("hud/food_half");

    public static final Identifier AIR_EMPTY = vanilla("hud/air_empty");
    public static final Identifier AIR_FULL = vanilla("hud/air");

    /** Vanilla's experience bar sprites. */
    public static final Identifier XP_BACKGROUND = vanilla("hud/experience_bar_background");
    public static final Identifier XP_PROGRESS = vanilla("hud/experience_bar_progress");

    /** Icon edge in GUI pixels; icons sit on an 8px grid, so adjacent icons overlap by one pixel. */
    public static final int ICON = 9;
    /**
     * With STEP 8 and ICON 9, ten icons span 9 * 8 + 9 = 81px.
     */
    public static final int STEP = 8;
    /** Icons per row — vanilla's row width. */
    public static final int SLOTS = 10;
    /** Full row width: {@link #SLOTS} icons on the stride grid, i.e. {@code (SLOTS - 1) * STEP + ICON}. */
    public static final int ROW_W = (SLOTS - 1) * STEP + ICON;

    /** Source width of the two XP-bar sprites. */
    private static final int XP_SRC_W = 182;
    /** Height of the XP-bar sprites. */
    public static final int XP_H = 5;

    private ApSprites() {
    }

    private static Identifier vanilla(String path) {
        return Identifier.withDefaultNamespace(path);
    }

    private static void icon(GuiGraphicsExtractor g, Identifier sprite, int x, int y) {
        g.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, ICON, ICON);
    }

    /**
     * A health/hunger row: ten containers plus {@code steps} half-steps filled left to right — two steps
     * are a full icon, one is a half icon.
     */
    public static void halvedRow(GuiGraphicsExtractor g, int x, int y, Identifier container,
                                 Identifier full, Identifier half, int steps) {
        for (int i = 0; i < SLOTS; i++) {
            icon(g, container, x + i * STEP, y);
        }
        for (int i = 0; i < SLOTS; i++) {
            // With steps = 7, icons 0 to 2 are full and icon 3 is half, then drawing stops.
            // Anything over 20 is cut at ten full icons. Zero or negative steps leave only the
            // containers.
            int remaining = steps - i * 2;
            if (remaining >= 2) {
                icon(g, full, x + i * STEP, y);
            } else if (remaining == 1) {
                icon(g, half, x + i * STEP, y);
                // Nothing after a half icon is filled.
                return;
            } else {
                return;
            }
        }
    }

    /** A row of {@code count} whole icons: the air bubbles, and the Purple Heart bonus row. */
    public static void wholeRow(GuiGraphicsExtractor g, int x, int y, Identifier container,
                                Identifier filled, int count) {
        for (int i = 0; i < SLOTS; i++) {
            icon(g, container, x + i * STEP, y);
        }
        // A count of zero or less draws only the containers.
        for (int i = 0; i < Math.min(count, SLOTS); i++) {
            icon(g, filled, x + i * STEP, y);
        }
    }

    /**
     * Vanilla's XP bar shortened to {@link #ROW_W}: the left part of the background plus its last source
     * column as the right edge, then the progress fill clipped to the given fraction.
     */
    public static void experienceBar(GuiGraphicsExtractor g, int x, int y, float progress) {
        // This copies the first 80 source columns (ROW_W - 1) unscaled, rather than stretching the
        // whole 182px sprite.
        g.blitSprite(RenderPipelines.GUI_TEXTURED, XP_BACKGROUND, XP_SRC_W, XP_H,
                0, 0, x, y, ROW_W - 1, XP_H);
        // Source column 181 is the sprite's last column (XP_SRC_W - 1). Drawn at x + 80, it closes
        // the bar at exactly ROW_W.
        g.blitSprite(RenderPipelines.GUI_TEXTURED, XP_BACKGROUND, XP_SRC_W, XP_H,
                181, 0, x + ROW_W - 1, y, 1, XP_H);

        // Progress is clamped to [0, 1]. For example, 0.5 gives round(40.5) = 41px. A zero width
        // is skipped.
        int width = Math.round(ROW_W * Math.max(0.0f, Math.min(1.0f, progress)));
        if (width > 0) {
            g.blitSprite(RenderPipelines.GUI_TEXTURED, XP_PROGRESS, XP_SRC_W, XP_H,
                    0, 0, x, y, width, XP_H);
        }
    }
}
