/*
 * Runs a one-screen side-scrolling game on a Nokia full-screen canvas and keeps all game state in
 * public fields, which paint both advances and draws on every frame. Sprites, digits and HUD
 * pieces are cut from one sheet through drawRegion, which clips to a rectangle and offsets the
 * whole image. keyPressed fires bursts that lift the player, toggles pause and drives the
 * two-entry game-over menu, while reset puts the moving parts back before a new run. The canvas
 * shares state with midlet.gameCanvas. That object's sound and vibration settings gate effects,
 * and its scores store holds three ranked entries that isHighScore and saveScore read and rewrite.
 * Its menu flags are set before it is shown through DisplayNavigator.
 */
package unnamed;

import navigation.DisplayNavigator;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends Nokia's FullCanvas so the game can use the whole display and receive raw key codes such
 * as -6 and -7 in keyPressed.
 */
public class PenguinCanvas extends FullCanvas {
    public Display display = null;
    public PenguinMidlet midlet = null;

    public boolean gameRunning = false;

    public Image offscreen = null;
    public Image sprites;
    public Image background;
    public Image pauseIcon;

    // Position of the "+40" popup
    public int dartPopupX = 0;
    public int dartPopupY = 0;
    // Position of the "+20" popup for the second ball
    public int secondBallPopupX = 0;
    public int secondBallPopupY = 0;

    // Position of the "+20" popup for the first ball
    public int ballPopupX = 0;
    public int ballPopupY = 0;
    /**
     * Values above 128 count as off-screen. paint respawns the dart only once dartX passes 128,
     * and 130 is the parked value used at start and by reset.
     */
    public int dartX = 130;
    public int dartY = 130;
    public int flyerX = 0;
    public int flyerY = 0;
    /**
     * Row that the first ball travels on. It is 90 while the ball can appear, and 130 after a
     * pickup so the ball is drawn off the bottom until the next obstacle pass resets it.
     */
    public int ballY = 90;
    public int playerX = 0;
    public int playerY = 0;
    /**
     * Steps from -128 up to 0 by 2 each frame, then wraps back to -128.
     */
    public int groundX = -128;
    /**
     * x of the ball that a landed dart turns into. Once a dart reaches the ground, paint copies
     * dartX into it every frame until landed is set, and 130 parks it out of reach.
     */
    public int secondBallX = -20;
    /**
     * y of up to seven bursts. KEY_NUM5 writes 93 into a slot, and paint lowers it by 20 per frame
     * while it is above -50. A fresh burst is therefore drawn at 73, 53, 33, 13, -7, -27, -47 and
     * -67, and then stops.
     */
    public int[] bursts = new int[7];
    /**
     * Scratch value holding the digit the score code is drawing; it carries nothing between
     * frames.
     */
    public int digit = 0;
    /**
     * Loop counter kept as a field and reused by the burst loops in paint and by reset.
     */
    public int loopIndex;
    /**
     * Ring index into bursts. keyPressed advances it before writing, so after construction the
     * first burst goes to slot 1 and the seventh press reuses slot 0.
     */
    public int burstSlot = 0;

    /**
     * Set by gameOver(). While it is true, paint skips the play block and draws the game-over
     * menu, and keyPressed switches to menu handling.
     */
    public boolean gameOver = false;
    public boolean paused = false;
    public boolean muted = false;
    /**
     * Toggled by the star key in keyPressed and cleared by reset.
     */
    public boolean gamePaused = false;
    /**
     * Set when the dart is caught or the second ball is picked up. While it is false, a dart that
     * reached the ground keeps driving secondBallX. A new dart spawn clears it.
     */
    public boolean landed = false;

    /**
     * Single source for the obstacle type, ball trigger, dart spawn and flyer height rolls.
     */
    public Random random = new Random();
    public int screenWidth;
    public int screenHeight;
    public int frameTick = 0;
    /**
     * Rises by one per frame up to 680, where the game ends. Ball pickups take away 25 and dart
     * catches take away 50, never going below 0. The HUD bar loses one pixel per 20 heat.
     */
    public int heat = 0;
    /**
     * Gains 20 per ball pickup and 40 per dart catch; reset sets it back to 0.
     */
    public int score = 0;
    /**
     * x of the small sprite scrolled along the bottom row; it wraps from 128 back to -30.
     */
    public int bottomSpriteX = -30;
    /**
     * Left edge of the current obstacle, moving 2 px per frame. It stays even, since it starts at
     * 0 or -100 and changes only by 2. That is why the exact-equality triggers at 6, 20, 28, -2
     * and -40 are all reached.
     */
    public int obstacleX = 0;
    public boolean started = true;
    /**
     * Alternates each time an airborne or hit frame is drawn, choosing between two player sprites.
     */
    public boolean playerFrame = false;
    public boolean baseFrame = false;
    public boolean dead = false;
    /**
     * Counts 0 to 100 and wraps. Taken modulo 3, it picks one of three walking frames while the
     * player is on the ground.
     */
    public int playerAnim = 0;
    /**
     * Runs from 0 to 1280 in steps of 2, giving a sky offset of cloudScroll / 10, that is 0 to 128
     * px. At 1280 the copy drawn 128 px to the left sits exactly where the main set starts at 0,
     * so the wrap shows no jump.
     */
    public int cloudScroll = 0;
    /**
     * Three-way frame cycle for the flyer. Exactly one of the three flags is true after each draw,
     * and the next frame is picked from them.
     */
    public boolean flyerFrame1 = true;
    public boolean flyerFrame2 = false;
    public boolean flyerFrame3 = false;
    /**
     * A value of 1, 2 or 3 picks the obstacle sprite and its hit boxes. The initial 0 draws
     * nothing and tests no collision until the first respawn.
     */
    public int obstacleType = 0;
    /**
     * Counts 0 to 4. The bottom animation switches frames at 2 and at 4, so the first frame shows
     * on three frames out of five and the second on two.
     */
    public int baseAnim = 0;
    /**
     * Set when Save is chosen but isHighScore rejects the score. The message it shows stays up
     * until the -7 key clears it.
     */
    public boolean scoreTooLow = false;
    public boolean confirmQuit = false;
    /**
     * Frame counter for the alternate ground row drawn in paint.
     */
    public int stepCounter = 0;
    /**
     * Counts 0 to 1000, and modulo 8 it steps the two pixels around the HUD icon. Since 1000 and 0
     * are both multiples of 8, the first position is shown twice at the wrap.
     */
    public int idleCounter = 0;
    /**
     * x of the first ball. A value of 128 or more means it is parked, and paint launches it from
     * -11 at the obstacle trigger point.
     */
    public int ballX = 130;
    /**
     * Frame count for the ball bob, advanced only while the first ball travels. The second ball
     * borrows it for its own bob.
     */
    public int ballFrame = 0;
    /**
     * Either 0 or 1, rolled once per obstacle pass. It chooses whether the ball launches when
     * obstacleX reaches 6 or when it reaches 20.
     */
    public int ballTrigger = 0;
    /**
     * On the game-over screen, 0 selects Save and 1 selects Back to menu.
     */
    public int menuSelection = 0;
    public int confirmCounter = 0;
    /**
     * Set while a flyer or the current obstacle is close to the player. While it is set, the walk
     * animation in the player section is skipped and the warning checks draw the hit sprites
     * instead.
     */
    public boolean hit = false;

