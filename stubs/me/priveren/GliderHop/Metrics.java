// Replaces the MCStats class, whose service is gone.
package me.priveren.GliderHop;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Metrics{

	private final Plugin plugin;

	public Metrics(Plugin plugin) throws IOException{ this.plugin = plugin; }

	public void start(){
		// Only logs; the real class posts over HTTP.
		Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, () -> Bukkit.getConsoleSender().sendMessage("[Metrics] " + plugin.getName() + ": " + Bukkit.getOnlinePlayers().size() + " players"), 0, 18000);
	}
}
