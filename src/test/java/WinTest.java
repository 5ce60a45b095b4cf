import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import javax.sound.sampled.Clip;

import org.junit.jupiter.api.Test;

// Job 9: reaching the end portal shows the win screen; Return goes to the first level menu.
class WinTest {
	@Test
	void portalWinsTheLevel() throws Exception {
		Player.start();
		Player.playLevelOne();
		ArrayList<EndPortal> ends = Player.get("ends");
		// the level's portal, placed in front of the ship
		ends.get(0).setX(300);
		Player.waitFor("the win screen", () -> Game.state == -4);
		Player.waitFor("the scores in the game's font", () -> Player.shows("sprites/win.png", 470, 110)
				&& Player.writes("Deaths: 0", 510, 500) && Player.writes("Jumps: 0", 510, 600)
				&& Player.writes("Form Switches: 0", 510, 700));
		Player.click(960, 650);
		assertEquals(-2, Game.state);
		assertEquals(44100, Player.<Clip>get("bgMusic").getFrameLength());
	}
}
