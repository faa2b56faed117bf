package sk.minotra.screen;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.ShopCategoryList;
import sk.minotra.ShopItem;
import sk.minotra.graphics.GFont;
import sk.minotra.util.Rectangle;

public class ScreenRooms implements IScreen {
	/**
	 * Language codes matched by index with selectedLang.
	 */
	private static String[] langCodes = new String[] { "en", //anglictina
			"de",                        //nemcina
			"fr",        //francuzstina
			"it",      //taliancina
			"es",        //spanielcina
			"pt"        //portugalcina 
	};
	private boolean settPressed = false;
	private boolean shopPressed = false;
	private boolean bagPressed = false;
	private boolean leftTopArrowPressed = false;
	private boolean rightTopArrowPressed = false;
	private boolean quitPressed = false;
	private boolean bagShowed = false;
	private boolean shopShowed = false;
	private boolean backPressed = false;
	private boolean isCategory = true;
	private boolean useOption = false;
	private boolean useBall = false;

	private boolean shopActiveOption = false;
	private boolean movingRight = false;
	private boolean movingUp = false;

	private boolean ballMoving = false;


	private boolean settShowed = false;
	private boolean pressedItem = false;
	private boolean isShowering = false;
	private boolean useSprinkler = false;
	private boolean[] buyPressed;
	private boolean hasExcrement = false;
	private boolean isSound = false;
	private boolean aboutShowed = false;
	private boolean startScreen = true;
	private int selectedLang;
	private boolean[] isUnlockItem;
	private int screenRoom = 0;
	private int screenShopOrBag = 0;
	private int botTopPanel;
	private int topBotPanel;
	private int topTopArrows;
	private int yTopPanel;
	private int xStartTopPanel;
	private int xOption;
	private int xCoinTxt;
	private int yCoinTxt;
	private int xLvlTxt;
	private int yLvlTxt;
	private int yBotTxt;
	private int[] xBotTxt;
	private int waitXFrames;
	private int yPointerPressed = -1;
	private int xMoveOption;
	private int yMoveOption;
	private int xMoveBall;
	private int yMoveBall;
	private int colsShopBG;
	private int rowsShopBG;
	private int xShopStart;
	private int yShopStart;
	private int colsSettBG;
	private int rowsSettBG;
	private int xSettStart;
	private int ySettStart;
	private int[] shopBTN;
	private int gameCounter = 0;


	private int yDialogName = 0;
	private short coins;
	private short mood;
	/**
	 * Values for shopBTN entries: SELECT marks an owned item that can be worn, SELECTED the one
	 * being worn.
	 */
	private int SELECT = 2;
	private int SELECTED = 3;
	private int xCategoryImg;
	private int heightOneItem;
	private int[] yMenuItem;
	Vector list = new Vector();
	Vector closet = new Vector();
	private Image imgBtn;
	private Image imgArrow;
	private Image imgOption;
	private Image imgKursor;
	private Image imgAddBtnActive;
	private Image imgSoundOn;
	private Sprite sprEnergy;
	private Sprite sprBGCorner;
	private ShopItem[] shopItems;
	private ShopItem itemOption;
	private int selectedMainMenu = 0;
	// 0 left top arrow
	// 1 right top arrow
	// 2 quit
	// 4 showBag
	// 5 option
	// 6 shop

	private int action = 0;//index from 0 - 9
	// 1 Save and quit
	// 2 save shop item
	// 3 throwAwayExcrement
	// 4 refreshMood
	// 5 changeLang
	// 6 resetGame
	// 7 Sound
	// 8 newGame
	// 9 About

	private int selectedDialogItem = 0;

	private GFont fontWhite;
	private Rectangle[] rectBotBtns;
	private Rectangle rectPow;
	private Rectangle rectOption;
	private Rectangle rectScrollTutorial;
	private Rectangle rectTextTutorial;
	private Rectangle[] rectMenuList;
	private Rectangle[] rectBuy;
	private Rectangle[] rectItemsBought;
	private Rectangle rectShop;
	private Rectangle rectSett;
	private Rectangle rectExcrement;
	private Rectangle rectSelectedDialog;
	private ShopCategoryList shopList;

	private int colsWithoutCorner;
	private int randomGameCounter;
	private long excrementRandomNumber;
	private boolean isEndQuestion;
	private boolean isTutorial;
	private boolean isTutorialImage;
	private boolean isTutorialText;

