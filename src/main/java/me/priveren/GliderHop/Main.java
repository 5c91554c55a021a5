/*
 * Bukkit plugin that lets permitted players launch upward by left-clicking the air while on the
 * ground and looking steeply up. It also keeps gliding players at a minimum speed while only air
 * lies beneath them. onEnable sets the static instance, loads the config through Configs,
 * registers this class as its own listener and starts both metrics reporters. The static config
 * fields must be filled before the move handler reads them. Hop cooldowns live in a per-instance
 * map from player name to expiry time in milliseconds.
 */
package me.priveren.GliderHop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_9_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener{

	private static Main plugin;
	
	private static File pluginFolder;
	
	private static File configFile;
	private static FileConfiguration config;
	
	private static final String pluginName = "GliderHop";
	
	/**
	 * Expired entries are pruned only when someone tries to hop, so stale names stay in the map
	 * until then.
	 */
	private HashMap<String, Long> cooldown = new HashMap<String, Long>();
	
	/**
	 * Sends one last report with a player count of -1 instead of the online count.
	 */
	public void onDisable(){
		PluginMetrics.update(false);
	}
	
	public void onEnable(){
		
		plugin = this;
		
		Configs.CreateConfigs();
		
		PluginManager m = getServer().getPluginManager();
		
		m.registerEvents(this, this);
		
		
		
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		
		//My own metric starter
		PluginMetrics.start(pluginName, this);
		
		
	}
	
	
	@EventHandler
	public void move(PlayerMoveEvent event){
		// The handler only does its work when the player crosses into a different block, not on
		// every small movement.
		if(!event.getTo().getBlock().equals(event.getFrom().getBlock())){
			if(event.getPlayer().hasPermission("GliderHop.fly")){
				EntityPlayer player = ((CraftPlayer) event.getPlayer()).getHandle();
				if(player.cB()){//gliding
					//check if there is something to fly above
					for(int i = 0; i < getConfiguration().getInt("flyAboveGround"); i++){
						// Checks the block at the player's position and each block below it, for i
						// from 0 to flyAboveGround - 1. With 6 that is six blocks, and any non-air
						// block stops the boost. With 0 or less the loop never runs and no ground
						// check is made.
						Location l = event.getPlayer().getLocation().clone().add(0, -i, 0);
						if(!(l.getBlock() != null && l.getBlock().getType().equals(Material.AIR))){
							return;
						}
					}
					//keep flying over the ground
					Vector v = event.getPlayer().getVelocity();
					double speed = getConfiguration().getDouble("flySpeed");
					
					// The vertical part counts double in this threshold but not in the rescale
					// below. Example: v = (0.3, -0.1, 0.2) and speed 1.0 give 0.3 + 0.2 + 0.2 =
					// 0.7, which is under the limit, so a boost follows.
					if(Math.abs(v.getX()) + Math.abs(v.getZ()) + Math.abs(v.getY() * 2) < speed){
						//get ratios
						double total = Math.abs(v.getX()) + Math.abs(v.getZ()) + Math.abs(v.getY());
						// A zero vector has no direction to scale, and dividing by it would give
						// NaN ratios.
						if(total == 0){
							return;
						}
						double x = Math.abs(v.getX()) / total;
						double y = Math.abs(v.getY()) / total;
						double z = Math.abs(v.getZ()) / total;
						
						// Each component keeps its sign and its share of the total, so the
						// absolute components sum to speed. Continuing the example, total 0.6
						// gives (0.5, -0.167, 0.333).
						Vector v2 = new Vector(speed * x * Math.signum(v.getX()), speed * y * Math.signum(v.getY()), speed * z * Math.signum(v.getZ()));
						event.getPlayer().setVelocity(v2);
					}
					
				}
			}
		}
	}
	
	
	@EventHandler
	public void interact(PlayerInteractEvent event){
		// A hop needs a left click into the air with pitch at or below -75, which means the player
		// is looking steeply upward, plus the use permission.
		if(event.getAction().equals(Action.LEFT_CLICK_AIR)){
			if(event.getPlayer().getLocation().getPitch() <= -75){
				if(event.getPlayer().hasPermission("GliderHop.use")){
					
					// Expired keys are collected first and removed afterwards, because removing
					// from the map while iterating its keySet would throw
					// ConcurrentModificationException.
					ArrayList<String> rem = new ArrayList<String>();
					
					for(String s : cooldown.keySet()){
						if(cooldown.get(s) <= System.currentTimeMillis()){
							rem.add(s);
						}
					}
					
					for(String s : rem){
						cooldown.remove(s);
					}
					
					if(!event.getPlayer().hasPermission("GliderHop.skipCooldown") && cooldown.containsKey(event.getPlayer().getName())){
						// Remaining time is floored to whole seconds by integer division, so 9500
						// ms left shows 9s.
						event.getPlayer().sendMessage("§cYou can not super hop for: §e" + ((cooldown.get(event.getPlayer().getName()) - System.currentTimeMillis()) / 1000) + "s");
						return;
					}
					
					// The cooldown is checked before the ground and elytra tests, but a new one
					// starts only once those pass and the hop is performed.
					if(event.getPlayer().isOnGround()){
						//if we have enabled the need for elytra... lets check it!
						if(getConfig().getBoolean("requireElytra")){
							if(event.getPlayer().getInventory().getChestplate() == null || !event.getPlayer().getInventory().getChestplate().getType().equals(Material.ELYTRA)){
								//no elytra
								event.getPlayer().sendMessage("§cYou must have an elytra equipped to use super hop.");
								return;
							}
						}
						if(!event.getPlayer().hasPermission("GliderHop.skipCooldown")){
							// Expiry is now plus coolDownSeconds in milliseconds, so a value of 10
							// gives now + 10000. Players with skipCooldown never get an entry, so
							// they are never blocked.
							cooldown.put(event.getPlayer().getName(), (long) (System.currentTimeMillis() + (getConfig().getDouble("coolDownSeconds") * 1000)));
						}
						activateHop(event.getPlayer());
					}
				}
			}
		}
	}
	
	/**
	 * Adds the configured velocity to the current motion rather than replacing it, so existing
	 * horizontal speed is kept.
	 */
	private void activateHop(Player player){
		Vector v = player.getVelocity();
		v.add(new Vector(0, getConfig().getDouble("velocity"), 0));
		player.setVelocity(v);
	}

	
	public static File getPluginFolder() {
		return pluginFolder;
	}

	
	public static void setPluginFolder(File pluginFolder) {
		Main.pluginFolder = pluginFolder;
	}

	
	public static File getConfigFile() {
		return configFile;
	}

	
	public static void setConfigFile(File configFile) {
		Main.configFile = configFile;
	}

	
	public static FileConfiguration getConfiguration() {
		return config;
	}

	
	public static void setConfig(FileConfiguration config) {
		Main.config = config;
	}


	public static Main getPlugin() {
		return plugin;
	}
	
	public void error(String error){
		// §4 and §e are Minecraft color codes that tint the console line.
		Bukkit.getConsoleSender().sendMessage("§4[" + pluginName + "] Error: " + error);
	}
	
	public void log(String msg){
		Bukkit.getConsoleSender().sendMessage("[" + pluginName + "] " + msg);
	}
	
	public void warn(String warning){
		Bukkit.getConsoleSender().sendMessage("§e[" + pluginName + "] Warning: " + warning);
	}
	
}
