package sk.minotra.screen;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.ShopCategoryList;
import sk.minotra.ShopItem;
import sk.minotra.graphics.GFont;
import sk.minotra.util.Rectangle;

public class ScreenRooms implements IScreen {

    private boolean shopPressed = false;

    private boolean bagShowed = false;

    private boolean shopShowed = false;

    private boolean movingRight = false;

    private boolean movingUp = false;

    private boolean addPressed = false;

	private boolean eating = false;
	
	private boolean sleepMode = false;
	
	private boolean isWinking = false;
	
	private boolean isSadly = false;

    private int screenRoom = 0;

    private int screenShopOrBag = 0;

    private int waitXFrames;

    private int yPointerPressed = -1;

    private int yDiffPos = 0;

	private int maxItems = 0;
	
	private int xMoveOption, yMoveOption;

	private int yEyes, yPupils;
	
	private int leftPupil, rightPupil;

	private int animationFramesCount = 30;
		
	private int giveMeFoodCounter = 0;
	
	private int winkingCounter = 0;

	private short coins, mood, food, health, energy;

    private int[] yMenuItem;
    
    private int[] xPupils;
    
    private int[] yTopTxts, yBotTxts, yBuyBtn;
    
    private int []xPupilsAnim = new int[2];
    
    private int yPupilAnim;

	private int sleepingCounter;
	
	/** Fields **/
	Vector list = new Vector();
	Vector fridge = new Vector();
	Vector soap = new Vector();
	Vector closet = new Vector();
	Vector ball = new Vector();
	Vector shelt = new Vector();

	private Image imgIcon;
	private Image imgAddBtn, imgAddBtnActive;
	private Image imgOpenEyes, imgClosedEyes, imgPupil, imgSadEyes;
	private Image imgPupilSmall, eye;
	private Image imgInfoTutorial;
	private Image imgExitGame;
	private Image imgAbout;

	private ShopItem[] shopItems;
	private ShopItem itemOption;
	
	private Vector usedItems = new Vector();

	private GFont fontBlue;

	/** Rectangles **/
    private Rectangle[] rectTextShop;
    private Rectangle rectPow;
	private Rectangle rectOption;
	private Rectangle rectScroll;
    private Rectangle[] rectMenuList;
    private Rectangle rectAllMenuBtns;
    private Rectangle rectAllMenuList;
    private Rectangle rectBuy[];
    private Rectangle[] rectItemsBought;
    private Rectangle[] rectItems;
    private Rectangle rectMouth;
    private Rectangle rectTutorial, rectAbout, rectQuitGame;
	private Rectangle rectSelectedDialog;

	private ShopCategoryList shopList;
    
