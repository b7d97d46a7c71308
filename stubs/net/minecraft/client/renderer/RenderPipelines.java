package net.minecraft.client.renderer;

/** Stand-in for Minecraft's RenderPipelines: the pipeline's name, which the recorder ignores. */
public final class RenderPipelines {
	public static final String GUI_TEXTURED = "gui_textured";

	private RenderPipelines() {
	}
}
