/*
 * Collects three choices for a pairing lookup in an implicit list of four rows: the user's sex,
 * the user's sign, the partner's sign, and a final row that shows the result. Selecting one of the
 * first three rows opens a GenderList for that row; setChoice then stores the value and relabels
 * the row. Selecting the last row checks that all three values are set and fills the reused result
 * screen with ConstellationData text and the image of the user's sign.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;

import main.Astrologer;

public final class MatchForm extends List implements CommandListener {
    private Command settingsCommand = new Command(Menus.getLabel(Menus.SETTINGS), Command.ITEM, 2);
    private Command backCommand = new Command(Menus.getLabel(Menus.BACK), Command.BACK, 2);

    private Command aboutCommand = new Command(Menus.getLabel(Menus.ABOUT), Command.HELP, 2);
    private Command helpCommand = new Command("帮助", Command.HELP, 2);
    private Command exitCommand = new Command(Menus.getLabel(Menus.EXIT), Command.EXIT, 2);

    private Screen returnScreen;
    /**
     * One result screen per form, so that its Back returns to the form that showed it.
     */
    private ScrollableText resultForm;
    
    /**
     * -1 marks a choice not yet made; openItem refuses to show a result while any of these is -1.
     */
    private int sexIndex = -1;
    private int signIndex = -1;
    private int partnerSignIndex = -1;

    public MatchForm(String title, int type, Screen screen) {
        super(title, type);
        returnScreen = screen;

        buildMenu();
    }

    private void buildMenu()
    {
        addCommand(backCommand);

        addCommand(settingsCommand);
        
        addCommand(aboutCommand);
        addCommand(helpCommand);
        addCommand(exitCommand);

        append("请选择您的性别", null);
        append("请选择您的星座", null);
        append("请选择对方的星座", null);
        append("速配", null);

        if (resultForm == null)
        {
            resultForm = new ScrollableText("", "", null, this);
        }
        
        setCommandListener(this);
    }
    
    public final void setChoice(int row, int value)
    {
        set(row, ConstellationData.getConstellationName(value), null);
        // Row 0 holds the sex: value 0 is labelled as male and any other value as female, and no
        // sign index changes.
        if (row == 0) {
            sexIndex = value;
            set(row, value == 0 ? "男性" : "女性", null);
            return;
        }
        set(row, ConstellationData.getConstellationName(value), null);
        // Any row other than 0 or 1 is treated as the partner's sign.
        if (row == 1) {
            signIndex = value;
        } else {
            partnerSignIndex = value;
        }
    }

    public final void reset()
    {
        // All rows are rebuilt, so labels written by setChoice disappear along with the stored
        // values.
        deleteAll();
        append("请选择您的性别", null);
        append("请选择您的星座", null);
        append("请选择对方的星座", null);
        append("速配", null);

        sexIndex = -1;
        signIndex = -1;
        partnerSignIndex = -1;
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == List.SELECT_COMMAND) {
            openItem();
            return;
        }
        if (c == settingsCommand) {
            openItem();
            return;
        }

        if (c == backCommand) {
            if (returnScreen != null) {
                Display.getDisplay(Astrologer.getInstance()).setCurrent(returnScreen);
            }
            return;
        }

        if (c == aboutCommand) {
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

    private void openItem()
    {
        if (getSelectedIndex() == 3)
        {
            // Missing choices are reported in row order, one alert at a time, and each alert
            // returns to this form.
            if (sexIndex == -1) {
                Astrologer.showAlert("错误", "请选择您的性别", this);
            } else if (signIndex == -1) {
                Astrologer.showAlert("错误", "请选择您的星座", this);
            } else if (partnerSignIndex == -1) {
                Astrologer.showAlert("错误", "请选择对方的星座", this);
            } else {
                // Only the user's sign supplies the picture; the partner's sign affects the text
                // alone.
                resultForm.setContent("", ConstellationData.getMatchText(sexIndex, signIndex, partnerSignIndex),
                                      ConstellationData.getConstellationImage(signIndex));
                Display.getDisplay(Astrologer.getInstance()).setCurrent(resultForm);
            }
            return;
        }
        // The selected row index, 0 to 2 here, is passed to the chooser together with this form.
        GenderList dialog = new GenderList("选择", List.IMPLICIT, getSelectedIndex(), this);
        Display.getDisplay(Astrologer.getInstance()).setCurrent(dialog);
    }     
}
