// Stand-in for the server launcher.
package org.bukkit.craftbukkit;

import java.io.File;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main{

	/**
	 * Runs a scripted demo instead of starting a server. args[0] is the plugin's classes folder.
	 */
	public static void main(String[] args) throws Exception{
		JavaPlugin plugin = new Bukkit(new File("plugins")).load(new File(args[0]));
		plugin.onEnable();
		CraftPlayer player = new CraftPlayer("Steve");
		player.permissions.add("GliderHop.use");
		player.permissions.add("GliderHop.fly");
		player.location = new Location(0, 64, 0, -90);
		for(int i = 0; i < 3; i++){
			player.click();
			System.out.println("Super hop: " + player.messages + ", velocity " + player.velocity);
			player.messages.clear();
			player.chestplate = Material.ELYTRA;
		}
		player.getHandle().gliding = true;
		player.velocity = new Vector(0.1, -0.1, 0.3);
		player.move(new Location(0, 80, 1, 0));
		System.out.println("Glide: velocity " + player.velocity);
		plugin.onDisable();
	}
}
