import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

// Job 6: Space switches colour at most once per 500 ms, and each switch is counted.
class ColourTest {
	@Test
	void spaceSwitchesColour() throws Exception {
		Player.start();
		Player.playLevelOne();
		Player.hold(KeyEvent.VK_SPACE, 150);
		Player.hold(KeyEvent.VK_SPACE, 150);
		assertTrue(Player.ship().getColour());
		assertEquals(1, (int) Player.get("switches"));
		Player.sleep(400);
		Player.hold(KeyEvent.VK_SPACE, 150);
		assertFalse(Player.ship().getColour());
		assertEquals(2, (int) Player.get("switches"));
		// the first switch put the ship on the wrong colour: released on the lose screen, Space stops
		Player.sleep(700);
		assertEquals(2, (int) Player.get("switches"));
	}
}
