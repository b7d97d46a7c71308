package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's ServerLevel: adding an entity fires Fabric's ENTITY_LOAD. */
public class ServerLevel {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	/**
	 * Only ENTITY_LOAD fires here; unlike Minecraft, the entity is not kept in the level.
	 */
	public void addEntity(Entity entity) {
		ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
	}
}
