package airplane;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless host, in this JVM, and presses keys as a player
 * would. Key codes are the host's: -1 up, -2 down, -3 left, -4 right, -5 select, -6 and -7 the
 * soft keys. Surefire gives each test class a JVM of its own, as the game keeps static state.
 */
final class Host {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    private Host() {
    }

    static void start(String midletClass, String rms) {
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", midletClass});
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static Displayable current() {
        return AirMIDLET.display == null ? null : AirMIDLET.display.getCurrent();
    }

    static MIDlet runningMIDlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Paints the canvas as the host would, into a screen-sized image, and returns the image. */
    static Image paint(Displayable canvas) {
        Image screen = Image.createImage(176, 208);
        if (canvas instanceof GameCanvas) {
            ((GameCanvas) canvas).paint(screen.getGraphics());
        } else if (canvas instanceof GameCanvas2) {
            ((GameCanvas2) canvas).paint(screen.getGraphics());
        } else {
            ((LogoCanvas) canvas).paint(screen.getGraphics());
        }
        return screen;
    }

    /** Starts the game, skips the logos with a key and returns the main menu once it is drawn. */
    static GameCanvas menu() {
        start("airplane.AirMIDLET", "memory");
        await("the main menu", () -> {
            Displayable shown = current();
            if (shown instanceof LogoCanvas) {
                ((LogoCanvas) shown).keyPressed(SELECT);
            }
            return shown instanceof GameCanvas && ((GameCanvas) shown).helpImage != null;
        });
        return (GameCanvas) current();
    }

    static void keys(GameCanvas menu, int... codes) {
        for (int code : codes) {
            menu.keyPressed(code);
        }
    }

    static void keys(GameCanvas2 game, int... codes) {
        for (int code : codes) {
            game.keyPressed(code);
            game.keyReleased(code);
        }
    }

    /** From the main menu: Start, the first level, the plane, then waits for the stage title. */
    static GameCanvas2 title(int plane) {
        keys(menu(), SELECT, SELECT);
        if (plane == 1) {
            keys(AirMIDLET.menuScreen, RIGHT);
        }
        keys(AirMIDLET.menuScreen, SELECT);
        await("the stage title", () -> GameCanvas2.gameState == 8);
        return AirMIDLET.gameScreen;
    }

    /** Starts play and waits until the ship's entrance is over. The game loop keeps running. */
    static GameCanvas2 playing(int plane) {
        GameCanvas2 game = title(plane);
        keys(game, SELECT);
        await("the end of the entrance", () -> GameCanvas2.playPhase == 1);
        return game;
    }

    /**
     * Starts play and then stops the game loop, so that a test steps the game's own update and
     * check methods itself, one frame at a time.
     */
    static GameCanvas2 stepped(int plane) throws InterruptedException {
        GameCanvas2 game = title(plane);
        keys(game, SELECT);
        GameCanvas2.stopped = true;
        game.gameThread.join();
        return game;
    }

    /** Pauses with the soft key; the loop then idles, so a test may set up a scene safely. */
    static void pause(GameCanvas2 game) {
        keys(game, SOFT_RIGHT);
        sleep(100);
    }
}
