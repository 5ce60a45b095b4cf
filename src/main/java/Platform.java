import java.awt.Graphics;
import java.awt.Rectangle;

public class Platform {
	private int x;
	private int y;
	private int height;
	private int width;
	private Game g;
	Sprite sprite;
	Rectangle hitbox;
	// true for the green platforms; ShipEntity compares it with its own colour
	boolean green;

	public Platform(Game g, String spriteName, int x, int y, int height, int width, boolean green) {
		this.g = g;
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
		this.green = green;
		sprite = SpriteStore.get().getSprite(spriteName);
		hitbox = new Rectangle(x, y, width, height);
	}

	// The sprite is stretched to the platform's own width and height.
	public void draw(Graphics g) {
		g.drawImage(sprite.image, x, y, width, height, null);
	}

	public Rectangle getHitbox() {
		return hitbox;
	}

	public int getY() {
		return y;
	}

	public int getX() {
		return x;
	}

	public int getWidth() {
		return width;
	}

	public void setX(int x) {
		this.x = x;
		// Moves the hitbox as well, so collisions follow the new position.
		hitbox.setLocation(x, y);
	}

	// The ship decides its own death in ShipEntity.collidedWith(Platform).
	public void collidedWith(Entity other) {
	}
}
