package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Stand-in of a Bukkit server's console: loads the plug-in jar named on the command line with
 * its data in plugins/<name>/ under the working folder, then reads typed lines until input ends:
 * "join NAME [op]", "[NAME] /COMMAND ARGS...", "NAME drop|pickup|drag|eat|use|move",
 * "NAME interact|hit OTHER", "NAME hurt".
 */
public class ServerConsole {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ServerConsole.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("join")) {
					server.join(words[1], words.length > 2 && words[2].equals("op"));
				} else if (words[0].startsWith("/")) {
					// Commands reach only the one loaded plug-in, and an undeclared command gets
					// no reply, whereas a real server sends an unknown-command message.
					server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
				} else if (!words[0].isEmpty()) {
					Player player = server.getPlayerExact(words[0]);
					if (player == null) {
						System.out.println(words[0] + " is not online");
					} else if (words[1].startsWith("/")) {
						server.dispatchCommand(player, line.trim().substring(words[0].length()).trim().substring(1));
					} else {
						call(server, player, words);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static void call(Server server, Player player, String[] words) throws Exception {
		Player other = words.length > 2 ? server.getPlayerExact(words[2]) : player;
		Event event = switch (words[1]) {
			case "drop" -> new PlayerDropItemEvent(player);
			case "pickup" -> new PlayerPickupItemEvent(player);
			case "drag" -> new InventoryDragEvent(player);
			case "eat" -> new PlayerItemConsumeEvent(player);
			case "use" -> new PlayerInteractEvent(player);
			case "interact" -> new PlayerInteractEntityEvent(player);
			case "hit" -> new EntityDamageByEntityEvent(player, other, 2);
			case "hurt" -> new EntityDamageEvent(player, 2);
			case "move" -> {
				player.setSprinting(true);
				yield new PlayerMoveEvent(player);
			}
			default -> throw new IllegalArgumentException("unknown action " + words[1]);
		};
		server.getPluginManager().callEvent(event);
		System.out.println(words[1] + (event.isCancelled() ? " cancelled" : " not cancelled"));
		if (words[1].equals("move")) {
			System.out.println(player.getName() + " sprinting: " + player.isSprinting());
		}
		if (event instanceof EntityDamageEvent damage && !event.isCancelled()) {
			Player hurt = (Player) damage.getEntity();
			hurt.damage(damage.getDamage());
			System.out.println(hurt.getName() + " health: " + hurt.getHealth());
		}
	}
}
