package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 14: contact costs a life and restarts the entrance; the last life leads to game over. */
public class DeathTest {
    @Test
    public void lifeLostThenGameOver() {
        GameCanvas2 game = playing(0);
        PlayerShip ship = GameCanvas2.player;
        pause(game);
        clearSky();
        ship.weaponLevel = 2;
        addEnemy(ship.posX, ship.posY, 5, 160);
        resume(game);
        await("a life to be lost", () -> GameCanvas2.livesLeft == 4);
        assertEquals("the entrance starts again", 0, GameCanvas2.playPhase);
        assertEquals(0, ship.ammo);
        assertEquals(1, ship.weaponLevel);
        paint(game);

        await("the end of the entrance", () -> GameCanvas2.playPhase == 1);
        pause(game);
        clearSky();
        // Aimed shots (behaviors -2 and 0) spawned on the very point they aim at fall onto the ship.
        addEnemy(ship.posX + 12, ship.posY + 12, 0, -2);
        addEnemy(ship.posX + 12, ship.posY + 12, 0, 0);
        resume(game);
        await("the aimed shots to cost a life each", () -> GameCanvas2.livesLeft == 2);

        await("the end of the entrance", () -> GameCanvas2.playPhase == 1);
        pause(game);
        clearSky();
        GameCanvas2.livesLeft = 1;
        // A score below the table's last entry goes straight to the table.
        GameCanvas2.highScores[4] = GameCanvas2.score + 1000;
        addEnemy(ship.posX, ship.posY, 5, 160);
        resume(game);
        await("the dying state", () -> GameCanvas2.gameState == 1);
        assertEquals(0, GameCanvas2.livesLeft);
        await("the game-over banner", () -> GameCanvas2.gameState == 2);
        paint(game);
        await("the high-score table", () -> GameCanvas2.gameState == 5);
    }
}