    /**
     * Loads the three images, and creates an offscreen image only when the device does not double
     * buffer. A failed load is printed and construction continues, leaving any image field not yet
     * assigned null. Game fields keep their declared values until reset is called.
     */
    public PenguinCanvas(Display display, PenguinMidlet midlet) {
        this.display = display;
        this.midlet = midlet;

        // Captured once here; paint itself works with fixed coordinates rather than these values.
        screenWidth = getWidth();
        screenHeight = getHeight();

        try {
            background = Image.createImage("/icons2/bg.png");
            pauseIcon = Image.createImage("/icons/pause.png");
            sprites = Image.createImage("/icons2/all3.png");
        } catch (Exception e) {
            System.out.println(" Error loading images " + e);
        }

        if (!isDoubleBuffered()) {
            offscreen = Image.createImage(screenWidth, screenHeight);
        }
    }

    /**
     * Draws the part of image that starts at (src_x, src_y), sized width by height, at (dest_x,
     * dest_y), using only clipping and drawImage. The clip is set to the destination rectangle and
     * the whole image is drawn shifted by the source offset, so only the wanted part shows. For
     * example, source (114, 21) at destination (8, 28) draws the image at (-106, 7) inside a 42 by
     * 36 clip. Every caller passes anchor 0, which MIDP treats as top-left.
     */
    public void drawRegion(Graphics g, int dest_x, int dest_y, Image image,
            int src_x, int src_y, int width, int height, int anchor) {
        g.setClip(dest_x, dest_y, width, height);
        g.drawImage(image, dest_x - src_x, dest_y - src_y, anchor);
        // Restores the full-canvas clip so that later fills and strings are not cut to the last
        // sprite rectangle.
        g.setClip(0, 0, getWidth(), getHeight());
    }

