// Stand-in for a player and its client.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.util.Vector;

public class Player{

	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public Location location;
	public Vector velocity = new Vector(0, 0, 0);
	/**
	 * Never updated by movement here.
	 */
	public boolean onGround = true;
	public Material chestplate;
	private final String name;

	public Player(String name){ this.name = name; }
	public void click() throws Exception{ Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractEvent(this, Action.LEFT_CLICK_AIR)); }
	public void move(Location to) throws Exception{ Bukkit.getServer().getPluginManager().callEvent(new PlayerMoveEvent(this, location, location = to)); }
	public String getName(){ return name; }
	public boolean hasPermission(String permission){ return permissions.contains(permission); }
	public void sendMessage(String message){ messages.add(message); }
	public Location getLocation(){ return location; }
	public Vector getVelocity(){ return velocity; }
	public void setVelocity(Vector velocity){ this.velocity = velocity; }
	public boolean isOnGround(){ return onGround; }
	/**
	 * Returns the player itself, unlike Bukkit's separate PlayerInventory.
	 */
	public Player getInventory(){ return this; }
	public Material getChestplate(){ return chestplate; }
}
