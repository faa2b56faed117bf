package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.MidletRun.*;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.util.Rectangle;

/**
 * The room jobs of ScreenRooms, each run through the MIDlet's own keys and pointer. The tests share
 * one MIDlet, so each goes to its room and arranges the state it reads. Fields are set only where a
 * timer or a random draw would otherwise take minutes; the need timers are set back to 0 first so
 * that no tick falls during a test.
 */
public class RoomsTest
{
	/**
	 * All tests share the one MIDlet, so rooms() brings it into the rooms once before any test
	 * runs.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		rooms();
	}

	/**
	 * Sets the need timer to 0 first so that no need tick falls while the test works.
	 */
	static void room(int n) throws Exception
	{
		set("timer", 0L);
		// Five presses of 6 are enough: the rooms wrap after five, so any room can be reached from
		// any other.
		for (int i = 0; i < 5 && (Integer) get("screenRoom") != n; i++)
			key(54);
		// The pause lets the room switch finish before the test reads the room's fields.
		pause(200);
	}

	static int num(String name) throws Exception
	{
		return ((Number) get(name)).intValue();
	}

	static Rectangle rect(String name) throws Exception
	{
		return (Rectangle) get(name);
	}

	/** Holds a key down until the condition holds. */
	static void hold(int keyCode, Callable<Boolean> until) throws Exception
	{
		canvas.keyPressed(keyCode);
		waitFor(until);
		canvas.keyReleased(keyCode);
		// The pause lets the release take effect before the next step.
		pause(100);
	}

	/** Waits up to 20 s: a thrown ball rolls for up to about 10 s. */
	static void ballStops() throws Exception
	{
		// The limit is 400 polls of 50 ms each, which is 20 s.
		for (int i = 0; i < 400 && ((Boolean) get("useBall") || (Boolean) get("ballMoving")); i++)
			pause(50);
	}

	/** The ids of the owned items, in order. */
	static String ids() throws Exception
	{
		// Every id is followed by a space, for example "270 40 ". The hat check relies on this
		// when it removes "270 ".
		String ids = "";
		for (Object item : (Vector) get("list"))
			ids += ((ShopItem) item).getId() + " ";
		return ids;
	}

	/** Drags the room's option from its button to (x, y) and lets it go there. */
	static void dragOption(int x, int y) throws Exception
	{
		Rectangle o = rect("rectOption");
		canvas.pointerPressed(o.getCenterX(), o.getCenterY());
		pause(100);
		canvas.pointerDragged(x, y);
		pause(100);
		canvas.pointerReleased(x, y);
		pause(200);
	}

	/** With the option picked up by 8, moves it by 2 onto the mouth and drops it with 5. */
	static void feedByKeys() throws Exception
	{
		key(56);
		Rectangle mouth = rect("rectMouth");
		// The mouth is read once. The lambda keeps checking the moving option's position against
		// it while 2 is held.
		hold(50, () -> mouth.contains(num("xMoveOption"), num("yMoveOption")));
		key(53);
	}

	/** Keys 6 and 4 and the top arrows move through the five rooms, wrapping at both ends. */
	@Test
	public void movesBetweenTheFiveRooms() throws Exception
	{
		room(0);
		String[] str = (String[]) get("str");
		// These are the indexes into str of the five rooms' names, in room order.
		int[] names = { 6, 3, 2, 4, 5 };
		// The loop runs to 5 so that i % 5 comes back to 0 and the wrap from room 4 to room 0 is
		// checked.
		for (int i = 1; i <= 5; i++)
		{
			key(54);
			assertEquals(i % 5, get("screenRoom"));
			pause(200);
			// The room name is set a moment after the switch, so it is read only after the pause.
			assertEquals(str[names[i % 5]], get("roomName"));
		}
		key(52);
		assertEquals(4, get("screenRoom"));
		Rectangle[] arrows = (Rectangle[]) get("rectArrowsTop");
		// The right arrow wraps from room 4 to room 0, and the left arrow wraps from 0 back to 4.
		tap(arrows[1].getCenterX(), arrows[1].getCenterY());
		assertEquals(0, get("screenRoom"));
		tap(arrows[0].getCenterX(), arrows[0].getCenterY());
		assertEquals(4, get("screenRoom"));
	}

