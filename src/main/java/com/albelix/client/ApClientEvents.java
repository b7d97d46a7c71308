/*
 * Adds the two-tab bar from ApScreen to every inventory screen once it has been initialized. The
 * tab positions come from the screen's panel origin, read through ContainerScreenAccessor.
 */
package com.albelix.client;

import com.albelix.client.mixin.ContainerScreenAccessor;
import com.albelix.client.screen.ApScreen;
import com.albelix.client.screen.ApTabButton;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

/** Registers client-side screen hooks (the inventory tab bar). */
public final class ApClientEvents {

    private ApClientEvents() {
    }

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof InventoryScreen inventory) {
                // The origin is passed as suppliers rather than as fixed ints, and true lights the
                // inventory tab.
                for (ApTabButton tab : ApScreen.createTabs(
                        () -> guiLeft(inventory), () -> guiTop(inventory), true)) {
                    Screens.getWidgets(screen).add(tab);
                }
            }
        });
    }

    private static int guiLeft(InventoryScreen screen) {
        // The cast works because ContainerScreenAccessor is mixed into AbstractContainerScreen.
        return ((ContainerScreenAccessor) screen).albelix$getLeftPos();
    }

    private static int guiTop(InventoryScreen screen) {
        return ((ContainerScreenAccessor) screen).albelix$getTopPos();
    }
}
