/*
 * Checks that the menu's last row stops the menu loop and that the host then no longer has the
 * game's MIDlet as the current one.
 */
package airplane;

import static airplane.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Job 9: the last menu row destroys the MIDlet. */
public class ExitTest {
    @Test
    public void lastRowExits() {
        GameCanvas menu = menu();
        assertSame(AirMIDLET.instance, runningMIDlet());
        // Up from row 0 wraps to the last row.
        keys(menu, UP, SELECT);
        assertTrue(menu.stopped);
        await("the MIDlet to be destroyed", () -> runningMIDlet() != AirMIDLET.instance);
    }
}
