import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

// Job 10: four lines of help over two platforms that wrap around; a freeze after 1.8 s until Up.
class TutorialTest {
	@Test
	void tutorialFreezesThenWraps() throws Exception {
		Player.start();
		Player.click(960, 550);
		assertEquals(0, Game.state);
		ArrayList<String> text = Player.get("text");
		assertEquals(4, text.size());
		Player.waitFor("the help", () -> {
			for (int i = 0; i < 4; i++) {
				String line = text.get(i);
				if (!Player.writes(line, (1920 - Player.metrics().stringWidth(line)) / 2, 200 + 100 * i)) {
					return false;
				}
			}
			return true;
		});
		Player.waitFor("the freeze", () -> Player.<Integer>get("tutorialPaused") == 1);
		ArrayList<ArrayList<Platform>> walls = Player.get("walls");
		Platform red = walls.get(0).get(0);
		Platform green = walls.get(0).get(1);
		int x = red.getX();
		Player.sleep(300);
		assertEquals(x, red.getX());
		// Up ends the freeze with a hop; just before the seam, a hop that turns green in the air
		Player.hold(KeyEvent.VK_UP, 50);
		Player.waitFor("the seam", () -> green.getX() < 330 && Player.ship().getY() == 634);
		Player.robot.keyPress(KeyEvent.VK_UP);
		Player.waitFor("the lift", () -> Player.ship().getY() < 600);
		Player.hold(KeyEvent.VK_SPACE, 150);
		Player.waitFor("the height", () -> Player.ship().getY() < 450);
		Player.robot.keyRelease(KeyEvent.VK_UP);
		Player.waitFor("the landing", () -> Player.ship().getY() == 634);
		assertTrue(red.getX() > green.getX(), "the red platform wrapped round");
		assertEquals(0, Game.state);
		assertTrue(Player.loop.isAlive());
	}
}
