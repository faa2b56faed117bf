package sk.minotra;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MainCanvasTest
{
	/** The host may hide and show a canvas before its first paint has pushed a screen. */
	@Test
	public void hiddenBeforeTheFirstScreen() throws Exception
	{
		MidletRun.start();
		// Never painted, so it holds no screen when hide and show arrive.
		MainCanvas fresh = new MainCanvas();
		fresh.hideNotify();
		fresh.showNotify();
		assertFalse(fresh.isInterrupted());
	}
}
