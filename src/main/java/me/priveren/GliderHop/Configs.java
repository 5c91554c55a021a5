/*
 * Prepares the plugin's data folder and config.yml at startup, and stores the folder, the file and
 * the loaded YamlConfiguration in Main's static fields so other code reads them through Main.
 * CreateConfigs must run first, because config() builds the file path from the folder it sets.
 */
package me.priveren.GliderHop;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Configs {

	
	public static void CreateConfigs(){
		Main.setPluginFolder(Main.getPlugin().getDataFolder());
		
		if(!Main.getPluginFolder().exists()){
			try{
				Main.getPluginFolder().mkdir();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
		config();
	}
	
	private static void config(){
		Main.setConfigFile(new File(Main.getPluginFolder(), "config.yml"));
		Main.setConfig(new YamlConfiguration());
		
		boolean newFile = false;
		if(!Main.getConfigFile().exists()){
			try{
				Main.getConfigFile().createNewFile();
				newFile = true;
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}	
		
		try{
			Main.getConfiguration().load(Main.getConfigFile());
		}catch(Exception ex){
			ex.printStackTrace();
			return;
		}
		
		// Defaults are written only when the file was just created, so existing values are kept. A
		// failed load returns early above and skips the save.
		if(newFile){
			//add defaults
			Main.getConfiguration().set("velocity", 3.0);
			Main.getConfiguration().set("requireElytra", true);
			Main.getConfiguration().set("coolDownSeconds", 10);
			Main.getConfiguration().set("flySpeed", 1.0);
			Main.getConfiguration().set("flyAboveGround", 6);
		}
		
		try {
			Main.getConfiguration().save(Main.getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
