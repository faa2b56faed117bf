package sk.minotra;

import static org.junit.Assert.assertEquals;
import static sk.minotra.MidletRun.*;

import org.junit.Test;

public class StartTest
{
	/** Logo, splash, German chosen with the keys, sound answered, tutorial closed: bedroom. */
	@Test
	public void startsIntoTheBedroomInTheChosenLanguage() throws Exception
	{
		start();
		key(53);
		waitFor(() -> (Boolean) get("logoShowed"));
		key(53);
		waitFor(() -> (Boolean) get("endSplash"));
		key(54);
		assertEquals(1, get("selectedLang"));
		key(53);
		waitFor(() -> (Boolean) get("isLangClicked"));
		key(-6);
		waitFor(() -> (Boolean) get("isTutorialImage"));
		key(53);
		key(-7);
		waitFor(() -> !(Boolean) get("isTutorial"));
		assertEquals(0, get("screenRoom"));
		String[] str = (String[]) get("str");
		assertEquals("SCHLAFZIMMER", str[6]);
		assertEquals(str[6], get("roomName"));
	}
}
