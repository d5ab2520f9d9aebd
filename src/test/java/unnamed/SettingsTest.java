/*
 * Turns one game's sound and vibration off and checks that only that game goes quiet. Each game is
 * driven to its event once with the settings on and once with them off. The Sound and Vibra lines
 * in Phone.printed then show whether a tone played or a vibration started. Guard uses soundSetting
 * and vibrateSetting and Counter uses the pair ending in 2, and the other game's pair must stay as
 * it was.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Each test starts and ends at the main menu. */
public class SettingsTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.startAtMainMenu();
    }

    /** From the panel menu one row above Settings: both rows of Settings to OFF, and back. */
    static void turnSoundAndVibrateOff() throws Exception
    {
        Phone.press(-2);
        Phone.press(-6);
        assertTrue(Phone.menu.showSettings);
        // 53 toggles the highlighted setting, -2 moves to the second row, and the right soft key
        // closes Settings.
        Phone.press(53);
        Phone.press(-2);
        Phone.press(53);
        Phone.press(-7);
    }

    /** Continues the game and returns what it printed until the event that plays and vibrates. */
    static String guardWaterRises() throws Exception
    {
        PenguinCanvas2 game = Phone.midlet.guardCanvas;
        // 42 pauses so that the slot can be placed, and the second 42 resumes.
        Phone.press(42);
        int water = game.waterLevel;
        // Slot 0 reaches the water on the next frame.
        game.penguinY[0] = water + 9;
        game.penguinSpeed[0] = 1;
        // Cleared just before resuming, so printed holds only what the resumed frames print.
        Phone.printed.reset();
        Phone.press(42);
        // A lower waterLevel marks the event, so the output is read only after it.
        Phone.waitFor(() -> game.waterLevel < water);
        return Phone.printed.toString();
    }

    static String counterHitsAnObstacle() throws Exception
    {
        PenguinCanvas game = Phone.midlet.counterCanvas;
        Phone.press(42);
        game.obstacleType = 1;
        // The obstacle is placed so that the next frames end the game.
        game.obstacleX = 76;
        Phone.printed.reset();
        Phone.press(42);
        Phone.waitFor(() -> game.gameOver);
        return Phone.printed.toString();
    }

    @Test
    public void guardSettingsGateItsSoundAndVibrationAlone() throws Exception
    {
        // Counter's pair is summed before and after, so any change to it would show.
        int counter = Phone.menu.soundSetting2 + Phone.menu.vibrateSetting2;
        Phone.openPanel(0);
        Phone.startGame();
        String on = guardWaterRises();
        // The captured text is the failure message, so a failure shows what was printed.
        assertTrue(on, on.contains("Sound: tone of 14 bytes") && on.contains("Vibra: frequency 1"));
        // -6 returns to the panel menu with Continue, row 1, highlighted, one row above Settings.
        Phone.press(-6);
        turnSoundAndVibrateOff();
        assertEquals(1, Phone.menu.soundSetting);
        assertEquals(1, Phone.menu.vibrateSetting);
        assertEquals(counter, Phone.menu.soundSetting2 + Phone.menu.vibrateSetting2);
        // After Settings closes, -1 moves back to Continue and -6 resumes the same game.
        Phone.press(-1);
        Phone.press(-6);
        String off = guardWaterRises();
        assertFalse(off, off.contains("Sound") || off.contains("Vibra"));
        Phone.press(-6);
        // The game still runs, so Continue is listed and the last row is 6.
        Phone.pressUntil(-2, () -> Phone.menu.menuIndex == 6);
        Phone.press(-6);
        assertTrue(Phone.menu.inMainMenu);
    }

    @Test
    public void counterSettingsGateItsSoundAndVibrationAlone() throws Exception
    {
        int guard = Phone.menu.soundSetting + Phone.menu.vibrateSetting;
        Phone.openPanel(1);
        Phone.startGame();
        String on = counterHitsAnObstacle();
        assertTrue(on, on.contains("Sound: tone of 19 bytes") && on.contains("Vibra: frequency 2"));
        // -2 and -6 leave the game-over screen for the panel menu, as the too-low path does in
        // SaveScoreTest.
        Phone.press(-2);
        Phone.press(-6);
        turnSoundAndVibrateOff();
        assertEquals(1, Phone.menu.soundSetting2);
        assertEquals(1, Phone.menu.vibrateSetting2);
        assertEquals(guard, Phone.menu.soundSetting + Phone.menu.vibrateSetting);
        Phone.startGame();
        String off = counterHitsAnObstacle();
        assertFalse(off, off.contains("Sound") || off.contains("Vibra"));
        Phone.press(-2);
        Phone.press(-6);
        // With the game over there is no Continue, so the last row is 5, not 6 as in the Guard
        // test.
        Phone.pressUntil(-2, () -> Phone.menu.menuIndex == 5);
        Phone.press(-6);
        assertTrue(Phone.menu.inMainMenu);
    }
}