    /**
     * Each call advances the whole game by one frame before drawing it, so every counter and
     * position below moves once per repaint and the game speed follows the repaint rate. Nothing
     * advances while gameOver or gamePaused is set.
     */
    public void paint(Graphics g) {
        // Set on every call because the game-over text drawn below relies on this small bold font.
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

        if (!gameOver && !gamePaused) {
            // --- Background strip (bg.png) ---
            for (int bg = 0; bg < 43; bg++) {
                drawRegion(g, bg * 3, 0, background, 0, 0, 3, 98, 0);
            }

            // --- Scrolling sky sprites ---
            if (cloudScroll < 1280) {
                cloudScroll += 2;
            } else {
                cloudScroll = 0;
            }

            // Four sky sprites and five 3 px dots shift right by the scroll offset. The same nine
            // are drawn again 128 px further left, so the sky stays filled as the main set slides
            // off the right edge.
            drawRegion(g, 8 + (cloudScroll / 10), 28, sprites, 114, 21, 42, 36, 0);
            drawRegion(g, 80 + (cloudScroll / 10), 18, sprites, 114, 55, 49, 16, 0);
            drawRegion(g, 70 + (cloudScroll / 10), 48, sprites, 114, 37, 13, 19, 0);
            drawRegion(g, 100 + (cloudScroll / 10), 48, sprites, 135, 21, 19, 20, 0);

            drawRegion(g, 8 + (cloudScroll / 10), 28, sprites, 131, 8, 3, 3, 0);
            drawRegion(g, 68 + (cloudScroll / 10), 28, sprites, 131, 8, 3, 3, 0);
            drawRegion(g, 118 + (cloudScroll / 10), 28, sprites, 131, 8, 3, 3, 0);
            drawRegion(g, 8 + (cloudScroll / 10), 78, sprites, 131, 8, 3, 3, 0);
            drawRegion(g, 88 + (cloudScroll / 10), 58, sprites, 131, 8, 3, 3, 0);

            drawRegion(g, 8 + (cloudScroll / 10) - 128, 28, sprites, 114, 21, 42, 36, 0);
            drawRegion(g, 80 + (cloudScroll / 10) - 128, 18, sprites, 114, 55, 49, 16, 0);
            drawRegion(g, 70 + (cloudScroll / 10) - 128, 48, sprites, 114, 37, 13, 19, 0);
            drawRegion(g, 100 + (cloudScroll / 10) - 128, 48, sprites, 135, 21, 19, 20, 0);

            drawRegion(g, 8 + (cloudScroll / 10) - 128, 28, sprites, 131, 8, 3, 3, 0);
            drawRegion(g, 68 + (cloudScroll / 10) - 128, 28, sprites, 131, 8, 3, 3, 0);
            drawRegion(g, 118 + (cloudScroll / 10) - 128, 28, sprites, 131, 8, 3, 3, 0);
            drawRegion(g, 8 + (cloudScroll / 10) - 128, 78, sprites, 131, 8, 3, 3, 0);
            drawRegion(g, 88 + (cloudScroll / 10) - 128, 58, sprites, 131, 8, 3, 3, 0);

            // Briefly flashing dots at fixed spots
            switch (cloudScroll % 90) {
                case 0:
                case 2:
                    drawRegion(g, 10, 48, sprites, 131, 8, 3, 3, 0);
                    break;
                case 4:
                case 6:
                    drawRegion(g, 30, 18, sprites, 131, 8, 3, 3, 0);
                    break;
                case 10:
                case 12:
                    drawRegion(g, 60, 58, sprites, 131, 8, 3, 3, 0);
                    break;
                case 14:
                case 16:
                    drawRegion(g, 33, 15, sprites, 131, 8, 3, 3, 0);
                    break;
                case 20:
                case 22:
                    drawRegion(g, 90, 38, sprites, 131, 8, 3, 3, 0);
                    break;
                case 30:
                case 32:
                    drawRegion(g, 100, 28, sprites, 131, 8, 3, 3, 0);
                    break;
                case 34:
                case 36:
                    drawRegion(g, 77, 32, sprites, 131, 8, 3, 3, 0);
                    break;
                case 40:
                case 42:
                    drawRegion(g, 50, 18, sprites, 131, 8, 3, 3, 0);
                    break;
                case 44:
                case 46:
                    drawRegion(g, 15, 21, sprites, 131, 8, 3, 3, 0);
                    break;
                case 50:
                case 52:
                    drawRegion(g, 95, 18, sprites, 131, 8, 3, 3, 0);
                    break;
                case 54:
                case 56:
                    drawRegion(g, 13, 52, sprites, 131, 8, 3, 3, 0);
                    break;
                case 58:
                case 60:
                    drawRegion(g, 68, 5, sprites, 131, 8, 3, 3, 0);
                    break;
                case 68:
                case 70:
                    drawRegion(g, 98, 5, sprites, 131, 8, 3, 3, 0);
                    break;
                case 72:
                case 74:
                    drawRegion(g, 65, 38, sprites, 131, 8, 3, 3, 0);
                    break;
                case 78:
                case 80:
                    drawRegion(g, 108, 45, sprites, 131, 8, 3, 3, 0);
                    break;
                case 82:
                case 84:
                    drawRegion(g, 55, 8, sprites, 131, 8, 3, 3, 0);
                    break;
                case 86:
                case 88:
                    drawRegion(g, 88, 15, sprites, 131, 8, 3, 3, 0);
                    break;
            }

            // --- Landscape + animated ground ---
            if (groundX < 0) {
                groundX += 2;
            } else {
                groundX = -128;
            }

            // Each of the two rows is drawn as two 128 px tiles side by side, so the strip from 0
            // to 128 stays covered while groundX runs from -128 to 0.
            drawRegion(g, groundX, 80, sprites, 0, 217, 128, 18, 0);
            drawRegion(g, groundX + 128, 80, sprites, 0, 217, 128, 18, 0);

            drawRegion(g, groundX, 98, sprites, 0, 152, 128, 30, 0);
            drawRegion(g, groundX + 128, 98, sprites, 0, 152, 128, 30, 0);

            // Values 0 to 4 only count up. At 5 the alternate row is drawn over the left tile and
            // the counter restarts, so that row appears on one frame in six.
            if (stepCounter < 5) {
                stepCounter++;
            } else if (stepCounter == 5) {
                drawRegion(g, groundX, 98, sprites, 0, 182, 128, 30, 0);
                stepCounter = 0;
            }

            // --- HUD base ---
            drawRegion(g, 3, 3, sprites, 26, 44, 52, 16, 0);

            // --- Two pixels circling inside the HUD icon ---
            if (idleCounter < 1000) {
                idleCounter++;
            } else {
                idleCounter = 0;
            }

            switch (idleCounter % 8) {
                case 0:
                    drawRegion(g, 8, 9, sprites, 22, 51, 1, 1, 0);
                    drawRegion(g, 8, 10, sprites, 22, 51, 1, 1, 0);
                    break;
                case 1:
                    drawRegion(g, 9, 10, sprites, 22, 51, 1, 1, 0);
                    drawRegion(g, 10, 9, sprites, 22, 51, 1, 1, 0);
                    break;
                case 2:
                    drawRegion(g, 9, 11, sprites, 22, 51, 1, 1, 0);
                    drawRegion(g, 10, 11, sprites, 22, 51, 1, 1, 0);
                    break;
                case 3:
                    drawRegion(g, 9, 12, sprites, 22, 51, 1, 1, 0);
                    drawRegion(g, 10, 13, sprites, 22, 51, 1, 1, 0);
                    break;
                case 4:
                    drawRegion(g, 8, 12, sprites, 22, 51, 1, 1, 0);
                    drawRegion(g, 8, 13, sprites, 22, 51, 1, 1, 0);
                    break;
                case 5:
                    drawRegion(g, 7, 12, sprites, 22, 51, 1, 1, 0);
                    drawRegion(g, 6, 13, sprites, 22, 51, 1, 1, 0);
                    break;
                case 6:
                    drawRegion(g, 7, 11, sprites, 22, 51, 1, 1, 0);
                    drawRegion(g, 6, 11, sprites, 22, 51, 1, 1, 0);
                    break;
                case 7:
                    drawRegion(g, 7, 10, sprites, 22, 51, 1, 1, 0);
                    drawRegion(g, 6, 9, sprites, 22, 51, 1, 1, 0);
                    break;
            }

            // --- Heat bar, shrinks as heat grows ---
            if (heat < 680) {
                heat++;
            }

            // Bar width is 34 - heat / 20, giving 34 px at 0, 17 px at 340, 9 px at 500 and 0 px
            // at 680. The three branches differ only in colour: yellow below 340, orange up to 499
            // and red from 500.
            if (heat < 340) {
                g.setColor(255, 255, 0); // yellow
                g.fillRect(19, 10, 34 - (heat / 20), 3);
            } else if (heat >= 340 && heat < 500) {
                g.setColor(251, 175, 92); // orange
                g.fillRect(19, 10, 34 - (heat / 20), 3);
            } else {
                g.setColor(255, 0, 0); // red
                g.fillRect(19, 10, 34 - (heat / 20), 3);
            }

            // --- Score ---
            g.setColor(255, 0, 0);
            // Digits are right-aligned, with the last one at x 118 and each higher place 8 px
            // further left. For 347 this draws 3 at 102, 4 at 110 and 7 at 118. The final branch
            // covers 10000 and up with five places, starting at x 86.
            if (score < 10) {
                digit = score % 10;
                drawDigit(g, digit, 118, 6);
            } else if (score >= 10 && score < 100) {
                digit = score / 10;
                drawDigit(g, digit, 110, 6);
                digit = score % 10;
                drawDigit(g, digit, 118, 6);
            } else if (score >= 100 && score < 1000) {
                digit = score / 100;
                drawDigit(g, digit, 102, 6);
                digit = score / 10 % 10;
                drawDigit(g, digit, 110, 6);
                digit = score % 10;
                drawDigit(g, digit, 118, 6);
            } else if (score >= 1000 && score < 10000) {
                digit = score / 1000;
                drawDigit(g, digit, 94, 6);
                digit = score / 100 % 10;
                drawDigit(g, digit, 102, 6);
                digit = score / 10 % 10;
                drawDigit(g, digit, 110, 6);
                digit = score % 10;
                drawDigit(g, digit, 118, 6);
            } else {
                digit = score / 10000;
                drawDigit(g, digit, 86, 6);
                digit = score / 1000 % 10;
                drawDigit(g, digit, 94, 6);
                digit = score / 100 % 10;
                drawDigit(g, digit, 102, 6);
                digit = score / 10 % 10;
                drawDigit(g, digit, 110, 6);
                digit = score % 10;
                drawDigit(g, digit, 118, 6);
            }

            // --- Obstacle moving across the screen ---
            if (obstacleX > 128) {
                // Chosen once per obstacle pass, so the ball launch point stays fixed for that
                // pass. Resetting ballY to 90 brings the ball row back on screen after a
                // pickup moved it to 130.
                ballTrigger = Math.abs(random.nextInt()) % 2;
                ballY = 90;
                ballFrame = 0;
                // Randomize type of obstacle
                switch (Math.abs(random.nextInt()) % 3) {
                    case 0:
                        obstacleType = 1;
                        break;
                    case 1:
                        obstacleType = 2;
                        break;
                    case 2:
                        obstacleType = 3;
                        break;
                }
                obstacleX = -100;
            }

            // Moved before drawing, so a respawned obstacle is first drawn at -98.
            obstacleX += 2;
            // Each type uses its own size on the sheet. The y positions 80, 70 and 60, added to
            // heights 28, 38 and 48, put all three bottoms at y 108.
            switch (obstacleType) {
                case 1:
                    drawRegion(g, obstacleX, 80, sprites, 8, 62, 34, 28, 0);
                    break;
                case 2:
                    drawRegion(g, obstacleX, 70, sprites, 99, 107, 61, 38, 0);
                    break;
                case 3:
                    drawRegion(g, obstacleX, 60, sprites, 8, 91, 87, 48, 0);
                    break;
            }

            // --- Two-frame animation at the bottom ---
            if (baseAnim < 4) {
                baseAnim++;
            } else {
                baseAnim = 0;
            }

            if (!baseFrame) {
                drawRegion(g, 82, 106, sprites, 71, 20, 42, 22, 0);
                if (baseAnim == 2) {
                    baseFrame = true;
                }
            } else if (baseFrame) {
                drawRegion(g, 82, 106, sprites, 28, 20, 42, 22, 0);
                if (baseAnim == 4) {
                    baseFrame = false;
                }
            }

            // --- Ball launched when the obstacle reaches a trigger position ---
            if (obstacleX == 6 && ballX > 127 && ballTrigger == 0) {
                ballX = -11;
            }
            if (obstacleX == 20 && ballX > 127 && ballTrigger == 1) {
                ballX = -11;
            }

            // A travelling ball moves 2 px per frame from -11 until it reaches 129 and parks. Its
            // y bobs 0, 1, 2 and 1 px over eight frames, holding each offset for two frames.
            if (ballX < 128) {
                if (ballFrame < 10000) {
                    ballFrame++;
                } else {
                    ballFrame = 0;
                }
                ballX += 2;

                switch (ballFrame % 8) {
                    case 0:
                    case 1:
                        drawRegion(g, ballX, ballY, sprites, 137, 168, 11, 11, 0);
                        break;
                    case 2:
                    case 3:
                        drawRegion(g, ballX, ballY + 1, sprites, 137, 168, 11, 11, 0);
                        break;
                    case 4:
                    case 5:
                        drawRegion(g, ballX, ballY + 2, sprites, 137, 168, 11, 11, 0);
                        break;
                    case 6:
                    case 7:
                        drawRegion(g, ballX, ballY + 1, sprites, 137, 168, 11, 11, 0);
                        break;
                }
            } else {
                // While the ball is parked, this holds bottomSpriteX at 0 every frame, and the
                // later += 2 draws it at x 2. The bottom sprite therefore only scrolls while a
                // ball travels.
                bottomSpriteX = 0;
            }

            // --- Ball pickup ---
            if (playerY > 70 && ballX > 72
                    && ballX < 103 && ballPopupY == 130) {
                // The popup starts at the ball's x, and moving the ball to (130, 130) parks it so
                // it cannot be picked up twice.
                ballPopupX = ballX;
                ballPopupY = 88;
                ballY = 130;
                ballX = 130;
                score += 20;

                if (midlet.gameCanvas.soundSetting2 == 0) {
                    playSound(1);
                }

                // Heat is floored at 0 rather than going negative.
                if (heat > 25) {
                    heat -= 25;
                } else {
                    heat = 0;
                }
            }

            // "+20" popup rising
            if (ballPopupY > -10 && ballPopupY < 129) {
                ballPopupY -= 4;
                drawDigit(g, 10, ballPopupX, ballPopupY);
                drawDigit(g, 2, ballPopupX + 8, ballPopupY);
                drawDigit(g, 0, ballPopupX + 16, ballPopupY);
            } else {
                ballPopupY = 130;
            }

            // --- Dart logic ---
            if (dartX > 128 && random.nextInt() % 3 == 1
                    && Math.abs(obstacleX - dartX) > 30) {
                dartX = Math.abs(random.nextInt()) % 6;
                dartX = dartX * 12;
                dartY = 0;
                landed = false;
            } else {
                // Otherwise the dart keeps moving 2 px right, even while parked off-screen, so
                // dartX grows until a spawn roll succeeds.
                dartX += 2;
                // The dart falls 2 while moving right 2, so from dartY 0 it reaches 76 after 38
                // frames, 76 px right of its spawn x.
                if (dartY < 76) {
                    dartY += 2;
                } else if (!landed) {
                    // Dart reached the ground and turns into a ball
                    dartY = 130;
                    // dartY 130 hides the dart and keeps it out of the catch test, which would
                    // need playerY within 10 of 136. While landed stays false this branch runs
                    // every frame, so the ball keeps following dartX.
                    secondBallX = dartX;
                    // secondBallX was just set from dartX, so it is below 130 only while the dart
                    // is on screen. The ball then sits 2 px right of the dart's x, plus 2 more
                    // when drawn.
                    if (secondBallX < 130) {
                        secondBallX += 2;
                    }
                    switch (ballFrame % 8) {
                        case 0:
                        case 1:
                            drawRegion(g, secondBallX + 2, 90, sprites, 137, 168, 11, 11, 0);
                            break;
                        case 2:
                        case 3:
                            drawRegion(g, secondBallX + 2, 91, sprites, 137, 168, 11, 11, 0);
                            break;
                        case 4:
                        case 5:
                            drawRegion(g, secondBallX + 2, 92, sprites, 137, 168, 11, 11, 0);
                            break;
                        case 6:
                        case 7:
                            drawRegion(g, secondBallX + 2, 91, sprites, 137, 168, 11, 11, 0);
                            break;
                    }
                }
            }

            // Obstacle removes the dart
            if (obstacleType == 1) {
                if (Math.abs(dartX - obstacleX - 6) < 20) {
                    dartX = 140;
                }
            } else if (obstacleType == 2) {
                if (Math.abs(dartX - obstacleX - 19) < 33) {
                    dartX = 140;
                }
            } else if (obstacleType == 3 && Math.abs(dartX - obstacleX - 39) < 53) {
                dartX = 140;
            }

            // --- Dart catch ---
            if (Math.abs(playerY - dartY - 6) < 10
                    && dartX > 64 && dartX < 100) {
                // The popup starts where the dart was caught, and dartY 130 hides the dart.
                // Setting landed stops a later landing from spawning the second ball for this
                // dart.
                dartPopupX = dartX;
                dartPopupY = dartY;
                dartY = 130;
                score += 40;

                if (midlet.gameCanvas.soundSetting2 == 0) {
                    playSound(1);
                }

                if (heat > 50) {
                    heat -= 50;
                } else {
                    heat = 0;
                }

                landed = true;
            } else {
                // Drawn on every frame the dart is not caught, including while it is parked off
                // the bottom at y 130.
                drawRegion(g, dartX, dartY, sprites, 130, 153, 23, 26, 0);
            }

            // "+40" popup rising
            if (dartPopupY > -10 && dartPopupY < 129) {
                dartPopupY -= 4;
                drawDigit(g, 10, dartPopupX, dartPopupY);
                drawDigit(g, 4, dartPopupX + 8, dartPopupY);
                drawDigit(g, 0, dartPopupX + 16, dartPopupY);
            } else {
                dartPopupY = 130;
            }

            // --- Second ball pickup ---
            if (playerY > 70 && secondBallX > 72
                    && secondBallX < 103) {
                secondBallPopupX = secondBallX;
                secondBallPopupY = 90;
                secondBallX = 130;
                score += 20;

                if (midlet.gameCanvas.soundSetting2 == 0) {
                    playSound(1);
                }

                if (heat > 25) {
                    heat -= 25;
                } else {
                    heat = 0;
                }

                landed = true;
            } else {
                // Drawn at secondBallX + 2, so a parked ball at 130 is placed at 132, off the
                // right side.
                switch (ballFrame % 8) {
                    case 0:
                    case 1:
                        drawRegion(g, secondBallX + 2, 90, sprites, 137, 168, 11, 11, 0);
                        break;
                    case 2:
                    case 3:
                        drawRegion(g, secondBallX + 2, 91, sprites, 137, 168, 11, 11, 0);
                        break;
                    case 4:
                    case 5:
                        drawRegion(g, secondBallX + 2, 92, sprites, 137, 168, 11, 11, 0);
                        break;
                    case 6:
                    case 7:
                        drawRegion(g, secondBallX + 2, 91, sprites, 137, 168, 11, 11, 0);
                        break;
                }
            }

            // Without an else, the y simply stays below -10 after the rise. That keeps this test
            // false until the next pickup sets it to 90.
            if (secondBallPopupY > -10 && secondBallPopupY < 129) {
                secondBallPopupY -= 4;
                drawDigit(g, 10, secondBallPopupX, secondBallPopupY);
                drawDigit(g, 2, secondBallPopupX + 8, secondBallPopupY);
                drawDigit(g, 0, secondBallPopupX + 16, secondBallPopupY);
            }

            // --- Flyer crossing at a random height ---
            if (flyerX > 128 && Math.abs(random.nextInt()) % 30 == 3) {
                flyerY = Math.abs(random.nextInt()) % 6 + 1;
                flyerY = flyerY * 14;
                flyerX = 0;
            } else {
                flyerX += 3;
            }

            // The frame advances once per paint regardless of position, so the flyer completes its
            // three-frame cycle every three repaints.
            if (flyerFrame1) {
                drawRegion(g, flyerX, flyerY, sprites, 100, 70, 28, 15, 0);
                flyerFrame2 = true;
                flyerFrame1 = false;
            } else if (flyerFrame2) {
                drawRegion(g, flyerX, flyerY, sprites, 72, 70, 28, 15, 0);
                flyerFrame3 = true;
                flyerFrame1 = false;
                flyerFrame2 = false;
            } else {
                drawRegion(g, flyerX, flyerY, sprites, 44, 70, 28, 15, 0);
                flyerFrame1 = true;
                flyerFrame3 = false;
                flyerFrame2 = false;
            }

            // --- Player ---
            if (playerY > 80) {
                if (playerAnim < 100) {
                    playerAnim++;
                } else {
                    playerAnim = 0;
                }

                if (!hit) {
                    switch (playerAnim % 3) {
                        case 0:
                            drawRegion(g, 80, playerY, sprites, 130, 181, 30, 19, 0);
                            break;
                        case 1:
                            drawRegion(g, 82, playerY, sprites, 102, 0, 28, 20, 0);
                            break;
                        case 2:
                            drawRegion(g, 80, playerY, sprites, 130, 200, 30, 18, 0);
                            break;
                    }
                }
            } else if (!playerFrame) {
                drawRegion(g, 83, playerY, sprites, 5, 0, 24, 18, 0);
                playerFrame = true;
            } else if (playerFrame) {
                drawRegion(g, 83, playerY, sprites, 29, 0, 24, 18, 0);
                playerFrame = false;
            }

            // --- Flyer approaching the player ---
            if ((playerX - flyerX - 28) < 25
                    && Math.abs(flyerY - playerY) < 10
                    && (playerX - flyerX - 28) > 0) {
                hit = true;

                // The two hit sprites alternate through playerFrame, the same flag the airborne
                // animation uses.
                if (playerY > 80) {
                    if (!playerFrame) {
                        drawRegion(g, 82, playerY, sprites, 102, 0, 28, 20, 0);
                        playerFrame = true;
                    } else if (playerFrame) {
                        drawRegion(g, 80, playerY, sprites, 130, 218, 30, 19, 0);
                        playerFrame = false;
                    }
                } else if (!playerFrame) {
                    drawRegion(g, 83, playerY, sprites, 29, 0, 24, 18, 0);
                    playerFrame = true;
                } else if (playerFrame) {
                    drawRegion(g, 83, playerY, sprites, 53, 0, 24, 18, 0);
                    playerFrame = false;
                }
            } else {
                hit = false;
            }

            // ===== Obstacle 1 approaching =====
            if (obstacleType == 1) {
                // obstacleX == 28 is the only value that meets this. The warning buzz therefore
                // fires once per pass, and only when the player is on the ground and the vibration
                // setting is 0.
                if (52 - obstacleX == 24 && playerY > 80
                        && midlet.gameCanvas.vibrateSetting2 == 0) {
                    try {
                        DeviceControl.startVibra(1, 200L);
                    } catch (Exception e) {
                    }
                }

                // The warning zone covers obstacleX 28 to 64 with the player on the ground.
                // Setting hit here replaces what the flyer check just wrote, so for types 1 to 3
                // this block decides hit.
                if (52 - obstacleX < 25 && playerY > 80 && 52 - obstacleX > -14) {
                    hit = true;

                    if (playerY > 80) {
                        if (!playerFrame) {
                            drawRegion(g, 82, playerY, sprites, 102, 0, 28, 20, 0);
                            playerFrame = true;
                        } else if (playerFrame) {
                            drawRegion(g, 80, playerY, sprites, 130, 218, 30, 19, 0);
                            playerFrame = false;
                        }
                    } else if (!playerFrame) {
                        drawRegion(g, 83, playerY, sprites, 29, 0, 24, 18, 0);
                        playerFrame = true;
                    } else if (playerFrame) {
                        drawRegion(g, 83, playerY, sprites, 53, 0, 24, 18, 0);
                        playerFrame = false;
                    }
                } else {
                    hit = false;
                }
                // ===== Obstacle 2 approaching =====
            } else if (obstacleType == 2) {
                // The buzz fires at obstacleX -2. The warning zone spans obstacleX -2 to 40 for
                // any playerY above 65, which takes in a player just above the ground as well.
                if (21 - obstacleX == 23 && playerY > 65
                        && midlet.gameCanvas.vibrateSetting2 == 0) {
                    try {
                        DeviceControl.startVibra(1, 200L);
                    } catch (Exception e) {
                    }
                }

                if (21 - obstacleX < 25 && playerY > 65 && 21 - obstacleX > -21) {
                    hit = true;

                    if (playerY > 80) {
                        if (!playerFrame) {
                            drawRegion(g, 82, playerY, sprites, 102, 0, 28, 20, 0);
                            playerFrame = true;
                        } else if (playerFrame) {
                            drawRegion(g, 80, playerY, sprites, 130, 218, 30, 19, 0);
                            playerFrame = false;
                        }
                    } else if (!playerFrame) {
                        drawRegion(g, 83, playerY, sprites, 29, 0, 24, 18, 0);
                        playerFrame = true;
                    } else if (playerFrame) {
                        drawRegion(g, 83, playerY, sprites, 53, 0, 24, 18, 0);
                        playerFrame = false;
                    }
                } else {
                    hit = false;
                }
                // ===== Obstacle 3 approaching =====
            } else if (obstacleType == 3) {
                // The buzz fires at obstacleX -40. The zone runs from obstacleX -40 to 36 for any
                // playerY above 49, the highest reach of the three types.
                if (-17 - obstacleX == 23 && playerY > 49
                        && midlet.gameCanvas.vibrateSetting2 == 0) {
                    try {
                        DeviceControl.startVibra(1, 200L);
                    } catch (Exception e) {
                    }
                }

                if (-17 - obstacleX < 25 && playerY > 49 && -12 - obstacleX > -50) {
                    hit = true;

                    if (playerY > 80) {
                        if (!playerFrame) {
                            drawRegion(g, 82, playerY, sprites, 102, 0, 28, 20, 0);
                            playerFrame = true;
                        } else if (playerFrame) {
                            drawRegion(g, 80, playerY, sprites, 130, 218, 30, 19, 0);
                            playerFrame = false;
                        }
                    } else if (!playerFrame) {
                        drawRegion(g, 83, playerY, sprites, 29, 0, 24, 18, 0);
                        playerFrame = true;
                    } else if (playerFrame) {
                        drawRegion(g, 83, playerY, sprites, 53, 0, 24, 18, 0);
                        playerFrame = false;
                    }
                } else {
                    hit = false;
                }
            }

            // ===== Bursts fired with key 5 =====
            for (loopIndex = 0; loopIndex < 7; loopIndex++) {
                if (loopIndex % 2 == 0) {
                    if (bursts[loopIndex] > -50) {
                        bursts[loopIndex] -= 20;
                        drawRegion(g, 94, bursts[loopIndex] + 23, sprites, 14, 34, 6, 16, 0);
                    }
                } else if (loopIndex % 2 == 1 && bursts[loopIndex] > -50) {
                    bursts[loopIndex] -= 20;
                    drawRegion(g, 94, bursts[loopIndex] + 27, sprites, 14, 41, 6, 9, 0);
                }
            }

            // ===== Burst reaching the player lifts it =====
            for (loopIndex = 0; loopIndex < 7; loopIndex++) {
                if (bursts[loopIndex] - playerY < 25
                        && bursts[loopIndex] - playerY > -15) {
                    drawRegion(g, 86, playerY + 15, sprites, 7, 20, 21, 13, 0);
                    bursts[loopIndex] = -30;

                    // No lift happens once playerY is 3 or less; from 4 it can still reach -11.
                    if (playerY > 3) {
                        playerY -= 15;
                    }
                }
            }

            // ===== Bottom sprite scrolling =====
            if (bottomSpriteX < 128) {
                bottomSpriteX += 2;
            } else {
                bottomSpriteX = -30;
            }

            drawRegion(g, bottomSpriteX, 117, sprites, 80, 46, 30, 11, 0);

            // ===== Gravity =====
            if (playerY <= 80) {
                playerY += 5;
            }

            // ===== Game over conditions =====
            if (Math.abs(flyerX + 14 - playerX - 9) < 20
                    && Math.abs(flyerY - playerY) < 10 || heat == 680) {
                gameOver();
            }

            // Collision boxes per obstacle type, checked after the warnings and buzzing at level 2
            // instead of 1. For type 1 the game ends with obstacleX 54 to 100 and playerY 71 to
            // 99. Type 2 needs obstacleX 41 to 85 with playerY above 61.
            if (obstacleType == 1) {
                if (Math.abs(obstacleX - 77) < 24 && Math.abs(playerY - 85) < 15) {
                    if (midlet.gameCanvas.vibrateSetting2 == 0) {
                        try {
                            DeviceControl.startVibra(2, 200L);
                        } catch (Exception e) {
                        }
                    }
                    gameOver();
                }
            } else if (obstacleType == 2) {
                if (Math.abs(obstacleX - 63) < 23 && playerY > 61) {
                    if (midlet.gameCanvas.vibrateSetting2 == 0) {
                        try {
                            DeviceControl.startVibra(2, 200L);
                        } catch (Exception e) {
                        }
                    }
                    gameOver();
                }
            } else if (obstacleType == 3) {
                // Type 3 has two boxes. One is a mid-height player (playerY 56 to 78) with
                // obstacleX 25 to 73. The other is a grounded player with the wider obstacleX
                // range of 10 to 88.
                if (playerY > 55 && playerY < 79 && Math.abs(obstacleX - 49) < 25) {
                    if (midlet.gameCanvas.vibrateSetting2 == 0) {
                        try {
                            DeviceControl.startVibra(2, 200L);
                        } catch (Exception e) {
                        }
                    }
                    gameOver();
                } else if (playerY > 79 && Math.abs(obstacleX - 49) < 40) {
                    if (midlet.gameCanvas.vibrateSetting2 == 0) {
                        try {
                            DeviceControl.startVibra(2, 200L);
                        } catch (Exception e) {
                        }
                    }
                    gameOver();
                }
            }

        }

        // ===== Game over screen =====
        if (gameOver) {
            // Drawn whenever gameOver is set, including in the same paint that just ended the
            // game. The text is drawn in blue, and the selected entry is then redrawn in gold next
            // to the cursor.
            g.setColor(12, 3, 173);
            midlet.gameCanvas.drawMenuIcon(g, 16, 8);
            g.drawString("GameOver", 36, 16, Graphics.TOP | Graphics.LEFT);
            g.drawString("Score:" + score, 30, 40, Graphics.TOP | Graphics.LEFT);
            g.drawString("Save", 42, 80, Graphics.TOP | Graphics.LEFT);
            g.drawString("Back to menu", 42, 97, Graphics.TOP | Graphics.LEFT);
            g.setColor(180, 158, 10);

            // Highlight the selected entry
            switch (menuSelection) {
                case 0:
                    midlet.gameCanvas.drawCursor(g, 25, 80);
                    g.drawString("Save", 42, 80, Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    midlet.gameCanvas.drawCursor(g, 25, 97);
                    g.drawString("Back to menu", 42, 97, Graphics.TOP | Graphics.LEFT);
                    break;
            }

            g.setColor(12, 3, 173);

            // Drawn last so the too-low message lies over the menu text. It points the player to
            // the right soft key, which is the -7 code that keyPressed waits for.
            if (scoreTooLow) {
                midlet.gameCanvas.drawMenuIcon(g, 16, 8);
                g.drawString("GameOver", 36, 16, Graphics.TOP | Graphics.LEFT);
                g.drawString("Your Score is too", 20, 40, Graphics.TOP | Graphics.LEFT);
                g.drawString("low it will not be", 20, 55, Graphics.TOP | Graphics.LEFT);
                g.drawString("recorded. Press", 20, 70, Graphics.TOP | Graphics.LEFT);
                g.drawString("right soft to menu.", 20, 85, Graphics.TOP | Graphics.LEFT);
            }
        }

        // ===== Pause screen =====
        if (gamePaused) {
            g.setColor(0, 0, 0);
            drawPauseButton(g, 36, 46);
        }
    }

    /**
     * Handles play keys while the game runs and menu keys after game over. The changed flags are
     * read by paint on the next repaint, and nothing here calls repaint.
     */
    public void keyPressed(int keyCode) {
        if (!gameOver) {
            // The left soft key opens gameCanvas with inSubMenu set, mode 0 and menuIndex 1.
            // gameRunning stays true and the game state is kept, so resume can show this canvas
            // again.
            if (keyCode == -6) {
                midlet.gameCanvas.inSubMenu = true;
                midlet.gameCanvas.mode = 0;
                midlet.gameCanvas.menuIndex = 1;
                DisplayNavigator.show(midlet.gameCanvas);
            }
            // Each press fills the next of seven slots with y 93, overwriting the slot written
            // seven presses earlier even if that burst is still active.
            if (keyCode == KEY_NUM5) {
                burstSlot++;
                if (burstSlot >= 7) {
                    burstSlot = 0;
                }
                bursts[burstSlot] = 93;
            }
            if (keyCode == KEY_STAR) {
                // While gamePaused is set, paint skips the play block, so the game is frozen.
                if (!gamePaused) {
                    gamePaused = true;
                } else {
                    gamePaused = false;
                }
            }
        } else if (gameOver) {
            if (!scoreTooLow && !confirmQuit) {
                // With only two entries, up and down both just switch between Save and Back to
                // menu.
                if (getGameAction(keyCode) == UP
                        || keyCode == KEY_NUM2) {
                    if (menuSelection > 0) {
                        menuSelection--;
                    } else {
                        menuSelection = 1;
                    }
                }
                if (getGameAction(keyCode) == DOWN
                        || keyCode == KEY_NUM8) {
                    if (menuSelection < 1) {
                        menuSelection++;
                    } else {
                        menuSelection = 0;
                    }
                }
                // The right soft key leaves for the menu without saving. It clears gameRunning, so
                // hideNotify stops forwarding key presses.
                if (keyCode == -7) {
                    gameRunning = false;
                    midlet.gameCanvas.inSubMenu = true;
                    midlet.gameCanvas.mode = 0;
                    DisplayNavigator.show(midlet.gameCanvas);
                }
                // The left soft key runs the highlighted entry.
                if (keyCode == -6) {
                    switch (menuSelection) {
                        case 0:
                            // A score that beats a stored one sets pendingSave; otherwise the
                            // too-low message covers the menu until -7 clears it.
                            if (isHighScore(score)) {
                                midlet.gameCanvas.pendingSave = true;
                            } else {
                                scoreTooLow = true;
                            }
                            break;
                        case 1: {
                            gameRunning = false;
                            midlet.gameCanvas.inSubMenu = true;
                            midlet.gameCanvas.mode = 0;
                            DisplayNavigator.show(midlet.gameCanvas);
                            break;
                        }
                    }
                }
            } else if (scoreTooLow) {
                if (keyCode == -7) {
                    scoreTooLow = false;
                }
            } else if (confirmQuit && keyCode == -7) {
                // Clearing confirmQuit also resets confirmCounter to 0.
                confirmQuit = false;
                confirmCounter = 0;
            }
        }
    }

    /**
     * Empty, as is keyRepeated below, so holding 5 fires a single burst and each burst needs a new
     * press.
     */
    public void keyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
    }

