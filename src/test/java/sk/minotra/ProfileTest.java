package sk.minotra;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

public class ProfileTest
{
	@Test
	public void savesAndLoadsThroughItsRecordStore()
	{
		final MemoryRecordStoreManager rms = new MemoryRecordStoreManager();
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { MicroEmulator.class }, (p, m, a) -> m.getName().equals("getRecordStoreManager") ? rms : null));

		Profile.bMusic = false;
		Profile.iMaxLength = 7;
		Profile.load(); // no store yet: it is created with the default record
		assertEquals(true, Profile.bMusic);
		assertEquals(0, Profile.iMaxLength);

		Profile.bMusic = false;
		Profile.iMaxLength = 42;
		Profile.iBestPlace = 3;
		Profile.save();
		Profile.bMusic = true;
		Profile.iMaxLength = Profile.iBestPlace = 0;
		Profile.load();
		assertEquals(false, Profile.bMusic);
		assertEquals(42, Profile.iMaxLength);
		assertEquals(3, Profile.iBestPlace);
	}
}
