import java.awt.Graphics;

/**
 * A scrolling layer: each draw moves it left by speed, and once it is a whole image width off the
 * left edge it jumps two widths right, behind its partner built at x = image width.
 */
public class Background {
	private double x;
	private int y;
	private double speed;
	private Sprite sprite = SpriteStore.get().getSprite("sprites/background.png");

	public Background() {
		this(0, 0, 1);
	}

	public Background(int x, int y, double speed) {
		this.x = x;
		this.y = y;
		this.speed = speed;
	}

	public int getImageWidth() {
		return sprite.getWidth();
	}

	public void draw(Graphics g) {
		sprite.draw(g, (int) x, y);
		x -= speed;
		if (x <= -getImageWidth()) {
			x += 2 * getImageWidth();
		}
	}
}
