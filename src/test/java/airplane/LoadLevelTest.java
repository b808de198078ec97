package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Job 10: the level loads in twelve steps under a loading bar, the stage title shows, select plays. */
public class LoadLevelTest {
    @Test
    public void loadsThenTitleThenPlay() {
        GameCanvas2 game = title(0);
        assertEquals(12, GameCanvas2.loadProgress);
        for (Image image : Actor.typeImages) {
            assertNotNull(image);
        }
        assertNotNull("the last step loads the boss overlays", Actor.overlayImages[3]);
        assertNotNull(game.backgroundTile);
        paint(game);

        // The bar grows with the steps: at step 6 of 11 it is 96 pixels wide.
        GameCanvas2.loadProgress = 6;
        Image screen = Image.createImage(176, 208);
        game.drawLoadingBar(screen.getGraphics());
        GameCanvas2.loadProgress = 12;
        int[] row = new int[176];
        screen.getRGB(row, 0, 176, 0, 70, 176, 1);
        assertEquals(16028700, row[95] & 0xffffff);
        assertEquals(28342, row[96] & 0xffffff);

        keys(game, SELECT);
        assertEquals(0, GameCanvas2.gameState);
        await("the ship's entrance", () -> GameCanvas2.player.posY > 100);
    }
}
