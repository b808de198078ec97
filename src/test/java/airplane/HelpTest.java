package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 4: help has two pages, down and up turn them, the right soft key goes back. */
public class HelpTest {
    @Test
    public void pagesAndBack() {
        GameCanvas menu = menu();
        keys(menu, DOWN, SELECT);
        assertEquals(3, menu.screen);
        assertEquals(0, GameCanvas.page);
        paint(menu);
        keys(menu, DOWN);
        assertEquals(1, GameCanvas.page);
        paint(menu);
        keys(menu, UP);
        assertEquals(0, GameCanvas.page);
        keys(menu, SOFT_RIGHT);
        assertEquals(0, menu.screen);
    }
}
