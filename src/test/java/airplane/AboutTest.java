package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 5: about opens from row 3 and the right soft key goes back. */
public class AboutTest {
    @Test
    public void opensAndGoesBack() {
        GameCanvas menu = menu();
        keys(menu, DOWN, DOWN, DOWN, SELECT);
        assertEquals(4, menu.screen);
        paint(menu);
        keys(menu, SOFT_RIGHT);
        assertEquals(0, menu.screen);
    }
}
