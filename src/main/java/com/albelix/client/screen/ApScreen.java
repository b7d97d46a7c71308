/*
 * Draws the upgrade shop and sends purchase requests; it never changes levels itself. init lays
 * out the tab bar, one buy button per UpgradeType in enum order, and an advancements button. Each
 * frame reads ClientApState to draw the balance, the upgrade rows and the purple-heart row. A buy
 * click sends BuyUpgradePayload, and when the server's sync arrives, refreshIfOpen re-runs
 * refreshButtons so the buttons' activity and tooltips follow the new state. Rows, buttons and
 * buyButtons share the enum ordinal as their index.
 */
package com.albelix.client.screen;

import com.albelix.ap.UpgradeType;
import com.albelix.client.ClientApState;
import com.albelix.net.BuyUpgradePayload;

import java.util.Locale;
import java.util.function.IntSupplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The upgrade shop: a vanilla-inventory-styled panel (176×195, the inventory panel stretched 29px taller)
 * that shows the point balance, each upgrade's current value drawn as sprites — hearts/food/air icon rows,
 * an experience bar for the percentage — the Purple Heart bonus, and a button into the stock advancement
 * GUI.
 */
public final class ApScreen extends Screen {

    /** Same width as the vanilla inventory. */
    public static final int INVENTORY_W = 176;
    /**
     * Used only for centering, so the 195px panel keeps the inventory's top edge and tab positions
     * and extends 29px further down.
     */
    private static final int INVENTORY_H = 166;
    private static final int PANEL_W = 176;
    private static final int PANEL_H = 195;

    private static final int MARGIN = 8;
    private static final int HEADER_Y = 6;
    private static final int SEPARATOR_TOP_Y = 18;
    /**
     * Row i starts at ROW_TOP + i * ROW_H. The last of the four rows starts at 24 + 3 * 29 = 111,
     * and its icons end at 131, above the bottom separator at 136.
     */
    private static final int ROW_TOP = 24;
    private static final int ROW_H = 29;
    /** Icon row under the upgrade title. */
    private static final int ROW_GRAPHIC_Y = 11;
    private static final int BUY_W = 62;
    private static final int BUY_H = 20;
    private static final int BUY_X = 106;
    private static final int SEPARATOR_BOTTOM_Y = 136;
    private static final int BONUS_LABEL_Y = 142;
    private static final int BONUS_ROW_Y = 153;
    private static final int FOOTER_Y = 167;

    private int leftPos;
    private int topPos;

    /**
     * One slot per UpgradeType, indexed by ordinal. The slots stay null until init fills them, and
     * each init replaces them.
     */
    private final BuyButton[] buyButtons = new BuyButton[UpgradeType.values().length];

    public ApScreen() {
        super(Component.translatable("albelix.tab.title"));
    }

    @Override
    protected void init() {
        // Positioned like the inventory panel so the tabs stay in place when switching screens.
        leftPos = (width - PANEL_W) / 2;
        // With a screen height of 240, topPos is (240 - 166) / 2 = 37, and the panel reaches 37 +
        // 195 = 232.
        topPos = (height - INVENTORY_H) / 2;

        // Same tabs as the inventory; the second tab (this screen) is the active one.
        for (ApTabButton tab : createTabs(() -> leftPos, () -> topPos, false)) {
            addRenderableWidget(tab);
        }

        UpgradeType[] types = UpgradeType.values();
        for (int i = 0; i < types.length; i++) {
            UpgradeType type = types[i];
            // This uses the same formula as extractRenderState, so each button lines up with its
            // row.
            int rowY = topPos + ROW_TOP + i * ROW_H;
            BuyButton button = new BuyButton(leftPos + BUY_X, rowY + 1, BUY_W, BUY_H,
                    type, b -> buy(type));
            buyButtons[i] = button;
            addRenderableWidget(button);
        }

        addRenderableWidget(Button.builder(Component.translatable("albelix.button.advancements"),
                        b -> openAdvancements())
                .bounds(leftPos + MARGIN, topPos + FOOTER_Y, PANEL_W - 2 * MARGIN, 20).build());

        // Sets the initial activity and tooltips; otherwise these would wait for the next sync
        // packet.
        refreshButtons();
    }

