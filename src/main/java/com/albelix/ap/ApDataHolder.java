package com.albelix.ap;

/** Wird per Mixin auf {@link net.minecraft.world.entity.player.Player} aufgebracht. */
public interface ApDataHolder {
	/**
	 * Every Player must implement this, because ApManager.data casts to it without a check.
	 */
	PlayerApData albelix$apData();
}
