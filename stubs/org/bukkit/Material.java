// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material{

	AIR, ELYTRA, STONE;

	public Material getType(){ return this; }
}