    // True when the score beats at least one of the three stored scores
    public boolean isHighScore(int newScore) {

        // Slots are read in order 1, 2, 3, and each comparison reads scores.score right after the
        // loadScore for that slot, so this order must stay. Ties do not count: with stored 500,
        // 300 and 100, a new 100 returns false and 101 returns true.
        midlet.gameCanvas.scores.loadScore(2, 1);

        if ((midlet.gameCanvas.scores.score) >= newScore) {
            midlet.gameCanvas.scores.loadScore(2, 2);
            if ((midlet.gameCanvas.scores.score) >= newScore) {

                midlet.gameCanvas.scores.loadScore(2, 3);
                if ((midlet.gameCanvas.scores.score) >= newScore) {
                    return false;
                }
            }
        }
        return true;
    }

    // Digits 0-9; 10 draws the plus sign
    public void drawDigit(Graphics g, int value, int x, int y) {
        // Each digit glyph is an 8 by 9 cell on the sheet and the plus sign is 8 by 8. Values
        // outside 0 to 10 draw nothing.
        switch (value) {
            case 0: {
                drawRegion(g, x, y, sprites, 140, 96, 8, 9, 0);
                break;
            }
            case 1: {
                drawRegion(g, x, y, sprites, 109, 86, 8, 9, 0);
                break;
            }
            case 2: {
                drawRegion(g, x, y, sprites, 117, 86, 8, 9, 0);
                break;
            }
            case 3: {
                drawRegion(g, x, y, sprites, 125, 86, 8, 9, 0);
                break;
            }
            case 4: {
                drawRegion(g, x, y, sprites, 133, 86, 8, 9, 0);
                break;
            }
            case 5: {
                drawRegion(g, x, y, sprites, 141, 86, 8, 9, 0);
                break;
            }
            case 6: {
                drawRegion(g, x, y, sprites, 149, 86, 8, 9, 0);
                break;
            }
            case 7: {
                drawRegion(g, x, y, sprites, 116, 96, 8, 9, 0);
                break;
            }
            case 8: {
                drawRegion(g, x, y, sprites, 124, 96, 8, 9, 0);
                break;
            }
            case 9: {
                drawRegion(g, x, y, sprites, 132, 96, 8, 9, 0);
                break;
            }
            case 10: {
                drawRegion(g, x, y, sprites, 148, 96, 8, 8, 0);
                break;
            }
        }
    }

