import org.junit.jupiter.api.Test;

// Job 2: a menu button shows its hover image under the mouse.
class HoverTest {
	@Test
	void buttonShowsItsHoverImage() throws Exception {
		Player.start();
		Player.robot.mouseMove(960, 250);
		Player.waitFor("sprites/starth.jpg", () -> Player.shows("sprites/starth.jpg", 790, 210));
		Player.robot.mouseMove(960, 900);
		Player.waitFor("sprites/start.jpg", () -> Player.shows("sprites/start.jpg", 790, 210));
	}
}
