/*
 * A client mod that reads incoming game chat and sends a "boop" command to chosen players after a
 * wait counted in ticks. Each chat message goes to HandleBoop. It either boops a player who booped
 * us straight back, or picks a joining player as the target and arms a countdown. The world-tick
 * handler then counts delay up to noSpamDelay and sends the command once. Settings live in an
 * AutoConfig-held BoopConfig and are copied into plain fields by UpdateConfig. Chat commands,
 * closing the config screen and each disconnect all call UpdateConfig. The msgSent, delay,
 * firstTime and target fields are shared by the chat, tick and disconnect handlers.
 */
package mc.thdilos.top;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * As a Fabric ClientModInitializer, its onInitializeClient runs once when the client loads and
 * registers every handler below.
 */
public class BoopUtils implements ClientModInitializer {
	public static final String MOD_ID = "booputils";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Config Variables //
	private String targetName;
	/**
	 * These copies of BoopConfig values change only in UpdateConfig, so a command handler that
	 * edits config must call UpdateConfig before the new value takes effect.
	 */
	private boolean boopOnStartUp;
	private int noSpamDelay, startupDelay;
	private boolean mainSwitch, retaliation, friend, guild;

	/**
	 * One tick counter serves both the startup wait and the wait before each boop; it is reset to
	 * 0 when a boop fires or a new target is picked.
	 */
	private int delay = 0;
	/**
	 * True means no boop is pending; a join message or the startup path clears it, and the tick
	 * handler sets it again once it has sent.
	 */
	private boolean msgSent = false;
	/**
	 * Set while the current world's startup wait has not yet run; the disconnect handler sets it
	 * again when boopOnStartUp is on.
	 */
	private boolean firstTime = true;
	/**
	 * Records that the config screen was open on an earlier tick, so the config reloads exactly
	 * once, on the tick after it closes.
	 */
	private boolean wasPaused = false;
	/**
	 * The player the next boop goes to, taken from a join message or from targetName; it can
	 * differ from the configured targetName.
	 */
	private String target;
	/**
	 * The config object from the AutoConfig holder; it is null until the first UpdateConfig, so
	 * the config must be registered and loaded before any command can run.
	 */
	BoopConfig config;

