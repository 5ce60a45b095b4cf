/*
 * Pauses level one, checks that the first platform and the ship hold still, then resumes and waits
 * for the platform to move left again.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

// Job 7: P freezes the level with "Press P to continue"; P again resumes.
class PauseTest {
	@Test
	void pFreezesAndResumes() throws Exception {
		Player.start();
		Player.playLevelOne();
		ArrayList<ArrayList<Platform>> walls = Player.get("walls");
		Platform first = walls.get(1).get(0);
		Player.hold(KeyEvent.VK_P, 50);
		// Any white pixel in this box counts as the pause message.
		Player.waitFor("the pause message", () -> Player.text(860, 470, 200, 30));
		int x = first.getX();
		Player.sleep(500);
		assertEquals(x, first.getX());
		assertEquals(634, Player.ship().getY());
		Player.hold(KeyEvent.VK_P, 50);
		Player.waitFor("the level to move again", () -> first.getX() < x);
	}
}
