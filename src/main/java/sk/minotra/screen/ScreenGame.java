/*
 * Runs one level of the game on screen: it loads its images, sprites, fonts and texts, lays out
 * buttons and text areas, and then drives RMSObjects.game from update, paint and the key and
 * pointer callbacks. The status field is a state machine over play, the pause menu, the result
 * dialog, instructions and two confirmation screens. Each change of status is animated:
 * startAnimation records the target and asks for a hide pass, animationController starts the hide
 * or show animations, and animationComponentsUpdate switches status once the hide pass is over.
 * Pointer taps are mostly turned into emulated key presses through Keys, so touch and keys share
 * the key-release handlers. Some result-dialog actions on a finished level store a completion
 * record for the selected mode before the menu screen is shown.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.AnimationComponent;
import sk.minotra.Levels;
import sk.minotra.MainCanvas;
import sk.minotra.Obstacle;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.graphics.GFont;
import sk.minotra.powV2.PowV2ScoreItem;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

/**
 * The constructor loads the level and fixes the character. beforeShow has to run before the first
 * paint, because it binds the resource fields and builds every rectangle and animation component.
 * afterHide hands the loaded resources back to Resources.
 */
public class ScreenGame implements IScreen {

    /**
     * Used to request repaints and to replace this screen with a ScreenMenu.
     */
    private MainCanvas mainCanvas;
    /**
     * Current state. It selects the paint branch, the key handler and the row of
     * _animationSequence. After construction it changes only in animationComponentsUpdate, once a
     * hide pass started by startAnimation has finished.
     */
    private int status;
    //Game states
    private static final int STATUS_GAME = 0;
    /**
     * Each status value from 0 to 7 is also a row index into _animationSequence, so a new state
     * needs its own row there.
     */
    private static final int STATUS_INGAMEMENU = 1;
    private static final int STATUS_RESULTDIALOG = 2;
    private static final int STATUS_INSTRUCTIONS = 3;
    private static final int STATUS_TUTORIAL = 4;
    private static final int STATUS_RESTARTSCREEN = 5;
    private static final int STATUS_REALLY_QUIT = 6;
    private static final int STATUS_MAIN_MENU = 7;
    //-------------------------------------------------------------------------
    //Components
    private static final int COMP_ID_HINT = 0;
    /**
     * These ids index rectItems and are the values held by selectedCompId, so pointer hits and key
     * navigation refer to buttons by the same numbers.
     */
    private static final int COMP_ID_MENU = 1;
    private static final int COMP_ID_RESUME = 2;
    private static final int COMP_ID_RESTART = 3;
    private static final int COMP_ID_SOUNDS = 4;
    private static final int COMP_ID_MAINMENU = 5;
    private static final int COMP_ID_INSTRUCTION = 6;
    private static final int COMP_ID_G0_RESTART = 7;
    private static final int COMP_ID_G0_HOME = 8;
    private static final int COMP_ID_RESTART_BIG = 9;
    /**
     * Sizes rectItems, and gives each _animationSequence row one more slot than there are ids.
     */
    private static final int TOTAL_COMP_IDS = 10;
    // Per status: indexes into _animationComponents, -1 marks an unused slot
    private int[][] _animationSequence = new int[8][TOTAL_COMP_IDS + 1];
    /**
     * initAnimationComponents fills slots 0 to 16 only. Sequence rows that name 17 land on a null
     * slot, which animationComponentsUpdate passes over through its null check.
     */
    private AnimationComponent[] _animationComponents = new AnimationComponent[19];
    //-------------------------------------------------------------------------
    private Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
    /**
     * Set in calculatePositions to cover the whole screen, so in play every tap inside the screen
     * also reaches the game.
     */
    private Rectangle rectGameArea;
    private Rectangle rectPanel;
    private Rectangle rectText;
    private Rectangle rectScore;
    private Rectangle rectBestScore;
    private Rectangle rectPlay;
    private Rectangle rectLeftFk;
    private Rectangle rectRightFk;
    private Rectangle _rectDialog;
    private Rectangle _rectGameOver;
    private Rectangle _rectTopBig;
    private Rectangle _rectStars;
    private int[] _arrImages;
    private int[] _arrSprites;
    private int[] _arrFonts;
    /**
     * Button that is highlighted and acted on when action 5 is released. Both key navigation and
     * pointerPressed write it.
     */
    private int selectedCompId;
    private static PreparedText _ptMenuItem;
    private static PreparedText _ptInstruction;
    private static PreparedText _ptActualScore;
    private static PreparedText _ptActualScoreGameOver;
    private static PreparedText best;
    private static PreparedText bestScore;
    private static PreparedText navigationKeysBB;
    private static PreparedText _ptSelectedModeText;
    private static PreparedText _ptPause;
    private static PreparedText _ptScore;
    /**
     * Vertical scroll of the instruction text in pixels, kept between 0 and the limit computed in
     * textMove and dragDown.
     */
    private int textOffsetY;
    /**
     * Set by textMove when a scroll key moved the text, so update knows to repaint.
     */
    private boolean needRepaint;
    //BIGG LOGO
    private Image _imgInlogicLogo;
    private Image _imgMenuLogo;
    // GAMEHUD
    private Image _imgBottomPanel;
    // MENU IMAGES
    private Image _imgBtnMenuSelector;
    private Image _imgBtnMenuMainSelector;
    private Image _imgBtnFinishSelector;
    private Image _imgBtnLevelSelector;
    private Image _imgColorLine;
    //GAME MODE SELECTOR
    private Image _imgGameModeSelector;
    //ABOUT SCREEN
    private Image _imgInlogicLogoAbout;
    //OTHER
    private Image _imgStarBlue;
    private Image _imgStarFinish;
    private Image _imgStarGame;
    private Image _imgStarLock;
    private Image _imgStarOrange;
    //GAMEPLAY ARROWS
    private Sprite _sprArrowsActive;
    private Sprite _sprArrowsInactive;
    //GAME MODE SELECTOR
    private Sprite _sprBtnModesCompleted;
    private Sprite _sprBtnModesFailed;
    //LEVELS
    private Sprite _sprBtnModesSelector;
    //MENU BUTTONS
    private Sprite _sprBtnMenu;
    private Sprite _sprBtnMenuMain;
    private Sprite _sprBtnFinish;
    private Sprite _sprBtnLevel;
    private Sprite _sprBtnShop;
    // GAMEFRAME
    private Sprite _sprGameMode;
    private Sprite _sprTable;
    // TOP PANEL
    private Sprite _sprTopPanel;
    // CHARACTERS
    private Sprite _sprPlayer1;
    private Sprite _sprPlayer2;
    private Sprite _sprPlayer3;
    private Sprite _sprPlayer4;
    private Sprite _sprPlayer5;
    private Sprite _sprNumbers;
    private Sprite _sprNumbersSmall;
    private Sprite _sprNumbersBlack;
    private Sprite _sprNumbersGrey;
    // BTN PLAY
    private Sprite _sprBtnPlay;
    private Sprite _sprBtnPlaySelector;
    /**
     * Static copies of the canvas size, taken by initDimensions in the constructor and shared by
     * all layout code.
     */
    private static int _WIDTH = 0;
    private static int _HEIGHT = 0;
    /**
     * Set to NORMAL in the constructor and passed on to restartGame and to each ScreenMenu created
     * here.
     */
    int _iMode = 0;
    private final static int NORMAL = 0;
    private int _iSelectedCharacter;
    private Levels _lActualLevel;
    /**
     * Level index used for restarts and as the key and name of the completion record in
     * saveLevelsDone.
     */
    int _iActLevel;
    /**
     * Copied from ScreenMenu in beforeShow. paintGameOver uses it to pick the mode label, with -1
     * meaning the score is shown instead.
     */
    private int _selectedMode;
    int _finalHeight;
    int _off;

    /**
     * Dimensions are taken first, and the level is loaded here once so that every restart reuses
     * the same Levels object.
     */
    public ScreenGame(MainCanvas mainCanvas, int _iSelectedLevel, int _iSelectedCharacter) {
        // Clears the arcade flag on Obstacle before the level is built.
        Obstacle.setArcadeModeFlag(false);
        this.mainCanvas = mainCanvas;
        this._iSelectedCharacter = _iSelectedCharacter;
        _iMode = NORMAL;
        initDimensions();
        status = STATUS_GAME;
        // The Levels object is kept in _lActualLevel and passed to every restartGame call, so one
        // load serves all restarts of this screen.
        _lActualLevel = new Levels();
        _lActualLevel.LoadLevel(_iSelectedLevel);
        _iActLevel = _iSelectedLevel;
    }

    /**
     * The order matters. Resources must be loaded before initImages and initSprites read
     * Resources.resImgs and resSprs. calculatePositions needs those sprites, images and fonts. The
     * animation components wrap the rectangles built by calculatePositions, and prepareTxt wraps
     * text to rectText.width.
     */
    @Override
    public void beforeShow() {
        prepareResources();
        loadResources();
        initImages();
        initSprites();
        calculatePositions();
        initAnimationSequences();
        initAnimationComponents();
        prepareTxt();
        // RESET
        RMSObjects.game.restartGame(_lActualLevel, rectGameArea, _iMode, true, _iSelectedCharacter);
        // The field starts as true, and update skips the game while it is set, so the game only
        // advances once this screen has been shown.
        _bBkickUpdate = false;
        // Read once per showing. A later change made through startAnimation does not update this
        // copy.
        _selectedMode = ScreenMenu.getSelectedMode();
    }

    /**
     * Graphics references are cleared first, then the same index lists used for loading are handed
     * back to Resources.
     */
    @Override
    public void afterHide() {
        freeGraphics();
        freeResources();
    }

