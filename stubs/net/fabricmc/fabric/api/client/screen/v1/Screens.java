package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Fabric API's Screens: a screen's widget list, which it renders and clicks. */
public final class Screens {
	private Screens() {
	}

	public static List<Button> getWidgets(Screen screen) {
		return screen.widgets();
	}
}