    /**
     * Puts every moving part back in its starting or parked state. 130 for dartX and flyerX
     * places them past the screen so they can respawn.
     */
    public void reset() {
        obstacleX = -100;
        dartX = 130;
        bottomSpriteX = -20;
        // 85 is the resting height that gravity settles on.
        playerY = 85;
        dartPopupX = -10;
        // -10 fails the popup tests, so on the next frame each popup that has an else branch is
        // parked at 130. For the ball popup, that value arms the first-ball pickup.
        dartPopupY = -10;
        secondBallPopupX = -10;
        secondBallPopupY = -10;
        dartX = 130;
        dartY = 130;
        flyerX = 130;
        flyerY = 130;
        // playerX is assigned only here, and the flyer checks measure from it.
        playerX = 85;
        heat = 0;
        score = 0;
        gamePaused = false;
        started = true;
        secondBallX = -20;
        playerAnim = 0;
        cloudScroll = 0;
        stepCounter = 0;
        ballPopupX = -10;
        ballPopupY = -10;
        ballX = 130;
        ballFrame = 0;
        ballTrigger = 0;
        ballY = 90;
        scoreTooLow = false;
        confirmQuit = false;
        menuSelection = 0;
        confirmQuit = false;
        hit = false;
        // -20 is above -50, so each slot still falls two steps, to -40 and then -60, before going
        // idle. None of them comes near a grounded player at 85.
        for (loopIndex = 0; loopIndex < 7; loopIndex++) {
            bursts[loopIndex] = -20;
        }
        gameOver = false;
        // obstacleType, groundX and the animation counters keep their values, so the first pass
        // after a restart draws the previous obstacle type until it respawns. repaint queues the
        // first frame.
        repaint();
    }

