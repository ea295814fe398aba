// Stand-in for a Minecraft server: loads the plug-in named in plugin.yml and runs the commands typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	public final Map<String, OnlinePlayer> online = new LinkedHashMap<>();
	public final Set<String> permissions = new LinkedHashSet<>();
	public final StandInWorld world = new StandInWorld();
	public final Sender console = new Sender("CONSOLE", true);
	private final PrintStream out;
	private Map<String, Object> commands;
	private JavaPlugin plugin;

	public StandInServer(PrintStream out, String... players) {
		this.out = out;
		for (String name : players) {
			online.put(name.toLowerCase(), new OnlinePlayer(name));
		}
	}

	@SuppressWarnings("unchecked")
	public void enable(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	public void type(String line) {
		int colon = line.indexOf(": /");
		CommandSender sender = colon < 0 ? console : getPlayer(line.substring(0, colon));
		String[] words = line.substring(colon + 1).trim().split("\\s+");
		if (sender != null && words[0].startsWith("/")) {
			for (String name : commands.keySet()) {
				if (name.equalsIgnoreCase(words[0].substring(1))) {
					plugin.onCommand(sender, new Command(name), words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
					return;
				}
			}
		}
		out.println("Unknown command: " + line);
	}

	@Override
	public Player getPlayer(String name) {
		// Only the full name matches, ignoring case; Bukkit's getPlayer also matches an online
		// player whose name starts with the given text.
		return online.get(name.toLowerCase());
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void addPermission(Permission perm) {
		if (!permissions.add(perm.getName())) {
			throw new IllegalArgumentException("The permission " + perm.getName() + " is already defined!");
		}
	}

	@Override
	public void removePermission(Permission perm) {
		permissions.remove(perm.getName());
	}

	static String at(Location location) {
		return "x " + location.getX() + ", y " + location.getY() + ", z " + location.getZ();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out, args);
		server.enable(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.type(line);
		}
		server.disable();
	}

	public class Sender implements CommandSender {
		public final List<String> messages = new ArrayList<>();
		final String name;
		private final boolean op;

		Sender(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		@Override
		public void sendMessage(String message) {
			messages.add(message);
			out.println(name + " receives: " + message);
		}

		@Override
		public Server getServer() {
			return StandInServer.this;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasPermission(Permission perm) {
			// The permission argument is ignored and only the op flag decides, whereas Bukkit also
			// weighs attachments and the node's default.
			return op;
		}
	}

	public class OnlinePlayer extends Sender implements Player {
		public int fireTicks, health = 20;
		public String kickMessage;
		private Location location = new Location(world, 0, 64, 0);

		OnlinePlayer(String name) {
			super(name, false);
		}

		@Override
		public Location getLocation() {
			return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
		}

		@Override
		public boolean teleport(Location to) {
			location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
			out.println(name + " teleported to " + at(to));
			// Always true; Bukkit returns false when the teleport is cancelled.
			return true;
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}

		@Override
		public void setFireTicks(int ticks) {
			fireTicks = ticks;
			out.println(name + " fire ticks: " + ticks);
		}

		@Override
		public void kickPlayer(String message) {
			kickMessage = message;
			online.remove(name.toLowerCase());
			out.println(name + " kicked: " + message);
		}

		@Override
		public int getHealth() {
			return health;
		}

		@Override
		public void setHealth(int health) {
			// Any value is stored, whereas Bukkit throws IllegalArgumentException for health below
			// zero or above the maximum.
			this.health = health;
			out.println(name + " health: " + health);
		}
	}

	public class StandInWorld implements World {
		public Location explosion, lightning;
		public float explosionPower;

		@Override
		public boolean createExplosion(Location location, float power) {
			explosion = location;
			explosionPower = power;
			out.println("Explosion of power " + power + " at " + at(location));
			return true;
		}

		@Override
		public LightningStrike strikeLightning(Location location) {
			lightning = location;
			out.println("Lightning strikes at " + at(location));
			return new LightningStrike() {
			};
		}
	}
}
