package me.Belbenia.TrollMaster;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.ChatColor;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

public class TrollMasterTest {
	/**
	 * Twelve names, each of which must exist as a trollmaster.<name> node after enable and be
	 * refused when Alex types it.
	 */
	private static final String[] COMMANDS = {"void", "suffocate", "burn", "fakeop", "fakedeop", "fakeban", "launch", "spam", "explode", "smite", "slap", "murder"};
	/**
	 * Expected both for a target that is not online and for a number argument that does not parse,
	 * as the offline-target test checks.
	 */
	private static final String ERROR = ChatColor.RED + "An error ocurred! Probably the targeted player is not online.";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;
	private StandInServer.OnlinePlayer steve;

	@Before
	public void start() throws Exception {
		// Players are keyed by lowercase name in online, which is why Steve is fetched as "steve".
		server = new StandInServer(new PrintStream(new ByteArrayOutputStream()), "Steve", "Alex");
		// The data folder becomes the temporary root plus the name from plugin.yml, which
		// configFile below assumes is TrollMaster.
		server.enable(folder.getRoot());
		steve = server.online.get("steve");
	}

	/**
	 * Throws if the receiver has no messages, so each caller also implicitly asserts that at least
	 * one message arrived.
	 */
	private String lastMessage(StandInServer.Sender receiver) {
		return receiver.messages.get(receiver.messages.size() - 1);
	}

	private Map<String, Object> configFile() throws IOException {
		// Reads what the plug-in left on disk, not its in-memory config, so a missing save would
		// fail the test.
		try (InputStream in = new FileInputStream(new File(folder.getRoot(), "TrollMaster/config.yml"))) {
			return new Yaml().load(in);
		}
	}

	@Test
	public void enableRegistersTheNodesAndWritesTheConfig() throws IOException {
		for (String command : COMMANDS) {
			assertTrue(command, server.permissions.contains("trollmaster." + command));
		}
		// The set holds unique names, so twelve means these nodes and no others.
		assertEquals(12, server.permissions.size());
		Map<String, Object> written = configFile();
		assertEquals("You have been banned from this server!", written.get("FakeBan Message"));
		assertEquals("Spam!", written.get("Spam Message"));
	}

	@Test
	public void disableThenEnableAgain() throws Exception {
		server.disable();
		// Only removePermission shrinks the set, so onDisable must remove all twelve; re-enabling
		// would otherwise throw, since addPermission rejects a name already present.
		assertTrue(server.permissions.isEmpty());
		server.enable(folder.getRoot());
		assertEquals(12, server.permissions.size());
	}

	@Test
	public void voidCommand() {
		server.type("/void Steve");
		// Every player starts at (0, 64, 0), and a delta of 0 demands exactly -2.
		assertEquals(-2, steve.getLocation().getY(), 0);
	}

	@Test
	public void suffocate() {
		server.type("/Suffocate steve");
		assertEquals(61, steve.getLocation().getY(), 0);
	}

	@Test
	public void burn() {
		server.type("/burn Steve");
		// Without an argument Steve burns for 2400 ticks; an argument of 10 gives 200, a factor of
		// 20.
		assertEquals(2400, steve.fireTicks);
		server.type("/burn Steve 10");
		assertEquals(200, steve.fireTicks);
	}

	@Test
	public void fakeOp() {
		server.type("/fakeop Steve");
		assertEquals(ChatColor.ITALIC + "[CONSOLE: Opped Steve]", lastMessage(steve));
	}

	@Test
	public void fakeDeop() {
		server.type("/fakedeop Steve");
		assertEquals(ChatColor.YELLOW + "You are no longer op!", lastMessage(steve));
	}

	@Test
	public void fakeBan() {
		server.type("/fakeban Steve");
		assertEquals("You have been banned from this server!", steve.kickMessage);
		// Kicking removes Steve from the online map, so the lookup gives null.
		assertNull(server.getPlayer("Steve"));
	}

