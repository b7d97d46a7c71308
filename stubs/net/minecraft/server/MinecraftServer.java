package net.minecraft.server;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Stand-in for Minecraft's integrated server with its player list: one world, one player, whose data is
 * saved on leaving and loaded on joining, and who respawns as a new player instance.
 */
public class MinecraftServer {
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final ServerLevel level = new ServerLevel(this);
	private final PlayerAdvancements playerAdvancements = new PlayerAdvancements();
	private ValueOutput savedPlayer;

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	/** The player joins: its saved data is loaded, it is added to the level, then JOIN fires. */
	public ServerPlayer placeNewPlayer() {
		ServerPlayer player = new ServerPlayer(level, playerAdvancements);
		if (savedPlayer != null) player.readAdditionalSaveData(new ValueInput(savedPlayer));
		level.addEntity(player);
		ServerPlayerEvents.JOIN.invoker().onJoin(player);
		return player;
	}

	/** The player leaves: its data is saved. */
	public void remove(ServerPlayer player) {
		savedPlayer = new ValueOutput();
		player.addAdditionalSaveData(savedPlayer);
	}

	/** A new player instance replaces the old one, as after death (alive false) or returning from the End. */
	public ServerPlayer respawn(ServerPlayer oldPlayer, boolean alive) {
		ServerPlayer player = new ServerPlayer(level, playerAdvancements);
		ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, player, alive);
		level.addEntity(player);
		ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, alive);
		return player;
	}

	/** Completes an advancement by granting each of its criteria, as their triggers would. */
	public boolean award(ServerPlayer player, AdvancementHolder advancement) {
		boolean granted = false;
		for (String criterion : advancement.value().criteria()) {
			granted |= player.getAdvancements().award(advancement, criterion);
		}
		return granted;
	}
}
