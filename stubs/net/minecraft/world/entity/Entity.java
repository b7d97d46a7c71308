package net.minecraft.world.entity;

/** Stand-in for Minecraft's Entity: the air supply, 300 ticks at most. */
public abstract class Entity {
	private int airSupply = 300;
	/** Whether the entity's eyes are under water. */
	public boolean underWater;

	public int getMaxAirSupply() {
		return 300;
	}

	public int getAirSupply() {
		return airSupply;
	}

	public void setAirSupply(int airSupply) {
		this.airSupply = airSupply;
	}

	public boolean isUnderWater() {
		return underWater;
	}
}
