package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

/**
 * Stand-in of the Bukkit API: whoever can get messages and type commands; the console is one.
 * Each message is kept and printed, a player's as "[NAME] text".
 */
public class CommandSender {
	final String name;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println((this instanceof Entity ? "[" + name + "] " : "") + message);
	}
}
