package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.ServerAdvancementManager;

/** Stand-in for Minecraft's ClientAdvancements: the tree and the progress that the server sent. */
public class ClientAdvancements {
	private final List<AdvancementNode> nodes = new ArrayList<>();
	private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

	/** Takes the server's advancements and copies of the player's progress, as the update packet carries. */
	public void update(ServerAdvancementManager manager, PlayerAdvancements playerProgress) {
		nodes.clear();
		for (AdvancementHolder holder : manager.getAllAdvancements()) {
			nodes.add(new AdvancementNode(holder));
			progress.put(holder, playerProgress.getOrStartProgress(holder).copy());
		}
	}

	public List<AdvancementNode> nodes() {
		return nodes;
	}

	public AdvancementProgress progress(AdvancementHolder holder) {
		return progress.get(holder);
	}
}
