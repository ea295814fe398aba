// Stand-in of the server's plug-in API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	Location getLocation();

	boolean teleport(Location location);

	World getWorld();

	void setFireTicks(int ticks);

	void kickPlayer(String message);

	int getHealth();

	void setHealth(int health);
}
