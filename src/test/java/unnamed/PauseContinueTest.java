/*
 * Pauses a Counter game with 42 and checks that heat stands still, since heat rises only while
 * frames run. The test then leaves for the panel menu with -6 and comes back through Continue to
 * the same canvas with its score kept. Finally it checks that Start reuses that canvas with the
 * score reset to 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseContinueTest
{
    @Test
    public void starPausesTheLeftSoftKeyLeavesAndContinueResumesTheSameGame() throws Exception
    {
        Phone.startAtMainMenu();
        Phone.openPanel(1);
        Phone.startGame();
        PenguinCanvas game = Phone.midlet.counterCanvas;
        game.flyerX = -1000;
        Phone.press(42);
        int heat = game.heat;
        // If any frame ran during these 300 ms, heat would have risen.
        Thread.sleep(300);
        assertEquals(heat, game.heat);
        Phone.press(42);
        Phone.waitFor(() -> game.heat > heat);

        game.score = 70;
        Phone.press(-6);
        assertSame(Phone.menu, Phone.current());
        assertEquals(1, Phone.menu.menuIndex);
        Phone.press(-6);
        assertSame(game, Phone.current());
        int frame = game.heat;
        Phone.waitFor(() -> game.heat > frame);
        // The check is >= because frames after the resume may add to the score.
        assertTrue(game.score >= 70);

        Phone.press(-6);
        Phone.startGame();
        assertSame(game, Phone.current());
        assertEquals(0, game.score);
    }
}
