package sk.minotra.screen;

import javax.microedition.lcdui.game.Sprite;
import sk.minotra.MainCanvas;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen{

	Sprite sprPoints1;
	Sprite sprPoints2;
	Sprite sprPoints3;
	Sprite sprPoints4;
	Rectangle rectBigMovingPoint;
	Rectangle[] rectSnake;
	Rectangle[][] rectAISnake;
	Rectangle[] rectPoint;
	int iActualBestPlace;
	int iActualMaxLength;
	int iGameplayWidth;
	int iGameplayHeight;
	int iSnakePlace;
	int iSnakeSize;
	int iSnakeTileSize;
	int iSnakeLength;
	int iSnakeSpeed;
	int iSnakeCursorX;
	int iSnakeCursorY;
	int iSnakeDdaShiftX;
	int iSnakeDdaShiftY;
	int iNewShiftX;
	int iNewShiftY;
	int iSnakeNewTiles;
	int iSnakeColor;
	int iAiSnakeLengthStep;
	int[] iAISnakeSize;
	int[] iAISnakeTileSize;
	int[] iAISnakeLength;
	int[] iAISnakeSpeed;
	int[] iAISnakeNewTiles;
	int[] iAISnakeColor;
	int[] iAISnakeReactionDelayCounter;
	int[] iAISnakeReactionDirection;
	int[] iAISnakeReturnType;
	int[] iFakeAISnakeLength;
	int iActivePointsCount;
	int iPointsAreaWidth;
	int iPointsAreaHeight;
	int iPointsAreaShiftX;
	int iPointsAreaShiftY;
	int[] iPointSize;
	int[] iPointColor;
	int iCrashedSnakeCounter;
	int[] iCrashedAISnakeCounter;
	int iFastSnakeCounter;
	int[] iFastAISnakeCounter;
	int iFastSnakeGlowCounter;
	int[] iFastAISnakeGlowCounter;
	boolean[] bActivePoint;
	boolean[] bPointBeforeEating;
	boolean[] bMovingPoint;
	boolean bSnakeCrashed;
	boolean[] bAISnakeCrashed;
	boolean[] bAISnakeReactionChangeable;
	boolean bBigMovingPointActive;
	boolean bBigMovingPointBeforeEating;
	boolean bFastSnake;
	boolean[] bFastAISnake;
	boolean bFastSnakeGlow;
	boolean[] bFastAISnakeGlow;
	int iBgCenterX;
	int iBgCenterY;

	public void eatBigMovingPoint(){
		// The before-eating flag lets the big point be eaten only once. A second snake touching it
		// in the same state adds nothing.
		if(bBigMovingPointActive && !bBigMovingPointBeforeEating){
			bBigMovingPointBeforeEating = true;

			int iSnakeBlocksToAdd = 20;

			// new tiles are stacked on the current tail
			for(int i=0; i<iSnakeBlocksToAdd; i++){
				// The 501 bound keeps writes inside a body array this code treats as holding 501
				// tiles. Each new tile copies the one before it, so all twenty land on the old
				// tail and only spread out as the snake moves.
				if(iSnakeLength+i < 501)
					rectSnake[iSnakeLength+i] = new Rectangle(rectSnake[iSnakeLength+i-1].x, rectSnake[iSnakeLength+i-1].y, iSnakeTileSize, iSnakeTileSize);
			}
			iSnakeLength += iSnakeBlocksToAdd;
			iSnakeNewTiles += iSnakeBlocksToAdd;
			// Whatever the loop could not store is taken back off both the length and the pending
			// new tiles, so the count never runs past the array. Example: length 495 plus 20 gives
			// 515, so the length becomes 501 and new tiles drop by 14.
			if(iSnakeLength > 501){
				int iPom = iSnakeLength - 501;
				iSnakeLength = 501;
				iSnakeNewTiles -= iPom;
			}

			// update max actual length
			if(iSnakeLength > iActualMaxLength || iActualMaxLength == 0){
				iActualMaxLength = iSnakeLength;
			}

			// The active count is clamped at zero so a double decrement cannot make it negative.
			iActivePointsCount--;

			if(iActivePointsCount < 0)
				iActivePointsCount = 0;

			// Moves the eaten point half the distance toward the second body tile each call.
			// Example: point x 100, tile x 60 gives 100 + (-40 >> 1) = 80.
			rectBigMovingPoint.x += (rectSnake[1].x - rectBigMovingPoint.x) >> 1;
			rectBigMovingPoint.y += (rectSnake[1].y - rectBigMovingPoint.y) >> 1;

		}
	}

	/**
	 * Same rules as eatBigMovingPoint, but applied to the body of AI snake iSnakeId. It does not
	 * update iActualMaxLength.
	 */
	public void eatBigMovingPointAI(int iSnakeId){
		if(bBigMovingPointActive && !bBigMovingPointBeforeEating){
			bBigMovingPointBeforeEating = true;

			int iSnakeBlocksToAdd = 20;

			// new tiles are stacked on the current tail
			for(int i=0; i<iSnakeBlocksToAdd; i++){
				if(iAISnakeLength[iSnakeId]+i < 501)
					rectAISnake[iSnakeId][iAISnakeLength[iSnakeId]+i] = new Rectangle(rectAISnake[iSnakeId][iAISnakeLength[iSnakeId]+i-1].x, rectAISnake[iSnakeId][iAISnakeLength[iSnakeId]+i-1].y, iAISnakeTileSize[iSnakeId], iAISnakeTileSize[iSnakeId]);
			}
			iAISnakeLength[iSnakeId] += iSnakeBlocksToAdd;
			iAISnakeNewTiles[iSnakeId] += iSnakeBlocksToAdd;
			if(iAISnakeLength[iSnakeId] > 501){
				int iPom = iAISnakeLength[iSnakeId] - 501;
				iAISnakeLength[iSnakeId] = 501;
				iAISnakeNewTiles[iSnakeId] -= iPom;
			}


			iActivePointsCount--;

			if(iActivePointsCount < 0)
				iActivePointsCount = 0;

			rectBigMovingPoint.x += (rectAISnake[iSnakeId][1].x - rectBigMovingPoint.x) >> 1;
			rectBigMovingPoint.y += (rectAISnake[iSnakeId][1].y - rectBigMovingPoint.y) >> 1;

		}
	}

	/**
	 * Tries one random spot and gives up silently if it overlaps any active point. The slot stays
	 * inactive and the count is unchanged, so callers must retry if they need the point.
	 */
	public void generatePoint(int id, int iColor){
		// Only sizes 1 and 2 are produced here, which are the two sizes given a sprite height
		// below.
		iPointSize[id] = 1 + RandomNum.getRandomUInt(2);

		// Spread is half minus an eighth of the area, i.e. 3/8. Example: width 320 gives 160 - 40
		// = 120.
		int iWidth = (iPointsAreaWidth>>1) - (iPointsAreaWidth>>3);
		int iHeight = (iPointsAreaHeight>>1) - (iPointsAreaHeight>>3);

		int x = iBgCenterX  + RandomNum.getRandomInt(iWidth) - iNewShiftX*iPointsAreaShiftX;
		int y = iBgCenterY  + RandomNum.getRandomInt(iHeight) - iNewShiftY*iPointsAreaShiftY;

		int iWH = 0;
		if(iPointSize[id] == 1)
			iWH = sprPoints4.getHeight();
		else if(iPointSize[id] == 2)
			iWH = sprPoints3.getHeight();
		rectPoint[id] = new Rectangle(x - (iWH>>1),y - (iWH>>1), iWH, iWH);

		boolean bOk = true;
		// Scans all 350 slots, so rectPoint entries of active points must be non-null.
		for(int i=0; i<350; i++){
			if(id != i && bActivePoint[i] && rectPoint[id].intersects(rectPoint[i])){
				bOk = false;
				break;
			}
		}

		if(bOk){
			// A colour of -1 means pick one of 9 colours at random.
			if(iColor != -1)
				iPointColor[id] = iColor;
			else
				iPointColor[id] = RandomNum.getRandomUInt(9);

			bPointBeforeEating[id] = false;
			bMovingPoint[id] = false;

			bActivePoint[id] = true;
			iActivePointsCount++;
		}
	}

	/**
	 * The size is clamped to 1..4, and each size selects the sprite whose height gives the
	 * square's side. Placement is rejected on overlap in the same way as generatePoint.
	 */
	public void generatePointAtPosition(int id, int iColor, int iX, int iY, int iSize, boolean bMoving){
		iPointSize[id] = iSize;
		if(iPointSize[id] < 1)
			iPointSize[id] = 1;
		else if(iPointSize[id] > 4)
			iPointSize[id] = 4;

		int x = iX;
		int y = iY;

		int iWH = 0;
		if(iPointSize[id] == 1)
			iWH = sprPoints4.getHeight();
		else if(iPointSize[id] == 2)
			iWH = sprPoints3.getHeight();
		else if(iPointSize[id] == 3)
			iWH = sprPoints2.getHeight();
		else iWH = sprPoints1.getHeight();
		rectPoint[id] = new Rectangle(x - (iWH>>1),y - (iWH>>1), iWH, iWH);

		boolean bOk = true;
		for(int i=0; i<350; i++){
			if(id != i && bActivePoint[i] && rectPoint[id].intersects(rectPoint[i])){
				bOk = false;
				break;
			}
		}

		if(bOk){
			if(iColor != -1)
				iPointColor[id] = iColor;
			else
				iPointColor[id] = RandomNum.getRandomUInt(9);

			bPointBeforeEating[id] = false;
			if(bMoving)
				bMovingPoint[id] = true;
			else bMovingPoint[id] = false;

			bActivePoint[id] = true;
			iActivePointsCount++;
		}
	}

	public void initSnake(){

		// The tile side is 1/16 of the shorter screen edge, but never below 1. Example: 240x320
		// gives 15.
		int pom = MainCanvas.WIDTH < MainCanvas.HEIGHT ? MainCanvas.WIDTH : MainCanvas.HEIGHT;

		iSnakeSize = 5;
		iSnakeTileSize = pom >> 4;
		if(iSnakeTileSize < 1)
			iSnakeTileSize = 1;
		// Starting length 11 is also the floor used for AI snakes below.
		iSnakeLength = 11;

		iSnakePlace = 20;

		iActualMaxLength = iSnakeLength;
		iActualBestPlace = iSnakePlace;

		iSnakeNewTiles = 0;
		iSnakeColor = RandomNum.getRandomUInt(9);

		if(MainCanvas.HEIGHT <= 240)
			iSnakeSpeed = 2;
		else if(MainCanvas.HEIGHT <= 360)
			iSnakeSpeed = 2;
		else if(MainCanvas.HEIGHT <= 432)
			iSnakeSpeed = 2;
		else if(MainCanvas.HEIGHT <= 480)
			iSnakeSpeed = 3;
		else if(MainCanvas.WIDTH <= 360 && MainCanvas.HEIGHT <= 640)
			iSnakeSpeed = 3;
		else
			iSnakeSpeed = 3;

		if(MainCanvas.WIDTH >= 480)
			iSnakeSpeed = 3;

		int iStartDirection = RandomNum.getRandomUInt(4);

		// The spacing between starting tiles is one pixel per 240 of the shorter edge, at least 1.
		int iTileShift = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.WIDTH / 240 : MainCanvas.HEIGHT / 240;
		if(iTileShift < 1)
			iTileShift = 1;

		// body trails away from the head, opposite to the start direction
		int iPomShiftX = 0;
		int iPomShiftY = 0;
		if(iStartDirection == 0){
			iPomShiftX = iTileShift;
		}
		else if(iStartDirection == 1){
			iPomShiftX = -iTileShift;
		}
		else if(iStartDirection == 2){
			iPomShiftY = iTileShift;
		}
		else if(iStartDirection == 3){
			iPomShiftY = -iTileShift;
		}

		// The head is centred on the background centre, with later tiles stepped away from it.
		rectSnake[0] = new Rectangle(iBgCenterX - (iSnakeTileSize>>1), iBgCenterY - (iSnakeTileSize>>1), iSnakeTileSize, iSnakeTileSize);
		for(int i=1; i<iSnakeLength; i++){
			rectSnake[i] = new Rectangle(iBgCenterX - (iSnakeTileSize>>1) + i*iPomShiftX, iBgCenterY - (iSnakeTileSize>>1) + i*iPomShiftY, iSnakeTileSize, iSnakeTileSize);
		}
		// The cursor starts on the screen edge matching the start direction. setCursorNew moves it
		// only while it lies on an edge.
		if(iStartDirection == 0){
			setCursor(0, MainCanvas.HEIGHT>>1);
		}
		else if(iStartDirection == 1){
			setCursor(MainCanvas.WIDTH, MainCanvas.HEIGHT>>1);
		}
		else if(iStartDirection == 2){
			setCursor(MainCanvas.WIDTH>>1, 0);
		}
		else if(iStartDirection == 3){
			setCursor(MainCanvas.WIDTH>>1, MainCanvas.HEIGHT);
		}

		bFastSnake = false;
		bFastSnakeGlow = false;
		iFastSnakeCounter = 0;
		iFastSnakeGlowCounter = 0;

		iCrashedSnakeCounter = 0;
		bSnakeCrashed = false;
	}

	public void initAISnakes(){
		if(iAiSnakeLengthStep == 0)
			iAiSnakeLengthStep = 100;

		// AI snake i starts with length (i+1) times the step, so the defaults are 100, 200, 300
		// and 400.
		for(int i=0; i<4; i++){
			generateAISnake(i, (i+1)*iAiSnakeLengthStep);
		}

		// fill fake
		int iStep = 31;

		// Fake lengths run from 31 to 465 in steps of 31. The floor of 11 matches the real
		// minimum.
		for(int i=0; i<15; i++){
			iFakeAISnakeLength[i] = (i+1)*iStep;
			if(iFakeAISnakeLength[i] < 11)
				iFakeAISnakeLength[i] = 11;
		}
	}

	public void generateAISnake(int id, int iLength){
		iAISnakeSize[id] = 5;
		iAISnakeTileSize[id] = iSnakeTileSize;
		if(iLength == -1)
			iAISnakeLength[id] = 11;
		else {
			iAISnakeLength[id] = iLength;
			if(iAISnakeLength[id] < 11)
				iAISnakeLength[id] = 11;
		}

		iAISnakeNewTiles[id] = 0;
		iAISnakeColor[id] = RandomNum.getRandomUInt(9);

		iAISnakeReactionDelayCounter[id] = 0;
		iAISnakeReactionDirection[id] = -1;
		bAISnakeReactionChangeable[id] = true;

		// random generation
		int iPomCenterX = 0;
		int iPomCenterY = 0;
		// This redraws until the spawn lies outside the central half-width by half-height box,
		// keeping AI snakes off the screen centre. Both tests must hold to retry.
		do{
			iPomCenterX = (MainCanvas.WIDTH>>1) + RandomNum.getRandomInt(iGameplayWidth);
			iPomCenterY = (MainCanvas.HEIGHT>>1) + RandomNum.getRandomInt(iGameplayHeight);
		}while(Math.abs((MainCanvas.WIDTH>>1) - iPomCenterX) < iGameplayWidth>>1 && Math.abs((MainCanvas.HEIGHT>>1) - iPomCenterY) < iGameplayHeight>>1);

		iAISnakeSpeed[id] = iSnakeSpeed;

		int iTileShift = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.WIDTH / 240 : MainCanvas.HEIGHT / 240;
		if(iTileShift < 1)
			iTileShift = 1;

		// The direction comes from which side of the background centre the spawn lies on: 0 to 3
		// are straight, 4 to 7 diagonal. -1 means exactly at the centre, which leaves the body
		// stacked on the head and the cursor unchanged.
		int iStartDirection = -1;
		if(iPomCenterX < iBgCenterX){
			if(iPomCenterY < iBgCenterY){
				iStartDirection = 4;
			}
			else if(iPomCenterY > iBgCenterY){
				iStartDirection = 7;
			}
			else iStartDirection = 1;
		}
		else if(iPomCenterX > iBgCenterX){
			if(iPomCenterY < iBgCenterY){
				iStartDirection = 5;
			}
			else if(iPomCenterY > iBgCenterY){
				iStartDirection = 6;
			}
			else iStartDirection = 0;
		}
		else {
			if(iPomCenterY < iBgCenterY){
				iStartDirection = 3;
			}
			else if(iPomCenterY > iBgCenterY){
				iStartDirection = 2;
			}
			else iStartDirection = -1;
		}

		int iPomShiftX = 0;
		int iPomShiftY = 0;
		if(iStartDirection == 0){
			iPomShiftX = iTileShift;
		}
		else if(iStartDirection == 1){
			iPomShiftX = -iTileShift;
		}
		else if(iStartDirection == 2){
			iPomShiftY = iTileShift;
		}
		else if(iStartDirection == 3){
			iPomShiftY = -iTileShift;
		}
		else if(iStartDirection == 4){
			// Diagonal steps use three quarters of the tile shift per axis, roughly matching the
			// straight spacing. Example: shift 4 gives 4 - 1 = 3.
			iPomShiftX = -(iTileShift - (iTileShift>>2));
			iPomShiftY = -(iTileShift - (iTileShift>>2));
		}
		else if(iStartDirection == 5){
			iPomShiftX = (iTileShift - (iTileShift>>2));
			iPomShiftY = -(iTileShift - (iTileShift>>2));
		}
		else if(iStartDirection == 6){
			iPomShiftX = (iTileShift - (iTileShift>>2));
			iPomShiftY = (iTileShift - (iTileShift>>2));
		}
		else if(iStartDirection == 7){
			iPomShiftX = -(iTileShift - (iTileShift>>2));
			iPomShiftY = (iTileShift - (iTileShift>>2));
		}

		rectAISnake[id][0] = new Rectangle(iPomCenterX - (iAISnakeTileSize[id]>>1), iPomCenterY - (iAISnakeTileSize[id]>>1), iAISnakeTileSize[id], iAISnakeTileSize[id]);
		for(int i=1; i<iAISnakeLength[id]; i++){
			rectAISnake[id][i] = new Rectangle(iPomCenterX - (iAISnakeTileSize[id]>>1) + i*iPomShiftX, iPomCenterY - (iAISnakeTileSize[id]>>1) + i*iPomShiftY, iAISnakeTileSize[id], iAISnakeTileSize[id]);
		}

		if(iStartDirection == 0){
			setAICursor(id, 0, MainCanvas.HEIGHT>>1);
		}
		else if(iStartDirection == 1){
			setAICursor(id, MainCanvas.WIDTH, MainCanvas.HEIGHT>>1);
		}
		else if(iStartDirection == 2){
			setAICursor(id, MainCanvas.WIDTH>>1, 0);
		}
		else if(iStartDirection == 3){
			setAICursor(id, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT);
		}
		else if(iStartDirection == 4){
			setAICursor(id, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
		else if(iStartDirection == 5){
			setAICursor(id, 0, MainCanvas.HEIGHT);
		}
		else if(iStartDirection == 6){
			setAICursor(id, 0, 0);
		}
		else if(iStartDirection == 7){
			setAICursor(id, MainCanvas.WIDTH, 0);
		}

		updateAISnakeSize(id);

		bFastAISnake[id] = false;
		bFastAISnakeGlow[id] = false;
		// The first speed boost waits 1250 plus up to 10000 ticks, so the AI snakes do not all
		// boost together.
		iFastAISnakeCounter[id] = 1250 + RandomNum.getRandomUInt(10000);
		iFastAISnakeGlowCounter[id] = 0;

		iAISnakeReturnType[id] = -1;

		iCrashedAISnakeCounter[id] = 0;
		bAISnakeCrashed[id] = false;
	}

	/**
	 * Moves the cursor around the screen border, clockwise for type 0 and the other way for type
	 * 1. Other types, or a cursor off the border, change nothing.
	 */
	public void setCursorNew(int iType){

		// The step is a sixth of the longer edge. Example: 240x320 gives 53, with 70 near the
		// corners.
		int iSpeed = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.HEIGHT / 6 : MainCanvas.WIDTH / 6;
		if(iSpeed < 1)
			iSpeed = 1;
		// faster step near the corners
		int iSpeed2 = iSpeed + iSpeed / 3;

		int iSpace = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.WIDTH >> 2 : MainCanvas.HEIGHT >> 2;

		boolean bOk = false;

		if(iType == 0){
			if(iSnakeCursorX == 0 && iSnakeCursorY < MainCanvas.HEIGHT){
				if(iSnakeCursorY >= iSpace && iSnakeCursorY < MainCanvas.HEIGHT - iSpace)
					iSnakeCursorY += iSpeed;
				else
					iSnakeCursorY += iSpeed2;
				// Clamping to the exact edge value is what lets the next call match the adjacent
				// side's equality test and turn the corner.
				if(iSnakeCursorY > MainCanvas.HEIGHT)
					iSnakeCursorY = MainCanvas.HEIGHT;
				bOk = true;
			}
			else if(iSnakeCursorX == MainCanvas.WIDTH && iSnakeCursorY > 0){
				if(iSnakeCursorY <= MainCanvas.HEIGHT - iSpace && iSnakeCursorY > iSpace)
					iSnakeCursorY -= iSpeed;
				else
					iSnakeCursorY -= iSpeed2;
				if(iSnakeCursorY < 0)
					iSnakeCursorY = 0;
				bOk = true;
			}
			else if(iSnakeCursorY == 0 && iSnakeCursorX > 0){
				if(iSnakeCursorX <= MainCanvas.WIDTH - iSpace && iSnakeCursorX > iSpace)
					iSnakeCursorX -= iSpeed;
				else
					iSnakeCursorX -= iSpeed2;
				if(iSnakeCursorX < 0)
					iSnakeCursorX = 0;
				bOk = true;
			}
			else if(iSnakeCursorY == MainCanvas.HEIGHT && iSnakeCursorX < MainCanvas.WIDTH){
				if(iSnakeCursorX >= iSpace && iSnakeCursorX < MainCanvas.WIDTH - iSpace)
					iSnakeCursorX += iSpeed;
				else
					iSnakeCursorX += iSpeed2;
				if(iSnakeCursorX > MainCanvas.WIDTH)
					iSnakeCursorX = MainCanvas.WIDTH;
				bOk = true;
			}
		}
		else if(iType == 1){
			if(iSnakeCursorX == MainCanvas.WIDTH && iSnakeCursorY < MainCanvas.HEIGHT){
				if(iSnakeCursorY >= iSpace && iSnakeCursorY < MainCanvas.HEIGHT - iSpace)
					iSnakeCursorY += iSpeed;
				else
					iSnakeCursorY += iSpeed2;
				if(iSnakeCursorY > MainCanvas.HEIGHT)
					iSnakeCursorY = MainCanvas.HEIGHT;
				bOk = true;
			}
			else if(iSnakeCursorX == 0 && iSnakeCursorY > 0){
				if(iSnakeCursorY <= MainCanvas.HEIGHT - iSpace && iSnakeCursorY > iSpace)
					iSnakeCursorY -= iSpeed;
				else
					iSnakeCursorY -= iSpeed2;
				if(iSnakeCursorY < 0)
					iSnakeCursorY = 0;
				bOk = true;
			}
			else if(iSnakeCursorY == MainCanvas.HEIGHT && iSnakeCursorX > 0){
				if(iSnakeCursorX <= MainCanvas.WIDTH - iSpace && iSnakeCursorX > iSpace)
					iSnakeCursorX -= iSpeed;
				else
					iSnakeCursorX -= iSpeed2;
				if(iSnakeCursorX < 0)
					iSnakeCursorX = 0;
				bOk = true;
			}
			else if(iSnakeCursorY == 0 && iSnakeCursorX < MainCanvas.WIDTH){
				if(iSnakeCursorX >= iSpace && iSnakeCursorX < MainCanvas.WIDTH - iSpace)
					iSnakeCursorX += iSpeed;
				else
					iSnakeCursorX += iSpeed2;
				if(iSnakeCursorX > MainCanvas.WIDTH)
					iSnakeCursorX = MainCanvas.WIDTH;
				bOk = true;
			}
		}


		// The direction vector runs from the cursor to the background centre and is recomputed
		// only when the cursor actually moved.
		if(bOk){
			iSnakeDdaShiftX = iBgCenterX - iSnakeCursorX;
			iSnakeDdaShiftY = iBgCenterY - iSnakeCursorY;
		}
	}

}
