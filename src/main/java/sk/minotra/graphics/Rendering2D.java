/*
 * Paints a rectangle on a MIDP Graphics by tiling skin pieces. The 3-part painters take a Sprite
 * whose frames hold the pieces: start cap, repeated middle and end cap, or a 3x3 grid of frames
 * 0–8 for the two-axis painter. The 1-part painters repeat one Image across bounds. Each painter
 * saves the caller's clip and narrows it to the strip being tiled, so the last tile is cut at the
 * strip's edge. It then restores the saved clip, and the Sprite is left at whatever frame and
 * position it was last given.
 */
package sk.minotra.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.util.Rectangle;

public class Rendering2D {

	/**
	 * Frame 1 is tiled between the caps, then frames 0 and 2 go at the ends. Example: bounds.x 10,
	 * width 50 and a sprite 8 wide give tiles at 18, 26, 34, 42 and 50, clipped to 18..52, with
	 * caps at 10 and 52.
	 */
	public static void paintImageFromSkin3H(Graphics g, Sprite skin, Rectangle bounds) {
		int skinWidth = skin.getWidth();
		skin.setFrame(1);
		int step = bounds.x + skin.getWidth();
		int to = bounds.getRight() - skin.getWidth();

		Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(),
				g.getClipWidth(), g.getClipHeight());
		Rectangle r = new Rectangle(step, bounds.y, (to - step), skin
				.getHeight());

