/*
 * Mod options that AutoConfig stores in config/booputils.json; both delays count client ticks, and
 * the flags turn kinds of boop on or off.
 */
package mc.thdilos.top;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = "booputils")
public class BoopConfig implements ConfigData {
	public String playerName = "";
	public int delayedBoop = 20;
	public int startupDelay = 100;
	public boolean boopOnStartUp = false;
	public boolean mainSwitch = true;
	public boolean retaliation = false;
	public boolean friend = false;
	public boolean guild = false;
}
