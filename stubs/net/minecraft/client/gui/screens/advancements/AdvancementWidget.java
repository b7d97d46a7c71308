/*
 * Every tile draws as a task frame, where Minecraft also uses goal and challenge frames and draws
 * each icon and the lines between tiles.
 */
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/** Stand-in for Minecraft's AdvancementWidget: one tile of the tree, placed on vanilla's 28×27 grid. */
public class AdvancementWidget {
	private final AdvancementNode advancementNode;
	private final int x;
	private final int y;
	private AdvancementProgress progress;

	public AdvancementWidget(AdvancementNode advancementNode) {
		this.advancementNode = advancementNode;
		this.x = Mth.floor(advancementNode.holder().value().x() * 28.0F);
		this.y = Mth.floor(advancementNode.holder().value().y() * 27.0F);
	}

	public void setProgress(AdvancementProgress progress) {
		this.progress = progress;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int x, int y) {
		boolean done = progress != null && progress.isDone();
		Identifier frame = Identifier.withDefaultNamespace(
				"advancements/task_frame_" + (done ? "obtained" : "unobtained"));
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, frame, x + this.x + 3, y + this.y, 26, 26);
	}
}
