/*
 * Pauses and resumes play with the right soft key and checks that the tick counter stands still
 * while paused. It then shows another screen to force a pause, and finally leaves for the menu
 * with the left soft key.
 */
package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

/** Job 16: the right soft key pauses and resumes, the left one goes to the menu; leaving pauses too. */
public class PauseTest {
    @Test
    public void pauseResumeLeaveAndMenu() {
        GameCanvas2 game = title(0);
        keys(game, SELECT);
        pause(game);
        paint(game);
        int tick = GameCanvas2.tickCounter;
        sleep(200);
        // Any tick in these 200 ms would show that the loop still runs while paused.
        assertEquals("nothing moves while paused", tick, GameCanvas2.tickCounter);
        resume(game);
        await("play to go on", () -> GameCanvas2.tickCounter > tick);

        // Another screen taking the display, as a call would, must pause the game.
        AirMIDLET.display.setCurrent(new Form("call"));
        await("leaving the screen to pause", () -> GameCanvas2.gameState == 4);
        AirMIDLET.display.setCurrent(game);
        keys(game, SOFT_RIGHT);
        assertEquals(0, GameCanvas2.gameState);

        pause(game);
        keys(game, SOFT_LEFT);
        assertSame(AirMIDLET.menuScreen, awaitMenu());
        // The game stays in its paused state, 4, after it leaves for the menu.
        assertEquals(4, GameCanvas2.gameState);
    }
}
