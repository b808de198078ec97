/*
 * Starts a game with manual bullets, moves the spawn schedule to the level's last enemy and sets
 * that enemy to one hit point under the ship, then fires a bomb and waits for the second level's
 * title and at least that enemy's points.
 */
package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 17 with job 12: a bomb that kills the level's last enemy leads to the next level's title. */
public class BombEndsLevelTest {
    @Test
    public void bombKillsLastEnemy() {
        GameCanvas menu = menu();
        // Down twice and select open Options, select switches to manual bullets, and down then
        // select take the back row, which leaves the cursor on row 2; up twice brings it back to
        // Start.
        keys(menu, DOWN, DOWN, SELECT, SELECT, DOWN, SELECT, UP, UP);
        assertFalse("manual bullets, so only the bomb can kill", PlayerShip.autoFire);
        GameCanvas2 game = play(title(menu, 0));
        Actor target = lastEnemy(game);
        // The bomb is fired only once the enemy has come onto the screen.
        await("the last enemy on screen", () -> target.posY >= 0);
        pause(game);
        target.hp = 1;
        GameCanvas2.player.posX = target.posX;
        long score = GameCanvas2.score;
        resume(game);
        // 49 is the MIDP key code of the 1 key, the bomb key.
        keys(game, 49);
        await("the next level's title", () -> GameCanvas2.levelIndex == 1 && GameCanvas2.gameState == 8);
        assertTrue(GameCanvas2.score >= score + target.score);
    }
}
