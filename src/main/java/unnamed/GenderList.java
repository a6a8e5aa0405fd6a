/*
 * Shows a list of either two fixed entries or every constellation name, and hands the chosen index
 * back to a MatchForm. The constructor stores the form row and target form, then buildList adds
 * the commands, fills the entries and registers the list as its own listener. Activating an item
 * or OK goes through submitSelection, which passes the row and index to nextScreen.setChoice and
 * displays that form. Back returns to the form without a choice, while About, Help and Exit
 * delegate to Astrologer.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import main.Astrologer;

/**
 * 选择性别和星座列表
 * 
 */

public final class GenderList extends List implements CommandListener {

	private Command okCommand = new Command(Menus.getLabel(Menus.SELECT),
			Command.ITEM, 2);

	private Command backCommand = new Command(Menus.getLabel(Menus.BACK),
			Command.BACK, 2);

	private Command aboutCommand = new Command(Menus.getLabel(Menus.ABOUT),
			Command.HELP, 2);

	// help command object
	private Command helpCommand = new Command("\u5e2e\u52a9", Command.HELP, 2);

	private Command exitCommand = new Command(Menus.getLabel(Menus.EXIT),
			Command.EXIT, 2);

	private MatchForm nextScreen = null;

	/**
	 * Form row this list fills; 0 selects the two fixed entries, and any other value selects the
	 * constellation names.
	 */
	private int row = 0;

	public GenderList(String title, int listType, int row,
			MatchForm nextScreen) {

		super(title, listType);
		this.row = row;
		this.nextScreen = nextScreen;
		buildList();
	}

	private void buildList() {
		this.addCommand(backCommand);
		this.addCommand(okCommand);
		this.addCommand(aboutCommand);
		this.addCommand(helpCommand);
		this.addCommand(exitCommand);
		
		// Row 0 shows two fixed entries; any other row lists every constellation name from
		// ConstellationData.
		if(row != 0) {
			for (int i = 0; i < ConstellationData.getConstellationCount(); i++) {
				this.append(ConstellationData.getConstellationName(i), null);
			}
		} else {
			this.append("\u7537", null);
			this.append("\u5973", null);
		}
		this.setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable screen) {

		// An implicit list fires SELECT_COMMAND when an item is activated, so it is treated
		// exactly like OK.
		if (command == List.SELECT_COMMAND) {
			submitSelection();
			return;
		}

		if (command == okCommand) {
			submitSelection();
			return;
		}

		// With no nextScreen, Back matches none of the later checks and does nothing.
		if (command == backCommand) {
			if (nextScreen != null) {
				Display.getDisplay(Astrologer.getInstance()).setCurrent(
						nextScreen);
				return;
			}
		}
		if (command == aboutCommand) {
			Astrologer.showAbout(this);
			return;
		}
		if (command == helpCommand) {
			Astrologer.showHelp(this);
			return;
		}
		if (command == exitCommand) {
			Astrologer.exit();
			return;
		}
	}

	private void submitSelection() {
		if (nextScreen != null) {
			// Passes the form row given at construction together with the chosen index; with no
			// nextScreen the selection is ignored.
			nextScreen.setChoice(row, this.getSelectedIndex());
			Display.getDisplay(Astrologer.getInstance()).setCurrent(nextScreen);
		}
	}
}
