package sk.minotra.screen;

import javax.microedition.lcdui.game.Sprite;
import sk.minotra.MainCanvas;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen
{
	Sprite sprPoints1;

	Rectangle rectBigMovingPoint;
		
	Rectangle[] rectSnake;
	
	Rectangle[] rectPoint;
	
	int iSnakeTileSize;
	int iSnakeLength;
	int iSnakeSpeed;
	int iNewShiftX, iNewShiftY;
	
	int iSnakeColor;
	
	int iPointsAreaWidth, iPointsAreaHeight;
	int iPointsAreaShiftX, iPointsAreaShiftY;
	int iCrashedSnakeCounter;
	
	int iBigMovingPointDelayCounter;
	int iBigMovingPointColor;

	
	int iFastSnakeGlowCounter;
	
	int iPlaceDelayCounter;
	int iPlaceDecrement;
	
	boolean bBeforeGameOver;
	
	boolean bActivePoint[];
	boolean bSnakeCrashed;
	
	boolean bBigMovingPointActive;
	boolean bBigMovingPointBeforeEating;

	boolean bFastSnake;
	boolean bFastSnakeGlow;
	
	int iBgCenterX, iBgCenterY;
	
	int iBigMovingPointMoveType;
	int iBigMovingPointMoveTypeLast;
	int iBigMovingPointMoveCounter;
	
	public void updateBigMovingPoint(long lTick)
	{	
		if (!bBigMovingPointActive)
		{
			// lTick is subtracted as elapsed time, so the counter is in the same units as the 5000
			// ms base delay set after eating.
			iBigMovingPointDelayCounter -= lTick;
			
				if (iBigMovingPointDelayCounter <= 0)
				{	
					// The point spawns a quarter of the screen beyond the middle of one of the
					// four edges, fully off screen. It then walks inward.
					int iRand = RandomNum.getRandomUInt(4);
					if (iRand == 0)
					{
						rectBigMovingPoint.x = (MainCanvas.WIDTH>>1) - (sprPoints1.getWidth()>>1);
						rectBigMovingPoint.y = -sprPoints1.getHeight() - (MainCanvas.HEIGHT>>2);
					}
					else if (iRand == 1)
					{
						rectBigMovingPoint.x = MainCanvas.WIDTH + (MainCanvas.WIDTH>>2);
						rectBigMovingPoint.y = (MainCanvas.HEIGHT>>1)-(sprPoints1.getHeight()>>1); 
					}
					else if (iRand == 2)
					{
						rectBigMovingPoint.x = (MainCanvas.WIDTH>>1) - (sprPoints1.getWidth()>>1);
						rectBigMovingPoint.y = MainCanvas.HEIGHT + (MainCanvas.HEIGHT>>2);
					}
					else if (iRand == 3)
					{
						rectBigMovingPoint.x = -sprPoints1.getWidth() - (MainCanvas.WIDTH>>2);
						rectBigMovingPoint.y = (MainCanvas.HEIGHT>>1) - (sprPoints1.getHeight()>>1);
					}
					
					// A value of -1 forces a fresh direction choice on the next active update.
					iBigMovingPointMoveType = -1;
					
					iBigMovingPointColor = RandomNum.getRandomUInt(9);
													
					bBigMovingPointBeforeEating = false;
					
					bBigMovingPointActive = true;
				}
			
		} // !bBigMovingPointActive
		else
		{
			int iMaxStep = iSnakeSpeed*3;
			
			if (bBigMovingPointActive && !bBigMovingPointBeforeEating)
			{
				// move types 0-7 are the eight directions, 8-15 the same directions with a longer minimum step
				if (iBigMovingPointMoveType != -1 && iBigMovingPointMoveCounter > 0)
				{
					int pomX = 1+RandomNum.getRandomUInt(iMaxStep);
					int pomY = 1+RandomNum.getRandomUInt(iMaxStep);
					int pomX2 = (iMaxStep>>1)-1+RandomNum.getRandomUInt(iMaxStep-(iMaxStep>>2));
					int pomY2 = (iMaxStep>>1)-1+RandomNum.getRandomUInt(iMaxStep-(iMaxStep>>2));
					
					if (iBigMovingPointMoveType == 0)
					{	
						rectBigMovingPoint.x += pomX;
					}
					else if (iBigMovingPointMoveType == 1)
					{
						rectBigMovingPoint.x += pomX;
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 2)
					{
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 3)
					{
						rectBigMovingPoint.x -= pomX;
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 4)
					{
						rectBigMovingPoint.x -= pomX;
					}
					else if (iBigMovingPointMoveType == 5)
					{
						rectBigMovingPoint.x -= pomX;
						rectBigMovingPoint.y += pomY;
					}
					else if (iBigMovingPointMoveType == 6)
					{
						rectBigMovingPoint.y += pomY;
					}
					else if (iBigMovingPointMoveType == 7)
					{
						rectBigMovingPoint.x += pomX;
						rectBigMovingPoint.y += pomY;
					}
					
					else if (iBigMovingPointMoveType == 8)
					{	
						rectBigMovingPoint.x += pomX2;
					}
					else if (iBigMovingPointMoveType == 9)
					{
						rectBigMovingPoint.x += pomX2;
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 10)
					{
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 11)
					{
						rectBigMovingPoint.x -= pomX2;
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 12)
					{
						rectBigMovingPoint.x -= pomX2;
					}
					else if (iBigMovingPointMoveType == 13)
					{
						rectBigMovingPoint.x -= pomX2;
						rectBigMovingPoint.y += pomY2;
					}
					else if (iBigMovingPointMoveType == 14)
					{
						rectBigMovingPoint.y += pomY2;
					}
					else if (iBigMovingPointMoveType == 15)
					{
						rectBigMovingPoint.x += pomX2;
						rectBigMovingPoint.y += pomY2;
					}
					
					// The type is cleared each step, but the counter still selects this branch
					// while it is above zero. The step size is redrawn every update along the same
					// direction.
					iBigMovingPointMoveType = -1;
					iBigMovingPointMoveCounter--;
					// The counter is clamped so it never goes negative and cannot stall the choice
					// of a new direction.
					if (iBigMovingPointMoveCounter < 0)
						iBigMovingPointMoveCounter = 0;
					
				} // iBigMovingPointMoveType != -1 && iBigMovingPointMoveCounter > 0
				else
				{ 	
					boolean bClose = false;
					
					// "Close" means the centre of the point lies within a box of about 9/32 of the
					// screen width and height around the background centre. For a 240-wide screen
					// that is 60 + 7 = 67 pixels on each side horizontally.
					if (Math.abs(rectBigMovingPoint.getCenterX()-iBgCenterX) < (MainCanvas.WIDTH>>2)+(MainCanvas.WIDTH>>5) && 
						Math.abs(rectBigMovingPoint.getCenterY()-iBgCenterY) < (MainCanvas.HEIGHT>>2)+(MainCanvas.HEIGHT>>5) )
					{
						bClose = true;
					}
				
					if (bClose)
					{
						// The side and corner tests are ordered. The four sides (right, top, left,
						// bottom) are tested first, so the corner branches only catch points
						// outside the middle half band on both axes.
						if (rectBigMovingPoint.getCenterX() > (MainCanvas.WIDTH>>1) && Math.abs(rectBigMovingPoint.getCenterY()-(MainCanvas.HEIGHT>>1))<(MainCanvas.HEIGHT>>2))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(0, iBigMovingPointMoveTypeLast); // prave strana
						}
						else if (Math.abs(rectBigMovingPoint.getCenterX()-(MainCanvas.WIDTH>>1))<(MainCanvas.WIDTH>>2) && rectBigMovingPoint.getCenterY() < (MainCanvas.HEIGHT>>1))
						{					
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(1, iBigMovingPointMoveTypeLast);
						}					
						else if (rectBigMovingPoint.getCenterX() < (MainCanvas.WIDTH>>1) && Math.abs(rectBigMovingPoint.getCenterY()-(MainCanvas.HEIGHT>>1))<(MainCanvas.HEIGHT>>2))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(2, iBigMovingPointMoveTypeLast);
						}	
						else if (Math.abs(rectBigMovingPoint.getCenterX()-(MainCanvas.WIDTH>>1))<(MainCanvas.WIDTH>>2) && rectBigMovingPoint.getCenterY()>(MainCanvas.HEIGHT>>1))
						{					
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(3, iBigMovingPointMoveTypeLast);
						}		
						else if (rectBigMovingPoint.getCenterX() > (MainCanvas.WIDTH>>1) && rectBigMovingPoint.getCenterY() < (MainCanvas.HEIGHT>>1))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(4, iBigMovingPointMoveTypeLast);
						}	
						else if (rectBigMovingPoint.getCenterX() < (MainCanvas.WIDTH>>1) && rectBigMovingPoint.getCenterY() < (MainCanvas.HEIGHT>>1))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(5, iBigMovingPointMoveTypeLast);
						}
						else if (rectBigMovingPoint.getCenterX() < (MainCanvas.WIDTH>>1) && rectBigMovingPoint.getCenterY() > (MainCanvas.HEIGHT>>1))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(6, iBigMovingPointMoveTypeLast);
						}
						else if (rectBigMovingPoint.getCenterX() > (MainCanvas.WIDTH>>1) && rectBigMovingPoint.getCenterY() > (MainCanvas.HEIGHT>>1))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(7, iBigMovingPointMoveTypeLast);
						}
					}
					else
					{
						iBigMovingPointMoveType = getBigMovingPointMoveTypeRandom(iBigMovingPointMoveTypeLast);
					}
			
					// The chosen type is stored so that the next choice can turn relative to it
					// instead of jumping to any direction.
					iBigMovingPointMoveTypeLast = iBigMovingPointMoveType;
					
					// With iSnakeSpeed = 4, iMaxStep is 12. pomX then ranges from 1 upward, and
					// pomX2 starts at 12/2 - 1 = 5 plus a random part bounded by 12 - 3 = 9. This
					// gives the 8-15 types their longer minimum step.
					int pomX = 1 + RandomNum.getRandomUInt(iMaxStep);
					int pomY = 1 + RandomNum.getRandomUInt(iMaxStep);
					int pomX2 = (iMaxStep>>1)-1 + RandomNum.getRandomUInt(iMaxStep-(iMaxStep>>2));
					int pomY2 = (iMaxStep>>1)-1 + RandomNum.getRandomUInt(iMaxStep-(iMaxStep>>2));
					
					if (iBigMovingPointMoveType == 0)
					{	
						rectBigMovingPoint.x += pomX;
					}
					else if (iBigMovingPointMoveType == 1)
					{
						rectBigMovingPoint.x += pomX;
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 2)
					{
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 3)
					{
						rectBigMovingPoint.x -= pomX;
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 4)
					{
						rectBigMovingPoint.x -= pomX;
					}
					else if (iBigMovingPointMoveType == 5)
					{
						rectBigMovingPoint.x -= pomX;
						rectBigMovingPoint.y += pomY;
					}
					else if (iBigMovingPointMoveType == 6)
					{
						rectBigMovingPoint.y += pomY;
					}
					else if (iBigMovingPointMoveType == 7)
					{
						rectBigMovingPoint.x += pomX;
						rectBigMovingPoint.y += pomY;
					}
					
					else if (iBigMovingPointMoveType == 8)
					{	
						rectBigMovingPoint.x += pomX2;
					}
					else if (iBigMovingPointMoveType == 9)
					{
						rectBigMovingPoint.x += pomX2;
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 10)
					{
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 11)
					{
						rectBigMovingPoint.x -= pomX2;
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 12)
					{
						rectBigMovingPoint.x -= pomX2;
					}
					else if (iBigMovingPointMoveType == 13)
					{
						rectBigMovingPoint.x -= pomX2;
						rectBigMovingPoint.y += pomY2;
					}
					else if (iBigMovingPointMoveType == 14)
					{
						rectBigMovingPoint.y += pomY2;
					}
					else if (iBigMovingPointMoveType == 15)
					{
						rectBigMovingPoint.x += pomX2;
						rectBigMovingPoint.y += pomY2;
					}
				
					// A new direction is followed for this many further updates before it is
					// chosen again.
					iBigMovingPointMoveCounter = 10;
				}
	
				// The push back toward the screen happens after the move, so a point whose centre
				// has left the screen is nudged in by at least half a maximum step on each axis.
				if (rectBigMovingPoint.getCenterX() < 0)
				{
					rectBigMovingPoint.x += (iMaxStep>>1) + RandomNum.getRandomUInt(iMaxStep);					
				}
				else if (rectBigMovingPoint.getCenterX() > MainCanvas.WIDTH)
				{
					rectBigMovingPoint.x -= (iMaxStep>>1) + RandomNum.getRandomUInt(iMaxStep);
				}
				if (rectBigMovingPoint.getCenterY() < 0)
				{
					rectBigMovingPoint.y += (iMaxStep>>1) + RandomNum.getRandomUInt(iMaxStep);
				}
				else if (rectBigMovingPoint.getCenterY() > MainCanvas.HEIGHT)
				{
					rectBigMovingPoint.y -= (iMaxStep>>1) + RandomNum.getRandomUInt(iMaxStep);
				}
	
			}
			
			if (bBigMovingPointActive && bBigMovingPointBeforeEating)
			{
				// Once the point has been eaten it waits 5000 ms or more before it respawns, which
				// spreads out consecutive appearances.
				iBigMovingPointDelayCounter = 5000+RandomNum.getRandomUInt(5000);
			
				bBigMovingPointActive = false;
			}
			
		} // bBigMovingPointActive
		
	}
	
	public int getBigMovingPointMoveTypeClose(int iDirection, int iLastMoveType)
	{
		int[] iMoveType;
		
		// Types 8-15 are treated as their base direction 0-7, so the circle arithmetic below stays
		// within 0-7.
		if (iLastMoveType >= 8) iLastMoveType -= 8;
		// pom1..pom7 are the last direction turned 1..7 steps round the eight-direction circle,
		// wrapped into 0-7. For example, last = 6 gives pom3 = 1 and pom4 = 2.
		int pom1 = iLastMoveType + 1; if (pom1 >= 8) pom1 -= 8;
		int pom2 = iLastMoveType + 2; if (pom2 >= 8) pom2 -= 8;
		int pom3 = iLastMoveType + 3; if (pom3 >= 8) pom3 -= 8;
		int pom4 = iLastMoveType + 4; if (pom4 >= 8) pom4 -= 8;
		int pom5 = iLastMoveType + 5; if (pom5 >= 8) pom5 -= 8;
		int pom6 = iLastMoveType + 6; if (pom6 >= 8) pom6 -= 8;
		int pom7 = iLastMoveType + 7; if (pom7 >= 8) pom7 -= 8;
		
		// Each table lists five directions that point away from the given side or corner, ordered
		// around the circle. For example, side 0 gives {2, 1, 0, 7, 6}: up, up-right, right,
		// down-right, down.
		if (iDirection == 0)
		{
			int[] temp = {2, 1, 0, 7, 6};
			iMoveType = temp;
		}
		else if (iDirection == 1)
		{
			int[] temp = {4, 3, 2, 1, 0};
			iMoveType = temp;
		}
		else if (iDirection == 2)
		{
			int[] temp = {6, 5, 4, 3, 2};
			iMoveType = temp;
		}
		else if (iDirection == 3)
		{
			int[] temp = {0, 7, 6, 5, 4};
			iMoveType = temp;
		}
		else if (iDirection == 4)
		{
			int[] temp = {3, 2, 1, 0, 7};
			iMoveType = temp;
		}
		else if (iDirection == 5)
		{
			int[] temp = {5, 4, 3, 2, 1};
			iMoveType = temp;
		}
		else if (iDirection == 6)
		{
			int[] temp = {7, 6, 5, 4, 3};
			iMoveType = temp;
		}
		else
		{
			int[] temp = {1, 0, 7, 6, 5};
			iMoveType = temp;
		}
		
		// The checks run from the opposite direction down to the directions next to it, so the
		// first match decides the result. A reversal or near reversal maps to a fixed entry. Only
		// moves one step from the last direction, or an exact repeat, pick at random between two
		// entries. Every result has 8 added, so a point near the centre always takes the
		// longer-step variant.
		if (iBigMovingPointMoveTypeLast == pom3) return iMoveType[0]+8;
		else if (iBigMovingPointMoveTypeLast == pom5) return iMoveType[4]+8;
		else if (iBigMovingPointMoveTypeLast == pom2) return iMoveType[1]+8;
		else if (iBigMovingPointMoveTypeLast == pom6) return iMoveType[3]+8;
		else if (iBigMovingPointMoveTypeLast == pom4)
		{
			int iHelp = RandomNum.getRandomUInt(2); 
			if (iHelp == 0) return iMoveType[0]+8;
			else return iMoveType[4]+8;
		}
		else if (iBigMovingPointMoveTypeLast == pom1)
		{
			int iHelp = RandomNum.getRandomUInt(2);
			if (iHelp == 0) return iMoveType[2]+8;
			else return iMoveType[0]+8;
		}
		else if (iBigMovingPointMoveTypeLast == pom7)
		{
			int iHelp = RandomNum.getRandomUInt(2); 
			if (iHelp == 0) return iMoveType[2]+8;
			else return iMoveType[4]+8;
		}
		else
		{
			int iHelp = RandomNum.getRandomUInt(2); 
			if (iHelp == 0) return iMoveType[1]+8;
			else return iMoveType[3]+8;
		}
	}
	
	public int getBigMovingPointMoveTypeRandom(int iLastMoveType)
	{
		int iMoveType = -1;
		
		if (iLastMoveType >= 8) iLastMoveType -= 8;
		
		int iHelp = RandomNum.getRandomUInt(2);
		if (iHelp == 0)
		{
			// The random move turns exactly one step either way around the circle, wrapping 0 to 7
			// and 7 to 0. It never returns a longer-step type.
			iMoveType = iLastMoveType-1;
			if (iMoveType < 0) iMoveType += 8;
		}
		else
		{
			iMoveType = iLastMoveType+1;
			if (iMoveType >= 8) iMoveType -= 8;
		}
		
		return iMoveType;
	}
	
	public int getPointNewSize(int iSnakeLength)
	{
		int iSize = 0;
		
		// The size steps up with snake length. Below 250 the range starts at 1, and from 439 on
		// the size is fixed at 4.
		if (iSnakeLength < 250)
		{
			iSize = 1 + RandomNum.getRandomUInt(2);
		}
		else if (iSnakeLength < 376)
		{
			iSize = 2 + RandomNum.getRandomUInt(2);
		}
		else if (iSnakeLength < 439)
		{
			iSize = 3 + RandomNum.getRandomUInt(2);
		}
		else
		{
			iSize = 4;
		}
		
		return iSize;
	}
	
	public void crashSnake()
	{
		// The guard makes a repeated crash a no-op, so points are scattered only once per crash.
		if (!bSnakeCrashed)
		{
			bSnakeCrashed = true;
			
			if (bFastSnake)
			{
				bFastSnake = false;
				bFastSnakeGlow = false;
				iFastSnakeGlowCounter = 0;
			}
			
			iCrashedSnakeCounter = 300;
			
			// Active points lying wholly off screen are freed first, so that their slots in the
			// 350-entry pool can hold the points dropped by the snake.
			for (int j=0; j<350; j++)
			{
				if (bActivePoint[j])
				{
					if (rectPoint[j].getRight() < 0 || rectPoint[j].x > MainCanvas.WIDTH  || rectPoint[j].getBottom() < 0 || rectPoint[j].y > MainCanvas.HEIGHT )
					{
						bActivePoint[j] = false;
					}
				}
			}
			
			int pomTileSize = iSnakeTileSize>>1;
			int pomCounter = 3;
			int iLastX = -1000000;
			int iLastY = -1000000;
			// Segment 0 is skipped. A point is dropped on a segment only if it lies at least half
			// a tile from the last dropped point on both axes, inside the points area and on
			// screen. After a drop, the next segment has only a coin-flip chance until three
			// segments have been passed over.
			for (int i=1; i<iSnakeLength; i++)
			{
				if ((pomCounter >= 3 || RandomNum.getRandomUInt(2) == 0) &&
					Math.abs(iLastX-rectSnake[i].getCenterX()) >= pomTileSize &&
					Math.abs(iLastY-rectSnake[i].getCenterY()) >= pomTileSize &&
					Math.abs(iBgCenterX-iNewShiftX*iPointsAreaShiftX-rectSnake[i].getCenterX()) < (iPointsAreaWidth>>1) &&
					Math.abs(iBgCenterY-iNewShiftY*iPointsAreaShiftY-rectSnake[i].getCenterY()) < (iPointsAreaHeight>>1) &&
					rectSnake[i].getRight() >= 0 && rectSnake[i].x <= MainCanvas.WIDTH  && rectSnake[i].getBottom() >= 0 && rectSnake[i].y <= MainCanvas.HEIGHT )				
				{
					// The first free slot is used. When the pool is full, the segment is silently
					// skipped and pomCounter keeps its value.
					for (int j=0; j<350; j++)
					{
						if (!bActivePoint[j])
						{
							pomCounter = 0;
							iLastX = rectSnake[i].getCenterX();
							iLastY = rectSnake[i].getCenterY();
							generatePointAtPosition(j, iSnakeColor, rectSnake[i].getCenterX(), rectSnake[i].getCenterY(), getPointNewSize(iSnakeLength), true);
							break;
						}
					}
				}
				else
				{
					pomCounter++;
				}
			}
		}
	}

	public void updatePlaceDelay(long lTick)
	{
		if (!bSnakeCrashed && !bBeforeGameOver) 
		{
			// The decrement only counts down while play is running. Every 250 ms it drops by one
			// until it reaches zero, after which the counter is no longer reloaded.
			if (iPlaceDecrement > 0)
			{
				iPlaceDelayCounter -= lTick;
				if (iPlaceDelayCounter <= 0)
				{
					iPlaceDecrement--;
					if (iPlaceDecrement < 0)
						iPlaceDecrement = 0;
					else if (iPlaceDecrement > 0)
						iPlaceDelayCounter = 250;
				}
			}
		}
	}
}