	private void confirm() {
		switch(selectedMainMenu) {
		case 0:
			// Rooms wrap around in 0..4, so stepping left from room 0 goes to room 4.
			screenRoom--;
			if(screenRoom < 0) {
				screenRoom = 4;
			}
			leftTopArrowPressed = changePressed(leftTopArrowPressed);
			shopActiveOption = false;
			resetBallMoving();
			resetPupils();
			break;
		case 1:
			// Stepping right from room 4 wraps back to room 0.
			screenRoom++;
			if(screenRoom > 4) {
				screenRoom = 0;
			}
			rightTopArrowPressed = changePressed(rightTopArrowPressed);
			shopActiveOption = false;
			resetBallMoving();
			resetPupils();
			break;
		case 2:
			settPressed = true;
			settShowed = true;
			initQuitParameters();
			break;
		case 4:
			if(!shopShowed) {

				shopShowed = false;


				// Room 4 turns this button into the sprinkler; it never opens the bag there.
				if(screenRoom == 4) {

					isShowering = true;
					useSprinkler = true;
					break;
				}
				bagPressed = true;
				bagShowed = true;
				shopShowed = false;
				setScreenParameters();
				resetSelect();
				initQuitParameters();
			}
			break;
		case 5:
			// Room 0 applies the option at its current drag position and returns before the shop
			// or ball handling below.
			if(screenRoom == 0) {

				executionOption(xMoveOption, yMoveOption);
				return;
			}

			// An armed option in rooms 0..3 opens the shop page for that room and re-enters
			// confirm as the shop entry (6); room 4 leaves screenShopOrBag unchanged.
			if(shopActiveOption) {
				shopActiveOption = false;
				switch(screenRoom) {
				case 0:
					screenShopOrBag = 1;
					break;
				case 1:
					screenShopOrBag = 2;
					break;
				case 2:
					screenShopOrBag = 16;
					break;
				case 3:
					screenShopOrBag = 15;
					break;
				}

				selectedMainMenu = 6;
				confirm();
				return;
			}

			if(screenRoom == 2 && itemOption != null) {
				if(!ballMoving) {
					useBall = true;
					// Each speed starts in 10..21, and each axis is negated on an even random
					// draw, so the sign of the direction is random.
					xMoveBall = getRandomUInt(12) + 10;
					yMoveBall = getRandomUInt(12) + 10;
					if(getRandomUInt(250) % 2 == 0) {
						xMoveBall *= -1;
					}
					if(getRandomUInt(250) % 2 == 0) {
						yMoveBall *= -1;
					}

					// The direction flags are taken from the sign before it is dropped; only
					// magnitudes are stored after this.
					if(xMoveBall > 0) {
						movingRight = false;
					} else {
						movingRight = true;
					}
					if(yMoveBall > 0) {
						movingUp = true;
					} else {
						movingUp = false;
					}
					xMoveBall = Math.abs(xMoveBall);
					yMoveBall = Math.abs(yMoveBall);

					addExperience(3);
					mood += 10;
					gameCounter++;
					// A coin reward fires only when the play count hits the random target; the
					// reward is 3..12 coins and the next target is 2..9 plays.
					if(randomGameCounter == gameCounter) {
						// This local shadows the coins field, so the field is not changed here.
						int coins = getRandomUInt(1000) % 10 + 3;
						initCoinAnimation(rectOption.getCenterX(), rectOption.getCenterY(), coins);
						randomGameCounter = getRandomUInt(1000) % 8 + 2;
						gameCounter = 0;
					}
				}

				return;
			}

			useOption = true;
			xMoveOption = MainCanvas.WIDTH >> 1;
			yMoveOption = rectOption.y + (imgOption.getHeight() >> 1);
			break;
		case 6:
			if(!bagShowed) {
				shopPressed = changePressed(shopPressed);
				shopShowed = true;
				initQuitParameters();
				setScreenParameters();
				resetSelect();
			}
			break;
		default:
			return;
		}

	}

