package com.albelix.event;

import com.albelix.ap.ApManager;
import com.albelix.ap.ApRegistry;
import com.albelix.ap.ApTier;
import com.albelix.ap.UpgradeType;
import com.albelix.net.ApNetwork;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Server-side hooks that re-apply and sync a player's advancement-point state, and announce
 * points earned from advancements.
 */
public final class ApServerEvents {

    private ApServerEvents() {
    }

    public static void register() {
        ServerPlayerEvents.JOIN.register(ApServerEvents::refresh);
        // Respawning produces a new player instance, which needs the upgrades applied and synced
        // again.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> refresh(newPlayer));
        // Carry the point data over to the new player instance.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) ->
                ApManager.store(newPlayer, ApManager.data(oldPlayer)));

        // Also refresh whenever a player entity is loaded into a level.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            // ENTITY_LOAD and JOIN can both fire for the same player, so refresh has to tolerate
            // running twice.
            if (entity instanceof ServerPlayer player) {
                refresh(player);
            }
        });
    }

    private static void refresh(ServerPlayer player) {
        // Apply first, then sync, so the client receives the state after it was applied.
        ApManager.apply(player);
        ApNetwork.syncTo(player);
    }

    /**
     * Handles a completed advancement: if it is worth points, refreshes the player's state and
     * shows an action-bar message.
     */
    public static void onAdvancementCompleted(ServerPlayer player, AdvancementHolder advancement) {
        Identifier id = advancement.id();
        ApTier tier = ApRegistry.tierOf(id.getNamespace(), id.getPath());
        // Advancements with no tier award nothing and produce no message or refresh.
        if (tier == null) {
            return;
        }

        // Re-apply and re-sync so the client reflects the new value.
        refresh(player);

        // The special-tier message takes no points argument. Only the normal tier shows the
        // amount.
        if (tier.isSpecial()) {
            // Special tiers get their own action-bar message.
            player.sendSystemMessage(
                    Component.translatable("albelix.toast.heart").withColor(tier.rgb()), true);
        } else {
            player.sendSystemMessage(
                    Component.translatable("albelix.toast.gained", tier.points())
                            .withColor(tier.rgb()), true);
        }
    }

    /**
     * XP gain multiplier for the player's XP upgrade level.
     */
    public static float xpFactor(Player player) {
        return UpgradeType.xpFactor(ApManager.data(player).level(UpgradeType.XP));
    }
}
