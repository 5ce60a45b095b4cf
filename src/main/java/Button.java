/*
 * A clickable menu button that draws one of two sprites at a fixed position, depending on whether
 * the mouse is over it. The hover sprite's name is built from the normal one by inserting "h"
 * before its last four characters. updateHover sets the flag that draw reads. isClicked returns
 * the button's id on a hit, or else Game.state, so assigning its result leaves the state unchanged
 * on a miss.
 */
import java.awt.Graphics;

public class Button {
    
    private String spriteName;
    private double x;
    private double y;
    private int id;
    /**
     * The hit area is always 360 by 100, whatever size the sprites are.
     */
    private int width = 360;
    private int height = 100; 
    private Sprite sprite;
    private Sprite hover;
    private boolean hovered = false;
    private int index;
    
    private Game g;
    
    public Button(Game g, String spriteName, double x, double y, int id){
        this.g = g;
        this.spriteName = spriteName;
        // For "start.png" (length 9) index is 5, so the hover sprite is "starth.png"; names
        // shorter than four characters make substring throw.
        index = spriteName.length() -4;
        sprite = SpriteStore.get().getSprite(spriteName);
        hover = SpriteStore.get().getSprite(spriteName.substring(0, index)+"h"+spriteName.substring(index));
        this.x = x; 
        this.y = y;
        this.id = id;
    }
    public void draw(Graphics g) {
        if (hovered){
            hover.draw(g, (int) x, (int) y);  
        } else {
            sprite.draw(g, (int) x, (int) y);   
        }
    }
    
    // returns the button's id if the point is inside it, otherwise the current game state
    public int isClicked(int mouseX, int mouseY){
        // The comparisons are strict, so edge pixels miss: with x = 100, only mouseX from 101 to
        // 459 hits.
        if(mouseX < (int) x + width && mouseX > (int) x){
            if( mouseY < (int) y + height && mouseY > (int) y){
                return id;
            }
        }
        return Game.state;
    }
    
    public void updateHover(int mouseX, int mouseY){
        hovered = mouseX < x + width && mouseX > x && mouseY < y + height && mouseY > y;
    }
    
    // getters, setters
    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id = id;   
    }
    
    public String getSpriteName(){
        return spriteName;
    }
    
    public int getWidth(){
        return width;       
    }
    
    public int getHeight(){
        return height;       
    }
    
    public double getX(){
        return x;   
    }
    public double getY(){
        return y;
    }
}
