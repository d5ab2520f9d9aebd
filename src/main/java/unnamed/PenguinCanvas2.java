/*
 * Runs a one-screen shooting game on a Nokia full-screen canvas: penguins fall from the top, the
 * player moves along the bottom and fires upward, and penguins that fall past the water line raise
 * it and lift the player. Each paint call both advances the game one step and draws it, over state
 * kept in public fields. Within a step, penguins respawn, fall and collide first, then the player
 * moves, then bullets move and hit, and last the score and lives are drawn. keyPressed and
 * keyReleased only set flags or launch bullets for the next paint to act on. resetGame must run
 * before play, because the constructor leaves no penguin active. After the game ends, the results
 * screen offers Save and Back to menu, and saveScore writes table 1 of midlet.gameCanvas.scores
 * and returns to the menu canvas.
 */
package unnamed;

import navigation.DisplayNavigator;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PenguinCanvas2
		extends FullCanvas {

	public int    credits = 0;
	public int spareCounter = 0;
	
	/**
	 * Holds the strips that drawResultsTitle and drawPauseTitle cut their titles from.
	 */
	public Image pauseIcon;

	/**
	 * Every sprite, digit, background and water strip is a clipped window onto this one image; see
	 * drawRegion.
	 */
	public Image spriteSheet;
	public Display display = null;

	/**
	 * While set, paint skips the whole game step and only draws the pause title, so nothing moves;
	 * the star key toggles it.
	 */
	public boolean paused; 
	
	public int screenWidth;
	public int screenHeight;
	public int playerX;
	public int playerY;
	/**
	 * Top y of the water strip. Penguins rest at waterLevel - 9, and each rise subtracts 5 from
	 * both this and playerY, so the player keeps the same height above the water.
	 */
	public int waterLevel;
	public int scrollX;
	

	public boolean movingRight = false;
	public boolean movingLeft = false;
	/**
	 * Four bullets used in turn by keyPressed. A y of 200 parks a bullet: paint only moves bullets
	 * whose y lies strictly between 9 and 130, and sets any other y to 200.
	 */
	public int bulletX[] = new int[4];
	public int bulletY[] = new int[4];
	/**
	 * Penguins each bullet has downed since it was fired; keyPressed zeroes it on firing, and
	 * paint turns the count into 10, 20, 30 or 40 points.
	 */
	public int bulletHits[] = new int[4];
	/**
	 * Eight penguin slots; only the first activeCount are moved, drawn or tested. A y of 130 is
	 * past the respawn line of 128, so the next paint respawns that penguin at the top.
	 */
	public int penguinX[] = new int[8];
	public int penguinY[] = new int[8];
	/**
	 * Chosen at respawn and cleared when a penguin is shot, caught or retired; penguinX does not
	 * change with it. For slot 0 a set flag picks a different sprite pair after a shot, and
	 * catching that penguin downs slots 1 to 3.
	 */
	public boolean[] movesLeft = new boolean[8];
	/**
	 * Fall speed in pixels per frame: 1 to 4 picked by score at respawn, and 5 marking a penguin
	 * that has been shot.
	 */
	public int penguinSpeed[] = new int[8];
	public boolean[] animPhase = new boolean[8];
	/**
	 * Set once a penguin has sat on the resting row for 16 frames; from then its downed sprite
	 * alternates with frame 0.
	 */
	public boolean[] penguinLanded = new boolean[8];
	/**
	 * Frames spent on the resting row, counted twice per frame; see the landing check in paint.
	 */
	public int[] landedTimer = new int[8];
	public int[] fallCounter = new int[8];
	
	/**
	 * Where each shot penguin's points label is drawn; paint moves it up 1 pixel per frame.
	 */
	public int splashX[] = new int[8];
	public int splashY[] = new int[8];
	/**
	 * Points shown in the label, 10 to 40, or 0 for none; only the bullet test in paint sets
	 * nonzero values.
	 */
	public int splashPoints[] = new int[8]; 
	/**
	 * Set when a penguin is shot or when it costs the player a life, and cleared on respawn, so a
	 * penguin that stays in contact over several frames takes only one life.
	 */
	public boolean[] hitFlag = new boolean[8];  

	/**
	 * Penguin slots in play, 2 to 8. Only resetGame and updateDifficulty set it, so it is 0 and no
	 * penguin moves until resetGame runs.
	 */
	public int activeCount; 
 

	public int score = 0;
	
	/**
	 * Slot whose penguin last struck the player, or -1 for none; paint plays that penguin's stun
	 * animation and then retires it.
	 */
	public int lastHitPenguin;
	
	public int lives;
	public int extraTimer;
	public int bonusTimer;
	public int resetCounter = 0;
	/**
	 * Frames counted since a penguin was shot or struck the player; paint picks animation frames
	 * from it, and respawn zeroes it.
	 */
	public int[] frameCounter = new int[8];
	public int digit;
	/**
	 * Index of the bullet fired last; keyPressed advances it before each shot.
	 */
	public int bulletSlot = 0;
	/**
	 * Highlighted results entry: 0 is Save, 1 is Back to menu.
	 */
	public int menuSelection;

	/**
	 * True from respawn until a bullet, or catching a flagged slot-0 penguin, downs it. Only
	 * penguins still unshot can hurt the player, and only downed ones can be caught.
	 */
	public boolean unshot[] = new boolean[8];
	public boolean facingRight = true;
	/**
	 * True while the fire key is held; paint then draws the firing frames, which also stops the
	 * stun countdown from running.
	 */
	public boolean fireHeld = false;        
	/**
	 * flapToggle and walkFrame flip each paint to alternate the two firing or walking frames;
	 * idle, set on key release, holds the standing frame.
	 */
	public boolean flapToggle;
	public boolean idle = false;
	public boolean walkFrame = true;
	public PenguinMidlet midlet = null;
	/**
	 * While set, the results menu ignores its keys until -7 clears it along with messageTimer.
	 */
	public boolean messageShown; 
	public int messageTimer = 0;
	/**
	 * Set when Save is chosen with a score that does not beat the table; paint then draws the
	 * too-low message, and -7 clears it.
	 */
	public boolean scoreTooLow;
	public boolean showingResults = false; 
	/**
	 * True from resetGame until the player leaves for the menu from the results screen or
	 * saveScore; hideNotify only replays a key press while it is set.
	 */
	public boolean gameVisible;
	/**
	 * One flag shared by all slots that alternates the two sprites of a downed slot-0 penguin
	 * whose movesLeft is set.
	 */
	public boolean splashToggle = true;
	/**
	 * Set when a penguin costs a life. While set the player cannot move, and paint draws the hurt
	 * frame while stunFrames runs 0 to 7, then clears both on the ninth paint.
	 */
	public boolean stunned;
	public int stunFrames;
	/**
	 * Loop indices kept as fields; slot is shared by the penguin loop and the bullet loop in
	 * paint.
	 */
	public int slot;
	public int penguinIdx;  

	public Random random;


	/**
	 * Only loads the images and sets starting values; resetGame overwrites the water level, player
	 * position and lives and sets activeCount, so it must run before play.
	 */
	public PenguinCanvas2(Display display, PenguinMidlet m) {
		this.display = display;
		midlet=m;
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		random = new Random();
		scrollX = 0;
		waterLevel = screenHeight - 25;
		
		playerX = screenWidth / 2;
		playerY = screenHeight - 40;
		score = 0;
		lives = 3; 

		// A failed image load is swallowed and leaves that field null.
		try {
			spriteSheet = Image.createImage("/icons/all.png");  
			pauseIcon = Image.createImage("/icons/pause.png");  
			
		} catch (Exception ignored) {
		}
	}

	/**
	 * Runs one game step and draws it. The step is skipped while paused or on the results screen,
	 * so those screens freeze the game; play reaches the results screen through the lives and
	 * height checks at the end of the step.
	 */
	public void paint(Graphics g) {
         
		
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if (!showingResults && !paused) {
				g.setColor(0xFF, 0xFF, 0xFF);        
				g.fillRect(0, 0, screenWidth, screenHeight);
				drawBackground(g, 0, 0);
				drawWater(g, scrollX, waterLevel);

				for (slot = 0; slot < activeCount; slot++) {
					// a penguin below the screen respawns above it
					if (penguinY[slot] > 128) {               
						// Picks one of 16 columns 8 pixels apart (0 to 120) and pulls the edges
						// in: 0, 8 and 16 become 42, and 112 and 120 become 85, so x lies from 24
						// to 104. Math.abs covers negative nextInt values.
						penguinX[slot] = Math.abs(random.nextInt() % 16);
						penguinX[slot] = 8 * penguinX[slot];
						if (penguinX[slot] < 20) 
						{ 
							penguinX[slot] = 42; 
							}
						if (penguinX[slot] >= 105) 
						{ 
							penguinX[slot] =  85; 
							}
						// Staggers the slots above the top edge, slot 0 at -5 and slot 2 at -25,
						// so respawned penguins do not arrive together.
						penguinY[slot] = -slot * 10 - 5; 

						// Speed steps up with score, e.g. 2500 gives 2 and 7000 gives 4. Speed 5
						// is never chosen here because it marks a shot penguin.
						if (score < 1000){            
							  penguinSpeed[slot] = 1;
						} else if (score < 3000) {
			                  penguinSpeed[slot] = 2;
			            } else if (score < 7000){
			                  penguinSpeed[slot] = 3;
			            } else { 
			                  penguinSpeed[slot] = 4;	
			            } 
						

						penguinLanded[slot] = false;
						hitFlag[slot] = false;
						// Also resets the shared alternation used for a downed slot-0 penguin.
						splashToggle = true; 
						 
                      // nextInt can be negative, and % 2 then returns -1 for negative odd values,
                      // so only positive odd values set the flag.
                      if (random.nextInt() % 2 == 1) { 
                    	   
                           movesLeft[slot] = true; 
                      } else {
                    	  
                           movesLeft[slot] = false;
                      } 
						
						unshot[slot] = true;
						frameCounter[slot] = 0;
						landedTimer[slot] = 0;
						fallCounter[slot] = 0;
						splashPoints[slot] = 0;
					} 
					else if ((penguinY[slot] == waterLevel - 9 && penguinSpeed[slot] == 5) || (Math.abs((penguinY[slot] - waterLevel)) < 12 && (penguinSpeed[slot] == 5)) ) {
						penguinY[slot] = waterLevel - 9;

					} 
					else  
					{
						// Everything else falls by its speed, including unshot penguins passing
						// the water line; those are what trigger the water rise in the bullet
						// loop.
						penguinY[slot] = penguinY[slot] + penguinSpeed[slot];
					}
					
						     
					// speed 5 marks a penguin that was shot down
					if (penguinSpeed[slot] == 5) { 
						// splashY is decremented after this call, so the glyph sits one pixel
						// lower than the digits beside it, and the whole label climbs 1 pixel per
						// frame.
						drawDigit(10, g, splashX[slot], splashY[slot]--); 
						
						
						// The points follow the glyph as a tens digit and a 0, at 8 and 16 pixels
						// to the right; splashPoints 0 draws no digits.
						if(splashPoints[slot]==10){
							drawDigit(1, g, splashX[slot]+8, splashY[slot]); 
							drawDigit(0, g, splashX[slot]+16 , splashY[slot]);
						}
						
						else if(splashPoints[slot]==20){  
							drawDigit(2, g, splashX[slot]+8, splashY[slot]); 
							drawDigit(0,g,splashX[slot]+16, splashY[slot]); 
						} 
						else if(splashPoints[slot]==30){
							drawDigit(3, g, splashX[slot]+8, splashY[slot]); 
							drawDigit(0, g, splashX[slot]+16 , splashY[slot]);
						}
						else if(splashPoints[slot]==40){
							drawDigit(4, g,splashX[slot]+8, splashY[slot]); 
							drawDigit(0, g, splashX[slot]+16 , splashY[slot]);
						}   
						
						// The first two frames after a shot (frameCounter 0 and 1) show
						// drawPenguin 6, 10 pixels left of the penguin; later frames pick a small
						// sprite by slot % 4.
						if (frameCounter[slot]++ < 2 ) {
							drawPenguin(6, g, -10 + penguinX[slot], penguinY[slot]);
						} else {
							switch (slot % 4) {
							case 0:
								// A slot-0 penguin with movesLeft set alternates small sprites 5
								// and 6 through splashToggle.
								if (movesLeft[slot]) {
									if (splashToggle) {
										drawSmallSprite(5, g, penguinX[slot], penguinY[slot], 0);
										splashToggle = false;
									} else {
										drawSmallSprite(6, g, penguinX[slot], penguinY[slot], 0);
										splashToggle = true;
									}
								} else {
									// Once landed, the sprite alternates with frame 0 each paint
									// through animPhase; before that the shot frame holds.
									if (penguinLanded[0]) {
										if (animPhase[0]) {
											drawSmallSprite(1, g, penguinX[slot], penguinY[slot], 0);
											animPhase[0] = !animPhase[0];
										} else {
											drawSmallSprite(0, g, penguinX[slot], penguinY[slot], 0);
											animPhase[0] = !animPhase[0];
										}
									} else {
										drawSmallSprite(1, g, penguinX[slot], penguinY[slot], 0);
									}
								}
								break;
							case 1:
								if (penguinLanded[1]) {
									if (animPhase[1]) {
										drawSmallSprite(2, g, penguinX[slot], penguinY[slot], 0);
										animPhase[1] = !animPhase[1];
									} else {
										drawSmallSprite(0, g, penguinX[slot], penguinY[slot], 0);
										animPhase[1] = !animPhase[1];
									}
								} else {
									drawSmallSprite(2, g, penguinX[slot], penguinY[slot], 0);
								}
								break;
							case 2:
								if (penguinLanded[2]) {
									if (animPhase[2]) {
										drawSmallSprite(3, g, penguinX[slot], penguinY[slot], 0);
										animPhase[2] = !animPhase[2];
									} else {
										drawSmallSprite(0, g, penguinX[slot], penguinY[slot], 0);
										animPhase[2] = !animPhase[2];
									}
								} else {
									drawSmallSprite(3, g, penguinX[slot], penguinY[slot], 0);
								}
								break;
							case 3:
								if (penguinLanded[3]) {
									if (animPhase[3]) {
										drawSmallSprite(4, g, penguinX[slot], penguinY[slot], 0);
										animPhase[3] = !animPhase[3];
									} else {
										drawSmallSprite(0, g, penguinX[slot], penguinY[slot], 0);
										animPhase[3] = !animPhase[3];
									}
								} else {
									drawSmallSprite(4, g, penguinX[slot], penguinY[slot], 0);
								}
								break;
							}
						}
					}
					else if(stunned && (slot == lastHitPenguin)){
					
						// The penguin that struck the player is drawn as frames 7 and 8 just above
						// the player. Both tests post-increment frameCounter, so from 0 it shows
						// frame 7 on two paints and frame 8 on one, and on the fourth paint it
						// moves to 130 and lastHitPenguin is cleared.
						if(frameCounter[slot]++ <2 ){    
					       drawPenguin(7,g,penguinX[slot],-25 + playerY );
						}
						else if(frameCounter[slot]++ <4 ){
							drawPenguin(8,g,penguinX[slot],-25 + playerY);  
						}
						else{
							penguinY[slot] = 130; 
							lastHitPenguin = -1;   		
						}

					} 
					else { 
						// Plain falling frames 1 to 4, chosen by slot % 4.
						drawPenguin(slot % 4 + 1, g, penguinX[slot], penguinY[slot]); 
					}
			
					
					  // A downed penguin that ended this frame's move within 5 pixels of the water
					  // is snapped to the resting row, so the equality test below sees it.
					  if ((penguinSpeed[slot]==5) && (Math.abs(penguinY[slot] - waterLevel) < 5) && (!unshot[slot])) {   
                         penguinY[slot] = waterLevel - 9;
          					
					 }  
				   	
					// landedTimer is post-incremented twice per paint, so the first test sees 0,
					// 2, 4 and matches 30 on the 16th paint on this row, and the second sees 1, 3,
					// 5 and passes 60 on the 31st, when the penguin moves to 130 to respawn. Any
					// penguin exactly on this row counts, including an unshot one falling through.
					if (penguinY[slot] == (waterLevel - 9)) {				
		                
						if (landedTimer[slot] ++ == 30) {
							penguinLanded[slot] = true;
						}
						if (landedTimer[slot] ++ > 60) {
							penguinY[slot] = 130;  
							movesLeft[slot] = false;

						}
					} 
					// This tests the player centre (x+15, y+11) against the penguin centre (x+6,
					// y+6) within 15 on each axis. Only shot penguins (unshot false) can be
					// caught.
					if ( (Math.abs(((playerX + 8) + 7) - (penguinX[slot] + 6)) < 15) && (Math.abs((((playerY + 11) )) - (penguinY[slot] + 6)) < 15) && (!unshot[slot])) {  
						// Catching a slot-0 penguin whose movesLeft is set scores nothing itself;
						// it retires slot 0 and downs slots 1 to 3 where they are, lifted 10
						// pixels.
						if (movesLeft[0] && slot == 0) {
							if(midlet.gameCanvas.soundSetting==0){
								playSound(0);  
							}
							penguinY[0] = 130; 
							
							// Penguins already shot are skipped so they are not lifted again.
							// splashPoints is left alone, so no points label is drawn for the
							// downed ones.
							if(penguinSpeed[1]!=5){       
								splashX[1] = -1;
								splashY[1] = -1;
								penguinY[1] = penguinY[1] - 10;
								penguinSpeed[1]=5;
								unshot[1] = false;
								hitFlag[1] = true;
								movesLeft[1]=false;
							}
							if(penguinSpeed[2]!=5){       
								splashX[2] = -1;
								splashY[2] = -1;
								penguinY[2] = penguinY[2] - 10;
								penguinSpeed[2]=5;
								unshot[2] = false;
								hitFlag[2] = true;
								movesLeft[2]=false;
							}
							if(penguinSpeed[3]!=5){       
								splashX[3] = -1;
								splashY[3] = -1;
								penguinY[3] = penguinY[3] - 10;
								penguinSpeed[3]=5;
								unshot[3] = false;
								hitFlag[3] = true;
								movesLeft[3]=false;
							}
						} 
						else {
							// Any other caught penguin is worth 10 and is retired to 130 for
							// respawn. updateDifficulty is not called here, so catches alone leave
							// activeCount unchanged until the next bullet hit.
							penguinY[slot] = 130;
							score  = score  + 10;   
							movesLeft[slot] = false;
						}
					} 					
 
					// A penguin still falling and unshot hits the player when its centre is within
					// 16 pixels horizontally and 8 vertically of the player's top centre; for
					// example playerX 50 and penguinX 60 give |67 - 66| = 1.
					if ((penguinSpeed[slot] != 5) && (unshot[slot]) && (penguinY[slot] < 130) && (Math.abs((penguinX[slot] + 7) - (playerX + 16)) <= 16 ) && (Math.abs((penguinY[slot] + 8) - (playerY)) <= 8 )    ) {
                          
						 

						if (midlet.gameCanvas.soundSetting == 0) {
							playSound(1);
						} 
 
						lastHitPenguin = slot; 
 
						// With no lives left the results screen opens. Otherwise a life is lost
						// only once per penguin, guarded by hitFlag, and stunned starts the hurt
						// animation; vibration errors are ignored.
						if (lives == 0) {
							showResults();    
						} 
						else if (!hitFlag[slot]) {
							stunned = true;
			                if (midlet.gameCanvas.vibrateSetting == 0) {
								try {
									DeviceControl.startVibra(2, 200);
								} catch (Exception x) {
								}
							}
							lives--;
							hitFlag[slot] = true; 
						}
					}
				}
				// __________Player move
				if (movingRight) {
					// Moves 6 pixels a frame within 0 to 104 unless stunned. A step can overshoot
					// and is pulled back on the next paint: from 100 the player goes to 106, then
					// 104. Facing changes even while stunned.
					if ((playerX < 104) &&(!stunned)) {
						playerX = playerX + 6;
					} else if ((playerX > 104) &&(!stunned) ){            
						playerX = 104;
					}
					facingRight = true;
				} else if (movingLeft) {
					if ((playerX > 0) &&(!stunned)) {
						playerX = playerX - 6;
					} else if ((playerX < 0) &&(!stunned)) {        
						playerX = 0;             
					}
					facingRight = false;
				}

				// Right-facing frames are drawn through the transform path; FLIP_VERTICAL combined
				// with ROTATE_180 leaves a left-right mirror.
				if (facingRight) {                        
					if (fireHeld) {
						// Firing frames are drawn 3 pixels right and 10 up, alternating each
						// paint.
						if (flapToggle) {                                          
							drawPlayer(8, g, playerX + 3, playerY - 10,DirectGraphics.FLIP_VERTICAL | DirectGraphics.ROTATE_180);
							flapToggle = false;         
						} else {      
							drawPlayer(10, g, playerX + 3, playerY - 10,DirectGraphics.FLIP_VERTICAL | DirectGraphics.ROTATE_180);
							flapToggle = true; 
						}
					} else {   
						// The stun countdown runs only here, when fire is not held: stunFrames 0
						// to 7 draw the hurt frame, and on the next paint stunned clears and no
						// player sprite is drawn for that frame.
						if(stunned){
							if(stunFrames ++<8){
								drawPlayer(12,g,playerX,playerY - 10,DirectGraphics.FLIP_VERTICAL | DirectGraphics.ROTATE_180);
							}
							else{
								stunned = false;
								stunFrames = 0;	
							}
						}
						else{
						// Alternates walking frames while a move key is down; with idle set the
						// standing frame holds.
						if (walkFrame && (!idle)) { 
							drawPlayer(4, g, playerX, playerY,DirectGraphics.FLIP_VERTICAL | DirectGraphics.ROTATE_180);
							walkFrame = false;
						} else {
							drawPlayer(2, g, playerX, playerY,DirectGraphics.FLIP_VERTICAL | DirectGraphics.ROTATE_180);
							walkFrame = true;
						}
					}
				} 
			}  
				else {            // left 
					if (fireHeld) {
						if (flapToggle) {
							drawPlayer(7, g, playerX + 3, playerY - 10, 0);
							flapToggle = false;                            
						} else {
							drawPlayer(9, g, playerX + 3, playerY - 10, 0);
							flapToggle = true;     
						}
					} else {                                
						// Same countdown as the right-facing branch, with the left-facing hurt
						// frame.
						if(stunned){
							if(stunFrames ++<8){
								drawPlayer(11,g,playerX,playerY - 10,0);
							}
							else{
								stunned = false;
								stunFrames = 0;	
							}			
						}
						else{
						if (walkFrame && (!idle)) {
							drawPlayer(3, g, playerX, playerY, 0);
							walkFrame = false;
						} else {
							drawPlayer(1, g, playerX, playerY, 0);
							walkFrame = true;
						}
					}
				}
				}

			// ________Bullet move
				for (slot = 0; slot < 4; slot++) {
					// Bullets rise 12 pixels a frame while y is 10 to 129; any other y parks the
					// bullet at 200, which stays outside that band. A bullet at 13 goes to 1 and
					// is parked on the next paint.
					if (bulletY[slot] > 9 && bulletY[slot] < 130) {
						bulletY[slot] -= 12;
					} else {
						bulletY[slot] = 200;
					}
					drawBullet(g, bulletX[slot], bulletY[slot]);
					// The bullet keeps flying after a hit. bulletHits counts the penguins it has
					// downed, and the first four score 10, 20, 30 and 40. A fifth hit lifts the
					// penguin but scores nothing and leaves splashPoints unchanged.
					for (penguinIdx = 0; penguinIdx < activeCount; penguinIdx++) {
						// A bullet hits a penguin not already shot when their centres lie within 8
						// pixels on both axes.
						if (Math.abs((bulletX[slot] + 4) - (penguinX[penguinIdx] + 7)) <= 8
							&& Math.abs((bulletY[slot] + 7) - (penguinY[penguinIdx] + 8)) <= 8 
							&&( penguinSpeed[penguinIdx] != 5)){   
							// Penguins past x 100 get their 24-pixel label 10 pixels to the left
							// instead of 3 to the right, 13 pixels further left near the right
							// edge.
							if(penguinX[penguinIdx]>100){
								splashX[penguinIdx] = penguinX[penguinIdx]-10;
								splashY[penguinIdx] = penguinY[penguinIdx];
							}
							else{
								splashX[penguinIdx] = penguinX[penguinIdx]+3;
								splashY[penguinIdx] = penguinY[penguinIdx];
							}
													
							bulletHits[slot] ++;  
							// The hit penguin is lifted 10 pixels and marked shot (speed 5, unshot
							// false), so it now falls 5 per frame, can be caught and cannot hurt
							// the player.
							penguinY[penguinIdx] = penguinY[penguinIdx] - 10;
							penguinSpeed[penguinIdx]=5;
							unshot[penguinIdx] = false; 
							hitFlag[penguinIdx] = true;
							// A bullet that passes through four penguins earns 10 + 20 + 30 + 40 =
							// 100 points. Each scoring hit re-checks how many penguins are active.
							switch (bulletHits[slot]) {
							case 1:
								splashPoints[penguinIdx]=10;
								score  = (score  + 10);
								updateDifficulty();
								break;

							case 2:
								splashPoints[penguinIdx]=20;
							 	score  = (score  + 20);
							 	updateDifficulty(); 
								break;

							case 3:
								splashPoints[penguinIdx]=30;
								score  = (score  + 30);
								updateDifficulty();
								break;

							case 4:
								splashPoints[penguinIdx]=40;
								score  = (score  + 40);  
								updateDifficulty(); 
								break;
							}
						}
                        		
						// Runs for every active penguin on each of the four bullet passes. A
						// penguin 8 to 12 pixels below waterLevel raises the water and the player
						// by 5, and that shift moves the same penguin out of the window, so it
						// counts once. Unshot penguins falling past the water reach this window;
						// downed ones stop above it.
						if (Math.abs((penguinY[penguinIdx]-waterLevel)-10)<3){ 
							 		  
							   playerY-=5; 
							   	waterLevel-=5; 

							   	  if(midlet.gameCanvas.soundSetting==0)
								     playSound(2);
								  
		 						 if(midlet.gameCanvas.vibrateSetting==0){
		 			    			try{ 
		 				               DeviceControl.startVibra(1,200); 	        
		 		                     }catch(Exception x){}
		 					     }
							}					
					}
				
			// Draws the score from x 13, one 8-pixel digit per place, with the digit count picked
			// by range: 2350 draws 2, 3, 5 and 0 at 13, 21, 29 and 37. Scores of 100000 or more
			// draw no digits.
			drawScoreIcon(g, 1, 2);     
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));      
			if(score < 10){ 
				   digit=score % 10;   
				   drawDigit(digit, g, 13, 2);
			  }   
			else if(score >= 10&& score<100){    
				   digit=score/10; 
				   drawDigit(digit, g, 13, 2); 
				   digit=score % 10;
				   drawDigit(digit, g, 21, 2); 
			}
			else if(score >= 100 && score< 1000){
				   digit=score/100; 
				   drawDigit(digit, g, 13, 2);
				   digit=(score/10)% 10;
				   drawDigit(digit, g, 21, 2);
				   digit=score % 10;
				   drawDigit(digit, g, 29, 2);                  
			}
			else if(score >= 1000 && score< 10000){
				  digit=score/1000;
				  drawDigit(digit,g,13, 2);
                  digit=(score/100)%10;
                  drawDigit(digit,g, 21, 2);
 			  digit=(score/10)%10;
 			  drawDigit(digit, g,29, 2);
 			  digit=score%10;
			  drawDigit(digit, g,37, 2);
			}
			 else if(score>=10000 && score< 100000){
				   digit=score/10000;
				   drawDigit(digit,g, 13,2);
				   digit=(score/1000)%10;
				   drawDigit(digit,g, 21,2);
				   digit=(score/100)%10;
				   drawDigit(digit,g, 29,2);
				   digit=(score/10)%10;
				   drawDigit(digit,g, 37,2);
				   digit=score%10;
				   drawDigit(digit,g, 45,2);
			 }
				}
 
			// drawLives opens the results screen when lives is not 1 to 3, so losing the last life
			// ends the game on this same paint.
			drawLives(g, lives);   
			// The game also ends once rising water has lifted the player to within 5 pixels of the
			// top.
			if (playerY <= 5) {      
				showResults();
			}
		}

		// Both entries are drawn in one colour, then the highlighted one is redrawn in a second
		// colour with the cursor beside it.
		if (showingResults) {
			g.setColor(12, 3, 173);
			midlet.gameCanvas.drawMenuIcon(g,16, 8);
			drawResultsTitle(g, 36, 16);
			g.drawString("Score" + "\uFF1A" + score, 30, 40, Graphics.LEFT | Graphics.TOP );
			g.drawString("Save", 42, 80, Graphics.LEFT | Graphics.TOP );
			g.drawString("Back to menu", 42, 97, Graphics.LEFT | Graphics.TOP );
			g.setColor(180, 158, 10);
			switch (menuSelection) {
			case 0:
				midlet.gameCanvas.drawCursor(g, 25, 80);
				g.drawString("Save", 42, 80, Graphics.LEFT | Graphics.TOP);
				break;
			case 1:
				midlet.gameCanvas.drawCursor(g, 25, 97);
				g.drawString("Back to menu", 42, 97, Graphics.LEFT | Graphics.TOP);
				break;
			}
			g.setColor(12, 3, 173);
			if(scoreTooLow){
				midlet.gameCanvas.drawMenuIcon(g, 16, 8);
				g.drawString("GameOver", 36, 16, Graphics.LEFT | Graphics.TOP);
				g.drawString("Your Score is too", 20, 40, Graphics.LEFT | Graphics.TOP);
				g.drawString("low it will not be", 20, 55, Graphics.LEFT | Graphics.TOP);
				g.drawString("recorded. Press", 20 ,70, Graphics.LEFT | Graphics.TOP);
				g.drawString("right soft to menu.", 20, 85, Graphics.LEFT | Graphics.TOP);
			}


		 
	    }
 

		if(paused){
			g.setColor(0);
			drawPauseTitle(g, 36, 46);
		}


	}

 
 
 
	/**
	 * During play, move keys set flags for paint, fire launches a bullet, -6 hands control to the
	 * menu on midlet.gameCanvas and star toggles pause; on the results screen keys move the cursor
	 * or act on an entry.
	 */
	public void keyPressed(int keyCode) {
		if(!showingResults ) {
			// Each action accepts a key code or a number key: 6 moves right, 4 left and 5 fires.
			if((keyCode == -4 )||( keyCode ==  Canvas.KEY_NUM6)){
				movingRight = true;
				idle = false;
			}
			else if((keyCode == -3)||( keyCode ==  Canvas.KEY_NUM4)){
				movingLeft = true;
				idle = false;
			}

			else if ( keyCode== -1 || keyCode==Canvas.KEY_NUM5) {  
				// bulletSlot is advanced before use, so the first shot after a reset uses bullet 1.
				// The oldest bullet is reused even if still in flight. Even slots fire from
				// playerX + 5, odd ones from + 17.
				fireHeld = true; 
				bulletSlot++;
				if(bulletSlot >= 4){
					bulletSlot=0;
				}          
				if(bulletSlot % 2 == 0){
				bulletX[bulletSlot] = playerX + 5;
				}					
				else{
					bulletX[bulletSlot] = playerX + 17;
				}
				bulletY[bulletSlot] = playerY - 5;
				bulletHits[bulletSlot] = 0;
			}
			// -6 leaves play for midlet.gameCanvas, setting its mode to 0 and its menuIndex to 1.
			if(keyCode==-6){
				 midlet.gameCanvas.inSubMenu=true;
				 midlet.gameCanvas.mode= 0; 
				 midlet.gameCanvas.menuIndex=1;
				 DisplayNavigator.show(midlet.gameCanvas);
			}
			if(keyCode == Canvas.KEY_STAR){

				if(!paused){
				    paused=true;
					}                 
				else {                          
					paused=false;
				}
			}
        }
		if (showingResults) {
			if(!scoreTooLow && !messageShown){
			// Up or 2 and down or 8 move the cursor between the two entries, wrapping at each end.
			if (this.getGameAction(keyCode) == UP || keyCode  == Canvas.KEY_NUM2) {

				if (menuSelection > 0) {
					menuSelection--;
				} else {
					menuSelection = 1;
				}
			}
		


			if (this.getGameAction(keyCode) == DOWN || keyCode  == Canvas.KEY_NUM8) {

				if (menuSelection < 1) {
					menuSelection++;
				} else {
					menuSelection =0;
				}
			}

			// -7 returns to the menu whichever entry is highlighted, clearing gameVisible before
			// the menu is shown.
			if(keyCode==-7){
				gameVisible=false;
				midlet.gameCanvas.inSubMenu=true;
				midlet.gameCanvas.mode= 0;  
				DisplayNavigator.show(midlet.gameCanvas);
			}
			// Left soft key on Save: a score that beats any stored top-three entry sets
			// pendingSave. Otherwise the too-low message is shown.
			if (keyCode == -6) {
				switch (menuSelection) {
				case 0:
					if(isHighScore(score)){
					midlet.gameCanvas.pendingSave = true;       
				}
				else{
				scoreTooLow=true;	
				}
				break;
			// Back to menu does the same as -7.
			case 1:
				gameVisible=false;
				midlet.gameCanvas.inSubMenu=true;
				midlet.gameCanvas.mode= 0;  
				DisplayNavigator.show(midlet.gameCanvas);
				break;
				}
			}
		}
		else if(scoreTooLow){
			if(keyCode==-7){
				scoreTooLow=false;
			}
		}
			else if(messageShown){ 
				if(keyCode==-7){
					messageShown=false;
					messageTimer=0;
				}
		}
		}                    
	}

	/**
	 * Clears the move or fire flag for the released key; releasing a move key sets idle so paint
	 * shows the standing frame. It acts on every screen, not only during play.
	 */
	public void keyReleased(int keyCode) {

		if((keyCode == -4 )||( keyCode ==  Canvas.KEY_NUM6)){
			movingRight = false; 
			idle = true;
		}
		else if((keyCode == -3)||( keyCode ==  Canvas.KEY_NUM4)){
			movingLeft = false;
			idle = true;
		}  
		 
		if(keyCode == -1 || keyCode ==  Canvas.KEY_NUM5) {
			fireHeld = false;  
		}
	}

 
	
	/**
	 * Starts a new game and repaints. Every penguin slot is put at y 130, so the first paint
	 * respawns the active ones at the top, and bullets at y 0 are parked at 200 by that same
	 * paint.
	 */
	public void resetGame() {


		penguinX[0] = 80;
		penguinX[1] = 80;    
		penguinX[2] = 80;
		penguinX[3] = 80;
		penguinX[4] = 80;
		penguinX[5] = 80;
		penguinX[6] = 80;
		penguinX[7] = 80;

		
		penguinY[0] = 130;
		penguinY[1] = 130;
		penguinY[2] = 130;
		penguinY[3] = 130;
		penguinY[4] = 130;
		penguinY[5] = 130;
		penguinY[6] = 130;
		penguinY[7] = 130;


		splashX[0]=0;
		splashX[1]=0;
		splashX[2]=0;
		splashX[3]=0;
		splashX[4]=0;
		splashX[5]=0; 
		splashX[6]=0;
		splashX[7]=0; 

		splashY[0] =0;
		splashY[1] =0;
		splashY[2] = 0;
		splashY[3] =0;
		splashY[4] =0;
		splashY[5] =0;
		splashY[6] =0;
		splashY[7] =0; 
		penguinSpeed[0] = 1;
		penguinSpeed[1] = 1;    
		penguinSpeed[2] = 1;
		penguinSpeed[3] = 1;
		penguinSpeed[4] = 1;
		penguinSpeed[5] = 1;    
		penguinSpeed[6] = 1;
		penguinSpeed[7] = 1;
	 
		movingRight = false;
		movingLeft = false;
		splashToggle = true;
		bulletSlot = 0;
		frameCounter[0] = 0;
		frameCounter[1] = 0;
		frameCounter[2] = 0;
		frameCounter[3] = 0;
		frameCounter[4] = 0;
		frameCounter[5] = 0;
		frameCounter[6] = 0;
		frameCounter[7] = 0;

	    bulletY[0] = 0;
	    bulletY[1] = 0; 
	    bulletY[2] = 0;
	    bulletY[3] = 0;   
	    bulletX[0] = 0;
	    bulletX[1] = 0; 
	    bulletX[2] = 0;
	    bulletX[3] = 0;           

		stunFrames=0;
		landedTimer[0] = 0;
	    landedTimer[1] = 0;   
		landedTimer[2] = 0;
		landedTimer[3] = 0;
		landedTimer[4] = 0;
		landedTimer[5] = 0;   
		landedTimer[6] = 0;
		landedTimer[7] = 0;
		fallCounter[0] =0;
		fallCounter[1] =0;
		fallCounter[2] =0;
		fallCounter[3] =0;
		fallCounter[4] =0;
		fallCounter[5] =0;
		fallCounter[6] =0;
		fallCounter[7] =0; 
		bonusTimer = 0;
		extraTimer = 0;
		bulletHits[0] = 0;
		bulletHits[1] = 0;  
		bulletHits[2] = 0;
		bulletHits[3] = 0;
		resetCounter = 0;
		credits = 0;
		messageTimer = 0;
		facingRight = true;
		fireHeld = false;
		idle = true;
		flapToggle = true;
		stunned = false;
		scrollX = 0;
		// Play starts with the water 21 pixels above the bottom and the player at screenHeight -
		// 38, 17 pixels above the water.
		waterLevel = screenHeight - 21;
		playerX = screenWidth / 2;
		menuSelection = 0;
		scoreTooLow=false;
		messageShown = false; 

		playerY = screenHeight - 38;
		// Two penguins at the start, matching updateDifficulty for scores under 2000.
		activeCount = 2;
		score = 0;
		lastHitPenguin = -1;                                   
        lives = 3;         
		paused=false;
		showingResults = false; 
		unshot[0] = true;  
		unshot[1] = true;  
		unshot[4] = true;  
		unshot[5] = true;    
		unshot[6] = true;  
		unshot[7] = true;
		unshot[2] = true;  
		unshot[3] = true;  
		hitFlag[0] = false; 
		hitFlag[1] = false; 
		hitFlag[2] = false;
		hitFlag[3] = false;
		hitFlag[4] = false; 
		hitFlag[5] = false; 
		hitFlag[6] = false;
		hitFlag[7] = false;
		movesLeft[0]= false;
		movesLeft[1]= false;
		movesLeft[4]= false;        
		movesLeft[5]= false;
		movesLeft[2]= false;
		movesLeft[3]= false;
		movesLeft[6]= false;
		movesLeft[7]= false; 
		gameVisible=true;
		this.repaint();

	}

 
	public void showCanvas() {
		DisplayNavigator.show(this); 
		}
	/**
	 * Only switches paint to the results screen; the game step stops because paint skips it while
	 * this is set.
	 */
	public void showResults() { 
		showingResults = true;
	}


	/**
	 * Maps score to the number of active penguins, e.g. 4999 gives 3 and 20000 gives 5. Slots 4 to
	 * 7 still hold y 130 from resetGame when they first join, so the next paint respawns them.
	 */
	public void updateDifficulty() {
		if (score < 2000) {
			activeCount = 2;
		} else if (score < 5000) {
			activeCount = 3;
		} else if (score < 20000) {
			activeCount = 4;
		} else if (score < 30000) {
			activeCount = 5;
		} else if (score < 50000) {
			activeCount = 6;
		} else {
			activeCount = 8;
		}
	}
 
	/**
	 * Draws one icon per life from the right, at x 118, 108 and 98. Any other count, including 0,
	 * opens the results screen instead.
	 */
	public void drawLives(Graphics g, int lives) {
		switch (lives) {
		case 1:
			drawLifeIcon(g, 118, 2); 
			break;
		case 2:
			drawLifeIcon(g, 118, 2);
			drawLifeIcon(g, 108, 2); 
			break;
		case 3:
			drawLifeIcon(g, 118, 2);
			drawLifeIcon(g, 108, 2);
			drawLifeIcon(g, 98, 2);
			break;
		default:
			showResults();
			break;
		}
	}
 
 
	// asks for a name and inserts the score into the top three of table 1
	public void saveScore(int score){
	
          NameInputBox nameBox=new NameInputBox();
          try{                  
        	  // Blocks the calling thread: after an 800 ms pause, each branch that records a score
        	  // shows the name box and polls nameEntered every millisecond until it is set.
        	  Thread.sleep(800);
          }
          catch(Exception x){}
         	
          // Ranks are compared top down, and a score equal to a stored one goes just below it.
          // With 500, 300 and 100 stored, 600 pushes both down and drops 100; 300 takes rank 3 and
          // drops 100; 200 replaces 100; 100 records nothing and only returns to the menu.
          midlet.gameCanvas.scores.loadScore(1,1);
         
		if(midlet.gameCanvas.scores.score < score ){
	         DisplayNavigator.show(nameBox);	
	         while(true){
		    	   if(nameBox.nameEntered){
		    		   break;
		    	   }
				else{
				try{            
					Thread.sleep(1);
				}catch(Exception x){
				
			}}
		}
			// Rank 1 is read from scores before updateScore rewrites it, then shifted to rank 2,
			// and the old rank 2 to rank 3.
			String name1=midlet.gameCanvas.scores.playerName;
			int scoreVal1=midlet.gameCanvas.scores.score;
        
			midlet.gameCanvas.scores.updateScore(1,1,nameBox.playerName,score);
	 
			midlet.gameCanvas.scores.loadScore(1,2);
			String name2=midlet.gameCanvas.scores.playerName;
			int scoreVal2=midlet.gameCanvas.scores.score;
        
			midlet.gameCanvas.scores.updateScore(1,2,name1,scoreVal1);
        
			midlet.gameCanvas.scores.updateScore(1,3,name2,scoreVal2);
			nameBox.nameEntered=false;
		}
			   
		else if(midlet.gameCanvas.scores.score == score){
           
			DisplayNavigator.show(nameBox);
         
			while(true){
		    	   if(nameBox.nameEntered)
		    	   {
		    		   break;
		    	   }
		    	   else
		        {
		    	   try{
		    		   Thread.sleep(1);
		    	   }catch(Exception e){}
		        }
			}
            // On a tie with rank 1 the new entry goes to rank 2, and the old rank 2 moves to rank
            // 3.
            midlet.gameCanvas.scores.loadScore(1,2);
            String name1=midlet.gameCanvas.scores.playerName;
 			int scoreVal1=midlet.gameCanvas.scores.score;
            
            midlet.gameCanvas.scores.updateScore(1,3,name1,scoreVal1);
            
            midlet.gameCanvas.scores.updateScore(1,2,nameBox.playerName,score);
            nameBox.nameEntered=false;
         }
		else{
            midlet.gameCanvas.scores.loadScore(1,2);
         if(midlet.gameCanvas.scores.score<score){
            
            DisplayNavigator.show(nameBox);
            
            while(true){
		    	   if(nameBox.nameEntered)
		    	   {
		    		   break;
		    	   }
		    	   else
		        {
		    	   try{
		    		   Thread.sleep(1);
		    	   }catch(Exception e){}
		        }
			}
         
         // These still hold rank 2, loaded before the prompt, and it moves down to rank 3.
         String name2=midlet.gameCanvas.scores.playerName;
 			int scoreVal2=midlet.gameCanvas.scores.score;
        
         midlet.gameCanvas.scores.updateScore(1,2,nameBox.playerName,score);
         
         midlet.gameCanvas.scores.updateScore(1,3,name2,scoreVal2);
         nameBox.nameEntered=false;
         }
            else if(midlet.gameCanvas.scores.score == score){
         
             DisplayNavigator.show(nameBox);
         
            
             while(true){
			    	   if(nameBox.nameEntered)
			    	   {
			    		   break;
			    	   }
			    	   else
			        {
			    	   try{
			    		   Thread.sleep(1);
			    	   }catch(Exception e){}
			        }
				}
            // A tie with rank 2 overwrites rank 3.
            midlet.gameCanvas.scores.updateScore(1,3,nameBox.playerName,score);
            nameBox.nameEntered=false;
         }
         else{
            midlet.gameCanvas.scores.loadScore(1,3);
            if(midlet.gameCanvas.scores.score<score){
            
                DisplayNavigator.show(nameBox);
            
            
                while(true){
			    	   if(nameBox.nameEntered)
			    	   {
			    		   break;
			    	   }
			    	   else
			        {
			    	   try{
			    		   Thread.sleep(1);
			    	   }catch(Exception e){}
			        }
				}
               midlet.gameCanvas.scores.updateScore(1,3,nameBox.playerName,score);
               nameBox.nameEntered=false;           
			}                       
		}
    }
    // Every path ends here, recorded or not: pendingSave and the results screen are cleared and
    // the menu canvas is shown with mode 0.
    gameVisible=false;
    midlet.gameCanvas.mode=0;
    midlet.gameCanvas.pendingSave=false;
    showingResults=false; 
    midlet.gameCanvas.inSubMenu=true;
    DisplayNavigator.show(midlet.gameCanvas);
                    
}

	/**
	 * Returns true when newScore is greater than at least one of the three scores in table 1, and
	 * false only when all three are newScore or more.
	 */
	public boolean isHighScore(int newScore){
		// Each loadScore overwrites scores.score, so each comparison reads the rank just loaded;
		// loading stops at the first rank below newScore.
		midlet.gameCanvas.scores.loadScore(1,1);
		if(midlet.gameCanvas.scores.score>=newScore){
		midlet.gameCanvas.scores.loadScore(1,2);
		if(midlet.gameCanvas.scores.score>=newScore){
				midlet.gameCanvas.scores.loadScore(1,3);
		if(midlet.gameCanvas.scores.score>=newScore){
				return false;
     				}
			}
		}
		return true;
	}

	// draws the width x height region at (xLeft, yTop) of the image at (x, y)
	public void drawRegion(Graphics g, int x, int y, Image img, int xLeft, int yTop, int width, int height, int xAnchor) {

		// Clipping to the destination box shows only the wanted region of the whole image, which
		// is drawn offset by (xLeft, yTop); anchor 0 counts as top-left in MIDP.
		g.setClip(x, y, width, height);
		g.drawImage(img, x - xLeft, y - yTop, xAnchor);
		// Resets the clip to the full canvas, so any clip a caller set before is lost.
		g.setClip(0, 0, this.getWidth(), this.getHeight());
	}

	/**
	 * Same window method through Nokia's DirectGraphics, which applies transform to the whole
	 * image first. xLeft and yTop are read in the transformed image, so a mirrored frame has its
	 * own xLeft: player frame 1 uses 82 and its mirrored twin, frame 2, uses 15, both 31 wide.
	 */
	public void drawRegionTransformed(Graphics g, int x, int y, Image img, int xLeft, int yTop, int width, int height, int anchor, int transform) {
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		g.setClip(x, y, width, height);
		dg.drawImage(img, x - xLeft, y - yTop, anchor, transform);
		g.setClip(0, 0, this.getWidth(), this.getHeight());
	}

	public void drawLifeIcon(Graphics g, int xLeft, int yTop) {      // life icon
		drawRegion(g, xLeft, yTop, spriteSheet, 119, 41, 9, 9, 0);
	}
	public void drawScoreIcon(Graphics g, int xLeft, int yTop) {
		drawRegion(g, xLeft, yTop, spriteSheet, 102, 60, 9, 12, 0);
	}
 
	/**
	 * Indices 0 to 9 are 8-pixel-wide digit glyphs, and 10 is the 8 by 8 glyph paint draws at the
	 * start of a points label; other values draw nothing.
	 */
	public void drawDigit(int index, Graphics g, int xLeft, int yTop) {
		switch (index) {
		case 0:
			drawRegion(g, xLeft, yTop, spriteSheet, 103, 41, 8, 9, 0);
			break;
		case 1:
			drawRegion(g, xLeft, yTop, spriteSheet, 79, 32, 8, 9, 0);
			break;
		case 2:
			drawRegion(g, xLeft, yTop, spriteSheet, 86, 32, 8, 9, 0);
			break;
		case 3:
			drawRegion(g, xLeft, yTop, spriteSheet, 94, 32, 8, 9, 0);
			break;
		case 4:
			drawRegion(g, xLeft, yTop, spriteSheet, 102, 32, 8, 9, 0);
			break;
		case 5:
			drawRegion(g, xLeft, yTop, spriteSheet, 110, 32, 8, 9, 0);
			break;
		case 6:
			drawRegion(g, xLeft, yTop, spriteSheet, 118, 32, 8, 9, 0);
			break;
		case 7:
			drawRegion(g, xLeft, yTop, spriteSheet, 79, 41, 8, 9, 0);
			break;
		case 8:
			drawRegion(g, xLeft, yTop, spriteSheet, 87, 41, 8, 9, 0);
			break;
		case 9:
			drawRegion(g, xLeft, yTop, spriteSheet, 95, 41, 8, 9, 0);
			break;
		case 10:
			drawRegion(g, xLeft, yTop, spriteSheet, 111, 41, 8, 8, 0);
			break;
		}
	}
  
	/**
	 * 1 to 4 are the falling frames paint picks by slot % 4, 6 the frame just after a shot, and 7
	 * and 8 the frames after striking the player; other indices draw nothing.
	 */
	public void drawPenguin(int index, Graphics g, int xLeft, int yTop) {
		switch (index) {
		case 1:
			drawRegion(g, xLeft, yTop, spriteSheet, 84, 16, 13, 16, 0);
			break;
		case 2:
			drawRegion(g, xLeft, yTop, spriteSheet, 114, 0, 13, 16, 0);
			break;
		case 3:
			drawRegion(g, xLeft, yTop, spriteSheet, 99, 0, 13, 16, 0);
			break;
		case 4:
			drawRegion(g, xLeft, yTop, spriteSheet, 99, 16, 13, 16, 0);
			break;
		case 5:
			drawRegion(g, xLeft, yTop, spriteSheet, 113, 16, 15, 16, 0);
			break;
		case 6:
			drawRegion(g, xLeft, yTop, spriteSheet, 81, 0, 18, 14, 0);
			break;
		case 7:
			drawRegion(g, xLeft, yTop, spriteSheet, 54, 15, 22, 17, 0);
			break;
		case 8:
			drawRegion(g, xLeft, yTop, spriteSheet, 26, 16, 25, 17, 0);
			break;
		}
	}

	/**
	 * Indices 0 to 6 are drawn plain, and 7 to 18 go through drawRegionTransformed with the
	 * caller's transform; other values draw nothing.
	 */
	public void drawSmallSprite(int index, Graphics g, int xLeft, int yTop, int transform) {
		switch (index) {
		case 0:
			drawRegion(g, xLeft, yTop, spriteSheet, 0, 0, 13, 13, 0);
			break;
		case 1:
			drawRegion(g, xLeft, yTop, spriteSheet, 111, 60, 9, 12, 0);
			break;
		case 2:
			drawRegion(g, xLeft, yTop, spriteSheet, 116, 50, 12, 10, 0);
			break;
		case 3:
			drawRegion(g, xLeft, yTop, spriteSheet, 103, 50, 13, 10, 0);
			break;
		case 4:
			drawRegion(g, xLeft, yTop, spriteSheet, 120, 60, 8, 12, 0);
			break;
		case 5:
			drawRegion(g, xLeft, yTop, spriteSheet, 117, 74, 11, 11, 0);
			break;
		case 6:
			drawRegion(g, xLeft, yTop, spriteSheet, 117, 85, 11, 11, 0);
			break;
		case 7:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 60, 111, 12, 9, 0, transform);
			break;
		case 8:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 50, 116, 10, 12, 0, transform);
			break;
		case 9:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 50, 103, 10, 13, 0, transform);
			break;
		case 10:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 60, 120, 12, 8, 0, transform);
			break;
		case 11:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 111, 175, 9, 12, 0, transform);
			break;
		case 12:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 116, 187, 12, 10, 0, transform);
			break;
		case 13:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 103, 187, 13, 10, 0, transform);
			break;
		case 14:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 120, 175, 8, 12, 0, transform);
			break;
		case 15:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 175, 8, 12, 9, 0, transform);
			break;
		case 16:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 187, 2, 10, 12, 0, transform);
			break;
		case 17:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 187, 15, 10, 13, 0, transform);
			break;
		case 18:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 175, 0, 12, 8, 0, transform);
			break;
		}
		}

	/**
	 * Odd indices draw plain frames and even ones go through drawRegionTransformed; paint passes
	 * the mirroring transform with the even indices for the right-facing player.
	 */
	public void drawPlayer(int index, Graphics g, int xLeft, int yTop, int transform) {
		switch (index) {
		case 1:
			drawRegion(g, xLeft, yTop, spriteSheet, 82, 72, 31, 23, 0);
			break;
		case 2:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 15, 72, 31, 23, 0, transform);
			break;
		case 3:
			drawRegion(g, xLeft, yTop, spriteSheet, 52, 38, 24, 24, 0);
			break;
		case 4:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 52, 38, 24, 24, 0, transform);
			break;
		case 5:
			drawRegion(g, xLeft, yTop, spriteSheet, 0, 69, 32, 27, 0);
			break;
		case 6:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 96, 69, 32, 27, 0, transform);
			break;
		case 7:
			drawRegion(g, xLeft, yTop, spriteSheet, 32, 65, 24, 32, 0);
			break;
		case 8:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 72, 65, 24, 32, 0, transform);
			break;
		case 9:
			drawRegion(g, xLeft, yTop, spriteSheet, 58, 62, 25, 34, 0);
			break;
		case 10:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 45, 62, 25, 34, 0, transform);
			break;
		case 11:
			drawRegion(g, xLeft, yTop, spriteSheet, 26, 38, 26, 24, 0);
			break;
		case 12:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 76, 38, 26, 24, 0, transform);
			break;
		case 13:
			drawRegion(g, xLeft, yTop, spriteSheet, 0, 37, 26, 25, 0);
			break;
		case 14:
			drawRegionTransformed(g, xLeft, yTop, spriteSheet, 102, 37, 26, 25, 0, transform);
			break;
		}
	}

	public void drawBullet(Graphics g, int xLeft, int yTop) {
		drawRegion(g, xLeft, yTop, spriteSheet, 92, 50, 9, 13, 0);
	}
	
	/**
	 * The background is a 128 by 128 region, and the water a 128 by 23 strip that paint draws at
	 * (scrollX, waterLevel).
	 */
	public void drawBackground(Graphics g, int xLeft, int yTop) { 
		drawRegion(g, xLeft, yTop, spriteSheet, 0,119, 128,128, 0);
	}
	
	public void drawWater(Graphics g, int xLeft, int yTop) { 
		drawRegion(g, xLeft, yTop, spriteSheet, 0,96, 128,23, 0);
	}
	

	/**
	 * Both titles are pieced together from two slices of pauseIcon placed side by side, 55 pixels
	 * wide in all.
	 */
	public void drawResultsTitle(Graphics g, int x, int y) {           

		drawRegion(g, x, y, pauseIcon, 0,0, 27,18, 0);
		drawRegion(g, x+27, y, pauseIcon, 51,0, 28,18, 0);

	}
	public void drawPauseTitle(Graphics g, int x, int y) {

		drawRegion(g, x, y, pauseIcon, 0,0, 3,18, 0);
		drawRegion(g, x+3, y, pauseIcon, 27,0, 52,18, 0);

	}

	/**
	 * Drops both image references; only the constructor loads them.
	 */
	public void releaseImages() {
		spriteSheet = null;
		pauseIcon = null;
	}
	
	
	/**
	 * Plays one of three short tones from Nokia Sound tone data, once at gain 128: 0 when a
	 * flagged slot-0 penguin is caught, 1 when a penguin strikes the player, 2 when the water
	 * rises. Other ids play nothing, and sound errors are swallowed.
	 */
	public void playSound(int id ) {
		Sound mySound;
		byte tune[];
		try {
		switch( id) {
		case 0:
			tune = new byte[]{2,74,58,64,4,0,13,24,-126,-76,49,4,-111,104,0};
			mySound =  new Sound(tune,Sound.FORMAT_TONE);
			mySound.setGain(128);
			mySound.play(1);
		 break;
		case 1:
			tune = new byte[]{2,74,58,64,4,0,9,24,-126,48,38,-48,0};
			mySound =  new Sound(tune,Sound.FORMAT_TONE);
			mySound.setGain(128);
			mySound.play(1);
		 break;
		case 2:
			tune = new byte[]{2,74,58,64,4,0,11,24,-125,16,73,22,-128,0};
			mySound =  new Sound(tune,Sound.FORMAT_TONE);
			mySound.setGain(128);
			mySound.play(1);
		 break;
		 }            
		}catch(Exception x){}	
	}
	/**
	 * Hiding the canvas acts as a left soft key press: in play it goes to the menu, and on results
	 * it acts on the highlighted entry. Once the canvas has gone back to the menu itself,
	 * gameVisible is false and nothing is replayed.
	 */
	public void hideNotify(){
		if(gameVisible){
			keyPressed(-6);
		}
	}
}
