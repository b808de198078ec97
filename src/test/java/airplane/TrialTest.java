package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

import com.sincetimes.billing.midp.TrialOnLaunches;

/** Job 2: once the free launches are used, the MIDlet exits before it shows any screen. */
public class TrialTest {
    static volatile boolean used;

    /** Stands for the game's earlier launches, each of which took one free launch. */
    public static class EarlierLaunches extends MIDlet {
        protected void startApp() {
            for (int i = 0; i < TrialOnLaunches.FREE_LAUNCHES; i++) {
                TrialOnLaunches.checkOnLaunchesBilling(this);
            }
            used = true;
            notifyDestroyed();
        }

        protected void pauseApp() {
        }

        protected void destroyApp(boolean unconditional) {
        }
    }

    @Test
    public void exitsAfterTheFreeLaunches() throws Exception {
        // Record stores on disk, in a home of this test's own, so they outlast the first run.
        File home = Files.createTempDirectory("trial").toFile();
        System.setProperty("user.home", home.getPath());
        start(EarlierLaunches.class.getName(), "file");
        await("the earlier launches", () -> used);

        start("airplane.AirMIDLET", "file");
        await("the game to start", () -> AirMIDLET.instance != null);
        sleep(1000);
        assertNotSame("the MIDlet was destroyed", AirMIDLET.instance, runningMIDlet());
        assertNull("no menu was built", AirMIDLET.menuScreen);
        assertNull("no screen was shown", current());
    }
}
