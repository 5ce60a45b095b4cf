import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Game extends Canvas { 
	
	// the strategy that allows to use multiple buffers
	private BufferStrategy strategy; 
	
	// a flag for whether or not the ship is on a platform
	private boolean onPlatform = true;
	private boolean spacePressed = false;
	private boolean gamePaused = false;
	// limits the jetpack fuel
	private int jetHealth = 25;
	
	// specifies the dimensions of our canvas and game window
	protected final int GAME_WIDTH = 1920;        
	protected final int GAME_HEIGHT = 1080;    
	
	// keeps the game loop running
	private boolean gameRunning = true;
	
	// our list of entities which we will loop through every frame
  private ArrayList<Entity> entities = new ArrayList<Entity>(); 
  // tutorial messages
  private ArrayList<String> text = new ArrayList<>();
  /** our list of lists containing the walls for each level (indexed 0 to # of levels)*/
  private ArrayList<ArrayList<Platform>> walls = new ArrayList<>();
  private ArrayList<EndPortal> ends = new ArrayList<EndPortal>();
  
	// a list of entities removed from the game this loop
	private ArrayList<Entity> removeEntities = new ArrayList<Entity>(); 
	
	// the player's ship which we have to navigate our way to the end in order to win the game 
	private Entity ship;
	
	// lets the ship change colour every 0.5 seconds, this makes sure we don't accidently
	// trigger 2 colour switches if we lightly tap the space key
	private double changeInterval = 500;
	
	// the time of the last colour switch, used together with the interval above
	private double lastChange = 0;
	
	// a flag used to check if the up arrow is pressed
	private boolean upPressed= false; 
	
	private boolean isJumping = false;
	private double shipYVelocity = 0; 
	// here are some physics consts to make the jump feel good
	private double gravity = 7500; // falling accelerates
	private double jumpStrength = -870; // large negative energy initially
	private double groundY = 1013;  // adjust as needed

	// the minimum delay between menu clicks
	private double clickDelay = 300; 
	
	/** stores the most recent time the start screen was clicked*/
	private double lastClick = 0; 
	
	// message text drawn on screen
	private String message = "";  
	

	
	// cooldown for jumping
	private double jumpInterval= 3;
	private double lastJump= 0;
	
	/**
	 * Screen selector that button ids are written into on click: -1 start screen, -2 and -3 the
	 * two level menus, -4 win screen, -6 exit, -7 lose screen, 0 the tutorial and 1 to 6 the
	 * levels. Non-negative values index walls directly and ends as state-1.
	 */
	protected static int state = -1;
	private int lastState = 0;

	/**
	 * Static so that the static playSound can stop the previous clip before starting another.
	 */
	private static Clip bgMusic;
	
	private int mouseX; 
	
	private int mouseY; 
	
	private ArrayList<Button> buttons = new ArrayList<Button>();
	
	private long lastTutorial = 0;
	
	private int tutorialPaused = 0;
	
	private Image img;
	private Image logo;
	private Image dead;
	private Image win;
	
	private int animationInterval = 75; 
	private long lastAniSwitch;
	private int animationIndex = 1;
	
	private int deaths = 0;
	private int jumps = 0;
	private int switches = 0;
	
	/**
	 * Construct our game and set it running.
	 */
	public Game() { 
		// create a frame to contain game
		JFrame container = new JFrame("Run Away"); 
		
		// get hold the content of the frame
		JPanel panel = (JPanel) container.getContentPane(); 
		
		// set panel dimensions
		panel.setPreferredSize(new Dimension(GAME_WIDTH,GAME_HEIGHT)); 
		// A null layout lets setBounds place the canvas at 0,0 at the full 1920x1080.
		panel.setLayout(null);           
		
		// set canvas dimensions
		setBounds(0,0,GAME_WIDTH,GAME_HEIGHT);
    panel.add(this);
         
    // Tell AWT not to bother repainting canvas since we do that ourself 
		setIgnoreRepaint(true);

		// not resizable
		container.pack(); 
		container.setResizable(false); 
		// show window
		container.setVisible(true); 
		
    // add a listener to respond to the user closing the window
    container.addWindowListener(new WindowAdapter() { 
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		
		// add a key input system
		addKeyListener(new KeyInputHandler()); 
		
		// add a mouse listener to get clicks
		addMouseListener(new MouseClickHandler());
		
		// add a mouse motion handler
    addMouseMotionListener(new MouseMotionHandler());
		
		// request the focus so key events come to us 
		requestFocus(); 
		
		// create the buffering strategy which allows us to use two buffers
		createBufferStrategy(2); 
		// createBufferStrategy above needs a displayable canvas, which pack() and setVisible()
		// provide, so the frame setup must come first.
		strategy = getBufferStrategy();
		
		// initialize entities and walls, end
		initEntities(); 
		initPlatforms();
		initEnd(); 

		// create a few buttons
		createMenu();
		// Buttons are found by position in the list: 0-2 start screen, 3-7 first level menu, 10-13
		// second level menu, each menu followed by the lose screen's restart and return (8-9, 14-15).
		// Creating them in this order is what those index ranges depend on.
		createFirstLevelMenu();
		createSecondLevelMenu();
		// start the game
		playSound("FinalSong.wav");
		
    // gameLoop only ends when the process exits, so the constructor never returns and everything
    // the loop uses must be built before this call.
    gameLoop(); 
	}
	
	private void initEntities() { 
    // create the player ship and put it in
		ship = new ShipEntity(this,"red/run1.png",30,733); 
		entities.add(ship);
		// the new ship starts at rest, not with the fall speed of one that died in the air
		shipYVelocity = 0;
	}
	
  private void initText() { 
    // the tutorial messages
    text.add("Press the up arrow key to jump, you can hold down the jump button to jump longer");
    text.add("Press the p button to pause the game");
    text.add("press the space button to switch colours, if you are the wrong colour on a platform you will die :(");
    text.add("Test it out a bit with these platforms");
  }
	
	/**
	 * walls is indexed by state, so index 0 is the tutorial and 1 to 6 the levels; the order of
	 * walls.add calls fixes the level numbering. The last argument is true for every green
	 * platform and false for every red one, matching ship.getColour(), where true selects the
	 * green sprites.
	 */
	private void initPlatforms() {
		// adds the level platforms
    ArrayList<Platform> levelWalls = new ArrayList<Platform>();
    Platform wall = new Platform(this,"sprites/red.jpg",0,700,100,1920,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",1920,700,100,1920,true);
    levelWalls.add(wall);
    walls.add(levelWalls);
    //Level 1
    levelWalls = new ArrayList<Platform>();
    
    wall = new Platform(this,"sprites/red.jpg",-400,700,75,1800,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",2000,600,75,800,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",3400,700,75,800,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",4800,600,75,800,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",6200,500,75,800,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",7600,800,75,1800,true);
    levelWalls.add(wall);
    walls.add(levelWalls);
   // End of Level 1
      
    //Level 2
    levelWalls = new ArrayList<Platform>();
    wall = new Platform(this,"sprites/red.jpg",-400,700,75,1800,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",2000,600,75,800,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",3000,700,75,800,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",4000,800,75,400,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",4800,900,75,400,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",5400,700,75,400,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",6000,600,75,500,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",7000,500,75,500,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",8250,800,75,1000,false);
    levelWalls.add(wall);
    walls.add(levelWalls);
   // End of Level 2
   
   //Level 3
    levelWalls = new ArrayList<Platform>();
    
    wall = new Platform(this,"sprites/red.jpg",-400,700,50,2000,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",2000,600,50,1000,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",3000,700,50,800,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",4000,600,50,400,true);
    levelWalls.add(wall);
    
    wall = new Platform(this,"sprites/red.jpg",4800,800,50,800,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",4800,400,50,400,true);
    levelWalls.add(wall);
    
    wall = new Platform(this,"sprites/green.jpg",5800,700,50,400,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",5400,400,50,400,false);
    levelWalls.add(wall);
    
    wall = new Platform(this,"sprites/red.jpg",6800,800,50,500,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",6400,500,50,500,true);
    levelWalls.add(wall);
    
    wall = new Platform(this,"sprites/green.jpg",7800,900,50,500,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",7400,400,50,500,false);
    levelWalls.add(wall);
    
    wall = new Platform(this,"sprites/red.jpg",8250,800,50,1000,false);
    levelWalls.add(wall);
    
    wall = new Platform(this,"sprites/green.jpg",9500,600,50,500,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",10500,500,50,500,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",11500,600,50,500,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",12500,400,50,500,true);
    levelWalls.add(wall);
    walls.add(levelWalls);
    // End of Level 3
    
    //Level 4
    levelWalls = new ArrayList<Platform>();
    wall = new Platform(this,"sprites/red.jpg",-400,700,50,2000,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",2100,500,50,1000,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",3600,800,50,500,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",4350,700,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",4850,600,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",5600,700,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",6000,800,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",6750,600,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",7500,500,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",8500,400,50,250,true);
    levelWalls.add(wall);
    walls.add(levelWalls);
   // End of Level 4
   
   //Level 5
    levelWalls = new ArrayList<Platform>();
    wall = new Platform(this,"sprites/red.jpg",-400,700,50,1500,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",1600,500,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",2250,500,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",3250,800,50,500,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",4000,700,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",4750,600,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",5250,700,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",5750,500,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",6250,800,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",7250,500,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",7750,700,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",8250,600,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",9000,400,50,250,false);
    levelWalls.add(wall);
    walls.add(levelWalls);
   // End of Level 5
   
   //Level 6
    levelWalls = new ArrayList<Platform>();
    wall = new Platform(this,"sprites/red.jpg",-400,700,50,2000,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",2000,500,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",2500,600,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",3000,700,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",3500,600,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",4000,500,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",4500,600,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",5000,800,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",6000,600,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",7000,800,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",8000,600,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",8500,800,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",9500,600,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",10000,550,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",10500,450,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",11000,300,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",12000,850,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",13000,850,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",14000,700,50,250,false);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/green.jpg",15000,600,50,250,true);
    levelWalls.add(wall);
    wall = new Platform(this,"sprites/red.jpg",16250,500,50,250,false);
    levelWalls.add(wall);
    walls.add(levelWalls);
   // End of Level 6
  }
	
	/**
	 * One portal per level, indexed by state-1. Each sits 120 px above the top of its level's last
	 * platform, e.g. level 1 ends on a platform at y 800 and its portal is at y 680.
	 */
	private void initEnd() {
		// add the end portals
    EndPortal end = new EndPortal(this,"sprites/endPortal.png",9000,680);
    ends.add(end);
    end = new EndPortal(this,"sprites/endPortal.png",8650,680);
    ends.add(end);
    
    end = new EndPortal(this,"sprites/endPortal.png",12900,280);
    ends.add(end);
    end = new EndPortal(this,"sprites/endPortal.png",8625,280);
    ends.add(end);
    end = new EndPortal(this,"sprites/endPortal.png",9125,280);
    ends.add(end);
    
    end = new EndPortal(this,"sprites/endPortal.png",16375,380);
    ends.add(end);
	}
   
  public ArrayList<Entity> getEntities() { 
    return entities; 
  }
  
	/**
	 * Removal is deferred: the game loop applies removeEntities only after the collision pass, so
	 * entities never changes size while those loops run.
	 */
	public void removeEntity(Entity entity) {
		// Notification from a game entity that the entity is dead, flagging it to
		// be removed from the game this loop
		removeEntities.add(entity); 
	}
	
	/**
	 * Leaving the non-negative states stops the level from moving and drawing; the lose screen
	 * shows on the next pass.
	 */
	public void notifyDeath() {
		//If the ship gets a notification it died it will set off a notify death method which is helper method for every time
		//the ships hits the ground or collides with an obstacle
		state = -7;
	}
	
	public void notifyWin() { 
		// notification that the player has won
		message = "The jocks are dead. Rex wins!";
		state = -4;
	}
	
	public void setGround(double groundY) { 
		this.groundY = groundY;
	}
	
	/**
	 * Throttled to one switch per 500 ms, so holding space switches colour about twice a second
	 * and a light tap switches once.
	 */
	public void tryChangeColour() { 
		// if enough time passed from the last colour change we change the colour and reset the timer

		if ((System.currentTimeMillis() - lastChange) <changeInterval) { 
			return; 
    }
    lastChange = System.currentTimeMillis(); 
    ship.setColour(!ship.getColour());
    switches++;
	}
	
	public void gameLoop() {
    
    long lastLoopTime = System.currentTimeMillis();
    
    BufferedImage back = null;
    Background backOne = new Background();
    Background backTwo = new Background(backOne.getImageWidth(),0,1);
    Background backThree = new Background(0,0,2.5);
    Background backFour = new Background(backThree.getImageWidth(),0,2.5);
    Background backFive = new Background(0,0,5);
    Background backSix = new Background(backThree.getImageWidth(),0,5);
    try {
    img = ImageIO.read(getClass().getResource("/sprites/menu.png"));
    } catch (IOException e) {
          e.printStackTrace();
      }
    try {
      logo = ImageIO.read(getClass().getResource("/sprites/logo.png"));
      } catch (IOException e) {
            e.printStackTrace();
        }
    // keep loop running until game ends 
    while (gameRunning) {  

    	// time elapsed since the last loop in milliseconds
      long delta = System.currentTimeMillis() - lastLoopTime;  
      // lastLoopTime is reset on every pass, including paused ones that continue early, so
      // resuming does not feed a long delta into movement and physics.
      lastLoopTime = System.currentTimeMillis(); 
      
      // get graphics from the buffer every loop
      Graphics2D g = (Graphics2D) strategy.getDrawGraphics(); 
      // to remove trails
      g.drawImage(img, 0,0,null);
    	// The logo is drawn only on the start screen, over the menu image that clears each frame.
    	if (state == -1) {
         g.drawImage(logo, 250, 10,null);
      }
        
      if (state >= 0 && !gamePaused && tutorialPaused == 0) {
        if (back == null) {
          back = (BufferedImage) createImage(
                      getWidth(), getHeight());
        }
        Graphics buffer = back.createGraphics();
        // draw background
        backOne.draw(buffer);
        backTwo.draw(buffer);
        g.drawImage(back, null, 0, 0);
      }
      
      if (state >= 0 && !gamePaused) {
        if (back == null) {
          back = (BufferedImage) createImage(
                      getWidth(), getHeight());
        }
        Graphics buffer = back.createGraphics();
        // draw background
        backOne.draw(buffer);
        backTwo.draw(buffer);
        backThree.draw(buffer);
        backFour.draw(buffer);
        backFive.draw(buffer);
        backSix.draw(buffer);
        g.drawImage(back, null, 0, 0);
      }
     
    	
      if (gamePaused) {
          g.setColor(Color.white);
          message = "Press P to continue"; 
          g.drawString(message,(GAME_WIDTH-g.getFontMetrics().stringWidth(message))/2,490);
          strategy.show(); // update to buffer happens 
          g.dispose();
          try {
            Thread.sleep(5);
          }
          catch(Exception e) {
          }
    		// Skipping the rest of the pass freezes movement, collisions and jump physics while
    		// paused; only the pause message is shown.
    		continue;
    	}
    	
    	if (tutorialPaused == 1) {
    		g.dispose();
    		try {
            Thread.sleep(5);
          }
          catch(Exception e) {
          }
    		// Skips everything, including strategy.show(), so the last shown frame stays on screen
    		// until the up key clears tutorialPaused.
    		continue;
    	}
      
      // startGame and tutorial rebuild the lists on the input thread, so the passes over them
      // hold the game's lock
      synchronized (this) {
      // only move objects if this is the tutorial or on a valid level
      if (state >= 0 && !gamePaused) {
    	for (int i=0;i<entities.size();i++) { 
          Entity entity = entities.get(i);     
          entity.move(delta); 
          // Walls and the end portal step 30 px left per entity on each pass, not scaled by delta,
          // so scroll speed follows the frame rate; with only the ship in entities that is 30 px
          // per frame.
          for (Platform wall :walls.get(state)) {
            wall.setX(wall.getX()-30);
            // only the tutorial platforms wrap around
            if (state == 0) {
              if ((wall.getX() <= -800) && state>0) {
                wall.setX(1920);
                continue;
              }else if ((wall.getX() <= -1920) && state==0) {
                  wall.setX(1920);
              }
            }
              
          }
          if (state>0) {
            EndPortal end = ends.get(state-1);
            end.setX(end.getX()-30);
          }
        }
      }
    
      // draw all entities
      if (state >=0) {
        for (Entity entity : entities) { 
          entity.draw(g); 
        }
        for (Platform wall :walls.get(state)) {
          wall.draw(g);
        }
        if (state>0) {
          EndPortal end = ends.get(state-1);
          end.draw(g);

        }
      }
    
      if (state==0 && gamePaused==false) {
        g.setColor(Color.white); 
        try {
            InputStream is = getClass().getResourceAsStream("fonts/ComingSoon-Regular.ttf");
            Font customFont = Font.createFont(Font.PLAIN, is);
            is.close();
            Font sizedFont = customFont.deriveFont(Font.PLAIN, 25f);
            g.setFont(sizedFont);

          }catch (IOException | FontFormatException e) {
             e.printStackTrace();
        }
        g.drawString(text.get(0),(GAME_WIDTH-g.getFontMetrics().stringWidth(text.get(0)))/2,200);
        g.drawString(text.get(1),(GAME_WIDTH-g.getFontMetrics().stringWidth(text.get(1)))/2,300);
        g.drawString(text.get(2),(GAME_WIDTH-g.getFontMetrics().stringWidth(text.get(2)))/2,400);
        g.drawString(text.get(3),(GAME_WIDTH-g.getFontMetrics().stringWidth(text.get(3)))/2,500);
       
        
      }
    
      // loop through every entity and see if there is a collision between the player's ship and the other entities in the game
      for (int i=0;i<entities.size();i++) { 
    	  Entity me = entities.get(i);  
        if (state >= 0) {
          // compare and resolve
          if (state>0) {
            EndPortal end = ends.get(state-1);
            if (me.collidesWith(end)) { 
                me.collidedWith(end); 
                end.collidedWith(me);
            }
          }

          if(state>=0) {
            for (Platform him :walls.get(state)) {//the wall
              if (me.collidesWith(him)) { 
                me.collidedWith(him); 
                him.collidedWith(me); 
              }
            }
          }
            
        }  
      }
      
      // Where special platform collisions happen
      Rectangle hitBox = new Rectangle(ship.getX(),ship.getY(),ship.sprite.getWidth(),ship.sprite.getHeight());
      hitBox.y+=ship.dy;
      if (state >= 0) {
        for (Platform p : walls.get(state)) {
            if (hitBox.intersects(p.getHitbox())){
              // Only a hit with the ship's left edge inside the platform's x range counts as
              // landing; other overlaps fall to the horizontal push below.
              if ((hitBox.x >= p.getX()) && (hitBox.x <= p.getX()+p.getWidth())) {
                onPlatform = true;
                hitBox.y -= ship.dy;
                // hitBox now ends exactly at the platform top; Rectangle.intersects treats
                // touching edges as no overlap, so the horizontal check below does not push the
                // ship off the platform it just landed on.
                hitBox.y = p.getY()-ship.sprite.getHeight();
                isJumping = false;
                ship.dy = 0;
                // The ship itself is set 1 px into the platform so the next pass still detects the
                // overlap and keeps it standing. Example: a platform top of 700 and sprite height
                // h gives y = 701 - h.
                ship.setY(hitBox.y+1);
                jetHealth = 25;
                break;
              }
                
            }
            
            // Reached for every platform that was not landed on, so onPlatform ends true only when
            // the loop breaks on a landing.
            onPlatform = false;
        }
      }
      
      hitBox.x+=ship.dx;
      if (state >= 0) {
          for (Platform p : walls.get(state)) {
              if (hitBox.intersects(p.getHitbox())){
                  // Any sideways overlap places the ship against the platform's left edge, 1 px
                  // into it.
                  hitBox.x -= ship.dx;
                  hitBox.x = p.getX()-ship.sprite.getWidth();
                  ship.dx=0;
                  ship.setX(hitBox.x+1);
                  break;
              }
          }
      }
      // Walking off a platform edge starts a fall through the jump physics.
      if (onPlatform == false) {
       
        isJumping = true;
      }
      
      // remove any entity that has been marked for clear up
      entities.removeAll(removeEntities);
      removeEntities.clear();
      }
      
      //Check if ship has hit ground for Game Over
      if (ship.getY() == groundY && state >=0) {notifyDeath();}
      
      // Check if ship has went offscreen past the right side
      if (ship.getX() >= 1870) {ship.setX(0);}
      
      // switch colour while space is held
      if (spacePressed) {tryChangeColour();} 

      if (state == -1) {startScreen(g);}
      else if (state == -2) {firstLevelMenu(g);}
      else if (state == -3) {secondLevelMenu(g);}
      if (state == -4) {winScreen(g);}
      if (state == -7) {loseScreen(g);}
      
      // finally, we've completed drawing so clear up the graphics
      // and flip the buffer over 
      g.dispose();
      strategy.show();
      
      // reset horizontal movement and animate running
      ship.setHorizontalMovement(0);
      // Running frames cycle run1 to run3 every 75 ms, a full cycle every 225 ms, using the green
      // set when getColour() is true.
      if ((System.currentTimeMillis() - lastAniSwitch) > animationInterval) {
        if (ship.getColour()) {
          ship.setSprite("green/run"+animationIndex+".png");
        }
        else {
          ship.setSprite("red/run"+animationIndex+".png");
        }
        animationIndex++;
         if (animationIndex > 3) {
          animationIndex = 1;
        }
        lastAniSwitch= System.currentTimeMillis();
      }
      // respond to user moving the ship up
      if (upPressed == true) {
        //If there is No fuel the ship can't go up, the fuel is restored when landing on a platform
        if (jetHealth > 0) {
              isJumping = true;
              // While up is held and fuel remains, velocity is reset to -870 every pass, so the
              // rise is steady instead of slowing; jetHealth drops by one per airborne pass,
              // giving at most 25 passes of lift until a landing refills it.
              shipYVelocity = jumpStrength;
              
              if ((System.currentTimeMillis() - lastAniSwitch) > animationInterval*3) {
                  if (ship.getColour()) {
                    ship.setSprite("green/jump1.png");
                  }
                  else {
                    ship.setSprite("red/jump1.png");
                  }
                }
                  
        }
      
      }
    
      if (isJumping) {
        
        jetHealth -= 1; 
        // convert millis into seconds
        double deltaSeconds = delta / 1000.0; 
        // accelerate downward
        shipYVelocity += gravity * deltaSeconds; 
        // rising or falling sprite
        if (ship.getColour()) {if (shipYVelocity>0) {ship.setSprite("green/jump3.png");} else if (shipYVelocity<0) {ship.setSprite("green/jump2.png");}}
        else {if (shipYVelocity>0) {ship.setSprite("red/jump3.png");} else if (shipYVelocity<0) {ship.setSprite("red/jump2.png");}}
        // update position
        double newY = ship.getY() + shipYVelocity * deltaSeconds;
        // check if landing
        if (newY >= groundY) {
          // Clamping to exactly groundY is what lets the equality test for death below match.
          newY = groundY;
          isJumping = false;
          shipYVelocity = 0;
        }
        ship.setY(newY);
        lastJump = System.currentTimeMillis();
      }
      

      
      
      try{ 
    	  Thread.sleep(5); 
      }catch (Exception e) {}
      if (state==-6) {System.exit(0);}
    } 
  } 

	
	/**
	 * The loop moves the platform and portal objects themselves, so rebuilding them is what resets
	 * a level's positions and puts the ship back at its start.
	 */
	private synchronized void startGame() { 
		// clear out any existing entities and intialise a new set
    entities.clear();
    walls.clear();
    ends.clear();
    
		initEntities();
		initPlatforms();
		initEnd();
		
		playSound("elevatorMusic.wav");
		
		// reset input flags
		spacePressed = false; 
		upPressed = false;
		onPlatform = false;
	}

	private void tutorial() {
        // clear out any existing entities and intialise a new set
        synchronized (this) {
        entities.clear();
        walls.clear();
        
        initEntities();
        initPlatforms();
        initText();
        }
            
        playSound("elevatorMusic.wav");
        
        // reset input flags
        spacePressed = false;
        onPlatform = false;
        
        tutorialPaused = 0;
        lastTutorial = System.currentTimeMillis();
        // This spin runs on the listener thread, so no other input is handled for 1800 ms while
        // the game loop keeps scrolling the tutorial; after it, tutorialPaused stops the loop
        // until the up key is pressed.
        while (System.currentTimeMillis() <= (lastTutorial + 1800)) {
        }
        tutorialPaused = 1;
        lastTutorial = System.currentTimeMillis();
    } 

  private void createMenu() { 
    Button button = new Button(this,"sprites/start.jpg",780,200,-2);
    buttons.add(button);
    button = new Button(this,"sprites/exit.jpg",780,350,-6);
    buttons.add(button);
    button = new Button(this,"sprites/tutorial.jpg", 780,500,0);
    buttons.add(button);
  }
  private void createFirstLevelMenu() {
    Button button = new Button(this,"sprites/levelOne.jpg",780,200,1);
    buttons.add(button);
    button = new Button(this,"sprites/levelTwo.jpg",780,350,2);
    buttons.add(button);
    button = new Button(this,"sprites/levelThree.jpg",780,500,3);
    buttons.add(button);
    button = new Button(this,"sprites/back.jpg",75,850,-1);
    buttons.add(button);
    button = new Button(this,"sprites/next.jpg",1485,850,-3);
    buttons.add(button);
    // Built while lastState is still 0; the mouse handler later sets every restart button's id to
    // the chosen level, or 0 for the tutorial, and the lose screen's restart at index 8 uses that id.
    button = new Button(this,"sprites/restart.jpg",780,750,lastState);
    buttons.add(button);
    button = new Button(this,"sprites/return.jpg",780,600,-2);
    buttons.add(button);
  }
  private void createSecondLevelMenu() { 
    Button button = new Button(this,"sprites/levelFour.jpg",780,200,4);
    buttons.add(button);
    button = new Button(this,"sprites/levelFive.jpg",780,350,5);
    buttons.add(button);
    button = new Button(this,"sprites/levelSix.jpg",780,500,6);
    buttons.add(button);
    button = new Button(this,"sprites/back.jpg",75,850,-2);
    buttons.add(button);
    button = new Button(this,"sprites/restart.jpg",780,750,lastState);
    buttons.add(button);
    button = new Button(this,"sprites/return.jpg",780,600,-2);
    buttons.add(button);
  }
  
  public static synchronized void playSound(String ref) { 
	    try {
	        // The previous clip is stopped and closed, running or not, so it gives back its line.
	        if (bgMusic != null) {
	            bgMusic.stop();
	            bgMusic.close();
	        }
	        URL url = Game.class.getClassLoader().getResource("sounds/" + ref);
	        // A missing resource only prints a message and leaves bgMusic as it was.
	        if (url != null) {
	            AudioInputStream inputStream = AudioSystem.getAudioInputStream(url);
	            bgMusic = AudioSystem.getClip();
	            bgMusic.open(inputStream);
	            inputStream.close();
	            

	        // FinalSong.wav always loops; elevatorMusic.wav loops only when state is already 0 or
	        // above, so callers set state before calling startGame or tutorial. Any other sound
	        // plays once.
	        if (ref.equals("elevatorMusic.wav") && state >= 0) {
	        	bgMusic.loop(Clip.LOOP_CONTINUOUSLY);
	        } else {
	           bgMusic.start();
	        }
	            

	        if (ref.equals("FinalSong.wav") ) {
	        	bgMusic.loop(Clip.LOOP_CONTINUOUSLY);
	        } else {
	           bgMusic.start();
	        }
	        } else {
	            System.out.println("Failed to load: " + ref);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
  private void startScreen(Graphics g) { 
	  if (state == -1) {
		    for (int i=0;i<3;i++) {
		      Button butt = buttons.get(i);
		      butt.draw(g);
		    }   
		  return;
      }
  }
  private void firstLevelMenu(Graphics g) { 
	    for (int i=3;i<8;i++) {
	      Button butt = buttons.get(i);
	      butt.draw(g);
	    }
	    
	  return;
  }
  
  private void secondLevelMenu(Graphics g) { 
	    for (int i=10;i<14;i++) {
	      Button butt = buttons.get(i);
	      butt.draw(g);
	    }
	    
	  return;
  }

  private void winScreen(Graphics g) { 
    try {
      win = ImageIO.read(getClass().getResource("/sprites/win.png"));
      } catch (IOException e) {
            e.printStackTrace();
        }
    g.drawImage(win,460,100,null);
    g.setColor(Color.white);
    try {
        InputStream is = getClass().getResourceAsStream("/fonts/ComingSoon-Regular.ttf");
        if (is != null) {
            Font customFont = Font.createFont(Font.PLAIN, is);
            is.close();
            Font sizedFont = customFont.deriveFont(Font.PLAIN, 25f);
            g.setFont(sizedFont);
        } else {
            System.err.println("Font not found!");
        }
    } catch (IOException | FontFormatException e) {
        e.printStackTrace();
    }
    g.drawString("Deaths: "+deaths, 510, 500);
    g.drawString("Jumps: "+jumps, 510, 600);
    g.drawString("Form Switches: "+switches,510,700);
    for (Button butt: buttons) {
      if (butt.getSpriteName().equals("sprites/return.jpg") && butt.getId() == -2) {
        butt.draw(g);
      }
    }

  }
  private void loseScreen(Graphics g) { 
    try {
      dead = ImageIO.read(getClass().getResource("/sprites/dead.png"));
      } catch (IOException e) {
            e.printStackTrace();
        }
    g.drawImage(dead,410,-150,null);
    // Every restart and return button is drawn; both menus create them at the same positions,
    // 780,750 and 780,600, so they overlap.
    for (Button butt: buttons) {
      if (butt.getSpriteName().equals("sprites/return.jpg") || butt.getSpriteName().equals("sprites/restart.jpg")) {
        butt.draw(g);
      }
    }

  }
  

	private class KeyInputHandler extends KeyAdapter { 
		
		public void keyPressed(KeyEvent e) { 
			if (e.getKeyCode() == KeyEvent.VK_P) {gamePaused = !gamePaused;} 
			if (e.getKeyCode() == KeyEvent.VK_UP) {//jump
				// lastJump is refreshed on every airborne pass, so this 3 ms gap counts from the
				// latest airborne pass rather than from the start of the jump.
				if (((System.currentTimeMillis() - lastJump) > jumpInterval) && state >=0) {
                    upPressed = true;
                    if (ship.getColour()) {
                        ship.setSprite("green/jump1.png");
                      }
                      else {
                        ship.setSprite("red/jump1.png");
                      }
                      // Restarting the animation timer keeps jump1 on screen for at least 75 ms
                      // before the run cycle can replace it.
                      lastAniSwitch= System.currentTimeMillis();
                      // The first accepted jump also ends the tutorial freeze set by tutorial().
                      if (tutorialPaused == 1) {tutorialPaused = 0;}
                   }
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) { //color switch
				spacePressed = true;}
		} 

		public void keyReleased(KeyEvent e) { 
			// releasing up counts a jump, releasing space stops the colour switching
			if (e.getKeyCode() == KeyEvent.VK_UP && state >=0) {
                // A jump is counted once per press and release, and only if the press was
                // accepted.
                if (upPressed) {jumps++;}
                upPressed = false;
            }
			if (e.getKeyCode() == KeyEvent.VK_SPACE) {
				spacePressed = false;}
		} 
		
		
		public void keyTyped(KeyEvent e) { 
			// get the key character which we will use to check if we have typed an ESC key
			char keyChar =e.getKeyChar();  
			if (keyChar == KeyEvent.VK_ESCAPE) {  //when keyChar ESC kills the game
				System.exit(0);
      }
		}
	}

	private class MouseClickHandler extends MouseAdapter {
		public void mouseReleased(MouseEvent e) {
      // If there is a click record the x and y 
      mouseX = e.getX();
      mouseY = e.getY();
      // if the mouse is on one of the button select the level
      if (state == -1) {
    	  lastClick = System.currentTimeMillis();
	      for (int i=0;i<3;i++) {
	        Button butt = buttons.get(i);
	        // Each button's result overwrites state; the loop stops on -2 or 0 and exits on -6,
	        // otherwise state keeps whatever the last button returned.
	        state = butt.isClicked(mouseX,mouseY);
	        if (state == -2) {
	          break;
	        }
	        if (state == 0) {
	        	lastState = state;
	        	// so that the lose screen's restart reruns the tutorial
	        	for (Button b : buttons) {if (b.getSpriteName().equals("sprites/restart.jpg")) {b.setId(lastState);}}
	        	tutorial();
	        	break;
	        }
	        if (state == -6) {
	        	System.exit(0);
	        }
	       }
       }
      // The start button and the first level button both sit at 780,200, so the release that opens
      // this menu would also start level one; the 300 ms clickDelay since the start-screen click
      // keeps that same event from falling through.
      if (state == -2 && (System.currentTimeMillis()-lastClick>= clickDelay)) {// first level menu
        for (int i=3;i<=7;i++) {
          Button butt = buttons.get(i);
          state = butt.isClicked(mouseX,mouseY);
          if (state > 0) {
            lastState = state;
            for(int j=0;j<buttons.size();j++) {
              if (buttons.get(j).getSpriteName().equals("sprites/restart.jpg")) {
                buttons.get(j).setId(lastState);
              }
            }
            startGame();
            break;
          }
        }

      }
      
      if (state == -3 && (System.currentTimeMillis()-lastClick>= clickDelay)) {// second level menu
        for (int i=10;i<=13;i++) {
          Button butt = buttons.get(i);
          state = butt.isClicked(mouseX,mouseY);
          if (state > 0) {
            lastState = state;
            for(int j=0;j<buttons.size();j++) {
              if (buttons.get(j).getSpriteName().equals("sprites/restart.jpg")) {
                buttons.get(j).setId(lastState);
              }
            }
            startGame();
            break;
          }
          
        }
      }
      
      if (state == -4) {// win screen
        for (Button butt : buttons) {
          if (butt.getSpriteName().equals("sprites/return.jpg")) {
            state = butt.isClicked(mouseX,mouseY);
            if (state == -2) {playSound("FinalSong.wav");}
            break;
            }
          }
      }
      
      if (state == -7) {// lose screen
        // Indexes 8 and 9 are the first menu's restart and return buttons; restart carries
        // lastState, so a click reruns the last level or the tutorial and counts a death.
        for (int i=8;i<10;i++) {
          Button butt = buttons.get(i);
          state = butt.isClicked(mouseX,mouseY);
          if (state == lastState && state>0) {
              deaths++;
              startGame();
              break;
          }
          else if (state == lastState && state==0 ) {
              deaths++;
              tutorial();
              break;
          }
          if (state == -2) {playSound("FinalSong.wav"); break;}
          
        }
          
      }
		}
	}
	
	private class MouseMotionHandler extends MouseMotionAdapter {
		   public void mouseMoved(MouseEvent e) {
	      // record the x and y of the mouse 
	      mouseX = e.getX();
	      mouseY = e.getY();
	      // Hover is tracked only on menu screens, which all use negative states.
	      if (state <0) { 
		      for (Button b : buttons) {
		            b.updateHover(mouseX, mouseY);
		        }
		      return;
	      }
		   }
		  }
	
	public static void main(String[] argv) {
		new Game();
	}

}