	private void confirmDialog() {
		// A negative index means nothing is selected; without this return the rectangle arrays
		// below would be indexed out of range.
		if(selectedDialogItem < 0) {
			System.out.println("selectedDialogItem je mensi ako 0");
			return;
		}
		if(bagShowed) {
			// The last bought slot is the add button; it leaves the bag and opens the shop page
			// for the current room instead of picking an item.
			if(selectedDialogItem == rectItemsBought.length - 1) {
				bagShowed = false;
				selectedMainMenu = 6;
				switch(screenRoom) {
				case 0:
					screenShopOrBag = 1;
					break;
				case 1:
					screenShopOrBag = 2;
					break;
				case 2:
					screenShopOrBag = 16;
					break;
				case 3:
					screenShopOrBag = 15;
					break;
				}

				confirm();
			} else {
				rectSelectedDialog = rectItemsBought[selectedDialogItem];


				shopActiveOption = false;

				screenShopOrBag = 0;
				resetSelect();
				// Waits two frames before acting on the pressed item, so the press can be drawn
				// first.
				waitXFrames = 2;
				pressedItem = true;


			}
		} else if(shopShowed) {
			rectSelectedDialog = rectMenuList[selectedDialogItem];
			if(!(isCategory)) {
				rectSelectedDialog = rectBuy[selectedDialogItem];
				if(shopBTN[selectedDialogItem] == SELECTED) {

					selectedItem(screenShopOrBag, false);
					shopBTN[selectedDialogItem] = SELECT;
				} else {
					if(shopBTN[selectedDialogItem] == SELECT) {
						// move the chosen item to the front of the list
						for (int i = 0; i < list.size(); i++) {
							if(((ShopItem)list.elementAt(i)).getId() == shopItems[selectedDialogItem].getId()) {
								ShopItem it = (ShopItem)list.elementAt(i);
								for (int j = 0; j < i; j++) {
									ShopItem itAfter = (ShopItem)list.elementAt((i - j) - 1);
									list.setElementAt(itAfter, i - j);
								}
								list.setElementAt(it, 0);
								break;
							}
						}
						closet = getItemsBagByRoom(0);
						closet = fillItemsByID(closet);
						selectItemsFromCloset();
						// updateOption reads screenRoom, so room 0 is set briefly to refresh the
						// outfit option from the closet, then the real room is restored and
						// refreshed again.
						int fakeOutfit = screenRoom;
						screenRoom = 0;
						updateOption();
						screenRoom = fakeOutfit;
						updateOption();
						// Exactly one button ends up SELECTED: a previously selected one is reset
						// to SELECT and the chosen index is marked; if none was selected, the last
						// pass still marks the chosen index.
						for (int i = 0; i < shopBTN.length; i++) {
							if(shopBTN[i] == SELECTED) {
								shopBTN[i] = SELECT;
								shopBTN[selectedDialogItem] = SELECTED;
								selectedItem(screenShopOrBag, true);
							} else if(i == shopBTN.length - 1) {
								shopBTN[selectedDialogItem] = SELECTED;
								selectedItem(screenShopOrBag, true);
							}
						}
						save();
						return;

					}
					// Buying needs the item to be unlocked and to have a positive price; free or
					// locked items do nothing here.
					if(isUnlockItem[selectedDialogItem]) {
						if(shopItems[selectedDialogItem].getPrice() > 0) {
							buy(selectedDialogItem);
							setIDBtn(selectedDialogItem);
							// Resetting the pointer position and scroll keeps the list from
							// staying offset after the purchase.
							yPointerPressed = 0;
							updateScroll();
							buyPressed[selectedDialogItem] = true;
							waitXFrames = 2;
						}
					}
				}
			} else {
				pressedItem = true;

				resetSelect();
			}
		}
	}

