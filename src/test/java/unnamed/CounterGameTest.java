/*
 * Plays one Counter game through Phone. It presses the lifting key, then pauses with 42 to place
 * the pickups and set heat by hand. After that it waits for the frame loop to score the pickups
 * and to end the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CounterGameTest
{
    @Test
    public void aJetLiftsTheActorPickupsScoreAndCoolAndAnEmptyHeatBarEndsTheGame() throws Exception
    {
        Phone.startAtMainMenu();
        Phone.openPanel(1);
        Phone.startGame();
        PenguinCanvas game = Phone.midlet.counterCanvas;
        // No flyer comes near while the test runs.
        game.flyerX = -1000;
        // Key 53 takes playerY below 85; the second wait makes sure the actor is back at 85 before
        // the pause.
        Phone.press(53);
        Phone.waitFor(() -> game.playerY < 85);
        Phone.waitFor(() -> game.playerY == 85);
        Phone.press(42);
        assertTrue(game.gamePaused);
        // A ball and a dart both reach the actor on the next frame.
        game.ballX = 80;
        game.ballPopupY = 130;
        game.dartX = 80;
        game.dartY = 70;
        game.heat = 100;
        game.score = 0;
        Phone.press(42);
        Phone.waitFor(() -> game.score != 0);
        assertEquals(20 + 40, game.score);
        // Only both pickups take 101 below 51.
        assertTrue(game.heat < 51);
        // This heat alone must end the game; the last assert checks that the game canvas stays
        // current after gameOver.
        game.heat = 680;
        Phone.waitFor(() -> game.gameOver);
        assertSame(game, Phone.current());
    }
}