    /**
     * Index lists kept in fields so that loadResources and freeResources work on exactly the same
     * images (0 to 16), sprites (0 to 24) and fonts (0 to 3).
     */
    private void prepareResources() {
        _arrImages = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        _arrSprites = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24};
        _arrFonts = new int[] {0, 1, 2, 3};
    }

    /**
     * loadText(0) is also called again by initTxt, through prepareTxt.
     */
    private void loadResources() {
        Resources.loadImages(_arrImages);
        Resources.loadSprites(_arrSprites);
        Resources.loadGFonts(_arrFonts);
        Resources.loadText(0);
    }

    private void freeResources() {
        Resources.freeImages(_arrImages);
        Resources.freeSprites(_arrSprites);
        Resources.freeGFonts(_arrFonts);
    }

    private void initDimensions() {
        _WIDTH = MainCanvas.WIDTH;
        _HEIGHT = MainCanvas.HEIGHT;
    }

    /**
     * Binds fields to fixed slots of Resources.resImgs. It depends on loadResources having filled
     * those slots, and slots 1 and 9 are loaded but not bound here.
     */
    private void initImages() {
        _imgInlogicLogo = Resources.resImgs[0];
        _imgMenuLogo = Resources.resImgs[2];
        _imgBottomPanel = Resources.resImgs[3];
        _imgBtnMenuSelector = Resources.resImgs[4];
        _imgBtnMenuMainSelector = Resources.resImgs[5];
        _imgBtnFinishSelector = Resources.resImgs[6];
        _imgBtnLevelSelector = Resources.resImgs[7];
        _imgColorLine = Resources.resImgs[8];
        _imgGameModeSelector = Resources.resImgs[10];
        _imgInlogicLogoAbout = Resources.resImgs[11];
        _imgStarBlue = Resources.resImgs[12];
        _imgStarFinish = Resources.resImgs[13];
        _imgStarGame = Resources.resImgs[14];
        _imgStarLock = Resources.resImgs[15];
        _imgStarOrange = Resources.resImgs[16];
    }

    /**
     * Binds fields to fixed slots of Resources.resSprs. Slot 10 is loaded but not bound here.
     */
    private void initSprites() {
        _sprArrowsActive = Resources.resSprs[0];
        _sprArrowsInactive = Resources.resSprs[1];
        _sprBtnModesCompleted = Resources.resSprs[2];
        _sprBtnModesFailed = Resources.resSprs[3];
        _sprBtnModesSelector = Resources.resSprs[4];
        _sprBtnMenu = Resources.resSprs[5];
        _sprBtnMenuMain = Resources.resSprs[6];
        _sprBtnFinish = Resources.resSprs[7];
        _sprBtnLevel = Resources.resSprs[8];
        _sprBtnShop = Resources.resSprs[9];
        _sprGameMode = Resources.resSprs[11];
        _sprTable = Resources.resSprs[12];
        _sprTopPanel = Resources.resSprs[13];
        _sprPlayer1 = Resources.resSprs[14];
        _sprPlayer2 = Resources.resSprs[15];
        _sprPlayer3 = Resources.resSprs[16];
        _sprPlayer4 = Resources.resSprs[17];
        _sprPlayer5 = Resources.resSprs[18];
        _sprNumbers = Resources.resSprs[19];
        _sprNumbersSmall = Resources.resSprs[20];
        _sprNumbersBlack = Resources.resSprs[21];
        _sprNumbersGrey = Resources.resSprs[22];
        _sprBtnPlay = Resources.resSprs[23];
        _sprBtnPlaySelector = Resources.resSprs[24];
    }

    /**
     * Creates fresh PreparedText objects on the static fields with font 0 or 2. Because prepareTxt
     * calls this after calculatePositions, the score texts created there are replaced here.
     */
    public void initTxt() {
        Resources.loadText(0);

        _ptMenuItem = new PreparedText(Resources.resGFonts[2]);
        _ptInstruction = new PreparedText(Resources.resGFonts[0]);
        _ptActualScore = new PreparedText(Resources.resGFonts[2]);
        _ptActualScoreGameOver = new PreparedText(Resources.resGFonts[2]);

        bestScore = new PreparedText(Resources.resGFonts[0]);
        best = new PreparedText(Resources.resGFonts[0]);
        navigationKeysBB = new PreparedText(Resources.resGFonts[0]);
        _ptSelectedModeText = new PreparedText(Resources.resGFonts[0]);
        _ptPause = new PreparedText(Resources.resGFonts[2]);
        _ptScore = new PreparedText(Resources.resGFonts[2]);
    }

    /**
     * For each status, lists which entries of _animationComponents are stepped while that status
     * is shown. For example, STATUS_GAME steps 9 (game area), 7 (score) and 12 (right soft key
     * area), and every other slot is -1.
     */
    private void initAnimationSequences() {
        _animationSequence[STATUS_GAME][0] = 9;
        _animationSequence[STATUS_GAME][1] = 7;
        _animationSequence[STATUS_GAME][2] = 12;
        _animationSequence[STATUS_GAME][3] = -1;
        _animationSequence[STATUS_GAME][4] = -1;
        _animationSequence[STATUS_GAME][5] = -1;
        _animationSequence[STATUS_GAME][6] = -1;
        _animationSequence[STATUS_GAME][7] = -1;
        _animationSequence[STATUS_GAME][8] = -1;
        _animationSequence[STATUS_GAME][9] = -1;
        _animationSequence[STATUS_GAME][10] = -1;
        _animationSequence[STATUS_INGAMEMENU][0] = 0;
        _animationSequence[STATUS_INGAMEMENU][1] = 1;
        _animationSequence[STATUS_INGAMEMENU][2] = 2;
        _animationSequence[STATUS_INGAMEMENU][3] = 3;
        _animationSequence[STATUS_INGAMEMENU][4] = 4;
        _animationSequence[STATUS_INGAMEMENU][5] = 6;
        _animationSequence[STATUS_INGAMEMENU][6] = 12;
        _animationSequence[STATUS_INGAMEMENU][7] = 10;
        _animationSequence[STATUS_INGAMEMENU][8] = 15;
        _animationSequence[STATUS_INGAMEMENU][9] = -1;
        _animationSequence[STATUS_INGAMEMENU][10] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][0] = 10;
        _animationSequence[STATUS_INSTRUCTIONS][1] = 12;
        _animationSequence[STATUS_INSTRUCTIONS][2] = 17;
        _animationSequence[STATUS_INSTRUCTIONS][3] = 9;
        _animationSequence[STATUS_INSTRUCTIONS][4] = 5;
        _animationSequence[STATUS_INSTRUCTIONS][5] = 13;
        _animationSequence[STATUS_INSTRUCTIONS][6] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][7] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][8] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][9] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][10] = -1;
        _animationSequence[STATUS_REALLY_QUIT][0] = 8;
        _animationSequence[STATUS_REALLY_QUIT][1] = 9;
        _animationSequence[STATUS_REALLY_QUIT][2] = 16;
        _animationSequence[STATUS_REALLY_QUIT][3] = 17;
        _animationSequence[STATUS_REALLY_QUIT][4] = 5;
        _animationSequence[STATUS_REALLY_QUIT][5] = 13;
        _animationSequence[STATUS_REALLY_QUIT][6] = 11;
        _animationSequence[STATUS_REALLY_QUIT][7] = 12;
        _animationSequence[STATUS_REALLY_QUIT][8] = -1;
        _animationSequence[STATUS_REALLY_QUIT][9] = -1;
        _animationSequence[STATUS_REALLY_QUIT][10] = -1;
        _animationSequence[STATUS_RESTARTSCREEN][0] = 8;
        _animationSequence[STATUS_RESTARTSCREEN][1] = 9;
        _animationSequence[STATUS_RESTARTSCREEN][2] = 16;
        _animationSequence[STATUS_RESTARTSCREEN][3] = 17;
        _animationSequence[STATUS_RESTARTSCREEN][4] = 5;
        _animationSequence[STATUS_RESTARTSCREEN][5] = 13;
        _animationSequence[STATUS_RESTARTSCREEN][6] = 12;
        _animationSequence[STATUS_RESTARTSCREEN][7] = 11;
        _animationSequence[STATUS_RESTARTSCREEN][8] = -1;
        _animationSequence[STATUS_RESTARTSCREEN][9] = -1;
        _animationSequence[STATUS_RESTARTSCREEN][10] = -1;
        _animationSequence[STATUS_RESULTDIALOG][0] = 10;
        _animationSequence[STATUS_RESULTDIALOG][1] = 3;
        _animationSequence[STATUS_RESULTDIALOG][2] = 16;
        _animationSequence[STATUS_RESULTDIALOG][3] = 17;
        _animationSequence[STATUS_RESULTDIALOG][4] = 0;
        _animationSequence[STATUS_RESULTDIALOG][5] = 11;
        _animationSequence[STATUS_RESULTDIALOG][6] = 9;
        _animationSequence[STATUS_RESULTDIALOG][7] = 13;
        _animationSequence[STATUS_RESULTDIALOG][8] = 14;
        _animationSequence[STATUS_RESULTDIALOG][9] = -1;
        _animationSequence[STATUS_RESULTDIALOG][10] = -1;
        _animationSequence[STATUS_TUTORIAL][0] = 10;
        _animationSequence[STATUS_TUTORIAL][1] = 11;
        _animationSequence[STATUS_TUTORIAL][2] = 8;
        _animationSequence[STATUS_TUTORIAL][3] = -1;
        _animationSequence[STATUS_TUTORIAL][4] = -1;
        _animationSequence[STATUS_TUTORIAL][5] = -1;
        _animationSequence[STATUS_TUTORIAL][6] = -1;
        _animationSequence[STATUS_TUTORIAL][7] = -1;
        _animationSequence[STATUS_TUTORIAL][8] = -1;
        _animationSequence[STATUS_TUTORIAL][9] = -1;
        _animationSequence[STATUS_TUTORIAL][10] = -1;
    }

    /**
     * Each component wraps one layout rectangle plus the screen size, so calculatePositions must
     * have run first. The number passed to startShowAnimation is chosen per component, and
     * hideAnimationComponent passes the same number to startHideAnimation.
     */
    private void initAnimationComponents() {
        _animationComponents[0] = new AnimationComponent(
                mainCanvas,
                rectItems[COMP_ID_RESTART],
                _WIDTH,
                _HEIGHT);
        _animationComponents[0].startShowAnimation(0);
        _animationComponents[1] = new AnimationComponent(
                mainCanvas,
                rectItems[COMP_ID_SOUNDS],
                _WIDTH,
                _HEIGHT);
        _animationComponents[1].startShowAnimation(3);
        _animationComponents[2] = new AnimationComponent(
                mainCanvas,
                rectItems[COMP_ID_INSTRUCTION],
                _WIDTH,
                _HEIGHT);
        _animationComponents[2].startShowAnimation(0);
        _animationComponents[3] = new AnimationComponent(
                mainCanvas,
                rectItems[COMP_ID_MAINMENU],
                _WIDTH,
                _HEIGHT);
        _animationComponents[3].startShowAnimation(1);
        _animationComponents[4] = new AnimationComponent(
                mainCanvas,
                rectPanel,
                _WIDTH,
                _HEIGHT);
        _animationComponents[4].startShowAnimation(3);
        _animationComponents[5] = new AnimationComponent(
                mainCanvas,
                rectText,
                _WIDTH,
                _HEIGHT);
        _animationComponents[5].startShowAnimation(3);
        // Component 6 wraps an empty rectangle rather than a layout rectangle.
        _animationComponents[6] = new AnimationComponent(
                mainCanvas,
                new Rectangle(0, 0, 0, 0),
                _WIDTH,
                _HEIGHT);
        _animationComponents[6].startShowAnimation(2);
        _animationComponents[7] = new AnimationComponent(
                mainCanvas,
                rectScore,
                _WIDTH,
                _HEIGHT);
        _animationComponents[7].startShowAnimation(1);
        _animationComponents[8] = new AnimationComponent(
                mainCanvas,
                rectBestScore,
                _WIDTH,
                _HEIGHT);
        _animationComponents[8].startShowAnimation(0);
        _animationComponents[9] = new AnimationComponent(
                mainCanvas,
                rectGameArea,
                _WIDTH,
                _HEIGHT);
        _animationComponents[9].startShowAnimation(3);
        _animationComponents[10] = new AnimationComponent(
                mainCanvas,
                _rectTopBig,
                _WIDTH,
                _HEIGHT);
        _animationComponents[10].startShowAnimation(2);
        _animationComponents[11] = new AnimationComponent(
                mainCanvas,
                rectLeftFk,
                _WIDTH,
                _HEIGHT);
        _animationComponents[11].startShowAnimation(0);
        _animationComponents[12] = new AnimationComponent(
                mainCanvas,
                rectRightFk,
                _WIDTH,
                _HEIGHT);
        _animationComponents[12].startShowAnimation(1);
        _animationComponents[13] = new AnimationComponent(
                mainCanvas,
                _rectDialog,
                _WIDTH,
                _HEIGHT);
        _animationComponents[13].startShowAnimation(3);
        _animationComponents[14] = new AnimationComponent(
                mainCanvas,
                _rectGameOver,
                _WIDTH,
                _HEIGHT);
        _animationComponents[14].startShowAnimation(3);
        _animationComponents[15] = new AnimationComponent(
                mainCanvas,
                rectItems[COMP_ID_RESUME],
                _WIDTH,
                _HEIGHT);
        _animationComponents[15].startShowAnimation(3);
        _animationComponents[16] = new AnimationComponent(
                mainCanvas,
                rectItems[COMP_ID_RESTART_BIG],
                _WIDTH,
                _HEIGHT);
        _animationComponents[16].startShowAnimation(1);

    }

    /**
     * Started by animationController when a show pass begins, for all seventeen components
     * whatever the status. The arguments match initAnimationComponents except for components 15
     * and 16.
     */
    private void showAnimationComponent() {
        _animationComponents[0].startShowAnimation(0);
        _animationComponents[1].startShowAnimation(3);
        _animationComponents[2].startShowAnimation(0);
        _animationComponents[3].startShowAnimation(1);
        _animationComponents[4].startShowAnimation(3);
        _animationComponents[5].startShowAnimation(3);
        _animationComponents[6].startShowAnimation(2);
        _animationComponents[7].startShowAnimation(1);
        _animationComponents[8].startShowAnimation(0);
        _animationComponents[9].startShowAnimation(3);
        _animationComponents[10].startShowAnimation(2);
        _animationComponents[11].startShowAnimation(0);
        _animationComponents[12].startShowAnimation(1);
        _animationComponents[13].startShowAnimation(3);
        _animationComponents[14].startShowAnimation(3);
        _animationComponents[15].startShowAnimation(2);
        _animationComponents[16].startShowAnimation(0);
    }

    /**
     * Starts the hide animation of every component with the same argument its show call uses.
     * While these run, animationComponentsUpdate keeps the current status on screen.
     */
    private void hideAnimationComponent() {
        _animationComponents[0].startHideAnimation(0);
        _animationComponents[1].startHideAnimation(3);
        _animationComponents[2].startHideAnimation(0);
        _animationComponents[3].startHideAnimation(1);
        _animationComponents[4].startHideAnimation(3);
        _animationComponents[5].startHideAnimation(3);
        _animationComponents[6].startHideAnimation(2);
        _animationComponents[7].startHideAnimation(1);
        _animationComponents[8].startHideAnimation(0);
        _animationComponents[9].startHideAnimation(3);
        _animationComponents[10].startHideAnimation(2);
        _animationComponents[11].startHideAnimation(0);
        _animationComponents[12].startHideAnimation(1);
        _animationComponents[13].startHideAnimation(3);
        _animationComponents[14].startHideAnimation(3);
        _animationComponents[15].startHideAnimation(2);
        _animationComponents[16].startHideAnimation(0);
    }

    /**
     *
     * Free resources
     *
     */
    private void freeGraphics() {
        // Only the logo image reference is cleared here. The other image and sprite fields keep
        // their references while freeResources releases the indexes.
        _imgInlogicLogo = null;
    }

    /**
     * initTxt must run first because it creates _ptInstruction, and rectText must already exist
     * because its width drives the wrapping.
     */
    private void prepareTxt() {
        initTxt();
        String controls = "";

        controls = Resources.resTexts[0].getHashedString(17) +"\n\n"
                +"\n"
                +"\n"
                +"\n"
                +"\n"
                +"\n"
                +"\n"
                ;

        controls = Resources.resTexts[0].getHashedString(16);
        // The instruction text is string 1, a blank line, then string 16, wrapped to the text area
        // width and drawn with rows 2 pixels tighter than the font height.
        _ptInstruction.prepareText(Resources.resTexts[0].getHashedString(1) + "\n\n" + controls, rectText.width);
        _ptInstruction.setLineHeightCorrection(-2);

        RMSObjects.game.loadStars();
    }

    /**
     * Records the current level as done with score value 1, keyed by the level index. The record
     * goes into the table of the mode selected in ScreenMenu, then that table's record store is
     * created if needed and saved. A mode outside 0 to 2 saves nothing.
     */
    private void saveLevelsDone() {
        PowV2ScoreItem _scoreItem = new PowV2ScoreItem();
        _scoreItem.powGameId = 0;
        _scoreItem.scorePos = _iActLevel;
        _scoreItem.userName = Integer.toString(_iActLevel);
        _scoreItem.scoreValue = 1;
        // Modes 0, 1 and 2 pair with RMSObjects.challenge, colorSwap and reverse, and with
        // rmsConnects 3, 4 and 5.
        switch (ScreenMenu.getSelectedMode()) {
            case 0:
                RMSObjects.challenge.userName = Integer.toString(_iActLevel);
                RMSObjects.challenge.insertScoreItem(_scoreItem, _iActLevel);
                // save is called only after the store is known to exist, so the first completion
                // in a mode creates it.
                if (!RMSObjects.rmsConnects[3].isExist()) {
                    RMSObjects.rmsConnects[3].create();
                }
                RMSObjects.rmsConnects[3].save();
                break;
            case 1:
                RMSObjects.colorSwap.userName = Integer.toString(_iActLevel);
                RMSObjects.colorSwap.insertScoreItem(_scoreItem, _iActLevel);
                if (!RMSObjects.rmsConnects[4].isExist()) {
                    RMSObjects.rmsConnects[4].create();
                }
                RMSObjects.rmsConnects[4].save();
                break;
            case 2:
                RMSObjects.reverse.userName = Integer.toString(_iActLevel);
                RMSObjects.reverse.insertScoreItem(_scoreItem, _iActLevel);
                if (!RMSObjects.rmsConnects[5].isExist()) {
                    RMSObjects.rmsConnects[5].create();
                }
                RMSObjects.rmsConnects[5].save();
                break;
        }
    }
    private int interuption = 0;

    /**
     * Only a running game is sent to the pause menu, with all pressed keys cleared so none stays
     * held across the interruption. Sound is stopped in every status.
     */
    @Override
    public void beforeInteruption() {
        if (status == STATUS_GAME) {
            Keys.resetAllPressedKeysAndActions();
            setGameMenuStatus();
        }
        MainCanvas.soundManager.Stop();
    }

    /**
     * Game music is restarted whatever the status was before the interruption.
     */
    @Override
    public void afterInteruption() {
        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
    }

    /**
     *
     * Prepare positions
     *
     */
    private void calculatePositions() {
        // The height of font 0 sets the panel's top margin and the score row. Half the menu button
        // size gives the inner margins of the text area.
        int iTextHeight = Resources.resGFonts[0].getHeight();
        int iPanelY = iTextHeight;
        int iOffsetX = _sprBtnMenu.getWidth() >> 1;
        int iOffsetY = _sprBtnMenu.getHeight() >> 1;
        // This first panel rectangle is replaced below by one that also leaves a bottom margin of
        // the same height.
        rectPanel = new Rectangle(0, iPanelY, _WIDTH, _HEIGHT - iPanelY);
        rectGameArea = new Rectangle(0, 0, _WIDTH, _HEIGHT);

        // These font 0 objects only measure one line for rectScore's height, because prepareTxt
        // later replaces both through initTxt.
        _ptActualScore = new PreparedText(Resources.resGFonts[0]);
        _ptActualScoreGameOver = new PreparedText(Resources.resGFonts[0]);

        _ptActualScore.prepareText("0", MainCanvas.WIDTH);

        // With a 40-pixel menu button and a 12-pixel font, rectScore starts at x 20 and y 6 and
        // spans the screen width minus 40.
        rectScore = new Rectangle(_sprBtnMenu.getWidth() >> 1, iTextHeight >> 1, MainCanvas.WIDTH - _sprBtnMenu.getWidth(), _ptActualScore.getTextHeight());
        rectBestScore = new Rectangle(0, iTextHeight >> 1, MainCanvas.WIDTH, iTextHeight);
        rectPanel = new Rectangle(0, iPanelY, _WIDTH, _HEIGHT - (iPanelY << 1));
        // Example with HEIGHT 320, a 12-pixel font and a 40x40 menu button: rectPanel is (0, 12,
        // W, 296), so rectText is (20, 32, W - 40, 296 - 32 = 264).
        rectText = new Rectangle(iOffsetX, rectPanel.y + iOffsetY, _WIDTH - ((iOffsetX) << 1), rectPanel.height - (rectPanel.y + iOffsetY));

        // The resume button is centred horizontally, with its top a quarter of its height above
        // mid-screen. A 120x48 button on a 240x320 screen gives (60, 148).
        rectItems[COMP_ID_RESUME] = new Rectangle(_WIDTH / 2 - _sprBtnFinish.getWidth() / 2, (_HEIGHT / 2) - (_sprBtnFinish.getHeight() >> 2), _sprBtnFinish.getWidth(), _sprBtnFinish.getHeight());



        // Start of the stacked menu buttons: the bottom of the resume button plus a quarter of the
        // menu button width. With the numbers above and a 40-pixel button, pY is 148 + 48 + 10 =
        // 206.
        int pY = (rectItems[COMP_ID_RESUME].y + rectItems[COMP_ID_RESUME].height + (_sprBtnMenu.getWidth() >> 2));
        int pX = (_WIDTH / 2 - _sprBtnMenu.getWidth() / 2);
        int pXoffset = _sprBtnMenu.getWidth() + (_sprBtnMenu.getWidth() >> 1);

        // Short screens in arcade mode push the big restart button lower. With a 48-pixel button
        // the offset below mid-screen grows from 12 to 12 + 6 + 6 = 24, so on a 176-pixel screen y
        // is 112 instead of 100.
        if (_HEIGHT < 208 && ScreenMenu.isArcadeMode()) {
            rectItems[COMP_ID_RESTART_BIG] = new Rectangle(_WIDTH / 2 - _sprBtnFinish.getWidth() / 2, (_HEIGHT / 2) + (_sprBtnFinish.getHeight() >> 2) + (_sprBtnFinish.getHeight() >> 3) + (_sprBtnFinish.getHeight() >> 3), _sprBtnFinish.getWidth(), _sprBtnFinish.getHeight());
        } else {
            rectItems[COMP_ID_RESTART_BIG] = new Rectangle(_WIDTH / 2 - _sprBtnFinish.getWidth() / 2, (_HEIGHT / 2) + (_sprBtnFinish.getHeight() >> 2), _sprBtnFinish.getWidth(), _sprBtnFinish.getHeight());
        }


        // Each stacked button sits half a button width below pY. With pY 206 this gives y 226,
        // then pY advances by the button height plus that gap to 266, and main menu lands at 286.
        rectItems[COMP_ID_RESTART] = new Rectangle(_WIDTH / 2 - _sprBtnMenu.getWidth() / 2, pY + (_sprBtnMenu.getWidth() >> 1), _sprBtnMenu.getWidth(), _sprBtnMenu.getHeight());
        pY += rectItems[COMP_ID_RESTART].height + (_sprBtnMenu.getWidth() >> 1);
        rectItems[COMP_ID_MAINMENU] = new Rectangle(_WIDTH / 2 - _sprBtnMenu.getWidth() / 2, pY + (_sprBtnMenu.getWidth() >> 1), _sprBtnMenu.getWidth(), _sprBtnMenu.getHeight());
        // The hint and menu ids share the Rectangle objects of the left and right soft key
        // corners, so a tap there maps onto those corner areas.
        rectItems[COMP_ID_HINT] = rectLeftFk = new Rectangle(0, _HEIGHT - _sprBtnMenu.getHeight(), _sprBtnMenu.getWidth(), _sprBtnMenu.getHeight());
        rectItems[COMP_ID_MENU] = rectRightFk = new Rectangle(_WIDTH - _sprBtnMenu.getWidth(), _HEIGHT - _sprBtnMenu.getHeight(), _sprBtnMenu.getWidth(), _sprBtnMenu.getHeight());
        rectPlay = new Rectangle(0, _HEIGHT >> 1, _WIDTH, iTextHeight);

        GFont font = Resources.resGFonts[2];
        // For example, with HEIGHT=320, a resume button y of 150, font height 12 and logo height 60:
        // posLogoY = 85 - 12 - 60 = 13. The x is the screen centre because the logo is drawn with
        // HCENTER.
        int posLogoY = ((_HEIGHT - rectItems[COMP_ID_RESUME].y) >> 1) - font.getHeight() - _imgMenuLogo.getHeight();
        _rectTopBig = new Rectangle(_WIDTH >> 1, posLogoY, _imgMenuLogo.getWidth(), _imgMenuLogo.getHeight());
        // Box in the top-right corner for the star and in-game score: two star widths wide,
        // starting one star height down and two and a half star heights tall. With 20x20 stars on
        // a 240-wide screen it is (200, 20, 40, 50).
        _rectStars = new Rectangle(MainCanvas.WIDTH - (_imgStarFinish.getWidth() << 1), _imgStarFinish.getHeight(), _imgStarFinish.getWidth() << 1, _imgStarFinish.getHeight() + (_imgStarFinish.getHeight() >> 1) + _imgStarFinish.getHeight());

    }

    private void calculateWindowTiles() {
    }
    /*
     *
     * Update
     *
     */
    int cycle = 10;
    private int _sequenceStop = 0;
    private int _sequenceShow = 1;
    private int _sequenceHide = 2;
    private int _sequence = _sequenceStop;
    boolean changeSequence = false;
    private int nextScreen;
    boolean _bBkickUpdate = true;

    /**
     * Animations are stepped before the game so that a status switched at the end of a hide pass
     * already applies in this frame's game check.
     */
    @Override
    public void update(long lastRunLenght) {
        animationController();
        animationComponentsUpdate();
        if (status == STATUS_GAME) {
            // Once the result dialog has been requested, the game stops advancing during the hide
            // pass, so game over or level done starts the dialog only once.
            if (nextScreen == STATUS_RESULTDIALOG) {
                return;
            }
            // Cleared in beforeShow, so the game is not advanced before this screen is shown.
            if (_bBkickUpdate) {
                return;
            }
            RMSObjects.game.update(lastRunLenght);
            mainCanvas.repaint();
            // Game over and level done both open the result dialog with the big restart button
            // highlighted.
            if (RMSObjects.game.isGameOver()) {
                selectedCompId = COMP_ID_RESTART_BIG;
                startAnimation(true, STATUS_RESULTDIALOG);
            }
            if (RMSObjects.game.isLevelDone()) {
                selectedCompId = COMP_ID_RESTART_BIG;
                startAnimation(true, STATUS_RESULTDIALOG);
            }
        }
        // The result dialog is repainted on every update, while the game itself is no longer
        // updated.
        if (status == STATUS_RESULTDIALOG) {
            mainCanvas.repaint();
        }
        // Scroll keys are polled on each update, so holding one keeps moving the text by half a
        // line per update.
        if (status == STATUS_INSTRUCTIONS) {
            needRepaint = false;
            textMove();
            if (needRepaint) {
                mainCanvas.repaint();
            }
        }
        if (status == STATUS_INGAMEMENU) {
        }

    }
    /**
     * Drive paintArrows: both true draws both arrows active, and a false flag draws that
     * direction's arrow inactive. The starting pair (false, true) matches text that sits at its
     * top.
     */
    private boolean scrollUP = false; // Arrows
    private boolean scrollDOWN = true; // Arrows

    /**
     * Reads held actions 1 and 2 through Keys, moves the text by half a line height of the font in
     * use, and clamps at 0 going up and at the text height minus rectText.height going down. With
     * a 14-pixel font each step moves 7 pixels.
     */
    public void textMove() {
        needRepaint = false;

        if (Keys.isActionPressed(1)) {
            if (Resources.sysFont) {
                textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
                scrollUP = true;
                scrollDOWN = true;
            } else {
                textOffsetY -= Resources.resGFonts[0].getHeight() >> 1;
                scrollUP = true;
                scrollDOWN = true;
            }
            // At the top the up arrow turns inactive, so the offset never goes above the first
            // line.
            if (textOffsetY < 0) {
                textOffsetY = 0;
                scrollUP = false;
                scrollDOWN = true;
            }
            needRepaint = true;
        } else if (Keys.isActionPressed(2)) {
            // Scrolling down uses rectText.height, as dragDown does.
            int maxOffsetY = _ptInstruction.getTextHeight() - rectText.height;
            if (Resources.sysFont) {
                textOffsetY += Font.getDefaultFont().getHeight() >> 1;
                scrollUP = true;
                scrollDOWN = true;
            } else {
                textOffsetY += Resources.resGFonts[0].getHeight() >> 1;
                scrollUP = true;
                scrollDOWN = true;
            }


            // Example: text 400 pixels tall in a 264-pixel area gives a limit of 136. Reaching it
            // turns the down arrow inactive.
            if (textOffsetY > maxOffsetY) {
                textOffsetY = maxOffsetY;
                scrollUP = true;
                scrollDOWN = false;
            }
            needRepaint = true;
        }
        if (needRepaint) {
            mainCanvas.repaint();
        }
    }

    /**
     * Acts only on the update after startAnimation or a finished hide pass has set changeSequence,
     * starting that pass's animations once and then clearing the flag. The return value is always
     * false.
     */
    private boolean animationController() {
        if (changeSequence) {
            if (_sequence == _sequenceShow) {
                showAnimationComponent();
                changeSequence = false;
            } else if (_sequence == _sequenceHide) {
                hideAnimationComponent();
                changeSequence = false;
            } else if (_sequence == _sequenceStop) {
                changeSequence = false;
            }
        }
        return false;
    }

    /**
     * Steps every component listed for the current status while its isComponentAnimated returns
     * false, requesting a repaint each time. When no listed component needed a step, the running
     * pass is over: a finished hide pass switches status to nextScreen and queues a show pass, and
     * a finished show pass stops.
     */
    private void animationComponentsUpdate() {
        boolean _return = false;
        // Every row has TOTAL_COMP_IDS + 1 slots, and -1 slots are skipped.
        for (int i = 0; i < _animationSequence[status].length; i++) {
            if (_animationSequence[status][i] == -1) {
                continue;
            } else if (_animationComponents[_animationSequence[status][i]] != null) {
                if (!_animationComponents[_animationSequence[status][i]].isComponentAnimated()) {
                    _animationComponents[_animationSequence[status][i]].update();
                    if (status == STATUS_GAME) {
                    }
                    mainCanvas.repaint();
                    _return = true;
                }
            }
        }
        // _return is true when at least one component was stepped this update, meaning the pass is
        // still running.
        if (_return) {
        } else {
            // When the target is the main menu, the menu screen is created here, at the end of the
            // hide pass rather than when startAnimation was called.
            if (_sequence == _sequenceHide) {
                if (nextScreen == STATUS_MAIN_MENU) {
                    startMenuScreen();
                }
                _sequence = _sequenceShow;
                // This is where status changes, so paint and key handling switch to the new state
                // only after the hide animations have finished.
                status = nextScreen;
                changeSequence = true;
            } else if (_sequence == _sequenceShow) {
                _sequence = _sequenceStop;
            }
        }
    }

    /**
     * Does not change status itself. It stores the target and marks a hide pass, which
     * animationController starts on the next update.
     */
    private void startAnimation(boolean changeSequencem, int nextScreen) {
        if (nextScreen == STATUS_MAIN_MENU) {
            // Leaving for the main menu resets the selected mode in ScreenMenu to -1 before the
            // transition starts.
            ScreenMenu.setSelectedMode(-1);
        }
        this.changeSequence = changeSequencem;
        this.nextScreen = nextScreen;
        _sequence = _sequenceHide;
    }

    /**
     * Replaces this screen with a fresh ScreenMenu. Music is switched only when sound is on.
     */
    private void startMenuScreen() {
        mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode));
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
    }

    /*
     *
     * Paint methods
     *
     */
    @Override
    public void paint(Graphics g) {
        // Background first, then the content of the status, and the soft key buttons last so that
        // they sit on top.
        paintBackground(g);
        switch (status) {
            case STATUS_GAME:
                RMSObjects.game.paint(g, status);
                paintPanelTop(g);
                break;
            case STATUS_INGAMEMENU:
                paintGameLogo(g);
                paintMenuDialogItems(g);
                break;
            case STATUS_RESULTDIALOG:
                paintGameLogo(g);
                paintGameOver(g, RMSObjects.game.isLevelDone());
                break;
            case STATUS_INSTRUCTIONS:
                paintInstrusctionTxt(g);
                paintArrows(g);
                break;
            case STATUS_TUTORIAL:
                break;
            case STATUS_RESTARTSCREEN:
                paintMessage(g);
                break;
            case STATUS_REALLY_QUIT:
                paintMessage(g);
                break;
            case STATUS_MAIN_MENU:
                break;
        }
        paintFK(g);
    }

    /**
     * Fills the whole canvas with one solid colour, clearing the previous frame.
     */
    public void paintBackground(Graphics g) {
        g.setColor(0x220024);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    public void paintGameLogo(Graphics g) {
        // _rectTopBig.x holds the screen centre, so with HCENTER the logo is centred horizontally.
        g.drawImage(_imgMenuLogo, _rectTopBig.x, _rectTopBig.y, Graphics.HCENTER|Graphics.TOP);
    }

    /**
     * textOffsetY shifts the text inside rectText, which is how scrolling shows later lines.
     */
    private void paintInstrusctionTxt(Graphics g) {
        //Paint text Description
        _ptInstruction.drawText(g, rectText, textOffsetY, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Picks the message by status. Each branch prepares its text to the width of the text area
     * before drawing it.
     */
    private void paintMessage(Graphics g) {
        if (status == STATUS_REALLY_QUIT) {
            String text = Resources.resTexts[0].getHashedString(77);
            _ptMenuItem.prepareText(text, rectText.width);
            _ptMenuItem.drawText(g, rectText, _ptMenuItem.getTextHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
        } else if (status == STATUS_RESTARTSCREEN) {
            String text = Resources.resTexts[0].getHashedString(78);
            _ptMenuItem.prepareText(text, rectText.width);
            _ptMenuItem.drawText(g, rectText, _ptMenuItem.getTextHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
        } else if (status == STATUS_RESULTDIALOG) {
            String text = Resources.resTexts[0].getHashedString(13);
            String scoreLines = "";
            // The second line shows the higher of the current score and the arcade best. With best
            // 50 and score 70 both lines show 70, and with best 90 and score 70 they show 70 and
            // 90.
            if (RMSObjects.game.getArcadeBestScore() < RMSObjects.game.getScore()) {
                scoreLines = "\n" + Resources.resTexts[0].getHashedString(10) + " : " + RMSObjects.game.getScore() + "\n" + Resources.resTexts[0].getHashedString(83) + ": " + RMSObjects.game.getScore();
            } else {
                scoreLines = "\n" + Resources.resTexts[0].getHashedString(10) + " : " + RMSObjects.game.getScore() + "\n" + Resources.resTexts[0].getHashedString(83) + ": " + RMSObjects.game.getArcadeBestScore();
            }
            _ptMenuItem.prepareText(text, rectText.width);
            _ptMenuItem.drawText(g, rectText, _ptMenuItem.getTextHeight() + (_ptMenuItem.getTextHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
            bestScore.prepareText(scoreLines, rectText.width);
            bestScore.drawText(g, rectText, _ptMenuItem.getTextHeight(), Graphics.HCENTER | Graphics.VCENTER);
        } else if (status == STATUS_GAME && RMSObjects.game.isInitGame()) {
            _ptMenuItem.prepareText("PRESS 5 TO START THE GAME", rectText.width);
            _ptMenuItem.drawText(g, rectText, _ptMenuItem.getTextHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Draws the result buttons, a mode or score label, a divider with the win, lose or arcade-best
     * text, and the star with the in-game score. _bWin selects frame 2 instead of frame 1 for the
     * big buttons.
     */
    private void paintGameOver(Graphics g, boolean _bWin) {
        // The resume button is drawn here only while it is the selected one.
        if (selectedCompId == COMP_ID_RESUME) {
            if (!_bWin) {
                paintButton(g, COMP_ID_RESUME, _sprBtnFinish, true, 1);
            } else {
                paintButton(g, COMP_ID_RESUME, _sprBtnFinish, true, 2);
            }
        }

        if (selectedCompId == COMP_ID_RESTART_BIG) {
            if (!_bWin) {
                paintButton(g, COMP_ID_RESTART_BIG, _sprBtnFinish, true, 1);
            } else {
                paintButton(g, COMP_ID_RESTART_BIG, _sprBtnFinish, true, 2);
            }
        } else {
            if (!_bWin) {
                paintButton(g, COMP_ID_RESTART_BIG, _sprBtnFinish, false, 1);
            } else {
                paintButton(g, COMP_ID_RESTART_BIG, _sprBtnFinish, false, 2);
            }
        }
        if (selectedCompId == COMP_ID_MAINMENU) {
            paintButton(g, COMP_ID_MAINMENU, _sprBtnMenu, true, 5);
        } else {
            paintButton(g, COMP_ID_MAINMENU, _sprBtnMenu, false, 5);
        }


        // Font 3 provides the space width in the tile count and the half-height gaps around the
        // divider.
        GFont font = Resources.resGFonts[3];
        PreparedText _over = new PreparedText(Resources.resGFonts[2]);
        Rectangle rect;
        String s = "";
        // The label is chosen from the mode captured in beforeShow. Any other value leaves it
        // empty.
        switch (_selectedMode) {
            case -1:
                s = "SCORE\n" + RMSObjects.game.getScore();
                break;
            case 0:
                s = Resources.resTexts[0].getHashedString(90);
                break;
            case 1:
                s = Resources.resTexts[0].getHashedString(91);
                break;
            case 2:
                s = Resources.resTexts[0].getHashedString(92);
                break;
        }


        //modes text
        if (!ScreenMenu.isArcadeMode()) {
            GFont fnt = Resources.resGFonts[0];
            // The number of tiles is the label width plus one space, divided by the tile width,
            // plus one, and one more if another tile still fits on screen. Example: label 90,
            // space 4, tile 16, screen 240 gives 94 / 16 + 1 = 6, then 6 * 16 + 16 = 112 <= 240
            // gives 7.
            int _count_of_game_mode_btn = ((fnt.stringWidth(s.toCharArray()) + font.getSpaceWidth()) / _sprBtnModesFailed.getWidth()) + 1;
            if ((_count_of_game_mode_btn * _sprBtnModesFailed.getWidth()) + _sprBtnModesFailed.getWidth() <= MainCanvas.WIDTH) {
                _count_of_game_mode_btn++;
            }
            // Unfinished levels use the failed tile sprite and finished ones use the completed
            // sprite. Both use frame 0 for the first tile, frame 2 for the last and frame 1
            // between.
            if (!RMSObjects.game.isLevelDone()) {
                for (int i = 0; i < _count_of_game_mode_btn; i++) {
                    if (i == 0) {
                        _sprBtnModesFailed.setFrame(0);
                    } else if (i == _count_of_game_mode_btn - 1) {
                        _sprBtnModesFailed.setFrame(2);
                    } else {
                        _sprBtnModesFailed.setFrame(1);
                    }
                    // The strip is centred on the screen: with 7 tiles of 16 pixels on a 240-wide
                    // screen the first tile starts at 120 - 56 = 64 and each next one 16 pixels
                    // further.
                    _sprBtnModesFailed.setPosition(
                            (_WIDTH >> 1) - ((_count_of_game_mode_btn * _sprBtnModesFailed.getWidth()) >> 1) + (i * _sprBtnModesFailed.getWidth()),
                            _rectTopBig.y + _rectTopBig.height + (_rectTopBig.height >> 2));
                    _sprBtnModesFailed.paint(g);
                }
            } else {
                for (int i = 0; i < _count_of_game_mode_btn; i++) {
                    if (i == 0) {
                        _sprBtnModesCompleted.setFrame(0);
                    } else if (i == _count_of_game_mode_btn - 1) {
                        _sprBtnModesCompleted.setFrame(2);
                    } else {
                        _sprBtnModesCompleted.setFrame(1);
                    }
                    _sprBtnModesCompleted.setPosition(
                            (_WIDTH >> 1) - ((_count_of_game_mode_btn * _sprBtnModesCompleted.getWidth()) >> 1) + (i * _sprBtnModesCompleted.getWidth()),
                            _rectTopBig.y + _rectTopBig.height + (_rectTopBig.height >> 2));
                    _sprBtnModesCompleted.paint(g);
                }
            }
        }

        // Outside arcade mode the label is centred over the tile strip. In arcade mode it is drawn
        // with font 2 at its own measured height.
        if (!ScreenMenu.isArcadeMode()) {
            _ptSelectedModeText.prepareText(s, MainCanvas.WIDTH);
            rect = new Rectangle(0, _rectTopBig.y + _rectTopBig.height + (_rectTopBig.height >> 2), _WIDTH, _sprBtnModesFailed.getHeight());
            _ptSelectedModeText.drawText(g, rect, 0, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            _over.prepareText(s, rectText.width);
            rect = new Rectangle(0, _rectTopBig.y + _rectTopBig.height + (_rectTopBig.height >> 2), _WIDTH, _over.getTextHeight());
            _over.drawText(g, rect, 0, Graphics.HCENTER);
        }
        //Last Action
        if (!ScreenMenu.isArcadeMode()) {
            if (_bWin) {
                _over.prepareText(Resources.resTexts[0].getHashedString(49), _WIDTH);
            } else {
                _over.prepareText(Resources.resTexts[0].getHashedString(13), _WIDTH);
            }
        } else {
            // Arcade mode shows string 95 and the arcade best score in font 3 instead of the win
            // or lose text.
            _over = new PreparedText(Resources.resGFonts[3]);
            _over.prepareText(Resources.resTexts[0].getHashedString(95) + "\n" + RMSObjects.game.getArcadeBestScore()
                    , MainCanvas.WIDTH);
        }

        // Example: logo y 13 and height 60, label height 20, font 3 height 12 give 13 + 60 + 15 +
        // 20 + 6 = 114 for the divider, with the text half a font height below it.
        int _iOffset = _rectTopBig.y + _rectTopBig.height + (_rectTopBig.height >> 2) + rect.height + (font.getHeight() >> 1);
        // Anchor 17 is Graphics.TOP | Graphics.HCENTER, so the divider is centred at x = WIDTH /
        // 2.
        g.drawImage(_imgColorLine, MainCanvas.WIDTH >> 1, _iOffset, 17);
        _over.drawText(g, new Rectangle(0, _iOffset + (font.getHeight() >> 1), MainCanvas.WIDTH, _over.getTextHeight()), 0, Graphics.HCENTER);
        //paint Stars
        g.drawImage(_imgStarFinish, _rectStars.getCenterX(), _rectStars.y, 17);
        // The score is anchored at the bottom centre of _rectStars, below the star drawn at its
        // top.
        Resources.resGFonts[2].drawString(g, (RMSObjects.game.getIngameScore() + "").toCharArray(), _rectStars.getCenterX(), _rectStars.getBottom(), Graphics.HCENTER | Graphics.BOTTOM);
    }

    /**
     * The three branches cover the flag pairs that can occur. When both flags are false nothing is
     * drawn.
     */
    private void paintArrows(Graphics g) {        
        if (scrollDOWN && scrollUP) {
            // UP ARROWS          
            _sprArrowsActive.setFrame(0);
            // Shift binds more loosely than subtraction, so x is (_WIDTH - width) >> 1. A 16-pixel
            // arrow on a 240-wide screen sits at 112.
            _sprArrowsActive.setPosition(_WIDTH - _sprArrowsActive.getWidth() >> 1, _sprTopPanel.getHeight());
            _sprArrowsActive.paint(g);

            // DOWN ARROWS
            _sprArrowsActive.setFrame(1);
            // The down arrow is centred on the middle of the bottom panel height. With HEIGHT 320,
            // a 40-pixel panel and a 16-pixel arrow, y is 320 - 20 - 8 = 292.
            _sprArrowsActive.setPosition(_WIDTH - _sprArrowsActive.getWidth() >> 1, _HEIGHT - (_imgBottomPanel.getHeight() >> 1) - (_sprArrowsActive.getHeight() >> 1));
            _sprArrowsActive.paint(g);
        } else if (!scrollDOWN && scrollUP) {
            // UP ARROWS          
            _sprArrowsActive.setFrame(0);
            _sprArrowsActive.setPosition(_WIDTH - _sprArrowsActive.getWidth() >> 1, _sprTopPanel.getHeight());
            _sprArrowsActive.paint(g);

            // DOWN ARROWS
            _sprArrowsInactive.setFrame(1);
            _sprArrowsInactive.setPosition(_WIDTH - _sprArrowsInactive.getWidth() >> 1, _HEIGHT - (_imgBottomPanel.getHeight() >> 1) - (_sprArrowsInactive.getHeight() >> 1));
            _sprArrowsInactive.paint(g);
        }

        if (scrollDOWN && !scrollUP) {
            // UP ARROWS
            _sprArrowsInactive.setFrame(0);
            _sprArrowsInactive.setPosition(_WIDTH - _sprArrowsInactive.getWidth() >> 1, _sprTopPanel.getHeight());
            _sprArrowsInactive.paint(g);
            // DOWN ARROWS
            _sprArrowsActive.setFrame(1);
            _sprArrowsActive.setPosition(_WIDTH - _sprArrowsActive.getWidth() >> 1, _HEIGHT - (_imgBottomPanel.getHeight() >> 1) - (_sprArrowsActive.getHeight() >> 1));
            _sprArrowsActive.paint(g);
        }
    }

    /**
     * A score of zero or below is shown as 0. The text is re-prepared on every paint so that it
     * follows the game's score.
     */
    private void paintPanelTop(Graphics g) {
        if (RMSObjects.game.getScore() <= 0) {
            _ptActualScore.prepareText("0", rectScore.width);
        } else {
            _ptActualScore.prepareText("" + RMSObjects.game.getScore(), rectScore.width);
        }
        _ptActualScore.drawText(g, rectScore, 0, Graphics.LEFT | Graphics.VCENTER);
    }

    public void paintTop(Graphics g) {
    }

    /**
     * During play only the right soft key button is drawn. Both confirmation screens draw frame 1
     * on the right and frame 0 on the left, and the other states draw no soft keys here.
     */
    private void paintFK(Graphics g) {

        if (status == STATUS_GAME) {
            _sprBtnMenu.setFrame(3);
            _sprBtnMenu.setPosition(rectRightFk.x, rectRightFk.y);
            _sprBtnMenu.paint(g);
        } else if (status == STATUS_INGAMEMENU) {
        } else if (status == STATUS_RESTARTSCREEN) {
            _sprBtnMenu.setFrame(1);
            _sprBtnMenu.setPosition(rectRightFk.x, rectRightFk.y);
            _sprBtnMenu.paint(g);
            _sprBtnMenu.setFrame(0);

            _sprBtnMenu.setPosition(rectLeftFk.x, rectLeftFk.y);
            _sprBtnMenu.paint(g);
        } else if (status == STATUS_REALLY_QUIT) {
            _sprBtnMenu.setFrame(1);
            _sprBtnMenu.setPosition(rectRightFk.x, rectRightFk.y);
            _sprBtnMenu.paint(g);
            _sprBtnMenu.setFrame(0);

            _sprBtnMenu.setPosition(rectLeftFk.x, rectLeftFk.y);
            _sprBtnMenu.paint(g);


        } else if (status == STATUS_RESULTDIALOG) {
        }
    }

    /**
     * Draws resume, restart and main menu with the selected one highlighted, then the pause label
     * under the logo.
     */
    private void paintMenuDialogItems(Graphics g) {


        if (selectedCompId == COMP_ID_RESUME) {
            paintButton(g, COMP_ID_RESUME, _sprBtnFinish, true, 0);
        } else {
            paintButton(g, COMP_ID_RESUME, _sprBtnFinish, false, 0);
        }

        // _sprBtnMenu is shared by several buttons, so the mirror is applied only for restart and
        // undone before the next button is drawn.
        _sprBtnMenu.setTransform(Sprite.TRANS_MIRROR);
        if (selectedCompId == COMP_ID_RESTART) {
            // Restart
            paintButton(g, COMP_ID_RESTART, _sprBtnMenu, true, 3);
        } else {
            paintButton(g, COMP_ID_RESTART, _sprBtnMenu, false, 3);
        }

        _sprBtnMenu.setTransform(Sprite.TRANS_NONE);
        if (selectedCompId == COMP_ID_MAINMENU) {
            // Home
            paintButton(g, COMP_ID_MAINMENU, _sprBtnMenu, true, 5);
        } else {
            paintButton(g, COMP_ID_MAINMENU, _sprBtnMenu, false, 5);
        }
        // The pause label uses the same row below the logo as the mode label in paintGameOver.
        String s = Resources.resTexts[0].getHashedString(88);
        _ptPause.prepareText(s, rectText.width);
        Rectangle rect = new Rectangle(0, _rectTopBig.y + _rectTopBig.height + (_rectTopBig.height >> 2), _WIDTH, _sprBtnModesFailed.getHeight());
        _ptPause.drawText(g, rect, 0, Graphics.HCENTER | Graphics.VCENTER);
    }

    private String getButtonName(int _idx) {
        if (_idx == COMP_ID_RESTART) {
            return Resources.resTexts[0].getHashedString(25);
        } else if (_idx == COMP_ID_INSTRUCTION) {
            return Resources.resTexts[0].getHashedString(22);
        } else if (_idx == COMP_ID_MAINMENU) {
            return Resources.resTexts[0].getHashedString(19);
        } else if (_idx == COMP_ID_SOUNDS) {
            return MainCanvas.soundManager.IsSoundOn() ? Resources.resTexts[0].getHashedString(26) : Resources.resTexts[0].getHashedString(27);
        }
        return "NAN";
    }

    /**
     * The sprite is drawn at the button's top-left corner. An active button also gets a selector
     * image centred on it: the finish selector for the two large buttons and the menu selector for
     * the rest.
     */
    private void paintButton(Graphics g, int _type, Sprite _sprBtn, boolean active, int frame) {
        if (active) {
            _sprBtn.setFrame(frame);
            _sprBtn.setPosition(rectItems[_type].x, rectItems[_type].y);
            _sprBtn.paint(g);
            if (_type == COMP_ID_RESUME) {
                // Anchor 20 is Graphics.TOP | Graphics.LEFT. With x 96, a 64-pixel selector and a
                // 48-pixel button, the selector starts at 96 - 32 + 24 = 88, so both centres are
                // at 120.
                g.drawImage(_imgBtnFinishSelector, rectItems[_type].x - (_imgBtnFinishSelector.getWidth() >> 1) + (_sprBtnFinish.getWidth() >> 1), rectItems[_type].y - (_imgBtnFinishSelector.getHeight() >> 1) + (_sprBtnFinish.getHeight() >> 1), 20);
            } else if (_type == COMP_ID_RESTART_BIG) {
                g.drawImage(_imgBtnFinishSelector, rectItems[_type].x - (_imgBtnFinishSelector.getWidth() >> 1) + (_sprBtnFinish.getWidth() >> 1), rectItems[_type].y - (_imgBtnFinishSelector.getHeight() >> 1) + (_sprBtnFinish.getHeight() >> 1), 20);
            } else if (_type == COMP_ID_RESTART) {
                g.drawImage(_imgBtnMenuSelector, rectItems[_type].x - (_imgBtnMenuSelector.getWidth() >> 1) + (_sprBtnMenu.getWidth() >> 1), rectItems[_type].y - (_imgBtnMenuSelector.getHeight() >> 1) + (_sprBtnMenu.getHeight() >> 1), 20);
            } else {
                g.drawImage(_imgBtnMenuSelector, rectItems[_type].x - (_imgBtnMenuSelector.getWidth() >> 1) + (_sprBtnMenu.getWidth() >> 1), rectItems[_type].y - (_imgBtnMenuSelector.getHeight() >> 1) + (_sprBtnMenu.getHeight() >> 1), 20);
            }
        } else {
            _sprBtn.setFrame(frame);
            _sprBtn.setPosition(rectItems[_type].x, rectItems[_type].y);
            _sprBtn.paint(g);
        }
    }

    private void paintWindow(Graphics g, Rectangle _rectWindow) {
    }

    private void paintWindowBlue(Graphics g, Rectangle _rectWindow) {
    }

    private int getWindowTileSprite(int _x, int _y) {
        return 7;
    }

    private int getWindowTileSpriteBlue(int _x, int _y, int cols, int rows) {
        return 10;
    }

    /*
     *
     * Controlls
     *
     */
    @Override
    public void keyPressed(int keyCode) {
        if (STATUS_GAME == status) {
            // During play, only action 5 triggers a jump. Keys that generate actions 3 or 4, and
            // KEY_NUM1 ('1'), are excluded even if they also map to action 5.
            if (!Keys.isActionGeneratedByKey(3, keyCode) && !Keys.isActionGeneratedByKey(4, keyCode) && keyCode != Canvas.KEY_NUM1) {
                if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    RMSObjects.game.Jump();
                }
            }
        }
    }

    /**
     * Every key release is routed by status and ends with a repaint. A status reached through
     * startAnimation applies only after its hide pass, so a release during the pass is still
     * handled by the previous status.
     */
    @Override
    public void keyReleased(int keyCode) {
        switch (status) {
            case STATUS_GAME:
                if (Keys.isFKRightCode(keyCode)) {
                    // Key release during play opens the pause menu only for the right soft key.
                    // Other releases are not acted on here.
                    setGameMenuStatus();
                }
                if (Keys.isFKLeftCode(keyCode) || keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM3 || keyCode == Canvas.KEY_NUM9 || keyCode == Canvas.KEY_NUM7) {
                }
                if (Keys.isActionGeneratedByKey(3, keyCode) || Keys.isActionGeneratedByKey(4, keyCode) || Keys.isActionGeneratedByKey(1, keyCode) || Keys.isActionGeneratedByKey(2, keyCode) || !Keys.isActionGeneratedByKey(5, keyCode)) {
                }
                break;
            case STATUS_INGAMEMENU:
                // Keys 1, 3, 7 and 9 are ignored in the pause menu, and everything else goes to
                // the menu navigation.
                if (keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM3 || keyCode == Canvas.KEY_NUM9 || keyCode == Canvas.KEY_NUM7) {
                } else {
                    keyReleasedMenuGame(keyCode);
                }
                // The game's current time and pause state are updated after every key release in
                // the pause menu, including the one that resumes.
                RMSObjects.game.setCurrentTime(System.currentTimeMillis());
                RMSObjects.game.setPauseTimer(true);
                break;
            case STATUS_RESULTDIALOG:
                keyReleasedResult(keyCode);
                break;
            case STATUS_INSTRUCTIONS:
                // Keys 1, 3, 7 and 9 are ignored on the instructions screen.
                if (keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM3 || keyCode == Canvas.KEY_NUM9 || keyCode == Canvas.KEY_NUM7) {
                } else if (Keys.isFKRightCode(keyCode)) {
                    startAnimation(true, STATUS_INGAMEMENU);
                    // Scrolling is reset so the instructions open at the top next time.
                    textOffsetY = 0;
                    scrollUP = false;
                    scrollDOWN = true;


                    selectedCompId = COMP_ID_INSTRUCTION;
                }
                break;
            case STATUS_TUTORIAL:
                if (Keys.isFKRightCode(keyCode)) {
                    startAnimation(true, STATUS_GAME);
                }
                break;
            case STATUS_RESTARTSCREEN:
                // The left soft key restarts the level from the same Levels object and resumes the
                // timer, while the right one returns to the pause menu.
                if (Keys.isFKLeftCode(keyCode)) {
                    RMSObjects.game.restartGame(_lActualLevel, rectGameArea, _iMode, true, _iSelectedCharacter);
                    RMSObjects.game.setPauseTimer(false);
                    startAnimation(true, STATUS_GAME);
                } else if (Keys.isFKRightCode(keyCode)) {
                    startAnimation(true, STATUS_INGAMEMENU);
                }
                break;
            case STATUS_REALLY_QUIT:
                // The left soft key confirms leaving, and startAnimation also resets the
                // ScreenMenu mode. The right one returns to the pause menu.
                if (Keys.isFKLeftCode(keyCode)) {
                    RMSObjects.game.setPauseTimer(false);
                    startAnimation(true, STATUS_MAIN_MENU);
                } else if (Keys.isFKRightCode(keyCode)) {
                    startAnimation(true, STATUS_INGAMEMENU);
                }
                break;
            case STATUS_MAIN_MENU:
                break;
        }
        mainCanvas.repaint();
    }

    /**
     * The pause menu always opens with resume highlighted.
     */
    private void setGameMenuStatus() {
        startAnimation(true, STATUS_INGAMEMENU);
        selectedCompId = COMP_ID_RESUME;
    }
    int lvl = 0;

    /**
     * The three buttons form a ring: action 2 moves resume, restart, main menu and back to resume,
     * and action 1 moves the other way. Action 5 activates the highlighted button.
     */
    private void keyReleasedMenuGame(int keyCode) {
        switch (selectedCompId) {
            case COMP_ID_RESUME:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_MAINMENU;
                } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_RESTART;
                } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    // Keys and game controls are released before play resumes, so a key held in
                    // the menu is not read as input by the game.
                    Keys.resetAllPressedKeysAndActions();
                    RMSObjects.game.releaaseControls();

                    startAnimation(true, STATUS_GAME);
                    RMSObjects.game.resetTimer();
                }
                break;
            case COMP_ID_RESTART:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_RESUME;
                } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_MAINMENU;
                } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    // Restart and main menu first ask for confirmation through their own screens.
                    startAnimation(true, STATUS_RESTARTSCREEN);
                    Keys.resetAllPressedKeysAndActions();
                    mainCanvas.repaint();
                }
                break;
            case COMP_ID_MAINMENU: {
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_RESTART;
                } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_RESUME;
                } else if (!Keys.isActionGeneratedByKey(3, keyCode) && !Keys.isActionGeneratedByKey(4, keyCode) && Keys.isActionGeneratedByKey(5, keyCode)) {
                    // Ask before leaving to the menu
                    startAnimation(true, STATUS_REALLY_QUIT);
                }
                break;
            }
        }
    }

    /**
     * Actions 1 and 2 both toggle between the big restart button and the main menu button. Action
     * 5 acts on the highlighted one. A second block then handles the soft keys on the same
     * release, depending on whether the game is over or the level is done.
     */
    private void keyReleasedResult(int keyCode) {
        if (selectedCompId == COMP_ID_RESTART_BIG) {
            if (Keys.isActionGeneratedByKey(1, keyCode)) {
                selectedCompId = COMP_ID_MAINMENU;
            } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                selectedCompId = COMP_ID_MAINMENU;
            } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                // After a game over the big button restarts the level and game music. After a
                // finished level it saves completion and opens the menu on its levels screen.
                if (RMSObjects.game.isGameOver()) {
                    RMSObjects.game.restartGame(_lActualLevel, rectGameArea, _iMode, true, _iSelectedCharacter);
                    startAnimation(true, STATUS_GAME);
                    MainCanvas.soundManager.Stop();
                    if (MainCanvas.soundManager.IsSoundOn()) {
                        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                    }
                } else if (RMSObjects.game.isLevelDone()) {
                    saveLevelsDone();
                    mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode, ScreenMenu.SCREEN_LEVELS));
                    if (MainCanvas.soundManager.IsSoundOn()) {
                        MainCanvas.soundManager.Stop();
                        MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                    }
                }
            }
        } else if (selectedCompId == COMP_ID_MAINMENU) {
            if (Keys.isActionGeneratedByKey(1, keyCode)) {
                selectedCompId = COMP_ID_RESTART_BIG;
            } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                selectedCompId = COMP_ID_RESTART_BIG;
            } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                if (RMSObjects.game.isLevelDone()) {
                    saveLevelsDone();
                }
                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode));
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Stop();
                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                }
            }
        }

        // This block runs after the selection handling above, on the same key code.
        if (RMSObjects.game.isGameOver()) {
            if (Keys.isFKRightCode(keyCode)) {
                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode));
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Stop();
                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                }
            } else if (Keys.isFKLeftCode(keyCode)) {
                RMSObjects.game.restartGame(_lActualLevel, rectGameArea, _iMode, true, _iSelectedCharacter);
                startAnimation(true, STATUS_GAME);
                MainCanvas.soundManager.Stop();
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                }
            }
        } else if (RMSObjects.game.isLevelDone()) {
            if (Keys.isFKLeftCode(keyCode)) {
                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode));
                MainCanvas.soundManager.Stop();
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                }
            } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
            }
        }
    }
    int posX=0;
    int posY=0;

    /**
     * Records the press point for drags. It then tests each button allowed in the current status
     * and acts on the ones under the point. Most actions emulate a key press that the matching
     * branch of pointerReleased later turns into a keyReleased call.
     */
    @Override
    public void pointerPressed(int x, int y) {
        posX=x;
        posY=y;        
        // Every matching id runs its action, and the last match is left in selectedCompId.
        for (int i = 0; i < rectItems.length; i++) {
            if (existComponentInState(i, status)) {
                if (rectItems[i] != null && rectItems[i].contains(x, y)) {
                    selectedCompId = i;
                    switch (selectedCompId) {
                        case COMP_ID_RESUME:
                            if (status == STATUS_INGAMEMENU) {
                                // A tap emulates pressing KEY_NUM5 ('5'). The matching keyReleased
                                // is sent from pointerReleased through the default branch.
                                Keys.keyPressed(Canvas.KEY_NUM5);
                                RMSObjects.game.resetTimer();
                            }
                            break;
                        case COMP_ID_RESTART:
                            // A finished level saves and opens the levels screen at once.
                            // Otherwise the tap acts like pressing 5 on restart.
                            if (RMSObjects.game.isLevelDone()) {
                                saveLevelsDone();
                                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode, ScreenMenu.SCREEN_LEVELS));
                                if (MainCanvas.soundManager.IsSoundOn()) {
                                    MainCanvas.soundManager.Stop();
                                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                                }
                            } else {
                                Keys.keyPressed(Canvas.KEY_NUM5);
                                mainCanvas.repaint();
                            }
                            break;
                        case COMP_ID_MAINMENU:
                            // From the pause menu the main menu button asks for confirmation
                            // first. From other states it saves a finished level and leaves
                            // directly.
                            if (status == STATUS_INGAMEMENU) {
                                startAnimation(true, STATUS_REALLY_QUIT);
                            } else {
                                if (RMSObjects.game.isLevelDone()) {
                                    saveLevelsDone();
                                }
                                startAnimation(true, STATUS_MAIN_MENU);
                            }
                            break;
                        // Toggles sound and starts or stops game music right away.
                        case COMP_ID_SOUNDS:
                            if (MainCanvas.soundManager.IsSoundOn()) {
                                MainCanvas.soundManager.SetSoundOn(false);
                                MainCanvas.soundManager.Stop();
                            } else {
                                MainCanvas.soundManager.SetSoundOn(true);
                                MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                            }
                            mainCanvas.repaint();
                            break;
                        // On the instructions screen this returns to the pause menu with scrolling
                        // reset, and elsewhere it emulates key code -7.
                        case COMP_ID_G0_HOME:
                            if (status == STATUS_INSTRUCTIONS) {
                                startAnimation(true, STATUS_INGAMEMENU);
                                textOffsetY = 0;
                                scrollUP = false;
                                scrollDOWN = true;
                                mainCanvas.repaint();
                            } else {
                                Keys.keyPressed(-7);
                            }
                            break;
                        case COMP_ID_G0_RESTART:
                            if (status != STATUS_INGAMEMENU) {
                                Keys.keyPressed(-6);

                            } else {
                                Keys.keyPressed(-6);
                            }
                            break;
                        case COMP_ID_HINT:
                            if (status != STATUS_INGAMEMENU) {
                                Keys.keyPressed(-6);

                            } else {
                                Keys.keyPressed(-6);
                            }
                            break;
                        // Outside the instructions screen, key code -7 is both pressed and
                        // released at once, so keyReleased handles it during the tap itself. In
                        // play this opens the pause menu only if Keys.isFKRightCode accepts that
                        // code.
                        case COMP_ID_MENU:
                            if (status == STATUS_INSTRUCTIONS) {
                                startAnimation(true, STATUS_INGAMEMENU);
                                textOffsetY = 0;
                                scrollUP = false;
                                scrollDOWN = true;
                                mainCanvas.repaint();
                            } else {
                                Keys.keyPressed(-7);
                                keyReleased(-7);
                            }
                            break;
                        // Same outcome as action 5 on this button in keyReleasedResult. If neither
                        // game over nor level done holds, it emulates pressing 5.
                        case COMP_ID_RESTART_BIG:
                            if (RMSObjects.game.isGameOver()) {
                                RMSObjects.game.restartGame(_lActualLevel, rectGameArea, _iMode, true, _iSelectedCharacter);
                                startAnimation(true, STATUS_GAME);
                                MainCanvas.soundManager.Stop();
                                if (MainCanvas.soundManager.IsSoundOn()) {
                                    MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                                }
                            } else if (RMSObjects.game.isLevelDone()) {
                                saveLevelsDone();
                                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode, ScreenMenu.SCREEN_LEVELS));
                                if (MainCanvas.soundManager.IsSoundOn()) {
                                    MainCanvas.soundManager.Stop();
                                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                                }
                            } else {
                                Keys.keyPressed(Canvas.KEY_NUM5);
                                mainCanvas.repaint();
                            }
                            break;
                    }

                }
            }
        }
        // The status set by any transition above has not switched yet, so during play a tap is
        // also passed to the game, including a tap on the menu button.
        if (status == STATUS_GAME && rectGameArea.contains(x, y)) {
            RMSObjects.game.pointerPressed(x, y);
            return;
        }
    }

    /**
     * Lists which COMP_IDs answer taps in each status. The main menu status and any unknown status
     * accept none.
     */
    private boolean existComponentInState(int i, int status) {
        if (status == STATUS_GAME) {
            if (i == COMP_ID_MENU) {
                return true;
            }
        } else if (status == STATUS_REALLY_QUIT) {
            if (i == COMP_ID_MENU) {
                return true;
            }
            else if (i == COMP_ID_HINT) {
                return true;
            }
        } else if (status == STATUS_INGAMEMENU) {
            if (i == COMP_ID_HINT) {
                return true;
            }
            if (i == COMP_ID_MENU) {
                return true;
            }
            if (i == COMP_ID_RESUME) {
                return true;
            }//Resume
            if (i == COMP_ID_RESTART) {
                return true;
            }//Restart
            if (i == COMP_ID_SOUNDS) {
                return true;
            }//Sounds
            if (i == COMP_ID_INSTRUCTION) {
                return true;
            }//Instruction
            if (i == COMP_ID_MAINMENU) {
                return true;
            }//MainMenu
        } else if (status == STATUS_INSTRUCTIONS) {
            if (i == COMP_ID_MENU) {
                return true;
            }
        } else if (status == STATUS_RESULTDIALOG) {
            if (i == COMP_ID_MENU) {
                return true;
            }
            else if (i == COMP_ID_HINT) {
                return true;
            }
            else if (i == COMP_ID_G0_HOME) {
                return true;
            }
            else if (i == COMP_ID_G0_RESTART) {
                return true;
            }
            else if (i == COMP_ID_RESTART_BIG) {
                return true;
            }       //RESTART BIG
            else if (i == COMP_ID_MAINMENU) {
                return true;
            }
        } else if (status == STATUS_RESTARTSCREEN) {
            if (i == COMP_ID_MENU) {
                return true;
            }
            else if (i == COMP_ID_HINT) {
                return true;
            }
        } else if (status == STATUS_INSTRUCTIONS) {
            if (i == COMP_ID_MENU) {
                return true;
            }
        } else if (status == STATUS_TUTORIAL) {
            if (i == COMP_ID_HINT) {
                return true;
            }
            else if (i == COMP_ID_MENU) {
                return true;
            }
        }
        return false;
    }

    /**
     * posY is set only in pointerPressed, so every drag event above the press point scrolls up
     * another half line and every one below scrolls down.
     */
    @Override
    public void pointerDragged(int x, int y) {
        if (status == STATUS_INSTRUCTIONS) {
            if (posY > y) {
                dragUp();
            } else if (posY < y) {
                dragDown();
            }
        }
    }

    /**
     * The tutorial ends on any release. During play, releases inside the game area go to the game.
     * Otherwise the key emulated by pointerPressed for the selected button is released, with
     * keyReleased running while Keys still records the key as pressed.
     */
    @Override
    public void pointerReleased(int x, int y) {

        if (status == STATUS_TUTORIAL) {
            startAnimation(true, STATUS_GAME);
            return;
        }
        if (status == STATUS_GAME && rectGameArea.contains(x, y)) {
            RMSObjects.game.pointerReleased(x, y);
            return;
        }
        switch (selectedCompId) {
            case COMP_ID_G0_RESTART:
                if (Keys.isKeyPressed(-6)) {
                    keyReleased(-6);
                    Keys.keyReleased(-6);
                }
                break;
            case COMP_ID_G0_HOME:
                if (Keys.isKeyPressed(-7)) {
                    keyReleased(-7);
                    Keys.keyReleased(-7);
                }
                mainCanvas.repaint();
                break;
            case COMP_ID_HINT:
                if (Keys.isKeyPressed(-6)) {
                    keyReleased(-6);
                    Keys.keyReleased(-6);
                }
                break;
            case COMP_ID_MENU:
                if (Keys.isKeyPressed(-7)) {
                    keyReleased(-7);
                    Keys.keyReleased(-7);
                }
                mainCanvas.repaint();
                break;
            default:
                // Releases the KEY_NUM5 press emulated by pointerPressed, so a tap on resume, for
                // example, reaches keyReleasedMenuGame as action 5.
                if (Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                    keyReleased(Canvas.KEY_NUM5);
                    Keys.keyReleased(Canvas.KEY_NUM5);
                }
                // After a tap in the pause menu the highlight moves to the menu id.
                if (status == STATUS_INGAMEMENU) {
                    selectedCompId = COMP_ID_MENU;
                    mainCanvas.repaint();
                }
                break;
        }
    }

    /**
     * Same step and clamp as the action 1 branch of textMove, with an immediate repaint.
     */
    public void dragUp() {
        if (Resources.sysFont) {
            textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        } else {
            textOffsetY -= Resources.resGFonts[0].getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        }
        if (textOffsetY < 0) {
            textOffsetY = 0;
            scrollUP = false;
            scrollDOWN = true;            
        }
        needRepaint = true;
        mainCanvas.repaint();
    }

    /**
     * Same step and limit as the action 2 branch of textMove, with an immediate repaint.
     */
    public void dragDown(){
        // Uses the text area height as the visible height, as textMove does.
        int maxOffsetY = _ptInstruction.getTextHeight() - rectText.height;
        if (Resources.sysFont) {
            textOffsetY += Font.getDefaultFont().getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        } else {
            textOffsetY += Resources.resGFonts[0].getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        }
        // Reaching the limit turns the down arrow inactive while keeping the up arrow active.
        if (textOffsetY > maxOffsetY) {
            textOffsetY = maxOffsetY;
            scrollUP = true;
            scrollDOWN = false;
        }
        needRepaint = true;                
        mainCanvas.repaint();
    }
}
