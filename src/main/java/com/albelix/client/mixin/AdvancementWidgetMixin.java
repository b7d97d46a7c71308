package com.albelix.client.mixin;

import com.albelix.ap.ApRegistry;
import com.albelix.ap.ApTier;
import com.albelix.client.screen.GuiPanel;

import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Changes how the advancement tree is drawn:
 * <ul>
 *   <li><b>Wide spacing (grid 36×34)</b> — the two spacing literals in the constructor are rewritten, so
 *       the positions the widget derives from them follow.</li>
 *   <li><b>Tier-colored points badge, bottom-right</b> — a 2px border in the tier's color around the tile
 *       plus a boxed mark showing the prize: the tier's points, or "+1" for specials. On completed tiles
 *       the border is dropped and the mark is drawn gray.</li>
 * </ul>
 */
@Mixin(AdvancementWidget.class)
public abstract class AdvancementWidgetMixin {

    /** Vanilla's spacing literals, matched via @Constant. */
    private static final float VANILLA_SPACING_X = 28.0f;
    /**
     * Every matching literal in the constructor is replaced, not only the one used for spacing.
     */
    private static final float VANILLA_SPACING_Y = 27.0f;

    /** The wide grid. */
    private static final float SPACING_X = 36.0f;
    private static final float SPACING_Y = 34.0f;

    /** The badge text color on a completed tile (gray). */
    private static final int DONE_LABEL = 0xFFB0B0B0;

    @Shadow @Final private AdvancementNode advancementNode;
    @Shadow @Final private int x;
    @Shadow @Final private int y;
    @Shadow private @Nullable AdvancementProgress progress;

    /** Rewrites the X grid spacing in the constructor. */
    @ModifyConstant(method = "<init>", constant = @Constant(floatValue = VANILLA_SPACING_X))
    private float albelix$spacingX(float original) {
        // The widget's x and y are derived from these values in the constructor, so the badge code
        // below draws on the widened grid.
        return SPACING_X;
    }

    /** Rewrites the Y grid spacing in the constructor. */
    @ModifyConstant(method = "<init>", constant = @Constant(floatValue = VANILLA_SPACING_Y))
    private float albelix$spacingY(float original) {
        return SPACING_Y;
    }

    /** Draws the tier's border and points badge over the finished tile. */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void albelix$markTier(
            GuiGraphicsExtractor g, int offsetX, int offsetY, CallbackInfo ci
    ) {
        // The tier is looked up by the advancement id's namespace and path. Advancements without a
        // tier draw as vanilla.
        Identifier id = this.advancementNode.holder().id();
        ApTier tier = ApRegistry.tierOf(id.getNamespace(), id.getPath());
        if (tier == null) {
            return;
        }
        // No progress yet counts as not done, so such tiles still get the border.
        boolean done = this.progress != null && this.progress.isDone();

        // The 26px tile sits at widget x 3, y 0; completed tiles get no border.
        int tile = 26;
        int tileX = offsetX + this.x + 3;
        int tileY = offsetY + this.y;
        if (!done) {
            GuiPanel.outline(g, tileX, tileY, tile, tile, tier.argb());
            // A second outline one pixel inside the first makes the border 2px thick.
            GuiPanel.outline(g, tileX + 1, tileY + 1, tile - 2, tile - 2, tier.argb());
        }

        // The badge shows the prize: the tier's points, or "+1" for specials, in a dark box at the
        // tile's bottom-right corner; gray on a completed tile.
        String badge = tier.isSpecial() ? "+1" : String.valueOf(tier.points());
        Minecraft mc = Minecraft.getInstance();
        int bw = mc.font.width(badge);
        // The text is right-aligned 2px inside the tile. With tileX 100 and a 10px-wide badge, bx
        // = 100 + 26 - 10 - 2 = 114.
        int bx = tileX + tile - bw - 2;
        // The box's bottom edge, by + 9, equals the tile's bottom edge, tileY + 26.
        int by = tileY + tile - 9;
        // The fill goes first so the text draws over it. It is one pixel wider than the text on
        // each side and one pixel taller above.
        g.fill(bx - 1, by - 1, bx + bw + 1, by + 9, 0xC0000000);
        g.text(mc.font, badge, bx, by, done ? DONE_LABEL : tier.argb(), false);
    }
}
