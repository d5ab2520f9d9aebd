/*
 * Stand-in for the phone's Nokia UI API, which no registry serves: draws an image turned by a
 * manipulation.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
    /**
     * The Nokia interface has FLIP_VERTICAL 16384 and ROTATE_180 180, plus more constants and
     * methods.
     */
    int FLIP_VERTICAL = 1;
    int ROTATE_180 = 2;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
