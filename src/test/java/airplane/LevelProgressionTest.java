package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Job 17: the last enemy of a level leads to the next level's title with lives and score kept;
 * after the third level the victory text, then the menu, with the reached level saved and unlocked.
 */
public class LevelProgressionTest {
    @Test
    public void threeLevelsThenVictory() {
        GameCanvas2 game = title(0);
        for (int level = 0; level < 2; level++) {
            keys(game, SELECT);
            long score = GameCanvas2.score;
            int points = finishLevel(game);
            int lives = GameCanvas2.livesLeft;
            int next = level + 1;
            await("the next level's title", () -> GameCanvas2.levelIndex == next && GameCanvas2.gameState == 8);
            assertEquals("no tick of the next level's entrance before its images load", 0, GameCanvas2.introTick);
            assertEquals(next, Level.level);
            assertEquals(lives, GameCanvas2.livesLeft);
            assertTrue(GameCanvas2.score >= score + points);
            await("the reached level to be saved", () -> GameCanvas2.loadHeroLevel() == next);
        }
        keys(game, SELECT);
        finishLevel(game);
        await("the victory text", () -> GameCanvas2.gameState == 11);
        paint(game);
        GameCanvas menu = awaitMenu();
        assertEquals(2, GameCanvas.maxLevel);
        keys(menu, SELECT, UP);
        assertEquals("three level rows, then back", 3, menu.cursor);
        paint(menu);
    }
}