	/**
	 * Moves the shop list or the bag grid by the drag offset in yDiffPos, clamping it so the
	 * content never leaves rectScroll, then zeroes the offset. Nothing moves unless a pointer
	 * press is active (yPointerPressed >= 0).
	 */
	private void updateScroll() {
		if (yPointerPressed >= 0) {

			int diff = 0;

			if (shopShowed) {
				
				rectAllMenuList.y += yDiffPos;

				// Content shorter than the viewport is not scrolled; the pending offset is
				// dropped.
				if (rectAllMenuList.height < rectScroll.height) {
					yDiffPos = 0;
					return;
				}

				// When the top edge passes the viewport top, the container snaps to rectScroll.y
				// and diff holds how far the first row sits from that edge, so each row is shifted
				// back by the same amount.
				if (rectAllMenuList.y >= rectScroll.y) {
					rectAllMenuList.y = rectScroll.y;
					diff = rectMenuList[0].y - rectScroll.y;
				} else if (rectAllMenuList.getBottom() <= rectScroll.getBottom()) {
					rectAllMenuList.y = rectScroll.getBottom() - rectAllMenuList.height;
					diff = rectAllMenuList.y - rectMenuList[0].y;
				}

				// Every y coordinate kept for a shop row must move by the same amount, or the
				// texts, buy buttons and hit rectangles stop lining up with the row they belong
				// to.
				for (int index = 0; index < maxItems; ++index) {
					// The equality tests only match after a clamp above. Without a clamp, rows
					// move by the raw drag offset, like the container.
					if (rectAllMenuList.y == rectScroll.y) {
						rectMenuList[index].y -= diff;
						yMenuItem[index] -= diff;
						yBotTxts[index] -= diff;
						yTopTxts[index] -= diff;
						yBuyBtn[index] -= diff;
						rectBuy[index].y -= diff;
						rectTextShop[index].y -= diff;
					} else if (rectAllMenuList.y == rectScroll.getBottom() - rectAllMenuList.height) {
						rectMenuList[index].y += diff;
						yMenuItem[index] += diff;
						yBotTxts[index] += diff;
						yTopTxts[index] += diff;
						yBuyBtn[index] += diff;
						rectBuy[index].y += diff;
						rectTextShop[index].y += diff;
					} else {
						rectMenuList[index].y += yDiffPos;
						yMenuItem[index] += yDiffPos;
						yBotTxts[index] += yDiffPos;
						yTopTxts[index] += yDiffPos;
						yBuyBtn[index] += yDiffPos;
						rectBuy[index].y += yDiffPos;
						rectTextShop[index].y += yDiffPos;
					}
				}
			} else if (bagShowed) {
				
				rectAllMenuBtns.y += yDiffPos;

				if (rectAllMenuBtns.height < rectScroll.height) {
					yDiffPos = 0;
					return;
				}

				if (rectAllMenuBtns.y >= rectScroll.y) {
					rectAllMenuBtns.y = rectScroll.y;
					diff = rectItemsBought[0].y - rectScroll.y;
				} else if (rectAllMenuBtns.getBottom() <= rectScroll.getBottom()) {
					rectAllMenuBtns.y = rectScroll.getBottom() - rectAllMenuBtns.height;
					diff = rectAllMenuBtns.y - rectItemsBought[0].y;
				}

				// Uses <= because the bag grid has one slot beyond the items, the add button, so
				// rectItemsBought needs at least maxItems + 1 entries.
				for (int index = 0; index <= maxItems; ++index) {
					if (rectAllMenuBtns.y == rectScroll.y) {
						rectItemsBought[index].y -= diff;
					} else if (rectAllMenuBtns.y == rectScroll.getBottom() - rectAllMenuBtns.height) {
						rectItemsBought[index].y += diff;
					} else {
						rectItemsBought[index].y += yDiffPos;
					}
				}
			}
			yDiffPos = 0;
		}
	}

	private void save() {
		saveGame();
		if (soap != null) {}
		
		if (fridge != null) {}
		
		if (list != null)
			saveByRoom(list, 1, RMSObjects.allroom);
		
		if (closet != null) {}
		
		if (ball != null) {}
		
		if (shelt != null) {}
	}

	private void buy(int id) {
		// A purchase the player cannot afford changes nothing.
		if (coins < shopItems[id].getPrice())
			return;

		// Items marked as max-one are not bought a second time once the count is 1; coins and the
		// count stay as they are.
		if (shopItems[id].getCount() == 1 && shopItems[id].getIsMaxOne()) {
			System.out.println("was bought");
		} else {
			// Coins are taken and the count raised before saveGame, so the stored state includes
			// this purchase.
			coins -= shopItems[id].getPrice();

			shopItems[id].setCount(shopItems[id].getCount() + 1);
			saveGame();

			// Type 4 items give their info value as experience right away, the same as using a
			// type 4 item from the mouth slot.
			if (shopItems[id].getType() == 4)
				addExperience(shopItems[id].getInfo());

			addItem(id);
		}
	}

