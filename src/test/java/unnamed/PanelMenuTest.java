/*
 * Checks the panel menu of each game with and without a running game. -1 moves up, -2 moves down
 * and -6 picks the highlighted row. Without a game the rows run 0 to 5. While a game runs,
 * Continue adds a row, so they run 0 to 6. Either way the last row returns to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Each test starts and ends at the main menu. */
public class PanelMenuTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.startAtMainMenu();
    }

    @Test
    public void withoutAGameSixRowsWrapAndMainMenuDropsThePanelsImages() throws Exception
    {
        for(int panel = 0; panel < 2; panel++)
        {
            Phone.openPanel(panel);
            Phone.press(-1);
            assertEquals(5, Phone.menu.menuIndex);
            Phone.press(-2);
            assertEquals(0, Phone.menu.menuIndex);
            Phone.press(-1);
            Phone.press(-6);
            assertTrue(Phone.menu.inMainMenu);
        }
        // Both canvases still exist after Main menu, but their images are dropped.
        assertNull(Phone.midlet.guardCanvas.spriteSheet);
        assertNull(Phone.midlet.counterCanvas.sprites);
    }

    @Test
    public void whileAGameRunsContinueMakesSevenRowsAndMainMenuEndsTheGame() throws Exception
    {
        for(int panel = 0; panel < 2; panel++)
        {
            Phone.openPanel(panel);
            Phone.startGame();
            // -6 during play brings back the panel menu with row 1, Continue, highlighted.
            Phone.press(-6);
            assertSame(Phone.menu, Phone.current());
            assertEquals(1, Phone.menu.menuIndex);
            Phone.press(-1);
            // Two presses up from row 1 wrap to 6, the seventh row.
            Phone.press(-1);
            assertEquals(6, Phone.menu.menuIndex);
            Phone.press(-2);
            assertEquals(0, Phone.menu.menuIndex);
            Phone.press(-1);
            Phone.press(-6);
            assertTrue(Phone.menu.inMainMenu);
        }
        // Picking the last row while a game ran must have ended both games.
        assertFalse(Phone.midlet.guardCanvas.gameVisible);
        assertFalse(Phone.midlet.counterCanvas.gameRunning);
    }
}
