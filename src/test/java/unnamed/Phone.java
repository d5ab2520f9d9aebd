/*
 * Boots PenguinMidlet in MicroEmulator's headless host and gives the tests key presses, waits and
 * the usual menu walks. start copies System.out into printed before the host runs, so the Sound
 * and Vibra lines reach both the console and the tests. It then waits for the MIDlet's first
 * screen and keeps the MIDlet in midlet and that screen in menu. Every helper acts on whatever
 * screen the host shows at that moment. The walkers expect a starting place: openPanel the main
 * menu, and startGame, guardResults and counterGameOver a panel menu of the matching game.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import navigation.DisplayNavigator;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet in MicroEmulator, headless, and presses keys on the current
 * screen as the phone does. Surefire gives each test class a fresh JVM.
 */
public class Phone
{
    public static PenguinMidlet midlet;
    public static GameCanvas menu;
    /** What the program printed since the last clear, such as the Sound and Vibra lines. */
    public static ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public static void start() throws Exception
    {
        final PrintStream console = System.out;
        // Each byte goes to printed and then to the old console; autoflush pushes each println
        // through at once.
        System.setOut(new PrintStream(new OutputStream()
        {
            public void write(int b)
            {
                printed.write(b);
                console.write(b);
            }
        }, true));
        // A 128 by 128 device and a record store held in memory give every JVM fresh score tables.
        // Loading the MIDlet with the system class loader lets the tests reach the same
        // DisplayNavigator statics that the MIDlet sets.
        Headless.main(new String[] {"--resizableDevice", "128", "128", "--rms", "memory",
                "--appclassloader", "system", "unnamed.PenguinMidlet"});
        // The wait lasts until the MIDlet's constructor has set DisplayNavigator.midlet and
        // gameCanvas is the current screen.
        waitFor(() -> DisplayNavigator.midlet != null && DisplayNavigator.midlet.gameCanvas != null
                && current() == DisplayNavigator.midlet.gameCanvas);
        midlet = DisplayNavigator.midlet;
        menu = midlet.gameCanvas;
    }

    /** Starts the MIDlet and skips the three splash stages with a key each. */
    public static void startAtMainMenu() throws Exception
    {
        start();
        for(int i = 0; i < 3; i++)
        {
            // One press of 48 for each splash stage; SplashTest shows that each stage also ends on
            // its own.
            press(48);
        }
        waitFor(() -> menu.inMainMenu);
    }

    public static DisplayAccess access()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** The current screen, or null while the host is between two displays. */
    public static Displayable current()
    {
        DisplayAccess access = access();
        return access == null ? null : access.getCurrent();
    }

    /**
     * Presses and releases a key on the current screen, and waits until the host has handled it.
     * The release goes to the same display even when the press has ended the MIDlet.
     */
    public static void press(int key) throws Exception
    {
        DisplayAccess access = access();
        access.keyPressed(key);
        access.keyReleased(key);
        // The wait is a fixed 60 ms sleep, not a check, so effects that take longer need waitFor.
        Thread.sleep(60);
    }

    /** Presses the key until the condition holds, at most ten times. */
    public static void pressUntil(int key, BooleanSupplier condition) throws Exception
    {
        // The condition is checked before each press, so no key is pressed when it already holds;
        // with no success after ten presses, the test fails.
        for(int i = 0; !condition.getAsBoolean(); i++)
        {
            if(i == 10)
            {
                throw new AssertionError("key " + key + " did not get there");
            }
            press(key);
        }
    }

    public static void waitFor(BooleanSupplier condition) throws Exception
    {
        // Polls every 10 ms for up to 10 seconds, then fails.
        long end = System.currentTimeMillis() + 10000;
        while(!condition.getAsBoolean())
        {
            if(System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** From the main menu, opens the panel at index 0 (Guard) or 1 (Counter). */
    public static void openPanel(int index) throws Exception
    {
        // -2 moves one row down; with three wrapping rows, at most two presses are needed.
        pressUntil(-2, () -> menu.mainIndex == index);
        press(-6);
    }

    /** From a panel menu, picks Start, the first row with or without Continue. */
    public static void startGame() throws Exception
    {
        // -1 moves up until row 0, whether or not Continue is listed.
        pressUntil(-1, () -> menu.menuIndex == 0);
        press(-6);
        // Returns once a game canvas has replaced the menu.
        waitFor(() -> current() != menu);
    }

    /** Starts Guard from its panel menu and ends the round with the given score. */
    public static PenguinCanvas2 guardResults(int score) throws Exception
    {
        startGame();
        PenguinCanvas2 game = midlet.guardCanvas;
        game.score = score;
        // No lives left must end the round on a following frame with the score set above.
        game.lives = 0;
        waitFor(() -> game.showingResults);
        return game;
    }

    /** Starts Counter from its panel menu and ends the game with the given score. */
    public static PenguinCanvas counterGameOver(int score) throws Exception
    {
        startGame();
        PenguinCanvas game = midlet.counterCanvas;
        game.score = score;
        // As in CounterGameTest, this heat alone must end the game.
        game.heat = 680;
        waitFor(() -> game.gameOver);
        return game;
    }

    /** Waits for the name box, types the name and picks Ok. */
    public static void enterName(String name) throws Exception
    {
        waitFor(() -> current() instanceof NameInputBox);
        NameInputBox box = (NameInputBox)current();
        box.setString(name);
        // setString only fills the box; commandAction through the host acts as the press of Ok.
        access().commandAction(box.okCommand, box);
        waitFor(() -> current() == menu);
    }
}
