// Stand-in for Kongzue Dialog v2's DialogSettings: the global options the app sets at start.
package com.kongzue.dialog.v2;

/**
 * Only holds the values; the stand-in dialogs are plain Android dialogs and draw no other style
 * or blur.
 */
public class DialogSettings {
    public static int style;
    public static boolean use_blur;
}
