/*
 * Checks the menu clip's length and that it still runs past its end, then that a level swaps in a
 * shorter clip, closes the menu one and loops it too.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.sound.sampled.Clip;

import org.junit.jupiter.api.Test;

// Job 12: FinalSong.wav (2 s) loops on the menus, elevatorMusic.wav (1 s) in a level.
class MusicTest {
	@Test
	void menuAndLevelMusicLoop() throws Exception {
		Player.start();
		Player.waitFor("the menu music", () -> Player.<Clip>get("bgMusic").isRunning());
		Clip menu = Player.get("bgMusic");
		assertEquals(44100, menu.getFrameLength());
		// Waiting 2.5 s outlasts the 2 s clip, so a running clip means it looped.
		Player.sleep(2500);
		assertTrue(menu.isRunning(), "FinalSong.wav loops");

		Player.playLevelOne();
		Clip level = Player.get("bgMusic");
		assertEquals(22050, level.getFrameLength());
		assertFalse(menu.isOpen());
		Player.sleep(1500);
		assertTrue(level.isRunning(), "elevatorMusic.wav loops");
	}
}
