/*
 * Holds the game's saved-data objects as statics and opens one persistence connection per store
 * index on demand. In createRMSConnect each index from 0 to TOTAL_RMSS - 1 maps to a store name
 * and the object saved in it. The connection stays in rmsConnects until freeRMSConnect drops it.
 */
package sk.minotra;

import sk.minotra.powV2.PowV2ScoreTable;
import sk.minotra.rms.RMSConnect;
import sk.minotra.saves.Data;
import sk.minotra.saves.Shop;

public class RMSObjects
	
{
	//RMS stores of data
	public static final int RMS_SAVED_DATA			= 0;
	public static final int RMS_ALL_ROOM = 1;
	public static final int RMS_PROFILE = 2;
	// Stores of the other version's menu and game screens; they also use 0 and 1 for localScores
	// and bestScores, which are the stores above here.
	public static final int RMS_CHALLENGE = 3;
	public static final int RMS_COLOR_SWAP = 4;
	public static final int RMS_REVERSE = 5;
	public static final int RMS_CHARACTERS = 6;
	public static final int RMS_MAIN_CHARACTER = 7;
	
	public static final int TOTAL_RMSS = 8;
	
	/**
	 * One slot per store index; null means no connection is open for that store.
	 */
	public static RMSConnect[] rmsConnects	= new RMSConnect[ TOTAL_RMSS ];
	public static Shop allroom = new Shop();
	public static Data data = new Data();
	// The Game of the other version's game screen; nothing creates it yet.
	public static Game game;
	/**
	 * localScores and bestScores get no connection in createRMSConnect.
	 */
	public static PowV2ScoreTable localScores = new PowV2ScoreTable();
	public static PowV2ScoreTable bestScores = new PowV2ScoreTable();
	public static PowV2ScoreTable challenge = new PowV2ScoreTable();
	public static PowV2ScoreTable colorSwap = new PowV2ScoreTable();
	public static PowV2ScoreTable reverse = new PowV2ScoreTable();
	public static PowV2ScoreTable characters = new PowV2ScoreTable();
	public static PowV2ScoreTable mainCharacter = new PowV2ScoreTable();
	
	public static void createRMSConnect( int rmsIdx )
	{
		// A second call for the same index keeps the existing connection; an index outside 0 to 7
		// throws ArrayIndexOutOfBoundsException here.
		if ( rmsConnects[rmsIdx] != null )
			return;
				
		switch ( rmsIdx )
		{
			case RMS_SAVED_DATA:
				rmsConnects[rmsIdx] = new RMSConnect( "data.conf", data );
			break;
			case RMS_ALL_ROOM:
				rmsConnects[rmsIdx] = new RMSConnect( "allroom.conf", allroom );
			break;
			case RMS_PROFILE:
				// Reads Profile.pInstance at this call, so the connection gets whatever object the
				// field holds at that moment.
				rmsConnects[rmsIdx] = new RMSConnect( "profile.conf", Profile.pInstance );
			break;
			case RMS_CHALLENGE:
				rmsConnects[rmsIdx] = new RMSConnect( "challenge.conf", challenge );
			break;
			case RMS_COLOR_SWAP:
				rmsConnects[rmsIdx] = new RMSConnect( "colorswap.conf", colorSwap );
			break;
			case RMS_REVERSE:
				rmsConnects[rmsIdx] = new RMSConnect( "reverse.conf", reverse );
			break;
			case RMS_CHARACTERS:
				rmsConnects[rmsIdx] = new RMSConnect( "characters.conf", characters );
			break;
			case RMS_MAIN_CHARACTER:
				rmsConnects[rmsIdx] = new RMSConnect( "maincharacter.conf", mainCharacter );
			break;
		}
	}
	
	public static void freeRMSConnect( int rmsIdx )
	{
		// Clearing the slot lets a later createRMSConnect build a fresh connection; the saved
		// objects stay in their static fields.
		rmsConnects[rmsIdx] = null;
		System.gc();
	}
	
}
