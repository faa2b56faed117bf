/*
 * Runs the whole game as one screen: update(lTick) advances animations, transitions and play,
 * paint(g) draws the current iScreen/iSubScreen pair, and keyPressed maps keys to menu moves,
 * steering and transitions. A screen change goes through initNextScreen, then updateNextScreen,
 * which waits for the bottom controls to scroll out, then nextScreen, which sets up the target and
 * calls setTexts. During play the player's head stays at the screen centre while dda shifts the
 * background, AI snakes and points against the heading. Eating grows snakes, collisions crash them
 * into scattered points, and the place comes from comparing lengths; all state is shared fields.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.MainCanvas;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Particles;
import sk.minotra.util.Rectangle;
import javax.microedition.lcdui.Graphics;
import sk.minotra.GameDefs;
import sk.minotra.Sounds;
import sk.minotra.graphics.Rendering2D;
import sk.minotra.util.Keys;
import javax.microedition.lcdui.game.Layer;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.util.RandomNum;
import sk.minotra.X;

/**
 * Every field below is shared by the update, paint and key paths with no copying between them, so
 * a value written in one step of update is exactly what the later steps and the next paint read.
 */
public class ScreenMain implements IScreen {

	/**
	 * Kept only to ask whether the canvas is interrupted and to request a repaint after each
	 * update; screen size and the sound manager are read from static members of MainCanvas
	 * instead.
	 */
	MainCanvas mainCanvas;

	/**
	 * fontMain draws words and fontNumbers draws figures; label rows line a fontMain word up with
	 * the bottom of a fontNumbers figure by adding fontNumbers.getHeight() minus
	 * fontMain.getHeight() to the word's y.
	 */
	GFont fontMain;
	GFont fontNumbers;

	/**
	 * Created in beforeShow and used by update and paintGameMain on the running game, so
	 * beforeShow has to run before the game is reached.
	 */
	Particles part;

	/**
	 * Values of iScreen. The same numbers 0, 1 and 2 also appear as plain literals in
	 * paintRightButton, paintBg, changeSelectedMenuItem, beforeInteruption and afterInteruption,
	 * so renumbering them means changing those places too.
	 */
	final byte SCREEN_INTRO = 0;
	final byte SCREEN_MENU = 1;
	final byte SCREEN_GAME = 2;

	/**
	 * Intro sub-screens in the order they are visited: initGraphics moves to INTRO_INIT, initIntro
	 * to INTRO_INLOGIC, the countdown to INTRO_LANGUAGE, and a confirm there to
	 * INTRO_ENABLE_MUSIC, which leads on to the main menu.
	 */
	final byte INTRO_INIT_GRAPHICS = 0;
	final byte INTRO_INIT =  1;
	final byte INTRO_INLOGIC = 2;
	final byte INTRO_LANGUAGE =  3;
	final byte INTRO_ENABLE_MUSIC =  4;

	/**
	 * Menu sub-screens reuse the numbers of the game sub-screens, so a check on iSubScreen only
	 * means something together with iScreen.
	 */
	final byte MENU_MAIN = 0;
	final byte MENU_SETTINGS = 1;
	final byte MENU_INSTRUCTIONS = 2;
	final byte MENU_QUIT = 3;

	/**
	 * Game sub-screens; paintRightButton and paintBg test the literals 0, 1 and 5 instead of these
	 * names.
	 */
	final byte GAME_MAIN = 0;
	final byte GAME_OVER = 1;
	final byte GAME_PAUSE = 2;
	final byte GAME_PAUSE_SETTINGS = 3;
	final byte GAME_PAUSE_INSTRUCTIONS = 4;
	final byte GAME_PAUSE_QUIT_TO_MENU = 5;

	/**
	 * Indexes into rectMenuItems and values of iSelectedItem on the main menu: the play button
	 * sits on top, settings bottom left and instructions bottom right, which is the layout
	 * changeSelectedMenuItem navigates.
	 */
	final byte ID_MENU_PLAY = 0;
	final byte ID_MENU_SETTINGS = 1;
	final byte ID_MENU_INSTRUCTIONS = 2;
	final byte TOTAL_MENU_ITEMS = 3;

	/**
	 * Indexes into rectPauseItems and values of iSelectedItem on the pause menu: settings top
	 * left, instructions top right and quit to menu centred below them.
	 */
	final byte ID_PAUSE_SETTINGS = 0;
	final byte ID_PAUSE_INSTRUCTIONS = 1;
	final byte ID_PAUSE_QUIT_TO_MENU = 2;
	final byte TOTAL_PAUSE_ITEMS = 3;

	/**
	 * The settings cursor covers indexes 0 to 6: six language flags and the music toggle.
	 */
	final int TOTAL_SETTINGS_ITEMS = 7;
	/**
	 * Fixed opponent lengths used only for ranking. With the four AI snakes that makes nineteen
	 * rivals, so updatePlace yields places from 20 down to 1.
	 */
	final int TOTAL_FAKE_AI_SNAKES = 15;
	final int TOTAL_AI_SNAKES = 4;
	/**
	 * Size of every per-point array; free slots are found by scanning for a false bActivePoint.
	 */
	final int TOTAL_POINTS = 350;

	/**
	 * Play area size in tenths of the screen: 15 gives one and a half screens and 20 two screens,
	 * so a 320x480 screen gets a 640x960 area in initGameplay.
	 */
	final int MAX_GAMEPLAY_SIZE_1 = 15;
	final int MAX_GAMEPLAY_SIZE_2 = 20;

	/**
	 * Start length, and the floor that shedding in fast mode never goes below. Lengths shown to
	 * the player subtract one, so this length appears as 10.
	 */
	final int SNAKE_DEFAULT_LENGTH = 11;
	/**
	 * Capacity of the tile arrays. The eat methods cap growth here and trim the pending new-tile
	 * count by the overflow, so no tile past the array is expected.
	 */
	final int MAX_SNAKE_LENGTH = 501;
	/**
	 * Reference size class: updateAISnakeSize raises or lowers an AI snake's class from this value
	 * by the length gap to the player and compares it with iSnakeSize, which initSnake also sets
	 * to this value.
	 */
	final int SNAKE_DEFAULT_SIZE = 5;
	/**
	 * Tile size is the shorter screen side shifted right by this, so a 240x320 screen gives 240 >>
	 * 4 = 15 pixel tiles.
	 */
	final int SNAKE_TILES_SHIFT = 4;
	/**
	 * Tiles gained by eating the big moving point, against one to four for ordinary points.
	 */
	final int BIG_MOVING_POINT_SCORE = 20;

	/**
	 * Durations below are counted with lTick each update. DELAY_TIME is how long the INTRO_INLOGIC
	 * screen stays unless a key cuts the rest to 100.
	 */
	final int DELAY_TIME = 3000;
	/**
	 * Pause between the steps of the game-over dialog in updateGameOver.
	 */
	final int GAME_OVER_DELAY = 500;
	/**
	 * Value iAfterPauseCounter is loaded with on pause and unpause.
	 */
	final int AFTER_PAUSE_DELAY = 500;
	/**
	 * Reaction lock for AI snakes: after a reaction starts, updateAISnakes lets a new one begin
	 * once the counter falls to 1750, that is after 250 of these units.
	 */
	final int SNAKE_REACTION_DELAY = 2000;
	/**
	 * Time a crashed snake lingers before the player moves on to beforeGameOver or an AI snake is
	 * regenerated.
	 */
	final int CRASHED_SNAKE_DELAY = 300;
	/**
	 * First wait before the big moving point appears; later waits are 5000 plus
	 * getRandomUInt(5000) after it is eaten.
	 */
	final int BIG_MOVING_POINT_DELAY = 10000;
	final int FAST_SNAKE_DELAY = 250;
	/**
	 * While fast, a snake drops its last tile as a point each time this much time has passed.
	 */
	final int FAST_SNAKE_GENERATE_POINT_DELAY = 500;
	/**
	 * An AI fast run lasts FAST_DURATION_MIN_DELAY plus getRandomUInt of the gap to the max, and
	 * the wait before the next try uses the COUNTDOWN pair the same way.
	 */
	final int FAST_DURATION_MIN_DELAY = 1000;
	final int FAST_DURATION_MAX_DELAY = 5000;
	final int FAST_COUNTDOWN_MIN_DELAY = 5000;
	final int FAST_COUNTDOWN_MAX_DELAY = 15000;
	/**
	 * The glow phase of a fast snake flips after this much time, so its wider outline blinks.
	 */
	final int FAST_GLOW_DELAY = 200;

	/**
	 * Interval at which iPlaceDecrement falls by one in updatePlaceDelay.
	 */
	final int PLACE_DELAY = 250;

	/**
	 * Intro countdown, loaded with DELAY_TIME by nextScreen and decreased by lTick while
	 * INTRO_INLOGIC runs.
	 */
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

	/**
	 * Built in initMenu; nextScreen runs initMenu on the first move from the intro to the main
	 * menu, and the menus assume it has happened.
	 */
	Rectangle[] rectMenuItems;
	Rectangle[] rectPauseItems;
	/**
	 * Up and down scroll arrows of the instructions dialog, placed by initMenu just above and
	 * below the clipped text band.
	 */
	Rectangle[] rectArrowsInstructions = new Rectangle[2];
	/**
	 * Centred box for short messages; setLabelCenter grows its height with the number of wrapped
	 * lines and initMenu moves its y to centre it on iMenuCenterY.
	 */
	Rectangle rectLabelCenter;
	/**
	 * One dialog rectangle shared by settings, instructions and game over; setTexts resizes it for
	 * whichever sub-screen is entered, so painters read the size set on entry.
	 */
	Rectangle rectDialog;
	Rectangle rectMusicSound;

	/**
	 * Created in initPoints at the size of the largest point sprite, and shifted with the world by
	 * dda even while the big point is inactive.
	 */
	Rectangle rectBigMovingPoint;

	/**
	 * Scratch rectangles allocated once and rewritten on each use, so their contents are only
	 * meaningful right after they are set.
	 */
	Rectangle rectScoring;
	Rectangle rectAIScoring;
	Rectangle rectPomMenuBtn;
	Rectangle rectPomDialog;

	/**
	 * Player tiles. Index 0 is an anchor at the screen centre that dda never moves; index 1 is the
	 * visible head used for eyes, collisions and particles, and painting covers indexes 1 to
	 * iSnakeLength - 1 only.
	 */
	Rectangle[] rectSnake = new Rectangle[MAX_SNAKE_LENGTH];
	/**
	 * AI tiles per snake. Unlike the player, index 0 is moved by ddaAI and the rest follow it;
	 * index 1 is again the visible head for eyes and collision tests.
	 */
	Rectangle[][] rectAISnake = new Rectangle[TOTAL_AI_SNAKES][MAX_SNAKE_LENGTH];
	/**
	 * Point rectangles; a slot's rectangle is replaced on every generate call, even when the
	 * overlap test then leaves the slot inactive.
	 */
	Rectangle[] rectPoint = new Rectangle[TOTAL_POINTS];
	Rectangle rectSnakeCollision;
	Rectangle rectAISnakeCollision;

	Rectangle rectFastBtn;

	/**
	 * Current screen and sub-screen; they change only in nextScreen and in beforeInteruption,
	 * which jumps straight to the pause menu.
	 */
	int iScreen;
	int iSubScreen;
	int iSelectedItem = 0;
	/**
	 * Settings cursor: 0 to 5 are the language flags in two rows of three and 6 is the music
	 * button.
	 */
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
	int iNextScreen = 0;
	int iNextSubScreen = 0;

	/**
	 * Selection wobble: updateSelector moves iSelectorX by iSelectorStep between about minus and
	 * plus two steps, and painters add it to the selected item's x.
	 */
	int iSelectorStep = 1;
	int iSelectorDirection = +1;
	int iSelectorX = 0;

	int iStatusBarY = 0;
	int iStatusBarActualY = 0;

	/**
	 * Staggered reveal: iShowedItems starts at -1 and rises by one every 60 units of lTick up to
	 * iMaxShowedItems; menus accept navigation only once the two are equal.
	 */
	int iShowedItemsCounter = 0;
	int iShowedItems = -1;
	int iMaxShowedItems = 0;

	/**
	 * Horizontal offsets of the left and right bottom buttons, animated between iControlsShiftOut
	 * (fully off screen) and iControlsShiftIn (slightly inside the edge).
	 */
	int iShiftControlLeftX = 0;
	int iShiftControlRightX = 0;

	int iControlsShiftIn = 0;
	int iControlsShiftOut = 0;

	/**
	 * Vertical centre of the free space between the logo and the bottom controls, set in initMenu;
	 * the menu, game-over and label layouts are centred on it.
	 */
	int iMenuCenterY = 0;
	/**
	 * Extra drop of the logo and pause items on the pause menu: one and a half times the taller of
	 * the two font heights.
	 */
	int iPauseMenuShiftY = 0;
	/**
	 * Logo resting positions: iLogoYIn for main menu, quit and game over, iLogoYIn2 for settings
	 * and instructions where the logo is mostly above the screen, and iLogoYOut fully off the top.
	 */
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
	/**
	 * Label box height, three menu-button sprite heights, and the dialog width, the shorter screen
	 * side less a sixteenth.
	 */
	int iBaseLabelHeight;
	int iDialogWidth;
	/**
	 * Game-over animation step: 0 waits, 1 counts the length up, 2 counts the place down, 3 shows
	 * a new record if any, and from 4 the confirm key and button work.
	 */
	int iGameOverStep = 0;
	int iGameOverCounter = 0;
	int iGameOverHeight;
	int iGameOverContentHeight;
	int iGameOverWidth;
	/**
	 * Grace time between the end of the crash countdown and gameOver, loaded with 1000 by
	 * beforeGameOver.
	 */
	int iBeforeGameOverCounter = 0;
	/**
	 * Vertical nudge for fontMain labels next to figures, set in initGraphics to an eighth plus a
	 * sixteenth of the font height plus one.
	 */
	int iFontShiftY =  0;
	int iBgCount = 0;
	int iBgHeight = 0;
	int iBgShiftY0 = 0;
	int iBgShiftY1 = 0;
	/**
	 * Pixels the bottom buttons move per update and their inset, set by initControlsPosition.
	 */
	int iControlsSpeed = 0;
	int iControlsShiftX = 0;
	int iControlsShiftY = 0;

	int iBlinkingPointCounter = 0;
	int iBlinkingGameOverCounter = 0;

	/**
	 * One-update bounce of the logo: updateLogo sets iLogoSpringY to plus or minus iLogoSpringStep
	 * on the update the logo reaches its target and clears it on the next.
	 */
	int iLogoSpringStep = 0;
	int iLogoSpringY = 0;

	/**
	 * Loaded with AFTER_PAUSE_DELAY on pause and unpause and counted down while play runs.
	 */
	int iAfterPauseCounter = 0;

	/**
	 * Play area size from initGameplay; it bounds AI spawning and their leash in updateAISnakes
	 * and, doubled, gives the points area.
	 */
	int iGameplayWidth = 0;
	int iGameplayHeight = 0;
	/**
	 * Rank from 20 down to 1, recomputed each update by updatePlace; the rank shown subtracts
	 * iPlaceDecrement.
	 */
	int iSnakePlace = 0;
	int iSnakeSize = 0;
	int iSnakeTileSize = 0;
	int iSnakeLength = 0;
	/**
	 * Speed as a shift count: dda multiplies the unit direction by 2 to this power, so 2 gives
	 * steps of about four pixels and 3 about eight.
	 */
	int iSnakeSpeed = 0;
	/**
	 * Steering target on the screen border; -1 until initSnake places it on the edge opposite the
	 * body.
	 */
	int iSnakeCursorX = -1;
	int iSnakeCursorY = -1;
	/**
	 * Vector from the cursor to the screen centre; dda shifts the world along it, which makes the
	 * snake appear to head toward the cursor.
	 */
	int iSnakeDdaShiftX = -1;
	int iSnakeDdaShiftY = -1;
	/**
	 * World shift applied by the last dda; also read as a look-ahead direction for where points
	 * spawn and are culled, and passed to the particle update.
	 */
	int iNewShiftX = -1;
	int iNewShiftY = -1;
	/**
	 * Tiles just added at the tail that updateSnake has not yet released; one is released per
	 * update, so growth unfolds gradually.
	 */
	int iSnakeNewTiles = 0;

	/**
	 * Palette index for getColorShade and the colour of points the player drops.
	 */
	int iSnakeColor = 0;
	/**
	 * Set to 10 on first use by updateAISnakeSize; the length gap per size class.
	 */
	int iSnakeSizeDivisor = 0;

	/**
	 * Length gap between AI snakes: set to 100 on first use, so snake j starts and respawns at (j
	 * + 1) * 100 tiles.
	 */
	int iAiSnakeLengthStep = 0;
	int [] iAISnakeSize = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeTileSize = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeLength = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeSpeed = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeCursorX = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeCursorY = new int [TOTAL_AI_SNAKES];
	/**
	 * Vector from the screen centre to each AI cursor. The sign is the reverse of the player's
	 * because ddaAI moves the AI head itself rather than the world.
	 */
	int [] iAISnakeDdaShiftX = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeDdaShiftY = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeNewTiles = new int [TOTAL_AI_SNAKES];
	int [] iAISnakeColor = new int [TOTAL_AI_SNAKES];
	/**
	 * Reaction timers: counted down while a reaction runs; a new reaction may start when
	 * bAISnakeReactionChangeable is true.
	 */
	int [] iAISnakeReactionDelayCounter = new int [TOTAL_AI_SNAKES];
	/**
	 * Active reaction: -1 for none, or 0 to 7 as returned by getAICollisionKvadrant or picked at
	 * random; updateAISnakes maps each to a target point on the border.
	 */
	int [] iAISnakeReactionDirection = new int [TOTAL_AI_SNAKES];
	/**
	 * Which leash case last set the return cursor: -1 none, 0 both axes, 1 x only, 2 y only; the
	 * cursor is reset only when this changes.
	 */
	int [] iAISnakeReturnType = new int [TOTAL_AI_SNAKES];
	/**
	 * Lengths 31, 62 and so on up to 465, filled by initAISnakes and read only by updatePlace.
	 */
	int [] iFakeAISnakeLength = new int [TOTAL_FAKE_AI_SNAKES];

	/**
	 * Bookkeeping count of active points, kept at zero or above after every decrement.
	 */
	int iActivePointsCount = 0;
	/**
	 * Points area: twice the play area, plus a look-ahead step of an eighth of the screen per unit
	 * of world shift.
	 */
	int iPointsAreaWidth = 0;
	int iPointsAreaHeight = 0;
	int iPointsAreaShiftX = 0;
	int iPointsAreaShiftY = 0;
	/**
	 * Point size 1 to 4, which picks the sprite from sprPoints4 (smallest) to sprPoints1 and, on
	 * eating, the number of tiles gained.
	 */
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

	/**
	 * Time left before a crashed snake is ended (player) or regenerated (AI).
	 */
	int iCrashedSnakeCounter = 0;
	int [] iCrashedAISnakeCounter = new int [TOTAL_AI_SNAKES];

	/**
	 * Countdown while the big point is inactive, and its sprite frame.
	 */
	int iBigMovingPointDelayCounter = 0;
	int iBigMovingPointColor = 0;

	/**
	 * For the player this only counts down while slow; for AI snakes it times both the wait before
	 * and the length of each fast run.
	 */
	int iFastSnakeCounter = 0;
	int [] iFastAISnakeCounter = new int [TOTAL_AI_SNAKES];

	/**
	 * Time since the last tile was shed as a point in fast mode.
	 */
	int iFastSnakePointsCounter = 0;
	int [] iFastAISnakePointsCounter = new int [TOTAL_AI_SNAKES];

	int iFastSnakeGlowCounter = 0;
	int [] iFastAISnakeGlowCounter = new int [TOTAL_AI_SNAKES];

	/**
	 * Temporary rank bonus: each crash of an AI snake longer than the player adds one, and
	 * updatePlaceDelay takes one away every PLACE_DELAY.
	 */
	int iPlaceDelayCounter = 0;
	int iPlaceDecrement = 0;

	boolean bLoading = false;
	boolean bGameOver = false;
	boolean bDragInstructions = false;
	/**
	 * Set while a transition is pending; initNextScreen ignores new requests until nextScreen
	 * clears it.
	 */
	boolean bNextScreen = false;
	boolean bSound = false;
	boolean bControlLeftScrollIn = false;
	boolean bControlLeftScrollOut = false;
	boolean bControlRightScrollIn = false;
	boolean bControlRightScrollOut = false;
	/**
	 * Starts true; play logic runs only after nextScreen enters GAME_MAIN and clears it, and any
	 * transition sets it again.
	 */
	boolean bGamePaused =  true;
	boolean bNewRecord =  false;
	boolean bBeforeGameOver = false;

	/**
	 * Per-slot point flags: in use, eaten in the last scoring pass (removed at the end of the next
	 * updatePoints), and jittering when drawn.
	 */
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
	 * Centre of the screen; the player's head anchor, the world shifts and the background tiling
	 * are all measured from it.
	 */
	int iBgCenterX = MainCanvas.WIDTH >> 1;
	int iBgCenterY = MainCanvas.HEIGHT >> 1;

	/**
	 * Background scroll offset, wrapped by dda to stay within one tile width or height in either
	 * direction.
	 */
	int iBgShiftX = 0;
	int iBgShiftY = 0;

	/**
	 * One-in-N chance per body tile of emitting a particle: 6 while fast, then climbing by 6 per
	 * update to 60, at which point emission stops.
	 */
	int iParticlesProbability = 0;

	/**
	 * Big point movement: current type (-1 means choose a new one), last chosen type and remaining
	 * updates of the current run.
	 */
	int iBigMovingPointMoveType = -1;
	int iBigMovingPointMoveTypeLast = -1;
	int iBigMovingPointMoveCounter = 0;

	/**
	 * Updates to wait before a transition may complete: 1 from the intro, 5 otherwise.
	 */
	int iNextScreenCounter = 0;

	/**
	 * Grey shades for particles when the player's colour index is 3; any other colour uses white.
	 */
	int [] PARTICLES_COLOR =  {0xcccccc, 0xbbbbbb, 0xaaaaaa};

	/**
	 * Only stores the canvas; beforeShow and the first updates through initGraphics and initIntro
	 * set up everything else.
	 */
	public ScreenMain(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Advances one tick. Shared animations run first, then the handler for the current sub-screen;
	 * while bLoading is set nothing runs and no repaint is requested. In the running game the
	 * move, score, place and collision steps run only when not paused, in that order, so scoring
	 * and collisions see the positions dda and the follow-up just produced.
	 */
	public void update(long lTick) {
		if(mainCanvas.isInterrupted()) {
			return;
		}

		if(!bLoading) {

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
						// Counts the splash time down; keyPressed can shorten what is left to 100.
						delay -= lTick;
					} else {
						// initNextScreen ignores the call while a transition is already pending,
						// so reaching this branch again on later updates does nothing.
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
						// Everything moves first so scoring, ranking and collision checks all work
						// on this update's positions.
						updateSnakesAndPoints(lTick);
						updateScoring();
						updatePlace(lTick);
						updateAfterPauseCounter(lTick);
						updateCollisions();
					}
					// Runs even while paused, so the grace countdown toward gameOver keeps going.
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

			// Repaint is requested only after a full update that was not skipped for loading.
			mainCanvas.repaint();
		}
	}

    /**
     * Moves the logo an eighth of its combined height per update toward the position the current
     * or pending sub-screen wants: type 0 sends it off the top, 1 to iLogoYIn, 2 to iLogoYIn2 and
     * 3 to the pause position. Example: a logo 120 pixels tall moves 15 per update and lands with
     * a one-update bounce.
     */
    public void updateLogo() {
        // Bounce size is computed once: a hundredth of the screen height, at least one, so 320
        // pixels gives 3.
        if (iLogoSpringStep == 0) {
            iLogoSpringStep = MainCanvas.HEIGHT / 100;
            if (iLogoSpringStep < 1) {
                iLogoSpringStep = 1;
            }
        }
        // The bounce lasts one update: whatever was set last time is cleared before the target is
        // checked.
        if (iLogoSpringY != 0) {
            iLogoSpringY = 0;
        }
        int iType = 0;
        // Checking the next screen and sub-screen as well lets the logo start moving as soon as a
        // transition begins, not when it completes.
        if (iScreen == SCREEN_MENU || iNextScreen == SCREEN_MENU) {
            if (iSubScreen == MENU_MAIN || iNextSubScreen == MENU_MAIN || iSubScreen == MENU_QUIT || iNextSubScreen == MENU_QUIT) {
                iType = 1;
            } else if (iSubScreen == MENU_SETTINGS || iNextSubScreen == MENU_SETTINGS || iSubScreen == MENU_INSTRUCTIONS || iNextSubScreen == MENU_INSTRUCTIONS) {
                iType = 2;
            }
        } else if (iScreen == SCREEN_GAME || iNextScreen == SCREEN_GAME) {
            if (iSubScreen == GAME_PAUSE || iNextSubScreen == GAME_PAUSE || iSubScreen == GAME_PAUSE_QUIT_TO_MENU || iNextSubScreen == GAME_PAUSE_QUIT_TO_MENU) {
                iType = 3;
            } else if (iSubScreen == GAME_OVER || iNextSubScreen == GAME_OVER) {
                iType = 1;
            } else if (iSubScreen == GAME_PAUSE_SETTINGS || iNextSubScreen == GAME_PAUSE_SETTINGS || iSubScreen == GAME_PAUSE_INSTRUCTIONS || iNextSubScreen == GAME_PAUSE_INSTRUCTIONS) {
                iType = 2;
            }
        }
        if (iType == 0) {
            if (iLogoActualY != iLogoYOut) {
                // The last step may overshoot, so the position is clamped onto the target.
                iLogoActualY -= iLogoHeight >> 3;
                if (iLogoActualY < iLogoYOut) {
                    iLogoActualY = iLogoYOut;
                }
            }
        } else if (iType == 1) {
            if (iLogoActualY != iLogoYIn) {
                if (iLogoActualY < iLogoYIn) {
                    iLogoActualY += iLogoHeight >> 3;
                    if (iLogoActualY > iLogoYIn) {
                        iLogoActualY = iLogoYIn;
                    }
                    // Arriving from above bounces down by one step; arriving from below bounces
                    // up.
                    if (iLogoActualY == iLogoYIn) {
                        iLogoSpringY = iLogoSpringStep;
                    }
                } else {
                    iLogoActualY -= iLogoHeight >> 3;
                    if (iLogoActualY < iLogoYIn) {
                        iLogoActualY = iLogoYIn;
                    }
                    if (iLogoActualY == iLogoYIn) {
                        iLogoSpringY = -iLogoSpringStep;
                    }
                }
            }
        } else if (iType == 2) {
            if (iLogoActualY != iLogoYIn2) {
                if (iLogoActualY < iLogoYIn2) {
                    iLogoActualY += iLogoHeight >> 3;
                    if (iLogoActualY > iLogoYIn2) {
                        iLogoActualY = iLogoYIn2;
                    }
                    if (iLogoActualY == iLogoYIn2) {
                        iLogoSpringY = iLogoSpringStep;
                    }
                } else {
                    iLogoActualY -= iLogoHeight >> 3;
                    if (iLogoActualY < iLogoYIn2) {
                        iLogoActualY = iLogoYIn2;
                    }
                    if (iLogoActualY == iLogoYIn2) {
                        iLogoSpringY = -iLogoSpringStep;
                    }
                }
            }
        } else if (iType == 3) {
            // Only an approach from above is stepped; a logo starting below this position is
            // clamped straight onto it by the overshoot test.
            if (iLogoActualY != iLogoYIn + iPauseMenuShiftY) {
                iLogoActualY += iLogoHeight >> 3;
                if (iLogoActualY > iLogoYIn + iPauseMenuShiftY) {
                    iLogoActualY = iLogoYIn + iPauseMenuShiftY;
                }
                if (iLogoActualY == iLogoYIn + iPauseMenuShiftY) {
                    iLogoSpringY = iLogoSpringStep;
                }
            }
        }
    }

