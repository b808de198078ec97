package airplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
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

    /** Paints the canvas as the host would, into a screen-sized image. */
    static void paint(Displayable canvas) {
        Image screen = Image.createImage(176, 208);
        if (canvas instanceof GameCanvas) {
            ((GameCanvas) canvas).paint(screen.getGraphics());
        } else if (canvas instanceof GameCanvas2) {
            ((GameCanvas2) canvas).paint(screen.getGraphics());
        } else {
            ((LogoCanvas) canvas).paint(screen.getGraphics());
        }
    }

    /** Starts the game, skips the logos with a key and returns the main menu once it is drawn. */
    static GameCanvas menu() {
        start("airplane.AirMIDLET", "memory");
        return awaitMenu();
    }

    static GameCanvas awaitMenu() {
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

    static GameCanvas2 title(int plane) {
        return title(menu(), plane);
    }

    /** From the main menu: Start, the first level, the plane, then waits for the stage title. */
    static GameCanvas2 title(GameCanvas menu, int plane) {
        keys(menu, SELECT, SELECT);
        if (plane == 1) {
            keys(menu, RIGHT);
        }
        keys(menu, SELECT);
        await("the stage title", () -> GameCanvas2.gameState == 8);
        return AirMIDLET.gameScreen;
    }

    static GameCanvas2 playing(int plane) {
        return play(title(plane));
    }

    /** Starts play from the stage title and waits until the ship's entrance is over. */
    static GameCanvas2 play(GameCanvas2 game) {
        keys(game, SELECT);
        await("the end of the entrance", () -> GameCanvas2.playPhase == 1);
        return game;
    }

    /** Pauses with the soft key; the loop then idles, so a test may set up a scene safely. */
    static void pause(GameCanvas2 game) {
        keys(game, SOFT_RIGHT);
        assertEquals(4, GameCanvas2.gameState);
        sleep(100);
    }

    static void resume(GameCanvas2 game) {
        keys(game, SOFT_RIGHT);
        assertEquals(0, GameCanvas2.gameState);
    }

    /** While paused: takes every enemy off the screen, so that only a test's own are in play. */
    static void clearSky() {
        Arrays.fill(GameCanvas2.enemies, null);
    }

    static Actor addEnemy(int x, int y, int type, int behavior) {
        GameCanvas2.addEnemy(GameCanvas2.player, x, y, type, behavior);
        for (Actor enemy : GameCanvas2.enemies) {
            if (enemy != null && enemy.alive && enemy.posX == x && enemy.posY == y && enemy.type == type) {
                return enemy;
            }
        }
        throw new AssertionError("no free enemy slot");
    }

    /** From play: moves the schedule to the last step of the level and returns the enemy it spawns. */
    static Actor lastEnemy(GameCanvas2 game) {
        pause(game);
        int last = Level.levelDefs[Level.level].length - 1;
        Level.segment = last;
        Level.stepIndex = Level.levelDefs[Level.level][last].length - 1;
        Level.waitTicks = Level.levelDefs[Level.level][last][Level.stepIndex] - 1;
        GameCanvas2.targetIndex = -1;
        resume(game);
        await("the level's last enemy", () -> GameCanvas2.targetIndex >= 0);
        return GameCanvas2.enemies[GameCanvas2.targetIndex];
    }

    /** From play: shoots the level's last enemy down with shots placed on it; returns its score. */
    static int finishLevel(GameCanvas2 game) {
        Actor target = lastEnemy(game);
        while (GameCanvas2.enemies[GameCanvas2.targetIndex] != null) {
            pause(game);
            if (target.posY >= 0 && target.collidable) {
                target.hp = 1;
                GameCanvas2.addPlayerBullet(0, 0, target.posX + target.width / 2, target.posY + target.height / 2 + 8);
            }
            resume(game);
            sleep(50);
        }
        return target.score;
    }
}
