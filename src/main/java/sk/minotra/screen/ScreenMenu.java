/*
 * Runs the game's whole menu as one IScreen, with actualScreen choosing which screen is shown. The
 * screens are a main menu (play button, mode bar and three round buttons), instructions, a
 * character shop, a mode picker, a scrollable level grid and a quit prompt. beforeShow loads
 * graphics and reads the star balance, level unlocks and owned characters from RMS stores. update
 * runs every frame to drive hide-then-show transitions and scrolling, and paint draws the current
 * screen plus the soft-key button. Touches on buttons become key codes, so they share keyReleased
 * with keys, and screen changes go through startAnimation. The chosen mode is static and outlives
 * the instance.
 */
package sk.minotra.screen;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.AnimationComponent;
import sk.minotra.MainCanvas;
import sk.minotra.Obstacle;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.X;
import sk.minotra.graphics.GFont;
import sk.minotra.powV2.PowV2ScoreItem;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenMenu implements IScreen
{
	/**
	 * Canvas that owns this screen; it receives every repaint request, is handed to each
	 * AnimationComponent and is passed to the ScreenGame started from here.
	 */
	private MainCanvas	mainCanvas;
	/**
	 * Component ids index both rectItems and animationComponents, so every id must stay below
	 * TOTAL_COMP_IDS. COMP_ID_NONE is also the value selectedCompId takes when nothing is touched,
	 * and the pointer hit test stops when its loop reaches that index.
	 */
	public static final int COMP_ID_PLAY = 0;
	public static final int COMP_ID_INSTRUCTIONS = 1;
	public static final int COMP_ID_SCORE = 2;
	public static final int COMP_ID_ABOUT = 3;
	public static final int COMP_ID_SETTINGS = 4;
	public static final int COMP_ID_QUIT = 5;
	public static final int COMP_ID_OPTIONS = 6;
	public static final int COMP_ID_RIGHT_FK = 7;
	public static final int COMP_ID_LEFT_FK = 8;
	public static final int COMP_ID_SHOP = 9;
	public static final int COMP_ID_MODS = 10;
	public static final int COMP_ID_NONE = 11;
	private static final int TOTAL_COMP_IDS = 12;
	public static final int COMP_ID_PLAY_TXT = 0;
	public static final int COMP_ID_INSTRUCTIONS_TXT = 1;
	public static final int COMP_ID_SCORE_TXT = 2;
	public static final int COMP_ID_ABOUT_TXT = 3;
	public static final int COMP_ID_NONE_TXT = 6;
	private static final int TOTAL_COMP_IDS_TXT = 7;
	/**
	 * Screen now shown; it picks the paint branch, the input branch and the animationSequence row.
	 * After construction it changes only when a transition sequence ends in
	 * animationComponentsUpdate.
	 */
	private int actualScreen = 0;
	/**
	 * SCREEN_START_GAME is used only as a transition target: when the hide sequence ends toward
	 * it, startGameScreen hands control to a new ScreenGame, and paint has no branch of its own
	 * for it.
	 */
	private static final int SCREEN_MAIN_MENU = 0;
	private static final int SCREEN_INSTRUCTIONS = 1;
	private static final int SCREEN_SHOP = 2;
	private static final int SCREEN_START_GAME = 3;
	private static final int SCREEN_QUIT_GAME = 4;
	private static final int SCREEN_OPTIONS = 5;
	static final int SCREEN_LEVELS = 6;
	private static final int SCREEN_GAME_MODS = 7;
	int _iPositionX = 0;
	int _iPositionY = 0;
	int _iSelectedLvl = 0;
	/**
	 * Layout and hit rectangles filled by calculatePositions for PLAY, INSTRUCTIONS, SCORE, ABOUT,
	 * MODS and the two soft keys; the other slots stay null, and the pointer code skips null
	 * entries.
	 */
	private Rectangle	rectItems[]		= new Rectangle[TOTAL_COMP_IDS];
	/**
	 * One row per screen id, each listing the component ids that animationComponentsUpdate steps
	 * while that screen is active; slots holding -1 are skipped.
	 */
	private int	animationSequence[][]	= new int[9][TOTAL_COMP_IDS];
	private AnimationComponent animationComponents[] = new AnimationComponent[TOTAL_COMP_IDS];
        /**
         * _rectLevels and _rectCharacters are rebuilt on every paint of the level and shop grids
         * from the current scroll state, so pointerReleased hit-tests against the positions last
         * drawn. Their lengths, 100 and 50, also fix how many levels and characters exist.
         */
        private Rectangle _rectLevels[] = new Rectangle[100];
        private Rectangle _rectCharacters[] = new Rectangle[50];
	/**
	 * Three full-width rows of the mode picker, laid out once in calculatePositions and shared by
	 * painting and pointer handling.
	 */
	private Rectangle _rectGameModes[] = new Rectangle[3];
        
	//___________________________________________________________________________________________________
	private Rectangle rectLeftFk, rectRightFk;
	private Rectangle _rectTopBig, rectPanel, rectText;
	private Rectangle _rectDialog;
        private Rectangle _rectAboutDialog;
	private Rectangle _rectTopBar;
	//___________________________________________________________________________________________________
	private int[] _arrImages;
	/**
	 * Resource id lists filled by prepareResources; the same arrays drive loading in beforeShow
	 * and freeing in afterHide, so adding an asset means extending the list and the matching init
	 * method together.
	 */
	private int[] _arrSprites;
	private int[] _arrFonts;
	/**
	 * Pixel scroll of the shop and level grids from dragging, clamped to 0..iMaxShiftY for the
	 * shop and 0..iMaxShiftYLevels for levels; it is applied on top of the whole-row _rowShopShift
	 * used by key navigation.
	 */
	private int iShiftY = 0;
        private int iMaxShiftY = 0;
        private int iMaxShiftYLevels = 0;
	//-----------------------------------------------------------------------
        private int _buttonRowsInArea = 0;
        /**
         * Row offset of the level or shop grid driven by arrow keys; one field serves both grids,
         * and entering either screen resets it.
         */
        private int _rowShopShift = 0;
	private int _iSelectedLevel = 0;
	private int _iSelectedCharacter = 0;
	/**
	 * Key cursor in the shop grid, while _iSelectedCharacter is the character drawn as selected
	 * and the one buyOrSelectCharacter acts on.
	 */
	private int _iCharacterSelector = 0;
	/**
	 * Static mode index read through getSelectedMode: 0, 1 or 2 for the modes of the picker, and
	 * -1 when play starts from the PLAY button. Being static, it keeps its value across new
	 * ScreenMenu instances.
	 */
	private static int _iGameModeSelector = -1;
	private int selectedCompId;
	private int selectorCompId;
	int lastKey;
	private int interuption = 0;
	private int _iTotalRowTiles = 0;
	private int _iTotalColTiles = 0;
	private int _iOffsetX;
	private int _iFinalHeight;
	/**
	 * Shared by every RMS reader below and overwritten only when a store returns a non-null
	 * Vector, so each loader runs its own read right before using it.
	 */
	private int scoresCount = 0;
	private int count = 0;
	
	/**
	 * Per-mode unlock tables: a non-null entry at index i means level i+1 is open in that mode and
	 * holds the value stored for it; calcLevels condenses the current mode's table into allLevels.
	 */
	private String levelsChallenge[] = new String[100];
	private String levelsColorSwap[] = new String[100];
	private String levelsReverse[] = new String[100];
	/**
	 * Per-character strings loaded from store 6: "0" marks a character still for sale, except
	 * index 0, which is always playable; any other value marks one the player owns.
	 */
	private String characters[] = new String[50];
	private String levelnames[] = new String[100];
	
	/**
	 * Arrow state shared by the instructions, shop and level screens: scrollUP lights the up arrow
	 * and scrollDOWN the down arrow, and every scroll routine sets both on each step.
	 */
	private boolean scrollUP = false;
	private boolean scrollDOWN = true;
	private boolean needRepaint = false;
	/**
	 * Gates the whole of keyReleased; pointerReleased sets it to true before forwarding a key
	 * code.
	 */
	private boolean activeButton = true;
	
	
	PreparedText	_ptMnuItem;
	//Instructions
	PreparedText _ptNavigationKeysBB;
	PreparedText title;
	PreparedText _ptInstruction;
	PreparedText _ptLevels;
	PreparedText _ptVersionOfGame;
	PreparedText _ptDifficulty;
	PreparedText _ptTitle;
	PreparedText _ptShop;
	PreparedText _ptQuit;
        private int textOffsetY;
	private Image _imgInlogicLogo;
	private Image _imgMenuLogo;
        private Image _imgBottomPanel;
        private Image _imgBtnMenuSelector;
        private Image _imgBtnMenuMainSelector;
        private Image _imgBtnFinishSelector;
        private Image _imgBtnLevelSelector;
        private Image _imgColorLine;
        private Image _imgGameModeSelector;
        private Image _imgInlogicLogoAbout;
        private Image _imgStarBlue;
        private Image _imgStarFinish;
        private Image _imgStarGame;
        private Image _imgStarLock;
        private Image _imgStarOrange;
	
        private Sprite _sprArrowsActive;
        private Sprite _sprArrowsInactive;
        private Sprite _sprBtnModesCompleted;
        private Sprite _sprBtnModesFailed;
        private Sprite _sprBtnModesSelector;
        private Sprite _sprBtnMenu;
        private Sprite _sprBtnMenuMain;
        private Sprite _sprBtnFinish;
        private Sprite _sprBtnLevel;
        private Sprite _sprBtnShop;
        private Sprite _sprGameMode;
        private Sprite _sprTable;
        private Sprite _sprTopPanel;
        private Sprite _sprPlayer1;
        private Sprite _sprPlayer2;
        private Sprite _sprPlayer3;
        private Sprite _sprPlayer4;
        private Sprite _sprPlayer5;
        private Sprite _sprNumbers;
        private Sprite _sprNumbersSmall;
        private Sprite _sprNumbersBlack;
        private Sprite _sprNumbersGrey;
	private Sprite _sprBtnPlay;
        private Sprite _sprBtnPlaySelector;
	//___________________________________________________________________________________________________
        
	private static int _WIDTH = 0;
	private static int _HEIGHT = 0;
	
	//___________________________________________________________________________________________________

	public ScreenMenu(MainCanvas mainCanvas, int selectedItem, int _imode)
	{
		// Resets the shared MainCanvas counters and pack index each time a menu is built;
		// initDimensions runs here because every layout method called later from beforeShow reads
		// _WIDTH and _HEIGHT.
		MainCanvas.counterX = 0;
		MainCanvas.counterY = 0;
		MainCanvas.slcPack = 0;
		this.mainCanvas = mainCanvas;
		initDimensions();
		selectedCompId = selectedItem;
                selectorCompId = selectedItem;
                _iMode = _imode;
	}
        
        /**
         * Same as the three-argument constructor, but opens directly on the given screen id with
         * no transition; that id is also the first animationSequence row stepped, so it must be
         * one of the SCREEN_ ids.
         */
        public ScreenMenu(MainCanvas mainCanvas, int selectedItem, int _imode, int _iScreen) {
		MainCanvas.counterX = 0;
		MainCanvas.counterY = 0;
		MainCanvas.slcPack = 0;
                actualScreen = _iScreen;
		this.mainCanvas = mainCanvas;
		initDimensions();
		selectedCompId = selectedItem;
                selectorCompId = selectedItem;
                _iMode = _imode;
	}
        
        /**
         * Segments drawn on each side of the screen centre for the mode bar and for its selector
         * overlay; computed once per beforeShow by calcCountOfSprites.
         */
        private int _count_of_game_mode_btn;
        private int _count_of_game_mode_btn_selector;
        private void calcCountOfSprites() {
                // Half of the label width plus one space, counted in widths of the failed-mode
                // segment sprite, plus one. For example a 150-pixel label, a 6-pixel space and
                // 20-pixel segments give 156/20 = 7, halved to 3, plus 1 = 4 segments per side.
                _count_of_game_mode_btn = ((((Resources.resGFonts[0].
                                stringWidth(Resources.resTexts[0].
                                getHashedString(89).toCharArray()) + 
                                Resources.resGFonts[0].getSpaceWidth())/
                                _sprBtnModesFailed.getWidth()) >> 1)+1);
                // The selector overlay uses its own segment width, scaled from the same half bar:
                // 4 segments of 20 pixels over 16-pixel selector segments give 80/16 = 5, plus 1 =
                // 6 per side.
                _count_of_game_mode_btn_selector = _count_of_game_mode_btn*
                                _sprBtnModesCompleted.getWidth() / _sprBtnModesSelector.getWidth() + 1;
        }

	//___________________________________________________________________________________________________

	public void beforeShow()
	{
		// The order matters: ids, then loading, then binding images and sprites, because layout
		// and text wrapping read their sizes. loadStars must precede saveStars, which writes
		// _iScore back, prepareLevelsDone must precede calcLevels, which reads the unlock tables,
		// and calcCountOfSprites runs last because it needs both fonts and sprites.
		prepareResources();
		loadResources();

		initImages();
		initSprites();

		initTxt();
		calculatePositions();
		prepareTxt();
		
		initAnimationSequences();
		initAnimationComponents();
		
		initMode();
                loadMainCharacter();
		loadStars();
                saveStars();
                prepareLevelsDone();
                initShop();
                initLevels();
                calcLevels();
                calcCountOfSprites();
	}

	//___________________________________________________________________________________________________

	public void afterHide()
	{
		// Releases the ids loaded in beforeShow; freeGraphics also drops prepared texts, so
		// beforeShow has to run again before this screen paints.
		freeResources();
		freeGraphics();
	}

	//___________________________________________________________________________________________________

	private void prepareResources()
	{
		// Index lists passed to the Resources loaders; initImages and initSprites read the loaded
		// arrays at these same positions.
		_arrImages = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };
		_arrSprites = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 };
		_arrFonts = new int[] { 0, 1, 2, 3 };
	}
        private int _iScore = 0;
	/**
	 * Reads the star balance: opens RMS store 0, creating it when loading fails, and takes the
	 * first local score item's value as _iScore. When the store holds no items, _iScore keeps its
	 * current value.
	 */
	private void loadStars()
        {
                
            Vector scores = null;
            PowV2ScoreItem scoreItem = null;
            
            
            scores = RMSObjects.localScores.getScoresForGame(0);
            
            // The store must be connected and loaded before its contents are read; a store that
            // cannot be loaded is created empty.
            RMSObjects.createRMSConnect(0);
                if (!RMSObjects.rmsConnects[0].load())
                {
		    RMSObjects.rmsConnects[0].create();
		}
            
            // The scores are read again after the store is opened, so _iScore comes from the
            // loaded data.
            scores = RMSObjects.localScores.getScoresForGame(0);
	
		if (scores != null)
                    scoresCount = scores.size();
		
		scoreItem = null;
                if(scoresCount>0){
                    scoreItem = (PowV2ScoreItem) scores.elementAt(0);
                    _iScore = scoreItem.scoreValue;
                }	
        }
	
	//___________________________________________________________________________________________________

        private void prepareLevelsDone()
        {
            
            // All four per-level tables are cleared first, so any level absent from the stores
            // reads as locked.
            for (int i = 0; i < 100; i++) {
		levelsChallenge[i] = null;
		levelsColorSwap[i] = null;
		levelsReverse[i] = null;
		levelnames[i] = null;
	    }	
	    
            Vector scores = null;
            PowV2ScoreItem scoreItem = null;
	    
	    
	    
	    // Each mode store follows one pattern: if it cannot be loaded it is created and seeded
	    // with a single item of value 1 at index 0, so level 1 of every mode starts unlocked on a
	    // fresh install.
	    RMSObjects.createRMSConnect(3);
	    
		if (!RMSObjects.rmsConnects[3].load())
		{
		    RMSObjects.rmsConnects[3].create();
	    
		    scoreItem = new PowV2ScoreItem();
		    scoreItem.powGameId = 0;
		    scoreItem.scorePos = 0;
		    scoreItem.userName = Integer.toString(0);
		    scoreItem.scoreValue = 1;
		    
		    RMSObjects.challenge.userName = Integer.toString(0);
		    RMSObjects.challenge.insertScoreItem(scoreItem, 0);
	    
		    RMSObjects.rmsConnects[3].save();
		}
	    
		// Items are copied in store order, item i unlocking level i+1, and each value is added to
		// MainCanvas.totalStars. Three items worth 3, 2 and 1 unlock levels 1 to 3 and add 6.
		scores = RMSObjects.challenge.getScoresForGame(0);
	
		if (scores != null)
                    scoresCount = scores.size();
		
		scoreItem = null;
		
		for (int i = 0; i < 100; i++) {
		    if (i < scoresCount) {
			scoreItem = (PowV2ScoreItem) scores.elementAt(i);
			levelsChallenge[i] = Integer.toString(scoreItem.scoreValue);
			MainCanvas.totalStars += scoreItem.scoreValue;
			count++;
		    } else {
			levelsChallenge[i] = null;
		    }
		}
	    
		RMSObjects.rmsConnects[3].save();
	    
	    // Same load-or-seed, copy and total for the second mode's store, number 4, filling
	    // levelsColorSwap.
	    RMSObjects.createRMSConnect(4);
            if (!RMSObjects.rmsConnects[4].load())
	    {
		RMSObjects.rmsConnects[4].create();
	    
		scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = Integer.toString(0);
		scoreItem.scoreValue = 1;
			    
		RMSObjects.colorSwap.userName = Integer.toString(0);
		RMSObjects.colorSwap.insertScoreItem(scoreItem, 0);
	    
		RMSObjects.rmsConnects[4].save();
	    }
            
            scores = RMSObjects.colorSwap.getScoresForGame(0);
	
		if (scores != null)
                    scoresCount = scores.size();
		
		scoreItem = null;
		
                for (int i = 0; i < 100; i++) {
		    if (i < scoresCount) {
			scoreItem = (PowV2ScoreItem) scores.elementAt(i);
			
			levelsColorSwap[i] = Integer.toString(scoreItem.scoreValue);
			MainCanvas.totalStars += scoreItem.scoreValue;
			count++;
		    } else {
			levelsColorSwap[i] = null;
		    }
		}
		
		RMSObjects.rmsConnects[4].save();
		
	    // And again for the third mode's store, number 5, filling levelsReverse.
	    RMSObjects.createRMSConnect(5);
	    if (!RMSObjects.rmsConnects[5].load())
	    {
		RMSObjects.rmsConnects[5].create();
	    
		scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = Integer.toString(0);
		scoreItem.scoreValue = 1;
			    
		RMSObjects.reverse.userName = Integer.toString(0);
		RMSObjects.reverse.insertScoreItem(scoreItem, 0);
	    
		RMSObjects.rmsConnects[5].save();
	    }
                
	    scores = RMSObjects.reverse.getScoresForGame(0);
	
		if (scores != null)
                    scoresCount = scores.size();
		
		scoreItem = null;
		
                for (int i = 0; i < 100; i++) {
		    if (i < scoresCount) {
			scoreItem = (PowV2ScoreItem) scores.elementAt(i);
			
			levelsReverse[i] = Integer.toString(scoreItem.scoreValue);
			MainCanvas.totalStars += scoreItem.scoreValue;
			count++;
		    } else {
			levelsReverse[i] = null;
		    }
		}
		
		RMSObjects.rmsConnects[5].save();
                // Owned characters are reloaded in the same beforeShow pass, after the level
                // tables.
                loadCharacters();
        }
	
	//___________________________________________________________________________________________________
        
        private void loadCharacters(){
            
            // Clears the table, opens store 6, seeds defaults when it cannot be loaded, then
            // copies up to 50 item values as strings. Entries past the stored count are set to
            // null, and paintShop and paintCharacters call equals on every entry, so the store
            // must hold all 50 items.
            for (int i = 0; i < _rectCharacters.length; i++) {
		characters[i] = null;
            }
            
            
            RMSObjects.createRMSConnect(6);
            if (!RMSObjects.rmsConnects[6].load())
	    {
		RMSObjects.rmsConnects[6].create();
                saveDefaultCharacters();
	    }
                
            
            Vector scores = null;
            PowV2ScoreItem scoreItem = null;
            
            
            scores = RMSObjects.characters.getScoresForGame(0);
	
		if (scores != null)
                    scoresCount = scores.size();
		
		scoreItem = null;
		
                for (int i = 0; i < _rectCharacters.length; i++) {
		    if (i < scoresCount) {
			scoreItem = (PowV2ScoreItem) scores.elementAt(i);
			
			characters[i] = Integer.toString(scoreItem.scoreValue);
			count++;
		    } else {
			characters[i] = null;
		    }
		}
                RMSObjects.rmsConnects[6].save();
        }
        
        /**
         * Seeds store 6 with one item per shop slot: index 0 gets -1 and every other index 0.
         * Because "0" means for sale, this leaves character 0 owned and all others purchasable.
         */
        private void saveDefaultCharacters(){
            PowV2ScoreItem scoreItem;
            for (int _iIdx = 0; _iIdx < _rectCharacters.length; _iIdx++) {
                
                scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = Integer.toString(_iIdx);
                if(_iIdx==0)
                    scoreItem.scoreValue = -1;
                else
                    scoreItem.scoreValue = 0;
		    
		RMSObjects.characters.userName = Integer.toString(_iIdx);
		RMSObjects.characters.insertScoreItem(scoreItem, _iIdx);
            
            }
            
            RMSObjects.rmsConnects[6].save();
        }
	
        /**
         * Writes _iScore as a single local score item, passing _iScore as the second
         * insertScoreItem argument as well; store 0 is recreated if it no longer exists before
         * saving.
         */
        private void saveStars()
	{
		
		PowV2ScoreItem scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = "0";
		scoreItem.scoreValue = _iScore;
		
		RMSObjects.localScores.userName = Integer.toString(0);
		RMSObjects.localScores.insertScoreItem(scoreItem, _iScore);		
	    
		if (!RMSObjects.rmsConnects[0].isExist())
		{
		    RMSObjects.rmsConnects[0].create();
		}
		
		RMSObjects.rmsConnects[0].save();
                
        }
        
        /**
         * Character used in play and passed to ScreenGame; persisted in store 7 by
         * saveMainCharacter.
         */
        private int _iMainCharacter = 0;
        /**
         * Set by a purchase the balance cannot cover; paintShop shows the not-enough-stars panel
         * while it is true and clears it after 100 paints.
         */
        private boolean notEnoughScore = false;
        /**
         * Acts on _iSelectedCharacter. An owned character, or character 0, becomes the main
         * character and true is returned. A locked one costs 20 stars per index: with _iScore 100,
         * index 3 costs 60 and leaves 40, while index 6 costs 120 and only sets notEnoughScore. A
         * purchase also returns false, so callers restore their previous _iSelectedCharacter while
         * _iMainCharacter keeps the bought one.
         */
        private boolean buyOrSelectCharacter(){
            if(characters[_iSelectedCharacter].equals("0")){
                if(_iSelectedCharacter==0){
                    saveCharacterStars();
                    _iMainCharacter = _iSelectedCharacter;
                    saveMainCharacter();
                    return true;
                }else if(_iScore>=20*_iSelectedCharacter){
                _iScore -= 20*_iSelectedCharacter;
                    _iMainCharacter = _iSelectedCharacter;
                    saveStars();
                    loadStars();
                    saveCharacterStars();
                    saveMainCharacter();
                    loadCharacters();
                    mainCanvas.repaint();
                }else{
                    notEnoughScore = true;
                }
            }else{
                _iMainCharacter = _iSelectedCharacter;
                saveMainCharacter();
                return true;
            }    
        return false;
        }
        /**
         * Largest drag scroll for the shop: the visible area is the screen minus the top panel,
         * the bottom panel and one and a half arrow heights, and the grid needs ceil(50/3) = 17
         * rows of button height plus an eighth. With 40-pixel buttons a row is 45 pixels, 17 rows
         * make 765, and a 200-pixel area leaves 565.
         */
        private void initShop(){
            int area = _HEIGHT -_sprTopPanel.getHeight() - _imgBottomPanel.getHeight() - _sprArrowsActive.getHeight()
		    - (_sprArrowsActive.getHeight()>>1);
            if(_rectCharacters.length%3==0){
                iMaxShiftY = (_rectCharacters.length/3)*(_sprBtnShop.getHeight()+(_sprBtnShop.getHeight()/8)) - area;
            }else{
                iMaxShiftY = ((_rectCharacters.length/3)+1)*(_sprBtnShop.getHeight()+(_sprBtnShop.getHeight()/8)) - area;
            }  
        }
        /**
         * Same calculation for the 4-column level grid: 100/4 = 25 rows, so with 40-pixel buttons
         * and a 200-pixel area the limit is 25*45-200 = 925.
         */
        private void initLevels(){
            int area = _HEIGHT -_sprTopPanel.getHeight() - _imgBottomPanel.getHeight() - _sprArrowsActive.getHeight()
		    - (_sprArrowsActive.getHeight()>>1);
            if(_rectLevels.length%4==0){
                iMaxShiftYLevels = (_rectLevels.length/4)*(_sprBtnLevel.getHeight()+(_sprBtnLevel.getHeight()/8)) - area;
            }else{
                iMaxShiftYLevels = ((_rectLevels.length/4)+1)*(_sprBtnLevel.getHeight()+(_sprBtnLevel.getHeight()/8)) - area;
            }  
        }
        /**
         * Records ownership of _iSelectedCharacter by storing an item whose value is the character
         * index at that same index of store 6; loadCharacters then reads it back as a string other
         * than "0" for every index but 0.
         */
        private void saveCharacterStars()
	{
		
		PowV2ScoreItem scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = Integer.toString(0);
		scoreItem.scoreValue = _iSelectedCharacter;
		
		RMSObjects.characters.userName = Integer.toString(0);
		RMSObjects.characters.insertScoreItem(scoreItem, _iSelectedCharacter);
	    
		if (!RMSObjects.rmsConnects[6].isExist())
		{
		    RMSObjects.rmsConnects[6].create();
		}
		
		RMSObjects.rmsConnects[6].save();
                
        }
        /**
         * Reads the main character from store 7, creating the store with character 0 when it
         * cannot be loaded; an empty store also falls back to 0 and saves that value.
         */
        private void loadMainCharacter()
        {
		Vector scores = null;
		PowV2ScoreItem scoreItem = null;
		
		RMSObjects.createRMSConnect(7);
		if (!RMSObjects.rmsConnects[7].load())
		{
		    RMSObjects.rmsConnects[7].create();
		    _iMainCharacter = 0;
                    saveMainCharacter();
		}
		scores = RMSObjects.mainCharacter.getScoresForGame(0);
		if(scores.size()>0){
                    scoreItem = (PowV2ScoreItem) scores.elementAt(0);
                    _iMainCharacter = scoreItem.scoreValue;
		}else{
                    _iMainCharacter = 0;
                    saveMainCharacter();
                    return;
                }
        }
	/**
	 * Writes _iMainCharacter as the single item at index 0 of store 7, recreating the store if
	 * needed, and logs the value to standard error.
	 */
	private void saveMainCharacter()
	{
                
                PowV2ScoreItem scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = Integer.toString(0);
		scoreItem.scoreValue = _iMainCharacter;
		
		RMSObjects.mainCharacter.userName = Integer.toString(0);
		RMSObjects.mainCharacter.insertScoreItem(scoreItem, 0);
	    
		if (!RMSObjects.rmsConnects[7].isExist())
		{
		    RMSObjects.rmsConnects[7].create();
		}
		
		RMSObjects.rmsConnects[7].save();
                System.err.println("char save: "+scoreItem.scoreValue);
        }
	//___________________________________________________________________________________________________

	private void loadResources()
	{
		// Loads the listed images, sprites and fonts plus text table 0, which every
		// getHashedString call on this screen reads.
		Resources.loadImages(_arrImages);
		Resources.loadSprites(_arrSprites);
		Resources.loadGFonts(_arrFonts);
		Resources.loadText(0);
	}

	//___________________________________________________________________________________________________

	private void freeResources()
	{
		Resources.freeImages(_arrImages);
		Resources.freeSprites(_arrSprites);
		Resources.freeGFonts(_arrFonts);
	}

	//___________________________________________________________________________________________________

	private void initDimensions()
	{
		// Copies the canvas size into static fields, so all instances share one screen size.
		_WIDTH = MainCanvas.WIDTH;
		_HEIGHT = MainCanvas.HEIGHT;
	}

	//___________________________________________________________________________________________________

	private void initImages()
	{
                // Binds fields to loaded image slots; these indices must stay in step with
                // prepareResources and with the asset order.
                _imgInlogicLogo = Resources.resImgs[0];
		_imgMenuLogo = Resources.resImgs[2];
                _imgBottomPanel = Resources.resImgs[3];
                _imgBtnMenuSelector = Resources.resImgs[4];
                _imgBtnMenuMainSelector  = Resources.resImgs[5];   
                _imgBtnFinishSelector  = Resources.resImgs[6];  
                _imgBtnLevelSelector   = Resources.resImgs[7];  
                _imgColorLine = Resources.resImgs[8];
                _imgGameModeSelector  = Resources.resImgs[10];
                _imgInlogicLogoAbout  = Resources.resImgs[11];
                _imgStarBlue  = Resources.resImgs[12]; 
                _imgStarFinish  = Resources.resImgs[13]; 
                _imgStarGame  = Resources.resImgs[14]; 
                _imgStarLock  = Resources.resImgs[15]; 
                _imgStarOrange  = Resources.resImgs[16]; 
	}

	//___________________________________________________________________________________________________

	private void initSprites()
	{
		
                // Binds fields to loaded sprite slots by index; layout, painting and
                // calcCountOfSprites all depend on these bindings.
                _sprArrowsActive = Resources.resSprs[0];
                _sprArrowsInactive  = Resources.resSprs[1];   
                _sprBtnModesCompleted  = Resources.resSprs[2];  
                _sprBtnModesFailed  = Resources.resSprs[3];  
                _sprBtnModesSelector  = Resources.resSprs[4];
                _sprBtnMenu = Resources.resSprs[5];
                _sprBtnMenuMain = Resources.resSprs[6];
                _sprBtnFinish  = Resources.resSprs[7];  
                _sprBtnLevel  = Resources.resSprs[8];
                _sprBtnShop = Resources.resSprs[9];
                _sprGameMode  = Resources.resSprs[11];   
                _sprTable = Resources.resSprs[12];
                _sprTopPanel  = Resources.resSprs[13];
                _sprPlayer1 = Resources.resSprs[14];
                _sprPlayer2 = Resources.resSprs[15];
                _sprPlayer3 = Resources.resSprs[16];
                _sprPlayer4  = Resources.resSprs[17]; 
                _sprPlayer5  = Resources.resSprs[18];   
                _sprNumbers  = Resources.resSprs[19];
                _sprNumbersSmall  = Resources.resSprs[20];
                _sprNumbersBlack = Resources.resSprs[21];
                _sprNumbersGrey = Resources.resSprs[22];
                _sprBtnPlay = Resources.resSprs[23];
                _sprBtnPlaySelector = Resources.resSprs[24];
	}

	/**
	 * Creates the prepared-text holders, each bound to one of the four loaded fonts; the text
	 * itself is laid out later by prepareTxt or during painting.
	 */
	public void initTxt()
	{
		_ptMnuItem = new PreparedText(Resources.resGFonts[0]);
		_ptVersionOfGame = new PreparedText(Resources.resGFonts[3]);
		_ptInstruction = new PreparedText(Resources.resGFonts[2]);
		_ptTitle = new PreparedText(Resources.resGFonts[0]);
		_ptNavigationKeysBB = new PreparedText(Resources.resGFonts[2]);
		_ptDifficulty = new PreparedText(Resources.resGFonts[2]);
                _ptLevels = new PreparedText(Resources.resGFonts[2]);
		_ptQuit = new PreparedText(Resources.resGFonts[2]);
		_ptShop = new PreparedText(Resources.resGFonts[1]);
	}

	//___________________________________________________________________________________________________

        public void beforeInteruption()
        {
                // The sound state is remembered before stopping, and afterInteruption restarts the
                // menu music only if it was on.
                soundWasOn = (MainCanvas.soundManager.IsSoundOn());
                MainCanvas.soundManager.Stop();
        }
        
        public void afterInteruption()
        {
                if(soundWasOn)
                        MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }

	//___________________________________________________________________________________________________
	private void initAnimationSequences() {
		
		//Main menu
                animationSequence[SCREEN_MAIN_MENU][0] = COMP_ID_PLAY;
		// The main-menu row lists seven ids, including COMP_ID_NONE, whose component sits on the
		// mode-bar rectangle; the other rows list only the few components their screens use.
		animationSequence[SCREEN_MAIN_MENU][1] = COMP_ID_INSTRUCTIONS;
		animationSequence[SCREEN_MAIN_MENU][2] = COMP_ID_SCORE;
		animationSequence[SCREEN_MAIN_MENU][3] = COMP_ID_ABOUT;
                animationSequence[SCREEN_MAIN_MENU][4] = COMP_ID_SETTINGS;
                animationSequence[SCREEN_MAIN_MENU][5] = COMP_ID_LEFT_FK;
                animationSequence[SCREEN_MAIN_MENU][6] = COMP_ID_NONE;
                animationSequence[SCREEN_MAIN_MENU][7] = -1;
		animationSequence[SCREEN_MAIN_MENU][8] = -1;
		animationSequence[SCREEN_MAIN_MENU][9] = -1;
		animationSequence[SCREEN_MAIN_MENU][10] = -1;
                animationSequence[SCREEN_MAIN_MENU][11] = -1;
		//___________________________________________________________________________________________________
		
		//Quit game
		animationSequence[SCREEN_QUIT_GAME][0] = COMP_ID_OPTIONS;
		animationSequence[SCREEN_QUIT_GAME][1] = COMP_ID_RIGHT_FK;
		animationSequence[SCREEN_QUIT_GAME][2] = COMP_ID_LEFT_FK;
		animationSequence[SCREEN_QUIT_GAME][3] = -1;
		animationSequence[SCREEN_QUIT_GAME][4] = -1;
                animationSequence[SCREEN_QUIT_GAME][5] = -1;
                animationSequence[SCREEN_QUIT_GAME][6] = -1;
                animationSequence[SCREEN_QUIT_GAME][7] = -1;
		animationSequence[SCREEN_QUIT_GAME][8] = -1;
                animationSequence[SCREEN_QUIT_GAME][9] = -1;
		animationSequence[SCREEN_QUIT_GAME][10] = -1;
		animationSequence[SCREEN_QUIT_GAME][11] = -1;
		
		//___________________________________________________________________________________________________
		
		//Instructions
		animationSequence[SCREEN_INSTRUCTIONS][0] = COMP_ID_OPTIONS;
		animationSequence[SCREEN_INSTRUCTIONS][1] = COMP_ID_LEFT_FK;
                animationSequence[SCREEN_INSTRUCTIONS][2] = COMP_ID_SHOP;
		animationSequence[SCREEN_INSTRUCTIONS][3] = -1;
		animationSequence[SCREEN_INSTRUCTIONS][4] = -1;
		animationSequence[SCREEN_INSTRUCTIONS][5] = -1;
                animationSequence[SCREEN_INSTRUCTIONS][6] = -1;
		animationSequence[SCREEN_INSTRUCTIONS][7] = -1;
		animationSequence[SCREEN_INSTRUCTIONS][8] = -1;
                animationSequence[SCREEN_INSTRUCTIONS][9] = -1;
                animationSequence[SCREEN_INSTRUCTIONS][10] = -1;
                animationSequence[SCREEN_INSTRUCTIONS][11] = -1;
		//___________________________________________________________________________________________________
		
		//Options
                animationSequence[SCREEN_OPTIONS][0] = COMP_ID_OPTIONS;
                animationSequence[SCREEN_OPTIONS][1] = COMP_ID_RIGHT_FK;
                animationSequence[SCREEN_OPTIONS][2] = COMP_ID_NONE;
                animationSequence[SCREEN_OPTIONS][3] = COMP_ID_PLAY;
                animationSequence[SCREEN_OPTIONS][4] = -1;
		animationSequence[SCREEN_OPTIONS][5] = -1;
                animationSequence[SCREEN_OPTIONS][6] = -1;
		animationSequence[SCREEN_OPTIONS][7] = -1;
		animationSequence[SCREEN_OPTIONS][8] = -1;
                animationSequence[SCREEN_OPTIONS][9] = -1;
		animationSequence[SCREEN_OPTIONS][10] = -1;
		animationSequence[SCREEN_OPTIONS][11] = -1;
		//___________________________________________________________________________________________________
		
		//Shop
                animationSequence[SCREEN_SHOP][0] = COMP_ID_LEFT_FK;
                animationSequence[SCREEN_SHOP][1] = -1;
		animationSequence[SCREEN_SHOP][2] = -1;
                animationSequence[SCREEN_SHOP][3] = -1;
                animationSequence[SCREEN_SHOP][4] = -1;
		animationSequence[SCREEN_SHOP][5] = -1;
                animationSequence[SCREEN_SHOP][6] = -1;
		animationSequence[SCREEN_SHOP][7] = -1;
		animationSequence[SCREEN_SHOP][8] = -1;
                animationSequence[SCREEN_SHOP][9] = -1;
                animationSequence[SCREEN_SHOP][10] = -1;
                animationSequence[SCREEN_SHOP][11] = -1;
		//___________________________________________________________________________________________________
		
		//Levels
                animationSequence[SCREEN_LEVELS][0] = COMP_ID_LEFT_FK;
                animationSequence[SCREEN_LEVELS][1] = -1;
                animationSequence[SCREEN_LEVELS][2] = -1;
                animationSequence[SCREEN_LEVELS][3] = -1;
		animationSequence[SCREEN_LEVELS][4] = -1;
                animationSequence[SCREEN_LEVELS][5] = -1;
                animationSequence[SCREEN_LEVELS][6] = -1;
		animationSequence[SCREEN_LEVELS][7] = -1;
		animationSequence[SCREEN_LEVELS][8] = -1;
                animationSequence[SCREEN_LEVELS][9] = -1;
                animationSequence[SCREEN_LEVELS][10] = -1;
                animationSequence[SCREEN_LEVELS][11] = -1;
		//___________________________________________________________________________________________________
		
		//Game Mods
                animationSequence[SCREEN_GAME_MODS][0] = COMP_ID_LEFT_FK;
                animationSequence[SCREEN_GAME_MODS][1] = -1;
                animationSequence[SCREEN_GAME_MODS][2] = -1;
                animationSequence[SCREEN_GAME_MODS][3] = -1;
		animationSequence[SCREEN_GAME_MODS][4] = -1;
                animationSequence[SCREEN_GAME_MODS][5] = -1;
                animationSequence[SCREEN_GAME_MODS][6] = -1;
		animationSequence[SCREEN_GAME_MODS][7] = -1;
		animationSequence[SCREEN_GAME_MODS][8] = -1;
                animationSequence[SCREEN_GAME_MODS][9] = -1;
                animationSequence[SCREEN_GAME_MODS][10] = -1;
                animationSequence[SCREEN_GAME_MODS][11] = -1;
		//___________________________________________________________________________________________________
	}

	/**
	 * Creates one AnimationComponent per id on a layout rectangle and starts its show animation,
	 * so calculatePositions must have built every rectangle used here. The rectangle is not always
	 * the id's own: COMP_ID_INSTRUCTIONS runs on the play button's rectangle and COMP_ID_NONE on
	 * the mode bar's.
	 */
	private void initAnimationComponents() {

		animationComponents[COMP_ID_PLAY] = new AnimationComponent(mainCanvas, _rectTopBig, _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_PLAY].startShowAnimation(2);

		animationComponents[COMP_ID_INSTRUCTIONS] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_PLAY], _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_INSTRUCTIONS].startShowAnimation(3);

		animationComponents[COMP_ID_SCORE] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_INSTRUCTIONS], _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_SCORE].startShowAnimation(0);

		animationComponents[COMP_ID_ABOUT] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_ABOUT], _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_ABOUT].startShowAnimation(1);

		animationComponents[COMP_ID_SETTINGS] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_SCORE], _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_SETTINGS].startShowAnimation(3);

		animationComponents[COMP_ID_QUIT] = new AnimationComponent(mainCanvas, rectPanel, _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_QUIT].startShowAnimation(2);
		
		animationComponents[COMP_ID_OPTIONS] = new AnimationComponent(mainCanvas, rectText, _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_OPTIONS].startShowAnimation(3);
		
		animationComponents[COMP_ID_RIGHT_FK] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_RIGHT_FK], _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_RIGHT_FK].startShowAnimation(1);
		
		animationComponents[COMP_ID_LEFT_FK] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_LEFT_FK], _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_LEFT_FK].startShowAnimation(0);
		
		animationComponents[COMP_ID_SHOP] = new AnimationComponent(mainCanvas, _rectDialog, _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_SHOP].startShowAnimation(3);
		
                animationComponents[COMP_ID_MODS] = new AnimationComponent(mainCanvas, _rectAboutDialog, _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_MODS].startShowAnimation(2);
                
		animationComponents[COMP_ID_NONE] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_MODS], _WIDTH, _HEIGHT);
		animationComponents[COMP_ID_NONE].startShowAnimation(3);
	}

	/**
	 * Restarts the show animation of all twelve components with the arguments used in
	 * initAnimationComponents, except that the two soft keys have theirs swapped.
	 */
	private void showAnimationComponent() {
		
		animationComponents[COMP_ID_PLAY].startShowAnimation(2);
		animationComponents[COMP_ID_INSTRUCTIONS].startShowAnimation(3);
		animationComponents[COMP_ID_SCORE].startShowAnimation(0);
		animationComponents[COMP_ID_ABOUT].startShowAnimation(1);
		animationComponents[COMP_ID_SETTINGS].startShowAnimation(3);
		animationComponents[COMP_ID_QUIT].startShowAnimation(2);
		animationComponents[COMP_ID_OPTIONS].startShowAnimation(3);
		animationComponents[COMP_ID_RIGHT_FK].startShowAnimation(0);
		animationComponents[COMP_ID_LEFT_FK].startShowAnimation(1);
		animationComponents[COMP_ID_SHOP].startShowAnimation(3);
                animationComponents[COMP_ID_MODS].startShowAnimation(2);
		animationComponents[COMP_ID_NONE].startShowAnimation(3);
	}

	/**
	 * Starts the hide animation of every component; animationComponentsUpdate then steps them
	 * until the transition ends.
	 */
	private void hideAnimationComponent() {
		
		animationComponents[COMP_ID_PLAY].startHideAnimation(2);
		animationComponents[COMP_ID_INSTRUCTIONS].startHideAnimation(3);
		animationComponents[COMP_ID_SCORE].startHideAnimation(0);
		animationComponents[COMP_ID_ABOUT].startHideAnimation(1);
		animationComponents[COMP_ID_SETTINGS].startHideAnimation(3);
		animationComponents[COMP_ID_QUIT].startHideAnimation(2);
		animationComponents[COMP_ID_OPTIONS].startHideAnimation(3);
		animationComponents[COMP_ID_RIGHT_FK].startHideAnimation(0);
		animationComponents[COMP_ID_LEFT_FK].startHideAnimation(1);
		animationComponents[COMP_ID_SHOP].startHideAnimation(3);
                animationComponents[COMP_ID_MODS].startHideAnimation(2);
		animationComponents[COMP_ID_NONE].startHideAnimation(3);
	}

	//___________________________________________________________________________________________________

	private void freeGraphics()
	{
		// Frees the same id lists as freeResources and clears six of the prepared-text fields.
		Resources.freeImages(_arrImages);
		Resources.freeSprites(_arrSprites);
		Resources.freeGFonts(_arrFonts);
		_ptMnuItem = null;
		_ptVersionOfGame = null;
		_ptInstruction = null;
		_ptNavigationKeysBB = null;
		_ptDifficulty = null;
		_ptTitle = null;
	}

	//___________________________________________________________________________________________________

	public void prepareTxt()
	{
		// Resets the instructions scroll to the top and lays out the body, the name-and-version
		// line built from the MIDlet-Name and MIDlet-Version properties, and the shop message. It
		// reads rectPanel and rectText, so it must run after calculatePositions.
		String controls = "";
		
                textOffsetY = 0;
                scrollUP = false;
                scrollDOWN = true;
                controls = Resources.resTexts[0].getHashedString(16);
		_ptVersionOfGame.prepareText(X.singleton.getAppProperty("MIDlet-Name").toUpperCase()+", "+X.singleton.getAppProperty("MIDlet-Version"),rectPanel.width);
		// The body is text 1, a blank line, text 16 and a blank line, wrapped to the rectText
		// width, with a line-height correction of -2.
		_ptInstruction.prepareText(Resources.resTexts[0].getHashedString(1)+"\n\n"+controls +"\n\n",rectText.width);
		_ptInstruction.setLineHeightCorrection(-2);
                // The shop message wraps to the screen width less one and a half shop-button
                // widths, half a button narrower than the box paintShop draws it in.
                _ptShop.prepareText(Resources.resTexts[0].getHashedString(93),_WIDTH-(_sprBtnShop.getWidth()>>1)-_sprBtnShop.getWidth());
	}

	//___________________________________________________________________________________________________
	
	private int _iMode  = 0;
        int _finalHeight, _off;
	private void initMode() 
	{
		if (_iMode >= 3) {
			_iMode = 0;
		}
                _imgMenuLogo = Resources.resImgs[2];
		_iColorBg = 0x00EF6E58;
	}

	private void changeGraphicsForMode()
	{
		// For example 2 becomes 3, which wraps to 0; the logo and background colour are set to the
		// same values whatever the mode.
		_iMode++;
		if (_iMode >= 3)
			_iMode = 0;
                
                _imgMenuLogo = Resources.resImgs[2];
                _iColorBg = 0x00EF6E58;
	}

	int _iColorBg = 0x00EF6E58;

	//___________________________________________________________________________________________________

	private void calculatePositions()
	{
                // Lays out everything from sprite and image sizes. spaces is a quarter of the
                // height left after the logo, its quarter-logo top margin, the play button, a mode
                // row and a round button: a 320-pixel screen with an 80-pixel logo, 50-pixel play
                // button, 40-pixel mode row and 30-pixel round button gives (320-20-80-50-40-30)/4
                // = 25.
                int itemHeight = Resources.resGFonts[2].getHeight();
                int rectTextOffsetX = _sprBtnMenu.getWidth()>>1;
                int rectTextOffsetY = _sprBtnMenu.getHeight()>>1;
                int spaces = (_HEIGHT-(_imgMenuLogo.getHeight()>>2) - _imgMenuLogo.getHeight() - _sprBtnPlay.getHeight() - _sprGameMode.getHeight() 
                        - _sprBtnMenuMain.getHeight()) >> 2;
		
		// x holds the screen centre rather than a left edge, because paintGameLogo draws with
		// anchor 3, horizontal and vertical centre.
		_rectTopBig = new Rectangle((_WIDTH>>1), (_imgMenuLogo.getHeight()>>2), _imgMenuLogo.getWidth(), _imgMenuLogo.getHeight());
                // Full screen width between one font line at the top and one at the bottom.
                rectPanel = new Rectangle(0, itemHeight, _WIDTH, _HEIGHT - (itemHeight << 1));
                _rectTopBar = new Rectangle((MainCanvas.WIDTH - _sprTopPanel.getWidth())>>1, 0, 
                                _sprTopPanel.getWidth(), _sprTopPanel.getHeight());
                // Instructions window: half a menu-button width in from each side, starting below
                // the top bar and one and a half arrow heights, and ending the same arrow
                // allowance above the bottom panel.
                rectText = new Rectangle(_sprBtnMenu.getWidth()>>1, _rectTopBar.height 
                                + _sprArrowsActive.getHeight() + (_sprArrowsActive.getHeight()>>1),
		                _WIDTH - _sprBtnMenu.getWidth(), _HEIGHT - _rectTopBar.height 
                                - _imgBottomPanel.getHeight() - _sprArrowsActive.getHeight() 
                                - (_sprArrowsActive.getHeight()>>1));
                
                // The rectangle stored for COMP_ID_RIGHT_FK covers the bottom-left corner and the
                // one for COMP_ID_LEFT_FK the bottom-right corner, each two menu buttons wide and
                // high; paintFK and the pointer code use the ids with these positions.
                rectItems[COMP_ID_RIGHT_FK] = rectLeftFk = new Rectangle(0, _HEIGHT - (_sprBtnMenu.getHeight()<<1), _sprBtnMenu.getWidth()<<1, _sprBtnMenu.getHeight()<<1);
                rectItems[COMP_ID_LEFT_FK] = rectRightFk = new Rectangle(MainCanvas.WIDTH - (_sprBtnMenu.getWidth()<<1), 
                                _HEIGHT - (_sprBtnMenu.getHeight()<<1), _sprBtnMenu.getWidth()<<1, _sprBtnMenu.getHeight()<<1);
                
		int pX;
                int pY;
                posX = ((_WIDTH>>1) - (_sprBtnPlay.getWidth()>>1));
                // The play button is centred horizontally, one spaces gap below the logo.
                rectItems[COMP_ID_PLAY] = new Rectangle((_WIDTH>>1) - (_sprBtnPlay.getWidth()>>1), _rectTopBig.y + _imgMenuLogo.getHeight() + spaces, 
                                _sprBtnPlay.getWidth(), _sprBtnPlay.getHeight());
                
                // The mode bar's hit rectangle spans two thirds of the screen rounded up to whole
                // segments: 240 pixels with 20-pixel segments gives 160/20 = 8, plus 1 = 9
                // segments, 180 pixels wide starting at x 30. The drawn bar uses the counts from
                // calcCountOfSprites instead.
                int modeBarSegments = ((MainCanvas.WIDTH/3)*2)/_sprBtnModesCompleted.getWidth()+1;
                int menuModesX = modeBarSegments*_sprBtnModesCompleted.getWidth();
                rectItems[COMP_ID_MODS] = new Rectangle((_WIDTH>>1) - (menuModesX>>1), rectItems[COMP_ID_PLAY].y + 
                                _sprBtnPlay.getHeight() + spaces, menuModesX, _sprBtnModesCompleted.getHeight());
                
                // The round-button row sits one gap below the mode bar; SCORE is centred and
                // INSTRUCTIONS and ABOUT sit one and a half button widths to its left and right,
                // so 40-pixel buttons leave 20-pixel gaps.
                pY = rectItems[COMP_ID_MODS].y + rectItems[COMP_ID_MODS].height + spaces;
                pX = (_WIDTH>>1) - (_sprBtnMenuMain.getWidth()>>1);
                
                int pXoffset = _sprBtnMenuMain.getWidth() + (_sprBtnMenuMain.getWidth()>>1);
                
		rectItems[COMP_ID_SCORE] = new Rectangle(pX, pY, _sprBtnMenuMain.getWidth(), _sprBtnMenuMain.getHeight());
		rectItems[COMP_ID_INSTRUCTIONS] = new Rectangle(pX - pXoffset, pY, _sprBtnMenuMain.getWidth(), _sprBtnMenuMain.getHeight());
                rectItems[COMP_ID_ABOUT] = new Rectangle(pX + pXoffset, pY, _sprBtnMenuMain.getWidth(), _sprBtnMenuMain.getHeight());
		//___________________________________________________________________________________________________
                
                int _windowWidth = _WIDTH>>1;
                // Dialog side margin is half the screen width modulo the menu-button width, or a
                // full width when that is 0: 240 pixels with 50-pixel buttons gives 120 % 50 = 20.
                // Top and bottom margins each come to one button height, and the height is rounded
                // down to a multiple of the button width, so 320-60 = 260 becomes 250.
                int _offsetX = _windowWidth%_sprBtnMenu.getWidth()>0 ? _windowWidth%_sprBtnMenu.getWidth() : _sprBtnMenu.getWidth();
                int _offsetTopY = ((_sprBtnMenu.getHeight()-_sprBtnMenu.getHeight())<<1) + _sprBtnMenu.getHeight();
                int _offsetBottomY = _sprBtnMenu.getHeight() + (_sprBtnMenu.getHeight()-_sprBtnMenu.getHeight());
                int _panelHeight = _HEIGHT - _offsetTopY - _offsetBottomY;
                _iOffsetX = _offsetX;
                _iFinalHeight = _panelHeight%_sprBtnMenu.getWidth()==0 ? _panelHeight 
                                : _panelHeight - _panelHeight%_sprBtnMenu.getWidth();
                _rectDialog = new Rectangle(_offsetX, _offsetTopY, _WIDTH - (_offsetX<<1), _iFinalHeight);
                _rectAboutDialog = new Rectangle(_offsetX, _offsetTopY, _WIDTH - (_offsetX<<1), _iFinalHeight);
                
                // The three mode rows share the space between the top panel and the soft-key
                // rectangle with four equal gaps: a 320-pixel screen, a 60-pixel panel, a 60-pixel
                // soft-key area and 40-pixel rows leave (200-120)/4 = 20, putting the rows at y
                // 80, 140 and 200.
                int area = _HEIGHT - _sprTopPanel.getHeight() - rectItems[COMP_ID_LEFT_FK].height;
                int offSetY = (area - 3*_sprGameMode.getHeight())>>2;
                for(int i = 0; i<3; i++){
                    _rectGameModes[i] = new Rectangle(0, offSetY + _sprTopPanel.getHeight() 
                                + (offSetY + _sprGameMode.getHeight())*i, _WIDTH, _sprGameMode.getHeight());
                }
                calculateWindowTiles();
	}
        
        private void calculateWindowTiles(){
        }
	
        int cycle = 10;
	
	//___________________________________________________________________________________________________
        
        private int musicControler = 0;
	/**
	 * Runs once per frame: applies any pending sequence change, steps the current screen's
	 * components, and on the instructions screen polls held keys to scroll. _iAngle falls by 3 per
	 * frame and is set back to 360 once negative, so from 3 it goes 0, -3, then 360; a repaint is
	 * requested every frame either way.
	 */
	public void update(long lastRunLenght)
	{
                musicInteruptUpdate();
		animationController();
		animationComponentsUpdate();
                if(actualScreen==SCREEN_INSTRUCTIONS){
                    textMove();
                    if(needRepaint){
                        mainCanvas.repaint();
                    }
                }
                
                // obs2 and character start null and are created lazily in paintCircle; these
                // checks keep update from touching them before then.
                if(obs2!=null)
                    obs2.Update(lastRunLenght, character);
                if(character!=null)
                    character.Update(lastRunLenght);
                if(_iAngle<0){
                    _iAngle = 360;
                    mainCanvas.repaint();
                }else{
                    _iAngle-=3;
                    mainCanvas.repaint();
                }
	}
	
	//___________________________________________________________________________________________________
	
	private int _sequenceStop = 0;
	/**
	 * Transition states: hide runs while the old screen's components leave, show while the new
	 * ones arrive, stop when idle. changeSequence tells animationController to start the matching
	 * animations once for a new state.
	 */
	private int _sequenceShow = 1;
	private int _sequenceHide = 2;
	private int _sequence = 0;
	boolean changeSequence = false;
	/**
	 * Target screen of the running transition, set by startAnimation and copied into actualScreen
	 * when the hide ends.
	 */
	private int nextScreen;
	private final int _COLOR_BLACK = 0x00000000;
        private final int _COLOR_BLUE = 0x0000B0F2;
        private final int _COLOR_GREEN = 0x0000B63E;
        private final int _COLOR_RED = 0x00FF134B;
        private final int _COLOR_YELLOW = 0x00FFEA00;
	/**
	 * Rotation angle in degrees, counted down by update; getStartAngle derives quarter offsets
	 * from it.
	 */
	int _iAngle = 0;
	Obstacle obs;
	Obstacle obs2;
	sk.minotra.Character character;
		
	/**
	 * Consumes changeSequence: starts every component's show or hide animation once for the
	 * current state and clears the flag, so repeated calls do nothing until startAnimation or the
	 * end of a hide sets it again. The return value is always false.
	 */
	private boolean animationController() {
		if (changeSequence) {
			if (_sequence == _sequenceShow) {
				showAnimationComponent();
				changeSequence = false;
			}
			else if (_sequence == _sequenceHide) {
				hideAnimationComponent();
				changeSequence = false;
			}
			else if (_sequence == _sequenceStop) {
				changeSequence = false;
			}
		}
		return false;
	}
        /**
         * Filled by calcLevels for the current mode: lastOpened is the highest unlocked level
         * index, levels the count of unlocked levels, and allLevels holds "1" at each unlocked
         * index.
         */
        private int lastOpened = 0;
        private int levels = 0;
        private String allLevels[] = new String[100];
	/**
	 * Counts paints of the not-enough-stars panel; at 100 the panel is dismissed and the count
	 * restarts.
	 */
	private int notEnoughScoreCounter = 0;
	/**
	 * Steps each listed component of the current screen whose isComponentAnimated returns false,
	 * requesting a repaint for each. When none was stepped the transition moves on: after a hide,
	 * startGameScreen runs if the target is SCREEN_START_GAME, the target becomes actualScreen and
	 * a show is requested; after a show, the state becomes stopped.
	 */
	private void animationComponentsUpdate() {
		boolean _return = false;
		for (int i = 0; i < animationSequence[actualScreen].length; i++) {
			if (animationSequence[actualScreen][i] != -1
					&& animationComponents[animationSequence[actualScreen][i]] != null) {
				if (!animationComponents[animationSequence[actualScreen][i]].isComponentAnimated()) {
					animationComponents[animationSequence[actualScreen][i]].update();
					mainCanvas.repaint();
					_return = true;
				}
			}
		}
		if (!_return) {
			if (_sequence == _sequenceHide) {
				if(nextScreen==SCREEN_START_GAME)
                                    startGameScreen();
				
                                _sequence = _sequenceShow;
				actualScreen = nextScreen;
				changeSequence = true;
			}
			else if (_sequence == _sequenceShow){
				
                                _sequence = _sequenceStop;
				actualScreen = nextScreen;
			}

		}
		
	}
	
	/**
	 * Begins a transition by entering the hide state; with changeSequencem true,
	 * animationController starts the hide animations on the next update. Starting a game with
	 * sound on switches to the game music straight away.
	 */
	private void startAnimation(boolean changeSequencem, int nextScreen){
		changeSequence = changeSequencem;
		this.nextScreen = nextScreen;
		_sequence = _sequenceHide;
                if(nextScreen==SCREEN_START_GAME && MainCanvas.soundManager.IsSoundOn()){
                        MainCanvas.soundManager.Stop();
                        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                }
	}
        /**
         * Hands control to a new ScreenGame for level _iSelectedLevel+1, because the grid counts
         * from 0 and the level number from 1, with the main character; game music is started again
         * when sound is on.
         */
        private void startGameScreen(){
            ScreenGame sg = new ScreenGame(mainCanvas, _iSelectedLevel+1, _iMainCharacter);
            mainCanvas.changeLastActiveScreen(sg);
            if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
            }
        }
	//___________________________________________________________________________________________________
        
        private void musicInteruptUpdate(){
        }

        private boolean soundWasOn = false;
	/**
	 * Clears to the background, draws the current screen's content, then the soft-key button,
	 * which appears on every screen, including SCREEN_START_GAME while its transition runs.
	 */
	public void paint(Graphics g) {
            paintBackground(g);
            switch (actualScreen) {
			case SCREEN_MAIN_MENU:
                            paintGameLogo(g);
                            paintMainMenuDialogItems(g);
                            break;
                        case SCREEN_INSTRUCTIONS:
                            paintInstructionTxt(g);
                            paintShopArrows(g);
                            break;
			case SCREEN_SHOP:
                            paintShop(g);
                            break;
			case SCREEN_QUIT_GAME:
                            paintQuit(g);
                            break;
                        case SCREEN_LEVELS:
                            paintLevels(g);
                            break;
			case SCREEN_GAME_MODS:
                            paintGameModes(g);
                            break;
                    }
                    paintFK(g);
	}
        
        /**
         * Creates the obstacles and the character on first call and draws obs2 and the character;
         * update advances them only once this has created them.
         */
        private void paintCircle(Graphics g)
        {
            if(obs2==null)
                obs2 = new Obstacle(2, 0);
            if(obs==null)
                obs = new Obstacle(1, 0);
            if(character==null)
                character = new sk.minotra.Character(0);
            
            obs2.Paint(g);
            character.Paint(g);
        }
        /**
         * Start of quarter _iPos, offset 90 degrees per position and wrapped below 360: with
         * _iAngle 300, position 1 gives 390, wrapped to 30, and position 3 gives 570, wrapped to
         * 210. Positions outside 0..3 return 0.
         */
        private int getStartAngle(int _iPos){
            int _iRetVal = 0;
            if(_iPos==0)
                _iRetVal = _iAngle;
            else if(_iPos==1)
                _iRetVal = _iAngle+90<360?_iAngle+90:_iAngle+90-360;
            else if(_iPos==2)
                _iRetVal = _iAngle+180<360?_iAngle+180:_iAngle+180-360;
            else if(_iPos==3)
                _iRetVal = _iAngle+270<360?_iAngle+270:_iAngle+270-360;
            return _iRetVal;
        }
        private int getEndAngle(int _iPos){
            int _iRetVal = 0;
            if(_iPos==0)
                _iRetVal = _iAngle+90;
            else if(_iPos==1)
                _iRetVal = _iAngle+180>360?360-(_iAngle+180):_iAngle+180;
            else if(_iPos==2)
                _iRetVal = _iAngle+270>360?360-(_iAngle+270):_iAngle+270;
            else if(_iPos==3)
                _iRetVal = _iAngle+360>360?360-(_iAngle+360):_iAngle+360;
            return _iRetVal;
        } 
        /**
         * Fills the whole canvas every frame so nothing from the previous screen or frame remains;
         * the colour is fixed here.
         */
        public void paintBackground(Graphics g){
            g.setColor(0x00220024);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
        /**
         * Draws the logo centred on _rectTopBig, whose x is already the screen centre.
         */
        public void paintGameLogo (Graphics g) {
		g.drawImage(_imgMenuLogo, _rectTopBig.x, _rectTopBig.getCenterY(), 3);
	}
	/**
	 * The title is laid out again on every paint. Body, logo and version line are clipped to
	 * rectText and all move with textOffsetY: the logo's top is set at rectText.y plus the body
	 * height minus the scroll, raised by half its own height, and the version line's offset
	 * subtracts the body and logo heights so it follows them. The clip is reset before the bottom
	 * panel is drawn.
	 */
	private void paintInstructionTxt(Graphics g) {
            paintTopBar(g);
            _ptTitle.prepareText(Resources.resTexts[0].
                        getHashedString(22), rectText.width);
            _ptTitle.drawText(g, _rectTopBar, 0, 3);
            g.setClip(rectText.x, rectText.y, rectText.width, rectText.height);
            _ptInstruction.drawText(g, rectText, textOffsetY, Graphics.HCENTER);
            g.drawImage(_imgInlogicLogoAbout,  (_WIDTH - _imgInlogicLogoAbout.getWidth())>>1, 
                        rectText.y - (_imgInlogicLogoAbout.getHeight()>>1)+_ptInstruction.getTextHeight()-textOffsetY, 
                        20);
            _ptVersionOfGame.drawText(g, rectText, textOffsetY - _ptInstruction.getTextHeight()-_imgInlogicLogoAbout.getHeight(), Graphics.HCENTER);
            g.setClip(0, 0, _WIDTH, _HEIGHT);
            g.drawImage(_imgBottomPanel, 0, _HEIGHT - _imgBottomPanel.getHeight(), 20);
            g.drawImage(_imgColorLine, MainCanvas.WIDTH >> 1, _HEIGHT - _imgBottomPanel.getHeight(), 17);
	}
        
        /**
         * Draws the mode title and an unlocked count such as "7 \ 100", then rebuilds and draws
         * the 4-column grid of 100 level buttons for the current scroll; both the whole-row shift
         * from keys and the pixel shift from dragging move every row up.
         */
        private void paintLevels      (Graphics g) {
            paintTopBar(g);
            GFont fontS1 = Resources.resGFonts[0];
	    String s1 = Resources.resTexts[0].
                        getHashedString(90);
            // Modes 0, 1 and 2 pick texts 90, 91 and 92; for any other mode the text assigned
            // above stays.
            switch(getSelectedMode()){
                case 0:
                    s1 = Resources.resTexts[0].
                        getHashedString(90);
                    break;
                case 1:
                    s1 = Resources.resTexts[0].
                        getHashedString(91);
                    break;
                case 2:
                    s1 = Resources.resTexts[0].
                        getHashedString(92);
                    break;
            }
            GFont fontS2 = Resources.resGFonts[1];
	    // The count line starts at the same x as the title, both placed from the title's width.
	    String s2 = levels+" \\ "+_rectLevels.length;
            int textWidth = fontS1.stringWidth(s1.toCharArray());
            fontS1.drawString(g, s1.toCharArray(),
	                (MainCanvas.WIDTH - textWidth)>>1,
			_sprTopPanel.getHeight()/4, 
			20);
		
	    fontS2.drawString(g, s2.toCharArray(), 
			(MainCanvas.WIDTH - textWidth)>>1, 
			_sprTopPanel.getHeight()/4 + fontS1.getHeight(),
			20);
            
            int clipOffY = 0;
            int _iTmpPos = 0;
            int _levelButtonsOffY = 0;
            int _levelButtonsAreaY = _HEIGHT - _sprTopPanel.getHeight() - _imgBottomPanel.getHeight() - _sprArrowsActive.getHeight()
				- (_sprArrowsActive.getHeight()>>1);
            // Rows that fit = area / selector height. If fewer leftover pixels remain than rows+1,
            // buttons touch and the leftover trims the clip; otherwise it is spread between rows
            // and only the remainder trims it. A 250-pixel area with a 45-pixel selector fits 5
            // rows and leaves 25; as 25 is not below 6, rows are 25/4 = 6 pixels apart and 1 pixel
            // is trimmed.
            int _levelButtons = _levelButtonsAreaY/_imgBtnLevelSelector.getHeight();
            _buttonRowsInArea = _levelButtons;
            int _levelButtonsAreaOffY = _levelButtonsAreaY%_imgBtnLevelSelector.getHeight();
            
            if(_levelButtonsAreaOffY<_levelButtons+1){
                _levelButtonsOffY = 0;
                clipOffY = _levelButtonsAreaOffY;
            }else{
                _levelButtonsOffY = _levelButtonsAreaOffY/(_levelButtons-1);
                clipOffY =_levelButtonsAreaOffY%(_levelButtons-1); 
            }
            // The selector image is wider than a button; that difference, rounded up to even (7
            // becomes 8), is the column gap, and half of it is added to each button so the
            // selector can sit centred over it. The left margin centres four buttons and four
            // gaps.
            int _iLvlOffsetX = (_imgBtnLevelSelector.getWidth() - _sprBtnLevel.getWidth());
            if(_iLvlOffsetX%2==1) _iLvlOffsetX++;
            int _levelButtonsAreaOffX = (_WIDTH - (_sprBtnLevel.getWidth()*4) - _iLvlOffsetX*4)>>1;
            for(int _iIdy = 0; _iIdy<25; _iIdy++){
                for(int _iIdx = 0; _iIdx<4 ; _iIdx++){
                    
                    // 25 rows of 4 columns cover exactly the 100 entries of _rectLevels.
                    if(_iTmpPos<100){
                        int _iX = _levelButtonsAreaOffX+_iIdx*(_iLvlOffsetX)+_iIdx*_sprBtnLevel.getWidth();
                        // Each row starts below the top panel and one and a half arrow heights and
                        // steps by the row gap plus the selector height; _rowShopShift removes
                        // whole rows and iShiftY removes pixels.
                        int _iY = _sprTopPanel.getHeight()
                                    +_sprArrowsActive.getHeight() +(_sprArrowsActive.getHeight()>>1)
                                    +_iIdy*_levelButtonsOffY+_iIdy*_imgBtnLevelSelector.getHeight()-_rowShopShift*(_imgBtnLevelSelector.getHeight()+_levelButtonsOffY)-iShiftY;
                        _rectLevels[_iTmpPos] = new Rectangle(_iX+(_iLvlOffsetX>>1), _iY+(_iLvlOffsetX>>1), 
                                                                    _sprBtnLevel.getWidth(), _sprBtnLevel.getHeight());
                    }
                    _iTmpPos++;
                }
            }
            
            _iTmpPos = 0;
            // Clips to the list area between the arrows and the bottom panel, less the trimmed
            // pixels, so scrolled rows do not draw over the panels.
            g.setClip(0, _sprTopPanel.getHeight() + _sprArrowsActive.getHeight() 
				+ (_sprArrowsActive.getHeight()>>1), _WIDTH, 
				_HEIGHT - _sprTopPanel.getHeight() - _sprArrowsActive.getHeight() 
				- (_sprArrowsActive.getHeight()>>1) - _imgBottomPanel.getHeight() - clipOffY);
                for(int i = 0; i<100;i++)
                {
                    // Locked levels show frame 2 without a number, except level 1, which is drawn
                    // with frame 0 and its number even when locked. Unlocked levels show frame 0
                    // for the last opened one and frame 1 for the rest.
                    if(allLevels[i] == null){
                        if(i==0){
                            _sprBtnLevel.setFrame(0);
                            _sprBtnLevel.setPosition(_rectLevels[i].x, _rectLevels[i].y);
                            _sprBtnLevel.paint(g);
                            String number = String.valueOf(i+1);
                            char[] digits = number.toCharArray();
                            int numberX = _rectLevels[i].x+((_sprBtnLevel.getWidth() - (digits.length*_sprNumbersSmall.getWidth()))>>1);
                            int numberY = _rectLevels[i].y+((_sprBtnLevel.getHeight() - _sprNumbersSmall.getHeight())>>1);
                            for(int k=0;k<digits.length;k++)
                            {
                                
                                // The number sprite's frames run 1 to 9 and then 0, so digit d
                                // uses frame d-1 and 0 uses frame 9: level 10 draws frames 0 and
                                // 9. The digits are centred inside the button.
                                int p = (Character.digit(digits[k],10));
                                if(p==0) p=9;
                                else p--;
                                _sprNumbersSmall.setFrame(p);//paint smaller numbers
                                _sprNumbersSmall.setPosition(numberX+k*(_sprNumbersSmall.getWidth()), numberY);
                                _sprNumbersSmall.paint(g);
                            
                            }
                        }else{
                            _sprBtnLevel.setFrame(2);
                            _sprBtnLevel.setPosition(_rectLevels[i].x, _rectLevels[i].y);
                            _sprBtnLevel.paint(g);
                        }
                    }else{
                        if(i==lastOpened){
                            _sprBtnLevel.setFrame(0);
                        }else{
                            _sprBtnLevel.setFrame(1);
                        }
                        _sprBtnLevel.setPosition(_rectLevels[i].x, _rectLevels[i].y);
                        _sprBtnLevel.paint(g);
                        String number = String.valueOf(i+1);
                        char[] digits = number.toCharArray();
                        int numberX = _rectLevels[i].x+((_sprBtnLevel.getWidth() - (digits.length*_sprNumbersSmall.getWidth()))>>1);
                        int numberY = _rectLevels[i].y+((_sprBtnLevel.getHeight() - _sprNumbersSmall.getHeight())>>1);
                        for(int k=0;k<digits.length;k++)
                        {

                            int p = (Character.digit(digits[k],10));
                            if(p==0) p=9;
                            else p--;
                            _sprNumbersSmall.setFrame(p);//paint smaller numbers
                            _sprNumbersSmall.setPosition(numberX+k*(_sprNumbersSmall.getWidth()), numberY);
                            _sprNumbersSmall.paint(g);

                        }
                    }
                    // The selector is centred on the selected button whether that level is open or
                    // not.
                    if(_iSelectedLevel == i){
                        g.drawImage(_imgBtnLevelSelector, _rectLevels[_iSelectedLevel].x + 
				    (_sprBtnLevel.getWidth()>>1) - (_imgBtnLevelSelector.getWidth()>>1),
				    _rectLevels[_iSelectedLevel].y + (_sprBtnLevel.getHeight()>>1) 
				    - (_imgBtnLevelSelector.getHeight()>>1), 
				    20);
                    }
                }
                
            // The full clip is restored before the colour line and scroll arrows, which lie
            // outside the list area.
            g.setClip(0, 0, _WIDTH, _HEIGHT);
            g.drawImage(_imgColorLine, MainCanvas.WIDTH >> 1, _HEIGHT - _imgBottomPanel.getHeight(), 17);
            
            paintShopArrows(g);
	}
        
        /**
         * Draws the top bar, the shop title, an owned count such as "TOTAL: 3 \ 50", a star and
         * the balance in digit sprites, centred as one block from their summed widths; then the
         * grid, the colour line, the arrows and, when needed, the not-enough-stars panel.
         */
        private void paintShop        (Graphics g) {
            paintTopBar(g);
            int chars = 0;
            // Counts entries other than "0", so character 0, seeded as -1, counts as owned from
            // the start.
            for(int i=0; i<characters.length ; i++){
                if(!characters[i].equals("0"))
                    chars++;    
            }
            
            String scoreShop = String.valueOf(_iScore);
            char[] scoreDigits = scoreShop.toCharArray();
            GFont fontS1 = Resources.resGFonts[0];
	    String s1 =Resources.resTexts[0].
                        getHashedString(80);
            GFont fontS2 = Resources.resGFonts[1];
	    String s2 = "TOTAL: "+chars+" \\ "+characters.length;
            int shopTextWidth = _imgStarBlue.getWidth()+fontS2.stringWidth(s2.toCharArray())+_sprNumbers.getWidth()*scoreDigits.length;
            fontS1.drawString(g, s1.toCharArray(),
	                (_sprTopPanel.getWidth() - shopTextWidth)>>1,
			_sprTopPanel.getHeight()/4, 
			20);
		
	    fontS2.drawString(g, s2.toCharArray(), 
			(_sprTopPanel.getWidth() - shopTextWidth)>>1, 
			_sprTopPanel.getHeight()/4 + fontS1.getHeight(),
			20);
            // The star follows the count text and the balance digits follow the star, each centred
            // vertically on the two text lines.
            g.drawImage(_imgStarBlue, ((_sprTopPanel.getWidth() - shopTextWidth+_imgStarBlue.getWidth())>>1)+fontS2.stringWidth(s2.toCharArray()), 
                    _sprTopPanel.getHeight()/4 + ((fontS1.getHeight()+fontS2.getHeight()-_imgStarBlue.getHeight())>>1), 
			20);
            int scoreX = ((_sprTopPanel.getWidth() - shopTextWidth+_imgStarBlue.getWidth())>>1)+fontS2.stringWidth(s2.toCharArray())+_imgStarBlue.getWidth();
            int scoreY = (_sprTopPanel.getHeight()/4 + ((fontS1.getHeight()+fontS2.getHeight()-_sprNumbers.getHeight())>>1));
            // Balance digits use the same frame mapping as level numbers: 120 draws frames 0, 1
            // and 9.
            for(int k=0;k<scoreDigits.length;k++){
                int p = (Character.digit(scoreDigits[k],10));
		if(p==0) p=9;
		else p--;
		_sprNumbers.setFrame(p);
                _sprNumbers.setPosition(scoreX+k*(_sprNumbers.getWidth()), scoreY);
                _sprNumbers.paint(g);
            }
            
            paintCharacters(g);
            
            g.drawImage(_imgColorLine, MainCanvas.WIDTH >> 1, _HEIGHT - _imgBottomPanel.getHeight(), 17);
            paintShopArrows(g);
            // The panel stays for 100 paints; as update requests a repaint every frame, that is
            // about 100 frames, after which flag and counter reset for the next failed purchase.
            if(notEnoughScore){
                // The panel is centred on the screen, one shop-button width narrower than it, and
                // tall enough for two star heights plus the message.
                paintTable(g,_sprTable,_WIDTH>>1,_HEIGHT>>1,_WIDTH-_sprBtnShop.getWidth(),(_imgStarOrange.getHeight()<<1)+_ptShop.getTextHeight());
                notEnoughScoreCounter++;
                g.drawImage(_imgStarOrange, (_WIDTH - _imgStarOrange.getWidth())>>1, (_HEIGHT>>1) - _imgStarOrange.getHeight(), 20);
                Rectangle rectShop = new Rectangle(_sprBtnShop.getWidth()>>1, _HEIGHT>>1, _WIDTH - _sprBtnShop.getWidth(), _ptShop.getTextHeight());
                _ptShop.drawText(g, rectShop, 0, Graphics.HCENTER);
                if(notEnoughScoreCounter == 100){
                    notEnoughScore = false;
                    notEnoughScoreCounter = 0;
                }
            }
        }
        
        /**
         * Lays out the 3-column shop grid the way paintLevels lays out levels, but with the shop
         * button height, with spacing also above the first row, and with the leftover split rows+1
         * ways. A 250-pixel area with 60-pixel buttons fits 4 rows and leaves 10; as 10 is not
         * below 5, 10 % 5 = 0 is trimmed and the spacing is 10/5 = 2.
         */
        private void paintCharacters          (Graphics g) {
            int clipOffY = 0;
            int _iTmpPos = 0;
            int _shopButtonsOffY = 0;
            int _shopButtonsAreaY = _HEIGHT - _sprTopPanel.getHeight() - _imgBottomPanel.getHeight() - _sprArrowsActive.getHeight()
				- (_sprArrowsActive.getHeight()>>1);
            int _shopButtons = _shopButtonsAreaY/_sprBtnShop.getHeight();
            _buttonRowsInArea = _shopButtons;
            int _shopButtonsAreaOffY = _shopButtonsAreaY - _shopButtons*_sprBtnShop.getHeight();
            if(_shopButtonsAreaOffY<_shopButtons+1){
                _shopButtonsOffY = 0;
                clipOffY = _shopButtonsAreaOffY;
            }else{
                clipOffY =_shopButtonsAreaOffY%(_shopButtons+1); 
                _shopButtonsOffY = (_shopButtonsAreaOffY - clipOffY)/(_shopButtons+1);
            }
            // The column gap equals the row spacing, and the left margin centres three buttons and
            // two gaps.
            int _shopButtonsAreaOffX = (_WIDTH - (_sprBtnShop.getWidth()*3) - _shopButtonsOffY*2)/2;
            // 17 rows of 3 give 51 slots; the guard stops at the 50 entries of _rectCharacters.
            for(int _iIdy = 0; _iIdy<17; _iIdy++){
                for(int _iIdx = 0; _iIdx<3 ; _iIdx++){
                    if(_iTmpPos<_rectCharacters.length){
                        int _iX = _shopButtonsAreaOffX+_iIdx*(_shopButtonsOffY)+_iIdx*_sprBtnShop.getWidth();
                        int _iY = _shopButtonsOffY+_sprTopPanel.getHeight()
                                    +_sprArrowsActive.getHeight() +(_sprArrowsActive.getHeight()>>1)
                                    +_iIdy*_shopButtonsOffY+_iIdy*_sprBtnShop.getHeight()-_rowShopShift*(_sprBtnShop.getHeight()+_shopButtonsOffY)-iShiftY;
                        _rectCharacters[_iTmpPos] = new Rectangle(_iX, _iY, _sprBtnShop.getWidth(), _sprBtnShop.getHeight());
                        _iTmpPos++;
                    }   
                }
            }
            g.setClip(0, _sprTopPanel.getHeight() + _sprArrowsActive.getHeight() 
				+ (_sprArrowsActive.getHeight()>>1), _WIDTH, 
				_HEIGHT - _sprTopPanel.getHeight() - _sprArrowsActive.getHeight() 
				- (_sprArrowsActive.getHeight()>>1) - _imgBottomPanel.getHeight() - clipOffY);
            
            _iTmpPos = 0;
            int frame = 0;
            for(int i = 0; i<50;i++)
            {
                // A locked character shows frame 2, a lock star and its price of 20 stars per
                // index in grey digits, so slot 7 shows 140. Character 0 is always drawn as
                // available; an available slot shows frame 1 when it is _iSelectedCharacter and 0
                // otherwise, with its figure on top.
                if(characters[_iTmpPos].equals("0")){
                    if(_iTmpPos==0){
                        if(_iSelectedCharacter==_iTmpPos)
                            _sprBtnShop.setFrame(1);
                        else
                            _sprBtnShop.setFrame(0);
                        _sprBtnShop.setPosition(_rectCharacters[_iTmpPos].x + ((_sprBtnShop.getWidth()-_sprBtnShop.getWidth())>>1), 
                                _rectCharacters[_iTmpPos].y + ((_sprBtnShop.getHeight()-_sprBtnShop.getHeight())>>1));
                        _sprBtnShop.paint(g);
                        paintCharacter(g, _iTmpPos, frame);
                    }else{
                        _sprBtnShop.setFrame(2);
                        _sprBtnShop.setPosition(_rectCharacters[_iTmpPos].x + ((_sprBtnShop.getWidth()-_sprBtnShop.getWidth())>>1), 
                                _rectCharacters[_iTmpPos].y + ((_sprBtnShop.getHeight()-_sprBtnShop.getHeight())>>1));
                        _sprBtnShop.paint(g);
                        
                        String cost = String.valueOf(20*_iTmpPos);
                        char[] digits = cost.toCharArray();
                        
                        // The lock star and the price digits are centred together inside the
                        // button.
                        int lockedX = _rectCharacters[_iTmpPos].x+((_sprBtnShop.getWidth() - _imgStarLock.getWidth() - (digits.length*_sprNumbersGrey.getWidth()))>>1);
                        int lockedY = _rectCharacters[_iTmpPos].y+((_sprBtnShop.getHeight() - _sprNumbersGrey.getHeight())>>1);
                        g.drawImage(_imgStarLock, lockedX, lockedY, 20);
                        for(int k=0;k<digits.length;k++)
                        {

                            int p = (Character.digit(digits[k],10));
                            if(p==0) p=9;
                            else p--;
                            _sprNumbersGrey.setFrame(p);//paint smaller numbers
                            _sprNumbersGrey.setPosition(lockedX+_imgStarLock.getWidth()+k*(_sprNumbersGrey.getWidth()), lockedY);
                            _sprNumbersGrey.paint(g);

                        }
                    }
                }else{
                    if(_iSelectedCharacter==_iTmpPos)
                            _sprBtnShop.setFrame(1);
                        else
                            _sprBtnShop.setFrame(0);
                    _sprBtnShop.setPosition(_rectCharacters[_iTmpPos].x + ((_sprBtnShop.getWidth()-_sprBtnShop.getWidth())>>1), 
                                _rectCharacters[_iTmpPos].y + ((_sprBtnShop.getHeight()-_sprBtnShop.getHeight())>>1));
                    _sprBtnShop.paint(g);
                    paintCharacter(g, _iTmpPos, frame);
                }
                // The key cursor is frame 3 of the button sprite, drawn over the slot at
                // _iCharacterSelector.
                if(_iCharacterSelector == _iTmpPos){
                    _sprBtnShop.setFrame(3);
                    _sprBtnShop.setPosition(_rectCharacters[_iCharacterSelector].x, _rectCharacters[_iCharacterSelector].y);
                    _sprBtnShop.paint(g);
                }
                _iTmpPos++;
                frame++;
            }
            // Restores the full clip so later drawing is not cut to the list area.
            g.setClip(0,0,_WIDTH,_HEIGHT);
        }
        /**
         * Draws the figure using the frame equal to the slot index, centred in the button, so the
         * figure sprite needs a frame for every shop slot.
         */
        private void paintCharacter           (Graphics g, int _iPosition,int frame){
            _sprPlayer1.setFrame(frame);
            _sprPlayer1.setPosition( _rectCharacters[_iPosition].x +((_sprBtnShop.getWidth()-_sprPlayer1.getWidth())>>1), 
                                            _rectCharacters[_iPosition].y +((_sprBtnShop.getHeight()-_sprPlayer1.getHeight())>>1));
            _sprPlayer1.paint(g);
        }
        /**
         * Up and down arrows around rectText: the active sprite when the matching flag is set, the
         * inactive one otherwise, and nothing at all when both flags are false. Because + binds
         * tighter than >> in Java, x is (rectText.x + rectText.width) >> 1.
         */
        private void paintArrows      (Graphics g) {

		if (scrollDOWN && scrollUP) {
			//paint active up arrow
			_sprArrowsActive.setFrame(0);
			_sprArrowsActive.setPosition(rectText.x + rectText.width  >> 1,
			rectText.y - _sprArrowsActive.getHeight()
			- (_sprArrowsActive.getHeight()>> 1));
			_sprArrowsActive.paint(g);
			//paint active down arrow
			_sprArrowsActive.setFrame(1);
			_sprArrowsActive.setPosition(rectText.x + rectText.width  >> 1, 
				rectText.y + rectText.height + (_sprArrowsActive.getHeight() >> 1));
			_sprArrowsActive.paint(g);
		} else if(!scrollDOWN && scrollUP) {
			//paint active up arrow
			_sprArrowsActive.setFrame(0);
			_sprArrowsActive.setPosition(rectText.x + rectText.width  >> 1,
			rectText.y - _sprArrowsActive.getHeight()
			- (_sprArrowsActive.getHeight()>> 1));
			_sprArrowsActive.paint(g);
			//paint inactive down arrow
			_sprArrowsInactive.setFrame(1);
			_sprArrowsInactive.setPosition(rectText.x + rectText.width  >> 1, 
				rectText.y + rectText.height + (_sprArrowsInactive.getHeight() >> 1));
			_sprArrowsInactive.paint(g);
		}
                
		if (scrollDOWN && !scrollUP) {
			//paint inactive up arrow
			_sprArrowsInactive.setFrame(0);
			_sprArrowsInactive.setPosition(rectText.x + rectText.width  >> 1, 
				rectText.y - _sprArrowsInactive.getHeight() 
				- (_sprArrowsInactive.getHeight() >> 1));
			_sprArrowsInactive.paint(g);
			//paint active down arrow
			_sprArrowsActive.setFrame(1);
			_sprArrowsActive.setPosition(rectText.x + rectText.width  >> 1, 
				rectText.y + rectText.height + (_sprArrowsActive.getHeight() >> 1));
			_sprArrowsActive.paint(g);
		} 

	}
        
        /**
         * Same arrow rule for the instructions, shop and level screens: the up arrow sits just
         * below the top panel and the down arrow is centred on the middle of the bottom panel.
         * Here x works out as (_WIDTH - arrow width) >> 1, which centres the arrow.
         */
        private void paintShopArrows  (Graphics g) {

		if (scrollDOWN && scrollUP) {
			//paint active up arrow
			_sprArrowsActive.setFrame(0);
			_sprArrowsActive.setPosition(_WIDTH - _sprArrowsActive.getWidth()  >> 1,
			_sprTopPanel.getHeight());
			_sprArrowsActive.paint(g);
			//paint active down arrow
			_sprArrowsActive.setFrame(1);
			_sprArrowsActive.setPosition(_WIDTH  - _sprArrowsActive.getWidth()  >> 1, 
				_HEIGHT - (_imgBottomPanel.getHeight() >> 1) - (_sprArrowsActive.getHeight() >> 1));
			_sprArrowsActive.paint(g);
		} else if(!scrollDOWN && scrollUP) {
			//paint active up arrow
			_sprArrowsActive.setFrame(0);
			_sprArrowsActive.setPosition(_WIDTH  - _sprArrowsActive.getWidth()  >> 1,
			_sprTopPanel.getHeight());
			_sprArrowsActive.paint(g);
			//paint inactive down arrow
			_sprArrowsInactive.setFrame(1);
			_sprArrowsInactive.setPosition(_WIDTH  - _sprArrowsInactive.getWidth()  >> 1, 
				_HEIGHT - (_imgBottomPanel.getHeight() >> 1) - (_sprArrowsInactive.getHeight() >> 1));
			_sprArrowsInactive.paint(g);
		}
                
		if (scrollDOWN && !scrollUP) {
			//paint inactive up arrow
			_sprArrowsInactive.setFrame(0);
			_sprArrowsInactive.setPosition(_WIDTH  - _sprArrowsInactive.getWidth()  >> 1, 
				_sprTopPanel.getHeight());
			_sprArrowsInactive.paint(g);
			//paint active down arrow
			_sprArrowsActive.setFrame(1);
			_sprArrowsActive.setPosition(_WIDTH  - _sprArrowsActive.getWidth()  >> 1, 
				_HEIGHT - (_imgBottomPanel.getHeight() >> 1) - (_sprArrowsActive.getHeight() >> 1));
			_sprArrowsActive.paint(g);
		} 

	}
        
        /**
         * Centres the logo in rectPanel, then lays out the name-and-version line again and draws
         * it with alignment 33.
         */
        private void paintAboutLogo    (Graphics g) {
            g.drawImage(_imgInlogicLogoAbout,  rectPanel.getCenterX(), rectPanel.getCenterY(), 3);
            _ptVersionOfGame.prepareText(X.singleton.getAppProperty("MIDlet-Name").toUpperCase()+", "+X.singleton.getAppProperty("MIDlet-Version"),rectPanel.width);
            _ptVersionOfGame.drawText(g, rectPanel, 0, 33);
        }
        
        /**
         * Lays out text 2 across the full width and draws it centred on the whole screen with
         * alignment 3.
         */
        private void paintQuit        (Graphics g) {
            _ptQuit.prepareText(Resources.resTexts[0].
                        getHashedString(2), _WIDTH);
            Rectangle r = new Rectangle(0,0,_WIDTH,_HEIGHT);
            _ptQuit.drawText(g, r, 0, 3);
	}
        
        /**
         * The quit prompt shows frame 1 in the bottom-right rectangle and frame 0 in the
         * bottom-left one; the main menu shows frame 2 bottom right and every other screen frame 3
         * there. Offsets of a quarter to three quarters of a width across, and half a height plus
         * a quarter width down, place the sprite inside the double-size rectangle.
         */
        private void paintFK(Graphics g) {
            if(actualScreen == SCREEN_QUIT_GAME){
                _sprBtnMenu.setFrame(1);
                _sprBtnMenu.setPosition(rectItems[COMP_ID_LEFT_FK].x + (_sprBtnMenu.getWidth()>>1)+(_sprBtnMenu.getWidth()>>2), 
                                rectItems[COMP_ID_LEFT_FK].y + (_sprBtnMenu.getHeight()>>1)+(_sprBtnMenu.getWidth()>>2));
                _sprBtnMenu.paint(g);
                _sprBtnMenu.setFrame(0);
                _sprBtnMenu.setPosition(rectItems[COMP_ID_RIGHT_FK].x + (_sprBtnMenu.getWidth()>>2), 
                                rectItems[COMP_ID_RIGHT_FK].y + (_sprBtnMenu.getHeight()>>1)+(_sprBtnMenu.getWidth()>>2));
                _sprBtnMenu.paint(g);
            }else if(actualScreen == SCREEN_MAIN_MENU){
                _sprBtnMenu.setFrame(2);
                _sprBtnMenu.setPosition(rectItems[COMP_ID_LEFT_FK].x + (_sprBtnMenu.getWidth()>>1)+(_sprBtnMenu.getWidth()>>2), 
                                rectItems[COMP_ID_LEFT_FK].y + (_sprBtnMenu.getHeight()>>1)+(_sprBtnMenu.getWidth()>>2));
                _sprBtnMenu.paint(g);
            }else if(actualScreen != SCREEN_MAIN_MENU){
                _sprBtnMenu.setFrame(3);
                _sprBtnMenu.setPosition(rectItems[COMP_ID_LEFT_FK].x + (_sprBtnMenu.getWidth()>>1)+(_sprBtnMenu.getWidth()>>2), 
                                rectItems[COMP_ID_LEFT_FK].y + (_sprBtnMenu.getHeight()>>1)+(_sprBtnMenu.getWidth()>>2));
                _sprBtnMenu.paint(g);
            }
	}
        
        /**
         * Draws the five main-menu buttons, each highlighted when it is selectedCompId. The sound
         * button shows frame 1 while sound is on and 0 while off; the other round buttons always
         * use frames 3 and 2.
         */
        private void paintMainMenuDialogItems(Graphics g) {
            if(selectedCompId == COMP_ID_SCORE){
                if(MainCanvas.soundManager.IsSoundOn())
                    paintGraphicsButton(g, selectedCompId, _sprBtnMenuMain, true, 1);
                else
                    paintGraphicsButton(g, selectedCompId, _sprBtnMenuMain, true, 0);
            }else{
                if(MainCanvas.soundManager.IsSoundOn())
                    paintGraphicsButton(g, COMP_ID_SCORE, _sprBtnMenuMain, false, 1);
                else
                    paintGraphicsButton(g, COMP_ID_SCORE, _sprBtnMenuMain, false, 0);
            }
            if(selectedCompId == COMP_ID_INSTRUCTIONS)
                paintGraphicsButton(g, selectedCompId, _sprBtnMenuMain, true, 3);
            else
                paintGraphicsButton(g, COMP_ID_INSTRUCTIONS, _sprBtnMenuMain, false, 3);
            if(selectedCompId == COMP_ID_ABOUT)
                paintGraphicsButton(g, selectedCompId, _sprBtnMenuMain, true, 2);
            else
                paintGraphicsButton(g, COMP_ID_ABOUT, _sprBtnMenuMain, false, 2);
            if(selectedCompId == COMP_ID_PLAY)
                paintGraphicsButton(g, selectedCompId, _sprBtnPlay, true, 0);
            else
                paintGraphicsButton(g, COMP_ID_PLAY, _sprBtnPlay, false, 0);
            if(selectedCompId == COMP_ID_MODS)
                paintGraphicsButton(g, selectedCompId, _sprBtnModesCompleted, true, 0);
            else
                paintGraphicsButton(g, COMP_ID_MODS, _sprBtnModesCompleted, false, 0);
        }
        
        /**
         * Active PLAY draws the button and its selector frame centred on it; active MODS draws the
         * bar, then the selector bar raised by half the height difference so it is centred, then
         * the label; other active buttons get the round selector image centred. Inactive MODS
         * draws the bar and label, other inactive buttons only the sprite.
         */
        private void paintGraphicsButton(Graphics g, int _type, Sprite _sprite, boolean active, int frame) {
            if(active){
                if(_type == COMP_ID_PLAY){
                    _sprite.setFrame(frame);
                    _sprite.setPosition(rectItems[_type].x, rectItems[_type].y);
                    _sprite.paint(g);
                    _sprBtnPlaySelector.setFrame(frame);
                    _sprBtnPlaySelector.setPosition(rectItems[_type].getCenterX() - (_sprBtnPlaySelector.getWidth()>>1), 
                                rectItems[_type].getCenterY() - (_sprBtnPlaySelector.getHeight()>>1));
                    _sprBtnPlaySelector.paint(g);
                }else if(_type == COMP_ID_MODS){
                    // the mode bar is built symmetrically from the screen center outwards
                    for(int i = 0; i<_count_of_game_mode_btn; i++){
                        // Inner segments use frame 1 and the outermost pair the end caps, frame 0
                        // on the left and 2 on the right. With 4 segments of 20 pixels the left
                        // ones start at centre-20, -40, -60 and -80 and the right ones at centre,
                        // +20, +40 and +60.
                        if(i<_count_of_game_mode_btn-1){
                            _sprBtnModesCompleted.setFrame(1);
                            _sprBtnModesCompleted.setPosition((_WIDTH>>1) - _sprBtnModesCompleted.getWidth() 
                                        - i*_sprBtnModesCompleted.getWidth(), rectItems[_type].y);
                            _sprBtnModesCompleted.paint(g);
                            _sprBtnModesCompleted.setPosition((_WIDTH>>1) + i*_sprBtnModesCompleted.getWidth(), rectItems[_type].y);
                            _sprBtnModesCompleted.paint(g);
                        }else{
                            _sprBtnModesCompleted.setFrame(0);
                            _sprBtnModesCompleted.setPosition((_WIDTH>>1) - _sprBtnModesCompleted.getWidth() 
                                        - i*_sprBtnModesCompleted.getWidth(), rectItems[_type].y);
                            _sprBtnModesCompleted.paint(g);
                            _sprBtnModesCompleted.setFrame(2);
                            _sprBtnModesCompleted.setPosition((_WIDTH>>1) + i*_sprBtnModesCompleted.getWidth(), rectItems[_type].y);
                            _sprBtnModesCompleted.paint(g);
                        }
                    }
                    for(int i = 0; i<_count_of_game_mode_btn_selector; i++){
                        if(i<_count_of_game_mode_btn_selector-1){
                            _sprBtnModesSelector.setFrame(1);
                            _sprBtnModesSelector.setPosition((_WIDTH>>1) - _sprBtnModesSelector.getWidth() 
                                        - i*_sprBtnModesSelector.getWidth(), 
                                        rectItems[_type].y - ((_sprBtnModesSelector.getHeight() - _sprBtnModesCompleted.getHeight())>>1));
                            _sprBtnModesSelector.paint(g);
                            _sprBtnModesSelector.setPosition((_WIDTH>>1) + i*_sprBtnModesSelector.getWidth(), 
                                        rectItems[_type].y - ((_sprBtnModesSelector.getHeight() - _sprBtnModesCompleted.getHeight())>>1));
                            _sprBtnModesSelector.paint(g);
                        }else{
                            _sprBtnModesSelector.setFrame(0);
                            _sprBtnModesSelector.setPosition((_WIDTH>>1) - _sprBtnModesSelector.getWidth() 
                                        - i*_sprBtnModesSelector.getWidth(), 
                                        rectItems[_type].y - ((_sprBtnModesSelector.getHeight() - _sprBtnModesCompleted.getHeight())>>1));
                            _sprBtnModesSelector.paint(g);
                            _sprBtnModesSelector.setFrame(2);
                            _sprBtnModesSelector.setPosition((_WIDTH>>1) + i*_sprBtnModesSelector.getWidth(), 
                                        rectItems[_type].y - ((_sprBtnModesSelector.getHeight() - _sprBtnModesCompleted.getHeight())>>1));
                            _sprBtnModesSelector.paint(g);
                        }
                    }
                    _ptMnuItem.prepareText(Resources.resTexts[0].getHashedString(89), MainCanvas.WIDTH);
                    _ptMnuItem.drawText(g, rectItems[_type], 0, 3);
                }else{
                    _sprite.setFrame(frame);
                    _sprite.setPosition(rectItems[_type].x, rectItems[_type].y);
                    _sprite.paint(g);
                    g.drawImage(_imgBtnMenuMainSelector, rectItems[_type].x + (_sprite.getWidth()>>1) 
                                - (_imgBtnMenuMainSelector.getWidth()>>1), 
                                rectItems[_type].y + (_sprite.getHeight()>>1) 
                                - (_imgBtnMenuMainSelector.getHeight()>>1), 20);
                }
            }else if(_type == COMP_ID_MODS){
                for(int i = 0; i<_count_of_game_mode_btn; i++){
                    if(i<_count_of_game_mode_btn-1){
                        _sprBtnModesCompleted.setFrame(1);
                        _sprBtnModesCompleted.setPosition((_WIDTH>>1) - _sprBtnModesCompleted.getWidth() 
                                    - i*_sprBtnModesCompleted.getWidth(), rectItems[_type].y);
                        _sprBtnModesCompleted.paint(g);
                        _sprBtnModesCompleted.setPosition((_WIDTH>>1) + i*_sprBtnModesCompleted.getWidth(), rectItems[_type].y);
                        _sprBtnModesCompleted.paint(g);
                    }else{
                        _sprBtnModesCompleted.setFrame(0);
                        _sprBtnModesCompleted.setPosition((_WIDTH>>1) - _sprBtnModesCompleted.getWidth() 
                                    - i*_sprBtnModesCompleted.getWidth(), rectItems[_type].y);
                        _sprBtnModesCompleted.paint(g);
                        _sprBtnModesCompleted.setFrame(2);
                        _sprBtnModesCompleted.setPosition((_WIDTH>>1) + i*_sprBtnModesCompleted.getWidth(), rectItems[_type].y);
                        _sprBtnModesCompleted.paint(g);
                    }
                }
                _ptMnuItem.prepareText(Resources.resTexts[0].getHashedString(89), _WIDTH);
                _ptMnuItem.drawText(g, rectItems[_type], 0, 3);
            }else{
                _sprite.setFrame(frame);
                _sprite.setPosition(rectItems[_type].x, rectItems[_type].y);
                _sprite.paint(g);
            }
        }
        
        /**
         * The shop uses top-panel frame 2, the mode picker 0, instructions 3, and the level screen
         * 1, 2 or 3 for modes 0, 1 and 2. With _topBarGameMode at -1 no frame is set and the
         * sprite keeps its last one; other screens draw no bar.
         */
        private void paintTopBar(Graphics g)
        {
            if(actualScreen == SCREEN_SHOP){
                _sprTopPanel.setFrame(2);
                _sprTopPanel.setPosition(_rectTopBar.x, _rectTopBar.y);
                _sprTopPanel.paint(g);
            }else if(actualScreen == SCREEN_GAME_MODS){
                _sprTopPanel.setFrame(0);
                _sprTopPanel.setPosition(_rectTopBar.x, _rectTopBar.y);
                _sprTopPanel.paint(g);
            }else if(actualScreen == SCREEN_INSTRUCTIONS){
                _sprTopPanel.setFrame(3);
                _sprTopPanel.setPosition(_rectTopBar.x, _rectTopBar.y);
                _sprTopPanel.paint(g);
            }else if(actualScreen == SCREEN_LEVELS){
                switch(_topBarGameMode){
                    case 0:
                        _sprTopPanel.setFrame(1);
                        break;
                    case 1:
                        _sprTopPanel.setFrame(2);
                        break;
                    case 2:
                        _sprTopPanel.setFrame(3);
                        break;
                }
                _sprTopPanel.setPosition(_rectTopBar.x, _rectTopBar.y);
                _sprTopPanel.paint(g);
            }
        }
        
        /**
         * Draws the title, then each mode row tiled from segments, one more than fits the width,
         * shifted one pixel left so the row is covered. The selected row gets the selector image
         * tiled over it and centred vertically, and every row gets two colour lines and its
         * centred label from texts 90 to 92.
         */
        private void paintGameModes   (Graphics g) {
            paintTopBar(g);
            _ptTitle.prepareText(
                        Resources.resTexts[0].
                        getHashedString(89),rectText.width);
            _ptTitle.drawText(g, _rectTopBar, 0, 3);
            int segmentCount = (MainCanvas.WIDTH/(_sprGameMode.getWidth()))+1;
            for(int i = 0; i<3; i++){
                for(int j = 0; j<segmentCount; j++){
                    _sprGameMode.setFrame(i);
                    _sprGameMode.setPosition(j*(_sprGameMode.getWidth())-1,_rectGameModes[i].y);
                    _sprGameMode.paint(g);
                }
                if(i == _iGameModeSelector){ 
                    for(int j = 0; j<segmentCount; j++){
                        g.drawImage(_imgGameModeSelector, j*(_sprGameMode.getWidth()),_rectGameModes[i].y - ((_imgGameModeSelector.getHeight()-_sprGameMode.getHeight())>>1), 20);
                    }
                }
                g.drawImage(_imgColorLine, MainCanvas.WIDTH >> 1, _rectGameModes[i].y+(_imgColorLine.getHeight()<<1), 17);
                g.drawImage(_imgColorLine, MainCanvas.WIDTH >> 1, _rectGameModes[i].y+(_sprGameMode.getHeight()-_imgColorLine.getHeight()*3), 17);
                String s = "";
                switch(i){
                    case 0:
                        s = Resources.resTexts[0].
                                    getHashedString(90);
                        break;
                    case 1:
                        s = Resources.resTexts[0].
                                    getHashedString(91);
                        break;
                    case 2:
                        s = Resources.resTexts[0].
                                    getHashedString(92);
                        break;
                }
                _ptTitle.prepareText(s,MainCanvas.WIDTH);
                _ptTitle.drawText(g, _rectGameModes[i], 0, 3);
            }
	}
        
        /**
         * Text for a round button: ids 0, 1 and 3 map to texts 21, 22 and 23, and id 2 to text 26
         * with sound on or 27 with it off; any other id returns "NAN".
         */
        private String getButtonName(int _idx){
            if(_idx == 0){
                return Resources.resTexts[0].getHashedString(21);
            }else if(_idx == 1){
                return Resources.resTexts[0].getHashedString(22);
            }else if(_idx == 3){
                return Resources.resTexts[0].getHashedString(23);
            }else if(_idx == 2){
                if(MainCanvas.soundManager.IsSoundOn()){
                    return Resources.resTexts[0].getHashedString(26);
                }else{
                    return Resources.resTexts[0].getHashedString(27);
                }
            }
            return "NAN";
        }
        
        private void paintWindow(Graphics g, Rectangle _rectWindow){
            int _actualTileX = 0;
            int _actualTileY = 0;
        }
        
        /**
         * Nine-slice frame for tile (_x, _y) in a grid of _iTotalColTiles by _iTotalRowTiles, in
         * the frame layout paintTable uses: corners 0, 2, 6 and 8, top and bottom edges 1 and 7,
         * left and right edges 3 and 5, interior 4. In a 4 by 3 grid, (0,0) gives 0, (1,1) gives 4
         * and (3,2) gives 8.
         */
        private int getWindowTileSprite(int _x, int _y){
            if(_y==0&&_x==0){
                return 0;
            }
            if(_y==0&&_x<_iTotalColTiles-1&&_x>0){
                return 1;
            }
            if(_y==0&&_x==_iTotalColTiles-1){
                return 2;
            }
            if(_y==_iTotalRowTiles-1&&_x==0){
                return 6;
            }
            if(_x==0&&_y<_iTotalRowTiles-1&&_y>0){
                return 3;
            }
            if(_x==_iTotalColTiles-1&&_y<_iTotalRowTiles-1&&_y>0){
                return 5;
            }
            if(_y==_iTotalRowTiles-1&&_x<_iTotalColTiles-1&&_x>0){
                return 7;
            }
            if(_y==_iTotalRowTiles-1&&_x==_iTotalColTiles-1){
                return 8;
            }
            return 4;
        }

	public void keyPressed(int keyCode)
	{
            
	}
	
	//___________________________________________________________________________________________________
	
	private static boolean _bArcade = false;
	/**
	 * _bArcade above is set by the PLAY and mode-bar actions and exposed through isArcadeMode;
	 * _topBarGameMode is the mode whose colour the level screen's top bar shows, copied from the
	 * selector when a mode is chosen and -1 before that.
	 */
	private static int _topBarGameMode = -1;
        
        public static boolean isArcadeMode()
	{
                return _bArcade;
	}
	
	//___________________________________________________________________________________________________
	
	public static int getSelectedMode()
	{
		return _iGameModeSelector;
	}
	
	//___________________________________________________________________________________________________
	
	public static void setSelectedMode(int mode)
	{
		_iGameModeSelector = mode;
	}
	
	//___________________________________________________________________________________________________

	int savedSel = selectedCompId;
	/**
	 * Field initialisers run before the constructor body, so savedSel, lastSelected and
	 * forcedCompId start at 0, the value of COMP_ID_PLAY, rather than at the constructor's
	 * selectedItem.
	 */
	int lastSelected = selectedCompId;
	private int forcedCompId = selectedCompId;
	
	//___________________________________________________________________________________________________
        private boolean releasedTouch = false;
        
	/**
	 * Handles every menu action: the right soft key goes back one level, or from the main menu to
	 * the quit prompt; the left soft key acts only on the quit prompt, where it calls X.quitApp;
	 * other keys except 1, 3, 7 and 9 navigate by game action within the current screen. The
	 * pointer handlers call it with key codes too.
	 */
	public void keyReleased(int keyCode)
	{
            lastKey = keyCode;
            
            if(activeButton){
                // Going back also restores the main-menu highlight to the button that opened the
                // screen: instructions return to INSTRUCTIONS and the shop to ABOUT, while the
                // level grid returns to the mode picker.
                if(Keys.isFKRightCode(keyCode))
                {
                    switch (actualScreen) {
                        case SCREEN_MAIN_MENU:
                            startAnimation(true, SCREEN_QUIT_GAME);
                            selectedCompId = COMP_ID_PLAY;
                            selectorCompId = COMP_ID_PLAY;
                            break;
                        case SCREEN_INSTRUCTIONS:
                            startAnimation(true, SCREEN_MAIN_MENU);
                            selectedCompId = COMP_ID_INSTRUCTIONS;
                            selectorCompId = COMP_ID_INSTRUCTIONS;
                            break;
                        case SCREEN_SHOP:
                            startAnimation(true, SCREEN_MAIN_MENU);
                            selectedCompId = COMP_ID_ABOUT;
                            selectorCompId = COMP_ID_ABOUT;
                            break;
                        case SCREEN_QUIT_GAME:
                            startAnimation(true, SCREEN_MAIN_MENU);
                            selectedCompId = COMP_ID_PLAY;
                            selectorCompId = COMP_ID_PLAY;
                            break;
                        case SCREEN_OPTIONS:
                            startAnimation(true, SCREEN_MAIN_MENU);
                            selectedCompId = COMP_ID_PLAY;
                            selectorCompId = COMP_ID_PLAY;
                            break;
                        case SCREEN_LEVELS:
                            startAnimation(true, SCREEN_GAME_MODS);
                            break;
                        case SCREEN_GAME_MODS:
                            startAnimation(true, SCREEN_MAIN_MENU);
                            selectedCompId = COMP_ID_MODS;
                            break;
                        default:
                            break;
                    }
                }else if(Keys.isFKLeftCode(keyCode)){
                    
                    if (actualScreen == SCREEN_QUIT_GAME)
                        X.quitApp();
                    
                }else{
                    // keys '1', '3', '7' and '9' are ignored
                    if(keyCode != Canvas.KEY_NUM1 && keyCode != Canvas.KEY_NUM3 && keyCode != Canvas.KEY_NUM9 && keyCode != Canvas.KEY_NUM7){
                        // game actions: 1 up, 2 down, 3 left, 4 right, 5 fire
                        switch(actualScreen){
                            case SCREEN_MAIN_MENU:
                                // Focus moves as a ring: up and down step through PLAY, the mode
                                // bar and the round-button row and wrap at the ends, so from the
                                // row down returns to PLAY and up reaches the mode bar; left and
                                // right cycle INSTRUCTIONS, SCORE and ABOUT with wrap-around.
                                switch(selectedCompId){
                                    case COMP_ID_PLAY:
                                        if(Keys.isActionGeneratedByKey(1, keyCode)){
                                            selectedCompId = COMP_ID_SCORE;
                                        }else if(Keys.isActionGeneratedByKey(2, keyCode)){
                                            selectedCompId = COMP_ID_MODS;
                                        }else if(Keys.isActionGeneratedByKey(5, keyCode)){
                                            // Fire on PLAY starts a game at once with mode -1 and
                                            // the arcade flag set, skipping the mode and level
                                            // screens.
                                            _iGameModeSelector = -1;
                                            _bArcade = true;
                                            startAnimation(true, SCREEN_START_GAME);
                                        }
                                        break;
                                    case COMP_ID_INSTRUCTIONS:
                                        if(Keys.isActionGeneratedByKey(1, keyCode)){
                                            selectedCompId = COMP_ID_MODS;
                                        }else if(Keys.isActionGeneratedByKey(2, keyCode)){
                                            selectedCompId = COMP_ID_PLAY;
                                        }else if(Keys.isActionGeneratedByKey(3, keyCode)){
                                            selectedCompId = COMP_ID_ABOUT;
                                        }else if(Keys.isActionGeneratedByKey(4, keyCode)){
                                            selectedCompId = COMP_ID_SCORE;
                                        }else if(Keys.isActionGeneratedByKey(5, keyCode)){
                                            textOffsetY = 0;
                                            scrollUP = false;
                                            scrollDOWN = true;
                                            startAnimation(true, SCREEN_INSTRUCTIONS);
                                        }
                                        break;
                                    case COMP_ID_SCORE:
                                        if(Keys.isActionGeneratedByKey(1, keyCode)){
                                            selectedCompId = COMP_ID_MODS;
                                        }else if(Keys.isActionGeneratedByKey(2, keyCode)){
                                            selectedCompId = COMP_ID_PLAY;
                                        }else if(Keys.isActionGeneratedByKey(3, keyCode)){
                                            selectedCompId = COMP_ID_INSTRUCTIONS;
                                        }else if(Keys.isActionGeneratedByKey(4, keyCode)){
                                            selectedCompId = COMP_ID_ABOUT;
                                        }else if(Keys.isActionGeneratedByKey(5, keyCode)){
                                            // Fire on the SCORE button toggles sound: turning it
                                            // off also stops playback, turning it on starts the
                                            // menu music looping.
                                            if(MainCanvas.soundManager.IsSoundOn()){
                                                MainCanvas.soundManager.SetSoundOn(false);
                                                MainCanvas.soundManager.Stop();
                                            }else{
                                                MainCanvas.soundManager.SetSoundOn(true);
                                                MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                                            }
                                        }
                                        break;
                                    case COMP_ID_ABOUT:
                                        if(Keys.isActionGeneratedByKey(1, keyCode)){
                                            selectedCompId = COMP_ID_MODS;
                                        }else if(Keys.isActionGeneratedByKey(2, keyCode)){
                                            selectedCompId = COMP_ID_PLAY;
                                        }else if(Keys.isActionGeneratedByKey(3, keyCode)){
                                            selectedCompId = COMP_ID_SCORE;
                                        }else if(Keys.isActionGeneratedByKey(4, keyCode)){
                                            selectedCompId = COMP_ID_INSTRUCTIONS;
                                        }else if(Keys.isActionGeneratedByKey(5, keyCode)){
                                            // Fire on ABOUT opens the shop with the cursor on slot
                                            // 0, the main character selected and every scroll
                                            // reset to the top.
                                            _iCharacterSelector = 0;
                                            _iSelectedCharacter = _iMainCharacter;
                                            _iSelectedLevel = 0;
                                            _rowShopShift = 0;
                                            iShopDraggedY = 0;
                                            iShiftY = 0;
                                            textOffsetY = 0;
                                            scrollUP = false;
                                            scrollDOWN = true;
                                            startAnimation(true, SCREEN_SHOP);
                                        }
                                        break;
                                    case COMP_ID_MODS:
                                        if(Keys.isActionGeneratedByKey(1, keyCode)){
                                            selectedCompId = COMP_ID_PLAY;
                                        }else if(Keys.isActionGeneratedByKey(2, keyCode)){
                                            selectedCompId = COMP_ID_SCORE;
                                        }else if(Keys.isActionGeneratedByKey(5, keyCode)){
                                            // Fire on the mode bar opens the mode picker with mode
                                            // 0 highlighted and clears the arcade flag.
                                            _iGameModeSelector = 0;
                                            _bArcade = false;
                                            startAnimation(true, SCREEN_GAME_MODS);
                                        }
                                        break;
                                }
                                break;
                            case SCREEN_OPTIONS:
                                break;
                            case SCREEN_GAME_MODS:
                                // Up and down cycle the three modes with wrap-around: up from 0
                                // gives 2, down from 2 gives 0.
                                if(Keys.isActionGeneratedByKey(1, keyCode)){
                                    if(_iGameModeSelector == 0)
                                        _iGameModeSelector = 2;
                                    else
                                        _iGameModeSelector = _iGameModeSelector - 1;
                                }else if(Keys.isActionGeneratedByKey(2, keyCode)){
                                    if(_iGameModeSelector == 2)
                                        _iGameModeSelector = 0;
                                    else
                                        _iGameModeSelector = _iGameModeSelector + 1;
                                }else if(Keys.isActionGeneratedByKey(5, keyCode)){
                                    
                                    // calcLevels runs after the resets above and overwrites the
                                    // level selection, the row shift and the arrows with ones that
                                    // show the last unlocked level of the chosen mode.
                                    _topBarGameMode = _iGameModeSelector;
                                    _iCharacterSelector = _iMainCharacter;
                                    _iSelectedCharacter = _iMainCharacter;
                                    _iSelectedLevel = 0;
                                    _rowShopShift = 0;
                                    iShopDraggedY = 0;
                                    iShiftY = 0;
                                    textOffsetY = 0;
                                    scrollUP = false;
                                    scrollDOWN = true;
                                    calcLevels();
                                    startAnimation(true, SCREEN_LEVELS);
                                }
                                break;
                            case SCREEN_LEVELS:
                                // Directions 0 to 3 are up, down, left and right; fire starts the
                                // game only for a level at or below lastOpened, so locked levels
                                // ignore it.
                                if(Keys.isActionGeneratedByKey(1, keyCode)){
                                    updateLevelSelect(0);
                                }else if(Keys.isActionGeneratedByKey(2, keyCode)){
                                    updateLevelSelect(1);
                                }else if(Keys.isActionGeneratedByKey(3, keyCode)){
                                    updateLevelSelect(2);
                                }else if(Keys.isActionGeneratedByKey(4, keyCode)){
                                    updateLevelSelect(3);
                                }
                                if(Keys.isActionGeneratedByKey(5, keyCode)){
                                    if(_iSelectedLevel <= lastOpened){
                                        startAnimation(true,SCREEN_START_GAME);
                                    }
                                }
                                break;
                            case SCREEN_SHOP:
                                if(Keys.isActionGeneratedByKey(1, keyCode)){
                                    updateShopSelect(0);
                                }else if(Keys.isActionGeneratedByKey(2, keyCode)){
                                    updateShopSelect(1);
                                }else if(Keys.isActionGeneratedByKey(3, keyCode)){
                                    updateShopSelect(2);
                                }else if(Keys.isActionGeneratedByKey(4, keyCode)){
                                    updateShopSelect(3);
                                }if(Keys.isActionGeneratedByKey(5, keyCode)){
                                    int revert = _iSelectedCharacter;
                                    _iSelectedCharacter = _iCharacterSelector;
                                    if(!buyOrSelectCharacter())
                                        _iSelectedCharacter = revert;
                                    mainCanvas.repaint();
                                    return;
                                    
                                }
                                break;
                        }
                    }
                    // Keeps the selector, lastKey and forced id in step with the new highlight
                    // after keyboard navigation.
                    selectorCompId = selectedCompId;
                    lastKey = selectedCompId;
                    forcedCompId = selectedCompId;
                }
                mainCanvas.repaint();
            }
	}
        /**
         * Rebuilds allLevels, levels and lastOpened from the current mode's unlock table, selects
         * lastOpened and scrolls so it is visible. lastOpened is not reset first, so when nothing
         * matches, as with mode -1, it keeps its earlier value.
         */
        public void calcLevels(){
            int _levelButtonsAreaY = _HEIGHT - _sprTopPanel.getHeight() - _imgBottomPanel.getHeight() - _sprArrowsActive.getHeight()
				- (_sprArrowsActive.getHeight()>>1);
            levels = 0;
            allLevels = new String[100];
            for(int j = 0; j<_rectLevels.length; j++){
                if(levelsChallenge[j] != null && getSelectedMode() == 0){
                    allLevels[j] = "1";
                    lastOpened = j;
                    levels++;
                }
                if(levelsColorSwap[j] != null && getSelectedMode() == 1){
                    allLevels[j] = "1";
                    lastOpened = j;
                    levels++;
                }
                if(levelsReverse[j] != null && getSelectedMode() == 2){
                    allLevels[j] = "1";
                    lastOpened = j;
                    levels++;
                }
            }
            // The view scrolls once the selection lies past the first rows-2 rows: with 5 rows,
            // indexes above 11 scroll, so lastOpened 30 gives 30/4 - 3 = 4 rows, capped at 23-3 =
            // 20. The arrows follow: no up arrow at shift 0, no down arrow at the cap.
            _buttonRowsInArea = _levelButtonsAreaY/_imgBtnLevelSelector.getHeight();
            _iSelectedLevel = lastOpened;
            if(_iSelectedLevel>(_buttonRowsInArea-2)*4-1){
                _rowShopShift = (_iSelectedLevel/4)-(_buttonRowsInArea-2);
                if(_rowShopShift>23-(_buttonRowsInArea-2)){
                    _rowShopShift = 23-(_buttonRowsInArea-2);
                }else if(_rowShopShift<0){
                    _rowShopShift = 0;
                }
            }else
               _rowShopShift = 0;
            if(_rowShopShift == 0){
                scrollUP = false;
                scrollDOWN = true;
            }else if(_rowShopShift == 23-(_buttonRowsInArea-2)){
                scrollUP = true;
                scrollDOWN = false;
            }else{
                scrollUP = true;
                scrollDOWN = true;
            }
        }

	//___________________________________________________________________________________________________
	int posX = 0;
	/**
	 * Pointer position at the last press; pointerDragged compares against posY to choose the
	 * instructions scroll direction.
	 */
	int posY = 0;
        /**
         * Press point in the shop or level grid; pointerReleased counts a tap only when the
         * release lands on exactly this point.
         */
        private int iPressedShopX;
        private int iPressedShopY;
        /**
         * True while a press that began inside the list area is being dragged.
         */
        private boolean bDragShop = false;
        private int iShopDraggedY = 0;
        /**
         * Whether the mode row under the last press was already selected; pointerReleased opens
         * the levels only in that case, so the first tap selects and the second confirms.
         */
        private boolean bModeWasSelected = false;
        
	/**
	 * Records the press, arms dragging inside the shop or level list, and on the mode picker
	 * selects the touched row and resets scrolling. It then hit-tests the main-menu rectangles: a
	 * hit highlights that id and either releases a soft-key code or presses KEY_NUM5 in Keys, and
	 * when no rectangle below COMP_ID_NONE contains the point the highlight becomes COMP_ID_NONE.
	 */
	public void pointerPressed(int x, int y)
	{
            posX = x;
            posY = y;
            if((actualScreen == SCREEN_SHOP || actualScreen == SCREEN_LEVELS) && isPressedShop(x, y)){
                iPressedShopX = x;
                iPressedShopY = y;
                bDragShop = true;
            }
            if(actualScreen == SCREEN_GAME_MODS){
                for(int i = 0 ; i < _rectGameModes.length ; i++){
                    if(_rectGameModes[i].contains(x,y)){
                        bModeWasSelected = _iGameModeSelector == i;
                        _iGameModeSelector = i;
                        _topBarGameMode = _iGameModeSelector;
                        iShopDraggedY = 0;
                        iShiftY = 0;
                        textOffsetY = 0;
                        scrollUP = false;
                        scrollDOWN = true;
                    }
                }
            }
            
            for (int i = 0; i < rectItems.length; i++)
            {
                // Reaching COMP_ID_NONE ends the search, so index 11 is never hit-tested and
                // serves as the nothing-touched result.
                if (i == COMP_ID_NONE)
                {
                    selectedCompId = COMP_ID_NONE;
                    selectorCompId = selectedCompId;
                    mainCanvas.repaint();
                    break;
                }

                if (i != COMP_ID_NONE && rectItems[i] != null && rectItems[i].contains(x, y))
                {
                    selectedCompId = i;
                    lastSelected = i;
                    switch (selectedCompId)
                    {
                        case COMP_ID_QUIT:
                            forcedCompId = COMP_ID_QUIT;
                            selectedCompId = COMP_ID_QUIT;
                            i = COMP_ID_QUIT;
                            selectorCompId = COMP_ID_QUIT;
                            lastKey = selectedCompId;
                            // Touches are turned into the soft-key codes -5, -6 and -7 and the key
                            // '5' (KEY_NUM5), so key and pointer input share keyReleased.
                            keyReleased(-5);
                            Keys.keyReleased(-5);
                            break;
                        case COMP_ID_RIGHT_FK:
                            selectorCompId = i;
                            lastKey = selectedCompId;
                            Keys.keyReleased(-6);
                            break;
                        case COMP_ID_LEFT_FK:
                            selectorCompId = i;
                            lastKey = selectedCompId;
                            Keys.keyReleased(-7);
                            break;
                        default:
                            selectorCompId = i;
                            lastKey = selectedCompId;
                            // Marking KEY_NUM5 as held here is what lets pointerReleased later
                            // forward a fire for this button.
                            Keys.keyPressed(Canvas.KEY_NUM5);
                            mainCanvas.repaint();
                            
                            break;
                    }
                    break;
                }
            }
	}
        /**
         * True for points in the list area: any x from 0 to the screen width inclusive, and y
         * strictly below the top panel plus one and a half arrow heights and strictly above the
         * bottom panel.
         */
        public boolean isPressedShop(int x, int y){
            int offY = _sprTopPanel.getHeight() +_sprArrowsActive.getHeight() +(_sprArrowsActive.getHeight()>>1);
            if(x>=0&&x<=MainCanvas.WIDTH&&y>offY&&y<_HEIGHT-_imgBottomPanel.getHeight()){
                return true;
            }
            return false;
        }
	
	//___________________________________________________________________________________________________
        
        public void pointerDragged(int x, int y){
            // On instructions, each drag event scrolls half a line, toward the top when the
            // pointer is below the press point and toward the end when above it, clamped to 0 and
            // to body, logo, version line and half a line beyond the window height. posY is not
            // updated while dragging, so direction is judged from the press point.
            if (actualScreen == SCREEN_INSTRUCTIONS){
                if (posY < y){
                    if(Resources.sysFont){
                        textOffsetY -= Font.getDefaultFont().getHeight()>>1;
                        scrollUP = true;
                        scrollDOWN = true;
                    }else{
                        textOffsetY -= Resources.resGFonts[2].getHeight()>>1;
                        scrollUP = true;
                        scrollDOWN = true;
                    }
                    if(textOffsetY < 0){
                        textOffsetY = 0;
                        scrollUP = false;
                        scrollDOWN = true;
                    }
                    needRepaint = true;
                }else if (posY > y){
                    int maxOffsetY = 0;
                    maxOffsetY = _ptInstruction.getTextHeight()+_imgInlogicLogoAbout.getHeight()+_ptVersionOfGame.getTextHeight()+(Font.getDefaultFont().getHeight()>>1) - rectText.height;
                    if(Resources.sysFont){
                        textOffsetY += Font.getDefaultFont().getHeight()>>1;
                        scrollUP = true;
                        scrollDOWN = true;
                    }else{
                        textOffsetY += Resources.resGFonts[2].getHeight()>>1;
                        scrollUP = true;
                        scrollDOWN = true;
                    }
                    if(textOffsetY > maxOffsetY){
                        textOffsetY = maxOffsetY;
                        scrollUP = true;
                        scrollDOWN = false;
                    }
                    needRepaint = true;
                }
            }
            // For the shop and level grids the arrows are set from the shift before this event;
            // the drag then adds the movement since MainCanvas.lastPointerPressedY and clamps the
            // sum, so moving from y 200 to 180 adds 20 and shows rows further down.
            if(actualScreen == SCREEN_SHOP || actualScreen == SCREEN_LEVELS )
            {
                int maxShiftY = 0;
                if(actualScreen == SCREEN_SHOP)
                    maxShiftY = iMaxShiftY ;
                else
                    maxShiftY = iMaxShiftYLevels;
                if(iShiftY==0){
                    scrollUP = false;
                    scrollDOWN = true;
                }
                else if(iShiftY==maxShiftY){
                    scrollUP = true;
                    scrollDOWN = false;
                }else{
                    scrollUP = true;
                    scrollDOWN = true;
                }
                if (bDragShop){
                    // Leaving the list area ends the drag, but this event's movement is still
                    // applied.
                    if(!isPressedShop(x, y))
                        bDragShop = false;
                    // Drag distance accumulates against the last pointer y kept on MainCanvas,
                    // which is then moved on to the current y, and scrolls the list within 0..maxShiftY.
                    iShopDraggedY += MainCanvas.lastPointerPressedY - y;
                    MainCanvas.lastPointerPressedY = y;
                    iShiftY = iShopDraggedY = Math.max(0, Math.min(maxShiftY, iShopDraggedY));
                }
        
            }
            // Dragging off the highlighted button releases its key in Keys; for ordinary buttons
            // that clears KEY_NUM5, so pointerReleased no longer forwards a fire.
            if (selectedCompId != COMP_ID_NONE)
            {
                if (!rectItems[selectedCompId].contains(x, y))
                {
                    switch (selectedCompId)
                    {
                        case COMP_ID_SETTINGS:
                            break;
                        case COMP_ID_RIGHT_FK:
                            Keys.keyReleased(-6);
                            break;
                        case COMP_ID_LEFT_FK:
                            Keys.keyReleased(-7);
                            break;
                            
                        default:
                            Keys.keyReleased(Canvas.KEY_NUM5);
                            break;
                    }
                } 
            }
            else
            {
                selectedCompId = COMP_ID_NONE;
                selectorCompId = selectedCompId;
                mainCanvas.repaint();
            }
            
	}
        
        /**
         * In the shop and level grid a tap counts only when release and press points match; it
         * then buys or selects the character, or starts the level if open, and returns early. On
         * the mode picker a release on a row already selected at press time opens its levels.
         * Otherwise the highlighted id's action is forwarded as a key code and the highlight is
         * cleared.
         */
        public void pointerReleased(int x,int y) {
            if (actualScreen == SCREEN_SHOP){
                if(bDragShop){
                    bDragShop = false;
                }
                for(int _iIDx = 0;_iIDx<_rectCharacters.length;_iIDx++){
                    if(_rectCharacters[_iIDx] != null && _rectCharacters[_iIDx].contains(x, y)
                            && x == iPressedShopX && y+iShiftY ==iPressedShopY+iShiftY){
                        int revert = _iSelectedCharacter;
                        _iSelectedCharacter = _iIDx;
                        if(!buyOrSelectCharacter())
                            _iSelectedCharacter = revert;
                        mainCanvas.repaint();
                        return;
                    }
                }
            }   
            if(actualScreen == SCREEN_LEVELS){
                if(bDragShop){
                    bDragShop = false;
                }
                for(int _iIdx = 0;_iIdx<_rectLevels.length;_iIdx++){
                    if(_rectLevels[_iIdx] != null && _rectLevels[_iIdx].contains(x, y)
                            && x == iPressedShopX && y+iShiftY ==iPressedShopY+iShiftY){
                        
                        _iSelectedLevel = _iIdx;
                        if(_iSelectedLevel <= lastOpened){
                            startAnimation(true,SCREEN_START_GAME);
                        }
                        return;
                    }
                }
            }
            if(actualScreen == SCREEN_GAME_MODS){
                for(int i = 0; i<_rectGameModes.length;i++){
                    // A mode row starts levels only when it was already selected before the press,
                    // which takes a first tap to select and a second to confirm.
                    if(_rectGameModes[i].contains(x, y) && _iGameModeSelector == i && bModeWasSelected){
                        calcLevels();
                        startAnimation(true,SCREEN_LEVELS);
                    }
                }
            }
            if (selectedCompId != COMP_ID_NONE)
            {
                switch (selectedCompId)
                {
                    case COMP_ID_SETTINGS:
                        if (actualScreen == SCREEN_QUIT_GAME)
                            X.quitApp();
                        break;
                    case COMP_ID_QUIT:
                        activeButton = true;
                        selectedCompId = forcedCompId;
                        keyReleased(-5);
                        Keys.keyReleased(-5);
                        break;
                    case COMP_ID_RIGHT_FK:
                        activeButton = true;
                        keyReleased(-6);
                        Keys.keyReleased(-6);
                        break;
                    case COMP_ID_LEFT_FK:
                        activeButton = true;
                        keyReleased(-7);
                        Keys.keyReleased(-7);
                        break;
                    default:
                        activeButton = true;
                        // Fire is forwarded only if pointerPressed actually recorded KEY_NUM5 as
                        // held.
                        if(Keys.isKeyPressed(Canvas.KEY_NUM5)){
                            keyReleased(Canvas.KEY_NUM5);
                            Keys.keyReleased(Canvas.KEY_NUM5);
                        }
                        break;
                }
            }
            // Clearing the highlight ends the touch; the early returns above skip this step.
            selectedCompId = COMP_ID_NONE;
            selectorCompId = selectedCompId;
            mainCanvas.repaint();
        }
        /**
         * Called every frame on the instructions screen: while the up or down action is held the
         * text scrolls half a line per frame, using the system font height when Resources.sysFont
         * is set and font 2 otherwise, within the same limits as pointerDragged.
         */
        private void textMove(){
            
                if(Keys.isActionPressed(1)){
                    if(Resources.sysFont){
                        textOffsetY -= Font.getDefaultFont().getHeight()>>1;
                        scrollUP = true;
                        scrollDOWN = true;
                    }else{
                        textOffsetY -= Resources.resGFonts[2].getHeight()>>1;
                        scrollUP = true;
                        scrollDOWN = true;
                    }
                    if(textOffsetY < 0){
                        textOffsetY = 0;
                        scrollUP = false;
                        scrollDOWN = true;
                    }
                    needRepaint = true;
                }else if(Keys.isActionPressed(2)){
                    int maxOffsetY = 0;
                    maxOffsetY = _ptInstruction.getTextHeight()+_imgInlogicLogoAbout.getHeight()+_ptVersionOfGame.getTextHeight()+(Font.getDefaultFont().getHeight()>>1) - rectText.height;
                    if(Resources.sysFont){
                        textOffsetY += Font.getDefaultFont().getHeight()>>1;
                        scrollUP = true;
                        scrollDOWN = true;
                    }else{
                        textOffsetY += Resources.resGFonts[2].getHeight()>>1;
                        scrollUP = true;
                        scrollDOWN = true;
                    }
                    if(textOffsetY > maxOffsetY){
                        textOffsetY = maxOffsetY;
                        scrollUP = true;
                        scrollDOWN = false;
                    }
                    needRepaint = true;
                }
            
        }
        /**
         * Moves the level cursor in the 4-column grid and keeps it in view one row at a time. i is
         * the size of the last row, 4 for 100 levels, and moves into that final row never scroll.
         */
        public void updateLevelSelect(int direction){
            boolean isDivisibleBy4L = false;
            boolean isDivisibleBy4R = false;
            int i = _rectLevels.length%4 ==0? 4 :_rectLevels.length%4 ;
            switch (direction) {
                case 0://UP
                    // Up is ignored in the top row; when the cursor lands in the view's top row
                    // and that is not grid row 0, the view scrolls up one row. From 17 with shift
                    // 3, up gives 13, below 16, so the shift becomes 2.
                    if(_iSelectedLevel>3){
                        _iSelectedLevel = _iSelectedLevel - 4;
                        if(_iSelectedLevel<(1+_rowShopShift)*4 && _iSelectedLevel>3)
                            _rowShopShift--;
                    }
                    break;
                case 1://DOWN
                    // Down scrolls once the cursor passes the second-to-last visible row: with 5
                    // rows and shift 0 the limit is 4*4-1 = 15, so moving from 12 to 16 makes the
                    // shift 1.
                    if(_iSelectedLevel<_rectLevels.length-4){
                        _iSelectedLevel = _iSelectedLevel + 4;
                        if(_iSelectedLevel>(_buttonRowsInArea-2+_rowShopShift+1)*4-1 && _iSelectedLevel<_rectLevels.length-i)
                            _rowShopShift++;
                    }
                    break;
                case 2://LEFT
                    // Left and right step by one and wrap across rows; the view scrolls only when
                    // a step crosses a row boundary, which is why the column is tested before
                    // moving.
                    isDivisibleBy4L = (_iSelectedLevel%4 == 0);
                    if(_iSelectedLevel>0)
                        _iSelectedLevel = _iSelectedLevel - 1;
                    if(_iSelectedLevel>0 && isDivisibleBy4L && _iSelectedLevel<(1+_rowShopShift)*4 && _iSelectedLevel>3)
                            _rowShopShift--;
                    break;
                case 3://RIGHT
                    isDivisibleBy4R = ((_iSelectedLevel+1)%4 == 0);
                    if(_iSelectedLevel<_rectLevels.length-1)
                        _iSelectedLevel = _iSelectedLevel + 1;
                    if(_iSelectedLevel<_rectLevels.length-1 && isDivisibleBy4R && _iSelectedLevel>(_buttonRowsInArea-2+_rowShopShift+1)*4-1 && _iSelectedLevel<_rectLevels.length-i)
                            _rowShopShift++;
                    break;
                default:
                   break;
            }
            
            // Arrow flags from the row shift; 23-(rows-2) is the largest shift calcLevels allows.
            if(_rowShopShift == 0){
                scrollUP = false;
                scrollDOWN = true;
            }else if(_rowShopShift == 23-(_buttonRowsInArea-2)){
                scrollUP = true;
                scrollDOWN = false;
            }else{
                scrollUP = true;
                scrollDOWN = true;
            }
        }
        
        /**
         * Same cursor logic for the 3-column shop: i is 50 % 3 = 2, the size of the last row, and
         * the largest shift checked for the arrows is 15-(rows-2).
         */
        public void updateShopSelect(int direction){
            boolean isDivisibleBy3L = false;
            boolean isDivisibleBy3R = false;
            int i = _rectCharacters.length%3 ==0? 3 :_rectCharacters.length%3 ;
            switch (direction) {
                case 0://UP
                    if(_iCharacterSelector>2){
                        _iCharacterSelector = _iCharacterSelector-3;
                        if(_iCharacterSelector<(1+_rowShopShift)*3 && _iCharacterSelector>2)
                            _rowShopShift--;
                    }
                    break;
                case 1://DOWN
                    // With 4 visible rows and shift 0 the down limit is (4-2+0+1)*3-1 = 8, so
                    // moving from 6 to 9 makes the shift 1.
                    if(_iCharacterSelector<_rectCharacters.length-3){
                        _iCharacterSelector = _iCharacterSelector + 3;
                        if(_iCharacterSelector>(_buttonRowsInArea-2+_rowShopShift+1)*3-1 && _iCharacterSelector<_rectCharacters.length-i)
                            _rowShopShift++;
                    }
                    break;
                case 2://LEFT
                    isDivisibleBy3L = (_iCharacterSelector%3 == 0);
                    if(_iCharacterSelector>0)
                        _iCharacterSelector = _iCharacterSelector - 1;
                    if(_iCharacterSelector>0 && isDivisibleBy3L && _iCharacterSelector<(1+_rowShopShift)*3 && _iCharacterSelector>2)
                            _rowShopShift--;
                    break;
                case 3://RIGHT
                    isDivisibleBy3R = ((_iCharacterSelector+1)%3 == 0);
                    if(_iCharacterSelector<_rectCharacters.length-1)
                        _iCharacterSelector = _iCharacterSelector + 1;
                    if(_iCharacterSelector<_rectCharacters.length-1 && isDivisibleBy3R && _iCharacterSelector>(_buttonRowsInArea-2+_rowShopShift+1)*3-1 && _iCharacterSelector<_rectCharacters.length-i)
                            _rowShopShift++;
                    break;
                default:
                   break;
            }
            
            if(_rowShopShift == 0){
                scrollUP = false;
                scrollDOWN = true;
            }else if(_rowShopShift == 15-(_buttonRowsInArea-2)){
                scrollUP = true;
                scrollDOWN = false;
            }else{
                scrollUP = true;
                scrollDOWN = true;
            }
        }
        /**
         * Draws a nine-slice panel centred on (centerX, centerY) from one sprite: corners use
         * frames 0, 2, 6 and 8, edges 1, 3, 5 and 7, and the fill 4. The height is raised to at
         * least two tiles so the corners fit, while the width is used as given.
         */
        public void paintTable(Graphics g,Sprite spr, int centerX, int centerY, int width,int height){
        int iX, iY;
        int countX, countY;
        int iWidth2, iHeight2;

        if (height < spr.getHeight() << 1) {
            height = spr.getHeight() << 1;
        }

        int left = centerX - (width >> 1);
        int top = centerY - (height >> 1);

        // Tile counts round up: a 200-pixel width with 16-pixel tiles leaves 168 between the
        // corners, 168/16 = 10, plus 1 = 11 tiles covering 176; the clips below cut the excess so
        // it does not cover the right-hand corners.
        countX = (width - (spr.getWidth() << 1)) / spr.getWidth() + 1;
        countY = (height - (spr.getHeight() << 1)) / spr.getHeight() + 1;
        iHeight2 = height - (spr.getHeight() << 1);
        iWidth2 = width - (spr.getWidth() << 1);

        // level 1
        iX = left;
        iY = top;

        // pichne vlavo hore
        spr.setFrame(0);
        spr.setPosition(iX, iY);
        spr.paint(g);

        // vertikalne policko h1 - vlavo
        g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);
        for (int i = 0; i < countY; i++) {
            iY += spr.getHeight();
            spr.setFrame(3);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        // pichne vlavo dole
        iY = top + height - spr.getHeight();
        spr.setFrame(6);
        spr.setPosition(iX, iY);
        spr.paint(g);

        // horizontalne policka h2 - hore
        g.setClip(iX + spr.getWidth(), top, iWidth2, MainCanvas.HEIGHT);
        for (int i = 0; i < countX; i++) {
            iX += spr.getWidth();
            iY = top;

            // pichne hore
            spr.setFrame(1);
            spr.setPosition(iX, iY);
            spr.paint(g);

            // zaplna level 1 - stred
            for (int j = 0; j < countY; j++) {
                iY += spr.getHeight();
                spr.setFrame(4);
                spr.setPosition(iX, iY);
                spr.paint(g);
            }

            // pichne dole
            iY = top + height - spr.getHeight();
            spr.setFrame(7);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        // level 1 - pravy obdlznik v2
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        // The right column starts one tile width in from the right edge, independent of how the
        // middle tiles rounded.
        iX = left + width - spr.getWidth();

        // pichne vpravo hore
        iY = top;
        spr.setFrame(2);
        spr.setPosition(iX, iY);
        spr.paint(g);

        // vertikalne policka v2 - vpravo
        g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);
        for (int i = 0; i < countY; i++) {
            iY += spr.getHeight();
            spr.setFrame(5);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        // pichne dole vpravo
        iY = top + height - spr.getHeight();
        // The full clip is restored before the last corner, so it is not cut by the right-edge
        // clip and later drawing starts unclipped.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        spr.setFrame(8);
        spr.setPosition(iX, iY);
        spr.paint(g);
    }
}
