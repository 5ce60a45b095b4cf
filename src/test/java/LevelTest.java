/*
 * Starts level one and samples the ship's sprite and its first platform and end portal, checking
 * that the run animation cycles, the level scrolls left and the ship stands on a red platform.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

// Job 4: a level scrolls, and the ship runs and stands on its own colour.
class LevelTest {
	@Test
	void levelScrollsAndTheShipRuns() throws Exception {
		Player.start();
		Player.playLevelOne();
		ArrayList<ArrayList<Platform>> walls = Player.get("walls");
		ArrayList<EndPortal> ends = Player.get("ends");
		Platform first = walls.get(1).get(0);
		int wallX = first.getX();
		int endX = ends.get(0).getX();
		Set<Sprite> frames = new HashSet<>();
		// Sixty samples 10 ms apart, about 600 ms, so every run frame is seen.
		for (int i = 0; i < 60; i++) {
			frames.add(Player.ship().sprite);
			Player.sleep(10);
		}
		SpriteStore store = SpriteStore.get();
		// SpriteStore caches by name, so these are the very objects the ship draws.
		assertEquals(Set.of(store.getSprite("red/run1.png"), store.getSprite("red/run2.png"),
				store.getSprite("red/run3.png")), frames);
		assertTrue(first.getX() < wallX);
		assertTrue(ends.get(0).getX() < endX);
		assertEquals(1, Game.state);
		assertEquals(634, Player.ship().getY());
		assertFalse(first.green);
	}
}
