/*
 * All advancements share one tree with no tabs, dragging or tile icons, where Minecraft gives each
 * root advancement its own tab.
 */
package net.minecraft.client.gui.screens.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.AdvancementNode;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's AdvancementsScreen: a widget per advancement the client knows, in one tree. */
public class AdvancementsScreen extends Screen {
	private static final Identifier WINDOW = Identifier.withDefaultNamespace("advancements/window");

	private final ClientAdvancements advancements;
	private final Screen lastScreen;
	private final List<AdvancementWidget> tiles = new ArrayList<>();

	public AdvancementsScreen(ClientAdvancements advancements, Screen lastScreen) {
		super(Component.translatable("gui.advancements"));
		this.advancements = advancements;
		this.lastScreen = lastScreen;
	}

	@Override
	protected void init() {
		tiles.clear();
		for (AdvancementNode node : advancements.nodes()) {
			AdvancementWidget tile = new AdvancementWidget(node);
			tile.setProgress(advancements.progress(node.holder()));
			tiles.add(tile);
		}
	}

	public List<AdvancementWidget> tiles() {
		return tiles;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		int left = (width - 252) / 2;
		int top = (height - 140) / 2;
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, WINDOW, left, top, 252, 140);
		for (AdvancementWidget tile : tiles) {
			tile.extractRenderState(graphics, left + 9, top + 18);
		}
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void onClose() {
		Minecraft.getInstance().gui.setScreen(lastScreen);
	}
}
