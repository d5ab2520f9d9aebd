/*
 * Walks the three wrapping rows of the main menu by key. -1 from row 0 wraps to row 2 and 56 from
 * row 2 wraps to row 0. The left soft key on row 1 opens Counter and on row 0 opens Guard, and
 * each of them builds its canvas.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest
{
    @Test
    public void upAndDownWrapAndTheLeftSoftKeyOpensEachPanel() throws Exception
    {
        Phone.startAtMainMenu();
        assertEquals(0, Phone.menu.mainIndex);
        Phone.press(-1);
        assertEquals(2, Phone.menu.mainIndex);
        Phone.press(56);
        assertEquals(0, Phone.menu.mainIndex);
        Phone.press(-2);
        Phone.press(-6);
        assertTrue(Phone.menu.panelOpen[1]);
        assertNotNull(Phone.midlet.counterCanvas);
        // -1 wraps the panel menu from Start to its last row, which leads back to the main menu
        // and closes the panel.
        Phone.press(-1);
        Phone.press(-6);
        assertTrue(Phone.menu.inMainMenu);
        Phone.openPanel(0);
        assertTrue(Phone.menu.panelOpen[0]);
        assertFalse(Phone.menu.panelOpen[1]);
        assertNotNull(Phone.midlet.guardCanvas);
    }
}
