// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin{

	private File dataFolder;
	private FileConfiguration config;

	public void init(File dataFolder){ this.dataFolder = dataFolder; }
	public String getName(){ return dataFolder.getName(); }
	public Bukkit getServer(){ return Bukkit.getServer(); }
	public File getDataFolder(){ return dataFolder; }

	public FileConfiguration getConfig(){
		if(config == null){
			config = new YamlConfiguration();
			// Applies no defaults from the plugin jar, unlike Bukkit's getConfig.
			try{ config.load(new File(dataFolder, "config.yml")); }catch(Exception ex){ ex.printStackTrace(); }
		}
		return config;
	}

	public void onEnable(){}
	public void onDisable(){}
}
