/*
 * Acts as the application entry point: the constructor shows a splash canvas at once and stores
 * itself in a static field, and the first startApp keeps the splash up for at least two seconds
 * before showing the main menu. The static helpers reach the Display through that field, so they
 * need a constructed instance. About and help use single shared canvases whose return screen is
 * reset on each call, so Back leads to the last screen that opened them.
 */
package main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.AboutCanvas;
import unnamed.HelpCanvas;
import unnamed.MainMenu;
import unnamed.Menus;
import unnamed.SplashCanvas;

public class Astrologer extends MIDlet {
    public static Astrologer instance;
    private static Alert alert;
    
    private boolean started = false;
    /**
     * Captured when the object is built, so the splash delay also counts time spent before
     * startApp runs.
     */
    private long startTime = System.currentTimeMillis();

    private SplashCanvas splash;
    public Display display = Display.getDisplay(this);

    private MainMenu mainMenu;

    public static AboutCanvas aboutScreen = new AboutCanvas();
    public static HelpCanvas helpScreen = new HelpCanvas();
    
    public Astrologer() {
        splash = new SplashCanvas("/res/ui/splash.png");
        display.setCurrent(splash);
        instance = this;
    }

    public void startApp() throws MIDletStateChangeException {
        // The flag makes any later startApp, such as a resume after pause, leave the current
        // screen as it is.
        if (!started) {
            started = true;
            // keep the splash screen visible for at least two seconds
            long remaining = 2000 - (System.currentTimeMillis() - startTime);
            // Example: if startApp runs 500 ms after construction, remaining is 1500 and the
            // thread sleeps that long; at 2000 ms or later no sleep happens. An interrupt just
            // ends the wait early.
            if (remaining > 0)
            {
                try {
                    Thread.sleep(remaining);
                } catch (InterruptedException ex) {                    
                }
            }

            if (mainMenu == null) {
                mainMenu = new MainMenu("星座生肖趣解", List.IMPLICIT, Menus.menuTitles, Menus.iconPaths);
            }
            
            display.setCurrent(mainMenu);
        }        
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }

    public static final void exit()
    {
        instance.notifyDestroyed();        
    }

    public static final Astrologer getInstance()
    {
        return instance;
    }

    public static void showAlert(String title, String text, Displayable returnTo)
    {
        // A single Alert is reused across calls with only its title and text changed; after it is
        // dismissed the display shows returnTo.
        if (alert == null)
        {
            alert = new Alert(title);            
        }
        else
        {
            alert.setTitle(title);
        }
        alert.setString(text);
        
        Display.getDisplay(Astrologer.getInstance()).setCurrent(alert, returnTo);        
    }

    public static void showAbout(Screen screen)
    {
        aboutScreen.returnScreen = screen;
        Display.getDisplay(Astrologer.getInstance()).setCurrent(aboutScreen);
    }

    public static void showHelp(Screen screen)
    {
        helpScreen.setReturnScreen(screen);
        Display.getDisplay(Astrologer.getInstance()).setCurrent(helpScreen);
    }
}
