/*
 * Drives the menu system on a 176 by 208 screen. The constructor starts a thread that loads the
 * menu images once while a loading message is painted, then repaints every 50 ms until stopped is
 * set. keyPressed moves a cursor or page within the current screen and hands FIRE to select.
 * select switches screens through setScreen, toggles the fire mode or, from plane select, stops
 * this canvas's loop and starts the chosen level through AirMIDLET. Static fields such as
 * maxLevel, selectedLevel and fireMode outlive each canvas, and a new canvas is built each time
 * the menu is shown.
 */
package airplane;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends GameCanvas3 implements Runnable
{

    public GameCanvas()
    {
        // menuIcons is sized here, while the other image arrays are sized by their field
        // initializers; run() fills all of them.
        menuIcons = new Image[2];
        // Auto fire is on only when fireMode is 0, and it flips with that option in select.
        PlayerShip.autoFire = fireMode == 0;
        // maxLevel is the highest level the player may pick; the level select lists levels 0
        // through maxLevel followed by one back row.
        maxLevel = GameCanvas2.loadHeroLevel();
        // Each new menu canvas loads its own images, so the loading screen shows until they are in.
        loading = true;
        Thread loaderThread = new Thread(this);
        loaderThread.start();
        sleep(50L);
    }

    // 0 main menu, 1 options, 2 plane select, 3 help, 4 about, 5 level select
    public final void setScreen(int newScreen)
    {
        // Coming back to the main menu from options leaves the cursor on the options row (2).
        // Opening plane select resets planeType to 0.
        page = 0;
        if(newScreen == 1)
            cursor = 0;
        else
        if(newScreen == 0)
            cursor = screen == 1 ? 2 : 0;
        else
        if(newScreen == 2)
            GameCanvas2.planeType = 0;
        screen = newScreen;
    }

    public final void showNotify()
    {
    }

    public final void hideNotify()
    {
    }

    public final void keyPressed(int key)
    {
        // getGameAction gives 0 for keys with no game action, so the raw key code is used instead,
        // which lets the negative codes -6 and -7 reach the checks below; -6 acts like FIRE and -7
        // goes back.
        int ga = getGameAction(key);
        if(ga == 0)
            ga = key;
        switch(screen)
        {
        case 0:
            if(ga == UP)
            {
                cursor--;
                if(cursor < 0)
                    cursor = 4;
            } else
            if(ga == DOWN)
            {
                cursor++;
                if(cursor >= 5)
                    cursor = 0;
            } else
            if(ga == FIRE || ga == -6)
                select();
            break;

        case 5:
            // Level select has maxLevel + 1 level rows and a back row, so the cursor wraps over 0
            // to maxLevel + 1; with maxLevel 2, UP from row 0 lands on the back row, 3.
            if(ga == UP)
            {
                cursor--;
                if(cursor < 0)
                    cursor = maxLevel + 1;
            } else
            if(ga == DOWN)
            {
                cursor++;
                if(cursor > maxLevel + 1)
                    cursor = 0;
            } else
            if(ga == FIRE || ga == -6)
                select();
            break;

        case 1:
            if(ga == UP)
            {
                cursor--;
                if(cursor < 0)
                    cursor = 1;
            } else
            if(ga == DOWN)
            {
                cursor++;
                if(cursor >= 2)
                    cursor = 0;
            } else
            if(ga == FIRE || ga == -6)
                select();
            break;

        case 3:
            // DOWN on page 0 turns to page 1, UP on page 1 returns to page 0, and -7 on either
            // page goes to the main menu.
            if(page == 0 && ga == DOWN)
                page = 1;
            else
            if(page == 1 && ga == UP)
                page = 0;
            else
            if(ga == -7)
            {
                setScreen(0);
                return;
            }
            break;

        case 2:
            if(ga == -7)
                setScreen(0);
            else
            if(ga == LEFT || ga == RIGHT)
                GameCanvas2.planeType = 1 - GameCanvas2.planeType;
            else
            if(ga == FIRE || ga == -6)
                select();
            break;

        case 4:
            if(ga == -7)
                setScreen(0);
            break;
        }
    }

    public final void paint(Graphics g)
    {
        // Until run() clears loading, only a full-screen background and the loading text are
        // drawn, so the menu images are not drawn before they are assigned.
        if(loading)
        {
            g.setClip(0, 0, 176, 208);
            g.setColor(28342);
            g.fillRect(0, 0, 176, 208);
            g.setColor(16028700);
            g.drawString(Texts.menuItems[14], 88, 58, Graphics.HCENTER | Graphics.TOP);
            return;
        }
        g.setColor(0x555555);
        g.fillRect(0, 0, 176, 208);
        switch(screen)
        {
        case 0:
        {
            g.drawImage(coverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(16028700);
            // Rows are 18 pixels apart starting at y 110, and the bar starts one pixel above its
            // row; cursor 2 gives cy 146 and a bar covering y 145 to 162.
            int cy = 110 + cursor * 18;
            g.fillRect(0, cy - 1, 176, 18);
            g.drawImage(menuIcons[1], 53, cy + 1, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffffff);
            for(int i = 0; i < 5; i++)
                g.drawString(Texts.menuItems[i], 88, 110 + i * 18, Graphics.HCENTER | Graphics.TOP);
            break;
        }

        case 5:
        {
            g.drawImage(coverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(16028700);
            int cy = 130 + cursor * 18;
            g.fillRect(0, cy - 1, 176, 18);
            g.drawImage(menuIcons[0], 38, cy + 1, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffffff);
            int i;
            // After the loop i equals maxLevel + 1, so the back label lands on the row the cursor
            // uses for back; chineseNumerals needs an entry for each level up to maxLevel.
            for(i = 0; i <= maxLevel; i++)
                g.drawString(Texts.menuItems[12] + Texts.chineseNumerals[i] + Texts.menuItems[13], 88, 130 + i * 18, Graphics.HCENTER | Graphics.TOP);

            g.drawString(Texts.menuItems[7], 88, 130 + i * 18, Graphics.HCENTER | Graphics.TOP);
            break;
        }

        case 1:
        {
            g.drawImage(coverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(16028700);
            int cy = 130 + cursor * 18;
            g.fillRect(0, cy - 1, 176, 18);
            g.drawImage(menuIcons[0], 38, cy + 1, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffffff);
            // fireMode stays 0 or 1, so this picks menuItems[10] or menuItems[11].
            g.drawString(Texts.menuItems[6] + Texts.menuItems[10 + fireMode], 88, 130, Graphics.HCENTER | Graphics.TOP);
            g.drawString(Texts.menuItems[7], 88, 148, Graphics.HCENTER | Graphics.TOP);
            break;
        }

        case 3:
        case 4:
        {
            g.drawImage(helpImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffffff);
            String lines[] = screen == 3 ? Texts.helpLines : Texts.aboutLines;
            if(screen == 4)
            {
                for(int i = 0; i < lines.length; i++)
                    g.drawString(lines[i], 5, 10 + i * 18, Graphics.TOP | Graphics.LEFT);

                g.drawString(Texts.menuItems[7], 175, 207, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            }
            if(screen == 3)
            {
                if(page == 0)
                {
                    for(int i = 0; i < 7; i++)
                        g.drawString(lines[i], 5, 10 + i * 18, Graphics.TOP | Graphics.LEFT);

                    g.drawString("1/2", 88, 207, Graphics.HCENTER | Graphics.BOTTOM);
                } else
                if(page == 1)
                {
                    for(int i = 7; i < lines.length; i++)
                        g.drawString(lines[i], 5, 10 + (i - 7) * 18, Graphics.TOP | Graphics.LEFT);

                    g.drawString("2/2", 88, 207, Graphics.HCENTER | Graphics.BOTTOM);
                }
                g.drawString(Texts.menuItems[7], 175, 207, Graphics.BOTTOM | Graphics.RIGHT);
            }
            break;
        }

        case 2:
            g.drawImage(menuImages[GameCanvas2.planeType], 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(menuImages[2], 0, 126, Graphics.TOP | Graphics.LEFT);
            // frameCounter rises once per loop pass, so the box around the chosen plane alternates
            // between yellow and red on each frame.
            g.setColor((frameCounter & 1) == 1 ? 0xffff00 : 0xff0000);
            g.drawRect(GameCanvas2.planeType != 0 ? 105 : 43, 150, 29, 29);
            if(GameCanvas2.planeType == 0)
            {
                g.setClip(45, 154, 27, 27);
                g.drawImage(menuImages[3], 45, 153, Graphics.TOP | Graphics.LEFT);
            } else
            {
                g.setClip(104, 0, 100, 208);
                g.drawImage(menuImages[3], 80, 152, Graphics.TOP | Graphics.LEFT);
            }
            // Each setClip limits the next image to a 25 by 25 window, so only that part of each
            // plane image is shown.
            g.setClip(45, 155, 25, 25);
            g.drawImage(planeImages[0], 20, 155, Graphics.TOP | Graphics.LEFT);
            g.setClip(107, 153, 25, 25);
            g.drawImage(planeImages[1], 82, 153, Graphics.TOP | Graphics.LEFT);
            // The clip stays on the Graphics, so it is reset to the full screen before the back
            // label is drawn in the bottom-right corner.
            g.setClip(0, 0, 176, 208);
            g.setColor(0xffffff);
            g.drawString(Texts.menuItems[7], 175, 207, Graphics.BOTTOM | Graphics.RIGHT);
            break;
        }
    }

    public final void run()
    {
        // imagesLoaded makes the load run once per canvas, and loading is cleared after the load
        // block whether or not an IOException was caught.
        if(!imagesLoaded)
        {
            imagesLoaded = true;
            try
            {
                menuImages[0] = Image.createImage("/res/menu0.png");
                menuImages[1] = Image.createImage("/res/menu1.png");
                menuImages[2] = Image.createImage("/res/menu2.png");
                menuImages[3] = Image.createImage("/res/menu3.png");
                planeImages[0] = Image.createImage("/res/p0.png");
                planeImages[1] = Image.createImage("/res/p1.png");
                menuIcons[0] = Image.createImage("/res/sp0.png");
                menuIcons[1] = Image.createImage("/res/sp1.png");
                coverImage = Image.createImage("/res/cover0.png");
                helpImage = Image.createImage("/res/cover1.png");
            }
            catch(IOException ioexception) { }
            loading = false;
        }
        // Repaints and waits for the paint to finish every 50 ms until select sets stopped. That
        // ends this thread for good, and a later menu uses a new canvas.
        while(!stopped) 
        {
            frameCounter++;
            repaint();
            serviceRepaints();
            sleep(50L);
        }
    }

    public final void select()
    {
        switch(screen)
        {
        case 0:
            // Cursor rows 0 to 4 lead to level select, help, options, about and exit.
            switch(cursor)
            {
            case 0:
                setScreen(5);
                break;

            case 1:
                setScreen(3);
                break;

            case 3:
                setScreen(4);
                break;

            case 4:
                stopped = true;
                AirMIDLET.instance.notifyDestroyed();
                break;

            case 2:
                setScreen(1);
                break;

            default:
                break;
            }
            break;

        case 5:
            // A level row stores its index in selectedLevel, which is kept until the plane is
            // chosen; the row after the last level is back.
            if(cursor <= maxLevel)
            {
                selectedLevel = cursor;
                GameCanvas2.pendingStage = maxLevel;
                setScreen(2);
            } else
            if(cursor == maxLevel + 1)
                setScreen(0);
            break;

        case 2:
            // Stops this canvas's repaint loop before AirMIDLET.startLevel drops the menu and
            // shows the game at selectedLevel.
            stopped = true;
            AirMIDLET.startLevel(selectedLevel);
            break;

        case 1:
            switch(cursor)
            {
            case 0:
                fireMode = 1 - fireMode;
                PlayerShip.autoFire = fireMode == 0;
                break;

            case 1:
                setScreen(0);
                break;

            default:
                break;
            }
            break;
        }
    }

    public final void sleep(long time)
    {
        try
        {
            Thread.sleep(time);
        }
        catch(Exception exception) { }
    }

    /**
     * It is static, so every menu canvas shares it, and each constructor sets it back to true.
     */
    public static boolean loading = true;
    public Image menuImages[] = new Image[4];
    public Image planeImages[] = new Image[2];
    public Image menuIcons[];
    public Image helpImage;
    public Image coverImage;
    public int frameCounter;
    public int cursor;
    public int screen;
    public boolean stopped;
    public boolean imagesLoaded;
    /**
     * These four are static, so they keep their values when the menu is rebuilt; fireMode
     * therefore keeps the chosen fire option.
     */
    public static int maxLevel;
    public static int selectedLevel;
    public static int fireMode;
    public static int page;

}
