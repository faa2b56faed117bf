package sk.minotra.screen;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.ShopCategoryList;
import sk.minotra.ShopItem;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenRooms implements IScreen {

    /**
     * Whether the bag dialog is shown right now.
     */
    private boolean bagShowed = false;
    
    /**
     * Whether the shop dialog is shown right now.
     */
    private boolean shopShowed = false;
    
    /**
     * Whether the settings dialog is shown right now.
     */
    private boolean settShowed = false;
    
    private boolean sleepMode = false;
    
    private boolean isFat = false;
    
    private boolean isLol = false;
    
    private boolean wearOutfit;
    
    private boolean wearHat;
    
    private boolean wearMostache;
    
    /**
     * Index of the current room.
     */
    private int screenRoom = 0;
    
    private int botTopPanel; 
    
    private int topBotPanel; 
    
    private int topTopArrows; 
    
    private int xPow; 
    
    private int yPow; 
    
    private int yTopPanel; 
    
    private int xStartTopPanel; 
    
    private int xOption; 
    
    private int yOption; 
    
    private int yRoomTxt; 
    
    private int xQuitPos;
    
    private int yQuitPos;
    
    private int yNameRoom;
    
    private int xBack;
    
    private int yBack;
    /**
     * Variable used to keep position on pointer pressed
     * used for scrolling
     */
    private int yPointerPressed = -1;
    
    /**
     * Variable used to hold the difference between the previous position
     * of the pointer and the current position
     */
    private int yDiffPos = 0;
    

    private int maxItems = 0;


    private int xMoveOption;

    private int yMoveOption;

    private int yEyes;
    
    private int yPupils;
    
    private int leftPupil;
    
    private int rightPupil;

    private int giveMeFoodCounter = 0;

    private int xMouthCenter;

    private int yMouthCenter;

    private int xOutfit;

    private int yOutfit;

    private int keyPressed;
    
    private int xSprinkler;
    
    private int ySprinkler;
    
    private int widthNameRoom;
    
    private short mood; 
    
    private short food; 
    
    private short health; 
    
    private short energy; 
    
    private long timer = 0;
    
    private int heightOneItem;
    
    /**
     * Array holds the x pos of pupils
     */
    private int xPupils[];

    Vector fridge = new Vector();
    
    Vector  soap = new Vector();
    
    Vector closet = new Vector();
    
    Vector ball = new Vector();
    
    Vector shelt = new Vector();
    
    private Image imgArrow;
        
    private Image imgPixel;
    
    private Image imgOption;
    
    private Image imgPlague;
    
    private Image imgSett;
    
    private Image imgQuit;
    
    private Image imgOpenEyes;
    
    private Image imgAli;
    
    private Image imgFatAli;
    
    private Image imgFatAliClothes;
    
    private Image ali;
    
    private Sprite sprArrow;
      
    private Sprite sprEnergy;
    
    private Sprite sprGiveMeFood;
    
    private Sprite sprBGCorner;
    
    private Sprite sprDrops;
    
    private Sprite sprinkler;
    
    private ShopItem itemOption;
    
    private ShopItem itemOutfit = null;
    
    private ShopItem itemHat = null ;
    
    private ShopItem itemMostache = null;
    
    private ShopItem itemSprinkle = null;
    
    private Vector usedItems = new Vector(); 
    
    private boolean isFoamed[] = new boolean[]{  false, false, false, false
                                        ,false, false, false, false
                                        ,false, false, false, false
                                        ,false, false, false, false
                                        };
    
    private boolean isDirty = false;
    
    private Rectangle rectDirty[];
    
    private int selectedDialogItem = 0;
    
    private int selectShowed = 1;
    
    private int MAX_SELECT_SHOWED_BAG = 3;
    
    private int MAX_SELECT_SHOWED_SHOP = 4;
    
    private Rectangle rectBotBtns[];
    
    private Rectangle rectArrowsTop[];
    
    private Rectangle rectBars[];
    
    private Rectangle rectPow;
    
    private Rectangle rectSetting;
    
    private Rectangle rectQuit;
    
    private Rectangle rectBack;
    
    private Rectangle rectScroll;
    
    private Rectangle rectTutorialBG;
    
    private Rectangle rectMenuList[];
    
    private Rectangle rectItemsBought[];
    
    private Rectangle rectPupils[];
    
    private Rectangle rectGiveMeFood;
    
    private Rectangle rectMouth;
    
    private Rectangle rectShop;
    
    private Rectangle rectSett;
    
    private Rectangle rectScreen;
    
    private Rectangle rectSprinkler;
    
    private Particles partTest = new Particles();
    
    private ShopCategoryList shopList;
    
    private boolean isIll;
    
    private boolean isTutorial;
    
	private void initEyesParameters(){
		// The eye row sits above the pet's centre by 1/8 + 1/16 of the eye image height; for a 64
		// px high image that is 8 + 4 = 12 px. rectPow must already be set.
		yPupils =  yEyes = rectPow.getCenterY() - (imgOpenEyes.getHeight() >> 3) 
								- (imgOpenEyes.getHeight() >> 4);
		
        // The pupils sit a quarter of the eye image width on either side of the screen centre.
        // Each pupil area is half the eye width wide and the full eye height tall.
        leftPupil  = (MainCanvas.WIDTH >> 1) - (imgOpenEyes.getWidth() >> 2);
        
        rightPupil = (MainCanvas.WIDTH >> 1) + (imgOpenEyes.getWidth() >> 2);
        
        xPupils = new int [2];
        xPupils[0] = leftPupil;
        xPupils[1] = rightPupil;
        
        rectPupils = new Rectangle[2];
        rectPupils[0] = new Rectangle(leftPupil, yPupils
                , (imgOpenEyes.getWidth() >> 1), (imgOpenEyes.getHeight()));
        rectPupils[1] = new Rectangle(rightPupil, yPupils, 
                (imgOpenEyes.getWidth() >> 1), (imgOpenEyes.getHeight()));
	}
	
	private void initTopArrowsParameters(){
	    int yTopArrow = topTopArrows;
        rectArrowsTop = new Rectangle[2];
        int leftTopArrow = (MainCanvas.WIDTH >> 2) - imgArrow.getWidth();
        int rightTopArrow = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
        
        rectArrowsTop[0] = new Rectangle(leftTopArrow, yTopArrow, imgArrow.getWidth(), imgArrow.getHeight());
        rectArrowsTop[1] = new Rectangle(rightTopArrow, yTopArrow, imgArrow.getWidth(), imgArrow.getHeight());
        yNameRoom = yBack + (imgArrow.getHeight() >> 1);
        yRoomTxt = rectArrowsTop[0].getCenterY();
        // The room name gets the horizontal space between the two top arrows, less one sixteenth
        // of the arrow width.
        widthNameRoom = rectArrowsTop[1].x - (rectArrowsTop[0].x + imgArrow.getWidth() + (imgArrow.getWidth() >> 4));
	}
	
	private void initScrollParameters(){
		int left = rectShop.x + (imgArrow.getWidth() >> 1);
		int height = (rectShop.height - (imgArrow.getHeight() << 1)) - imgArrow.getHeight();
		
		if(MainCanvas.HEIGHT == 640){
			left = rectShop.x + (imgArrow.getWidth() >> 2);
		}
		
		// With a dialog open, the scroll area is exactly as tall as the rows it can show: three
		// bag rows or four shop rows. This needs rectItemsBought or rectMenuList to be built
		// before the call.
		if(bagShowed){
			height = rectItemsBought[0].height * MAX_SELECT_SHOWED_BAG;
		} else if(shopShowed){
			height = rectMenuList[0].height * MAX_SELECT_SHOWED_SHOP;
		}
		
        heightOneItem = (sprEnergy.getHeight()
                + (sprEnergy.getHeight() >> 1));
        
        // Screens 300 to 307 px high move the scroll area down by one corner sprite height, and
        // screens 341 to 432 px high move it up by one; all other heights keep the base value.
        int top = ((botTopPanel << 1) + (sprEnergy.getHeight() >> 2));
        if(MainCanvas.HEIGHT <= 307){
        	if(MainCanvas.HEIGHT >= 300){
        		top += sprBGCorner.getHeight();
        	}
        } else if(MainCanvas.HEIGHT <= 432){
        	if(MainCanvas.HEIGHT > 340){
        		top -= sprBGCorner.getHeight();
        	}
        }  else if(MainCanvas.HEIGHT <= 480){
        	
        } else if(MainCanvas.HEIGHT <= 640){

        } else if(MainCanvas.HEIGHT <= 854){

        }
		rectScroll = new Rectangle(left,
                top
                ,MainCanvas.WIDTH - (left << 1), height);
	}
	
	private void initMouthParameters(){
		xMouthCenter = MainCanvas.WIDTH >> 1;
        yMouthCenter = rectPow.getCenterY();
        
        int halfXFromCenter = sprGiveMeFood.getWidth() >> 1;
        int halfYFromCenter = sprGiveMeFood.getHeight() >> 1;

        rectGiveMeFood = new Rectangle(xMouthCenter - halfXFromCenter
                , yMouthCenter - halfYFromCenter, sprGiveMeFood.getWidth(), sprGiveMeFood.getHeight()); 
        rectMouth = new Rectangle(xMouthCenter - (halfXFromCenter >> 1)
                , yMouthCenter + (sprGiveMeFood.getHeight() >> 4)
                ,sprGiveMeFood.getWidth() >> 1,  sprGiveMeFood.getHeight() >> 2);
	}
	
	private void initBackParameters(){
	    int left = (MainCanvas.WIDTH >> 1) - (rectShop.width >> 1);
        left += imgArrow.getWidth();
        // xBack is half the distance from the shop dialog's inner left edge to the screen centre.
        // The inner edge is the dialog's left side moved in by one arrow width.
        xBack = ((MainCanvas.WIDTH >> 1) - left) >> 1;
        yBack = rectShop.y + (sprArrow.getHeight() >> 1);
        if(MainCanvas.HEIGHT <= 307 && MainCanvas.WIDTH >= 300){
        	yBack += sprBGCorner.getHeight();
        }
		yNameRoom = yBack + (imgArrow.getHeight() >> 1);
		
        rectBack = new Rectangle(xBack, yBack, imgArrow.getWidth(), imgArrow.getHeight()); // back arrow
	}
	
	private void initPowParameters(){
	    xPow = MainCanvas.WIDTH >> 1;
        // Centres the pet vertically in the gap between the bottom of the top arrows and
        // topBotPanel. rectArrowsTop must exist first, so initTopArrowsParameters has to run
        // before this.
        yPow = ((topBotPanel - (rectArrowsTop[0].y + imgArrow.getHeight())) >> 1) +
                (rectArrowsTop[0].y + imgArrow.getHeight()) - (ali.getHeight() >> 1);
        
        rectPow = new Rectangle(xPow - (ali.getWidth() >> 1), yPow, ali.getWidth(), ali.getHeight());
        
        rectDirty = new Rectangle[isFoamed.length];
        
        // Splits the pet's area into a 4x4 grid stored row by row (index = x + y * 4), which
        // matches the 16 entries of isFoamed. The middle cells on the left and right edges are
        // pushed outward by half a cell, and the two middle top cells are raised by a quarter
        // cell.
        for(int x = 0; x < 4; x ++){
            for(int y = 0; y < 4; y ++){
                int index = x + y * 4;
                rectDirty[index] = new Rectangle(rectPow.x + x * (rectPow.width >> 2),  
                        rectPow.y + y * (rectPow.height >> 2),
                        rectPow.width >> 2, rectPow.height >> 2);
                
                if(x == 0 && (y == 1 || y == 2)){
                    rectDirty[index].x -= rectDirty[index].width >> 1; 
                } 
                
                if(x == 3 && (y == 1 || y == 2)){
                    rectDirty[index].x += rectDirty[index].width >> 1; 
                } 
                
                if(y == 0 && (x == 1 || x == 2)){
                    rectDirty[index].y -=  rectDirty[index].height >> 2; 
                } 
            }
        } 
	}
	
	private void initBarsParameters(){
	    int xBar = 0;
        rectBars = new Rectangle[6];
        for(int bars = 0; bars < 6; bars ++){
            xBar = xStartTopPanel + bars * (sprEnergy.getWidth() + (sprEnergy.getWidth() >> 3));
            rectBars[bars] = new Rectangle(xBar, yTopPanel, sprEnergy.getWidth(), (int)sprEnergy.getHeight());
        }
	}
	
	private void initQuitParameters(){
	    xQuitPos =  rectShop.getRight() - (imgQuit.getWidth() >> 1) - (imgQuit.getWidth() >> 2); 
        yQuitPos =  rectShop.y - (imgQuit.getHeight() >> 1);
        
        if(MainCanvas.HEIGHT == 640 && MainCanvas.WIDTH < 480){
        	xQuitPos += imgQuit.getWidth() >> 1;
        }
        if(MainCanvas.HEIGHT <= 307){
        	xQuitPos += imgQuit.getWidth() >> 1;
        	if(MainCanvas.WIDTH <= 176){
        		xQuitPos -= imgQuit.getWidth() >> 1;
        	}
        } else if(MainCanvas.HEIGHT <= 432){
        	
        } else if(MainCanvas.HEIGHT <= 480){
        	xQuitPos += imgQuit.getWidth() >> 1;
        	if(MainCanvas.WIDTH >= 360){
        		xQuitPos -= imgQuit.getWidth() >> 1;
        	}
        } else if(MainCanvas.HEIGHT <= 640){

        } else if(MainCanvas.HEIGHT <= 854){

        }
        	
	        // While settings is open, the close button is placed against the settings dialog. The
	        // height adjustments add up: a screen 640 px or shorter gets both the minus and the
	        // plus, so they cancel out.
	        if(settShowed ){
	        	yQuitPos =  rectSett.y - (imgQuit.getHeight() >> 1);
	        	if(MainCanvas.HEIGHT <= 854){
	        		xQuitPos -= imgQuit.getWidth() >> 1;
	        	} 
	        	
	        	if(MainCanvas.HEIGHT <= 640){
	        		xQuitPos += imgQuit.getWidth() >> 1;
	        	} 
	        	
	        	if(MainCanvas.HEIGHT <= 240 && MainCanvas.WIDTH <= 320){
	        		xQuitPos -= imgQuit.getWidth() >> 1;
	        	} 
	        } 
        	
	        // The tutorial placement overrides every position worked out above.
	        if(isTutorial){
	            xQuitPos = rectTutorialBG.getRight() - (imgQuit.getWidth() >> 1); 
	            yQuitPos = rectTutorialBG.y - (imgQuit.getHeight() >> 1);
	        }
		
        rectQuit = new Rectangle(xQuitPos, yQuitPos, imgQuit.getWidth(), imgQuit.getHeight());
        
        // Runs after rectQuit is rebuilt, so the dialog name layout sees the new close button.
        updateDialogName();
	}
	
	private void initSettingsParameters(){
        int x = rectArrowsTop[1].x + sprArrow.getWidth();
        int ySett = rectArrowsTop[0].y;
        int xSett = ((MainCanvas.WIDTH - x) >> 1) + x - (int)(imgSett.getWidth() >> 1);
        rectSetting = new Rectangle(xSett, ySett, imgSett.getWidth(), imgSett.getHeight());
	}

	private void initOptionParameters(){
	    xOption = (MainCanvas.WIDTH >> 1) - (imgOption.getWidth() >> 1);
        yOption = rectBotBtns[0].getCenterY();
        setRectOption();
	}

	private void updateDraggedOption(int x, int y) {
	       // Dragging onto the pet in rooms 1 or 3, or at any point while isLol is set, raises the
	       // feeding state: 1 means over the pet and 2 means over the mouth. Anywhere else resets
	       // it to 0. The eyes follow the pointer in every case.
	       if((rectPow.contains(x, y) && (screenRoom == 1 || screenRoom == 3)) 
	    		   || isLol){
                giveMeFoodCounter = 1;
                if(rectMouth.contains(x, y) ){
                    giveMeFoodCounter = 2;
                } 
	       } else {
	           giveMeFoodCounter = 0;
	       }
        moveEyes(x, y);
	}
	
	private void paintSleepMode(Graphics g) {
        for(int y = 0; (y + 1) * imgPixel.getWidth() <= MainCanvas.HEIGHT + imgPixel.getHeight(); y ++ ){
            for(int x = 0; (x + 1) * imgPixel.getWidth() <= MainCanvas.WIDTH + imgPixel.getWidth(); x ++ ){
                g.drawImage(imgPixel, x * imgPixel.getWidth(), y * (imgPixel.getWidth())
                , Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    private void resetSelect() {
        selectedDialogItem = 0;
        selectShowed = 1;
    }
    
    /**
     * Keeps the keyboard highlight inside the visible rows. Moving past the top or bottom scrolls
     * the list by one row height, and yPointerPressed is set to 0 so updateScroll treats this as a
     * drag.
     */
    private void selectRow(){
        int max = MAX_SELECT_SHOWED_BAG;
        int height = rectItemsBought[0].height;

        if (shopShowed) {
            max = MAX_SELECT_SHOWED_SHOP;
            height = rectMenuList[0].height;
        }

        if (selectShowed < 1) {
           
            yDiffPos += height;
            yPointerPressed = 0;
            selectShowed = 1;
            updateScroll();
        }

        if (selectShowed > max) {
            selectShowed = max;
            // The list only scrolls down while the selected index is at most maxItems; past that
            // the highlight stays on the last visible row.
            if (selectedDialogItem <= maxItems) {
                yDiffPos -= height;
                yPointerPressed = 0;
                updateScroll();
            }
        }
    }

    private void initOutfitParameters(Sprite spr){
        xOutfit = rectPow.getCenterX() - (spr.getWidth() >> 1);
        yOutfit = rectPow.getBottom() - spr.getHeight();
    }
    
    private void updateMoveOption(){
        // Keypad 1, 2 and 3 move up, 7, 8 and 9 move down, 1, 4 and 7 move left, and 3, 6 and 9
        // move right, so each corner key moves diagonally. Each step is 5 px, and a step is
        // skipped if it would reach the edge of rectScreen.
        if((Canvas.KEY_NUM2 == keyPressed || Canvas.KEY_NUM1 == keyPressed || Canvas.KEY_NUM3 == keyPressed)
                && yMoveOption - 5 > rectScreen.y){
            yMoveOption -= 5;
        }
        if((Canvas.KEY_NUM8 == keyPressed || Canvas.KEY_NUM7 == keyPressed || Canvas.KEY_NUM9 == keyPressed) 
                && yMoveOption + 5 < rectScreen.getBottom()){
            yMoveOption += 5;       
        }
        if((Canvas.KEY_NUM4 == keyPressed || Canvas.KEY_NUM1 == keyPressed || Canvas.KEY_NUM7 == keyPressed)
                && xMoveOption - 5 > rectScreen.x ){
            xMoveOption -= 5;
        }
        if((Canvas.KEY_NUM6 == keyPressed || Canvas.KEY_NUM9 == keyPressed  || Canvas.KEY_NUM3 == keyPressed)
                && xMoveOption + 5 < rectScreen.getRight()){
            xMoveOption += 5;
        }

        updateDraggedOption(xMoveOption, yMoveOption);
    }
    
    private void selectItemsFromCloset(){
        if(closet == null){
            return;
        }
        // Reloads the saved state before choosing items, so the wear flags read below are current.
        loadGame();
        boolean hasOutfit = false;
        boolean hasHat    = false;
        boolean hasHair   = false;
        boolean hasMostache = false;
        itemOutfit = null;
        itemHat = null;
        itemMostache = null;
        
        ShopItem item;
        int id;
        for(int index = 0; index < closet.size(); index ++){
            item = (ShopItem)closet.elementAt(index);
            id   = item.getId();
            
            // Stops once an outfit, a hat and a moustache have each been found. Only the first
            // matching item of each kind is used. Because hat ids go up to 320 and moustache ids
            // start at 320, id 320 is taken as a hat.
            if(hasOutfit && (hasHat || hasHair) && hasMostache){
               break;
            }
            if(wearOutfit && !hasOutfit && id <= 255 && id >= 250 ) {
                itemOutfit = item;     
                hasOutfit = true;
            } else if(wearHat && !hasHat && !hasHair && id >= 270 && id <= 320) {    
                itemHat = item;
                hasHat = true; 
            } else if(wearMostache && !hasMostache && id >= 320 && id <= 327) {    
                itemMostache = item;
                hasMostache = true; 
            }
       }
    }
    
    /**
     * Food above 120 makes the pet fat, and it stays fat until food falls under 20. Food between
     * 20 and 120 shows the normal image but leaves isFat unchanged, so health keeps draining.
     */
    private void setWeight(){
        if(food > 120){
            if(itemOutfit != null){
                ali = imgFatAliClothes;
            } else {
                ali = imgFatAli;
            }
            isFat = true;
        } else if(isFat && food < 20) {
            isFat = false;
            ali = imgAli;
        } else {
            ali = imgAli;
        }
    }
    
    private void updateBars(long lastUpdateInterval){
        timer += lastUpdateInterval;
        
        // Each check is true only for the first 41 ms after a timer multiple; this assumes each
        // frame adds roughly 40 ms or less, so with timer at 30020 food drops once. A longer frame
        // can step past that window and skip the tick entirely.
        if(timer % 30000 < 41){
            food--;
            setWeight();
        }
        
        if(timer % 20000 < 41){
            mood--;
        }
        
        if(isFat && timer % 30000 < 41){
        	health--;
        }
        
        if(isDirty && timer % 30000 < 41){
        	health--;
        }
        
        // Illness tracks health on every call: below 25 the pet is ill, and at 25 or above the
        // flag clears at once.
        if(health < 25 ){
        	isIll = true;
        }else if(isIll ){
        	isIll = false;
        }
        
        // While awake energy drops once per 20 s window; while asleep it rises once per 120 s
        // window instead. The two branches never both apply in one call.
        if(timer % 20000 < 41  && !sleepMode){
            energy--;
        } else if(timer % 120000 < 41  && sleepMode){
            energy++;
        }
        
        if(food < 0)
        {
            food = 0;
        }
        
        if(mood < 0)
        {
            mood = 0;
        }
        
        if(health < 0)
        {
            health = 0;
        }
        
        if(energy < 0)
        {
            energy = 0;
        }
        
        mood   = mood   > 100 ? 100 : mood;
        energy = energy > 100 ? 100 : energy;
        health = health > 100 ? 100 : health;
        // Food above 150 is reset to 130, not 150, so a value of 151 comes back as 130; anything
        // from 101 to 150 is left as it is.
        food   = food   > 150 ? 130 : food;
    }
    
    private void createParticles(int x, int y, int xSpeed, int ySpeed, int xAcceleration, int yAcceleration, 
            Sprite sprite, int frame, int countOfFrames, int maxFrames){
        
        partTest.createParticle(x, y, xSpeed, ySpeed, xAcceleration, yAcceleration, sprite, 
                frame, countOfFrames, maxFrames);
    }
    
    private void updateShowering(){
        // Showering clears the dirty flag as soon as it starts.
        if(isDirty){
        isDirty = false;
        }
        // Up to the sprinkler width divided by the drop width, minus 2, drops are made per burst.
        // New drops appear only in the first 41 ms of each 200 ms window, but the existing
        // particles are updated on every call.
        int numberDropsInLine = sprinkler.getWidth() / sprDrops.getWidth() - 2;
        int dropsCountInLine = getRandomUInt(numberDropsInLine) + 1; 
        if(timer % 200 < 41){ 
            for(int count = 0; count < dropsCountInLine; count ++){
                int xStart = rectSprinkler.x - (sprinkler.getWidth() >> 1);
                
                int x = getRandomUInt(sprinkler.getWidth()) + xStart;
                int y = rectSprinkler.getBottom();
                createParticles(x, y, 0, (sprDrops.getHeight() << 4), 0, 1, 
                        sprDrops, 0, RandomNum.getRandomInt(10) + 5, sprDrops.getFrameSequenceLength());
            }
            
        }
        partTest.update();
    }
    
    private void paintSprinkler(Graphics g){
        drawSprite(g, sprinkler, itemSprinkle.getFrame(), rectSprinkler.x, rectSprinkler.y);
    }
    
    private void initSprinklerParameters(){
        if(sprinkler == null){
            sprinkler = shopList.getSpriteByID(195);
            sprinkler.setFrame(0);
        }
        ySprinkler = rectPow.y - sprinkler.getHeight() - (sprinkler.getHeight() >> 2);
        xSprinkler = MainCanvas.WIDTH - sprinkler.getWidth();
        
        rectSprinkler = new Rectangle(xSprinkler, ySprinkler
                , sprinkler.getWidth(), sprinkler.getHeight());
    }
    
    private void updateSprinklerPosition(){

        if((Canvas.KEY_NUM2 == keyPressed || Canvas.KEY_NUM1 == keyPressed || Canvas.KEY_NUM3 == keyPressed)){
            rectSprinkler.y -= 3 ;
        }
        if((Canvas.KEY_NUM8 == keyPressed || Canvas.KEY_NUM7 == keyPressed || Canvas.KEY_NUM9 == keyPressed)){
            rectSprinkler.y += 3 ;
        }
        if((Canvas.KEY_NUM4 == keyPressed || Canvas.KEY_NUM1 == keyPressed || Canvas.KEY_NUM7 == keyPressed)){
            rectSprinkler.x -= 3 ;
        }
        if((Canvas.KEY_NUM6 == keyPressed || Canvas.KEY_NUM9 == keyPressed || Canvas.KEY_NUM3 == keyPressed)){
            rectSprinkler.x += 3 ;
        }
        
        // Keeps the sprinkler fully on screen after the 3 px keypad step, using the same keypad
        // directions as the dragged item.
        if(rectSprinkler.x < 0){
            rectSprinkler.x = 0;
        }
        
        if(rectSprinkler.getRight() > MainCanvas.WIDTH){
            rectSprinkler.x = MainCanvas.WIDTH - sprinkler.getWidth();
        }
        
        if(rectSprinkler.y < 0){
            rectSprinkler.y = 0;
        }
        
        if(rectSprinkler.getBottom() > MainCanvas.HEIGHT){
            rectSprinkler.y = MainCanvas.HEIGHT - sprinkler.getHeight();
        }
    }
    
    private void paintPlague(Graphics g){
		g.drawImage(imgPlague, rectPow.x, rectPow.y, Graphics.TOP | Graphics.LEFT);
    }

    private void selectItemsFromSoap(){
    
        boolean hasSoap = false;
        boolean hasSprinkle= false;
        ShopItem item;
        int id;
        
        for(int index = 0; index < soap.size(); index ++){
            item = (ShopItem)soap.elementAt(index);
            id   = item.getId();
            
            if(hasSoap && hasSprinkle){
               break;
            }
            
            // The sprinkler id range 195 to 199 and the soap range 190 to 194 do not overlap, so
            // one item can fill only one role. The sprite is reloaded by the item's id and set to
            // the item's frame.
            if(!hasSprinkle && id <= 199 && id >= 195){
                itemSprinkle = item;   
                itemSprinkle.setFrame(item.getFrame());
                hasSprinkle = true;
                sprinkler = shopList.getSpriteByID(itemSprinkle.getId());
                sprinkler.setFrame(itemSprinkle.getFrame());
            } 
            
            if(!hasSoap && id <= 194 && id >= 190) {    
                itemOption = item;
                hasSoap = true; 
            }
        }
    }
    
    /**
     * Rebuilds the list from scratch on every call. Worn clothing is included only while its wear
     * flag is on; fridge, ball and shelf each add only their first element.
     */
    private void addUsedItems(){
        
        usedItems.removeAllElements();
        
        if(itemOutfit != null && wearOutfit){
            usedItems.addElement(itemOutfit);
        }
        
        if(itemHat != null && wearHat){
            usedItems.addElement(itemHat);
        }
                
        if(itemMostache != null && wearMostache){
            usedItems.addElement(itemMostache);
        }
        
        if(!fridge.isEmpty()){
            usedItems.addElement(fridge.firstElement());
        }
        
        if(!ball.isEmpty()){
            usedItems.addElement(ball.firstElement());
        }
        
        if(!shelt.isEmpty()){
            usedItems.addElement(shelt.firstElement());
        }
        
        if(itemSprinkle != null){
            usedItems.addElement(itemSprinkle);
        }
        
        if(itemOption != null){
            usedItems.addElement(itemOption);
        }
    }
}
