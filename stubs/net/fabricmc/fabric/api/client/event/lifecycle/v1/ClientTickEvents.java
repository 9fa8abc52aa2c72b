// Stand-in for Fabric API's ClientTickEvents: fired at the start of each client and world tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class ClientTickEvents {
	public static final Event<StartTick> START_CLIENT_TICK = new Event<>(handlers -> client -> handlers.forEach(h -> h.onStartTick(client)));
	public static final Event<StartWorldTick> START_WORLD_TICK = new Event<>(handlers -> world -> handlers.forEach(h -> h.onStartTick(world)));

	public interface StartTick {
		void onStartTick(class_310 client);
	}

	public interface StartWorldTick {
		void onStartTick(class_638 world);
	}
}
