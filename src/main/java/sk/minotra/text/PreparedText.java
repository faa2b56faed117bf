package sk.minotra.text;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.GFont;
import sk.minotra.util.Rectangle;

/**
 * A text broken into lines that fit a width: at its line breaks ("\n") and between words.
 */
public class PreparedText
{
	private GFont font;
	private Vector lines = new Vector();
	private int lineHeightCorrection;

	public PreparedText(GFont font)
	{
		this.font = font;
	}

	/**
	 * Replaces any earlier lines. Each "\n" starts a new line, so "a\n" gives "a" and an empty
	 * line, and "" gives one empty line.
	 */
	public void prepareText(String text, int width)
	{
		lines.removeAllElements();
		int start = 0;
		while (start <= text.length())
		{
			int end = text.indexOf('\n', start);
			if (end < 0)
				end = text.length();
			wrap(text.substring(start, end), width);
			start = end + 1;
		}
	}

	private void wrap(String paragraph, int width)
	{
		String line = "";
		int start = 0;
		// Words split on single spaces, so two spaces give an empty word and the run of spaces is
		// kept.
		while (start <= paragraph.length())
		{
			int end = paragraph.indexOf(' ', start);
			if (end < 0)
				end = paragraph.length();
			String word = paragraph.substring(start, end);
			String longer = line.length() == 0 ? word : line + " " + word;
			// A word always goes onto an empty line, so a word wider than width stays whole on a
			// line of its own.
			if (line.length() > 0 && font.stringWidth(longer.toCharArray()) > width)
			{
				lines.addElement(line);
				line = word;
			} else
				line = longer;
			start = end + 1;
		}
		lines.addElement(line);
	}

	public String getText(int line)
	{
		return (String) lines.elementAt(line);
	}

	/**
	 * Pixels added to the height of each line; negative draws the lines closer.
	 */
	public void setLineHeightCorrection(int lineHeightCorrection)
	{
		this.lineHeightCorrection = lineHeightCorrection;
	}

	private int getLineHeight()
	{
		return font.getHeight() + lineHeightCorrection;
	}

	public int getTextHeight()
	{
		return lines.size() * getLineHeight();
	}

	public void drawText(Graphics g, Rectangle rect, int anchor)
	{
		drawText(g, rect, 0, anchor);
	}

	/**
	 * Draws the lines in rect, scrolled up by offsetY: anchor places them left, centred or right,
	 * and the block top, centred or at the bottom.
	 */
	public void drawText(Graphics g, Rectangle rect, int offsetY, int anchor)
	{
		int y = rect.y;
		// VCENTER wins over BOTTOM; with neither, the block starts at rect.y.
		if ((anchor & Graphics.VCENTER) != 0)
			y = rect.getCenterY() - (getTextHeight() >> 1);
		else if ((anchor & Graphics.BOTTOM) != 0)
			y = rect.getBottom() - getTextHeight();
		y -= offsetY;
		int x = rect.x, hAnchor = Graphics.LEFT;
		if ((anchor & Graphics.HCENTER) != 0)
		{
			x = rect.getCenterX();
			hAnchor = Graphics.HCENTER;
		} else if ((anchor & Graphics.RIGHT) != 0)
		{
			x = rect.getRight();
			hAnchor = Graphics.RIGHT;
		}
		for (int i = 0; i < lines.size(); i++, y += getLineHeight())
			font.drawString(g, ((String) lines.elementAt(i)).toCharArray(), x, y, hAnchor | Graphics.TOP);
	}
}
