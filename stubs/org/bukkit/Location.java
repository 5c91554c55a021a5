// Stand-in for a place, and the block there.
package org.bukkit;

public class Location{

	private final double x, y, z;
	private final float pitch;

	public Location(double x, double y, double z, float pitch){ this.x = x; this.y = y; this.z = z; this.pitch = pitch; }
	public Location clone(){ return add(0, 0, 0); }
	public Location add(double x, double y, double z){ return new Location(this.x + x, this.y + y, this.z + z, pitch); }
	public Location getBlock(){ return new Location(Math.floor(x), Math.floor(y), Math.floor(z), 0); }
	public Material getType(){ return Bukkit.getServer().solid.contains(this) ? Material.STONE : Material.AIR; }
	public float getPitch(){ return pitch; }
	/**
	 * Ignores pitch, unlike Bukkit, whose equals also compares pitch, yaw and world.
	 */
	public boolean equals(Object o){ return o instanceof Location && toString().equals(o.toString()); }
	public String toString(){ return x + "," + y + "," + z; }
}
