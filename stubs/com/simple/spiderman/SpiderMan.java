// Stand-in for SpiderMan (crash-report screen): takes the theme and installs nothing, so crashes stay the system's.
package com.simple.spiderman;

public class SpiderMan {

    public static void setTheme(int themeResId) {
    }
}
