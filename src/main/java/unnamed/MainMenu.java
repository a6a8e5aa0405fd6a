/*
 * Shows the top-level implicit list built from parallel title and icon arrays, and routes its
 * commands: selection opens the screen for the chosen entry, while About, Help and Exit go to the
 * Astrologer helpers. Entries 0 and 1 open an OptionList filled with constellation or zodiac
 * names, and entry 2 opens a fresh MatchForm; each is given this menu as the screen Back returns
 * to.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import main.Astrologer;

public final class MainMenu extends List implements CommandListener {
    private Command selectCommand = new Command(Menus.getLabel(Menus.SELECT), Command.ITEM, 2);
    private Command aboutCommand = new Command(Menus.getLabel(Menus.ABOUT), Command.HELP, 2);
    private Command helpCommand = new Command("帮助", Command.HELP, 2);
    private Command exitCommand = new Command(Menus.getLabel(Menus.EXIT), Command.BACK, 2);
    
    public MainMenu(String title, int type, String[] items, String[] icons) {
        super(title, type);
        Image[] img = new Image[icons.length];
        for (int i = 0; i < icons.length; ++i) {
            try {
                img[i] = Image.createImage(icons[i]);
            } catch (IOException ex) {
                System.out.print("Load list image error");
            }
        }
        populate(items, img);
    }

    /**
     * icons must have at least as many entries as items, since each item i takes icons[i].
     */
    private void populate(String[] items, Image[] icons) {
        for (int i = 0; i < items.length; ++i) {
            append(items[i], icons[i]);
        }

        addCommand(exitCommand);
        addCommand(selectCommand);
        addCommand(aboutCommand);
        addCommand(helpCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        // An implicit list fires SELECT_COMMAND when an entry is chosen; the explicit select
        // command takes the same path.
        if (c == List.SELECT_COMMAND) {
            openSelected();
            return;
        }
        if (c == selectCommand) {
            openSelected();
            return;
        }
        if (c == aboutCommand)
        {
            Astrologer.showAbout(this);
            return;
        }

        if (c == helpCommand) {
            Astrologer.showHelp(this);
            return;
        }

        if (c == exitCommand) {
            Astrologer.exit();
            return;
        }

    }

    private void openSelected()
    {
        List dialog = null;
        int count;
        // The case order must follow menuTitles; an index of -1 or any index past 2 opens nothing.
        switch (getSelectedIndex()) {
            case 0:
                dialog = new OptionList(Menus.menuTitles[0], List.IMPLICIT, 0, this);
                count = ConstellationData.getConstellationCount();
                for (int i = 0; i < count; ++i) {
                    dialog.append(ConstellationData.getConstellationName(i), null);
                }
                break;
            case 1:
                dialog = new OptionList(Menus.menuTitles[1], List.IMPLICIT, 1, this);
                count = ZodiacFortune.getZodiacCount();
                for (int i = 0; i < count; ++i) {
                    dialog.append(ZodiacFortune.getZodiacName(i), null);
                }
                break;
            case 2:
                MatchForm form = new MatchForm(Menus.menuTitles[2], List.IMPLICIT, this);
                // reset rebuilds the four rows and marks all three choices as unset before the
                // form is shown.
                form.reset();                
                Display.getDisplay(Astrologer.getInstance()).setCurrent(form);
                break;
            default:
                break;
        }
        // The match form is shown inside its own case, so only the list dialogs reach this step.
        if (dialog != null) {
            Display.getDisplay(Astrologer.getInstance()).setCurrent(dialog);
        }
    }
}
