package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.MidletRun.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import sk.minotra.graphics.GFont;
import sk.minotra.util.Rectangle;

public class SettingsTest
{
	@BeforeClass
	public static void startInTheBedroom() throws Exception
	{
		rooms();
	}

	static boolean is(String flag) throws Exception
	{
		return (Boolean) get(flag);
	}

	/**
	 * By taps: tutorial, its text scrolled by the arrows; about with the MIDlet's name and version;
	 * quit answered no; close. The dialog has no sound button.
	 */
	@Test
	public void tapsRunTutorialAboutAndAQuitAnsweredNo() throws Exception
	{
		// Sound is recorded first, to check that no tap below toggles it.
		boolean sound = is("isSound");
		tap("rectSetting");
		tap("rectTutorial");
		assertTrue(is("isTutorial"));
		key(53);
		int top = ((Rectangle) get("rectTextTutorial")).y;
		// The bottom arrow moves the text up (a smaller y), and the top arrow brings it back to
		// where it started.
		tap("rectBotTutArr");
		assertTrue(((Rectangle) get("rectTextTutorial")).y < top);
		tap("rectTopTutArr");
		assertEquals(top, ((Rectangle) get("rectTextTutorial")).y);
		tap("rectQuit");
		assertFalse(is("isTutorial"));
		tap("rectSetting");
		tap("rectAbout");
		assertTrue(is("aboutShowed"));
		StringBuffer drawn = new StringBuffer();
		// fontBlue is swapped for a font that records every string it draws, ending each one with
		// |. The real font goes back right after one paint.
		GFont font = (GFont) get("fontBlue");
		set("fontBlue", new GFont(Image.createImage(1, 1), new char[0], new short[0], (short) 0,
				(short) 0)
		{
			public void drawString(Graphics g, char[] text, int x, int y, int anchor)
			{
				drawn.append(text).append('|');
			}
		});
		paint();
		set("fontBlue", font);
		assertTrue(drawn.toString(), drawn.toString().contains("MINOTRA|VERSION 1.0.0|"));
		// A tap in the middle of the screen closes the about view.
		tap(MainCanvas.WIDTH / 2, MainCanvas.HEIGHT / 2);
		assertFalse(is("aboutShowed"));
		tap("rectSetting");
		tap("rectQuitGame");
		assertTrue(is("isEndQuestion"));
		tap("rectNo");
		assertFalse(is("isEndQuestion") || is("settShowed"));
		// Answering no must keep the same MIDlet running.
		assertSame(X.singleton, MIDletBridge.getCurrentMIDlet());
		tap("rectSetting");
		tap("rectQuit");
		assertFalse(is("settShowed"));
		assertEquals(sound, is("isSound"));
	}

	/**
	 * By keys the cursor starts on the tutorial, stops there going left, and runs what it is on;
	 * the quit question takes the keys alone.
	 */
	@Test
	public void keysRunTheOptionTheCursorIsOn() throws Exception
	{
		boolean sound = is("isSound");
		// Key 3 opens settings. Pressing 4 twice must leave the cursor on the tutorial, and 5 runs
		// it.
		key(51);
		key(52);
		key(52);
		key(53);
		assertTrue(is("isTutorial"));
		assertEquals(sound, is("isSound"));
		key(53);
		key(-7);
		// Key 6 once moves the cursor to about.
		key(51);
		key(54);
		key(53);
		assertTrue(is("aboutShowed"));
		key(53);
		// Key 6 twice moves the cursor to quit game.
		key(51);
		key(54);
		key(54);
		key(53);
		assertTrue(is("isEndQuestion"));
		// Inside the quit question, key 4 goes to the question only, so the settings cursor stays
		// on 3.
		key(52);
		assertEquals(3, get("selectedSettItem"));
		// Key -6 answers no, which closes both the question and the settings dialog.
		key(-6);
		assertFalse(is("isEndQuestion") || is("settShowed"));
		key(51);
		key(-7);
		assertFalse(is("settShowed"));
	}

	/** Asleep, a tap on the settings button opens the dialog and one on its close button closes it. */
	@Test
	public void asleepATapOpensAndClosesTheDialog() throws Exception
	{
		// In the bedroom the option is the lamp, so this tap puts the pet to sleep.
		tap("rectOption");
		assertTrue(is("sleepMode"));
		tap("rectSetting");
		assertTrue(is("settShowed"));
		tap("rectQuit");
		assertFalse(is("settShowed"));
		tap("rectOption");
		assertFalse(is("sleepMode"));
	}
}
