package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Stand-in of the Bukkit API: an entity takes damage from another.
 */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
	final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) {
		super(entity, damage);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
