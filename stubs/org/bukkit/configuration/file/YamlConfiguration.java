// Stand-in for Bukkit's YAML config.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration{}
