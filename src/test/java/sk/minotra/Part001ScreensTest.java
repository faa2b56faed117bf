package sk.minotra;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

import sk.minotra.screen.ScreenGame;
import sk.minotra.screen.ScreenMenu;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

/** Part 001's screens and their AnimationComponent, built directly beside the running MIDlet. */
public class Part001ScreensTest
{
	@Before
	public void setUp() throws Exception
	{
		MidletRun.start();
	}

	@Test
	public void aSecondShowWithoutAHideSlidesBackIntoPlace()
	{
		Rectangle r = new Rectangle(20, 30, 40, 50);
		AnimationComponent a = new AnimationComponent(MidletRun.canvas, r, 240, 320);
		for (int show = 0; show < 2; show++)
		{
			a.startShowAnimation(AnimationComponent._LEFT);
			for (int i = 0; i < 20 && !a.isComponentAnimated(); i++)
				a.update();
			assertEquals(20, r.x);
		}
	}
}
