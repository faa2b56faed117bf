package sk.minotra.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParticlesTest
{
	@Test
	public void update2MovesLiveParticlesWithTheWorldAndFreesSpentOnes()
	{
		Particles part = new Particles();
		part.resetParticles();
		part.createParticle2(10, 20, 5, 0, 0, 0, 1, 0xffffff, 1);
		part.update2(3, -4);
		assertEquals(100 + 5 + 30, part.getXPos(0));
		assertEquals(200 - 40, part.getYPos(0));
		part.update2(3, -4);
		assertEquals(0, part.activeParticles());
	}
}
