// Stand-in of the server's plug-in API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four of Bukkit's colours and formats are defined here.
	 */
	GREEN('a'), RED('c'), YELLOW('e'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
