/*
 * Declares one permission node per command, all under the "trollmaster." prefix. main creates a
 * fresh instance for each check and registration, and those depend only on the node names
 * matching.
 */
package me.Belbenia.TrollMaster;

import org.bukkit.permissions.Permission;

public class permissions {
	
	/**
	 * Each instance builds new Permission objects, so two instances never share the same objects.
	 */
	public Permission canPerformVoid = new Permission("trollmaster.void");
	public Permission canPerformSuffocate = new Permission("trollmaster.suffocate");
	public Permission canPerformBurn = new Permission("trollmaster.burn");
	public Permission canPerformFakeOp = new Permission("trollmaster.fakeop");
	public Permission canPerformFakeDeop = new Permission("trollmaster.fakedeop");
	public Permission canPerformFakeBan = new Permission("trollmaster.fakeban");
	public Permission canPerformLaunch = new Permission("trollmaster.launch");
	public Permission canPerformSpam = new Permission("trollmaster.spam");
	public Permission canPerformExplode = new Permission("trollmaster.explode");
	public Permission canPerformSmite = new Permission("trollmaster.smite");
	public Permission canPerformSlap = new Permission("trollmaster.slap");
	public Permission canPerformMurder = new Permission("trollmaster.murder");
	
	
}
