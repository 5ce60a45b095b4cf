/*
 * A fixed goal drawn from one sprite, with a hitbox the same size as that sprite. The setters move
 * the hitbox along with the position. A ShipEntity that touches it sets Game.state to -4.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

public class EndPortal {
	private int x;
	private int y;
	private Game g;
	Sprite sprite;
	Rectangle hitbox;

	public EndPortal(Game g, String spriteName, int x, int y) {

		this.g = g;
		this.x = x;
		this.y = y;
		sprite = SpriteStore.get().getSprite(spriteName);
		// The hitbox covers the drawn sprite.
		hitbox = new Rectangle(x, y, sprite.getWidth(), sprite.getHeight());
	}

	public void draw(Graphics g) {
		sprite.draw(g, x, y);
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

	public void setX(int x) {
		this.x = x;
		// Only the hitbox's location follows the move; its size stays the sprite's size.
		hitbox.setLocation(x, y);
	}

	public void setY(int y) {
		this.y = y;
		hitbox.setLocation(x, y);
	}
	public void collidedWith(Entity other) {
		if(other instanceof ShipEntity) {
			Game.state = -4;	
		}
	}
}
