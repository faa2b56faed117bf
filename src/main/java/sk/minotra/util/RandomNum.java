package sk.minotra.util;

import java.util.Random;

public class RandomNum
{
	private static Random random = new Random();

	/**
	 * -(max-1)..max-1, as Java's % keeps the sign of the dividend.
	 */
	public static int getRandomInt(int max)
	{
		return random.nextInt() % max;
	}

	/**
	 * min plus getRandomInt(max - min).
	 */
	public static int getRandomInt(int max, int min)
	{
		// Can fall below min: (10, 4) gives -1..9.
		return min + getRandomInt(max - min);
	}

	public static int getRandomUInt(int max)
	{
		// 0..max-1; 0 comes up about half as often as each other value, as k and -k both give k.
		return Math.abs(getRandomInt(max));
	}
}
