package org.bukkit.entity;

/**
 * Stand-in of the Bukkit API: an entity with an inventory.
 */
public class HumanEntity extends Entity {
	public HumanEntity(String name) {
		super(name);
	}
}
