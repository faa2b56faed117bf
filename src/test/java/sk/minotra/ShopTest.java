package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.MidletRun.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class ShopTest
{
	/**
	 * These are the button states held in shopBTN for each row.
	 */
	static final int BUY = 0, LOCK = 1, SELECT = 2, SELECTED = 3;

	@BeforeClass
	public static void startInTheBedroom() throws Exception
	{
		rooms();
	}

	static int button(int row) throws Exception
	{
		return ((int[]) get("shopBTN"))[row];
	}

	static ShopItem item(int row) throws Exception
	{
		return ((ShopItem[]) get("shopItems"))[row];
	}

	/**
	 * By taps: the shop's pages, a meal bought (coins fall by its price), back and close; the
	 * fridge holds it.
	 */
	@Test
	public void buysAMealByTapsAndTheFridgeHoldsIt() throws Exception
	{
		set("coins", (short) 50);
		// Bottom button 1 opens the shop, and the second category leads on to the meal list, page
		// 7.
		tap("rectBotBtns", 1);
		tap("rectMenuList", 1);
		shopPage(2);
		tap("rectMenuList", 0);
		shopPage(7);
		assertEquals(BUY, button(0));
		short coins = (Short) get("coins");
		int count = item(0).getCount();
		tap("rectMenuList", 0);
		// The coins are read as a short, so the comparison is done in short arithmetic.
		assertEquals(coins - item(0).getPrice(), (short) (Short) get("coins"));
		assertEquals(count + 1, item(0).getCount());
		tap("rectBack");
		shopPage(2);
		tap("rectQuit");
		assertFalse((Boolean) get("shopShowed"));
		// The bought meal, id 40, must be at the front of the fridge with its new count.
		ShopItem first = (ShopItem) ((Vector) get("fridge")).firstElement();
		assertEquals(40, first.getId());
		assertEquals(count + 1, first.getCount());
	}

	/**
	 * By keys: a locked row and too few coins buy nothing; a bought outfit is SELECT, then
	 * SELECTED; back still paints, and after close the outfit is worn.
	 */
	@Test
	public void locksBuysAndSelectsAnOutfitByKeys() throws Exception
	{
		set("lvl", 4);
		set("coins", (short) 99);
		// Keys 9 and 5 open the shop's category list, page 1.
		key(57);
		key(53);
		shopPage(1);
		key(53);
		shopPage(18);
		// Key 8 moves to row 1, which is still locked at level 4. Pressing 5 on it must buy
		// nothing.
		key(56);
		assertEquals(LOCK, button(1));
		key(53);
		key(50);
		key(53);
		// With 99 coins nothing is bought. With 105 the purchase leaves 5, so the outfit costs
		// 100.
		assertEquals(99, (short) (Short) get("coins"));
		assertEquals(0, item(0).getCount() + item(1).getCount());
		assertEquals(BUY, button(0));
		set("coins", (short) 105);
		key(53);
		assertEquals(5, (short) (Short) get("coins"));
		assertEquals(SELECT, button(0));
		key(53);
		assertEquals(SELECTED, button(0));
		key(-6);
		shopPage(1);
		// This paint checks that the shop still draws after going back.
		paint();
		key(-7);
		waitFor(() -> !(Boolean) get("shopShowed"));
		assertEquals(250, ((ShopItem) get("itemOutfit")).getId());
	}

	/** Drags the list up and paints: the sixth row, now in the scroll area, is drawn. */
	static void dragUpAndPaintTheSixthRow() throws Exception
	{
		Rectangle scroll = (Rectangle) get("rectScroll");
		// The press is 5 px above the bottom of the scroll area, and the list is dragged up 60 px
		// in six steps of 10 px.
		int x = scroll.getCenterX(), y = scroll.getBottom() - 5;
		canvas.pointerPressed(x, y);
		for (int step = 1; step <= 6; step++)
		{
			canvas.pointerDragged(x, y - 10 * step);
			pause(100);
		}
		canvas.pointerReleased(x, y - 60);
		pause(100);
		assertTrue(((Rectangle[]) get("rectMenuList"))[5].y < scroll.getBottom());
		boolean[] drawn = new boolean[1];
		((PreparedText[]) get("preparedTextShop"))[5] = new PreparedText((GFont) get("fontBlue"))
		{
			public void drawText(Graphics g, Rectangle rect, int anchor)
			{
				drawn[0] = true;
			}
		};
		paint();
		assertTrue(drawn[0]);
	}

	/** By drags: rows that a drag brings into view are drawn, on the categories and on drinks. */
	@Test
	public void rowsDraggedIntoViewAreDrawn() throws Exception
	{
		tap("rectBotBtns", 1);
		dragUpAndPaintTheSixthRow();
		tap("rectQuit");
		tap("rectBotBtns", 1);
		tap("rectMenuList", 1);
		shopPage(2);
		tap("rectMenuList", 1);
		// The drinks list has 12 items. The drag waits until all of them are loaded.
		waitFor(() -> (Integer) get("maxItems") == 12);
		dragUpAndPaintTheSixthRow();
		tap("rectQuit");
		assertFalse((Boolean) get("shopShowed"));
	}
}
