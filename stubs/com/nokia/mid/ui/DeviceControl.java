/*
 * Stand-in for the phone's Nokia UI API, which no registry serves. There is no vibrator here:
 * it says on standard output what the phone would do.
 */
package com.nokia.mid.ui;

public class DeviceControl
{
    /**
     * No range is checked, unlike the Nokia method, which throws IllegalArgumentException for an
     * out-of-range frequency or duration.
     */
    public static void startVibra(int frequency, long duration)
    {
        System.out.println("Vibra: frequency " + frequency + ", " + duration + " ms");
    }
}
