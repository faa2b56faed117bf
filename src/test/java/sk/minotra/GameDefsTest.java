package sk.minotra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameDefsTest
{
	// The table holds one value per hundredth of a radian, so a value may lag by one step.
	@Test
	public void sinAndCosFollowTheQuadrantsToTheirEdges()
	{
		double[] angles = { 0, 0.8, 1.57, 2.4, 3.14, 3.9, 4.71, 5.5, 6.28, -0.8, -1.57, -2.4, -3.14, -3.9, -4.71, -5.5, -6.28 };
		for (int i = 0; i < angles.length; i++)
		{
			// Tolerance 11 on a scale of 1000: one hundredth of a radian moves sin by at most 10.
			assertEquals("sin " + angles[i], Math.sin(angles[i]) * 1000, GameDefs.sin(angles[i]), 11);
			assertEquals("cos " + angles[i], Math.cos(angles[i]) * 1000, GameDefs.cos(angles[i]), 11);
		}
	}

	@Test
	public void atan2GivesTheAngleInEachQuadrant()
	{
		// Eight angles, -135 to 180 in 45 degree steps, cover every quadrant and axis.
		for (int deg = -135; deg <= 180; deg += 45)
		{
			double a = Math.toRadians(deg);
			assertEquals("atan2 at " + deg, a, GameDefs.atan2(Math.sin(a), Math.cos(a)), 0.01);
		}
	}
}
