package sk.minotra.screen;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.MainCanvas;
import sk.minotra.ShopCategoryList;
import sk.minotra.ShopItem;
import sk.minotra.Sounds;
import sk.minotra.graphics.GFont;
import sk.minotra.util.Particles;
import sk.minotra.util.Rectangle;

/**
 * Room screen state: pet stats, level/experience, start-screen flow (logo, splash, language, sound
 * question) and coin fly-to-counter animations.
 */
public class ScreenRooms implements IScreen{

	/**
	 * -1 in both experience and lvl marks a fresh game; initExperienceLvl only seeds starting
	 * stats while both are still -1.
	 */
	private int experience = -1;
	private short coins;
	private short mood;
	private short food;
	private short health;
	private short energy;
	private int lvl = -1;
	private int diffLevel;
	private int timeToEnd = 1500;
	
	private long timer = 0;
	private long startTimer = 0;
    
	private boolean isSound = false;
	private boolean startScreen = true;
	private boolean isSoundClicked = false;
	private boolean isLangClicked = false;
	private boolean isEndQuestion = false;
	private boolean endSplash = false;
	private boolean logoShowed = false;
	private boolean settShowed = false;
	private boolean bagShowed = false;
	private boolean shopShowed = false;
	private boolean newLevel = false;
	private boolean firstRun = true;
	
	private boolean isDirty = false;
	/**
	 * One flag per entry of rectDirty; updateDirty and paintFoam index both arrays together, so
	 * rectDirty must not be longer than this array.
	 */
	private boolean isFoamed[] = {false,false,false,false,false,false, false, false, false, false, false, false, false, false, false, false};
	private boolean needShower = false;
	private boolean needCleaning = false;
	private boolean sleepMode = false;
	private boolean isWinking = false;
	private boolean coinAnim = false;
	
	private int newLevelCoins;
	private int action = 0;
	private int addCoin = 0;
	private int botTopPanel;
	private int xCoinTxt, yCoinTxt;
	private int yNameRoom;
	private int xMoveOption;
	private int yMoveOption;
	private int xLevelBar = 0;
	private int winkingCounter = 0;
	private int frameCounter = 0;
	private int dirtyCounter = 0;
	private int yDialogName = 0;
	private int screenRoom = 0;
	private int createCoinCounter = 0;
	
	
	private int[] xPupilsAnim = new int[2];
	private int yPupils;
	private int yPupilAnim;

    private Image imgArrow;
    private Image imgOption;

    private Image imgLamp;
    private Image imgLampActive;
    private Image imgCoin;
    private Image imgClosedEyes;
    private Image imgHalfOpenEyes;
    private Image eye;
    private Image imgDirt;
    private Image imgLevelBar;
    private Image imgLevelFill;
    private Image imgSound;
    private Image imgExcrement;

    private Image flags[] = new Image[6];
    private Image flagsActive[] = new Image[6];
    private Image imgDe;
    private Image imgDeHL;
    private Image imgGB;
    private Image imgGBHL;
    private Image imgFr;
    private Image imgFrHL;
    private Image imgIt;
    private Image imgItHL;
    private Image imgSp;
    private Image imgSpHL;
    private Image imgPr;
    private Image imgPrHL;
    
    private Image imgSoundOn;
    private Image imgSoundOff;
    private Image imgLogo;
    private Image imgSplash;
    private Image imgFoam;
    
    public static String str[] = new String [107]; // localized texts

    private Rectangle rectLevelBar;
    private Rectangle rectCoin;
    private Rectangle rectPow;
    private Rectangle rectDirty[];
    private Rectangle rectSound;
    private Rectangle rectLevel;
    private Rectangle rectExcrement;
    private Rectangle rectBars[];
    private Rectangle rectShop;
    private Rectangle rectSett;
    private Rectangle rectTutorial;
    private Rectangle rectAbout;
    private Rectangle rectYes;
    private Rectangle rectNo;
    private Rectangle rectLang[] = new Rectangle[6];
    private Rectangle rectQuitGame;

    private int[] xPupils;
	private int[] xNewLevel;
	private int[] yNewLevel;
	
    private String dialogName;
	
	private GFont fontWhite;
	private Particles partTest = new Particles();
    private ShopCategoryList shopList;
    
