/*
 * Implements the two-level browsing list for constellations and zodiac signs. A list built with a
 * category level (0 or 1) lists the signs; choosing one opens another OptionList whose level
 * encodes category and sign and which lists that category's topics. Choosing a topic there fills
 * this list's result screen with the fortune text and sign image and shows it. Each new list
 * receives its creator as the screen Back returns to, so Back walks up the chain to the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;

import main.Astrologer;

public final class OptionList extends List implements CommandListener {
    private Command selectCommand = new Command(Menus.getLabel(Menus.SELECT), Command.ITEM, 2);
    private Command backCommand = new Command(Menus.getLabel(Menus.BACK), Command.BACK, 2);

    private Command aboutCommand = new Command(Menus.getLabel(Menus.ABOUT), Command.HELP, 2);
    private Command helpCommand = new Command("帮助", Command.HELP, 2);

    private Command exitCommand = new Command(Menus.getLabel(Menus.EXIT), Command.EXIT, 2);

    private Screen returnScreen;
    
    private int level;
    /**
     * Created once per list and reused for every topic chosen from it.
     */
    private ScrollableText resultForm;

    public OptionList(String title, int type, int level, Screen screen) {
        super(title, type);
        
        this.level = level;        
        this.returnScreen = screen;
    
        buildMenu();
    }

    private void buildMenu()
    {
        addCommand(backCommand);

        addCommand(selectCommand);
        
        addCommand(aboutCommand);
        addCommand(exitCommand);
        
        addCommand(helpCommand);

        if (resultForm == null) {
            resultForm = new ScrollableText("", "", null, this);
        }
        
        setCommandListener(this);
    }
    
    public final void commandAction(Command c, Displayable d) {
        // In an implicit list a chosen entry arrives as SELECT_COMMAND; the explicit select
        // command follows the same path.
        if (c == List.SELECT_COMMAND)
        {
            openSelected();
            return;
        }
        if (c == selectCommand) {
            openSelected();
            return;            
        }
        
        if (c == backCommand)
        {
            if (returnScreen != null)
            {
                Display.getDisplay(Astrologer.getInstance()).setCurrent(returnScreen);
            }
            return;            
        }
        if (c == aboutCommand)
        {
            Astrologer.showAbout(this);
            return;
        }

        if (c == helpCommand)
        {
            Astrologer.showHelp(this);
            return;
        }

        if (c == exitCommand) {
            Astrologer.exit();
            return;
        }        
    }

    // level < 10 is a category (0 constellations, 1 zodiac);
    // otherwise it is (category + 1) * 100 + selected item
    private void openSelected()
    {
        int index = getSelectedIndex();
        if (level < 10) {
            List dialog = null;
            int count, i;
            switch (level) {
                case 0:
                    if (index >=0 || index < ConstellationData.getConstellationCount()) {
                        // The sign's name becomes the title and this list the return screen; for
                        // sign 3 in category 0 the new level is (0 + 1) * 100 + 3 = 103.
                        dialog = new OptionList(ConstellationData.getConstellationName(index),
                                                List.IMPLICIT, (level + 1) * 100 + index, this);
                        count = ConstellationData.getTopicCount();
                        for (i = 0; i < count; ++i) {
                            dialog.append(ConstellationData.getTopicName(i), null);
                        }
                    }
                    break;
                case 1:
                    if (index >=0 || index < ZodiacFortune.getZodiacCount()) {
                        dialog = new OptionList(ZodiacFortune.getZodiacName(index),
                                                List.IMPLICIT, (level + 1) * 100 + index, this);
                        count = ZodiacFortune.getTopicCount();
                        for (i = 0; i < count; ++i) {
                            dialog.append(ZodiacFortune.getTopicName(i), null);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Any other category below 10 leaves dialog null, and nothing changes on screen.
            if (dialog == null) {
                return;
            }
            Display.getDisplay(Astrologer.getInstance()).setCurrent(dialog);
        } else {
            // Level 103 decodes to category 103 / 100 - 1 = 0 and sign 103 % 100 = 3, while the
            // selected index here is the topic; level 205 gives zodiac sign 5. Signs must stay
            // below 100 for this encoding to hold.
            switch (level / 100 - 1)
            {
                // Constellation topics take their text by sign and topic, and the picture of the
                // sign itself.
                case 0:
                    resultForm.setContent("", ConstellationData.getFortuneText(level % 100, index), 
                                          ConstellationData.getConstellationImage(level % 100));
                    break;        
                case 1:
                    resultForm.setContent("", ZodiacFortune.getFortuneText(level % 100, index),
                                          ZodiacFortune.getZodiacImage(level % 100));
                    break;                    
            }            
            Display.getDisplay(Astrologer.getInstance()).setCurrent(resultForm);
        }       
    }   
}
