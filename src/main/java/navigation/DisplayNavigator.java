/*
 * Holds the running MIDlet, a launcher and a state number as static fields shared by the whole
 * program. show hands a screen to the MIDlet's Display. Launcher.start passes control to the
 * MIDlet's startGame. exit first lets the MIDlet clean up and then tells the host it is gone.
 * midlet must be set before show, Launcher.start or exit is called, since each of them
 * dereferences it.
 */
package navigation;

import unnamed.PenguinMidlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Every screen switch, the start and the exit of the MIDlet go through here.
 */
public class DisplayNavigator
{
    /**
     * Set by PenguinMidlet's constructor.
     */
    public static PenguinMidlet midlet;
    /**
     * startApp calls launcher.start() each time the host starts or resumes the MIDlet.
     */
    public static Launcher launcher = new Launcher();
    /**
     * Written here only by setState; ExitTest expects it to read 4 once the MIDlet has exited.
     */
    public static int state;
    /**
     * The screen asked for last. Handing the Display the same screen again makes the host send it
     * hideNotify, which the game canvases treat as the left soft key.
     */
    public static Displayable lastShown;

    public static class Launcher
    {
        public void start()
        {
            midlet.startGame();
        }
    }

    public static void show(Displayable d)
    {
        // The comparison is by reference, so the same screen is never handed to the Display twice
        // in a row, which keeps the host from sending the hideNotify described above.
        if(d == lastShown)
        {
            return;
        }
        lastShown = d;
        Display.getDisplay(midlet).setCurrent(d);
    }

    public static void setState(int s)
    {
        state = s;
    }

    /**
     * Ends the MIDlet the way a MIDlet ends itself.
     */
    public static void exit(int s)
    {
        // destroyApp(true) runs first because the host does not call destroyApp itself after
        // notifyDestroyed, so any cleanup would otherwise be skipped.
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }
}
