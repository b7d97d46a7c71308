package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Items: those that are used. */
public final class Items {
	public static final Item CHEST = new Item(Identifier.withDefaultNamespace("chest"));
	public static final Item NETHERITE_SWORD = new Item(Identifier.withDefaultNamespace("netherite_sword"));

	private Items() {
	}
}
