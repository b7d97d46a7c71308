/*
 * The pipeline and shadow arguments are ignored; item sizes are fixed at 16×16, and text sizes
 * come from the Font in this program.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn, with positions, in order. */
public class GuiGraphicsExtractor {

	/** One drawn element: kind (text, fill, sprite, item, tooltip), what, where and its color. */
	public record Drawn(String kind, String what, int x, int y, int width, int height, int color) {
		@Override
		public String toString() {
			return String.format("%s %s at %d,%d %dx%d%s", kind, what, x, y, width, height,
					color == 0 ? "" : String.format(" #%08X", color));
		}
	}

	public final List<Drawn> drawn = new ArrayList<>();

	public void blitSprite(String pipeline, Identifier sprite, int x, int y, int width, int height) {
		drawn.add(new Drawn("sprite", sprite.toString(), x, y, width, height, 0));
	}

	public void blitSprite(String pipeline, Identifier sprite, int spriteWidth, int spriteHeight, int u, int v, int x,
			int y, int width, int height) {
		drawn.add(new Drawn("sprite", sprite + "[" + u + "," + v + "]", x, y, width, height, 0));
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		drawn.add(new Drawn("text", '"' + text + '"', x, y, font.width(text), font.lineHeight, color));
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		text(font, text.getString(), x, y, color, shadow);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		// Corners are kept as given, so reversed corners give a negative size, where Minecraft's
		// fill swaps them first.
		drawn.add(new Drawn("fill", "", x1, y1, x2 - x1, y2 - y1, color));
	}

	public void item(ItemStack stack, int x, int y) {
		drawn.add(new Drawn("item", stack.item().id().toString(), x, y, 16, 16, 0));
	}

	public void tooltip(Font font, Component text, int x, int y) {
		drawn.add(new Drawn("tooltip", '"' + text.getString() + '"', x, y, font.width(text), font.lineHeight, 0));
	}
}