	@Override
	public void onInitializeClient() {
		LOGGER.info("BoopUtils Initialized! :3");
		// Registration must come before UpdateConfig, which asks the holder for this class.
		AutoConfig.register(BoopConfig.class, GsonConfigSerializer::new);

		UpdateConfig(); // Loads Config

		// Gives target a name before any join message has picked one. The first world is booped
		// only with boopOnStartUp on.
		target = targetName;
		msgSent = !boopOnStartUp;

		// Every game chat message goes to HandleBoop, whatever the overlay flag says.
		ClientReceiveMessageEvents.GAME.register((message, overlay) -> HandleBoop(message));
		/*
		 * On-Tick Events to Boop in Intervals
		 */
		ClientTickEvents.START_WORLD_TICK.register(world -> {
			if (mainSwitch) {
				if (!msgSent) {
					// Startup path, e.g. startupDelay 40: delay climbs from 0 to 40 over 40 ticks.
					// The next tick sets target and jumps delay to noSpamDelay, so the tick after
					// that lands in the send branch and boops with no second wait.
					if (boopOnStartUp && firstTime) {
						if (delay < startupDelay) {
							delay++;
						} else {
							target = targetName; // Set initial target
							firstTime = false;
							delay = noSpamDelay;
						}
					} else if (delay < noSpamDelay) // Player Entered in Game
						delay++;
					else {
						// msgSent is set even when ExecuteCommand dropped the command, so a failed
						// send is never retried.
						delay = 0;
						ExecuteCommand("boop " + target);
						msgSent = true;
					}
				}
			}
		});
		/*
		 * Reload Mod Config After Settings on Client
		 */
		ClientTickEvents.START_CLIENT_TICK.register(client -> {
			// The reload waits for the first tick after a ClothConfigScreen closes rather than
			// running while it is open, so edits made on the screen are read in once.
			if (client.field_1755 instanceof ClothConfigScreen)
				wasPaused = true;
			else if (wasPaused) {
				wasPaused = false;
				UpdateConfig();
			}
		});
		/*
		 * On-Disconnect Features
		 */
		ClientPlayConnectionEvents.DISCONNECT.register((clientPlayNetworkHandler, minecraftClient) -> {
			// Rereads the settings; with boopOnStartUp on, it also re-arms the startup path so the
			// next world entered is booped after startupDelay ticks.
			UpdateConfig();
			if (boopOnStartUp) {
				msgSent = false;
				firstTime = true;
			}
		});
		/*
		 * Mod Commands
		 */
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
			dispatcher.register(ClientCommandManager.literal("booputils")
					.then(ClientCommandManager.literal("delay")
							.then(ClientCommandManager.literal("set")
									.then(ClientCommandManager.argument("TickDelay", IntegerArgumentType.integer()).executes(
												context -> {
													int value = IntegerArgumentType.getInteger(context, "TickDelay");
													context.getSource().sendFeedback(getFeedBackText("booputils.delay.set", "Tick Delay is set to [%s]", class_2561.method_43470(Integer.toString(value)).method_27692(class_124.field_1060)));
													// The value goes into config, not noSpamDelay;
													// UpdateConfig then saves it and copies it into
													// noSpamDelay.
													config.delayedBoop = value;
													UpdateConfig();
													return 0;
												})
									)
							)
							.then(ClientCommandManager.literal("get").executes(
								context -> {
									// Reports the copied noSpamDelay, which matches
									// config.delayedBoop once UpdateConfig has run after the last
									// change.
									context.getSource().sendFeedback(getFeedBackText("booputils.delay.get", "Boop will be sent after [%s] ticks of Player Name Detection :3", class_2561.method_43470(Integer.toString(noSpamDelay)).method_27692(class_124.field_1060)));
									return 0;
								})
							)
					)
					.then(ClientCommandManager.literal("target")
							.then(ClientCommandManager.literal("set")
									.then(ClientCommandManager.argument("PlayerName", StringArgumentType.string()).executes(
											context -> {
												String playerName = StringArgumentType.getString(context, "PlayerName");
												context.getSource().sendFeedback(getFeedBackText("booputils.playerName.set", "Boop Target has been saved as [%s] :3", class_2561.method_43470(playerName).method_27692(class_124.field_1075)));
												config.playerName = playerName;
												UpdateConfig();
												return 0;
											})
									)
							)
							.then(ClientCommandManager.literal("get").executes(
								context -> {
									// Shows the configured targetName, not the target most
									// recently picked from a join message.
									context.getSource().sendFeedback(getFeedBackText("booputils.playerName.get", "The Boop Target is [%s]", class_2561.method_43470(targetName).method_27692(class_124.field_1075)));
									return 0;
								})
							)
					)
					.then(ClientCommandManager.literal("boopOnStartUp")
							.then(ClientCommandManager.literal("true").executes(
								context -> {
									config.boopOnStartUp = true;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.boopOnStartUp.on", "Boop Target every time you enter a world!"));
									return 0;
								})
							)
							.then(ClientCommandManager.literal("false").executes(
								context -> {
									config.boopOnStartUp = false;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.boopOnStartUp.off", "Entering a world will no longer boop your target anymore."));
									return 0;
								})
							)
					)
					.then(ClientCommandManager.literal("startUpDelay")
							.then(ClientCommandManager.literal("set").then(ClientCommandManager.argument("StartUpDelay", IntegerArgumentType.integer()).executes(
									context -> {
										config.startupDelay = IntegerArgumentType.getInteger(context, "StartUpDelay");
										UpdateConfig();
										// The feedback is built after UpdateConfig, so
										// startupDelay already holds the new value.
										context.getSource().sendFeedback(getFeedBackText("booputils.startupDelay.set", "Start Up Delay is set to [%s]", class_2561.method_43470(Integer.toString(startupDelay)).method_27692(class_124.field_1060)));
										return 0;
									})
									)
							)
							.then(ClientCommandManager.literal("get").executes(
									context -> {
										// Reads config.startupDelay directly rather than the
										// copied field.
										context.getSource().sendFeedback(getFeedBackText("booputils.startupDelay.get", "Boop the target [%s] ticks after entering a world :3", class_2561.method_43470(Integer.toString(config.startupDelay)).method_27692(class_124.field_1060)));
										return 0;
									})
								)
					)
					.then(ClientCommandManager.literal("retaliate")
							.then(ClientCommandManager.literal("true").executes(
								context -> {
									config.retaliation = true;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.retaliate.on", "Auto-Boop anyone who booped you!"));
									return 0;
								})
							)
							.then(ClientCommandManager.literal("false").executes(
								context -> {
									config.retaliation = false;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.retaliate.off", "Boop-retaliation is now disabled."));
									return 0;
								})
							)
					)
					.then(ClientCommandManager.literal("main")
							.then(ClientCommandManager.literal("enable").executes(
								context -> {
									config.mainSwitch = true;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.mainSwitch.on", "All functions are now enabled!"));
									return 0;
								})
							)
							.then(ClientCommandManager.literal("disable").executes(
								context -> {
									config.mainSwitch = false;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.mainSwitch.off", "All functions are now disabled."));
									return 0;
								})
							)
					)
					.then(ClientCommandManager.literal("friend")
							.then(ClientCommandManager.literal("true").executes(
								context -> {
									config.friend = true;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.friend.on", "All friends are now targeted! >:3"));
									return 0;
								})
							)
							.then(ClientCommandManager.literal("false").executes(
								context -> {
									config.friend = false;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.friend.off", "Your friends are now spared from the Boop Sentry."));
									return 0;
								})
							)
					)
					.then(ClientCommandManager.literal("guild")
							.then(ClientCommandManager.literal("true").executes(
								context -> {
									config.guild = true;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.guild.on", "All guild members are now targeted! >:3"));
									return 0;
								})
							)
							.then(ClientCommandManager.literal("false").executes(
								context -> {
									config.guild = false;
									UpdateConfig();
									context.getSource().sendFeedback(getFeedBackText("booputils.guild.off", "Guild Members are no longer targeted"));
									return 0;
								})
							)
					)
			));
	}

	/**
	 * Helper method to get Header in FeedBacks
	 * @param translationKey Key to use for translation
	 * @param fallback Text to display if key fails
	 * @param extraVars Extra arguments if any for fallback
	 * @return Feedback text with header
	 */
	class_2561 getFeedBackText(String translationKey, String fallback, Object... extraVars) {
		// The header with key booputils.header and fallback "[BoopUtils] " is placed first, and
		// the caller's key, fallback and extraVars form the body appended after it.
		return class_2561.method_48321("booputils.header", "[BoopUtils] ")
				.method_10852(class_2561.method_48322(translationKey, fallback, extraVars));
	}

	/**
	 * Boop if Boop Message is received
	 * @param message Message Text
	 */
	void HandleBoop(class_2561 message) {
		// Nothing is handled while the main switch is off, and messages styled red are skipped
		// entirely. toString() is searched for style details such as colour; getString() is
		// searched for the visible words.
		if (!mainSwitch || message.toString().contains("style={color=red}"))
			return;
		if (retaliation && message.toString().contains("color=light_purple") && message.getString().contains("From") &&
				message.getString().contains("Boop!")) {
			// Words are split on whitespace; a rank in brackets pushes the name one place right.
			// "From [VIP] Steve: Boop!" gives [From, [VIP], Steve:, Boop!], so sender is "Steve"
			// with the colon removed.
			String[] messageDissect = message.getString().split("\\s");
			String sender;
			if (messageDissect[1].contains("["))
				sender = messageDissect[2].replace(":", "");
			else
				sender = messageDissect[1].replace(":", "");

			LOGGER.info("We are under attack from \"{}\"! Retaliating...", sender);
			ExecuteCommand("boop " + sender);
		}

		// Join and leave notices are spotted by a '>' in the styled text plus the word "joined."
		// or "left."; a join must also be styled yellow.
		if (message.toString().contains(">")) {
			if (message.getString().contains("joined.") && message.toString().contains("color=yellow")) {
				// && binds tighter than ||, so any one case picks the player: a Friend notice with
				// friend on, a Guild notice with guild on, or any notice containing a non-empty
				// targetName.
				if (friend && message.getString().contains("Friend") || guild && message.getString().contains("Guild") ||
						!targetName.isEmpty() && message.getString().contains(targetName)) {
					String[] messageDissect = message.getString().split("\\s");
					// "Guild > [MVP] Steve joined." splits into [Guild, >, [MVP], Steve, joined.];
					// index 2 holds a bracket, so target is index 3, "Steve".
					if (messageDissect[2].contains("["))
						target = messageDissect[3];
					else
						target = messageDissect[2];

					LOGGER.info("Target Acquired! Booping in T minus {} ticks...", noSpamDelay);
					// Clearing delay and msgSent arms the tick handler to boop the target after
					// noSpamDelay ticks; a second join before then restarts the count with the
					// newer player.
					delay = 0;
					msgSent = false;
				}
			}
			else if (message.getString().contains("left.") && message.toString().contains(target)) {
				// A leave notice that mentions the current target cancels any pending boop by
				// marking it as sent.
				delay = 0;
				msgSent = true;
			}
		}
	}

	/**
	 * Sends command to game
	 * @param command Command to send
	 */
	void ExecuteCommand(String command) {
		try {
			// If any link in this chain is null, the exception is caught and the command is
			// dropped for good; nothing is queued.
			class_310.method_1551().field_1724.field_3944.method_45730(command);
		} catch (NullPointerException ignoredException) {} // No player or connection yet
	}

	/**
	 * Updates Main Config
	 */
	void UpdateConfig() {
		// Saving first writes out any field a command just set on config, so the change is stored
		// before it is copied into the fields below.
		AutoConfig.getConfigHolder(BoopConfig.class).save(); // Save config

		// Fetched again on each call, so the config field is already set by the first call in
		// onInitializeClient.
		config = AutoConfig.getConfigHolder(BoopConfig.class).getConfig(); // Load config

		friend = config.friend;
		guild = config.guild;
		mainSwitch = config.mainSwitch;
		retaliation = config.retaliation;
		targetName = config.playerName;
		startupDelay = config.startupDelay;
		// The config stores this as delayedBoop; here it becomes noSpamDelay, the wait in ticks
		// after a target is picked.
		noSpamDelay = config.delayedBoop;
		boopOnStartUp = config.boopOnStartUp;
	}
}
