package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;

/**
 * A screen on the stack of MainCanvas: all are updated and painted, the last one gets the input.
 */
public interface IScreen
{
	void beforeShow();

	void afterHide();

	/**
	 * ScreenGame stops sound here and restarts the game music in afterInteruption.
	 */
	void beforeInteruption();

	void afterInteruption();

	/**
	 * ScreenGame passes lastRunLength on to the game's own update.
	 */
	void update(long lastRunLength);

	void paint(Graphics g);

	void keyPressed(int keyCode);

	void keyReleased(int keyCode);

	void pointerPressed(int x, int y);

	void pointerDragged(int x, int y);

	void pointerReleased(int x, int y);
}
