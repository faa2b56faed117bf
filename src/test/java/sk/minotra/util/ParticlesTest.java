/*
 * Checks how Particles moves under a world shift, how it frees spent particles, and which frame
 * each sprite particle shows as it animates.
 */
package sk.minotra.util;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import sk.minotra.MidletRun;

public class ParticlesTest
{
	@Test
	public void update2MovesLiveParticlesWithTheWorldAndFreesSpentOnes()
	{
		Particles part = new Particles();
		part.resetParticles();
		part.createParticle2(10, 20, 5, 0, 0, 0, 1, 0xffffff, 1);
		part.update2(3, -4);
		// Positions are kept at ten times the given values: x 10 becomes 100, and adding speed 5
		// and shift 3 × 10 gives 135; y 200 moves by -4 × 10.
		assertEquals(100 + 5 + 30, part.getXPos(0));
		assertEquals(200 - 40, part.getYPos(0));
		part.update2(3, -4);
		assertEquals(0, part.activeParticles());
	}

	/** Each sprite particle shows its own frame and wraps it at its own frame count. */
	@Test
	public void spriteParticlesKeepTheirOwnFrames() throws Exception
	{
		MidletRun.start();
		Image img = Image.createImage(40, 10);
		// A 40 by 10 image gives four 10-wide frames or two 20-wide frames.
		Sprite four = new Sprite(img, 10, 10), two = new Sprite(img, 20, 10);
		Particles part = new Particles();
		part.resetParticles();
		part.createParticle(0, 0, 0, 0, 0, 0, four, 2, 100, 0);
		part.paint(img.getGraphics());
		assertEquals(2, four.getFrame());

		part.resetParticles();
		part.createParticle(0, 0, 0, 0, 0, 0, four, 3, 100, 4);
		part.createParticle(0, 0, 0, 0, 0, 0, two, 0, 100, 2);
		for (int i = 0; i < 30; i++) // five frame steps
		{
			part.update();
			part.paint(img.getGraphics());
		}
		assertEquals((3 + 5) % 4, four.getFrame());
		assertEquals(5 % 2, two.getFrame());
	}
}
