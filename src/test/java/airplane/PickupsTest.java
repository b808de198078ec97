package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 13: an enemy with a drop type leaves a pickup; taking it raises weapon level or ammo. */
public class PickupsTest {
    @Test
    public void weaponAndAmmoPickups() {
        GameCanvas2 game = playing(0);
        PlayerShip ship = GameCanvas2.player;
        assertEquals(1, ship.weaponLevel);
        keys(game, 49);
        // Under the burning beam, an enemy that dies on the ship leaves its pickup on the ship.
        pause(game);
        clearSky();
        Actor carrier = addEnemy(ship.posX + 2, ship.posY + 6, 13, 200);
        resume(game);
        await("the weapon pickup to be taken", () -> ship.weaponLevel == 2);
        assertFalse(carrier.alive);
        assertEquals(0, carrier.dropType);

        pause(game);
        int ammo = ship.ammo;
        addEnemy(ship.posX + 2, ship.posY + 6, 13, 201);
        resume(game);
        await("the ammo pickup to be taken", () -> ship.ammo == ammo + 1);
        assertEquals(2, ship.weaponLevel);
    }
}
