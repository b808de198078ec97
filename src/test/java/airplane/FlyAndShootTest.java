/*
 * Moves the ship with arrow and digit keys, switches to manual bullets and fires with 5, then
 * shoots a placed enemy until it dies and checks the score and a blast at its centre. Two helpers
 * scan the game's static arrays: one for a live blast at a point, one for any active player shot.
 */
package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 11: the ship moves by arrows and digits, 5 fires, bullets kill enemies for score and blasts. */
public class FlyAndShootTest {
    @Test
    public void moveFireAndKill() {
        GameCanvas2 game = playing(0);
        PlayerShip ship = GameCanvas2.player;
        int x = ship.posX;
        // The arrow is pressed without a release, so that it stays held until keyReleased.
        game.keyPressed(RIGHT);
        await("the ship to move right", () -> ship.posX > x);
        game.keyReleased(RIGHT);
        sleep(100);
        int stopped = ship.posX;
        // Two readings 100 ms apart must match once the arrow is released.
        sleep(100);
        assertEquals("a released arrow stops the ship", stopped, ship.posX);
        int y = ship.posY;
        // 50 is the key code of 2, which moves the ship up.
        game.keyPressed(50);
        await("the ship to move up on 2", () -> ship.posY < y);
        game.keyPressed(DOWN);
        game.keyReleased(DOWN);

        PlayerShip.autoFire = false;
        // Shots already fired automatically must leave first, or their presence would hide whether
        // manual fire waits for 5.
        await("the auto-fired shots to leave", () -> !anyShot());
        sleep(300);
        assertFalse("manual bullets wait for 5", anyShot());
        game.keyPressed(53);
        await("a shot on 5", FlyAndShootTest::anyShot);

        pause(game);
        clearSky();
        Actor enemy = addEnemy(ship.posX, ship.posY - 60, 5, 160);
        long score = GameCanvas2.score;
        resume(game);
        // One shot may not kill, so 5 is pressed again every 50 ms until the enemy dies.
        while (enemy.alive) {
            game.keyPressed(53);
            sleep(50);
        }
        assertTrue(GameCanvas2.score >= score + enemy.score);
        // The blast is placed at the centre of the enemy's box, posX plus half its width and posY
        // plus half its height.
        assertTrue("a blast where it died", blastAt(enemy.posX + enemy.width / 2, enemy.posY + enemy.height / 2));
        paint(game);
    }

    static boolean blastAt(int x, int y) {
        for (int i = 0; i < GameCanvas2.smallEffectFrames.length; i++) {
            // A slot counts as a live blast only while its frame count is not zero.
            if (GameCanvas2.smallEffectFrames[i] != 0 && GameCanvas2.smallEffectX[i] == x && GameCanvas2.smallEffectY[i] == y) {
                return true;
            }
        }
        return false;
    }

    static boolean anyShot() {
        for (Sprite shot : GameCanvas2.playerBullets) {
            if (shot != null && shot.active) {
                return true;
            }
        }
        return false;
    }
}
