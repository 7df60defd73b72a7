/*
 * Runs the plug-in end to end on an in-process Server. enable writes config.yml into a JUnit
 * temporary folder and loads the plug-in from plugin.yml, and start then adds the operator Alice
 * and the plain Bob. type and cancelled push commands and events through that server, and last
 * reads what a sender was told. Calling start again on the same folder builds a new server,
 * plug-in and players but keeps the files, which the restart and second-config cases depend on.
 */
package de.evterex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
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
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class svTest {
	/**
	 * JUnit gives each test a fresh empty folder, so no config or data file carries over from one
	 * test to the next.
	 */
	@TempDir
	File dir;
	Server server;
	sv plugin;
	/**
	 * Set by start; a second start replaces them with new Player objects whose message lists begin
	 * empty.
	 */
	Player alice, bob;

	/**
	 * (Re)starts the stand-in server on dir, with this config.yml when not null.
	 */
	void enable(String config) throws Exception {
		// This path assumes the plugin.yml name is sv, because the server puts a plug-in's data
		// folder at plugins/<name>/ under dir.
		File file = new File(dir, "plugins/sv/config.yml");
		// With null the file is left alone, so a first start gets the plug-in's defaults and a
		// restart keeps the file written earlier.
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		// The constructor also makes this the server Bukkit.getServer() returns, which
		// PlayerManager searches for online players.
		server = new Server(dir);
		// load reads plugin.yml from the test class path, builds its main class and runs onEnable
		// before returning.
		plugin = (sv) server.load(getClass().getClassLoader());
	}

	/**
	 * Enables, then lets Alice (an operator, so she has arrest.warning) and Bob join.
	 */
	void start(String config) throws Exception {
		enable(config);
		// join fires PlayerJoinEvent, so any join handler the plug-in registered has run before
		// the player is returned.
		alice = server.join("Alice", true);
		bob = server.join("Bob", false);
	}

	/**
	 * The line is written without a slash; when onCommand returns false the sender gets the usage
	 * text from plugin.yml.
	 */
	void type(CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
	}

	/**
	 * Throws when the sender has no messages, so call it only after something was sent.
	 */
	String last(CommandSender sender) {
		return sender.messages.get(sender.messages.size() - 1);
	}

	/**
	 * Handlers run synchronously inside callEvent, so the flag read afterwards is final.
	 */
	boolean cancelled(Event event) throws Exception {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	void enableWritesMissingDefaultsAndKeepsEditedValues() throws Exception {
		// Only rndsize is written, so the test checks both that the missing defaults get added and
		// that 7 survives the rewrite.
		enable("var:\n  rndsize: 7\n");
		String config = Files.readString(new File(dir, "plugins/sv/config.yml").toPath());
		assertTrue(config.startsWith("# Nur verändern, wenn du dir bewusst bist was du machst!"));
		assertTrue(config.contains("rndsize: 7"));
		assertTrue(config.contains("notonline: ist nicht Online!"));
		assertEquals("[sv v1.0]Config.yml geladen!", last(server.getConsoleSender()));
		assertTrue(new File(dir, "plugins/sv/String.tanga").exists());
	}

	@Test
	void arrest() throws Exception {
		start(null);
		type(alice, "arrest bob");
		assertTrue(plugin.manager.getArrested(bob.getUniqueId()));
		assertEquals("Du wurdest gefangen genommen.", last(bob));
		assertEquals("Bob wurde gefangen genommen", last(alice));
	}

	@Test
	void freeWhenTheRollHits() throws Exception {
		// With these values the test expects Bob to get free on the first try, so the result does
		// not depend on chance.
		start("var:\n  rndsize: 1\n  free: 0\n");
		type(alice, "arrest Bob");
		type(bob, "free");
		assertFalse(plugin.manager.getArrested(bob.getUniqueId()));
		assertEquals("Du hast dich befreit. LAUF!", last(bob));
		assertEquals("Bob hat sich befreit!", last(alice));
	}

	@Test
	void freeFailsWithoutOrWithHarmOrWhenTooHurt() throws Exception {
		// The second start changes only failwithouthurt, so the first part reaches the plain
		// failure and the second part reaches the one that costs health; Bob's arrest from before
		// the restart still holds in the second part.
		start("var:\n  rndsize: 1\n  free: 5\n  failwithouthurt: -1\n");
		// Bob is not arrested yet, so this first attempt is expected to be refused.
		type(bob, "free");
		assertEquals("Du bist berreits frei.", last(bob));
		type(alice, "arrest Bob");
		type(bob, "free");
		assertEquals("Du bist fehlgeschlagen.", last(bob));
		// 20 is the health every Player starts with, so the plain failure costs nothing.
		assertEquals(20, bob.getHealth());
		start("var:\n  rndsize: 1\n  free: 5\n  failwithouthurt: 0\n");
		type(bob, "free");
		assertEquals("Du bist fehlgeschlagen und hast dich verletzt.", last(bob));
		// 20 minus the 2 that the failed attempt is expected to cost.
		assertEquals(18, bob.getHealth());
		// 18 minus 15 leaves 3, which the next attempt is expected to find too low.
		bob.damage(15);
		type(bob, "free");
		assertEquals("Deine Hände schmerzen zu sehr!.", last(bob));
		assertTrue(plugin.manager.getArrested(bob.getUniqueId()));
	}

	@Test
	void release() throws Exception {
		start(null);
		type(alice, "arrest Bob");
		type(alice, "release Bob");
		assertFalse(plugin.manager.getArrested(bob.getUniqueId()));
		assertEquals("Du wurdest frei gelassen.", last(bob));
		assertEquals("Bob wurde freigelassen", last(alice));
	}

	@Test
	void commandsRefuseMissingOrWrongTargets() throws Exception {
		start(null);
		// Carol never joined, so the name lookup finds nobody.
		type(alice, "arrest Carol");
		assertEquals("Carol ist nicht Online!", last(alice));
		type(alice, "release Carol");
		assertEquals("Carol ist nicht Online!", last(alice));
		// Run before any arrest, so Bob is still free here.
		type(alice, "release Bob");
		assertEquals("Bob ist berreits frei.", last(alice));
		type(alice, "arrest Bob");
		type(alice, "arrest Bob");
		assertEquals("Bob ist schon Gefangen.", last(alice));
	}

	@Test
	void commandsRefuseTheConsoleAndShowUsageOnWrongArgumentCount() throws Exception {
		start(null);
		// The console is not a Player, so each of these commands is expected to be refused.
		for (String line : new String[] { "arrest Bob", "free", "release Bob" }) {
			type(server.getConsoleSender(), line);
			assertEquals("Nur InGame!", last(server.getConsoleSender()));
		}
		// Missing or extra arguments must make the command return false, so that the server sends
		// the usage from plugin.yml.
		type(alice, "arrest");
		assertEquals("/arrest <Spieler>", last(alice));
		type(alice, "free now");
		assertEquals("/free", last(alice));
		type(alice, "release Bob Carol");
		assertEquals("/release <Spieler>", last(alice));
	}

	@Test
	void arrestedPlayerIsHeldBackFreeOneIsNot() throws Exception {
		start(null);
		type(alice, "arrest Bob");
		// Only Bob is arrested, so each event must be cancelled exactly when the player is Bob.
		for (Player player : new Player[] { bob, alice }) {
			boolean arrested = player == bob;
			assertEquals(arrested, cancelled(new PlayerDropItemEvent(player)));
			assertEquals(arrested, cancelled(new PlayerPickupItemEvent(player)));
			assertEquals(arrested, cancelled(new InventoryDragEvent(player)));
			assertEquals(arrested, cancelled(new PlayerItemConsumeEvent(player)));
			assertEquals(arrested, cancelled(new PlayerInteractEvent(player)));
			assertEquals(arrested, cancelled(new PlayerInteractEntityEvent(player)));
			// The move is judged by the sprint flag, set before the event and read after it; the
			// event's cancel flag is not checked.
			player.setSprinting(true);
			cancelled(new PlayerMoveEvent(player));
			assertEquals(!arrested, player.isSprinting());
		}
		// Only three of the blocked actions are expected to send Bob this message.
		assertEquals(3, Collections.frequency(bob.messages, "Du bist gefesselt."));
	}

	@Test
	void stillArrestedOnJoinAfterRestart() throws Exception {
		start(null);
		type(alice, "arrest Bob");
		// Restarts on the same folder, so the arrest has to come back from the files; Bob's new
		// message list holds only what he got on joining.
		start(null);
		assertEquals("Du bist immernoch gefangen.", last(bob));
		assertTrue(alice.messages.isEmpty());
	}

	@Test
	void arrestedPlayerNeitherHitsNorTakesDamage() throws Exception {
		start(null);
		type(alice, "arrest Bob");
		// The arguments are damager, target and damage, so here Bob hits Alice.
		assertTrue(cancelled(new EntityDamageByEntityEvent(bob, alice, 2)));
		assertEquals("Du bist gefesselt.", last(bob));
		// Here Alice hits Bob.
		assertTrue(cancelled(new EntityDamageByEntityEvent(alice, bob, 2)));
		assertEquals("Bob ist gefesselt", last(alice));
		// Damage with no attacker is cancelled for the arrested Bob but not for Alice.
		assertTrue(cancelled(new EntityDamageEvent(bob, 2)));
		assertFalse(cancelled(new EntityDamageEvent(alice, 2)));
	}

	@Test
	void arrestListForOtherCode() throws Exception {
		start(null);
		UUID id = bob.getUniqueId();
		// The test expects 0 on the first add, 1 on a second add of the same id, and 2 once the
		// data folder is gone.
		assertEquals(0, plugin.manager.addArrested(id));
		assertEquals(1, plugin.manager.addArrested(id));
		assertArrayEquals(new Object[] { id }, plugin.manager.getStringList());
		plugin.manager.removeArrested(id);
		assertFalse(plugin.manager.getArrested(id));
		File folder = plugin.getDataFolder();
		// Empties and removes the data folder before the last add; enable already created it, so
		// listFiles does not return null here.
		for (File file : folder.listFiles()) {
			file.delete();
		}
		folder.delete();
		assertEquals(2, plugin.manager.addArrested(alice.getUniqueId()));
	}
}
