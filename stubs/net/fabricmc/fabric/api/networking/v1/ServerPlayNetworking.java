package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Fabric API's ServerPlayNetworking over the integrated session's one connection. */
public final class ServerPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type,
			PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	public static boolean hasReceiver(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.containsKey(type);
	}

	/** Sends the payload, encoded, to the player's client. */
	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		// Ignores player and reaches the one client at once; Fabric API queues it for that player.
		ClientPlayNetworking.receive(PayloadTypeRegistry.clientboundPlay().transfer(payload));
	}

	/** Hands a payload that arrived from the player's client to its receiver. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receive(ServerPlayer player, T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (handler != null) handler.receive(payload, new Context(player));
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(ServerPlayer player) {
	}
}
