// Stand-in for Fabric API's ClientCommandRegistrationCallback: mods add their client commands to the dispatcher.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

public interface ClientCommandRegistrationCallback {
	Event<ClientCommandRegistrationCallback> EVENT = new Event<>(handlers -> (dispatcher, registryAccess) -> handlers.forEach(h -> h.register(dispatcher, registryAccess)));

	void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