	/**
	 * The empty fridge's add button opens the food shop; a bought meal dragged onto the mouth (or
	 * moved there by keys) raises food by its value, uses one and gives 3 experience; a full pet
	 * refuses it; the last one used leaves the add button again.
	 */
	@Test
	public void feedsFromTheFridge() throws Exception
	{
		room(1);
		assertTrue((Boolean) get("shopActiveOption"));
		key(56);
		assertEquals(true, get("shopShowed"));
		assertEquals(2, get("screenShopOrBag"));
		key(53); // meals
		key(53); // the first meal, bought twice
		key(53);
		// Key -7 closes the shop. The bought meal then becomes the fridge's option.
		key(-7);
		waitFor(() -> !(Boolean) get("shopShowed"));
		pause(200);
		ShopItem meal = (ShopItem) get("itemOption");
		assertEquals(2, meal.getCount());

		set("food", (short) 50);
		set("experience", 0);
		Rectangle mouth = rect("rectMouth");
		dragOption(mouth.getCenterX(), mouth.getCenterY());
		assertEquals(50 + meal.getInfo(), num("food"));
		assertEquals(1, meal.getCount());
		assertEquals(3, num("experience"));

		set("food", (short) 125);
		// Food is set to 125 just before this, and at 125 the pet is full. Both food and the meal
		// count must stay unchanged.
		feedByKeys();
		assertEquals(125, num("food"));
		assertEquals(1, meal.getCount());

		set("food", (short) 50);
		feedByKeys();
		assertEquals(50 + meal.getInfo(), num("food"));
		assertEquals(0, meal.getCount());
		// The pause gives the emptied fridge time to show its add button again.
		pause(200);
		assertTrue((Boolean) get("shopActiveOption"));
	}

	/** A pill from the medicine cabinet dragged onto the mouth heals by its value. */
	@Test
	public void healsWithAPill() throws Exception
	{
		room(3);
		key(56); // the empty cabinet's add button: the pill shop
		assertEquals(15, get("screenShopOrBag"));
		key(53);
		key(-7);
		waitFor(() -> !(Boolean) get("shopShowed"));
		pause(200);
		ShopItem pill = (ShopItem) get("itemOption");
		assertEquals(1, pill.getType()); // health

		set("health", (short) 50);
		Rectangle mouth = rect("rectMouth");
		dragOption(mouth.getCenterX(), mouth.getCenterY());
		assertEquals(50 + pill.getInfo(), num("health"));
		assertEquals(0, pill.getCount());
	}

	/**
	 * The ball thrown by a drag or by 8 gives 3 experience and 10 mood, mood rises while it moves,
	 * and a throw that meets the random count pays coins.
	 */
	@Test
	public void playsWithTheBall() throws Exception
	{
		room(2);
		set("mood", (short) 50);
		set("experience", 0);
		Rectangle o = rect("rectOption");
		canvas.pointerPressed(o.getCenterX(), o.getCenterY());
		// The drag moves 10 right and 25 up every 30 ms, then releases 40 right and 100 up, so the
		// ball is thrown up and to the right.
		for (int i = 1; i <= 3; i++)
		{
			pause(30);
			canvas.pointerDragged(o.getCenterX() + 10 * i, o.getCenterY() - 25 * i);
		}
		canvas.pointerReleased(o.getCenterX() + 40, o.getCenterY() - 100);
		assertEquals(3, num("experience"));
		// Mood must be at least 60: 50 plus 10 for the throw, plus whatever it gains while the
		// ball moves.
		assertTrue(num("mood") >= 60);
		ballStops();
		pause(200);

		set("mood", (short) 50);
		set("randomGameCounter", num("gameCounter") + 1);
		int coins = num("coins");
		// This throw pays coins, because randomGameCounter was set one above gameCounter.
		key(56);
		assertEquals(6, num("experience"));
		ballStops();
		assertTrue(num("mood") > 60);
		waitFor(() -> !(Boolean) get("coinAnim"));
		// The exact payout is random, so only the range of 3 to 12 coins is checked.
		assertTrue(num("coins") >= coins + 3 && num("coins") <= coins + 12);
	}

