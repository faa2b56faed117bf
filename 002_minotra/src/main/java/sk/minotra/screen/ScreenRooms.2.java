package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.ShopItem;
import sk.minotra.X;
import sk.minotra.util.Keys;
import sk.minotra.util.Particles;
import sk.minotra.util.Rectangle;

/**
 * Screen state is a set of boolean modes checked in a fixed priority order by paint and every
 * input handler, so changing the order of those checks changes which mode wins when several flags
 * are set.
 */
public class ScreenRooms implements IScreen {
	MainCanvas mainCanvas;
	private boolean settPressed = false;
	private boolean quitPressed = false;
	private boolean bagShowed = false;
	private boolean shopShowed = false;
	private boolean isCategory = true;
	private boolean useOption = false;
	private boolean useBall = false;
	private boolean shopActiveOption = false;
	private boolean addPressed = false;
	private boolean ballMoving = false;
	private boolean settShowed = false;
	private boolean eating = false;
	private boolean sleepMode = false;
	private boolean movingMode = false;
	private boolean isShowering = false;
	private boolean useSprinkler = false;
	private boolean hasExcrement = false;
	private boolean isLol = false;
	private boolean isSound = false;
	private boolean canTickle = false;
	private boolean coinAnim = false;
	private boolean aboutShowed = false;
	private boolean startScreen = true;
	private Rectangle[] rectLang = new Rectangle[6];
	private boolean isLangClicked = false;
	private int selectedLang;
	private boolean isSoundClicked = false;
	private boolean endSplash = false;
	private boolean graphicsLoaded;
	private boolean isDirty = false;
	private boolean botTutorialArrowPressed;
	private boolean topTutorialArrowPressed;
	private int screenRoom = 0;
	private int screenShopOrBag = 0;
	private int xPressed;
	private int yPressed;
	private int waitXFrames;
	private int yPointerPressed = -1;
	private int yFirstPressed = -1;
	private int maxItems = 0;
	private int xMoveOption;
	private int yMoveOption;
	private int animEat = 0;
	private int animationFramesCount = 30;
	private int giveMeFoodCounter = 0;
	private int xMouthCenter;
	private int yMouthCenter;
	private int keyPressed;
	private int MAX_ITEMS_LINE = 3;
	private int timeToEnd = 1500;
	private int delay = 0;
	private long canTickTime = 0;
	private Image imgOption;
	private Sprite sprEating;
	private ShopItem itemOption;
	private int selectedMainMenu = 0;
	private int action = 0;
	private int selectedDialogItem = 0;
	private int selectedSettItem = 0;
	private int selectShowed = 1;
	private Rectangle[] rectBotBtns;
	private Rectangle[] rectArrowsTop;
	private Rectangle rectPow;
	private Rectangle rectSetting;
	private Rectangle rectOption;
	private Rectangle rectQuit;
	private Rectangle rectBack;
	private Rectangle rectScroll;
	private Rectangle rectScrollTutorial;
	private Rectangle rectSprinkler;
	private Rectangle rectExcrement;
	private Rectangle rectSound;
	private Rectangle rectTutorial;
	private Rectangle rectAbout;
	private Rectangle rectTopTutArr;
	private Rectangle rectBotTutArr;

	private Rectangle rectYes;
	private Rectangle rectNo;
	private Rectangle rectQuitGame;
	private Particles partTest = new Particles();

	private boolean isIll;
	private boolean newLevel;
	private boolean isEndQuestion;
	private boolean isTutorial;
	private boolean isTutorialImage, isTutorialText;
	private boolean logoShowed;

