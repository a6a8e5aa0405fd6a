/*
 * Checks that the exit soft key, pressed from a sub-list, ends the MIDlet: its emulator context is
 * present before the press and is gone after polling for up to five seconds.
 */
package main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEndsTheMidlet() throws Exception {
        Astrologer midlet = Phone.start();
        Phone.choose(1);
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        Phone.press("退出");
        for (int i = 0; i < 500 && MIDletBridge.getMIDletContext(midlet) != null; ++i) {
            Thread.sleep(10);
        }
        assertNull("the emulator holds the MIDlet no more", MIDletBridge.getMIDletContext(midlet));
    }
}
