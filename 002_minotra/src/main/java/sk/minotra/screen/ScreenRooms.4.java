package sk.minotra.screen;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.ShopCategory;
import sk.minotra.ShopCategoryList;
import sk.minotra.ShopItem;
import sk.minotra.graphics.GFont;
import sk.minotra.saves.SavedGameData;
import sk.minotra.text.PreparedText;
import sk.minotra.text.ResourceBundle;
import sk.minotra.util.Rectangle;

public class ScreenRooms implements IScreen {

    private boolean   settPressed = false, shopPressed = false, bagPressed = false,
            leftTopArrowPressed = false, rightTopArrowPressed = false, quitPressed = false ,
            bagShowed = false, shopShowed = false, backPressed = false, isCategory = true,//showed bag or shop
            addPressed = false,
            sleepMode = false,
            buyPressed[],
            hasExcrement = false, isSound = false, firstRun = true,
            startText = false, endText = false, wearOutfit, wearHat, wearMostache, isLangClicked = false,
            isSoundClicked  =false, isUnlockItem[];

    private String   roomName;//name room
    private String   leftBtnT;
    private int      screenRoom = 0,          // show/hide  rooms
            screenShopOrBag = 0,      // show/hide  shop/bag
            xOption, yOption,yBotTxt, xBotTxt[],
            waitXFrames,
            maxItems = 0,    // max items in present category of shop/bag
            xMenuItem, shopBTN[];// button ID of present item
    private int      MAX_ITEMS_LINE = 3;
    private int      yDialogName  = 0;
    //parameters
    private short       coins;
    private int         lvl = -1;
    private short       mood, food, health, energy;
    private int         experience = -1;
    private int         LOCK = 1;


    //shop
    private int      xCategoryImg,heightOneItem;
    private int      yMenuItem[];
    private int      xTopTxts[], yTopTxts[], // for text over/top line
            xBotTxts[], yBotTxts[], // for text under/bottom line
            xBuyBtn[], yBuyBtn[];   // x,y position of buy btn
    private ShopCategory     shopCat[]; //ShopCategory
    //full shop categories
    Vector list = new   Vector();
    Vector fridge = new Vector();
    Vector soap   = new Vector();
    Vector closet = new Vector();
    Vector ball   = new Vector();
    Vector shelt  = new Vector();
    //resources
    private Image     imgArrow, imgIcon, imgOption,
            imgQuit, imgQuitActive, imgBuyBtn;
    private Sprite    sprArrow, sprArrowActive, sprEnergy;
    //categories
    private ShopCategory     []shopCategory = new ShopCategory[6];
    private ShopCategory     []shopCategoryPow = new ShopCategory[3];
    private ShopCategory     []shopCategoryFood = new ShopCategory[5];
    //special item shop
    private ShopItem[]   shopItems;//work item

    private ShopItem[]   shopFoods = new ShopItem[8],
            shopFruitVegetable = new ShopItem[10],
            shopDrink = new ShopItem[12],
            shopDesert = new ShopItem[10],
            shopCandy  = new ShopItem[8],

    //outfit 
            shopOutfit = new ShopItem[6],
            shopOutfitIcon = new ShopItem[6],
            shopHat = new ShopItem[8],
            shopHatIcon = new ShopItem[8],
            shopMostache = new ShopItem[8],
            shopMostacheIcon = new ShopItem[8],

    //therapy
            shopPills = new ShopItem[6],
          //playing
            shopBalls = new ShopItem[4],
          //hygiene
            shopSoap = new ShopItem[5],
            shopSprinkler = new ShopItem[5],
            shopHair = new ShopItem[4],
            shopHairIcon = new ShopItem[4];

    //dialogShow

    private boolean isDirty = false;
    private int selectedDialogItem = 0;
    private int selectShowed = 1;
    private int  MAX_SELECT_SHOWED_SHOP= 4;

