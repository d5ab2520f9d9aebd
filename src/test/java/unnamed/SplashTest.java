/*
 * Starts the MIDlet without skipping the splash. splashStage reads -3 at first and reaches 2 on
 * its own after at least 1.4 seconds. Each press of 48 then moves it on, first to 1 and then to
 * 100, with the main menu shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplashTest
{
    @Test
    public void splashStagesLastTheirTimeOrAKeyThenTheMainMenuShows() throws Exception
    {
        Phone.start();
        long shown = System.currentTimeMillis();
        assertEquals(-3, Phone.menu.splashStage);
        Phone.waitFor(() -> Phone.menu.splashStage == 2);
        assertTrue(System.currentTimeMillis() - shown >= 1400);
        Phone.press(48);
        assertEquals(1, Phone.menu.splashStage);
        Phone.press(48);
        assertEquals(100, Phone.menu.splashStage);
        assertTrue(Phone.menu.inMainMenu);
    }
}
