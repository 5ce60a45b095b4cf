import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;

/**
 * Starts the game as Game.main does, on a thread of its own, and plays it with java.awt.Robot
 * under Xvfb. With no window manager the window sits at 0,0, so the game's points are the screen's.
 * Game.state is static and the constructor never returns: one game per test JVM.
 */
class Player {
	static Thread loop;
	static JFrame frame;
	static Game game;
	static Robot robot;

	static void start() throws Exception {
		robot = new Robot();
		loop = new Thread(() -> Game.main(new String[0]));
		loop.setDaemon(true);
		loop.start();
		// a frame still being built on the game's thread can look shown before its title is set
		waitFor("the window", () -> (frame = (JFrame) Arrays.stream(Frame.getFrames())
				.filter(f -> "Run Away".equals(f.getTitle()) && f.isShowing()).findFirst().orElse(null)) != null);
		game = (Game) frame.getContentPane().getComponent(0);
		// the game loop reads the menu image first
		waitFor("the game loop", () -> get("img") != null);
	}

	/** One of the game's own fields. */
	@SuppressWarnings("unchecked")
	static <T> T get(String name) {
		try {
			Field field = Game.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The game's speed follows its frame rate, so tests wait for a state rather than a time. */
	static void waitFor(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			sleep(10);
		}
	}

	static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** A click; the pause after it lets the menus' 300 ms click delay pass. */
	static void click(int x, int y) {
		tap(x, y);
		sleep(400);
	}

	/** A click with no pause after it. */
	static void tap(int x, int y) {
		robot.mouseMove(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	/** Holds a key for a while: the game reads held keys once a frame. */
	static void hold(int key, int ms) {
		robot.keyPress(key);
		sleep(ms);
		robot.keyRelease(key);
	}

	/** Whether the screen shows an image of the game's (a plain colour) at x, y. */
	static boolean shows(String ref, int x, int y) {
		BufferedImage image = (BufferedImage) SpriteStore.get().getSprite(ref).image;
		return robot.getPixelColor(x, y).getRGB() == image.getRGB(0, 0);
	}

	/** Whether the screen has white text in the box. */
	static boolean text(int x, int y, int width, int height) {
		BufferedImage shot = robot.createScreenCapture(new Rectangle(x, y, width, height));
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				if ((shot.getRGB(i, j) & 0xffffff) == 0xffffff) {
					return true;
				}
			}
		}
		return false;
	}

	static final Font FONT = font();

	private static Font font() {
		try (InputStream in = Player.class.getResourceAsStream("/fonts/ComingSoon-Regular.ttf")) {
			return Font.createFont(Font.PLAIN, in).deriveFont(25f);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static FontMetrics metrics() {
		return new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(FONT);
	}

	/** Whether the screen shows s in white in the game's font at x and baseline y, pixel for pixel. */
	static boolean writes(String s, int x, int y) {
		FontMetrics fm = metrics();
		Rectangle box = new Rectangle(x - 5, y - fm.getAscent() - 5, fm.stringWidth(s) + 10, fm.getHeight() + 10);
		BufferedImage mine = new BufferedImage(box.width, box.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = mine.createGraphics();
		g.setFont(FONT);
		g.setColor(Color.white);
		g.drawString(s, x - box.x, y - box.y);
		BufferedImage shot = robot.createScreenCapture(box);
		for (int i = 0; i < box.width; i++) {
			for (int j = 0; j < box.height; j++) {
				if ((mine.getRGB(i, j) == Color.white.getRGB()) != (shot.getRGB(i, j) == Color.white.getRGB())) {
					return false;
				}
			}
		}
		return true;
	}

	/** Start, then a level button of the first level menu, and waits for the ship to stand. */
	static void playLevelOne() {
		click(960, 250);
		click(960, 250);
		waitFor("level 1", () -> Game.state == 1 && ship().getY() == 634);
	}

	static Entity ship() {
		return get("ship");
	}
}
