// Stand-in of the server's plug-in API.
package org.bukkit.plugin;

import org.bukkit.permissions.Permission;

public interface PluginManager {
	void addPermission(Permission perm);

	void removePermission(Permission perm);
}
