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
        GameCanvas.maxLevel = GameCanvas2.loadHeroLevel();
        keys(menu, SELECT, SELECT, SELECT);
        await("the stage title", () -> GameCanvas2.gameState == 8);
        GameCanvas2 game = AirMIDLET.gameScreen;
        keys(game, SELECT);
        finishLevel(game);
        await("the second level's title", () -> GameCanvas2.levelIndex == 1 && GameCanvas2.gameState == 8);
        await("the progress to be saved", () -> GameCanvas2.loadProgress == 12);
        sleep(100);
        assertEquals(2, GameCanvas2.loadHeroLevel());

        keys(game, SELECT);
        pause(game);
        keys(game, SOFT_LEFT);
        await("the menu", () -> current() == AirMIDLET.menuScreen && AirMIDLET.menuScreen.helpImage != null);
        keys(AirMIDLET.menuScreen, SELECT);
        paint(AirMIDLET.menuScreen);
    }
}
