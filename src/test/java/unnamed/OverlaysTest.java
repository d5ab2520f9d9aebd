/*
 * Opens the Help, Input and Scores overlays from a panel menu and checks what each one shows and
 * what closing it resets. openOverlay counts down from Start to the wanted row. closeToMainMenu
 * closes the overlay with -7, steps down to row 5 and picks it, so the next test in the same JVM
 * finds the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Each test starts and ends at the main menu; the panel menus here list no Continue. */
public class OverlaysTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.startAtMainMenu();
    }

    /** Opens the panel and picks its row without Continue: 2 Help, 3 Input, 4 Scores. */
    static void openOverlay(int panel, int row) throws Exception
    {
        Phone.openPanel(panel);
        for(int i = 0; i < row; i++)
        {
            Phone.press(-2);
        }
        Phone.press(-6);
    }

    /** Closes the overlay with the right soft key and goes back to the main menu. */
    static void closeToMainMenu() throws Exception
    {
        Phone.press(-7);
        assertTrue(Phone.menu.inSubMenu);
        // pressUntil is used because the row left highlighted after an overlay is not assumed; row
        // 5 is the last of the six rows and returns to the main menu.
        Phone.pressUntil(-2, () -> Phone.menu.menuIndex == 5);
        Phone.press(-6);
        assertTrue(Phone.menu.inMainMenu);
    }

    @Test
    public void scoresShowThePanelsTableSeededWithThreeNullRows() throws Exception
    {
        // The record store is held in memory for each JVM, so both tables hold only their seeded
        // rows here.
        for(int t = 1; t <= 2; t++)
        {
            assertEquals(3, Phone.menu.scores.getRecordCount(t));
            for(int rank = 1; rank <= 3; rank++)
            {
                Phone.menu.scores.loadScore(t, rank);
                assertEquals("Null", Phone.menu.scores.playerName);
                assertEquals(0, Phone.menu.scores.score);
            }
        }
        // Rank 3 of table 2 is rewritten first so that the paint below has a name other than Null
        // to read.
        Phone.menu.scores.updateScore(2, 3, "zed", 7);
        openOverlay(1, 4);
        assertTrue(Phone.menu.showScores);
        // The overlay reads rank 3 of the Counter table last.
        Phone.menu.paint(Image.createImage(128, 128).getGraphics());
        assertEquals("zed", Phone.menu.scores.playerName);
        closeToMainMenu();
        assertFalse(Phone.menu.showScores);
    }

    @Test
    public void helpPagesStopAtEachPanelsLastPageAndClosingGoesBackToPageOne() throws Exception
    {
        // Indexed by panel: Guard's help stops at page 7 and Counter's at page 4. Nine presses of
        // 56 run past both, so a missing stop would show.
        int[] lastPage = {7, 4};
        for(int panel = 0; panel < 2; panel++)
        {
            openOverlay(panel, 2);
            assertTrue(Phone.menu.showHelp);
            // -1 on the first page must leave helpPage at 0.
            Phone.press(-1);
            assertEquals(0, Phone.menu.helpPage);
            for(int i = 0; i < 9; i++)
            {
                Phone.press(56);
            }
            assertEquals(lastPage[panel], Phone.menu.helpPage);
            closeToMainMenu();
            // Closing resets the page, so the next opening starts at page 0.
            assertEquals(0, Phone.menu.helpPage);
        }
    }

    @Test
    public void inputShowsUntilTheRightSoftKey() throws Exception
    {
        openOverlay(0, 3);
        assertTrue(Phone.menu.showInput);
        closeToMainMenu();
        assertFalse(Phone.menu.showInput);
    }
}
