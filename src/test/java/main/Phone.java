package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet once a JVM under MicroEmulator's Headless launcher, begins each test at its main
 * menu, and works it as a user does: soft keys by their labels, list rows and the joystick.
 */
final class Phone {
    /** The screens shown while the MIDlet started, in order. */
    static final Vector shownAtStart = new Vector();
    /** How long after the launch the first list was shown. */
    static long menuAfterMillis;

    private static boolean started;

    static synchronized Astrologer start() throws Exception {
        if (!started) {
            started = true;
            final long begin = System.currentTimeMillis();
            Thread watcher = new Thread() {
                public void run() {
                    while (System.currentTimeMillis() - begin < 10000) {
                        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
                        Displayable d = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
                        if (d != null && !shownAtStart.contains(d)) {
                            shownAtStart.addElement(d);
                            if (d instanceof List) {
                                menuAfterMillis = System.currentTimeMillis() - begin;
                                return;
                            }
                        }
                        Thread.yield();
                    }
                }
            };
            watcher.start();
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "main.Astrologer"});
            watcher.join(10000);
        }
        // each test begins at the main menu
        Displayable before = current();
        if (before != shownAtStart.lastElement()) {
            Astrologer.getInstance().display.setCurrent((Displayable) shownAtStart.lastElement());
            next(before);
        }
        return Astrologer.getInstance();
    }

    static Displayable current() {
        return Astrologer.getInstance().display.getCurrent();
    }

    /** Waits for the emulator's thread to show another screen than before, and returns it. */
    static Displayable next(Displayable before) throws InterruptedException {
        for (int i = 0; i < 500 && current() == before; ++i) {
            Thread.sleep(10);
        }
        return current();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(Astrologer.getInstance()).getDisplayAccess();
    }

    /** Presses the soft key with this label on the current screen and returns the next screen. */
    static Displayable press(String label) throws InterruptedException {
        Displayable d = current();
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); ++i) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label)) {
                display().commandAction(c, d);
                return next(d);
            }
        }
        throw new AssertionError("no command " + label + " on " + d);
    }

    /** Picks a row of the current list and returns the next screen. */
    static Displayable choose(int row) throws InterruptedException {
        List list = (List) current();
        list.setSelectedIndex(row, true);
        display().commandAction(List.SELECT_COMMAND, list);
        return next(list);
    }

    /** Moves the joystick on the current canvas, and waits until the emulator's thread took it. */
    static void key(int gameAction) throws InterruptedException {
        display().keyPressed(((Canvas) current()).getKeyCode(gameAction));
        final Object done = new Object();
        synchronized (done) {
            Astrologer.getInstance().display.callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notify();
                    }
                }
            });
            done.wait(5000);
        }
    }

    /** A private field of a screen, such as the text that it shows. */
    static Object field(Object screen, String name) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    /** The colour of a picture's top-left corner. */
    static int corner(String picture) throws java.io.IOException {
        int[] pixel = new int[1];
        Image.createImage(picture).getRGB(pixel, 0, 1, 0, 0, 1, 1);
        return pixel[0];
    }

    /** What the current canvas paints, as its pixels. */
    static int[] screen() {
        Canvas canvas = (Canvas) current();
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        display().paint(image.getGraphics());
        int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        image.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        return pixels;
    }
}
