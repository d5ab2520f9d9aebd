/*
 * Runs the front end of a MIDlet game: a timed three-image splash sequence, a main menu that picks
 * one of two games, and for each game a sub-menu with Start, Continue, Settings, Help, Input,
 * Scores and a way back to the main menu. keyPressed changes a set of public flags (splashStage,
 * inMainMenu, inSubMenu, panelOpen, the show* overlays and the menu indices) and then calls
 * repaint. paint reads the same flags in a fixed order and draws the matching screen, with any
 * overlay drawn last over the sub-menu. A thread started in the constructor repaints every 50 ms
 * until the splash ends. After that, according to mode, it repaints the chosen game's canvas and
 * writes that game's score once when pendingSave is set. startPanelGame and continuePanelGame hand
 * the display to the game canvas held by the midlet and set the flag that keeps that loop running.
 */
package unnamed;

import navigation.DisplayNavigator;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable
{
    /**
     * Index 0 is the sub-menu reached from the first main-menu row and index 1 the one from the
     * second. keyPressed sets at most one of them and clears both on the way back to the main
     * menu; paint, the draw helpers and keyPressed all test index 0 first.
     */
    public boolean panelOpen[] = new boolean[2];
    /**
     * Runs run(), which loops forever; nothing in this class ends it.
     */
    public Thread thread;
    /**
     * 0 until a game is started, 1 after the first sub-menu's Start, 2 after the second's. run()
     * reads it from its own thread, which is why it is volatile, and nothing here resets it to 0.
     */
    public volatile int mode = 0;
    /**
     * One image holding two regions: a 94 by 113 menu picture at the top and, from y 113, a 15 by
     * 11 cursor sprite; see drawMenuIcon and drawCursor.
     */
    public Image menuIcon;  
    public Display display;
    /**
     * Gives access to the two game canvases (guardCanvas, counterCanvas) and to the calls that
     * create them and release their images.
     */
    public PenguinMidlet midlet;
    /**
     * Sub-menu labels. paint and the select handler index this array directly while Continue is
     * listed, and shift every row after 0 by one slot when it is hidden.
     */
    public String[] menuItems;
    /**
     * Main-menu labels; only slots 0 to 2 are filled and drawn.
     */
    public String[] mainItems;
    /**
     * Highlighted sub-menu row: 0 to 6 while Continue is listed, 0 to 5 otherwise. It counts
     * visible rows, not menuItems slots.
     */
    public int menuIndex = 0;
    /**
     * Highlighted main-menu row, wrapping within 0 to 2.
     */
    public int mainIndex = 0;
    /**
     * Read once in the constructor. The menus clear this full area, while the overlay screens draw
     * in a fixed 129 by 129 area.
     */
    public int width, height;
    /**
     * Current help page: 0 to 7 for the first game and 0 to 4 for the second, reset to 0 when Help
     * is closed with the right soft key.
     */
    public int helpPage;
    /**
     * Sound and vibrate choices for the first game's settings screen, where 0 is shown as ON and 1
     * as OFF; the fields ending in 2 hold the second game's pair, flipped and drawn the same way.
     */
    public int soundSetting;
    public int soundSetting2;
    public int vibrateSetting;
    public int vibrateSetting2;
    /**
     * Selected settings row, 0 for sound and 1 for vibrate. Both games share it, and closing the
     * screen does not reset it, so Settings reopens on the last row used.
     */
    public int settingsRow; 
    /**
     * Gate for the score write in run(): a save happens only while this is true, and run() clears
     * it just before saving.
     */
    public boolean pendingSave;   
        
    /**
     * Score storage with two tables, 1 for the first game and 2 for the second; drawScores reads
     * rows 1 to 3 of the open game's table.
     */
    public ScoreStore scores;
    /**
     * inMainMenu and inSubMenu mark which menu takes arrow and select keys. Each select action in
     * a sub-menu sets at most one show* flag and clears the others, so only one overlay is drawn
     * at a time.
     */
    public boolean inMainMenu,inSubMenu,showSettings=false,showHelp=false,showInput=false,showScores=false;
    // -3, 2 and 1 are the splash screens, 100 means the menus are reached
    public byte splashStage = -3;	
    /**
     * Each splash image is set to null once its stage ends, so it is only drawn during its own
     * stage. logoImage and splashImage load the same resource as two separate images.
     */
    public Image logoImage = null,splashImage = null,startImage = null;
    /**
     * While true, the next paint of the current splash stage records that stage's start time;
     * every stage change sets it back to true.
     */
    public boolean stageStart = true; //First time of the stage
    public long stageStartTime = 0; //Time at which this stage starts
    public long currentTime = 0;
    /**
     * Recomputed on each splash paint as now minus stageStartTime; a stage ends once it exceeds
     * 1500 ms.
     */
    public long elapsed=0;
    /**
     * Sets up state, seeds empty score tables, loads the images and fills the label arrays. The
     * thread it starts begins in the splash phase, so until splashStage reaches 100 that thread
     * only calls repaint.
     */
    public GameCanvas(Display d, PenguinMidlet m)
    {
        super();
        display = d;
        midlet = m;
        width = getWidth();
        height = getHeight();
        inMainMenu=false;
        inSubMenu=false;
        panelOpen[0] = false;
        panelOpen[1] = false;
        scores = new ScoreStore();
        thread = new Thread(this);
        thread.start();
        mode = 0;
        pendingSave=false;
        soundSetting=0;
        vibrateSetting=0;
        settingsRow=0;
        // A table with no records gets three placeholder rows named Null with score 0, so
        // drawScores finds rows 1 to 3 in a table that started empty.
        if( scores.getRecordCount(1) == 0 )
        {
            scores.saveScore(1,"Null",0);
            scores.saveScore(1,"Null",0);
            scores.saveScore(1,"Null",0);
        }
        if( scores.getRecordCount(2) == 0 )
        {
            
            scores.saveScore(2,"Null",0);
            scores.saveScore(2,"Null",0);
            scores.saveScore(2,"Null",0);
        }
        // A failed load is ignored and leaves that image, and every image loaded after it in this
        // block, null.
        try
        {
            menuIcon = Image.createImage("/icons/menu.png");
            logoImage = Image.createImage("/m.png");
            splashImage = Image.createImage("/m.png");
            startImage = Image.createImage("/icons/start.png");
        }
        catch( Exception e )
        {
        }
        mainItems = new String[4];
            mainItems[0]="Guard";
            mainItems[1]="Counter";
            mainItems[2]="Exit";
        // Slot order matters: slot 1, Continue, is the one the sub-menu skips when no game can be
        // continued, and both the drawing and the select handling shift later slots down by one in
        // that case.
        menuItems = new String[7];
            menuItems[0] = "Start";
            menuItems[1] = "Continue";
            menuItems[2] = "Settings";
            menuItems[3] = "Help";
            menuItems[4] = "Input";
            menuItems[5] = "Scores";
            menuItems[6] = "Main menu";
    }

    
    /**
     * Draws in a fixed order: the splash stage, then the main menu, then the open sub-menu, then
     * any overlay on top. The splash checks are separate ifs rather than else-ifs, so the paint
     * that ends one stage also draws the next. The last stage sets inMainMenu, so the main menu
     * appears in that same paint.
     */
    public void paint( Graphics g )
    {
           // Unlike the two later stages, the logo is drawn without clearing the screen first.
           if(splashStage == -3) {
			g.drawImage(logoImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);		
			g.setColor(0);
			
			// The start time is taken on the first paint of the stage, not when the stage was
			// entered. keyPressed also resets stageStart, so a stage reached by skipping is timed
			// from its own first paint.
			if(stageStart) {
				stageStart = false;
				stageStartTime =  System.currentTimeMillis();
			}
 
			currentTime = System.currentTimeMillis();
			elapsed = currentTime - stageStartTime;
			
			// Example: a first paint at t=1000 sets stageStartTime to 1000; a paint at t=2520
			// gives elapsed 1520, above 1500, so the stage moves to 2 and the logo image is
			// dropped for garbage collection.
			if(elapsed > 1500) {
				splashStage = 2;
				elapsed = 0;
				currentTime = 0;
				stageStart = true;
				logoImage = null;
				System.gc();
			}
			}
            if(splashStage == 2) {
			g.setColor(255,255,255);	
			g.fillRect(0,0,getWidth(),getHeight());
			g.drawImage(splashImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);		
			g.setColor(0);
			
			if(stageStart) {
				stageStart = false;
				stageStartTime =  System.currentTimeMillis();
			}
 
			currentTime = System.currentTimeMillis();
			elapsed = currentTime - stageStartTime;
			
			if(elapsed > 1500) {
				splashStage = 1;
				elapsed = 0;
				currentTime = 0;
				stageStart = true;
				splashImage = null;
				System.gc();
			}
			}
            // Last splash stage. Ending it sets splashStage to 100, which also ends the splash
            // branch of run().
            if(splashStage == 1) {
			g.setColor(255,255,255);	
			g.fillRect(0,0,getWidth(),getHeight());
			g.drawImage(startImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);		
			g.setColor(0);
			
			if(stageStart) {
				stageStart = false;
				stageStartTime =  System.currentTimeMillis();
			}
 
			currentTime = System.currentTimeMillis();
			elapsed = currentTime - stageStartTime;
			
			if(elapsed > 1500) {
				splashStage = 100;inMainMenu=true;
				elapsed = 0;
				currentTime = 0;
				stageStart = true;
				startImage = null;
				System.gc();
			}
        }
        // Rows sit at y 24, 44 and 64 from 14 + i*20 + 10. The selected row is then drawn a second
        // time in gold over its blue copy.
        if(inMainMenu==true)
        {int i;
            g.setColor(0x00FFFFFF);
            g.fillRect(0,0,width,height);
            // The menu art is drawn first with its top-left at (16,8), and the labels and cursors
            // are drawn over it.
            drawMenuIcon( g,16,8 );
            g.setColor(12,3,173);
            for(i=0;i<3;i++){
                g.drawString( mainItems[i], 31,14 + i*20 + 10, Graphics.TOP|Graphics.LEFT);}
            // Three cursor sprites at fixed points along y 89 (x 34, 54 and 74); they do not
            // follow mainIndex.
            drawCursor( g,34,89);
            drawCursor( g,54, 89);
            drawCursor( g,74, 89);
            g.setColor(180,158,10);
            g.drawString( mainItems[mainIndex], 31,14 + mainIndex*20 + 10, Graphics.TOP|Graphics.LEFT );
        }
        // The two panels are exclusive and show the same list. They differ only in the flag that
        // decides whether Continue is listed: gameVisible for the first, gameRunning for the
        // second.
        if( panelOpen[0] )
        {int i;
            // Clears the whole canvas so no main-menu pixels remain under the list.
            g.setColor(0x00FFFFFF);
            g.fillRect(0,0,width,height);
            drawMenuIcon( g,16,8 );
            g.setColor(12,3,173);
            // This small font stays set on g for the overlays drawn later in the same paint;
            // drawSettings and drawScores set no font of their own.
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            // With Continue listed, row i sits at y (i+1)*14, so rows run from 14 to 98, and the
            // cursor and the gold copy use the same formula.
            if( midlet.guardCanvas.gameVisible==true )
            {
                g.drawString( menuItems[0], 43,14, Graphics.TOP | Graphics.LEFT );
                for( i=1;i<7;i++ )
                g.drawString( menuItems[i], 43,14 + i*14 , Graphics.TOP | Graphics.LEFT );
                g.setColor(180,158,10);
                drawCursor( g,25, (menuIndex + 1)*14 );
                g.drawString( menuItems[menuIndex], 43, (menuIndex + 1)*14, Graphics.TOP | Graphics.LEFT );    
            }
            else
            {
                // without a running game the "Continue" entry is skipped
                g.drawString( menuItems[0], 43, 21, Graphics.TOP | Graphics.LEFT );
                // Slots 2 to 6 move up one row and down 7 pixels: slot i lands at y 14 + (i-1)*14
                // + 7, which gives rows at 21, 35, 49, 63, 77 and 91 with slot 0 at 21.
                for( i=2;i<7;i++ )
                    g.drawString( menuItems[i], 43, 14 + (i-1)*14 + 7, Graphics.TOP | Graphics.LEFT );
                // Visible row 0 is slot 0, but any later visible row k shows slot k+1. For
                // example, menuIndex 1 is drawn at y 35 as menuItems[2], Settings.
                if( menuIndex == 0 )
                {
                     g.setColor(180,158,10);
                     drawCursor( g,25, (menuIndex + 1)*14 + 7);
                     g.drawString( menuItems[menuIndex], 43, (menuIndex + 1)*14 + 7, Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                     g.setColor(180,158,10);
                     drawCursor( g,25, (menuIndex + 1)*14 + 7);
                     g.drawString(menuItems[menuIndex + 1], 43, (menuIndex + 1)*14 + 7, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        else if( panelOpen[1] )
        {int i;
            g.setColor(0x00FFFFFF);
            g.fillRect(0,0,width,height);
            drawMenuIcon( g,16,8 );
            g.setColor(12,3,173);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            if( midlet.counterCanvas.gameRunning== true )
            {
                g.drawString( menuItems[0], 43, 14, Graphics.TOP | Graphics.LEFT );
                for( i=1;i<7;i++)
                g.drawString( menuItems[i], 43,14 + i*14 , Graphics.TOP | Graphics.LEFT );
                g.setColor(180,158,10);
                drawCursor( g,25,  (menuIndex + 1)*14 );
                g.drawString( menuItems[menuIndex], 43, (menuIndex + 1)*14, Graphics.TOP | Graphics.LEFT );   
            }
            else
            {
                // without a running game the "Continue" entry is skipped
                g.drawString( menuItems[0], 43, 21, Graphics.TOP | Graphics.LEFT );
                for( i=2;i<7;i++)
                    g.drawString( menuItems[i], 43, 14 + (i-1)*14 + 7, Graphics.TOP | Graphics.LEFT );
                if( menuIndex == 0 )
                {
                     g.setColor(180,158,10);
                     drawCursor( g,25,(menuIndex + 1)*14 + 7);
                     g.drawString( menuItems[menuIndex], 43, (menuIndex + 1)*14 + 7, Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                     g.setColor(180,158,10);
                     drawCursor( g,25, (menuIndex + 1)*14 + 7);
                     g.drawString(menuItems[menuIndex + 1], 43, (menuIndex + 1)*14 + 7, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        // Overlays are drawn after the sub-menu, on top of it. drawSettings, drawHelp and
        // drawInput draw nothing when no sub-menu is open, while drawScores still draws its frame
        // and headings.
        if(showSettings==true)
        {
            drawSettings(g);
        }
        if(showHelp==true)
        {
            drawHelp(g);
        }
        if(showInput==true)
        {
            drawInput(g);
        }
        if(showScores==true)
        {
            drawScores(g);
        }
    }
    
    /**
     * Handles one key in layers: first the splash stage, then whichever menu is active, then,
     * inside the open sub-menu's branch, the overlay that is showing, and last a repaint. Later
     * layers see the state that earlier ones just changed, so one key can act twice.
     */
    public void keyPressed( int key )
    {
        
    	// Any key skips the current splash stage and does the same clean-up that paint does when
    	// the stage times out. At stage 100 no case matches and the key goes on to the menus.
    	switch(splashStage) {
			case -3:splashStage = 2;
						elapsed = 0;
						currentTime = 0;
						stageStart = true;
						logoImage = null;
						System.gc();
						break;	
            case 2:splashStage = 1;
						elapsed = 0;
						currentTime = 0;
						stageStart = true;
						splashImage = null;
						System.gc();
						break;
            // Setting inMainMenu here lets the if below handle this same key. Pressing 8 to skip
            // therefore lands on the menu with Counter highlighted, and pressing -6 opens the
            // first sub-menu at once.
            case 1:splashStage = 100;inMainMenu=true;
						elapsed = 0;
						currentTime = 0;
						stageStart = true;
						startImage = null;
						System.gc();
						break;				
			
						
	}
		
        if(inMainMenu==true)
        {
            // -1 and -2 are the Nokia up and down arrow codes, so both arrows and the 2 and 8 keys
            // move the selection. The index wraps within 0 to 2.
            switch(key) {
				
            case -2:
            case KEY_NUM8:
                        // Example: down from 2 wraps to 0, and up from 0 wraps to 2.
                        if(mainIndex != 2 ) {
                            mainIndex++;
                        }
                        else {
                            mainIndex = 0;
            } 
               break; 
	case -1:    
	case KEY_NUM2:       
                        if(mainIndex != 0) {
                            mainIndex--;
					    }
					    else {     
					        mainIndex = 2;
					    }
            
               break; 
            }
            // -6 is the left soft key, the OK/Menu key named on the Input screen. It is not an
            // arrow, so it acts on mainIndex as it stood before this call.
            if(key==-6)
            { 
            switch( getMainIndex() )
            {
                case 0:
                    // Opening a sub-menu resets its highlight to the top row and asks the midlet
                    // to build that game's canvas, which Start and Continue later show.
                    inSubMenu=true;
                    panelOpen[0]=true;
                    panelOpen[1]=false;
                    inMainMenu=false;
                    menuIndex = 0;
                    midlet.createGuardCanvas();
                    break;
                case 1:
                    inSubMenu=true;
                    panelOpen[0]=false;
                    panelOpen[1]=true;
                    inMainMenu=false;
                    menuIndex = 0;
                    midlet.createCounterCanvas();
                    break;
                case 2:
                    DisplayNavigator.exit(4);
                    break;
                    
            }
            }
        }
        else if( panelOpen[0] )
        {
            // Arrow and select keys act on this list only while inSubMenu is true. Opening an
            // overlay or a game clears it, so arrows then reach the overlay handlers below instead
            // of the list.
            if(inSubMenu==true)
            {
                switch(key) {
                    
                case -2:
                case KEY_NUM8:
                	// The wrap limit follows the visible row count: 7 rows (0 to 6) with Continue,
                	// 6 rows (0 to 5) without.
                	if(midlet.guardCanvas.gameVisible==true)
                	{
                            if(menuIndex != 6 ) {
                                menuIndex++;} 
                                else {
                                menuIndex = 0;
                            } 
                	}
                	else
                     {
	                    if(menuIndex != 5 ) {
	                        menuIndex++;} 
	                        else {
	                        menuIndex = 0;
	                    } 
                    
                     }
                   break; 
                    
		case -1:    
		case KEY_NUM2:     
                	if(midlet.guardCanvas.gameVisible==true)
                	{   
                            if(menuIndex != 0) {
                                menuIndex--;
                            }
                            else {     
                            menuIndex = 6;
                        }} 
                        else  
                        {
                            if(menuIndex != 0) {
                                menuIndex--;
                            }
                            else {     
                            menuIndex = 5;
                        }
                    } 
                   break; 
                
			}
                
                // The index is a visible row, so the action depends on gameVisible. With Continue
                // listed the rows are Start, Continue, Settings, Help, Input, Scores and Main
                // menu; without it each row from 1 on means the next slot, so row 1 opens Settings
                // and row 5 returns to the main menu.
                if(key==-6)
                { 
                    switch( getMenuIndex() )
                    {
                        // Start resets and shows the game. inSubMenu is cleared so arrow keys no
                        // longer move this list while the game canvas is shown.
                        case 0:                          
                            startPanelGame();
                            inSubMenu=false;
                            showSettings=false;
                            showHelp=false;
                            showInput=false;
                            showScores=false;
                            break;
                        case 1:
                           if(midlet.guardCanvas.gameVisible==true)
                           {
                                continuePanelGame();
                                inSubMenu=false;
                                showSettings=false;
                                showHelp=false;
                                showInput=false;
                                showScores=false;
                           }
                           
                           else
                           {
                               inSubMenu=false;
                               showSettings=true;
                               showHelp=false;
                               showInput=false;
                               showScores=false;
                           }
                            break;
                            
                        case 2:
                            if(midlet.guardCanvas.gameVisible==true)
                            {
                                inSubMenu=false;
                                showSettings =true;
                                showHelp=false;
                                showInput=false;
                                showScores=false;
                            }
                            
                            else
                            {
                                inSubMenu=false;
                                showSettings=false;
                                showHelp=true;
                                showInput=false;
                                showScores=false;
                            }
                            
                            break;
                        case 3:
                             if( midlet.guardCanvas.gameVisible==true )
                            {
                                 inSubMenu=false;
                                showSettings=false;
                                showHelp=true;
                                showInput=false;
                                showScores=false;
                            }
                            else
                            {
                                  inSubMenu=false;
                                showSettings=false;
                                showHelp=false;
                                showInput=true;
                                showScores=false;
                            }
                            break;
                        case 4:
                             if( midlet.guardCanvas.gameVisible==true )
                            {
                                 inSubMenu=false;
                        showSettings=false;
                        showHelp=false;
                        showInput=true;
                        showScores=false;
                            }
                            else
                            {
                                 inSubMenu=false;
                        showSettings=false;
                        showHelp=false;
                        showInput=false;
                        showScores=true;
                            }
                            break;
                        case 5:
                             if( midlet.guardCanvas.gameVisible==true )
                            {
                                 inSubMenu=false;
                        showSettings=false;
                        showHelp=false;
                        showInput=false;
                        showScores=true;
                            }
                            else
                            {
                        // Main menu from the list without Continue: gameVisible is already false
                        // here, so only the game's images are released.
                        panelOpen[0] = false;
                        panelOpen[1] = false;
                        inMainMenu = true;
                        inSubMenu=false;
                        showSettings=false;
                        showHelp=false;
                        showInput=false;
                        showScores=false;
                        midlet.releaseGuardImages();
                        System.gc();
                            }
                            break;
                        // Main menu while a game is still visible: clearing gameVisible hides
                        // Continue the next time this sub-menu opens and ends run()'s mode 1 loop.
                        case 6:
                        	panelOpen[0] = false;
                	        panelOpen[1] = false;
                	        inMainMenu = true;
                        inSubMenu=false;
                        showSettings=false;
                        showHelp=false;
                        showInput=false;
                        showScores=false;
                	        midlet.guardCanvas.gameVisible=false;
                	        midlet.releaseGuardImages();
                	        System.gc();
                    }
                }
           
        }
        
        // Runs in the same call as the list handling above. The right soft key (-7) closes the
        // overlay and gives keys back to the list; inSubMenu is set only after the list check, so
        // that key does not also move the highlight.
        if(showSettings==true)
        {if(key==-7 )
                { 
                    showSettings=false;
                    inSubMenu=true;
                }
            switch(key) {
                
            case -2:
            case KEY_NUM8:
                              
                  // Two rows wrap: down from 1 goes to 0, and up from 0 goes to 1.
                  if(settingsRow != 1 ) 
                  {
                      settingsRow++;
                  } 
                  else {
                      settingsRow = 0;} 
            break; 
                
	case -1: 
	case KEY_NUM2:    
                        if(settingsRow != 0) {
                            settingsRow--;
                        }
                        else 
                        {     
                        settingsRow = 1;
			} 
               break; 
			}
                // The 5 key, which the panel names as "Press 5 Key", flips the selected value
                // between 0 and 1.
                if(key==KEY_NUM5)
                {
                    // Only the first game's pair changes here; the second sub-menu's branch flips
                    // soundSetting2 and vibrateSetting2 instead.
                    switch(settingsRow){
                        
                        case 0:if(soundSetting==0)
                        {
                            soundSetting=1;
                        }
                        else 
                        {     
                            soundSetting = 0;
			} 
                        break;
                        case 1:if(vibrateSetting==0)
                        {
                            vibrateSetting=1;
                        }
                        else
                        {
                            vibrateSetting=0;
                        }
                        break;
                    }
                }
        
        }
        
        // Help pages are 0 to 7 here and stop at the ends rather than wrap. Closing resets the
        // page to 0, so Help reopens at its first page.
        if(showHelp==true)
        {
                if(key==-7)
                { 
                  showHelp=false;
                    inSubMenu=true;
                    helpPage=0;
                }
                // Both the device's UP game action and the 2 key go back a page; stopping at 0
                // keeps helpPage inside drawHelp's cases.
                if(this.getGameAction(key)==UP || key==KEY_NUM2)
                {
                                  
                  if(helpPage > 0 ) 
                  {
                      helpPage--;
                  } 
                   
            
                } 
                if(this.getGameAction(key)==DOWN || key==KEY_NUM8)
                {
                  // The limit of 7 matches the last case of the first game's text in drawHelp.
                  if(helpPage < 7 ) 
                  {
                      helpPage++;
                  }
            
               } 
        }
        // Input and Scores only show fixed content, so the only key handled is -7, which returns
        // to the list.
        if(showInput==true)
        {
         if(key==-7)
                { 
                    showInput=false;
                    inSubMenu=true;
                }
            
        }
        if(showScores==true)
        {
         if(key==-7)
                { 
                    showScores=false;
                    inSubMenu=true;
                }
            
        }
        }
   
        else if( panelOpen[1] )
        {
            // Same handling as the first sub-menu, keyed to counterCanvas.gameRunning; it differs
            // only in the settings pair it flips and in a help limit of 4.
            if(inSubMenu==true)
            {
                switch(key) {
                    
                case -2:
                case KEY_NUM8:
                	if(midlet.counterCanvas.gameRunning==true)
                	{
                            if(menuIndex != 6 ) {
                                menuIndex++;} 
                                else {
                                menuIndex = 0;
                            } 
                	}
                	else
                     {
	                    if(menuIndex != 5 ) {
	                        menuIndex++;} 
	                        else {
	                        menuIndex = 0;
	                    } 
                    
                     }
                   break; 
                    
		case -1:    
		case KEY_NUM2:     
                	if(midlet.counterCanvas.gameRunning==true)
                	{   
                            if(menuIndex != 0) {
                                menuIndex--;
                            }
                            else {     
                            menuIndex = 6;
                        }} 
                        else  
                        {
                            if(menuIndex != 0) {
                                menuIndex--;
                            }
                            else {     
                            menuIndex = 5;
                        }
                    } 
                   break; 
		
                
			}
                
                if(key==-6)
                { 
                    // Same index mapping as the first panel, with counterCanvas.gameRunning
                    // deciding whether Continue is listed.
                    switch( getMenuIndex() )
                    {
                        // Start in this branch calls startPanelGame, which sets mode 2 because
                        // panelOpen[1] is the one open.
                        case 0:                          
                            startPanelGame();
                            inSubMenu=false;
                            showSettings=false;
                            showHelp=false;
                            showInput=false;
                            showScores=false;
                            break;
                        case 1:
                           if(midlet.counterCanvas.gameRunning==true)
                           {
                                continuePanelGame();
                                inSubMenu=false;
                                showSettings=false;
                                showHelp=false;
                                showInput=false;
                                showScores=false;
                           }
                           
                           else
                           {
                               inSubMenu=false;
                               showSettings=true;
                               showHelp=false;
                               showInput=false;
                               showScores=false;
                           }
                            break;
                            
                        case 2:
                            if(midlet.counterCanvas.gameRunning==true)
                            {
                                inSubMenu=false;
                                showSettings =true;
                                showHelp=false;
                                showInput=false;
                                showScores=false;
                            }
                            
                            else
                            {
                                inSubMenu=false;
                                showSettings=false;
                                showHelp=true;
                                showInput=false;
                                showScores=false;
                            }
                            
                            break;
                        case 3:
                             if( midlet.counterCanvas.gameRunning==true )
                            {
                                 inSubMenu=false;
                                showSettings=false;
                                showHelp=true;
                                showInput=false;
                                showScores=false;
                            }
                            else
                            {
                                  inSubMenu=false;
                                showSettings=false;
                                showHelp=false;
                                showInput=true;
                                showScores=false;
                            }
                            break;
                        case 4:
                             if( midlet.counterCanvas.gameRunning==true )
                            {
                                 inSubMenu=false;
                                showSettings=false;
                                showHelp=false;
                                showInput=true;
                                showScores=false;
                            }
                            else
                            {
                                 inSubMenu=false;
                                showSettings=false;
                                showHelp=false;
                                showInput=false;
                                showScores=true;
                            }
                            break;
                        case 5:
                             if( midlet.counterCanvas.gameRunning==true )
                            {
                                 inSubMenu=false;
                                showSettings=false;
                                showHelp=false;
                                showInput=false;
                                showScores=true;
                            }
                            else
                            {
                        // Without Continue, index 5 is "Main menu"; gameRunning is already false
                        // here.
                        panelOpen[0] = false;
                        panelOpen[1] = false;
                        inMainMenu = true;
                        inSubMenu=false;
                        showSettings=false;
                        showHelp=false;
                        showInput=false;
                        showScores=false;
                        midlet.releaseCounterImages();
                        System.gc();
                            }
                            break;
                        case 6:
                        	// Clearing gameRunning hides Continue again and ends the mode 2 loop in
                        	// run().
                        	panelOpen[0] = false;
                	        panelOpen[1] = false;
                	        inMainMenu = true;
                        inSubMenu=false;
                        showSettings=false;
                        showHelp=false;
                        showInput=false;
                        showScores=false;
                	        midlet.counterCanvas.gameRunning=false;
                	        midlet.releaseCounterImages();
                	        System.gc();
                    }
                }
           
        }
        
        // Same settings handling as the first sub-menu, but it writes soundSetting2 and
        // vibrateSetting2.
        if(showSettings==true)
        {if(key==-7 )
                { 
                    showSettings=false;
                    inSubMenu=true;
                }
            switch(key) {
                
            case -2:
            case KEY_NUM8:
                              
                  if(settingsRow != 1 ) 
                  {
                      settingsRow++;
                  } 
                  else {
                      settingsRow = 0;} 
            break; 
                
	case -1: 
	case KEY_NUM2:    
                        if(settingsRow != 0) {
                            settingsRow--;
                        }
                        else 
                        {     
                        settingsRow = 1;
			} 
               break; 
			}
                if(key==KEY_NUM5)
                {
                    switch(settingsRow){
                        
                        case 0:if(soundSetting2==0)
                        {
                            soundSetting2=1;
                        }
                        else 
                        {     
                            soundSetting2 = 0;
			} 
                        break;
                        case 1:if(vibrateSetting2==0)
                        {
                            vibrateSetting2=1;
                        }
                        else
                        {
                            vibrateSetting2=0;
                        }
                        break;
                    }
                }
        
        }
        
        if(showHelp==true)
        {
                if(key==-7)
                { 
                  showHelp=false;
                    inSubMenu=true;
                    helpPage=0;
                }
                if(this.getGameAction(key)==UP || key==KEY_NUM2)
                {
                                  
                  if(helpPage > 0 ) 
                  {
                      helpPage--;
                  } 
                   
            
                } 
                if(this.getGameAction(key)==DOWN || key==KEY_NUM8 )
                {
                  // Only five help pages (0 to 4) exist for this game.
                  if(helpPage < 4 ) 
                  {
                      helpPage++;
                  }
            
               } 
        }
        if(showInput==true)
        {
         if(key==-7)
                { 
                    showInput=false;
                    inSubMenu=true;
                }
            
        }
        if(showScores==true)
        {
         if(key==-7)
                { 
                    showScores=false;
                    inSubMenu=true;
                }
            
        }
        }
        
        // Every key ends in a repaint. After the splash, run() no longer repaints this canvas, so
        // menu changes appear through this call.
        repaint();
    }
    
    /**
     * Starts a fresh game on the screen of the open panel. mode selects the loop in run() that
     * keeps repainting that screen. That loop lasts while gameVisible (first panel) or gameRunning
     * (second panel) is true, which is why both are set here.
     */
    public void startPanelGame()
    {
    	// mode is set before the flag that keeps the run() loop alive. If run() reads mode first,
    	// its inner loop ends at once and the outer loop keeps coming back to the switch until the
    	// flag becomes true.
    	if( panelOpen[0] )
        {
            mode = 1;
            midlet.guardCanvas.gameVisible = true;
            // The game is reset after gameVisible is set and before its canvas is shown and made
            // current.
            midlet.guardCanvas.resetGame();
            midlet.guardCanvas.showCanvas();
            DisplayNavigator.show(midlet.guardCanvas);
        }
        else if( panelOpen[1] )
        {
            mode = 2;
            midlet.counterCanvas.reset();
            midlet.counterCanvas.resume();
            midlet.counterCanvas.gameRunning = true;
            DisplayNavigator.show(midlet.counterCanvas);
        }
    	
    }
    
    /**
     * Returns to the open panel's game without resetting it. mode is left as startPanelGame set
     * it.
     */
    public void continuePanelGame()
    {
    	// Unlike startPanelGame, nothing is reset here: the first game is only shown again and the
    	// second is resumed, then the loop flag is set so that run() repaints that game again.
    	if( panelOpen[0] )
        {
            midlet.guardCanvas.showCanvas();
            midlet.guardCanvas.gameVisible = true;
            DisplayNavigator.show(midlet.guardCanvas);
        }
        else if( panelOpen[1] )
        {
            midlet.counterCanvas.resume();
            midlet.counterCanvas.gameRunning = true;
            DisplayNavigator.show(midlet.counterCanvas);
        }
    	
    }
    
    /**
     * Draws the settings overlay for the open sub-menu inside a fixed 129 by 129 frame: a dark
     * border around a green field, a line at y 20 under the title, the two rows at y 50 and 66 and
     * a hint at y 96. Both rows are drawn plainly first, then the selected one is drawn again in a
     * pale colour with the cursor beside it.
     */
    public void drawSettings(Graphics g)
    {
    	if( panelOpen[0] ) 
        {
        g.setColor(73,37,170); //Dark blue
        g.fillRect(0,0,129,129);
        g.setColor(73,146,85); //Light green
        g.fillRect(2,2,124,124);
        g.setColor(12,3,173);
        g.drawString("Settings",64, 5, Graphics.TOP | Graphics.HCENTER);
        g.setColor(255,255,0);
        g.drawLine(2,20,125,20);
        g.drawString("Press 5 Key",64, 96, Graphics.TOP | Graphics.HCENTER);
        g.setColor(12,3,173);
                switch(soundSetting) {
                	case 0:
                        g.drawString("Sound    ON",64, 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                	case 1:
                		
                        g.drawString("Sound    OFF",64, 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                }
                switch(vibrateSetting) {
                	case 0:
                		
                        g.drawString("VIBRATE   ON",64, 66, Graphics.TOP | Graphics.HCENTER);
                        break;
                	case 1:
                		
                        g.drawString("VIBRATE   OFF",64, 66, Graphics.TOP | Graphics.HCENTER);
                        break;
                }
                // the selected row is drawn again highlighted
                g.setColor(253,250,181);
                // 16*settingsRow + 50 gives y 50 for row 0 and 66 for row 1, the same y as the
                // plain copy, so the pale text lands exactly over it.
                drawCursor(g, 18, 16*settingsRow + 50);
                switch(settingsRow) {
                	
                	case 0:
                	switch(soundSetting) {
                	case 0:
                        g.drawString("Sound    ON",64, 16*settingsRow + 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                	case 1:
                		
                        g.drawString("Sound    OFF",64, 16*settingsRow + 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                		}
                	break;
                	case 1:
                	switch(vibrateSetting) {
                	case 0:
                        g.drawString("VIBRATE   ON",64, 16*settingsRow + 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                	case 1:
                		
                        g.drawString("VIBRATE   OFF",64, 16*settingsRow + 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                		}
                	break;
                }
        }
        else if( panelOpen[1] ) 
        {
        g.setColor(73,37,170); //Dark blue
        g.fillRect(0,0,129,129);
        g.setColor(73,146,85); //Light green
        g.fillRect(2,2,124,124);
        g.setColor(12,3,173);
        g.drawString("Settings",64, 5, Graphics.TOP | Graphics.HCENTER);
        g.setColor(255,255,0);
        g.drawLine(2,20,125,20);
        g.drawString("Press 5 Key",64, 96, Graphics.TOP | Graphics.HCENTER);
        g.setColor(12,3,173);
                // Same screen for the second game, reading soundSetting2 and vibrateSetting2.
                switch(soundSetting2) {
                	case 0:
                        g.drawString("Sound    ON",64, 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                	case 1:
                		
                        g.drawString("Sound    OFF",64, 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                }
                switch(vibrateSetting2) {
                	case 0:
                		
                        g.drawString("VIBRATE  ON",64, 66, Graphics.TOP | Graphics.HCENTER);
                        break;
                	case 1:
                		
                        g.drawString("VIBRATE  OFF",64, 66, Graphics.TOP | Graphics.HCENTER);
                        break;
                }
                
                g.setColor(253,250,181);
                drawCursor(g, 18, 16*settingsRow + 50);
                switch(settingsRow) {
                	
                	case 0:
                	switch(soundSetting2) {
                	case 0:
                        g.drawString("Sound    ON",64, 16*settingsRow + 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                	case 1:
                		
                        g.drawString("Sound    OFF",64, 16*settingsRow + 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                		}
                	break;
                	case 1:
                	switch(vibrateSetting2) {
                	case 0:
                        g.drawString("VIBRATE  ON",64, 16*settingsRow + 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                	case 1:
                		
                        g.drawString("VIBRATE  OFF",64, 16*settingsRow + 50, Graphics.TOP | Graphics.HCENTER);
                        break;
                		}
                	break;
                }
        }
    }
    
    public void drawHelp(Graphics g)
    {
    	if( panelOpen[0] ) 
        {
                	g.setColor(73,37,170); //Dark blue
                    g.fillRect(0,0,129,129);
                    g.setColor(73,146,85); //Light green
                    g.fillRect(2,2,124,124);
                    g.setColor(12,3,173);
                    g.drawString("Help",64, 5, Graphics.TOP | Graphics.HCENTER);
                    g.setColor(255,255,0);
                    g.drawLine(2,20,125,20);
                    // Values outside 0 to 7 match no case and leave only the frame and title;
                    // keyPressed keeps helpPage in range.
                    switch (helpPage)
                    {
                    case 0:
                    	
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                        g.setColor(255,255,0);
                        g.drawString("The actor will shoot", 5, 24, Graphics.TOP | Graphics.LEFT);
                        g.drawString("the flying-bombs ",5, 39, Graphics.TOP | Graphics.LEFT);
                        g.drawString("dropped from the ",5, 54, Graphics.TOP | Graphics.LEFT);
                        g.drawString("screen. These flying-", 5, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawString("bombs contain some", 5, 84, Graphics.TOP | Graphics.LEFT);
                        g.drawString("accessories.", 5, 99, Graphics.TOP | Graphics.LEFT);
                        g.setColor(73,37,170);
                        // A triangle with its tip down at (64,124) and its base along y 120.
                        g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 64, 124, 60, 120);
                        g.drawLine( 64, 124, 68, 120);g.drawLine( 68, 120, 60, 120);
                        
                       break;
                    case 1:
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                        g.setColor(255,255,0);
                        g.drawString("When the actor shoots", 5, 24, Graphics.TOP | Graphics.LEFT);
                        g.drawString("the bombs, the",5, 39, Graphics.TOP | Graphics.LEFT);
                        g.drawString("accessories will drop",5, 54, Graphics.TOP | Graphics.LEFT);
                        g.drawString("down. Shooting the", 5, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawString("flying-bombs down can", 5, 84, Graphics.TOP | Graphics.LEFT);
                        g.drawString("mark up as well as ", 5, 99, Graphics.TOP | Graphics.LEFT);
                        g.setColor(73,37,170);
                        // Two triangles: one with its tip up at (60,120) and its base along y 124,
                        // and one with its tip down at (68,124) and its base along y 120.
                        g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                        g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                        g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                        break; 
                    case 2:
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                        g.setColor(255,255,0);
                        g.drawString("eating the parts,and", 5, 24, Graphics.TOP | Graphics.LEFT);
                        g.drawString("successive shooting",5, 39, Graphics.TOP | Graphics.LEFT);
                        g.drawString("can get the double ",5, 54, Graphics.TOP | Graphics.LEFT);
                        g.drawString("scores. In the game,", 5, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawString("there is the setting", 5, 84, Graphics.TOP | Graphics.LEFT);
                        g.drawString("of accelaration.", 5, 99, Graphics.TOP | Graphics.LEFT);
                        g.setColor(73,37,170);
                        g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                        g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                        g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                        
                        break; 
                    case 3:
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                        g.setColor(255,255,0);
                        g.drawString("When the time is last,", 5, 24, Graphics.TOP | Graphics.LEFT);
                        g.drawString("the speed will be got",5, 39, Graphics.TOP | Graphics.LEFT);
                        g.drawString("up. Among these flying-",5, 54, Graphics.TOP | Graphics.LEFT);
                        g.drawString("bombs, there are some ", 5, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawString("bombs. The actor who ", 5, 84, Graphics.TOP | Graphics.LEFT);
                        g.drawString("shoots the flying-bomb", 5, 99, Graphics.TOP | Graphics.LEFT);
                        g.setColor(73,37,170);
                        g.fillRect(2, 115, 124, 13);
                        g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                        g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                        g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                        
                        break; 
                    case 4:
                    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                        g.setColor(255,255,0);
                        g.drawString("eats the bomb, and", 5, 24, Graphics.TOP | Graphics.LEFT);
                        g.drawString("then all the flying-",5, 39, Graphics.TOP | Graphics.LEFT);
                        g.drawString("bombs will be blew ",5, 54, Graphics.TOP | Graphics.LEFT);
                        g.drawString("up without the score.", 5, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawString("The actor has three", 5, 84, Graphics.TOP | Graphics.LEFT);
                        g.drawString("lives, and when he", 5, 99, Graphics.TOP | Graphics.LEFT);
                        g.setColor(73,37,170);
                        g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                        g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                        g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                        
                        break;
                    case 5:
                    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                        g.setColor(255,255,0);
                        g.drawString("hit the flying-bomb,", 5, 24, Graphics.TOP | Graphics.LEFT);
                        g.drawString("he will loose one ",5, 39, Graphics.TOP | Graphics.LEFT);
                        g.drawString("life. Until use up",5, 54, Graphics.TOP | Graphics.LEFT);
                        g.drawString("all lives, the game", 5, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawString("is over. If the ", 5, 84, Graphics.TOP | Graphics.LEFT);
                        g.drawString("actor misses the ", 5, 99, Graphics.TOP | Graphics.LEFT);
                        g.setColor(73,37,170);
                        g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                        g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                        g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                        
                        break;
                    case 6:
                    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                        g.setColor(255,255,0);
                        g.drawString("flying-bomb, the floor", 5, 24, Graphics.TOP | Graphics.LEFT);
                        g.drawString("under the actor will",5, 39, Graphics.TOP | Graphics.LEFT);
                        g.drawString("lift up. And it will",5, 54, Graphics.TOP | Graphics.LEFT);
                        g.drawString("be more difficult.", 5, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawString("Each flying-bomb is", 5, 84, Graphics.TOP | Graphics.LEFT);
                        g.drawString("missed, the floor", 5, 99, Graphics.TOP | Graphics.LEFT);
                        g.setColor(73,37,170);
                        g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                        g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                        g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                        
                        break;
                    case 7:
                    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                        g.setColor(255,255,0);
                        g.drawString("will lift up one", 5, 24, Graphics.TOP | Graphics.LEFT);
                        g.drawString("level. When the ",5, 39, Graphics.TOP | Graphics.LEFT);
                        g.drawString("floor reaches the",5, 54, Graphics.TOP | Graphics.LEFT);
                        g.drawString("top, the game is", 5, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawString("over.", 5, 84, Graphics.TOP | Graphics.LEFT);
                        g.drawString("", 5, 99, Graphics.TOP | Graphics.LEFT);
                        g.setColor(73,37,170);
                        g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                        g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                        g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                        
                        break;
                    }
        }
        else if( panelOpen[1] ) 
        {
                g.setColor(73,37,170); //Dark blue
                g.fillRect(0,0,129,129);
                g.setColor(73,146,85); //Light green
                g.fillRect(2,2,124,124);
                g.setColor(12,3,173);
                g.drawString("Help",64, 5, Graphics.TOP | Graphics.HCENTER);
                g.setColor(255,255,0);
                g.drawLine(2,20,125,20);
                // Second game's help text, pages 0 to 4.
                switch (helpPage)
                {
                case 0:
                	
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                    g.setColor(255,255,0);
                    g.drawString("The actor is swimming", 5, 24, Graphics.TOP | Graphics.LEFT);
                    g.drawString("in the sea , while a",5, 39, Graphics.TOP | Graphics.LEFT);
                    g.drawString("submarine under the",5, 54, Graphics.TOP | Graphics.LEFT);
                    g.drawString("water. There are many", 5, 69, Graphics.TOP | Graphics.LEFT);
                    g.drawString("obstacles on the sea,", 5, 84, Graphics.TOP | Graphics.LEFT);
                    g.drawString("and the player should", 5, 99, Graphics.TOP | Graphics.LEFT);
                    g.setColor(73,37,170);
                    g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 64, 124, 60, 120);
                    g.drawLine( 64, 124, 68, 120);g.drawLine( 68, 120, 60, 120);
                    
                   break;
                case 1:
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                    g.setColor(255,255,0);
                    g.drawString("use the jets of the", 5, 24, Graphics.TOP | Graphics.LEFT);
                    g.drawString("water sent upby the",5, 39, Graphics.TOP | Graphics.LEFT);
                    g.drawString("submarineto avoid the",5, 54, Graphics.TOP | Graphics.LEFT);
                    g.drawString("obstacles, while in", 5, 69, Graphics.TOP | Graphics.LEFT);
                    g.drawString("the sky, there are", 5, 84, Graphics.TOP | Graphics.LEFT);
                    g.drawString("something flying away,", 5, 99, Graphics.TOP | Graphics.LEFT);
                    g.setColor(73,37,170);
                    g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                    g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                    g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                    break; 
                case 2:
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                    g.setColor(255,255,0);
                    g.drawString("player also need to", 5, 24, Graphics.TOP | Graphics.LEFT);
                    g.drawString("avoid them. The time",5, 39, Graphics.TOP | Graphics.LEFT);
                    g.drawString("is limited by one of",5, 54, Graphics.TOP | Graphics.LEFT);
                    g.drawString("the volumn. When the", 5, 69, Graphics.TOP | Graphics.LEFT);
                    g.drawString("time is used up or", 5, 84, Graphics.TOP | Graphics.LEFT);
                    g.drawString("the actor hits the", 5, 99, Graphics.TOP | Graphics.LEFT);
                    g.setColor(73,37,170);
                    g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                    g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                    g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                    
                    break; 
                case 3:
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                    g.setColor(255,255,0);
                    g.drawString("obstacle, game is", 5, 24, Graphics.TOP | Graphics.LEFT);
                    g.drawString("over. During the",5, 39, Graphics.TOP | Graphics.LEFT);
                    g.drawString("game, there are",5, 54, Graphics.TOP | Graphics.LEFT);
                    g.drawString("something that can", 5, 69, Graphics.TOP | Graphics.LEFT);
                    g.drawString("be eaten. These", 5, 84, Graphics.TOP | Graphics.LEFT);
                    g.drawString("things can increase", 5, 99, Graphics.TOP | Graphics.LEFT);
                    g.setColor(73,37,170);
                    g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                    g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                    g.drawLine( 68, 124, 64, 120);g.drawLine( 68, 124, 72, 120);g.drawLine( 72, 120, 64, 120);
                    
                    break; 
                case 4:
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                    g.setColor(255,255,0);
                    g.drawString("both scoresand", 5, 24, Graphics.TOP | Graphics.LEFT);
                    g.drawString("the time.",5, 39, Graphics.TOP | Graphics.LEFT);
                    g.setColor(73,37,170);
                    // This final page draws only the upward triangle.
                    g.fillRect(2, 115, 124, 13);g.setColor(110,255,0);g.drawLine( 60, 120, 56, 124);
                    g.drawLine( 60, 120, 64, 124);g.drawLine( 64, 124, 56, 124);
                    
                    break;
                }
        }
    }
    
    /**
     * Draws a fixed key guide for the open sub-menu in the same frame as the other overlays. Both
     * versions share the soft-key lines and differ only in the game keys listed.
     */
    public void drawInput(Graphics g)
    {
    	if( panelOpen[0] )
        {
                g.setColor(73,37,170); //Dark blue
                g.fillRect(0,0,129,129);
                g.setColor(73,146,85); //Light green
                g.fillRect(2,2,124,124);
                g.setColor(12,3,173);
                g.drawString("Input",64, 5, Graphics.TOP | Graphics.HCENTER);
                g.setColor(255,255,0);
                g.drawLine(2,20,125,20);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                g.setColor(255,255,0);
                g.drawString("Left Soft OK/Menu ", 10, 30, Graphics.TOP | Graphics.LEFT);
                g.drawString("Right Soft Back/Cancle",10, 48, Graphics.TOP | Graphics.LEFT);
                g.drawString("4 6 key Left and Right",10, 66, Graphics.TOP | Graphics.LEFT);
                g.drawString("5 key Shoot", 10, 84, Graphics.TOP | Graphics.LEFT);
                g.drawString("* key Pause", 10, 102, Graphics.TOP | Graphics.LEFT);
        }
        else if( panelOpen[1] )
        {
                g.setColor(73,37,170); //Dark blue
                g.fillRect(0,0,129,129);
                g.setColor(73,146,85); //Light green
                g.fillRect(2,2,124,124);
                g.setColor(12,3,173);
                g.drawString("Input",64, 5, Graphics.TOP | Graphics.HCENTER);
                g.setColor(255,255,0);
                g.drawLine(2,20,125,20);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                g.setColor(255,255,0);
                g.drawString("Left Soft OK/Menu ", 10, 30, Graphics.TOP | Graphics.LEFT);
                g.drawString("Right Soft Back/Cancle",10, 48, Graphics.TOP | Graphics.LEFT);
                g.drawString("5 key spurt out the",10, 66, Graphics.TOP | Graphics.LEFT);
                g.drawString("  jets of water", 10, 84, Graphics.TOP | Graphics.LEFT);
                g.drawString("* pause", 10, 102, Graphics.TOP | Graphics.LEFT);
        }
        
    }
    
    /**
     * Draws the top three rows of the open game's score table. Each loadScore call is followed by
     * reading scores.playerName and scores.score, so those fields are expected to hold the row
     * just loaded. The table is read again on every paint while this screen is shown.
     */
    public void drawScores( Graphics g )
    {
    	g.setColor(73,37,170); //Dark blue
        g.fillRect(0,0,129,129);
        g.setColor(73,146,85); //Light green
        g.fillRect(2,2,124,124);
        g.setColor(12,3,173);
        g.drawString("Scores",64, 10, Graphics.TOP | Graphics.HCENTER);
        g.setColor(255,255,0);
        g.drawString("Name",15, 35, Graphics.TOP | Graphics.LEFT);
        g.drawString("Scores",85, 35, Graphics.TOP | Graphics.LEFT);
        
        g.drawLine( 10, 50, 118, 50 );
        if( panelOpen[0] )
        {
            // Table 1 belongs to the first game. Rows are numbered from 1, matching the three
            // placeholder rows the constructor seeds.
            scores.loadScore(1,1);                
            g.drawString(scores.playerName,15, 55, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(scores.score),85, 55, Graphics.TOP | Graphics.LEFT);
            scores.loadScore(1,2);
            g.drawString(scores.playerName,15, 75, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(scores.score),85, 75, Graphics.TOP | Graphics.LEFT);
            scores.loadScore(1,3);
            g.drawString(scores.playerName,15, 95, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(scores.score),85, 95, Graphics.TOP | Graphics.LEFT);
        }
        else if( panelOpen[1] )
        {
            // Table 2 belongs to the second game, read the same way.
            scores.loadScore(2,1);
            g.drawString(scores.playerName,15, 55, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(scores.score),85, 55, Graphics.TOP | Graphics.LEFT);
            scores.loadScore(2,2);                
            g.drawString(scores.playerName,15, 75, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(scores.score),85, 75, Graphics.TOP | Graphics.LEFT);
            scores.loadScore(2,3);
            g.drawString(scores.playerName,15, 95, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(scores.score),85, 95, Graphics.TOP | Graphics.LEFT);
        }
    }
    /**
     * Plain getters used by keyPressed's select handling.
     */
    public int getMenuIndex()
    {
        return menuIndex;
    }
    public int getMainIndex()
    {
        return mainIndex;
    }
    
    /**
     * Runs on the thread started by the constructor and never returns normally. While splashStage
     * is below 10 (the values -3, 2 and 1), it sleeps 50 ms and repaints this canvas, which drives
     * the splash timers in paint. After that it only drives the game chosen by mode, with one loop
     * per game that repaints that game's canvas every 50 ms while its flag is true.
     */
    public void run()
    {
        while(true)
        {
        	// splashStage becomes 100 when the splash ends, so this branch stops for good.
        	if(splashStage < 10)
        	{
        		try
                {
                    Thread.sleep(50);
                }
                catch( Exception e )
                {
                }
                
                repaint();
        	}
            // With mode 0, or when the chosen game's flag is false, nothing here sleeps, and the
            // outer loop comes straight back to this switch.
            switch( mode )
            {
                case 1:
                    // Ends when gameVisible is cleared, for example by the Main menu row. mode
                    // stays 1, so this loop starts again once Start or Continue sets the flag.
                    while( midlet.guardCanvas.gameVisible )
                    {
                        try
                        {
                            Thread.sleep(50);
                        }
                        catch( Exception e )
                        {
                        }
                        // Only the game canvas is repainted here; this canvas is repainted from
                        // keyPressed.
                        midlet.guardCanvas.repaint();
                        if( midlet.guardCanvas.showingResults && pendingSave )
                        {
                            // pendingSave is cleared before saveScore because this check repeats
                            // every 50 ms while showingResults stays true. Clearing it first means
                            // the score is written once per results screen, not once per tick.
                            pendingSave = false;
                            midlet.guardCanvas.saveScore( midlet.guardCanvas.score );
                        }
                    }
                    break;
                case 2:
                    // gameRunning keeps this loop alive. startPanelGame and continuePanelGame set
                    // it, and the "Main menu" entry clears it.
                    while( midlet.counterCanvas.gameRunning)
                    {
                        try
                        {
                            Thread.sleep(50);
                        }
                        catch( Exception e )
                        {
                        }
                        midlet.counterCanvas.repaint();
                        // gameOver triggers the second game's save, where the first game uses
                        // showingResults; pendingSave is cleared first in the same way, so the
                        // score is written once.
                        if( midlet.counterCanvas.gameOver && pendingSave )
                        {
                            pendingSave = false;
                            midlet.counterCanvas.saveScore( midlet.counterCanvas.score );
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Draws a width by height window of src, whose top-left is (sx,sy), at (dx,dy) by clipping to
     * the window and offsetting the whole image. Callers here pass anchor 0, which MIDP treats as
     * TOP | LEFT, so the offset arithmetic holds. The width and height parameters hide the fields
     * of the same names, and the clip is set to the full canvas afterwards, so any earlier clip is
     * not kept.
     */
    public void drawImageRegion(
			Graphics g,  // Draw on this graphics context
			int dx,      // Location to draw the region
			int dy,
			Image src,   // Here is the source image
			int sx,      // Source region starts here
			int sy,
			int width,   // And contains this many pixels
			int height,
			int anchor)  // Using this placement relative to (dx, dy)
	 {
		  // Set the clip so only the portion we care about is drawn
		  g.setClip(dx, dy, width, height);

		  // Draw the image, offset so that (sx, sy) appears
		  // at (0,0).
		  g.drawImage(src, dx-sx, dy-sy, anchor);

		  // Reset the clip back to the whole screen
		  g.setClip(0,0,getWidth(),getHeight());
	 }
    
    public void drawMenuIcon( Graphics g, int x, int y )
	 {
		  // Draws the top 94 by 113 region of menuIcon with its top-left at (x,y).
		  drawImageRegion(g, x, y, menuIcon, 0, 0, 94, 113, 0);
	 }
    public void drawCursor( Graphics g, int x, int y)
     {
          // Cursor sprite: the 15 by 11 region of menuIcon starting at y 113, just below the menu
          // art.
          drawImageRegion(g, x, y, menuIcon, 0, 113, 15, 11, 0);
     }
        
}