	/**
	 * Soap rubbed over the dirty pet foams it, the sprinkler's drops rinse the foam, and clean
	 * again pays 5 experience, 3 coins and 5 mood.
	 */
	@Test
	public void washesWithSoapAndSprinkler() throws Exception
	{
		room(4);
		set("dirtyCounter", 300000); // five minutes unwashed
		// The pause lets the dirt set just before it show on the pet.
		pause(100);
		set("mood", (short) 50);
		set("experience", 0);
		int coins = num("coins");
		Rectangle o = rect("rectOption");
		canvas.pointerPressed(o.getCenterX(), o.getCenterY());
		// The soap passes over every dirty cell, 60 ms apart, so that each one foams.
		for (Rectangle cell : (Rectangle[]) get("rectDirty"))
		{
			canvas.pointerDragged(cell.getCenterX(), cell.getCenterY());
			pause(60);
		}
		canvas.pointerReleased(o.getCenterX(), o.getCenterY());
		pause(100);
		assertEquals(true, get("needShower"));

		Rectangle pet = rect("rectPow");
		Rectangle button = ((Rectangle[]) get("rectBotBtns"))[0];
		// Holding bottom button 0 runs the sprinkler, and the sprinkler follows the drags.
		canvas.pointerPressed(button.getCenterX(), button.getCenterY());
		// the drops fall at random, so the sprinkler sweeps the pet until the last foam is gone
		long end = System.currentTimeMillis() + 30000;
		// Each sweep runs 20 px above the pet in 15 px steps. The sweeps stop once the foam is
		// gone, or after 30 s.
		while ((Boolean) get("needShower") && System.currentTimeMillis() < end)
			for (int x = pet.x + 15; x <= pet.getRight(); x += 15)
			{
				canvas.pointerDragged(x, pet.y - 20);
				pause(250);
			}
		canvas.pointerReleased(pet.x, pet.y - 20);
		assertEquals(false, get("needShower"));
		assertEquals(false, get("isDirty"));
		assertEquals(5, num("experience"));
		// Mood is 55 because the wash adds 5 to the 50 set earlier.
		assertEquals(55, num("mood"));
		waitFor(() -> !(Boolean) get("coinAnim"));
		assertEquals(coins + 3, num("coins"));
	}

	/**
	 * A tap on the lamp puts the pet to sleep: energy then rises on its timer, and the room arrows
	 * do not respond; 8 wakes it.
	 */
	@Test
	public void sleepsWithTheLamp() throws Exception
	{
		room(0);
		Rectangle lamp = rect("rectOption");
		tap(lamp.getCenterX(), lamp.getCenterY());
		assertEquals(true, get("sleepMode"));
		set("energy", (short) 50);
		set("timer", 119950L); // two minutes asleep
		// Timer 119950 plus the ticks during the pause passes two minutes, which raises energy by
		// exactly one, from 50 to 51.
		pause(300);
		assertEquals(51, num("energy"));
		// While the pet sleeps, neither key 6 nor the right arrow may leave room 0.
		key(54);
		Rectangle[] arrows = (Rectangle[]) get("rectArrowsTop");
		tap(arrows[1].getCenterX(), arrows[1].getCenterY());
		assertEquals(0, get("screenRoom"));
		key(56);
		assertEquals(false, get("sleepMode"));
	}

	/** The closet's add button leads to the hat shop; the bought hat chosen in the closet is worn. */
	@Test
	public void dressesFromTheCloset() throws Exception
	{
		room(0);
		set("coins", (short) 500);
		key(55); // the closet, empty but for its add button
		key(53);
		// Screen 1 is the shop's category list. Pressing 6 twice moves the cursor to hats.
		assertEquals(1, get("screenShopOrBag"));
		key(54);
		key(54);
		key(53); // hats
		assertEquals(20, get("screenShopOrBag"));
		key(53); // the first hat, 400 coins
		// The hat costs 400, so 500 coins leave 100.
		assertEquals(100, num("coins"));
		key(-7);
		waitFor(() -> !(Boolean) get("shopShowed"));
		// The owned ids are saved before the hat is worn, so the reordering can be checked against
		// them.
		String owned = ids();
		key(55);
		key(53);
		// Key 7 opens the closet and 5 picks the first item in it, which is the bought hat.
		waitFor(() -> !(Boolean) get("bagShowed"));
		assertEquals(true, get("wearHat"));
		assertEquals(270, ((ShopItem) get("itemHat")).getId());
		// the hat goes to the front of the owned items, and none of the others is lost
		assertEquals("270 " + owned.replace("270 ", ""), ids());
		assertEquals(100, num("coins"));
	}

