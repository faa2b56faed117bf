/*
 * Stores one handler's state as record 1 of a named RMS store. create writes the handler's
 * defaults, save writes its current state, and load hands the record back to it. Each call opens
 * and closes the store itself.
 */
package sk.minotra.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * One record store holding one record, written and read by its handler.
 */
public class RMSConnect
{
	private String rmsName;
	private RMSHandler handler;

	public RMSConnect(String rmsName, RMSHandler handler)
	{
		this.rmsName = rmsName;
		this.handler = handler;
	}

	public boolean isExist()
	{
		String[] names = RecordStore.listRecordStores();
		// listRecordStores returns null when the MIDlet has no stores yet, hence the null check.
		for (int i = 0; names != null && i < names.length; i++)
			if (rmsName.equals(names[i]))
				return true;
		return false;
	}

	/**
	 * Creates the store with the handler's default record.
	 */
	public void create()
	{
		write(true);
	}

	public void save()
	{
		write(false);
	}

	/**
	 * False when the store or its record is missing or cannot be read.
	 */
	public boolean load()
	{
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(rmsName, false);
			// Reading id 1 relies on write having added the first record, which gets id 1 in a new
			// store.
			byte[] data = rs.getRecord(1);
			handler.load(new DataInputStream(new ByteArrayInputStream(data)), rmsName);
			return true;
		} catch (Exception e)
		{
			return false;
		} finally
		{
			close(rs);
		}
	}

	private void write(boolean asDefault)
	{
		RecordStore rs = null;
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			// The bytes are built in memory first, so the store is opened only once the whole
			// record is ready.
			if (asDefault)
				handler.setDefault(dos, rmsName);
			else
				handler.save(dos, rmsName);
			dos.flush();
			byte[] data = bos.toByteArray();
			rs = RecordStore.openRecordStore(rmsName, true);
			// A new store has no records, so the first write adds record 1; later writes replace
			// it.
			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
		} catch (Exception e)
		{
			// Failures are only printed, so save and create return normally either way.
			e.printStackTrace();
		} finally
		{
			close(rs);
		}
	}

	private static void close(RecordStore rs)
	{
		try
		{
			// rs is null when opening failed before the store was assigned.
			if (rs != null)
				rs.closeRecordStore();
		} catch (Exception e)
		{
		}
	}
}