	private void paintSelectedDialog(Graphics g) {
		Rectangle rect = null;
		if(bagShowed) {
			rect = rectItemsBought[selectedDialogItem];

			if(selectedDialogItem == rectItemsBought.length - 1) {
				g.drawImage(imgAddBtnActive, rect.getCenterX(), rect.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
			}
			g.drawImage(imgKursor,
					rect.getCenterX(),
					rect.getBottom() - (rect.height >> 2),
					Graphics.TOP | Graphics.LEFT);
		} else if(shopShowed) {
			if(isCategory) {
				Sprite s = shopList.getSpriteCategory(screenShopOrBag, selectedDialogItem);
				// The cursor sits over the category sprite, which ends at xCategoryImg and is
				// centred vertically in its row.
				int x = xCategoryImg - s.getWidth();
				int y = yMenuItem[selectedDialogItem] + (heightOneItem >> 1) - (s.getHeight() >> 1);
				rect = new Rectangle(x, y, s.getWidth(), s.getHeight());
			} else {
				rect = rectBuy[selectedDialogItem];
			}

			g.drawImage(imgKursor,
					rect.getCenterX(),
					rect.getBottom() - (rect.height >> 2),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	private void initShopParameters() {
		// Layout is in whole corner tiles: the column count is the screen width divided by the
		// tile width, and two of those columns are the corners.
		colsShopBG = MainCanvas.WIDTH / sprBGCorner.getWidth();
		colsWithoutCorner = colsShopBG - 2;
		rowsShopBG = (MainCanvas.HEIGHT - botTopPanel) / sprBGCorner.getHeight();
		yShopStart = MainCanvas.HEIGHT - ((MainCanvas.HEIGHT - (botTopPanel)) - sprBGCorner.getHeight());
		xShopStart = (MainCanvas.WIDTH >> 1) - (((colsWithoutCorner >> 1) * sprBGCorner.getWidth()) + (sprBGCorner.getWidth() >> 1));

		// The height thresholds tune the tile grid for each screen class; the checks run in order,
		// so a screen of height 220 or less also gets the 287-and-below reduction.
		if(MainCanvas.HEIGHT <= 307) {
			if(MainCanvas.HEIGHT <= 220) {
				rowsShopBG--;
				yShopStart += sprBGCorner.getHeight() >> 1;

			} else {

				rowsShopBG -= 2;
				colsShopBG -= 2;
				xShopStart += sprBGCorner.getWidth();
				yShopStart += sprBGCorner.getHeight();
				if(MainCanvas.HEIGHT < 290) {
					rowsShopBG++;
				}
			}

			if(MainCanvas.HEIGHT <= 287) {
				rowsShopBG--;
			}

			if(MainCanvas.WIDTH >= 300) {
				yShopStart -= sprBGCorner.getHeight();
				yDialogName += sprBGCorner.getHeight();
			}
		} else if(MainCanvas.HEIGHT <= 432) {
			if(MainCanvas.HEIGHT <= 360) {
				rowsShopBG--;
			}

			if(MainCanvas.HEIGHT >= 400) {
				yShopStart -= sprBGCorner.getHeight() >> 1;
			}
		} else if(MainCanvas.HEIGHT <= 640) {
			rowsShopBG--;
		} else if(MainCanvas.HEIGHT > 640) {
			colsShopBG++;
		}

		int shopWidth = (colsShopBG - 2) * sprBGCorner.getWidth();
		int shopHeight = (rowsShopBG - 1) * sprBGCorner.getHeight();

		// An odd column or row count shifts the start back and grows the size, so the panel keeps
		// covering whole tiles.
		if(colsShopBG % 2 == 1) {
			xShopStart -= sprBGCorner.getWidth() >> 1;
			shopWidth += sprBGCorner.getWidth();
		}
		if(rowsShopBG % 2 == 1) {
			yShopStart -= sprBGCorner.getHeight();

			shopHeight += sprBGCorner.getHeight();
		}

		rectShop = new Rectangle(xShopStart, yShopStart, shopWidth, shopHeight);
		xCategoryImg = rectShop.getRight() - imgArrow.getWidth();

		if(MainCanvas.WIDTH >= 480) {
			xCategoryImg -= imgArrow.getWidth();
		}
		// The first test is implied by the second, so this branch applies only to heights above
		// 432.
		if(MainCanvas.HEIGHT > 307 && MainCanvas.HEIGHT > 432) {
			if(MainCanvas.HEIGHT <= 480) {
				if(MainCanvas.WIDTH >= 640) {
					xCategoryImg += imgArrow.getWidth() << 1;
				}
			} else if(MainCanvas.HEIGHT <= 640) {
				xCategoryImg += imgArrow.getWidth();
			}
			else if(MainCanvas.HEIGHT <= 854) {

			}
		}


		// The settings layout is rebuilt after the shop panel, as both use the same tile sprite.
		initSettingsParameters();
	}

	private void initSettingsDialogParameters() {
		// The settings panel is two columns narrower than the screen, and its height is based on
		// twice the sound icon height.
		colsSettBG = MainCanvas.WIDTH / sprBGCorner.getWidth() - 2;
		colsWithoutCorner = colsSettBG - 2;
		rowsSettBG = (imgSoundOn.getHeight() << 1) / sprBGCorner.getHeight();

		xSettStart = (MainCanvas.WIDTH >> 1) - (((colsWithoutCorner >> 1) * sprBGCorner.getWidth()) + (sprBGCorner.getWidth() >> 1));
		ySettStart = (MainCanvas.HEIGHT >> 1) - ((rowsSettBG >> 1) * sprBGCorner.getHeight());

		if(MainCanvas.HEIGHT <= 307) {
			ySettStart -= sprBGCorner.getHeight();
			rowsSettBG += 2;
			if(MainCanvas.HEIGHT <= 287) {
				ySettStart -= sprBGCorner.getHeight();
				xSettStart += sprBGCorner.getWidth();
				rowsSettBG += 2;
				colsSettBG--;
			}
			if(MainCanvas.WIDTH >= 240) {
				xSettStart += sprBGCorner.getWidth() >> 1;
				colsSettBG--;
				if(MainCanvas.WIDTH >= 320) {
					colsSettBG--;
				}
			}
			if(MainCanvas.HEIGHT >= 300) {
				ySettStart -= sprBGCorner.getHeight();
				rowsSettBG += 2;
			}
			if(MainCanvas.WIDTH <= 176) {
				xSettStart -= sprBGCorner.getWidth();
			}

		} else if(MainCanvas.HEIGHT <= 432) {
			ySettStart -= sprBGCorner.getHeight() << 1;
			rowsSettBG += 4;

		} else if(MainCanvas.HEIGHT <= 480) {
			ySettStart -= sprBGCorner.getHeight();
			colsSettBG += 1;
			rowsSettBG += 3;
			if(MainCanvas.WIDTH >= 360) {
				xSettStart -= sprBGCorner.getWidth();
				xSettStart -= sprBGCorner.getWidth() >> 1;
			}

		} else if(MainCanvas.HEIGHT <= 640) {
			ySettStart -= sprBGCorner.getHeight();
			xSettStart -= sprBGCorner.getWidth() >> 3;
			colsSettBG += 1;
			rowsSettBG += 5;
			if(MainCanvas.WIDTH >= 480) {
				xSettStart -= sprBGCorner.getWidth();
				xSettStart -= sprBGCorner.getWidth() >> 1;

				rowsSettBG += 1;
			}

		} else if(MainCanvas.HEIGHT <= 854) {
			ySettStart -= sprBGCorner.getHeight();
			xSettStart -= sprBGCorner.getWidth() >> 3;
			colsSettBG += 1;
			rowsSettBG += 3;
		}
		int settWidth = (colsSettBG - 1) * sprBGCorner.getWidth();
		int settHeight = rowsSettBG * sprBGCorner.getHeight();

		if(colsSettBG % 2 == 1) {

			xSettStart -= sprBGCorner.getWidth();
			settWidth += sprBGCorner.getWidth();
		}
		if(rowsSettBG % 2 == 1) {
			ySettStart -= sprBGCorner.getHeight();
			settHeight += sprBGCorner.getHeight();
		}

		// The vertical start is recomputed from the final height, so the settings panel is always
		// centred vertically whatever the branches above set.
		ySettStart = (MainCanvas.HEIGHT >> 1) - (settHeight >> 1);


		rectSett = new Rectangle(xSettStart, ySettStart, settWidth, settHeight);
		initSettingsParameters();
	}

	private void initBotBtnsParameters() {
		rectBotBtns = new Rectangle[2];
		// The bottom buttons are inset by one sixteenth of their width from each screen edge.
		int x1 = imgBtn.getWidth() >> 4;
		int x2 = MainCanvas.WIDTH - ((imgBtn.getWidth() >> 4) + imgBtn.getWidth());
		rectBotBtns[0] = new Rectangle(x1, topBotPanel, imgBtn.getWidth(), imgBtn.getHeight());
		rectBotBtns[1] = new Rectangle(x2, topBotPanel, imgBtn.getWidth(), imgBtn.getHeight());

		// Labels go just under the buttons: one at the left button, one centred on the option
		// icon, and one at the right edge of the right button.
		yBotTxt = rectBotBtns[0].getBottom() + (fontWhite.getHeight() >> 2);
		xBotTxt = new int[3];
		xBotTxt[0] = rectBotBtns[0].x;
		xBotTxt[1] = xOption + (imgOption.getWidth() >> 1);
		xBotTxt[2] = rectBotBtns[1].getRight();
	}

	private void confirmAction() {
		switch(action) {
		case 1:
			save();
			// Saving and quitting from settings only closes the settings dialog.
			if(settShowed) {
				settShowed = false;
				quitPressed = changePressed(quitPressed);
				break;
			}

			if(isTutorialText) {
				isTutorialText = false;
				isTutorial = false;
				quitPressed = true;
				// Leaving the tutorial text scrolls its text back to the top of the scroll area.
				rectTextTutorial.y = rectScrollTutorial.y;

			} else {
				loadShopItemsByRoom();
				bagShowed = false;
				shopShowed = false;
				quitPressed = changePressed(quitPressed);
				shopActiveOption = false;
				screenShopOrBag = 0;
				resetSelect();
				updateOption();
			}
			break;
		case 2:
			save();
			backPressed = true;

			backShopItem();
			setScreenParameters();
			loadShopItemsByRoom();

			waitXFrames = 2;
			resetSelect();
			break;
		case 3:
			hasExcrement = false;
			addExperience(5);
			initCoinAnimation(rectExcrement.getCenterX(), rectExcrement.getCenterY(), 3);
			// The next excrement delay is 60..179 seconds, held in milliseconds; e.g. a draw of
			// 130 gives (130 % 120 + 60) * 1000 = 70000.
			excrementRandomNumber = (long)(((getRandomUInt(15000) % 120) + 60) * 1000);
			break;
		case 4:
			initCoinAnimation(rectPow.getCenterX(), rectPow.getCenterY(), 7);
			break;
		case 5:
			// selectedLang must be a valid index into langCodes (0..5).
			Resources.initLangDirs(langCodes[selectedLang]);
			initTutorialParameters();
			initTexts();
			break;
		case 6:
			isEndQuestion = true;
			break;
		case 7:
			isSound = !isSound;
			changeSound();
			break;
		case 8:
			if(startScreen) {
				startScreen = false;
			}
			settShowed = false;
			isTutorial = true;
			isTutorialImage = true;
			initQuitParameters();

			break;
		case 9:
			aboutShowed = true;
			settShowed = false;
			settPressed = false;
			break;
		default:
			break;
		}
	}

	private void initTopPanelParameters() {
		/////////////////////////BOT TOP PANEL//////////////////////////
		{
			// The top panel is one and a half energy sprite heights tall; the arrows are placed
			// from twice that height, so they sit below the panel.
			botTopPanel = sprEnergy.getHeight() + (sprEnergy.getHeight() >> 1);
			topBotPanel = MainCanvas.HEIGHT - ((imgBtn.getHeight() >> 2) + imgBtn.getHeight() + (fontWhite.getHeight() >> 1));
			topTopArrows = (botTopPanel << 1) - imgArrow.getHeight();
			if(MainCanvas.HEIGHT <= 307) {
				if(MainCanvas.HEIGHT <= 220) {
					topTopArrows -= sprEnergy.getHeight() >> 1;
				}
			}
		}
		/////////////////////////COINS MOOD LVL///////////////////////////////
		{
			xStartTopPanel = (MainCanvas.WIDTH >> 1) - (((sprEnergy.getWidth() << 1) + (sprEnergy.getHeight() - (sprEnergy.getHeight() >> 2))));
			yTopPanel = (botTopPanel >> 1) - (sprEnergy.getHeight() >> 1);
			int xLight = sprEnergy.getWidth() + (sprEnergy.getWidth() >> 3);
			int xCoinsImg = xStartTopPanel + 3 * xLight + sprEnergy.getWidth();
			int xTextGap = (MainCanvas.WIDTH - xCoinsImg) >> 1;
			xCoinTxt = MainCanvas.WIDTH - xTextGap;
			yCoinTxt = fontWhite.getHeight();
			xLvlTxt = MainCanvas.WIDTH - xTextGap;
			// A 16-pixel font is moved up by half a line, and the level text always sits one line
			// under the coin text.
			if(fontWhite.getHeight() == 16) {
				yCoinTxt = fontWhite.getHeight() >> 1;
			}
			yLvlTxt = yCoinTxt + fontWhite.getHeight();
		}
	}
}
