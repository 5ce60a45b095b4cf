import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

// Job 11: the Exit button and Esc end the program with status 0.
class ExitTest {
	@Test
	void exitButtonAndEscEndTheGame() throws Exception {
		Player.robot = new Robot();
		assertEquals(0, exitAfter(() -> Player.click(960, 400)));
		assertEquals(0, exitAfter(() -> {
			Player.click(100, 900);
			Player.hold(KeyEvent.VK_ESCAPE, 50);
		}));
	}

	// starts the game from the built classes, as the README does
	private int exitAfter(Runnable play) throws Exception {
		Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "Game")
				.inheritIO().start();
		Player.waitFor("the start screen", () -> Player.shows("sprites/start.jpg", 790, 210));
		play.run();
		assertTrue(game.waitFor(20, TimeUnit.SECONDS));
		return game.exitValue();
	}
}
