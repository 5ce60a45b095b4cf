import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// Job 3: Start, Next and each Back; a click on blank space changes nothing.
class MenusTest {
	@Test
	void buttonsMoveBetweenMenusAndBlankSpaceDoesNothing() throws Exception {
		Player.start();
		Player.click(960, 250);
		assertEquals(-2, Game.state);
		// below the buttons, where the undrawn lose-screen restart lies
		Player.click(900, 800);
		assertEquals(-2, Game.state);
		Player.click(1665, 900);
		assertEquals(-3, Game.state);
		Player.click(900, 800);
		assertEquals(-3, Game.state);
		Player.click(255, 900);
		assertEquals(-2, Game.state);
		Player.click(255, 900);
		assertEquals(-1, Game.state);
		assertTrue(Player.loop.isAlive(), "the game loop goes on");
	}
}
