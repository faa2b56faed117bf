/*
 * Builds the menu and game screens and an AnimationComponent directly against the running MIDlet's
 * canvas, then drives their update, drag and pointer methods. Private fields are read and written,
 * and private methods called, through the reflection helpers below. Renaming those members
 * therefore breaks these tests only when they run, not when they compile.
 */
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

/** The other version's menu and game screens, built directly beside the running MIDlet. */
public class MenuAndGameScreensTest
{
	@Before
	public void setUp() throws Exception
	{
		MidletRun.start();
	}

	private static void set(Object o, String name, Object value) throws Exception
	{
		MidletRun.field(o, name).set(o, value);
	}

	private static Object get(Object o, String name) throws Exception
	{
		return MidletRun.field(o, name).get(o);
	}

	private static void call(Object o, String name, Object... args) throws Exception
	{
		// Methods are matched by name and argument count only; the first declared match is
		// invoked.
		for (Method m : o.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length)
			{
				m.setAccessible(true);
				m.invoke(o, args);
				return;
			}
		throw new NoSuchMethodException(name);
	}

	@Test
	public void aSecondShowWithoutAHideSlidesBackIntoPlace()
	{
		Rectangle r = new Rectangle(20, 30, 40, 50);
		// Two shows in a row without a hide must still leave the rectangle at its own x of 20.
		AnimationComponent a = new AnimationComponent(MidletRun.canvas, r, 240, 320);
		for (int show = 0; show < 2; show++)
		{
			a.startShowAnimation(AnimationComponent._LEFT);
			// Updates continue until isComponentAnimated returns true, at most 20 times.
			for (int i = 0; i < 20 && !a.isComponentAnimated(); i++)
				a.update();
			assertEquals(20, r.x);
		}
	}

	@Test
	public void draggingTheInstructionsReachesTheirLastLine() throws Exception
	{
		if (Resources.resGFonts[0] == null)
			Resources.loadGFont(0);
		ScreenGame game = new ScreenGame(MidletRun.canvas, 1, 0);
		PreparedText text = new PreparedText(Resources.resGFonts[0]);
		// Forty line breaks give forty-one empty lines, far taller than the 100-pixel area.
		text.prepareText(new String(new char[40]).replace('\0', '\n'), 200);
		Rectangle area = new Rectangle(20, 40, 200, 100);
		set(game, "_ptInstruction", text);
		set(game, "rectText", area);
		set(game, "rectPanel", new Rectangle(0, 20, 240, 280));
		for (int i = 0; i < 200; i++)
			game.dragDown();
		// Dragging far past the end must stop with the last line at the area's bottom, so the
		// offset equals the text height minus 100.
		assertEquals(text.getTextHeight() - area.height, get(game, "textOffsetY"));
	}

	@Test
	public void draggingTheShopListScrollsIt() throws Exception
	{
		int w = MainCanvas.WIDTH, h = MainCanvas.HEIGHT;
		ScreenMenu menu = new ScreenMenu(MidletRun.canvas, 0, 0);
		set(menu, "_sprTopPanel", new Sprite(Image.createImage(w, 40)));
		set(menu, "_sprArrowsActive", new Sprite(Image.createImage(20, 20)));
		set(menu, "_imgBottomPanel", Image.createImage(w, 40));
		set(menu, "_sprBtnShop", new Sprite(Image.createImage(60, 240), 60, 60));
		set(menu, "_sprPlayer1", new Sprite(Image.createImage(20, 20)));
		set(menu, "_imgStarLock", Image.createImage(8, 8));
		set(menu, "_sprNumbersGrey", new Sprite(Image.createImage(80, 8), 8, 8));
		// Every character entry is set to "0" before initShop builds the shop list.
		String[] characters = (String[]) get(menu, "characters");
		Arrays.fill(characters, "0");
		set(menu, "actualScreen", 2);
		call(menu, "initShop");
		Rectangle[] rects = (Rectangle[]) get(menu, "_rectCharacters");
		// Painting places _rectCharacters, so the starting y is read only after the first paint.
		call(menu, "paintCharacters", Image.createImage(w, h).getGraphics());
		int y = rects[0].y;

		// pointerPressed is called on the menu rather than the canvas, so the canvas's static
		// lastPointerPressedY is set by hand.
		MainCanvas.lastPointerPressedY = h / 2;
		menu.pointerPressed(w / 2, h / 2);
		// A 30-pixel drag upwards must move the list up by 30.
		menu.pointerDragged(w / 2, h / 2 - 30);
		call(menu, "paintCharacters", Image.createImage(w, h).getGraphics());
		assertEquals(y - 30, rects[0].y);
		// Dragging down past the start must stop the list at its first position.
		menu.pointerDragged(w / 2, h);
		call(menu, "paintCharacters", Image.createImage(w, h).getGraphics());
		assertEquals(y, rects[0].y);
	}
}
