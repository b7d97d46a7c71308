package com.albelix;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;

/** Each test plays in a new singleplayer world of the stand-in game, started through the loader stand-in. */
abstract class GameTest {

	static final Minecraft MC = Minecraft.getInstance();

	@BeforeEach
	void startWorld() {
		// A new world before each test means server-side levels and points start from zero.
		MC.startSingleplayer();
	}

	static ServerPlayer player() {
		return MC.getConnection().player;
	}

	/** Completes an advancement, criterion by criterion, then lets the client catch up. */
	static void advance(String... ids) {
		for (String id : ids) {
			MinecraftServer server = MC.getSingleplayerServer();
			server.award(player(), server.getAdvancements().get(Identifier.parse(id)));
		}
		// One sync after all awards; client-side assertions need it before reading ClientApState.
		MC.getConnection().sync();
	}

	static List<GuiGraphicsExtractor.Drawn> screen(int mouseX, int mouseY) {
		// A new extractor per call lists only this frame's draws.
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		MC.gui.screen().extractRenderState(graphics, mouseX, mouseY, 0);
		return graphics.drawn;
	}

	static long count(List<GuiGraphicsExtractor.Drawn> drawn, String kind, String what) {
		return drawn.stream().filter(d -> d.kind().equals(kind) && d.what().equals(what)).count();
	}
}
