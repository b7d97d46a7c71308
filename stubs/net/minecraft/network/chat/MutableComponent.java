package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.locale.Language;

/** Stand-in for Minecraft's MutableComponent: text from the lang file, formatted with its arguments. */
public final class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private final boolean translate;

	MutableComponent(String text, Object[] args, boolean translate) {
		this.text = text;
		this.args = args;
		this.translate = translate;
	}

	/** Text is not rendered in colour here. */
	public MutableComponent withColor(int rgb) {
		return this;
	}

	@Override
	public String getString() {
		if (!translate) return text;
		Object[] values = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
		return String.format(Locale.ROOT, Language.get(text), values);
	}

	@Override
	public String toString() {
		return getString();
	}
}
