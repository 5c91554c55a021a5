/*
 * Runs the plugin end to end against the stub server. Each test calls enable first, which builds a
 * fresh server over its own plugins folder, loads the compiled plugin from target/classes and
 * enables it. The test then drives the stub player's clicks and moves and checks velocity,
 * messages, the config file, console lines and HTTP reports. The player object and its state
 * survive a repeated enable.
 */
package me.priveren.GliderHop;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.concurrent.*;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.util.Vector;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class GliderHopTest{

	/**
	 * The nanoTime suffix gives each test instance its own folder, so a config written by one test
	 * never reaches another.
	 */
	private final File folder = new File("target/plugins" + System.nanoTime());
	private final CraftPlayer player = new CraftPlayer("Steve");
	private Main plugin;

	private void enable() throws Exception{
		// A new server replaces the static one and its listeners, so a second enable reloads the
		// plugin and re-reads config.yml.
		new Bukkit(folder).players.add(player);
		plugin = (Main) Bukkit.getServer().load(new File("target/classes"));
		plugin.onEnable();
		player.permissions.add("GliderHop.use");
		player.location = new Location(0, 64, 0, -80);
	}

	private double click() throws Exception{
		player.click();
		return player.velocity.getY();
	}

	private String glide(double z) throws Exception{
		// Resets velocity before each move, so the result shows only what that one move did.
		player.velocity = new Vector(0.25, -0.125, 0.125);
		player.move(new Location(0, 80, z, 0));
		return player.velocity.toString();
	}

	@Test public void enableWritesConfig() throws Exception{
		enable();
		Path config = Paths.get(folder + "/GliderHop/config.yml");
		assertEquals("velocity: 3.0\nrequireElytra: true\ncoolDownSeconds: 10\nflySpeed: 1.0\nflyAboveGround: 6\n", new String(Files.readAllBytes(config)));
		// With only velocity set, the next click yields 5, so enable must read the existing file
		// rather than rewrite the defaults.
		Files.write(config, "velocity: 5\n".getBytes());
		enable();
		assertEquals(5, click(), 0);
		// Text that is not valid YAML must be left as it is.
		Files.write(config, "[".getBytes());
		enable();
		assertEquals("[", new String(Files.readAllBytes(config)));
	}

	@Test public void superHop() throws Exception{
		enable();
		click();
		assertEquals("[§cYou must have an elytra equipped to use super hop.]", player.messages.toString());
		player.chestplate = Material.ELYTRA;
		click();
		// The first click hopped to 3. This one falls in the cooldown, so velocity stays 3 and the
		// refusal becomes the second message.
		assertEquals(3, click(), 0);
		assertTrue(player.messages.get(1).matches("§cYou can not super hop for: §e(9|10)s"));
		player.permissions.add("GliderHop.skipCooldown");
		// skipCooldown lets the hop through, taking 3 to 6. A click at pitch -70 then leaves it at
		// 6.
		assertEquals(6, click(), 0);
		player.location = new Location(0, 64, 0, -70);
		assertEquals(6, click(), 0);
	}

	@Test public void glideBoost() throws Exception{
		enable();
		player.permissions.add("GliderHop.fly");
		player.getHandle().gliding = true;
		player.move(new Location(0, 80, 0.2, 0));
		assertEquals(0, player.velocity.getX(), 0);
		// A move of 0.6 leaves the velocity unchanged, while one of 0.7 doubles it.
		assertEquals("0.25,-0.125,0.125", glide(0.8));
		assertEquals("0.5,-0.25,0.25", glide(1.5));
		// With stone five below the destination column, getBlock floors z 2.5 to 2 and the
		// doubling stops.
		Bukkit.getServer().solid.add(new Location(0, 75, 2, 0));
		assertEquals("0.25,-0.125,0.125", glide(2.5));
	}

	@Test(timeout = 9000) public void metricsReport() throws Exception{
		BlockingQueue<String> requests = new LinkedBlockingQueue<>();
		HttpServer stats = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		stats.createContext("/", exchange -> { requests.add(exchange.getRequestURI().getQuery()); exchange.sendResponseHeaders(200, -1); exchange.close(); });
		stats.start();
		// The proxy properties send the plugin's plain HTTP report to this local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + stats.getAddress().getPort());
		enable();
		// take blocks until a report arrives, and the timeout fails the test if none does. ip is
		// the stub's fixed port.
		assertEquals("plugin=GliderHop&ip=25565&players=1", requests.take());
		plugin.onDisable();
		assertEquals("plugin=GliderHop&ip=25565&players=-1", requests.take());
	}

	@Test public void log() throws Exception{
		enable();
		plugin.log("hi");
		assertTrue(Bukkit.getServer().console.contains("[GliderHop] hi"));
	}
}