	/**
	 * Overlays are drawn in order, so later calls cover earlier ones; the tutorial, start screen,
	 * end question and about screen each return early and hide the room entirely.
	 */
	public void paint(Graphics g) {
		if (isTutorial) {
			if (isTutorialImage) {
				paintTutorialImage(g);
			} else if (isTutorialText) {
				paintTutorialText(g);
			}
			return;
		}
		paintBg(g);
		if (startScreen) {
			paintStartScreen(g);
			return;
		}
		// While graphics are not loaded only the background is drawn, so the room panels never
		// paint with missing images.
		if (!graphicsLoaded) {
			paintBg(g);
			return;
		}
		if (isEndQuestion) {
			paintQuestion(g);
			return;
		}
		if (aboutShowed) {
			paintAbout(g);
			return;
		}
		paintTopPanel(g); 
		paintArrowsTop(g); 
		paintNameRoom(g); 
		paintBotButtons(g);
		if (newLevel) {
			paintNewLevel(g);
		}
		paintPow(g);
		paintBotTxt(g);
		paintSetting(g);
		paintLevelBar(g);

		if (isIll) {
			paintPlague(g);
		}
		if (isDirty) {
			paintDirty(g);
		}

		paintEyes(g);
		paintOutfit(g);

		// The eating animation only runs in rooms 1 and 3 while frames remain, and it resets
		// giveMeFoodCounter so the hungry prompt restarts from zero after eating.
		if (eating && (animationFramesCount > 0 && (screenRoom == 1 || screenRoom == 3))) {
			paintEating(g);
			giveMeFoodCounter = 0;
		} else {
			paintGiveMeFood(g);
		}

		if (isLol) {
			paintGiveMeFood(g);
		}

		if (screenRoom == 4) {
			paintFoam(g);
		}
		paintOption(g);
		// Sleep mode repaints the option and setting buttons over the darkened screen so they stay
		// usable, then returns before the shower, shop and bag layers.
		if (sleepMode) {
			paintSleepMode(g);
			paintOption(g);
			paintSetting(g);
			paintSleepingAnim(g);
			if (settShowed) {
				paintSettingsDialog(g);
				paintDialogName(g);
				paintQuit(g);
			}
			return;
		}
		if (isShowering) {
			paintSprinkler(g);
		}
		// The settings dialog takes priority over the shop or bag, and excrement is drawn only
		// when no dialog is open.
		if (settShowed) {
			paintSettingsDialog(g);
			paintDialogName(g);
			paintQuit(g);
		} else if (shopShowed || bagShowed)
		{
			paintDialog(g);
			paintDialogName(g);
			paintQuit(g);
			if (shopShowed && (!addPressed)) {
				if (screenShopOrBag != 0) {
					paintBackArrow(g);
				}
				if (isCategory) {
					paintCategory(g);
				} else {
					paintItems(g);
				}
			} else if (bagShowed) {
				paintRoomItems(g);
			}
			paintSelectedDialog(g);
		}
		else if(hasExcrement){
			paintExcrement(g);
		}
		if (coinAnim) {
			paintCoin(g);
		}

		if (partTest.activeParticles() > 0) {
			partTest.paint(g);
		}
	}

	/**
	 * The sprite is centred on the mouth point by subtracting half its size; animationEatIndex
	 * then advances the frame once per paint.
	 */
	private void paintEating(Graphics g) {
		
			drawSprite(g, sprEating, animEat, xMouthCenter - (sprEating.getWidth() >> 1), yMouthCenter
					- (sprEating.getHeight() >> 1));

			animationEatIndex();
		}

