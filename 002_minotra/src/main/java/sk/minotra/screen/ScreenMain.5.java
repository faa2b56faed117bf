package sk.minotra.screen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.GameDefs;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Sounds;
import sk.minotra.graphics.GFont;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen
{
	private int delay;
	
	GFont fontMain;
	
	Image imgIconBtn;
	
	Sprite sprPoints1;
	
	Rectangle rectDialog;
	
	Rectangle rectBigMovingPoint;
	Rectangle[] rectSnake;
	Rectangle[][] rectAISnake;
	Rectangle[] rectPoint;
	
	Rectangle rectFastBtn;
	
	int iScreen;
	int iSubScreen;
	int iSelectedItem;
	int iSelectedSettingsItem;
	int iActualMaxLength;
	
	int iInstructionsShiftY;
	int iInstructionsMaxShiftY;
	
	int iShowedItems;
	int iMaxShowedItems;
	int iGameOverStep;
	int iControlsShiftY;
	int iAfterPauseCounter;
	
	int iGameplayWidth, iGameplayHeight;
	int iSnakeTileSize;
	int iSnakeLength;
	int iSnakeNewTiles;
	
	int[] iAISnakeTileSize;
	int[] iAISnakeLength;
	int[] iAISnakeNewTiles;
	
	int iActivePointsCount;
	int iPointsAreaWidth;
	int iPointsAreaHeight;
	int iPointsAreaShiftX;
	int iPointsAreaShiftY;
	int[] iPointSize;
	int iBigMovingPointDelayCounter;
	int iBigMovingPointColor;
	int iFastSnakePointsCounter;
	int iFastSnakeGlowCounter;
	
	boolean bGameOver;
	boolean bNextScreen;
	boolean bBeforeGameOver;
	
	boolean[] bActivePoint;
	boolean[] bPointBeforeEating;
	boolean[] bMovingPoint;
	boolean bSnakeCrashed;
	
	boolean bBigMovingPointActive;
	boolean bBigMovingPointBeforeEating;
	
	boolean bFastSnake;
	boolean bFastSnakeGlow;

	
	public void keyPressed(int keyCode)
	{
		switch (iScreen)
		{
			case 0:
				switch (iSubScreen)
				{
					case 2:
						// Any key press cuts the remaining delay of this screen down to 100.
						if (delay > 100)
						{
							delay = 100;
						}
						break;

					case 3:
						if (iShowedItems == iMaxShowedItems)
						{
							if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
							{
								initNextScreen(0, 4, false);
							}
							else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
							{
								changeLanguage(0);
							}
							else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
							{
								changeLanguage(1);
							}
							else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
							{
								changeLanguage(2);
							}
							else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
							{
								changeLanguage(3);
							}
						}
						break;
					
					case 4:
						if (Keys.isFKLeftCode(keyCode))
						{
							musicOn();
							initNextScreen(1, 0, false);
						}
						else if (Keys.isFKRightCode(keyCode))
						{
							musicOff();
							initNextScreen(1, 0, false);
						}
						break;
				}
				break;
			case 1:
				switch (iSubScreen)
				{
					case 0:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(1, 3, false);
						}
						else if (iShowedItems == iMaxShowedItems)
						{
							if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
							{
								switch (iSelectedItem)
								{
									case 0:
										play(false);
										initNextScreen(2, 0, false);
										break;
									case 1:
										initNextScreen(1, 1, false);
										break;
									case 2:
										initNextScreen(1, 2, false);
										break;
								}
							}
							else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
							{
								changeSelectedMenuItem(0);
							}
							else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
							{
								changeSelectedMenuItem(1);
							}
							else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
							{
								changeSelectedMenuItem(2);
							}
							else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
							{
								changeSelectedMenuItem(3);
							}
						}
						break;
					
					case 1:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(1, 0, false);
						}
						else
						{
							if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
							{
								// Settings items 0..5 are language indexes and are stored
								// directly. Item 6 toggles the music.
								if (iSelectedSettingsItem < 6)
								{
									GameDefs.iSelectedLanguage = iSelectedSettingsItem;
									initTexts();
								}
								else if (iSelectedSettingsItem == 6)
								{
									changeMusic();
								}
							}
							else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
							{
								changeSelectedMenuItem(0);
							}
							else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
							{
								changeSelectedMenuItem(1);
							}
							else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
							{
								changeSelectedMenuItem(2);
							}
							else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
							{
								changeSelectedMenuItem(3);
							}
						}
						break;
						
					case 2:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(1, 0, false);
						}
						break;

					case 3:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(1, 0, false);
						}
						else if (Keys.isFKLeftCode(keyCode))
						{
							quit();
						}
						break;
				}
				break;
			case 2:
				switch (iSubScreen)
				{
					case 0:
						if (!bGameOver && !bBeforeGameOver && !bSnakeCrashed)
						{
							if (Keys.isFKRightCode(keyCode))
							{
								pause(true);
							}
							else if (Keys.isKeyPressed(42))
							{
								// Key 42 toggles fast mode. Leaving fast mode drops a point behind
								// the snake.
								if (bFastSnake)
								{
									bFastSnake = false;
									bFastSnakeGlow = false;
									iFastSnakeGlowCounter = 0;
									generatePointBehindSnake();
								}
								else if (!bFastSnake)
								{
									bFastSnake = true;
									iFastSnakePointsCounter = 0;
								}
							}
						}
						break;
					case 1:
						// The game-over screen accepts confirmation only after its animation
						// reaches step 4.
						if (iGameOverStep >= 4 && (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53)))
						{
							iSelectedItem = 0;
							initNextScreen(1, 0, false);
						}
						break;
					case 2:
						if (Keys.isFKRightCode(keyCode))
						{
							unpause();
						}
						else if (iShowedItems == iMaxShowedItems)
						{
							if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
							{
								switch (iSelectedItem)
								{
									case 0:
										initNextScreen(2, 3, false);
										break;
									case 1:
										initNextScreen(2, 4, false);
										break;
									case 2:
										initNextScreen(2, 5, false);
										break;
								}
							}
							else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
							{
								changeSelectedMenuItem(0);
							}
							else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
							{
								changeSelectedMenuItem(1);
							}
							else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
							{
								changeSelectedMenuItem(2);
							}
							else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
							{
								changeSelectedMenuItem(3);
							}
						}
						break;
						
					case 3:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(2, 2, false);
						}
						else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
						{
							if (iSelectedSettingsItem < 6)
							{
								GameDefs.iSelectedLanguage = iSelectedSettingsItem;
								initTexts();
							}
							else if (iSelectedSettingsItem == 6)
							{
								changeMusic();
							}
						}
						else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
						{
							changeSelectedMenuItem(0);
						}
						else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
						{
							changeSelectedMenuItem(1);
						}
						else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
						{
							changeSelectedMenuItem(2);
						}
						else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
						{
							changeSelectedMenuItem(3);
						}
						break;
					
					case 4:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(2, 2, false);
						}
						break;
						
					case 5:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(2, 2, false);
						}
						else if (Keys.isFKLeftCode(keyCode))
						{
							iSelectedItem = 0;
							initNextScreen(1, 0, false);
						}
						break;
				}
				break;
		}
	}
	
	public void keyReleased(int keyCode)
	{
	}

	
	public boolean isPressedInstructionsText(int x, int y)
	{
		// Uses strict bounds, so a touch exactly on the dialog edge does not count as inside it.
		if (x > rectDialog.x && x < rectDialog.getRight() && y > rectDialog.y && y < rectDialog.getBottom())
		{
			return true;
		}
		return false;
	}
	
	public void shiftTextUp()
	{
		if (iInstructionsShiftY < iInstructionsMaxShiftY)
		{
			// Scrolls by one font line and clamps to the maximum offset, so the last step may be
			// shorter than a line.
			iInstructionsShiftY += fontMain.getHeight();
			if (iInstructionsShiftY > iInstructionsMaxShiftY)
			{
				iInstructionsShiftY = iInstructionsMaxShiftY;
			}
		}
	}

	public void shiftTextDown()
	{
		if (iInstructionsShiftY > 0)
		{
			iInstructionsShiftY -= fontMain.getHeight();
			if (iInstructionsShiftY < 0)
			{
				iInstructionsShiftY = 0;
			}
		}
	}
	
	public void changeLanguage(int iType)
	{
		if (iShowedItems == iMaxShowedItems)
		{
			switch (iType)
			{
				// The six languages are laid out as a grid two columns wide, with indexes 0..5 and
				// two per row. Up and down move by 2, and left and right only toggle between the
				// even and odd column.
				case 0: // iType 0 ... hore, nahor
					if (GameDefs.iSelectedLanguage >= 2)
					{
						GameDefs.iSelectedLanguage -= 2;
					}
					break;
				case 1: // iType 1 ... dole, nadol
					// A value of 3 or less keeps the result at 5 or below, the last row.
					if (GameDefs.iSelectedLanguage <= 3)
					{
						GameDefs.iSelectedLanguage += 2;
					}
					break;
				case 2: // iType 2 ... vlavo, dolava
					if (GameDefs.iSelectedLanguage % 2 == 1)
					{
						GameDefs.iSelectedLanguage--;
					}
					break;
				case 3: // iType 3 ... vpravo, doprava
					if (GameDefs.iSelectedLanguage % 2 == 0)
					{
						GameDefs.iSelectedLanguage++;
					}
					break;
			}
			if (iType >= 0 && iType <= 3)
			{
				initSelector();
			}
		}
	}
	
	public void musicOn()
	{
		Profile.bMusic = true;
		Profile.save();
		MainCanvas.soundManager.SetSoundOn(true);
		MainCanvas.soundManager.SetMusicOn(true);
	}

	public void musicOff()
	{
		Profile.bMusic = false;
		Profile.save();
		MainCanvas.soundManager.SetSoundOn(false);
		MainCanvas.soundManager.SetMusicOn(false);
	}


	public void changeMusic()
	{
		// Turning music on also restarts the menu track from the beginning and loops it (-1).
		if (!Profile.bMusic)
		{
			musicOn();
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		}
		else
		{
			musicOff();
		}
	}
	
	public void changeSelectedMenuItem(int iShiftType) // 0 ... hore, 1 ... dole, 2 ... vlavo, 3 ... vpravo
	{
		// Navigation is ignored until every menu item has been revealed and while a screen change
		// is pending.
		if (iShowedItems == iMaxShowedItems && !bNextScreen)
		{
			int oldSelectedItem;
			boolean bSettings = false;
			
			switch (iScreen)
			{
				case 1:
					if (iSubScreen == 0)
					{
						oldSelectedItem = iSelectedItem;
						
						if (iShiftType == 0)
						{
							// Main menu layout: item 0 sits on top, with items 1 (left) and 2
							// (right) below it. Up returns to 0. Down from 0 goes to 1. Left and
							// right pick 1 or 2.
							if (iSelectedItem > 0)
							{
								iSelectedItem = 0;
							}
						}
						else if (iShiftType == 1)
						{
							if (iSelectedItem == 0)
							{
								iSelectedItem = 1;
							}
						}
						else if (iShiftType == 2)
						{
							if (iSelectedItem != 1)
							{
								iSelectedItem = 1;
							}
						}
						else if (iShiftType == 3)
						{
							if (iSelectedItem != 2)
							{
								iSelectedItem = 2;
							}
						}
						
						if (iSelectedItem != oldSelectedItem)
						{
							initSelector();
						}
					}
					else if (iSubScreen == 1)
					{
						bSettings = true;
					}
					break;
					
				case 2:
					if (iSubScreen == 2)
					{
						oldSelectedItem = iSelectedItem;
						
						if (iShiftType == 0)
						{
							// Pause menu layout: items 0 and 1 share the top row and item 2 is
							// below them. Up from 2 goes to 0.
							if (iSelectedItem > 1)
							{
								iSelectedItem = 0;
							}
						}
						else if (iShiftType == 1)
						{
							if (iSelectedItem < 2)
							{
								iSelectedItem = 2;
							}
						}
						else if (iShiftType == 2)
						{
							if (iSelectedItem != 0)
							{
								iSelectedItem = 0;
							}
						}
						else if (iShiftType == 3)
						{
							if (iSelectedItem != 1)
							{
								iSelectedItem = 1;
							}
						}
						
						if (iSelectedItem != oldSelectedItem)
						{
							initSelector();
						}
					}
					else if (iSubScreen == 3)
					{
						bSettings = true;
					}
					break;
			}
			
			if (bSettings)
			{
				oldSelectedItem = iSelectedSettingsItem;
				
				if (iShiftType == 0)
				{
					// The settings form a grid of 0..5 in three columns, plus item 6 as a single
					// bottom row. From item 6, going up lands on 4, the middle of the last row.
					// Going up from 3..5 subtracts 3, which gives the top row.
					if (iSelectedSettingsItem > 2)
					{
						if (iSelectedSettingsItem < 6)
						{
							iSelectedSettingsItem -= 3;
						}
						else
						{
							iSelectedSettingsItem -= 2;
						}
						
						if (iSelectedSettingsItem < 0)
						{
							iSelectedSettingsItem = 0;
						}
					}
				}
				else if (iShiftType == 1)
				{
					if (iSelectedSettingsItem < 6)
					{
						// Going down from the bottom language row (3..5) passes 6, so the value is
						// clamped onto the single item 6.
						iSelectedSettingsItem += 3;
						
						if (iSelectedSettingsItem > 6)
						{
							iSelectedSettingsItem = 6;
						}
					}
				}
				else if (iShiftType == 2)
				{
					if (iSelectedSettingsItem == 0 || iSelectedSettingsItem == 3 || iSelectedSettingsItem == 6)
					{
						// Item 6 has no left neighbour in its own row, so going left jumps to item
						// 3, the start of the row above.
						if (iSelectedSettingsItem == 6)
						{
							iSelectedSettingsItem -= 3;
							if (iSelectedSettingsItem < 0)
							{
								iSelectedSettingsItem = 0;
							}
						}
					}
					else
					{
						iSelectedSettingsItem -= 1;
						
						if (iSelectedSettingsItem < 0)
						{
							iSelectedSettingsItem = 0;
						}
					}
				}
				else if (iShiftType == 3)
				{
					if (iSelectedSettingsItem == 2 || iSelectedSettingsItem == 5 || iSelectedSettingsItem == 6)
					{
						// Going right from item 6 moves to item 5, the right end of the row above.
						if (iSelectedSettingsItem == 6)
						{
							iSelectedSettingsItem -= 1;
							if (iSelectedSettingsItem < 0)
							{
								iSelectedSettingsItem = 0;
							}
						}
					}
					else
					{
						iSelectedSettingsItem += 1;
						
						if (iSelectedSettingsItem > 6)
						{
							iSelectedSettingsItem = 6;
						}
					}
				}
				
				if (iSelectedSettingsItem != oldSelectedItem)
				{
					initSelector();
				}
			}
		}
	}
	
	public void updateAfterPauseCounter(long lTick)
	{
		if (iAfterPauseCounter > 0)
		{
			// The counter may drop below zero by part of a tick; any value of zero or less means
			// the cooldown has finished.
			iAfterPauseCounter -= lTick;
		}
	}
	
	public void pause(boolean bMusic)
	{
		if (!bGameOver && !bBeforeGameOver && !bSnakeCrashed)
		{
			iSelectedItem = 0;
			initNextScreen(2, 2, false);
			// Starts a 500-tick cooldown after the state changes. updateAfterPauseCounter counts
			// it down.
			iAfterPauseCounter = 500;
			bFastSnake = false;
			// Pressed keys are cleared so that a held key does not carry over into the paused or
			// resumed state.
			Keys.resetAllPressedKeysAndActions();
			
			if (bMusic)
			{
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			}
		}
	}
	
	public void unpause()
	{
		initNextScreen(2, 0, false);
		iAfterPauseCounter = 500;
		bFastSnake = false;
		Keys.resetAllPressedKeysAndActions();
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
	}
	
	public void initGameplay()
	{
		// Large screens of at least 320x480 get a playfield twice the screen size. Smaller screens
		// get 1.5 times, for example 240x320 becomes 360x480.
		if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480)
		{
			iGameplayWidth = MainCanvas.WIDTH * 20 / 10;
			iGameplayHeight = MainCanvas.HEIGHT * 20 / 10;
		}
		else
		{
			iGameplayWidth = MainCanvas.WIDTH * 15 / 10;
			iGameplayHeight = MainCanvas.HEIGHT * 15 / 10;
		}
		
		int iX = (MainCanvas.WIDTH >> 1) - (imgIconBtn.getWidth() >> 1);
		int iY = MainCanvas.HEIGHT - imgIconBtn.getHeight() - iControlsShiftY;
		rectFastBtn = new Rectangle(iX, iY, imgIconBtn.getWidth(), imgIconBtn.getHeight());
	}

	public void initPoints()
	{
		// The area where points spawn is twice the playfield in each direction, offset by an
		// eighth of the screen.
		iPointsAreaWidth = iGameplayWidth << 1;
		iPointsAreaHeight = iGameplayHeight << 1;
		iPointsAreaShiftX = MainCanvas.WIDTH >> 3;
		iPointsAreaShiftY = MainCanvas.HEIGHT >> 3;
		
		// Clears all 350 point slots, so every point array must hold at least 350 entries.
		for (int i = 0; i < 350; i++)
		{
			bMovingPoint[i] = false;
			bActivePoint[i] = false;
			bPointBeforeEating[i] = false;
			iPointSize[i] = 0;
		}
		
		// Seeds the first 10 points.
		for (int i = 0; i < 10; i++)
		{
			generatePoint(i, -1);
		}
		
		bBigMovingPointActive = false;
		bBigMovingPointBeforeEating = false;
		// The big moving point stays inactive until this delay has run down.
		iBigMovingPointDelayCounter = 10000;
		iBigMovingPointColor = 0;
		rectBigMovingPoint = new Rectangle(0, 0, sprPoints1.getWidth(), sprPoints1.getHeight());
	}
	
	public void eatPoint(int id)
	{
		// A point is eaten only once. The before-eating flag blocks a second hit while the eating
		// animation runs.
		if (bActivePoint[id] && !bPointBeforeEating[id])
		{
			bPointBeforeEating[id] = true;
			
			int count = iPointSize[id];
			for (int i = 0; i < count; i++)
			{
				if (iSnakeLength + i < 501)
				{
					// Each new tail tile starts on the tile before it, so the grown segments stack
					// on the old tail end and spread out as the snake moves. Slots from index 501
					// on are never written, and index iSnakeLength - 1 must already hold a tile.
					rectSnake[iSnakeLength + i] = new Rectangle(rectSnake[iSnakeLength + i - 1].x, rectSnake[iSnakeLength + i - 1].y, iSnakeTileSize, iSnakeTileSize);
				}
			}
			
			iSnakeLength += count;
			iSnakeNewTiles += count;
			
			// Caps the length at 501 tiles. The overflow is taken back off iSnakeNewTiles, so the
			// growth counter only counts tiles that really exist. With length 498 and a point of
			// size 6, tiles 498..500 are built, the length becomes 504, it is cut to 501, and 3 is
			// removed from the new-tile count.
			if (iSnakeLength > 501)
			{
				int pom = iSnakeLength - 501;
				iSnakeLength = 501;
				iSnakeNewTiles -= pom;
			}
			
			// A zero value is treated as "not set yet", so the first point eaten always records
			// the current length as the maximum.
			if (iSnakeLength > iActualMaxLength || iActualMaxLength == 0)
			{
				iActualMaxLength = iSnakeLength;
			}
			
			iActivePointsCount--;
			
			// The count never goes below zero, even if more points are eaten than were counted as
			// active.
			if (iActivePointsCount < 0)
			{
				iActivePointsCount = 0;
			}
			
			// Moves the point halfway toward the second snake tile, as the start of the eaten
			// animation. An arithmetic shift halves the distance: from x=100 to a tile at x=60 the
			// point lands on 80. This reads rectSnake[1], so the snake must have at least two
			// tiles.
			rectPoint[id].x += (rectSnake[1].x - rectPoint[id].x) >> 1;
			rectPoint[id].y += (rectSnake[1].y - rectPoint[id].y) >> 1;
		}
	}
	
	public void eatPointAI(int iSnakeId, int iPointId)
	{
		if (bActivePoint[iPointId] && !bPointBeforeEating[iPointId])
		{
			bPointBeforeEating[iPointId] = true;
			
			int count = iPointSize[iPointId];
			
			for (int i = 0; i < count; i++)
			{
				if (iAISnakeLength[iSnakeId] + i < 501)
				{
					rectAISnake[iSnakeId][iAISnakeLength[iSnakeId] + i] = new Rectangle(rectAISnake[iSnakeId][iAISnakeLength[iSnakeId] + i - 1].x, rectAISnake[iSnakeId][iAISnakeLength[iSnakeId] + i - 1].y, iAISnakeTileSize[iSnakeId], iAISnakeTileSize[iSnakeId]);
				}
			}
			
			iAISnakeLength[iSnakeId] += count;
			iAISnakeNewTiles[iSnakeId] += count;
			
			// Same 501-tile cap as for the player snake. The excess is taken out of the
			// pending-growth counter for this AI snake.
			if (iAISnakeLength[iSnakeId] > 501)
			{
				int pom = iAISnakeLength[iSnakeId] - 501;
				iAISnakeLength[iSnakeId] = 501;
				iAISnakeNewTiles[iSnakeId] -= pom;
			}
			
			iActivePointsCount--;
			
			if (iActivePointsCount < 0)
			{
				iActivePointsCount = 0;
			}
			
			// Pulls the point halfway toward this AI snake's second tile. Each AI snake therefore
			// needs at least two tiles.
			rectPoint[iPointId].x += (rectAISnake[iSnakeId][1].x - rectPoint[iPointId].x) >> 1;
			rectPoint[iPointId].y += (rectAISnake[iSnakeId][1].y - rectPoint[iPointId].y) >> 1;
		}
	}
}
