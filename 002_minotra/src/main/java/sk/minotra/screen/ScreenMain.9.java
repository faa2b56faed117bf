package sk.minotra.screen;

import sk.minotra.GameDefs;
import sk.minotra.MainCanvas;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen
{
	Rectangle[] rectSnake;
	Rectangle[][] rectAISnake;
	Rectangle rectSnakeCollision, rectAISnakeCollision;
	int iSnakeLength, iSnakeSize, iSnakeTileSize, iNewShiftX, iNewShiftY, iSnakeSizeDivisor, iSnakeCursorX, iSnakeCursorY;
	int[] iAISnakeSize, iAISnakeTileSize, iAISnakeLength, iAISnakeCursorX, iAISnakeCursorY, iAISnakeReactionDirection;
	int iSnakeEyeLeftX, iSnakeEyeLeftY, iSnakeEyeRightX, iSnakeEyeRightY;
	int[] iAISnakeEyeLeftX, iAISnakeEyeLeftY, iAISnakeEyeRightX, iAISnakeEyeRightY;
	boolean bSnakeCrashed, bFastSnake;
	int iBgCenterX, iBgCenterY;

	// size of the AI snake follows the difference between its length and the player's length
	public void updateAISnakeSize(int id)
	{
		// A zero divisor would make the divisions below throw, so 10 is the fallback.
		if(iSnakeSizeDivisor == 0) iSnakeSizeDivisor = 10;
		int oldSize = iAISnakeSize[id];
		// Size 5 means equal to the player. A shorter AI snake loses one step per divisor of
		// length gap, down to 0. A longer one gains one step per 1.5 divisors. With divisor 10 and
		// player length 47, an AI of length 20 gets 27/10 = 2, so size 3. An AI of length 50
		// against a player of 20 gets 30/15 = 2, so size 7.
		if(iAISnakeLength[id] == iSnakeLength)
		{
			iAISnakeSize[id] = 5;
		}
		else if(iAISnakeLength[id] < iSnakeLength)
		{
			int pom = (iSnakeLength - iAISnakeLength[id]) / iSnakeSizeDivisor;
			iAISnakeSize[id] = 5 - pom >= 0 ? 5 - pom : 0;
		}
		else if(iAISnakeLength[id] > iSnakeLength)
		{
			int pom = (iAISnakeLength[id] - iSnakeLength) / (iSnakeSizeDivisor + (iSnakeSizeDivisor>>1));
			iAISnakeSize[id] = 5 + pom;
		}
		// Each size step changes the tile by an eighth of the player's tile, at least 1 pixel.
		// With a tile of 16 the step is 2, so AI size 3 against player size 5 gives 16 - 2*2 = 12.
		int pomSizeStep1 = iSnakeTileSize / 8;
		if(pomSizeStep1 < 1) pomSizeStep1 = 1;
		int pomSizeStep2 = iSnakeTileSize / 8;
		if(pomSizeStep2 < 1) pomSizeStep2 = 1;
		int pomTileSize = 0;
		if(iAISnakeSize[id] == iSnakeSize) pomTileSize = iSnakeTileSize;
		else if(iAISnakeSize[id] < iSnakeSize) pomTileSize = iSnakeTileSize - (iSnakeSize - iAISnakeSize[id]) * pomSizeStep1;
		else if(iAISnakeSize[id] > iSnakeSize) pomTileSize = iSnakeTileSize + (iAISnakeSize[id] - iSnakeSize) * pomSizeStep2;
		// The tile is kept at 2 pixels or more so a much shorter AI snake stays visible.
		if(pomTileSize < 2) pomTileSize = 2;
		int iCenterX = 0, iCenterY = 0;
		// When the size changes, every segment is rebuilt around its own center, so the body
		// resizes in place rather than shifting toward the top-left.
		if(iAISnakeSize[id] != oldSize)
		{
			iAISnakeTileSize[id] = pomTileSize;
			for(int i=0; i<iAISnakeLength[id]; i++)
			{
				iCenterX = rectAISnake[id][i].getCenterX();
				iCenterY = rectAISnake[id][i].getCenterY();
				rectAISnake[id][i].x = iCenterX - (pomTileSize>>1);
				rectAISnake[id][i].y = iCenterY - (pomTileSize>>1);
				rectAISnake[id][i].width = pomTileSize;
				rectAISnake[id][i].height = pomTileSize;
			}
		}
		else
		{
			// With no size change, only segments whose size differs from the head are resized.
			// This also catches segments added at an older size.
			for(int i=0; i<iAISnakeLength[id]; i++)
			{
				if(rectAISnake[id][i].width != rectAISnake[id][0].width
						|| rectAISnake[id][i].height != rectAISnake[id][0].height)
				{
					iCenterX = rectAISnake[id][i].getCenterX();
					iCenterY = rectAISnake[id][i].getCenterY();
					rectAISnake[id][i].x = iCenterX - (pomTileSize>>1);
					rectAISnake[id][i].y = iCenterY - (pomTileSize>>1);
					rectAISnake[id][i].width = pomTileSize;
					rectAISnake[id][i].height = pomTileSize;
				}
			}
		}
	}

	public void updateSnakeEyes()
	{
		if(bSnakeCrashed) return;
		// Index 1 is used as the head reference for the eyes. The gaze points from it toward the
		// cursor.
		int iHeadCenterX = rectSnake[1].getCenterX();
		int iHeadCenterY = rectSnake[1].getCenterY();
		int iHeadShift = (iSnakeTileSize/6)-1;
		if(iHeadShift < 1) iHeadShift = 1;
		final double dAngleCenter = GameDefs.atan2(iSnakeCursorY - iHeadCenterY, iSnakeCursorX - iHeadCenterX);
		// 1.57 is a quarter turn, so the two eyes sit at right angles on either side of the gaze.
		double dAngleLeft = dAngleCenter - 1.57, dAngleRight = dAngleCenter + 1.57;
		if(dAngleLeft < -6.28) dAngleLeft += 6.28;
		else if(dAngleLeft > 6.28) dAngleLeft -= 6.28;
		if(dAngleRight < -6.28) dAngleRight += 6.28;
		else if(dAngleRight > 6.28) dAngleRight -= 6.28;
		// The sin and cos values are scaled by 1000, so the product is divided back to pixels.
		int iEyesCenterX = iHeadCenterX + GameDefs.cos(dAngleCenter) * iHeadShift / 1000;
		int iEyesCenterY = iHeadCenterY + GameDefs.sin(dAngleCenter)  * iHeadShift / 1000;
		final int iEyesShift = (iSnakeTileSize>>2)+1;
		iSnakeEyeLeftX = iEyesCenterX + GameDefs.cos(dAngleLeft)  * iEyesShift / 1000;
		iSnakeEyeLeftY = iEyesCenterY + GameDefs.sin(dAngleLeft)  * iEyesShift / 1000;
		iSnakeEyeRightX = iEyesCenterX + GameDefs.cos(dAngleRight)  * iEyesShift / 1000;
		iSnakeEyeRightY = iEyesCenterY + GameDefs.sin(dAngleRight)  * iEyesShift / 1000;
		// On small screens a gaze near straight down or up would put both eyes in the same column.
		// One eye is moved 1 pixel to keep them apart.
		if(MainCanvas.WIDTH<240 || MainCanvas.HEIGHT<287)
		{
			if(dAngleCenter > 1.47 && dAngleCenter < 1.67) iSnakeEyeRightX++;
			else if(dAngleCenter > -1.67 && dAngleCenter < -1.47) iSnakeEyeLeftX++;
		}
	}

	public void updateAISnakesEyes()
	{
		int iHeadCenterX = 0, iHeadCenterY = 0, iHeadShift = 0, iEyesShift = 0, iEyesCenterX = 0, iEyesCenterY = 0;
		double dAngleCenter = 0.0, dAngleLeft = 0.0, dAngleRight = 0.0;
		for(int i=0; i<4; i++)
		{
			iHeadCenterX = rectAISnake[i][1].getCenterX();
			iHeadCenterY = rectAISnake[i][1].getCenterY();
			iHeadShift = 0;
			if(MainCanvas.WIDTH>=240 && MainCanvas.HEIGHT>=287)
			{
				iHeadShift = (iSnakeTileSize/6)-1;
				// On large screens the eye offset grows with how much bigger the AI tile is than
				// the player's: at 2x, 4x and 6x it becomes tile/8, /10 and /12.
				if(iAISnakeTileSize[i] >= iSnakeTileSize*6) iHeadShift = iAISnakeTileSize[i]/12;
				else if(iAISnakeTileSize[i] >= iSnakeTileSize<<2) iHeadShift = iAISnakeTileSize[i]/10;
				else if(iAISnakeTileSize[i] >= iSnakeTileSize<<1) iHeadShift = iAISnakeTileSize[i]/8;
			}
			else
			{
				iHeadShift = iSnakeTileSize/6;
			}
			if(iHeadShift < 1) iHeadShift = 1;
			// The AI gaze angle is measured from the background center, not from the head.
			dAngleCenter = GameDefs.atan2(iAISnakeCursorY[i] - iBgCenterY, iAISnakeCursorX[i] - iBgCenterX);
			dAngleLeft = dAngleCenter - 1.57;
			dAngleRight = dAngleCenter + 1.57;
			if(dAngleLeft < -6.28) dAngleLeft += 6.28;
			else if(dAngleLeft > 6.28) dAngleLeft -= 6.28;
			if(dAngleRight < -6.28) dAngleRight += 6.28;
			else if(dAngleRight > 6.28) dAngleRight -= 6.28;
			iEyesCenterX = iHeadCenterX + GameDefs.cos(dAngleCenter) * iHeadShift / 1000;
			iEyesCenterY = iHeadCenterY + GameDefs.sin(dAngleCenter) * iHeadShift / 1000;
			iEyesShift = (iAISnakeTileSize[i]>>2)+1;
			iAISnakeEyeLeftX[i] = iEyesCenterX + GameDefs.cos(dAngleLeft) * iEyesShift / 1000;
			iAISnakeEyeLeftY[i] = iEyesCenterY + GameDefs.sin(dAngleLeft) * iEyesShift / 1000;
			iAISnakeEyeRightX[i] = iEyesCenterX + GameDefs.cos(dAngleRight) * iEyesShift / 1000;
			iAISnakeEyeRightY[i] = iEyesCenterY + GameDefs.sin(dAngleRight) * iEyesShift / 1000;
		}
	}

	//zisti kvadrant kolizie
	public int getAICollisionKvadrant(int iAISnakeId, int iBaseSnakeId, int iSnakeTileId)
	{
		int iCenterX = rectAISnake[iAISnakeId][0].getCenterX();
		int iCenterY = rectAISnake[iAISnakeId][0].getCenterY();
		int iBaseCenterX = 0, iBaseCenterY = 0;
		if(iBaseSnakeId == -1)
		{
			iBaseCenterX = rectSnake[iSnakeTileId].getCenterX();
			iBaseCenterY = rectSnake[iSnakeTileId].getCenterY();
		}
		else
		{
			iBaseCenterX = rectAISnake[iBaseSnakeId][iSnakeTileId].getCenterX();
			iBaseCenterY = rectAISnake[iBaseSnakeId][iSnakeTileId].getCenterY();
		}
		// Returns 0/1 when the bodies are roughly level, meaning left or right of the base. It
		// returns 2/3 when roughly aligned vertically, above or below. Otherwise 4-7 give the
		// diagonal: 4 up-left, 5 down-left, 6 up-right, 7 down-right. The tolerance is an eighth
		// of the screen.
		if(Math.abs(iCenterY - iBaseCenterY) <= MainCanvas.HEIGHT>>3)
		{
			if(iCenterX < iBaseCenterX) return 0;
			return 1;
		}
		else if(Math.abs(iCenterX - iBaseCenterX) <= MainCanvas.WIDTH>>3)
		{
			if(iCenterY < iBaseCenterY) return 2;
			return 3;
		}

		if(iCenterX < iBaseCenterX)
		{
			if(iCenterY < iBaseCenterY) return 4;
			return 5;
		}

		if(iCenterY < iBaseCenterY) return 6;
		return 7;
	}

	public boolean getCollisionDetection(int iAISnakeId)
	{
		if(rectSnakeCollision == null) rectSnakeCollision = new Rectangle(0,0,0,0);
		// The probe box grows the AI head by three head widths on every side. A head 8 wide gives
		// a 56-wide box, so the AI reacts before touching.
		int pom = rectAISnake[iAISnakeId][0].width * 3;
		if(pom < 1) pom = 1;
		rectSnakeCollision.x = rectAISnake[iAISnakeId][0].x - pom;
		rectSnakeCollision.y = rectAISnake[iAISnakeId][0].y - pom;
		rectSnakeCollision.width = rectAISnake[iAISnakeId][0].width + (pom<<1);
		rectSnakeCollision.height = rectAISnake[iAISnakeId][0].height + (pom<<1);
		// Segment 0 is skipped. The first hit stores the reaction quadrant and ends the scan.
		for(int i=1; i<iSnakeLength; i++)
		{
			if(rectSnakeCollision.intersects(rectSnake[i]))
			{
				iAISnakeReactionDirection[iAISnakeId] = getAICollisionKvadrant(iAISnakeId, -1, i);
				return true;
			}
		}
		return false;
	}

	public boolean getCollisionDetection(int iAISnake1Id, int iAISnake2Id)
	{
		if(rectAISnakeCollision == null) rectAISnakeCollision = new Rectangle(0,0,0,0);
		int pom = rectAISnake[iAISnake1Id][0].width * 3;
		if(pom < 1) pom = 1;
		rectAISnakeCollision.x = rectAISnake[iAISnake1Id][0].x - pom;
		rectAISnakeCollision.y = rectAISnake[iAISnake1Id][0].y - pom;
		rectAISnakeCollision.width = rectAISnake[iAISnake1Id][0].width + (pom<<1);
		rectAISnakeCollision.height = rectAISnake[iAISnake1Id][0].height + (pom<<1);
		for(int i=1; i<iAISnakeLength[iAISnake2Id]; i++)
		{
			if(rectAISnakeCollision.intersects(rectAISnake[iAISnake2Id][i]))
			{
				iAISnakeReactionDirection[iAISnake1Id] = getAICollisionKvadrant(iAISnake1Id, iAISnake2Id, i);
				return true;
			}
		}
		return false;
	}

	/* ================================= START: EAT,POINT FLOW ================================== */
	Rectangle[] rectPoint;
	int iActivePointsCount, iPointsAreaWidth, iPointsAreaHeight;
	int iPointsAreaShiftX, iPointsAreaShiftY;
	boolean[] bActivePoint, bPointBeforeEating;
	public void updatePoints()
	{
		int iPomX = 0, iPomY = 0;
		for(int i=0; i<350; i++)
		{
			if(bActivePoint[i])
			{
				if(bFastSnake)
				{
					// A fast snake moves the point area by half the shift.
					iPomX = iBgCenterX - (iNewShiftX>>1)*iPointsAreaShiftX - rectPoint[i].getCenterX();
					iPomY = iBgCenterY - (iNewShiftY>>1)*iPointsAreaShiftY - rectPoint[i].getCenterY();
				}
				else
				{
					iPomX = iBgCenterX - iNewShiftX*iPointsAreaShiftX - rectPoint[i].getCenterX();
					iPomY = iBgCenterY - iNewShiftY*iPointsAreaShiftY - rectPoint[i].getCenterY();
				}
				// Points outside the area around the view are dropped. The count is clamped at 0.
				if(Math.abs(iPomX) > (iPointsAreaWidth>>1) || Math.abs(iPomY) > (iPointsAreaHeight>>1))
				{
					bActivePoint[i] = false;
					bPointBeforeEating[i] = false;
					iActivePointsCount--;
					if(iActivePointsCount < 0) iActivePointsCount = 0;
				}
			}
		}

		// Only points within 3/8 of the area from the center count as nearby, so spawning reacts
		// to what is near the player.
		int pomWidth = (iPointsAreaWidth>>1) - (iPointsAreaWidth>>3);
		int pomHeight = (iPointsAreaHeight>>1) - (iPointsAreaHeight>>3);
		int iCount = 0;
		for(int i=0; i<350; i++)
		{
			if(bActivePoint[i])
			{
				if(Math.abs(iBgCenterX - iNewShiftX*iPointsAreaShiftX - rectPoint[i].getCenterX()) < pomWidth
						&& Math.abs(iBgCenterY - iNewShiftY*iPointsAreaShiftY - rectPoint[i].getCenterY()) < pomHeight) iCount++;
			}
		}
		
		boolean bOk = false;
		// Below 43 nearby points, free slots are filled at random. Fewer points give a higher
		// chance per slot: 1 in 30 at none, down to 1 in 70 under 21. From 21 up the loop stops.
		if(iCount < 43)//ked je malo bodov da aktivuj aspon niektore
		{
			for(int i=0; i<350; i++)
			{
				bOk = false;
				if(!bActivePoint[i])
				{
					if(iCount < 0)
					{
						if(RandomNum.getRandomUInt(10) == 0) bOk = true;
					}
					else if(iCount < 0)
					{
						if(RandomNum.getRandomUInt(20) == 0) bOk = true;
					}
					else if(iCount < 1)
					{
						if(RandomNum.getRandomUInt(30) == 0) bOk = true;
					}
					else if(iCount < 2)
					{
						if(RandomNum.getRandomUInt(40) == 0) bOk = true;
					}
					else if(iCount < 5)
					{
						if(RandomNum.getRandomUInt(50) == 0) bOk = true;
					}
					else if(iCount < 10)
					{
						if(RandomNum.getRandomUInt(60) == 0) bOk = true;
					}
					else if(iCount < 21)
					{
						if(RandomNum.getRandomUInt(70) == 0) bOk = true;
					}
					else break;
				}
				if(bOk)
				{
					generatePoint(i,-1);
					iCount++;
				}
			}
		}
		// Points marked before eating are cleared at the end of the update.
		for(int i=0; i<350; i++)
		{
			if(bActivePoint[i] && bPointBeforeEating[i])
			{
				bActivePoint[i] = false;
				bPointBeforeEating[i] = false;
			}
		}
	}
	/* ================================= END: EAT,POINT FLOW ================================== */
}
