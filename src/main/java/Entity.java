import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class Entity {
    // location of the entity on the screen
    protected double x;
    protected double y;
    // sprite image
    protected Sprite sprite;
    // 2d speed of the entity
    protected double dx;
    protected double dy;
    // hitboxes
    private Rectangle me = new Rectangle();
    private Rectangle him = new Rectangle();

    public Entity(String spriteName, int newX, int newY) {

        x = newX;
        y = newY;
        sprite = SpriteStore.get().getSprite(spriteName);
    }

    /*
     * update entity's position based on how long since last update
     */
    public void move(long delta) {
        // Scales speed by delta / 1000, e.g. dx = 200 and delta = 16 adds 3.2 to x.
        x += (delta * dx) / 1000;
        y += (delta * dy) / 1000;
    }

    public void setHorizontalMovement(double newDX) {
        dx = newDX;
    }

    public void setVerticalMovement(double newDY) {
        dy = newDY;
    }

    public double getHorizontalMovement() {
        return dx;
    }

    public double getVerticalMovement() {
        return dy;
    }

    public int getX() {
        // The cast truncates toward zero, so fractional positions are dropped.
        return (int) x;
    }

    public int getY() {
        return (int) y;
    }

    /*
     * Draw entity at current position
     */
    public void draw(Graphics g) {
        sprite.draw(g, (int) x, (int) y);
    }

    /*
     * Does the logic for this entity
     */
    public void doLogic() {
    }

    /*
     * Checks if this entity collided with another
     */
    public boolean collidesWith(Platform other) {
        // Rebuilt from the current position on every check, so it never lags behind a move or a
        // setter.
        me.setBounds((int) x, (int) y, sprite.getWidth(), sprite.getHeight());
        him = other.getHitbox();
        return me.intersects(him);
    }
    
    public boolean collidesWith(EndPortal other) {
        me.setBounds((int) x, (int) y, sprite.getWidth(), sprite.getHeight());
        him = other.getHitbox();
        return me.intersects(him);
    }

    /*
     * notification that this entity collided with another.
     */
    public abstract void collidedWith(Platform other);
    
    protected abstract void collidedWith(EndPortal other);

    public void setY(double newY) {
        y = newY;
    }

    public void setX(double newX) {
        x = newX;
    }

    public void setSprite(String spriteName) {
        sprite = SpriteStore.get().getSprite(spriteName);
    }

    /**
     * Does nothing here; only subclasses that keep a colour override it.
     */
    public void setColour(boolean green) {
    }
    
    protected abstract boolean getColour();
}