    //font variables
    private GFont fontWhite, fontBlue;
    public static String str[]=new String[107];
    //text variables
   private static PreparedText preparedTextRoomName, preparedTextTutorial, preparedTextShop[];
   //rectangle objects
    private Rectangle rectNameRoom, rectTextShop[], rectBars[], rectOption, rectQuit, rectBack,
     rectScroll, rectScrollTutorial, rectTextTutorial, rectMenuList[], rectAllMenuBtns,
     rectAllMenuList,   rectBuy[],  rectItemsBought[], rectShop;
    private ShopCategoryList shopList;
    private long endTime;
    private String dialogName;

    
    
    
    private void initTexts(){
        System.out.println("\n\tINIT TEXTS");

        Resources.loadText(0);
        ResourceBundle rb = Resources.resTexts[0];
        str[0] = "ZERO";
        int i=1;
        // Entry 0 is never read from the bundle; strings 1 to 106 are filled by hashed index, so
        // str must have room for every index used elsewhere.
        for(i=1; i<str.length; i++){
           str[i] = rb.getHashedString(i);
        }
        String tutorialText = str[100];
        tutorialText += "\n\n"+str[102];

        // The tutorial is wrapped narrower than the scroll area by the arrow width, leaving room
        // for the scroll arrows.
        preparedTextTutorial.prepareText(tutorialText, rectScrollTutorial.width-imgArrow.getWidth());
        rectTextTutorial = new Rectangle(rectScrollTutorial.x, rectScrollTutorial.y, rectScrollTutorial.width , preparedTextTutorial.getTextHeight());

        initLowMem();

        startText = false;

        // endText marks that the tutorial is taller than its scroll area and can be scrolled
        // further; startText starts false because the text begins at the top.
        if(rectTextTutorial.height > rectScrollTutorial.height) endText = true;
        else endText = false;

        updateOption();

        // Only the first text init forces the sound state: isSound is cleared before changeSound
        // so the toggle lands on a known state.
        if (!isLangClicked) {
            isLangClicked = true;
            isSound=false;
            isSoundClicked=true;
            changeSound();
        }

    }  //end-text

        private void paintNameRoom(Graphics g){
        if(roomName!=null){
            preparedTextRoomName.drawText(g, rectNameRoom, 3);
        }
    }
        private void paintBotTxt(Graphics g){
       fontWhite.drawString(g, leftBtnT.toCharArray(), xBotTxt[0], yBotTxt, Graphics.TOP|Graphics.LEFT);
        fontWhite.drawString(g, str[7].toCharArray(), xBotTxt[2], yBotTxt, Graphics.TOP|Graphics.RIGHT);

    }
        /**
         * Returns true only on the call that brings the counter to exactly 0; if waitXFrames is
         * already 0 or less it keeps going negative and never returns true again until reset.
         */
        private boolean wait3Frames(){

            waitXFrames--;

        if(waitXFrames==0){
         return true;
        }
        else{
           return false;
        }
    
   }
         private void saveGame(){
    SavedGameData savIt = new SavedGameData();
    // The save time is stored with the stats so a later load can tell how long the game was
    // closed.
    endTime = System.currentTimeMillis();
        savIt.coins = coins ;
        // lvl and experience are int fields but stored as short, so values above 32767 wrap on
        // save.
        savIt.level = (short)lvl;
        savIt.food = food;
        savIt.health = health;
        savIt.fun = mood;
        savIt.energy = energy;
        savIt.experience = (short)experience;
        savIt.hasExcrement = hasExcrement;
        savIt.sleepMode = sleepMode;
        savIt.endTime=endTime;
        savIt.firstRun = firstRun;
        savIt.isDirty = isDirty;
        savIt.wearOutfit = wearOutfit;
        savIt.wearHat = wearHat;
        savIt.wearMostache   = wearMostache;
        
        // The record store is created when missing so the save never fails for a first run; the
        // connection is always freed after saving.
        RMSObjects.createRMSConnect(0);
        if( !RMSObjects.rmsConnects[0].isExist()){
            RMSObjects.rmsConnects[0].create();
        }
        RMSObjects.data.saveGame(savIt);
        RMSObjects.rmsConnects[0].save();
        RMSObjects.freeRMSConnect(0);

}
  private void loadGame(){
        SavedGameData savGamData = null;
        RMSObjects.createRMSConnect(0);
        if( !RMSObjects.rmsConnects[0].isExist()){
            RMSObjects.rmsConnects[0].create();
        }
        // When load fails, savGamData stays null and every field keeps its current value,
        // including lvl and experience at -1 on a fresh screen.
        if( RMSObjects.rmsConnects[0].load()){
            savGamData = RMSObjects.data.getSavedGameData();
        }
        RMSObjects.freeRMSConnect(0);

        if(savGamData!=null) {

            coins = savGamData.coins;
            lvl = savGamData.level;
            food = savGamData.food;
            health = savGamData.health;
            mood = savGamData.fun;
            energy = savGamData.energy;
            experience = savGamData.experience;
            hasExcrement = savGamData.hasExcrement;
            sleepMode = savGamData.sleepMode;
            endTime=  savGamData.endTime;
            firstRun  =   savGamData.firstRun;
            isDirty=savGamData.isDirty;

            wearOutfit=savGamData.wearOutfit;
            wearHat=savGamData.wearHat;
            wearMostache=savGamData.wearMostache  ;

            System.out.println("Data loaded");
        }
        else{
            System.out.println("data is null");
        }
    }
    private boolean changePressed(boolean pressed) {
        return !pressed;
    }
    
