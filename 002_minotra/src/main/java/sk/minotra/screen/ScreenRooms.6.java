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
import sk.minotra.saves.Shop;
import sk.minotra.saves.ShopItemData;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class ScreenRooms implements IScreen
{

    private boolean useBall = false;
    private boolean shopActiveOption = false;
    private boolean ballMoving = false;
    private boolean settShowed = false;
    private boolean buyPressed[];
    private boolean aboutShowed = false;
    private boolean wearOutfit, wearHat, wearMostache;
    private boolean startScreen = true;
    private boolean isUnlockItem[];
    private String room;
    private String roomName;
    private String leftBtnT;
    private int screenRoom = 0;//0-closet, 1-fridge,2-ball.3-shelt,4-soap,5-shop
    private int screenShopOrBag = 0;
    private int yRoomTxt;
    private int maxItems = 0;
    private int xMenuItem;
    private int xMoveBall,yMoveBall;
    private int animEat = 0;
    private int animationFramesCount = 30;
    private int giveMeFoodCounter = 0;
    private int indexOfSprite;
    private int colsShopBG, rowsShopBG;  // velkost pozadia shopu
    private int xShopStart,  yShopStart ; // zaciatok x,y
    private int colsSettBG, rowsSettBG;  // velkost pozadia nastaveni
    
    private int xOutfit,  yOutfit ; // zaciatok x,y

    private int shopBTN[];
    private int widthNameRoom;
    private int BUY = 0, LOCK = 1, SELECT = 2, SELECTED = 3;
    private int heightOneItem;
    private int yMenuItem[], yBotTxts[];
    Vector list = new Vector();
    Vector fridge = new Vector();
    Vector soap = new Vector();
    Vector closet = new Vector();
    Vector ball = new Vector();
    Vector shelt = new Vector();

    private Image imgArrow;
    private Image imgOption,  imgFridge, imgLeftBtn, imgLeftBtnActive, imgGame, imgGameActive,
            imgCloset, imgClosetActive, imgMedKit, imgMedKitActive, imgFridgeActive;
    private Image imgCoin, imgAddBtn, imgMiniHealth, imgMiniFood, imgMini, imgMiniEnergy, imgBuyBtn,
            imgLockBtn, imgLock, imgUsed;
    private Sprite sprGiveMeFood, sprBGCorner,
            sprOutfitAli, sprHatAli, sprMostacheAli;
    private ShopItem shopItems[];
    private ShopItem itemOption;
    private ShopItem itemOutfit = null, itemHat = null, itemMostache = null;

    private ShopItem itemSprinkle = null;
    private int selectedDialogItem = 0;
    private int selectShowed = 1;
    private int MAX_SELECT_SHOWED_SHOP = 4;
    private GFont fontWhite, fontBlue;

    public static String[] str = new String[107];

    private static PreparedText preparedTextRoomName;
    private static PreparedText[] preparedTextShop;

    private Rectangle rectNameRoom;
    private Rectangle[] rectTextShop;
    private Rectangle rectScroll;
    private Rectangle rectMenuList[];
    private Rectangle rectBuy[];
    private Rectangle rectGiveMeFood;
    private Rectangle rectShop;
    private Rectangle rectSett;
    private ShopCategoryList shopList;

    /**
     * Draws the visible window of shop rows, clipped to the scroll rectangle, then restores the
     * full-screen clip so later painting is not cut off.
     */
    private void paintItems(Graphics g) {
        g.setClip(rectScroll.x, rectScroll.y, rectScroll.width, rectScroll.height);
        int i, start = 0, end = maxItems;
        // The window ends at the selected row when the selection lies past selectShowed, e.g.
        // selectedDialogItem 6 with selectShowed 4 gives rows 3 to 6.
        start = selectedDialogItem - selectShowed + 1;
        if (start < 0) {
            start = 0;
        }
        // At most MAX_SELECT_SHOWED_SHOP rows are drawn, and end is capped at maxItems so a short
        // list draws only the rows it has.
        end = start + MAX_SELECT_SHOWED_SHOP;
        if (end > maxItems) {
            end = maxItems;
        }
        for (i = start; i < end; i++) {
            // Types 2, 4 and 5 have no case here, so imgMini keeps whatever icon an earlier row
            // left; only types 0, 1 and 3 use it below.
            switch (shopItems[i].getType()) {
                case 0:
                    imgMini = imgMiniFood;
                    break;
                case 1:
                    imgMini = imgMiniHealth;
                    break;
                case 3:
                    imgMini = imgMiniEnergy;
                    break;
            }

            Sprite s = shopList.getSprite(screenShopOrBag);
            int frame = shopItems[i].getFrame();
            // Text starts one sprite width plus an eighth of it right of the icon, e.g. width 32
            // gives an offset of 36. The sprite is already dereferenced here, so the null check
            // below does not cover this line.
            int x = xMenuItem + s.getWidth() + (s.getWidth() >> 3);
            if (s != null) {
                s.setFrame(frame);
                s.setPosition(xMenuItem, yMenuItem[i] + (heightOneItem >> 1) - (s.getHeight() >> 1));
                s.paint(g);
            }
            preparedTextShop[i].drawText(g, rectTextShop[i], Graphics.LEFT | Graphics.TOP);
            // For type 5 the level requirement is shown only while the button is LOCK; other types
            // show it whenever the item is not unlocked.
            if (shopItems[i].getType() == 5) {
                String text = str[105] + ":" + shopItems[i].getLevel() + " ";
                if (shopBTN[i] == LOCK) {
                    fontBlue.drawString(g, text.toCharArray(), x, yBotTxts[i], Graphics.VCENTER | Graphics.LEFT);
                }
            } else {
                if (shopItems[i].getType() == 0 || shopItems[i].getType() == 1 || shopItems[i].getType() == 3) {
                    g.drawImage(imgMini, x, yBotTxts[i], Graphics.HCENTER | Graphics.VCENTER);
                    String text = shopItems[i].getInfo() + "% ";
                    if (!isUnlockItem[i]) {
                        text += str[105] + ":" + shopItems[i].getLevel();
                    }
                    fontBlue.drawString(g, text.toCharArray(), x + imgMini.getWidth(), yBotTxts[i], Graphics.VCENTER | Graphics.LEFT);
                } else {
                    if (shopItems[i].getType() == 4) {
                        String text = shopItems[i].getInfo() + "XP ";
                        if (!isUnlockItem[i]) {
                            text += str[105] + ":" + shopItems[i].getLevel();
                        }
                        fontBlue.drawString(g, text.toCharArray(), x, yBotTxts[i], Graphics.VCENTER | Graphics.LEFT);
                    } else {
                        String text = shopItems[i].getInfo() + " ";
                        if (!isUnlockItem[i]) {
                            text += str[105] + ":" + shopItems[i].getLevel();
                        }
                        fontBlue.drawString(g, text.toCharArray(), x, yBotTxts[i], Graphics.VCENTER | Graphics.LEFT);
                    }
                }
            }
            // Items with a negative price get no count and no button at all.
            if (shopItems[i].getPrice() >= 0) {
                if (!shopItems[i].getIsMaxOne()) {
                    fontBlue.drawString(g, ("" + shopItems[i].getCount()).toCharArray(), rectMenuList[i].x + (imgArrow.getWidth() >> 1), rectMenuList[i].getBottom() - (fontWhite.getHeight() >> 1), Graphics.VCENTER | Graphics.LEFT);
                }
                // Buy-button background with price and coin only for BUY; SELECT, a repeatable
                // SELECTED item or a pressed buy draw the plain button.
                if (shopBTN[i] == BUY || shopBTN[i] == SELECT || (shopBTN[i] == SELECTED && !shopItems[i].getIsMaxOne()) || buyPressed[i]) {
                    g.drawImage(imgBuyBtn, rectBuy[i].getCenterX(), rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                    if (shopBTN[i] == BUY) {
                        fontWhite.drawString(g, ("" + shopItems[i].getPrice()).toCharArray(), rectBuy[i].getCenterX() - (imgCoin.getWidth() >> 1), rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                        int xPos = (imgCoin.getWidth() >> 1);
                        // Prices under 100 have fewer digits, so the coin moves a full coin width
                        // left instead of half to stay beside the number.
                        if (shopItems[i].getPrice() < 100) {
                            xPos = (imgCoin.getWidth());
                        }
                        g.drawImage(imgCoin, rectBuy[i].getRight() - xPos, rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                    }
                } else if (shopBTN[i] == SELECTED && shopItems[i].getIsMaxOne() && !buyPressed[i]) {
                    g.drawImage(imgBuyBtn, rectBuy[i].getCenterX(), rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(imgUsed, rectBuy[i].getCenterX(), rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    g.drawImage(imgLockBtn, rectBuy[i].getCenterX(), rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                    // The padlock covers a single-use item after its buy press or any LOCK row;
                    // otherwise the locked button still shows the price.
                    if ((shopItems[i].getIsMaxOne() && buyPressed[i]) || (shopBTN[i] == LOCK)) {
                        g.drawImage(imgLock, rectBuy[i].getCenterX(), rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        fontWhite.drawString(g, ("" + shopItems[i].getPrice()).toCharArray(), rectBuy[i].getCenterX() - (imgCoin.getWidth() >> 1), rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                        int xPos = (imgCoin.getWidth() >> 1);
                        if (shopItems[i].getPrice() < 100) {
                            xPos = (imgCoin.getWidth());
                        }
                        g.drawImage(imgCoin, rectBuy[i].getRight() - xPos, rectBuy[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
        }
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    /**
     * Maps a 0-100 value to a bar index: 90 or more gives 0, 71-89 gives 1, 21-70 gives 2, 20 or
     * less gives 3. The call to setWeight is a side effect run on every lookup.
     */
    private int updateBarIndex(int value) {
        setWeight();
        if (value >= ((100 * 90) / 100)) {
            return 0;
        } else if (value > ((100 * 70) / 100)) {
            return 1;
        } else if (value > ((100 * 20) / 100)) {
            return 2;
        }
        else {
            return 3;
        }
    }

    /**
     * Runs on even values of animationFramesCount only, so the eat animation cycles frames 0, 1, 2
     * at half the counter rate.
     */
    private void animationEatIndex() {
        if (animationFramesCount % 2 == 0) {
            animEat++;
            if (animEat == 3) {
                animEat = 0;
            }
        }

    }

    /**
     * Picks items by ID range, start inclusive and end exclusive. Room 5 takes every ID from 40 up
     * to 999. An unknown room keeps 0 to 499.
     */
    private Vector getItemsBagByRoom(int ID_ROOM) {
        Vector result = new Vector();
        int start = 0;
        int end = 500;
        switch (ID_ROOM) {
            case 0: //closet
                start = 250;
                end = 330;
                break;
            case 1: //fridge
                start = 40;
                end = 120;
                break;
            case 2: //game
                start = 210;
                end = 214;
                break;
            case 3: //shelt
                start = 200;
                end = 206;
                break;
            case 4://soap
                start = 190;
                end = 200;
                break;
            case 5:
                start = 40;
                end = 1000;
                break;

        }
        ShopItem it;
        for (int i = 0; i < list.size(); i++) {
            it = (ShopItem) list.elementAt(i);
            int ID = it.getId();
            if (ID >= start && ID < end) {
                result.addElement(it);
            }
        }
        return result;
    }

    private void drawSprite(Graphics g, Sprite sprite, int frame, int x, int y) {
        // A negative frame leaves the sprite's current frame unchanged; the outfit sprites rely on
        // this.
        if (frame >= 0) {
            sprite.setFrame(frame);
        }
        sprite.setPosition(x, y);
        sprite.paint(g);
    }

    /**
     * Saves only ID and count per item, as shorts; duplicates are removed first so each ID is
     * written once. Other item fields are rebuilt from the category on load.
     */
    private void saveByRoom(Vector input, int RMSobject, Shop shop) {
        int i;
        short size = 0;
        ShopItemData shopItemSaved = new ShopItemData();
        input = removeDuplicates(input);
        shopItemSaved.count = new short[input.size()];
        shopItemSaved.id = new short[input.size()];
        for (i = 0; i < input.size(); i++) {
            shopItemSaved.id[i] = (short) ((ShopItem) input.elementAt(i)).getId();
            shopItemSaved.count[i] = (short) ((ShopItem) input.elementAt(i)).getCount();
            // Ends as the item count, or 0 for an empty list; IDs or counts beyond the short range
            // are truncated by the cast.
            size = (short) (i + 1);
        }
        shopItemSaved.size = size;
        RMSObjects.createRMSConnect(RMSobject);
        if (!RMSObjects.rmsConnects[RMSobject].isExist()) {
            RMSObjects.rmsConnects[RMSobject].create();
        }
        shop.saveGame(shopItemSaved);
        RMSObjects.rmsConnects[RMSobject].save();
        RMSObjects.freeRMSConnect(RMSobject);
    }

    /**
     * Returns an empty list if loading fails or no data was stored. Loaded items hold only ID and
     * count, so fillItemsByID must run before price, name or type are used.
     */
    private Vector loadByRoom(int RMSobject, Shop shop) {
        Vector resultList = new Vector();
        ShopItemData shopIt = null;
        RMSObjects.createRMSConnect(RMSobject);
        if (!RMSObjects.rmsConnects[RMSobject].isExist()) {
            RMSObjects.rmsConnects[RMSobject].create();
        }
        if (RMSObjects.rmsConnects[RMSobject].load()) {
            shopIt = shop.getShopItemData();
        }
        RMSObjects.freeRMSConnect(RMSobject);
        if (shopIt != null) {
            int i;
            ShopItem item;
            for (i = 0; i < shopIt.size; i++) {
                // The second argument is the load position i, not a value read from storage.
                item = new ShopItem(shopIt.id[i], i, 0, 0, shopIt.count[i], 0, null, 0);
                resultList.addElement(item);
            }
        }
        return resultList;
    }

    /**
     * Returns the stored Vector itself, not a copy, so changes made by the caller change the
     * room's list.
     */
    private Vector getItemsByRoom(int ID_ROOM) {
        switch (ID_ROOM) {
            case 0:
                return closet;
            case 1:
                return fridge;
            case 2:
                return ball;
            case 3:
                return shelt;
            case 4:
                return soap;
            default:
                return list;
        }
    }

    /**
     * Copies catalogue data onto each item by ID in place and returns the same Vector. An ID
     * missing from the catalogue would leave item null here.
     */
    private Vector fillItemsByID(Vector items) {
        for (int i = 0; i < items.size(); i++) {
            int id = ((ShopItem) items.elementAt(i)).getId();
            ShopItem item = shopList.getShopItemFromCategory(id);
            int price = item.getPrice();
            int info = item.getInfo();
            int frame = item.getFrame();
            int type = item.getType();
            String name = item.getName();
            boolean isMaxOne = item.getIsMaxOne();
            int level = item.getLevel();
            ((ShopItem) items.elementAt(i)).setName(name);
            ((ShopItem) items.elementAt(i)).setPrice(price);
            ((ShopItem) items.elementAt(i)).setInfo(info);
            ((ShopItem) items.elementAt(i)).setFrame(frame);
            ((ShopItem) items.elementAt(i)).setType(type);
            ((ShopItem) items.elementAt(i)).setIsMaxOne(isMaxOne);
            ((ShopItem) items.elementAt(i)).setLevel(level);
        }
        return items;
    }

    /**
     * Room 5 falls through into default, which only breaks. Every call saves at once.
     */
    private void setListOfItems(Vector items) {
        switch (screenRoom) {
            case 0:
                closet = items;
                break;
            case 1:
                fridge = items;
                break;
            case 2:
                ball = items;
                break;
            case 3:
                shelt = items;
                break;
            case 4:
                soap = items;
                break;
            case 5:
                list = items;

            default:
                break;
        }
        save();

    }

    private void paintGiveMeFood(Graphics g) {
        drawSprite(g, sprGiveMeFood, giveMeFoodCounter, rectGiveMeFood.x, rectGiveMeFood.y);
    }


    /**
     * Sets the label, room text and left-button images for the current room, and picks the first
     * item of that room as the option. An empty room shows the add button and turns on shop mode.
     */
    private void updateOption() {
        itemOption = null;
        switch (screenRoom) {
            case 0:
                leftBtnT = str[33];
                room = str[6];
                imgLeftBtn = imgCloset;
                imgLeftBtnActive = imgClosetActive;
                setLamp();
                indexOfSprite = 0;
                break;
            case 1:
                room = str[3];
                imgLeftBtn = imgFridge;
                imgLeftBtnActive = imgFridgeActive;
                // The null test must stay first; size and isEmpty would throw on a null list.
                if (fridge == null || fridge.size() <= 0 || fridge.isEmpty()) {
                    imgOption = imgAddBtn;
                    shopActiveOption = true;
                } else {
                    itemOption = (ShopItem) fridge.firstElement();
                    if (itemOption != null) {
                        indexOfSprite = shopList.getIndexFromCategory(itemOption.getId());
                    }
                }
                leftBtnT = str[8];
                break;
            case 2:
                room = str[2];
                imgLeftBtn = imgGame;
                imgLeftBtnActive = imgGameActive;
                if (ball == null || ball.size() <= 0 || ball.isEmpty()) {
                    imgOption = imgAddBtn;
                    shopActiveOption = true;
                } else {
                    itemOption = (ShopItem) ball.firstElement();
                    if (itemOption != null) {
                        indexOfSprite = shopList.getIndexFromCategory(itemOption.getId());
                    }else{
                        // Ball falls back to the first catalogue ball when the stored first
                        // element is null.
                        itemOption = shopList.getShopBall()[0];
                        indexOfSprite = 0;
                    }
                }
                leftBtnT = str[76];
                break;
            case 3:
                room = str[4];
                imgLeftBtn = imgMedKit;
                imgLeftBtnActive = imgMedKitActive;
                if (shelt == null || shelt.size() <= 0 || shelt.isEmpty()) {
                    imgOption = imgAddBtn;
                    shopActiveOption = true;
                } else {
                    itemOption = (ShopItem) shelt.firstElement();
                    if (itemOption != null) {
                        indexOfSprite = shopList.getIndexFromCategory(itemOption.getId());
                    }
                }
                leftBtnT = str[9];
                break;
            case 4:
                room = str[5];
                imgLeftBtn = imgFridge;
                imgLeftBtnActive = imgFridgeActive;
                // Only the soap room gets its option from selectItemsFromSoap instead of the first
                // element, so itemOption stays null unless that call sets it.
                if (soap != null && soap.size() > 0) {
                    selectItemsFromSoap();
                }
                if (itemOption != null) {
                    indexOfSprite = shopList.getIndexFromCategory(itemOption.getId());
                    if (itemOption != null) {
                    }
                } else {
                    imgOption = imgAddBtn;
                    shopActiveOption = true;
                }
                // The sprinkler is set once to the first catalogue entry and is kept across later
                // calls.
                if(itemSprinkle == null){
                    itemSprinkle = shopList.getShopSprinkler()[0];
                }
                leftBtnT = str[80];
                break;
        }
        setClothes();
        roomName = room;
        preparedTextRoomName.prepareText(roomName, widthNameRoom);
        // The name rectangle is centred horizontally and raised a quarter text height above the
        // centred position on yRoomTxt.
        rectNameRoom = new Rectangle(MainCanvas.getCenterX() - (widthNameRoom >> 1), yRoomTxt - (preparedTextRoomName.getTextHeight() >> 1) - (preparedTextRoomName.getTextHeight() >> 2), widthNameRoom, preparedTextRoomName.getTextHeight());
        setRectOption();
    }

    /**
     * Removes the item from its room list by identity, and from the main list by ID. Removing by
     * index while i keeps rising skips the element that moves into slot i.
     */
    private void removeFromList(Vector items, ShopItem item) {
        items.removeElement(item);
        for (int i = 0; i < list.size(); i++) {
            if (((ShopItem) list.elementAt(i)).getId() == item.getId()) {
                list.removeElementAt(i);
            }

        }
    }



    /**
     * Draw order puts the moustache under the outfit and the hat on top. Each sprite is drawn with
     * its current frame.
     */
    private void paintOutfit(Graphics g) {
        if (itemMostache != null && wearMostache) {
            initOutfitParameters(sprMostacheAli);
            drawSprite(g, sprMostacheAli, -1, xOutfit, yOutfit);
        }
        if (itemOutfit != null && wearOutfit) {
            initOutfitParameters(sprOutfitAli);
            drawSprite(g, sprOutfitAli, -1, xOutfit, yOutfit);
        }
        if (itemHat != null && wearHat) {
            initOutfitParameters(sprHatAli);
            drawSprite(g, sprHatAli, -1, xOutfit, yOutfit);
        }
    }


    private void resetBallMoving() {
        ballMoving = false;
        xMoveBall = 0;
        yMoveBall = 0;
        useBall = false;
    }


    /**
     * Builds a framed box from sprite tiles: corners use frame 0, edges frames 2 and 3, fill frame
     * 5, and transforms mirror and rotate corners and edges. Settings size and position win over
     * shop, and aboutShowed then startScreen can override y.
     */
    private void paintDialog(Graphics g) {
        int x = xShopStart;
        int y = yShopStart;
        int cols = colsShopBG - 2;
        int rows = rowsShopBG;
        int xStart = xShopStart;
        if (settShowed) {
            cols = colsSettBG - 1;
            rows = rowsSettBG;
            x = rectSett.x;
            y = rectSett.y;
            xStart = rectSett.x;
        }
        if (aboutShowed) {
            y = (MainCanvas.HEIGHT >> 1) - (rectShop.height >> 1);
        }
        if (startScreen) {
            y = MainCanvas.getCenterY() - (rectShop.height >> 1);
        }
        sprBGCorner.setTransform(Sprite.TRANS_NONE);
        drawSprite(g, sprBGCorner, 0, x, y);
        // The top and bottom rows have cols-1 edge tiles between corners, but the middle rows have
        // cols fill tiles. With the shop's cols set to colsShopBG-2, the middle rows end one tile
        // right of the top-right corner.
        for (int i = 0; i < cols - 1; i++) {
            x += sprBGCorner.getWidth();
            sprBGCorner.setTransform(Sprite.TRANS_NONE);
            drawSprite(g, sprBGCorner, 2, x, y);
        }
        x += sprBGCorner.getWidth();
        sprBGCorner.setTransform(Sprite.TRANS_MIRROR);
        drawSprite(g, sprBGCorner, 0, x, y);
        y += sprBGCorner.getHeight();
        // Rows counts both border rows, so only rows-2 middle rows are drawn.
        for (int c = 0; c < rows - 2; c++) {
            x = xStart;
            sprBGCorner.setTransform(Sprite.TRANS_NONE);
            drawSprite(g, sprBGCorner, 3, x, y);
            for (int i = 0; i < cols; i++) {
                x += sprBGCorner.getWidth();
                sprBGCorner.setTransform(Sprite.TRANS_NONE);
                drawSprite(g, sprBGCorner, 5, x, y);
            }
            sprBGCorner.setTransform(Sprite.TRANS_MIRROR);
            drawSprite(g, sprBGCorner, 3, x, y);
            y += sprBGCorner.getHeight();
        }
        x = xStart;
        sprBGCorner.setTransform(Sprite.TRANS_ROT270);
        drawSprite(g, sprBGCorner, 0, x, y);
        for (int i = 0; i < cols - 1; i++) {
            x += sprBGCorner.getWidth();
            sprBGCorner.setTransform(Sprite.TRANS_MIRROR_ROT180);
            drawSprite(g, sprBGCorner, 2, x, y);
        }
        x += sprBGCorner.getWidth();
        sprBGCorner.setTransform(Sprite.TRANS_MIRROR_ROT90);
        drawSprite(g, sprBGCorner, 0, x, y);
    }
}