    /**
     * Scrolls the instructions one font line per key press, clamped to 0..iInstructionsMaxShiftY.
     * The '2' and '8' keypad keys work next to the up and down actions.
     */
    public void updateInstructions() {
        if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2)) {
            if (iInstructionsShiftY > 0) {
                iInstructionsShiftY -= fontMain.getHeight();
                if (iInstructionsShiftY < 0) {
                    iInstructionsShiftY = 0;
                }
            }
        }
        if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8)) {
            if (iInstructionsShiftY < iInstructionsMaxShiftY) {
                iInstructionsShiftY += fontMain.getHeight();
                if (iInstructionsShiftY > iInstructionsMaxShiftY) {
                    iInstructionsShiftY = iInstructionsMaxShiftY;
                }
            }
        }
    }

    /**
     * The player is scored before the AI snakes, so when both heads reach a point in the same
     * update the player takes it: eatPoint marks it eaten and eatPointAI then skips it.
     */
    public void updateScoring() {

        updateSnakeScoring();
        updateAISnakesScoring();
    }

    /**
     * Grows the head anchor by a margin on every side and eats every point the box touches. The
     * margin is an eighth of the tile width on screens of at least 320x480 and a quarter
     * otherwise, at least 1; a 16 pixel tile gives 2 or 4, so the box is 20 or 24 pixels wide.
     */
    public void updateSnakeScoring() {
        if (bSnakeCrashed) {
            return;
        }
        if (rectScoring == null) {
            rectScoring = new Rectangle(0, 0, 0, 0);
        }
        int pom = 0;
        if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
            pom = rectSnake[0].width >> 3;
        } else {
            pom = rectSnake[0].width >> 2;
        }
        if (pom < 1) {
            pom = 1;
        }
        rectScoring.x = rectSnake[0].x - pom;
        rectScoring.y = rectSnake[0].y - pom;
        rectScoring.width = rectSnake[0].width + (pom << 1);
        rectScoring.height = rectSnake[0].height + (pom << 1);
        // All 350 slots are tested; eatPoint itself ignores inactive or already eaten slots.
        for (int i = 0; i < TOTAL_POINTS; i++) {
            if (rectScoring.intersects(rectPoint[i])) {
                eatPoint(i);
            }
        }
        if (bBigMovingPointActive) {
            if (!bBigMovingPointBeforeEating) {
                if (rectScoring.intersects(rectBigMovingPoint)) {
                    eatBigMovingPoint();
                }
            }
        }
    }

    /**
     * Same test for each live AI snake around its own anchor tile, but with the margin taken from
     * the player's tile width.
     */
    public void updateAISnakesScoring() {
        if (rectAIScoring == null) {
            rectAIScoring = new Rectangle(0, 0, 0, 0);
        }
        int pom = 0;
        if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
            pom = rectSnake[0].width >> 3;
        } else {
            pom = rectSnake[0].width >> 2;
        }
        if (pom < 1) {
            pom = 1;
        }
        for (int j = 0; j < TOTAL_AI_SNAKES; j++) {
            if (!bAISnakeCrashed[j]) {
                rectAIScoring.x = rectAISnake[j][0].x - pom;
                rectAIScoring.y = rectAISnake[j][0].y - pom;
                rectAIScoring.width = rectAISnake[j][0].width + (pom << 1);
                rectAIScoring.height = rectAISnake[j][0].height + (pom << 1);
                for (int i = 0; i < TOTAL_POINTS; i++) {
                    if (rectAIScoring.intersects(rectPoint[i])) {
                        eatPointAI(j, i);
                    }
                }
                if (bBigMovingPointActive) {
                    if (!bBigMovingPointBeforeEating) {
                        // The big point counts for an AI snake only while its centre is on screen,
                        // so AI snakes cannot take it while it is still coming in from outside.
                        if (rectBigMovingPoint.getCenterX() >= 0 && rectBigMovingPoint.getCenterX() <= MainCanvas.WIDTH
                                && rectBigMovingPoint.getCenterY() >= 0 && rectBigMovingPoint.getCenterY() <= MainCanvas.HEIGHT) {
                            if (rectAIScoring.intersects(rectBigMovingPoint)) {
                                eatBigMovingPointAI(j);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts rivals the player is strictly longer than and subtracts them from 20; crashed AI
     * snakes are skipped, so they count as ahead. Example: at length 100 against AI lengths 100 to
     * 400 and fixed lengths 31, 62 and 93, three rivals are shorter and the place is 17.
     */
    public void updatePlace(long lTick) {
        if (!bSnakeCrashed && !bBeforeGameOver) {
            int pomSnakePlace = 20;
            for (int i = 0; i < TOTAL_AI_SNAKES; i++) {
                if (!bAISnakeCrashed[i]) {
                    if (iAISnakeLength[i] < iSnakeLength) {
                        pomSnakePlace--;
                    }
                }
            }
            for (int i = 0; i < TOTAL_FAKE_AI_SNAKES; i++) {
                if (iFakeAISnakeLength[i] < iSnakeLength) {
                    pomSnakePlace--;
                }
            }
            if (pomSnakePlace < 1) {
                pomSnakePlace = 1;
            }
            iSnakePlace = pomSnakePlace;
            // Lower is better and 0 means no best yet. The recorded best includes the temporary
            // iPlaceDecrement bonus.
            if ((iSnakePlace - iPlaceDecrement) < iActualBestPlace || iActualBestPlace == 0) {
                iActualBestPlace = iSnakePlace - iPlaceDecrement;
            }
            updatePlaceDelay(lTick);
        }
    }

    /**
     * Plays the game-over dialog step by step. Step 1 counts the shown length up by an eighth of
     * the final value per update and step 2 counts the shown place down from 20 by an eighth of
     * the best, both at least 1; a finished count restarts the timer and a step advances after
     * GAME_OVER_DELAY. Example: a final length of 120 counts up by 15 and takes 8 updates.
     */
    public void updateGameOver(long lTick) {
        if (bGameOver && iGameOverStep <= 4) {
            if (iGameOverStep == 1) {
                if (iShowedMaxLength != iActualMaxLength) {
                    int step = iActualMaxLength >> 3;
                    if (step < 1) {
                        step = 1;
                    }
                    iShowedMaxLength += step;
                    if (iShowedMaxLength >= iActualMaxLength) {
                        iShowedMaxLength = iActualMaxLength;
                        iGameOverCounter = 0;
                    }
                    // Returning here keeps the step timer still until the count has finished.
                    return;
                }
            } else if (iGameOverStep == 2) {
                if (iShowedBestPlace != iActualBestPlace) {
                    int step = iActualBestPlace >> 3;
                    if (step < 1) {
                        step = 1;
                    }
                    iShowedBestPlace -= step;
                    if (iShowedBestPlace <= iActualBestPlace) {
                        iShowedBestPlace = iActualBestPlace;
                        iGameOverCounter = 0;
                    }
                    return;
                }
            } else if (iGameOverStep == 3) {
                // Without a new record the record step is skipped at once.
                if (!bNewRecord) {
                    iGameOverStep++;
                }
            }
            iGameOverCounter += lTick;
            if (iGameOverCounter >= GAME_OVER_DELAY) {
                iGameOverCounter -= GAME_OVER_DELAY;
                iGameOverStep++;
            }
        }
    }

    /**
     * Starts the last 1000 units before gameOver; updateSnake calls it when the crash countdown
     * ends.
     */
    public void beforeGameOver() {
        iBeforeGameOverCounter = 1000;
        bBeforeGameOver = true;
    }

    public void updateBeforeGameOver(long lTick) {
        if (bBeforeGameOver) {
            if (iBeforeGameOverCounter > 0) {
                iBeforeGameOverCounter -= lTick;
                if (iBeforeGameOverCounter <= 0) {
                    gameOver();
                }
            }
        }
    }

    /**
     * Runs once per game because of the bGameOver guard. The shown values start at length 0 and
     * place 20 so updateGameOver can count them toward the real results.
     */
    public void gameOver() {
        if (!bGameOver) {
            bGameOver = true;
            iGameOverStep = 0;
            iGameOverCounter = 0;
            iShowedMaxLength = 0;
            iShowedBestPlace = 20;
            initNextScreen(SCREEN_GAME, GAME_OVER, false);
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_RESULT, -1);
        }
    }

    /**
     * Order matters: the dialog uses iInstructionsWidth from initMenu, initSnake must precede
     * initAISnakes because AI snakes copy the player's tile size and speed and size themselves
     * against its length, and initPoints needs the play area from initGameplay.
     */
    private void initGame() {
        // init game over dialog
        initGameOverDialog();
        // init gameplay
        initGameplay();
        // init snake
        initSnake();
        // init AI snakes
        initAISnakes();
        // init points
        initPoints();
    }

    /**
     * Draws the background first and the bottom controls last so they sit on top; the logo is
     * drawn on every menu and game sub-screen except the running game.
     */
    public void paint(Graphics g) {
        // bg
        paintBg(g);
        // screen
        switch (iScreen) {
            case SCREEN_INTRO: {
                switch (iSubScreen) {
                    case INTRO_INLOGIC:
                        paintInlogic(g);
                        break;
                    case INTRO_LANGUAGE:
                        paintLanguages(g);
                        break;
                    case INTRO_ENABLE_MUSIC:
                        paintEnableMusic(g);
                        break;
                    default:
                        break;
                }
            }
            break;
            case SCREEN_MENU: {
                paintLogo(g);
                switch (iSubScreen) {
                    case MENU_MAIN:
                        paintMainMenu(g);
                        break;
                    case MENU_SETTINGS:
                        paintSettings(g);
                        break;
                    case MENU_INSTRUCTIONS:
                        paintInstructions(g);
                        break;
                    case MENU_QUIT:
                        paintQuit(g);
                        break;
                    default:
                        break;
                }
            }
            break;
            case SCREEN_GAME: {
                if (iSubScreen != GAME_MAIN) {
                    paintLogo(g);
                }
                switch (iSubScreen) {
                    case GAME_MAIN:
                        paintGameMain(g);
                        break;
                    case GAME_OVER:
                        paintGameOver(g);
                        break;
                    case GAME_PAUSE:
                        paintPauseMenu(g);
                        break;
                    case GAME_PAUSE_SETTINGS:
                        paintSettings(g);
                        break;
                    case GAME_PAUSE_INSTRUCTIONS:
                        paintInstructions(g);
                        break;
                    case GAME_PAUSE_QUIT_TO_MENU:
                        paintQuitToMenu(g);
                        break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
        paintControls(g);
    }

    /**
     * Chooses which bottom buttons each sub-screen shows. On game over the left button appears
     * only from step 4, when its key is accepted.
     */
    public void paintControls(Graphics g) {
        switch (iScreen) {
            case SCREEN_INTRO: {
                switch (iSubScreen) {
                    case INTRO_LANGUAGE: {
                        paintLeftButton(g);
                    }
                    break;
                    case INTRO_ENABLE_MUSIC: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case SCREEN_MENU: {
                switch (iSubScreen) {
                    case MENU_MAIN:
                    case MENU_SETTINGS: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    case MENU_INSTRUCTIONS: {
                        paintRightButton(g);
                    }
                    break;
                    case MENU_QUIT: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case SCREEN_GAME: {
                switch (iSubScreen) {
                    case GAME_MAIN: {
                        paintGameControls(g);
                        paintPauseButton(g);
                    }
                    break;
                    case GAME_OVER: {
                        if (iGameOverStep >= 4) {
                            paintLeftButton(g);
                        }
                    }
                    break;
                    case GAME_PAUSE:
                    case GAME_PAUSE_SETTINGS: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    case GAME_PAUSE_INSTRUCTIONS: {
                        paintRightButton(g);
                    }
                    break;
                    case GAME_PAUSE_QUIT_TO_MENU: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Draws the left button at x = -iShiftControlLeftX, so it is hidden at iControlsShiftOut and
     * inset at iControlsShiftIn. Being drawn starts its scroll-in, except during a transition, so
     * a button scrolling out is not pulled back in.
     */
    public void paintLeftButton(Graphics g) {
        if (!bControlLeftScrollIn && !bNextScreen) {
            bControlLeftScrollIn = true;
        }
        int iX = -iShiftControlLeftX;
        int iY = MainCanvas.HEIGHT - imgIconBtn.getHeight() - iControlsShiftY;
        g.drawImage(imgIconBtn, iX, iY, Graphics.TOP | Graphics.LEFT);
        // Frame 7 is the same icon paintSettings draws under the active language flag.
        sprIcon.setFrame(7);
        sprIcon.setPosition(
                iX + (imgIconBtn.getWidth() >> 1) - (sprIcon.getWidth() >> 1),
                iY + (imgIconBtn.getHeight() >> 1) - (sprIcon.getHeight() >> 1));
        sprIcon.paint(g);
    }

    /**
     * Mirror of the left button at the right edge, with the icon chosen per screen: frame 8 on the
     * intro, the quit dialog, game over and quit to menu, frame 5 elsewhere. The literals 2 and 0
     * in the first test are SCREEN_GAME and GAME_MAIN.
     */
    public void paintRightButton(Graphics g) {
        if ((iScreen != 2 || iSubScreen != 0 || !bGameOver)
                && !bControlRightScrollIn && !bNextScreen) {
            bControlRightScrollIn = true;
        }
        int iX = MainCanvas.WIDTH - imgIconBtn.getWidth() + iShiftControlRightX;
        int iY = MainCanvas.HEIGHT - imgIconBtn.getHeight() - iControlsShiftY;
        g.drawImage(imgIconBtn, iX, iY, Graphics.TOP | Graphics.LEFT);
        switch (iScreen) {
            case 0:
                sprIcon.setFrame(8);
                break;
            case 1:
                if (iSubScreen == 0) {
                    sprIcon.setFrame(5);
                } else if (iSubScreen == 3) {
                    sprIcon.setFrame(8);
                } else {
                    sprIcon.setFrame(5);
                }
                break;
            case 2:
                if (iSubScreen == 5 || iSubScreen == 1) {
                    sprIcon.setFrame(8);
                } else {
                    sprIcon.setFrame(5);
                }
                break;
            default:
                break;
        }
        sprIcon.setPosition(
                iX + (imgIconBtn.getWidth() >> 1) - (sprIcon.getWidth() >> 1),
                iY + (imgIconBtn.getHeight() >> 1) - (sprIcon.getHeight() >> 1));
        sprIcon.paint(g);
    }

    /**
     * Drawn at a fixed spot half an icon in from the bottom-right corner, ignoring the scroll
     * offset, and hidden once the game is ending. It still starts the right scroll-in, so that
     * offset animates as it does for the right button.
     */
    public void paintPauseButton(Graphics g) {
        if (bGameOver || bBeforeGameOver) {
            return;
        }
        if ((iScreen != 2 || iSubScreen != 0 || !bGameOver)
                && !bControlRightScrollIn && !bNextScreen) {
            bControlRightScrollIn = true;
        }
        int iX = MainCanvas.WIDTH - sprIcon.getWidth() - (sprIcon.getWidth() >> 1);
        int iY = MainCanvas.HEIGHT - sprIcon.getHeight() - (sprIcon.getHeight() >> 1);
        sprIcon.setFrame(10);
        sprIcon.setPosition(iX, iY);
        sprIcon.paint(g);
    }

    /**
     * Fast-mode button at rectFastBtn, frame 14 while fast and 13 otherwise, with a star drawn
     * right-aligned to its left edge; the star key toggles fast mode in keyPressed.
     */
    public void paintGameControls(Graphics g) {
        if (bGameOver || bBeforeGameOver) {
            return;
        }
        g.drawImage(imgIconBtn, rectFastBtn.x, rectFastBtn.y, Graphics.TOP | Graphics.LEFT);
        if (bFastSnake) {
            sprIcon.setFrame(14);
        } else {
            sprIcon.setFrame(13);
        }
        sprIcon.setPosition(
                rectFastBtn.getCenterX() - (sprIcon.getWidth() >> 1),
                rectFastBtn.getCenterY() - (sprIcon.getHeight() >> 1));
        sprIcon.paint(g);
        fontMain.drawString(g, "* ".toCharArray(), rectFastBtn.x, rectFastBtn.y - (fontMain.getHeight() >> 2), Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Tiles the game background around the centre moved by iBgShiftX and iBgShiftY on the running
     * game and game over, and fills a flat colour elsewhere. Example: centre 120, shift 10 and a
     * 64 pixel tile give iCountX 3 and a start x of -62, then 8 columns reaching to 450, more than
     * a 240 pixel screen needs.
     */
    public void paintBg(Graphics g) {
        if (iScreen == 2 && (iSubScreen == 0 || iSubScreen == 1)) {
            int iCountX = (iBgCenterX + iBgShiftX) / imgGameBg.getWidth() + 1;
            int iCountY = (iBgCenterY + iBgShiftY) / imgGameBg.getHeight() + 1;
            int iX = iBgCenterX + iBgShiftX - iCountX * imgGameBg.getWidth();
            int iY = iBgCenterY + iBgShiftY - iCountY * imgGameBg.getHeight();
            iCountX = (iCountX << 1) + 2;
            iCountY = (iCountY << 1) + 2;
            int iPomX = iX;
            int iPomY = iY;
            for (int i = 0; i < iCountX; i++) {
                for (int j = 0; j < iCountY; j++) {
                    // Only tiles that overlap the screen are drawn; the others just advance the
                    // position.
                    if (iPomX + imgGameBg.getWidth() >= 0 && iPomX < MainCanvas.WIDTH
                            && iPomY + imgGameBg.getHeight() >= 0 && iPomY < MainCanvas.HEIGHT) {
                        g.drawImage(imgGameBg, iPomX, iPomY, Graphics.TOP | Graphics.LEFT);
                    }
                    iPomY += imgGameBg.getHeight();
                }
                iPomX += imgGameBg.getWidth();
                iPomY = iY;
            }
        } else {
            g.setColor(0x171d23);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
    }

    public void paintInlogic(Graphics g) {
        g.drawImage(imgInlogic,
                (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) - (imgInlogic.getHeight() >> 1),
                Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the six intro flags; flag i appears once iShowedItems reaches i, and the selected one
     * wobbles only after all are shown.
     */
    public void paintLanguages(Graphics g) {
        for (int i = 0; i < 6; i++) {
            if (iShowedItems >= i) {
                int pomShiftX = 0;
                if (i == GameDefs.iSelectedLanguage) {
                    if (iShowedItems == iMaxShowedItems) {
                        pomShiftX = iSelectorX;
                    }
                }
                sprLanguage.setFrame(i);
                sprLanguage.setPosition(GameDefs.rectLanguages[i].x + pomShiftX, GameDefs.rectLanguages[i].y);
                sprLanguage.paint(g);
            }
        }
    }

    public void paintEnableMusic(Graphics g) {
        paintLabelCenter(g, rectLabelCenter);
    }

    /**
     * Stacks the two logo images at iLogoActualY plus the bounce. The status bar is drawn moving
     * with the logo while the game is current and the next screen is the game or the menu, except
     * while game over is the current or pending game sub-screen.
     */
    public void paintLogo(Graphics g) {
        g.drawImage(imgLogo1,
                (MainCanvas.WIDTH >> 1) - (imgLogo1.getWidth() >> 1),
                iLogoActualY + iLogoSpringY,
                Graphics.TOP | Graphics.LEFT);
        g.drawImage(imgLogo2,
                (MainCanvas.WIDTH >> 1) - (imgLogo2.getWidth() >> 1),
                iLogoActualY + imgLogo1.getHeight() + iLogoSpringY,
                Graphics.TOP | Graphics.LEFT);
        // status bar
        if ((iScreen != SCREEN_GAME || iNextScreen != SCREEN_GAME) || (iSubScreen != GAME_OVER && iNextSubScreen != GAME_OVER)) {
            if (iScreen == SCREEN_GAME && (iNextScreen == SCREEN_GAME || iNextScreen == SCREEN_MENU)) {
                paintStatusBar(g, true);
            }
        }
    }

    /**
     * Draws a skinned text button into a newly allocated rectangle so the wobble does not alter
     * the layout rectangle. The text is centred on the unshifted rectangle and then moved by the
     * same shift.
     */
    public void paintMenuBtn(Graphics g, Rectangle rect, String s, boolean bSelected) {
        int iShiftX = 0;
        if (bSelected) {
            iShiftX = iSelectorX;
        }
        rectPomMenuBtn = new Rectangle(rect.x + iShiftX, rect.y, rect.width, rect.height);
        Rendering2D.paintImageFromSkin3HV(g, sprMenuBtn, rectPomMenuBtn);
        int iTextX = rect.getCenterX() - (fontMain.stringWidth(s.toCharArray()) >> 1);
        int iTextY = rect.getCenterY() - (fontMain.getHeight() >> 1);
        fontMain.drawString(g, s.toCharArray(), iTextX + iShiftX, iTextY, Graphics.TOP | Graphics.LEFT);
    }
	
	/**
	 * Icon button: the background image at the rectangle with sprite frame id centred on it, both
	 * shifted by the wobble when selected.
	 */
	public void paintIconBtn(Graphics g, Rectangle rect, int id, boolean bSelected) {
		int iShiftX = 0;
		if (bSelected) {
			iShiftX = iSelectorX;
		}
		g.drawImage(imgIconBtn, rect.x + iShiftX, rect.y, Graphics.TOP | Graphics.LEFT);
		sprIcon.setFrame(id);
		sprIcon.setPosition(rect.getCenterX() - (sprIcon.getWidth() >> 1) + iShiftX, rect.getCenterY() - (sprIcon.getHeight() >> 1));
		sprIcon.paint(g);
	}
	
	/**
	 * Play is a text button; settings and instructions use icon frames 0 and 6, the same frames as
	 * on the pause menu.
	 */
	public void paintMainMenu(Graphics g) {
		//play
		if (iSelectedItem == 0)	{
			paintMenuBtn(g, rectMenuItems[0], sPlay, true);				
		}  
		else {
			paintMenuBtn(g, rectMenuItems[0], sPlay, false);
		}
		
		if (iSelectedItem == 1)	{
			paintIconBtn(g, rectMenuItems[1], 0, true);				
		}  
		else {
			paintIconBtn(g, rectMenuItems[1], 0, false);
		}
		
		if (iSelectedItem == 2) {
			paintIconBtn(g, rectMenuItems[2], 6, true);				
		}  
		else {
			paintIconBtn(g, rectMenuItems[2], 6, false);
		}
		
		// The best-results block is shown only when the profile holds both a place and a length.
		if (Profile.iBestPlace != 0 && Profile.iMaxLength > 0) {
		
			// Row spacing is three eighths of the figure height, at least 1; with 24 pixel figures
			// it is 9, and the three rows start 3 * 24 + 4 * 9 = 108 pixels above the bottom.
			int iShiftY = (fontNumbers.getHeight() >> 2) + (fontNumbers.getHeight() >> 3);
			
			if (iShiftY < 1) {
				iShiftY = 1;
			}
			
		
			int iY = MainCanvas.HEIGHT - fontNumbers.getHeight() * 3 - (iShiftY << 2);
			String s = "";
			String s2 = "";
			int iStringWidth = 0;
			
	
			s = sBest + ":";
			fontMain.drawString(g, s.toCharArray(), MainCanvas.WIDTH >> 1, iY + 
					fontNumbers.getHeight() - fontMain.getHeight(), Graphics.TOP | Graphics.HCENTER);
			
			iY += fontNumbers.getHeight() + iShiftY;
			
			s = sPlace + ": ";
			// Label and figure are centred as one piece: the label starts half the combined width
			// left of centre and the figure is right-aligned half the width right of it.
			s2 = "#" + Profile.iBestPlace; 
			iStringWidth = fontMain.stringWidth(s.toCharArray()) + fontNumbers.stringWidth(s2.toCharArray());
			fontMain.drawString(g, s.toCharArray(), (MainCanvas.WIDTH >> 1) - (iStringWidth >> 1), iY + 
					fontNumbers.getHeight() - fontMain.getHeight() + iFontShiftY, Graphics.TOP | Graphics.LEFT);
			fontNumbers.drawString(g, s2.toCharArray(), (MainCanvas.WIDTH >> 1) + (iStringWidth >> 1), iY, Graphics.TOP | Graphics.RIGHT);
	
			iY += fontNumbers.getHeight() + iShiftY;
			s = sLength + ": ";
			// Length is shown one less than stored, as in the status bar and the game-over dialog.
			s2 = (Profile.iMaxLength - 1) + ""; 
			iStringWidth = fontMain.stringWidth(s.toCharArray()) + fontNumbers.stringWidth(s2.toCharArray());
			fontMain.drawString(g, s.toCharArray(), (MainCanvas.WIDTH >> 1) - (iStringWidth >> 1), iY + 
					fontNumbers.getHeight() - fontMain.getHeight() + iFontShiftY, Graphics.TOP | Graphics.LEFT);
			fontNumbers.drawString(g, s2.toCharArray(), (MainCanvas.WIDTH >> 1) + (iStringWidth >> 1), iY, Graphics.TOP | Graphics.RIGHT);
					

		}
		
	}
	
	/**
	 * Draws the paused banner near the bottom. Its width is 1/2 - 1/8 of the dialog width, widened
	 * for the 'de' language code to 1/2 - 1/32 on screens at least 480 wide and 1/2 - 1/16 below;
	 * a 300 pixel dialog gives 113, or 132 in the narrower 'de' case.
	 */
	public void paintGamePausedDialog(Graphics g) {
		
		int width = rectDialog.width;
		int centerX = rectDialog.getCenterX();
		
		int iDialogWidth = (width>>1) - (width>>3);
		//korekcia sirky dialoga pre lokalizaciu do nemciny
		if (Resources.langCode.compareTo("de") == 0) {
			if (MainCanvas.WIDTH >= 480) {
				iDialogWidth = (width>>1) - (width>>5);
			}
			else {
				iDialogWidth = (width>>1) - (width>>4);

			}

		}
		
		int iDialogHeight = fontMain.getHeight() << 1;
		// The centre sits half a banner plus an eighth of it and one pixel above the bottom edge,
		// so the banner clears the edge.
		int iDialogCenterY = MainCanvas.HEIGHT - (iDialogHeight >> 1) - (iDialogHeight >> 3) - 1;	
		
		paintDialog2(g, centerX, iDialogCenterY, iDialogWidth, iDialogHeight);
		fontMain.drawString(g, sGamePaused.toCharArray(), centerX, iDialogCenterY - (fontMain.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
		// The clip is reset to the whole screen so nothing drawn later in paint is cut.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	
	}
	
	/**
	 * Settings, instructions and quit use icon frames 0, 6 and 9; the paused banner is drawn after
	 * them.
	 */
	public void paintPauseMenu(Graphics g) {
		if (iSelectedItem == 0)	{
			paintIconBtn(g, rectPauseItems[0], 0, true);				
		}  
		else {
			paintIconBtn(g, rectPauseItems[0], 0, false);
		}
		
		if (iSelectedItem == 1)	{
			paintIconBtn(g, rectPauseItems[1], 6, true);				
		}  
		else {
			paintIconBtn(g, rectPauseItems[1], 6, false);
		}
		
		//main menu
		if (iSelectedItem == 2) {
			paintIconBtn(g, rectPauseItems[2], 9, true);				
		}  
		else {
			paintIconBtn(g, rectPauseItems[2], 9, false);
		}
		
		paintGamePausedDialog(g);
		
	}
	
	/**
	 * Later draws cover earlier ones: AI snakes over the player, particles and the big point over
	 * both, and the status bar last.
	 */
	public void paintGameMain(Graphics g) {
		paintPoints(g);
		paintSnake(g);
		paintAISnakes(g);
		
		part.paint2(g);
		paintBigMovingPoint(g);

		paintStatusBar(g, false);
	}
	

	/**
	 * Draws the length on the left and the place on the right at the top. The side margin is 3/32
	 * of the shorter side on screens of at least 480x640 and 7/64 otherwise; 240x320 gives 30 - 3
	 * = 27.
	 */
	public void paintStatusBar(Graphics g, boolean bMovingWithLogo) {
		int iPomShiftY = 0;
		
		if (bMovingWithLogo) {
			// While the status bar rides with the logo, its offset follows the logo travel; on the
			// way to the menu it is pushed a further number-font height.
			if (iScreen == SCREEN_GAME && iNextScreen == SCREEN_GAME) {
				iPomShiftY = iLogoYIn + iPauseMenuShiftY  - iLogoActualY;
			}
			else if (iScreen == SCREEN_GAME && iNextScreen == SCREEN_MENU) {
				iPomShiftY = iLogoYIn + iPauseMenuShiftY  - iLogoActualY + fontNumbers.getHeight();
			}
			iPomShiftY -= iLogoSpringY;
		}
		
		int iShiftX = 0;
		
		if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			iShiftX = MainCanvas.WIDTH < MainCanvas.HEIGHT ? (MainCanvas.WIDTH >> 3) - (MainCanvas.WIDTH >> 5) : (MainCanvas.HEIGHT >> 3) - (MainCanvas.HEIGHT >> 5);
		}
		else {
			iShiftX = MainCanvas.WIDTH < MainCanvas.HEIGHT ? (MainCanvas.WIDTH >> 3) - (MainCanvas.WIDTH >> 6) : (MainCanvas.HEIGHT >> 3) - (MainCanvas.HEIGHT >> 6);

		}
		
		int iShiftY = fontNumbers.getHeight() - (fontNumbers.getHeight() >> 2) - iPomShiftY;
		
		
		// Local offset for label baselines on larger screens; it is unrelated to the world-shift
		// field of the same name.
		int iNewShiftY = 0;
		if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			iNewShiftY = (fontMain.getHeight() >> 3) + 2;
		}
		else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
			iNewShiftY = fontMain.getHeight() >> 2;
		}
		
		String s = sLength + ": ";
		int iX = iShiftX;
		fontMain.drawString(g, s.toCharArray(), iX, iShiftY + fontNumbers.getHeight() 
				- fontMain.getHeight() + iNewShiftY, 
				Graphics.TOP | Graphics.LEFT);
		
		int iStringWidth = fontMain.stringWidth(s.toCharArray());
		iX += iStringWidth;
		fontNumbers.drawString(g, ((iSnakeLength - 1) + "").toCharArray(), iX, iShiftY, Graphics.TOP | Graphics.LEFT);

		
		
		s = sPlace + ": ";
		// Room is reserved for the two characters '#0' plus half a space, so the place label
		// starts at the same x whatever the number; wider numbers extend toward the margin.
		iStringWidth = fontMain.stringWidth(s.toCharArray()) + 
			fontNumbers.stringWidth("#0".toCharArray()) + (fontNumbers.getSpaceWidth() >> 1);
		iX = MainCanvas.WIDTH - iShiftX - iStringWidth;
		
		fontMain.drawString(g, s.toCharArray(), iX, iShiftY + fontNumbers.getHeight() - fontMain.getHeight() + iNewShiftY, Graphics.TOP | Graphics.LEFT);
		
		// The shown place includes the temporary bonus but never drops below 1.
		int pom = iSnakePlace - iPlaceDecrement;
		if (pom < 1) {
			pom = 1;
		}
		
		iStringWidth = fontMain.stringWidth(s.toCharArray());
		iX += iStringWidth;
		fontNumbers.drawString(g, ("#" + pom).toCharArray(),  iX, iShiftY, Graphics.TOP | Graphics.LEFT);

	}
	
	/**
	 * Maps a palette index and a shade 0 to 8 to a colour from GameDefs; negative shades are
	 * raised to 0, and a palette index outside 0 to 7 uses the ninth palette.
	 */
	public int getColorShade(int iColor, int iPointer) {
		
		if (iPointer < 0) {
			iPointer = 0;
		}
		
		switch (iColor) {
		case 0:
			return GameDefs.SNAKE_COLOR_1[iPointer];
		case 1:
			return GameDefs.SNAKE_COLOR_2[iPointer];
		case 2:
			return GameDefs.SNAKE_COLOR_3[iPointer];
		case 3:
			return GameDefs.SNAKE_COLOR_4[iPointer];
		case 4:
			return GameDefs.SNAKE_COLOR_5[iPointer];
		case 5:
			return GameDefs.SNAKE_COLOR_6[iPointer];
		case 6:
			return GameDefs.SNAKE_COLOR_7[iPointer];
		case 7:
			return GameDefs.SNAKE_COLOR_8[iPointer];
		default:
		case 8:
			return GameDefs.SNAKE_COLOR_9[iPointer];
		}
	}

	
	
	/**
	 * Paints the player's body from tail to head so nearer tiles cover farther ones, then the
	 * eyes. Shades ping-pong 0..8..0 along the body: tile i gets the shade reached after i steps,
	 * so for length 11 tiles 1 to 8 get shades 1 to 8, tile 9 gets 7 and tile 10 gets 6.
	 */
	public void paintSnake(Graphics g)	{
		int iPomPointer;
		int iPomDirection;
		int i;
	
		// Once the crash countdown has handed over to the grace period, the player's body is no
		// longer drawn.
		if(bSnakeCrashed && bBeforeGameOver) {
				return;
		}
		
		iPomDirection = 1;
		iPomPointer = 0;
	
		// Runs the shade walk to the tail first so the backward drawing pass can retrace it in
		// reverse.
		for(i = 1; i < iSnakeLength; i++) {
			if(iPomDirection > 0) {
				if(iPomPointer < 8) {
					iPomPointer++;
				}
				else {
					iPomPointer--;
					iPomDirection = -1;
				}
			}
			else {
				if(iPomPointer > 0) {
					iPomPointer--;
				}
				else {
					iPomPointer++;
					iPomDirection = 1;
				}
			}
		}
		
	
		// Glow margin is a two-hundredth of the shorter side, at least 1.
		int iGlowShift = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.WIDTH / 200 : MainCanvas.HEIGHT / 200;
		if (iGlowShift < 1) {
			iGlowShift = 1;
		}

		
		// Reversing the direction makes the backward walk give each tile the same shade as the
		// forward walk did.
		iPomDirection = -iPomDirection;
		
		for(i = iSnakeLength - 1; i >= 1; i--) {
			// Off-screen tiles are skipped, but the shade still advances so on-screen colours do
			// not change with scrolling.
			if (rectSnake[i].x >= MainCanvas.WIDTH || rectSnake[i].getRight() < 0
					|| rectSnake[i].y >= MainCanvas.HEIGHT || rectSnake[i].getBottom() < 0) {
				//nekreslim
			}
			else {
				if (bFastSnake && bFastSnakeGlow) {
					GameDefs.paintArc(g, getColorShade(iSnakeColor, iPomPointer), rectSnake[i].x - iGlowShift
							, rectSnake[i].y - iGlowShift, rectSnake[i].width + (iGlowShift << 1),
									rectSnake[i].height + (iGlowShift << 1));
				}
				else {
					GameDefs.paintArc(g, getColorShade(iSnakeColor, iPomPointer), rectSnake[i].x
										, rectSnake[i].y, rectSnake[i].width, rectSnake[i].height);
				}
			}
	
			if(iPomDirection > 0) {
				if(iPomPointer < 8) {
					iPomPointer++;
				}
				else {
					iPomPointer--;
					iPomDirection = -1;
				}
			}
			else {
				if(iPomPointer > 0) {
					iPomPointer--;
				}
				else {
					iPomPointer++;
					iPomDirection = 1;
				}
			}
		}
	
		//draw eyes
		int iEyesSize = iSnakeTileSize / 3;
		
		// White eyes are a third of the tile, at least 4 pixels.
		if (iEyesSize < 4) {
			iEyesSize = 4;
		}
		
		GameDefs.paintArc(g, 0xffffff, iSnakeEyeLeftX - (iEyesSize >> 1), iSnakeEyeLeftY - (iEyesSize >> 1), iEyesSize, iEyesSize);
		GameDefs.paintArc(g, 0xffffff, iSnakeEyeRightX - (iEyesSize >> 1), iSnakeEyeRightY - (iEyesSize >> 1), iEyesSize, iEyesSize);
	
		//prepocitanie uhlu do smeru vektora - kde sa ma tvor pozerat
		//pomoc pri pozreti tvora na stranu
		double dAngleCenter = GameDefs.atan2(iSnakeCursorY - iBgCenterY, iSnakeCursorX - iBgCenterX);
		
		// Pupils are pushed toward the cursor, as seen from the screen centre, by a third of the
		// eye size less one, at least 2; GameDefs.cos and sin results are divided by 1000, so they
		// are used as thousandths.
		int iEyesShift = iEyesSize / 3 - 1;
		if (iEyesShift < 2) {
			iEyesShift = 2;
		}
		
		int iCenterLeftX = iSnakeEyeLeftX + GameDefs.cos(dAngleCenter) * iEyesShift / 1000;
		int iCenterLeftY = iSnakeEyeLeftY + GameDefs.sin(dAngleCenter) * iEyesShift / 1000;
		int iCenterRightX = iSnakeEyeRightX + GameDefs.cos(dAngleCenter) * iEyesShift / 1000;
		int iCenterRightY = iSnakeEyeRightY + GameDefs.sin(dAngleCenter) * iEyesShift / 1000;
		
		// The pupil is three quarters of the eye less one, at least 3: a 6 pixel eye gets a 4
		// pixel pupil.
		int iEyesSize2 = iEyesSize - (iEyesSize >> 2) - 1;
		

		if (iEyesSize2 < 3) {
			iEyesSize2 = 3;
		}
		
		// When the cursor lies within one tile of the horizontal or vertical line through the
		// centre, the pupils are pulled back one pixel toward the eye centre on that axis.
		int iPomSpace2 = iSnakeTileSize;
		//abs - rozdiel suradnic pre tvorcoka
		if ((Math.abs(iSnakeCursorY - iBgCenterY)) <= iPomSpace2){
			if (iSnakeCursorX < iBgCenterX){
				iCenterLeftX++;
				iCenterRightX++;
			}
			else {
				iCenterLeftX--;
				iCenterRightX--;				
			}
		}
		else if ((Math.abs(iSnakeCursorX - iBgCenterX)) <= iPomSpace2) {
			if (iSnakeCursorY < iBgCenterY){
				iCenterLeftY++;
				iCenterRightY++;
			}
			else{
				iCenterLeftY--;
				iCenterRightY--;
			}
			
		}
		
		// Per-resolution pixel corrections by angle band; with y growing downward, angles near
		// ±3.14 look left, near 1.57 down and near -1.57 up.
		if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			if (dAngleCenter > 2.94 || dAngleCenter < -2.94) {
				iCenterLeftX -= 2;
				iCenterRightX -= 2;
			}
			else if (dAngleCenter > 1.37 && dAngleCenter < 1.77) { //poziera dole
				iCenterLeftY += 1;
				iCenterRightY += 1;
			}
			else if (dAngleCenter > -1.77 && dAngleCenter < -1.37) { //poziera hore
				iCenterLeftY -= 2;
				iCenterRightY -= 2;
			}
			else if ((dAngleCenter > -0.2 && dAngleCenter < 0.2)) {
				
			}
			else if (dAngleCenter > -1.57 && dAngleCenter < 0 ) { //vpravo hore

					iCenterLeftX += 1;
					iCenterRightX += 1;
					iCenterLeftY -= 1;
					iCenterRightY -= 1;
					
			}

			else if (dAngleCenter > -3.14 && dAngleCenter < -1.57) { //vlavo hore

					iCenterLeftX -= 1;
					iCenterRightX -= 1;
					iCenterLeftY -= 1;
					iCenterRightY -= 1;

			}
				
			else if (dAngleCenter > 1.57 && dAngleCenter < 3.14) {
				iCenterLeftX -= 1;
				iCenterRightX -= 1;
				iCenterLeftY += 1;
				iCenterRightY += 1;
			}
		}
		else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480)  {
		}
		else if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 287) {		
			if (dAngleCenter > -1.52 && dAngleCenter < -1.46) {
				iCenterLeftY--;
				iCenterRightY--;
			}
			else if (dAngleCenter > -1.67 && dAngleCenter < -1.61) {
				iCenterLeftY--;
				iCenterRightY--;
			}
			else if (dAngleCenter > 1.46 && dAngleCenter < 1.52) {
				iCenterLeftY++;
				iCenterRightY++;
			}
			else if (dAngleCenter > 1.61 && dAngleCenter < 1.67) {
				iCenterLeftY++;
				iCenterRightY++;
			}
			
		}
		else {
			if (dAngleCenter > 2.94 || dAngleCenter < -2.94) {
				iCenterLeftX--;
				iCenterRightX--;
			}
			else if (dAngleCenter > 1.37 && dAngleCenter < 1.77) { //poziera dole
				
			}
			else if (dAngleCenter > -1.77 && dAngleCenter < -1.37) { //poziera hore
				iCenterLeftY--;
				iCenterRightY--;
			}
		}
		
		// Pupils are drawn last, in black, over the white eyes.
		GameDefs.paintArc(g, 0x000000, iCenterLeftX - (iEyesSize2 >> 1), iCenterLeftY - (iEyesSize2 >> 1), iEyesSize2, iEyesSize2);
		GameDefs.paintArc(g, 0x000000, iCenterRightX - (iEyesSize2 >> 1), iCenterRightY - (iEyesSize2 >> 1), iEyesSize2, iEyesSize2);
	
	}
	
	/**
	 * Paints each AI snake that is alive or still in its crash countdown as paintSnake does, with
	 * two differences: the glow widens by one pixel per 250 tiles the snake is longer than the
	 * player once that gap passes 125, and the eyes are drawn only when tile 1 is on screen.
	 */
	public void paintAISnakes(Graphics g){
		int dir = 1;
		int pom = 0;
		int eyesSize = 0, eyesSize2 = 0;
		int eyesShift = 0;
		int glowShift = 1, glowPom = 0;
		double dAngleCenter = 0;
		int iCenterLeftX = 0, iCenterLeftY = 0;
		int iCenterRightX = 0, iCenterRightY = 0;
		for (int j = 0; j < TOTAL_AI_SNAKES; j++) {
			if (!bAISnakeCrashed[j] || iCrashedAISnakeCounter[j] > 0) {
				glowShift = (MainCanvas.WIDTH <= MainCanvas.HEIGHT) ? (MainCanvas.WIDTH / 200)
						: (MainCanvas.HEIGHT / 200);
				if (glowShift < 1) {
					glowShift = 1;
				}
				glowPom = iAISnakeLength[j] - iSnakeLength;
				// Example: an AI length of 400 against a player length of 11 gives a gap of 389
				// and one extra pixel of glow.
				if (glowPom > 0 && glowPom > 125) {
					glowShift += glowPom / 250;
				}
				dir = 1;
				pom = 0;
				
				// walk the shade pointer to the tail so the body is painted from tail to head
				for (int i = 1; i < iAISnakeLength[j]; i++) {
					if (dir > 0) {
						if (pom < 8) {
							pom++;
						} else {
							pom--;
							dir = -1;
						}
					} else {
						if (pom > 0) {
							pom--;
						} else {
							pom++;
							dir = 1;
						}
					}
				}
				dir = -dir;
				for (int i = iAISnakeLength[j] - 1; i >= 1; i--) {
					// Unlike paintSnake, tiles exactly touching an edge are still drawn.
					if ((rectAISnake[j][i].x <= MainCanvas.WIDTH && rectAISnake[j][i]
							.getRight() >= 0)
							&& (rectAISnake[j][i].y <= MainCanvas.HEIGHT && rectAISnake[j][i]
									.getBottom() >= 0)) {
						if (bFastAISnake[j] && bFastAISnakeGlow[j]) {
							GameDefs.paintArc(g, getColorShade(iAISnakeColor[j], pom), rectAISnake[j][i].x
											- glowShift, rectAISnake[j][i].y
									- glowShift, rectAISnake[j][i].width
									+ (glowShift << 1), rectAISnake[j][i].height
									+ (glowShift << 1));
						} else {
							GameDefs.paintArc(g, getColorShade(iAISnakeColor[j], pom), rectAISnake[j][i].x,
									rectAISnake[j][i].y, rectAISnake[j][i].width,
									rectAISnake[j][i].height);
						}
					}
					if (dir > 0) {
						if (pom < 8) {
							pom++;
						} else {
							pom--;
							dir = -1;
						}
					} else {
						if (pom > 0) {
							pom--;
						} else {
							pom++;
							dir = 1;
						}
					}
				}
				if ((rectAISnake[j][1].x <= MainCanvas.WIDTH && rectAISnake[j][1]
						.getRight() >= 0)
						&& (rectAISnake[j][1].y <= MainCanvas.HEIGHT && rectAISnake[j][1]
								.getBottom() >= 0)) {
					eyesSize = iAISnakeTileSize[j] / 3;
					if (eyesSize < 4) {
						eyesSize = 4;
					}
					GameDefs.paintArc(g, 0xFFFFFF, iAISnakeEyeLeftX[j] - (eyesSize >> 1),
							iAISnakeEyeLeftY[j] - (eyesSize >> 1), eyesSize,
							eyesSize);
					GameDefs.paintArc(g, 0xFFFFFF, iAISnakeEyeRightX[j] - (eyesSize >> 1),
							iAISnakeEyeRightY[j] - (eyesSize >> 1), eyesSize,
							eyesSize);
					
					// Pupil direction is measured from the screen centre to this snake's cursor,
					// not from its head.
					dAngleCenter = GameDefs.atan2(iAISnakeCursorY[j] - iBgCenterY, iAISnakeCursorX[j] - iBgCenterX);
					eyesShift = (eyesSize / 3) - 1;
					if (eyesShift < 2) {
						eyesShift = 2;
					}
					iCenterLeftX = iAISnakeEyeLeftX[j] + (GameDefs.cos(dAngleCenter) * eyesShift / 1000);
					iCenterLeftY = iAISnakeEyeLeftY[j] + (GameDefs.sin(dAngleCenter) * eyesShift / 1000);
					iCenterRightX = iAISnakeEyeRightX[j] + (GameDefs.cos(dAngleCenter) * eyesShift / 1000);
					iCenterRightY = iAISnakeEyeRightY[j] + (GameDefs.sin(dAngleCenter) * eyesShift / 1000);
					
					eyesSize2 = eyesSize - (eyesSize >> 2) - 1;
					if (eyesSize2 < 3) {
						eyesSize2 = 3;
					}
					
					// The near-axis test uses the player's tile size for every AI snake.
					int iPomSpace2 = iSnakeTileSize;
					if (Math.abs(iAISnakeCursorY[j] - iBgCenterY) <= iPomSpace2) {
						if (iAISnakeCursorX[j] < iBgCenterX) {
							iCenterLeftX += 1;
							iCenterRightX += 1;
						} else {
							iCenterLeftX -= 1;
							iCenterRightX -= 1;
						}
					} else if (Math.abs(iAISnakeCursorX[j] - iBgCenterX) <= iPomSpace2) {
						if (iAISnakeCursorY[j] < iBgCenterY) {
							iCenterLeftY += 1;
							iCenterRightY += 1;
						} else {
							iCenterLeftY -= 1;
							iCenterRightY -= 1;
						}
					}

					
					if (MainCanvas.WIDTH < 320 || MainCanvas.HEIGHT < 480) {
						if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 287) {
							//240x287
							if (dAngleCenter > -0.2 && dAngleCenter < 0.2) {
								iCenterLeftX += 1;
								iCenterRightX += 1;
							} else if (dAngleCenter > 1.37 && dAngleCenter < 1.77) {
								iCenterLeftY += 1;
								iCenterRightY += 1;
							} else if (dAngleCenter >= 0.2
									&& dAngleCenter <= 1.37) {
								iCenterLeftX += 1;
								iCenterRightX += 1;
								iCenterLeftY += 1;
								iCenterRightY += 1;
							}
						} else {
							// smaller screens
							if (dAngleCenter > 2.94 || dAngleCenter < -2.94) {
								iCenterLeftX -= 1;
								iCenterRightX -= 1;
							} else if (dAngleCenter > 1.37 && dAngleCenter < 1.77) {
								// no shift needed
							} else if (dAngleCenter > -1.77
									&& dAngleCenter < -1.37) {
								iCenterLeftY -= 1;
								iCenterRightY -= 1;
							}

						}
					}
					
					GameDefs.paintArc(g, 0, iCenterLeftX - (eyesSize2 >> 1),
							iCenterLeftY - (eyesSize2 >> 1), eyesSize2, eyesSize2);
					GameDefs.paintArc(g, 0, iCenterRightX - (eyesSize2 >> 1),
							iCenterRightY - (eyesSize2 >> 1), eyesSize2, eyesSize2);
				}
			}
		}
	}
	
	/**
	 * Draws active on-screen points with a sprite chosen by size. Moving points get a random
	 * jitter of one step, a two-hundred-fortieth of the shorter side, at least 1, on neither, one
	 * or both axes; the rectangle itself is not moved, so the jitter is only visual.
	 */
	public void paintPoints(Graphics g) {
		int iShiftX = 0;
		int iShiftY = 0;
		int iShiftStep = (MainCanvas.WIDTH < MainCanvas.HEIGHT) ? (MainCanvas.WIDTH / 240) : (MainCanvas.HEIGHT / 240);
		if (iShiftStep < 1) iShiftStep = 1;
		int iRand = 0;
		for (int i = 0; i < TOTAL_POINTS; i++) {
			if (bActivePoint[i]) {
				if ((rectPoint[i].x <= MainCanvas.WIDTH && rectPoint[i].getRight() >= 0) &&
					(rectPoint[i].y <= MainCanvas.HEIGHT && rectPoint[i].getBottom() >= 0)) {
					
					if (bMovingPoint[i]) {
						iRand = RandomNum.getRandomUInt(4);
						if (iRand == 0) {
							if (iShiftX != 0) iShiftX = 0;
							if (iShiftY != 0) iShiftY = 0;
						} else if (iRand == 1) {
							iRand = RandomNum.getRandomUInt(2);
							iShiftX = (iRand == 0) ? iShiftStep : (-iShiftStep);
							if (iShiftY != 0) iShiftY = 0;
						} else if (iRand == 2) {
							iRand = RandomNum.getRandomUInt(2);
							iShiftY = (iRand == 0) ? iShiftStep : (-iShiftStep);
							if (iShiftX != 0) iShiftX = 0;
						} else {
							iRand = RandomNum.getRandomUInt(2);
							iShiftX = (iRand == 0) ? iShiftStep : (-iShiftStep);
							iRand = RandomNum.getRandomUInt(2);
							iShiftY = (iRand == 0) ? iShiftStep : (-iShiftStep);
						}
					} else {
						if (iShiftX != 0) iShiftX = 0;
						if (iShiftY != 0) iShiftY = 0;
					}
					
					if (iPointSize[i] == 1) {
						sprPoints4.setFrame(iPointColor[i]);
						sprPoints4.setPosition(rectPoint[i].x + iShiftX, rectPoint[i].y + iShiftY);
						sprPoints4.paint(g);
					} else if (iPointSize[i] == 2) {
						sprPoints3.setFrame(iPointColor[i]);
						sprPoints3.setPosition(rectPoint[i].x + iShiftX, rectPoint[i].y + iShiftY);
						sprPoints3.paint(g);
					} else if (iPointSize[i] == 3) {
						sprPoints2.setFrame(iPointColor[i]);
						sprPoints2.setPosition(rectPoint[i].x + iShiftX, rectPoint[i].y + iShiftY);
						sprPoints2.paint(g);
					} else {
						sprPoints1.setFrame(iPointColor[i]);
						sprPoints1.setPosition(rectPoint[i].x + iShiftX, rectPoint[i].y + iShiftY);
						sprPoints1.paint(g);
					}
				}
			}
		}
	}
	
	/**
	 * Uses the largest point sprite, with the colour picked when the big point appeared.
	 */
	public void paintBigMovingPoint(Graphics g) {
		if (bBigMovingPointActive) {
			sprPoints1.setFrame(iBigMovingPointColor);
			sprPoints1.setPosition(rectBigMovingPoint.x, rectBigMovingPoint.y);
			sprPoints1.paint(g);
		}
	}
	
	/**
	 * Lays out the game-over dialog on rectDialog: the title above the middle, length from the
	 * left and place toward the right on the row below, each appearing once updateGameOver reaches
	 * its step, and a new-record box hanging below the dialog.
	 */
	public void paintGameOver(Graphics g){
		int dialogWidth = rectDialog.width;
		int dialogX = rectDialog.getCenterX();
		int dialogY = rectDialog.getCenterY();
		int stringX = 0, stringY = 0;
		int shiftXStringLength = 0;
		// Side inset is 1/16 of the dialog width from 480x640, 3/32 from 320x480 and 1/8 below; a
		// 300 pixel dialog gives 18, 27 or 37.
		if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			shiftXStringLength = dialogWidth >> 4;
		} else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
			shiftXStringLength = (dialogWidth >> 4) + (dialogWidth >> 5);
		} else {
			shiftXStringLength = dialogWidth >> 3;
		}
		int stringWidth = 0;
		
		String strLength = "";
		String strNumLength = "";
		String strPlace = "";
		String strNumPlace = "";
		
		paintDialog(g, dialogX, dialogY, dialogWidth, rectDialog.height);
		
		//Title
		int pom = fontMain.getHeight() >> 3;
		stringY = dialogY - (iGameOverContentHeight >> 1) - iFontShiftY - pom;
		
		strLength = sGameOver;
		fontMain.drawString(g, strLength.toCharArray(), dialogX, stringY, Graphics.TOP | Graphics.HCENTER);
		
		stringY = dialogY + (iGameOverContentHeight >> 1) + pom;
		//Length
		if (iGameOverStep >= 1) {
			strLength = sLength + ": ";
			strNumLength = (iShowedMaxLength - 1) + "";
			stringWidth = fontMain.stringWidth(strLength.toCharArray()) + fontNumbers.stringWidth(strNumLength.toCharArray());
			stringX = dialogX - (dialogWidth >> 1) + shiftXStringLength;
			fontMain.drawString(g, strLength.toCharArray(), stringX, stringY - fontMain.getHeight() + iFontShiftY, Graphics.TOP | Graphics.LEFT);
			fontNumbers.drawString(g, strNumLength.toCharArray(), stringX + stringWidth, stringY - fontNumbers.getHeight(), Graphics.TOP | Graphics.RIGHT);
		}
		//Place
		if (iGameOverStep >= 2) {
			strPlace = sPlace + ": ";
			strNumPlace = "#" + iShowedBestPlace;
			// Room is reserved for '#00' so the place label stays put while the number counts down
			// from 20.
			stringWidth = fontMain.stringWidth(strPlace.toCharArray()) + fontNumbers.stringWidth("#00".toCharArray());
			stringX = dialogX + (dialogWidth >> 1) - shiftXStringLength - stringWidth;
			fontMain.drawString(g, strPlace.toCharArray(), stringX, stringY - fontMain.getHeight() + iFontShiftY, Graphics.TOP | Graphics.LEFT);
			fontNumbers.drawString(g, strNumPlace.toCharArray(), stringX + stringWidth, stringY - fontNumbers.getHeight(), Graphics.TOP | Graphics.RIGHT);
		}
		//NEW RECORD
		if (iGameOverStep >= 3 && bNewRecord) {
			int newDialogWidth = 0;
			// Record box width depends on the language code: for a 300 pixel dialog it is 168 for
			// 'en', 207 for 'fr' and 187 otherwise.
			if (Resources.langCode.compareTo("en") == 0) {
				newDialogWidth = (dialogWidth >> 1) + (dialogWidth >> 4);
			} else if (Resources.langCode.compareTo("fr") == 0) {
				newDialogWidth = dialogWidth - (dialogWidth >> 2) - (dialogWidth >> 4);
			} else {
				newDialogWidth = (dialogWidth >> 1) + (dialogWidth >> 3);
			}
			int newDialogHeight = fontMain.getHeight() * 3;
			int newDialogCenterX = dialogX;
			// Centred a third of its height below the dialog bottom, so it overlaps the dialog's
			// lower edge by a sixth of its height.
			int newDialogCenterY = rectDialog.getBottom() + (newDialogHeight / 3);
			paintDialog(g, newDialogCenterX, newDialogCenterY, newDialogWidth, newDialogHeight);
			fontMain.drawString(g, sNewRecord.toCharArray(), newDialogCenterX, newDialogCenterY - (fontMain.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	/**
	 * Settings are drawn only once the logo rests at iLogoYIn2. Flags use the three-per-row
	 * rectangles from initMenu; a tick marks the active language, and the music button shows frame
	 * 1 when on and 2 when off.
	 */
	public void paintSettings(Graphics g){
		if (bLoading == true) {
			return;
		}
		
		if (iLogoActualY == iLogoYIn2) {
			paintDialog(g, rectDialog.getCenterX(), rectDialog.getCenterY(), rectDialog.width, rectDialog.height);
			int shiftX = 0;
			// A flag wobbles when it is the settings cursor, which is tracked apart from
			// iSelectedItem.
			for (int i = 0; i < 6; i++) {
				shiftX = 0;
				if (iSelectedSettingsItem == i) {
					shiftX = iSelectorX;
				}
				sprLanguage.setFrame(i);
				sprLanguage.setPosition(GameDefs.rectLanguages[i].x + shiftX, GameDefs.rectLanguages[i].y);
				sprLanguage.paint(g);
				if (GameDefs.iSelectedLanguage == i) {// tick
					sprIcon.setFrame(7);
					sprIcon.setPosition(GameDefs.rectLanguages[i].getCenterX() - (sprIcon.getWidth() >> 1) + shiftX, GameDefs.rectLanguages[i].getBottom());
					sprIcon.paint(g);
				}
				
			}
			boolean bSelected = false;
			if (iSelectedSettingsItem == 6){
				bSelected = true;
			}
			if (Profile.bMusic) {
				paintIconBtn(g, rectMusicSound, 1, bSelected);
			} else {
				paintIconBtn(g, rectMusicSound, 2, bSelected);
			}
		}
	}
	
	/**
	 * Like settings, drawn only once the logo rests at iLogoYIn2.
	 */
	public void paintInstructions(Graphics g) {
		if (bLoading == true) {
			return;
		}
		if (iLogoActualY == iLogoYIn2) {
			paintDialog(g, rectDialog.getCenterX(),	rectDialog.getCenterY(), rectDialog.width, rectDialog.height);

			paintInstructionsText(g);
		}
	}
	
	/**
	 * Shows an arrow for each direction that can still scroll, then draws the visible lines
	 * clipped to the content band. Line i sits at iInstructionsContentY + i * height -
	 * iInstructionsShiftY and is drawn only when wholly inside the dialog.
	 */
	public void paintInstructionsText(Graphics g) {
		if (iInstructionsShiftY > 0) {//NORMAL UP ARROW
			sprArrowInstructions.setFrame(1);
			sprArrowInstructions.setPosition(rectArrowsInstructions[0].getCenterX()	- (sprArrowInstructions.getWidth() >> 1), 
					rectArrowsInstructions[0].getCenterY() - (sprArrowInstructions.getHeight() >> 1));
			sprArrowInstructions.paint(g);
		} 
		if (iInstructionsShiftY < iInstructionsMaxShiftY) {
			sprArrowInstructions.setFrame(0);
			sprArrowInstructions.setPosition(rectArrowsInstructions[1].getCenterX() - (sprArrowInstructions.getWidth() >> 1), 
					rectArrowsInstructions[1].getCenterY() - (sprArrowInstructions.getHeight() >> 1));
			sprArrowInstructions.paint(g);
		}
		
		g.setClip(0, iInstructionsContentY, MainCanvas.WIDTH, iInstructionsContentHeight);
		int pomY = 0;
		for (int i = 0; i < iTextLines; i++) {
			if (fontMain != null) {
				pomY = iInstructionsContentY + (i * fontMain.getHeight()) - iInstructionsShiftY;
				if (pomY > rectDialog.y && pomY + fontMain.getHeight() < rectDialog.getBottom()) {
					fontMain.drawString(g, prepText.getText(i).toCharArray(), (MainCanvas.WIDTH >> 1), pomY, Graphics.HCENTER | Graphics.TOP);
				}
			}
		}
		
		// pomY ends at the last line's position, so the image lands above the two final lines, in
		// the blank lines setTexts reserved for it, and scrolls with the text.
		int inlogicLogoY = pomY - (fontMain.getHeight() << 1) - imgInlogic.getHeight();
		g.drawImage(imgInlogic, (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1), inlogicLogoY, Graphics.TOP | Graphics.LEFT);
		// The clip is restored before the controls are drawn.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}
	

	public void paintQuit(Graphics g){
		paintLogo(g);
		
		paintLabelCenter(g, rectLabelCenter);
	}
	
	public void paintQuitToMenu(Graphics g){
		paintLogo(g);
		
		paintLabelCenter(g, rectLabelCenter);
	}
	
	/**
	 * Draws only once iShowedItems equals iMaxShowedItems, which depends on the last
	 * initShowedItems call; the prepared lines are centred as a block in the box.
	 */
	public void paintLabelCenter(Graphics g, Rectangle rect){
		if (iShowedItems == iMaxShowedItems) {
			paintDialog(g, rect.getCenterX(), rect.getCenterY(), rect.width, rect.height);
			// With 3 lines of 16 pixels the first line starts 24 pixels above the box centre.
			int pomHeight = fontMain.getHeight()*iTextLines;
			int pomY = rect.getCenterY() - (pomHeight>>1);
			for (int i = 0; i < iTextLines; i++) {
				fontMain.drawString(g, prepText.getText(i).toCharArray(), rect.getCenterX(), pomY, Graphics.HCENTER|Graphics.TOP);
				pomY += fontMain.getHeight();
			}
		}
	}
	
	/**
	 * Converts a centre and size into a top-left rectangle held in one instance shared with
	 * paintDialog2; each call overwrites it, so it only describes the latest dialog.
	 */
	public void paintDialog(Graphics g, int centerX, int centerY, int width, int height){
		if (rectPomDialog == null) {
			rectPomDialog = new Rectangle(centerX - (width >> 1), centerY - (height >> 1), width, height);
		} else {
			if (rectPomDialog.x != (centerX - (width >> 1))) {
				rectPomDialog.x = (centerX - (width >> 1));
			}
			if (rectPomDialog.y != (centerY - (height >> 1))) {
				rectPomDialog.y = (centerY - (height >> 1));
			}
			if (rectPomDialog.width != width) {
				rectPomDialog.width = width;
			}
			if (rectPomDialog.height != height) {
				rectPomDialog.height = height;
			}
		}
		Rendering2D.paintImageFromSkin3HV(g, sprDialog, rectPomDialog);
	}
	
	/**
	 * Same as paintDialog, but with the second dialog skin.
	 */
	public void paintDialog2(Graphics g, int centerX, int centerY, int width, int height){
		if (rectPomDialog == null) {
			rectPomDialog = new Rectangle(centerX - (width >> 1), centerY - (height >> 1), width, height);
		} else {
			if (rectPomDialog.x != (centerX - (width >> 1))) {
				rectPomDialog.x = (centerX - (width >> 1));
			}
			if (rectPomDialog.y != (centerY - (height >> 1))) {
				rectPomDialog.y = (centerY - (height >> 1));
			}
			if (rectPomDialog.width != width) {
				rectPomDialog.width = width;
			}
			if (rectPomDialog.height != height) {
				rectPomDialog.height = height;
			}
		}
		Rendering2D.paintImageFromSkin3HV(g, sprDialog2, rectPomDialog);
	}

	
	/**
	 * Maps keys per screen. The left soft key confirms and the right soft key backs out, pauses or
	 * declines; actions 1 to 5 stand beside keypad keys 2, 8, 4, 6 and 5 as up, down, left, right
	 * and select. On the language, main and pause menus navigation waits until all items are
	 * shown.
	 */
	public void keyPressed(int keyCode)
	{
		switch (iScreen)
		{
			case SCREEN_INTRO:
				switch (iSubScreen)
				{
					case INTRO_INLOGIC:
						// Any key on the splash shortens the remaining wait to 100.
						if (delay > 100)
						{
							delay = 100;
						}
						break;

					case INTRO_LANGUAGE:
						if (iShowedItems == iMaxShowedItems)
						{
							// Select confirms the chosen language and moves on to the music
							// question.
							if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
							{
								initNextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC, false);
							}
							else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2))
							{
								changeLanguage(0);
							}
							else if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8))
							{
								changeLanguage(1);
							}
							else if (Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4))
							{
								changeLanguage(2);
							}
							else if (Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6))
							{
								changeLanguage(3);
							}
						}
						break;
					
					case INTRO_ENABLE_MUSIC:
						if (Keys.isFKLeftCode(keyCode))
						{
							// The left soft key enables sound and music and the right disables
							// them; either leads to the main menu.
							musicOn();
							initNextScreen(SCREEN_MENU, MENU_MAIN, false);
						}
						else if (Keys.isFKRightCode(keyCode))
						{
							musicOff();
							initNextScreen(SCREEN_MENU, MENU_MAIN, false);
						}
						break;
				}
				break;
			case SCREEN_MENU:
				switch (iSubScreen)
				{
					case MENU_MAIN:
						// The right soft key opens the quit dialog even before the items have
						// finished appearing.
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(SCREEN_MENU, MENU_QUIT, false);
						}
						else if (iShowedItems == iMaxShowedItems)
						{
							if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
							{
								switch (iSelectedItem)
								{
									case ID_MENU_PLAY:
										// play builds the game at once; the game screen is shown
										// when the transition finishes.
										play(false);
										initNextScreen(SCREEN_GAME, GAME_MAIN, false);
										break;
									case ID_MENU_SETTINGS:
										initNextScreen(SCREEN_MENU, MENU_SETTINGS, false);
										break;
									case ID_MENU_INSTRUCTIONS:
										initNextScreen(SCREEN_MENU, MENU_INSTRUCTIONS, false);
										break;
								}
							}
							else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2))
							{
								changeSelectedMenuItem(0);
							}
							else if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8))
							{
								changeSelectedMenuItem(1);
							}
							else if (Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4))
							{
								changeSelectedMenuItem(2);
							}
							else if (Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6))
							{
								changeSelectedMenuItem(3);
							}
						}
						break;
					
					case MENU_SETTINGS:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(SCREEN_MENU, MENU_MAIN, false);
						}
						else
						{
							if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
							{
								// Selecting a flag switches the language and reloads all strings;
								// item 6 toggles music.
								if (iSelectedSettingsItem < 6)
								{
									GameDefs.iSelectedLanguage = iSelectedSettingsItem;
									initTexts();
								}
								else if (iSelectedSettingsItem == 6)
								{
									changeMusic();
								}
							}
							else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2))
							{
								changeSelectedMenuItem(0);
							}
							else if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8))
							{
								changeSelectedMenuItem(1);
							}
							else if (Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4))
							{
								changeSelectedMenuItem(2);
							}
							else if (Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6))
							{
								changeSelectedMenuItem(3);
							}
						}
						break;
						
					case MENU_INSTRUCTIONS:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(SCREEN_MENU, MENU_MAIN, false);
						}
						break;

					case MENU_QUIT:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(SCREEN_MENU, MENU_MAIN, false);
						}
						else if (Keys.isFKLeftCode(keyCode))
						{
							quit();
						}
						break;
				}
				break;
			case SCREEN_GAME:
				switch (iSubScreen)
				{
					case GAME_MAIN:
						// Input in the running game is ignored once the player has crashed or the
						// game is ending.
						if (!bGameOver && !bBeforeGameOver && !bSnakeCrashed)
						{
							if (Keys.isFKRightCode(keyCode))
							{
								// Passing true also switches to the menu track.
								pause(true);
							}
							else if (Keys.isKeyPressed(Canvas.KEY_STAR))
							{
								// The star key toggles fast mode. Leaving fast mode drops a point behind
								// the snake.
								if (bFastSnake)
								{
									bFastSnake = false;
									bFastSnakeGlow = false;
									iFastSnakeGlowCounter = 0;
									generatePointBehindSnake();
								}
								else if (!bFastSnake)
								{
									bFastSnake = true;
									iFastSnakePointsCounter = 0;
								}
							}
						}
						break;
					case GAME_OVER:
						// Game over accepts the confirm only from step 4 and resets the menu
						// selection to Play.
						if (iGameOverStep >= 4 && (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)))
						{
							iSelectedItem = 0;
							initNextScreen(SCREEN_MENU, MENU_MAIN, false);
						}
						break;
					case GAME_PAUSE:
						if (Keys.isFKRightCode(keyCode))
						{
							// The right soft key resumes even while the pause items are still
							// appearing.
							unpause();
						}
						else if (iShowedItems == iMaxShowedItems)
						{
							if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
							{
								switch (iSelectedItem)
								{
									case ID_PAUSE_SETTINGS:
										initNextScreen(SCREEN_GAME, GAME_PAUSE_SETTINGS, false);
										break;
									case ID_PAUSE_INSTRUCTIONS:
										initNextScreen(SCREEN_GAME, GAME_PAUSE_INSTRUCTIONS, false);
										break;
									case ID_PAUSE_QUIT_TO_MENU:
										initNextScreen(SCREEN_GAME, GAME_PAUSE_QUIT_TO_MENU, false);
										break;
								}
							}
							else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2))
							{
								changeSelectedMenuItem(0);
							}
							else if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8))
							{
								changeSelectedMenuItem(1);
							}
							else if (Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4))
							{
								changeSelectedMenuItem(2);
							}
							else if (Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6))
							{
								changeSelectedMenuItem(3);
							}
						}
						break;
						
					case GAME_PAUSE_SETTINGS:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(SCREEN_GAME, GAME_PAUSE, false);
						}
						else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
						{
							if (iSelectedSettingsItem < 6)
							{
								GameDefs.iSelectedLanguage = iSelectedSettingsItem;
								initTexts();
							}
							else if (iSelectedSettingsItem == 6)
							{
								changeMusic();
							}
						}
						else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2))
						{
							changeSelectedMenuItem(0);
						}
						else if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8))
						{
							changeSelectedMenuItem(1);
						}
						else if (Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4))
						{
							changeSelectedMenuItem(2);
						}
						else if (Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6))
						{
							changeSelectedMenuItem(3);
						}
						break;
					
					case GAME_PAUSE_INSTRUCTIONS:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(SCREEN_GAME, GAME_PAUSE, false);
						}
						break;
						
					case GAME_PAUSE_QUIT_TO_MENU:
						if (Keys.isFKRightCode(keyCode))
						{
							initNextScreen(SCREEN_GAME, GAME_PAUSE, false);
						}
						else if (Keys.isFKLeftCode(keyCode))
						{
							iSelectedItem = 0;
							initNextScreen(SCREEN_MENU, MENU_MAIN, false);
						}
						break;
				}
				break;
		}
	}
	
	public void keyReleased(int keyCode)
	{
	}

	public void pointerPressed(int x, int y)
	{
	}

	public void pointerDragged(int x, int y)
	{
	}

	public void pointerReleased(int x, int y)
	{
	}

	
	/**
	 * True only for points strictly inside rectDialog; the edges themselves do not count.
	 */
	public boolean isPressedInstructionsText(int x, int y)
	{
		if (x > rectDialog.x && x < rectDialog.getRight() && y > rectDialog.y && y < rectDialog.getBottom())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Scrolls toward later lines by one font line, like the down key in updateInstructions.
	 */
	public void shiftTextUp()
	{
		if (iInstructionsShiftY < iInstructionsMaxShiftY)
		{
			iInstructionsShiftY += fontMain.getHeight();
			if (iInstructionsShiftY > iInstructionsMaxShiftY)
			{
				iInstructionsShiftY = iInstructionsMaxShiftY;
			}
		}
	}

	/**
	 * Scrolls toward earlier lines by one font line, clamped at 0.
	 */
	public void shiftTextDown()
	{
		if (iInstructionsShiftY > 0)
		{
			iInstructionsShiftY -= fontMain.getHeight();
			if (iInstructionsShiftY < 0)
			{
				iInstructionsShiftY = 0;
			}
		}
	}
	
	/**
	 * Moves the intro selection on a grid of two columns and three rows, where index = row * 2 +
	 * column. Example: from 3, up gives 1, down gives 5, left gives 2 and right does nothing. The
	 * wobble restarts even when the index did not change.
	 */
	public void changeLanguage(int iType)
	{
		if (iShowedItems == iMaxShowedItems)
		{
			switch (iType)
			{
				case 0: // iType 0 ... hore, nahor
					if (GameDefs.iSelectedLanguage >= 2)
					{
						GameDefs.iSelectedLanguage -= 2;
					}
					break;
				case 1: // iType 1 ... dole, nadol
					if (GameDefs.iSelectedLanguage <= 3)
					{
						GameDefs.iSelectedLanguage += 2;
					}
					break;
				case 2: // iType 2 ... vlavo, dolava
					if (GameDefs.iSelectedLanguage % 2 == 1)
					{
						GameDefs.iSelectedLanguage--;
					}
					break;
				case 3: // iType 3 ... vpravo, doprava
					if (GameDefs.iSelectedLanguage % 2 == 0)
					{
						GameDefs.iSelectedLanguage++;
					}
					break;
			}
			if (iType >= 0 && iType <= 3)
			{
				initSelector();
			}
		}
	}
	
	/**
	 * Stores the choice in the profile, saves it, and switches both sound and music on in the
	 * sound manager.
	 */
	public void musicOn()
	{
		Profile.bMusic = true;
		Profile.save();
		MainCanvas.soundManager.SetSoundOn(true);
		MainCanvas.soundManager.SetMusicOn(true);
	}

	public void musicOff()
	{
		Profile.bMusic = false;
		Profile.save();
		MainCanvas.soundManager.SetSoundOn(false);
		MainCanvas.soundManager.SetMusicOn(false);
	}


	/**
	 * Toggles music; turning it on also restarts the menu track, including when called from the
	 * pause settings.
	 */
	public void changeMusic()
	{
		if (!Profile.bMusic)
		{
			musicOn();
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		}
		else
		{
			musicOff();
		}
	}
	
	/**
	 * Moves the selection on the current menu. Main menu: up goes to Play, down from Play and left
	 * go to settings, right goes to instructions. Pause: up from quit and left go to settings,
	 * down goes to quit, right to instructions. Nothing moves while items appear or a transition
	 * runs.
	 */
	public void changeSelectedMenuItem(int iShiftType) // 0 ... hore, 1 ... dole, 2 ... vlavo, 3 ... vpravo
	{
		if (iShowedItems == iMaxShowedItems && !bNextScreen)
		{
			int oldSelectedItem;
			boolean bSettings = false;
			
			switch (iScreen)
			{
				case 1:
					if (iSubScreen == 0)
					{
						oldSelectedItem = iSelectedItem;
						
						if (iShiftType == 0)
						{
							if (iSelectedItem > 0)
							{
								iSelectedItem = 0;
							}
						}
						else if (iShiftType == 1)
						{
							if (iSelectedItem == 0)
							{
								iSelectedItem = 1;
							}
						}
						else if (iShiftType == 2)
						{
							if (iSelectedItem != 1)
							{
								iSelectedItem = 1;
							}
						}
						else if (iShiftType == 3)
						{
							if (iSelectedItem != 2)
							{
								iSelectedItem = 2;
							}
						}
						
						if (iSelectedItem != oldSelectedItem)
						{
							initSelector();
						}
					}
					else if (iSubScreen == 1)
					{
						bSettings = true;
					}
					break;
					
				case 2:
					if (iSubScreen == 2)
					{
						oldSelectedItem = iSelectedItem;
						
						if (iShiftType == 0)
						{
							if (iSelectedItem > 1)
							{
								iSelectedItem = 0;
							}
						}
						else if (iShiftType == 1)
						{
							if (iSelectedItem < 2)
							{
								iSelectedItem = 2;
							}
						}
						else if (iShiftType == 2)
						{
							if (iSelectedItem != 0)
							{
								iSelectedItem = 0;
							}
						}
						else if (iShiftType == 3)
						{
							if (iSelectedItem != 1)
							{
								iSelectedItem = 1;
							}
						}
						
						if (iSelectedItem != oldSelectedItem)
						{
							initSelector();
						}
					}
					else if (iSubScreen == 3)
					{
						bSettings = true;
					}
					break;
			}
			
			if (bSettings)
			{
				// Settings grid: flags 0-2 and 3-5 in two rows, music at 6 below. Up subtracts 3
				// from the lower flag row and 2 from music, down adds 3 capped at 6, and left or
				// right step within a row. Example: from 4 down gives 6, from 6 up gives 4, left
				// gives 3 and right gives 5.
				oldSelectedItem = iSelectedSettingsItem;
				
				if (iShiftType == 0)
				{
					if (iSelectedSettingsItem > 2)
					{
						if (iSelectedSettingsItem < 6)
						{
							iSelectedSettingsItem -= 3;
						}
						else
						{
							iSelectedSettingsItem -= 2;
						}
						
						if (iSelectedSettingsItem < 0)
						{
							iSelectedSettingsItem = 0;
						}
					}
				}
				else if (iShiftType == 1)
				{
					if (iSelectedSettingsItem < 6)
					{
						iSelectedSettingsItem += 3;
						
						if (iSelectedSettingsItem > 6)
						{
							iSelectedSettingsItem = 6;
						}
					}
				}
				else if (iShiftType == 2)
				{
					if (iSelectedSettingsItem == 0 || iSelectedSettingsItem == 3 || iSelectedSettingsItem == 6)
					{
						if (iSelectedSettingsItem == 6)
						{
							iSelectedSettingsItem -= 3;
							if (iSelectedSettingsItem < 0)
							{
								iSelectedSettingsItem = 0;
							}
						}
					}
					else
					{
						iSelectedSettingsItem -= 1;
						
						if (iSelectedSettingsItem < 0)
						{
							iSelectedSettingsItem = 0;
						}
					}
				}
				else if (iShiftType == 3)
				{
					if (iSelectedSettingsItem == 2 || iSelectedSettingsItem == 5 || iSelectedSettingsItem == 6)
					{
						if (iSelectedSettingsItem == 6)
						{
							iSelectedSettingsItem -= 1;
							if (iSelectedSettingsItem < 0)
							{
								iSelectedSettingsItem = 0;
							}
						}
					}
					else
					{
						iSelectedSettingsItem += 1;
						
						if (iSelectedSettingsItem > 6)
						{
							iSelectedSettingsItem = 6;
						}
					}
				}
				
				if (iSelectedSettingsItem != oldSelectedItem)
				{
					initSelector();
				}
			}
		}
	}
	
	/**
	 * Counts down only while positive, so it may end slightly below zero.
	 */
	public void updateAfterPauseCounter(long lTick)
	{
		if (iAfterPauseCounter > 0)
		{
			iAfterPauseCounter -= lTick;
		}
	}
	
	/**
	 * Opens the pause menu unless the game is ending. Fast mode is dropped and pressed keys are
	 * cleared so a held steering key does not act after resuming.
	 */
	public void pause(boolean bMusic)
	{
		if (!bGameOver && !bBeforeGameOver && !bSnakeCrashed)
		{
			iSelectedItem = 0;
			initNextScreen(SCREEN_GAME, GAME_PAUSE, false);
			iAfterPauseCounter = AFTER_PAUSE_DELAY;
			bFastSnake = false;
			Keys.resetAllPressedKeysAndActions();
			
			if (bMusic)
			{
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			}
		}
	}
	
	/**
	 * Returns to play with fast mode off, keys cleared and the game track restarted.
	 */
	public void unpause()
	{
		initNextScreen(SCREEN_GAME, GAME_MAIN, false);
		iAfterPauseCounter = AFTER_PAUSE_DELAY;
		bFastSnake = false;
		Keys.resetAllPressedKeysAndActions();
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
	}
	
	/**
	 * Sizes the play area from the screen: two screens wide and high from 320x480 up, one and a
	 * half below, so 240x320 gives 360x480. The fast button sits bottom centre using
	 * iControlsShiftY from initControlsPosition.
	 */
	public void initGameplay()
	{
		if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480)
		{
			iGameplayWidth = MainCanvas.WIDTH * MAX_GAMEPLAY_SIZE_2 / 10;
			iGameplayHeight = MainCanvas.HEIGHT * MAX_GAMEPLAY_SIZE_2 / 10;
		}
		else
		{
			iGameplayWidth = MainCanvas.WIDTH * MAX_GAMEPLAY_SIZE_1 / 10;
			iGameplayHeight = MainCanvas.HEIGHT * MAX_GAMEPLAY_SIZE_1 / 10;
		}
		
		int iX = (MainCanvas.WIDTH >> 1) - (imgIconBtn.getWidth() >> 1);
		int iY = MainCanvas.HEIGHT - imgIconBtn.getHeight() - iControlsShiftY;
		rectFastBtn = new Rectangle(iX, iY, imgIconBtn.getWidth(), imgIconBtn.getHeight());
	}

	/**
	 * Resets every slot, seeds the first ten slots and arms the big point's first countdown. The
	 * points area is twice the play area, with a look-ahead of an eighth of the screen per unit of
	 * world shift.
	 */
	public void initPoints()
	{
		iPointsAreaWidth = iGameplayWidth << 1;
		iPointsAreaHeight = iGameplayHeight << 1;
		iPointsAreaShiftX = MainCanvas.WIDTH >> 3;
		iPointsAreaShiftY = MainCanvas.HEIGHT >> 3;
		
		for (int i = 0; i < TOTAL_POINTS; i++)
		{
			bMovingPoint[i] = false;
			bActivePoint[i] = false;
			bPointBeforeEating[i] = false;
			iPointSize[i] = 0;
		}
		
		// Seeding can leave fewer than ten points because generatePoint rejects overlaps.
		for (int i = 0; i < 10; i++)
		{
			generatePoint(i, -1);
		}
		
		bBigMovingPointActive = false;
		bBigMovingPointBeforeEating = false;
		iBigMovingPointDelayCounter = BIG_MOVING_POINT_DELAY;
		iBigMovingPointColor = 0;
		rectBigMovingPoint = new Rectangle(0, 0, sprPoints1.getWidth(), sprPoints1.getHeight());
	}
	
	/**
	 * Marks the point eaten and grows the player by the point's size. New tiles are stacked on the
	 * current tail and counted in iSnakeNewTiles, so updateSnake releases them one per update.
	 * Example: at length 500 a size 2 point creates only tile 500, and length and new tiles are
	 * both cut back by the one tile over 501.
	 */
	public void eatPoint(int id)
	{
		if (bActivePoint[id] && !bPointBeforeEating[id])
		{
			bPointBeforeEating[id] = true;
			
			int count = iPointSize[id];
			for (int i = 0; i < count; i++)
			{
				if (iSnakeLength + i < MAX_SNAKE_LENGTH)
				{
					rectSnake[iSnakeLength + i] = new Rectangle(rectSnake[iSnakeLength + i - 1].x, rectSnake[iSnakeLength + i - 1].y, iSnakeTileSize, iSnakeTileSize);
				}
			}
			
			iSnakeLength += count;
			iSnakeNewTiles += count;
			
			if (iSnakeLength > MAX_SNAKE_LENGTH)
			{
				int pom = iSnakeLength - MAX_SNAKE_LENGTH;
				iSnakeLength = MAX_SNAKE_LENGTH;
				iSnakeNewTiles -= pom;
			}
			
			// 0 means no maximum recorded yet.
			if (iSnakeLength > iActualMaxLength || iActualMaxLength == 0)
			{
				iActualMaxLength = iSnakeLength;
			}
			
			iActivePointsCount--;
			
			if (iActivePointsCount < 0)
			{
				iActivePointsCount = 0;
			}
			
			// The point is moved halfway toward the head, so the frame before its removal shows it
			// being swallowed.
			rectPoint[id].x += (rectSnake[1].x - rectPoint[id].x) >> 1;
			rectPoint[id].y += (rectSnake[1].y - rectPoint[id].y) >> 1;
		}
	}
	
	/**
	 * AI version of eatPoint; the AI's growth does not touch the player's best length.
	 */
	public void eatPointAI(int iSnakeId, int iPointId)
	{
		if (bActivePoint[iPointId] && !bPointBeforeEating[iPointId])
		{
			bPointBeforeEating[iPointId] = true;
			
			int count = iPointSize[iPointId];
			
			for (int i = 0; i < count; i++)
			{
				if (iAISnakeLength[iSnakeId] + i < MAX_SNAKE_LENGTH)
				{
					rectAISnake[iSnakeId][iAISnakeLength[iSnakeId] + i] = new Rectangle(rectAISnake[iSnakeId][iAISnakeLength[iSnakeId] + i - 1].x, rectAISnake[iSnakeId][iAISnakeLength[iSnakeId] + i - 1].y, iAISnakeTileSize[iSnakeId], iAISnakeTileSize[iSnakeId]);
				}
			}
			
			iAISnakeLength[iSnakeId] += count;
			iAISnakeNewTiles[iSnakeId] += count;
			
			if (iAISnakeLength[iSnakeId] > MAX_SNAKE_LENGTH)
			{
				int pom = iAISnakeLength[iSnakeId] - MAX_SNAKE_LENGTH;
				iAISnakeLength[iSnakeId] = MAX_SNAKE_LENGTH;
				iAISnakeNewTiles[iSnakeId] -= pom;
			}
			
			iActivePointsCount--;
			
			if (iActivePointsCount < 0)
			{
				iActivePointsCount = 0;
			}
			
			rectPoint[iPointId].x += (rectAISnake[iSnakeId][1].x - rectPoint[iPointId].x) >> 1;
			rectPoint[iPointId].y += (rectAISnake[iSnakeId][1].y - rectPoint[iPointId].y) >> 1;
		}
	}

	/**
	 * Big point version: a fixed 20 tiles, capped like eatPoint, then pulled halfway toward the
	 * head until updateBigMovingPoint hides it on the next update.
	 */
	public void eatBigMovingPoint(){
		if(bBigMovingPointActive && !bBigMovingPointBeforeEating){
			bBigMovingPointBeforeEating = true;

			int iSnakeBlocksToAdd = BIG_MOVING_POINT_SCORE;

			// new tiles are stacked on the current tail
			for(int i=0; i<iSnakeBlocksToAdd; i++){
				if(iSnakeLength+i < MAX_SNAKE_LENGTH)
					rectSnake[iSnakeLength+i] = new Rectangle(rectSnake[iSnakeLength+i-1].x, rectSnake[iSnakeLength+i-1].y, iSnakeTileSize, iSnakeTileSize);
			}
			iSnakeLength += iSnakeBlocksToAdd;
			iSnakeNewTiles += iSnakeBlocksToAdd;
			if(iSnakeLength > MAX_SNAKE_LENGTH){
				int iPom = iSnakeLength - MAX_SNAKE_LENGTH;
				iSnakeLength = MAX_SNAKE_LENGTH;
				iSnakeNewTiles -= iPom;
			}

			// update max actual length
			if(iSnakeLength > iActualMaxLength || iActualMaxLength == 0){
				iActualMaxLength = iSnakeLength;
			}

			iActivePointsCount--;

			if(iActivePointsCount < 0)
				iActivePointsCount = 0;

			rectBigMovingPoint.x += (rectSnake[1].x - rectBigMovingPoint.x) >> 1;
			rectBigMovingPoint.y += (rectSnake[1].y - rectBigMovingPoint.y) >> 1;

		}
	}

	/**
	 * AI version of eatBigMovingPoint; it does not touch the player's best length.
	 */
	public void eatBigMovingPointAI(int iSnakeId){
		if(bBigMovingPointActive && !bBigMovingPointBeforeEating){
			bBigMovingPointBeforeEating = true;

			int iSnakeBlocksToAdd = BIG_MOVING_POINT_SCORE;

			// new tiles are stacked on the current tail
			for(int i=0; i<iSnakeBlocksToAdd; i++){
				if(iAISnakeLength[iSnakeId]+i < MAX_SNAKE_LENGTH)
					rectAISnake[iSnakeId][iAISnakeLength[iSnakeId]+i] = new Rectangle(rectAISnake[iSnakeId][iAISnakeLength[iSnakeId]+i-1].x, rectAISnake[iSnakeId][iAISnakeLength[iSnakeId]+i-1].y, iAISnakeTileSize[iSnakeId], iAISnakeTileSize[iSnakeId]);
			}
			iAISnakeLength[iSnakeId] += iSnakeBlocksToAdd;
			iAISnakeNewTiles[iSnakeId] += iSnakeBlocksToAdd;
			if(iAISnakeLength[iSnakeId] > MAX_SNAKE_LENGTH){
				int iPom = iAISnakeLength[iSnakeId] - MAX_SNAKE_LENGTH;
				iAISnakeLength[iSnakeId] = MAX_SNAKE_LENGTH;
				iAISnakeNewTiles[iSnakeId] -= iPom;
			}


			iActivePointsCount--;

			if(iActivePointsCount < 0)
				iActivePointsCount = 0;

			rectBigMovingPoint.x += (rectAISnake[iSnakeId][1].x - rectBigMovingPoint.x) >> 1;
			rectBigMovingPoint.y += (rectAISnake[iSnakeId][1].y - rectBigMovingPoint.y) >> 1;

		}
	}

	/**
	 * Places a point at a random offset, drawn with getRandomInt bounded by 3/8 of the points
	 * area, around the look-ahead centre. Example: a 1280 pixel wide area gives a bound of 640 -
	 * 160 = 480. If the new rectangle overlaps an active point the slot stays inactive, although
	 * its rectangle and size are already replaced.
	 */
	public void generatePoint(int id, int iColor){
		// The size is 1 plus getRandomUInt(2), and the height lookup below covers sizes 1 and 2.
		iPointSize[id] = 1 + RandomNum.getRandomUInt(2);

		int iWidth = (iPointsAreaWidth>>1) - (iPointsAreaWidth>>3);
		int iHeight = (iPointsAreaHeight>>1) - (iPointsAreaHeight>>3);

		// Subtracting the world shift times the look-ahead step puts the centre on the side the
		// snake is heading: a shift of -4 with a 30 pixel step moves it 120 pixels right.
		int x = iBgCenterX  + RandomNum.getRandomInt(iWidth) - iNewShiftX*iPointsAreaShiftX;
		int y = iBgCenterY  + RandomNum.getRandomInt(iHeight) - iNewShiftY*iPointsAreaShiftY;

		int iWH = 0;
		if(iPointSize[id] == 1)
			iWH = sprPoints4.getHeight();
		else if(iPointSize[id] == 2)
			iWH = sprPoints3.getHeight();
		rectPoint[id] = new Rectangle(x - (iWH>>1),y - (iWH>>1), iWH, iWH);

		// Overlap is tested against every active slot except this one.
		boolean bOk = true;
		for(int i=0; i<TOTAL_POINTS; i++){
			if(id != i && bActivePoint[i] && rectPoint[id].intersects(rectPoint[i])){
				bOk = false;
				break;
			}
		}

		if(bOk){
			// -1 picks a random colour; any other value is kept as given.
			if(iColor != -1)
				iPointColor[id] = iColor;
			else
				iPointColor[id] = RandomNum.getRandomUInt(9);

			bPointBeforeEating[id] = false;
			bMovingPoint[id] = false;

			bActivePoint[id] = true;
			iActivePointsCount++;
		}
	}

	/**
	 * Places a point of the given size, clamped to 1..4, centred on the given spot, as used for
	 * points dropped by snakes; the same overlap rule may leave the slot inactive.
	 */
	public void generatePointAtPosition(int id, int iColor, int iX, int iY, int iSize, boolean bMoving){
		iPointSize[id] = iSize;
		if(iPointSize[id] < 1)
			iPointSize[id] = 1;
		else if(iPointSize[id] > 4)
			iPointSize[id] = 4;

		int x = iX;
		int y = iY;

		int iWH = 0;
		if(iPointSize[id] == 1)
			iWH = sprPoints4.getHeight();
		else if(iPointSize[id] == 2)
			iWH = sprPoints3.getHeight();
		else if(iPointSize[id] == 3)
			iWH = sprPoints2.getHeight();
		else iWH = sprPoints1.getHeight();
		rectPoint[id] = new Rectangle(x - (iWH>>1),y - (iWH>>1), iWH, iWH);

		boolean bOk = true;
		for(int i=0; i<TOTAL_POINTS; i++){
			if(id != i && bActivePoint[i] && rectPoint[id].intersects(rectPoint[i])){
				bOk = false;
				break;
			}
		}

		if(bOk){
			if(iColor != -1)
				iPointColor[id] = iColor;
			else
				iPointColor[id] = RandomNum.getRandomUInt(9);

			bPointBeforeEating[id] = false;
			if(bMoving)
				bMovingPoint[id] = true;
			else bMovingPoint[id] = false;

			bActivePoint[id] = true;
			iActivePointsCount++;
		}
	}

	/**
	 * Builds the player at the screen centre with the body trailing opposite a random start
	 * direction and the cursor on the far edge. Tiles are spaced only a two-hundred-fortieth of
	 * the shorter side apart, at least 1, so a new body starts as a tight stack.
	 */
	public void initSnake(){

		int pom = MainCanvas.WIDTH < MainCanvas.HEIGHT ? MainCanvas.WIDTH : MainCanvas.HEIGHT;

		iSnakeSize = SNAKE_DEFAULT_SIZE;
		iSnakeTileSize = pom >> SNAKE_TILES_SHIFT;
		if(iSnakeTileSize < 1)
			iSnakeTileSize = 1;
		iSnakeLength = SNAKE_DEFAULT_LENGTH;

		iSnakePlace = 20;

		iActualMaxLength = iSnakeLength;
		iActualBestPlace = iSnakePlace;

		iSnakeNewTiles = 0;
		iSnakeColor = RandomNum.getRandomUInt(9);

		// The speed shift ends up 2 on screens at most 432 high and under 480 wide, and 3
		// everywhere else.
		if(MainCanvas.HEIGHT <= 240)
			iSnakeSpeed = 2;
		else if(MainCanvas.HEIGHT <= 360)
			iSnakeSpeed = 2;
		else if(MainCanvas.HEIGHT <= 432)
			iSnakeSpeed = 2;
		else if(MainCanvas.HEIGHT <= 480)
			iSnakeSpeed = 3;
		else if(MainCanvas.WIDTH <= 360 && MainCanvas.HEIGHT <= 640)
			iSnakeSpeed = 3;
		else
			iSnakeSpeed = 3;

		if(MainCanvas.WIDTH >= 480)
			iSnakeSpeed = 3;

		// Start direction chooses which way the body trails: 0 right, 1 left, 2 down, 3 up.
		int iStartDirection = RandomNum.getRandomUInt(4);

		int iTileShift = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.WIDTH / 240 : MainCanvas.HEIGHT / 240;
		if(iTileShift < 1)
			iTileShift = 1;

		// body trails away from the head, opposite to the start direction
		int iPomShiftX = 0;
		int iPomShiftY = 0;
		if(iStartDirection == 0){
			iPomShiftX = iTileShift;
		}
		else if(iStartDirection == 1){
			iPomShiftX = -iTileShift;
		}
		else if(iStartDirection == 2){
			iPomShiftY = iTileShift;
		}
		else if(iStartDirection == 3){
			iPomShiftY = -iTileShift;
		}

		rectSnake[0] = new Rectangle(iBgCenterX - (iSnakeTileSize>>1), iBgCenterY - (iSnakeTileSize>>1), iSnakeTileSize, iSnakeTileSize);
		for(int i=1; i<iSnakeLength; i++){
			rectSnake[i] = new Rectangle(iBgCenterX - (iSnakeTileSize>>1) + i*iPomShiftX, iBgCenterY - (iSnakeTileSize>>1) + i*iPomShiftY, iSnakeTileSize, iSnakeTileSize);
		}
		// Direction 0 puts the body on the right and the cursor on the left edge, so the snake
		// starts heading away from its body; the other directions mirror this.
		if(iStartDirection == 0){
			setCursor(0, MainCanvas.HEIGHT>>1);
		}
		else if(iStartDirection == 1){
			setCursor(MainCanvas.WIDTH, MainCanvas.HEIGHT>>1);
		}
		else if(iStartDirection == 2){
			setCursor(MainCanvas.WIDTH>>1, 0);
		}
		else if(iStartDirection == 3){
			setCursor(MainCanvas.WIDTH>>1, MainCanvas.HEIGHT);
		}

		bFastSnake = false;
		bFastSnakeGlow = false;
		iFastSnakeCounter = 0;
		iFastSnakeGlowCounter = 0;

		iCrashedSnakeCounter = 0;
		bSnakeCrashed = false;
	}

	/**
	 * Fills AI lengths 100, 200, 300 and 400 and the fixed ranking lengths 31, 62 up to 465.
	 */
	public void initAISnakes(){
		if(iAiSnakeLengthStep == 0)
			iAiSnakeLengthStep = 100;

		for(int i=0; i<TOTAL_AI_SNAKES; i++){
			generateAISnake(i, (i+1)*iAiSnakeLengthStep);
		}

		// fill fake
		int iStep = 31;

		for(int i=0; i<TOTAL_FAKE_AI_SNAKES; i++){
			iFakeAISnakeLength[i] = (i+1)*iStep;
			if(iFakeAISnakeLength[i] < SNAKE_DEFAULT_LENGTH)
				iFakeAISnakeLength[i] = SNAKE_DEFAULT_LENGTH;
		}
	}

	/**
	 * Spawns one AI snake away from the centre, trailing its body outward with the cursor on the
	 * opposite border or corner so it heads inward. It copies the player's tile size and speed, so
	 * initSnake must run first, and waits 1250 plus getRandomUInt(10000) before its first fast
	 * run.
	 */
	public void generateAISnake(int id, int iLength){
		iAISnakeSize[id] = SNAKE_DEFAULT_SIZE;
		iAISnakeTileSize[id] = iSnakeTileSize;
		if(iLength == -1)
			iAISnakeLength[id] = SNAKE_DEFAULT_LENGTH;
		else {
			iAISnakeLength[id] = iLength;
			if(iAISnakeLength[id] < SNAKE_DEFAULT_LENGTH)
				iAISnakeLength[id] = SNAKE_DEFAULT_LENGTH;
		}

		iAISnakeNewTiles[id] = 0;
		iAISnakeColor[id] = RandomNum.getRandomUInt(9);

		iAISnakeReactionDelayCounter[id] = 0;
		iAISnakeReactionDirection[id] = -1;
		bAISnakeReactionChangeable[id] = true;

		// random generation
		int iPomCenterX = 0;
		int iPomCenterY = 0;
		// Retries until the spawn lies at least half the play area from the centre on at least one
		// axis.
		do{
			iPomCenterX = (MainCanvas.WIDTH>>1) + RandomNum.getRandomInt(iGameplayWidth);
			iPomCenterY = (MainCanvas.HEIGHT>>1) + RandomNum.getRandomInt(iGameplayHeight);
		}while(Math.abs((MainCanvas.WIDTH>>1) - iPomCenterX) < iGameplayWidth>>1 && Math.abs((MainCanvas.HEIGHT>>1) - iPomCenterY) < iGameplayHeight>>1);

		iAISnakeSpeed[id] = iSnakeSpeed;

		int iTileShift = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.WIDTH / 240 : MainCanvas.HEIGHT / 240;
		if(iTileShift < 1)
			iTileShift = 1;

		int iStartDirection = -1;
		// Directions 0-3 are the axis cases and 4-7 the diagonals by quadrant; for example,
		// above-left of centre gives 4.
		if(iPomCenterX < iBgCenterX){
			if(iPomCenterY < iBgCenterY){
				iStartDirection = 4;
			}
			else if(iPomCenterY > iBgCenterY){
				iStartDirection = 7;
			}
			else iStartDirection = 1;
		}
		else if(iPomCenterX > iBgCenterX){
			if(iPomCenterY < iBgCenterY){
				iStartDirection = 5;
			}
			else if(iPomCenterY > iBgCenterY){
				iStartDirection = 6;
			}
			else iStartDirection = 0;
		}
		else {
			if(iPomCenterY < iBgCenterY){
				iStartDirection = 3;
			}
			else if(iPomCenterY > iBgCenterY){
				iStartDirection = 2;
			}
			else iStartDirection = -1;
		}

		int iPomShiftX = 0;
		int iPomShiftY = 0;
		if(iStartDirection == 0){
			iPomShiftX = iTileShift;
		}
		else if(iStartDirection == 1){
			iPomShiftX = -iTileShift;
		}
		else if(iStartDirection == 2){
			iPomShiftY = iTileShift;
		}
		else if(iStartDirection == 3){
			iPomShiftY = -iTileShift;
		}
		else if(iStartDirection == 4){
			// Diagonal spacing is three quarters of the axis spacing: 4 becomes 3, while 1 stays
			// 1.
			iPomShiftX = -(iTileShift - (iTileShift>>2));
			iPomShiftY = -(iTileShift - (iTileShift>>2));
		}
		else if(iStartDirection == 5){
			iPomShiftX = (iTileShift - (iTileShift>>2));
			iPomShiftY = -(iTileShift - (iTileShift>>2));
		}
		else if(iStartDirection == 6){
			iPomShiftX = (iTileShift - (iTileShift>>2));
			iPomShiftY = (iTileShift - (iTileShift>>2));
		}
		else if(iStartDirection == 7){
			iPomShiftX = -(iTileShift - (iTileShift>>2));
			iPomShiftY = (iTileShift - (iTileShift>>2));
		}

		rectAISnake[id][0] = new Rectangle(iPomCenterX - (iAISnakeTileSize[id]>>1), iPomCenterY - (iAISnakeTileSize[id]>>1), iAISnakeTileSize[id], iAISnakeTileSize[id]);
		for(int i=1; i<iAISnakeLength[id]; i++){
			rectAISnake[id][i] = new Rectangle(iPomCenterX - (iAISnakeTileSize[id]>>1) + i*iPomShiftX, iPomCenterY - (iAISnakeTileSize[id]>>1) + i*iPomShiftY, iAISnakeTileSize[id], iAISnakeTileSize[id]);
		}

		if(iStartDirection == 0){
			setAICursor(id, 0, MainCanvas.HEIGHT>>1);
		}
		else if(iStartDirection == 1){
			setAICursor(id, MainCanvas.WIDTH, MainCanvas.HEIGHT>>1);
		}
		else if(iStartDirection == 2){
			setAICursor(id, MainCanvas.WIDTH>>1, 0);
		}
		else if(iStartDirection == 3){
			setAICursor(id, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT);
		}
		else if(iStartDirection == 4){
			setAICursor(id, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
		else if(iStartDirection == 5){
			setAICursor(id, 0, MainCanvas.HEIGHT);
		}
		else if(iStartDirection == 6){
			setAICursor(id, 0, 0);
		}
		else if(iStartDirection == 7){
			setAICursor(id, MainCanvas.WIDTH, 0);
		}

		// Resizes the tiles straight away so they match the size class for this length.
		updateAISnakeSize(id);

		bFastAISnake[id] = false;
		bFastAISnakeGlow[id] = false;
		// The first fast run is delayed by a random amount so the four snakes do not start
		// together.
		iFastAISnakeCounter[id] = 1250 + RandomNum.getRandomUInt(10000);
		iFastAISnakeGlowCounter[id] = 0;

		iAISnakeReturnType[id] = -1;

		iCrashedAISnakeCounter[id] = 0;
		bAISnakeCrashed[id] = false;
	}

	/**
	 * Walks the player's cursor along the screen border: type 0 goes down the left edge, right
	 * along the bottom, up the right edge and left along the top, and type 1 goes the other way
	 * round. Each step is a sixth of the longer side, a third more within a quarter of the shorter
	 * side from the corners, clamped so it lands exactly on a corner. Example: 240x320 gives steps
	 * of 53 and 70 and a corner zone of 60.
	 */
	public void setCursorNew(int iType){

		int iSpeed = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.HEIGHT / 6 : MainCanvas.WIDTH / 6;
		if(iSpeed < 1)
			iSpeed = 1;
		// faster step near the corners
		int iSpeed2 = iSpeed + iSpeed / 3;

		int iSpace = MainCanvas.WIDTH <= MainCanvas.HEIGHT ? MainCanvas.WIDTH >> 2 : MainCanvas.HEIGHT >> 2;

		boolean bOk = false;

		// The tests need the cursor to lie exactly on an edge, as initSnake leaves it; a cursor
		// anywhere else matches no branch and stays put.
		if(iType == 0){
			if(iSnakeCursorX == 0 && iSnakeCursorY < MainCanvas.HEIGHT){
				if(iSnakeCursorY >= iSpace && iSnakeCursorY < MainCanvas.HEIGHT - iSpace)
					iSnakeCursorY += iSpeed;
				else
					iSnakeCursorY += iSpeed2;
				if(iSnakeCursorY > MainCanvas.HEIGHT)
					iSnakeCursorY = MainCanvas.HEIGHT;
				bOk = true;
			}
			else if(iSnakeCursorX == MainCanvas.WIDTH && iSnakeCursorY > 0){
				if(iSnakeCursorY <= MainCanvas.HEIGHT - iSpace && iSnakeCursorY > iSpace)
					iSnakeCursorY -= iSpeed;
				else
					iSnakeCursorY -= iSpeed2;
				if(iSnakeCursorY < 0)
					iSnakeCursorY = 0;
				bOk = true;
			}
			else if(iSnakeCursorY == 0 && iSnakeCursorX > 0){
				if(iSnakeCursorX <= MainCanvas.WIDTH - iSpace && iSnakeCursorX > iSpace)
					iSnakeCursorX -= iSpeed;
				else
					iSnakeCursorX -= iSpeed2;
				if(iSnakeCursorX < 0)
					iSnakeCursorX = 0;
				bOk = true;
			}
			else if(iSnakeCursorY == MainCanvas.HEIGHT && iSnakeCursorX < MainCanvas.WIDTH){
				if(iSnakeCursorX >= iSpace && iSnakeCursorX < MainCanvas.WIDTH - iSpace)
					iSnakeCursorX += iSpeed;
				else
					iSnakeCursorX += iSpeed2;
				if(iSnakeCursorX > MainCanvas.WIDTH)
					iSnakeCursorX = MainCanvas.WIDTH;
				bOk = true;
			}
		}
		else if(iType == 1){
			if(iSnakeCursorX == MainCanvas.WIDTH && iSnakeCursorY < MainCanvas.HEIGHT){
				if(iSnakeCursorY >= iSpace && iSnakeCursorY < MainCanvas.HEIGHT - iSpace)
					iSnakeCursorY += iSpeed;
				else
					iSnakeCursorY += iSpeed2;
				if(iSnakeCursorY > MainCanvas.HEIGHT)
					iSnakeCursorY = MainCanvas.HEIGHT;
				bOk = true;
			}
			else if(iSnakeCursorX == 0 && iSnakeCursorY > 0){
				if(iSnakeCursorY <= MainCanvas.HEIGHT - iSpace && iSnakeCursorY > iSpace)
					iSnakeCursorY -= iSpeed;
				else
					iSnakeCursorY -= iSpeed2;
				if(iSnakeCursorY < 0)
					iSnakeCursorY = 0;
				bOk = true;
			}
			else if(iSnakeCursorY == MainCanvas.HEIGHT && iSnakeCursorX > 0){
				if(iSnakeCursorX <= MainCanvas.WIDTH - iSpace && iSnakeCursorX > iSpace)
					iSnakeCursorX -= iSpeed;
				else
					iSnakeCursorX -= iSpeed2;
				if(iSnakeCursorX < 0)
					iSnakeCursorX = 0;
				bOk = true;
			}
			else if(iSnakeCursorY == 0 && iSnakeCursorX < MainCanvas.WIDTH){
				if(iSnakeCursorX >= iSpace && iSnakeCursorX < MainCanvas.WIDTH - iSpace)
					iSnakeCursorX += iSpeed;
				else
					iSnakeCursorX += iSpeed2;
				if(iSnakeCursorX > MainCanvas.WIDTH)
					iSnakeCursorX = MainCanvas.WIDTH;
				bOk = true;
			}
		}


		// The direction vector is refreshed only when a branch moved the cursor.
		if(bOk){
			iSnakeDdaShiftX = iBgCenterX - iSnakeCursorX;
			iSnakeDdaShiftY = iBgCenterY - iSnakeCursorY;
		}
	}



  // maps an angle in radians (-2PI..2PI) to one of 16 direction sectors
  public int getNewKvadrant( double dAngle )
  {
    // Sectors are 0.3925 wide, an eighth of 3.14, numbered from 15 just above 0 down to 0 near
    // 6.28; negative angles use the mirrored numbering, so -0.2 gives 0 and 0.2 gives 15.
    if ( dAngle >= 5.8875 )
      return 0;
    if ( dAngle >= 5.495 )
      return 1;
    if ( dAngle >= 5.1025 )
      return 2;
    if ( dAngle >= 4.71 )
      return 3;
    if ( dAngle >= 4.3175 )
      return 4;
    if ( dAngle >= 3.925 )
      return 5;
    if ( dAngle >= 3.5325 )
      return 6;
    if ( dAngle >= 3.14 )
      return 7;
    if ( dAngle >= 2.7475 )
      return 8;
    if ( dAngle >= 2.355 )
      return 9;
    if ( dAngle >= 1.9625 )
      return 10;
    if ( dAngle >= 1.57 )
      return 11;
    if ( dAngle >= 1.1775 )
      return 12;
    if ( dAngle >= 0.785 )
      return 13;
    if ( dAngle >= 0.3925 )
      return 14;
    if ( dAngle >= 0.0 )
      return 15;
    if ( dAngle >= -0.3925 )
      return 0;
    if ( dAngle >= -0.785 )
      return 1;
    if ( dAngle >= -1.1775 )
      return 2;
    if ( dAngle >= -1.57 )
      return 3;
    if ( dAngle >= -1.9625 )
      return 4;
    if ( dAngle >= -2.355 )
      return 5;
    if ( dAngle >= -2.7475 )
      return 6;
    if ( dAngle >= -3.14 )
      return 7;
    if ( dAngle >= -3.5325 )
      return 8;
    if ( dAngle >= -3.925 )
      return 9;
    if ( dAngle >= -4.3175 )
      return 10;
    if ( dAngle >= -4.71 )
      return 11;
    if ( dAngle >= -5.1025 )
      return 12;
    if ( dAngle >= -5.495 )
      return 13;
    if ( dAngle >= -5.8875 )
      return 14;

    return 15;
  }

  /**
   * Clamps the point onto the screen rectangle and sets the player's direction as centre minus
   * cursor, the form dda expects.
   */
  public void setCursor(int x, int y)
  {
    iSnakeCursorX = x;
    iSnakeCursorY = y;

    if (iSnakeCursorX < 0)
      iSnakeCursorX = 0;
    else if (iSnakeCursorX > MainCanvas.WIDTH)
      iSnakeCursorX = MainCanvas.WIDTH;

    if (iSnakeCursorY < 0)
      iSnakeCursorY = 0;
    else if (iSnakeCursorY > MainCanvas.HEIGHT)
      iSnakeCursorY = MainCanvas.HEIGHT;

    iSnakeDdaShiftX = iBgCenterX - iSnakeCursorX;
    iSnakeDdaShiftY = iBgCenterY - iSnakeCursorY;
  }

  /**
   * -1 on either axis leaves that coordinate and its direction unchanged; the direction here is
   * cursor minus centre, the opposite sign to setCursor.
   */
  public void setAICursor(int id, int x, int y)
  {
    if (x != -1)
    {
      iAISnakeCursorX[id] = x;
      if (iAISnakeCursorX[id] < 0)
        iAISnakeCursorX[id] = 0;
      else if (iAISnakeCursorX[id] > MainCanvas.WIDTH)
        iAISnakeCursorX[id] = MainCanvas.WIDTH;

      iAISnakeDdaShiftX[id] = iAISnakeCursorX[id] - iBgCenterX;
    }

    if (y != -1)
    {
      iAISnakeCursorY[id] = y;
      if (iAISnakeCursorY[id] < 0)
        iAISnakeCursorY[id] = 0;
      else if (iAISnakeCursorY[id] > MainCanvas.HEIGHT)
        iAISnakeCursorY[id] = MainCanvas.HEIGHT;

      iAISnakeDdaShiftY[id] = iAISnakeCursorY[id] - iBgCenterY;
    }
  }

  /**
   * One simulation step in a fixed order: steering, the world shift that also carries AI snakes
   * and points, the AI heads' own moves, body follow-up, point culling and refilling, the big
   * point, eyes from the new head positions, and fast-mode timing last.
   */
  public void updateSnakesAndPoints(long lTick)
  {
    updateSnakeCursor();

    dda();
    
    for (int i = 0; i < TOTAL_AI_SNAKES; ++i)
      ddaAI(i);

    updateSnake(lTick);
    updateAISnakes(lTick);

    updatePoints();
    updateBigMovingPoint(lTick);
    updateSnakeEyes();
    updateAISnakesEyes();

    updateFastSnake(lTick);
    updateFastAISnakes(lTick);
  }

  /**
   * While fast, a snake at the base length drops out of fast mode, the glow blinks every
   * FAST_GLOW_DELAY and a tail tile is shed every FAST_SNAKE_GENERATE_POINT_DELAY. Particles come
   * from tiles 3 to length - 2, each with a one-in-iParticlesProbability chance per update.
   */
  public void updateFastSnake(long lTick)
  {
    if (bSnakeCrashed)
      return;

    if (!bFastSnake)
    {
      if (iFastSnakeCounter > 0)
      {
        iFastSnakeCounter-=lTick;
        if (iFastSnakeCounter < 0)
          iFastSnakeCounter = 0;
      }
    }
    else
    {
      if (iSnakeLength <= SNAKE_DEFAULT_LENGTH)
      {
        bFastSnake = false;
        return;
      }

      iFastSnakeGlowCounter += lTick;
      if (iFastSnakeGlowCounter >= FAST_GLOW_DELAY)
      {
        iFastSnakeGlowCounter = 0;
        bFastSnakeGlow = !bFastSnakeGlow;
      }

      iFastSnakePointsCounter += lTick;
      if (iFastSnakePointsCounter >= FAST_SNAKE_GENERATE_POINT_DELAY)
      {
        iFastSnakePointsCounter = 0;
        generatePointBehindSnake();
      }
    }

    boolean bOk = false;

    if (bFastSnake)
    {
      // Fast mode keeps the trail dense at 1 in 6; afterwards the chance thins by 6 per update and
      // emission stops at 60, so the trail fades over nine updates.
      iParticlesProbability = 6;
      bOk = true;
    }
    else if (iParticlesProbability < 60)
    {
      iParticlesProbability += 6;
      bOk = true;
    }
    
    if (bOk)
    {
      for (int i = 3; i < iSnakeLength - 1; ++i)
      {
        if (RandomNum.getRandomUInt(iParticlesProbability) == 0)
          createParticles(rectSnake[i].getCenterX(), rectSnake[i].getCenterY());
      }
    }
  }

  public void generatePointBehindSnake()
  {
    if (iSnakeLength <= SNAKE_DEFAULT_LENGTH)
      return;

    for (int j = 0; j < TOTAL_POINTS; ++j)
    {
      if (!bActivePoint[j])
      {
        generatePointAtPosition(j, iSnakeColor, rectSnake[iSnakeLength - 1].getCenterX(), rectSnake[iSnakeLength - 1].getCenterY(), getPointNewSize(iSnakeLength), false);
        --iSnakeLength;
        if (iSnakeLength <= SNAKE_DEFAULT_LENGTH)
        {
          iSnakeLength = SNAKE_DEFAULT_LENGTH;
          bFastSnake = false;
          bFastSnakeGlow = false;
          iFastSnakeCounter = 0;
          iFastSnakeGlowCounter = 0;
        }

        return;
      }
    }
  }

  public void updateFastAISnakes(long lTick)
  {
    int pom = 0;

    for (int i = 0; i < TOTAL_AI_SNAKES; ++i)
    {
      if (!bAISnakeCrashed[i])
      {
        if (!bFastAISnake[i])
        {
          if (iFastAISnakeCounter[i] > 0)
          {
            iFastAISnakeCounter[i]-=lTick;
            if (iFastAISnakeCounter[i] < 0)
              iFastAISnakeCounter[i] = 0;

            if (iFastAISnakeCounter[i] == 0) // == 0 - we start scooting
            {
              pom = 0;
              for (int j = 0; j < TOTAL_AI_SNAKES; ++j)
                if (bFastAISnake[j]) ++pom;

              if (pom < 3)
              {
                iFastAISnakeCounter[i] = FAST_DURATION_MIN_DELAY + RandomNum.getRandomUInt(FAST_DURATION_MAX_DELAY - FAST_DURATION_MIN_DELAY);
                bFastAISnake[i] = true;
              }
              else
                iFastAISnakeCounter[i] = FAST_COUNTDOWN_MIN_DELAY + RandomNum.getRandomUInt(FAST_COUNTDOWN_MAX_DELAY - FAST_COUNTDOWN_MIN_DELAY);
            } // iFastAISnakeCounter[i] == 0
          }// iFastAISnakeCounter[i] > 0
        } // !bFastAISnake[i]
        else
        {
          if (iFastAISnakeCounter[i] > 0)
          {
            iFastAISnakeCounter[i]-=lTick;
            if (iFastAISnakeCounter[i] < 0)
              iFastAISnakeCounter[i] = 0;

            if (iFastAISnakeCounter[i] == 0) // == 0 - we ended scooting
            {
              bFastAISnake[i] = false;
              bFastAISnakeGlow[i] = false;
              iFastAISnakeCounter[i] = FAST_COUNTDOWN_MIN_DELAY + RandomNum.getRandomUInt(FAST_COUNTDOWN_MAX_DELAY - FAST_COUNTDOWN_MIN_DELAY);
              iFastAISnakeGlowCounter[i] = 0;

              continue;
            } // iFastAISnakeCounter[i] == 0
          }// iFastAISnakeCounter[i] > 0

          iFastAISnakeGlowCounter[i] += lTick;
          if (iFastAISnakeGlowCounter[i] >= FAST_GLOW_DELAY)
          {
            iFastAISnakeGlowCounter[i] = 0;
            bFastAISnakeGlow[i] = !bFastAISnakeGlow[i];
          }

          iFastAISnakePointsCounter[i] += lTick;
          if (iFastAISnakePointsCounter[i] >= FAST_SNAKE_GENERATE_POINT_DELAY)
          {
            iFastAISnakePointsCounter[i] = 0;

            if (iAISnakeLength[i] <= SNAKE_DEFAULT_LENGTH)
              continue;
            
            for (int j = 0; j < TOTAL_POINTS; ++j)
            {
              if (!bActivePoint[j])
              {
                generatePointAtPosition(j, iAISnakeColor[i], rectAISnake[i][iAISnakeLength[i] - 1].getCenterX(), rectAISnake[i][iAISnakeLength[i] - 1].getCenterY(), getPointNewSize(iAISnakeLength[i]), false);
                --iAISnakeLength[i];
                if (iAISnakeLength[i] <= SNAKE_DEFAULT_LENGTH)
                {
                  iAISnakeLength[i] = SNAKE_DEFAULT_LENGTH;
                  bFastAISnake[i] = false;
                  bFastAISnakeGlow[i] = false;
                  iFastAISnakeCounter[i] = FAST_COUNTDOWN_MIN_DELAY + RandomNum.getRandomUInt(FAST_COUNTDOWN_MAX_DELAY - FAST_COUNTDOWN_MIN_DELAY);
                  iFastAISnakeGlowCounter[i] = 0;
                }

                break;
              }
            }
          }
        } // bFastAISnake[i]
      } //  !bAISnakeCrashed[i]
    }//for
  }

  public void updateCollisions()
  {
    int pomValue = rectSnake[1].width >> 3;
    int pom1, pom2;
    pom1 = 0;
    pom2 = 0;

    //see if our snake is colliding with enemy snake
    if (!bSnakeCrashed)
    {
      for (int i = 0; i < TOTAL_AI_SNAKES; ++i)
      {
        if (!bAISnakeCrashed[i])
        {
          for (int j = 2; j < iAISnakeLength[i]; ++j)
          {
            if (rectAISnake[i][j].getRight() < 0 || rectAISnake[i][j].x > MainCanvas.WIDTH || rectAISnake[i][j].getBottom() < 0 || rectAISnake[i][j].y > MainCanvas.HEIGHT)
              continue;

            pom1 = hyp(rectSnake[1].getCenterX(), rectSnake[1].getCenterY(), rectAISnake[i][j].getCenterX(), rectAISnake[i][j].getCenterY());
            pom2 = (rectSnake[1].width >> 1) + (rectAISnake[i][j].width >> 1) + pomValue;
            if (pom1 <= pom2)
            {
              crashSnake();
              // Setting i to TOTAL_AI_SNAKES ends the outer loop once the player has crashed.
              i = TOTAL_AI_SNAKES;
              break;
            }
          }
        }
      }
    }

    //see if enemy snake is colliding with our snake
    if (!bSnakeCrashed)
    {
      for (int j = 0; j < TOTAL_AI_SNAKES; ++j)
      {
        if (!bAISnakeCrashed[j])
        {
          for (int k = 2; k < iSnakeLength; ++k)
          {
            pom1 = hyp(rectAISnake[j][1].getCenterX(), rectAISnake[j][1].getCenterY(), rectSnake[k].getCenterX(), rectSnake[k].getCenterY());
            pom2 = (rectAISnake[j][1].width >> 1) + (rectSnake[k].width >> 1) + pomValue;
            if (pom1 <= pom2)
            {
              crashAISnake(j);
              break;
            }
          }
        }
      }
    }

    //see if enemy snake is colliding with another enemy snake
    for (int j = 0; j < TOTAL_AI_SNAKES; ++j)
    {
      if (!bAISnakeCrashed[j])
      {
        for (int i = 0; i < TOTAL_AI_SNAKES; ++i)
        {
          if (i != j && !bAISnakeCrashed[i])
          {
            for (int k = 2; k < iAISnakeLength[i]; ++k)
            {
              pom1 = hyp(rectAISnake[j][1].getCenterX(), rectAISnake[j][1].getCenterY(), rectAISnake[i][k].getCenterX(), rectAISnake[i][k].getCenterY());
              pom2 = (rectAISnake[j][1].width >> 1) + (rectAISnake[i][k].width >> 1) + pomValue;
              if (pom1 <= pom2)
              {
                crashAISnake(j);
                i = TOTAL_AI_SNAKES;
                break;
              }
            }
          }
        }
      }
    }
  }

  public void updateSnakeCursor()
  {
    if (bSnakeCrashed)
      return;

    // Left (action 3 or key 4) and right (action 4 or key 6) steer only when pressed alone. Both
    // together cancel out.
    if ((Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4)) &&
        !(Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6)))
    {
      setCursorNew(0);
      return;
    }
    if ((Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6)) &&
        !(Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4)))
    {
      setCursorNew(1);
      return;
    }
  }

  public void dda()
  {
    if (bSnakeCrashed)
    {
      if (iNewShiftX != 0)
        iNewShiftX = 0;
      if (iNewShiftY != 0)
        iNewShiftY = 0;

      return;
    }

    int shift = iSnakeSpeed;
    int endX = iBgCenterX + iSnakeDdaShiftX;
    int endY = iBgCenterY + iSnakeDdaShiftY;
    int deltaX = iSnakeDdaShiftX;
    int deltaY = iSnakeDdaShiftY;
    int xAdd = 0, yAdd = 0;
    int count = hyp(iBgCenterX, iBgCenterY, endX, endY);

    if (iBgCenterX != endX || iBgCenterY != endY)
    {
      xAdd = (deltaX << shift) / count;
      yAdd = (deltaY << shift) / count;
    }

    if (bFastSnake)
    {
      int pom2 = 0;

      if (xAdd >= 4 || xAdd <= -4)
        pom2 = xAdd >> 2;

      int pom = xAdd - pom2;
      if (pom == 0)
      {
        if (xAdd < 0)
          pom = -1;
        else if (xAdd > 0)
          pom = 1;
      }

      xAdd += pom;

      pom2 = 0;
      if (yAdd >= 4 || yAdd <= -4)
        pom2 = yAdd >> 2;

      pom = yAdd - pom2;
      if (pom == 0)
      {
        if (yAdd < 0)
          pom = -1;
        else if (yAdd > 0)
          pom = 1;
      }

      yAdd += pom;
    }

    // background move
    iBgShiftX += xAdd;
    iBgShiftY += yAdd;

    if (iBgShiftX > imgGameBg.getWidth())
    {
      iBgShiftX -= imgGameBg.getWidth();
    }
    else if (iBgShiftX < -imgGameBg.getWidth())
    {
      iBgShiftX += imgGameBg.getWidth();
    }

    if (iBgShiftY > imgGameBg.getHeight())
    {
      iBgShiftY -= imgGameBg.getHeight();
    }
    else if (iBgShiftY < -imgGameBg.getHeight())
    {
      iBgShiftY += imgGameBg.getHeight();
    }

    iNewShiftX = xAdd;
    iNewShiftY = yAdd;

    for (int i = 1; i < iSnakeLength; ++i)
    {
      rectSnake[i].x += iNewShiftX;
      rectSnake[i].y += iNewShiftY;
    }

    for (int j = 0; j < TOTAL_AI_SNAKES; ++j)
    {
      for (int i = 0; i < iAISnakeLength[j]; ++i)
      {
        rectAISnake[j][i].x += iNewShiftX;
        rectAISnake[j][i].y += iNewShiftY;
      }
    }
    
    for (int i = 0; i < TOTAL_POINTS; ++i)
    {
      if (bActivePoint[i])
      {
        rectPoint[i].x += iNewShiftX;
        rectPoint[i].y += iNewShiftY;
      }
    }

    rectBigMovingPoint.x += iNewShiftX;
    rectBigMovingPoint.y += iNewShiftY;
  }

  public void ddaAI(int id)
  {
    if (bAISnakeCrashed[id])
      return;

    int shift = iAISnakeSpeed[id];
    int startX = rectAISnake[id][0].getCenterX();
    int startY = rectAISnake[id][0].getCenterY();
    int endX = startX + iAISnakeDdaShiftX[id];
    int endY = startY + iAISnakeDdaShiftY[id];
    int deltaX = iAISnakeDdaShiftX[id];
    int deltaY = iAISnakeDdaShiftY[id];
    int xAdd = 0, yAdd = 0;
    int count = hyp(startX, startY, endX, endY);

    if (startX != endX || startY != endY)
    {
      xAdd = (deltaX << shift) / count;
      yAdd = (deltaY << shift) / count;
    }

    if (bFastAISnake[id])
    {
      int pom2 = 0;

      if (xAdd >= 4 || xAdd <= -4)
        pom2 = xAdd >> 2;

      int pom = xAdd - pom2;
      if (pom == 0)
      {
        if (xAdd < 0)
          pom = -1;
        else if (xAdd > 0)
          pom = 1;
      }

      xAdd += pom;

      pom2 = 0;
      if (yAdd >= 4 || yAdd <= -4)
        pom2 = yAdd >> 2;

      pom = yAdd - pom2;
      if (pom == 0)
      {
        if (yAdd < 0)
          pom = -1;
        else if (yAdd > 0)
          pom = 1;
      }

      yAdd += pom;
    }

    rectAISnake[id][0].x += xAdd;
    rectAISnake[id][0].y += yAdd;
  }

  public int hyp(int x1, int y1, int x2, int y2)
  {
    if ((x2 -= x1) < 0)
    {
      x2 = -x2;
    }
    if ((y2 -= y1) < 0)
    {
      y2 = -y2;
    }

    return x2 + y2 - ((x2 > y2 ? y2 : x2) >> 1);
  }

  public void updateSnake(long lTick)
  {
    if (bSnakeCrashed)
    {
      if (iCrashedSnakeCounter > 0)
      {
        iCrashedSnakeCounter-=lTick;
        if (iCrashedSnakeCounter <= 0)
          beforeGameOver();
      }

      return;
    }

    // 1st pass
    for (int i = iSnakeLength - 1; i >= 1; --i)
    {
      if (i < iSnakeLength - iSnakeNewTiles)
      {
        rectSnake[i].x = rectSnake[i - 1].x;
        rectSnake[i].y = rectSnake[i - 1].y;
      }
      else
      {
        --iSnakeNewTiles;
        if (iSnakeNewTiles < 0)
          iSnakeNewTiles = 0;
      }
    }//2nd pass
    for (int i = iSnakeLength - 1; i >= 1; --i)
    {
      if (i < iSnakeLength - iSnakeNewTiles)
      {
        rectSnake[i].x += (rectSnake[i - 1].getCenterX() - rectSnake[i].getCenterX()) >> 1;
        rectSnake[i].y += (rectSnake[i - 1].getCenterY() - rectSnake[i].getCenterY()) >> 1;
      }
    }
  }

    /*
     * Moves the computer-controlled snakes, steers them back when they drift too far
     * from the background centre and lets them react to collisions or turn at random.
     */
    public void updateAISnakes(long lTick) {
        int pomMaxDistanceX = 0;
        int pomMaxDistanceY = 0;
        if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
            pomMaxDistanceX = this.iGameplayWidth - (this.iGameplayWidth >> 2);
            pomMaxDistanceY = this.iGameplayHeight - (this.iGameplayHeight >> 2);
        } else if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640) {
            pomMaxDistanceX = this.iGameplayWidth - (this.iGameplayWidth >> 3);
            pomMaxDistanceY = this.iGameplayHeight - (this.iGameplayHeight >> 3);
        } else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
            pomMaxDistanceX = this.iGameplayWidth - (this.iGameplayWidth >> 4);
            pomMaxDistanceY = this.iGameplayHeight - (this.iGameplayHeight >> 4);
        } else if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 320) {
            pomMaxDistanceX = this.iGameplayWidth - (this.iGameplayWidth >> 5);
            pomMaxDistanceY = this.iGameplayHeight - (this.iGameplayHeight >> 5);
        } else {
            pomMaxDistanceX = this.iGameplayWidth;
            pomMaxDistanceY = this.iGameplayHeight;
        }
        for (int j = 0; j < TOTAL_AI_SNAKES; j++) {
            if (this.bAISnakeCrashed[j]) {
                if (this.iCrashedAISnakeCounter[j] > 0) {
                    // lTick is subtracted as elapsed time. The compound assignment narrows the
                    // long result back to int, which assumes the tick stays small.
                    this.iCrashedAISnakeCounter[j] -= lTick;
                    if (this.iCrashedAISnakeCounter[j] <= 0) {
                        generateAISnake(j, this.iAiSnakeLengthStep * (j + 1));
                    }
                }
            } else {
                for (int i = this.iAISnakeLength[j] - 1; i >= 1; i--) {
                    if (i < this.iAISnakeLength[j] - this.iAISnakeNewTiles[j]) {
                        this.rectAISnake[j][i].x = this.rectAISnake[j][i - 1].x;
                        this.rectAISnake[j][i].y = this.rectAISnake[j][i - 1].y;
                    } else {
                        this.iAISnakeNewTiles[j]--;
                        if (this.iAISnakeNewTiles[j] < 0) {
                            this.iAISnakeNewTiles[j] = 0;
                        }
                    }
                }
                // Second pass: each segment moves half the centre distance toward the
                // already-moved segment ahead, which smooths the body. The whole difference is
                // halved, and the shift rounds toward negative infinity: a gap of -5 gives -3, and
                // a gap of 5 gives 2.
                for (int i = this.iAISnakeLength[j] - 1; i >= 1; i--) {
                    if (i < this.iAISnakeLength[j] - this.iAISnakeNewTiles[j]) {
                        this.rectAISnake[j][i].x += (this.rectAISnake[j][i - 1].getCenterX() - this.rectAISnake[j][i].getCenterX()) >> 1;
                        this.rectAISnake[j][i].y += (this.rectAISnake[j][i - 1].getCenterY() - this.rectAISnake[j][i].getCenterY()) >> 1;
                    }
                }
                boolean bOk = true;
                int iNewX = -1;
                int iNewY = -1;
                if (Math.abs(this.rectAISnake[j][0].getCenterX() - this.iBgCenterX) > pomMaxDistanceX && Math.abs(this.rectAISnake[j][0].getCenterY() - this.iBgCenterY) > pomMaxDistanceY) {
                    bOk = false;
                    if (this.iAISnakeReturnType[j] != 0) {
                        this.iAISnakeReturnType[j] = 0;
                        if (this.rectAISnake[j][0].getCenterX() < this.iBgCenterX && this.rectAISnake[j][0].getCenterY() < this.iBgCenterY) {
                            iNewX = MainCanvas.WIDTH;
                            iNewY = MainCanvas.HEIGHT;
                        } else if (this.rectAISnake[j][0].getCenterX() < this.iBgCenterX && this.rectAISnake[j][0].getCenterY() > this.iBgCenterY) {
                            iNewX = MainCanvas.WIDTH;
                            iNewY = 0;
                        } else if (this.rectAISnake[j][0].getCenterX() > this.iBgCenterX && this.rectAISnake[j][0].getCenterY() < this.iBgCenterY) {
                            iNewX = 0;
                            iNewY = MainCanvas.HEIGHT;
                        } else {
                            iNewX = 0;
                            iNewY = 0;
                        }
                        setAICursor(j, iNewX, iNewY);
                    }
                } else if (Math.abs(this.rectAISnake[j][0].getCenterX() - this.iBgCenterX) > pomMaxDistanceX) {
                    bOk = false;
                    if (this.iAISnakeReturnType[j] != 1) {
                        this.iAISnakeReturnType[j] = 1;
                        if (this.rectAISnake[j][0].getCenterX() < this.iBgCenterX) {
                            iNewX = MainCanvas.WIDTH;
                        } else {
                            iNewX = 0;
                        }
                        if (this.rectAISnake[j][0].getCenterY() < this.iBgCenterY) {
                            if (this.rectAISnake[j][0].getCenterY() < 0) {
                                iNewY = MainCanvas.HEIGHT;
                            } else {
                                iNewY = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
                            }
                        } else if (this.rectAISnake[j][0].getCenterY() > this.iBgCenterY) {
                            if (this.rectAISnake[j][0].getCenterY() > MainCanvas.HEIGHT) {
                                iNewY = 0;
                            } else {
                                iNewY = MainCanvas.HEIGHT >> 2;
                            }
                        } else {
                            iNewY = MainCanvas.HEIGHT >> 1;
                        }
                        setAICursor(j, iNewX, iNewY);
                    }
                } else if (Math.abs(this.rectAISnake[j][0].getCenterY() - this.iBgCenterY) > pomMaxDistanceY) {
                    bOk = false;
                    if (this.iAISnakeReturnType[j] != 2) {
                        this.iAISnakeReturnType[j] = 2;
                        if (this.rectAISnake[j][0].getCenterY() < this.iBgCenterY) {
                            iNewY = MainCanvas.HEIGHT;
                        } else {
                            iNewY = 0;
                        }
                        if (this.rectAISnake[j][0].getCenterX() < this.iBgCenterX) {
                            if (this.rectAISnake[j][0].getCenterX() < 0) {
                                iNewX = MainCanvas.WIDTH;
                            } else {
                                iNewX = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
                            }
                        } else if (this.rectAISnake[j][0].getCenterX() > this.iBgCenterX) {
                            if (this.rectAISnake[j][0].getCenterX() > MainCanvas.WIDTH) {
                                iNewX = 0;
                            } else {
                                iNewX = MainCanvas.WIDTH >> 2;
                            }
                        } else {
                            iNewX = MainCanvas.WIDTH >> 1;
                        }
                        setAICursor(j, iNewX, iNewY);
                    }
                } else {
                    this.iAISnakeReturnType[j] = -1;
                }
                if (!bOk) {
                    this.iFastAISnakeCounter[j] = 1000 + RandomNum.getRandomUInt(5000);
                    this.bFastAISnake[j] = true;
                    this.iAISnakeReactionDirection[j] = -1;
                    this.iAISnakeReactionDelayCounter[j] = SNAKE_REACTION_DELAY;
                    this.bAISnakeReactionChangeable[j] = false;
                }
                if (bOk) {
                    int iPomValue = 16;
                    int iPomShiftX = MainCanvas.WIDTH / iPomValue;
                    if (iPomShiftX < 1) {
                        iPomShiftX = 1;
                    }
                    int iPomShiftY = MainCanvas.HEIGHT / iPomValue;
                    if (iPomShiftY < 1) {
                        iPomShiftY = 1;
                    }
                    int pom = -1;
                    if (this.bAISnakeReactionChangeable[j]) {
                        if ((!this.bSnakeCrashed || !this.bBeforeGameOver) && getCollisionDetection(j)) {
                            pom = 0;
                            this.iAISnakeReactionDelayCounter[j] = SNAKE_REACTION_DELAY;
                            this.bAISnakeReactionChangeable[j] = false;
                        }
                        if (pom == -1) {
                            for (int k = 0; k < TOTAL_AI_SNAKES; k++) {
                                if (k != j && !this.bAISnakeCrashed[k] && getCollisionDetection(j, k)) {
                                    pom = 1;
                                    this.iAISnakeReactionDelayCounter[j] = SNAKE_REACTION_DELAY;
                                    this.bAISnakeReactionChangeable[j] = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (pom == -1 && this.iAISnakeReactionDelayCounter[j] > 0) {
                        pom = 2;
                        this.iAISnakeReactionDelayCounter[j] -= lTick;
                        if (!this.bAISnakeReactionChangeable[j] && this.iAISnakeReactionDelayCounter[j] <= 1750) {
                            this.bAISnakeReactionChangeable[j] = true;
                        }
                    }
                    if (pom == -1 && this.iAISnakeReactionDelayCounter[j] <= 0 && RandomNum.getRandomUInt(20) == 0) {
                        pom = 3;
                        this.iAISnakeReactionDirection[j] = RandomNum.getRandomUInt(8);
                        this.iAISnakeReactionDelayCounter[j] = 1000;
                        this.bAISnakeReactionChangeable[j] = false;
                    }
                    if (pom != -1) {
                        int iNewCursorX = -1;
                        int iNewCursorY = -1;
                        switch (this.iAISnakeReactionDirection[j]) {
                            case 0:
                                if (this.iAISnakeCursorX[j] > MainCanvas.WIDTH >> 1) {
                                    if (this.iAISnakeCursorY[j] != 0 && this.iAISnakeCursorY[j] != MainCanvas.HEIGHT) {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        if (this.iAISnakeCursorY[j] < MainCanvas.HEIGHT >> 1) {
                                            iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                        } else {
                                            iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                        }
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    }
                                } else if (this.iAISnakeCursorX[j] != 0) {
                                    iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                } else {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    if (this.iAISnakeCursorY[j] < MainCanvas.HEIGHT >> 1) {
                                        iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                        if (iNewCursorY > MainCanvas.HEIGHT >> 1) {
                                            iNewCursorY = MainCanvas.HEIGHT >> 1;
                                        }
                                    } else {
                                        iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                        if (iNewCursorY < MainCanvas.HEIGHT >> 1) {
                                            iNewCursorY = MainCanvas.HEIGHT >> 1;
                                        }
                                    }
                                }
                                if (iNewCursorX < 0) {
                                    iNewCursorX = 0;
                                } else if (iNewCursorX > MainCanvas.WIDTH) {
                                    iNewCursorX = MainCanvas.WIDTH;
                                }
                                if (iNewCursorY < 0) {
                                    iNewCursorY = 0;
                                } else if (iNewCursorY > MainCanvas.HEIGHT) {
                                    iNewCursorY = MainCanvas.HEIGHT;
                                }
                                if (iNewCursorX == 0 && iNewCursorY == MainCanvas.HEIGHT >> 1) {
                                    this.iAISnakeReactionDelayCounter[j] = 0;
                                    this.bAISnakeReactionChangeable[j] = true;
                                    this.iAISnakeReactionDirection[j] = -1;
                                }
                                break;
                            case 1:
                                if (this.iAISnakeCursorX[j] < MainCanvas.WIDTH >> 1) {
                                    if (this.iAISnakeCursorY[j] != 0 && this.iAISnakeCursorY[j] != MainCanvas.HEIGHT) {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        if (this.iAISnakeCursorY[j] < MainCanvas.HEIGHT >> 1) {
                                            iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                        } else {
                                            iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                        }
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    }
                                } else if (this.iAISnakeCursorX[j] != MainCanvas.WIDTH) {
                                    iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                } else {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    if (this.iAISnakeCursorY[j] < MainCanvas.HEIGHT >> 1) {
                                        iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                        if (iNewCursorY > MainCanvas.HEIGHT >> 1) {
                                            iNewCursorY = MainCanvas.HEIGHT >> 1;
                                        }
                                    } else {
                                        iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                        if (iNewCursorY < MainCanvas.HEIGHT >> 1) {
                                            iNewCursorY = MainCanvas.HEIGHT >> 1;
                                        }
                                    }
                                }
                                if (iNewCursorX < 0) {
                                    iNewCursorX = 0;
                                } else if (iNewCursorX > MainCanvas.WIDTH) {
                                    iNewCursorX = MainCanvas.WIDTH;
                                }
                                if (iNewCursorY < 0) {
                                    iNewCursorY = 0;
                                } else if (iNewCursorY > MainCanvas.HEIGHT) {
                                    iNewCursorY = MainCanvas.HEIGHT;
                                }
                                if (iNewCursorX == MainCanvas.WIDTH && iNewCursorY == MainCanvas.HEIGHT >> 1) {
                                    this.iAISnakeReactionDelayCounter[j] = 0;
                                    this.bAISnakeReactionChangeable[j] = true;
                                    this.iAISnakeReactionDirection[j] = -1;
                                }
                                break;
                            case 2:
                                if (this.iAISnakeCursorY[j] > MainCanvas.HEIGHT >> 1) {
                                    if (this.iAISnakeCursorX[j] != 0 && this.iAISnakeCursorX[j] != MainCanvas.WIDTH) {
                                        if (this.iAISnakeCursorX[j] < MainCanvas.WIDTH >> 1) {
                                            iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        } else {
                                            iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        }
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                    }
                                } else if (this.iAISnakeCursorY[j] != 0) {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                } else {
                                    if (this.iAISnakeCursorX[j] < MainCanvas.WIDTH >> 1) {
                                        iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        if (iNewCursorX > MainCanvas.WIDTH >> 1) {
                                            iNewCursorX = MainCanvas.WIDTH >> 1;
                                        }
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        if (iNewCursorX < MainCanvas.WIDTH >> 1) {
                                            iNewCursorX = MainCanvas.WIDTH >> 1;
                                        }
                                    }
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                }
                                if (iNewCursorX < 0) {
                                    iNewCursorX = 0;
                                } else if (iNewCursorX > MainCanvas.WIDTH) {
                                    iNewCursorX = MainCanvas.WIDTH;
                                }
                                if (iNewCursorY < 0) {
                                    iNewCursorY = 0;
                                } else if (iNewCursorY > MainCanvas.HEIGHT) {
                                    iNewCursorY = MainCanvas.HEIGHT;
                                }
                                if (iNewCursorX == MainCanvas.WIDTH >> 1 && iNewCursorY == 0) {
                                    this.iAISnakeReactionDelayCounter[j] = 0;
                                    this.bAISnakeReactionChangeable[j] = true;
                                    this.iAISnakeReactionDirection[j] = -1;
                                }
                                break;
                            case 3:
                                if (this.iAISnakeCursorY[j] < MainCanvas.HEIGHT >> 1) {
                                    if (this.iAISnakeCursorX[j] != 0 && this.iAISnakeCursorX[j] != MainCanvas.WIDTH) {
                                        if (this.iAISnakeCursorX[j] < MainCanvas.WIDTH >> 1) {
                                            iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        } else {
                                            iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        }
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                    }
                                } else if (this.iAISnakeCursorY[j] != MainCanvas.HEIGHT) {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                } else {
                                    if (this.iAISnakeCursorX[j] < MainCanvas.WIDTH >> 1) {
                                        iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        if (iNewCursorX > MainCanvas.WIDTH >> 1) {
                                            iNewCursorX = MainCanvas.WIDTH >> 1;
                                        }
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        if (iNewCursorX < MainCanvas.WIDTH >> 1) {
                                            iNewCursorX = MainCanvas.WIDTH >> 1;
                                        }
                                    }
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                }
                                if (iNewCursorX < 0) {
                                    iNewCursorX = 0;
                                } else if (iNewCursorX > MainCanvas.WIDTH) {
                                    iNewCursorX = MainCanvas.WIDTH;
                                }
                                if (iNewCursorY < 0) {
                                    iNewCursorY = 0;
                                } else if (iNewCursorY > MainCanvas.HEIGHT) {
                                    iNewCursorY = MainCanvas.HEIGHT;
                                }
                                if (iNewCursorX == MainCanvas.WIDTH >> 1 && iNewCursorY == MainCanvas.HEIGHT) {
                                    this.iAISnakeReactionDelayCounter[j] = 0;
                                    this.bAISnakeReactionChangeable[j] = true;
                                    this.iAISnakeReactionDirection[j] = -1;
                                }
                                break;
                            case 4:
                                if (this.iAISnakeCursorX[j] >= MainCanvas.WIDTH && this.iAISnakeCursorY[j] <= MainCanvas.HEIGHT) {
                                    if (this.iAISnakeCursorY[j] != 0) {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    }
                                } else if (this.iAISnakeCursorX[j] <= MainCanvas.WIDTH && this.iAISnakeCursorY[j] >= MainCanvas.HEIGHT) {
                                    if (this.iAISnakeCursorX[j] != 0) {
                                        iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                    }
                                } else if (this.iAISnakeCursorX[j] != 0) {
                                    iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                } else if (this.iAISnakeCursorY[j] != 0) {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                } else {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                }
                                if (iNewCursorX < 0) {
                                    iNewCursorX = 0;
                                } else if (iNewCursorX > MainCanvas.WIDTH) {
                                    iNewCursorX = MainCanvas.WIDTH;
                                }
                                if (iNewCursorY < 0) {
                                    iNewCursorY = 0;
                                } else if (iNewCursorY > MainCanvas.HEIGHT) {
                                    iNewCursorY = MainCanvas.HEIGHT;
                                }
                                if (iNewCursorX == 0 && iNewCursorY == 0) {
                                    this.iAISnakeReactionDelayCounter[j] = 0;
                                    this.bAISnakeReactionChangeable[j] = true;
                                    this.iAISnakeReactionDirection[j] = -1;
                                }
                                break;
                            case 5:
                                if (this.iAISnakeCursorX[j] >= MainCanvas.WIDTH && this.iAISnakeCursorY[j] >= 0) {
                                    if (this.iAISnakeCursorY[j] != MainCanvas.HEIGHT) {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    }
                                } else if (this.iAISnakeCursorX[j] <= MainCanvas.WIDTH && this.iAISnakeCursorY[j] <= 0) {
                                    if (this.iAISnakeCursorX[j] != 0) {
                                        iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                    }
                                } else if (this.iAISnakeCursorX[j] != 0) {
                                    iNewCursorX = this.iAISnakeCursorX[j] - iPomShiftX;
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                } else if (this.iAISnakeCursorY[j] != MainCanvas.HEIGHT) {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                } else {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                }
                                if (iNewCursorX < 0) {
                                    iNewCursorX = 0;
                                } else if (iNewCursorX > MainCanvas.WIDTH) {
                                    iNewCursorX = MainCanvas.WIDTH;
                                }
                                if (iNewCursorY < 0) {
                                    iNewCursorY = 0;
                                } else if (iNewCursorY > MainCanvas.HEIGHT) {
                                    iNewCursorY = MainCanvas.HEIGHT;
                                }
                                if (iNewCursorX == 0 && iNewCursorY == MainCanvas.HEIGHT) {
                                    this.iAISnakeReactionDelayCounter[j] = 0;
                                    this.bAISnakeReactionChangeable[j] = true;
                                    this.iAISnakeReactionDirection[j] = -1;
                                }
                                break;
                            case 6:
                                if (this.iAISnakeCursorX[j] <= 0 && this.iAISnakeCursorY[j] <= MainCanvas.HEIGHT) {
                                    if (this.iAISnakeCursorY[j] != 0) {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    }
                                } else if (this.iAISnakeCursorX[j] >= 0 && this.iAISnakeCursorY[j] >= MainCanvas.HEIGHT) {
                                    if (this.iAISnakeCursorX[j] != MainCanvas.WIDTH) {
                                        iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                    }
                                } else if (this.iAISnakeCursorX[j] != MainCanvas.WIDTH) {
                                    iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                } else if (this.iAISnakeCursorY[j] != 0) {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j] - iPomShiftY;
                                } else {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                }
                                if (iNewCursorX < 0) {
                                    iNewCursorX = 0;
                                } else if (iNewCursorX > MainCanvas.WIDTH) {
                                    iNewCursorX = MainCanvas.WIDTH;
                                }
                                if (iNewCursorY < 0) {
                                    iNewCursorY = 0;
                                } else if (iNewCursorY > MainCanvas.HEIGHT) {
                                    iNewCursorY = MainCanvas.HEIGHT;
                                }
                                if (iNewCursorX == MainCanvas.WIDTH && iNewCursorY == 0) {
                                    this.iAISnakeReactionDelayCounter[j] = 0;
                                    this.bAISnakeReactionChangeable[j] = true;
                                    this.iAISnakeReactionDirection[j] = -1;
                                }
                                break;
                            case 7:
                                if (this.iAISnakeCursorX[j] <= 0 && this.iAISnakeCursorY[j] >= 0) {
                                    if (this.iAISnakeCursorY[j] != MainCanvas.HEIGHT) {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    }
                                } else if (this.iAISnakeCursorX[j] >= 0 && this.iAISnakeCursorY[j] <= 0) {
                                    if (this.iAISnakeCursorX[j] != MainCanvas.WIDTH) {
                                        iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                        iNewCursorY = this.iAISnakeCursorY[j];
                                    } else {
                                        iNewCursorX = this.iAISnakeCursorX[j];
                                        iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                    }
                                } else if (this.iAISnakeCursorX[j] != MainCanvas.WIDTH) {
                                    iNewCursorX = this.iAISnakeCursorX[j] + iPomShiftX;
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                } else if (this.iAISnakeCursorY[j] != MainCanvas.HEIGHT) {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j] + iPomShiftY;
                                } else {
                                    iNewCursorX = this.iAISnakeCursorX[j];
                                    iNewCursorY = this.iAISnakeCursorY[j];
                                }
                                if (iNewCursorX < 0) {
                                    iNewCursorX = 0;
                                } else if (iNewCursorX > MainCanvas.WIDTH) {
                                    iNewCursorX = MainCanvas.WIDTH;
                                }
                                if (iNewCursorY < 0) {
                                    iNewCursorY = 0;
                                } else if (iNewCursorY > MainCanvas.HEIGHT) {
                                    iNewCursorY = MainCanvas.HEIGHT;
                                }
                                if (iNewCursorX == MainCanvas.WIDTH && iNewCursorY == MainCanvas.HEIGHT) {
                                    this.iAISnakeReactionDelayCounter[j] = 0;
                                    this.bAISnakeReactionChangeable[j] = true;
                                    this.iAISnakeReactionDirection[j] = -1;
                                }
                                break;
                            default:
                                break;
                        }
                        if (iNewCursorX != -1 || iNewCursorY != -1) {
                            setAICursor(j, iNewCursorX, iNewCursorY);
                        }
                        if (this.iAISnakeReactionDelayCounter[j] <= 0) {
                            this.iAISnakeReactionDirection[j] = -1;
                            pom = -1;
                            if (!this.bAISnakeReactionChangeable[j]) {
                                this.bAISnakeReactionChangeable[j] = true;
                            }
                        }
                    }
                }
                updateAISnakeSize(j);
            }
        }
    }

	// size of the AI snake follows the difference between its length and the player's length
	public void updateAISnakeSize(int id)
	{
		if(iSnakeSizeDivisor == 0) iSnakeSizeDivisor = 10;
		int oldSize = iAISnakeSize[id];
		if(iAISnakeLength[id] == iSnakeLength)
		{
			iAISnakeSize[id] = SNAKE_DEFAULT_SIZE;
		}
		else if(iAISnakeLength[id] < iSnakeLength)
		{
			int pom = (iSnakeLength - iAISnakeLength[id]) / iSnakeSizeDivisor;
			iAISnakeSize[id] = SNAKE_DEFAULT_SIZE - pom >= 0 ? SNAKE_DEFAULT_SIZE - pom : 0;
		}
		else if(iAISnakeLength[id] > iSnakeLength)
		{
			int pom = (iAISnakeLength[id] - iSnakeLength) / (iSnakeSizeDivisor + (iSnakeSizeDivisor>>1));
			iAISnakeSize[id] = SNAKE_DEFAULT_SIZE + pom;
		}
		int pomSizeStep1 = iSnakeTileSize / 8;
		if(pomSizeStep1 < 1) pomSizeStep1 = 1;
		int pomSizeStep2 = iSnakeTileSize / 8;
		if(pomSizeStep2 < 1) pomSizeStep2 = 1;
		int pomTileSize = 0;
		if(iAISnakeSize[id] == iSnakeSize) pomTileSize = iSnakeTileSize;
		else if(iAISnakeSize[id] < iSnakeSize) pomTileSize = iSnakeTileSize - (iSnakeSize - iAISnakeSize[id]) * pomSizeStep1;
		else if(iAISnakeSize[id] > iSnakeSize) pomTileSize = iSnakeTileSize + (iAISnakeSize[id] - iSnakeSize) * pomSizeStep2;
		if(pomTileSize < 2) pomTileSize = 2;
		int iCenterX = 0, iCenterY = 0;
		if(iAISnakeSize[id] != oldSize)
		{
			iAISnakeTileSize[id] = pomTileSize;
			for(int i=0; i<iAISnakeLength[id]; i++)
			{
				iCenterX = rectAISnake[id][i].getCenterX();
				iCenterY = rectAISnake[id][i].getCenterY();
				rectAISnake[id][i].x = iCenterX - (pomTileSize>>1);
				rectAISnake[id][i].y = iCenterY - (pomTileSize>>1);
				rectAISnake[id][i].width = pomTileSize;
				rectAISnake[id][i].height = pomTileSize;
			}
		}
		else
		{
			for(int i=0; i<iAISnakeLength[id]; i++)
			{
				if(rectAISnake[id][i].width != rectAISnake[id][0].width
						|| rectAISnake[id][i].height != rectAISnake[id][0].height)
				{
					iCenterX = rectAISnake[id][i].getCenterX();
					iCenterY = rectAISnake[id][i].getCenterY();
					rectAISnake[id][i].x = iCenterX - (pomTileSize>>1);
					rectAISnake[id][i].y = iCenterY - (pomTileSize>>1);
					rectAISnake[id][i].width = pomTileSize;
					rectAISnake[id][i].height = pomTileSize;
				}
			}
		}
	}

	public void updateSnakeEyes()
	{
		if(bSnakeCrashed) return;
		int iHeadCenterX = rectSnake[1].getCenterX();
		int iHeadCenterY = rectSnake[1].getCenterY();
		int iHeadShift = (iSnakeTileSize/6)-1;
		if(iHeadShift < 1) iHeadShift = 1;
		final double dAngleCenter = GameDefs.atan2(iSnakeCursorY - iHeadCenterY, iSnakeCursorX - iHeadCenterX);
		double dAngleLeft = dAngleCenter - 1.57, dAngleRight = dAngleCenter + 1.57;
		if(dAngleLeft < -6.28) dAngleLeft += 6.28;
		else if(dAngleLeft > 6.28) dAngleLeft -= 6.28;
		if(dAngleRight < -6.28) dAngleRight += 6.28;
		else if(dAngleRight > 6.28) dAngleRight -= 6.28;
		int iEyesCenterX = iHeadCenterX + GameDefs.cos(dAngleCenter) * iHeadShift / 1000;
		int iEyesCenterY = iHeadCenterY + GameDefs.sin(dAngleCenter)  * iHeadShift / 1000;
		final int iEyesShift = (iSnakeTileSize>>2)+1;
		iSnakeEyeLeftX = iEyesCenterX + GameDefs.cos(dAngleLeft)  * iEyesShift / 1000;
		iSnakeEyeLeftY = iEyesCenterY + GameDefs.sin(dAngleLeft)  * iEyesShift / 1000;
		iSnakeEyeRightX = iEyesCenterX + GameDefs.cos(dAngleRight)  * iEyesShift / 1000;
		iSnakeEyeRightY = iEyesCenterY + GameDefs.sin(dAngleRight)  * iEyesShift / 1000;
		if(MainCanvas.WIDTH<240 || MainCanvas.HEIGHT<287)
		{
			if(dAngleCenter > 1.47 && dAngleCenter < 1.67) iSnakeEyeRightX++;
			else if(dAngleCenter > -1.67 && dAngleCenter < -1.47) iSnakeEyeLeftX++;
		}
	}

	public void updateAISnakesEyes()
	{
		int iHeadCenterX = 0, iHeadCenterY = 0, iHeadShift = 0, iEyesShift = 0, iEyesCenterX = 0, iEyesCenterY = 0;
		double dAngleCenter = 0.0, dAngleLeft = 0.0, dAngleRight = 0.0;
		for(int i=0; i<TOTAL_AI_SNAKES; i++)
		{
			iHeadCenterX = rectAISnake[i][1].getCenterX();
			iHeadCenterY = rectAISnake[i][1].getCenterY();
			iHeadShift = 0;
			if(MainCanvas.WIDTH>=240 && MainCanvas.HEIGHT>=287)
			{
				iHeadShift = (iSnakeTileSize/6)-1;
				if(iAISnakeTileSize[i] >= iSnakeTileSize*6) iHeadShift = iAISnakeTileSize[i]/12;
				else if(iAISnakeTileSize[i] >= iSnakeTileSize<<2) iHeadShift = iAISnakeTileSize[i]/10;
				else if(iAISnakeTileSize[i] >= iSnakeTileSize<<1) iHeadShift = iAISnakeTileSize[i]/8;
			}
			else
			{
				iHeadShift = iSnakeTileSize/6;
			}
			if(iHeadShift < 1) iHeadShift = 1;
			dAngleCenter = GameDefs.atan2(iAISnakeCursorY[i] - iBgCenterY, iAISnakeCursorX[i] - iBgCenterX);
			dAngleLeft = dAngleCenter - 1.57;
			dAngleRight = dAngleCenter + 1.57;
			if(dAngleLeft < -6.28) dAngleLeft += 6.28;
			else if(dAngleLeft > 6.28) dAngleLeft -= 6.28;
			if(dAngleRight < -6.28) dAngleRight += 6.28;
			else if(dAngleRight > 6.28) dAngleRight -= 6.28;
			iEyesCenterX = iHeadCenterX + GameDefs.cos(dAngleCenter) * iHeadShift / 1000;
			iEyesCenterY = iHeadCenterY + GameDefs.sin(dAngleCenter) * iHeadShift / 1000;
			iEyesShift = (iAISnakeTileSize[i]>>2)+1;
			iAISnakeEyeLeftX[i] = iEyesCenterX + GameDefs.cos(dAngleLeft) * iEyesShift / 1000;
			iAISnakeEyeLeftY[i] = iEyesCenterY + GameDefs.sin(dAngleLeft) * iEyesShift / 1000;
			iAISnakeEyeRightX[i] = iEyesCenterX + GameDefs.cos(dAngleRight) * iEyesShift / 1000;
			iAISnakeEyeRightY[i] = iEyesCenterY + GameDefs.sin(dAngleRight) * iEyesShift / 1000;
		}
	}

	//zisti kvadrant kolizie
	public int getAICollisionKvadrant(int iAISnakeId, int iBaseSnakeId, int iSnakeTileId)
	{
		int iCenterX = rectAISnake[iAISnakeId][0].getCenterX();
		int iCenterY = rectAISnake[iAISnakeId][0].getCenterY();
		int iBaseCenterX = 0, iBaseCenterY = 0;
		if(iBaseSnakeId == -1)
		{
			iBaseCenterX = rectSnake[iSnakeTileId].getCenterX();
			iBaseCenterY = rectSnake[iSnakeTileId].getCenterY();
		}
		else
		{
			iBaseCenterX = rectAISnake[iBaseSnakeId][iSnakeTileId].getCenterX();
			iBaseCenterY = rectAISnake[iBaseSnakeId][iSnakeTileId].getCenterY();
		}
		if(Math.abs(iCenterY - iBaseCenterY) <= MainCanvas.HEIGHT>>3)
		{
			if(iCenterX < iBaseCenterX) return 0;
			return 1;
		}
		else if(Math.abs(iCenterX - iBaseCenterX) <= MainCanvas.WIDTH>>3)
		{
			if(iCenterY < iBaseCenterY) return 2;
			return 3;
		}

		if(iCenterX < iBaseCenterX)
		{
			if(iCenterY < iBaseCenterY) return 4;
			return 5;
		}

		if(iCenterY < iBaseCenterY) return 6;
		return 7;
	}

	public boolean getCollisionDetection(int iAISnakeId)
	{
		if(rectSnakeCollision == null) rectSnakeCollision = new Rectangle(0,0,0,0);
		int pom = rectAISnake[iAISnakeId][0].width * 3;
		if(pom < 1) pom = 1;
		rectSnakeCollision.x = rectAISnake[iAISnakeId][0].x - pom;
		rectSnakeCollision.y = rectAISnake[iAISnakeId][0].y - pom;
		rectSnakeCollision.width = rectAISnake[iAISnakeId][0].width + (pom<<1);
		rectSnakeCollision.height = rectAISnake[iAISnakeId][0].height + (pom<<1);
		for(int i=1; i<iSnakeLength; i++)
		{
			if(rectSnakeCollision.intersects(rectSnake[i]))
			{
				iAISnakeReactionDirection[iAISnakeId] = getAICollisionKvadrant(iAISnakeId, -1, i);
				return true;
			}
		}
		return false;
	}

	public boolean getCollisionDetection(int iAISnake1Id, int iAISnake2Id)
	{
		if(rectAISnakeCollision == null) rectAISnakeCollision = new Rectangle(0,0,0,0);
		int pom = rectAISnake[iAISnake1Id][0].width * 3;
		if(pom < 1) pom = 1;
		rectAISnakeCollision.x = rectAISnake[iAISnake1Id][0].x - pom;
		rectAISnakeCollision.y = rectAISnake[iAISnake1Id][0].y - pom;
		rectAISnakeCollision.width = rectAISnake[iAISnake1Id][0].width + (pom<<1);
		rectAISnakeCollision.height = rectAISnake[iAISnake1Id][0].height + (pom<<1);
		for(int i=1; i<iAISnakeLength[iAISnake2Id]; i++)
		{
			if(rectAISnakeCollision.intersects(rectAISnake[iAISnake2Id][i]))
			{
				iAISnakeReactionDirection[iAISnake1Id] = getAICollisionKvadrant(iAISnake1Id, iAISnake2Id, i);
				return true;
			}
		}
		return false;
	}
	public void updatePoints()
	{
		int iPomX = 0, iPomY = 0;
		for(int i=0; i<TOTAL_POINTS; i++)
		{
			if(bActivePoint[i])
			{
				if(bFastSnake)
				{
					iPomX = iBgCenterX - (iNewShiftX>>1)*iPointsAreaShiftX - rectPoint[i].getCenterX();
					iPomY = iBgCenterY - (iNewShiftY>>1)*iPointsAreaShiftY - rectPoint[i].getCenterY();
				}
				else
				{
					iPomX = iBgCenterX - iNewShiftX*iPointsAreaShiftX - rectPoint[i].getCenterX();
					iPomY = iBgCenterY - iNewShiftY*iPointsAreaShiftY - rectPoint[i].getCenterY();
				}
				if(Math.abs(iPomX) > (iPointsAreaWidth>>1) || Math.abs(iPomY) > (iPointsAreaHeight>>1))
				{
					bActivePoint[i] = false;
					bPointBeforeEating[i] = false;
					iActivePointsCount--;
					if(iActivePointsCount < 0) iActivePointsCount = 0;
				}
			}
		}

		int pomWidth = (iPointsAreaWidth>>1) - (iPointsAreaWidth>>3);
		int pomHeight = (iPointsAreaHeight>>1) - (iPointsAreaHeight>>3);
		int iCount = 0;
		for(int i=0; i<TOTAL_POINTS; i++)
		{
			if(bActivePoint[i])
			{
				if(Math.abs(iBgCenterX - iNewShiftX*iPointsAreaShiftX - rectPoint[i].getCenterX()) < pomWidth
						&& Math.abs(iBgCenterY - iNewShiftY*iPointsAreaShiftY - rectPoint[i].getCenterY()) < pomHeight) iCount++;
			}
		}
		
		boolean bOk = false;
		if(iCount < 43)//ked je malo bodov da aktivuj aspon niektore
		{
			for(int i=0; i<TOTAL_POINTS; i++)
			{
				bOk = false;
				if(!bActivePoint[i])
				{
					if(iCount < 0)
					{
						if(RandomNum.getRandomUInt(10) == 0) bOk = true;
					}
					else if(iCount < 0)
					{
						if(RandomNum.getRandomUInt(20) == 0) bOk = true;
					}
					else if(iCount < 1)
					{
						if(RandomNum.getRandomUInt(30) == 0) bOk = true;
					}
					else if(iCount < 2)
					{
						if(RandomNum.getRandomUInt(40) == 0) bOk = true;
					}
					else if(iCount < 5)
					{
						if(RandomNum.getRandomUInt(50) == 0) bOk = true;
					}
					else if(iCount < 10)
					{
						if(RandomNum.getRandomUInt(60) == 0) bOk = true;
					}
					else if(iCount < 21)
					{
						if(RandomNum.getRandomUInt(70) == 0) bOk = true;
					}
					else break;
				}
				if(bOk)
				{
					generatePoint(i,-1);
					iCount++;
				}
			}
		}
		for(int i=0; i<TOTAL_POINTS; i++)
		{
			if(bActivePoint[i] && bPointBeforeEating[i])
			{
				bActivePoint[i] = false;
				bPointBeforeEating[i] = false;
			}
		}
	}
	
	public void updateBigMovingPoint(long lTick)
	{	
		if (!bBigMovingPointActive)
		{
			iBigMovingPointDelayCounter -= lTick;
			
				if (iBigMovingPointDelayCounter <= 0)
				{	
					int iRand = RandomNum.getRandomUInt(4);
					if (iRand == 0)
					{
						rectBigMovingPoint.x = (MainCanvas.WIDTH>>1) - (sprPoints1.getWidth()>>1);
						rectBigMovingPoint.y = -sprPoints1.getHeight() - (MainCanvas.HEIGHT>>2);
					}
					else if (iRand == 1)
					{
						rectBigMovingPoint.x = MainCanvas.WIDTH + (MainCanvas.WIDTH>>2);
						rectBigMovingPoint.y = (MainCanvas.HEIGHT>>1)-(sprPoints1.getHeight()>>1); 
					}
					else if (iRand == 2)
					{
						rectBigMovingPoint.x = (MainCanvas.WIDTH>>1) - (sprPoints1.getWidth()>>1);
						rectBigMovingPoint.y = MainCanvas.HEIGHT + (MainCanvas.HEIGHT>>2);
					}
					else if (iRand == 3)
					{
						rectBigMovingPoint.x = -sprPoints1.getWidth() - (MainCanvas.WIDTH>>2);
						rectBigMovingPoint.y = (MainCanvas.HEIGHT>>1) - (sprPoints1.getHeight()>>1);
					}
					
					iBigMovingPointMoveType = -1;
					
					iBigMovingPointColor = RandomNum.getRandomUInt(9);
													
					bBigMovingPointBeforeEating = false;
					
					bBigMovingPointActive = true;
				}
			
		} // !bBigMovingPointActive
		else
		{
			int iMaxStep = iSnakeSpeed*3;
			
			if (bBigMovingPointActive && !bBigMovingPointBeforeEating)
			{
				// move types 0-7 are the eight directions, 8-15 the same directions with a longer minimum step
				if (iBigMovingPointMoveType != -1 && iBigMovingPointMoveCounter > 0)
				{
					int pomX = 1+RandomNum.getRandomUInt(iMaxStep);
					int pomY = 1+RandomNum.getRandomUInt(iMaxStep);
					int pomX2 = (iMaxStep>>1)-1+RandomNum.getRandomUInt(iMaxStep-(iMaxStep>>2));
					int pomY2 = (iMaxStep>>1)-1+RandomNum.getRandomUInt(iMaxStep-(iMaxStep>>2));
					
					if (iBigMovingPointMoveType == 0)
					{	
						rectBigMovingPoint.x += pomX;
					}
					else if (iBigMovingPointMoveType == 1)
					{
						rectBigMovingPoint.x += pomX;
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 2)
					{
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 3)
					{
						rectBigMovingPoint.x -= pomX;
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 4)
					{
						rectBigMovingPoint.x -= pomX;
					}
					else if (iBigMovingPointMoveType == 5)
					{
						rectBigMovingPoint.x -= pomX;
						rectBigMovingPoint.y += pomY;
					}
					else if (iBigMovingPointMoveType == 6)
					{
						rectBigMovingPoint.y += pomY;
					}
					else if (iBigMovingPointMoveType == 7)
					{
						rectBigMovingPoint.x += pomX;
						rectBigMovingPoint.y += pomY;
					}
					
					else if (iBigMovingPointMoveType == 8)
					{	
						rectBigMovingPoint.x += pomX2;
					}
					else if (iBigMovingPointMoveType == 9)
					{
						rectBigMovingPoint.x += pomX2;
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 10)
					{
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 11)
					{
						rectBigMovingPoint.x -= pomX2;
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 12)
					{
						rectBigMovingPoint.x -= pomX2;
					}
					else if (iBigMovingPointMoveType == 13)
					{
						rectBigMovingPoint.x -= pomX2;
						rectBigMovingPoint.y += pomY2;
					}
					else if (iBigMovingPointMoveType == 14)
					{
						rectBigMovingPoint.y += pomY2;
					}
					else if (iBigMovingPointMoveType == 15)
					{
						rectBigMovingPoint.x += pomX2;
						rectBigMovingPoint.y += pomY2;
					}
					
					// The type is kept until the counter's last step, so this branch follows the
					// same direction while the counter is above zero. The step size is redrawn
					// every update.
					if (iBigMovingPointMoveCounter == 1)
						iBigMovingPointMoveType = -1;
					iBigMovingPointMoveCounter--;
					if (iBigMovingPointMoveCounter < 0)
						iBigMovingPointMoveCounter = 0;
					
				} // iBigMovingPointMoveType != -1 && iBigMovingPointMoveCounter > 0
				else
				{ 	
					boolean bClose = false;
					
					if (Math.abs(rectBigMovingPoint.getCenterX()-iBgCenterX) < (MainCanvas.WIDTH>>2)+(MainCanvas.WIDTH>>5) && 
						Math.abs(rectBigMovingPoint.getCenterY()-iBgCenterY) < (MainCanvas.HEIGHT>>2)+(MainCanvas.HEIGHT>>5) )
					{
						bClose = true;
					}
				
					if (bClose)
					{
						if (rectBigMovingPoint.getCenterX() > (MainCanvas.WIDTH>>1) && Math.abs(rectBigMovingPoint.getCenterY()-(MainCanvas.HEIGHT>>1))<(MainCanvas.HEIGHT>>2))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(0, iBigMovingPointMoveTypeLast); // prave strana
						}
						else if (Math.abs(rectBigMovingPoint.getCenterX()-(MainCanvas.WIDTH>>1))<(MainCanvas.WIDTH>>2) && rectBigMovingPoint.getCenterY() < (MainCanvas.HEIGHT>>1))
						{					
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(1, iBigMovingPointMoveTypeLast);
						}					
						else if (rectBigMovingPoint.getCenterX() < (MainCanvas.WIDTH>>1) && Math.abs(rectBigMovingPoint.getCenterY()-(MainCanvas.HEIGHT>>1))<(MainCanvas.HEIGHT>>2))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(2, iBigMovingPointMoveTypeLast);
						}	
						else if (Math.abs(rectBigMovingPoint.getCenterX()-(MainCanvas.WIDTH>>1))<(MainCanvas.WIDTH>>2) && rectBigMovingPoint.getCenterY()>(MainCanvas.HEIGHT>>1))
						{					
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(3, iBigMovingPointMoveTypeLast);
						}		
						else if (rectBigMovingPoint.getCenterX() > (MainCanvas.WIDTH>>1) && rectBigMovingPoint.getCenterY() < (MainCanvas.HEIGHT>>1))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(4, iBigMovingPointMoveTypeLast);
						}	
						else if (rectBigMovingPoint.getCenterX() < (MainCanvas.WIDTH>>1) && rectBigMovingPoint.getCenterY() < (MainCanvas.HEIGHT>>1))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(5, iBigMovingPointMoveTypeLast);
						}
						else if (rectBigMovingPoint.getCenterX() < (MainCanvas.WIDTH>>1) && rectBigMovingPoint.getCenterY() > (MainCanvas.HEIGHT>>1))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(6, iBigMovingPointMoveTypeLast);
						}
						else if (rectBigMovingPoint.getCenterX() > (MainCanvas.WIDTH>>1) && rectBigMovingPoint.getCenterY() > (MainCanvas.HEIGHT>>1))
						{
							iBigMovingPointMoveType = getBigMovingPointMoveTypeClose(7, iBigMovingPointMoveTypeLast);
						}
					}
					else
					{
						iBigMovingPointMoveType = getBigMovingPointMoveTypeRandom(iBigMovingPointMoveTypeLast);
					}
			
					iBigMovingPointMoveTypeLast = iBigMovingPointMoveType;
					
					int pomX = 1 + RandomNum.getRandomUInt(iMaxStep);
					int pomY = 1 + RandomNum.getRandomUInt(iMaxStep);
					int pomX2 = (iMaxStep>>1)-1 + RandomNum.getRandomUInt(iMaxStep-(iMaxStep>>2));
					int pomY2 = (iMaxStep>>1)-1 + RandomNum.getRandomUInt(iMaxStep-(iMaxStep>>2));
					
					if (iBigMovingPointMoveType == 0)
					{	
						rectBigMovingPoint.x += pomX;
					}
					else if (iBigMovingPointMoveType == 1)
					{
						rectBigMovingPoint.x += pomX;
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 2)
					{
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 3)
					{
						rectBigMovingPoint.x -= pomX;
						rectBigMovingPoint.y -= pomY;
					}
					else if (iBigMovingPointMoveType == 4)
					{
						rectBigMovingPoint.x -= pomX;
					}
					else if (iBigMovingPointMoveType == 5)
					{
						rectBigMovingPoint.x -= pomX;
						rectBigMovingPoint.y += pomY;
					}
					else if (iBigMovingPointMoveType == 6)
					{
						rectBigMovingPoint.y += pomY;
					}
					else if (iBigMovingPointMoveType == 7)
					{
						rectBigMovingPoint.x += pomX;
						rectBigMovingPoint.y += pomY;
					}
					
					else if (iBigMovingPointMoveType == 8)
					{	
						rectBigMovingPoint.x += pomX2;
					}
					else if (iBigMovingPointMoveType == 9)
					{
						rectBigMovingPoint.x += pomX2;
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 10)
					{
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 11)
					{
						rectBigMovingPoint.x -= pomX2;
						rectBigMovingPoint.y -= pomY2;
					}
					else if (iBigMovingPointMoveType == 12)
					{
						rectBigMovingPoint.x -= pomX2;
					}
					else if (iBigMovingPointMoveType == 13)
					{
						rectBigMovingPoint.x -= pomX2;
						rectBigMovingPoint.y += pomY2;
					}
					else if (iBigMovingPointMoveType == 14)
					{
						rectBigMovingPoint.y += pomY2;
					}
					else if (iBigMovingPointMoveType == 15)
					{
						rectBigMovingPoint.x += pomX2;
						rectBigMovingPoint.y += pomY2;
					}
				
					iBigMovingPointMoveCounter = 10;
				}
	
				if (rectBigMovingPoint.getCenterX() < 0)
				{
					rectBigMovingPoint.x += (iMaxStep>>1) + RandomNum.getRandomUInt(iMaxStep);					
				}
				else if (rectBigMovingPoint.getCenterX() > MainCanvas.WIDTH)
				{
					rectBigMovingPoint.x -= (iMaxStep>>1) + RandomNum.getRandomUInt(iMaxStep);
				}
				if (rectBigMovingPoint.getCenterY() < 0)
				{
					rectBigMovingPoint.y += (iMaxStep>>1) + RandomNum.getRandomUInt(iMaxStep);
				}
				else if (rectBigMovingPoint.getCenterY() > MainCanvas.HEIGHT)
				{
					rectBigMovingPoint.y -= (iMaxStep>>1) + RandomNum.getRandomUInt(iMaxStep);
				}
	
			}
			
			if (bBigMovingPointActive && bBigMovingPointBeforeEating)
			{
				iBigMovingPointDelayCounter = 5000+RandomNum.getRandomUInt(5000);
			
				bBigMovingPointActive = false;
			}
			
		} // bBigMovingPointActive
		
	}
	
	public int getBigMovingPointMoveTypeClose(int iDirection, int iLastMoveType)
	{
		int[] iMoveType;
		
		if (iLastMoveType >= 8) iLastMoveType -= 8;
		int pom1 = iLastMoveType + 1; if (pom1 >= 8) pom1 -= 8;
		int pom2 = iLastMoveType + 2; if (pom2 >= 8) pom2 -= 8;
		int pom3 = iLastMoveType + 3; if (pom3 >= 8) pom3 -= 8;
		int pom4 = iLastMoveType + 4; if (pom4 >= 8) pom4 -= 8;
		int pom5 = iLastMoveType + 5; if (pom5 >= 8) pom5 -= 8;
		int pom6 = iLastMoveType + 6; if (pom6 >= 8) pom6 -= 8;
		int pom7 = iLastMoveType + 7; if (pom7 >= 8) pom7 -= 8;
		
		if (iDirection == 0)
		{
			iMoveType = new int[] {2, 1, 0, 7, 6};
		}
		else if (iDirection == 1)
		{
			iMoveType = new int[] {4, 3, 2, 1, 0};
		}
		else if (iDirection == 2)
		{
			iMoveType = new int[] {6, 5, 4, 3, 2};
		}
		else if (iDirection == 3)
		{
			iMoveType = new int[] {0, 7, 6, 5, 4};
		}
		else if (iDirection == 4)
		{
			iMoveType = new int[] {3, 2, 1, 0, 7};
		}
		else if (iDirection == 5)
		{
			iMoveType = new int[] {5, 4, 3, 2, 1};
		}
		else if (iDirection == 6)
		{
			iMoveType = new int[] {7, 6, 5, 4, 3};
		}
		else
		{
			iMoveType = new int[] {1, 0, 7, 6, 5};
		}
		
		if (iBigMovingPointMoveTypeLast == pom3) return iMoveType[0]+8;
		else if (iBigMovingPointMoveTypeLast == pom5) return iMoveType[4]+8;
		else if (iBigMovingPointMoveTypeLast == pom2) return iMoveType[1]+8;
		else if (iBigMovingPointMoveTypeLast == pom6) return iMoveType[3]+8;
		else if (iBigMovingPointMoveTypeLast == pom4)
		{
			int iHelp = RandomNum.getRandomUInt(2); 
			if (iHelp == 0) return iMoveType[0]+8;
			else return iMoveType[4]+8;
		}
		else if (iBigMovingPointMoveTypeLast == pom1)
		{
			int iHelp = RandomNum.getRandomUInt(2);
			if (iHelp == 0) return iMoveType[2]+8;
			else return iMoveType[0]+8;
		}
		else if (iBigMovingPointMoveTypeLast == pom7)
		{
			int iHelp = RandomNum.getRandomUInt(2); 
			if (iHelp == 0) return iMoveType[2]+8;
			else return iMoveType[4]+8;
		}
		else
		{
			int iHelp = RandomNum.getRandomUInt(2); 
			if (iHelp == 0) return iMoveType[1]+8;
			else return iMoveType[3]+8;
		}
	}
	
	public int getBigMovingPointMoveTypeRandom(int iLastMoveType)
	{
		int iMoveType = -1;
		
		if (iLastMoveType >= 8) iLastMoveType -= 8;
		
		int iHelp = RandomNum.getRandomUInt(2);
		if (iHelp == 0)
		{
			iMoveType = iLastMoveType-1;
			if (iMoveType < 0) iMoveType += 8;
		}
		else
		{
			iMoveType = iLastMoveType+1;
			if (iMoveType >= 8) iMoveType -= 8;
		}
		
		return iMoveType;
	}
	
	public int getPointNewSize(int iSnakeLength)
	{
		int iSize = 0;
		
		if (iSnakeLength < 250)
		{
			iSize = 1 + RandomNum.getRandomUInt(2);
		}
		else if (iSnakeLength < 376)
		{
			iSize = 2 + RandomNum.getRandomUInt(2);
		}
		else if (iSnakeLength < 439)
		{
			iSize = 3 + RandomNum.getRandomUInt(2);
		}
		else
		{
			iSize = 4;
		}
		
		return iSize;
	}
	
	public void crashSnake()
	{
		if (!bSnakeCrashed)
		{
			bSnakeCrashed = true;
			
			if (bFastSnake)
			{
				bFastSnake = false;
				bFastSnakeGlow = false;
				iFastSnakeGlowCounter = 0;
			}
			
			iCrashedSnakeCounter = CRASHED_SNAKE_DELAY;
			
			for (int j=0; j<TOTAL_POINTS; j++)
			{
				if (bActivePoint[j])
				{
					if (rectPoint[j].getRight() < 0 || rectPoint[j].x > MainCanvas.WIDTH  || rectPoint[j].getBottom() < 0 || rectPoint[j].y > MainCanvas.HEIGHT )
					{
						bActivePoint[j] = false;
					}
				}
			}
			
			int pomTileSize = iSnakeTileSize>>1;
			int pomCounter = 3;
			int iLastX = -1000000;
			int iLastY = -1000000;
			for (int i=1; i<iSnakeLength; i++)
			{
				if ((pomCounter >= 3 || RandomNum.getRandomUInt(2) == 0) &&
					Math.abs(iLastX-rectSnake[i].getCenterX()) >= pomTileSize &&
					Math.abs(iLastY-rectSnake[i].getCenterY()) >= pomTileSize &&
					Math.abs(iBgCenterX-iNewShiftX*iPointsAreaShiftX-rectSnake[i].getCenterX()) < (iPointsAreaWidth>>1) &&
					Math.abs(iBgCenterY-iNewShiftY*iPointsAreaShiftY-rectSnake[i].getCenterY()) < (iPointsAreaHeight>>1) &&
					rectSnake[i].getRight() >= 0 && rectSnake[i].x <= MainCanvas.WIDTH  && rectSnake[i].getBottom() >= 0 && rectSnake[i].y <= MainCanvas.HEIGHT )				
				{
					for (int j=0; j<TOTAL_POINTS; j++)
					{
						if (!bActivePoint[j])
						{
							pomCounter = 0;
							iLastX = rectSnake[i].getCenterX();
							iLastY = rectSnake[i].getCenterY();
							generatePointAtPosition(j, iSnakeColor, rectSnake[i].getCenterX(), rectSnake[i].getCenterY(), getPointNewSize(iSnakeLength), true);
							break;
						}
					}
				}
				else
				{
					pomCounter++;
				}
			}
		}
	}

	public void updatePlaceDelay(long lTick)
	{
		if (!bSnakeCrashed && !bBeforeGameOver) 
		{
			if (iPlaceDecrement > 0)
			{
				iPlaceDelayCounter -= lTick;
				if (iPlaceDelayCounter <= 0)
				{
					iPlaceDecrement--;
					if (iPlaceDecrement < 0)
						iPlaceDecrement = 0;
					else if (iPlaceDecrement > 0)
						iPlaceDelayCounter = PLACE_DELAY;
				}
			}
		}
	}
	
	public void crashAISnake(int id)
	{
		if (!bAISnakeCrashed[id])
		{
			bAISnakeCrashed[id] = true;
			if (bFastAISnake[id])
			{
				bFastAISnake[id] = false;
				bFastAISnakeGlow[id] = false;
				iFastAISnakeGlowCounter[id] = 0;
			}
			iCrashedAISnakeCounter[id] = CRASHED_SNAKE_DELAY;
			
			// drop points lying far outside the visible area to free slots
			for (int j = 0; j < TOTAL_POINTS; j++)
			{
				if (bActivePoint[j] && (rectPoint[j].getRight() < -(MainCanvas.WIDTH << 1) || 
						rectPoint[j].x > MainCanvas.WIDTH * 3 ||
						rectPoint[j].getBottom() < -(MainCanvas.HEIGHT << 1) ||
						rectPoint[j].y > MainCanvas.HEIGHT * 3))
				{
					bActivePoint[j] = false;
				}
			}
			
			int pomTileSize = iAISnakeTileSize[id] >> 1;
			int pomCounter = 3;
			int iLastX = -1000000;
			int iLastY = -1000000;
			
			for (int i = 1; i < iAISnakeLength[id]; i++)
			{
				if ((pomCounter >= 3 || RandomNum.getRandomUInt(3) == 0) && 
						Math.abs(iLastX - rectAISnake[id][i].getCenterX()) >= pomTileSize &&
						Math.abs(iLastY - rectAISnake[id][i].getCenterY()) >= pomTileSize &&
						Math.abs(iBgCenterX - iNewShiftX * iPointsAreaShiftX - rectAISnake[id][i].getCenterX()) < (iPointsAreaWidth >> 1) &&
						Math.abs(iBgCenterY - iNewShiftY * iPointsAreaShiftY - rectAISnake[id][i].getCenterY()) < (iPointsAreaHeight >> 1))
				{
					for (int j = 0; j < TOTAL_POINTS; j++)
					{
						if (!bActivePoint[j])
						{
							pomCounter = 0;
							
							iLastX = rectAISnake[id][i].getCenterX();
							iLastY = rectAISnake[id][i].getCenterY();
							generatePointAtPosition(j, iAISnakeColor[id], rectAISnake[id][i].getCenterX(), rectAISnake[id][i].getCenterY(), getPointNewSize(iAISnakeLength[id]), true);
							break;
						}
					}
				}
				else
				{
					pomCounter++;
				}
			}
			if (!bSnakeCrashed && !bBeforeGameOver && iAISnakeLength[id] > iSnakeLength)
			{
				iPlaceDelayCounter = PLACE_DELAY;
				iPlaceDecrement++;
			}
		}
	}
	
	
	
	public void quit()
	{
		X.quitApp();		
	}
	
	public void afterHide() {
		
	}

	public void beforeShow() {		
		Profile.load();
		part = new Particles();
		iScreen = 0;
		iSubScreen = 0;
	}

	public void beforeInteruption() {
		if (iScreen != 0)
		{
			MainCanvas.soundManager.Stop();
			bGamePaused = true;
			
			if (iScreen == SCREEN_GAME && iSubScreen == GAME_MAIN && !bGameOver && !bBeforeGameOver)
			{
				iSelectedItem = 0;
				iSubScreen = GAME_PAUSE;
				iNextScreen = iScreen;
				iNextSubScreen = GAME_PAUSE;
				nextScreen();			
				initControlsPosition();
			}
		}
	}
	public void afterInteruption() {
		
		if (iScreen != 0)
		{			
			if (Profile.bMusic)
			{
				MainCanvas.soundManager.Stop();
								
				if (iScreen == 2 && (iSubScreen == 0 || iSubScreen == 1))
				{
					if (iSubScreen == 0) MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
					else if (iSubScreen == 1) MainCanvas.soundManager.Play(Sounds.MUSIC_RESULT, -1);
				}
				else
				{					
					MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);	
				}
			}
			
			bGamePaused = true;
			if (iScreen == 2 && iSubScreen == 0)
				bGamePaused = false;
		}
	}
	
	
	public void initGraphics()
	{
		if (!bNextScreen && !bLoading)
		{
			bLoading = true;
			Resources.loadGFonts(new int[]{0,1});
			fontMain = Resources.resGFonts[0];
			fontNumbers = Resources.resGFonts[1];
			iFontShiftY = (fontMain.getHeight() >> 3) + (fontMain.getHeight() >> 4) + 1;
			if (iFontShiftY < 1) iFontShiftY = 1;
			
			Resources.loadImages(new int[] {1,2,3,4,5});				
			imgInlogic = Resources.resImgs[1];
			imgLogo1 = Resources.resImgs[2];
			imgLogo2 = Resources.resImgs[3];
			imgGameBg = Resources.resImgs[4];
			imgIconBtn = Resources.resImgs[5];
			
			Resources.loadSprites(new int[] {0,1,4,2,3,5,6,7,8,9});
			sprLanguage = Resources.resSprs[0];
			sprIcon = Resources.resSprs[1];
			sprMenuBtn = Resources.resSprs[4];
			sprDialog = Resources.resSprs[2];
			sprArrowInstructions = Resources.resSprs[3];
			sprPoints1 = Resources.resSprs[5];
			sprPoints2 = Resources.resSprs[6];
			sprPoints3 = Resources.resSprs[7];
			sprPoints4 = Resources.resSprs[8];
			sprDialog2 = Resources.resSprs[9];
			
			initNextScreen(SCREEN_INTRO, INTRO_INIT ,false);
			bLoading = false;
		}	
	}
	
	public void initIntro()
	{
		if (!bNextScreen && !bLoading)
		{
			bLoading = true;
			
			GameDefs.iSelectedLanguage = 0;
			
			int iPomSpaceX = (MainCanvas.WIDTH - (sprLanguage.getWidth() << 1)) / 3;
			int iPomSpaceY = (MainCanvas.HEIGHT - imgIconBtn.getHeight() - sprLanguage.getHeight() * 3) / 4;			
			int iPomY = 0;
			
			for (int i = 0, id = 0; i < 3; i++, id += 2)
			{
				iPomY = iPomSpaceY + (i * (iPomSpaceY + sprLanguage.getHeight()));
				GameDefs.rectLanguages[id] = new Rectangle(iPomSpaceX, iPomY, sprLanguage.getWidth(), sprLanguage.getHeight());
				GameDefs.rectLanguages[id + 1] = new Rectangle((iPomSpaceX << 1) + (sprLanguage.getWidth()), iPomY, sprLanguage.getWidth(), sprLanguage.getHeight());
			}
			
			iLogoHeight = imgLogo1.getHeight() + imgLogo2.getHeight();
			iLogoYIn = iLogoHeight >> 3;
			iLogoYIn2 = -imgLogo1.getHeight() + (imgLogo1.getHeight() >> 4);
			iLogoYOut = -iLogoHeight;
			iLogoActualY = -iLogoHeight;
			iBaseLabelHeight = sprMenuBtn.getHeight() * 3;
			iDialogWidth = MainCanvas.WIDTH < MainCanvas.HEIGHT ? MainCanvas.WIDTH - (MainCanvas.WIDTH >> 4) : MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 4);
			int y = (MainCanvas.HEIGHT >> 1) - (iBaseLabelHeight >> 1);
			rectLabelCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (iDialogWidth >> 1), y, iDialogWidth, iBaseLabelHeight);
			iBgCount = MainCanvas.HEIGHT / imgGameBg.getHeight() + 1;
			iBgHeight = iBgCount * imgGameBg.getHeight();
			iBgShiftY0 = 0;
			iBgShiftY1 = -iBgHeight;
			initControlsPosition();
			iShiftDirection = 1;
			iShiftX = 0;
			iShiftStep = MainCanvas.WIDTH / 120;
			if (MainCanvas.WIDTH > MainCanvas.HEIGHT) iShiftStep = MainCanvas.HEIGHT / 160;
			
			initNextScreen(SCREEN_INTRO, INTRO_INLOGIC ,false);
			bLoading = false;
		}
	}
	
	public void initMenu()
	{
		if (!bLoading)
		{
			bLoading = true;
			System.gc();
			
			iMenuCenterY = iLogoYIn + iLogoHeight + 
				((MainCanvas.HEIGHT - iLogoYIn - iLogoHeight - imgIconBtn.getHeight() - iControlsShiftY)>>1);
			
			int iBtnWidth = MainCanvas.WIDTH < MainCanvas.HEIGHT ? MainCanvas.WIDTH / 3 : MainCanvas.HEIGHT / 3;
			int iBtnHeight = sprMenuBtn.getHeight() * 3;
			int iIconBtnWidth = imgIconBtn.getWidth();
			int iIconBtnHeight = imgIconBtn.getHeight();
			int iIconBtnX1, iIconBtnX2;
			
			int iX = (MainCanvas.WIDTH >> 1) - (iBtnWidth >> 1);
			int iSpaceY = (iIconBtnHeight >> 2);
			int iHeight = (iIconBtnHeight << 1) + (iSpaceY << 1);
			int iY = iMenuCenterY - (iHeight >> 1);
			
			rectMenuItems = new Rectangle[TOTAL_MENU_ITEMS];
			rectMenuItems[0] = new Rectangle(iX, iY, iBtnWidth, iBtnHeight);
			
			int iShiftX = MainCanvas.WIDTH < MainCanvas.HEIGHT ? MainCanvas.WIDTH >> 7 : MainCanvas.HEIGHT >> 7;
			iShiftX = iShiftX - (iBtnWidth >> 4);
			iIconBtnX1 = (MainCanvas.WIDTH >> 2) - (iIconBtnWidth >> 1) + iShiftX;
			iIconBtnX2 = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2) - (iIconBtnWidth >> 1) - iShiftX;
			iY = iMenuCenterY + (iHeight >> 1) - iIconBtnHeight;
			
			if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 800)
			{
				iY += (iIconBtnHeight >> 1);
			}
			else if (MainCanvas.WIDTH < 480 || MainCanvas.HEIGHT < 640)
			{
				if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640)
				{
					iY += (iIconBtnHeight >> 1);
				}
				else if (MainCanvas.WIDTH == 240 && MainCanvas.HEIGHT >= 400)
				{
					iY += (iIconBtnHeight >> 1);
				}
			}
			rectMenuItems[1] = new Rectangle(iIconBtnX1, iY, iIconBtnWidth, iIconBtnHeight);
			rectMenuItems[2] = new Rectangle(iIconBtnX2, iY, iIconBtnWidth, iIconBtnHeight);
			
			if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 800 || MainCanvas.WIDTH == 240 && MainCanvas.HEIGHT >= 400) 
				for (int i = 0; i < TOTAL_MENU_ITEMS; i++) rectMenuItems[i].y -= (iIconBtnHeight >> 1);
			
			
			//pause menu
			iX = (MainCanvas.WIDTH >> 1) - (iIconBtnWidth >> 1);
			int pom = fontMain.getHeight() > fontNumbers.getHeight() ? fontMain.getHeight() : fontNumbers.getHeight();
			iPauseMenuShiftY = pom + (pom >> 1);
			
			rectPauseItems = new Rectangle[TOTAL_PAUSE_ITEMS];
			rectPauseItems[0] = new Rectangle(rectMenuItems[1].x, rectMenuItems[0].y + iPauseMenuShiftY, iIconBtnWidth, iIconBtnHeight);
			rectPauseItems[1] = new Rectangle(rectMenuItems[2].x, rectMenuItems[0].y + iPauseMenuShiftY, iIconBtnWidth, iIconBtnHeight);
			rectPauseItems[2] = new Rectangle(iX, rectMenuItems[1].y + iPauseMenuShiftY, iIconBtnWidth, iIconBtnHeight);
			
			if (MainCanvas.WIDTH > MainCanvas.HEIGHT)
			{
				rectPauseItems[0].x += iIconBtnWidth;
				rectPauseItems[1].x -= iIconBtnWidth;
			}
			
			rectPauseItems[2].y -= (iIconBtnHeight >> 2);
			for (int i = 0; i < TOTAL_PAUSE_ITEMS; i++)
			{
				rectPauseItems[i].y -= (iIconBtnHeight >> 3);
			}

			if (MainCanvas.WIDTH == 480 && MainCanvas.HEIGHT == 640)
			{
				rectPauseItems[0].y -= (iIconBtnHeight >> 3);
				rectPauseItems[1].y -= (iIconBtnHeight >> 3);
				rectPauseItems[2].y -= (iIconBtnHeight >> 3);
			}
			
			int iInstructionsSpaceY = (iBaseLabelHeight >> 1);
			iInstructionsY = iLogoYIn2 + iLogoHeight + iInstructionsSpaceY;
			int iDownSpaceY = imgIconBtn.getHeight() + iControlsShiftY + iInstructionsSpaceY;
			iInstructionsHeight = MainCanvas.HEIGHT - iInstructionsY - iDownSpaceY;
			int iPomArrowSpaceY = sprArrowInstructions.getHeight();
			if (iPomArrowSpaceY < 1) iPomArrowSpaceY = 1;
			iInstructionsContentHeight = iInstructionsHeight - (sprArrowInstructions.getHeight() << 1) - (iPomArrowSpaceY << 2);
			iInstructionsContentY = iInstructionsY + (iInstructionsHeight >> 1) - (iInstructionsContentHeight >> 1);
			
			
			iInstructionsWidth = iDialogWidth;
			
			iX = (MainCanvas.WIDTH >> 1) - (sprArrowInstructions.getWidth() >> 1);
			iY = iInstructionsContentY - sprArrowInstructions.getHeight() - iPomArrowSpaceY;
			rectArrowsInstructions[0] = new Rectangle(iX, iY, sprArrowInstructions.getWidth(), sprArrowInstructions.getHeight());
			
			iY = iInstructionsContentY + iInstructionsContentHeight + iPomArrowSpaceY;
			rectArrowsInstructions[1] = new Rectangle(iX, iY, sprArrowInstructions.getWidth(), sprArrowInstructions.getHeight());
			rectDialog = new Rectangle((MainCanvas.WIDTH >> 1) - (iInstructionsWidth >> 1), iInstructionsY, iInstructionsWidth, iInstructionsHeight);
			
			rectLabelCenter.y = iMenuCenterY - rectLabelCenter.height + (rectLabelCenter.height >> 2) + (rectLabelCenter.height >> 2);
			
			int iSettingsSpaceY = sprLanguage.getHeight();
			int iFlagsHeight = (sprLanguage.getHeight() << 1) + iSettingsSpaceY;
			int iMusicSoundHeight = imgIconBtn.getHeight();
			int iSettingsHeight = iFlagsHeight + iMusicSoundHeight + iSettingsSpaceY;
			
			if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 800)
			{
				iSettingsHeight += (iSettingsSpaceY >> 1);
			}
			else if (MainCanvas.WIDTH < 480 || MainCanvas.HEIGHT < 640)
			{
				if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640)
				{
					iSettingsHeight += (iSettingsSpaceY >> 1);
				}
				else if (MainCanvas.WIDTH == 240 && MainCanvas.HEIGHT >= 400)
				{
					iSettingsHeight += (iSettingsSpaceY >> 1);
				}
			}
			
			int iPomSpaceX = (rectDialog.width - (sprLanguage.getWidth() * 3)) >> 2;
			int iFlagsX = rectDialog.getCenterX() - (sprLanguage.getWidth() + (sprLanguage.getWidth() >> 1)) - iPomSpaceX;
			int iFlagsShiftX = sprLanguage.getWidth() + iPomSpaceX;
			iY = rectDialog.getCenterY() - (iSettingsHeight >> 1);
						
			for (int i = 0, id = 0; i < 2; i++, iY += (sprLanguage.getHeight() + iSettingsSpaceY))
			{
				GameDefs.rectLanguages[id] = new Rectangle(iFlagsX, iY, sprLanguage.getWidth(), sprLanguage.getHeight());
				GameDefs.rectLanguages[id + 1] = new Rectangle(iFlagsX + iFlagsShiftX, iY, sprLanguage.getWidth(), sprLanguage.getHeight());
				GameDefs.rectLanguages[id + 2] = new Rectangle(iFlagsX + (iFlagsShiftX << 1), iY, sprLanguage.getWidth(), sprLanguage.getHeight());
				id += 3;
			}
			
			
			int iMusicSoundY = rectDialog.getCenterY() + (iSettingsHeight >> 1) - iMusicSoundHeight;
			int iMusicSoundX = (MainCanvas.WIDTH >> 1) - (iIconBtnWidth >> 1);
			rectMusicSound = new Rectangle(iMusicSoundX, iMusicSoundY, iIconBtnWidth, iIconBtnHeight);
			
			if (Profile.bMusic)
			{
				musicOn();
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);					
			}
			else musicOff();
			
			bLoading = false;					
		}
	}
	
	public void initTexts()
	{
		Resources.initLangDirs(GameDefs.langCodes[GameDefs.iSelectedLanguage]);

		Resources.loadText(0);				
		iSelectedItem = 0;
		sPlay = Resources.resTexts[0].getHashedString(7);
		sAbout = Resources.resTexts[0].getHashedString(10);
		sInstructions = Resources.resTexts[0].getHashedString(8);
		sSoundOn = Resources.resTexts[0].getHashedString(9) + " " + Resources.resTexts[0].getHashedString(15);
		sSoundOff = Resources.resTexts[0].getHashedString(9) + " " + Resources.resTexts[0].getHashedString(16);
		sPause = Resources.resTexts[0].getHashedString(20);
		sQuitToMenu = Resources.resTexts[0].getHashedString(13);
		sGameOver = Resources.resTexts[0].getHashedString(21);
		sLength = Resources.resTexts[0].getHashedString(23);
		sPlace = Resources.resTexts[0].getHashedString(24);
		sResume = Resources.resTexts[0].getHashedString(11);
		sBest = Resources.resTexts[0].getHashedString(25);
		sNewRecord = Resources.resTexts[0].getHashedString(26);
		sGamePaused = Resources.resTexts[0].getHashedString(22);

	}
	
	public void setTexts() {
		iTextLines = 1;
		String s;
		boolean bInstructions = false;
		switch (iScreen) {
		case SCREEN_INTRO:
			switch (iSubScreen) {
			case INTRO_ENABLE_MUSIC:
				s = Resources.resTexts[0].getHashedString(2);
				setLabelCenter(s);
				break;
			}
			break;
		case SCREEN_MENU:
			switch (iSubScreen) {
			case MENU_SETTINGS:
				rectDialog.width = iInstructionsWidth;
				rectDialog.x = (MainCanvas.WIDTH >> 1)
						- (rectDialog.width >> 1);
				rectDialog.height = iInstructionsHeight;
				rectDialog.y = iInstructionsY;
				break;
			case MENU_INSTRUCTIONS:
				bInstructions = true;
				break;
			case MENU_QUIT:
				s = Resources.resTexts[0].getHashedString(12);
				setLabelCenter(s);
				break;
			}
			break;
		case SCREEN_GAME:
			switch (iSubScreen) {
			case GAME_OVER:
				rectDialog.width = iGameOverWidth;
				rectDialog.x = (MainCanvas.WIDTH >> 1)
						- (iGameOverWidth >> 1);
				rectDialog.height = iGameOverHeight;
				rectDialog.y = iMenuCenterY - (iGameOverHeight >> 1);
				break;
			case GAME_PAUSE_SETTINGS:
				rectDialog.width = iInstructionsWidth;
				rectDialog.x = (MainCanvas.WIDTH >> 1)
						- (rectDialog.width >> 1);
				rectDialog.height = iInstructionsHeight;
				rectDialog.y = iInstructionsY;
				break;
			case GAME_PAUSE_INSTRUCTIONS:
				bInstructions = true;
				break;
			case GAME_PAUSE_QUIT_TO_MENU:
				s = Resources.resTexts[0].getHashedString(14);
				setLabelCenter(s);
				break;
			}
			break;
		}

		/**
		 * Builds the scrollable instructions text
		 */
		if (bInstructions) {
			bLoading = true;
			s = Resources.resTexts[0].getHashedString(35) + "\n\n\n";
			s += Resources.resTexts[0].getHashedString(37);
			if (Resources.resTexts[0].getHashedString(27) .compareTo("") != 0) {
				s += "\n\n\n"+ Resources.resTexts[0].getHashedString(27);
			}
			s += "\n\n\n";
			// empty lines leave room for the logo
			int iLines = imgInlogic.getHeight()/fontMain.getHeight()+2; 
			for(int i=0;i<iLines;i++){
				s += "\n";
			}
			s += X.singleton.getAppProperty("MIDlet-Name")
							.toUpperCase()
					+ "\n"
					+ Resources.resTexts[0].getHashedString(17)
					+ " "
					+ X.singleton.getAppProperty("MIDlet-Version")
							.toUpperCase();
			rectDialog.width = iInstructionsWidth;
			rectDialog.x = (MainCanvas.WIDTH >> 1)
					- (rectDialog.width >> 1);
			rectDialog.height = iInstructionsHeight;
			rectDialog.y = iInstructionsY;

			int textMaxWidth = rectDialog.width
					- (rectDialog.width >> 3);
			if (prepText == null) {
				prepText = new PreparedText(fontMain);
			}
			prepText.prepareText(s, textMaxWidth);
			iTextLines = prepText.getTextHeight() / fontMain.getHeight();
			iInstructionsShiftY = 0;
			iInstructionsMaxShiftY = prepText.getTextHeight()
					- iInstructionsContentHeight;
			bDragInstructions = false;
			bLoading = false;
		}
	}
	
	
	public void play(boolean bRestart) {

		initGame();
		iParticlesProbability = 60;
		part.resetParticles();
		bBeforeGameOver = false;
		bGameOver = false;
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
	}

	public void initNextScreen(int nextScreen, int nextSubScreen,
			boolean bSetSound) {
		if (!bNextScreen) {
			bGamePaused = true;
			if (iScreen == 0) {
				iNextScreenCounter = 1;
			} else {
				iNextScreenCounter = 5;
			}
			if (iScreen == 0
					&& nextScreen == 1) {
				initSelector();
			}
			bSound = bSetSound;
			if (bSetSound) {
				changeMusic();
			} else {
				iNextScreen = nextScreen;
				iNextSubScreen = nextSubScreen;

				if (iScreen == 0) {
					setControlsOut();
				} else {
					setControlsOut();
				}
			}
			bNextScreen = true;
		}
	}

	public void updateNextScreen(long lTick) {
		if (bNextScreen) {
			if (iNextScreenCounter > 0) {
				iNextScreenCounter--;
			} else {
				if (bSound) {
					bSound = false;
					bNextScreen = false;
				} else {
					if (!bControlLeftScrollIn && !bControlRightScrollIn
							&& !bControlLeftScrollOut && !bControlRightScrollOut) {
						nextScreen();
					}
				}
			}
		}
	}

	public void nextScreen() {
		System.gc();
		// entering the main menu from the splash screen
		if (iScreen == SCREEN_INTRO
				&& iNextScreen == SCREEN_MENU
				&& iNextSubScreen == MENU_MAIN) {
			initMenu();
		}

		iScreen = iNextScreen;
		iSubScreen = iNextSubScreen;

		switch (iScreen) {
		case SCREEN_INTRO:
			switch (iSubScreen) {

			case INTRO_INLOGIC:
				delay = DELAY_TIME;
				break;
			case INTRO_LANGUAGE:
				initShowedItems(6);
				break;
			case INTRO_ENABLE_MUSIC:
				initTexts();
				break;
			}
			break;

		case SCREEN_MENU:

			switch (iSubScreen) {

			case MENU_MAIN:

				initShowedItems(3);

				break;
			case MENU_SETTINGS:
				iSelectedSettingsItem = 0;
				break;

			}
			break;

		case SCREEN_GAME:

			switch (iSubScreen) {

			case GAME_MAIN:
				bGameOver = false;
				bGamePaused = false;
				break;
			case GAME_OVER:
				bNewRecord = false;
				if (iActualMaxLength > Profile.iMaxLength) {
					bNewRecord = true;
					Profile.iMaxLength = iActualMaxLength;
				}
				if (iActualBestPlace < Profile.iBestPlace
						|| Profile.iBestPlace == 0) {
					bNewRecord = true;
					Profile.iBestPlace = iActualBestPlace;
				}
				if (bNewRecord) {
					Profile.save();
				}
				break;
			case GAME_PAUSE:

				initShowedItems(3);

				break;
			case GAME_PAUSE_SETTINGS:
				iSelectedSettingsItem = 0;
				break;
			}
			break;
		}
		setTexts();
		bNextScreen = false;
	}

	public void initControlsPosition() {

		// init of speed and shift controls
		// this shifts is calc with the screen width and height
		if (iControlsSpeed == 0) {
			if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
				iControlsSpeed = 15;
			} else if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640) {
				iControlsSpeed = 14;
			} else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
				iControlsSpeed = 13;
			} else if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 260) {
				iControlsSpeed = 12;
			} else if (MainCanvas.WIDTH >= 176 && MainCanvas.HEIGHT >= 220) {
				iControlsSpeed = 11;
			} else {
				iControlsSpeed = 10;
			}
		}

		iControlsShiftX = imgIconBtn.getWidth() >> 3;
		iControlsShiftY = imgIconBtn.getHeight() >> 3;

		// on small screens a smaller shift is used
		if (MainCanvas.WIDTH < 240 || MainCanvas.HEIGHT < 260) {
			iControlsShiftX = imgIconBtn.getWidth() >> 4;
			iControlsShiftY = imgIconBtn.getHeight() >> 4;
		}

		iControlsShiftIn = -iControlsShiftX;
		// positions of controls
		iControlsShiftOut = imgIconBtn.getWidth() + iControlsShiftX;
		iShiftControlLeftX = iControlsShiftOut;
		iShiftControlRightX = iControlsShiftOut;

		bControlLeftScrollIn = false;
		bControlLeftScrollOut = false;
		bControlRightScrollIn = false;
		bControlRightScrollOut = false;

	}

	public void setControlsOut() {
		bControlLeftScrollIn = false;
		bControlRightScrollIn = false;

		if (iShiftControlLeftX != iControlsShiftOut) {
			bControlLeftScrollOut = true;
		} else {
			bControlLeftScrollOut = false;
		}
		if (iShiftControlRightX != iControlsShiftOut) {
			bControlRightScrollOut = true;
		} else {
			bControlRightScrollOut = false;
		}
	}

	public void updateControlsPosition() {
		// controls correction
		if (bControlLeftScrollIn || bControlRightScrollIn
				|| bControlLeftScrollOut || bControlRightScrollOut) {
			if (imgIconBtn != null) {

				if (bControlLeftScrollOut || bControlRightScrollOut) {

					if (iShiftControlLeftX != iControlsShiftOut) {
						iShiftControlLeftX += iControlsSpeed;
						if (iShiftControlLeftX >= iControlsShiftOut) {
							iShiftControlLeftX = iControlsShiftOut;
						}
					} else {
						bControlLeftScrollOut = false;
						bControlLeftScrollIn = false;
					}

					if (iShiftControlRightX != iControlsShiftOut) {
						iShiftControlRightX += iControlsSpeed;
						if (iShiftControlRightX >= iControlsShiftOut) {
							iShiftControlRightX = iControlsShiftOut;
						}
					} else {
						bControlRightScrollOut = false;
						bControlRightScrollIn = false;
					}
				} else {
					if (bControlLeftScrollIn || bControlRightScrollIn) {
						if (iScreen == 2
								&& iSubScreen == 1) {
							if (iGameOverStep < 4) {
								return;
							}
						}
						if (bControlLeftScrollIn) {
							if (iShiftControlLeftX != iControlsShiftIn) {
								iShiftControlLeftX -= iControlsSpeed;
								if (iShiftControlLeftX <= iControlsShiftIn) {
									iShiftControlLeftX = iControlsShiftIn;
								}
							}
						}
						if (bControlRightScrollIn) {
							if (iShiftControlRightX != iControlsShiftIn) {
								iShiftControlRightX -= iControlsSpeed;
								if (iShiftControlRightX <= iControlsShiftIn) {
									iShiftControlRightX = iControlsShiftIn;
								}
							}
						}
					}
				}

			} else {
				if (bControlRightScrollOut) {
					bControlRightScrollOut = false;
				}

				if (bControlRightScrollIn) {
					bControlRightScrollIn = false;
				}
			}
		}
	}

	public void initShowedItems(int iMaxItems) {
		iShowedItemsCounter = 0;
		iShowedItems = -1;
		iMaxShowedItems = iMaxItems;
	}

	public void updateShowedItems(long lTick) {
		if (!bNextScreen && iNextScreenCounter <= 0) {
			int pom = 60;
			// showed items with delay
			if (iShowedItems < iMaxShowedItems) {
				iShowedItemsCounter += lTick;
				if (iShowedItemsCounter >= pom) {
					iShowedItemsCounter -= pom;
					iShowedItems++;
					if (iShowedItems > iMaxShowedItems) {
						iShowedItems = iMaxShowedItems;
					}
				}
			}
		}
	}

	public void initSelector() {
		if (iSelectorStep == 0) {
			iSelectorStep = MainCanvas.WIDTH / 120;
			if (iSelectorStep < 1) {
				iSelectorStep = 1;
			}
		}
		iSelectorDirection = 1;
		iSelectorX = 0;
	}

	public void updateSelector() {
		// selector
		if (iSelectorDirection > 0) {
			if (iSelectorX < iSelectorStep << 1) {
				iSelectorX += iSelectorStep;
			} else {
				iSelectorDirection = -1;
			}
		} else {
			if (iSelectorX > -(iSelectorStep << 1)) {
				iSelectorX -= iSelectorStep;
			} else {
				iSelectorDirection = 1;
			}
		}
	}

	public void setLabelCenter(String s) {
		int textMaxWidth = 0;

		rectLabelCenter.height = iBaseLabelHeight;
		
		textMaxWidth = rectLabelCenter.width
				- (rectLabelCenter.width >> 3);
		if (prepText == null) {
			prepText = new PreparedText(fontMain);
		}
		prepText.prepareText(s, textMaxWidth);
		iTextLines = prepText.getTextHeight() / fontMain.getHeight();
		if (iTextLines > 1) {
			rectLabelCenter.height += (iTextLines - 1)
					* fontMain.getHeight();
		}
		if (rectLabelCenter.height < sprDialog.getHeight()
				+ (sprDialog.getHeight() >> 1)) {
			rectLabelCenter.height = sprDialog.getHeight()
					+ (sprDialog.getHeight() >> 1);
		}
	}

	public void initGameOverDialog() {
		iGameOverContentHeight = fontNumbers.getHeight() * 3;
		iGameOverHeight = iGameOverContentHeight
				+ fontNumbers.getHeight() * 3;
		iGameOverWidth = iInstructionsWidth;
	}

	public void createParticles(int x, int y) {
		int iX = x;
		int iY = y;
		int iSize = 0;
		if (MainCanvas.WIDTH >= 480) {
			iSize = 2;
		} else {
			iSize = 1;
		}
		int iVelX = 0;
		int iVelY = 0;
		int iAccX = 0;
		int iAccY = 0;
		int iColor = 0;
		if (iSnakeColor == 3) {
			int rand = RandomNum.getRandomUInt(PARTICLES_COLOR.length);
			iColor = PARTICLES_COLOR[rand];
		} else {
			//White color
			iColor = 0xffffff;
		}
		int iLife = 0;
		// random life
		int iBaseLife = 1;
		int iMaxLife = 1;
		int iStartPositionShift = (rectSnake[1].width >> 1)
				+ (rectSnake[1].width >> 3) + 1;
		iX += RandomNum.getRandomInt(iStartPositionShift);
		iY += RandomNum.getRandomInt(iStartPositionShift);

		iLife = iBaseLife + RandomNum.getRandomUInt(iMaxLife);
		part.createParticle2(iX, iY, iVelX, iVelY, iAccX, iAccY, iSize,
				iColor, iLife);
	}
}
