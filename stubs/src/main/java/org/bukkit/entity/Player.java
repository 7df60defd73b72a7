package org.bukkit.entity;

/**
 * Stand-in of the Bukkit API: an online player. An operator has every permission, others none.
 */
public class Player extends HumanEntity {
	final boolean op;
	double health = 20;
	boolean sprinting;

	public Player(String name, boolean op) {
		super(name);
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}
}
