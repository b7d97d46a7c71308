package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for the client's connection to the integrated server: its server-side player, and the vanilla
 * state that the server's packets carry to the local player (food, air, advancements).
 */
public class ClientPacketListener {
	/** The server-side player at the other end of this connection. */
	public ServerPlayer player;
	private final ClientAdvancements advancements = new ClientAdvancements();

	public ClientAdvancements getAdvancements() {
		return advancements;
	}

	/** Receives the vanilla state of the server-side player. */
	public void sync() {
		Player local = Minecraft.getInstance().player;
		local.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel());
		local.getFoodData().setSaturation(player.getFoodData().getSaturationLevel());
		local.setAirSupply(player.getAirSupply());
		local.underWater = player.underWater;
		advancements.update(player.level().getServer().getAdvancements(), player.getAdvancements());
	}
}
