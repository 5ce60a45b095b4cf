/*
 * The player ship. It keeps its own hitbox in step with its position on each move and set, and it
 * carries a colour flag. Touching a platform reports a death to the Game unless the colours match.
 * Touching a portal reports a win.
 */
import java.awt.Rectangle;

public class ShipEntity extends Entity {
    private Game g;
    protected boolean green = false;
    private Rectangle hitbox;

    public ShipEntity(Game g, String spriteName, int newX, int newY) {
        super(spriteName, newX, newY);
        this.g = g;
        hitbox = new Rectangle((int) x, (int) y, sprite.getWidth(), sprite.getHeight());
    }

    public void move(long delta) {

        // end movement if hit the side
        if ((dx < 0) && (x < 10)) {
            return;
        }
        if ((dx > 0) && (x > 1870)) {
            return;
        }

        super.move(delta);
        hitbox.setLocation((int) x, (int) y);
    }
    
    public boolean getColour() {
        return green;
    }

    public void setColour(boolean green) {
        this.green = green;
    }

    public void setY(double y) {
        this.y = y;
        hitbox.setLocation((int) x, (int) y);
    }

    public void setX(double x) {
        this.x = x;
        hitbox.setLocation((int) x, (int) y);
    }

    /*
     * Ship dies on hitting a platform of a different colour
     */
    public void collidedWith(Platform other) {
        if (other instanceof Platform) {
            // With matching colours, the two height tests together cover every y when the sprite
            // height is non-negative. So in effect the ship dies only when its colour differs from
            // the platform's.
            if (!((other.green == green && y + sprite.getHeight() - other.getY() >= 0)
                    || (other.green == green && y - other.getY() < 0)))
                g.notifyDeath();
        }
    }
    
    public void collidedWith(EndPortal other) {
    	g.notifyWin();
    }
}
