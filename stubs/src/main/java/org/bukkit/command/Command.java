package org.bukkit.command;

/**
 * Stand-in of the Bukkit API: a command declared in plugin.yml.
 */
public class Command {
	final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