    /**
     * The two-tab bar (inventory, upgrades), positioned from suppliers so the inventory screen can reuse it
     * with an origin only known after init. {@code inventoryIsActive} selects which tab is lit.
     */
    public static ApTabButton[] createTabs(IntSupplier panelLeft,
            IntSupplier panelTop, boolean inventoryIsActive) {
        // Index 0 is the inventory tab and index 1 the shop tab. The flags are complementary, so
        // exactly one tab is lit.
        return new ApTabButton[]{
                new ApTabButton(panelLeft, panelTop, 0, inventoryIsActive,
                        new ItemStack(Items.CHEST), Component.translatable("albelix.tab.inventory"),
                        b -> openInventory()),
                new ApTabButton(panelLeft, panelTop, 1, !inventoryIsActive,
                        new ItemStack(Items.NETHERITE_SWORD), Component.translatable("albelix.tab.title"),
                        b -> Minecraft.getInstance().gui.setScreen(new ApScreen())),
        };
    }

    /**
     * This repeats the check behind button.active. Only the upgrade type is sent, with no cost or
     * level.
     */
    private void buy(UpgradeType type) {
        if (ClientApState.isMaxed(type) || !ClientApState.canAfford(type)) {
            return; // the button is inactive in both cases
        }
        ClientPlayNetworking.send(new BuyUpgradePayload(type));
    }

