package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the Bukkit API: what a plug-in's plugin.yml says.
 */
public class PluginDescriptionFile {
	final Map<String, Object> yml;

	/**
	 * A missing name or main reads as "null" here; Bukkit rejects such a plugin.yml.
	 */
	public PluginDescriptionFile(InputStream stream) {
		yml = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public String getFullName() {
		return getName() + " v" + yml.get("version");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yml.get("commands");
	}
}
