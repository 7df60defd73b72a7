package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;

/**
 * Stand-in of the Bukkit API: an entity, whose UUID stays the same for its name, as a server in
 * offline mode makes it.
 */
public class Entity extends CommandSender {
	final UUID uuid;

	public Entity(String name) {
		super(name);
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() {
		return uuid;
	}
}
