package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 15: a ranking score gets a name, goes into its rank in herosky and shows; a key goes to the menu. */
public class HighScoresTest {
    @Test
    public void nameEntrySavedAndShown() {
        GameCanvas2 game = playing(0);
        pause(game);
        clearSky();
        GameCanvas2.highScores = new long[] {500, 400, 300, 200, 100};
        GameCanvas2.highScoreNames = new String[] {"AAA", "BBB", "CCC", "DDD", "EEE"};
        GameCanvas2.score = 250;
        GameCanvas2.livesLeft = 1;
        addEnemy(GameCanvas2.player.posX, GameCanvas2.player.posY, 5, 160);
        resume(game);
        await("the name entry", () -> GameCanvas2.gameState == 6);
        paint(game);

        // Down steps A to B, up wraps A to Z; left stops at the first letter, right at OK.
        keys(game, DOWN, RIGHT, UP, LEFT, LEFT, RIGHT, RIGHT, DOWN, DOWN, DOWN, RIGHT, RIGHT);
        assertEquals("BZD", new String(GameCanvas2.nameChars));
        assertEquals(3, GameCanvas2.nameCursor);
        keys(game, SELECT);
        assertEquals(5, GameCanvas2.gameState);
        paint(game);

        game.loadHighScores();
        assertArrayEquals(new long[] {500, 400, 300, 250, 200}, GameCanvas2.highScores);
        assertArrayEquals(new String[] {"AAA", "BBB", "CCC", "BZD", "DDD"}, GameCanvas2.highScoreNames);

        keys(game, 53);
        awaitMenu();
    }
}
