/*
 * Checks where a new score lands in the top three of each game. save seeds the table with STORED
 * and plays a game to its results with the given score. It then picks Save and either types the
 * name new or closes the too-low message and leaves. Finally it returns the table as a string.
 * Both tests share one JVM and start from the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Where a saved score lands in each game's top three, stored as a 50, b 40, c 30 before each save.
 * A score that ties with the third beats none of the three, so Save shows the too-low message.
 */
public class ScoreTablesTest
{
    static final String STORED = "a 50, b 40, c 30";

    @BeforeClass
    public static void start() throws Exception
    {
        Phone.startAtMainMenu();
    }

    static String table(int t)
    {
        String rows = "";
        for(int rank = 1; rank <= 3; rank++)
        {
            Phone.menu.scores.loadScore(t, rank);
            // loadScore leaves each row in the shared playerName and score fields, so each row is
            // read out right after it is loaded.
            rows += (rank > 1 ? ", " : "") + Phone.menu.scores.playerName + " " + Phone.menu.scores.score;
        }
        return rows;
    }

    /** Saves score from the game of panel t - 1 into table t and returns the table. */
    static String save(int t, int score) throws Exception
    {
        // The table is seeded again before every save, so each case starts from STORED.
        Phone.menu.scores.updateScore(t, 1, "a", 50);
        Phone.menu.scores.updateScore(t, 2, "b", 40);
        Phone.menu.scores.updateScore(t, 3, "c", 30);
        boolean tooLow;
        if(t == 1)
        {
            PenguinCanvas2 game = Phone.guardResults(score);
            Phone.press(-6);
            tooLow = game.scoreTooLow;
        }
        else
        {
            PenguinCanvas game = Phone.counterGameOver(score);
            Phone.press(-6);
            tooLow = game.scoreTooLow;
        }
        if(tooLow)
        {
            // -7 closes the message, -2 moves off Save and -6 returns to the panel menu, as in
            // SaveScoreTest.
            Phone.press(-7);
            Phone.press(-2);
            Phone.press(-6);
        }
        else
        {
            Phone.enterName("new");
        }
        assertSame(Phone.menu, Phone.current());
        // The prefix lets one string carry both the too-low flag and the table.
        return (tooLow ? "too low: " : "") + table(t);
    }

    static void assertPlaces(int t) throws Exception
    {
        Phone.openPanel(t - 1);
        // SaveScoreTest already saves a Guard score above the first.
        if(t == 2)
        {
            assertEquals("new 60, a 50, b 40", save(t, 60));
        }
        // A tie goes below the stored score: 50 ties a and takes rank 2, 40 ties b and pushes c
        // out, and 30 ties c and gets in nowhere.
        assertEquals("a 50, new 50, b 40", save(t, 50));
        assertEquals("a 50, new 45, b 40", save(t, 45));
        assertEquals("a 50, b 40, new 40", save(t, 40));
        assertEquals("a 50, b 40, new 35", save(t, 35));
        assertEquals("too low: " + STORED, save(t, 30));
        // -1 wraps the panel menu to its last row, which returns to the main menu for the next
        // test.
        Phone.press(-1);
        Phone.press(-6);
        assertTrue(Phone.menu.inMainMenu);
    }

    @Test
    public void guardScoresTakeTheirPlaceInTableOne() throws Exception
    {
        assertPlaces(1);
    }

    @Test
    public void counterScoresTakeTheirPlaceInTableTwo() throws Exception
    {
        assertPlaces(2);
    }
}