    /**
     * InventoryScreen needs a player, so without one the click does nothing.
     */
    private static void openInventory() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.gui.setScreen(new InventoryScreen(mc.player));
        }
    }

    /**
     * This needs a connection for its advancement list. This screen is passed as the screen to
     * return to.
     */
    private void openAdvancements() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.getConnection() != null) {
            mc.gui.setScreen(new AdvancementsScreen(mc.getConnection().getAdvancements(), this));
        }
    }

    /** Re-evaluates affordability and tooltips; called when the sync packet arrives. */
    public void refreshButtons() {
        // Null slots are skipped, which covers a call made before init has filled the array.
        for (BuyButton button : buyButtons) {
            if (button == null) {
                continue;
            }
            UpgradeType type = button.type();
            // A button is active only when its upgrade is not maxed and is affordable. Because the
            // maxed tooltip is checked first, a maxed upgrade never shows the cannot-afford text.
            button.active = !ClientApState.isMaxed(type) && ClientApState.canAfford(type);
            if (ClientApState.isMaxed(type)) {
                button.setTooltip(Tooltip.create(Component.translatable("albelix.upgrade.maxed")));
            } else if (!ClientApState.canAfford(type)) {
                button.setTooltip(Tooltip.create(Component.translatable("albelix.upgrade.cannot_afford")));
            } else {
                // The tooltip shows the current value and then the value one level up.
                int current = ClientApState.level(type);
                button.setTooltip(Tooltip.create(Component.translatable("albelix.upgrade.next",
                        valueText(type, current), valueText(type, current + 1))));
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // The panel is drawn first so the text, sprites and widgets appear on top of it.
        GuiPanel.panel(g, leftPos, topPos, PANEL_W, PANEL_H, false);

        int left = leftPos + MARGIN;
        int right = leftPos + PANEL_W - MARGIN;
        int innerW = PANEL_W - 2 * MARGIN;

        // Header: title left, point balance right.
        g.text(font, title, left, topPos + HEADER_Y, 0xFF404040, false);
        // The balance is earned minus spent points, right-aligned by subtracting its text width
        // from the right margin.
        Component balance = Component.translatable("albelix.points.short", ClientApState.availablePoints());
        g.text(font, balance, right - font.width(balance), topPos + HEADER_Y, 0xFF404040, false);
        GuiPanel.separator(g, left, topPos + SEPARATOR_TOP_Y, innerW);

        UpgradeType[] types = UpgradeType.values();
        for (int i = 0; i < types.length; i++) {
            renderRow(g, types[i], topPos + ROW_TOP + i * ROW_H);
        }

        GuiPanel.separator(g, left, topPos + SEPARATOR_BOTTOM_Y, innerW);
        g.text(font, Component.translatable("albelix.hearts.bonus"), left, topPos + BONUS_LABEL_Y,
                0xFF404040, false);
        // Purple hearts are a count rather than a level, and wholeRow cuts the row off at ten
        // icons.
        ApSprites.wholeRow(g, left, topPos + BONUS_ROW_Y, ApSprites.HEART_CONTAINER, ApSprites.HEART_BONUS,
                ClientApState.purpleHearts());

        // Renders the buttons and the hovered-button tooltip.
        super.extractRenderState(g, mouseX, mouseY, partialTick);
    }

    private void renderRow(GuiGraphicsExtractor g, UpgradeType type, int rowY) {
        int left = leftPos + MARGIN;
        int level = ClientApState.level(type);

        g.text(font, Component.translatable(type.translationKey()), left, rowY, 0xFF404040, false);

        int graphicY = rowY + ROW_GRAPHIC_Y;
        switch (type) {
            // Purple hearts are passed as 0 so this row shows only the upgrade. Hearts are doubled
            // into half-steps, so 3.5 hearts gives 7 steps: three full hearts and a half.
            case HEALTH -> ApSprites.halvedRow(g, left, graphicY, ApSprites.HEART_CONTAINER,
                    ApSprites.HEART_FULL, ApSprites.HEART_HALF,
                    (int) Math.round(UpgradeType.maxHearts(level, 0) * 2)); // 3 + 0.5 per level, doubled into half-icons
            // maxFood is in food points, and halvedRow draws each point as half an icon, so 7
            // points shows three and a half icons.
            case HUNGER -> ApSprites.halvedRow(g, left, graphicY, ApSprites.FOOD_EMPTY,
                    ApSprites.FOOD_FULL, ApSprites.FOOD_HALF, UpgradeType.maxFood(level));
            case AIR -> ApSprites.wholeRow(g, left, graphicY, ApSprites.AIR_EMPTY,
                    ApSprites.AIR_FULL, UpgradeType.maxBubbles(level));
            case XP -> {
                float factor = UpgradeType.xpFactor(level);
                // The +2 centers the 5px bar in the 9px icon row.
                ApSprites.experienceBar(g, left, graphicY + 2, factor);
                Component percent = Component.translatable(type.descriptionKey(),
                        String.valueOf(Math.round(factor * 100)));
                // The percentage sits on the title line, right-aligned to end 6px left of the buy
                // button.
                g.text(font, percent, leftPos + BUY_X - 6 - font.width(percent), rowY, 0xFF6E6E6E,
                        false);
            }
        }
    }

    /** The value of an upgrade at a level as display text — reuses each upgrade's description key. */
    private static Component valueText(UpgradeType type, int level) {
        return switch (type) {
            // Unlike the row graphic, this value includes the purple hearts.
            case HEALTH -> Component.translatable(type.descriptionKey(),
                    format(UpgradeType.maxHearts(level, ClientApState.purpleHearts())));
            // Food points are halved into icons, so 7 points reads as 3.5.
            case HUNGER -> Component.translatable(type.descriptionKey(),
                    format(UpgradeType.maxFood(level) / 2.0));
            case AIR -> Component.translatable(type.descriptionKey(), String.valueOf(UpgradeType.maxBubbles(level)));
            case XP -> Component.translatable(type.descriptionKey(),
                    String.valueOf(Math.round(UpgradeType.xpFactor(level) * 100)));
        };
    }

    private static String format(double value) {
        // Whole values print without a decimal, so 4.0 prints as 4, and other values print with
        // one digit, such as 3.5. Locale.ROOT keeps the dot as the separator.
        return value == Math.floor(value)
                ? String.valueOf((int) value)
                : String.format(Locale.ROOT, "%.1f", value);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the shop is open.
        return false;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The inventory key closes the screen like it does the inventory.
        if (Minecraft.getInstance().options.keyInventory.matches(event)) {
            // Returning true without calling super consumes the key.
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    /** Re-evaluates the buttons when the sync packet arrives, if the shop is open. */
    public static void refreshIfOpen() {
        Minecraft mc = Minecraft.getInstance();
        // Only an open ApScreen is refreshed; a later init reads the current state when it sets up
        // its buttons.
        if (mc.gui.screen() instanceof ApScreen screen) {
            screen.refreshButtons();
        }
    }
}
