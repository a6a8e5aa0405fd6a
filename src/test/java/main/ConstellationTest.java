/*
 * Drives the constellation lists (main menu row 0) and the match form (row 2) through Phone, and
 * compares what they show with ConstellationData. A reading is checked by the ScrollableText's
 * private text field and by its first painted pixel, which must equal the top-left corner of the
 * sign's picture. Scrolling is checked by comparing rendered pixel arrays. The match tests fill in
 * the form through its sub-lists, check the alert raised for a missing choice, and call
 * getMatchText directly for the verdicts.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

import unnamed.ConstellationData;
import unnamed.MatchForm;
import unnamed.ScrollableText;

public class ConstellationTest {
    @Before
    public void start() throws Exception {
        Phone.start();
    }

    @Test
    public void readingShowsOverTheSignsPictureAndBackGoesToTheTopics() throws Exception {
        List signs = (List) Phone.choose(0);
        assertEquals(12, signs.size());
        assertEquals("白羊座", signs.getString(0));
        // Row 5 opens that sign's topics, titled with the sign and holding one row per topic.
        List topics = (List) Phone.choose(5);
        assertEquals("处女座", topics.getTitle());
        assertEquals(ConstellationData.getTopicCount(), topics.size());

        assertTrue(Phone.choose(1) instanceof ScrollableText);
        assertEquals(ConstellationData.getFortuneText(5, 1), Phone.field(Phone.current(), "text"));
        // Pixel 0 is the top-left of the screen, so it shows the picture is painted beneath the
        // text.
        assertEquals(Phone.corner("/res/constellation/5.png"), Phone.screen()[0]);
        assertSame(topics, Phone.press("返回"));
        assertSame(signs, Phone.press("返回"));
    }

    @Test
    public void longReadingScrollsUpAndDown() throws Exception {
        Phone.choose(0);
        // Main menu, then sign 0, then topic 0; that text is checked to be longer than 200
        // characters so that it spans more than one page.
        Phone.choose(0);
        Phone.choose(0);
        assertTrue(ConstellationData.getFortuneText(0, 0).length() > 200);
        int[] top = Phone.screen();
        for (int i = 0; i < 3; ++i) {
            Phone.key(Canvas.DOWN);
        }
        assertFalse("down scrolls", Arrays.equals(top, Phone.screen()));
        for (int i = 0; i < 3; ++i) {
            Phone.key(Canvas.UP);
        }
        assertTrue("up scrolls back to the top", Arrays.equals(top, Phone.screen()));

        Canvas text = (Canvas) Phone.current();
        // One more DOWN than there are lines pushes past the end, and scrollPos must then rest at
        // the last index.
        int last = ((Vector) Phone.field(text, "lines")).size() - 1;
        for (int i = 0; i <= last; ++i) {
            Phone.key(Canvas.DOWN);
        }
        assertEquals("down stops at the last line", last, Phone.field(text, "scrollPos"));
        // foot is the first pixel row below a full page of lines, for example marginY 4,
        // linesPerPage 10 and lineSpacing 18 give row 185; from there down every pixel must be the
        // picture's colour.
        int foot = (Integer) Phone.field(text, "marginY") + 1
                + (Integer) Phone.field(text, "linesPerPage") * (Integer) Phone.field(text, "lineSpacing");
        int picture = Phone.corner("/res/constellation/0.png");
        int[] end = Phone.screen();
        for (int p = foot * text.getWidth(); p < end.length; ++p) {
            assertEquals("no line is cut at the foot", picture, end[p]);
        }
    }

    @Test
    public void matchShowsTheChoicesAndTheirText() throws Exception {
        // The form is opened and left once before, so the final back check shows a return to the
        // form of this second visit.
        Phone.choose(2);
        Phone.press("返回");
        MatchForm form = (MatchForm) Phone.choose(2);
        // Form row 0 opens a two-row gender list; picking a row returns to the same form and
        // writes the choice into row 0, while rows 1 and 2 do the same for the two signs.
        List genders = (List) Phone.choose(0);
        assertEquals(2, genders.size());
        assertSame(form, Phone.choose(1));
        assertEquals("女性", form.getString(0));
        assertEquals(12, ((List) Phone.choose(1)).size());
        Phone.choose(4);
        assertEquals("狮子座", form.getString(1));
        Phone.choose(2);
        Phone.choose(8);
        assertEquals("射手座", form.getString(2));

        assertTrue(Phone.choose(3) instanceof ScrollableText);
        // The arguments are the gender row and the two sign rows; the picture follows the first
        // sign, 4.
        assertEquals(ConstellationData.getMatchText(1, 4, 8), Phone.field(Phone.current(), "text"));
        assertEquals(Phone.corner("/res/constellation/4.png"), Phone.screen()[0]);
        assertSame("back to this visit's form", form, Phone.press("返回"));
    }

    @Test
    public void matchAlertNamesTheFirstMissingChoiceAndReturns() throws Exception {
        MatchForm form = (MatchForm) Phone.choose(2);
        // With nothing chosen, the result row raises an alert asking for the gender, and OK
        // returns to the form.
        Alert alert = (Alert) Phone.choose(3);
        assertEquals("请选择您的性别", alert.getString());
        assertSame(form, Phone.press("OK"));

        // This sets the gender and the second sign but not row 1, so the same alert instance now
        // asks for the missing sign.
        Phone.choose(0);
        Phone.choose(0);
        Phone.choose(2);
        Phone.choose(3);
        assertSame(alert, Phone.choose(3));
        assertEquals("请选择您的星座", alert.getString());
        assertSame(form, Phone.press("OK"));
    }

    @Test
    public void matchVerdictFollowsTheElements() {
        // The expected strings show that the pronoun follows the gender row, and that a
        // same-element pair gets five stars, pairs 0 and 10 or 1 and 3 get four, and fire with air
        // or water gets three.
        String same = ConstellationData.getMatchText(0, 0, 4);
        assertTrue(same, same.startsWith("你是白羊座（火象），她是狮子座（火象）。"));
        assertTrue(same, same.endsWith("五颗星。"));
        assertTrue(ConstellationData.getMatchText(1, 0, 10).endsWith("四颗星。"));
        assertTrue(ConstellationData.getMatchText(1, 1, 3).endsWith("四颗星。"));
        String other = ConstellationData.getMatchText(1, 2, 3);
        assertTrue(other, other.startsWith("你是双子座（风象），他是巨蟹座（水象）。"));
        assertTrue(other.endsWith("三颗星。"));
    }
}
