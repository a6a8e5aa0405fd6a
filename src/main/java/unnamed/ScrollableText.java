package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Screen;

import main.Astrologer;

/**
 * 可滚动文本框
 * 
 */

final public class ScrollableText extends Canvas implements CommandListener {

	private static Font textFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private static int marginX = textFont.getHeight() / 2;

	private static int marginY = textFont.getHeight() / 2 + 1;

	private String text = null;

	private Image image = null;

	private static int lineSpacing = textFont.getHeight() * 4 / 3;

	private int scrollPos = 0;

	/**
	 * One line is held back for the title; the constructor and setContent recompute this only when
	 * the title is null.
	 */
	private int linesPerPage = this.getHeight() / lineSpacing - 1;

	public Screen backScreen;

	/**
	 * Shared by every instance, so wrapping content in one instance replaces the lines that any
	 * other instance paints.
	 */
	private static Vector lines = null;

	private Command backCommand = new Command(Menus.getLabel(Menus.BACK),
			Command.BACK, 2);

	private Command exitCommand = new Command(Menus.getLabel(Menus.EXIT),
			Command.EXIT, 2);

	public ScrollableText(String title, String textStr, Image image,
			Screen back) {
		if (title == null) {
			// 没有Title
			linesPerPage = this.getHeight() / lineSpacing;
		}
		this.backScreen = back;
		registerCommands();
		this.text = textStr;
		this.image = image;
		// textStr must not be null, because findLineBreak reads its length.
		this.wrapText(this.text, this.getWidth() - marginX * 2);
	}

	private void registerCommands() {

		this.addCommand(backCommand);
		this.addCommand(exitCommand);
		this.setCommandListener(this);
	}

	public final void setContent(String title, String text, Image image) {
		this.text = text;
		this.image = image;
		if (title == null) {
			// 没有Title
			linesPerPage = (this.getHeight() - 2 * marginY) / lineSpacing;
		}
		this.wrapText(this.text, this.getWidth() - marginX * 2);
		this.repaint();
	}

	// draw the wrapped text in lines
	public final void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		int old = g.getColor();
		Font oldfont = g.getFont();
		g.setFont(textFont);
		g.setColor(255, 255, 255);
		int yPos = marginY + 1;
		for (int i = 0; i < lines.size(); i++) {
			// scrollPos is the index of the last visible line. Until it reaches linesPerPage, every
			// line is drawn from the top. After that, the linesPerPage lines up to scrollPos are
			// drawn; e.g. 10 and 15 show lines 6 to 15.
			if (scrollPos < linesPerPage
					|| i > scrollPos - linesPerPage && i <= scrollPos) {
				g.drawString(lines.elementAt(i).toString(), marginX, yPos,
						Graphics.TOP | Graphics.LEFT);
				yPos += lineSpacing;
			}
		}
		g.setColor(old);
		g.setFont(oldfont);
	}

	/**
	 * Returns the index where the next line starts: just past a '\n', or before the first
	 * character that would overflow maxWidth. Returns 0 when the rest of s fits. A line keeps at
	 * least one character even if it is wider than maxWidth, so wrapping always advances.
	 */
	private static int findLineBreak(String s, Font f, int maxWidth,
			boolean strict) {
		int lineWidth = 0;
		int lastFit = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '\n') {
				if (i == 0) {
					return lastFit + 1;
				} else {
					return lastFit + 2;
				}
			}
			lineWidth += f.charWidth(s.charAt(i));

			if (lineWidth > maxWidth) {
				// it might be possible to shoe more characters...
				if (strict) {
					// but we need to wrap at word boundaries
					for (int j = lastFit; j >= 0; j--) {
						// Breaks after a character below '0' or at or above U+0080, such as a
						// space or a CJK character.
						if (s.charAt(j) < '0' || s.charAt(j) >= '\u0080') {
							return j + 1;
						}
					}
					return lastFit + 1;
				}
				// no strict wordwrapping...
				return lastFit + 1;
			} else {
				lastFit = i;
			}
		}
		// no more characters to print -> we're done
		return 0;
	}

	// Store each line as a String in the vector, "lines".
	private void wrapText(String text, int maxWidth) {
		int i;
		if (lines == null) {
			lines = new Vector();
		} else {
			lines.removeAllElements();
		}
		while ((i = findLineBreak(text, textFont, maxWidth, false)) != 0) {
			String s;
			// A break at a '\n' leaves the newline as the last character, so it is dropped from
			// the stored line.
			if (text.charAt(i - 1) == '\n') {
				s = text.substring(0, i - 1);
			} else {
				s = text.substring(0, i);
			}
			lines.addElement(s);
			text = text.substring(i, text.length());
		}
		//无需换行
		lines.addElement(text);
		// The leftover text, possibly empty, becomes the final line. scrollPos starts at the last
		// line of the first page; e.g. 3 lines on a 10-line page give 2.
		scrollPos = linesPerPage > lines.size() ? lines.size() : linesPerPage;
		scrollPos--;
	}

	// the following key handler scrolls the text up and down
	// using the joystick..
	public final void keyPressed(int keyCode) {
		// Repaints only when the position changed; UP stops at 0 and DOWN at the last line.
		switch (this.getGameAction(keyCode)) {
		case UP:
			if (scrollPos > 0) {
				scrollPos--;
			} else {
				return;
			}
			break;
		case DOWN:
			if (scrollPos < lines.size() - 1) {
				scrollPos++;
			} else {
				return;
			}
			break;
		default:
			return;
		}
		this.repaint();
	}

	public final void commandAction(Command c, Displayable s) {
		// Without a backScreen, the back command does nothing.
		if (c == this.backCommand && this.backScreen != null) {
			Display.getDisplay(Astrologer.getInstance()).setCurrent(backScreen);
			return;
		}
		if (c == this.exitCommand) {
			Astrologer.exit();
			return;
		}
	}
}
