/*
 * Runs the game's lifecycle: on launch it passes a trial billing check once, then shows a logo
 * canvas and the menu canvas from a background thread, and on later resumes shows whichever of the
 * menu or game canvas is current. The static display and instance fields set in the constructor
 * let the other canvases switch screens through the static showMenu and startLevel methods.
 */
package airplane;

import com.sincetimes.billing.midp.TrialOnLaunches;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class AirMIDLET extends MIDlet implements Runnable
{
    private static boolean isMasTrialStarted = false;
    public static AirMIDLET instance;
    public static GameCanvas menuScreen;
    public static Display display;
    public static GameCanvas2 gameScreen;
    public static boolean firstStart = true;

    protected void startApp() throws MIDletStateChangeException
    {
        // The static flag limits the billing check to the first start in this process, and a
        // failed check ends the MIDlet before any screen is shown.
        if(!isMasTrialStarted)
        {
            if(!TrialOnLaunches.checkOnLaunchesBilling(this))
            {
                this.notifyDestroyed();
                return;
            }
            isMasTrialStarted = true;
        }
        resumeScreen();
    }

    public final void resumeScreen()
    {
        if(firstStart)
        {
            Thread logoThread = new Thread(this);
            logoThread.start();
            firstStart = false;
        } else
        if(menuScreen != null)
            display.setCurrent(menuScreen);
        else
            display.setCurrent(gameScreen);
    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean flag)
    {
    }

    public static final void showMenu()
    {
        menuScreen = new GameCanvas();
        display.setCurrent(menuScreen);
    }

    public static final void startLevel(int levelIndex)
    {
        menuScreen = null;
        System.gc();
        if(gameScreen == null)
            gameScreen = new GameCanvas2();
        GameCanvas2.levelIndex = levelIndex;
        gameScreen.resetGame(true);
        display.setCurrent(gameScreen);
    }

    public final void run()
    {
        // Building the menu first starts its image loader thread. logoCanvas.run() is then called
        // directly on this thread, so the menu is shown only after it returns.
        menuScreen = new GameCanvas();
        LogoCanvas logoCanvas = new LogoCanvas();
        display.setCurrent(logoCanvas);
        logoCanvas.run();
        display.setCurrent(menuScreen);
    }

    public AirMIDLET()
    {
        display = Display.getDisplay(this);
        instance = this;
    }
}
