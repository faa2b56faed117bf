package sk.minotra;

import sk.minotra.rms.RMSConnect;
import sk.minotra.saves.Data;
import sk.minotra.saves.Shop;

/**
 * Registry of record stores: index constants map to a store name and the shared object it
 * persists.
 */
public class RMSObjects
	
{
	//RMS stores of data
	public static final int RMS_SAVED_DATA			= 0;
	public static final int RMS_ALL_ROOM = 1;
	public static final int RMS_PROFILE = 2;
	
	public static final int TOTAL_RMSS = 3;
	
	public static RMSConnect[] rmsConnects	= new RMSConnect[ TOTAL_RMSS ];
	public static Shop allroom = new Shop();
	public static Data data = new Data();
	
	/**
	 * Creates a connection at most once per index; an index without a case leaves the slot null.
	 */
	public static void createRMSConnect( int rmsIdx )
	{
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
				rmsConnects[rmsIdx] = new RMSConnect( "profile.conf", Profile.pInstance );
			break;
		}
	}
	
	public static void freeRMSConnect( int rmsIdx )
	{
		rmsConnects[rmsIdx] = null;
		System.gc();
	}
	
}
