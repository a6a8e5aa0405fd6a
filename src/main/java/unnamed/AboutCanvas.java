/*
 * Draws a fixed about screen: a full-screen body colour, a header band one font line tall with a
 * centred title, and the aboutLines centred below it. Back shows returnScreen, which
 * Astrologer.showAbout sets before displaying the shared instance, and Exit ends the application.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Screen;

import main.Astrologer;

public final class AboutCanvas extends Canvas implements CommandListener {
    public Screen returnScreen;
    private Command backCommand = new Command(Menus.getLabel(Menus.BACK), Command.BACK, 2);
    /**
     * Both commands use the BACK type, so commandAction tells them apart by object identity, not
     * by type.
     */
    private Command exitCommand = new Command(Menus.getLabel(Menus.EXIT), Command.BACK, 2);
    public static final String[] aboutLines = {
        "星座生肖趣解", "2006-05-01 V 1.0.3"
    };

    public Font font = Font.getDefaultFont();
    public int lineHeight = Font.getDefaultFont().getHeight();
    public int headerColor = 0x2881C9;
    public int bodyColor = 0x68A1F9;
    public int textColor = 0xFFFFFF;
    
    public AboutCanvas() {
        addCommand(backCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public final void paint(Graphics g) {
        paintBackground(g);
        paintHeader(g);
        // The height is split into one slot per line plus two; for a 200-pixel canvas with two
        // lines, lh is 50 and the lines start at y 54 and 104.
        int lh = getHeight() / (aboutLines.length + 2);
        int x = getWidth() / 2;
        int y = 4 + lh;
        for (int i = 0; i < aboutLines.length; ++i) {
            g.drawString(aboutLines[i], x, y, Graphics.TOP | Graphics.HCENTER);
            y += lh;
        }
    }
    
    private void paintHeader(Graphics g) {
        // The caller's colour and font are saved and restored so the text drawn afterwards in
        // paint is not affected.
        int c = g.getColor();
        Font f = g.getFont();
        
        g.setColor(headerColor);
        g.fillRect(0, 0, getWidth(), lineHeight);

        g.setFont(font);
        g.setColor(textColor);
        g.drawString("关于", getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);

        g.setColor(c);
        g.setFont(f);
    }

    public final void commandAction(Command cmd, Displayable d) {
        if (cmd == backCommand) {
            // With no return screen set, Back does nothing.
            if (returnScreen != null) {
                Display.getDisplay(Astrologer.getInstance()).setCurrent(returnScreen);
            }
            return;
        }
        
        if (cmd == exitCommand) {
            Astrologer.exit();
            return;
        }
    }

    private void paintBackground(Graphics g) {
        int c = g.getColor();

        g.setColor(bodyColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        g.setColor(c);
    }
}
