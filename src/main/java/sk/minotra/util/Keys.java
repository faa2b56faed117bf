package sk.minotra.util;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Keys held down, from keyPressed to keyReleased. Actions are numbered 1 up, 2 down, 3 left,
 * 4 right and 5 fire, and a key makes an action when the canvas maps it to that game action.
 */
public class Keys
{
	public static Canvas canvas;
	private static final int[] GAME_ACTIONS = { 0, Canvas.UP, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.FIRE };
	private static Vector pressedKeys = new Vector();

	public static void keyPressed(int keyCode)
	{
		// A key is stored once however often it is pressed, so one release clears it.
		if (!isKeyPressed(keyCode))
			pressedKeys.addElement(new Integer(keyCode));
	}

	public static void keyReleased(int keyCode)
	{
		// Integer compares by value, so a fresh Integer finds the stored one.
		pressedKeys.removeElement(new Integer(keyCode));
	}

	public static void resetAllPressedKeysAndActions()
	{
		pressedKeys.removeAllElements();
	}

	public static boolean isKeyPressed(int keyCode)
	{
		return pressedKeys.contains(new Integer(keyCode));
	}

	public static boolean isActionPressed(int action)
	{
		for (int i = pressedKeys.size() - 1; i >= 0; i--)
			if (isActionGeneratedByKey(action, ((Integer) pressedKeys.elementAt(i)).intValue()))
				return true;
		return false;
	}

	public static boolean isFKLeftCode(int keyCode)
	{
		return keyCode == -6;
	}

	public static boolean isFKRightCode(int keyCode)
	{
		return keyCode == -7;
	}

	public static boolean isActionGeneratedByKey(int action, int keyCode)
	{
		// An action outside 0..5 or a null canvas also ends here and gives false.
		try
		{
			return canvas.getGameAction(keyCode) == GAME_ACTIONS[action];
		} catch (Exception e)
		{
			// a key code with no game action
			return false;
		}
	}
}
