package com.albelix.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the inventory's panel origin so the tab buttons can position off it. */
@Mixin(AbstractContainerScreen.class)
public interface ContainerScreenAccessor {

    /**
     * These names must match the fields in AbstractContainerScreen, or the accessor cannot be
     * applied.
     */
    @Accessor("leftPos")
    int albelix$getLeftPos();

    @Accessor("topPos")
    int albelix$getTopPos();
}
