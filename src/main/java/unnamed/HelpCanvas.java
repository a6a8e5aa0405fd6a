/*
 * Shows scrollable help text: paint fills the background, draws a header band and then as many
 * helpLines as fit, starting at scrollOffset. The Up and Down keys move scrollOffset one line at a
 * time and repaint. setReturnScreen, called by Astrologer.showHelp on the shared instance, records
 * where Back goes and rewinds the text to the top.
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

public final class HelpCanvas extends Canvas implements CommandListener {
    private Screen returnScreen;
    private Command backCommand = new Command(Menus.getLabel(Menus.BACK), Command.BACK, 2);
    private Command exitCommand = new Command(Menus.getLabel(Menus.EXIT), Command.BACK, 2);

    public Font font = Font.getDefaultFont();
    public int lineHeight = Font.getDefaultFont().getHeight();
    public int headerColor = 0x2881C9;
    public int bodyColor = 0x68A1F9;
    public int textColor = 0xFFFFFF;

    private int scrollOffset = 0;
    
    public static final String[] helpLines = {
        "进入主界面后利用", "方向键【上下】键", "选择您要查询的栏", "目，利用【确定】", "键进入浏览，如果",
        "页面的内容超过一", "页，可以使用方向", "键【上下】键进行", "翻页操作。利用【", "返回】键返回上一", "级菜单。"
    };

    public HelpCanvas() {
        addCommand(backCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public final void paint(Graphics g) {
        paintBackground(g);
        paintHeader(g);

        int lh = font.getHeight();

        // One font line is held back for the header; a 200-pixel canvas with 20-pixel lines gives
        // 9 rows.
        int rows = getHeight() / lh - 1;

        int x = getWidth() / 2;
        int y = 4 + lh;

        for (int i = scrollOffset; i < helpLines.length; ++i) {            
            g.drawString(helpLines[i], x, y, Graphics.TOP | Graphics.HCENTER);
            y += lh;
            // The check runs after drawing, so at least one line is drawn even when rows is zero
            // or negative.
            if ((i - scrollOffset + 1) >= rows) {
                break;
            }
        }
    }

    private void paintHeader(Graphics g) {
        int c = g.getColor();
        Font f = g.getFont();
        
        g.setColor(headerColor);
        g.fillRect(0, 0, getWidth(), lineHeight);

        g.setFont(font);
        g.setColor(textColor);
        g.drawString("帮助", getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);

        g.setColor(c);
        g.setFont(f);
    }

    public final void setReturnScreen(Screen screen)
    {
        returnScreen = screen;
        scrollOffset = 0;
    }

    public final void commandAction(Command cmd, Displayable d) {
        if (cmd == backCommand) {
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

    public final void keyPressed(int keyCode) {
        int rows;
        int lh;
        // Keys are mapped through game actions, so any key other than up or down is ignored.
        switch(getGameAction(keyCode)) {
            case UP:
                scrollOffset--;
                // Up stops at the first line; pressing it at offset 0 still repaints.
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                repaint();
                break;
            case DOWN:
                lh = font.getHeight();
                // Must match the row count used in paint so that Down stops once the last line is
                // visible.
                rows = getHeight() / lh - 1;

                scrollOffset++;
                // The step is undone when the visible window would run past the end: with 11 lines
                // and 9 rows the offset stops at 2, and when all lines fit it stays at 0.
                if ((scrollOffset + rows) > helpLines.length) {
                    --scrollOffset;
                }
                repaint();                    
                break;
        }
    }
}
