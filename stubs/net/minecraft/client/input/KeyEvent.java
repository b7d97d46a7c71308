package net.minecraft.client.input;

/** Stand-in for Minecraft's KeyEvent: the key pressed (GLFW key code). */
public record KeyEvent(int key) {
	public static final int ESCAPE = 256;
}
