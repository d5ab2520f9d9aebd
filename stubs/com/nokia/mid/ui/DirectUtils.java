/*
 * Stand-in for the phone's Nokia UI API, which no registry serves: hands DirectGraphics drawing
 * on to MIDP 2.0's Graphics.drawRegion with the Sprite transform that the manipulation means.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils
{
    public static DirectGraphics getDirectGraphics(final Graphics g)
    {
        return new DirectGraphics()
        {
            // Only the ROTATE_180 and FLIP_VERTICAL bits are read; every other bit of manipulation
            // is ignored, whereas the Nokia class also flips horizontally and turns by 90 and 270
            // degrees. The result is drawn through drawRegion with one of four Sprite transforms.
            public void drawImage(Image img, int x, int y, int anchor, int manipulation)
            {
                // A half turn flips both axes; a vertical flip on top of it leaves a left-right
                // mirror.
                boolean mirrorX = (manipulation & ROTATE_180) != 0;
                boolean mirrorY = mirrorX != ((manipulation & FLIP_VERTICAL) != 0);
                int transform = mirrorX ? (mirrorY ? Sprite.TRANS_ROT180 : Sprite.TRANS_MIRROR)
                        : (mirrorY ? Sprite.TRANS_MIRROR_ROT180 : Sprite.TRANS_NONE);
                g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y,
                        anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
            }
        };
    }
}
