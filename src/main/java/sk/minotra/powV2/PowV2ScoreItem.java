package sk.minotra.powV2;

/**
 * One entry of a score table: the value a user holds for a game.
 */
public class PowV2ScoreItem
{
	public int powGameId;
	/**
	 * Saved and loaded with the item, but the list index, not this field, decides where the item
	 * sits.
	 */
	public int scorePos;
	public String userName;
	public int scoreValue;
}
