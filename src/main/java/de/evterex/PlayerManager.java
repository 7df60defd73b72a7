package de.evterex;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerManager {
	
	/**
	 * Returns the online player with this name, ignoring case, or null when none is online.
	 */
	public static Player getPlayer(String name) {
		for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
			if (pl.getName().equalsIgnoreCase(name)) {
				return pl;
			}
		}
		return null;
	}
	
	public static UUID getUUID(String name) {
		return getPlayer(name).getUniqueId();
	}
}
