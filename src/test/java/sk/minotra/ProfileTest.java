/*
 * Checks that Profile's static fields round-trip through its record store: defaults on a first
 * load, saved values after a save and load.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProfileTest
{
	@Test
	public void savesAndLoadsThroughItsRecordStore() throws Exception
	{
		MidletRun.start();

		Profile.bMusic = false;
		Profile.iMaxLength = 7;
		Profile.load(); // no store yet: it is created with the default record
		assertEquals(true, Profile.bMusic);
		assertEquals(0, Profile.iMaxLength);

		Profile.bMusic = false;
		Profile.iMaxLength = 42;
		Profile.iBestPlace = 3;
		Profile.save();
		// Scrambled after the save, so only the load can restore them.
		Profile.bMusic = true;
		Profile.iMaxLength = Profile.iBestPlace = 0;
		Profile.load();
		assertEquals(false, Profile.bMusic);
		assertEquals(42, Profile.iMaxLength);
		assertEquals(3, Profile.iBestPlace);
	}
}
