package sk.minotra.screen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.GameDefs;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.graphics.GFont;
import sk.minotra.graphics.Rendering2D;
import sk.minotra.text.PreparedText;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen {
	GFont fontMain;
	GFont fontNumbers;
	Image imgInlogic;
	
	Sprite sprLanguage;
	Sprite sprIcon;
	Sprite sprDialog;
	Sprite sprArrowInstructions;
	Sprite sprPoints1;
	Sprite sprPoints2;
	Sprite sprPoints3;
	Sprite sprPoints4;
	Sprite sprDialog2;
	
	PreparedText prepText;
	
	Rectangle[] rectArrowsInstructions;
	Rectangle rectLabelCenter;
	Rectangle rectDialog;
	Rectangle rectMusicSound;
	Rectangle rectBigMovingPoint;
	Rectangle rectPomDialog;
	Rectangle[][] rectAISnake;
	Rectangle[] rectPoint;
	
	int iSelectedSettingsItem;
	int iShiftX;
	int iShowedMaxLength;
	int iShowedBestPlace;
	int iInstructionsShiftY;
	int iInstructionsMaxShiftY;
	int iTextLines;
	int iSelectorX;
	int iShowedItems;
	int iMaxShowedItems;
	int iLogoYIn2;
	int iLogoActualY;
	int iInstructionsContentY;
	int iInstructionsContentHeight;
	int iDialogWidth;
	int iGameOverStep;
	int iGameOverContentHeight;
	int iFontShiftY;
	int iSnakeTileSize;
	int iSnakeLength;
	int[] iAISnakeTileSize;
	int[] iAISnakeLength;
	int[] iAISnakeCursorX;
	int[] iAISnakeCursorY;
	int[] iAISnakeColor;
	int[] iPointSize;
	int[] iPointColor;
	int[] iAISnakeEyeLeftX;
	int[] iAISnakeEyeLeftY;
	int[] iAISnakeEyeRightX;
	int[] iAISnakeEyeRightY;
	int[] iCrashedAISnakeCounter;
	int iBigMovingPointColor;
	
	boolean bLoading;
	boolean bNewRecord;
	boolean[] bActivePoint;
	boolean[] bMovingPoint;
	boolean[] bAISnakeCrashed;
	boolean bBigMovingPointActive;
	boolean[] bFastAISnake;
	boolean[] bFastAISnakeGlow;
	
	String sGameOver;
	String sLength;
	String sPlace;
	String sNewRecord;
	
	int iBgCenterX;
	int iBgCenterY;
	
	public void paintAISnakes(Graphics g){
		int dir = 1;
		int pom = 0;
		int eyesSize = 0, eyesSize2 = 0;
		int eyesShift = 0;
		int glowShift = 1, glowPom = 0;
		double dAngleCenter = 0;
		int iCenterLeftX = 0, iCenterLeftY = 0;
		int iCenterRightX = 0, iCenterRightY = 0;
		for (int j = 0; j < 4; j++) {
			// Crashed snakes keep being painted while their crash counter is above zero.
			if (!bAISnakeCrashed[j] || iCrashedAISnakeCounter[j] > 0) {
				// Glow width scales with the shorter screen side, 1 pixel per 200 pixels, with a
				// minimum of 1; a 480x800 screen gives 2.
				glowShift = (MainCanvas.WIDTH <= MainCanvas.HEIGHT) ? (MainCanvas.WIDTH / 200)
						: (MainCanvas.HEIGHT / 200);
				if (glowShift < 1) {
					glowShift = 1;
				}
				glowPom = iAISnakeLength[j] - iSnakeLength;
				// Glow widens by one pixel for every 250 length units the AI snake exceeds the
				// player; the check against 125 means only snakes more than 125 longer get this
				// branch, and a lead under 250 still adds 0.
				if (glowPom > 0 && glowPom > 125) {
					glowShift += glowPom / 250;
				}
				dir = 1;
				pom = 0;
				
				// walk the shade pointer to the tail so the body is painted from tail to head
				for (int i = 1; i < iAISnakeLength[j]; i++) {
					// Shade index bounces between 0 and 8: it rises to 8, then falls to 0, and so
					// on, giving a repeating band of colour along the body.
					if (dir > 0) {
						if (pom < 8) {
							pom++;
						} else {
							pom--;
							dir = -1;
						}
					} else {
						if (pom > 0) {
							pom--;
						} else {
							pom++;
							dir = 1;
						}
					}
				}
				dir = -dir;
				// Second pass paints body segments from tail (index length-1) down to index 1, so
				// nearer segments overdraw farther ones; the shade index continues the same 0..8
				// ping-pong walked backwards because dir was reversed above.
				for (int i = iAISnakeLength[j] - 1; i >= 1; i--) {
					// Segments lying wholly outside the screen are skipped; the test is inclusive,
					// so a segment touching an edge is still drawn.
					if ((rectAISnake[j][i].x <= MainCanvas.WIDTH && rectAISnake[j][i]
							.getRight() >= 0)
							&& (rectAISnake[j][i].y <= MainCanvas.HEIGHT && rectAISnake[j][i]
									.getBottom() >= 0)) {
						if (bFastAISnake[j] && bFastAISnakeGlow[j]) {
							GameDefs.paintArc(g, getColorShade(iAISnakeColor[j], pom), rectAISnake[j][i].x
											- glowShift, rectAISnake[j][i].y
									- glowShift, rectAISnake[j][i].width
									+ (glowShift << 1), rectAISnake[j][i].height
									+ (glowShift << 1));
						} else {
							GameDefs.paintArc(g, getColorShade(iAISnakeColor[j], pom), rectAISnake[j][i].x,
									rectAISnake[j][i].y, rectAISnake[j][i].width,
									rectAISnake[j][i].height);
						}
					}
					if (dir > 0) {
						if (pom < 8) {
							pom++;
						} else {
							pom--;
							dir = -1;
						}
					} else {
						if (pom > 0) {
							pom--;
						} else {
							pom++;
							dir = 1;
						}
					}
				}
				// Eyes are painted only when segment 1, the one next to the head, is on screen.
				if ((rectAISnake[j][1].x <= MainCanvas.WIDTH && rectAISnake[j][1]
						.getRight() >= 0)
						&& (rectAISnake[j][1].y <= MainCanvas.HEIGHT && rectAISnake[j][1]
								.getBottom() >= 0)) {
					// Eye whites are a third of the tile size, never smaller than 4 pixels; a 15
					// pixel tile gives 5.
					eyesSize = iAISnakeTileSize[j] / 3;
					if (eyesSize < 4) {
						eyesSize = 4;
					}
					GameDefs.paintArc(g, 0xFFFFFF, iAISnakeEyeLeftX[j] - (eyesSize >> 1),
							iAISnakeEyeLeftY[j] - (eyesSize >> 1), eyesSize,
							eyesSize);
					GameDefs.paintArc(g, 0xFFFFFF, iAISnakeEyeRightX[j] - (eyesSize >> 1),
							iAISnakeEyeRightY[j] - (eyesSize >> 1), eyesSize,
							eyesSize);
					
					// Pupils are pushed from the eye centres along the angle from the background
					// centre to the snake cursor; cos and sin return values scaled by 1000, so
					// multiplying by the shift and dividing by 1000 gives whole pixels.
					dAngleCenter = GameDefs.atan2(iAISnakeCursorY[j] - iBgCenterY, iAISnakeCursorX[j] - iBgCenterX);
					eyesShift = (eyesSize / 3) - 1;
					if (eyesShift < 2) {
						eyesShift = 2;
					}
					iCenterLeftX = iAISnakeEyeLeftX[j] + (GameDefs.cos(dAngleCenter) * eyesShift / 1000);
					iCenterLeftY = iAISnakeEyeLeftY[j] + (GameDefs.sin(dAngleCenter) * eyesShift / 1000);
					iCenterRightX = iAISnakeEyeRightX[j] + (GameDefs.cos(dAngleCenter) * eyesShift / 1000);
					iCenterRightY = iAISnakeEyeRightY[j] + (GameDefs.sin(dAngleCenter) * eyesShift / 1000);
					
					// Pupil size is about three quarters of the eye minus one, at least 3 pixels;
					// an eye of 8 gives 8 - 2 - 1 = 5.
					eyesSize2 = eyesSize - (eyesSize >> 2) - 1;
					if (eyesSize2 < 3) {
						eyesSize2 = 3;
					}
					
					int iPomSpace2 = iSnakeTileSize;
					// When the cursor lies within one player tile of the centre's horizontal or
					// vertical line, the pupils are nudged one pixel toward the centre along that
					// axis to offset integer rounding.
					if (Math.abs(iAISnakeCursorY[j] - iBgCenterY) <= iPomSpace2) {
						if (iAISnakeCursorX[j] < iBgCenterX) {
							iCenterLeftX += 1;
							iCenterRightX += 1;
						} else {
							iCenterLeftX -= 1;
							iCenterRightX -= 1;
						}
					} else if (Math.abs(iAISnakeCursorX[j] - iBgCenterX) <= iPomSpace2) {
						if (iAISnakeCursorY[j] < iBgCenterY) {
							iCenterLeftY += 1;
							iCenterRightY += 1;
						} else {
							iCenterLeftY -= 1;
							iCenterRightY -= 1;
						}
					}

					
					// Screens smaller than 320x480 get extra one pixel pupil corrections by angle
					// band, in radians around 0, pi/2 and plus or minus pi.
					if (MainCanvas.WIDTH < 320 || MainCanvas.HEIGHT < 480) {
						if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 287) {
							//240x287
							if (dAngleCenter > -0.2 && dAngleCenter < 0.2) {
								iCenterLeftX += 1;
								iCenterRightX += 1;
							} else if (dAngleCenter > 1.37 && dAngleCenter < 1.77) {
								iCenterLeftY += 1;
								iCenterRightY += 1;
							} else if (dAngleCenter >= 0.2
									&& dAngleCenter <= 1.37) {
								iCenterLeftX += 1;
								iCenterRightX += 1;
								iCenterLeftY += 1;
								iCenterRightY += 1;
							}
						} else {
							// smaller screens
							if (dAngleCenter > 2.94 || dAngleCenter < -2.94) {
								iCenterLeftX -= 1;
								iCenterRightX -= 1;
							} else if (dAngleCenter > 1.37 && dAngleCenter < 1.77) {
								// no shift needed
							} else if (dAngleCenter > -1.77
									&& dAngleCenter < -1.37) {
								iCenterLeftY -= 1;
								iCenterRightY -= 1;
							}

						}
					}
					
					GameDefs.paintArc(g, 0, iCenterLeftX - (eyesSize2 >> 1),
							iCenterLeftY - (eyesSize2 >> 1), eyesSize2, eyesSize2);
					GameDefs.paintArc(g, 0, iCenterRightX - (eyesSize2 >> 1),
							iCenterRightY - (eyesSize2 >> 1), eyesSize2, eyesSize2);
				}
			}
		}
	}
	
	public void paintPoints(Graphics g) {
		int iShiftX = 0;
		int iShiftY = 0;
		// Jitter step is one pixel per 240 pixels of the shorter side, at least 1.
		int iShiftStep = (MainCanvas.WIDTH < MainCanvas.HEIGHT) ? (MainCanvas.WIDTH / 240) : (MainCanvas.HEIGHT / 240);
		if (iShiftStep < 1) iShiftStep = 1;
		int iRand = 0;
		// Point arrays must hold at least 350 entries.
		for (int i = 0; i < 350; i++) {
			if (bActivePoint[i]) {
				if ((rectPoint[i].x <= MainCanvas.WIDTH && rectPoint[i].getRight() >= 0) &&
					(rectPoint[i].y <= MainCanvas.HEIGHT && rectPoint[i].getBottom() >= 0)) {
					
					// Moving points get a fresh random offset every frame: none, horizontal only,
					// vertical only, or diagonal, each with a random sign; static points are drawn
					// without an offset.
					if (bMovingPoint[i]) {
						iRand = RandomNum.getRandomUInt(4);
						if (iRand == 0) {
							if (iShiftX != 0) iShiftX = 0;
							if (iShiftY != 0) iShiftY = 0;
						} else if (iRand == 1) {
							iRand = RandomNum.getRandomUInt(2);
							iShiftX = (iRand == 0) ? iShiftStep : (-iShiftStep);
							if (iShiftY != 0) iShiftY = 0;
						} else if (iRand == 2) {
							iRand = RandomNum.getRandomUInt(2);
							iShiftY = (iRand == 0) ? iShiftStep : (-iShiftStep);
							if (iShiftX != 0) iShiftX = 0;
						} else {
							iRand = RandomNum.getRandomUInt(2);
							iShiftX = (iRand == 0) ? iShiftStep : (-iShiftStep);
							iRand = RandomNum.getRandomUInt(2);
							iShiftY = (iRand == 0) ? iShiftStep : (-iShiftStep);
						}
					} else {
						if (iShiftX != 0) iShiftX = 0;
						if (iShiftY != 0) iShiftY = 0;
					}
					
					// Size 1 uses sprPoints4 and size 3 uses sprPoints2, so the sprite number runs
					// opposite to the size; any size outside 1 to 3 falls through to sprPoints1.
					if (iPointSize[i] == 1) {
						sprPoints4.setFrame(iPointColor[i]);
						sprPoints4.setPosition(rectPoint[i].x + iShiftX, rectPoint[i].y + iShiftY);
						sprPoints4.paint(g);
					} else if (iPointSize[i] == 2) {
						sprPoints3.setFrame(iPointColor[i]);
						sprPoints3.setPosition(rectPoint[i].x + iShiftX, rectPoint[i].y + iShiftY);
						sprPoints3.paint(g);
					} else if (iPointSize[i] == 3) {
						sprPoints2.setFrame(iPointColor[i]);
						sprPoints2.setPosition(rectPoint[i].x + iShiftX, rectPoint[i].y + iShiftY);
						sprPoints2.paint(g);
					} else {
						sprPoints1.setFrame(iPointColor[i]);
						sprPoints1.setPosition(rectPoint[i].x + iShiftX, rectPoint[i].y + iShiftY);
						sprPoints1.paint(g);
					}
				}
			}
		}
	}
	
	public void paintBigMovingPoint(Graphics g) {
		if (bBigMovingPointActive) {
			sprPoints1.setFrame(iBigMovingPointColor);
			sprPoints1.setPosition(rectBigMovingPoint.x, rectBigMovingPoint.y);
			sprPoints1.paint(g);
		}
	}
	
	public void paintGameOver(Graphics g){
		int dialogWidth = rectDialog.width;
		int dialogX = rectDialog.getCenterX();
		int dialogY = rectDialog.getCenterY();
		int stringX = 0, stringY = 0;
		int shiftXStringLength = 0;
		// Horizontal inset for the Length and Place rows is a sixteenth of the dialog width on
		// 480x640 and larger, three thirty-seconds on 320x480 and larger, and an eighth below
		// that; a 320 pixel dialog gives 20, 30 or 40.
		if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			shiftXStringLength = dialogWidth >> 4;
		} else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
			shiftXStringLength = (dialogWidth >> 4) + (dialogWidth >> 5);
		} else {
			shiftXStringLength = dialogWidth >> 3;
		}
		int stringWidth = 0;
		
		String strLength = "";
		String strNumLength = "";
		String strPlace = "";
		String strNumPlace = "";
		
		paintDialog(g, dialogX, dialogY, dialogWidth, rectDialog.height);
		
		//Title
		int pom = fontMain.getHeight() >> 3;
		stringY = dialogY - (iGameOverContentHeight >> 1) - iFontShiftY - pom;
		
		strLength = sGameOver;
		fontMain.drawString(g, strLength.toCharArray(), dialogX, stringY, Graphics.TOP | Graphics.HCENTER);
		
		stringY = dialogY + (iGameOverContentHeight >> 1) + pom;
		//Length
		if (iGameOverStep >= 1) {
			strLength = sLength + ": ";
			// The shown length is one less than iShowedMaxLength.
			strNumLength = (iShowedMaxLength - 1) + "";
			stringWidth = fontMain.stringWidth(strLength.toCharArray()) + fontNumbers.stringWidth(strNumLength.toCharArray());
			stringX = dialogX - (dialogWidth >> 1) + shiftXStringLength;
			fontMain.drawString(g, strLength.toCharArray(), stringX, stringY - fontMain.getHeight() + iFontShiftY, Graphics.TOP | Graphics.LEFT);
			fontNumbers.drawString(g, strNumLength.toCharArray(), stringX + stringWidth, stringY - fontNumbers.getHeight(), Graphics.TOP | Graphics.RIGHT);
		}
		//Place
		if (iGameOverStep >= 2) {
			strPlace = sPlace + ": ";
			strNumPlace = "#" + iShowedBestPlace;
			// Width of the place row is reserved for the two-digit "#00", so the row keeps its
			// right edge fixed while the number changes.
			stringWidth = fontMain.stringWidth(strPlace.toCharArray()) + fontNumbers.stringWidth("#00".toCharArray());
			stringX = dialogX + (dialogWidth >> 1) - shiftXStringLength - stringWidth;
			fontMain.drawString(g, strPlace.toCharArray(), stringX, stringY - fontMain.getHeight() + iFontShiftY, Graphics.TOP | Graphics.LEFT);
			fontNumbers.drawString(g, strNumPlace.toCharArray(), stringX + stringWidth, stringY - fontNumbers.getHeight(), Graphics.TOP | Graphics.RIGHT);
		}
		//NEW RECORD
		if (iGameOverStep >= 3 && bNewRecord) {
			int newDialogWidth = 0;
			if (Resources.langCode.compareTo("en") == 0) {
				newDialogWidth = (dialogWidth >> 1) + (dialogWidth >> 4);
			} else if (Resources.langCode.compareTo("fr") == 0) {
				newDialogWidth = dialogWidth - (dialogWidth >> 2) - (dialogWidth >> 4);
			} else {
				newDialogWidth = (dialogWidth >> 1) + (dialogWidth >> 3);
			}
			int newDialogHeight = fontMain.getHeight() * 3;
			int newDialogCenterX = dialogX;
			int newDialogCenterY = rectDialog.getBottom() + (newDialogHeight / 3);
			paintDialog(g, newDialogCenterX, newDialogCenterY, newDialogWidth, newDialogHeight);
			fontMain.drawString(g, sNewRecord.toCharArray(), newDialogCenterX, newDialogCenterY - (fontMain.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	public void paintSettings(Graphics g){
		// Nothing is painted while loading, and the dialog appears only once the logo has reached
		// its second position.
		if (bLoading == true) {
			return;
		}
		
		if (iLogoActualY == iLogoYIn2) {
			paintDialog(g, rectDialog.getCenterX(), rectDialog.getCenterY(), rectDialog.width, rectDialog.height);
			int shiftX = 0;
			// Six language entries are drawn, using sprite frames 0 to 5; the selected one is
			// shifted by iSelectorX, and the active language gets the tick icon, frame 7, under
			// it.
			for (int i = 0; i < 6; i++) {
				shiftX = 0;
				if (iSelectedSettingsItem == i) {
					shiftX = iSelectorX;
				}
				sprLanguage.setFrame(i);
				sprLanguage.setPosition(GameDefs.rectLanguages[i].x + shiftX, GameDefs.rectLanguages[i].y);
				sprLanguage.paint(g);
				if (GameDefs.iSelectedLanguage == i) {// tick
					sprIcon.setFrame(7);
					sprIcon.setPosition(GameDefs.rectLanguages[i].getCenterX() - (sprIcon.getWidth() >> 1) + shiftX, GameDefs.rectLanguages[i].getBottom());
					sprIcon.paint(g);
				}
				
			}
			boolean bSelected = false;
			// Settings item 6 is the music and sound button; icon 1 shows music on and icon 2
			// shows it off.
			if (iSelectedSettingsItem == 6){
				bSelected = true;
			}
			if (Profile.bMusic) {
				paintIconBtn(g, rectMusicSound, 1, bSelected);
			} else {
				paintIconBtn(g, rectMusicSound, 2, bSelected);
			}
		}
	}
	
	public void paintInstructions(Graphics g) {
		if (bLoading == true) {
			return;
		}
		if (iLogoActualY == iLogoYIn2) {
			paintDialog(g, rectDialog.getCenterX(),	rectDialog.getCenterY(), rectDialog.width, rectDialog.height);

			paintInstructionsText(g);
		}
	}
	
	public void paintInstructionsText(Graphics g) {
		if (iInstructionsShiftY > 0) {//NORMAL UP ARROW
			sprArrowInstructions.setFrame(1);
			sprArrowInstructions.setPosition(rectArrowsInstructions[0].getCenterX()	- (sprArrowInstructions.getWidth() >> 1), 
					rectArrowsInstructions[0].getCenterY() - (sprArrowInstructions.getHeight() >> 1));
			sprArrowInstructions.paint(g);
		} 
		if (iInstructionsShiftY < iInstructionsMaxShiftY) {
			sprArrowInstructions.setFrame(0);
			sprArrowInstructions.setPosition(rectArrowsInstructions[1].getCenterX() - (sprArrowInstructions.getWidth() >> 1), 
					rectArrowsInstructions[1].getCenterY() - (sprArrowInstructions.getHeight() >> 1));
			sprArrowInstructions.paint(g);
		}
		
		// Text is clipped to the content band so scrolled lines do not spill over the dialog
		// frame; the full screen clip is restored at the end.
		g.setClip(0, iInstructionsContentY, MainCanvas.WIDTH, iInstructionsContentHeight);
		int pomY = 0;
		for (int i = 0; i < iTextLines; i++) {
			if (fontMain != null) {
				pomY = iInstructionsContentY + (i * fontMain.getHeight()) - iInstructionsShiftY;
				// Only lines lying strictly inside the dialog are drawn.
				if (pomY > rectDialog.y && pomY + fontMain.getHeight() < rectDialog.getBottom()) {
					fontMain.drawString(g, prepText.getText(i).toCharArray(), (MainCanvas.WIDTH >> 1), pomY, Graphics.HCENTER | Graphics.TOP);
				}
			}
		}
		
		// The logo is placed relative to pomY, the last line position computed in the loop.
		int inlogicLogoY = pomY - (fontMain.getHeight() << 1) - imgInlogic.getHeight();
		g.drawImage(imgInlogic, (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1), inlogicLogoY, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}
	

	public void paintQuit(Graphics g){
		paintLogo(g);
		
		paintLabelCenter(g, rectLabelCenter);
	}
	
	public void paintQuitToMenu(Graphics g){
		paintLogo(g);
		
		paintLabelCenter(g, rectLabelCenter);
	}
	
	public void paintLabelCenter(Graphics g, Rectangle rect){
		// The label is drawn only after all items are shown.
		if (iShowedItems == iMaxShowedItems) {
			paintDialog(g, rect.getCenterX(), rect.getCenterY(), rect.width, rect.height);
			int pomHeight = fontMain.getHeight()*iTextLines;
			int pomY = rect.getCenterY() - (pomHeight>>1);
			for (int i = 0; i < iTextLines; i++) {
				fontMain.drawString(g, prepText.getText(i).toCharArray(), rect.getCenterX(), pomY, Graphics.HCENTER|Graphics.TOP);
				pomY += fontMain.getHeight();
			}
		}
	}
	
	/**
	 * The single rectPomDialog is reused and only its changed fields are updated; paintDialog and
	 * paintDialog2 share it, so it holds only the last dialog drawn.
	 */
	public void paintDialog(Graphics g, int centerX, int centerY, int width, int height){
		if (rectPomDialog == null) {
			rectPomDialog = new Rectangle(centerX - (width >> 1), centerY - (height >> 1), width, height);
		} else {
			if (rectPomDialog.x != (centerX - (width >> 1))) {
				rectPomDialog.x = (centerX - (width >> 1));
			}
			if (rectPomDialog.y != (centerY - (height >> 1))) {
				rectPomDialog.y = (centerY - (height >> 1));
			}
			if (rectPomDialog.width != width) {
				rectPomDialog.width = width;
			}
			if (rectPomDialog.height != height) {
				rectPomDialog.height = height;
			}
		}
		Rendering2D.paintImageFromSkin3HV(g, sprDialog, rectPomDialog);
	}
	
	public void paintDialog2(Graphics g, int centerX, int centerY, int width, int height){
		if (rectPomDialog == null) {
			rectPomDialog = new Rectangle(centerX - (width >> 1), centerY - (height >> 1), width, height);
		} else {
			if (rectPomDialog.x != (centerX - (width >> 1))) {
				rectPomDialog.x = (centerX - (width >> 1));
			}
			if (rectPomDialog.y != (centerY - (height >> 1))) {
				rectPomDialog.y = (centerY - (height >> 1));
			}
			if (rectPomDialog.width != width) {
				rectPomDialog.width = width;
			}
			if (rectPomDialog.height != height) {
				rectPomDialog.height = height;
			}
		}
		Rendering2D.paintImageFromSkin3HV(g, sprDialog2, rectPomDialog);
	}
	
	
}
