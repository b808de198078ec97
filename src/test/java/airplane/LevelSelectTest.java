package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 7: one row per unlocked level plus a back row; a first run has one level unlocked. */
public class LevelSelectTest {
    @Test
    public void unlockedLevelsAndBack() {
        GameCanvas menu = menu();
        keys(menu, SELECT);
        assertEquals(5, menu.screen);
        assertEquals(0, GameCanvas.maxLevel);
        assertEquals(0, GameCanvas2.loadHeroLevel());
        paint(menu);
        keys(menu, UP);
        assertEquals("the cursor wraps to the back row", 1, menu.cursor);
        keys(menu, DOWN);
        assertEquals(0, menu.cursor);
        keys(menu, DOWN, SELECT);
        assertEquals(0, menu.screen);
    }
}
