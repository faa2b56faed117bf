/*
 * Keeps the music switch, the maximum length and the best place in static fields, and moves them
 * to and from the profile record store. The record is an int flag followed by a boolean and two
 * ints. The static load and save open the RMS_PROFILE connection, create the store if it is
 * missing, run the transfer and then free the connection.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Profile implements RMSHandler {

	static Profile pInstance = new Profile();

	public static boolean bMusic = true;

	public static int iMaxLength = 0;

	public static int iBestPlace = 0;

	public void load(DataInputStream dis, String rmsName) throws IOException {
		int flag = dis.readInt();
		// Only flag 1 means a full record follows; any other value, such as the 0 that setDefault
		// writes, resets every field to its default.
		if (flag == 0x001) {
			bMusic = dis.readBoolean();
			iMaxLength = dis.readInt();
			iBestPlace = dis.readInt();
		} else {
			bMusic = true;
			iMaxLength = 0;
			iBestPlace = 0;
		}
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(0x001);
		dos.writeBoolean(bMusic);
		dos.writeInt(iMaxLength);
		dos.writeInt(iBestPlace);
	}

	/**
	 * Writes only the 0 flag, so a fresh store loads as defaults.
	 */
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(0);
	}

	public static void load() {
		RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].isExist()) {
			RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].create();
		}
		RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].load();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
	}

	public static void save() {
		RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].isExist()) {
			RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].create();
		}
		RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].save();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
	}
}
