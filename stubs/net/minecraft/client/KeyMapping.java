package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;

/** Stand-in for Minecraft's KeyMapping: a named key bound to a key code. */
public record KeyMapping(String name, int key) {
	public boolean matches(KeyEvent event) {
		return event.key() == key;
	}
}
