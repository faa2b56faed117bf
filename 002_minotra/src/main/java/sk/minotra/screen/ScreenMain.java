package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.MainCanvas;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Particles;
import sk.minotra.util.Rectangle;

/**
 * One screen object drives the intro, menu and game states through the iScreen and iSubScreen
 * pair. update() advances that state once per tick and then asks the canvas to repaint.
 */
public class ScreenMain implements IScreen {

	MainCanvas mainCanvas;

	GFont fontMain;
	GFont fontNumbers;

	Particles part;

	/**
	 * Each group of screen and sub-screen ids must stay distinct within its group, because they
	 * are switch labels. They are compile-time constants, which is what lets them be used as case
	 * labels.
	 */
	final byte SCREEN_INTRO = 0;
	final byte SCREEN_MENU = 1;
	final byte SCREEN_GAME = 2;

	final byte INTRO_INIT_GRAPHICS = 0;
	final byte INTRO_INIT =  1;
	final byte INTRO_INLOGIC = 2;
	final byte INTRO_LANGUAGE =  3;
	final byte INTRO_ENABLE_MUSIC =  4;

	final byte MENU_MAIN = 0;
	final byte MENU_SETTINGS = 1;
	final byte MENU_INSTRUCTIONS = 2;
	final byte MENU_QUIT = 3;

	final byte GAME_MAIN = 0;
	final byte GAME_OVER = 1;
	final byte GAME_PAUSE = 2;
	final byte GAME_PAUSE_SETTINGS = 3;
	final byte GAME_PAUSE_INSTRUCTIONS = 4;
	final byte GAME_PAUSE_QUIT_TO_MENU = 5;

	/**
	 * Ids index the menu rectangles. TOTAL_MENU_ITEMS must equal the number of ids, here 3.
	 */
	final byte ID_MENU_PLAY = 0;
	final byte ID_MENU_SETTINGS = 1;
	final byte ID_MENU_INSTRUCTIONS = 2;
	final byte TOTAL_MENU_ITEMS = 3;

	/**
	 * Pause ids follow the same rule; TOTAL_PAUSE_ITEMS is 3 to match ids 0 to 2.
	 */
	final byte ID_PAUSE_SETTINGS = 0;
	final byte ID_PAUSE_INSTRUCTIONS = 1;
	final byte ID_PAUSE_QUIT_TO_MENU = 2;
	final byte TOTAL_PAUSE_ITEMS = 3;

	final int TOTAL_SETTINGS_ITEMS = 7;
	final int TOTAL_FAKE_AI_SNAKES = 15;
	final int TOTAL_AI_SNAKES = 4;
	final int TOTAL_POINTS = 350;

	final int MAX_GAMEPLAY_SIZE_1 = 15;
	final int MAX_GAMEPLAY_SIZE_2 = 20;

	final int SNAKE_DEFAULT_LENGTH = 11;
	final int MAX_SNAKE_LENGTH = 501;
	final int SNAKE_DEFAULT_SIZE = 5;
	final int SNAKE_TILES_SHIFT = 4;
	final int BIG_MOVING_POINT_SCORE = 20;

	final int DELAY_TIME = 3000;
	final int GAME_OVER_DELAY = 500;
	final int AFTER_PAUSE_DELAY = 500;
	final int SNAKE_REACTION_DELAY = 2000;
	final int CRASHED_SNAKE_DELAY = 300;
	final int BIG_MOVING_POINT_DELAY = 10000;
	final int FAST_SNAKE_DELAY = 250;
	final int FAST_SNAKE_GENERATE_POINT_DELAY = 500;
	final int FAST_DURATION_MIN_DELAY = 1000;
	final int FAST_DURATION_MAX_DELAY = 5000;
	final int FAST_COUNTDOWN_MIN_DELAY = 5000;
	final int FAST_COUNTDOWN_MAX_DELAY = 15000;
	final int FAST_GLOW_DELAY = 200;

	final int PLACE_DELAY = 250;

	private int delay;

