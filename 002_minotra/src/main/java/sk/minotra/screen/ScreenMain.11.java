package sk.minotra.screen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.GameDefs;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.X;
import sk.minotra.graphics.GFont;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen
{
	GFont fontMain;
	GFont fontNumbers;
	
	Particles part;
	
	Image imgInlogic;
	Image imgLogo1;
	Image imgLogo2;
	Image imgGameBg;
	Image imgIconBtn;
	
	Sprite sprLanguage;
	Sprite sprIcon;
	Sprite sprMenuBtn;
	Sprite sprDialog;
	Sprite sprArrowInstructions;
	Sprite sprPoints1;
	Sprite sprPoints2;
	Sprite sprPoints3;
	Sprite sprPoints4;
	Sprite sprDialog2;
	
	Rectangle rectMenuItems[];
	Rectangle rectPauseItems[];
	Rectangle rectArrowsInstructions[];
	Rectangle rectLabelCenter;
	Rectangle rectDialog;
	Rectangle rectMusicSound;
	Rectangle rectAISnake[][];
	Rectangle rectPoint[];
	
	int iScreen;
	int iSubScreen;
	int iSelectedItem;
	int iShiftDirection;
	int iShiftX;
	int iShiftStep;
	int tempScreen;
	int tempSubScreen;
	int iMenuCenterY;
	int iPauseMenuShiftY;
	int iLogoYIn;
	int iLogoYIn2;
	int iLogoYOut;
	int iLogoActualY;
	int iLogoHeight;
	int iInstructionsY;
	int iInstructionsContentY;
	int iInstructionsHeight;
	int iInstructionsContentHeight;
	int iInstructionsWidth;
	int iBaseLabelHeight;
	int iDialogWidth;
	int iFontShiftY;
	int iBgCount;
	int iBgHeight;
	int iBgShiftY0;
	int iBgShiftY1;
	int iControlsShiftY;
	int iSnakeLength;
	int iNewShiftX;
	int iNewShiftY;
	
	int iAISnakeTileSize[];
	int iAISnakeLength[];
	int iAISnakeColor[];
	int iPointsAreaWidth;
	int iPointsAreaHeight;
	int iPointsAreaShiftX;
	int iPointsAreaShiftY;
	int iCrashedAISnakeCounter[];
	int iFastAISnakeGlowCounter[];
	int iPlaceDelayCounter;
	int iPlaceDecrement;
	
	boolean bLoading;
	boolean bGameOver;
	boolean bNextScreen;
	boolean bGamePaused;
	boolean bBeforeGameOver;
	boolean[] bActivePoint;
	boolean bSnakeCrashed;
	boolean bAISnakeCrashed[];
	boolean bFastAISnake[];
	boolean bFastAISnakeGlow[];
	
	String sPlay;
	String sAbout;
	String sInstructions;
	String sSoundOn;
	String sSoundOff;
	String sPause;
	String sQuitToMenu;
	String sGameOver;
	String sLength;
	String sPlace;
	String sResume;
	String sBest;
	String sNewRecord;
	String sGamePaused;
	
	int iBgCenterX;
	int iBgCenterY;
	
	/**
	 * Crashes AI snake id once: a second call for the same id does nothing until
	 * bAISnakeCrashed[id] is cleared. It scatters points along the body and may change the
	 * player's place.
	 */
	public void crashAISnake(int id)
	{
		if (!bAISnakeCrashed[id])
		{
			bAISnakeCrashed[id] = true;
			if (bFastAISnake[id])
			{
				bFastAISnake[id] = false;
				bFastAISnakeGlow[id] = false;
				iFastAISnakeGlowCounter[id] = 0;
			}
			// Crash timer for this snake, starting at 300.
			iCrashedAISnakeCounter[id] = 300;
			
			// drop points lying far outside the visible area to free slots
			for (int j = 0; j < 350; j++)
			{
				// The point pool has 350 fixed slots. Points more than two screens left or above,
				// or beyond three screen widths or heights, are freed first so the body can reuse
				// their slots.
				if (bActivePoint[j] && (rectPoint[j].getRight() < -(MainCanvas.WIDTH << 1) || 
						rectPoint[j].x > MainCanvas.WIDTH * 3 ||
						rectPoint[j].getBottom() < -(MainCanvas.HEIGHT << 1) ||
						rectPoint[j].y > MainCanvas.HEIGHT * 3))
				{
					bActivePoint[j] = false;
				}
			}
			
			// Dropped points must be at least half a tile apart on both axes. For example, a tile
			// of 20 gives a spacing of 10.
			int pomTileSize = iAISnakeTileSize[id] >> 1;
			// Starting at 3 makes the first segment that passes the distance and area checks
			// always drop a point.
			int pomCounter = 3;
			// These far-off sentinels let the first segment pass the spacing test.
			int iLastX = -1000000;
			int iLastY = -1000000;
			
			// Starts at 1, so segment 0 never drops a point.
			for (int i = 1; i < iAISnakeLength[id]; i++)
			{
				// A point is placed when at least 3 segments have been skipped since the last one,
				// or else with a 1 in 3 chance. The segment must also lie inside the points area,
				// which is centred on the background centre and offset by the current area shift.
				if ((pomCounter >= 3 || RandomNum.getRandomUInt(3) == 0) && 
						Math.abs(iLastX - rectAISnake[id][i].getCenterX()) >= pomTileSize &&
						Math.abs(iLastY - rectAISnake[id][i].getCenterY()) >= pomTileSize &&
						Math.abs(iBgCenterX - iNewShiftX * iPointsAreaShiftX - rectAISnake[id][i].getCenterX()) < (iPointsAreaWidth >> 1) &&
						Math.abs(iBgCenterY - iNewShiftY * iPointsAreaShiftY - rectAISnake[id][i].getCenterY()) < (iPointsAreaHeight >> 1))
				{
					// Uses the first free slot only. If all 350 are active, no point is placed and
					// pomCounter is not reset.
					for (int j = 0; j < 350; j++)
					{
						if (!bActivePoint[j])
						{
							pomCounter = 0;
							
							iLastX = rectAISnake[id][i].getCenterX();
							iLastY = rectAISnake[id][i].getCenterY();
							generatePointAtPosition(j, iAISnakeColor[id], rectAISnake[id][i].getCenterX(), rectAISnake[id][i].getCenterY(), getPointNewSize(iAISnakeLength[id]), true);
							break;
						}
					}
				}
				else
				{
					// Counts segments skipped since the last dropped point.
					pomCounter++;
				}
			}
			// Only a crashed AI snake longer than the player changes the place counters, and only
			// while the player's own game is still running.
			if (!bSnakeCrashed && !bBeforeGameOver && iAISnakeLength[id] > iSnakeLength)
			{
				iPlaceDelayCounter = 250;
				iPlaceDecrement++;
			}
		}
	}
	
	
	
	public void quit()
	{
		X.quitApp();		
	}
	
	public void afterHide() {
		
	}

	public void beforeShow() {		
		Profile.load();
		part = new Particles();
		iScreen = 0;
		iSubScreen = 0;
	}

	/**
	 * Stops sound on every screen except screen 0. An interruption during live play (screen 2, sub
	 * 0) switches to sub-screen 2, the pause screen, with the first item selected.
	 */
	public void beforeInteruption() {
		if (iScreen != 0)
		{
			MainCanvas.soundManager.Stop();
			bGamePaused = true;
			
			if (iScreen == 2 && iSubScreen == 0 && !bGameOver && !bBeforeGameOver)
			{
				iSelectedItem = 0;
				iSubScreen = 2;
				tempScreen = iScreen;
				tempSubScreen = 2;
				nextScreen();			
				initControlsPosition();
			}
		}
	}
	/**
	 * Restarts the music that matches the current screen. Only screen 2 sub 0 resumes unpaused. A
	 * game that beforeInteruption moved to sub 2 therefore stays paused.
	 */
	public void afterInteruption() {
		
		if (iScreen != 0)
		{			
			if (Profile.bMusic)
			{
				MainCanvas.soundManager.Stop();
								
				if (iScreen == 2 && (iSubScreen == 0 || iSubScreen == 1))
				{
					if (iSubScreen == 0) MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
					else if (iSubScreen == 1) MainCanvas.soundManager.Play(Sounds.MUSIC_RESULT, -1);
				}
				else
				{					
					MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);	
				}
			}
			
			bGamePaused = true;
			if (iScreen == 2 && iSubScreen == 0)
				bGamePaused = false;
		}
	}
	
	
	public void initGraphics()
	{
		// Skipped while a screen transition or another load is in progress.
		if (!bNextScreen && !bLoading)
		{
			bLoading = true;
			Resources.loadGFonts(new int[]{0,1});
			fontMain = Resources.resGFonts[0];
			fontNumbers = Resources.resGFonts[1];
			// Vertical text offset is about 3/16 of the font height plus 1. For example, height 16
			// gives 2 + 1 + 1 = 4, and the result is never below 1.
			iFontShiftY = (fontMain.getHeight() >> 3) + (fontMain.getHeight() >> 4) + 1;
			if (iFontShiftY < 1) iFontShiftY = 1;
			
			Resources.loadImages(new int[] {1,2,3,4,5});				
			imgInlogic = Resources.resImgs[1];
			imgLogo1 = Resources.resImgs[2];
			imgLogo2 = Resources.resImgs[3];
			imgGameBg = Resources.resImgs[4];
			imgIconBtn = Resources.resImgs[5];
			
			// Fields below are mapped by sprite index, not by position in this list.
			Resources.loadSprites(new int[] {0,1,4,2,3,5,6,7,8,9});
			sprLanguage = Resources.resSprs[0];
			sprIcon = Resources.resSprs[1];
			sprMenuBtn = Resources.resSprs[4];
			sprDialog = Resources.resSprs[2];
			sprArrowInstructions = Resources.resSprs[3];
			sprPoints1 = Resources.resSprs[5];
			sprPoints2 = Resources.resSprs[6];
			sprPoints3 = Resources.resSprs[7];
			sprPoints4 = Resources.resSprs[8];
			sprDialog2 = Resources.resSprs[9];
			
			// Loading is followed by the intro (screen 0, sub 1).
			initNextScreen(0, 1 ,false);
			bLoading = false;
		}	
	}
	
	public void initIntro()
	{
		if (!bNextScreen && !bLoading)
		{
			bLoading = true;
			
			GameDefs.iSelectedLanguage = 0;
			
			// Lays out six language flags as 3 rows of 2 with equal gaps. For example, width 240
			// and flag width 60 give gaps of (240 - 120) / 3 = 40.
			int iPomSpaceX = (MainCanvas.WIDTH - (sprLanguage.getWidth() << 1)) / 3;
			int iPomSpaceY = (MainCanvas.HEIGHT - imgIconBtn.getHeight() - sprLanguage.getHeight() * 3) / 4;			
			int iPomY = 0;
			
			for (int i = 0, id = 0; i < 3; i++, id += 2)
			{
				iPomY = iPomSpaceY + (i * (iPomSpaceY + sprLanguage.getHeight()));
				GameDefs.rectLanguages[id] = new Rectangle(iPomSpaceX, iPomY, sprLanguage.getWidth(), sprLanguage.getHeight());
				GameDefs.rectLanguages[id + 1] = new Rectangle((iPomSpaceX << 1) + (sprLanguage.getWidth()), iPomY, sprLanguage.getWidth(), sprLanguage.getHeight());
			}
			
			iLogoHeight = imgLogo1.getHeight() + imgLogo2.getHeight();
			// The logo slides from fully above the screen (iLogoYOut) to an eighth of its height
			// below the top.
			iLogoYIn = iLogoHeight >> 3;
			iLogoYIn2 = -imgLogo1.getHeight() + (imgLogo1.getHeight() >> 4);
			iLogoYOut = -iLogoHeight;
			iLogoActualY = -iLogoHeight;
			iBaseLabelHeight = sprMenuBtn.getHeight() * 3;
			// Dialog width is the shorter screen side minus 1/16 of it. For example, 240 gives 240
			// - 15 = 225.
			iDialogWidth = MainCanvas.WIDTH < MainCanvas.HEIGHT ? MainCanvas.WIDTH - (MainCanvas.WIDTH >> 4) : MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 4);
			int y = (MainCanvas.HEIGHT >> 1) - (iBaseLabelHeight >> 1);
			rectLabelCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (iDialogWidth >> 1), y, iDialogWidth, iBaseLabelHeight);
			// Enough background tiles to cover the screen plus one. For example, height 320 and
			// tile 100 give 4 tiles, 400 px. Two stacks start iBgHeight apart so they can scroll
			// seamlessly.
			iBgCount = MainCanvas.HEIGHT / imgGameBg.getHeight() + 1;
			iBgHeight = iBgCount * imgGameBg.getHeight();
			iBgShiftY0 = 0;
			iBgShiftY1 = -iBgHeight;
			initControlsPosition();
			iShiftDirection = 1;
			iShiftX = 0;
			// Scroll step scales with the shorter side, e.g. width 240 gives 2. In landscape it is
			// based on the height.
			iShiftStep = MainCanvas.WIDTH / 120;
			if (MainCanvas.WIDTH > MainCanvas.HEIGHT) iShiftStep = MainCanvas.HEIGHT / 160;
			
			initNextScreen(0, 2 ,false);
			bLoading = false;
		}
	}
	
	public void initMenu()
	{
		if (!bLoading)
		{
			bLoading = true;
			System.gc();
			
			// Menu centre is the middle of the space between the bottom of the logo and the bottom
			// controls row.
			iMenuCenterY = iLogoYIn + iLogoHeight + 
				((MainCanvas.HEIGHT - iLogoYIn - iLogoHeight - imgIconBtn.getHeight() - iControlsShiftY)>>1);
			
			int iBtnWidth = MainCanvas.WIDTH < MainCanvas.HEIGHT ? MainCanvas.WIDTH / 3 : MainCanvas.HEIGHT / 3;
			int iBtnHeight = sprMenuBtn.getHeight() * 3;
			int iIconBtnWidth = imgIconBtn.getWidth();
			int iIconBtnHeight = imgIconBtn.getHeight();
			int iIconBtnX1, iIconBtnX2;
			
			int iX = (MainCanvas.WIDTH >> 1) - (iBtnWidth >> 1);
			// The menu block is two icon heights plus two quarter-height gaps, centred on
			// iMenuCenterY.
			int iSpaceY = (iIconBtnHeight >> 2);
			int iHeight = (iIconBtnHeight << 1) + (iSpaceY << 1);
			int iY = iMenuCenterY - (iHeight >> 1);
			
			rectMenuItems = new Rectangle[3];
			rectMenuItems[0] = new Rectangle(iX, iY, iBtnWidth, iBtnHeight);
			
			// Icon buttons sit at the screen quarters, pulled inward by 1/16 of the play button
			// width.
			int iShiftX = MainCanvas.WIDTH < MainCanvas.HEIGHT ? MainCanvas.WIDTH >> 7 : MainCanvas.HEIGHT >> 7;
			iShiftX = iShiftX - (iBtnWidth >> 4);
			iIconBtnX1 = (MainCanvas.WIDTH >> 2) - (iIconBtnWidth >> 1) + iShiftX;
			iIconBtnX2 = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2) - (iIconBtnWidth >> 1) - iShiftX;
			iY = iMenuCenterY + (iHeight >> 1) - iIconBtnHeight;
			
			// Resolution-specific nudges drop the icon row by half an icon height on these screen
			// sizes.
			if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 800)
			{
				iY += (iIconBtnHeight >> 1);
			}
			else if (MainCanvas.WIDTH < 480 || MainCanvas.HEIGHT < 640)
			{
				if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640)
				{
					iY += (iIconBtnHeight >> 1);
				}
				else if (MainCanvas.WIDTH == 240 && MainCanvas.HEIGHT >= 400)
				{
					iY += (iIconBtnHeight >> 1);
				}
			}
			rectMenuItems[1] = new Rectangle(iIconBtnX1, iY, iIconBtnWidth, iIconBtnHeight);
			rectMenuItems[2] = new Rectangle(iIconBtnX2, iY, iIconBtnWidth, iIconBtnHeight);
			
			// On these sizes the whole menu is then raised by the same half height.
			if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 800 || MainCanvas.WIDTH == 240 && MainCanvas.HEIGHT >= 400) 
				for (int i = 0; i < 3; i++) rectMenuItems[i].y -= (iIconBtnHeight >> 1);
			
			
			//pause menu
			iX = (MainCanvas.WIDTH >> 1) - (iIconBtnWidth >> 1);
			int pom = fontMain.getHeight() > fontNumbers.getHeight() ? fontMain.getHeight() : fontNumbers.getHeight();
			// Pause items sit 1.5 lines of the taller font below the menu positions.
			iPauseMenuShiftY = pom + (pom >> 1);
			
			rectPauseItems = new Rectangle[3];
			rectPauseItems[0] = new Rectangle(rectMenuItems[1].x, rectMenuItems[0].y + iPauseMenuShiftY, iIconBtnWidth, iIconBtnHeight);
			rectPauseItems[1] = new Rectangle(rectMenuItems[2].x, rectMenuItems[0].y + iPauseMenuShiftY, iIconBtnWidth, iIconBtnHeight);
			rectPauseItems[2] = new Rectangle(iX, rectMenuItems[1].y + iPauseMenuShiftY, iIconBtnWidth, iIconBtnHeight);
			
			// In landscape the two top pause buttons move one button width closer to the centre.
			if (MainCanvas.WIDTH > MainCanvas.HEIGHT)
			{
				rectPauseItems[0].x += iIconBtnWidth;
				rectPauseItems[1].x -= iIconBtnWidth;
			}
			
			rectPauseItems[2].y -= (iIconBtnHeight >> 2);
			for (int i = 0; i < 3; i++)
			{
				rectPauseItems[i].y -= (iIconBtnHeight >> 3);
			}

			if (MainCanvas.WIDTH == 480 && MainCanvas.HEIGHT == 640)
			{
				rectPauseItems[0].y -= (iIconBtnHeight >> 3);
				rectPauseItems[1].y -= (iIconBtnHeight >> 3);
				rectPauseItems[2].y -= (iIconBtnHeight >> 3);
			}
			
			int iInstructionsSpaceY = (iBaseLabelHeight >> 1);
			iInstructionsY = iLogoYIn2 + iLogoHeight + iInstructionsSpaceY;
			int iDownSpaceY = imgIconBtn.getHeight() + iControlsShiftY + iInstructionsSpaceY;
			iInstructionsHeight = MainCanvas.HEIGHT - iInstructionsY - iDownSpaceY;
			int iPomArrowSpaceY = sprArrowInstructions.getHeight();
			if (iPomArrowSpaceY < 1) iPomArrowSpaceY = 1;
			// Content area leaves room for two arrows and four arrow-height gaps.
			iInstructionsContentHeight = iInstructionsHeight - (sprArrowInstructions.getHeight() << 1) - (iPomArrowSpaceY << 2);
			iInstructionsContentY = iInstructionsY + (iInstructionsHeight >> 1) - (iInstructionsContentHeight >> 1);
			
			
			iInstructionsWidth = iDialogWidth;
			
			iX = (MainCanvas.WIDTH >> 1) - (sprArrowInstructions.getWidth() >> 1);
			iY = iInstructionsContentY - sprArrowInstructions.getHeight() - iPomArrowSpaceY;
			rectArrowsInstructions[0] = new Rectangle(iX, iY, sprArrowInstructions.getWidth(), sprArrowInstructions.getHeight());
			
			iY = iInstructionsContentY + iInstructionsContentHeight + iPomArrowSpaceY;
			rectArrowsInstructions[1] = new Rectangle(iX, iY, sprArrowInstructions.getWidth(), sprArrowInstructions.getHeight());
			rectDialog = new Rectangle((MainCanvas.WIDTH >> 1) - (iInstructionsWidth >> 1), iInstructionsY, iInstructionsWidth, iInstructionsHeight);
			
			// Equals iMenuCenterY minus half the label height, so the label is centred on the menu
			// centre.
			rectLabelCenter.y = iMenuCenterY - rectLabelCenter.height + (rectLabelCenter.height >> 2) + (rectLabelCenter.height >> 2);
			
			int iSettingsSpaceY = sprLanguage.getHeight();
			int iFlagsHeight = (sprLanguage.getHeight() << 1) + iSettingsSpaceY;
			int iMusicSoundHeight = imgIconBtn.getHeight();
			int iSettingsHeight = iFlagsHeight + iMusicSoundHeight + iSettingsSpaceY;
			
			if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 800)
			{
				iSettingsHeight += (iSettingsSpaceY >> 1);
			}
			else if (MainCanvas.WIDTH < 480 || MainCanvas.HEIGHT < 640)
			{
				if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640)
				{
					iSettingsHeight += (iSettingsSpaceY >> 1);
				}
				else if (MainCanvas.WIDTH == 240 && MainCanvas.HEIGHT >= 400)
				{
					iSettingsHeight += (iSettingsSpaceY >> 1);
				}
			}
			
			// Three flags per row with four equal gaps across the dialog width.
			int iPomSpaceX = (rectDialog.width - (sprLanguage.getWidth() * 3)) >> 2;
			int iFlagsX = rectDialog.getCenterX() - (sprLanguage.getWidth() + (sprLanguage.getWidth() >> 1)) - iPomSpaceX;
			int iFlagsShiftX = sprLanguage.getWidth() + iPomSpaceX;
			iY = rectDialog.getCenterY() - (iSettingsHeight >> 1);
						
			// Overwrites the intro layout: the same rectLanguages slots become 2 rows of 3 inside
			// the dialog.
			for (int i = 0, id = 0; i < 2; i++, iY += (sprLanguage.getHeight() + iSettingsSpaceY))
			{
				GameDefs.rectLanguages[id] = new Rectangle(iFlagsX, iY, sprLanguage.getWidth(), sprLanguage.getHeight());
				GameDefs.rectLanguages[id + 1] = new Rectangle(iFlagsX + iFlagsShiftX, iY, sprLanguage.getWidth(), sprLanguage.getHeight());
				GameDefs.rectLanguages[id + 2] = new Rectangle(iFlagsX + (iFlagsShiftX << 1), iY, sprLanguage.getWidth(), sprLanguage.getHeight());
				id += 3;
			}
			
			
			// The music toggle is bottom-aligned in the settings block.
			int iMusicSoundY = rectDialog.getCenterY() + (iSettingsHeight >> 1) - iMusicSoundHeight;
			int iMusicSoundX = (MainCanvas.WIDTH >> 1) - (iIconBtnWidth >> 1);
			rectMusicSound = new Rectangle(iMusicSoundX, iMusicSoundY, iIconBtnWidth, iIconBtnHeight);
			
			if (Profile.bMusic)
			{
				musicOn();
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);					
			}
			else musicOff();
			
			bLoading = false;					
		}
	}
	
	/**
	 * Must run after GameDefs.iSelectedLanguage is set, because it loads that language's texts and
	 * resets the selected item.
	 */
	public void initTexts()
	{
		Resources.initLangDirs(GameDefs.langCodes[GameDefs.iSelectedLanguage]);

		Resources.loadText(0);				
		iSelectedItem = 0;
		sPlay = Resources.resTexts[0].getHashedString(7);
		sAbout = Resources.resTexts[0].getHashedString(10);
		sInstructions = Resources.resTexts[0].getHashedString(8);
		sSoundOn = Resources.resTexts[0].getHashedString(9) + " " + Resources.resTexts[0].getHashedString(15);
		sSoundOff = Resources.resTexts[0].getHashedString(9) + " " + Resources.resTexts[0].getHashedString(16);
		sPause = Resources.resTexts[0].getHashedString(20);
		sQuitToMenu = Resources.resTexts[0].getHashedString(13);
		sGameOver = Resources.resTexts[0].getHashedString(21);
		sLength = Resources.resTexts[0].getHashedString(23);
		sPlace = Resources.resTexts[0].getHashedString(24);
		sResume = Resources.resTexts[0].getHashedString(11);
		sBest = Resources.resTexts[0].getHashedString(25);
		sNewRecord = Resources.resTexts[0].getHashedString(26);
		sGamePaused = Resources.resTexts[0].getHashedString(22);

	}
}
