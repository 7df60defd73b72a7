package org.bukkit.event;

/**
 * Stand-in of the Bukkit API: an event, which a handler may cancel.
 */
public class Event {
	boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