	private int selectedLang ;
	
	Vector list = new Vector();
	
    /**
     * Dragging over a dirty region foams it, and any active particle inside a region clears its
     * foam, so particles act as rinsing water.
     */
    private void updateDirty() {
		for(int i = 0; i < rectDirty.length; i++) {
			if(rectDirty[i].contains(xMoveOption, yMoveOption) && !isFoamed[i]) {
				// Regions 5, 6, 9 and 10 never take foam.
				if(i==6 || i==5 || i == 9 || i == 10) {
					continue;}
					
				isFoamed[i] = true;
				
				needShower = true;
				// Foaming restarts dirtyCounter, so the counter measures time since the last
				// foaming.
				dirtyCounter = 0;
			}
			for(int j = 0; j < partTest.activeParticles(); j++) {
				// Particle positions are kept in tenths of a pixel; dividing by 10 gives screen
				// coordinates.
				int xParticles = partTest.getXPos(j)/10;
				int yParticles = partTest.getYPos(j)/10;
				if(rectDirty[i].contains(xParticles,yParticles)) {
					isFoamed[i] = false;
				}
				
			}
		}
	}

    private void paintFoam(Graphics g) {
		for(int i = 0; i < rectDirty.length; i++) {
			if(isFoamed[i])
				g.drawImage(imgFoam, rectDirty[i].x, rectDirty[i].y, Graphics.TOP | Graphics.LEFT);
		}
    }
    
    /**
     * Fill offset for the level bar. Scaling by 1000 keeps integer precision: with a 120 px fill
     * and XPMap[lvl] = 400, tmpDiff = 300, and 100 experience gives diffLevel = 30 px. XPMap[lvl]
     * must not be zero.
     */
    private void updateLevelBar() {
    	int max = XPMap[lvl];
    	int tmpDiff = imgLevelFill.getWidth()*1000/max;
    	diffLevel = tmpDiff*experience/1000;
    }
    
    private void initLevelBar() {
    	// Centres the bar horizontally in the space right of rectBars[3] and vertically on the
    	// bottom edge of the top panel.
    	int xPosLevel = MainCanvas.WIDTH - ((MainCanvas.WIDTH - rectBars[3].getRight()) >> 1) - (imgLevelBar.getWidth()>>1);
    	int yPosLevel = botTopPanel - (imgLevelBar.getHeight()>>1);
    	// The fillable area is inset by one eighth of the bar width on each side.
    	int diffX = imgLevelBar.getWidth()>>3;
    	rectLevel = new Rectangle(xPosLevel, yPosLevel, imgLevelBar.getWidth(), imgLevelBar.getHeight());
    	rectLevelBar = new Rectangle(xPosLevel+diffX, yPosLevel, imgLevelBar.getWidth()-(diffX<<1), imgLevelBar.getHeight());
    }
    
    private void paintLevelBar(Graphics g)
    {
    	g.drawImage(imgLevelBar, rectLevel.x, rectLevel.y, Graphics.TOP | Graphics.LEFT);
    	
    	// Clip to the inner bar so the fill image, which is slid left by its full width and then
    	// right by diffLevel, shows only the earned part.
    	g.setClip(rectLevelBar.x, rectLevelBar.y, rectLevelBar.width, rectLevelBar.height);
		int pos = (rectLevelBar.x + xLevelBar) - imgLevelFill.getWidth() +diffLevel;
		g.drawImage(imgLevelFill, pos, rectLevelBar.getCenterY() - (imgLevelFill.getHeight() >> 1), Graphics.TOP|Graphics.LEFT);
    	// Restores the full-screen clip for later drawing.
    	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}
    
    /**
     * Called each frame; every 3 frames the eye image steps half-open, closed, half-open and then
     * the wink ends on the 4th step.
     */
    private void winking() {
		if(frameCounter == 3) {
			frameCounter = 0;
			winkingCounter++;
			if(winkingCounter == 4) {
				winkingCounter = 0;
				isWinking = false; }
			else if(winkingCounter == 2) {
				eye = imgClosedEyes;}
			else {
				eye = imgHalfOpenEyes;}
		}
	}
    
