/*
 * From the main menu, -1 wraps from row 0 to row 2 and the left soft key picks it. The test waits
 * until the host no longer runs this MIDlet and then checks that state is 4.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import navigation.DisplayNavigator;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
    @Test
    public void exitEndsTheMidlet() throws Exception
    {
        Phone.startAtMainMenu();
        Phone.press(-1);
        Phone.press(-6);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
        assertEquals(4, DisplayNavigator.state);
    }
}