	@Test
	public void launch() {
		server.type("/launch Steve");
		// From 64 the default adds 40; the second call starts at 104 and, with 10, ends at 114.
		assertEquals(104, steve.getLocation().getY(), 0);
		server.type("/launch Steve 10");
		assertEquals(114, steve.getLocation().getY(), 0);
	}

	@Test
	public void spam() {
		server.type("/spam Steve");
		// Exactly 41 copies and nothing else may reach Steve.
		assertEquals(Collections.nCopies(41, "Spam!"), steve.messages);
	}

	@Test
	public void explode() {
		server.type("/explode Steve");
		assertEquals(5, server.world.explosionPower, 0);
		assertEquals(64, server.world.explosion.getY(), 0);
	}

	@Test
	public void smite() {
		server.type("/smite Steve");
		assertEquals(64, server.world.lightning.getY(), 0);
	}

	@Test
	public void slap() {
		server.type("/slap Steve");
		// One point below the starting health of 20.
		assertEquals(19, steve.health);
	}

	@Test
	public void murder() {
		server.type("/murder Steve");
		assertEquals(0, steve.health);
	}

	@Test
	public void aPlayerWhoIsNotAnOperatorIsRefused() {
		StandInServer.Sender alex = server.online.get("alex");
		for (String command : COMMANDS) {
			// The prefix makes Alex the sender, and his hasPermission is false for every node.
			server.type("Alex: /" + command + " Steve");
			assertEquals(command, ChatColor.RED + "You cannot perform this command!", lastMessage(alex));
		}
		assertSame(steve, server.getPlayer("Steve"));
		// 64.0, 20 and 0 are the starting height, health and fire ticks, so no refused command
		// touched Steve.
		assertEquals(Arrays.asList(64.0, 20, 0), Arrays.asList(steve.getLocation().getY(), steve.health, steve.fireTicks));
		assertTrue(steve.messages.isEmpty());
		assertNull(server.world.explosion);
		assertNull(server.world.lightning);
	}

	@Test
	public void wrongArgumentCounts() {
		server.type("/void");
		// These lines carry no sender prefix, so every reply lands in the console's list.
		assertEquals(ChatColor.RED + "Wrong Arguments!", lastMessage(server.console));
		server.type("/burn");
		assertEquals(ChatColor.RED + "Too few arguments!", lastMessage(server.console));
		server.type("/burn Steve 1 2");
		assertEquals(ChatColor.RED + "Too many arguments!", lastMessage(server.console));
		server.type("/launch Steve 1 2");
		assertEquals(ChatColor.RED + "Wrong Arguments!", lastMessage(server.console));
		server.type("/spam Steve Alex");
		assertEquals("Wrong arguments!", lastMessage(server.console));
		// None of the rejected lines may set fire to Steve or send him anything.
		assertEquals(0, steve.fireTicks);
		assertTrue(steve.messages.isEmpty());
	}

	@Test
	public void anOfflineTargetOrABadNumberEndsInTheErrorMessage() {
		server.type("/murder Nobody");
		assertEquals(ERROR, lastMessage(server.console));
		// Cleared so the next check can demand exactly one message for the bad number.
		server.console.messages.clear();
		server.type("/launch Steve high");
		assertEquals(Collections.singletonList(ERROR), server.console.messages);
		assertEquals(64, steve.getLocation().getY(), 0);
	}

	@Test
	public void anEditedFakeBanMessageIsUsedAfterARestart() throws Exception {
		// Disabling first unregisters the nodes; start() then builds a new server whose plug-in
		// rereads the edited file.
		server.disable();
		File config = new File(folder.getRoot(), "TrollMaster/config.yml");
		// The file now holds only the ban key, so the later check shows the Spam Message default
		// is written back beside the edited value.
		Files.write(config.toPath(), "FakeBan Message: Gone for good\n".getBytes("UTF-8"));
		start();
		server.type("/fakeban Steve");
		assertEquals("Gone for good", steve.kickMessage);
		Map<String, Object> written = configFile();
		assertEquals("Gone for good", written.get("FakeBan Message"));
		assertEquals("Spam!", written.get("Spam Message"));
	}
}
