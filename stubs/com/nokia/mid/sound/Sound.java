/*
 * Stand-in for the phone's Nokia UI API, which no registry serves. There is no speaker here:
 * play says on standard output what the phone would play. The tone bytes are not decoded.
 */
package com.nokia.mid.sound;

public class Sound
{
    public static final int FORMAT_TONE = 1;

    private int length;
    private int gain;

    /**
     * Only the length of data is kept and type is ignored, so nothing is rejected, unlike the
     * Nokia class, which throws IllegalArgumentException for data it cannot use.
     */
    public Sound(byte[] data, int type)
    {
        length = data.length;
    }

    public void setGain(int gain)
    {
        this.gain = gain;
    }

    public void play(int loops)
    {
        System.out.println("Sound: tone of " + length + " bytes, gain " + gain + ", loops " + loops);
    }
}
