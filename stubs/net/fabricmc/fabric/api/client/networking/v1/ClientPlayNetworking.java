package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Fabric API's ClientPlayNetworking over the integrated session's one connection. */
public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type,
			PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	/** Sends the payload, encoded, to the server, whose receiver gets the connection's player. */
	public static void send(CustomPacketPayload payload) {
		// Handled by the server receiver within this call; in Fabric API the server handles it
		// later.
		ServerPlayNetworking.receive(Minecraft.getInstance().getConnection().player,
				PayloadTypeRegistry.serverboundPlay().transfer(payload));
	}

	/** Hands a payload that arrived from the server to its receiver, while connected. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receive(T payload) {
		Minecraft client = Minecraft.getInstance();
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (handler != null && client.getConnection() != null) handler.receive(payload, new Context(client, client.player));
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(Minecraft client, Player player) {
	}
}
