/*
 * Drives the running MIDlet with MidletRun's keys and taps and checks which shop items the bag
 * screen sets in the kitchen and in the bedroom. The class setup walks past the intro screens
 * once, so both tests share one running game. Each test first presses key 54 until its room shows.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.MidletRun.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class BagTest
{
	@BeforeClass
	public static void startInTheBedroom() throws Exception
	{
		rooms();
	}

	static void room(int room) throws Exception
	{
		// Key 54 is pressed until the current screen's screenRoom field equals the wanted room.
		while ((Integer) get("screenRoom") != room)
			key(54);
	}

	static int id(String item) throws Exception
	{
		return ((ShopItem) get(item)).getId();
	}

	static void chosen() throws Exception
	{
		// An item counts as chosen once the bag has closed and no item press is still pending.
		waitFor(() -> !(Boolean) get("bagShowed") && !(Boolean) get("pressedItem"));
	}

	/**
	 * In the kitchen, the fridge cell a tap or the keys point at becomes the option; the last
	 * cell opens the shop.
	 */
	@Test
	public void choosesTheFridgeItemATapOrTheKeysPointAt() throws Exception
	{
		room(1);
		key(57);
		key(56);
		key(53);
		shopPage(2);
		key(53);
		shopPage(7);
		key(53);
		key(-6);
		shopPage(2);
		key(56);
		key(53);
		shopPage(4);
		key(53);
		key(-7);
		waitFor(() -> !(Boolean) get("shopShowed"));
		assertEquals(40, id("itemOption"));
		tap("rectBotBtns", 0);
		tap("rectItemsBought", 1);
		chosen();
		assertEquals(50, id("itemOption"));
		key(55);
		key(54);
		key(53);
		chosen();
		assertEquals(40, id("itemOption"));
		tap("rectBotBtns", 0);
		tap("rectItemsBought", 2);
		assertTrue((Boolean) get("shopShowed"));
		tap("rectQuit");
		key(55);
		key(54);
		key(54);
		key(53);
		assertTrue((Boolean) get("shopShowed"));
		tap("rectQuit");
	}

	/** In the bedroom, the first closet cell, a bought outfit, is worn and the other items stay. */
	@Test
	public void wearsTheChosenOutfitAndKeepsTheOtherItems() throws Exception
	{
		room(0);
		set("lvl", 4);
		set("coins", (short) 100);
		buyFirstOutfit();
		// Buying alone does not dress the character; no outfit is set until it is picked from the
		// closet.
		assertNull(get("itemOutfit"));
		// Ids are taken before choosing, so the test can check that wearing the outfit leaves the
		// list's items unchanged.
		String items = ids();
		key(55);
		tap("rectItemsBought", 0);
		chosen();
		assertEquals(250, id("itemOutfit"));
		assertEquals(items, ids());
	}

	/**
	 * Sorting makes the comparison ignore the order of the items in the list.
	 */
	static String ids() throws Exception
	{
		Vector list = (Vector) get("list");
		int[] ids = new int[list.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = ((ShopItem) list.elementAt(i)).getId();
		Arrays.sort(ids);
		return Arrays.toString(ids);
	}
}
