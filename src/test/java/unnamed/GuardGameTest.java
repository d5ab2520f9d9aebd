/*
 * Plays Guard rounds on guardCanvas through Phone, pausing with 42 to place penguins by hand and
 * resuming so that the frame loop acts on them. startRound reads the canvas again after every
 * start rather than keeping one. placePenguin writes all five per-slot arrays, so hit or shot
 * flags left over from earlier frames cannot change the outcome.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GuardGameTest
{
    static PenguinCanvas2 game;

    @BeforeClass
    public static void start() throws Exception
    {
        Phone.startAtMainMenu();
        Phone.openPanel(0);
    }

    /** Starts a new round from the panel menu; each test goes back to that menu at its end. */
    static void startRound() throws Exception
    {
        Phone.startGame();
        game = Phone.midlet.guardCanvas;
    }

    /** Places penguin slot i at (x, y), falling and not shot. */
    static void placePenguin(int i, int x, int y)
    {
        game.penguinX[i] = x;
        game.penguinY[i] = y;
        game.penguinSpeed[i] = 1;
        game.unshot[i] = true;
        game.hitFlag[i] = false;
    }

    @Test
    public void theActorMovesAndABulletScoresTenToFortyForItsFirstFourHits() throws Exception
    {
        startRound();
        int x = game.playerX;
        // Press and release are sent apart, unlike Phone.press, so the key stays held until
        // playerX has moved.
        Phone.access().keyPressed(52);
        Phone.waitFor(() -> game.playerX < x);
        Phone.access().keyReleased(52);
        Phone.press(42);
        assertTrue(game.paused);
        // Five unshot penguins in one column; with a score of 20000 all five slots are active.
        game.score = 20000;
        game.activeCount = 5;
        game.playerX = 36;
        for(int i = 0; i < 5; i++)
        {
            placePenguin(i, 50, 40);
        }
        // 53 is pressed while the game is still paused; the score changes only after 42 resumes
        // it.
        Phone.press(53);
        Phone.press(42);
        Phone.waitFor(() -> game.score != 20000);
        // Each hit is worth 10 more than the one before: 10 + 20 + 30 + 40 = 100, and the fifth
        // penguin adds nothing.
        assertEquals(20000 + 10 + 20 + 30 + 40, game.score);
        Phone.press(-6);
    }

    @Test
    public void anUnshotPenguinCostsALifeAndTheActorAtTheTopEndsTheRound() throws Exception
    {
        startRound();
        Phone.press(42);
        int lives = game.lives;
        // Slot 0 is placed 9 to the right of the actor and 9 above it, so it reaches the actor
        // unshot and must cost exactly one life.
        placePenguin(0, game.playerX + 9, game.playerY - 9);
        Phone.press(42);
        Phone.waitFor(() -> game.lives == lives - 1);
        // A playerY of 5 puts the actor at the top, which must bring up the results.
        game.playerY = 5;
        Phone.waitFor(() -> game.showingResults);
        // The right soft key leaves the results screen for the panel menu, where the next test
        // starts.
        Phone.press(-7);
    }
}
