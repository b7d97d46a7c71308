package com.albelix.client.screen;

import com.albelix.ap.UpgradeType;
import com.albelix.client.ClientApState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * The upgrade "Buy" button. It labels the action with price and payoff:
 *
 * <pre>
 *   17AP   [icon]
 * </pre>
 *
 * <ul>
 *   <li>the cost is the localized short points label,</li>
 *   <li>the payoff is the stat's icon (heart/food/air), or a "+20%" text for XP,</li>
 *   <li>once the upgrade is maxed out, the button only shows the localized "max" label.</li>
 * </ul>
 *
 * <p>The vanilla button chrome is drawn first, then the label.
 */
public final class BuyButton extends Button {

    // Vanilla button chrome.
    private static final Identifier NORMAL = Identifier.withDefaultNamespace("widget/button");
    private static final Identifier DISABLED = Identifier.withDefaultNamespace("widget/button_disabled");
    private static final Identifier HOVERED = Identifier.withDefaultNamespace("widget/button_highlighted");

    /**
     * ARGB with full alpha. Without the 0xFF top byte the text would be transparent.
     */
    private static final int TEXT_ACTIVE = 0xFFFFFFFF;
    private static final int TEXT_DISABLED = 0xFFA0A0A0;

    /** Gap between the cost and the reward. */
    private static final int GAP = 3;

    private final UpgradeType type;

    public BuyButton(int x, int y, int width, int height, UpgradeType type, OnPress onPress) {
        super(x, y, width, height, Component.empty(), onPress, Button.DEFAULT_NARRATION);
        this.type = type;
    }

    /** The stat this button upgrades. */
    public UpgradeType type() {
        return type;
    }

    /** The icon of the stat gained per level, or null for the XP stat (shown as text instead). */
    private Identifier rewardSprite() {
        // Exhaustive switch: a new UpgradeType is a compile error here.
        return switch (type) {
            case HEALTH -> ApSprites.HEART_HALF;
            case HUNGER -> ApSprites.FOOD_HALF;
            case AIR -> ApSprites.AIR_FULL;
            case XP -> null;
        };
    }

    /** Payoff text for stats without an icon. */
    private static Component rewardText() {
        // Rounding keeps float error out of the label. A per-level factor of 0.2 reads "+20%".
        return Component.literal("+" + Math.round(UpgradeType.XP_FACTOR_PER_LEVEL * 100) + "%");
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // A disabled button never shows the hover chrome, even while hovered.
        Identifier background = !active ? DISABLED : isHovered() ? HOVERED : NORMAL;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, background, getX(), getY(), getWidth(), getHeight());

        Font font = Minecraft.getInstance().font;
        int color = active ? TEXT_ACTIVE : TEXT_DISABLED;
        // Centers an 8px text line vertically. A 20px button gives an offset of (20 - 8) / 2 = 6.
        int textY = getY() + (getHeight() - 8) / 2;

        // A maxed upgrade returns before nextCost is asked for, so no cost is shown at the cap.
        if (ClientApState.isMaxed(type)) {
            Component maxed = Component.translatable("albelix.upgrade.max");
            graphics.text(font, maxed, getX() + (getWidth() - font.width(maxed)) / 2, textY, color, true);
            return;
        }

        Component cost = Component.translatable("albelix.points.short",
                ClientApState.nextCost(type));
        int costW = font.width(cost);

        Identifier reward = rewardSprite();
        // rewardLabel is non-null exactly when reward is null, so each draw branch below only
        // reads the value it set.
        Component rewardLabel = reward == null ? rewardText() : null;
        int rewardW = reward != null ? ApSprites.ICON : font.width(rewardLabel);

        // Cost and reward are centered together as one group; the reward icon is drawn one pixel
        // higher than the text.
        int totalW = costW + GAP + rewardW;
        // Centers cost, gap and reward as one group. For example, an 80px button with a 24px cost
        // and a 9px reward gives totalW 36 and a left offset of 22.
        int x = getX() + (getWidth() - totalW) / 2;
        graphics.text(font, cost, x, textY, color, true);
        int rewardX = x + costW + GAP;
        if (reward != null) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, reward, rewardX, textY - 1,
                    ApSprites.ICON, ApSprites.ICON);
        } else {
            graphics.text(font, rewardLabel, rewardX, textY, color, true);
        }
    }
}
