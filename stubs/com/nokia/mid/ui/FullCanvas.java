/*
 * Stand-in for Nokia's UI API class of this name, which no package registry serves. It is not
 * Nokia's code: only what this game uses, a Canvas that takes the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
