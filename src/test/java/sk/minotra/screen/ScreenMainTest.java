package sk.minotra.screen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import sk.minotra.MidletRun;
import sk.minotra.util.Rectangle;

public class ScreenMainTest
{
	/** The big moving point keeps a chosen direction for the ten updates its counter gives. */
	@Test
	public void bigMovingPointFollowsItsDirectionUntilTheCounterRunsOut() throws Exception
	{
		MidletRun.start();
		ScreenMain s = new ScreenMain(MidletRun.canvas);
		s.iSnakeSpeed = 4;
		s.rectBigMovingPoint = new Rectangle(0, 0, 10, 10);
		s.bBigMovingPointActive = true;
		// After the first update and nine more, the counter must read 1 and the direction must
		// still be the first one chosen.
		s.updateBigMovingPoint(20);
		int type = s.iBigMovingPointMoveType;
		for (int i = 0; i < 9; i++)
			s.updateBigMovingPoint(20);
		assertEquals(type, s.iBigMovingPointMoveType);
		assertEquals(1, s.iBigMovingPointMoveCounter);
	}
}
