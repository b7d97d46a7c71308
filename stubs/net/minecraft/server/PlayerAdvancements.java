package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's PlayerAdvancements: one player's progress, kept by the server across respawns. */
public class PlayerAdvancements {
	private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();
	private ServerPlayer player;

	public void setPlayer(ServerPlayer player) {
		this.player = player;
	}

	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.value().criteria()));
	}

	/** Grants one criterion; returns whether it was granted now. */
	public boolean award(AdvancementHolder advancement, String criterion) {
		// Only records progress; Minecraft also grants rewards and announces.
		return getOrStartProgress(advancement).grantProgress(criterion);
	}
}
