// Stand-in for the Minecraft client (class_310): loads the mod as Fabric Loader does and plays a session read from standard input.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

public class class_310 {
	private static final class_310 client = new class_310();
	public class_746 field_1724;
	public class_437 field_1755;
	private class_638 world;
	private JsonObject entrypoints;
	private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
	/**
	 * Feedback is printed to standard output as plain text without colour; the real client shows
	 * it in the chat.
	 */
	private final FabricClientCommandSource source = message -> System.out.println(message.getString());

	public static class_310 method_1551() {
		return client;
	}

	public static void main(String[] args) throws Exception {
		client.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
			client.play(line);
	}

	public void load() throws IOException, ReflectiveOperationException {
		try (Reader json = new InputStreamReader(class_310.class.getResourceAsStream("/fabric.mod.json"))) {
			entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		((ClientModInitializer) entrypoint("client")).onInitializeClient();
		// Commands are registered once, at load; Fabric API fires this callback each time the
		// client joins a world.
		ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
	}

	private Object entrypoint(String name) throws ReflectiveOperationException {
		// Only the first class listed for an entrypoint is made, anew on each call; Fabric Loader
		// uses every listed class.
		return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString()).getDeclaredConstructor().newInstance();
	}

	public void play(String line) {
		String[] words = line.split(" ", 3);
		try {
			if (line.startsWith("/"))
				dispatcher.execute(line.substring(1), source);
			else switch (words[0]) {
				case "join" -> {
					field_1724 = new class_746();
					world = new class_638();
				}
				case "tick" -> {
					for (int i = Integer.parseInt(words[1]); i > 0; i--) {
						ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
						if (world != null)
							ClientTickEvents.START_WORLD_TICK.invoker().onStartTick(world);
					}
				}
				case "msg" -> ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(class_2561.method_43470(words[2]).method_27692(
						Arrays.stream(class_124.values()).filter(c -> c.toString().equals(words[1])).findFirst()
								.orElseThrow(() -> new IllegalArgumentException("unknown colour " + words[1]))), false);
				case "disconnect" -> {
					ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(field_1724.field_3944, this);
					field_1724 = null;
					world = null;
				}
				case "screen" -> field_1755 = ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(field_1755);
				case "set" -> {
					if (!(field_1755 instanceof ClothConfigScreen screen))
						throw new IllegalStateException("no settings screen is open");
					screen.set(words[1], words[2]);
				}
				case "close" -> field_1755 = null;
				default -> throw new IllegalArgumentException("unknown line: " + line);
			}
		} catch (Exception e) {
			System.out.println("error: " + e.getClass().getSimpleName() + ": " + e.getMessage());
		}
	}
}
