package com.albelix.mixin;

import com.albelix.ap.ApDataHolder;
import com.albelix.ap.PlayerApData;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the {@link ApDataHolder} capability to every player through a mixin.
 *
 * <p>The data is created lazily and saved with the player's data under the
 * {@code "AlbeLix"} key.
 */
@Mixin(Player.class)
public abstract class PlayerApDataMixin implements ApDataHolder {

    @Unique
    private PlayerApData albelix$data;

    @Override
    public PlayerApData albelix$apData() {
        // Created on first access, so the getter never returns null, even when save or load runs
        // before anything else.
        if (albelix$data == null) {
            albelix$data = new PlayerApData();
        }
        return albelix$data;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void albelix$save(ValueOutput output, CallbackInfo ci) {
        // Runs after vanilla has written its fields and stores the data under its own child key.
        albelix$apData().save(output.child(PlayerApData.ROOT_KEY));
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void albelix$load(ValueInput input, CallbackInfo ci) {
        // childOrEmpty hands load an empty input when saved player data has no such key.
        albelix$apData().load(input.childOrEmpty(PlayerApData.ROOT_KEY));
    }
}
