package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 1: the trial passes on a first launch, the logos show and a key skips each, then the menu. */
public class StartTest {
    @Test
    public void logosThenMenu() {
        start("airplane.AirMIDLET", "memory");
        await("the first logo", () -> current() instanceof LogoCanvas && waiting((LogoCanvas) current()));
        LogoCanvas logo = (LogoCanvas) current();
        paint(logo);
        long shown = System.currentTimeMillis();
        for (int next = 2; next <= 4; next++) {
            int index = next;
            logo.keyPressed(SELECT);
            await("logo " + (index - 1), () -> logo.logoIndex == index && waiting(logo));
        }
        assertTrue("a key skips the second-long wait", System.currentTimeMillis() - shown < 2000);
        logo.keyPressed(SELECT);
        await("the main menu", () -> current() == AirMIDLET.menuScreen && AirMIDLET.menuScreen != null);
        GameCanvas menu = AirMIDLET.menuScreen;
        assertEquals(0, menu.screen);
        await("the menu's images", () -> menu.helpImage != null);
        paint(menu);
        // Painted while its loader has yet to fill the images, the menu shows the loading screen.
        GameCanvas.loading = true;
        menu.coverImage = null;
        paint(menu);
    }

    /** The logo is drawn and its wait has begun: drawing it resets tick, so a key before that is lost. */
    static boolean waiting(LogoCanvas logo) {
        return logo.logoImage != null && logo.tick > 0 && logo.tick <= 4;
    }
}
