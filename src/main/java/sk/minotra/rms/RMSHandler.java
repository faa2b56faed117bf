package sk.minotra.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object kept in a record store: RMSConnect hands it the record to read or write.
 */
public interface RMSHandler
{
	void load(DataInputStream dis, String rmsName) throws IOException;

	void save(DataOutputStream dos, String rmsName) throws IOException;

	/**
	 * Writes the record that RMSConnect.create stores in a new store.
	 */
	void setDefault(DataOutputStream dos, String rmsName) throws IOException;
}
