package com.albelix.mixin.client;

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
 * Vanilla platziert die Felder sehr dicht beieinander (28×27). Dieser Mixin spreizt sie auf
 * ein größeres Raster und zeichnet rechts unten in jedes Feld den AP-Wert des Fortschritts
 * (falls er einer AP-Stufe angehört).
 * <p>
 * Das Spreizen ersetzt die Spacing-Konstanten 28/27 in der Konstruktor-Berechnung.
 */
@Mixin(AdvancementWidget.class)
public abstract class AdvancementWidgetMixin {

    /** Abstand zwischen Feldern, jeweils horizontal und vertikal (Vanilla: 28×27). */
    private static final float SPACING_X = 36f;
    private static final float SPACING_Y = 34f;

    private static final int DONE_LABEL = 0xFFB0B0B0;

    @Shadow @Final private AdvancementNode advancementNode;
    @Shadow @Final private int x;
    @Shadow @Final private int y;
    @Shadow private @Nullable AdvancementProgress progress;

    /**
     * No ordinal is given, so every float 28 in the constructor is replaced, not just the spacing
     * one.
     */
    @ModifyConstant(method = "<init>", constant = @Constant(floatValue = 28f))
    private float albelix$spacingX(float vanilla) {
        return SPACING_X;
    }

    /**
     * The same applies to every float 27 in the constructor.
     */
    @ModifyConstant(method = "<init>", constant = @Constant(floatValue = 27f))
    private float albelix$spacingY(float vanilla) {
        return SPACING_Y;
    }

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void albelix$markTier(GuiGraphicsExtractor graphics, int xo, int yo, CallbackInfo ci) {
        Identifier id = this.advancementNode.holder().id();
        ApTier tier = ApRegistry.tierOf(id.getNamespace(), id.getPath());
        if (tier == null) {
            return; // kein AP-Fortschritt, keine Markierung
        }
        // A null progress counts as not done.
        boolean done = this.progress != null && this.progress.isDone();
        // Felder sind 26×26 px; das Label sitzt unten rechts.
        int fx = xo + this.x + 3;
        int fy = yo + this.y;
        // Only open advancements get the frame; done ones show just a grey label.
        if (!done) {
            // Tier-farbiger Doppelrahmen als Markierung.
            GuiPanel.outline(graphics, fx, fy, 26, 26, tier.argb());
            GuiPanel.outline(graphics, fx + 1, fy + 1, 24, 24, tier.argb());
        }
        // Special tiers always show "+1", whatever their points value.
        String label = tier.isSpecial() ? "+1" : String.valueOf(tier.points());
        Minecraft mc = Minecraft.getInstance();
        int tw = mc.font.width(label);
        // The label is right-aligned with a 2 px margin; e.g. a 12 px wide label gives lx = fx +
        // 12.
        int lx = fx + 26 - tw - 2;
        // 9 is the font line height, so the text ends at the bottom edge of the field: ly = fy +
        // 17.
        int ly = fy + 26 - 9;
        // The background extends one pixel past the text on each side; alpha 0xC0 keeps it partly
        // transparent.
        graphics.fill(lx - 1, ly - 1, lx + tw + 1, ly + 9, 0xC0000000);
        graphics.text(mc.font, label, lx, ly, done ? DONE_LABEL : tier.argb(), false);
    }
}
