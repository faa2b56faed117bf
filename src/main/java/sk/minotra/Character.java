package sk.minotra;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.screen.ScreenMenu;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/**
 * The player: a square of its colour (0 blue, 1 green, 2 red, 3 yellow) under its figure, a frame
 * of sprite 14, centred horizontally. It rests until its first jump; then gravity pulls it down, or
 * up in mode 2, and each jump throws it the other way.
 */
public class Character
{
	/**
	 * The order and RGB values match the indicator colours in Game, so an index means the same
	 * colour in both.
	 */
	private static final int[] COLORS = { 0x00B0F2, 0x00B63E, 0xFF134B, 0xFFEA00 };
	/**
	 * How far the obstacles scrolled since the last update; the character moves with them.
	 */
	public int _iOffsetY;
	private Sprite sprite;
	private int figure;
	private int color;
	private int positionY;
	private int speedY;
	private int jumps;
	private boolean jumped;

	public Character(Game game, int figure)
	{
		this(figure);
	}

	public Character(int figure)
	{
		sprite = Resources.resSprs[14];
		this.figure = figure;
		color = RandomNum.getRandomUInt(4);
		// Starts two sprite heights above the bottom when gravity points down. In mode 2 it starts
		// one sprite height below the top.
		positionY = getGravity() > 0 ? MainCanvas.HEIGHT - (sprite.getHeight() << 1) : sprite.getHeight();
	}

	/**
	 * Pixels per second per second: down, or up in mode 2.
	 */
	private static int getGravity()
	{
		return ScreenMenu.getSelectedMode() != 2 ? MainCanvas.HEIGHT * 5 : -MainCanvas.HEIGHT * 5;
	}

	/**
	 * How many jumps the character has left.
	 */
	public void setDoubleJump(int jumps)
	{
		this.jumps = jumps;
	}

	public void Jump()
	{
		// A jump is taken only while the count is above zero, so it never goes negative.
		if (jumps <= 0)
			return;
		jumps--;
		jumped = true;
		// Example: a 320 px screen gives gravity 1600 and a jump speed of -480 px/s.
		speedY = -getGravity() * 3 / 10;
	}

	public void Update(long lastRunLenght)
	{
		// The scroll offset is applied before the jumped check, so the character moves with the
		// obstacles even before its first jump.
		positionY += _iOffsetY;
		_iOffsetY = 0;
		if (!jumped)
			return;
		// Speed is in px/s and the frame time is in ms. Example: 20 ms at gravity 1600 adds 32 to
		// the speed.
		speedY += getGravity() * lastRunLenght / 1000;
		positionY += speedY * lastRunLenght / 1000;
	}

	public void Paint(Graphics g)
	{
		Rectangle rect = getCharacterRect();
		g.setColor(COLORS[color]);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
		sprite.setFrame(figure);
		sprite.setPosition(rect.x, rect.y);
		sprite.paint(g);
	}

	public int GetPositionY()
	{
		return positionY;
	}

	public void SetPositionY(int positionY)
	{
		this.positionY = positionY;
	}

	public Rectangle getCharacterRect()
	{
		return new Rectangle((MainCanvas.WIDTH - sprite.getWidth()) >> 1, positionY, sprite.getWidth(), sprite.getHeight());
	}

	public int GetActualColor()
	{
		return color;
	}

	/**
	 * Takes one of the three other colours.
	 */
	public void ChangeColor()
	{
		color = (color + 1 + RandomNum.getRandomUInt(3)) % 4;
	}

	public void ChangeColorForColorSwapMode(int color)
	{
		this.color = color;
	}
}