	Image imgInlogic;
	Image imgLogo1;
	Image imgLogo2;
	Image imgGameBg;
	Image imgIconBtn;

	Sprite sprLanguage;
	Sprite sprIcon;
	Sprite sprMenuBtn;
	Sprite sprDialog;
	Sprite sprArrowInstructions;
	Sprite sprPoints1;
	Sprite sprPoints2;
	Sprite sprPoints3;
	Sprite sprPoints4;
	Sprite sprDialog2;

	PreparedText prepText;

	Rectangle[] rectMenuItems;
	Rectangle[] rectPauseItems;
	Rectangle[] rectArrowsInstructions = new Rectangle[2];
	Rectangle rectLabelCenter;
	Rectangle rectDialog;
	Rectangle rectMusicSound;

	Rectangle rectBigMovingPoint;

	Rectangle rectScoring;
	Rectangle rectAIScoring;
	Rectangle rectPomMenuBtn;
	Rectangle rectPomDialog;

	/**
	 * Segment arrays are allocated once at full capacity. A snake can never hold more than
	 * MAX_SNAKE_LENGTH (501) segments, and each AI snake gets its own row of that size.
	 */
	Rectangle[] rectSnake = new Rectangle[MAX_SNAKE_LENGTH];
	Rectangle[][] rectAISnake = new Rectangle[TOTAL_AI_SNAKES][MAX_SNAKE_LENGTH];
	/**
	 * Point slots are fixed at TOTAL_POINTS (350); bActivePoint marks which of them are in use.
	 */
	Rectangle[] rectPoint = new Rectangle[TOTAL_POINTS];
	Rectangle rectSnakeCollision;
	Rectangle rectAISnakeCollision;

	Rectangle rectFastBtn;

	int iScreen;
	int iSubScreen;
	int iSelectedItem = 0;
	int iSelectedSettingsItem = 0;
	int iShiftDirection;
	int iShiftX;
	int iShiftStep;
	int updateCounter = 0;
	int iActualBestPlace = 0;
	int iActualMaxLength = 0;
	int iShowedMaxLength = 0;
	int iShowedBestPlace = 0;
	int iInstructionsShiftY = 0;
	int iInstructionsMaxShiftY = 0;
	int iTextLines = 0;
	int iCarY = 0;
	int tempScreen = 0;
	int tempSubScreen = 0;

	int iSelectorStep = 1;
	int iSelectorDirection = +1;
	int iSelectorX = 0;

	int iStatusBarY = 0;
	int iStatusBarActualY = 0;

	int iShowedItemsCounter = 0;
	int iShowedItems = -1;
	int iMaxShowedItems = 0;

	int iShiftControlLeftX = 0;
	int iShiftControlRightX = 0;

	int iControlsShiftIn = 0;
	int iControlsShiftOut = 0;

	int iMenuCenterY = 0;
	int iPauseMenuShiftY = 0;
	int iLogoYIn;
	int iLogoYIn2;
	int iLogoYOut;
	int iLogoActualY;
	int iLogoHeight;
	int iInstructionsY;
	int iInstructionsContentY;
	int iInstructionsHeight;
	int iInstructionsContentHeight;
	int iInstructionsWidth;
	int iBaseLabelHeight;
	int iDialogWidth;
	int iGameOverStep = 0;
	int iGameOverCounter = 0;
	int iGameOverHeight;
	int iGameOverContentHeight;
	int iGameOverWidth;
	int iBeforeGameOverCounter = 0;
	int iFontShiftY =  0;
	int iBgCount = 0;
	int iBgHeight = 0;
	int iBgShiftY0 = 0;
	int iBgShiftY1 = 0;
	int iControlsSpeed = 0;
	int iControlsShiftX = 0;
	int iControlsShiftY = 0;

	int iBlinkingPointCounter = 0;
	int iBlinkingGameOverCounter = 0;

	int iLogoSpringStep = 0;
	int iLogoSpringY = 0;

	int iAfterPauseCounter = 0;

