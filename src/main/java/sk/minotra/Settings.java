package sk.minotra;

/**
 * The player's choices.
 */
public class Settings
{
	/**
	 * Static, so one value is shared program-wide; it starts false.
	 */
	public static boolean musicOn;
}
