/*
 * Entry point of the albelix mod. Its constructor receives the mod event bus, hooks
 * ApNetwork::register onto it as a listener and logs readiness.
 */
package com.albelix;

import com.albelix.net.ApNetwork;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod("albelix")
public final class AlbeLix {

    public static final String MODID = "albelix";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AlbeLix(IEventBus modBus) {
        // The listener runs only when the bus fires its event, not here in the constructor.
        modBus.addListener(ApNetwork::register);
        LOGGER.info("Advancement Points bereit");
    }
}
