import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * One shared store that loads each image from the classpath root once, e.g. "red/run1.png", and
 * hands out the same sprite on every later call.
 */
public class SpriteStore {
	private static SpriteStore single = new SpriteStore();
	private HashMap<String, Sprite> sprites = new HashMap<String, Sprite>();

	public static SpriteStore get() {
		return single;
	}

	// synchronized, as both the game loop and the input handlers load sprites
	public synchronized Sprite getSprite(String ref) {
		Sprite sprite = sprites.get(ref);
		if (sprite == null) {
			try {
				sprite = new Sprite(ImageIO.read(getClass().getClassLoader().getResource(ref)));
			} catch (IOException | IllegalArgumentException e) {
				throw new RuntimeException("Failed to load: " + ref, e);
			}
			sprites.put(ref, sprite);
		}
		return sprite;
	}
}
