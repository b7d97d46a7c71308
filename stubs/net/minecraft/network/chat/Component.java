package net.minecraft.network.chat;

/** Stand-in for Minecraft's Component: literal or translated text. */
public interface Component {

	String getString();

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(key, args, true);
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text, new Object[0], false);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
