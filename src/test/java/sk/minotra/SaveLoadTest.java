package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.MidletRun.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import sk.minotra.rms.RMSConnect;
import sk.minotra.saves.Data;

public class SaveLoadTest
{
	@BeforeClass
	public static void startInTheBedroom() throws Exception
	{
		rooms();
	}

	/**
	 * Reads the coins from the saved record store, not from the running game.
	 */
	static int storedCoins() throws Exception
	{
		Data data = new Data();
		new RMSConnect("data.conf", data).load();
		return data.getSavedGameData().coins;
	}

	/** Another screen shown over the canvas saves the game, and so does the canvas shown again. */
	@Test
	public void hidingAndShowingTheCanvasSave() throws Exception
	{
		Display display = Display.getDisplay(X.singleton);
		set("coins", (short) 123);
		// Showing a Form hides the canvas, and that triggers the save. waitFor keeps polling the
		// store until the save has landed.
		display.setCurrent(new Form(""));
		waitFor(() -> storedCoins() == 123);
		set("coins", (short) 124);
		display.setCurrent(canvas);
		waitFor(() -> storedCoins() == 124);
	}

	/**
	 * An outfit bought and worn, then quit with yes: a second start reads back coins, level,
	 * needs, the worn outfit and the items. Health is left out: a start may lower it at random.
	 */
	@Test
	public void aSecondStartReadsBackTheGame() throws Exception
	{
		set("lvl", 4);
		set("coins", (short) 150);
		buyFirstOutfit();
		key(55);
		tap("rectItemsBought", 0);
		waitFor(() -> !(Boolean) get("bagShowed") && !(Boolean) get("pressedItem"));
		// Needs fall when the timer passes a multiple of 20 s: none falls before the quit.
		set("timer", 1000L);
		String[] kept = { "coins", "lvl", "food", "mood", "energy", "wearOutfit" };
		String before = values(kept);
		// The saved state must show the outfit worn and the owned item ids 250 190 195 210.
		assertTrue(before, before.endsWith("wearOutfit=true 250 190 195 210 "));
		X quit = X.singleton;
		tap("rectSetting");
		tap("rectQuitGame");
		tap("rectYes");
		// After yes, the current MIDlet must no longer be the one that quit.
		assertNotSame(quit, MIDletBridge.getCurrentMIDlet());
		// The new start reads everything back from the store, so any value that was not saved
		// would show up as a mismatch.
		relaunch();
		assertEquals(before, values(kept));
		assertEquals(250, ((ShopItem) get("itemOutfit")).getId());
	}

	/** Items are saved once an id: of three entries with one id, one stays. */
	@Test
	public void duplicatesAreSavedOnce() throws Exception
	{
		Vector items = new Vector();
		// The same item is added three times, so all three entries share one id.
		for (int i = 0; i < 3; i++)
			items.addElement(((ShopItem[]) get("shopBalls"))[0]);
		// removeDuplicates is private, so it is reached through reflection.
		Method removeDuplicates = screen().getClass().getDeclaredMethod("removeDuplicates", Vector.class);
		removeDuplicates.setAccessible(true);
		assertEquals(1, ((Vector) removeDuplicates.invoke(screen(), items)).size());
	}

	/** The fields' values, then the ids of the items owned. */
	static String values(String... fields) throws Exception
	{
		// The output looks like "coins=150 lvl=4 ... 250 190 ", with a space after each part.
		StringBuilder b = new StringBuilder();
		for (String f : fields)
			b.append(f).append('=').append(get(f)).append(' ');
		for (Object item : (Vector) get("list"))
			b.append(((ShopItem) item).getId()).append(' ');
		return b.toString();
	}
}