	private void addItem(int position) {

		// The first item goes straight in. For later ones the loop only appends when it reaches
		// the last element without a matching id.
		if (list.isEmpty()) {
			list.addElement(shopItems[position]);
			return;
		}
		int count = list.size();
		int id = shopItems[position].getId();

		for (int index = 0; index < count; ++index) {

			ShopItem item = (ShopItem) list.elementAt(index);

			if (list.isEmpty() || (index == count - 1 && item.getId() != id)) {
				list.addElement(shopItems[position]);
			}

			if (item.getId() != id)
				continue;

			// an item already in the list is moved to its end
			int numberOfCount = shopItems[position].getCount();
			// The count is read before removal and set again afterwards, so the moved item keeps
			// its total.
			list.removeElementAt(index);
			shopItems[position].setCount(numberOfCount);
			list.addElement(shopItems[position]);
			break;
		}
	}

	private void confirmPressedItem() {
		int x = rectSelectedDialog.getCenterX();
		int y = rectSelectedDialog.getCenterY();

		// Each table maps a row index of the current shop page to the next screenShopOrBag value.
		// Rows pressed past the table's length would index out of bounds, so the number of rows on
		// that page must not exceed the table length.
		byte[] option = null;

		if (shopShowed) {

			rectItems = rectMenuList;
			
			switch (screenShopOrBag) {
	
			case 0:
				option = new byte[] { 1, 2, 15, 16, 17, 14 };
				break;
	
			case 1:
				option = new byte[] { 18, 22, 20 };
				break;
	
			case 2:
				option = new byte[] { 7, 4, 5, 6, 8 };
				break;
	
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 24:
				// These pages are leaf lists with no submenu, so the empty table makes
				// confirmChanged only clear the selection.
				option = new byte[0];
				break;
			}
			confirmChanged(rectItems, x, y, option);
									
		} else if (bagShowed) {
		
			switch (screenRoom) {
			
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				
				// the slot after the last bought item is the "add" button that opens the shop
				for (int index = 0; index <= getItemsBagByRoom(screenRoom).size(); ++index) {
					if (rectItemsBought[index].contains(x, y)) {
						if (index == getItemsBagByRoom(screenRoom).size()) {
							loadShopItemsByRoom();
							addPressed = true;
							shopPressed = changePressed(shopPressed);
							shopShowed = true;
							bagShowed = false;
							// Each room opens a different shop page. Room 4 leaves screenShopOrBag
							// unchanged.
							switch (screenRoom) {							
							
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
							setScreenParameters();
							updateDialogName();
							
							break;
						}
						selectItem(getItemsBagByRoom(screenRoom), index);
						break;
					}
				}
				break;
			}
		}
	}

	private void confirmChanged(Rectangle[] rect, int x, int y, byte[] option) {

		for (int index = 0; index < maxItems; ++index) {
			if (!rect[index].contains(x, y))
				continue;

			if (option.length > 0) {
				screenShopOrBag = option[index];
				setScreenParameters();
				// Waits two frames before acting on further input, so the press that opened the
				// page is not applied to it too.
				waitXFrames = 2;
			}

			break;
		}
		resetSelect();
	}

	/**
	 * Shop counts are reset to 0 first, so any item missing from the bag shows as not owned.
	 * Matching is by id, and the first matching bag entry wins.
	 */
	private void checkItemsShopAndBag(ShopItem[] shopItems, Vector list) {

		if (shopItems == null)
			return;

		for (int index = 0; index < maxItems; ++index) {
			shopItems[index].setCount(0);
			for (int i = 0; i < list.size(); ++i) {
				ShopItem it = (ShopItem) list.elementAt(i);
				if (shopItems[index].getId() == it.getId()) {
					shopItems[index].setCount(it.getCount());
					break;
				}
			}
		}
	}

	/**
	 * Removing at index shifts the remaining elements down by one, so the element that lands in
	 * that slot is the one compared next.
	 */
	private Vector removeDuplicates(Vector items) {
		for (int index = 0; index < items.size(); ++index) {
			ShopItem item = (ShopItem) items.elementAt(index);
			for (int i = index + 1; i < items.size(); ++i) {
				if (item.getId() == ((ShopItem) items.elementAt(i)).getId())
					items.removeElementAt(index);
			}
		}
		return items;
	}

	private void paintPlusItem(Graphics g, int x, int y) {
		if (addPressed) {
			g.drawImage(imgAddBtnActive, x, y, 3);
		} else {
			g.drawImage(imgAddBtn, x, y, 3);
		}
	}

	private void paintRoomItems(Graphics g) {
		
		rectItems = rectItemsBought;
		
		Vector itemList = new Vector();
		
		itemList = getItemsByRoom(screenRoom);

		g.setClip(rectScroll.x, rectScroll.y, rectScroll.width, rectScroll.height);
		
		// The loop runs one past the last item so the add button is drawn in the slot after it,
		// inside the rectScroll clip.
		for (int index = 0; index <= itemList.size(); ++index) {

			if (itemList.size() == index) {
				paintPlusItem(g, rectItemsBought[index].getCenterX(), rectItemsBought[index].getCenterY());
				break;
			}

			Sprite s = shopList.getSpriteByID(((ShopItem) itemList.elementAt(index)).getId());

			if (s != null) {
				int i = ((ShopItem) itemList.elementAt(index)).getFrame();

				g.drawImage(imgIcon, rectItemsBought[index].x + (imgIcon.getWidth() >> 1),
						rectItemsBought[index].y + (imgIcon.getHeight() >> 1),
						3);
				drawSprite(g, s, i, rectItemsBought[index].x + (imgIcon.getWidth() >> 4),
								    rectItemsBought[index].y + (imgIcon.getHeight() >> 4));

				if (!((ShopItem) itemList.elementAt(index)).getIsMaxOne()) {
					fontBlue.drawString(g, (new StringBuffer().append(((ShopItem) itemList.elementAt(index)).getCount()).append(" ").toString().toCharArray()),
							rectItemsBought[index].getRight() - (imgIcon.getWidth() >> 4),
							rectItemsBought[index].getBottom() - (imgIcon.getHeight() >> 2) - (imgIcon.getHeight() >> 4),
							3);
				}
			}
		}
		// The clip is set back to the full screen so later drawing is not cut to the scroll area.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}
	
	/**
	 * Goes up one level in the shop page tree: the category pages 1, 2 and 14 to 17 lead back to
	 * 0, the pages under 2 lead back to 2, and the pages under 1 lead back to 1. Other values stay
	 * as they are.
	 */
	private void backShopItem() {
		
		if (shopShowed) {			
			
			switch (screenShopOrBag) {
			
			case 1:
			case 2:
			case 14:
			case 15:
			case 16:
			case 17:
				screenShopOrBag = 0;
				break;
				
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				screenShopOrBag = 2;
				break;

			case 18:
			case 20:
			case 22:
			case 24:
				screenShopOrBag = 1;
				break;
			}
		}
	}

	/**
	 * Room 0 switches sleep on a tap on the option area. Rooms 1 and 3 feed the selected item when
	 * the mouth is tapped.
	 */
	private void executionOption(int x, int y) {
		
		switch (screenRoom) {
		
		case 0:
			if (rectOption.contains(x, y)) {
				sleepMode = !sleepMode;
				sleepingCounter = 0;
				setLamp();
			}
			break;
			
		case 1:
		case 3:
			
			if (rectMouth.contains(x, y)) {
			
				if (itemOption.getCount() > 0) {
				
					int value = itemOption.getInfo();
					
					switch (itemOption.getType()) {
					
					case 0:
						// Food is capped at 125 and the other stats at 100. A full stat refuses
						// the item: the counters are reset and nothing is used up. For food and
						// health, an item with a value of zero or less is still accepted.
						if (food >= 125 && value > 0) {
							giveMeFoodCounter = 0;
							animationFramesCount = 0;
							return;
						} else
							food = updateIndex(itemOption.getType(), (short) value);
						break;
					
					case 1:
						if (health >= 100 && value > 0) {
							giveMeFoodCounter = 0;
							animationFramesCount = 0;
							return;
						} else
							health = updateIndex(itemOption.getType(), (short) value);
						break;
					
					case 2:
						if (mood >= 100) {
							giveMeFoodCounter = 0;
							animationFramesCount = 0;
							return;
						} else
							mood = updateIndex(itemOption.getType(), (short) value);
						break;
					
					case 3:
						if (energy >= 100) {
							giveMeFoodCounter = 0;
							animationFramesCount = 0;
							return;
						} else
							energy = updateIndex(itemOption.getType(), (short) value);
						break;
						
					case 4:
						addExperience(value);
						break;
					}
					eating = true;
					resetPupils();
					// Each use takes one from the count and adds 3 experience on top of the item's
					// own effect.
					itemOption.setCount(itemOption.getCount() - 1);
					addExperience(3L);
				}
				
				// An empty item is dropped from the shelf in room 3 and from the fridge in room 1,
				// and the state is saved afterwards.
				if (itemOption.getCount() == 0) {
					if (screenRoom == 3)
						removeFromList(shelt, itemOption);
					else
						removeFromList(fridge, itemOption);
				}
				save();
				updateOption();
				waitXFrames = 2;
			}
			break;
		}
		getItemsBagByRoom(screenRoom);
	}

	/**
	 * Bounces the ball inside the screen: touching an edge flips the direction on that axis before
	 * the step is applied. Here x and y are step sizes, not positions.
	 */
	private void moveBall(int x, int y) {
				
		int colissionLeftSite = xMoveOption - (rectOption.width >> 1);
		
		if (colissionLeftSite <= 0)
			movingRight = true;
		
		if (xMoveOption + (rectOption.width >> 1) >= MainCanvas.WIDTH)
			movingRight = false;
		
		if (yMoveOption - (rectOption.height >> 1) <= 0)
			movingUp = false;
		
		if (yMoveOption + (rectOption.height >> 1) >= MainCanvas.HEIGHT)
			movingUp = true;
		
		if (movingRight)
			xMoveOption += x;
		else
			xMoveOption -= x;

		if (movingUp)
			yMoveOption -= y;
		else
			yMoveOption += y;
	}

	// Moves the chosen item to the front of the bag and wears it.
	private void selectItem(Vector items, int index) {

		// When the first item is picked, it is added to the worn items only when its id is not
		// already among them. If usedItems is empty, the loop body never runs and nothing changes.
		if (index == 0) {

			ShopItem item = (ShopItem) items.elementAt(0);
			
			for (int i = 0; i < usedItems.size(); ++i) {
				
				ShopItem usedItem = (ShopItem) usedItems.elementAt(i); 
				
				if (item.getId() == usedItem.getId())
					break;
				
				if (i == usedItems.size() - 1) {
					usedItems.addElement(item);
					setWear(item.getId());
					usedItems = fillItemsByID(usedItems);
					selectItemsFromCloset();
					list.setElementAt(item, 0);
					setListOfItems(items);
				}
			}
			return;
		}
		
		ShopItem item = (ShopItem) items.elementAt(index);

		// Shifts items 0 to index-1 down by one slot, working from the back so that no entry is
		// overwritten before it is copied.
		for (int i = 0; i < index; ++i) {

			ShopItem itAfter = (ShopItem) items.elementAt(index - i - 1);
			items.setElementAt(itAfter, index - i);
		}

		items.setElementAt(item, 0);

		ShopItem it = null;
		ShopItem itAfter = null;

		for (int i = 0; i < list.size() && it != item; ++i) {
			if (it == null)
				it = (ShopItem) list.elementAt(i);
			else
				it = itAfter;

			if (itAfter != item) {
				itAfter = (ShopItem) list.elementAt(i + 1);
				list.setElementAt(it, i + 1);
			}
		}

		for (int i = 0; i < usedItems.size() && usedItems.elementAt(i) != item; ++i) {
			if (i == usedItems.size() - 1 && usedItems.elementAt(i) != item)
				usedItems.addElement(item);
		}
		
		setWear(item.getId());
		usedItems = fillItemsByID(usedItems);
		selectItemsFromCloset();
		list.setElementAt(item, 0);
		setListOfItems(items);
	}

	private void paintSettingsDialog(Graphics g) {
	
		paintDialog(g);
		g.drawImage(imgInfoTutorial, rectTutorial.getCenterX(), rectTutorial.getCenterY(), 3);
		g.drawImage(imgAbout, rectAbout.getCenterX(), rectAbout.getCenterY(), 3);
		g.drawImage(imgExitGame, rectQuitGame.getCenterX(), rectQuitGame.getCenterY(), 3);
		selectSettOption(g);
	}
	
	private void paintEyes(Graphics g) {
		if (sleepMode)
			g.drawImage(imgClosedEyes, rectPow.getCenterX(), yEyes, 3);
		else if (isSadly) {
			g.drawImage(imgSadEyes, rectPow.getCenterX(), yEyes, 3);
			g.drawImage(imgPupil, xPupilsAnim[0], yPupilAnim, 3);
			g.drawImage(imgPupil, xPupilsAnim[1], yPupilAnim, 3);
		}
		else if (isWinking && winkingCounter > 0)
			g.drawImage(eye, rectPow.getCenterX(), yEyes, 3);
		else {
			g.drawImage(imgOpenEyes, rectPow.getCenterX(), yEyes, 3);
			g.drawImage(imgPupilSmall, xPupils[0], yPupils, 3);
			g.drawImage(imgPupilSmall, xPupils[1], yPupils, 3);
		}
	}
	
	/**
	 * Moves the pupils toward the touch point in steps of diff (or diffY vertically), one step for
	 * each half eye width of distance from the screen center, up to maxCols or maxRows steps. A
	 * touch within one step of the center puts the pupils back at rest.
	 */
	private void moveEyes(int x, int y) {
		if (isSadly)
			return;
		
		int maxCols = MainCanvas.WIDTH / (imgOpenEyes.getWidth() >> 3);
		// Both sides of the comparison are integers, so this is true for any remainder of 1 or
		// more.
		if (MainCanvas.WIDTH % (imgOpenEyes.getWidth() >> 1) > 0.5)
			++maxCols;
		int diff = (imgOpenEyes.getWidth() >> 1) / maxCols;
		int count = 0;
		
		int maxRows = MainCanvas.HEIGHT / (imgOpenEyes.getHeight());
		if (MainCanvas.HEIGHT % (imgOpenEyes.getHeight() >> 1) > 0.5)
			++maxRows;
		int diffY = (imgOpenEyes.getHeight() >> 1) / maxRows;
		
		// x
		if (x > (MainCanvas.WIDTH >> 1) + diff) {
			int width = x - (MainCanvas.WIDTH >> 1);
			
			for (int i=0;i<maxCols;++i){
				if (width > 0) {
					++count;
					width -= (imgOpenEyes.getWidth() >> 1);
				}
			}
			xPupils[0] = leftPupil + count * diff;
			xPupils[1] = rightPupil + count * diff;
		} else if (x < (MainCanvas.WIDTH >> 1) - diff) {
			int width = (MainCanvas.WIDTH >> 1) - x;
			
			for (int i=0;i<maxCols;++i){
				if (width > 0) {
					++count;
					width -= (imgOpenEyes.getWidth() >> 1);
				}
			}
			xPupils[0] = leftPupil - count * diff;
			xPupils[1] = rightPupil - count * diff;
		} else {
			xPupils[0] = leftPupil;
			xPupils[1] = rightPupil;
		}
		
		count = 0;
		// y
		if (y > (MainCanvas.HEIGHT >> 1) + diffY) {
			int width = y - (MainCanvas.HEIGHT >> 1);
			
			for (int i=0;i<maxRows;++i){
				if (width > 0) {
					++count;
					width -= (imgOpenEyes.getWidth() >> 1);
				}
			}
			yPupils = yEyes + count * diffY;
		} else if (y < (MainCanvas.HEIGHT >> 1) - diffY) {
			int width = (MainCanvas.HEIGHT >> 1) - y;
			
			for (int i=0;i<maxRows;++i){
				if (width > 0) {
					++count;
					width -= (imgOpenEyes.getWidth() >> 1);
				}
			}
			yPupils = yEyes - count * diffY;
		} else {
			yPupils = yEyes;
		}
	}
}
