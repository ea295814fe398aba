// Stand-in of the server's plug-in API.
package org.bukkit;

import org.bukkit.entity.LightningStrike;

public interface World {
	boolean createExplosion(Location location, float power);

	LightningStrike strikeLightning(Location location);
}
