/*
 * Applies a server sync on the client. The packet's values go into ClientApState first and are
 * then copied onto the local player. Finally the AP screen is refreshed if it is open.
 */
package com.albelix.client;

import com.albelix.ap.ApManager;
import com.albelix.ap.PlayerApData;
import com.albelix.client.screen.ApScreen;
import com.albelix.net.SyncApDataPacket;

import net.minecraft.client.Minecraft;

public final class ApClientPacketHandler {

    private ApClientPacketHandler() {}

    public static void handleSync(SyncApDataPacket packet) {
        // This must happen first, because data() below reads back what update() stored.
        ClientApState.update(packet.earnedPoints(), packet.purpleHearts(), packet.levels());
        // Neue Werte sofort auf den lokalen Spieler übernehmen (Daten und maximaler Hunger).
        Minecraft mc = Minecraft.getInstance();
        // Without a local player, for example outside a world, only ClientApState keeps the new
        // values.
        if (mc.player != null) {
            PlayerApData data = ClientApState.data();
            ApManager.store(mc.player, data);
            ApManager.applyMaxFood(mc.player, data);
        }
        ApScreen.refreshIfOpen();
    }
}
