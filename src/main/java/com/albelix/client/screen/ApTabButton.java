package com.albelix.client.screen;

import java.util.function.IntSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * A category tab in the style of vanilla's creative inventory tabs: attached to the top edge of
 * the panel, one tile wide, {@value #HEIGHT}px tall, with an icon item drawn on it.
 *
 * <p>The parent screen passes suppliers for the panel's left and top edges, and this widget
 * re-positions itself every frame so it stays attached to the panel. The tile sprites are the
 * vanilla creative-tab textures ({@code container/creative_inventory/tab_top_{selected,unselected}_1..7}).
 */
public final class ApTabButton extends Button {

    /** One tab tile: 26px wide, 32px tall. */
    public static final int WIDTH = 26;
    /**
     * HEIGHT exceeds the 28px lift above the panel, so a selected tab, drawn at full height,
     * reaches 4px below the panel's top edge.
     */
    public static final int HEIGHT = 32;
    /** The tab sits {@code -Y_OFFSET} px above the panel's top edge. */
    public static final int Y_OFFSET = -28;
    /** Height drawn for an unselected tab. */
    public static final int VISIBLE_HEIGHT = 28;

    private final IntSupplier panelLeft;
    private final IntSupplier panelTop;
    private final int column;
    private final boolean selected;
    private final ItemStack icon;

    /**
     * @param panelLeft   live panel-left screen X
     * @param panelTop    live panel-top screen Y
     * @param column      position along the top edge (also selects the sprite variant, capped at the 7th)
     * @param selected    whether this is the active category (drawn at full height)
     * @param icon        item drawn on the tile
     * @param tooltip     hover tooltip
     * @param onPress     action run when the tab is pressed
     */
    public ApTabButton(
            IntSupplier panelLeft,
            IntSupplier panelTop,
            int column,
            boolean selected,
            ItemStack icon,
            Component tooltip,
            Button.OnPress onPress
    ) {
        // Initial placement only. extractContents recomputes the position every frame. For
        // example, column 2 with the panel at (100, 50) starts at (152, 22).
        super(panelLeft.getAsInt() + column * WIDTH, panelTop.getAsInt() + Y_OFFSET,
                WIDTH, HEIGHT, Component.empty(), onPress, Button.DEFAULT_NARRATION);
        this.panelLeft = panelLeft;
        this.panelTop = panelTop;
        this.column = column;
        this.selected = selected;
        this.icon = icon;
        setTooltip(Tooltip.create(tooltip));
    }

    /** Sprite id for this tile: the 1..7 variant of the creative-tab tile textures. */
    private Identifier sprite() {
        // Columns 6 and higher all share the 7th variant. Column 0 uses "_1" and column 9 uses
        // "_7".
        int index = Math.min(column, 6) + 1;
        return Identifier.withDefaultNamespace(
                "container/creative_inventory/tab_top_" + (selected ? "selected_" : "unselected_") + index);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The suppliers are read again every frame, so the tab and its hit area follow the panel
        // whenever it moves.
        setX(panelLeft.getAsInt() + column * WIDTH);
        setY(panelTop.getAsInt() + Y_OFFSET);

        if (selected) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite(), getX(), getY(), WIDTH, HEIGHT);
        } else {
            // Blit only the top VISIBLE_HEIGHT rows, so the inactive tab ends at the panel's top edge.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite(),
                    WIDTH, HEIGHT, 0, 0, getX(), getY(), WIDTH, VISIBLE_HEIGHT);
        }

        // The selected tab's icon sits one pixel lower.
        int iconX = getX() + 5;
        // The 5px inset centers a 16px item in the 26px tile: (26 - 16) / 2 = 5.
        int iconY = getY() + (selected ? 9 : 8);
        graphics.item(icon, iconX, iconY);
    }
}