	/**
	 * Tickling (5 or a press on the pet, held 2 s) pays 7 coins; clearing the excrement (a tap on
	 * it) pays 3 coins and 5 experience.
	 */
	@Test
	public void ticklesAndClearsTheExcrement() throws Exception
	{
		room(0);
		int coins = num("coins");
		// The key is held for 2.3 s, which is past the 2 s needed for a tickle.
		canvas.keyPressed(53);
		pause(2300);
		canvas.keyReleased(53);
		waitFor(() -> !(Boolean) get("coinAnim"));
		assertEquals(coins + 7, num("coins"));
		Rectangle pet = rect("rectPow");
		canvas.pointerPressed(pet.getCenterX(), pet.getCenterY());
		pause(2300);
		canvas.pointerReleased(pet.getCenterX(), pet.getCenterY());
		waitFor(() -> !(Boolean) get("coinAnim"));
		assertEquals(coins + 14, num("coins"));
		// A slow tick that takes the hold past two seconds tickles too.
		canvas.keyPressed(53);
		pause(200);
		// Locking the canvas stops the MIDlet's own tick from running between the field set and
		// the hand-made update.
		synchronized (canvas)
		{
			set("canTickTime", 1950L);
			// 1950 ms plus this 100 ms update makes 2050 ms, which takes the hold past 2 s.
			screen().update(100);
		}
		canvas.keyReleased(53);
		waitFor(() -> !(Boolean) get("coinAnim"));
		assertEquals(coins + 21, num("coins"));

		set("experience", 0);
		set("excrementRandomNumber", 0L); // the excrement is due
		waitFor(() -> (Boolean) get("hasExcrement"));
		Rectangle excrement = rect("rectExcrement");
		tap(excrement.getCenterX(), excrement.getCenterY());
		assertEquals(false, get("hasExcrement"));
		assertEquals(5, num("experience"));
		waitFor(() -> !(Boolean) get("coinAnim"));
		// The total is 24 coins: 21 from the three tickles plus 3 for clearing the excrement.
		assertEquals(coins + 24, num("coins"));
	}

	/**
	 * On the 20 s and 30 s timers food, mood and energy fall; a fat and dirty pet loses health
	 * too and falls ill under 25; the bars show the values.
	 */
	@Test
	public void needsFallOverTime() throws Exception
	{
		room(0);
		set("food", (short) 121);
		set("mood", (short) 50);
		set("energy", (short) 15);
		set("health", (short) 26);
		set("isDirty", true);
		pause(100);
		// At food 121 the pet counts as fat, and at health 26 it is still above the point where it
		// falls ill.
		assertEquals(true, get("isFat"));
		assertEquals(false, get("isIll"));
		set("timer", 59950L); // a minute on
		// Timer 59950 plus the pause passes 60 s. Sixty seconds is a multiple of both 20 s and 30
		// s, so each need falls exactly once.
		pause(300);
		assertEquals(120, num("food"));
		assertEquals(49, num("mood"));
		assertEquals(14, num("energy"));
		// Health drops by 2, to 24, which is under 25.
		assertEquals(24, num("health"));
		assertEquals(true, get("isIll"));
		// These are the bar indexes shown for food 120, mood 49 and energy 14.
		assertEquals(0, get("indexFood"));
		assertEquals(2, get("indexMood"));
		assertEquals(3, get("indexEnergy"));
	}

	/**
	 * Experience that reaches the level's threshold (here from * clearing the excrement) levels
	 * up, and the level-up sends ten coins of 10 to the purse.
	 */
	@Test
	public void levelsUpAndPaysCoins() throws Exception
	{
		room(0);
		int lvl = num("lvl");
		int[] xpMap = (int[]) get("XPMap");
		set("experience", xpMap[lvl] - 5);
		set("excrementRandomNumber", 0L);
		waitFor(() -> (Boolean) get("hasExcrement"));
		int coins = num("coins");
		// Key * clears the excrement, and the 5 experience it gives reaches the threshold exactly.
		key(42);
		assertEquals(lvl + 1, num("lvl"));
		// Experience was set exactly 5 short of the threshold, so after the level-up it starts
		// again at 0.
		assertEquals(0, num("experience"));
		waitFor(() -> !(Boolean) get("newLevel") && !(Boolean) get("coinAnim"));
		// The coins are 3 for the excrement plus 100, which is ten coins of 10 from the level-up.
		assertEquals(coins + 3 + 100, num("coins"));
	}
}
