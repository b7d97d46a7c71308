/*
 * Ignores the player and draws only the background, with no slots, player model or recipe book.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's InventoryScreen: the 176×166 inventory panel. */
public class InventoryScreen extends AbstractContainerScreen {
	private static final Identifier BACKGROUND = Identifier.withDefaultNamespace("container/inventory");

	public InventoryScreen(Player player) {
		super(Component.translatable("container.crafting"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BACKGROUND, leftPos, topPos, imageWidth, imageHeight);
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}
}