	/**
	 * Key handling mirrors paint's priority: about, ball, tutorial, end question, start screen,
	 * settings, sleep, moving an item, then the normal room keys.
	 */
	public void keyPressed(int keyCode) {
		if (mainCanvas.isInterrupted()) {
			return;
		}
		
		if(aboutShowed) {
			// Keys 53 and action 5 act as the select or fire key throughout, 50/56/52/54 with
			// actions 1 to 4 as up/down/left/right, and -6/-7 as the two soft keys.
			if(Keys.isKeyPressed(53) || Keys.isActionPressed(5)) {
				aboutShowed = false;
			}
			return;
		}
		// While the ball is moving only left and right are handled, switching rooms via
		// selectedMainMenu 0 or 1.
		if (ballMoving) {
			if (Keys.isKeyPressed(52) || Keys.isActionPressed(3)) {
				selectedMainMenu = 0;
				confirm();
			} else if (Keys.isKeyPressed(54) || Keys.isActionPressed(4)) {
				selectedMainMenu = 1;
				confirm();
			}
			return;
		}

		if (isTutorial) {
			if (isTutorialImage) {
				if (Keys.isKeyPressed(53) || Keys.isKeyPressed(-7) || Keys.isActionPressed(5)) {
					isTutorialImage = false;
					isTutorialText = true;
				}
			} else if (isTutorialText) {
				if(Keys.isKeyPressed(-7)) {
					action = 1;
					confirmAction();
				} 
				if(Keys.isKeyPressed(50) || Keys.isActionPressed(1)) {
					updateScrollTutorialKeyboard(false);
				}else if(Keys.isKeyPressed(56) || Keys.isActionPressed(2)) {
					updateScrollTutorialKeyboard(true);
				}
				
			}
			return;
		}
		// There is no return here, so the same key also runs the start-screen and settings checks
		// below; -7 saves and quits the app.
		if (isEndQuestion) {
			if(Keys.isKeyPressed(-6)) {
				isEndQuestion = false;
				this.settShowed = false;
				settPressed = false;
			} else if(Keys.isKeyPressed(-7)) {
				saveGame();
				X.quitApp();
			} 
		}

		if (startScreen) {
			if(!logoShowed) {
				if (Keys.isKeyPressed(53) || Keys.isKeyPressed(-7) || Keys.isActionPressed(5)) {
					// Select shortens the splash timer to 100 instead of ending it at once, so the
					// splash ends on a later update.
					timeToEnd = 100;
				}
			}else if(!endSplash){
				if (Keys.isKeyPressed(53) || Keys.isKeyPressed(-7) || Keys.isActionPressed(5)) {
					timeToEnd = 100;
				}
			}else if(!isLangClicked) {
				// tu handlni kluky pre Select Language base
				if (Keys.isKeyPressed(53) || Keys.isActionPressed(5)) {
					action = 5;
					confirmAction();
				}
				// The language grid is two columns wide: up and down move by 2 and left and right
				// by 1, all clamped to 0..5 to match the six rectLang entries.
				if (Keys.isKeyPressed(56) || Keys.isActionPressed(2)) {
					if (selectedLang > 3) {
						selectedLang = 5;
					}else
						selectedLang += 2;
				} else if (Keys.isKeyPressed(50) || Keys.isActionPressed(1)) {
					if (selectedLang < 2) {
						selectedLang = 0;
					}else
						selectedLang -= 2;
				} else if (Keys.isKeyPressed(54) || Keys.isActionPressed(4)) {
					if (selectedLang == 5) {
						selectedLang = 5;
					} else {
						selectedLang += 1;
					}
				} else if (Keys.isKeyPressed(52) || Keys.isActionPressed(3)) {
					if (selectedLang == 0) {
						selectedLang = 0;
					} else {
						selectedLang -= 1;
					}
				}
			} else if (!isSoundClicked) {
				if (Keys.isKeyPressed(-7)) {
					// The right soft key turns sound on; both keys mark the question answered
					// before changeSound applies the choice.
					isSound = true; // sound is checked
					isSoundClicked = true;
					changeSound();
				} else if (Keys.isKeyPressed(-6)) {
					isSoundClicked = true;
					changeSound();
				}
			}
			return;
		}
		if (settShowed) {
			if (Keys.isKeyPressed(53) || Keys.isActionPressed(5)) {
				// Settings rows 0 to 3 map to actions 7, 8, 9 and 6; an index outside 0..3 leaves
				// action unchanged and confirmAction reruns the previous action.
				switch (selectedSettItem) {
				case 0:
					action = 7;
					break;
				case 1:
					action = 8;
					break;
				case 2:
					action = 9;
					break;
				case 3:
					action = 6;
					break;
				}
				confirmAction();
			}
			if (Keys.isKeyPressed(52) || Keys.isActionPressed(3)) {

				// Left stops at item 1 and right at item 3, and either stop returns before the
				// soft-key check below.
				if (!(selectedSettItem == 1)) {
					selectedSettItem--;
				} else {
					return;
				}
			} else if (Keys.isKeyPressed(54) || Keys.isActionPressed(4)) {
				if (!(selectedSettItem == 3)) {
					selectedSettItem++;
				} else {
					return;
				}
			}
			if (Keys.isKeyPressed(-7)) {
				quitPressed = true;
				action = 1;
				confirmAction();
			}
			return;
		}

		if (sleepMode) {
			if (Keys.isKeyPressed(56) || Keys.isActionPressed(2)) {
				executionOption(rectOption.getCenterX(), rectOption.getCenterY());
			} else if (Keys.isKeyPressed(51)) {
				selectedMainMenu = 2;
				confirm();
			}
			return;
		}
		// Direction and diagonal keys only record keyPressed and set movingMode; the actual
		// movement happens elsewhere while the key is held, and keyReleased clears movingMode.
		if (useSprinkler || useOption) {
			if (Keys.isKeyPressed(50) || Keys.isActionPressed(1)) {
				keyPressed = 50;
				movingMode = true;
			} else if (Keys.isKeyPressed(56) || Keys.isActionPressed(2)) {
				keyPressed = 56;
				movingMode = true;
			} else if (Keys.isKeyPressed(52) || Keys.isActionPressed(3)) {
				keyPressed = 52;
				movingMode = true;
			} else if (Keys.isKeyPressed(54) || Keys.isActionPressed(4)) {
				keyPressed = 54;
				movingMode = true;
			} else if (Keys.isKeyPressed(49)) {
				keyPressed = 49;
				movingMode = true;
			} else if (Keys.isKeyPressed(51)) {
				keyPressed = 51;
				movingMode = true;
			} else if (Keys.isKeyPressed(57)) {
				keyPressed = 57;
				movingMode = true;
			} else if (Keys.isKeyPressed(55)) {
				keyPressed = 55;
				movingMode = true;
			}
		}

		if (useSprinkler) {
			if (Keys.isKeyPressed(53) || Keys.isActionPressed(5)) {
				if (screenRoom == 4) {
					isShowering = false;
					useSprinkler = false;
				}
			}
			return;
		}

		if (useOption) {
			// Room 0 ignores all keys while an option is being moved.
			if (screenRoom == 0) {
				return;
			}
			if (Keys.isKeyPressed(53) || Keys.isActionPressed(5)) {

				// In room 4 the option is dropped without executing it; either way it returns to
				// its button position and the pupils reset.
				if (screenRoom != 4) {
					executionOption(xMoveOption, yMoveOption);
				}

				xMoveOption = rectOption.x;
				yMoveOption = rectOption.y;
				useOption = false;
				resetPupils();
			}
			return;
		}

		if (Keys.isKeyPressed(53) || Keys.isActionPressed(5)) {
			if (shopShowed || bagShowed) {
				confirmDialog();
			} else {
				canTickle = true;
			}
		} else if (Keys.isKeyPressed(50) || Keys.isActionPressed(1)) {
			if (shopShowed || bagShowed) {
				if (shopShowed) {
					selectedDialogItem -= 1;
					if (selectedDialogItem < 0) {
						resetSelect();
					}
				} else if (bagShowed) {
					// The bag is a grid of MAX_ITEMS_LINE columns, so up moves one row back (for
					// example 4 becomes 1), while the shop list moves one item at a time.
					selectedDialogItem -= MAX_ITEMS_LINE;
					if (selectedDialogItem < 0) {
						resetSelect();
					}
				}

				selectShowed -= 1;
				selectRow();
			}
		} else if (Keys.isKeyPressed(56) || Keys.isActionPressed(2)) {
			if (shopShowed || bagShowed) {
				if (shopShowed) {
					selectedDialogItem += 1;
					if (selectedDialogItem > maxItems - 1) {
						selectedDialogItem = (maxItems - 1);
					}
				} else if (bagShowed) {
					selectedDialogItem += MAX_ITEMS_LINE;
					if (selectedDialogItem > maxItems - 1) {
						// In the bag the index may reach maxItems, one past the last item, while
						// the shop clamps to maxItems - 1.
						selectedDialogItem = (maxItems);
					}
				}

				selectShowed += 1;
				selectRow();
			} else {
				xMoveOption = rectOption.getCenterX();
				yMoveOption = rectOption.getCenterY();
				selectedMainMenu = 5;
				confirm();
			}
		} else if (Keys.isKeyPressed(52) || Keys.isActionPressed(3)) {
			if (shopShowed || bagShowed) {
				selectedDialogItem -= 1;
				if (shopShowed) {
					if (selectedDialogItem < 0) {
						resetSelect();
					}
					selectShowed -= 1;
				} else if (bagShowed) {
					if (selectedDialogItem < 0) {
						selectedDialogItem = 0;
					}
					// Moving left into the last column of the previous row (for example 3 to 2
					// with three columns) scrolls the visible rows up one.
					if (selectedDialogItem % MAX_ITEMS_LINE == MAX_ITEMS_LINE - 1) {
						selectShowed -= 1;
					}
				}
				selectRow();
			} else {
				selectedMainMenu = 0;
				confirm();
			}
		} else if (Keys.isKeyPressed(54) || Keys.isActionPressed(4)) {
			if (shopShowed || bagShowed) {
				selectedDialogItem += 1;
				if (shopShowed) {
					if (selectedDialogItem > maxItems - 1) {
						selectedDialogItem = (maxItems - 1);
					}
					selectShowed += 1;
				} else if (bagShowed) {
					if (selectedDialogItem > maxItems) {
						selectedDialogItem = maxItems;
					}
					if (selectedDialogItem % MAX_ITEMS_LINE == 0) {
						selectShowed += 1;
					}
				}
				selectRow();
			} else {
				selectedMainMenu = 1;
				confirm();
			}
		}

		if (!bagShowed && !shopShowed) {
			if (Keys.isKeyPressed(55)) {
				selectedMainMenu = 4;
				confirm();
			} else if (Keys.isKeyPressed(57)) {
				selectedMainMenu = 6;
				confirm();
			} else if (Keys.isKeyPressed(51)) {
				selectedMainMenu = 2;
				confirm();
			}
		}

		// Soft keys in dialogs set a pending action with a five-frame delay instead of running it
		// immediately.
		if (Keys.isKeyPressed(-7)) {
			if (shopShowed || bagShowed) {
				action = 1;
				delay = 5;
			}
		} else if (Keys.isKeyPressed(-6)) {
			if (shopShowed) {
				action = 2;
				delay = 5;
			}
		}


		
		// Every handled key press ends with a two-frame wait, which only the early returns skip.
		waitXFrames = 2;
	}

