/*
 * Minecraft's own Main parses launch options and opens the game window; this one ignores its
 * arguments and starts a singleplayer world straight away. Each action that throws a
 * RuntimeException is reported and the session goes on.
 */
package net.minecraft.client.main;

import com.albelix.ap.ApManager;
import com.albelix.ap.UpgradeType;
import com.albelix.client.ClientApState;
import com.albelix.client.screen.ApScreen;
import com.albelix.client.screen.BuyButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Example session (stand-in for the game's start): a singleplayer world on the integrated server with one
 * player, who takes actions one per line on standard input; after each, what the game shows is printed.
 */
public final class Main {
	private static final String HELP = """
			actions: advance <id> | buy <health|hunger|air|xp> | eat <food> <saturation> | xp <points>
			  underwater <ticks> | surface <ticks> | die | respawn | disconnect | join | status
			  inventory | click <x> <y> | key <inventory|escape> | screen | hud | help""";

	/**
	 * In this program, the first call to getInstance also runs the mod's entrypoints, so setting
	 * up this field starts the mod. Minecraft's getInstance only returns the client.
	 */
	private static final Minecraft MC = Minecraft.getInstance();
	private static int mouseX = -1;
	private static int mouseY = -1;

	public static void main(String[] args) throws Exception {
		MC.startSingleplayer();
		System.out.println("Joined a new singleplayer world.\n" + HELP);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			System.out.println("> " + line.trim());
			try {
				act(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("cannot do that: " + e);
			}
			if (MC.getConnection() != null) {
				MC.getConnection().sync();
				ServerPlayer player = MC.getConnection().player;
				player.actionBar.forEach(m -> System.out.println("[action bar] " + m.getString()));
				player.actionBar.clear();
			}
		}
	}

	private static void act(String[] a) {
		ServerPlayer player = MC.getConnection() == null ? null : MC.getConnection().player;
		switch (a[0]) {
			case "advance" -> {
				MinecraftServer server = MC.getSingleplayerServer();
				AdvancementHolder advancement = server.getAdvancements().get(Identifier.parse(a[1]));
				if (advancement == null) System.out.println("no such advancement: " + a[1]);
				else System.out.println(server.award(player, advancement)
						? "advancement made: " + advancement.id() : "already done: " + advancement.id());
			}
			case "buy" -> buy(UpgradeType.valueOf(a[1].toUpperCase(Locale.ROOT)));
			case "eat" -> {
				if (!player.canEat(false)) System.out.println("not hungry");
				else player.getFoodData().add(Integer.parseInt(a[1]), Float.parseFloat(a[2]));
			}
			case "xp" -> {
				player.giveExperiencePoints(Integer.parseInt(a[1]));
				System.out.println("total xp " + player.totalExperience);
			}
			case "underwater", "surface" -> {
				player.underWater = a[0].equals("underwater");
				for (int i = Integer.parseInt(a[1]); i > 0 && !player.isDeadOrDying(); i--) player.tick();
				System.out.println("air " + player.getAirSupply() + "/" + player.getMaxAirSupply() + ", health "
						+ player.getHealth() + (player.isDeadOrDying() ? " - you died" : ""));
			}
			case "die" -> {
				player.hurt(Float.MAX_VALUE);
				System.out.println("you died");
			}
			case "respawn" -> MC.respawn();
			case "disconnect" -> MC.disconnect();
			case "join" -> MC.join();
			case "status" -> status(player);
			case "inventory" -> MC.gui.setScreen(new InventoryScreen(MC.player));
			case "click" -> {
				mouseX = Integer.parseInt(a[1]);
				mouseY = Integer.parseInt(a[2]);
				System.out.println(MC.gui.screen().mouseClicked(mouseX, mouseY) ? "clicked" : "nothing pressed");
			}
			case "key" -> {
				KeyEvent key = new KeyEvent(a[1].equals("escape") ? KeyEvent.ESCAPE : MC.options.keyInventory.key());
				if (MC.gui.screen() != null) MC.gui.screen().keyPressed(key);
				else if (MC.options.keyInventory.matches(key)) MC.gui.setScreen(new InventoryScreen(MC.player));
			}
			case "screen" -> {
				GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
				if (MC.gui.screen() != null) MC.gui.screen().extractRenderState(graphics, mouseX, mouseY, 0);
				graphics.drawn.forEach(System.out::println);
			}
			case "hud" -> {
				GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
				MC.hud.extractRenderState(graphics);
				graphics.drawn.forEach(System.out::println);
			}
			case "help" -> System.out.println(HELP);
			default -> System.out.println("unknown action; " + HELP);
		}
		Screen screen = MC.gui.screen();
		System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
	}

	/** Buys through the shop's Buy button, opening the shop first. */
	private static void buy(UpgradeType type) {
		if (!(MC.gui.screen() instanceof ApScreen)) MC.gui.setScreen(new ApScreen());
		for (Button button : MC.gui.screen().widgets()) {
			if (button instanceof BuyButton buy && buy.type() == type) {
				int level = ClientApState.level(type);
				MC.gui.screen().mouseClicked(button.getX() + 1, button.getY() + 1);
				System.out.println(ClientApState.level(type) > level ? "bought " + type.id() + ", level "
						+ ClientApState.level(type) : "refused: " + button.getTooltip().message().getString());
			}
		}
	}

	private static void status(ServerPlayer player) {
		System.out.printf(Locale.ROOT, "points: %d earned, %d available (client shows %d), purple hearts %d%n",
				ApManager.earnedPoints(player), ApManager.availablePoints(player), ClientApState.availablePoints(),
				ApManager.purpleHearts(player));
		StringBuilder levels = new StringBuilder("levels:");
		for (UpgradeType type : UpgradeType.values()) {
			levels.append(' ').append(type.id()).append(' ').append(ApManager.data(player).level(type));
		}
		System.out.println(levels);
		System.out.printf(Locale.ROOT, "health %.1f/%.1f (%.1f hearts), food %d, saturation %.1f, air %d/%d, xp %d%n",
				player.getHealth(), player.getMaxHealth(), player.getMaxHealth() / 2, player.getFoodData().getFoodLevel(),
				player.getFoodData().getSaturationLevel(), player.getAirSupply(), player.getMaxAirSupply(),
				player.totalExperience);
	}
}
