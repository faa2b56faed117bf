package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.GameDefs;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.graphics.GFont;
import sk.minotra.util.Particles;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen {
	
	GFont fontMain;
	GFont fontNumbers;
	
	Particles part;  //instance for particles
	
	//buttons
	Image imgIconBtn;
	Sprite sprIcon;
	
	Rectangle rectMenuItems[];

	Rectangle rectPauseItems[];
	
	Rectangle rectDialog;
	
	//snake coordinates
	Rectangle rectSnake[];
	
	int iScreen;
	int iSelectedItem;
	int tempScreen;
	
	int iSelectorX;
	int iPauseMenuShiftY;
	
	int iLogoYIn;
	
	int iLogoActualY;
	
	int iFontShiftY;

	
	int iLogoSpringY;
	
	int iSnakePlace;
	
	int iSnakeTileSize;  //one square in snake's grid

	int iSnakeLength;
	
	int iSnakeCursorX; 
	int iSnakeCursorY;
	
	int iSnakeColor;

	int iSnakeEyeLeftX;
	int iSnakeEyeLeftY;
	
	int iSnakeEyeRightX;
	int iSnakeEyeRightY;
	
	int iPlaceDecrement;
	
	boolean bBeforeGameOver;
	
	boolean bSnakeCrashed;
	
	boolean bFastSnake;
	
	boolean bFastSnakeGlow;
	
	String sPlay;
	
	String sLength;
	
	String sPlace;
	
	String sBest;
	
	String sGamePaused;
	
	int iBgCenterX;
	int iBgCenterY;
	
	/**
	 * Selected buttons are drawn shifted right by iSelectorX; the icon frame id is centred on the
	 * button.
	 */
	public void paintIconBtn(Graphics g, Rectangle rect, int id, boolean bSelected) {
		int iShiftX = 0;
		if (bSelected) {
			iShiftX = iSelectorX;
		}
		g.drawImage(imgIconBtn, rect.x + iShiftX, rect.y, Graphics.TOP | Graphics.LEFT);
		sprIcon.setFrame(id);
		sprIcon.setPosition(rect.getCenterX() - (sprIcon.getWidth() >> 1) + iShiftX, rect.getCenterY() - (sprIcon.getHeight() >> 1));
		sprIcon.paint(g);
	}
	
	public void paintMainMenu(Graphics g) {
		//play
		if (iSelectedItem == 0)	{
			paintMenuBtn(g, rectMenuItems[0], sPlay, true);				
		}  
		else {
			paintMenuBtn(g, rectMenuItems[0], sPlay, false);
		}
		
		if (iSelectedItem == 1)	{
			paintIconBtn(g, rectMenuItems[1], 0, true);				
		}  
		else {
			paintIconBtn(g, rectMenuItems[1], 0, false);
		}
		
		if (iSelectedItem == 2) {
			paintIconBtn(g, rectMenuItems[2], 6, true);				
		}  
		else {
			paintIconBtn(g, rectMenuItems[2], 6, false);
		}
		
		// Best results are shown only once a place and a length have been recorded.
		if (Profile.iBestPlace != 0 && Profile.iMaxLength > 0) {
		
			// Line gap is 3/8 of the number font height, at least 1 px, e.g. height 16 gives 4 + 2
			// = 6.
			int iShiftY = (fontNumbers.getHeight() >> 2) + (fontNumbers.getHeight() >> 3);
			
			if (iShiftY < 1) {
				iShiftY = 1;
			}
			
		
			// Three rows plus four gaps are reserved from the bottom edge for the best-result
			// block.
			int iY = MainCanvas.HEIGHT - fontNumbers.getHeight() * 3 - (iShiftY << 2);
			String s = "";
			String s2 = "";
			int iStringWidth = 0;
			
	
			s = sBest + ":";
			// Main-font text is shifted down by the height difference so it shares a baseline with
			// the taller number font.
			fontMain.drawString(g, s.toCharArray(), MainCanvas.WIDTH >> 1, iY + 
					fontNumbers.getHeight() - fontMain.getHeight(), Graphics.TOP | Graphics.HCENTER);
			
			iY += fontNumbers.getHeight() + iShiftY;
			
			s = sPlace + ": ";
			s2 = "#" + Profile.iBestPlace; 
			iStringWidth = fontMain.stringWidth(s.toCharArray()) + fontNumbers.stringWidth(s2.toCharArray());
			fontMain.drawString(g, s.toCharArray(), (MainCanvas.WIDTH >> 1) - (iStringWidth >> 1), iY + 
					fontNumbers.getHeight() - fontMain.getHeight() + iFontShiftY, Graphics.TOP | Graphics.LEFT);
			fontNumbers.drawString(g, s2.toCharArray(), (MainCanvas.WIDTH >> 1) + (iStringWidth >> 1), iY, Graphics.TOP | Graphics.RIGHT);
	
			iY += fontNumbers.getHeight() + iShiftY;
			s = sLength + ": ";
			// Displayed length is one less than the stored value, matching the in-game status bar.
			s2 = (Profile.iMaxLength - 1) + ""; 
			iStringWidth = fontMain.stringWidth(s.toCharArray()) + fontNumbers.stringWidth(s2.toCharArray());
			fontMain.drawString(g, s.toCharArray(), (MainCanvas.WIDTH >> 1) - (iStringWidth >> 1), iY + 
					fontNumbers.getHeight() - fontMain.getHeight() + iFontShiftY, Graphics.TOP | Graphics.LEFT);
			fontNumbers.drawString(g, s2.toCharArray(), (MainCanvas.WIDTH >> 1) + (iStringWidth >> 1), iY, Graphics.TOP | Graphics.RIGHT);
					

		}
		
	}
	
	public void paintGamePausedDialog(Graphics g) {
		
		int width = rectDialog.width;
		int centerX = rectDialog.getCenterX();
		
		// Dialog is 3/8 of the dialog rectangle width; German widens it to 15/32 on screens 480
		// wide or more, else to 7/16.
		int iDialogWidth = (width>>1) - (width>>3);
		//korekcia sirky dialoga pre lokalizaciu do nemciny
		if (Resources.langCode.compareTo("de") == 0) {
			if (MainCanvas.WIDTH >= 480) {
				iDialogWidth = (width>>1) - (width>>5);
			}
			else {
				iDialogWidth = (width>>1) - (width>>4);

			}

		}
		
		int iDialogHeight = fontMain.getHeight() << 1;
		// Dialog sits at the bottom edge, its centre raised by half plus an eighth of its height
		// plus one pixel.
		int iDialogCenterY = MainCanvas.HEIGHT - (iDialogHeight >> 1) - (iDialogHeight >> 3) - 1;	
		
		paintDialog2(g, centerX, iDialogCenterY, iDialogWidth, iDialogHeight);
		fontMain.drawString(g, sGamePaused.toCharArray(), centerX, iDialogCenterY - (fontMain.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
		// Clip is reset to the full canvas, since paintDialog2 may leave a narrower clip behind.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	
	}
	
	public void paintPauseMenu(Graphics g) {
		if (iSelectedItem == 0)	{
			paintIconBtn(g, rectPauseItems[0], 0, true);				
		}  
		else {
			paintIconBtn(g, rectPauseItems[0], 0, false);
		}
		
		if (iSelectedItem == 1)	{
			paintIconBtn(g, rectPauseItems[1], 6, true);				
		}  
		else {
			paintIconBtn(g, rectPauseItems[1], 6, false);
		}
		
		//main menu
		if (iSelectedItem == 2) {
			paintIconBtn(g, rectPauseItems[2], 9, true);				
		}  
		else {
			paintIconBtn(g, rectPauseItems[2], 9, false);
		}
		
		paintGamePausedDialog(g);
		
	}
	
	public void paintGameMain(Graphics g) {
		paintPoints(g);
		paintSnake(g);
		paintAISnakes(g);
		
		part.paint2(g);
		paintBigMovingPoint(g);

		paintStatusBar(g, false);
	}
	

	public void paintStatusBar(Graphics g, boolean bMovingWithLogo) {
		int iPomShiftY = 0;
		
		if (bMovingWithLogo) {
			// While the status bar rides with the logo, its offset follows the logo travel; coming
			// from screen 1 it is pushed a further number-font height.
			if (iScreen == 2 && tempScreen == 2) {
				iPomShiftY = iLogoYIn + iPauseMenuShiftY  - iLogoActualY;
			}
			else if (iScreen == 2 && tempScreen == 1) {
				iPomShiftY = iLogoYIn + iPauseMenuShiftY  - iLogoActualY + fontNumbers.getHeight();
			}
			iPomShiftY -= iLogoSpringY;
		}
		
		int iShiftX = 0;
		
		if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			// Side margin is 3/32 of the shorter side on screens at least 480x640, else 7/64; e.g.
			// width 240 gives 30 - 3 = 27.
			iShiftX = MainCanvas.WIDTH < MainCanvas.HEIGHT ? (MainCanvas.WIDTH >> 3) - (MainCanvas.WIDTH >> 5) : (MainCanvas.HEIGHT >> 3) - (MainCanvas.HEIGHT >> 5);
		}
		else {
			iShiftX = MainCanvas.WIDTH < MainCanvas.HEIGHT ? (MainCanvas.WIDTH >> 3) - (MainCanvas.WIDTH >> 6) : (MainCanvas.HEIGHT >> 3) - (MainCanvas.HEIGHT >> 6);

		}
		
		int iShiftY = fontNumbers.getHeight() - (fontNumbers.getHeight() >> 2) - iPomShiftY;
		
		
		int iNewShiftY = 0;
		if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			iNewShiftY = (fontMain.getHeight() >> 3) + 2;
		}
		else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
			iNewShiftY = fontMain.getHeight() >> 2;
		}
		
		String s = sLength + ": ";
		int iX = iShiftX;
		fontMain.drawString(g, s.toCharArray(), iX, iShiftY + fontNumbers.getHeight() 
				- fontMain.getHeight() + iNewShiftY, 
				Graphics.TOP | Graphics.LEFT);
		
		int iStringWidth = fontMain.stringWidth(s.toCharArray());
		iX += iStringWidth;
		fontNumbers.drawString(g, ((iSnakeLength - 1) + "").toCharArray(), iX, iShiftY, Graphics.TOP | Graphics.LEFT);

		
		
		s = sPlace + ": ";
		// The place label is laid out for a width of "#0" so it stays still as the place number
		// changes.
		iStringWidth = fontMain.stringWidth(s.toCharArray()) + 
			fontNumbers.stringWidth("#0".toCharArray()) + (fontNumbers.getSpaceWidth() >> 1);
		iX = MainCanvas.WIDTH - iShiftX - iStringWidth;
		
		fontMain.drawString(g, s.toCharArray(), iX, iShiftY + fontNumbers.getHeight() - fontMain.getHeight() + iNewShiftY, Graphics.TOP | Graphics.LEFT);
		
		// Shown place never drops below #1.
		int pom = iSnakePlace - iPlaceDecrement;
		if (pom < 1) {
			pom = 1;
		}
		
		iStringWidth = fontMain.stringWidth(s.toCharArray());
		iX += iStringWidth;
		fontNumbers.drawString(g, ("#" + pom).toCharArray(),  iX, iShiftY, Graphics.TOP | Graphics.LEFT);

	}
	
	public int getColorShade(int iColor, int iPointer) {
		
		// Negative pointers are clamped to 0; values above the table length are not clamped, so
		// callers must keep iPointer within the shade table (0..8 from paintSnake).
		if (iPointer < 0) {
			iPointer = 0;
		}
		
		switch (iColor) {
		case 0:
			return GameDefs.SNAKE_COLOR_1[iPointer];
		case 1:
			return GameDefs.SNAKE_COLOR_2[iPointer];
		case 2:
			return GameDefs.SNAKE_COLOR_3[iPointer];
		case 3:
			return GameDefs.SNAKE_COLOR_4[iPointer];
		case 4:
			return GameDefs.SNAKE_COLOR_5[iPointer];
		case 5:
			return GameDefs.SNAKE_COLOR_6[iPointer];
		case 6:
			return GameDefs.SNAKE_COLOR_7[iPointer];
		case 7:
			return GameDefs.SNAKE_COLOR_8[iPointer];
		// Any colour index outside 0..7 falls through to the ninth table.
		default:
		case 8:
			return GameDefs.SNAKE_COLOR_9[iPointer];
		}
	}

	
	
	public void paintSnake(Graphics g)	{
		int iPomPointer;
		int iPomDirection;
		int i;
	
		if(bSnakeCrashed && bBeforeGameOver) {
				return;
		}
		
		iPomDirection = 1;
		iPomPointer = 0;
	
		// First pass only walks the shade pointer from the head end so the tail-first drawing loop
		// below ends on the same shade sequence; the pointer bounces between 0 and 8, e.g. length
		// 11 leaves it at 8 after ten steps, then at 7 with direction flipped.
		for(i = 1; i < iSnakeLength; i++) {
			if(iPomDirection > 0) {
				if(iPomPointer < 8) {
					iPomPointer++;
				}
				else {
					iPomPointer--;
					iPomDirection = -1;
				}
			}
			else {
				if(iPomPointer > 0) {
					iPomPointer--;
				}
				else {
					iPomPointer++;
					iPomDirection = 1;
				}
			}
		}
		
	
		// Glow border is about half a percent of the shorter screen side, at least 1 px; e.g.
		// 240x320 gives 240/200 = 1.
		int iGlowShift = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.WIDTH / 200 : MainCanvas.HEIGHT / 200;
		if (iGlowShift < 1) {
			iGlowShift = 1;
		}

		
		// Reversing the direction retraces the bounce backwards, so segment i gets the same shade
		// it had in the forward walk and colours stay fixed to positions along the body.
		iPomDirection = -iPomDirection;
		
		// Segments are drawn from the tail towards the head so nearer-the-head circles overlap the
		// ones behind them; index 0 is never drawn here.
		for(i = iSnakeLength - 1; i >= 1; i--) {
			// Segments wholly outside the canvas are skipped, but the shade pointer still advances
			// so the colour pattern does not shift when part of the body is off screen.
			if (rectSnake[i].x >= MainCanvas.WIDTH || rectSnake[i].getRight() < 0
					|| rectSnake[i].y >= MainCanvas.HEIGHT || rectSnake[i].getBottom() < 0) {
				//nekreslim
			}
			else {
				if (bFastSnake && bFastSnakeGlow) {
					GameDefs.paintArc(g, getColorShade(iSnakeColor, iPomPointer), rectSnake[i].x - iGlowShift
							, rectSnake[i].y - iGlowShift, rectSnake[i].width + (iGlowShift << 1),
									rectSnake[i].height + (iGlowShift << 1));
				}
				else {
					GameDefs.paintArc(g, getColorShade(iSnakeColor, iPomPointer), rectSnake[i].x
										, rectSnake[i].y, rectSnake[i].width, rectSnake[i].height);
				}
			}
	
			if(iPomDirection > 0) {
				if(iPomPointer < 8) {
					iPomPointer++;
				}
				else {
					iPomPointer--;
					iPomDirection = -1;
				}
			}
			else {
				if(iPomPointer > 0) {
					iPomPointer--;
				}
				else {
					iPomPointer++;
					iPomDirection = 1;
				}
			}
		}
	
		//draw eyes
		int iEyesSize = iSnakeTileSize / 3;
		
		if (iEyesSize < 4) {
			iEyesSize = 4;
		}
		
		GameDefs.paintArc(g, 0xffffff, iSnakeEyeLeftX - (iEyesSize >> 1), iSnakeEyeLeftY - (iEyesSize >> 1), iEyesSize, iEyesSize);
		GameDefs.paintArc(g, 0xffffff, iSnakeEyeRightX - (iEyesSize >> 1), iSnakeEyeRightY - (iEyesSize >> 1), iEyesSize, iEyesSize);
	
		//prepocitanie uhlu do smeru vektora - kde sa ma tvor pozerat
		//pomoc pri pozreti tvora na stranu
		double dAngleCenter = GameDefs.atan2(iSnakeCursorY - iBgCenterY, iSnakeCursorX - iBgCenterX);
		
		int iEyesShift = iEyesSize / 3 - 1;
		if (iEyesShift < 2) {
			iEyesShift = 2;
		}
		
		int iCenterLeftX = iSnakeEyeLeftX + GameDefs.cos(dAngleCenter) * iEyesShift / 1000;
		int iCenterLeftY = iSnakeEyeLeftY + GameDefs.sin(dAngleCenter) * iEyesShift / 1000;
		int iCenterRightX = iSnakeEyeRightX + GameDefs.cos(dAngleCenter) * iEyesShift / 1000;
		int iCenterRightY = iSnakeEyeRightY + GameDefs.sin(dAngleCenter) * iEyesShift / 1000;
		
		int iEyesSize2 = iEyesSize - (iEyesSize >> 2) - 1;
		

		if (iEyesSize2 < 3) {
			iEyesSize2 = 3;
		}
		
		// When the cursor is within one tile of the centre on one axis, the pupils are nudged one
		// pixel towards the centre on the other axis.
		int iPomSpace2 = iSnakeTileSize / 1;
		//abs - rozdiel suradnic pre tvorcoka
		if ((Math.abs(iSnakeCursorY - iBgCenterY)) <= iPomSpace2){
			if (iSnakeCursorX < iBgCenterX){
				iCenterLeftX++;
				iCenterRightX++;
			}
			else {
				iCenterLeftX--;
				iCenterRightX--;				
			}
		}
		else if ((Math.abs(iSnakeCursorX - iBgCenterX)) <= iPomSpace2) {
			if (iSnakeCursorY < iBgCenterY){
				iCenterLeftY++;
				iCenterRightY++;
			}
			else{
				iCenterLeftY--;
				iCenterRightY--;
			}
			
		}
		
		// Per-resolution pixel nudges for the pupils by angle band in radians, where about 1.57 is
		// straight down and about 3.14 is left; the 320x480 band gets none.
		if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			if (dAngleCenter > 2.94 || dAngleCenter < -2.94) {
				iCenterLeftX -= 2;
				iCenterRightX -= 2;
			}
			else if (dAngleCenter > 1.37 && dAngleCenter < 1.77) { //poziera dole
				iCenterLeftY += 1;
				iCenterRightY += 1;
			}
			else if (dAngleCenter > -1.77 && dAngleCenter < -1.37) { //poziera hore
				iCenterLeftY -= 2;
				iCenterRightY -= 2;
			}
			else if ((dAngleCenter > -0.2 && dAngleCenter < 0.2)) {
				
			}
			else if (dAngleCenter > -1.57 && dAngleCenter < 0 ) { //vpravo hore

					iCenterLeftX += 1;
					iCenterRightX += 1;
					iCenterLeftY -= 1;
					iCenterRightY -= 1;
					
			}

			else if (dAngleCenter > -3.14 && dAngleCenter < -1.57) { //vlavo hore

					iCenterLeftX -= 1;
					iCenterRightX -= 1;
					iCenterLeftY -= 1;
					iCenterRightY -= 1;

			}
				
			else if (dAngleCenter > 1.57 && dAngleCenter < 3.14) {
				iCenterLeftX -= 1;
				iCenterRightX -= 1;
				iCenterLeftY += 1;
				iCenterRightY += 1;
			}
		}
		else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480)  {
		}
		else if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 287) {		
			if (dAngleCenter > -1.52 && dAngleCenter < -1.46) {
				iCenterLeftY--;
				iCenterRightY--;
			}
			else if (dAngleCenter > -1.67 && dAngleCenter < -1.61) {
				iCenterLeftY--;
				iCenterRightY--;
			}
			else if (dAngleCenter > 1.46 && dAngleCenter < 1.52) {
				iCenterLeftY++;
				iCenterRightY++;
			}
			else if (dAngleCenter > 1.61 && dAngleCenter < 1.67) {
				iCenterLeftY++;
				iCenterRightY++;
			}
			
		}
		else {
			if (dAngleCenter > 2.94 || dAngleCenter < -2.94) {
				iCenterLeftX--;
				iCenterRightX--;
			}
			else if (dAngleCenter > 1.37 && dAngleCenter < 1.77) { //poziera dole
				
			}
			else if (dAngleCenter > -1.77 && dAngleCenter < -1.37) { //poziera hore
				iCenterLeftY--;
				iCenterRightY--;
			}
		}
		
		GameDefs.paintArc(g, 0x000000, iCenterLeftX - (iEyesSize2 >> 1), iCenterLeftY - (iEyesSize2 >> 1), iEyesSize2, iEyesSize2);
		GameDefs.paintArc(g, 0x000000, iCenterRightX - (iEyesSize2 >> 1), iCenterRightY - (iEyesSize2 >> 1), iEyesSize2, iEyesSize2);
	
	}
	
	
	
}
