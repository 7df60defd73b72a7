package org.bukkit.event;

/**
 * Stand-in of the Bukkit API: handlers run lowest first.
 */
public enum EventPriority {
	LOWEST, NORMAL
}
