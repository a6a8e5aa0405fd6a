/*
 * Checks the MIDlet's start-up and the commands its screens share, driving it through Phone, which
 * launches the emulator once per JVM and puts each test back at the main menu. The first test
 * reads the screens recorded during launch: a splash canvas first, then the main list, shown at
 * least two seconds after launch, with three rows that each carry an icon and soft keys in a fixed
 * order. The other two tests open the about and help canvases and check that back returns to the
 * screen that opened them.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

import unnamed.AboutCanvas;
import unnamed.HelpCanvas;
import unnamed.MainMenu;
import unnamed.SplashCanvas;

public class AstrologerTest {
    @Before
    public void start() throws Exception {
        // Later calls do not relaunch; they set the recorded main menu current again and wait for
        // it, so the tests do not depend on their order.
        Phone.start();
    }

    @Test
    public void splashThenMainMenuWithIconsAndCommands() throws Exception {
        assertTrue(Phone.shownAtStart.firstElement() instanceof SplashCanvas);
        // The time runs from just before the launcher starts to the first List the watcher sees,
        // so start-up time is included and only a lower bound is checked.
        assertTrue("splash stays two seconds", Phone.menuAfterMillis >= 2000);
        MainMenu menu = (MainMenu) Phone.shownAtStart.lastElement();
        assertSame(menu, Phone.current());
        assertEquals("星座生肖趣解", menu.getTitle());
        assertEquals(3, menu.size());
        String[] rows = {"星座趣解", "生肖趣解", "星座速配"};
        for (int i = 0; i < rows.length; ++i) {
            assertEquals(rows[i], menu.getString(i));
            assertNotNull(rows[i] + " icon", menu.getImage(i));
        }
        Vector commands = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI();
        String labels = "";
        for (int i = 0; i < commands.size(); ++i) {
            // Each label is followed by a space, hence the trailing space in the expected string.
            labels += ((CommandUI) commands.elementAt(i)).getCommand().getLabel() + " ";
        }
        assertEquals("退出 选择 关于 帮助 ", labels);
    }

    @Test
    public void aboutReturnsToTheListThatOpenedIt() throws Exception {
        // Keeping this instance lets assertSame prove that back restores this very list and not an
        // equal one.
        Displayable signs = Phone.choose(0);
        assertTrue(Phone.press("关于") instanceof AboutCanvas);
        assertSame(signs, Phone.press("返回"));
    }

    @Test
    public void helpReturnsToTheScreenThatOpenedIt() throws Exception {
        assertTrue(Phone.press("帮助") instanceof HelpCanvas);
        int[] top = Phone.screen();
        Phone.key(Canvas.DOWN);
        // screen() paints the canvas into an image, so equal pixel arrays mean the DOWN key moved
        // nothing.
        assertTrue("every help line fits this screen, so it stays at its top",
                Arrays.equals(top, Phone.screen()));
        assertTrue(Phone.press("返回") instanceof MainMenu);

        // Repeating from the sign list shows that help's back target follows whichever screen
        // opened it.
        Displayable signs = Phone.choose(0);
        assertTrue(Phone.press("帮助") instanceof HelpCanvas);
        assertSame(signs, Phone.press("返回"));
    }
}
