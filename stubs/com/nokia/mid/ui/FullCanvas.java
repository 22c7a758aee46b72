/*
 * Stand-in for the phone maker's full-screen canvas, which no package registry serves.
 * It is a plain MIDP 2.0 Canvas in full-screen mode: no title or command bar, so the soft keys
 * reach keyPressed as -6 (left) and -7 (right).
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * addCommand works here; the Nokia class throws IllegalStateException.
 */
public abstract class FullCanvas extends Canvas {

        protected FullCanvas() {
                setFullScreenMode(true);
        }
}
