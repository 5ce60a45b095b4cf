/*
 * Starts the game and checks the window title, the game panel's size, the start state -1 and, by
 * pixel colour, the menu image, logo and three buttons.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;

import org.junit.jupiter.api.Test;

// Job 1: the window opens on the start screen.
class StartTest {
	@Test
	void opensOnTheStartScreen() throws Exception {
		Player.start();
		assertEquals("Run Away", Player.frame.getTitle());
		assertEquals(new Dimension(1920, 1080), Player.game.getSize());
		assertEquals(-1, Game.state);
		// Polled, since the first frames may not be drawn yet.
		Player.waitFor("the menu image, logo and buttons", () -> Player.shows("sprites/menu.png", 10, 1070)
				&& Player.shows("sprites/logo.png", 260, 20) && Player.shows("sprites/start.jpg", 790, 210)
				&& Player.shows("sprites/exit.jpg", 790, 360) && Player.shows("sprites/tutorial.jpg", 790, 510));
	}
}
