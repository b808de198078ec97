/*
 * Fires plane 0's bomb at two enemies placed above the ship, then goes back to the menu and fires
 * plane 1's bomb at an enemy near the top-left corner.
 */
package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 12: key 1 spends one ammo; plane 0's beam and plane 1's band damage enemies. */
public class BombTest {
    @Test
    public void beamThenBand() {
        GameCanvas2 game = playing(0);
        PlayerShip ship = GameCanvas2.player;
        pause(game);
        clearSky();
        // Type 5 dies to the beam, while type 9 is only worn down below its table health,
        // Actor.iEnemyHP[9].
        Actor small = addEnemy(ship.posX, ship.posY - 60, 5, 160);
        Actor tough = addEnemy(ship.posX + 10, ship.posY - 120, 9, 160);
        resume(game);
        int ammo = ship.ammo;
        keys(game, 49);
        assertEquals(ammo - 1, ship.ammo);
        assertTrue(ship.fired);
        keys(game, 49);
        // The ship's fired flag is still set, so this press spends no ammo.
        assertEquals("no second bomb while one burns", ammo - 1, ship.ammo);
        await("the beam to kill", () -> !small.alive);
        await("the beam to wear down a tough enemy", () -> tough.hp < Actor.iEnemyHP[9]);
        paint(game);
        await("the beam to end", () -> !ship.fired);

        pause(game);
        keys(game, SOFT_LEFT);
        // The left soft key leaves a paused game for the menu, where a new game starts with plane
        // 1.
        play(title(awaitMenu(), 1));
        PlayerShip second = GameCanvas2.player;
        assertEquals(1, second.variant);
        pause(game);
        clearSky();
        // This enemy is far from the ship, so it dies only if the band sweeps up to it.
        Actor far = addEnemy(20, 40, 5, 160);
        resume(game);
        keys(game, 49);
        assertEquals(2, second.ammo);
        paint(game);
        await("the band to sweep up to the enemy", () -> !far.alive);
    }
}