    public void resume() {
        // Shows this canvas again without touching any field, so a game left through the left soft
        // key continues where it stopped.
        DisplayNavigator.show(this);
    }

    public void gameOver() {
        // Can run more than once in one frame, for example on a flyer hit and an obstacle hit
        // together, playing the sound each time. The flag takes effect later in the same paint,
        // which then draws the game-over screen.
        if (midlet.gameCanvas.soundSetting2 == 0) {
            playSound(0);
        }

        gameOver = true;
    }

    public void saveScore(int newScore) {
        // Asks for a name and inserts newScore into the three ranked slots, best first, shifting
        // lower entries down. It sleeps 800 ms and then polls nameBox.nameEntered every
        // millisecond. This method never sets that flag to true, so the calling thread stays
        // blocked until something else does.
        NameInputBox nameBox = new NameInputBox();

        try {
            Thread.sleep(800L);
        } catch (Exception e) {
        }

        // Check against 1st place spot
        midlet.gameCanvas.scores.loadScore(2, 1);
        // When slot 1 is beaten, the new entry goes to slot 1, old 1 moves to 2, old 2 moves to 3
        // and old 3 is dropped.
        if ((midlet.gameCanvas.scores.score) < newScore) {
            DisplayNavigator.show(nameBox);

            while (!nameBox.nameEntered) {
                try {
                    Thread.sleep(1L);
                } catch (Exception e) {
                }
            }

            // Slot 1's entry must be copied out before updateScore overwrites it, and slot 2's
            // must be copied before it is rewritten.
            String tempName = midlet.gameCanvas.scores.playerName;
            int tempScore = midlet.gameCanvas.scores.score;

            midlet.gameCanvas.scores.updateScore(2, 1, nameBox.playerName, newScore);

            midlet.gameCanvas.scores.loadScore(2, 2);

            String holdName = midlet.gameCanvas.scores.playerName;
            int holdScore = midlet.gameCanvas.scores.score;

            midlet.gameCanvas.scores.updateScore(2, 2, tempName, tempScore);

            midlet.gameCanvas.scores.updateScore(2, 3, holdName, holdScore);

            nameBox.nameEntered = false;
        } else if (midlet.gameCanvas.scores.score == newScore) {
            DisplayNavigator.show(nameBox);
            while (!nameBox.nameEntered) {
                try {
                    Thread.sleep(1L);
                } catch (Exception e) {
                }
            }

            midlet.gameCanvas.scores.loadScore(2, 2);

            String tempName = midlet.gameCanvas.scores.playerName;
            int tempScore = midlet.gameCanvas.scores.score;

            midlet.gameCanvas.scores.updateScore(2, 3, tempName, tempScore);
            midlet.gameCanvas.scores.updateScore(2, 2, nameBox.playerName, newScore);

            nameBox.nameEntered = false;
        } else {
            // Check against 2nd place spot
            midlet.gameCanvas.scores.loadScore(2, 2);

            // Example with stored 500, 300 and 100 and a new 400: slot 1 is neither beaten nor
            // tied but slot 2 is beaten, so 400 goes to slot 2 and 300 to slot 3.
            if ((midlet.gameCanvas.scores.score) < newScore) {
                DisplayNavigator.show(nameBox);

                while (!nameBox.nameEntered) {
                    try {
                        Thread.sleep(1L);
                    } catch (Exception e) {
                    }
                }

                String tempName = midlet.gameCanvas.scores.playerName;
                int tempScore = midlet.gameCanvas.scores.score;
                midlet.gameCanvas.scores.updateScore(2, 2, nameBox.playerName, newScore);
                midlet.gameCanvas.scores.updateScore(2, 3, tempName, tempScore);
                nameBox.nameEntered = false;
            } else if ((midlet.gameCanvas.scores.score) == newScore) {
                DisplayNavigator.show(nameBox);

                while (!nameBox.nameEntered) {
                    try {
                        Thread.sleep(1L);
                    } catch (Exception e) {
                    }
                }
                midlet.gameCanvas.scores.updateScore(2, 3, nameBox.playerName, newScore);
                nameBox.nameEntered = false;
            } else {
                // Check against place 3
                midlet.gameCanvas.scores.loadScore(2, 3);
                // A score below slot 3 writes nothing, and no name is asked for.
                if ((midlet.gameCanvas.scores.score) <= newScore) {
                    DisplayNavigator.show(nameBox);

                    while (!nameBox.nameEntered) {
                        try {
                            Thread.sleep(1L);
                        } catch (Exception e) {
                        }
                    }
                    midlet.gameCanvas.scores.updateScore(2, 3, nameBox.playerName, newScore);
                    nameBox.nameEntered = false;
                }
            }
        }
        // Clears the flags and returns to gameCanvas with inSubMenu set.
        gameRunning = gameOver = false;
        midlet.gameCanvas.pendingSave = false;
        midlet.gameCanvas.inSubMenu = true;
        DisplayNavigator.show(midlet.gameCanvas);
    }

