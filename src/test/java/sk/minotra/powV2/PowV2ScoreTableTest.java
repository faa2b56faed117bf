/*
 * Exercises PowV2ScoreTable on game 0: where insertScoreItem places an item, when
 * insertBestScoreItem replaces one, and a save and load through the challenge store of RMSObjects.
 * Most inserts follow setting table.userName to the item's user.
 */
package sk.minotra.powV2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import sk.minotra.MidletRun;
import sk.minotra.RMSObjects;

public class PowV2ScoreTableTest
{
	private static PowV2ScoreItem item(String userName, int scoreValue)
	{
		PowV2ScoreItem item = new PowV2ScoreItem();
		item.userName = userName;
		item.scoreValue = scoreValue;
		return item;
	}

	private static int valueAt(PowV2ScoreTable table, int place)
	{
		return ((PowV2ScoreItem) table.getScoresForGame(0).elementAt(place)).scoreValue;
	}

	@Test
	public void insertPutsAnItemAtItsPlaceOrAtItsUsersEntry()
	{
		PowV2ScoreTable table = new PowV2ScoreTable();
		table.userName = "0";
		table.insertScoreItem(item("0", 5), 0);
		table.insertScoreItem(item("0", 7), 0);
		table.userName = "1";
		table.insertScoreItem(item("1", 6), 1);
		// Place 40 lies past the end, yet the 8 ends at place 1 and the size stays 2: it takes the
		// place of user 1's 6.
		table.insertScoreItem(item("1", 8), 40);
		assertEquals(2, table.getScoresForGame(0).size());
		assertEquals(7, valueAt(table, 0));
		assertEquals(8, valueAt(table, 1));
		table.userName = "2";
		// A user with no entry yet goes to the end, place 2.
		table.insertScoreItem(item("2", 9), 40);
		assertEquals(9, valueAt(table, 2));
	}

	@Test
	public void bestScoreReplacesOnlyALowerOne()
	{
		PowV2ScoreTable table = new PowV2ScoreTable();
		table.userName = "0";
		table.insertBestScoreItem(item("0", 4), 0);
		// A lower best score is ignored; the 6 below replaces the 4.
		table.insertBestScoreItem(item("0", 3), 0);
		assertEquals(4, valueAt(table, 0));
		table.insertBestScoreItem(item("0", 6), 0);
		assertEquals(6, valueAt(table, 0));
	}

	@Test
	public void storeRoundTripRefillsTheListCallersHold() throws Exception
	{
		MidletRun.start();
		PowV2ScoreTable table = RMSObjects.challenge;
		table.userName = "0";
		table.insertScoreItem(item("0", 1), 0);
		table.userName = "1";
		table.insertScoreItem(item("1", 2), 1);
		RMSObjects.createRMSConnect(RMSObjects.RMS_CHALLENGE);
		RMSObjects.rmsConnects[RMSObjects.RMS_CHALLENGE].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_CHALLENGE].save();

		// Taken before the load: after it, this same vector holds the two saved items again, not
		// the two inserted after the save.
		Vector scores = table.getScoresForGame(0);
		table.insertScoreItem(item("1", 5), 1);
		table.insertScoreItem(item("2", 5), 2);
		assertTrue(RMSObjects.rmsConnects[RMSObjects.RMS_CHALLENGE].load());
		assertEquals(2, scores.size());
		assertEquals(1, valueAt(table, 0));
		assertEquals("1", ((PowV2ScoreItem) scores.elementAt(1)).userName);
		assertEquals(2, valueAt(table, 1));
	}
}
