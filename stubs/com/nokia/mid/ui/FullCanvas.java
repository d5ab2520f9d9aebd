/*
 * Stand-in for the phone's Nokia UI API, which no registry serves: a canvas that covers the whole
 * screen, so that the soft keys reach keyPressed as -6 and -7.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
    /**
     * addCommand and setCommandListener are inherited unchanged, whereas the Nokia FullCanvas
     * throws IllegalStateException from both.
     */
    protected FullCanvas()
    {
        setFullScreenMode(true);
    }
}
