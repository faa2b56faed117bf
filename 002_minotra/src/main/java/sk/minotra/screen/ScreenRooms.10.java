package sk.minotra.screen;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.ShopCategory;
import sk.minotra.ShopCategoryList;
import sk.minotra.ShopItem;
import sk.minotra.X;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class ScreenRooms implements IScreen {

    private Vector usedItems = new Vector();



    private boolean startText, endText;

    private Rectangle rectScrollTutorial;

    private boolean wearOutfit;
    private boolean wearHat;
    private boolean wearMostache;

    private Image imgArrow;
    private Image imgIcon;
    private Image imgPixel;

    private Image imgTutor;


    private Image imgLogo, imgAbout;

    private boolean graphicsLoaded;

    private ShopItem itemOutfit;

    private ShopItem itemHat;

    private Rectangle rectAbout;

    private Rectangle rectQuitGame;

    private static PreparedText preparedTextTutorial;

    private int selectedSettItem;

    private Rectangle rectTutorial;

    private Rectangle rectTextTutorial;

    private int indexEnergy;

    private ShopCategoryList shopList;

    /*Background*/
    private Rectangle rectTutorialBG;
    private Sprite sprBGCorner;
    private Sprite sprArrow, sprArrowActive;
    /*Tutorial*/
    private boolean botTutorialArrowPressed, topTutorialArrowPressed;
    private Rectangle rectTopTutArr;
    private Rectangle rectBotTutArr;

    private GFont fontWhite;
    private GFont fontBlue;

    private void paintTutorialImage(Graphics g) {
        g.drawImage(imgTutor, MainCanvas.getCenterX(), MainCanvas.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);

    }

    private void paintTutorialText(Graphics g) {
        paintBg(g);
        paintDialogTutorial(g);
        paintQuit(g);

        // Text is clipped to the scroll area so lines moved outside it by scrolling stay hidden;
        // the clip is then put back to the full screen so the arrows and later paints are not cut
        // off.
        g.setClip(rectScrollTutorial.x, rectScrollTutorial.y,
                  rectScrollTutorial.width, rectScrollTutorial.height);
        preparedTextTutorial.drawText(g, rectTextTutorial,
                                      Graphics.HCENTER | Graphics.TOP);
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        if (startText) {

            Sprite spr;
            if (topTutorialArrowPressed) {
                spr = sprArrowActive;
            } else {
                spr = sprArrow;
            }
            // One arrow image serves both buttons: mirrored and rotated 270 it points up, rotated
            // 90 it points down.
            spr.setTransform(Sprite.TRANS_MIRROR_ROT270);
            drawSprite(g, spr, 0, rectTopTutArr.x, rectTopTutArr.y);

        }
        if (endText) {
            Sprite spr;
            if (botTutorialArrowPressed) {
                spr = sprArrowActive;
            } else {
                spr = sprArrow;
            }

            spr.setTransform(Sprite.TRANS_MIRROR_ROT90);
            drawSprite(g, spr, 0, rectBotTutArr.x, rectBotTutArr.y);
        }
    }

    private void initTutorialParameters() {

        colsTutBG = MainCanvas.WIDTH / sprBGCorner.getWidth();
        rowsTutBG = MainCanvas.HEIGHT / sprBGCorner.getHeight();

        // Margin above and below the dialog is half of what is left after reserving rowsTutBG - 2
        // tiles, so the box is centred. With HEIGHT 320 and 16 px tiles: rows = 20, start = (320 -
        // 18*16) / 2 = 16.
        int yTutStart = (MainCanvas.HEIGHT - (rowsTutBG - 2) * sprBGCorner.getHeight()) >> 1;
        int xTutStart = (MainCanvas.WIDTH - (colsTutBG - 2) * sprBGCorner.getWidth()) >> 1;

        // The inner area is four tiles narrower than the screen tile count; adding two tiles back
        // for the borders below gives a frame of cols - 2 tiles, matching the centring above.
        int tutWidth = (colsTutBG - 4) * sprBGCorner.getWidth();
        int tutHeight = (rowsTutBG - 4) * sprBGCorner.getHeight();

        rectTutorialBG = new Rectangle(xTutStart, yTutStart,
                                       tutWidth + (sprBGCorner.getWidth() << 1),
                                       tutHeight + (sprBGCorner.getHeight() << 1));

        // The scroll area starts one tile in from the left border but two tiles down from the top,
        // leaving room above the text for the top arrow; the height loses the same two tiles so
        // the bottom arrow fits too.
        xTutStart += sprBGCorner.getWidth();
        yTutStart += sprBGCorner.getHeight() << 1;
        tutHeight -= sprBGCorner.getHeight() << 1;
        //NOTE:Create scroll rectangle
        rectScrollTutorial = new Rectangle(xTutStart, yTutStart,
                                           tutWidth, tutHeight);

        preparedTextTutorial = new PreparedText(fontBlue);

        //NOTE:Create top and bot arrows buttons rectangles
        int x = MainCanvas.getCenterX() - (imgArrow.getHeight() >> 1);
        // The arrow image is drawn rotated by 90 or 270 degrees, so its height is used as the
        // on-screen width and its width as the on-screen height. The button sits a quarter of the
        // image height above the scroll area.
        int y = rectScrollTutorial.y - (imgArrow.getHeight() >> 2) - imgArrow.getWidth();

        rectTopTutArr = new Rectangle(x, y,
                                      imgArrow.getHeight(), imgArrow.getWidth());
        y = rectScrollTutorial.getBottom() + (imgArrow.getHeight() >> 2);
        rectBotTutArr = new Rectangle(x, y,
                                      imgArrow.getHeight(), imgArrow.getWidth());
    }

    private void paintDialogTutorial(Graphics g) {
        int width = sprBGCorner.getWidth();
        int height = sprBGCorner.getHeight();
        //*********NOTE:Paint Top------------------
        int x = rectTutorialBG.x;
        int y = rectTutorialBG.y;
        //Calculate the rows and cols
        int cols = (rectTutorialBG.width / width) - 1;
        int rows = (rectTutorialBG.height / height);

        //Paint top-left corner
        sprBGCorner.setTransform(Sprite.TRANS_NONE);
        drawSprite(g, sprBGCorner, 0, x, y);
        //Paint top for loop
        for (int i = 0; i < cols - 1; i++) {
            x += width;
            sprBGCorner.setTransform(Sprite.TRANS_NONE);
            drawSprite(g, sprBGCorner, 2, x, y);
        }
        //Paint top-right corner
        x += width;
        sprBGCorner.setTransform(Sprite.TRANS_MIRROR);
        drawSprite(g, sprBGCorner, 0, x, y);

        //NOTE:*********Paint middle----------------
        //Paint left-right borders and middle for loop
        y += height;
        // The first and last rows are the top and bottom edges, so only rows - 2 middle rows are
        // painted. The inner loop leaves x on the last filled tile, so the mirrored right border
        // is drawn over that tile, not one tile further right.
        for (int c = 0; c < rows - 2; c++) {
            //Paint left border
            x = rectTutorialBG.x;
            sprBGCorner.setTransform(Sprite.TRANS_NONE);
            drawSprite(g, sprBGCorner, 3, x, y);
            //Paint middle for loop
            for (int i = 0; i < cols; i++) {
                x += width;
                sprBGCorner.setTransform(Sprite.TRANS_NONE);
                drawSprite(g, sprBGCorner, 5, x, y);
            }
            //Paint right border
            sprBGCorner.setTransform(Sprite.TRANS_MIRROR);
            drawSprite(g, sprBGCorner, 3, x, y);
            y += height;
        }
        //NOTE: *********Paint Bottom----------------------------
        //Paint bottom-left corner
        x = rectTutorialBG.x;
        // The bottom edge reuses the top-left corner and edge frames, rotated or mirrored, so one
        // sprite sheet serves all eight border pieces. The transform must be set again before
        // every draw because the same Sprite object is shared.
        sprBGCorner.setTransform(Sprite.TRANS_ROT270);
        drawSprite(g, sprBGCorner, 0, x, y);
        //Paint bottom for loop
        for (int i = 0; i < cols - 1; i++) {
            x += width;
            sprBGCorner.setTransform(Sprite.TRANS_MIRROR_ROT180);
            drawSprite(g, sprBGCorner, 2, x, y);

        }
        //Paint bottom-right corner
        x += width;
        sprBGCorner.setTransform(Sprite.TRANS_MIRROR_ROT90);
        drawSprite(g, sprBGCorner, 0, x, y);

    }

    private int colsTutBG;
    private int rowsTutBG;
    /*end of Tutorial*/

    private void updateScrollTutorialKeyboard(boolean isUpClicked) {
        int y = rectScrollTutorial.y;
        // Rows are counted in fontWhite heights while the text is built with fontBlue; scrolling
        // is only exact if the two fonts share a line height.
        int countOfRows = rectTextTutorial.height / fontWhite.getHeight();
        int countShowedRows = rectScrollTutorial.height / fontWhite.getHeight();
        // If the whole text fits in the visible rows, there is nothing to scroll and the arrow
        // flags are left as they were.
        int countMaxMoveRows = countOfRows - countShowedRows;
        if (countMaxMoveRows <= 0) {
            return;
        }
        // rows is zero at the top and turns negative as the text moves up. For example, 12 text
        // rows with 8 visible allow 4 steps, so up-scrolling stops when rows reaches -4.
        int rows = (rectTextTutorial.y - y) / fontWhite.getHeight();

        if (isUpClicked) {
            if (rows <= 0 && Math.abs(rows) < countMaxMoveRows) {
                rectTextTutorial.y -= fontWhite.getHeight();
            }
        } else {
            if (rows < 0 && rows < countMaxMoveRows) {
                rectTextTutorial.y += fontWhite.getHeight();
            }
        }

        // These flags decide which arrows paintTutorialText draws: the top arrow when text is
        // hidden above, the bottom arrow when text is hidden below.
        startText = rectTextTutorial.y < rectScrollTutorial.y;
        endText = rectTextTutorial.getBottom() > rectScrollTutorial.getBottom();
    }

    private void updateScrollTutorialTouch(int yDiff) {
        // Touch scrolling moves by raw pixels and does not update startText or endText, so the
        // arrows show what the last key scroll left.
        int maxMove = rectTextTutorial.height - rectScrollTutorial.height;
        if (maxMove <= 0) {
            return;
        }

        // A drag is applied only while the text is still inside its range. One large yDiff can
        // overshoot the edge, because the move is not clamped.
        if (yDiff < 0 && (rectTextTutorial.y + maxMove) > rectScrollTutorial.y) {
            rectTextTutorial.y += yDiff;
        } else if (yDiff > 0 && rectTextTutorial.y < rectScrollTutorial.y) {
            rectTextTutorial.y += yDiff;
        }

    }

    /*Clothing general*/

    private void selectedItem(int ID, boolean result) {
        // Items 3 and 18 count as outfits, 19 to 22 as hats, and 23 to 24 as moustaches. Any other
        // ID changes nothing but still saves.
        switch (ID) {
            case 3:
            case 18:
                wearOutfit = result;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
                wearHat = result;
                break;
            case 23:
            case 24:
                wearMostache = result;
                break;
        }
        // The game is saved on every call, even when the wear flags did not change.
        saveGame();
    }
    /*end of Clothing general*/
    /*Some paints*/
    private void paintAbout(Graphics g) {

        paintDialog(g);

        // The title and version come from the MIDlet's JAD or manifest attributes. getAppProperty
        // returns null for a missing key, which would make toUpperCase throw.
        String txt = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase();
        g.drawImage(imgLogo, MainCanvas.WIDTH >> 1,
                    (MainCanvas.HEIGHT >> 1) - (fontWhite.getHeight() >> 1),
                    Graphics.HCENTER | Graphics.VCENTER);
        fontBlue.drawString(g,
                            txt.toCharArray(),
                            MainCanvas.WIDTH >> 1,
                            (MainCanvas.HEIGHT >> 1)
                            + (fontBlue.getHeight() >> 1)
                            + (imgLogo.getHeight() >> 1),
                            Graphics.HCENTER | Graphics.VCENTER);

        txt = Resources.resTexts[0].getHashedString(106) + " " + ((MIDlet) X.singleton).getAppProperty("MIDlet-Version").toUpperCase();
        fontBlue.drawString(g,
                            txt.toCharArray(),
                            MainCanvas.WIDTH >> 1,
                            (MainCanvas.HEIGHT >> 1)
                            + (fontBlue.getHeight() >> 1)
                            + (imgLogo.getHeight() >> 1)
                            + fontBlue.getHeight(),
                            Graphics.HCENTER | Graphics.VCENTER);

    }

    private void setIDBtn(int index) {

        //Set the id
        int countItems = shopItems[index].getCount();
        boolean isMaxOne = shopItems[index].getIsMaxOne();

        // An item that may be owned only once and is already owned becomes SELECT. Otherwise the
        // player level decides between LOCK and BUY.
        if (countItems > 0 && isMaxOne) {
            shopBTN[index] = SELECT;
            isUnlockItem[index] = true;
        } else {

            if (lvl < shopItems[index].getLevel()) {
                shopBTN[index] = LOCK;
                isUnlockItem[index] = false;
            } else {

                shopBTN[index] = BUY;
                isUnlockItem[index] = true;

            }
        }
        //Set the state if the item are in use
        for (int count = 0; count < usedItems.size(); count++) {
            if ((((ShopItem) usedItems.elementAt(count)).getId() == shopItems[index].getId())
                    && shopItems[index].getIsMaxOne()) {
                shopBTN[index] = SELECTED;
                break;
            }

        }
    }


    private int sleepingCounter;

    private void paintSleepingAnim(Graphics g) {

        // The bar counts down from indexEnergy by one step per tick, then wraps back to full,
        // which shows a draining animation while sleeping.
        int index = indexEnergy - sleepingCounter;

        // A step happens when timer % 500 falls in the first 41 units of each 500-unit period, so
        // the rate depends on how the timer grows between frames.
        if ((timer % 500) < 41) {
            sleepingCounter++;
            index--;

            if (index < 0) {
                index = indexEnergy;
                sleepingCounter = 0;
            }
        }


        paintBar(g, index, sprEnergy, 0);
    }

    private void setWear(int id) {

        // The wear groups are ID ranges: outfits 250 to 255, hats and hair 270 to 320, moustaches
        // 320 to 327. ID 320 hits the hat branch first.
        if (id <= 255 && id >= 250) {
            wearOutfit = true;
        } else if (id >= 270 && id <= 320) {
            wearHat = true;
        } else if (id >= 320 && id <= 327) {
            wearMostache = true;
        }
        saveGame();
    }

    private boolean isUnlockItem[];
    /** IMages **/
    private Image imgFridge;
    private Image imgFridgeActive;
    private Image imgMedKit;
    private Image imgMedKitActive;
    private Image imgGameActive;
    private Image imgShopActive;
    private Image imgSettActive;
    private Image imgCloset;
    private Image imgClosetActive;
    private Image imgPlague;
    private Image imgDirt;
    private Image imgLevelFill;
    private Image imgCoin;
    private Image imgLamp;
    private Image imgBuyBtn;
    private Image imgLockBtn;
    private Image imgLock;
    private Image imgUsed;
    private Image imgAddBtnActive;
    private Image imgMiniFood, imgMiniEnergy, imgMiniHealth;
    private Image imgClosedEyes;
    private Image imgHalfOpenEyes;
    private Image imgSadEyes;
    private Image imgPupil;
    private Image imgPupilSmall;
    private Image imgOption;
    private Image imgLeftBtn;
    private Image imgKursor;
    private Image imgGame;
    /** Sprites **/
    private Sprite sprEnergy;
    private Sprite sprHealth;
    private Sprite sprMood;
    private Sprite sprFood;
    private Sprite sprEating;
    private Sprite sprDrops;
    private Sprite sprOutfitAli;
    private Sprite sprHatAli;
    private Sprite sprMostacheAli;

    /* Shop variables */
    private ShopCategory shopCategoryFood[] = new ShopCategory[5];
    private ShopCategory shopCategory[] = new ShopCategory[6];
    private ShopCategory shopCategoryPow[] = new ShopCategory[3];
    /*List of items*/
    private ShopItem shopFoods[] = new ShopItem[8];
    private ShopItem shopFruitVegetable[] = new ShopItem[10];
    private ShopItem shopDrink[] = new ShopItem[12];
    private ShopItem shopDesert[] = new ShopItem[10];
    private ShopItem shopCandy[] = new ShopItem[8];

    private ShopItem shopOutfit[] = new ShopItem[6];
    private ShopItem shopOutfitIcon[] = new ShopItem[6];
    private ShopItem shopHat[] = new ShopItem[8];
    private ShopItem shopHatIcon[] = new ShopItem[8];
    private ShopItem shopMostache[] = new ShopItem[8];
    private ShopItem shopMostacheIcon[] = new ShopItem[8];
    private ShopItem shopHair[] = new ShopItem[4];
    private ShopItem shopHairIcon[] = new ShopItem[4];

    private ShopItem shopPills[] = new ShopItem[6];
    private ShopItem shopBalls[] = new ShopItem[4];
    private ShopItem shopSoap[] = new ShopItem[5];
    private ShopItem shopSprinkler[] = new ShopItem[5];

    private ShopItem shopItems[];

    private int shopBTN[];

    private int lvl = -1;
    private int BUY = 0;
    private int LOCK = 1;
    private int SELECT = 2;
    private int SELECTED = 3;
    private long timer = 0;
    private ShopItem itemMostache;

    private void setClothes() {
        ShopItem item = null;

        if (itemOutfit != null) {

            int frame = itemOutfit.getFrame();

            item = shopList.getShopOutfit()[frame];

            // The shop item's frame selects both the list entry and the sprite frame, so list
            // order must match the sprite sheet's frame order.
            sprOutfitAli = shopList.getSpriteByID(item.getId());
            sprOutfitAli.setFrame(frame);
        }

        if (itemHat != null) {
            int frame = itemHat.getFrame();

            // Hat IDs below 290 use the hat list and IDs below 320 use the hair list. For IDs of
            // 320 and above, item keeps whatever the outfit branch set, or stays null.
            if (itemHat.getId() < 290) {
                item = shopList.getShopHat()[frame];
            } else if (itemHat.getId() < 320) {
                item = shopList.getShopHair()[frame];
            }

            sprHatAli = shopList.getSpriteByID(item.getId());
            sprHatAli.setFrame(frame);
        }
        if (itemMostache != null) {
            int frame = itemMostache.getFrame();

            item = shopList.getShopMostache()[frame];

            sprMostacheAli = shopList.getSpriteByID(item.getId());
            sprMostacheAli.setFrame(frame);
        }
    }

    public void init() {
        System.out.println("init");
        shopList = new ShopCategoryList();
        shopCategory = shopList.getShopCategory();
        shopCategoryPow = shopList.getShopCategoryPow();
        shopCategoryFood = shopList.getShopCategoryFood();

        /**Fill of Shop Categories*/
        //Food
        shopFoods = shopList.getShopBreakfastFastfood();
        shopDrink = shopList.getShopCoffeeTea();
        shopFruitVegetable = shopList.getShopFruitVegetable();
        shopDesert = shopList.getShopDesert();
        shopCandy = shopList.getShopCandy();
        //Clothing
        shopOutfit = shopList.getShopOutfit();
        shopOutfitIcon = shopList.getShopOutfitIcon();
        shopHat = shopList.getShopHat();
        shopHatIcon = shopList.getShopHatIcon();
        shopHair = shopList.getShopHair();
        shopHairIcon = shopList.getShopHairIcon();
        shopMostache = shopList.getShopMostache();
        shopMostacheIcon = shopList.getShopMostacheIcon();

        //Pill
        shopPills = shopList.getShopPill();
        shopBalls = shopList.getShopBall();
        shopSoap = shopList.getShopSoap();
        shopSprinkler = shopList.getShopSprinkler();
    }

    /**
     * This matches init, except the moustache lists are not loaded. Those fields then keep their
     * empty default arrays.
     */
    public void initLowMem() {
        System.out.println("init low memory");
        shopList = new ShopCategoryList();
        shopCategory = shopList.getShopCategory();
        shopCategoryPow = shopList.getShopCategoryPow();
        shopCategoryFood = shopList.getShopCategoryFood();

        /**Fill of Shop Categories*/
        //Food
        shopFoods = shopList.getShopBreakfastFastfood();
        shopDrink = shopList.getShopCoffeeTea();
        shopFruitVegetable = shopList.getShopFruitVegetable();
        shopDesert = shopList.getShopDesert();
        shopCandy = shopList.getShopCandy();
        //Clothing
        shopOutfit = shopList.getShopOutfit();
        shopOutfitIcon = shopList.getShopOutfitIcon();
        shopHat = shopList.getShopHat();
        shopHatIcon = shopList.getShopHatIcon();
        shopHair = shopList.getShopHair();
        shopHairIcon = shopList.getShopHairIcon();

        //Pill
        shopPills = shopList.getShopPill();
        shopBalls = shopList.getShopBall();
        shopSoap = shopList.getShopSoap();
        shopSprinkler = shopList.getShopSprinkler();

    }

    private void loadGraphics() {
        // Every resImgs and resSprs index read below has to appear in these load lists, or the
        // field gets whatever that slot holds.
        Resources.loadImages(new int[]{
                             2, 5, 15, 20, 6, 7, 8, 34, 9, 10, 11, 12, 13, 19, 48, 18,
                             27, 26, 28, 29, 30, 35, 37, 38, 39, 40, 42, 43, 45, 61, 62, 67
                           });


        imgFridge = Resources.resImgs[2];
        imgGame = Resources.resImgs[5];
        imgGameActive = Resources.resImgs[6];
        imgShopActive = Resources.resImgs[7];
        imgSettActive = Resources.resImgs[8];
        imgCloset = Resources.resImgs[34];
        imgClosetActive = Resources.resImgs[9];

        imgMedKit = Resources.resImgs[10];
        imgMedKitActive = Resources.resImgs[11];
        imgFridgeActive = Resources.resImgs[12];

        imgLamp = Resources.resImgs[13];
        imgAddBtnActive = Resources.resImgs[20];

        imgMiniFood = Resources.resImgs[19];
        imgMiniEnergy = Resources.resImgs[48];
        imgMiniHealth = Resources.resImgs[18];

        imgClosedEyes = Resources.resImgs[27];
        imgHalfOpenEyes = Resources.resImgs[26];
        imgSadEyes = Resources.resImgs[28];
        imgPupil = Resources.resImgs[29];
        imgPupilSmall = Resources.resImgs[30];

        imgOption = Resources.resImgs[15];

        // The left button image is the fridge image itself, not a separate one.
        imgLeftBtn = imgFridge;

        imgIcon = Resources.resImgs[35];
        imgPixel = Resources.resImgs[37];
        imgCoin = Resources.resImgs[38];
        imgBuyBtn = Resources.resImgs[39];
        imgLockBtn = Resources.resImgs[40];
        imgPlague = Resources.resImgs[42];
        imgDirt = Resources.resImgs[43];
        imgLevelFill = Resources.resImgs[45];
        imgLock = Resources.resImgs[61];
        imgUsed = Resources.resImgs[62];
        imgAbout = Resources.resImgs[67];

        //Sprites
        Resources.loadSprites(new int[]{
                              2, 5, 4, 6, 19, 25
                            });


        sprArrowActive = Resources.resSprs[2];

        sprHealth = Resources.resSprs[5];
        sprFood = Resources.resSprs[4];
        sprMood = Resources.resSprs[6];
        sprEating = Resources.resSprs[19];
        sprDrops = Resources.resSprs[25];

        // The loaded resources are released once their references are copied into fields, so the
        // fields keep the images and sprites.
        Resources.freeAllResources();

        updateOption();
        setLamp();

        // This flag is set last, so paint code that checks it only sees the graphics after every
        // field and option has been set.
        graphicsLoaded = true;
    }

    private void selectSettOption(Graphics g) {
        // The tutorial entry is the fallback, so any other selectedSettItem still puts the cursor
        // on the first option.
        Rectangle rect = rectTutorial;
        switch (selectedSettItem) {
            case 1:
                rect = rectTutorial;
                break;
            case 2:
                rect = rectAbout;

                break;
            case 3:
                rect = rectQuitGame;
                break;
            default:
                break;
        }
        g.drawImage(imgKursor, rect.getCenterX(),
                    rect.getBottom() - (rect.height >> 2), Graphics.TOP | Graphics.LEFT);
    }

 }
