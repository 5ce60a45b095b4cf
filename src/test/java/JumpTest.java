import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

// Job 5: holding Up lifts the ship until the fuel runs out; it falls, lands and refuels.
class JumpTest {
	@Test
	void jumpRunsOnFuel() throws Exception {
		Player.start();
		Player.click(960, 250);
		// Up is held from the level's start: the jump lands back on the first platform only if it
		// begins before that platform scrolls past the ship.
		Player.tap(960, 250);
		Player.robot.keyPress(KeyEvent.VK_UP);
		Player.waitFor("the lift", () -> Player.ship().getY() < 600);
		Player.waitFor("the fuel to run out", () -> Player.<Integer>get("jetHealth") <= 0);
		int top = Player.ship().getY();
		Player.waitFor("the fall while Up is held", () -> Player.ship().getY() > top);
		Player.robot.keyRelease(KeyEvent.VK_UP);
		Player.waitFor("the landing", () -> Player.<Integer>get("jetHealth") == 25);
		assertEquals(634, Player.ship().getY());
		assertEquals(1, Game.state);
		assertEquals(1, (int) Player.get("jumps"));
	}
}
