/*
 * Lays out for a fixed 480×270 screen and draws only the food and air rows; unlike Minecraft, it
 * has no hunger-effect sprites and no food-row jiggle at zero saturation.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's HUD: the food and air rows right of the hotbar, with vanilla's literals. */
public class Hud {
	private static final Identifier FOOD_EMPTY = Identifier.withDefaultNamespace("hud/food_empty");
	private static final Identifier FOOD_HALF = Identifier.withDefaultNamespace("hud/food_half");
	private static final Identifier FOOD_FULL = Identifier.withDefaultNamespace("hud/food_full");
	private static final Identifier AIR = Identifier.withDefaultNamespace("hud/air");
	private static final Identifier AIR_EMPTY = Identifier.withDefaultNamespace("hud/air_empty");

	public void extractRenderState(GuiGraphicsExtractor graphics) {
		Player player = Minecraft.getInstance().player;
		if (player == null) return;
		int right = Gui.WIDTH / 2 + 91;
		int y = Gui.HEIGHT - 39;
		extractFood(graphics, player, y, right);
		extractAirBubbles(graphics, player, y - 10, right);
	}

	private void extractFood(GuiGraphicsExtractor graphics, Player player, int y, int right) {
		int food = player.getFoodData().getFoodLevel();
		for (int i = 0; i < 10; i++) {
			int x = right - i * 8 - 9;
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, FOOD_EMPTY, x, y, 9, 9);
			if (i * 2 + 1 < food) graphics.blitSprite(RenderPipelines.GUI_TEXTURED, FOOD_FULL, x, y, 9, 9);
			if (i * 2 + 1 == food) graphics.blitSprite(RenderPipelines.GUI_TEXTURED, FOOD_HALF, x, y, 9, 9);
		}
	}

	/** Shown under water or while air is missing; fully empty bubbles sit one pixel lower. */
	private void extractAirBubbles(GuiGraphicsExtractor graphics, Player player, int y, int right) {
		int maxAir = player.getMaxAirSupply();
		int air = Mth.clamp(player.getAirSupply(), 0, maxAir);
		if (!player.isUnderWater() && air >= maxAir) return;
		int full = getCurrentAirSupplyBubble(air, maxAir, -2);
		int empty = 10 - getCurrentAirSupplyBubble(air, maxAir, 0);
		for (int i = 1; i <= 10; i++) {
			int x = right - (i - 1) * 8 - 9;
			if (i <= full) {
				graphics.blitSprite(RenderPipelines.GUI_TEXTURED, AIR, x, y, 9, 9);
			} else if (i > 10 - empty) {
				graphics.blitSprite(RenderPipelines.GUI_TEXTURED, AIR_EMPTY, x, y + (empty == 10 ? 1 : 0), 9, 9);
			}
		}
	}

	private static int getCurrentAirSupplyBubble(int air, int maxAir, int delay) {
		return Mth.ceil((float) ((air + delay) * 10) / maxAir);
	}
}
