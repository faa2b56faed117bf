/*
 * Builds Character objects directly, with a blank 20-pixel sprite in slot 14, and checks their
 * vertical motion and colour changes. The running MIDlet is started first.
 */
package sk.minotra;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

import sk.minotra.screen.ScreenMenu;

public class CharacterTest
{
	@Before
	public void setUp() throws Exception
	{
		MidletRun.start();
		Resources.resSprs[14] = new Sprite(Image.createImage(20, 20));
	}

	@Test
	public void restsUntilAGrantedJumpThrowsItUpAgainstGravity()
	{
		ScreenMenu.setSelectedMode(0);
		Character character = new Character(0);
		int y = character.GetPositionY();
		// No jumps have been granted, so Jump does nothing and Update only applies the scroll
		// offset.
		character.Jump();
		character.Update(100);
		assertEquals(y, character.GetPositionY());
		// The offset is applied once and then reset, even while the character rests.
		character._iOffsetY = 3;
		character.Update(100);
		assertEquals(y += 3, character.GetPositionY());

		// With screen height H in mode 0, the jump speed is -1.5H. After 100 ms it is -H, so the
		// position rises by 0.1H. Twenty more updates turn the speed to 9H, which carries the
		// character below y.
		character.setDoubleJump(1);
		character.Jump();
		character.Update(100);
		assertTrue(character.GetPositionY() < y);
		for (int i = 0; i < 20; i++)
			character.Update(100);
		assertTrue(character.GetPositionY() > y);
	}

	@Test
	public void jumpsDownInMode2()
	{
		ScreenMenu.setSelectedMode(2);
		Character character = new Character(0);
		int y = character.GetPositionY();
		character.setDoubleJump(1);
		character.Jump();
		character.Update(100);
		assertTrue(character.GetPositionY() > y);
		// The selected mode is static, so it is set back to a value other than 2 to keep gravity
		// pulling down for the other tests.
		ScreenMenu.setSelectedMode(-1);
	}

	@Test
	public void changeColorTakesAnotherOfTheFourColours()
	{
		// ChangeColor adds 1 to 3 modulo 4 and never 0, so all 50 steps must change the colour.
		Character character = new Character(0);
		for (int i = 0; i < 50; i++)
		{
			int color = character.GetActualColor();
			character.ChangeColor();
			assertNotEquals(color, character.GetActualColor());
			assertTrue(character.GetActualColor() >= 0 && character.GetActualColor() < 4);
		}
	}
}
