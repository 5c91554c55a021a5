/*
 * Reports usage to a remote stats page with one HTTP GET per report, carrying the plugin name, the
 * server port in the ip parameter and the player count. start stores the name and schedules
 * asynchronous reports. update sends nothing while the name is still null, so calls made before
 * start do nothing.
 */
package me.priveren.GliderHop;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class PluginMetrics {

	//Simple metrics reporter: sends the plugin name, server port and player count to a stats page.
	
	private static String pluginName = null;
	
	public static void update(boolean online){
		
		
		if(pluginName != null){
			int players = -1;
			if(online){
				players = Bukkit.getOnlinePlayers().size();
			}
			
			
			try {

				URL url = new URL("http://metrics.example/pluginMetrics/pluginMetrics.php?plugin=" + pluginName + "&" +
								  "ip=" + Bukkit.getServer().getPort() +
								  "&players=" + players);
				
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				
				con.setRequestMethod("GET");
				
				// Opening the input stream is what sends the request, and the response is closed
				// unread.
				BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream()));
				
				rd.close();
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

	}
	
	public static void start(String pluginName, Plugin plugin){
		PluginMetrics.pluginName = pluginName;
		// Runs off the main thread, first right away and then every 36000 ticks, which is 30
		// minutes at the standard 20 ticks per second.
		Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, new Runnable(){
			public void run() {
				update(true);
			}
		}, 0, 36000);
		
		
		
	}
	
}