    public void drawPauseButton(Graphics g, int x, int y) {
        // Builds the button from two pieces of pause.png: its 3 px left edge and a 52 px section
        // from x 27, placed side by side for 55 px in total.
        drawRegion(g, x, y, pauseIcon, 0, 0, 3, 18, 0);
        drawRegion(g, x + 3, y, pauseIcon, 27, 0, 52, 18, 0);
    }

    public void releaseImages() {
        // Drops the three image references; only the constructor loads them.
        background = null;
        sprites = null;
        pauseIcon = null;
    }

    public void playSound(int effect) {
        // Effect 0 plays on game over, and effect 1 on pickups and catches. Each is a one-shot
        // Nokia tone sequence at gain 128. Any exception is swallowed, so a sound failure never
        // interrupts paint.
        try {
            switch (effect) {
                case 0: {
                    byte[] clickData = new byte[]{
                        2, 74, 58, 64, 4, 0, 17, 24, -125, 16, 32, -62, -112, 39, 2, 16, 34, -128, 0
                    };

                    Sound sound = new Sound(clickData, Sound.FORMAT_TONE);
                    sound.setGain(128);
                    sound.play(1);
                    break;
                }

                case 1: {
                    byte[] clickData = new byte[]{
                        2, 74, 58, 64, 4, 0, 9, 28, -126, -80, 48, -64, 0
                    };

                    Sound sound = new Sound(clickData, Sound.FORMAT_TONE);
                    sound.setGain(128);
                    sound.play(1);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hiding the canvas acts like the left soft key: during play it opens the menu, and on the
     * game-over screen it runs the selected entry. Once the canvas has gone back to the menu
     * itself, gameRunning is false and nothing is replayed.
     */
    public void hideNotify() {
        if (gameRunning) {
            keyPressed(-6);
        }
    }
}
