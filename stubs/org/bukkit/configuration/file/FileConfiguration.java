// Stand-in for Bukkit's config file.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{

	private Map<String, Object> values = new LinkedHashMap<>();

	public void load(File file) throws IOException{
		Map<String, Object> read = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
		values = read == null ? new LinkedHashMap<>() : read;
	}

	public void save(File file) throws IOException{ Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes()); }
	/**
	 * Stores the path as one flat key, whereas Bukkit splits dotted paths into sections.
	 */
	public void set(String path, Object value){ values.put(path, value); }
	public boolean getBoolean(String path){ return Boolean.TRUE.equals(values.get(path)); }
	public int getInt(String path){ return (int) getDouble(path); }

	public double getDouble(String path){
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
