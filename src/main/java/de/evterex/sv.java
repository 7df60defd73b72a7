/*
 * Sets up the plugin's config of tuning numbers and message texts, starts the event listener and
 * creates the manager that stores arrested players' UUIDs in a file, then handles the arrest, free
 * and release commands. Each command checks its argument count and that the sender is a player,
 * asks the manager for the target's state, changes it, and informs the target and every online
 * player with the arrest.warning permission. Most messages are built as a player name, a space,
 * then the configured text.
 */
package de.evterex;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class sv extends JavaPlugin {
	/**
	 * Set in onEnable; the commands and every listener handler read and change arrest state
	 * through this field.
	 */
	public svmanager manager;
	
	@Override
	public void onEnable() {
		// The listener registers itself in its constructor and reads manager from this plugin each
		// time an event arrives, not at construction.
		new svlistener(this);
		loadcfg();
		// The list file lives in the plugin's data folder under this name; the constructor loads
		// or creates it right away.
		manager = new svmanager("String.tanga", this);
	}
	
	private void loadcfg() {
		// Rereads config.yml from disk first, so the defaults below are merged into the file's
		// current values.
		this.reloadConfig();
		this.getConfig().options().header("Nur verändern, wenn du dir bewusst bist was du machst!");
		// var.rndsize bounds the random roll in /free, var.free is the winning roll, and
		// var.failwithouthurt is the value above which a failed roll does no damage.
		this.getConfig().addDefault("var.rndsize", 19);
		this.getConfig().addDefault("var.free", 1);
		this.getConfig().addDefault("var.failwithouthurt", 14);
		this.getConfig().addDefault("msg.error.notonline", "ist nicht Online!");
		this.getConfig().addDefault("msg.error.alreadyarrested", "ist schon Gefangen.");
		this.getConfig().addDefault("msg.sucess.arrest", "wurde gefangen genommen");
		this.getConfig().addDefault("msg.sucess.release", "wurde freigelassen");
		this.getConfig().addDefault("msg.sucess.free", "Du hast dich befreit. LAUF!");
		this.getConfig().addDefault("msg.warning.free", "hat sich befreit!");
		this.getConfig().addDefault("msg.warning.stillarrested", "Du bist immernoch gefangen.");
		this.getConfig().addDefault("msg.warning.arrested", "Du wurdest gefangen genommen.");
		this.getConfig().addDefault("msg.warning.release", "Du wurdest frei gelassen.");
		this.getConfig().addDefault("msg.error.arrested", "Du bist gefesselt.");
		this.getConfig().addDefault("msg.error.isarrested", "ist gefesselt");
		this.getConfig().addDefault("msg.error.alreadyfree", "ist berreits frei.");
		this.getConfig().addDefault("msg.error.youarealreadyfree", "Du bist berreits frei.");
		this.getConfig().addDefault("msg.error.freefail", "Du bist fehlgeschlagen.");
		this.getConfig().addDefault("msg.error.freefailhurt", "Du bist fehlgeschlagen und hast dich verletzt.");
		this.getConfig().addDefault("msg.error.toohurt", "Deine Hände schmerzen zu sehr!.");
		
		// With copyDefaults on, saveConfig writes every default key missing from the file while
		// keeping values already set there.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
        this.getServer().getConsoleSender().sendMessage("[" + this.getDescription().getFullName() + "]Config.yml geladen!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Stays null for the console and other non-player senders, which each command answers with
		// "Nur InGame!".
		Player p = null;
		if (sender instanceof Player) {
            p = (Player) sender;
		}
		
		if (cmd.getName().equalsIgnoreCase("arrest")) {
            // A wrong argument count returns false, which makes Bukkit show the command's usage
            // text.
            if(args.length == 1) {
            	if (p != null) {
                	// A null player for the given name is reported as offline and ends the command
                	// before any UUID lookup.
                	if (PlayerManager.getPlayer(args[0]) == null) {
                		p.sendMessage(args[0] + " " + this.getConfig().getString("msg.error.notonline"));
                        return true;
                	}
                	// getArrested can return null when the list could not be loaded, so null is
                	// checked before the value is unboxed.
                	if (manager.getArrested(PlayerManager.getUUID(args[0])) != null && manager.getArrested(PlayerManager.getUUID(args[0]))) {
                		sender.sendMessage(PlayerManager.getPlayer(args[0]).getName() + " " + this.getConfig().getString("msg.error.alreadyarrested"));
                		return true;
                	}
                	
                	// Only the save-failure code 2 stops here; on success the target is told and
                	// watchers are notified.
                	if (this.manager.addArrested(PlayerManager.getUUID(args[0])) == 2) {
                		sender.sendMessage("Speichern fehlgeschlagen!");
                		return true;
                	}
                	PlayerManager.getPlayer(args[0]).sendMessage(this.getConfig().getString("msg.warning.arrested"));
                	
                	for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
                		if (pl.hasPermission("arrest.warning")) {
                			pl.sendMessage(PlayerManager.getPlayer(args[0]).getName() + " " + this.getConfig().getString("msg.sucess.arrest"));
                		}
                	}
                	
            		return true;
            	} else {
                    sender.sendMessage("Nur InGame!");
                    return true;
            	}
        	} else {
            	return false;
        	}
        }
		if (cmd.getName().equalsIgnoreCase("free")) {
            if(args.length == 0) {
            	if (p != null) {
                	if (manager.getArrested(p.getUniqueId())) {
                		
                		Random rnd = new Random();
                		// Rolls 0 to rndsize-1; nextInt throws if rndsize is zero or negative.
                		// With the defaults 19, 1 and 14, a roll of 1 frees (1 in 19), 15 to 18
                		// fail harmlessly (4 in 19), and 0 or 2 to 14 fail with damage (14 in 19).
                		int i = rnd.nextInt(this.getConfig().getInt("var.rndsize"));
                		
                		// Requiring more than 3 health means a failed attempt's 2 damage still
                		// leaves the player above 1 health.
                		if (p.getHealth() > 3) {
		                	// The winning roll is tested before the threshold, so it frees even if
		                	// var.free is set above failwithouthurt.
		                	if (i == this.getConfig().getInt("var.free")) {
		                		sender.sendMessage(this.getConfig().getString("msg.sucess.free"));
		                		// Removing the UUID rewrites the list file, which lifts every
		                		// restriction the listener enforces.
		                		manager.removeArrested(p.getUniqueId());
		                		for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
		                    		if (pl.hasPermission("arrest.warning")) {
		                    			pl.sendMessage(p.getName() + " " + this.getConfig().getString("msg.warning.free"));
		                    		}
		                    	}
		                	} else if (i > this.getConfig().getInt("var.failwithouthurt")) {
		                		sender.sendMessage(this.getConfig().getString("msg.error.freefail"));
		                	} else {
		                		sender.sendMessage(this.getConfig().getString("msg.error.freefailhurt"));
		                		p.damage(2);
		                	}
		                	return true;
                		} else {
                			sender.sendMessage(this.getConfig().getString("msg.error.toohurt"));
                			return true;
                		}
                	} else {
                		sender.sendMessage(this.getConfig().getString("msg.error.youarealreadyfree"));
                		return true;
                	}
                	
            	} else {
                    sender.sendMessage("Nur InGame!");
                    return true;
            	}
        	} else {
            	return false;
        	}
        }
		if (cmd.getName().equalsIgnoreCase("release")) {
            if(args.length == 1) {
            	if (p != null) {
                	if (PlayerManager.getPlayer(args[0]) == null) {
                		p.sendMessage(args[0] + " " + this.getConfig().getString("msg.error.notonline"));
                        return true;
                	}
                	if (manager.getArrested(PlayerManager.getUUID(args[0]))) {
                		// The file is rewritten before the released player and watchers are told.
                		manager.removeArrested(PlayerManager.getUUID(args[0]));
                		PlayerManager.getPlayer(args[0]).sendMessage(this.getConfig().getString("msg.warning.release"));
                		
                		for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
                    		if (pl.hasPermission("arrest.warning")) {
                    			pl.sendMessage(PlayerManager.getPlayer(args[0]).getName() + " " + this.getConfig().getString("msg.sucess.release"));
                    		}
                    	}
            		return true;
                	} else {
                		sender.sendMessage(PlayerManager.getPlayer(args[0]).getName() + " " + this.getConfig().getString("msg.error.alreadyfree"));
                		return true;
                	}
            	} else {
                    sender.sendMessage("Nur InGame!");
                    return true;
            	}
        	} else {
            	return false;
        	}
        }
		return false;
    }
}
