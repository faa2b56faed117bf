package sk.minotra;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless, once, so that images and record stores work.
 */
public class Emulator
{
	public static void start() throws InterruptedException
	{
		synchronized (Emulator.class)
		{
			if (X.singleton == null)
			{
				Thread thread = new Thread(() -> Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "sk.minotra.X" }));
				thread.setDaemon(true);
				thread.start();
				for (int i = 0; X.singleton == null && i < 200; i++)
					Thread.sleep(50);
			}
		}
	}
}
