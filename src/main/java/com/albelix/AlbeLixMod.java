/*
 * Fabric mod entry point: onInitialize registers the network payload types, then the server-side
 * packet receiver, then the server event hooks, and finally logs a ready message.
 */
package com.albelix;

import com.albelix.event.ApServerEvents;
import com.albelix.net.ApNetwork;
import com.mojang.logging.LogUtils;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;

/**
 * Einstiegspunkt des Mods: registriert die Netzwerk-Payloads, den
 * serverseitigen Empfänger und die Server-Events.
 */
public final class AlbeLixMod implements ModInitializer {

	public static final String MODID = "albelix";
	public static final Logger LOGGER = LogUtils.getLogger();

	@Override
	public void onInitialize() {
		ApNetwork.registerPayloads();
		ApNetwork.registerServerReceiver();
		ApServerEvents.register();
		LOGGER.info("Advancement Points bereit");
	}
}
