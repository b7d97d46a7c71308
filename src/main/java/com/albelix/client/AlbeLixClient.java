package com.albelix.client;

import com.albelix.ap.ApManager;
import com.albelix.ap.PlayerApData;
import com.albelix.client.screen.ApScreen;
import com.albelix.net.SyncApDataPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

/** Client entry point. Receives the server-pushed stat snapshot and wires the HUD + screens. */
public final class AlbeLixClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(SyncApDataPayload.TYPE,
                (payload, context) -> handleSync(payload));

        // Clear when leaving a world/server so a later join starts from an empty state.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientApState.clear());

        ApClientEvents.register();
    }

    /**
     * Updates the client cache, stores the snapshot on the local player and applies its max food, then
     * refreshes the shop if it is open.
     */
    private static void handleSync(SyncApDataPayload payload) {
        // The cache is updated first, so the copy stored on the player, the max food and the shop
        // refresh all read the new levels.
        ClientApState.update(payload.earnedPoints(), payload.purpleHearts(), payload.levels());
        Minecraft mc = Minecraft.getInstance();
        // There is no local player outside a world; the snapshot then only lands in the cache.
        if (mc.player != null) {
            PlayerApData data = ClientApState.data();
            ApManager.store(mc.player, data);
            ApManager.applyMaxFood(mc.player, data);
        }
        // This runs even without a player, and does nothing unless the shop is the current screen.
        ApScreen.refreshIfOpen();
    }
}
