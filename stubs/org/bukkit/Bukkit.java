// Stand-in for the Minecraft server.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit{

	private static Bukkit server;
	public final List<Player> players = new ArrayList<>();
	public final List<String> console = new ArrayList<>();
	public final List<Location> solid = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final File plugins;

	public Bukkit(File plugins){
		this.plugins = plugins;
		plugins.mkdirs();
		// Each new instance replaces the server, unlike Bukkit, where setServer refuses a second
		// one.
		server = this;
	}

	public static Bukkit getServer(){ return server; }
	public static Bukkit getScheduler(){ return server; }
	public static Bukkit getConsoleSender(){ return server; }
	public static List<Player> getOnlinePlayers(){ return server.players; }
	public PluginManager getPluginManager(){ return pluginManager; }
	/**
	 * The port is fixed, unlike a real server, which returns its configured port.
	 */
	public int getPort(){ return 25565; }

	public void sendMessage(String message){ System.out.println(message); console.add(message); }

	public void runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period){
		new Timer(true).schedule(new TimerTask(){ public void run(){ task.run(); } }, delay * 50, period * 50);
	}

	public JavaPlugin load(File from) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{from.toURI().toURL()}, getClass().getClassLoader());
		Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
		plugin.init(new File(plugins, description.get("name")));
		return plugin;
	}
}
