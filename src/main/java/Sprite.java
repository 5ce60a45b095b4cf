import java.awt.Graphics;
import java.awt.Image;

/**
 * An image loaded once by SpriteStore; its size is the image's own.
 */
public class Sprite {
	Image image;

	public Sprite(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth(null);
	}

	public int getHeight() {
		return image.getHeight(null);
	}

	public void draw(Graphics g, int x, int y) {
		g.drawImage(image, x, y, null);
	}
}