	public void keyReleased(int keyCode) {
		if (startScreen) {
			return;
		}
		if (ballMoving) {
			return;
		}
		if (isTutorial) {
			// In the tutorial, releasing up or down clears the matching scroll-arrow press flag.
			if(Keys.isKeyPressed(50)) {
				topTutorialArrowPressed = false;
			} else if(Keys.isKeyPressed(56)) {
				botTutorialArrowPressed = false;
			}
			return;
		}
		if (useOption || useSprinkler) {
			if (Keys.isKeyPressed(50) || Keys.isKeyPressed(56) || Keys.isKeyPressed(52) || Keys.isKeyPressed(54) || Keys.isKeyPressed(49)
					|| Keys.isKeyPressed(51) || Keys.isKeyPressed(55) || Keys.isKeyPressed(57) || Keys.isActionPressed(1) || Keys.isActionPressed(2)
					|| Keys.isActionPressed(3) || Keys.isActionPressed(4)) {
				movingMode = false;
			}
		}

		// Key 42 (star) cleans excrement on release, not on press.
		if (hasExcrement == true && Keys.isKeyPressed(42)) {
			action = 3;
			confirmAction();
		}
		// Any release stops tickling and resets its timer, so tickling lasts only while a key is
		// held.
		canTickTime = 0;
		canTickle = false;
	}

