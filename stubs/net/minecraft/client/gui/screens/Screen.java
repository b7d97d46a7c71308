package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Screen: holds, renders and clicks its widgets; Escape closes it. */
public abstract class Screen {
	protected final Component title;
	protected final Font font = Minecraft.getInstance().font;
	public int width;
	public int height;
	private final List<Button> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	/** Lays the screen out at the given size, then fires Fabric's AFTER_INIT. */
	public final void init(int width, int height) {
		this.width = width;
		this.height = height;
		widgets.clear();
		// Fabric's BEFORE_INIT is not fired here.
		init();
		ScreenEvents.AFTER_INIT.invoker().afterInit(Minecraft.getInstance(), this, width, height);
	}

	protected void init() {
	}

	protected <T extends Button> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	public List<Button> widgets() {
		return widgets;
	}

	/** Renders the widgets, then the hovered one's tooltip. */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (Button widget : widgets) {
			widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
		for (Button widget : widgets) {
			if (widget.isHovered() && widget.getTooltip() != null) {
				graphics.tooltip(font, widget.getTooltip().message(), mouseX, mouseY);
			}
		}
	}

	/** Presses the widget under the point, if it is active. */
	public boolean mouseClicked(double mouseX, double mouseY) {
		for (Button widget : List.copyOf(widgets)) {
			if (widget.active && widget.isMouseOver(mouseX, mouseY)) {
				widget.onPress();
				return true;
			}
		}
		return false;
	}

	public boolean keyPressed(KeyEvent event) {
		// Escape always closes; Minecraft asks shouldCloseOnEsc first.
		if (event.key() == KeyEvent.ESCAPE) {
			onClose();
			return true;
		}
		return false;
	}

	public void onClose() {
		Minecraft.getInstance().gui.setScreen(null);
	}

	public boolean isPauseScreen() {
		return true;
	}
}
