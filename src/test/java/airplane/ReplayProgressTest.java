/*
 * Saves level 2 as reached, replays level 0 to its end and checks that the saved level stays 2,
 * then that level select still unlocks up to level 2.
 */
package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Replaying an earlier level keeps the furthest level reached, never one past the last. */
public class ReplayProgressTest {
    @Test
    public void replayKeepsTheFurthestLevel() {
        GameCanvas menu = menu();
        GameCanvas2.saveHeroLevel(2);
        // The menu read its unlocked level when it started, so it is set again from the store.
        GameCanvas.maxLevel = GameCanvas2.loadHeroLevel();
        GameCanvas2 game = title(menu, 0);
        keys(game, SELECT);
        finishLevel(game);
        await("the second level's title", () -> GameCanvas2.levelIndex == 1 && GameCanvas2.gameState == 8);
        // Gives the save time to finish before the store is read.
        sleep(100);
        assertEquals(2, GameCanvas2.loadHeroLevel());

        keys(game, SELECT);
        pause(game);
        keys(game, SOFT_LEFT);
        menu = awaitMenu();
        keys(menu, SELECT);
        assertEquals(2, GameCanvas.maxLevel);
        paint(menu);
    }
}
