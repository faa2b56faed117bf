package sk.minotra.screen;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.X;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen {

	private int delay;

	/**
	 *  MENU PARTICLES
	 */
	int[] PARTICLES_COLOR;

	/**
	 * SCREEN FONTS
	 */
	GFont fontMain, fontNumbers;

	Particles part;

	Image imgInlogic;

	/**
	 * Images for controls
	 */
	Image imgIconBtn;

	Sprite sprDialog;

	PreparedText prepText;

	Rectangle rectLabelCenter, rectDialog;

	Rectangle[] rectSnake;

	// iScreen: 0 - splash, 1 - menu, 2 - game
	int iScreen, iSubScreen, iSelectedSettingsItem;
	int iActualBestPlace, iActualMaxLength;
	int iInstructionsShiftY, iInstructionsMaxShiftY, iTextLines;
	int tempScreen, tempSubScreen, iSelectorStep, iSelectorDirection,
			iSelectorX;
	int iShowedItemsCounter, iShowedItems, iMaxShowedItems;
	int iShiftControlLeftX, iShiftControlRightX;
	int iControlsShiftIn, iControlsShiftOut, iMenuCenterY;
	int iInstructionsY, iInstructionsHeight, iInstructionsContentHeight,
			iInstructionsWidth;
	int iBaseLabelHeight;
	int iGameOverStep, iGameOverHeight,
			iGameOverContentHeight, iGameOverWidth;
	int iControlsSpeed, iControlsShiftX, iControlsShiftY;
	int iSnakeColor;//3 - multicolored particles

	boolean bLoading, bGameOver, bDragInstructions;
	boolean bNextScreen, bSound;
	boolean bControlLeftScrollIn, bControlLeftScrollOut;
	boolean bControlRightScrollIn, bControlRightScrollOut;
	boolean bGamePaused, bNewRecord, bBeforeGameOver;

	int iParticlesProbability;

	//small counter for sleep between changing screen methods and initializing next screen
	int iNextScreenCounter;
	
	public void setTexts() {
		iTextLines = 1;
		String s;
		boolean bInstructions = false;
		switch (iScreen) {
		case 0:
			switch (iSubScreen) {
			case 4:
				s = Resources.resTexts[0].getHashedString(2);
				setLabelCenter(s);
				break;
			}
			break;
		case 1:
			switch (iSubScreen) {
			case 1:
				rectDialog.width = iInstructionsWidth;
				rectDialog.x = (MainCanvas.WIDTH >> 1)
						- (rectDialog.width >> 1);
				rectDialog.height = iInstructionsHeight;
				rectDialog.y = iInstructionsY;
				break;
			case 2:
				bInstructions = true;
				break;
			case 3:
				s = Resources.resTexts[0].getHashedString(12);
				setLabelCenter(s);
				break;
			}
			break;
		case 2:
			switch (iSubScreen) {
			case 1:
				rectDialog.width = iGameOverWidth;
				rectDialog.x = (MainCanvas.WIDTH >> 1)
						- (iGameOverWidth >> 1);
				rectDialog.height = iGameOverHeight;
				rectDialog.y = iMenuCenterY - (iGameOverHeight >> 1);
				break;
			case 3:
				rectDialog.width = iInstructionsWidth;
				rectDialog.x = (MainCanvas.WIDTH >> 1)
						- (rectDialog.width >> 1);
				rectDialog.height = iInstructionsHeight;
				rectDialog.y = iInstructionsY;
				break;
			case 4:
				bInstructions = true;
				break;
			case 5:
				s = Resources.resTexts[0].getHashedString(14);
				setLabelCenter(s);
				break;
			}
			break;
		}

		/**
		 * Builds the scrollable instructions text
		 */
		if (bInstructions) {
			// bLoading stays set while the text is being prepared.
			bLoading = true;
			s = Resources.resTexts[0].getHashedString(35) + "\n\n\n";
			s += Resources.resTexts[0].getHashedString(37);
			if (Resources.resTexts[0].getHashedString(27) .compareTo("") != 0) {
				s += "\n\n\n"+ Resources.resTexts[0].getHashedString(27);
			}
			s += "\n\n\n";
			// empty lines leave room for the logo
			int iLines = imgInlogic.getHeight()/fontMain.getHeight()+2; 
			for(int i=0;i<iLines;i++){
				s += "\n";
			}
			s += ((MIDlet) X.singleton).getAppProperty("MIDlet-Name")
							.toUpperCase()
					+ "\n"
					+ Resources.resTexts[0].getHashedString(17)
					+ " "
					+ ((MIDlet) X.singleton).getAppProperty("MIDlet-Version")
							.toUpperCase();
			rectDialog.width = iInstructionsWidth;
			rectDialog.x = (MainCanvas.WIDTH >> 1)
					- (rectDialog.width >> 1);
			rectDialog.height = iInstructionsHeight;
			rectDialog.y = iInstructionsY;

			// Text uses seven eighths of the dialog width, e.g. a width of 200 gives 175.
			int textMaxWidth = rectDialog.width
					- (rectDialog.width >> 3);
			if (prepText == null) {
				prepText = new PreparedText(fontMain);
			}
			prepText.prepareText(s, textMaxWidth);
			iTextLines = prepText.getTextHeight() / fontMain.getHeight();
			iInstructionsShiftY = 0;
			// Negative when the text is shorter than the visible content area, so scrolling code
			// must allow for a maximum below zero.
			iInstructionsMaxShiftY = prepText.getTextHeight()
					- iInstructionsContentHeight;
			bDragInstructions = false;
			bLoading = false;
		}
	}
	
	
	public void play(boolean bRestart) {

		initGame();
		// The particle probability is reset to 60 before the particles are cleared for the new
		// game.
		iParticlesProbability = 60;
		part.resetParticles();
		bBeforeGameOver = false;
		bGameOver = false;
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
	}

	public void initNextScreen(int nextScreen, int nextSubScreen,
			boolean bSetSound) {
		// A request made while another change is pending is ignored. The change waits one tick
		// from the splash screen and five ticks from other screens.
		if (!bNextScreen) {
			bGamePaused = true;
			if (iScreen == 0) {
				iNextScreenCounter = 1;
			} else {
				iNextScreenCounter = 5;
			}
			if (iScreen == 0
					&& nextScreen == 1) {
				initSelector();
			}
			bSound = bSetSound;
			// With bSetSound only the music changes. updateNextScreen then clears the flags
			// without calling nextScreen, so the target screen is not stored.
			if (bSetSound) {
				changeMusic();
			} else {
				tempScreen = nextScreen;
				tempSubScreen = nextSubScreen;

				if (iScreen == 0) {
					setControlsOut();
				} else {
					setControlsOut();
				}
			}
			bNextScreen = true;
		}
	}

	public void updateNextScreen(long lTick) {
		if (bNextScreen) {
			if (iNextScreenCounter > 0) {
				iNextScreenCounter--;
			} else {
				if (bSound) {
					bSound = false;
					bNextScreen = false;
				} else {
					// The switch waits until both controls have finished sliding, so it never
					// happens mid-animation.
					if (!bControlLeftScrollIn && !bControlRightScrollIn
							&& !bControlLeftScrollOut && !bControlRightScrollOut) {
						nextScreen();
					}
				}
			}
		}
	}

	public void nextScreen() {
		System.gc();
		// entering the main menu from the splash screen
		if (iScreen == 0
				&& tempScreen == 1
				&& tempSubScreen == 0) {
			initMenu();
		}

		iScreen = tempScreen;
		iSubScreen = tempSubScreen;

		switch (iScreen) {
		case 0:
			switch (iSubScreen) {

			case 2:
				delay = 3000;
				break;
			case 3:
				initShowedItems(6);
				break;
			case 4:
				initTexts();
				break;
			}
			break;

		case 1:

			switch (iSubScreen) {

			case 0:

				initShowedItems(3);

				break;
			case 1:
				iSelectedSettingsItem = 0;
				break;

			}
			break;

		case 2:

			switch (iSubScreen) {

			case 0:
				bGameOver = false;
				bGamePaused = false;
				break;
			case 1:
				bNewRecord = false;
				if (iActualMaxLength > Profile.iMaxLength) {
					bNewRecord = true;
					Profile.iMaxLength = iActualMaxLength;
				}
				// A lower place is better, and 0 means no place has been stored yet. The profile
				// is saved only when something improved.
				if (iActualBestPlace < Profile.iBestPlace
						|| Profile.iBestPlace == 0) {
					bNewRecord = true;
					Profile.iBestPlace = iActualBestPlace;
				}
				if (bNewRecord) {
					Profile.save();
				}
				break;
			case 2:

				initShowedItems(3);

				break;
			case 3:
				iSelectedSettingsItem = 0;
				break;
			}
			break;
		}
		// Texts and dialog sizes depend on the new iScreen and iSubScreen, so they are set after
		// both are assigned.
		setTexts();
		bNextScreen = false;
	}

	public void initControlsPosition() {

		// init of speed and shift controls
		// this shifts is calc with the screen width and height
		if (iControlsSpeed == 0) {
			if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
				iControlsSpeed = 15;
			} else if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640) {
				iControlsSpeed = 14;
			} else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
				iControlsSpeed = 13;
			} else if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 260) {
				iControlsSpeed = 12;
			} else if (MainCanvas.WIDTH >= 176 && MainCanvas.HEIGHT >= 220) {
				iControlsSpeed = 11;
			} else {
				iControlsSpeed = 10;
			}
		}

		// Shift is one eighth of the button size, e.g. a 64 pixel icon gives 8. Small screens use
		// one sixteenth, which gives 4.
		iControlsShiftX = imgIconBtn.getWidth() >> 3;
		iControlsShiftY = imgIconBtn.getHeight() >> 3;

		// on small screens a smaller shift is used
		if (MainCanvas.WIDTH < 240 || MainCanvas.HEIGHT < 260) {
			iControlsShiftX = imgIconBtn.getWidth() >> 4;
			iControlsShiftY = imgIconBtn.getHeight() >> 4;
		}

		iControlsShiftIn = -iControlsShiftX;
		// positions of controls
		iControlsShiftOut = imgIconBtn.getWidth() + iControlsShiftX;
		iShiftControlLeftX = iControlsShiftOut;
		iShiftControlRightX = iControlsShiftOut;

		bControlLeftScrollIn = false;
		bControlLeftScrollOut = false;
		bControlRightScrollIn = false;
		bControlRightScrollOut = false;

	}

	public void setControlsOut() {
		bControlLeftScrollIn = false;
		bControlRightScrollIn = false;

		if (iShiftControlLeftX != iControlsShiftOut) {
			bControlLeftScrollOut = true;
		} else {
			bControlLeftScrollOut = false;
		}
		if (iShiftControlRightX != iControlsShiftOut) {
			bControlRightScrollOut = true;
		} else {
			bControlRightScrollOut = false;
		}
	}

	public void updateControlsPosition() {
		// controls correction
		if (bControlLeftScrollIn || bControlRightScrollIn
				|| bControlLeftScrollOut || bControlRightScrollOut) {
			if (imgIconBtn != null) {

				if (bControlLeftScrollOut || bControlRightScrollOut) {

					if (iShiftControlLeftX != iControlsShiftOut) {
						// Moves toward the out position and clamps there, so the equality checks
						// above can end the slide.
						iShiftControlLeftX += iControlsSpeed;
						if (iShiftControlLeftX >= iControlsShiftOut) {
							iShiftControlLeftX = iControlsShiftOut;
						}
					} else {
						bControlLeftScrollOut = false;
						bControlLeftScrollIn = false;
					}

					if (iShiftControlRightX != iControlsShiftOut) {
						iShiftControlRightX += iControlsSpeed;
						if (iShiftControlRightX >= iControlsShiftOut) {
							iShiftControlRightX = iControlsShiftOut;
						}
					} else {
						bControlRightScrollOut = false;
						bControlRightScrollIn = false;
					}
				} else {
					if (bControlLeftScrollIn || bControlRightScrollIn) {
						if (iScreen == 2
								&& iSubScreen == 1) {
							// On the game over dialog, controls do not slide in until
							// iGameOverStep reaches 4.
							if (iGameOverStep < 4) {
								return;
							}
						}
						if (bControlLeftScrollIn) {
							if (iShiftControlLeftX != iControlsShiftIn) {
								iShiftControlLeftX -= iControlsSpeed;
								if (iShiftControlLeftX <= iControlsShiftIn) {
									iShiftControlLeftX = iControlsShiftIn;
								}
							}
						}
						if (bControlRightScrollIn) {
							if (iShiftControlRightX != iControlsShiftIn) {
								iShiftControlRightX -= iControlsSpeed;
								if (iShiftControlRightX <= iControlsShiftIn) {
									iShiftControlRightX = iControlsShiftIn;
								}
							}
						}
					}
				}

			} else {
				// Without the icon image, only the right control flags are cleared.
				if (bControlRightScrollOut) {
					bControlRightScrollOut = false;
				}

				if (bControlRightScrollIn) {
					bControlRightScrollIn = false;
				}
			}
		}
	}

	public void initShowedItems(int iMaxItems) {
		iShowedItemsCounter = 0;
		// -1 means no item is shown yet, so the first reveal shows item 0.
		iShowedItems = -1;
		iMaxShowedItems = iMaxItems;
	}

	/**
	 * Nothing is revealed while a screen change is pending or its countdown runs. Ticks add up in
	 * a counter and each full 60 reveals one more item. The counter keeps the remainder, so a long
	 * tick is not lost.
	 */
	public void updateShowedItems(long lTick) {
		if (!bNextScreen && iNextScreenCounter <= 0) {
			int pom = 60;
			// showed items with delay
			if (iShowedItems < iMaxShowedItems) {
				iShowedItemsCounter += lTick;
				if (iShowedItemsCounter >= pom) {
					iShowedItemsCounter -= pom;
					iShowedItems++;
					// Keeps iShowedItems within iMaxShowedItems even if it overshoots.
					if (iShowedItems > iMaxShowedItems) {
						iShowedItems = iMaxShowedItems;
					}
				}
			}
		}
	}

	public void initSelector() {
		if (iSelectorStep == 0) {
			// Step is one pixel per 120 of screen width, at least 1, e.g. 240 gives 2.
			iSelectorStep = MainCanvas.WIDTH / 120;
			if (iSelectorStep < 1) {
				iSelectorStep = 1;
			}
		}
		iSelectorDirection = 1;
		iSelectorX = 0;
	}

	public void updateSelector() {
		// selector
		if (iSelectorDirection > 0) {
			if (iSelectorX < iSelectorStep << 1) {
				iSelectorX += iSelectorStep;
			} else {
				iSelectorDirection = -1;
			}
		} else {
			if (iSelectorX > -(iSelectorStep << 1)) {
				iSelectorX -= iSelectorStep;
			} else {
				iSelectorDirection = 1;
			}
		}
	}

	public void setLabelCenter(String s) {
		int textMaxWidth = 0;

		// Height grows by one font line per extra text line. It is never below one and a half
		// dialog sprite heights, e.g. a 20 pixel sprite gives 30.
		rectLabelCenter.height = iBaseLabelHeight;
		
		textMaxWidth = rectLabelCenter.width
				- (rectLabelCenter.width >> 3);
		if (prepText == null) {
			prepText = new PreparedText(fontMain);
		}
		prepText.prepareText(s, textMaxWidth);
		iTextLines = prepText.getTextHeight() / fontMain.getHeight();
		if (iTextLines > 1) {
			rectLabelCenter.height += (iTextLines - 1)
					* fontMain.getHeight();
		}
		if (rectLabelCenter.height < sprDialog.getHeight()
				+ (sprDialog.getHeight() >> 1)) {
			rectLabelCenter.height = sprDialog.getHeight()
					+ (sprDialog.getHeight() >> 1);
		}
	}

	public void initGameOverDialog() {
		// The dialog is six number-font lines tall, three of them content.
		iGameOverContentHeight = fontNumbers.getHeight() * 3;
		iGameOverHeight = iGameOverContentHeight
				+ fontNumbers.getHeight() * 3;
		iGameOverWidth = iInstructionsWidth;
	}

	public void createParticles(int x, int y) {
		int iX = x;
		int iY = y;
		int iSize = 0;
		// Particles are two pixels on screens 480 or wider.
		if (MainCanvas.WIDTH >= 480) {
			iSize = 2;
		} else {
			iSize = 1;
		}
		int iVelX = 0;
		int iVelY = 0;
		int iAccX = 0;
		int iAccY = 0;
		int iColor = 0;
		// Colour 3 picks a random entry from PARTICLES_COLOR, and other colours draw white.
		if (iSnakeColor == 3) {
			int rand = RandomNum.getRandomUInt(PARTICLES_COLOR.length);
			iColor = PARTICLES_COLOR[rand];
		} else {
			//White color
			iColor = 0xffffff;
		}
		int iLife = 0;
		// random life
		int iBaseLife = 1;
		int iMaxLife = 1;
		// Spread comes from the width of snake segment 1, e.g. a width of 16 gives 8 + 2 + 1 = 11.
		int iStartPositionShift = (rectSnake[1].width >> 1)
				+ (rectSnake[1].width >> 3) + 1;
		iX += RandomNum.getRandomInt(iStartPositionShift);
		iY += RandomNum.getRandomInt(iStartPositionShift);

		iLife = iBaseLife + RandomNum.getRandomUInt(iMaxLife);
		part.createParticle2(iX, iY, iVelX, iVelY, iAccX, iAccY, iSize,
				iColor, iLife);
	}

}
