/*
 * Entry point that starts the game. The constructor stores the instance in singleton so the static
 * quitApp can reach it. startApp builds the canvas once and shows the same one again on later
 * starts.
 */
package sk.minotra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: it shows the one MainCanvas, which opens the rooms.
 */
public class X extends MIDlet
{
	public static X singleton;
	private MainCanvas mainCanvas;

	public X()
	{
		singleton = this;
	}

	protected void startApp()
	{
		// startApp can run again after a pause, so resources and the canvas are made only on the
		// first call.
		if (mainCanvas == null)
		{
			Resources.initGraphicsDirs(MainCanvas.WIDTH, MainCanvas.HEIGHT);
			mainCanvas = new MainCanvas();
		}
		Display.getDisplay(this).setCurrent(mainCanvas);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	public static void quitApp()
	{
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
