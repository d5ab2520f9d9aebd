/*
 * Ends games with chosen scores and checks which paths write table 1 for Guard or table 2 for
 * Counter. The first Guard score of 150, saved with -6 and a name, lands at rank 1. A score of 0
 * shows the too-low message, which -7 closes before -2 and -6 leave. -7 from a results screen
 * leaves with nothing saved in either game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveScoreTest
{
    static void assertRow(int table, int rank, String name, int score)
    {
        Phone.menu.scores.loadScore(table, rank);
        assertEquals(name, Phone.menu.scores.playerName);
        assertEquals(score, Phone.menu.scores.score);
    }

    /** The right soft key leaves a results screen with Save highlighted and saves nothing. */
    static void assertRightSoftKeySavesNothing() throws Exception
    {
        Phone.press(-7);
        // 1.5 s gives any save time to switch the screen; the menu staying current and pendingSave
        // being false show that none began.
        Thread.sleep(1500);
        assertSame(Phone.menu, Phone.current());
        assertFalse(Phone.menu.pendingSave);
    }

    @Test
    public void saveAsksForTheNameOnceAndTooLowScoresAndTheRightSoftKeySaveNothing() throws Exception
    {
        Phone.startAtMainMenu();
        Phone.openPanel(0);
        Phone.guardResults(150);
        Phone.press(-6);
        Phone.enterName("ann");
        Thread.sleep(1500);
        assertSame(Phone.menu, Phone.current());
        assertRow(1, 1, "ann", 150);
        assertRow(1, 2, "Null", 0);
        assertRow(1, 3, "Null", 0);

        PenguinCanvas2 game = Phone.guardResults(0);
        Thread.sleep(1500);
        // After 1.5 s the results for 0 are still shown: the screen does not leave by itself.
        assertSame(game, Phone.current());
        Phone.press(-6);
        assertTrue(game.scoreTooLow);
        Thread.sleep(1500);
        assertSame(game, Phone.current());
        Phone.press(-7);
        assertFalse(game.scoreTooLow);
        // -2 moves off Save, and -6 on that row returns to the panel menu without saving.
        Phone.press(-2);
        Phone.press(-6);
        assertSame(Phone.menu, Phone.current());
        assertRow(1, 1, "ann", 150);
        assertRow(1, 2, "Null", 0);

        Phone.guardResults(100);
        assertRightSoftKeySavesNothing();
        assertRow(1, 2, "Null", 0);
        // -1 wraps the Guard panel menu to its last row, which leads to the main menu before
        // Counter is opened.
        Phone.press(-1);
        Phone.press(-6);
        Phone.openPanel(1);
        Phone.counterGameOver(100);
        assertRightSoftKeySavesNothing();
        assertRow(2, 1, "Null", 0);
    }
}
