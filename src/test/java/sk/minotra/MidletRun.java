package sk.minotra;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.microemu.app.Common;
import org.microemu.app.Headless;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Rectangle;

/**
 * Starts the MIDlet once, headless and in this JVM, and reaches into its canvas and screen.
 */
public class MidletRun
{
	public static MainCanvas canvas;

	/**
	 * Synchronized so concurrent callers launch one host; later calls return at once.
	 */
	public static synchronized void start() throws Exception
	{
		if (canvas != null)
			return;
		Thread host = new Thread(() -> Headless.main(new String[] { "--appclassloader", "system",
				"--propertiesjad", "target/minotra.jad", "sk.minotra.X" }));
		// Daemon, so the host thread does not keep the JVM alive after the tests.
		host.setDaemon(true);
		host.start();
		// Display.getDisplay from this thread, before the host has set the MIDlet up, would make
		// a second Display: the canvas is taken from the MIDlet instead.
		waitFor(() -> X.singleton != null && field(X.singleton, "mainCanvas").get(X.singleton) != null);
		canvas = (MainCanvas) field(X.singleton, "mainCanvas").get(X.singleton);
		// screen() needs at least one pushed screen.
		waitFor(() -> screens().size() > 0);
	}

	/**
	 * Starts the MIDlet and goes through logo, splash, the language (English, or where langKeys
	 * move the cursor), no sound and the tutorial.
	 */
	public static void rooms(int... langKeys) throws Exception
	{
		start();
		key(53);
		waitFor(() -> (Boolean) get("logoShowed"));
		key(53);
		waitFor(() -> (Boolean) get("endSplash"));
		// Each extra key is pressed before the confirming key.
		for (int k : langKeys)
			key(k);
		key(53);
		waitFor(() -> (Boolean) get("isLangClicked"));
		key(-6);
		waitFor(() -> (Boolean) get("isTutorialImage"));
		key(53);
		key(-7);
		waitFor(() -> !(Boolean) get("isTutorial"));
	}

	/**
	 * Starts the MIDlet again after it has quit, as MicroEmulator starts it: a new X, canvas and
	 * screen, which has loaded the saved game and shows its logo.
	 */
	public static void relaunch() throws Exception
	{
		Field common = Common.class.getDeclaredField("instance");
		common.setAccessible(true);
		// Kept to tell the new instance from the old one.
		X old = X.singleton;
		((Common) common.get(null)).initMIDlet(true);
		waitFor(() -> X.singleton != old && field(X.singleton, "mainCanvas").get(X.singleton) != null);
		canvas = (MainCanvas) field(X.singleton, "mainCanvas").get(X.singleton);
		waitFor(() -> screens().size() > 0);
	}

	public static Vector screens() throws Exception
	{
		return (Vector) field(canvas, "activeScreens").get(canvas);
	}

	public static IScreen screen() throws Exception
	{
		return (IScreen) screens().lastElement();
	}

	public static Field field(Object o, String name) throws Exception
	{
		// Only fields declared by the object's own class; an inherited one throws
		// NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** A field of the current screen. */
	public static Object get(String name) throws Exception
	{
		return field(screen(), name).get(screen());
	}

	public static void set(String name, Object value) throws Exception
	{
		field(screen(), name).set(screen(), value);
	}

	/**
	 * Polls every 20 ms for up to 10 s. An exception from condition, such as unboxing a null
	 * field, ends the wait at once.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	public static void pause(long ms) throws InterruptedException
	{
		Thread.sleep(ms);
	}

	/** Presses and releases a key, with a few frames between. */
	public static void key(int keyCode) throws InterruptedException
	{
		// Calls the canvas from the test thread, not the host's event thread.
		canvas.keyPressed(keyCode);
		pause(120);
		canvas.keyReleased(keyCode);
		pause(120);
	}

	public static void tap(int x, int y) throws InterruptedException
	{
		canvas.pointerPressed(x, y);
		pause(120);
		canvas.pointerReleased(x, y);
		pause(120);
	}

	/** Paints the screen once, as the canvas does, into an image. */
	public static void paint() throws Exception
	{
		screen().paint(Image.createImage(MainCanvas.WIDTH, MainCanvas.HEIGHT).getGraphics());
	}

	/** Waits for the shop page and for the game's thread to be done with the step that led there. */
	public static void shopPage(int page) throws Exception
	{
		waitFor(() -> (Integer) get("screenShopOrBag") == page && (Integer) get("delay") == -1
				&& !(Boolean) get("pressedItem"));
	}

	/** Buys the first outfit in the shop by keys (9, clothes, outfits, buy) and closes the shop. */
	public static void buyFirstOutfit() throws Exception
	{
		key(57);
		key(53);
		shopPage(1);
		key(53);
		shopPage(18);
		key(53);
		key(-7);
		waitFor(() -> !(Boolean) get("shopShowed"));
	}

	/** Taps the centre of a Rectangle field of the screen, or of element i of a Rectangle[] one. */
	public static void tap(String rect, int... i) throws Exception
	{
		// Only the first index is used.
		Rectangle r = (Rectangle) (i.length > 0 ? Array.get(get(rect), i[0]) : get(rect));
		tap(r.getCenterX(), r.getCenterY());
	}
}
