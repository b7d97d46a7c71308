package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Minecraft's screen holder: the open screen, initialised at the GUI's scaled size. */
public class Gui {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 270;

	private Screen screen;

	public Screen screen() {
		return screen;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) screen.init(WIDTH, HEIGHT);
	}
}