	int iGameplayWidth = 0;
	int iGameplayHeight = 0;
	int iSnakePlace = 0;
	int iSnakeSize = 0;
	int iSnakeTileSize = 0;
	int iSnakeLength = 0;
	int iSnakeSpeed = 0;
	int iSnakeCursorX = -1;
	int iSnakeCursorY = -1;
	int iSnakeDdaShiftX = -1;
	int iSnakeDdaShiftY = -1;
	int iNewShiftX = -1;
	int iNewShiftY = -1;
	int iSnakeNewTiles = 0;

	int iSnakeColor = 0;
	int iSnakeSizeDivisor = 0;

	int iAiSnakeLengthStep = 0;
	int [] iAISnakeSize = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeTileSize = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeLength = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeSpeed = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeCursorX = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeCursorY = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeDdaShiftX = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeDdaShiftY = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeNewTiles = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeColor = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeReactionDelayCounter = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeReactionDirection = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeReturnType = new int [TOTAL_AI_SNAKES];
	int [] iFakeAISnakeLength = new int [TOTAL_FAKE_AI_SNAKES];

	int iActivePointsCount = 0;
	int iPointsAreaWidth = 0;
	int iPointsAreaHeight = 0;
	int iPointsAreaShiftX = 0;
	int iPointsAreaShiftY = 0;
	int [] iPointSize = new int [TOTAL_POINTS];
	int [] iPointColor = new int [TOTAL_POINTS];

	int iSnakeEyeLeftX = 0;
	int iSnakeEyeLeftY = 0;
	int iSnakeEyeRightX = 0;
	int iSnakeEyeRightY = 0;

	int [] iAISnakeEyeLeftX = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeEyeLeftY = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeEyeRightX = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeEyeRightY = new int [TOTAL_AI_SNAKES];

	int iCrashedSnakeCounter = 0;
	int [] iCrashedAISnakeCounter = new int [TOTAL_AI_SNAKES];

	int iBigMovingPointDelayCounter = 0;
	int iBigMovingPointColor = 0;

	int iFastSnakeCounter = 0;
	int [] iFastAISnakeCounter = new int [TOTAL_AI_SNAKES];

	int iFastSnakePointsCounter = 0;
	int [] iFastAISnakePointsCounter = new int [TOTAL_AI_SNAKES];

	int iFastSnakeGlowCounter = 0;
	int [] iFastAISnakeGlowCounter = new int [TOTAL_AI_SNAKES];

	int iPlaceDelayCounter = 0;
	int iPlaceDecrement = 0;

	boolean bLoading = false;
	boolean bGameOver = false;
	boolean bDragInstructions = false;
	boolean bNextScreen = false;
	boolean bSound = false;
	boolean bControlLeftScrollIn = false;
	boolean bControlLeftScrollOut = false;
	boolean bControlRightScrollIn = false;
	boolean bControlRightScrollOut = false;
	/**
	 * The game starts paused, so no snake moves until something clears this flag.
	 */
	boolean bGamePaused =  true;
	boolean bNewRecord =  false;
	boolean bBeforeGameOver = false;

	boolean [] bActivePoint = new boolean [TOTAL_POINTS];
	boolean [] bPointBeforeEating = new boolean [TOTAL_POINTS];
	boolean [] bMovingPoint = new boolean [TOTAL_POINTS];

	boolean bSnakeCrashed = false;
	boolean [] bAISnakeCrashed = new boolean [TOTAL_AI_SNAKES];
	boolean [] bAISnakeReactionChangeable =  new boolean [TOTAL_AI_SNAKES];

	boolean bBigMovingPointActive = false;
	boolean bBigMovingPointBeforeEating = false;

	boolean bFastSnake = false;
	boolean [] bFastAISnake = new boolean [TOTAL_AI_SNAKES];

	boolean bFastSnakeGlow = false;
	boolean [] bFastAISnakeGlow = new boolean [TOTAL_AI_SNAKES];