       private void turnOffClick() {
        bagPressed = false;
        shopPressed = false;
        settPressed = false;
        rightTopArrowPressed = false;
        leftTopArrowPressed = false;
        backPressed = false;
        quitPressed = false;
        
        bagPressed = false;
        addPressed = false;
        // Only the first maxItems entries of buyPressed are cleared, so it must already be sized
        // by setRectMenuList for the current list.
        for (int i = 0; i < maxItems; i++) {
            buyPressed[i] = false;
        }
    }
    private void paintBar(Graphics g, int value, Sprite bar, int i){
        drawSprite(g, bar, value, rectBars[i].x,rectBars[i].y);
    }
       /**
        * Adds index to the stat picked by ID (0 food, 1 health, 2 mood, 3 energy); any other ID
        * starts from 0. The sum is cast back to short, so no range clamp is done here.
        */
       private short updateIndex(int ID, short index) {
        short temp = 0;
        switch (ID) {
            case 0:
                temp = food;
                break;
            case 1:
                temp = health;
                break;
            case 2:
                temp = mood;
                break;
            case 3:
                temp = energy;
                break;
        }
        temp += index;

        return temp;
    }
        private void setRectOption(){
        // Without the option image there is nothing to size, so rectOption keeps its old value.
        if(imgOption == null){
            return;
        }
        // The option rectangle is centred horizontally and vertically on yOption.
        xOption = (MainCanvas.WIDTH >> 1) - (imgOption.getWidth() >> 1);
        rectOption = new Rectangle(xOption,yOption - (imgOption.getHeight()>>1),
                imgOption.getWidth(),  imgOption.getHeight());
    }
           private void paintBackArrow(Graphics g){
        if(!backPressed){
            sprArrow.setFrame(0);
            sprArrow.setTransform(Sprite.TRANS_NONE);
           ((Layer)sprArrow).setPosition(rectBack.x, rectBack.y);
            sprArrow.paint(g);
        }
        else{
            sprArrowActive.setFrame(0);
            sprArrowActive.setTransform(Sprite.TRANS_NONE);
           ((Layer)sprArrowActive).setPosition(rectBack.x, rectBack.y);
            sprArrowActive.paint(g);
        }
    
    }
   private void paintDialogName(Graphics g){
fontBlue.drawString(g, dialogName.toCharArray(), MainCanvas.WIDTH>>1, yDialogName, Graphics.HCENTER|Graphics.VCENTER);    }
   private void paintQuit(Graphics g) {
        if (quitPressed) {
            g.drawImage(imgQuitActive, rectQuit.x ,  rectQuit.y, Graphics.TOP | Graphics.LEFT);
        }
        else{
            g.drawImage(imgQuit, rectQuit.x ,  rectQuit.y, Graphics.TOP | Graphics.LEFT);
        }
        
    }
    private void paintCategory(Graphics g){
         // Drawing is clipped to the scroll area so rows partly outside it are cut off; the clip
         // is reset to the full screen at the end.
         g.setClip(rectScroll.x,rectScroll.y,rectScroll.width, rectScroll.height);
        int startIndex = 0;
        int endIndex = maxItems;//max category number or shop Item number/
        // The visible window ends at the selected row: with selectShowed 1 and selectedDialogItem
        // 5, rows 5 to 8 are drawn. A negative start is clamped to 0.
        startIndex = selectedDialogItem-selectShowed+1;
        if(startIndex<0) startIndex=0;
        // With fewer items than MAX_SELECT_SHOWED_SHOP the window is the whole list, so endIndex
        // never passes maxItems in that case.
        endIndex = startIndex + MAX_SELECT_SHOWED_SHOP;
        if(maxItems<MAX_SELECT_SHOWED_SHOP){
            startIndex = 0;
            endIndex = maxItems;
        }

        for (int i = startIndex; i < endIndex; i++) {
            Sprite s = shopList.getSpriteCategory(screenShopOrBag, i);//not shop item  categories
            drawSprite(g, s, 0,xCategoryImg-s.getWidth(), yMenuItem[i]+(heightOneItem>>1)-(s.getHeight()>>1));
            preparedTextShop[i].drawText(g, rectTextShop[i], Graphics.LEFT|Graphics.TOP);
        }
        g.setClip(0,0,MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

     private void setRectMenuBtns() {
        //ITEMS BOUGHT
        rectItemsBought = new Rectangle[getItemsByRoom(screenRoom).size()+1] ;
        //draw top btns
        int X = (MainCanvas.WIDTH >> 1) - (imgIcon.getWidth()) -
                (imgIcon.getWidth()>>4) - (imgIcon.getWidth()>>1);
         if (MAX_ITEMS_LINE == 4) {
            X -= imgIcon.getWidth()>>1;
        }
         if (MAX_ITEMS_LINE == 5) {
            X -= imgIcon.getWidth();
        }
         if (MAX_ITEMS_LINE == 8) {
            X -= imgIcon.getWidth() << 1;
            X -= imgIcon.getWidth()>>1;
            X -= imgIcon.getWidth()>>3;
        }
         int Xs = X; // start X position
        int Y = rectScroll.y + (imgIcon.getHeight()>>4);

        int linesCount = 1;
        for (int i = 0; i < rectItemsBought.length; i++) {
            rectItemsBought[i] = new Rectangle(X, Y, imgIcon.getWidth(),
                    imgIcon.getHeight() + (imgIcon.getHeight()>>4));
            
            X += (imgIcon.getWidth() >> 4) + imgIcon.getWidth();

            // A row wraps after every MAX_ITEMS_LINE-th rectangle, but never at i 0 or 1 and never
            // after the last one, so no empty row is counted in linesCount. With MAX_ITEMS_LINE 3
            // and five rectangles, rows hold indices 0-2 and 3-4 and linesCount ends at 2.
            if ((i % MAX_ITEMS_LINE == (MAX_ITEMS_LINE - 1)) && i > 1 && i < rectItemsBought.length - 1) {
                X = Xs;
                Y += (imgIcon.getHeight() + (imgIcon.getHeight()>>4));
                linesCount++;
            }

        }
            rectAllMenuBtns = new Rectangle(rectScroll.x,  rectItemsBought[0].y,
                    rectScroll.width,   linesCount * rectItemsBought[0].height);
    }
      private void setRectMenuList(){
        int x = rectScroll.x, y = rectScroll.y;
        // All per-row arrays are rebuilt with the new maxItems, so the screen parameters must be
        // set before this runs.
        rectMenuList = new Rectangle[maxItems];//shop category rect
        xTopTxts = new int[maxItems];
        yTopTxts  =new int[maxItems];
        xBotTxts = new int[maxItems];
        yBotTxts = new int[maxItems];
        yMenuItem = new int[maxItems];
        xBuyBtn = new int[maxItems];
        yBuyBtn = new int[maxItems];
        rectBuy = new Rectangle[maxItems];
        isUnlockItem = new boolean[maxItems];
        shopBTN = new int[maxItems];
        buyPressed = new boolean[maxItems];

        rectTextShop = new Rectangle[maxItems];
        preparedTextShop = new PreparedText[maxItems];
        
        for(int i=0; i<maxItems; i++){
            rectMenuList[i] = new Rectangle(x, y, rectScroll.width, heightOneItem );
            yMenuItem[i] = rectMenuList[i].y;

            //fill bounds-Rect and position of button[]
            xMenuItem = rectShop.x  +(imgBuyBtn.getWidth() >> 2) ;
           xTopTxts[i] = x + sprEnergy.getWidth()+(sprEnergy.getWidth()>>1);
            yTopTxts[i] = rectMenuList[i].y + (heightOneItem >> 2) ;
            xBotTxts[i] = xTopTxts[i];
            yBotTxts[i] = rectMenuList[i].y + (heightOneItem>> 2) + (heightOneItem>> 1);
            xBuyBtn[i] = rectScroll.getRight() - (imgBuyBtn.getWidth()>>1) - (imgBuyBtn.getWidth()>>2 );
        yBuyBtn[i] = rectMenuList[i].getCenterY();
            rectBuy[i] = new Rectangle(xBuyBtn[i]-(imgBuyBtn.getWidth()>>1), yBuyBtn[i]-(imgBuyBtn.getHeight()>>1),
                        imgBuyBtn.getWidth(),imgBuyBtn.getHeight() );
            if(!bagShowed){
                
                if(!isCategory) {

                    // The shown count of each shop item is taken from the matching id in list, the
                    // items already owned; items not found keep their count.
                    for(int q=0;q<list.size();q++){
                        ShopItem item =  (ShopItem)list.elementAt(q);
                        if(item.getId()== shopItems[i].getId()){
                            shopItems[i].setCount(item.getCount());
                            break;
                        }
                    }


                    // Name text fills the space between the item sprite plus half an arrow and the
                    // buy button.
                    int widthText =  rectBuy[i].x-( rectScroll.x+ shopList.getSpriteByID(shopItems[i].getId()).getWidth() + (imgArrow.getWidth() >> 1));

                    preparedTextShop[i] = new PreparedText(fontBlue);
                    preparedTextShop[i].prepareText(shopItems[i].getName(),widthText);

                    int xStartRect = rectScroll.x + shopList.getSpriteByID(shopItems[i].getId()).getWidth() +   (imgArrow.getWidth() >> 1);
                    rectTextShop[i] = new Rectangle(xStartRect,yTopTxts[i]- (preparedTextShop[i].getTextHeight()>>2) , widthText, preparedTextShop[i].getTextHeight() );
                    // A one-line name leaves free space, so the bottom text moves up by half a
                    // line.
                    if(preparedTextShop[i].getTextHeight() == fontWhite.getHeight()){
                        yBotTxts[i] -= fontWhite.getHeight()>>1;
                    }
                    setIDBtn(i);

                    // Items of type 5 shift the name down half a line unless their button is LOCK,
                    // when the bottom text moves down instead; other types move only the bottom
                    // text down.
                    if(shopItems[i].getType()==5){
                        rectTextShop[i].y += fontWhite.getHeight()>>1;
                       
                        if(shopBTN[i]==LOCK){//lockBTN
                         rectTextShop[i].y -=  fontWhite.getHeight()>>1;
                         yBotTxts[i] +=  fontWhite.getHeight()>>1;
                         }
                    }
                   else yBotTxts[i] +=  fontWhite.getHeight()>>1;
             }
                else if(isCategory) {

                       int widthText = xCategoryImg-shopList.getSpriteCategory(screenShopOrBag, i).getWidth()-    imgArrow.getWidth()-rectScroll.x;

                        preparedTextShop[i] = new PreparedText(fontBlue);
                        preparedTextShop[i].prepareText(shopCat[i].getName(),widthText);
                              rectTextShop[i] = new Rectangle( x+ (imgArrow.getWidth() >> 1),  y+(heightOneItem>>1) - (preparedTextShop[i].getTextHeight()>>1),
                        widthText,    preparedTextShop[i].getTextHeight());
                }
            }

        
            y += heightOneItem;
        }//end for

        // rectAllMenuList spans all rows from the first row to the bottom of the last; with no
        // rows it keeps its previous value.
        if(rectMenuList.length>0){
            rectAllMenuList = new Rectangle(0, rectMenuList[0].y,
                                          MainCanvas.WIDTH,(rectMenuList[maxItems-1].getBottom() - rectScroll.y));
        }

    }



    private void loadShopItemsByRoom(){
        // Owned items are read before each room's bag, and every vector is then filled by id
        // before closet and soap items are selected and used items added.
        list = loadByRoom(           1,   RMSObjects.allroom);//get all items
        fridge=getItemsBagByRoom(1);
        soap=getItemsBagByRoom(4);
        closet=getItemsBagByRoom(0);
        ball=getItemsBagByRoom(2);
        shelt=getItemsBagByRoom(3);
        list=fillItemsByID(list);
        fridge=fillItemsByID(fridge);
        soap=fillItemsByID(soap);
        closet=fillItemsByID(closet);
        ball=fillItemsByID(ball);
        shelt=fillItemsByID(shelt);

        selectItemsFromCloset();
        selectItemsFromSoap();

        
        addUsedItems();
    }

    private void setScreenParameters(){
        // Cases 0 to 2 show category lists and set shopCat; other cases show items and set
        // shopItems. Codes with no case, such as 9 to 13, leave maxItems and the lists as they
        // were.
        if (shopShowed) {//SHOP
            switch (screenShopOrBag) {
                case 0:
                    maxItems = shopCategory.length;
                    shopCat = shopCategory;
                    isCategory=true;
                    break;
                case 1:
                    maxItems= shopCategoryPow.length;
                    shopCat = shopCategoryPow;
                    isCategory=true;
                    break;
                case 2:
                    maxItems= shopCategoryFood.length;
                    shopCat = shopCategoryFood;
                    isCategory=true;
                    break;
                case 3:
                    maxItems= shopOutfit.length;
                    shopItems = shopOutfit;
                    isCategory=false;
                    break;
                case 4:
                    maxItems = shopDrink.length;
                    shopItems=shopDrink;
                    // Consumable lists are checked against owned items in list; outfit, hat, hair,
                    // moustache and ball lists are not.
                    checkItemsShopAndBag(shopItems, list);
                    isCategory=false;
                    break;
                case 5:
                    maxItems = shopCandy.length;
                    shopItems=shopCandy;
                    checkItemsShopAndBag(shopItems, list);
                    isCategory=false;
                    break;
                case 6:
                    maxItems = shopDesert.length;
                    shopItems=shopDesert;
                    checkItemsShopAndBag(shopItems, list);
                    isCategory=false;
                    break;
                case 7:
                    maxItems = shopFoods.length;
                    shopItems = shopFoods;
                    checkItemsShopAndBag(shopItems, list);
                    isCategory=false;
                    break;
                case 8:
                    maxItems = shopFruitVegetable.length;
                    shopItems=shopFruitVegetable;
                    checkItemsShopAndBag(shopItems, list);
                    isCategory=false;
                    break;
                 case 14:
                    maxItems = shopSoap.length;
                    shopItems = shopSoap;
                    checkItemsShopAndBag(shopItems,list);
                    isCategory=false;
                    break;
                case 15:
                    maxItems = shopPills.length;
                    shopItems = shopPills;
                    checkItemsShopAndBag(shopItems,list);
                    isCategory=false;
                    break;
                 case 16:
                    maxItems = shopBalls.length;
                    shopItems = shopBalls;
                    isCategory=false;
                    break;
                case 17:
                    maxItems = shopSprinkler.length;
                    shopItems = shopSprinkler;
                    checkItemsShopAndBag(shopItems,list);
                    isCategory=false;
                    break;
                case 18:
                    maxItems= shopOutfitIcon.length;
                    shopItems = shopOutfitIcon;
                    isCategory=false;
                    break;
                case 19:
                    maxItems= shopHat.length;
                    shopItems = shopHat;
                    isCategory=false;
                    break;
                case 20:
                    maxItems= shopHatIcon.length;
                    shopItems = shopHatIcon;
                    isCategory=false;
                    break;
                case 21:
                    maxItems= shopHair.length;
                    shopItems = shopHair;
                    isCategory=false;
                    break;
                case 22:
                    maxItems= shopHairIcon.length;
                    shopItems = shopHairIcon;
                    isCategory=false;
                    break;
                case 23:
                    maxItems = shopMostache.length;
                    shopItems =  shopMostache;
                    isCategory=false;
                    break;
                case 24:
                    maxItems = shopMostacheIcon.length;
                    shopItems =  shopMostacheIcon;
                    isCategory=false;
                    break;

            }
            
        } else if (bagShowed) {//if BAG
            // In the bag, list holds room 5 rather than all items, and maxItems is the size of the
            // current room's vector.
            fridge    =  getItemsBagByRoom(1);
            soap      =   getItemsBagByRoom(4);
            list      =    getItemsBagByRoom(5);
            closet    = getItemsBagByRoom(0);
            ball      =     getItemsBagByRoom(2);
            shelt     =    getItemsBagByRoom(3);
            switch (screenRoom) {
                case 0:
                    maxItems = closet.size();
                    break;
                case 1:
                    maxItems = fridge.size();
                    break;
                case 2:
                    maxItems = ball.size();
                    break;
                case 3:
                    maxItems = shelt.size();
                    break;
                case 4:
                    maxItems = soap.size();
                    break;
            }// end-switch

        }

        
        // Layout is rebuilt only after rectScroll exists, so parameters set before the screen is
        // laid out apply later.
        if (rectScroll != null) {
            setRectMenuBtns();
            setRectMenuList();
            initScrollParameters();
             
        }
    }
    
}
