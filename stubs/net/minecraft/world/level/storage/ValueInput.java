package net.minecraft.world.level.storage;

import java.util.Map;

/** Stand-in for Minecraft's ValueInput: reads what a {@link ValueOutput} saved. */
public final class ValueInput {
	private final Map<String, Object> values;

	public ValueInput(ValueOutput saved) {
		this(saved.values);
	}

	private ValueInput(Map<String, Object> values) {
		this.values = values;
	}

	public int getIntOr(String key, int defaultValue) {
		// A value saved as another number type gives the default here; Minecraft converts numeric
		// tags.
		return values.get(key) instanceof Integer i ? i : defaultValue;
	}

	public float getFloatOr(String key, float defaultValue) {
		return values.get(key) instanceof Float f ? f : defaultValue;
	}

	public ValueInput childOrEmpty(String key) {
		return new ValueInput(values.get(key) instanceof ValueOutput child ? child.values : Map.of());
	}
}