		Rectangle intersect = clip.getIntersectsRectangle(r);
		// If the middle strip is invisible, its tiles are clipped away and only the caps are drawn.
		if (intersect == null)
			intersect = new Rectangle(0, 0, 0, 0);
		// A zero-size clip makes the loop's paints draw nothing without needing a separate branch.
		g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);

		for (; step < to; step += skinWidth) {
			skin.setPosition(step, bounds.y);
			skin.paint(g);
		}
		g.setClip(clip.x, clip.y, clip.width, clip.height);

		// The caps are painted after the caller's clip is restored, so the middle strip's clip
		// does not cut them.
		skin.setFrame(0);
		skin.setPosition(bounds.x, bounds.y);
		skin.paint(g);
		skin.setFrame(2);
		skin.setPosition(bounds.getRight() - skin.getWidth(), bounds.y);
		skin.paint(g);
		g.setClip(clip.x, clip.y, clip.width, clip.height);
	}

	/**
	 * The vertical counterpart of the 3-part horizontal painter: frame 1 is stacked between frame
	 * 0 at the top and frame 2 at the bottom.
	 */
	public static void paintImageFromSkin3V(Graphics g, Sprite skin, Rectangle bounds) {
		int skinHeight = skin.getHeight();
		skin.setFrame(1);
		int step = bounds.y + skin.getHeight();
		int to = bounds.getBottom() - skin.getHeight();

		Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		Rectangle r = new Rectangle(bounds.x, step, skin.getWidth(), (to - step));

		Rectangle intersect = clip.getIntersectsRectangle(r);
		if (intersect == null)
			intersect = new Rectangle(0, 0, 0, 0);
		g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);

		for (; step < to; step += skinHeight) {
			skin.setPosition(bounds.x, step);
			skin.paint(g);
		}
		g.setClip(clip.x, clip.y, clip.width, clip.height);

		skin.setFrame(0);
		skin.setPosition(bounds.x, bounds.y);
		skin.paint(g);
		skin.setFrame(2);
		skin.setPosition(bounds.x, bounds.getBottom() - skin.getHeight());
		skin.paint(g);
		g.setClip(clip.x, clip.y, clip.width, clip.height);
	}

	/**
	 * Tiles start at bounds.x rather than at the visible edge, so the pattern stays fixed to
	 * bounds while scrolling, and the loop stops at the visible right edge.
	 */
	public static void paintImageFromSkin1H(Graphics g, Image skin,
			Rectangle bounds) {
		int skinWidth = skin.getWidth();

		Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(),
				g.getClipWidth(), g.getClipHeight());

		Rectangle intersect = clip.getIntersectsRectangle(bounds);
		// Nothing is visible, so the method returns before touching the clip.
		if (intersect == null)
			return;

		g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);

		int step = bounds.x;
		int to = intersect.getRight();
		for (; step < to; step += skinWidth) {
			// This skips tiles that end left of the visible area. Example: width 10, bounds.x 0
			// and intersect.x 35 skip tiles 0, 10 and 20 (20+10=30<35), then draw from 30.
			if (step + skinWidth >= intersect.x) {
				g.drawImage(skin, step, bounds.y, Graphics.LEFT | Graphics.TOP);
			}
		}

		g.setClip(clip.x, clip.y, clip.width, clip.height);
	}

	public static void paintImageFromSkin1V(Graphics g, Image skin,
			Rectangle bounds) {
		int skinHeight = skin.getHeight();

		Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(),
				g.getClipWidth(), g.getClipHeight());

		Rectangle intersect = clip.getIntersectsRectangle(bounds);
		if (intersect == null)
			return;

		g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);

		// As in the horizontal variant, tiles start at bounds, so the pattern stays aligned to bounds.
		int step = bounds.y;
		int to = intersect.getBottom();
		// Unlike the horizontal loop, this one has no skip test, so tiles above the visible area
		// are drawn and clipped away entirely.
		for (; step < to; step += skinHeight) {
			g.drawImage(skin, bounds.x, step, Graphics.LEFT | Graphics.TOP);
		}

		g.setClip(clip.x, clip.y, clip.width, clip.height);
	}

	/**
	 * Frame layout: 0, 2, 6 and 8 are corners; 1 and 7 are the top and bottom edges; 3 and 5 are
	 * the left and right edges; 4 is the center. The painting order is edges, then corners under
	 * the full clip, then the center.
	 */
	public static void paintImageFromSkin3HV(Graphics g, Sprite skin, Rectangle bounds) {
		int skinWidth = skin.getWidth();
		int skinHeight = skin.getHeight();

		int stepX = bounds.x + skinWidth;
		int stepY = bounds.y + skinHeight;
		int toHorizontal = bounds.getRight() - skinWidth;
		int toVertical = bounds.getBottom() - skinHeight;

		Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		// This clip spans the full height between the corner columns, so one clip serves both the
		// top and bottom edge rows.
		Rectangle r = new Rectangle(stepX, bounds.y, bounds.width - 2 * skinWidth, bounds.height);
		Rectangle intersect = clip.getIntersectsRectangle(r);
		if (intersect == null)
			intersect = new Rectangle(0, 0, 0, 0);
		g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);

		// top and bottom
		for (; stepX < toHorizontal; stepX += skinWidth) {
			skin.setFrame(1);
			skin.setPosition(stepX, bounds.y);
			skin.paint(g);
			skin.setFrame(7);
			// toVertical is where the bottom corners begin, which is also the y of the bottom edge
			// row.
			skin.setPosition(stepX, toVertical);
			skin.paint(g);
		}

		r.x = bounds.x;
		r.y = stepY;
		r.width = bounds.width;
		// This clip spans the full width between the corner rows, so it covers the left and right
		// edge columns.
		r.height = bounds.height - 2 * skinHeight;
		intersect = clip.getIntersectsRectangle(r);
		// If the side strip is invisible, its tiles are clipped away; corners are still drawn.
		if (intersect == null)
			intersect = new Rectangle(0, 0, 0, 0);
		g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);
		// left and right
		for (; stepY < toVertical; stepY += skinHeight) {
			skin.setFrame(3);
			skin.setPosition(bounds.x, stepY);
			skin.paint(g);
			skin.setFrame(5);
			skin.setPosition(toHorizontal, stepY);
			skin.paint(g);
		}

		g.setClip(clip.x, clip.y, clip.width, clip.height);
		// corners
		skin.setFrame(0);
		skin.setPosition(bounds.x, bounds.y);
		skin.paint(g);
		skin.setFrame(2);
		skin.setPosition(bounds.getRight() - skinWidth, bounds.y);
		skin.paint(g);

		skin.setFrame(6);
		skin.setPosition(bounds.x, bounds.getBottom() - skinHeight);
		skin.paint(g);
		skin.setFrame(8);
		skin.setPosition(bounds.getRight() - skinWidth, bounds.getBottom() - skinHeight);
		skin.paint(g);

		// center
		r.x = bounds.x + skinWidth;
		r.y = bounds.y + skinHeight;
		r.width = bounds.width - 2 * skinWidth;
		r.height = bounds.height - 2 * skinHeight;
		intersect = clip.getIntersectsRectangle(r);
		if (intersect == null)
			return;
		g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);

		int counter = 0;
		stepX = bounds.x + skinWidth;
		stepY = bounds.y + skinHeight;

		// The update clause resets stepY, so each column restarts at the first row below the top
		// edge.
		for (; stepX < toHorizontal; stepX += skinWidth, stepY = bounds.y
				+ skinHeight) {
			for (; stepY < toVertical; stepY += skinHeight) {
				++counter;
				skin.setFrame(4);
				skin.setPosition(stepX, stepY);
				skin.paint(g);
			}
		}

		g.setClip(clip.x, clip.y, clip.width, clip.height);
	}

	/**
	 * Tiles the image over both axes in rows anchored at bounds. The update clause resets stepX
	 * per row, and tiles ending before the visible left or top edge are skipped.
	 */
	public static void paintImageFromSkin1HV(Graphics g, Image skin,
			Rectangle bounds) {
		int skinWidth = skin.getWidth();
		int skinHeight = skin.getHeight();

		Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(),
				g.getClipWidth(), g.getClipHeight());

		Rectangle intersect = clip.getIntersectsRectangle(bounds);
		if (intersect == null)
			return;

		g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);

		int stepX = bounds.x;
		int stepY = bounds.y;
		int toHorizontal = intersect.getRight();
		int toVertical = intersect.getBottom();

		for (; stepY < toVertical; stepY += skinHeight, stepX = bounds.x) {
			for (; stepX < toHorizontal; stepX += skinWidth) {
				if (stepX + skinWidth >= intersect.x
						&& stepY + skinHeight >= intersect.y) {
					g.drawImage(skin, stepX, stepY, Graphics.LEFT | Graphics.TOP);
				}
			}
		}

		g.setClip(clip.x, clip.y, clip.width, clip.height);
	}
}
