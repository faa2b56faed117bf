package sk.minotra.text;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * A text file of the MIDlet's resources: UTF-8, one string a line, line i holding string i.
 */
public class ResourceBundle
{
	private String[] strings = new String[0];

	public ResourceBundle(MIDlet midlet, String path)
	{
		try
		{
			InputStream is = midlet.getClass().getResourceAsStream(path);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int b;
			while ((b = is.read()) != -1)
				bos.write(b);
			is.close();
			String text = new String(bos.toByteArray(), "UTF-8");
			Vector lines = new Vector();
			int start = 0, end;
			// Splits on '\n' only: a "\r\n" file keeps '\r' at the end of each string, and a final
			// newline adds an empty last string.
			while ((end = text.indexOf('\n', start)) >= 0)
			{
				lines.addElement(text.substring(start, end));
				start = end + 1;
			}
			lines.addElement(text.substring(start));
			strings = new String[lines.size()];
			lines.copyInto(strings);
		} catch (Exception e)
		{
			// On any failure strings stays empty, so every lookup returns null.
			System.out.println("Texts not loaded: " + path);
		}
	}

	/**
	 * Null for an index the file does not hold.
	 */
	public String getHashedString(int index)
	{
		return index < strings.length ? strings[index] : null;
	}
}
