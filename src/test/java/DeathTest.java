/*
 * Runs three deaths on one game, each ordered test starting where the last one stopped: a colour
 * death then Restart, a fall then Return, and a tutorial death whose Restart reruns the tutorial.
 * The death count grows across all three.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.sound.sampled.Clip;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// Job 8: death by the other colour or by falling; Restart and Return on the lose screen.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DeathTest {
	/**
	 * Player allows only one game per JVM, so the game starts once for all three tests.
	 */
	@BeforeAll
	static void start() throws Exception {
		Player.start();
	}

	@Test
	@Order(1)
	void otherColourKillsAndRestartRerunsTheLevel() {
		Player.playLevelOne();
		Player.hold(KeyEvent.VK_SPACE, 150);
		Player.waitFor("the lose screen", () -> Game.state == -7);
		// A y still above 700 means the ship died standing on a platform, not by falling.
		assertTrue(Player.ship().getY() < 700);
		Player.waitFor("Restart and Return", () -> Player.shows("sprites/restart.jpg", 790, 760)
				&& Player.shows("sprites/return.jpg", 790, 610));
		Player.click(960, 800);
		assertEquals(1, Game.state);
		assertEquals(1, (int) Player.get("deaths"));
	}

	@Test
	@Order(2)
	void fallingKillsAndReturnGoesToTheFirstLevelMenu() {
		// the ship runs off the end of the first platform
		Player.waitFor("the lose screen", () -> Game.state == -7);
		assertEquals(1013, Player.ship().getY());
		Player.click(960, 650);
		assertEquals(-2, Game.state);
		assertEquals(44100, Player.<Clip>get("bgMusic").getFrameLength());
	}

	@Test
	@Order(3)
	void restartAfterTheTutorialRerunsTheTutorial() {
		// Back to the start screen, then the tutorial button; this Restart must give state 0, not
		// level one.
		Player.click(255, 900);
		Player.click(960, 550);
		Player.waitFor("the tutorial's freeze", () -> Player.<Integer>get("tutorialPaused") == 1);
		Player.hold(KeyEvent.VK_UP, 50);
		Player.hold(KeyEvent.VK_SPACE, 150);
		Player.waitFor("the lose screen", () -> Game.state == -7);
		Player.click(960, 800);
		assertEquals(0, Game.state);
		assertEquals(2, (int) Player.get("deaths"));
	}
}
