/*
 * Hands Mod Menu a factory that builds AutoConfig's settings screen for BoopConfig, with the given
 * parent screen.
 */
package mc.thdilos.top;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

public class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> AutoConfig.getConfigScreen(BoopConfig.class, parent).get();
	}
}
