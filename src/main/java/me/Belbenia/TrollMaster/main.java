/*
 * Adds server commands that act on one named online player: moving, burning, launching, striking,
 * damaging or killing them, or sending them fake op, deop, ban and spam messages. onEnable
 * registers one permission node per command and writes the default config; onDisable unregisters
 * those nodes. onCommand picks a branch by command name, checks the matching node, validates the
 * argument count and looks up the target by name. Any exception in a branch is caught and reported
 * to the sender as one generic error.
 */
package me.Belbenia.TrollMaster;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	/**
	 * Shared server logger, so every message is prefixed with [TrollMaster] by hand.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	
	@Override
	public void onEnable() {
		this.logger.info("[TrollMaster]Enabling TrollMaster");
		PluginManager pm = getServer().getPluginManager();
		
		this.logger.info("[TrollMaster]Enabling Permissions...");
		// Each line builds a fresh permissions instance just to read one field; Bukkit registers
		// the node by its name, so the instances need not be kept.
		pm.addPermission(new permissions().canPerformSuffocate);
		pm.addPermission(new permissions().canPerformVoid);
		pm.addPermission(new permissions().canPerformBurn);
		pm.addPermission(new permissions().canPerformFakeOp);
		pm.addPermission(new permissions().canPerformFakeDeop);
		pm.addPermission(new permissions().canPerformFakeBan);
		pm.addPermission(new permissions().canPerformLaunch);
		pm.addPermission(new permissions().canPerformSpam);
		pm.addPermission(new permissions().canPerformExplode);
		pm.addPermission(new permissions().canPerformSmite);
		pm.addPermission(new permissions().canPerformSlap);
		pm.addPermission(new permissions().canPerformMurder);
		this.logger.info("[TrollMaster]Permissions enabled!");
		
		this.logger.info("[TrollMaster]Generating config file...");
		// Copies the default values into the live config and writes it to disk, so the "FakeBan
		// Message" and "Spam Message" keys read in onCommand can fall back to the defaults.
		getConfig().options().copyDefaults(true);
		saveConfig();
		this.logger.info("[TrollMaster]Generated!");
		
		this.logger.info("[TrollMaster]TrollMaster Enabled!");
		
	}
	
	
	
	@Override
	public void onDisable() {
		this.logger.info("[TrollMaster]Disabling Permissions...");
		
		// New Permission objects with the same node names as those registered in onEnable; the
		// order here does not matter.
		getServer().getPluginManager().removePermission(new permissions().canPerformVoid);
		getServer().getPluginManager().removePermission(new permissions().canPerformSuffocate);
		getServer().getPluginManager().removePermission(new permissions().canPerformFakeOp);
		getServer().getPluginManager().removePermission(new permissions().canPerformFakeDeop);
		getServer().getPluginManager().removePermission(new permissions().canPerformFakeBan);
		getServer().getPluginManager().removePermission(new permissions().canPerformSpam);
		getServer().getPluginManager().removePermission(new permissions().canPerformExplode);
		getServer().getPluginManager().removePermission(new permissions().canPerformMurder);
		getServer().getPluginManager().removePermission(new permissions().canPerformSmite);
		getServer().getPluginManager().removePermission(new permissions().canPerformSlap);
		getServer().getPluginManager().removePermission(new permissions().canPerformLaunch);
		getServer().getPluginManager().removePermission(new permissions().canPerformBurn);
		
		this.logger.info("[TrollMaster]Permissions Disabled!");
		
		this.logger.info("[TrollMaster]TrollMaster Disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any runtime failure inside a branch lands in the single catch below: a null from
		// getPlayer for an offline name, a NumberFormatException from parseInt, or an exception
		// thrown by the server API.
		try {
	    if (cmd.getName().equalsIgnoreCase("Void")) {
	    	if (sender.hasPermission(new permissions().canPerformVoid)) {
	    		if (args.length == 1) {
	    			Player target = sender.getServer().getPlayer(args[0]);
	    			Location targetLocation = target.getLocation();
	    			// Sets an absolute height of -2 and keeps the player's x, z and facing, so
	    			// they drop below the world at their current column.
	    			targetLocation.setY(-2);
	    			target.teleport(targetLocation);
	    			sender.sendMessage(ChatColor.GREEN + "He is now falling to the void!");
	    	} else {
	    		sender.sendMessage(ChatColor.RED + "Wrong Arguments!");
	    	}
	    } else {
	    	sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
	    }
	    		
	    } else if (cmd.getName().equalsIgnoreCase("Suffocate")) {
	    	if (sender.hasPermission(new permissions().canPerformSuffocate)) {
	    		if (args.length == 1) {
	    			Player target = sender.getServer().getPlayer(args[0]);
	    			Location targetLocation = target.getLocation();
	    			// Relative move down three blocks, so a player at y=64 is sent to y=61, inside
	    			// the ground.
	    			targetLocation.setY(targetLocation.getY()-3);
	    			target.teleport(targetLocation);
	    			sender.sendMessage(ChatColor.GREEN + "He is now under the ground!");
	    	} else {
	    		sender.sendMessage(ChatColor.RED + "Wrong Arguments!");
	    	}
	    } else {
	    	sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
	    }
	    } else if (cmd.getName().equalsIgnoreCase("Burn")) {
	    	if (sender.hasPermission(new permissions().canPerformBurn)) {
	    		if (args.length == 1) {
					Player target = sender.getServer().getPlayer(args[0]);
					// Fire duration is in ticks at 20 per second, so 2400 ticks gives 120 seconds
					// of burning.
					target.setFireTicks(2400);
					sender.sendMessage(ChatColor.GREEN + "He is now on fire!");
	    	} else if (args.length == 2) {
	    		Player target  = sender.getServer().getPlayer(args[0]);
	    		// The second argument is read as seconds and turned into ticks, so "5" gives 100
	    		// ticks; a non-numeric value throws and reaches the catch.
	    		target.setFireTicks(Integer.parseInt(args[1])*20);
	    		sender.sendMessage(ChatColor.GREEN + "He is now on fire for " + Integer.parseInt(args[1]) + " seconds.");
	    		} else if (args.length < 1) {
	    		sender.sendMessage(ChatColor.RED + "Too few arguments!");
	    		} else if (args.length > 2) {
	    			sender.sendMessage(ChatColor.RED + "Too many arguments!");
	    		}
	    	} else {
	    		sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
	    }
	    } else if (cmd.getName().equalsIgnoreCase("FakeOp")) {
	    	if (sender.hasPermission(new permissions().canPerformFakeOp)) {
	    		if (args.length == 1) {
	    			Player target = sender.getServer().getPlayer(args[0]);
	    			// Only the target sees this italic line, which copies the form of the server's
	    			// op notice using the sender's name; the sender gets no confirmation.
	    			target.sendMessage(ChatColor.ITALIC + "[" + sender.getName() + ": Opped " + target.getName() + "]");
	    	} else {
	    		sender.sendMessage(ChatColor.RED + "Wrong Arguments!");
	    	}
	     } else {
	    	 sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
	     }
		} else if (cmd.getName().equalsIgnoreCase("FakeDeop")) {
		    if (sender.hasPermission(new permissions().canPerformFakeDeop)) {
		    	if (args.length == 1) {
		    		Player target = sender.getServer().getPlayer(args[0]);
		    		target.sendMessage(ChatColor.YELLOW + "You are no longer op!");
		    		sender.sendMessage(ChatColor.GREEN + "He have now been trolled!");
		    } else {
		    	sender.sendMessage(ChatColor.RED + "Wrong Arguments!");
		    }
		    } else {
		    	sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
		    }
		} else if (cmd.getName().equalsIgnoreCase("FakeBan")) {
			if (sender.hasPermission(new permissions().canPerformFakeBan)) {
				if (args.length == 1) {
					// The kick reason is read from config on each use, so a changed config takes
					// effect without a reload of this class.
					String configMessage = getConfig().getString("FakeBan Message");
					Player target = sender.getServer().getPlayer(args[0]);
					target.kickPlayer(configMessage);
					sender.sendMessage(ChatColor.GREEN + "He have now been fake banned!");
		    } else {
		    	sender.sendMessage(ChatColor.RED + "Wrong Arguments!");
		   }
		    } else {
		    	sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
		   }
		} else if (cmd.getName().equalsIgnoreCase("Launch")) {
			 if (sender.hasPermission(new permissions().canPerformLaunch)) {
				 if (args.length == 1) {
					 Player target = sender.getServer().getPlayer(args[0]);
					 Location targetLocation = target.getLocation();
					 // Default launch raises the player 40 blocks from their current height and
					 // keeps x and z.
					 targetLocation.setY(targetLocation.getY()+40);
					 target.teleport(targetLocation);
					 sender.sendMessage(ChatColor.GREEN + target.getName() + " is way up in the skies!");
			 } else if (args.length == 2) {
				 Player target = sender.getServer().getPlayer(args[0]);
				 Location targetLocation = target.getLocation();
				 
				 // Added to the current height as given, so a negative number moves the player
				 // down rather than up.
				 int launchAmmout = Integer.parseInt(args[1]);
				 
				 targetLocation.setY(targetLocation.getY()+launchAmmout);
				 target.teleport(targetLocation);
				 sender.sendMessage(ChatColor.GREEN + target.getName() + " is way up in the skies!");
		 } else if (args.length != 1 && args.length != 2) {
			 sender.sendMessage(ChatColor.RED + "Wrong Arguments!");
		 }
			 } else {
				 sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
		   }
		} else if (cmd.getName().equalsIgnoreCase("Spam")) {
			if (sender.hasPermission(new permissions().canPerformSpam)) {
				if (args.length == 1) {
					Player target = sender.getServer().getPlayer(args[0]);
					 
					String spamMessage = getConfig().getString("Spam Message");
					 
					// The bound is inclusive, so the loop sends the message 41 times (i from 0 to
					// 40).
					for (int i  = 0; i <= 40; i++) {
						target.sendMessage(spamMessage);
					 }
						// Returns early, with the same result as the shared return at the end of
						// the method.
						return true;
				 } else {
					 sender.sendMessage("Wrong arguments!");
				 }
			 } else {
				 sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
		   }
		 } else if (cmd.getName().equalsIgnoreCase("Explode")) {
			 if (sender.hasPermission(new permissions().canPerformExplode)) {
				 if (args.length == 1) {
					 Player target = sender.getServer().getPlayer(args[0]);
					 World world = target.getWorld();
					 Location location = target.getLocation();
					 // Explosion of power 5 at the player's feet; the sender is not sent a
					 // confirmation.
					 world.createExplosion(location, 5);
			 } else {
				 sender.sendMessage(ChatColor.RED + "Wrong arguments!");
		   }
			 } else {
				 sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
		   }
		} else if (cmd.getName().equalsIgnoreCase("Smite")) {
			if (sender.hasPermission(new permissions().canPerformSmite)) {
				if (args.length == 1) {
					Player target = sender.getServer().getPlayer(args[0]);
					Location location = target.getLocation();
					World world = target.getWorld();
					world.strikeLightning(location);
					sender.sendMessage(ChatColor.GREEN + "He has now been smitten!");
		 } else {
			 sender.sendMessage(ChatColor.RED + "Wrong arguments!");
		   }
			 } else {
				 sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
		   }
		} else if (cmd.getName().equalsIgnoreCase("Slap")) {
			if (sender.hasPermission(new permissions().canPerformSlap)) {
				if (args.length == 1) {
					Player target = sender.getServer().getPlayer(args[0]);
					// Health is read as an int and lowered by one point; if the new value is
					// outside the range the server accepts, the exception goes to the catch.
					int health = target.getHealth();
					target.setHealth(health-1);
			} else {
				sender.sendMessage(ChatColor.RED + "Wrong arguments!");
		   }
			} else {
				sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
		   }
		} else if (cmd.getName().equalsIgnoreCase("Murder")) {
			if (sender.hasPermission(new permissions().canPerformMurder)) {
				if (args.length == 1) {
					Player target = sender.getServer().getPlayer(args[0]);
					// Setting health to zero kills the player outright.
					target.setHealth(0);
			 } else {
				 sender.sendMessage(ChatColor.RED + "Wrong arguments!");
		   }
			 } else {
				 sender.sendMessage(ChatColor.RED + "You cannot perform this command!");
		    }
		}
	} catch (Exception e) {
		// The message guesses an offline target, but any exception in any branch, including a bad
		// number, produces this same text.
		sender.sendMessage(ChatColor.RED + "An error ocurred! Probably the targeted player is not online.");
	} 	
	
		
		// Always returns true, so the server never prints the command's usage text, even after a
		// wrong-arguments reply.
		return true;
	}
}
