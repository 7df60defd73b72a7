package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

/**
 * Stand-in of the Bukkit API: items are dragged in an inventory.
 */
public class InventoryDragEvent extends Event {
	final HumanEntity who;

	public InventoryDragEvent(HumanEntity who) {
		this.who = who;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}
}
