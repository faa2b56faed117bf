/*
 * Helpers that treat NULL_VALUE as an empty slot. resetArray empties every slot, and
 * getNonNullValuesCount counts the filled ones.
 */
package sk.minotra.util;

/**
 * Int arrays whose free slots hold NULL_VALUE.
 */
public class ArrayInt
{
	public static final int NULL_VALUE = -9999999;

	public static void resetArray(int[] array)
	{
		for (int i = 0; i < array.length; i++)
			array[i] = NULL_VALUE;
	}

	public static int getNonNullValuesCount(int[] array)
	{
		int count = 0;
		for (int i = 0; i < array.length; i++)
			if (array[i] != NULL_VALUE)
				count++;
		return count;
	}
}
