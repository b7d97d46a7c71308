package com.albelix.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Flat-filled GUI shapes in the style of the vanilla inventory: the beveled light-gray panel, an engraved
 * horizontal rule and a one-pixel outline.
 */
public final class GuiPanel {

    private static final int BORDER = 0xFF000000;
    private static final int BODY = 0xFFC6C6C6;
    private static final int HIGHLIGHT = 0xFFFFFFFF;
    private static final int SHADOW = 0xFF555555;

    private GuiPanel() {
    }

    /**
     * The panel background: black outline, light-gray body and a 2px bevel, raised (light top-left, dark
     * bottom-right) or, when {@code inset}, sunken.
     */
    public static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h, boolean inset) {
        int light = inset ? SHADOW : HIGHLIGHT;
        int dark = inset ? HIGHLIGHT : SHADOW;
        // The outline takes the outer pixel ring; every fill after it stays inside it.
        outline(g, x, y, w, h, BORDER);
        g.fill(x + 1, y + 1, x + w - 1, y + h - 1, BODY);
        // Light strips stop short and dark ones start late, so the top-right and bottom-left 2x2
        // corners keep the body gray.
        g.fill(x + 1, y + 1, x + w - 3, y + 3, light);
        g.fill(x + 1, y + 3, x + 3, y + h - 3, light);
        g.fill(x + 3, y + h - 3, x + w - 1, y + h - 1, dark);
        g.fill(x + w - 3, y + 3, x + w - 1, y + h - 3, dark);
    }

    /** An engraved horizontal rule: a dark line over a light one. */
    public static void separator(GuiGraphicsExtractor g, int x, int y, int w) {
        g.fill(x, y, x + w, y + 1, SHADOW);
        g.fill(x, y + 1, x + w, y + 2, HIGHLIGHT);
    }

    /** A one-pixel rectangle outline. */
    public static void outline(GuiGraphicsExtractor g, int x, int y, int w, int h, int argb) {
        g.fill(x, y, x + w, y + 1, argb);
        g.fill(x, y + h - 1, x + w, y + h, argb);
        // The side strips run from y + 1 to y + h - 1, so no corner pixel is filled twice, which
        // would darken a translucent argb.
        g.fill(x, y + 1, x + 1, y + h - 1, argb);
        g.fill(x + w - 1, y + 1, x + w, y + h - 1, argb);
    }
}
