package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 6: row 0 switches auto and manual bullets; the back row returns with the cursor on Options. */
public class OptionsTest {
    @Test
    public void switchesBulletsAndReturns() {
        GameCanvas menu = menu();
        assertTrue("bullets start automatic", PlayerShip.autoFire);
        keys(menu, DOWN, DOWN, SELECT);
        assertEquals(1, menu.screen);
        keys(menu, SELECT);
        assertFalse(PlayerShip.autoFire);
        paint(menu);
        keys(menu, SELECT);
        assertTrue(PlayerShip.autoFire);
        keys(menu, DOWN, SELECT);
        assertEquals(0, menu.screen);
        assertEquals(2, menu.cursor);
    }
}
