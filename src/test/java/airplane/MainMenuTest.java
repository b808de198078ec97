package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 3: up and down move over the five rows and wrap; select opens the row's screen. */
public class MainMenuTest {
    @Test
    public void rowsWrapAndSelectOpens() {
        GameCanvas menu = menu();
        keys(menu, UP);
        assertEquals(4, menu.cursor);
        keys(menu, DOWN);
        assertEquals(0, menu.cursor);
        keys(menu, DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals(0, menu.cursor);
        paint(menu);
        keys(menu, DOWN, SELECT);
        assertEquals("row 1 opens help", 3, menu.screen);
    }
}
