/*
 * Defines the network protocol for AP upgrades: it registers the two payload types, handles buy
 * requests on the server and sends the updated state back to the client. On a buy request, the
 * player's upgrade type is looked up and passed to ApManager.buy, and then a fresh
 * SyncApDataPayload is sent to that player.
 */
package com.albelix.net;

import com.albelix.ap.ApManager;
import com.albelix.ap.PlayerApData;
import com.albelix.ap.UpgradeType;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ApNetwork {
    private ApNetwork() {}

    /** Register payload types (both directions). */
    public static void registerPayloads() {
        PayloadTypeRegistry.clientboundPlay().register(SyncApDataPayload.TYPE, SyncApDataPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(BuyUpgradePayload.TYPE, BuyUpgradePayload.CODEC);
    }

    /** Server-side receiver for buy requests. */
    public static void registerServerReceiver() {
        ServerPlayNetworking.registerGlobalReceiver(BuyUpgradePayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            UpgradeType type = payload.upgradeType();
            // An out-of-range ordinal from the client decodes to null, and the request is then
            // dropped with no buy and no sync.
            if (type == null) return;
            ApManager.buy(player, type);
            // The sync is sent after each valid request, whatever buy did, so the client shows the
            // server's current values.
            syncTo(player);
        });
    }

    /** Send the player's current AP data back to them. */
    public static void syncTo(ServerPlayer player) {
        PlayerApData data = ApManager.data(player);
        // The decoder in SyncApDataPayload treats the level array as indexed by UpgradeType
        // ordinal.
        ServerPlayNetworking.send(player, new SyncApDataPayload(
                ApManager.earnedPoints(player),
                ApManager.purpleHearts(player),
                data.toArray()));
    }
}
