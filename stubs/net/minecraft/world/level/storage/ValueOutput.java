package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's ValueOutput: save data written into a map tree. */
public final class ValueOutput {
	final Map<String, Object> values = new HashMap<>();

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putFloat(String key, float value) {
		values.put(key, value);
	}

	public ValueOutput child(String key) {
		ValueOutput child = new ValueOutput();
		values.put(key, child);
		return child;
	}
}
