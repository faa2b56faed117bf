/*
 * Starts the MIDlet through MidletRun.rooms with three key codes and checks where it lands:
 * language 1, room 0, and the room name taken from string 6.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static sk.minotra.MidletRun.*;

import org.junit.Test;

import sk.minotra.graphics.GFont;

public class StartTest
{
	/** Logo, splash, German chosen with the keys, sound answered, tutorial closed: bedroom. */
	@Test
	public void startsIntoTheBedroomInTheChosenLanguage() throws Exception
	{
		rooms(54, 56, 50);
		assertEquals(1, get("selectedLang"));
		assertEquals(0, get("screenRoom"));
		String[] str = (String[]) get("str");
		assertEquals("SCHLAFZIMMER", str[6]);
		assertEquals(str[6], get("roomName"));
		// Reads the font's private tables by reflection: one width per character.
		GFont font = (GFont) get("fontWhite");
		assertEquals(((char[]) field(font, "chars").get(font)).length,
				((short[]) field(font, "charWidths").get(font)).length);
	}
}
