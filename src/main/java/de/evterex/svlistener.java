/*
 * Blocks an arrested player's item drops and pickups, inventory drags, eating, block and entity
 * interaction, sprinting and attacks, shields them from all damage, and reminds them on joining.
 * Every handler asks the manager whether the acting or affected entity's UUID is on the arrested
 * list, which means a file read per event, and cancels the event or undoes the action when it is.
 */
package de.evterex;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class svlistener implements Listener {
	
	/**
	 * Gives the handlers access to the manager and to the message texts in the config.
	 */
	sv plug;
	public svlistener(sv plugin) {
		// Registering inside the constructor means creating the object is all the plugin needs to
		// do to activate these handlers.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		plug = plugin;
	}
	/*
	 * Begin der Anti koop listener
	 */
	
	//Drop
	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent ev) {
		if (plug.manager.getArrested(ev.getPlayer().getUniqueId())) {
			ev.getPlayer().sendMessage(plug.getConfig().getString("msg.error.arrested"));
			ev.setCancelled(true);
		}
	}
	
	//Pickup
	@EventHandler
	public void onPlayerPickup(PlayerPickupItemEvent ev) {
		if (plug.manager.getArrested(ev.getPlayer().getUniqueId())) {
			ev.setCancelled(true);
		}
	}
	
	//chest
	@EventHandler
	public void onPlayerChest(InventoryDragEvent ev) {
		// Only drag events are covered; the handler cancels dragging items across inventory slots.
		if (plug.manager.getArrested(ev.getWhoClicked().getUniqueId())) {
			ev.getWhoClicked().sendMessage(plug.getConfig().getString("msg.error.arrested"));
			ev.setCancelled(true);
		}
	}
	
	//Essen oder Trinken
	@EventHandler
	public void onPlayerEat(PlayerItemConsumeEvent ev) {
		if (plug.manager.getArrested(ev.getPlayer().getUniqueId())) {
			ev.getPlayer().sendMessage(plug.getConfig().getString("msg.error.arrested"));
			ev.setCancelled(true);
		}
	}
	
	//Benutzen
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent ev) {
		if (plug.manager.getArrested(ev.getPlayer().getUniqueId())) {
			ev.setCancelled(true);
		}
	}
	
	//Sprint
	@EventHandler
	public void onPlayerSprint(PlayerMoveEvent ev) {
		if (plug.manager.getArrested(ev.getPlayer().getUniqueId())) {
			// The move is not cancelled, so an arrested player can still walk; only sprinting is
			// switched off on each move.
			ev.getPlayer().setSprinting(false);
		}
	}
	
	//Interagieren mit Entities
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent ev) {
		if (plug.manager.getArrested(ev.getPlayer().getUniqueId())) {
			ev.setCancelled(true);
		}
	}
	
	/*
	 * Schickt den Spieler nach dem Connect eine Nachricht wenn er als gefangen gespeichert ist
	 */
	@EventHandler(priority=EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent ev) {
		// Only sends a reminder; the restrictions themselves come from the other handlers reading
		// the stored list.
		if (plug.manager.getArrested(ev.getPlayer().getUniqueId())) {
			ev.getPlayer().sendMessage(plug.getConfig().getString("msg.warning.stillarrested"));
		}
	}
	
	
	/*
	 * Überprüft ob der Damager gefesselt ist
	 * Gibt dem Damager eine Nachricht das er gefesselt ist
	 * Überprüft ob der Empfänger gefesselt ist, 
	 * Sagt dem Damager wenn der gegner gefesselt ist
	 */
	@EventHandler
	public void onPlayerHit(EntityDamageByEntityEvent ev) {
		// The attacker is checked first, so when both sides are arrested the attacker gets the
		// own-arrest message.
		if (plug.manager.getArrested(ev.getDamager().getUniqueId())) {
			ev.setCancelled(true);
			ev.getDamager().sendMessage(plug.getConfig().getString("msg.error.arrested"));
		} else if (plug.manager.getArrested(ev.getEntity().getUniqueId())) {
			ev.setCancelled(true);
			ev.getDamager().sendMessage(ev.getEntity().getName() + " " + plug.getConfig().getString("msg.error.isarrested"));
		}
	}
	
	/*
	 * Gefesselte nehmen keinerlei Schaden
	 */
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent ev) {
		// Covers every damage cause, including hits from mobs and the environment.
		if (plug.manager.getArrested(ev.getEntity().getUniqueId())) {
			ev.setCancelled(true);
		}
	}
}
