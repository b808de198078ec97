/*
 * Switches the plane with left and right on the plane-select screen and goes back with the right
 * soft key, then starts the level with plane 1 and checks that the game screen takes over with
 * that plane.
 */
package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 8: left and right switch the plane, the right soft key goes back, select starts the level. */
public class PlaneSelectTest {
    @Test
    public void switchPlaneBackAndStart() {
        GameCanvas menu = menu();
        // The first select opens level select and the second picks the first level, which leads to
        // plane select, screen 2.
        keys(menu, SELECT, SELECT);
        assertEquals(2, menu.screen);
        assertEquals(0, GameCanvas2.planeType);
        keys(menu, RIGHT);
        assertEquals(1, GameCanvas2.planeType);
        paint(menu);
        keys(menu, LEFT);
        assertEquals(0, GameCanvas2.planeType);
        keys(menu, SOFT_RIGHT);
        assertEquals(0, menu.screen);

        keys(menu, SELECT, SELECT, RIGHT, SELECT);
        // The menu loop is stopped at once, before the game screen becomes current.
        assertTrue("the menu loop stops", menu.stopped);
        await("the game screen", () -> current() == AirMIDLET.gameScreen);
        assertEquals(1, GameCanvas2.planeType);
        assertEquals(1, GameCanvas2.player.variant);
        await("the stage title", () -> GameCanvas2.gameState == 8);
    }
}
