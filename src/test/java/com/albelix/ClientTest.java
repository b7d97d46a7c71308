/*
 * Drives the client GUI in a GameTest world: the inventory tabs, the upgrade shop, the HUD rows
 * and the advancement tree. Each check records what a screen or the HUD draws into a fresh
 * GuiGraphicsExtractor and inspects the Drawn entries by kind, content, position or colour. Clicks
 * land one pixel inside a button. State changed on the server reaches an open screen only after a
 * sync, either through advance or through ApNetwork.syncTo.
 */
package com.albelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.albelix.ap.ApManager;
import com.albelix.ap.ApTier;
import com.albelix.ap.UpgradeType;
import com.albelix.client.ClientApState;
import com.albelix.client.screen.ApScreen;
import com.albelix.client.screen.ApTabButton;
import com.albelix.client.screen.BuyButton;
import com.albelix.net.ApNetwork;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;

import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {

	/** The shop's balance, right-aligned in its header. */
	private static final GuiGraphicsExtractor.Drawn BALANCE_1_AP =
			new GuiGraphicsExtractor.Drawn("text", "\"1 AP\"", 296, 58, 24, 9, 0xFF404040);

	@Test
	void inventoryTabsSwitchBetweenInventoryAndShop() {
		MC.gui.setScreen(new InventoryScreen(MC.player));
		List<Button> widgets = MC.gui.screen().widgets();
		assertEquals(2, widgets.stream().filter(w -> w instanceof ApTabButton).count());
		assertEquals(152, widgets.get(0).getX()); // leftPos of the 176-wide panel on a 480-wide GUI
		// The inventory's second tab opens the shop, and widget 0 of the shop is the tab that
		// leads back to the inventory.
		click(widgets.get(1));
		assertInstanceOf(ApScreen.class, MC.gui.screen());
		click(MC.gui.screen().widgets().get(0));
		assertInstanceOf(InventoryScreen.class, MC.gui.screen());
	}

	@Test
	void shopShowsBalanceRowsAndButtonsThatFollowTheState() {
		// One point from mine_stone and a purple heart from kill_all_mobs leave a balance of 1 AP,
		// which is enough for hunger but not for health.
		advance("minecraft:story/mine_stone", "minecraft:adventure/kill_all_mobs");
		MC.gui.setScreen(new ApScreen());
		BuyButton hunger = buyButton(UpgradeType.HUNGER);
		// Hovering one pixel inside the hunger button makes the screen also draw that button's
		// tooltip.
		List<GuiGraphicsExtractor.Drawn> drawn = screen(hunger.getX() + 1, hunger.getY() + 1);
		assertTrue(drawn.contains(BALANCE_1_AP));
		for (String text : List.of("Upgrades", "Health", "Hunger", "Air", "Experience", "Purple Heart bonus")) {
			assertEquals(1, count(drawn, "text", '"' + text + '"'), text);
		}
		assertEquals(1, count(drawn, "sprite", "minecraft:hud/heart/absorbing_full"));
		assertEquals(1, count(drawn, "tooltip", "\"Next: 3 food → 3.5 food\""));
		assertTrue(hunger.active);
		assertFalse(buyButton(UpgradeType.HEALTH).active);
		assertEquals("Not enough points", buyButton(UpgradeType.HEALTH).getTooltip().message().getString());

		// The level is set directly on the server, so syncTo has to push it before the open shop
		// reflects it. A maxed upgrade turns its button off with a tooltip that differs from the
		// one for missing points.
		ApManager.data(player()).setLevel(UpgradeType.AIR, UpgradeType.AIR.maxLevel());
		ApNetwork.syncTo(player());
		assertFalse(buyButton(UpgradeType.AIR).active);
		assertEquals("Fully upgraded", buyButton(UpgradeType.AIR).getTooltip().message().getString());
		assertEquals(1, count(screen(0, 0), "text", "\"Max\""));
	}

	@Test
	void syncRefreshesOpenShopAndBuyClickBuys() {
		MC.gui.setScreen(new ApScreen());
		// The same button object is checked again after advance, which shows that the sync updates
		// the buttons of the open shop in place.
		BuyButton health = buyButton(UpgradeType.HEALTH);
		assertFalse(health.active);
		advance("minecraft:story/mine_stone", "minecraft:story/form_obsidian");
		assertTrue(health.active);
		// Health costs 2 of the 3 points, because the 1 point left over is too few for a second
		// level.
		click(health);
		assertEquals(1, ApManager.data(player()).level(UpgradeType.HEALTH));
		assertFalse(health.active); // 1 point left
		assertTrue(screen(0, 0).contains(BALANCE_1_AP));
	}

	@Test
	void hudRowsFollowTheLevels() {
		// With no upgrades the food row has 3 slots, and no bubbles are drawn while the air is
		// full.
		assertEquals(3, count(hud(), "sprite", "minecraft:hud/food_empty"));
		assertEquals(0, count(hud(), "sprite", "minecraft:hud/air"));
		player().underWater = true;
		// One tick under water uses some air, and the sync carries that to the client, so the
		// 3-bubble row appears.
		player().tick();
		MC.getConnection().sync();
		assertEquals(3, count(hud(), "sprite", "minecraft:hud/air"));
		advance("minecraft:story/mine_stone", "minecraft:story/form_obsidian");
		MC.gui.setScreen(new ApScreen());
		click(buyButton(UpgradeType.HUNGER));
		click(buyButton(UpgradeType.AIR));
		// One level of hunger brings food to 3.5 icons, which needs 4 slots. The air row is
		// counted as full plus empty bubbles because some air has been used.
		assertEquals(4, count(hud(), "sprite", "minecraft:hud/food_empty"));
		assertEquals(4, count(hud(), "sprite", "minecraft:hud/air_empty")
				+ count(hud(), "sprite", "minecraft:hud/air"));
	}

	@Test
	void inventoryKeyClosesTheShop() {
		MC.gui.setScreen(new ApScreen());
		// The inventory key closes the shop outright and opens no inventory screen.
		MC.gui.screen().keyPressed(new KeyEvent(MC.options.keyInventory.key()));
		assertNull(MC.gui.screen());
	}

	@Test
	void advancementTreeShowsTierBordersAndBadgesOnTheWideGrid() {
		advance("minecraft:story/mine_stone");
		MC.gui.setScreen(new ApScreen());
		// The shop's last widget opens the vanilla advancements screen.
		click(MC.gui.screen().widgets().get(MC.gui.screen().widgets().size() - 1));
		AdvancementsScreen tree = assertInstanceOf(AdvancementsScreen.class, MC.gui.screen());
		AdvancementWidget mineStone = tree.tiles().get(1); // depth 1, row 1
		// Badges are drawn at the tile position plus a fixed offset: the root's badge is at
		// 144,100, and mine_stone's is at 144+36, 100+34.
		assertEquals(36, mineStone.getX());
		assertEquals(34, mineStone.getY());
		List<GuiGraphicsExtractor.Drawn> drawn = screen(0, 0);
		int blue = ApTier.BLUE.argb();
		// root: not done, blue border (8 lines) and a blue "1"; mine_stone: done, a gray "1" and no border.
		assertTrue(drawn.contains(new GuiGraphicsExtractor.Drawn("text", "\"1\"", 144, 100, 6, 9, blue)));
		assertTrue(drawn.contains(new GuiGraphicsExtractor.Drawn("text", "\"1\"", 180, 134, 6, 9, 0xFFB0B0B0)));
		assertEquals(0, drawn.stream().filter(d -> d.kind().equals("fill") && d.x() == 162 && d.y() == 117).count());
		assertEquals(8, drawn.stream().filter(d -> d.kind().equals("fill") && d.color() == blue && d.y() < 117).count());
		// The advancement of another namespace gets no badge.
		assertEquals(0, drawn.stream().filter(d -> d.kind().equals("text") && d.y() > 620).count());
	}

	@Test
	void disconnectClearsTheClientState() {
		advance("minecraft:story/mine_stone", "minecraft:adventure/kill_all_mobs");
		MC.disconnect();
		// Disconnecting resets the client-side totals to zero.
		assertEquals(0, ClientApState.earnedPoints());
		assertEquals(0, ClientApState.purpleHearts());
	}

	/**
	 * Finds the current screen's buy button for the given type, and throws if there is none.
	 */
	private static BuyButton buyButton(UpgradeType type) {
		return MC.gui.screen().widgets().stream().filter(w -> w instanceof BuyButton b && b.type() == type)
				.map(BuyButton.class::cast).findFirst().orElseThrow();
	}

	/**
	 * The click goes through the screen's own mouseClicked, so the screen's routing of clicks to
	 * its widgets is exercised too.
	 */
	private static void click(Button button) {
		MC.gui.screen().mouseClicked(button.getX() + 1, button.getY() + 1);
	}

	/**
	 * Does for the in-game HUD what GameTest.screen does for the open screen.
	 */
	private static List<GuiGraphicsExtractor.Drawn> hud() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		MC.hud.extractRenderState(graphics);
		return graphics.drawn;
	}
}
