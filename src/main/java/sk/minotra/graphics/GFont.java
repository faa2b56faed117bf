package sk.minotra.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap font: the glyphs of chars stand side by side in the image, each as wide as its entry in
 * charWidths. Letters are drawn offset pixels apart; a character the font lacks, such as a space,
 * takes spaceWidth.
 */
public class GFont
{
	private Image img;
	private char[] chars;
	private short[] charWidths;
	private int[] charX;
	private int offset;
	private int spaceWidth;

	public GFont(Image img, char[] chars, short[] charWidths, short offset, short spaceWidth)
	{
		this.img = img;
		this.chars = chars;
		this.charWidths = charWidths;
		this.offset = offset;
		this.spaceWidth = spaceWidth;
		// Each glyph's x is the sum of the widths before it, e.g. widths 5, 7, 4 give x 0, 5, 12.
		charX = new int[chars.length];
		for (int i = 1; i < chars.length; i++)
			charX[i] = charX[i - 1] + charWidths[i - 1];
	}

	public int getSpaceWidth()
	{
		return spaceWidth;
	}

	public int getHeight()
	{
		return img.getHeight();
	}

	private int indexOf(char c)
	{
		for (int i = 0; i < chars.length; i++)
			if (chars[i] == c)
				return i;
		return -1;
	}

	private int charWidth(char c)
	{
		int i = indexOf(c);
		return i < 0 ? spaceWidth : charWidths[i];
	}

	public int stringWidth(char[] text)
	{
		int width = 0;
		for (int i = 0; i < text.length; i++)
			width += charWidth(text[i]) + offset;
		// The gap follows every char but the last, e.g. widths 5 and 7 with offset 1 give 13.
		return text.length > 0 ? width - offset : 0;
	}

	public void drawString(Graphics g, char[] text, int x, int y, int anchor)
	{
		if ((anchor & Graphics.HCENTER) != 0)
			x -= stringWidth(text) >> 1;
		else if ((anchor & Graphics.RIGHT) != 0)
			x -= stringWidth(text);
		// BASELINE is handled like BOTTOM, lifting the text by the full image height.
		if ((anchor & Graphics.VCENTER) != 0)
			y -= getHeight() >> 1;
		else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0)
			y -= getHeight();
		for (int i = 0; i < text.length; i++)
		{
			int idx = indexOf(text[i]);
			if (idx >= 0)
				g.drawRegion(img, charX[idx], 0, charWidths[idx], img.getHeight(), Sprite.TRANS_NONE, x, y,
						Graphics.TOP | Graphics.LEFT);
			// A missing char draws nothing but still advances by spaceWidth.
			x += charWidth(text[i]) + offset;
		}
	}
}