	String sPlay;
	String sAbout;
	String sInstructions;
	String sSoundOn;
	String sSoundOff;
	String sPause;
	String sQuitToMenu;
	String sGameOver;
	String sLength;
	String sPlace;
	String sResume;
	String sBest;
	String sNewRecord;
	String sGamePaused;

	/**
	 * A right shift by 1 halves the size, for example a width of 240 gives a centre of 120.
	 */
	int iBgCenterX = MainCanvas.WIDTH >> 1;
	int iBgCenterY = MainCanvas.HEIGHT >> 1;

	int iBgShiftX = 0;
	int iBgShiftY = 0;

	int iParticlesProbability = 0;

	int iBigMovingPointMoveType = -1;
	int iBigMovingPointMoveTypeLast = -1;
	int iBigMovingPointMoveCounter = 0;

	int iNextScreenCounter = 0;

	int [] PARTICLES_COLOR =  {0xcccccc, 0xbbbbbb, 0xaaaaaa};

	/**
	 * Only the canvas reference is stored here. The images and sprites are loaded later, in the
	 * INTRO_INIT_GRAPHICS step of update().
	 */
	public ScreenMain(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	public void update(long lTick) {
		// While the canvas reports an interruption, nothing advances and no repaint is requested,
		// so every counter resumes exactly where it stopped.
		if(mainCanvas.isInterrupted()) {
			return;
		}

		// Loading blocks the whole tick, including the repaint at the end, so no state changes
		// while resources are still being prepared.
		if(!bLoading) {

			// These four steps run on every tick before the per-screen switch, whatever screen or
			// sub-screen is active.
			updateLogo();
			updateNextScreen(lTick);
			updateControlsPosition();
			updateShowedItems(lTick);

			switch (this.iScreen) {
			case SCREEN_INTRO:
//- intro
				switch (this.iSubScreen) {
				case INTRO_INIT_GRAPHICS:
// initial graphics preload
					initGraphics();
					break;
				case INTRO_INIT:
// intro setup
					initIntro();
					break;
				case INTRO_INLOGIC:
// special delay for intro
					if(delay > 0) {
						// lTick is a long and delay is an int; the compound assignment narrows the
						// result silently. The countdown may go below zero, which is harmless
						// because any value of 0 or less moves on to the language screen.
						delay -= lTick;
					} else {
						initNextScreen(SCREEN_INTRO, INTRO_LANGUAGE, false);
					}
					break;
				case INTRO_LANGUAGE:
// language dialog
					updateSelector();
					break;
				default:
					break;
				}
				break;
//- end intro
			case SCREEN_MENU:
//- menu
				switch (this.iSubScreen) {
				case MENU_MAIN:
// main menu
				case MENU_SETTINGS:
// settings
					updateSelector();
					break;
				case MENU_INSTRUCTIONS:
// instructions
					updateInstructions();
					break;
				case MENU_QUIT:
// quit dialog
				default:
					break;
				}
				break;
//- end menu
			case SCREEN_GAME:
//- game
				switch (this.iSubScreen) {
				case GAME_MAIN:
// main game
					if(!bGamePaused) {
						updateSnakesAndPoints(lTick);
						updateScoring();
						updatePlace(lTick);
						updateAfterPauseCounter(lTick);
						// Collisions are tested after the movement step, so they check this tick's
						// new positions rather than last tick's.
						updateCollisions();
					}
					updateBeforeGameOver(lTick);
// always move particles
					part.update2(this.iNewShiftX, this.iNewShiftY);
					break;
				case GAME_OVER:
// game over
					updateGameOver(lTick);
					break;
				case GAME_PAUSE:
// pause (menu)
				case GAME_PAUSE_SETTINGS:
// pause (settings)
					updateSelector();
					break;
				case GAME_PAUSE_INSTRUCTIONS:
// pause (instructions)
					updateInstructions();
					break;
				case GAME_PAUSE_QUIT_TO_MENU:
// pause (quit to menu)
				default:
					break;
				}
				break;
//- end game
			default:
				break;
			}

			((Canvas)mainCanvas).repaint();
		}
	}


}
