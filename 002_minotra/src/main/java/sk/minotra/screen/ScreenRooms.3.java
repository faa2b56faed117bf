package sk.minotra.screen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.ShopCategoryList;
import sk.minotra.ShopItem;
import sk.minotra.Sounds;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class ScreenRooms implements IScreen
{

    private Image[] flags = new Image[6];
    private Image[] flagsActive = new Image[6];
    private boolean settPressed = false, shopPressed = false, bagPressed = false, leftTopArrowPressed = false, rightTopArrowPressed = false;
    private boolean bagShowed = false, shopShowed = false;
    private boolean useOption = false, useBall = false, shopActiveOption = false,
            movingRight = false, movingUp = false, ballMoving = false, settShowed = false,
            pressedItem = false, sleepMode = false, isShowering = false, useSprinkler = false,
            isLol = false, canTickle = false, aboutShowed = false, startScreen = true;
    private int screenRoom = 0;

    private int xPressed, yPressed;
    private int xPow, yPow;
    private int yOption, xCoinTxt, yCoinTxt, xLvlTxt, yLvlTxt,
            waitXFrames,
            indexEnergy = 0, indexMood = 0, indexFood = 0,
            indexHealth = 0,
            yPointerPressed = -1, yFirstPressed = -1, yDiffPos = 0,
            maxItems = 0,
            xMoveOption, yMoveOption, xMoveBall, yMoveBall, giveMeFoodCounter = 0, indexOfSprite;
    private int MAX_ITEMS_LINE = 3, gameCounter = 0;
    private short coins;
    private int lvl = -1;
    private short mood, energy;
    private long canTickTime = 0;
    private int[][] ballDraggedArrayPos = new int[3][3];
    private int iterateBallArray = 0;
    private Image imgBtn, imgArrow, imgIcon, imgOption, imgKursor, imgShop, imgLeftBtn, imgLeftBtnActive, imgShopActive,
            imgSet, imgSett, imgSettActive, imgBotLeft, imgBotRight, imgLampActive, imgCoin,
            imgTutor, imgAddBtn, imgQuit, imgQuitActive;
    private Image imgOpenEyes, imgAli, imgFatAli, imgFatAliClothes, ali;
    private Image imgLevelBar, imgLevelFill, imgExcrement, imgSoundOn, imgSoundOff, imgDe, imgDeHL, imgGB, imgGBHL, imgFr, imgFrHL, imgIt, imgItHL, imgSp, imgSpHL, imgPr, imgPrHL;
    private Image imgInfoTutorial, imgExitGame;
    private Image imgLogo, imgSplash, imgFoam;
    private Sprite sprBG, sprArr, sprArrow, sprArrowActive,
            sprEnergy,
            sprHealth,
            sprMood, sprFood, sprGiveMeFood, sprBGCorner, sprinkler;
    private ShopItem itemOption;
    private ShopItem itemSprinkle = null;
    private int MAX_SELECT_SHOWED_BAG = 3, MAX_SELECT_SHOWED_SHOP = 4;
    private GFont fontWhite, fontBlue;
    private static PreparedText preparedTextRoomName;
    private Rectangle[] rectBotBtns, rectArrowsTop;
    private Rectangle rectPow, rectSetting, rectOption, rectScroll, rectScrollTutorial, rectAllMenuBtns, rectAllMenuList, rectItemsBought[], rectScreen, rectSprinkler;
    private ShopCategoryList shopList;
    private int randomGameCounter;
    private long endTime;
    private boolean isEndQuestion, isTutorial, isTutorialText;

    public void pointerDragged(int x, int y)
    {

        if (settShowed || startScreen || isEndQuestion || ballMoving || aboutShowed)
        {
            return;
        }

        if (isTutorial)
        {
            if (isTutorialText && rectScrollTutorial.contains(x, y))
            {
                // The tutorial text scrolls by the delta from the previous drag sample.
                // yFirstPressed is updated each time so the deltas do not accumulate.
                int yTutDiff = y - yFirstPressed;
                yFirstPressed = y;
                updateScrollTutorialTouch(yTutDiff);
            }
            return;
        }

        if (sleepMode)
        {
            return;
        }
        moveEyes(x, y);
        if (useSprinkler)
        {
            // This keeps the sprinkler centred under the finger while it is dragged.
            rectSprinkler.x = x - (rectSprinkler.width >> 1);
            rectSprinkler.y = y - (rectSprinkler.height >> 1);
        }
        else if (useOption)
        {
            // In room 0 the option is not draggable, so the drag is ignored.
            if (screenRoom == 0)
            {
                return;
            }
            xMoveOption = x;
            yMoveOption = y;
            updateDraggedOption(x, y);
        }
        else if (useBall && !ballMoving)
        {
            // remember the last three drag positions to compute the throw direction
            xMoveOption = x;
            yMoveOption = y;
            ballDraggedArrayPos[iterateBallArray][0] = x;
            ballDraggedArrayPos[iterateBallArray][1] = y;
            iterateBallArray++;
            if (iterateBallArray == 3)
            {
                iterateBallArray = 0;
            }
        }
        else if (!bagShowed && !shopShowed)
        {
            if (rectPow.contains(x, y))
            {
                // Dragging over the pet enables tickling and the laugh state. Leaving it cancels
                // tickling and resets the food-request counter.
                canTickle = true;
                isLol = true;
                updateDraggedOption(x, y);
            }
            else
            {
                canTickle = false;
                giveMeFoodCounter = 0;

            }
        }
        else if (shopShowed)
        {
            // Scrolling is allowed only when the content is taller than the visible scroll area.
            if (rectAllMenuList.height > rectScroll.height)
            {
                if (rectScroll.contains(x, y))
                {
                    // The scroll offset is twice the finger movement since the last sample, so the
                    // list moves faster than the finger. yPointerPressed is then advanced so the
                    // next delta is incremental.
                    yDiffPos = (y - yPointerPressed) << 1;
                    yPointerPressed = y;
                }
            }
        }
        else if (bagShowed && rectAllMenuBtns.height > rectScroll.height)
        {
            if (rectScroll.contains(x, y))
            {
                yDiffPos = (y - yPointerPressed) << 1;
                yPointerPressed = y;
            }
        }

    }

    public void pointerReleased(int x, int y)
    {

        // The pupils and tickle state are reset on every release, even when a dialog or mode below
        // returns early.
        resetPupils();
        canTickle = false;
        canTickTime = 0;
        if (sleepMode || settShowed || startScreen || isEndQuestion || isTutorial || ballMoving || aboutShowed)
        {
            return;
        }

        if (rectPow.contains(x, y))
        {
            isLol = false;
            giveMeFoodCounter = 0;
        }
        else
        {
            giveMeFoodCounter = 0;
        }
        if (useSprinkler)
        {
            // Only in room 4 does releasing end the shower and send the sprinkler back to the left
            // bottom button. In other rooms the sprinkler stays in use.
            if (screenRoom == 4)
            {
                isShowering = false;
                useSprinkler = false;
                rectSprinkler.x = rectBotBtns[0].x;
                rectSprinkler.y = rectBotBtns[0].y;
            }
            return;
        }
        if (useOption)
        {
            executionOption(x, y);
            useOption = false;
            // After the option is applied, its drawing position returns to its resting rectangle.
            xMoveOption = rectOption.x;
            yMoveOption = rectOption.y;
            resetPupils();
        }
        else if (useBall && !ballMoving)
        {
            int newX = 0, newY = 0;
            // iterateBallArray points at the next slot to overwrite, which in the ring of three
            // holds the oldest sample. If fewer than three drags happened, unfilled slots still
            // hold earlier values or zero.
            if (iterateBallArray == 0)
            {
                newX = ballDraggedArrayPos[0][0];
                newY = ballDraggedArrayPos[0][1];
            }
            else if (iterateBallArray == 1)
            {
                newX = ballDraggedArrayPos[1][0];
                newY = ballDraggedArrayPos[1][1];
            }
            else if (iterateBallArray == 2)
            {
                newX = ballDraggedArrayPos[2][0];
                newY = ballDraggedArrayPos[2][1];
            }

            xMoveBall = newX - x;
            // Ball velocity is the drag vector from the oldest of the last three drag samples to
            // the release point, divided by 8 by the shift. For example, a sample at x=120 and
            // release at x=40 gives (120-40)>>3 = 10.
            yMoveBall = newY - y;
            xMoveBall = xMoveBall >> 3;
            yMoveBall = yMoveBall >> 3;
            // The signs are folded into movingRight and movingUp here, and the magnitudes are made
            // positive below. A zero horizontal delta counts as moving right, and a zero vertical
            // delta counts as moving down.
            if (xMoveBall > 0)
            {
                movingRight = false;
            }
            else
            {
                movingRight = true;
            }
            if (yMoveBall > 0)
            {
                movingUp = true;
            }
            else
            {
                movingUp = false;
            }
            xMoveBall = Math.abs(xMoveBall);
            yMoveBall = Math.abs(yMoveBall);
            addExperience(3);
            mood += 10;
            gameCounter++;
            // A reward fires only on exact equality. If randomGameCounter were ever below the
            // current gameCounter, no reward would come until the counter wraps.
            if (randomGameCounter == gameCounter)
            {
                // This gives a coin reward of 3 to 12. The counter is then reset to 0, and the
                // next reward threshold is rerolled to 2 to 9 throws.
                int coins = getRandomUInt(1000) % 10 + 3;
                initCoinAnimation(rectOption.getCenterX(), rectOption.getCenterY(), coins);
                randomGameCounter = getRandomUInt(1000) % 8 + 2;
                gameCounter = 0;
            }
        }

        if (!shopShowed && !bagShowed)
        {
            return;
        }
        // A value of -1 marks that no scroll gesture is in progress.
        yPointerPressed = -1;

        if (shopShowed)
        {
            if (rectScroll.contains(x, y))
            {
                // A release within 10 pixels vertically of the press counts as a tap and selects
                // an item. A larger movement was a scroll and selects nothing.
                if (Math.abs(yPressed - y) < 10)
                {
                    xPressed = x;
                    yPressed = y;
                    confirmDialog();
                }
            }
        }
        else if (bagShowed && rectScroll.contains(x, y))
        {
            if (Math.abs(yPressed - y) < 10)
            {

                // Only the first maxItems bought-item rectangles are hit-tested. rectItemsBought
                // must hold at least maxItems entries.
                for (int i = 0; i < maxItems; i++)
                {
                    if (rectItemsBought[i].contains(x, y))
                    {
                        xPressed = x;
                        yPressed = y;
                        confirmDialog();
                        break;
                    }
                }
                // pressedItem is set for any tap inside the scroll area, even when no item
                // rectangle was hit.
                pressedItem = true;
                return;
            }
        }

    }

    public void afterHide()
    {

        // Resources are freed before saving. Saving uses only the screen's own fields, which are
        // still set.
        Resources.freeAllResources();
        MainCanvas.soundManager.Stop();
        saveGame();
    }

    public void beforeShow()
    {
        System.out.println("BEFORE SHOW");
        //load images from resources
        Resources.loadImages(new int[]
                {
                    3, 1, 4, 14, 15, 15, 16, 17, 25, 35, 31, 32, 33, 36, 44, 47, 22, 45, 21, 49, 50,
                    53, 54, 51, 52, 59, 60, 55, 56, 57, 58, 63, 64, 65, 23, 24, 66
                });
        imgBtn = Resources.resImgs[3];
        imgShop = imgBtn;
        imgArrow = Resources.resImgs[1];
        imgSett = Resources.resImgs[4];
        imgLampActive = Resources.resImgs[14];
        imgAddBtn = Resources.resImgs[15];
        imgQuit = Resources.resImgs[16];
        imgQuitActive = Resources.resImgs[17];
        imgOption = Resources.resImgs[15];
        imgAli = Resources.resImgs[31];
        imgFatAli = Resources.resImgs[32];
        imgFatAliClothes = Resources.resImgs[33];
        imgOpenEyes = Resources.resImgs[25];
        imgIcon = Resources.resImgs[35];
        imgKursor = Resources.resImgs[36];
        imgSoundOn = Resources.resImgs[21];
        imgLevelBar = Resources.resImgs[44];
        imgExcrement = Resources.resImgs[47];
        imgSoundOff = Resources.resImgs[22];
        imgLevelFill = Resources.resImgs[45];
        imgGB = Resources.resImgs[49];
        imgGBHL = Resources.resImgs[50];
        imgFr = Resources.resImgs[53];
        imgFrHL = Resources.resImgs[54];
        imgDe = Resources.resImgs[51];
        imgDeHL = Resources.resImgs[52];
        imgSp = Resources.resImgs[59];
        imgSpHL = Resources.resImgs[60];
        imgIt = Resources.resImgs[55];
        imgItHL = Resources.resImgs[56];
        imgPr = Resources.resImgs[57];
        imgPrHL = Resources.resImgs[58];
        imgInfoTutorial = Resources.resImgs[63];
        imgExitGame = Resources.resImgs[64];
        imgTutor = Resources.resImgs[65];
        imgSplash = Resources.resImgs[23];
        imgLogo = Resources.resImgs[24];
        imgFoam = Resources.resImgs[66];

        Resources.loadSprites(new int[]
                {
                    0, 20, 1, 3, 12
                });
        sprBG = null;
        sprBGCorner = Resources.resSprs[20];
        sprArrow = Resources.resSprs[1];
        sprEnergy = Resources.resSprs[3];
        sprGiveMeFood = Resources.resSprs[12];
        Resources.loadGFont(0);
        Resources.loadGFont(1);
        fontWhite = Resources.resGFonts[0];
        fontBlue = Resources.resGFonts[1];
        // The resource tables are cleared after the references have been copied into fields. The
        // images stay reachable through those fields.
        Resources.freeAllResources();

        // The order of the flag images must match the order of the highlighted flags and the
        // language indices used when painting the choice.
        flags = new Image[]
                {
                    imgGB, imgDe, imgFr, imgIt, imgSp, imgPr
                };
        flagsActive = new Image[]
                {
                    imgGBHL, imgDeHL, imgFrHL, imgItHL, imgSpHL, imgPrHL
                };
        loadShopItemsByRoom();
        preparedTextRoomName = new PreparedText(fontWhite);
        // initParameters must run before loadGame, because the loaded state is applied over
        // default layout values and changes them.
        initParameters();
        loadGame();
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - endTime;

        //one energy point per two minutes spent away
        int diffEnergy = (int) (diffTime / (1000 * 60 * 2));

        if (sleepMode)
        {
            energy += diffEnergy;
        }
        else
        {
            energy -= diffEnergy;
        }
        // The level and bars are recomputed after the offline energy change so that they reflect
        // it.
        initExperienceLvl();
        changeSound();
        randomDecreaseHealth();
        randomDirty();
        updateLevelBar();
    }

    public void beforeInteruption()
    {
        MainCanvas.soundManager.Stop();
        saveGame();
    }

    public void afterInteruption()
    {
        if (MainCanvas.soundManager.IsSoundOn())
        {
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
        saveGame();
    }

    public void paintBg(Graphics g)
    {

        // Each room has its own grey fill. For any other room index the previous graphics colour
        // is kept.
        switch (screenRoom)
        {
            case 0:
                g.setColor(104, 104, 104);
                break;
            case 1:
                g.setColor(132, 132, 132);
                break;
            case 2:
                g.setColor(160, 160, 160);
                break;
            case 3:
                g.setColor(146, 146, 146);
                break;
            case 4:
                g.setColor(118, 118, 118);
                break;
            default:
        }
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    private void initParameters()
    {

        setWeight();
        // The screen margin is one sixteenth of the width. For example, on a 240 px wide screen it
        // is 15 px on every side.
        int diff = MainCanvas.WIDTH >> 4;

        rectScreen = new Rectangle(0 + diff, 0 + diff, MainCanvas.WIDTH - (diff << 1), MainCanvas.HEIGHT - (diff << 1));
        // The branches pick how many list rows and items per line fit the screen. Later
        // assignments override earlier ones, so on screens at least 320 wide and at most 307 high
        // the bag and shop row counts always end at 3 and 4.
        if (MainCanvas.HEIGHT <= 307)
        {
            if (MainCanvas.HEIGHT <= 220)
            {
                MAX_SELECT_SHOWED_BAG = 3;
                MAX_SELECT_SHOWED_SHOP = 3;
            }
            else if (MainCanvas.HEIGHT < 290)
            {
                MAX_SELECT_SHOWED_BAG = 4;
                MAX_SELECT_SHOWED_SHOP = 5;
            }
            if (MainCanvas.WIDTH >= 240)
            {
                MAX_ITEMS_LINE = 4;
                if (MainCanvas.HEIGHT >= 300)
                {
                    MAX_SELECT_SHOWED_BAG = 4;
                    MAX_SELECT_SHOWED_SHOP = 5;
                }

                if (MainCanvas.WIDTH >= 320)
                {
                    MAX_ITEMS_LINE = 5;
                    MAX_SELECT_SHOWED_BAG = 3;
                    MAX_SELECT_SHOWED_SHOP = 4;
                }
            }

        }
        else if (MainCanvas.HEIGHT <= 432)
        {
            if (MainCanvas.HEIGHT >= 400)
            {
                MAX_SELECT_SHOWED_BAG = 5;
                MAX_SELECT_SHOWED_SHOP = 6;
            }
            else if (MainCanvas.HEIGHT < 420 && MainCanvas.HEIGHT > 340)
            {
                MAX_SELECT_SHOWED_BAG = 4;
                MAX_SELECT_SHOWED_SHOP = 5;
            }
            else if (MainCanvas.WIDTH > 350)
            {
                MAX_ITEMS_LINE = 4;
            }
        }
        else if (MainCanvas.HEIGHT < 640)
        {
            MAX_SELECT_SHOWED_BAG = 5;
            MAX_SELECT_SHOWED_SHOP = 5;
            if (MainCanvas.WIDTH >= 640)
            {
                MAX_ITEMS_LINE = 8;
            }
        }
        else if (MainCanvas.HEIGHT >= 640)
        {
            MAX_SELECT_SHOWED_BAG = 5;
            MAX_SELECT_SHOWED_SHOP = 5;
            if (MainCanvas.WIDTH > 480)
            {
                MAX_ITEMS_LINE = 4;
            }
        }

        // Panel and bar positions come first because later layout steps may rely on them.
        initTopPanelParameters();
        initBarsParameters();
        initTopArrowsParameters();
        initShopParameters();
        initSettingsDialogParameters();
        initBotBtnsParameters();
        initScrollParameters();
        initPowParameters();
        initEyesParameters();
        initMouthParameters();
        initBackParameters();
        initQuitParameters();
        initSettingsParameters();
        initOptionParameters();
        initSprinklerParameters();
        initLevelBar();
        initExcrementParameters();
        initSettButtonsWithoutMusic();
        initLanguageBG();
        initSoundChoice();
        // This waits two frames before the screen reacts.
        waitXFrames = 2;
    }

    private void paintTopPanel(Graphics g)
    {

        paintBar(g, indexEnergy, sprEnergy, 0);
        paintBar(g, indexMood, sprMood, 1);
        paintBar(g, indexHealth, sprHealth, 2);
        paintBar(g, indexFood, sprFood, 3);

        // The coin icon is placed one and a half icon widths left of the coin text anchor, and its
        // anchor value is 3. The count is drawn one icon width to the right.
        g.drawImage(imgCoin, xCoinTxt - imgCoin.getWidth() - (imgCoin.getWidth() >> 1), yCoinTxt, 3);
        fontWhite.drawString(g, ("" + coins).toCharArray(), xCoinTxt + imgCoin.getWidth(), yCoinTxt, Graphics.VCENTER | Graphics.HCENTER);
        fontWhite.drawString(g, ("LVL: " + lvl).toCharArray(), xLvlTxt, yLvlTxt, Graphics.VCENTER | Graphics.HCENTER);
    }

    private void paintSetting(Graphics g)
    {

        if (settPressed)
        {
            imgSet = imgSettActive;
        }
        else
        {
            imgSet = imgSett;
        }
        g.drawImage(imgSet, rectSetting.x, rectSetting.y, Graphics.TOP | Graphics.LEFT);

    }

    private void paintBotButtons(Graphics g)
    {
        for (int i = 0; i < 2; i++)
        {
            if (i == 0)
            {
                if (screenRoom != 4)
                {
                    if (bagPressed)
                    {
                        imgBotLeft = imgLeftBtnActive;
                    }
                    else
                    {
                        imgBotLeft = imgLeftBtn;
                    }
                    g.drawImage(imgBotLeft, rectBotBtns[0].x + (imgBtn.getWidth() >> 1), rectBotBtns[0].y + (imgBtn.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
                }
                else if (!useSprinkler)
                {
                    // With no sprinkler item, painting returns before the loop reaches index 1, so
                    // the shop button is not drawn in that case.
                    if (itemSprinkle == null)
                    {
                        return;
                    }
                    drawSprite(g, sprinkler, itemSprinkle.getFrame(), rectBotBtns[0].getCenterX() - (sprinkler.getWidth() >> 1), rectBotBtns[0].getCenterY() - (sprinkler.getHeight() >> 1));

                }
            }
            else
            {
                if (shopPressed)
                {
                    imgBotRight = imgShopActive;
                }
                else
                {
                    imgBotRight = imgShop;
                }
                g.drawImage(imgBotRight, rectBotBtns[1].x + (imgBtn.getWidth() >> 1), rectBotBtns[1].y + (imgBtn.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    private void paintArrowsTop(Graphics g)
    {
        if (leftTopArrowPressed)
        {
            sprArr = sprArrowActive;
        }
        else
        {
            sprArr = sprArrow;
        }
        // The same arrow sprite serves both sides. Frame and transform are set each time because
        // the right arrow leaves TRANS_MIRROR on the shared sprite.
        sprArr.setFrame(0);
        sprArr.setTransform(Sprite.TRANS_NONE);
        sprArr.setPosition(rectArrowsTop[0].x, rectArrowsTop[0].y);
        sprArr.paint(g);
        if (rightTopArrowPressed)
        {
            sprArr = sprArrowActive;
        }
        else
        {
            sprArr = sprArrow;
        }
        sprArr.setFrame(0);
        sprArr.setTransform(Sprite.TRANS_MIRROR);
        sprArr.setPosition(rectArrowsTop[1].x, rectArrowsTop[1].y);
        sprArr.paint(g);

    }

    private void paintPow(Graphics g)
    {
        // The pet is drawn centred horizontally on xPow, with its top edge at yPow.
        g.drawImage(ali, xPow, yPow + (ali.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
    }

    private void paintOption(Graphics g)
    {
        // Room 0 always shows the plain option image centred horizontally at yOption.
        if (screenRoom == 0)
        {
            Sprite sprite = new Sprite(imgOption);
            drawSprite(g, sprite, 0, ((MainCanvas.WIDTH >> 1) - (sprite.getWidth() >> 1)), yOption - (sprite.getHeight() >> 1));
            return;
        }
        Sprite spr = null;
        // The shop list sprite is shared, so its frame is set from the item on every paint.
        if (itemOption != null)
        {
            int index = itemOption.getFrame();
            spr = shopList.getSpriteByID(itemOption.getId());
            spr.setFrame(index);
        }

        // While an option or ball is dragged, it follows the pointer, centred. This path needs a
        // selected itemOption, or spr is null. Room 2 rotates the sprite by 90 degrees, and that
        // transform stays on the shared sprite.
        if ((useOption && !shopActiveOption) || useBall)
        {

            switch (screenRoom)
            {

                case 1:
                    drawSprite(g, spr, indexOfSprite, xMoveOption - (spr.getWidth() >> 1), yMoveOption - (spr.getHeight() >> 1));
                    break;
                case 2:
                    spr.setTransform(Sprite.TRANS_ROT90);
                    drawSprite(g, spr, indexOfSprite, xMoveOption - (spr.getWidth() >> 1), yMoveOption - (spr.getHeight() >> 1));
                    break;
                case 3:
                    drawSprite(g, spr, indexOfSprite, xMoveOption - (spr.getWidth() >> 1), yMoveOption - (spr.getHeight() >> 1));
                    break;
                case 4:
                    drawSprite(g, spr, indexOfSprite, xMoveOption - (spr.getWidth() >> 1), yMoveOption - (spr.getHeight() >> 1));
                    break;
                default:
            }

        }
        else if (shopActiveOption)
        {
            spr = new Sprite(imgOption);
            drawSprite(g, new Sprite(imgOption), 0, ((MainCanvas.WIDTH >> 1) - (spr.getWidth() >> 1)), yOption - (spr.getHeight() >> 1));
        }
        else if (screenRoom == 2 || screenRoom == 1 || screenRoom == 4 || screenRoom == 3)
        {
            if (spr == null)
            {
                Sprite sprite = new Sprite(imgOption);
                drawSprite(g, sprite, 0, ((MainCanvas.WIDTH >> 1) - (sprite.getWidth() >> 1)), yOption - (sprite.getHeight() >> 1));
                return;
            }
            // In room 2 the option is drawn at its rectangle. In the other rooms it is centred
            // horizontally at yOption.
            if (screenRoom == 2)
            {
                drawSprite(g, spr, -1, rectOption.x, rectOption.y);
            }
            else
            {
                drawSprite(g, spr, -1, ((MainCanvas.WIDTH >> 1) - (spr.getWidth() >> 1)), yOption - (spr.getHeight() >> 1));
            }
        }
        else
        {
            Sprite sprite = new Sprite(imgOption);
            drawSprite(g, sprite, 0, ((MainCanvas.WIDTH >> 1) - (sprite.getWidth() >> 1)), yOption - (sprite.getHeight() >> 1));
        }
    }

}
