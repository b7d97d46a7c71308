package net.minecraft.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Minecraft's client with its integrated server: starting it calls the mod's entrypoints through
 * the loader stand-in; a singleplayer world is joined with a local player and a connection to the server.
 */
public class Minecraft {
	private static Minecraft instance;

	public final Font font = new Font();
	public final Gui gui = new Gui();
	public final Hud hud = new Hud();
	public final Options options = new Options();
	public Player player;
	private MinecraftServer server;
	private ClientPacketListener connection;

	public static synchronized Minecraft getInstance() {
		// Unlike Minecraft's, the first call creates the client and runs the mod entrypoints.
		if (instance == null) {
			instance = new Minecraft();
			try {
				KnotClassLoader.invokeEntrypoints();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Entrypoint failed", e);
			}
		}
		return instance;
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	public MinecraftServer getSingleplayerServer() {
		return server;
	}

	/** Creates a new world on a new integrated server and joins it. */
	public void startSingleplayer() {
		disconnect();
		server = new MinecraftServer();
		join();
	}

	/** Joins the integrated server's world again. */
	public void join() {
		player = new Player();
		connection = new ClientPacketListener();
		connection.player = server.placeNewPlayer();
		connection.sync();
	}

	/** The local player dies: the server respawns it as a new player. */
	public void respawn() {
		connection.player = server.respawn(connection.player, false);
		connection.sync();
	}

	/** Leaves the world: the server saves the player, the screen closes, DISCONNECT fires. */
	public void disconnect() {
		if (connection == null) return;
		server.remove(connection.player);
		gui.setScreen(null);
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
		connection = null;
		player = null;
	}
}
