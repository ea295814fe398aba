// Stand-in of the server's plug-in API.
package org.bukkit.entity;

public interface LightningStrike {
}
