package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ServerPlayer: its level, advancements and the messages sent to it. */
public class ServerPlayer extends Player {
	private final ServerLevel level;
	private final PlayerAdvancements advancements;
	/** Action-bar messages sent to this player, in order. */
	public final List<Component> actionBar = new ArrayList<>();

	public ServerPlayer(ServerLevel level, PlayerAdvancements advancements) {
		this.level = level;
		this.advancements = advancements;
		advancements.setPlayer(this);
	}

	public ServerLevel level() {
		return level;
	}

	public PlayerAdvancements getAdvancements() {
		return advancements;
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		// Chat messages are dropped; Minecraft sends them too.
		if (overlay) actionBar.add(message);
	}
}
