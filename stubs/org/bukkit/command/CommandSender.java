// Stand-in of the server's plug-in API.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permission;

public interface CommandSender {
	void sendMessage(String message);

	Server getServer();

	String getName();

	/**
	 * Only the Permission overload exists here; Bukkit also accepts a node name.
	 */
	boolean hasPermission(Permission perm);
}
