// Stand-in for Fabric API's Event: handlers in registration order, all called through invoker().
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
	private final List<T> handlers = new ArrayList<>();
	private final T invoker;

	public Event(Function<List<T>, T> invokerFactory) {
		invoker = invokerFactory.apply(handlers);
	}

	public void register(T handler) {
		handlers.add(handler);
	}

	public T invoker() {
		return invoker;
	}
}
