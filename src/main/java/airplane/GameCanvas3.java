/*
 * Declares a full-screen canvas whose paint method draws nothing.
 */
package airplane;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class GameCanvas3 extends FullCanvas {

    protected void paint(Graphics g) {
    }
}
