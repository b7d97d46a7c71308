package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Item. */
public record Item(Identifier id) {
}
