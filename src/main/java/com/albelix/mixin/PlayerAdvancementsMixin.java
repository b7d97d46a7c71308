package com.albelix.mixin;

import com.albelix.event.ApServerEvents;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fabric API has no advancement event: this hook on {@code award} reports each completed advancement to
 * {@link ApServerEvents#onAdvancementCompleted}.
 */
@Mixin(PlayerAdvancements.class)
public abstract class PlayerAdvancementsMixin {

    @Shadow private ServerPlayer player;

    @Shadow
    public abstract AdvancementProgress getOrStartProgress(AdvancementHolder advancement);

    /**
     * Per instance, written at HEAD and read at RETURN of the same award call.
     */
    @Unique private boolean albelix$wasDone;

    @Inject(method = "award", at = @At("HEAD"))
    private void albelix$beforeAward(AdvancementHolder advancement, String criterion,
            CallbackInfoReturnable<Boolean> cir) {
        // Captured before the criterion is granted, so RETURN can tell a fresh completion from one
        // already done.
        albelix$wasDone = getOrStartProgress(advancement).isDone();
    }

    /** Only the grant that completes the advancement counts, so it fires once per completion. */
    @Inject(method = "award", at = @At("RETURN"))
    private void albelix$onAward(AdvancementHolder advancement, String criterion,
            CallbackInfoReturnable<Boolean> cir) {
        // With two criteria, the first grant returns true but leaves the advancement unfinished;
        // only the second passes all three checks.
        if (cir.getReturnValueZ() && !albelix$wasDone && getOrStartProgress(advancement).isDone()) {
            ApServerEvents.onAdvancementCompleted(player, advancement);
        }
    }
}
