/*
 * Runs the mod through the stub client: load() runs its entrypoints once, and play() feeds session
 * lines and returns everything printed, so assertions check feedback text and "sent: /boop" lines
 * exactly. All tests share one client, dispatcher and config file, so options set in one test stay
 * set for the next.
 */
package mc.thdilos.top;

import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class BoopUtilsTest {
	static final Path FILE = Path.of("config", "booputils.json");
	static String defaults, firstWorld;

	@BeforeAll
	static void load() throws Exception {
		// Deleting first makes the file read next the one written during load, not a leftover.
		Files.deleteIfExists(FILE);
		class_310.method_1551().load();
		defaults = Files.readString(FILE);
		// Captured once, before any test changes options, while boopOnStartUp still has its false
		// default.
		firstWorld = play("join", "tick 25");
	}

	static String play(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		for (String line : lines)
			class_310.method_1551().play(line);
		System.setOut(out);
		return printed.toString();
	}

	@BeforeEach
	void sendAnyArmedBoop() {
		// Turns the main switch on, startup boops off and the delay to two ticks, then joins and
		// runs five ticks, so a boop left pending by an earlier test prints here and not in the
		// test's output.
		play("/booputils main enable", "/booputils boopOnStartUp false", "/booputils delay set 2", "join", "tick 5");
	}

	@Test
	void loadWritesDefaultsAndRegistersCommands() {
		assertTrue(defaults.contains("\"startupDelay\": 100"));
		assertTrue(play("/booputils target get").startsWith("[BoopUtils] The Boop Target is ["));
	}

	@Test
	void setCommandsChangeAndSaveOptions() throws Exception {
		assertEquals("[BoopUtils] Boop Target has been saved as [Bob] :3\n", play("/booputils target set Bob"));
		play("/booputils delay set 7", "/booputils friend true");
		String saved = Files.readString(FILE);
		assertTrue(saved.contains("\"playerName\": \"Bob\"") && saved.contains("\"delayedBoop\": 7") && saved.contains("\"friend\": true"));
	}

	@Test
	void getCommandsAnswerCurrentOptions() {
		String answers = play("/booputils target set Cy", "/booputils delay set 4", "/booputils startUpDelay set 6", "/booputils target get", "/booputils delay get", "/booputils startUpDelay get");
		assertTrue(answers.contains("Target is [Cy]") && answers.contains("after [4] ticks") && answers.contains("[6] ticks after"));
	}

	@Test
	void startupBoopFiresOnceAfterItsDelayAndDisconnectRearmsIt() {
		assertEquals("", firstWorld);
		play("/booputils target set Bob", "/booputils startUpDelay set 3", "/booputils boopOnStartUp true");
		for (int world = 0; world < 2; world++) {
			play("disconnect", "join");
			// With startUpDelay 3, the first four ticks after join print nothing and the next 21
			// print exactly one boop, in each of the two worlds.
			assertEquals("", play("tick 4"));
			assertEquals("sent: /boop Bob\n", play("tick 1", "tick 20"));
		}
	}

	@Test
	void joinMessagesBoopAfterTheDelayUnlessTheyLeave() {
		play("/booputils friend true", "/booputils guild true");
		// With the two-tick delay from setup, two ticks stay silent and the third sends; Eve's
		// rank prefix is dropped.
		assertEquals("", play("msg yellow Friend > Dan joined.", "tick 2"));
		assertEquals("sent: /boop Dan\n", play("tick 1"));
		assertEquals("sent: /boop Eve\n", play("msg yellow Guild > [MVP] Eve joined.", "tick 3"));
		// A left message before the delay runs out cancels the pending boop.
		assertEquals("", play("msg yellow Friend > Fay joined.", "msg yellow Friend > Fay left.", "tick 3"));
		play("/booputils friend false", "/booputils guild false", "/booputils target set Gus");
		assertEquals("sent: /boop Gus\n", play("msg yellow Friend > Dan joined.", "tick 3", "msg yellow Guild > Gus joined.", "tick 3"));
	}

	@Test
	void retaliationBoopsTheSenderAtOnce() {
		play("/booputils retaliate true");
		// Retaliation sends at once, without ticks, and drops the rank prefix.
		assertEquals("sent: /boop Ann\nsent: /boop Bo\n", play("msg light_purple From [VIP] Ann: Boop!", "msg light_purple From Bo: Boop!"));
		play("/booputils retaliate false");
		assertEquals("", play("msg light_purple From Ann: Boop!"));
	}

	@Test
	void mainSwitchOffBoopsNothingAndRedMessagesAreIgnored() {
		play("/booputils retaliate true", "/booputils friend true", "/booputils main disable");
		assertEquals("", play("msg light_purple From Ann: Boop!", "msg yellow Friend > Dan joined.", "tick 3"));
		play("/booputils main enable", "msg yellow Friend > Dan joined.");
		// Red messages are ignored, so this left message cancels nothing.
		assertEquals("sent: /boop Dan\n", play("msg red Friend > Dan left.", "tick 3"));
	}

	@Test
	void disconnectReloadsTheConfig() {
		// The screen saves Zed to the file, and the reload on disconnect makes commands see it.
		play("/booputils target set Bob", "screen", "set playerName Zed", "close", "disconnect", "join");
		assertTrue(play("/booputils target get").contains("[Zed]"));
	}

	@Test
	void settingsScreenChangesAreLoadedOnTheTickAfterItCloses() throws Exception {
		play("/booputils target set Bob", "screen", "tick 1", "set playerName Carol", "close");
		assertTrue(play("/booputils target get").contains("[Bob]"));
		assertTrue(play("tick 1", "/booputils target get").contains("[Carol]"));
		assertTrue(Files.readString(FILE).contains("\"playerName\": \"Carol\""));
	}

	@Test
	void badInputAnswersAnErrorAndChangesNothing() {
		play("/booputils delay set 3");
		// A non-number, an incomplete command and an unknown literal each print one
		// CommandSyntaxException line.
		assertEquals(3, play("/booputils delay set abc", "/booputils delay", "/booputils nope").split("error: CommandSyntaxException").length - 1);
		assertTrue(play("/booputils delay get").contains("[3]"));
	}
}
