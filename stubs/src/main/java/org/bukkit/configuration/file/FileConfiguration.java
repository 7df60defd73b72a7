package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the Bukkit API: a YAML file of values, each read by a dotted path of nested keys,
 * with defaults for what the file lacks.
 */
public class FileConfiguration {
	final File file;
	Map<String, Object> values = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();
	String header;
	boolean copyDefaults;

	/**
	 * Bukkit's FileConfiguration is abstract and has no File constructor; this one loads its file
	 * when built and writes back to it with a save() that takes no argument, whereas Bukkit's save
	 * takes the target file.
	 */
	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> read = new Yaml().load(reader);
				if (read != null) {
					values = read;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public Options options() {
		return new Options();
	}

	public class Options {
		public Options header(String text) {
			header = text;
			return this;
		}

		public Options copyDefaults(boolean copy) {
			copyDefaults = copy;
			return this;
		}
	}

	public void addDefault(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = defaults;
		for (int i = 0; i < keys.length - 1; i++) {
			map = child(map, keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	Object get(String path) {
		Object value = get(values, path);
		return value != null ? value : get(defaults, path);
	}

	static Object get(Object map, String path) {
		for (String key : path.split("\\.")) {
			map = map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> child(Map<String, Object> map, String key) {
		return (Map<String, Object>) map.computeIfAbsent(key, k -> new LinkedHashMap<>());
	}

	/**
	 * Copies each default that the values lack, keeping the values already there.
	 */
	static void merge(Map<String, Object> from, Map<String, Object> into) {
		from.forEach((key, value) -> {
			if (value instanceof Map && into.get(key) instanceof Map) {
				merge(child(from, key), child(into, key));
			} else {
				into.putIfAbsent(key, value);
			}
		});
	}

	/**
	 * Writes the header as comments and the values, with the missing defaults when copyDefaults
	 * is set; creates the folder.
	 */
	public void save() {
		if (copyDefaults) {
			merge(defaults, values);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n";
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), text + new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
