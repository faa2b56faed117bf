package sk.minotra.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sk.minotra.rms.RMSHandler;

/**
 * Score entries kept in a list for each game, by place. userName is the user the next entries
 * are for.
 */
public class PowV2ScoreTable implements RMSHandler
{
	public String userName;
	private Hashtable games = new Hashtable();

	/**
	 * The game's list itself, never null: loading refills the same list.
	 */
	public Vector getScoresForGame(int gameId)
	{
		// Keys are boxed Integers, and a new Integer of the same value finds the same entry
		// through equals.
		Vector scores = (Vector) games.get(new Integer(gameId));
		if (scores == null)
		{
			scores = new Vector();
			games.put(new Integer(gameId), scores);
		}
		return scores;
	}

	/**
	 * A place in the list; past its end, the place of userName's entry, or a new one at the end.
	 */
	private int getPlace(Vector scores, int pos)
	{
		if (pos < scores.size())
			return pos;
		// Past the end, pos is ignored and the entry already named userName is reused, so a user
		// keeps one entry per game.
		for (int i = 0; i < scores.size(); i++)
			if (((PowV2ScoreItem) scores.elementAt(i)).userName.equals(userName))
				return i;
		return scores.size();
	}

	/**
	 * Puts the item at place pos of its game's list, over the entry there.
	 */
	public void insertScoreItem(PowV2ScoreItem item, int pos)
	{
		Vector scores = getScoresForGame(item.powGameId);
		int place = getPlace(scores, pos);
		if (place < scores.size())
			scores.setElementAt(item, place);
		else
			scores.addElement(item);
	}

	/**
	 * As insertScoreItem, but over an entry only when the item's score is higher.
	 */
	public void insertBestScoreItem(PowV2ScoreItem item, int pos)
	{
		Vector scores = getScoresForGame(item.powGameId);
		int place = getPlace(scores, pos);
		// An end place always appends. An existing entry is replaced only by a strictly higher
		// score, so a tie keeps the old one.
		if (place == scores.size() || ((PowV2ScoreItem) scores.elementAt(place)).scoreValue < item.scoreValue)
			insertScoreItem(item, place);
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException
	{
		// Games come out in Hashtable enumeration order. Load does not depend on that order,
		// because every item carries its game id.
		dos.writeInt(games.size());
		for (Enumeration e = games.elements(); e.hasMoreElements();)
		{
			Vector scores = (Vector) e.nextElement();
			dos.writeInt(scores.size());
			for (int i = 0; i < scores.size(); i++)
			{
				PowV2ScoreItem item = (PowV2ScoreItem) scores.elementAt(i);
				dos.writeInt(item.powGameId);
				dos.writeInt(item.scorePos);
				dos.writeUTF(item.userName);
				dos.writeInt(item.scoreValue);
			}
		}
	}

	public void load(DataInputStream dis, String rmsName) throws IOException
	{
		// Lists are emptied, not dropped, so a list already handed out by getScoresForGame stays
		// valid and receives the loaded entries.
		for (Enumeration e = games.elements(); e.hasMoreElements();)
			((Vector) e.nextElement()).removeAllElements();
		// The outer count only drives the loop. Items are regrouped by their own powGameId, so
		// setDefault's single 0 loads an empty table.
		for (int n = dis.readInt(); n > 0; n--)
			for (int i = dis.readInt(); i > 0; i--)
			{
				PowV2ScoreItem item = new PowV2ScoreItem();
				item.powGameId = dis.readInt();
				item.scorePos = dis.readInt();
				item.userName = dis.readUTF();
				item.scoreValue = dis.readInt();
				getScoresForGame(item.powGameId).addElement(item);
			}
	}

	/**
	 * An empty table.
	 */
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException
	{
		dos.writeInt(0);
	}
}
