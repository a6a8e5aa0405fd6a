/*
 * Checks the animal branch at main menu row 1 in the same way as the constellation readings: the
 * fourth animal's topic list is checked against ZodiacFortune, and a topic's reading must show the
 * expected text over the top-left colour of the animal's picture, with back returning to that same
 * topic list.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

import unnamed.ScrollableText;
import unnamed.ZodiacFortune;

public class ZodiacTest {
    @Test
    public void readingShowsOverTheAnimalsPictureAndBackGoesToTheTopics() throws Exception {
        Phone.start();
        List animals = (List) Phone.choose(1);
        assertEquals(12, animals.size());
        assertEquals("鼠", animals.getString(0));
        List topics = (List) Phone.choose(3);
        assertEquals("兔", topics.getTitle());
        assertEquals(ZodiacFortune.getTopicCount(), topics.size());

        assertTrue(Phone.choose(1) instanceof ScrollableText);
        assertEquals(ZodiacFortune.getFortuneText(3, 1), Phone.field(Phone.current(), "text"));
        assertEquals(Phone.corner("/res/zodiac/3.png"), Phone.screen()[0]);
        assertSame(topics, Phone.press("返回"));
    }
}
