package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's Attributes: max health, 20 by default. */
public final class Attributes {
	public static final Attribute MAX_HEALTH = new Attribute(20.0);

	private Attributes() {
	}
}
