/*
 * Moves an enemy sprite by 2 pixels on each axis per update, reflecting off the 176 by 208 screen
 * edges for its first 500 updates. After that it flies straight until it is fully off screen, when
 * alive turns false. paint cycles through a strip of three 13 by 19 cells taken from the shared
 * frames images.
 */
package airplane;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Plane
{

    public Plane(int imageIndex, int x, int y)
    {
        frame = 0;
        alive = true;
        this.x = x;
        this.y = y;
        this.imageIndex = imageIndex;
        dx = -2;
        dy = -2;
    }

    public final boolean collidesWith(PlayerShip flyer)
    {
        int bounds[] = flyer.getBounds();
        int fWidth = 13;
        int fHeight = 19;
        // Reads the ship's bounds as left, right, top and bottom edges and tests them against this
        // plane's 13 by 19 box; edges that only touch do not count.
        if(bounds[0] < x + fWidth && bounds[1] > x && bounds[2] < y + fHeight && bounds[3] > y)
            return true;
        else
            return false;
    }

    public final void paint(Graphics g)
    {
        g.setClip(x, y, 13, 19);
        // Each cell shows for 6 updates: at frame 13, 13 / 6 is 2, so the strip is shifted 26
        // pixels left and the clip shows its third cell.
        g.drawImage(frames[imageIndex], (x - (frame / 6) % 3 * 13), y, Graphics.TOP | Graphics.LEFT);
    }

    public final void update()
    {
        frame++;
        if(frame < 500)
        {
            // 163 and 189 are the screen size minus the sprite size; x at 164 becomes 163 and dx
            // of 2 becomes -2, so this update leaves x at 161.
            if(x < 0)
            {
                x = 0;
                dx = -dx;
            } else
            if(x > 163)
            {
                x = 163;
                dx = -dx;
            }
            if(y < 0)
            {
                y = 0;
                dy = -dy;
            } else
            if(y > 189)
            {
                y = 189;
                dy = -dy;
            }
        }
        x += dx;
        y += dy;
        if(isOutOfBounds())
            alive = false;
    }

    public final boolean isOutOfBounds()
    {
        // The margins exceed the sprite size, so a plane is dropped only once none of it can be on
        // screen.
        return x < -15 || x > 178 || y < -21 || y > 210;
    }

    public int frame;
    public boolean alive;
    private int x;
    private int y;
    public int imageIndex;
    private int dx;
    private int dy;
    public static Image frames[];
}