	public void pointerPressed(int x, int y) {
		// Touch input is ignored entirely while an item is being dragged or the ball is moving.
		if (useOption || useSprinkler || ballMoving) {
			return;
		}
		if (aboutShowed) {
			// The about screen closes on any tap strictly inside the screen bounds.
			if (x > 0 && x < MainCanvas.WIDTH && y < MainCanvas.HEIGHT && y > 0) {
				aboutShowed = false;
			}
			return;
		}

		if (isTutorial) {
			if (isTutorialImage) {
				if (x > 0 && x < MainCanvas.WIDTH && y > 0 && y < MainCanvas.HEIGHT) {
					isTutorialImage = false;
					isTutorialText = true;
				}
				if (rectTopTutArr.contains(x, y)) {
					topTutorialArrowPressed = true;
					waitXFrames = 2;
				} else if (rectBotTutArr.contains(x, y)) {
					botTutorialArrowPressed = true;
					waitXFrames = 2;
				}
			} else if (isTutorialText) {
				if (rectQuit.contains(x, y)) {
					action = 1;
					confirmAction();
				} 
				if (rectScrollTutorial.contains(x, y)) {
					xPressed = x;
					yPressed = y;
					yFirstPressed = yPressed;
				}
			}
			return;
		}
		if (isEndQuestion) {
			if (rectNo.contains(x, y)) {
				isEndQuestion = false;
				this.settShowed = false;
				settPressed = false;
			} else if (rectYes.contains(x, y)) {
				saveGame();
				X.quitApp();

			} 
			return;
		}

		if (startScreen) {
			if(!logoShowed) {
				if (x > 0 && x < MainCanvas.WIDTH && y > 0 && y < MainCanvas.HEIGHT) {
					timeToEnd = 100;
				}
			}else if(!endSplash){
				if (x > 0 && x < MainCanvas.WIDTH && y > 0 && y < MainCanvas.HEIGHT) {
					timeToEnd = 100;
				}
			}else {
				if (!isLangClicked) {
					// The first language rectangle containing the tap wins, and the return skips
					// the two-frame wait.
					for (int i = 0; i < rectLang.length; i++) {
						if  (rectLang[i].contains(x, y)) {
							selectedLang = i;
							action = 5;
							confirmAction();
							return;
						}
					}
				} else if (!isSoundClicked) {
					if (rectYes.contains(x, y)) {
						isSound = true; // sound is checked
						isSoundClicked = true;
						changeSound();
					} else if (rectNo.contains(x, y)) {
						isSoundClicked = true;
						changeSound();
					}
				}
			}
			return;
		}
		// In sleep mode only the option button, settings and the settings dialog respond, unlike
		// the awake settings dialog, which also offers About.
		if (sleepMode) {
			if (rectOption.contains(x, y)) {
				executionOption(x, y);
			}
			if (rectSetting.contains(x, y)) {
				selectedMainMenu = 2;
				confirm();
			}
			if (settShowed) {
				if (rectSound.contains(x, y)) {
					action = 7;
					confirmAction();
				}
				else if(rectTutorial.contains(x, y)) {
					action = 8;
					confirmAction();
				} else if (rectQuitGame.contains(x, y)) {
					action = 6;
					confirmAction();
				} 
				if (rectQuit.contains(x, y)) {
					action = 1;
					confirmAction();
				} 
			}
			return;
		}
		if (settShowed) {
			if (rectSound.contains(x, y)) {
				action = 7;
				confirmAction();
			}
			else if(rectTutorial.contains(x, y)) {
				action = 8;
				confirmAction();
			} else if (rectQuitGame.contains(x, y)) {
				action = 6;
				confirmAction();
			} else if (rectAbout.contains(x, y)) {
				action = 9;
				confirmAction();
			} 
			
			if (rectQuit.contains(x, y)) {
				action = 1;
				confirmAction();
			} 
			return;
		}

		// -------------------normal conditions
		if (!bagShowed && !shopShowed) {
			if (rectOption.contains(x, y)) {
				if (shopActiveOption) {
					selectedMainMenu = 5;
					confirm();
				} else {
					// Room 0 confirms the option straight away and returns before the drag state
					// is set.
					if (screenRoom == 0) {
						xPressed = x;
						yPressed = y;
						selectedMainMenu = 5;
						confirm();
						return;
					} else if (screenRoom == 2) {
						if (itemOption != null) {
							if (ballMoving) {
								return;
							}
							xPressed = x;
							yPressed = y;
							useBall = true;
							xMoveOption = x;
							yMoveOption = y;
							return;
						}
					}
					// Other rooms start dragging the option from the screen's horizontal centre,
					// half an image height below the button's top.
					useOption = true;
					xMoveOption = (MainCanvas.WIDTH >> 1);
					yMoveOption = rectOption.y + (imgOption.getHeight() >> 1);
				}

			} else if (rectArrowsTop[0].contains(x, y)) {
				selectedMainMenu = 0;
				confirm();
			} else if (rectArrowsTop[1].contains(x, y)) {
				selectedMainMenu = 1;
				confirm();
			} else if (rectBotBtns[0].contains(x, y)) {
				// The sprinkler is centred on the tap point before the sprinkler mode starts.
				rectSprinkler.x = x - (rectSprinkler.width >> 1);
				rectSprinkler.y = y - (rectSprinkler.height >> 1);
				selectedMainMenu = 4;
				confirm();
			} else if (rectBotBtns[1].contains(x, y)) {
				selectedMainMenu = 6;
				confirm();

			} else if (rectSetting.contains(x, y)) {
				selectedMainMenu = 2;
				confirm();
			}else if(rectExcrement.contains(x, y) && hasExcrement == true) {
				action = 3;
				confirmAction();
			} else if (rectPow.contains(x, y)) {
				canTickle = true;
			} else {
				return;
			}
		} else {
			// BAG OR SHOP PRESSED
			if (rectQuit.contains(x, y)) {
				action = 1;
				confirmAction();
			} else if (rectBack.contains(x, y)) {
				action = 2;
				confirmAction();
				return;
			} else if (rectScroll.contains(x, y)) {
				xPressed = x;
				yPressed = y;
			}
			// Recording the tap's y here lets later pointer drags scroll the dialog.
			yPointerPressed = y;
		}

		waitXFrames = 2;
	}
	
}