	/**
	 * Jitters both pupils by the same random offset, so the eyes move together.
	 */
	private void sadlyAnimation() {
		int xAnim = getRandomInt(2);
		int yAnim = getRandomInt(2);
		for(int i = 0; i < 2; i++) {
			xPupilsAnim[i] = xPupils[i] + xAnim;
		}
		yPupilAnim =  (yPupils + yAnim);
		
	}
	private void resetPupils(){
		initEyesParameters();
	}
	private void initExcrementParameters() {
		int xExcrement = rectPow.getRight() -(imgExcrement.getWidth() >> 1);
		int yExcrement = rectPow.getBottom() - (imgExcrement.getHeight() >> 1);
		rectExcrement = new Rectangle(xExcrement, yExcrement, imgExcrement.getWidth(), imgExcrement.getHeight());
	}
	
	private void paintExcrement(Graphics g) {
		g.drawImage(imgExcrement, rectExcrement.x, rectExcrement.y, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Experience carries over across levels; a level-up may recurse in checkExperience before the
	 * bar is recalculated for the new lvl.
	 */
	private void addExperience(long exp){
		experience += exp;
		checkExperience();
		updateLevelBar();
	}
	/**
	 * Levels up while the remaining experience still reaches the current threshold, subtracting
	 * each threshold, so one large gain can skip several levels. At the last XPMap entry
	 * experience keeps growing without levelling.
	 */
	private void checkExperience() {
		if(lvl < XPMap.length - 1)
		{
			if(experience >= XPMap[lvl])
			{
				experience = experience - XPMap[lvl];
				// The coin reward grows with level: 10 below level 10, 20 below 25, 30 otherwise.
				if(lvl < 10){
				newLevel = true;
				newLevelCoins = 10;
				}
				else if(lvl < 25){
					newLevel = true;
					newLevelCoins = 20;
				}
				else{
					newLevel = true;
					newLevelCoins = 30;
				}
				// Coin position arrays are sized to the reward, so they are reallocated on every
				// level-up.
				xNewLevel = new int[newLevelCoins];
				yNewLevel = new int [newLevelCoins];
				lvl++;
				System.out.println("NEW LEVEL CONGRATULATION");
				checkExperience();
			}
		}
		// Saved on every call, including each recursive pass.
		saveGame();
	}

	private void initExperienceLvl() {
		if(lvl == -1 && experience == -1) {
			System.out.println("lvl = -1");
			lvl = 0;
			experience = 0;
			coins = 50;
			mood = 50;
			food = 25;
			health = 100;
			energy = 45;
			isDirty = true;
			needCleaning = true;
			experience = 0;
			// Starting inventory: each of these shop item ids is given one piece.
			int[] idSI = {190, 195, 210};
			for (int i = 0; i < idSI.length; i++)
			{
				ShopItem si = shopList.getShopItemFromCategory(idSI[i]);
				si.setCount(1);
				list.addElement(si);
			}
			// Saved and reloaded at once so the in-memory state matches what is stored.
			save();
			loadGame();
			loadShopItemsByRoom();
		}
	}
	
	private void initSettButtons()	{
		// Four settings buttons in a 2x2 grid at the quarter columns of rectSett; all share the
		// sound button image size.
		int positionBtnSound_x = rectSett.x + (rectSett.width >> 2) - (imgSoundOff.getWidth() >> 1);
		int positionBtnSound_y = rectSett.y + (rectSett.height >> 3) + (rectSett.height >> 2) - (imgSoundOff.getHeight() >> 1);
		rectSound = new Rectangle(positionBtnSound_x, positionBtnSound_y, imgSoundOff.getWidth(), imgSoundOff.getHeight() );
		positionBtnSound_x = rectSett.getRight() -(rectSett.width >> 2) - (imgSoundOff.getWidth() >> 1);
		rectTutorial = new Rectangle(positionBtnSound_x ,positionBtnSound_y, imgSoundOff.getWidth(), imgSoundOff.getHeight() );
		positionBtnSound_x = rectSett.x + (rectSett.width >> 2) - (imgSoundOff.getWidth() >> 1);
		positionBtnSound_y = rectSett.getBottom() - (rectSett.height >> 2) - (imgSoundOff.getHeight() >> 1);
		rectAbout = new Rectangle(positionBtnSound_x, positionBtnSound_y, imgSoundOff.getWidth(), imgSoundOff.getHeight() );
		positionBtnSound_x = rectSett.getRight() -(rectSett.width >> 2) - (imgSoundOff.getWidth() >> 1);
		rectQuitGame = new Rectangle(positionBtnSound_x, positionBtnSound_y, imgSoundOff.getWidth(), imgSoundOff.getHeight() );		
	}
	
	/**
	 * Layout without a sound button: the three remaining buttons sit in one row at the vertical
	 * centre.
	 */
	private void initSettButtonsWithoutMusic(){
		int positionBtnSound_x = rectSett.x + (rectSett.width >> 2) - (imgSoundOff.getWidth() >> 1);
		int positionBtnSound_y = rectSett.getCenterY() - (imgSoundOff.getHeight() >> 1);
		rectTutorial = new Rectangle(positionBtnSound_x ,positionBtnSound_y, imgSoundOff.getWidth(), imgSoundOff.getHeight() );
		positionBtnSound_x = rectSett.getCenterX() - (imgSoundOff.getWidth() >> 1);
		rectAbout = new Rectangle(positionBtnSound_x, positionBtnSound_y, imgSoundOff.getWidth(), imgSoundOff.getHeight() );
		positionBtnSound_x = rectSett.getRight() -(rectSett.width >> 2) - (imgSoundOff.getWidth() >> 1);
		rectQuitGame = new Rectangle(positionBtnSound_x, positionBtnSound_y, imgSoundOff.getWidth(), imgSoundOff.getHeight() );
	}
	
	private void changeSound() {
		if(isSound){
			imgSound = imgSoundOn;
			soundOn();
		}
		else	{
			imgSound = imgSoundOff;
			soundOff();
		}
	}
	
	private void paintDirty(Graphics g) {
		g.drawImage(imgDirt, rectPow.getCenterX(), rectPow.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
	}
	
	private boolean isShowered() {
		for(int i = 0; i < isFoamed.length; i++) {
			if(isFoamed[i]) return false;
		}
		
		return true;
	}
	private void randomDecreaseHealth() {
		System.out.println("RANDOM DECREASE HEALTH");
		// Roughly a 21% chance (0..20 out of 0..99) to lose 25 to 49 health; health is a short and
		// is not clamped here.
		int random = getRandomUInt(15000) % 100;
		if(random <= 20) {
			health -= ((getRandomUInt(1000) % 25) + 25);
		}
	}
	private void randomDirty() {
		System.out.println("RANDOM DIRTY");
		// Roughly a 51% chance to make the pet dirty; saved right away only when that happens.
		int random = getRandomUInt(15000) % 100;
		if(random <= 50) {
			isDirty = true;
			needCleaning = true;
			saveGame();
		}
	}
	
	/**
	 * Start screen stages run in order: logo, splash, language choice, then the sound question.
	 */
	private void paintStartScreen(Graphics g) {
		if(!logoShowed) paintLogo(g);
		else if(!endSplash) paintSplash(g);
		else if(!isLangClicked)	{
			paintDialog(g);
			paintLanguage(g);}
		else if(!isSoundClicked) paintQuestion(g);
	}
	
	private void updateStartScreen(long passedTime) {
		startTimer += passedTime;
		// The "< 41" window catches the moment a time period wraps even when frame times are
		// uneven; "> 50" keeps it from firing at time zero. The logo shows for 1500 ms, then the
		// period becomes 2000 ms for the splash.
		if(startTimer % timeToEnd < 41 && startTimer > 50 && !logoShowed){
			logoShowed = true;
			startTimer = 0;
			timeToEnd = 2000;
		}
		if(startTimer % timeToEnd < 41 && startTimer > 50 && !endSplash){
			endSplash = true;}
		if(isSoundClicked) {
			// First run continues through action 8; later runs leave the start screen and drop the
			// start-only images to free memory.
			if(firstRun){
				action = 8;
				confirmAction();
				firstRun = false;
				saveGame();
			}
			else { //pri dalsich spusteniach
				startScreen = false;
				imgSplash = null;
				imgSpHL = null;
				imgSp = null;
				imgDeHL = null;
				imgDe = null;
				imgGBHL = null;
				imgGB = null;
				imgFrHL = null;
				imgFr = null;
				imgItHL = null;
				imgIt = null;
				imgPrHL = null;
				imgPr = null;
				flags = null;
				flagsActive = null; }
			
			loadGraphics();
		}
	}
	
	private void paintLanguage(Graphics g) {
		for(int i = 0; i < rectLang.length; i++	) {
			// The selected language uses the flags image and the others use flagsActive.
			if(i!= selectedLang)	{
				g.drawImage(flagsActive[i], rectLang[i].x, rectLang[i].y, Graphics.TOP | Graphics.LEFT);}
			else	{
				g.drawImage(flags[i], rectLang[i].x, rectLang[i].y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
	
	private void initLanguageBG() {
		int wLangBg = imgGB.getWidth();
		int hLangBg = imgGB.getHeight();
		// Six flag cells in 3 rows and 2 columns, with gaps spread evenly inside rectShop's size
		// and the grid centred on screen.
		int diffVert = (rectShop.height - (3*hLangBg)) >> 2;
		int diffHoriz = (rectShop.width - (wLangBg << 1))/3;
		int cnt = 0;
		// Offset of rectShop from a vertically centred position; subtracting it centres the grid
		// on screen instead of on rectShop.
		int diff = rectShop.y - (MainCanvas.getCenterY() - (rectShop.height >> 1));
		int posX1 = MainCanvas.getCenterX() - ((diffHoriz>>1) + wLangBg);
		int posX = posX1;
		int posY = rectShop.y + diffVert - diff;

		for(int i = 0; i < 3; i++) {
			for(int j = 0; j<2; j++) {
				
				rectLang[cnt] = new Rectangle(posX, posY, wLangBg, hLangBg); 
				posX = MainCanvas.getCenterX() + (diffHoriz>>1);
				cnt++;
				}
			posX = posX1;
			posY += hLangBg + diffVert;
			}
		}
	
	private void paintQuestion(Graphics g) {
		String question = "";
		String yes = "";
		String no = "";
		// Before the sound choice this asks about sound; afterwards, only with isEndQuestion, the
		// quit question. Otherwise all texts stay empty and only "?" is drawn.
		if(!isSoundClicked) {
			question = str[12];
			no = str[15];
			yes = str[14];
		}
		else if(isEndQuestion) {
			question = str[16];
			no = str[104];
			yes = str[103];
		}
			
		fontWhite.drawString(g, (question + "?").toCharArray() , MainCanvas.getCenterX(), MainCanvas.getCenterY(),Graphics.HCENTER | Graphics.VCENTER);
		fontWhite.drawString(g, no.toCharArray(), rectNo.x, rectNo.y, Graphics.TOP | Graphics.LEFT);
		fontWhite.drawString(g, yes.toCharArray(), rectYes.getRight(),rectYes.y, Graphics.TOP | Graphics.RIGHT);
	}
	
	private void initSoundChoice(){
		int xSound = imgArrow.getWidth();
		// Yes and No share a row near the bottom, splitting the width at screen centre after an
		// arrow-width margin.
		int ySound = MainCanvas.HEIGHT - fontWhite.getHeight() - (fontWhite.getHeight()>>1);
		int wSound = MainCanvas.getCenterX() - xSound;
		int hSound = fontWhite.getHeight()<<2;
		
		rectNo = new Rectangle(xSound, ySound , wSound, hSound);
		
		xSound = MainCanvas.getCenterX();
		rectYes = new Rectangle(xSound, ySound , wSound, hSound);
	}

	private  void paintSplash(Graphics g) {
		g.drawImage(imgSplash, MainCanvas.getCenterX(), MainCanvas.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);	
	}
	private void paintLogo(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(imgLogo, MainCanvas.getCenterX(), MainCanvas.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
	}
	public void soundOn() {
		MainCanvas.soundManager.SetSoundOn(true);
		MainCanvas.soundManager.SetMusicOn(true);
		MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
	}
	
	public void soundOff() {
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.SetSoundOn(false);
		MainCanvas.soundManager.SetMusicOn(false);
	}
	private void setLamp()
	{
		if(sleepMode)
			imgOption = imgLamp;
		else
			imgOption = imgLampActive;
	}
	
	/**
	 * Title for the open dialog: shop first, then the bag, named by room, then settings, which
	 * also moves the title into the settings box.
	 */
	private void updateDialogName(){
		yDialogName = yNameRoom;
		if(shopShowed){
			dialogName = str[7];
		}
		else if(bagShowed){
			if(screenRoom == 1){
				dialogName = str[8];
			}
			else if(screenRoom == 2)
			{
				dialogName =str[76];
			}
			else if(screenRoom == 0)
			{
				dialogName =str[33];
			}
			else if(screenRoom == 3)
			{
				dialogName = str[9];
			}
		}
		else if(settShowed)	{
			yDialogName = rectSett.y + (rectSett.height >> 3);
			dialogName = str[11];}
}	
	/**
	 * The coin starts left of the given point and vertically centred on it; the amount is added to
	 * coins only when the coin arrives.
	 */
	private void initCoinAnimation(int positionXFirst, int positionYFirst, int coins){
		positionXFirst -= imgCoin.getWidth();
		positionYFirst -= (imgCoin.getHeight() >> 1);
		rectCoin = new Rectangle(positionXFirst, positionYFirst, imgCoin.getWidth(), imgCoin.getHeight());
		coinAnim = true;
		addCoin = coins;		
	}
	
	/**
	 * Moves the coin toward a spot two coin widths left of the coin counter. Speed grows each step
	 * and the minor axis advances by the rounded ratio of the vectors, e.g. 30 px horizontally
	 * against 10 px vertically adds 3 to diffX.
	 */
	private void coinAnimation(int diffX, int diffY){
		int xPositionToMove = xCoinTxt - (imgCoin.getWidth() << 1);
		int yPositionToMove = yCoinTxt - (imgCoin.getHeight() >> 1);
		int xMoveVector = xPositionToMove - rectCoin.x;
		// The y vector is measured the other way (current minus target), so a positive value means
		// the coin is below the target.
		int yMoveVector = rectCoin.y - yPositionToMove;
		
		// Arrives once both remaining distances are within half a coin.
		if(xMoveVector <= (imgCoin.getWidth() >> 1) && yMoveVector <= (imgCoin.getHeight() >> 1))
		{
			coinAnim = false;
			coins+=addCoin;
			return;
		}
		
		if( Math.abs(xMoveVector) > Math.abs(yMoveVector) ){ // mostly horizontal movement
			diffY++;
			if(Math.abs(yMoveVector) > 0){ 
				diffX += (Math.abs(xMoveVector)/Math.abs(yMoveVector));
				if(((10*Math.abs(xMoveVector))/Math.abs(yMoveVector))>=5)
					diffX++;}
					
			else
				diffX = imgCoin.getWidth() >> 1;
		}
		
		else {
			diffX++;
			if(Math.abs(xMoveVector) > 0){ 
				diffY += Math.abs(yMoveVector)/Math.abs(xMoveVector);
				if(((10*Math.abs(yMoveVector))/Math.abs(xMoveVector))>=5)
					diffY++;
				}
			else 
				diffY = imgCoin.getHeight() >> 1;
			
		}
	
		if(xMoveVector > 0)
			{rectCoin.x += diffX;}
		else if(xMoveVector < 0)
			{rectCoin.x -= diffX;}
		
		if(yMoveVector < 0)
			{rectCoin.y += diffY;}
		else if(yMoveVector > 0)
			{rectCoin.y -= diffY;}
		if(xMoveVector <= (imgCoin.getWidth() >> 1) && yMoveVector <= (imgCoin.getHeight() >> 1))
		{
			coinAnim = false;
			coins+=addCoin;
			}
		else if( diffX < (imgCoin.getWidth() >> 1) && diffY < (imgCoin.getHeight() >> 1))
			coinAnimation(diffX, diffY);
		}
	private void paintCoin(Graphics g) 	{
		g.drawImage(imgCoin, rectCoin.x, rectCoin.y, Graphics.TOP | Graphics.LEFT);
	}	
	
	/**
	 * Emits one level-up coin from the pet's centre whenever the timer falls in a short window of
	 * each 200 ms period, up to newLevelCoins coins.
	 */
	private void initNewLevel() {	
		if((newLevelCoins > createCoinCounter) && (timer % 200l < 41 )) {
			
			int xPos = rectPow.getCenterX();
			int yPos = rectPow.getCenterY();
			xNewLevel[createCoinCounter] = xPos;
			yNewLevel[createCoinCounter] = yPos;
			createCoinCounter++;
			
			}
		}
	
	/**
	 * Same movement as coinAnimation for level-up coin i; an arrived coin is marked -1 and adds 10
	 * coins, whatever the level reward was.
	 */
	private void updateCoinAnimation(int i, int diffX, int diffY){
		int xPositionToMove = xCoinTxt - (imgCoin.getWidth() << 1);
		int yPositionToMove = yCoinTxt - (imgCoin.getHeight() >> 1);
		int xMoveVector = xPositionToMove - xNewLevel[i];
		int yMoveVector = yNewLevel[i] - yPositionToMove;
		
		if(xMoveVector <= (imgCoin.getWidth() >> 1) && yMoveVector <= (imgCoin.getWidth() >> 1))
		{
			xNewLevel[i] = -1;
			yNewLevel[i] = -1;
			coins+=10;
			// The level-up sequence ends only when every coin has been emitted and the last one
			// emitted has arrived.
			if(newLevelCoins == createCoinCounter)
				if(xNewLevel[createCoinCounter-1] == -1)
				{
					createCoinCounter = 0;
					newLevel = false;
					
					for(int j = 0; j < newLevelCoins; j++) {
						xNewLevel[i] = 0;
						yNewLevel[i] = 0;}
				}
			return;
		}
		
		if( Math.abs(xMoveVector) > Math.abs(yMoveVector) ){ // mostly horizontal movement
			diffY++;
			if(Math.abs(yMoveVector) > 0){ 
				diffX += (Math.abs(xMoveVector)/Math.abs(yMoveVector));
				if(((10*Math.abs(xMoveVector))/Math.abs(yMoveVector))>=5)
					diffX++;}
					
			else
				diffX = imgCoin.getWidth() >> 1;

		}
		
		else {
			diffX++;
			if(Math.abs(xMoveVector) > 0){ 
				diffY += Math.abs(yMoveVector)/Math.abs(xMoveVector);
				if(((10*Math.abs(yMoveVector))/Math.abs(xMoveVector))>=5)
					diffY++;
				}
			else 
				diffY = imgCoin.getHeight() >> 1;
			
		}
	
		if(xMoveVector > 0)
			{xNewLevel[i] += diffX;}
		else if(xMoveVector < 0)
			{xNewLevel[i] -= diffX;}
		
		if(yMoveVector < 0)
			{yNewLevel[i] += diffY;}
		else if(yMoveVector > 0)
			{yNewLevel[i] -= diffY;}
		if(xMoveVector <= (imgCoin.getWidth() >> 1) && yMoveVector <= (imgCoin.getWidth() >> 1))
		{
			xNewLevel[i] = -1;
			yNewLevel[i] = -1;
			coins+=10;
			if(newLevelCoins == createCoinCounter){
				if(xNewLevel[createCoinCounter-1] == -1)
				{
					createCoinCounter = 0;
					newLevel = false;
					for(int j = 0; j < newLevelCoins; j++) {
						xNewLevel[i] = 0;
						yNewLevel[i] = 0;}
				}
			}
			
			}
		else if( diffX < (imgCoin.getWidth() >> 1) && diffY < (imgCoin.getHeight() >> 1))
			updateCoinAnimation(i, diffX, diffY);
		}
	
	/**
	 * Each coin starts with zero speed every frame, then speeds up within the frame through the
	 * recursive calls.
	 */
	private void updateNewLevel() {
		int diffX = 0;
		int diffY = 0;
		for(int i = 0; i < createCoinCounter; i ++){
			if(xNewLevel[i] != -1 && yNewLevel[i] != -1)
			{
				updateCoinAnimation(i, diffX, diffY);}}
		}

	/**
	 * Coins still flying are drawn; -1 marks a coin that has arrived.
	 */
	private void paintNewLevel(Graphics g) {
		for(int i = 0; i < createCoinCounter; i++) {
			if(xNewLevel[i] != -1 && yNewLevel[i] != -1){
			g.drawImage(imgCoin, xNewLevel[i], yNewLevel[i] , Graphics.TOP | Graphics.LEFT);}
		}
	}
	
}
