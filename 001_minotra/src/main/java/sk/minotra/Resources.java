/*
 * Keeps the game's assets in public static arrays: images, sprites cut into frame grids, bitmap
 * fonts and language text bundles, each slot indexed by an int constant. A load method maps a
 * constant to a resource path under graphicsBaseDir, or langDir for text, builds the object and
 * stores it in the matching slot. Other code then reads the arrays directly. Image, sprite and
 * font loads skip slots that are already filled, and the free methods only null the slot so the
 * object can be collected. initLangDirs has to run before loadText so that the bundle path points
 * into the chosen language folder.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

/**
 * Every member is static, so the whole program shares one cache and there is no instance to create
 * or pass around.
 */
public class Resources {

	// ======= //
	// DIRs
	// ======= //

	private static String	graphicsBaseDir		= "/";
	private static String	graphicsDisplayDir	= "/";

	/**
	 * Sets both graphics directories back to the resource root "/" whatever width and height are
	 * passed. Every asset path built below is therefore a root-level resource such as "/rot.png".
	 */
	public static void initGraphicsDirs(int _iScreenWidth, int _iScreenHeight)
	{
		graphicsBaseDir = "/";
		graphicsDisplayDir = "/"; 
	}

	/**
	 * Loads a PNG from the application resources by absolute path and returns null instead of
	 * throwing when it cannot. The catch takes Throwable, so a missing file, a decode error and an
	 * OutOfMemoryError all end up as a null result. Callers must null-check what they get back, as
	 * loadGFont does, or pass it to code that tolerates null, as loadSprite does through
	 * createSprite.
	 */
	public static Image createImage(String _sImgPath) {
		Image _oImg = null;

		// ===== //
		// SET IMAGE
		// ===== //

		try {
			_oImg = Image.createImage(_sImgPath);
		} catch (Throwable _oThrowable) {
		}

		return _oImg;
	}

	/**
	 * Cuts an image into a grid of equal frames whose size is the image size divided by the slice
	 * counts. For example, a 140x20 sheet with 7x1 slices gives 20x20 frames, seven in all, which
	 * Sprite numbers left to right and then top to bottom. It returns null instead of throwing for
	 * any of three problems: a null image (NullPointerException), a zero slice count
	 * (ArithmeticException), or an image size that is not an exact multiple of the frame size,
	 * which the Sprite constructor rejects with IllegalArgumentException.
	 */
	public static Sprite createSprite(Image _oImg, int _iSlicesX, int _iSlicesY) {
		Sprite _oSpr = null;

		// ===== //
		// SET SPRITE
		// ===== //

		try {
			// Integer division drops the remainder. A 100-pixel-wide image with 3 slices gives 33,
			// and 100 is not a multiple of 33, so the constructor below throws and the catch
			// returns null.
			int _iFrameWidth = _oImg.getWidth() / _iSlicesX;
			int _iFrameHeight = _oImg.getHeight() / _iSlicesY;
			_oSpr = new Sprite(_oImg, _iFrameWidth, _iFrameHeight);
		} catch (Exception e) {
			_oSpr = null;
		}

		return _oSpr;
	}

	// ======= //
	// IMAGES
	// ======= //

	public static final int _IMG_INLOGIC_LOGO = 0;
	public static final int _IMG_RES_ROTATION = 1;
	public static final int _IMG_MENU_LOGO = 2;
	public static final int _IMG_BOTTOM_PANEL = 3;
	public static final int _IMG_BTN_MENU_SELECTOR = 4;
	public static final int _IMG_BTN_MENU_MAIN_SELECTOR = 5;
	public static final int _IMG_BTN_FINISH_SELECTOR = 6;
	public static final int _IMG_BTN_LEVEL_SELECTOR = 7;
	public static final int _IMG_COLOR_LINE = 8;
	public static final int _IMG_LANG_FLAGS_SELECTOR = 9;
	public static final int _IMG_GAME_MODE_SELECTOR = 10;
	public static final int _IMG_INLOGIC_LOGO_ABOUT = 11;
	public static final int _IMG_STAR_BLUE = 12;
	public static final int _IMG_STAR_FINISH = 13;
	public static final int _IMG_STAR_GAME = 14;
	public static final int _IMG_STAR_LOCK = 15;
	public static final int _IMG_STAR_ORANGE = 16;

	/**
	 * One more than the largest _IMG_ constant (16), because each constant is used directly as an
	 * index into resImgs.
	 */
	public static final int TOTAL_IMGS = 17;
	/**
	 * Slot i holds the image for constant i. It is null until loaded, after it is freed, or when
	 * the file failed to load.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];

	/**
	 * Maps an _IMG_ constant to its file name and loads it only while that slot is empty. Repeated
	 * calls are therefore cheap and keep the first Image. A failed load leaves the slot null, so
	 * the next call for that index tries the file again.
	 */
	public static void loadImage(int _iImgIdx) {
		String _sImgPath = null;

		switch (_iImgIdx) {

			case _IMG_INLOGIC_LOGO:
				_sImgPath = graphicsBaseDir + "inlogic-logo.png";
				break;
			case _IMG_RES_ROTATION:
				_sImgPath = graphicsBaseDir + "rot.png";
				break;
			case _IMG_MENU_LOGO:
				_sImgPath = graphicsBaseDir + "COLOR-SWAP.png";
				break;
			case _IMG_BOTTOM_PANEL:
				_sImgPath = graphicsBaseDir + "bottom-panel.png";
				break;
			case _IMG_BTN_MENU_SELECTOR:
				_sImgPath = graphicsBaseDir + "buttons1-selector.png";
				break;
			case _IMG_BTN_MENU_MAIN_SELECTOR:
				_sImgPath = graphicsBaseDir + "buttons2-selector.png";
				break;
			case _IMG_BTN_FINISH_SELECTOR:
				_sImgPath = graphicsBaseDir + "buttons-finish-selector.png";
				break;
			case _IMG_BTN_LEVEL_SELECTOR:
				_sImgPath = graphicsBaseDir + "buttons-level-selector.png";
				break;
			case _IMG_COLOR_LINE:
				_sImgPath = graphicsBaseDir + "color-line.png";
				break;
			case _IMG_LANG_FLAGS_SELECTOR:
				_sImgPath = graphicsBaseDir + "flags-selector.png";
				break;
			case _IMG_GAME_MODE_SELECTOR:
				_sImgPath = graphicsBaseDir + "G.M-Selector.png";
				break;
			case _IMG_INLOGIC_LOGO_ABOUT:
				_sImgPath = graphicsBaseDir + "inlogic-logo-about.png";
				break;
			case _IMG_STAR_BLUE:
				_sImgPath = graphicsBaseDir + "star-blue.png";
				break;
			case _IMG_STAR_FINISH:
				_sImgPath = graphicsBaseDir + "star-finish.png";
				break;
			case _IMG_STAR_GAME:
				_sImgPath = graphicsBaseDir + "star-game.png";
				break;
			case _IMG_STAR_LOCK:
				_sImgPath = graphicsBaseDir + "star-lock.png";
				break;
			case _IMG_STAR_ORANGE:
				_sImgPath = graphicsBaseDir + "star-orange.png";
				break;

			// An unknown index leaves the path null. The && check below then short-circuits before
			// it reads resImgs, so even an index outside the array is ignored here instead of
			// throwing.
			default:
				break;
		}

		if (_sImgPath != null && resImgs[_iImgIdx] == null) {
			resImgs[_iImgIdx] = createImage(_sImgPath);
		}

	}

	/**
	 * Only drops this class's reference; a Sprite or any other holder that still refers to the
	 * Image keeps it alive. Unlike loadImage, an index outside 0..TOTAL_IMGS-1 throws
	 * ArrayIndexOutOfBoundsException here.
	 */
	public static void freeImage(int _iImgIdx) {
		resImgs[_iImgIdx] = null;
	}

	/**
	 * Loads the listed indexes in order. A duplicate in the list costs nothing after its first
	 * load because loadImage skips filled slots. An empty array does nothing.
	 */
	public static void loadImages(int[] _iImgsIdx) {
		for (int _iCurIdx = 0; _iCurIdx < _iImgsIdx.length; _iCurIdx++) {
			loadImage(_iImgsIdx[_iCurIdx]);
		}
	}

	/**
	 * Nulls each listed slot directly, which has the same effect as calling freeImage. An
	 * out-of-range index throws partway through, and the slots before it stay cleared.
	 */
	public static void freeImages(int[] _iImgsIdx) {
		for (int _iCurIdx = 0; _iCurIdx < _iImgsIdx.length; _iCurIdx++) {
			resImgs[_iImgsIdx[_iCurIdx]] = null;
		}
	}

	// ======= //
	// SPRITES
	// ======= //

	public static int widht=0;
	
	
	public static final int _SPR_ARROWS_ACTIVE = 0;
	public static final int _SPR_ARROWS_INACTIVE = 1;
	public static final int _SPR_BTN_MODES_COMPLETED = 2;
	public static final int _SPR_BTN_MODES_FAILED = 3;
	public static final int _SPR_BTN_MODES_SELECTOR = 4;
	public static final int _SPR_BTN_MENU = 5;
	public static final int _SPR_BTN_MENU_MAIN = 6;
	public static final int _SPR_BTN_FINISH = 7;
	public static final int _SPR_BTN_LEVEL = 8;
	public static final int _SPR_BTN_SHOP = 9;
	public static final int _SPR_LANG_FLAGS = 10;
	public static final int _SPR_GAME_MODE = 11;
	public static final int _SPR_TABLE = 12;
	public static final int _SPR_TOP_PANEL = 13;
	public static final int _SPR_PLAYER_1 = 14;
	public static final int _SPR_PLAYER_2 = 15;
	public static final int _SPR_PLAYER_3 = 16;
	public static final int _SPR_PLAYER_4 = 17;
	public static final int _SPR_PLAYER_5 = 18;
	public static final int _SPR_NUMBERS = 19;
	public static final int _SPR_NUMBERS_SMALL = 20;
	public static final int _SPR_NUMBERS_BLACK = 21;
	public static final int _SPR_NUMBERS_GREY = 22;
	public static final int _SPR_BTN_PLAY = 23;
	public static final int _SPR_BTN_PLAY_SELECTOR = 24;
	public static final int _SPR_SWITCHER_BLUE = 25;
	public static final int _SPR_SWITCHER_YELLOW = 26;
	public static final int _SPR_SWITCHER_RED = 27;
	public static final int _SPR_SWITCHER_GREEN = 28;
	public static final int _SPR_STAR_BIG = 29;
	public static final int _SPR_STAR_SMALL = 30;
	public static final int _SPR_FINISH_LINE = 31;
	public static final int _SPR_123 = 32;

	/**
	 * One more than the largest _SPR_ constant (32); each constant indexes resSprs directly.
	 */
	public static final int TOTAL_SPRS = 33;
	/**
	 * Slot i holds the sprite for constant i. It is null until loaded, after it is freed, or when
	 * building it failed.
	 */
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	/**
	 * Picks a file and a frame grid for the sprite constant, then builds the sprite only while the
	 * slot is empty. The slice counts start at 1x1, so an entry that set only a path would give a
	 * single-frame sprite. The frame count is columns times rows: the player sheets are 10x5,
	 * which gives 50 frames, and each numbers strip is 10x1, which gives 10 frames side by side.
	 */
	public static void loadSprite(int _iSprIdx) {
		String _sSprPath = null;
		int _iSlicesX = 1;
		int _iSlicesY = 1;

		switch (_iSprIdx) {
			case _SPR_ARROWS_ACTIVE:
				_sSprPath = graphicsBaseDir + "arrows1.png";
				_iSlicesX = 1;
				_iSlicesY = 2;
				break;
			case _SPR_ARROWS_INACTIVE:
				_sSprPath = graphicsBaseDir + "arrows2.png";
				_iSlicesX = 1;
				_iSlicesY = 2;
				break;
			case _SPR_BTN_MODES_COMPLETED:
				_sSprPath = graphicsBaseDir + "button-game-modes-completed.png";
				_iSlicesX = 3;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_MODES_FAILED:
				_sSprPath = graphicsBaseDir + "button-game-modes-failed.png";
				_iSlicesX = 3;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_MODES_SELECTOR:
				_sSprPath = graphicsBaseDir + "button-game-modes-failed-completed-selector.png";
				_iSlicesX = 3;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_MENU:
				_sSprPath = graphicsBaseDir + "buttons1.png";
				// Seven columns in one row, so each frame is a seventh of the sheet width, and the
				// sheet width must divide by 7 exactly for createSprite to succeed.
				_iSlicesX = 7;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_MENU_MAIN:
				_sSprPath = graphicsBaseDir + "buttons2.png";
				_iSlicesX = 4;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_FINISH:
				_sSprPath = graphicsBaseDir + "buttons-finish.png";
				_iSlicesX = 3;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_LEVEL:
				_sSprPath = graphicsBaseDir + "buttons-level.png";
				_iSlicesX = 3;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_SHOP:
				_sSprPath = graphicsBaseDir + "buttons-shop.png";
				_iSlicesX = 4;
				_iSlicesY = 1;
				break;
			case _SPR_LANG_FLAGS:
				_sSprPath = graphicsBaseDir + "flags2.png";
				// Two columns by six rows gives 12 frames. Sprite numbers them row by row, so
				// frames 0 and 1 are the top row and frames 2 and 3 the second.
				_iSlicesX = 2;
				_iSlicesY = 6;
				break;
			case _SPR_GAME_MODE:
				_sSprPath = graphicsBaseDir + "G.M-Challemges,-C.Swap,-Reverse.png";
				_iSlicesX = 3;
				_iSlicesY = 1;
				break;
			case _SPR_TABLE:
				_sSprPath = graphicsBaseDir + "tabulka.png";
				_iSlicesX = 3;
				_iSlicesY = 3;
				break;
			case _SPR_TOP_PANEL:
				_sSprPath = graphicsBaseDir + "top-panel.png";
				_iSlicesX = 1;
				// A single column of four rows, so each frame is the full sheet width and a
				// quarter of its height.
				_iSlicesY = 4;
				break;
			case _SPR_PLAYER_1:
				_sSprPath = graphicsBaseDir + "player-1.png";
				_iSlicesX = 10;
				_iSlicesY = 5;
				break;
			case _SPR_PLAYER_2:
				_sSprPath = graphicsBaseDir + "player-2.png";
				_iSlicesX = 10;
				_iSlicesY = 5;
				break;
			case _SPR_PLAYER_3:
				_sSprPath = graphicsBaseDir + "player-3.png";
				_iSlicesX = 10;
				_iSlicesY = 5;
				break;
			case _SPR_PLAYER_4:
				_sSprPath = graphicsBaseDir + "player-4.png";
				_iSlicesX = 10;
				_iSlicesY = 5;
				break;
			case _SPR_PLAYER_5:
				_sSprPath = graphicsBaseDir + "player-5.png";
				_iSlicesX = 10;
				_iSlicesY = 5;
				break;
			case _SPR_NUMBERS:
				_sSprPath = graphicsBaseDir + "V-numbers.png";
				_iSlicesX = 10;
				_iSlicesY = 1;
				break;
			case _SPR_NUMBERS_SMALL:
				_sSprPath = graphicsBaseDir + "M-numbers.png";
				_iSlicesX = 10;
				_iSlicesY = 1;
				break;
			case _SPR_NUMBERS_BLACK:
				_sSprPath = graphicsBaseDir + "M-numbers-black-antialiasing.png";
				_iSlicesX = 10;
				_iSlicesY = 1;
				break;
			case _SPR_NUMBERS_GREY:
				_sSprPath = graphicsBaseDir + "M-numbers-grey.png";
				_iSlicesX = 10;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_PLAY:
				_sSprPath = graphicsBaseDir + "play.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_BTN_PLAY_SELECTOR:
				_sSprPath = graphicsBaseDir + "play-1-selector.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_SWITCHER_BLUE:
				_sSprPath = graphicsBaseDir + "color_switch_b.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_SWITCHER_YELLOW:
				_sSprPath = graphicsBaseDir + "color_switch_y.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_SWITCHER_RED:
				_sSprPath = graphicsBaseDir + "color_switch_r.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_SWITCHER_GREEN:
				_sSprPath = graphicsBaseDir + "color_switch_g.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_STAR_BIG:
				_sSprPath = graphicsBaseDir + "big-star.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_STAR_SMALL:
				_sSprPath = graphicsBaseDir + "small-star.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_FINISH_LINE:
				_sSprPath = graphicsBaseDir + "finish_line.png";
				_iSlicesX = 1;
				_iSlicesY = 1;
				break;
			case _SPR_123:
				_sSprPath = graphicsBaseDir + "123.png";
				_iSlicesX = 3;
				_iSlicesY = 1;
				break;
			// Unknown index: the path stays null, and as in loadImage the check below
			// short-circuits before it touches resSprs.
			default:
				break;
		}

		if (_sSprPath != null && resSprs[_iSprIdx] == null) {
			// createImage may return null. createSprite then catches the resulting exception and
			// returns null, so a missing file and a bad slice count both leave the slot null.
			resSprs[_iSprIdx] = createSprite(createImage(_sSprPath), _iSlicesX, _iSlicesY);
			// Prints the path and grid so a failed sheet can be found from the console. The slot
			// stays null, so a later loadSprite call with the same index tries again.
			if(resSprs[_iSprIdx] == null) System.out.println("spr is null. path: " + _sSprPath + " ,sliceX: " + _iSlicesX + " ,sliceY: " + _iSlicesY);
		}

	}

	/**
	 * Drops only this class's reference; an index outside 0..TOTAL_SPRS-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void freeSprite(int _iSprIdx) {
		resSprs[_iSprIdx] = null;
	}

	/**
	 * Loads the listed sprites in order; indexes that are already loaded are skipped inside
	 * loadSprite.
	 */
	public static void loadSprites(int[] _iSprsIdx) {
		for (int _iCurIdx = 0; _iCurIdx < _iSprsIdx.length; _iCurIdx++) {
			loadSprite(_iSprsIdx[_iCurIdx]);
		}
	}

	/**
	 * Clears the listed slots one by one. An out-of-range index stops the loop with an exception
	 * after the earlier slots are already cleared.
	 */
	public static void freeSprites(int[] _iSprsIdx) {
		for (int _iCurIdx = 0; _iCurIdx < _iSprsIdx.length; _iCurIdx++) {
			resSprs[_iSprsIdx[_iCurIdx]] = null;
		}
	}

	// ======= //
	// FONTS DATA
	// ======= //

	private static GFont createGFontBlack(Image gFontImg) {
		// Character order handed to GFont together with a width table. The width tables below list
		// values in this same order: in the 13-pixel table 'A' gets 7 and the narrow 'I' gets 3.
		// The list has 100 characters, ending with the ten digits and four extra symbols.
		char[] _fontChars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Ã', 'Á', 'À', 'Â', 'Ä', 'Ç', 'Č', 'Ď', 'Ê', 'Ë', 'É', 'È', 'Ï', 'Í', 'Ì', 'Ľ', 'Ñ', 'Ň', 'Ô', 'Õ', 'Ö', 'Ó', 'Ò', 'Ü', 'Ú', 'Ù', 'Ř', 'Š', 'Ś', 'Ť', 'Ý', 'Ž', '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|', '—', '÷', '%', '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?', '0', '1', '2', '3', '4',
				'5', '6', '7', '8', '9', '\u0110', '⁄', '¡', '¿' };

		short[] fontCharsWidth = null;
		short spaceBetweenChars = 1;

		// The height of the font sheet picks the width table, so each rendered size needs its own
		// case. Any height not listed falls back to a table whose values match the 22-pixel case.
		switch (gFontImg.getHeight()) {
			case 13:
				fontCharsWidth = new short[] { 7, 6, 7, 6, 5, 5, 8, 7, 3, 6, 7, 7, 9, 7, 8, 6, 9, 6, 6, 6, 6, 7, 11, 9, 9, 6, 8, 8, 7, 7, 8, 7, 7, 7, 6, 6, 5, 5, 4, 3, 3, 6, 7, 7, 8, 8, 8, 8, 8, 6, 7, 6, 6, 6, 6, 6, 8, 7, 5, 7, 6, 11, 4, 4, 3, 3, 3, 4, 3, 2, 8, 4, 8, 4, 5, 5, 4, 5, 2, 2, 3, 3, 4, 2, 2, 5, 6, 3, 5, 5, 6, 5, 7, 7, 6, 7, 8, 5, 2, 5 };
				break;
			case 16:
				fontCharsWidth = new short[] { 8, 8, 8, 8, 6, 6, 10, 9, 3, 7, 8, 8, 11, 8, 10, 7, 10, 7, 7, 7, 8, 9, 13, 9, 10, 8, 9, 9, 9, 9, 9, 9, 8, 8, 6, 6, 6, 6, 5, 4, 3, 8, 9, 9, 10, 10, 10, 10, 10, 7, 8, 8, 8, 6, 6, 7, 9, 8, 7, 8, 6, 12, 6, 4, 4, 4, 4, 4, 4, 2, 10, 4, 9, 5, 5, 6, 4, 6, 3, 2, 3, 2, 4, 2, 3, 7, 7, 4, 7, 7, 8, 7, 7, 7, 6, 7, 9, 6, 2, 6 };
				break;
			case 22:
				fontCharsWidth = new short[] { 11, 10, 12, 11, 9, 9, 13, 11, 3, 10, 11, 10, 15, 12, 14, 9, 14, 10, 9, 10, 11, 12, 19, 13, 14, 11, 12, 12, 12, 12, 12, 11, 12, 11, 9, 8, 8, 9, 7, 4, 4, 10, 11, 12, 14, 14, 14, 14, 14, 11, 10, 11, 9, 9, 9, 10, 13, 10, 9, 11, 8, 18, 7, 6, 6, 5, 5, 6, 6, 3, 12, 5, 12, 7, 7, 8, 5, 8, 3, 3, 3, 3, 6, 3, 3, 9, 10, 6, 8, 9, 11, 10, 10, 10, 9, 10, 12, 8, 3, 8 };
				break;

			case 30:
				fontCharsWidth = new short[] { 15, 13, 16, 15, 11, 11, 17, 15, 4, 12, 15, 13, 19, 15, 18, 12, 18, 13, 11, 13, 14, 16, 25, 18, 17, 15, 15, 16, 16, 16, 15, 15, 16, 15, 11, 11, 11, 11, 8, 5, 5, 13, 15, 15, 18, 18, 18, 18, 19, 14, 14, 14, 13, 11, 11, 12, 18, 14, 12, 14, 12, 24, 9, 7, 7, 6, 6, 8, 8, 3, 17, 7, 16, 9, 8, 11, 7, 10, 4, 4, 5, 4, 8, 3, 3, 12, 14, 7, 11, 12, 14, 12, 13, 14, 11, 13, 16, 11, 4, 11 };
				break;
			case 41:
				fontCharsWidth = new short[] { 21, 17, 20, 19, 15, 15, 23, 21, 4, 17, 21, 18, 26, 21, 25, 16, 25, 17, 16, 17, 19, 22, 33, 25, 24, 19, 21, 21, 21, 21, 21, 20, 20, 19, 15, 14, 15, 14, 12, 8, 7, 17, 21, 21, 25, 25, 25, 25, 25, 19, 19, 19, 17, 15, 16, 17, 24, 19, 16, 18, 15, 33, 12, 10, 9, 9, 9, 9, 10, 5, 22, 9, 22, 11, 12, 15, 9, 13, 5, 5, 5, 5, 11, 4, 5, 15, 19, 9, 15, 16, 19, 17, 18, 18, 16, 18, 22, 14, 5, 15 };
				break;
			case 50:
				fontCharsWidth = new short[] { 26, 21, 26, 24, 18, 18, 29, 26, 6, 20, 25, 21, 32, 25, 31, 20, 30, 21, 19, 21, 23, 27, 40, 30, 29, 23, 26, 26, 26, 26, 26, 25, 25, 23, 17, 18, 17, 18, 14, 9, 9, 21, 25, 26, 30, 30, 31, 30, 31, 24, 23, 23, 20, 20, 19, 21, 29, 23, 20, 23, 18, 40, 14, 12, 12, 11, 11, 12, 12, 5, 28, 11, 27, 14, 14, 18, 11, 17, 6, 6, 6, 6, 13, 6, 6, 19, 23, 11, 18, 19, 23, 19, 22, 22, 19, 22, 26, 17, 5, 18 };
				break;
			default:
				fontCharsWidth = new short[] { 11, 10, 12, 11, 9, 9, 13, 11, 3, 10, 11, 10, 15, 12, 14, 9, 14, 10, 9, 10, 11, 12, 19, 13, 14, 11, 12, 12, 12, 12, 12, 11, 12, 11, 9, 8, 8, 9, 7, 4, 4, 10, 11, 12, 14, 14, 14, 14, 14, 11, 10, 11, 9, 9, 9, 10, 13, 10, 9, 11, 8, 18, 7, 6, 6, 5, 5, 6, 6, 3, 12, 5, 12, 7, 7, 8, 5, 8, 3, 3, 3, 3, 6, 3, 3, 9, 10, 6, 8, 9, 11, 10, 10, 10, 9, 10, 12, 8, 3, 8 };
				break;
		}

		// Spacing is 1 pixel for every size. The last argument is the first width in the chosen
		// table, the width of 'A': 7 for a 13-pixel sheet, 21 for a 41-pixel one, 26 for a
		// 50-pixel one.
		return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Uses the same character list as the large fonts, but the width tables are keyed on heights
	 * 10, 14, 17, 25 and 32. Any other height falls back to a table matching the 14-pixel one.
	 */
	private static GFont createGFontBlackSmall(Image gFontImg) {
		char[] _fontChars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Ã', 'Á', 'À', 'Â', 'Ä', 'Ç', 'Č', 'Ď', 'Ê', 'Ë', 'É', 'È', 'Ï', 'Í', 'Ì', 'Ľ', 'Ñ', 'Ň', 'Ô', 'Õ', 'Ö', 'Ó', 'Ò', 'Ü', 'Ú', 'Ù', 'Ř', 'Š', 'Ś', 'Ť', 'Ý', 'Ž', '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|', '—', '÷', '%', '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?', '0', '1', '2', '3', '4', '5',
				'6', '7', '8', '9', '\u0110', '⁄', '¡', '¿' };

		short[] fontCharsWidth = null;
		short spaceBetweenChars = 1;

		switch (gFontImg.getHeight()) {
			case 10:
				// Two sheets 10 pixels high exist with different widths, so the image width picks
				// the table. For any width other than 393 or 480 no case matches, fontCharsWidth
				// stays null, and reading fontCharsWidth[0] at the end throws
				// NullPointerException.
				switch (gFontImg.getWidth()) {
					case 393:
						// The 393-pixel sheet is the narrower set: here 'A' is 5 pixels and 'I'
						// only 1, compared with 5 and 2 in the 480-pixel table.
						fontCharsWidth = new short[] { 5, 3, 5, 4, 4, 3, 5, 4, 1, 3, 5, 3, 5, 4, 5, 3, 5, 4, 5, 5, 4, 5, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 4, 4, 4, 4, 4, 3, 2, 2, 3, 5, 4, 6, 5, 5, 5, 5, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 4, 2, 7, 3, 2, 3, 3, 3, 3, 2, 1, 8, 5, 6, 4, 4, 5, 3, 4, 1, 1, 1, 1, 2, 1, 1, 4, 4, 2, 4, 4, 3, 4, 4, 3, 4, 4, 6, 4, 1, 3 };
						break;
					case 480:
						fontCharsWidth = new short[] { 5, 5, 6, 6, 4, 4, 7, 6, 2, 5, 6, 5, 7, 6, 7, 5, 7, 5, 5, 5, 5, 6, 8, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 5, 4, 4, 3, 3, 2, 5, 6, 6, 7, 6, 7, 7, 7, 5, 6, 5, 5, 5, 5, 5, 6, 5, 5, 5, 5, 8, 4, 3, 3, 3, 3, 3, 3, 2, 6, 3, 6, 4, 3, 4, 3, 4, 2, 2, 2, 2, 3, 2, 2, 5, 5, 3, 5, 4, 6, 4, 5, 5, 4, 5, 6, 4, 2, 4 };
						break;
				}
				break;
			case 14:
				fontCharsWidth = new short[] { 7, 7, 7, 7, 5, 6, 9, 7, 2, 6, 8, 6, 10, 8, 9, 6, 9, 6, 6, 6, 7, 8, 12, 9, 9, 7, 8, 8, 8, 8, 8, 8, 7, 7, 5, 6, 6, 6, 4, 4, 3, 7, 7, 8, 9, 9, 9, 9, 9, 7, 7, 7, 6, 6, 6, 7, 9, 7, 6, 7, 6, 12, 4, 4, 4, 4, 4, 4, 4, 2, 8, 4, 8, 4, 5, 6, 4, 5, 2, 2, 3, 3, 4, 3, 2, 5, 7, 3, 5, 6, 8, 7, 7, 7, 6, 7, 8, 5, 2, 5 };
				break;
			case 17:
				fontCharsWidth = new short[] { 9, 8, 9, 8, 7, 6, 10, 9, 2, 8, 9, 8, 11, 9, 11, 8, 11, 8, 7, 8, 8, 9, 14, 11, 10, 9, 9, 9, 10, 9, 9, 9, 9, 9, 6, 7, 6, 7, 5, 3, 4, 7, 9, 9, 11, 11, 11, 11, 11, 9, 8, 8, 8, 7, 7, 8, 10, 8, 7, 8, 7, 14, 6, 5, 4, 4, 4, 4, 5, 2, 10, 4, 10, 5, 5, 7, 4, 7, 2, 3, 3, 3, 5, 3, 2, 7, 9, 5, 6, 7, 9, 7, 8, 8, 7, 8, 9, 7, 2, 6 };
				break;
			case 25:
				fontCharsWidth = new short[] { 13, 11, 12, 12, 9, 10, 14, 12, 3, 11, 12, 11, 16, 13, 16, 10, 16, 10, 9, 10, 12, 14, 20, 15, 14, 12, 13, 13, 14, 13, 13, 13, 12, 12, 9, 9, 9, 9, 7, 5, 4, 11, 13, 13, 15, 15, 15, 15, 15, 12, 12, 12, 11, 10, 10, 10, 14, 12, 10, 12, 10, 20, 7, 6, 6, 5, 6, 6, 6, 3, 14, 6, 14, 7, 7, 9, 6, 8, 3, 4, 4, 3, 7, 3, 3, 9, 11, 5, 10, 10, 12, 10, 11, 11, 9, 11, 14, 9, 4, 9 };
				break;
			case 32:
				fontCharsWidth = new short[] { 16, 14, 16, 15, 11, 12, 19, 16, 4, 13, 16, 13, 21, 17, 20, 13, 20, 14, 12, 13, 15, 18, 26, 19, 19, 15, 17, 17, 17, 17, 17, 17, 17, 15, 11, 12, 12, 12, 9, 6, 6, 14, 17, 17, 20, 19, 20, 19, 20, 15, 15, 15, 13, 12, 13, 13, 18, 15, 12, 14, 12, 25, 9, 8, 8, 7, 7, 8, 8, 4, 18, 7, 18, 9, 9, 12, 7, 11, 4, 4, 4, 4, 8, 4, 4, 12, 14, 7, 12, 12, 15, 13, 15, 15, 13, 14, 17, 12, 4, 12 };
				break;
			default:
				fontCharsWidth = new short[] { 7, 7, 7, 7, 5, 6, 9, 7, 2, 6, 8, 6, 10, 8, 9, 6, 9, 6, 6, 6, 7, 8, 12, 9, 9, 7, 8, 8, 8, 8, 8, 8, 7, 7, 5, 6, 6, 6, 4, 4, 3, 7, 7, 8, 9, 9, 9, 9, 9, 7, 7, 7, 6, 6, 6, 7, 9, 7, 6, 7, 6, 12, 4, 4, 4, 4, 4, 4, 4, 2, 8, 4, 8, 4, 5, 6, 4, 5, 2, 2, 3, 3, 4, 3, 2, 5, 7, 3, 5, 6, 8, 7, 7, 7, 6, 7, 8, 5, 2, 5 };
				break;
		}

		// As in the large builder, the width of 'A' from the chosen table goes in as the last
		// argument: 5 for either 10-pixel sheet, 7 at height 14, 16 at height 32.
		return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Builds the white large font with the same character list and the same height cases (13, 16,
	 * 22, 30, 41, 50) as createGFontBlack, again falling back to 22-pixel widths for any other
	 * height.
	 */
	private static GFont createGFontWhite(Image gFontImg) {

		char[] _fontChars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Ã', 'Á', 'À', 'Â', 'Ä', 'Ç', 'Č', 'Ď', 'Ê', 'Ë', 'É', 'È', 'Ï', 'Í', 'Ì', 'Ľ', 'Ñ', 'Ň', 'Ô', 'Õ', 'Ö', 'Ó', 'Ò', 'Ü', 'Ú', 'Ù', 'Ř', 'Š', 'Ś', 'Ť', 'Ý', 'Ž', '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|', '—', '÷', '%', '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?', '0', '1', '2', '3', '4', '5', '6',
				'7', '8', '9', '\u0110', '⁄', '¡', '¿' };

		short[] fontCharsWidth = null;
		short spaceBetweenChars = 1;

		switch (gFontImg.getHeight()) {
			case 13:
				fontCharsWidth = new short[] { 7, 6, 7, 6, 5, 5, 8, 7, 3, 6, 7, 7, 9, 7, 8, 6, 9, 6, 6, 6, 6, 7, 11, 9, 9, 6, 8, 8, 7, 7, 8, 7, 7, 7, 6, 6, 5, 5, 4, 3, 3, 6, 7, 7, 8, 8, 8, 8, 8, 6, 7, 6, 6, 6, 6, 6, 8, 7, 5, 7, 6, 11, 4, 4, 3, 3, 3, 4, 3, 2, 8, 4, 8, 4, 5, 5, 4, 5, 2, 2, 3, 3, 4, 2, 2, 5, 6, 3, 5, 5, 6, 5, 7, 7, 6, 7, 8, 5, 2, 5 };
				break;
			case 16:
				fontCharsWidth = new short[] { 8, 8, 8, 8, 6, 6, 10, 9, 3, 7, 8, 8, 11, 8, 10, 7, 10, 7, 7, 7, 8, 9, 13, 9, 10, 8, 9, 9, 9, 9, 9, 9, 8, 8, 6, 6, 6, 6, 5, 4, 3, 8, 9, 9, 10, 10, 10, 10, 10, 7, 8, 8, 8, 6, 6, 7, 9, 8, 7, 8, 6, 12, 6, 4, 4, 4, 4, 4, 4, 2, 10, 4, 9, 5, 5, 6, 4, 6, 3, 2, 3, 2, 4, 2, 3, 7, 7, 4, 7, 7, 8, 7, 7, 7, 6, 7, 9, 6, 2, 6 };
				break;
			case 22:
				fontCharsWidth = new short[] { 11, 10, 12, 11, 9, 9, 13, 11, 3, 10, 11, 10, 15, 12, 14, 9, 14, 10, 9, 10, 11, 12, 19, 13, 14, 11, 12, 12, 12, 12, 12, 11, 12, 11, 9, 8, 8, 9, 7, 4, 4, 10, 11, 12, 14, 14, 14, 14, 14, 11, 10, 11, 9, 9, 9, 10, 13, 10, 9, 11, 8, 18, 7, 6, 6, 5, 5, 6, 6, 3, 12, 5, 12, 7, 7, 8, 5, 8, 3, 3, 3, 3, 6, 3, 3, 9, 10, 6, 8, 9, 11, 10, 10, 10, 9, 10, 12, 8, 3, 8 };
				break;

			case 30:
				fontCharsWidth = new short[] { 15, 13, 16, 15, 11, 11, 17, 15, 4, 12, 15, 13, 19, 15, 18, 12, 18, 13, 11, 13, 14, 16, 25, 18, 17, 15, 15, 16, 16, 16, 15, 15, 16, 15, 11, 11, 11, 11, 8, 5, 5, 13, 15, 15, 18, 18, 18, 18, 19, 14, 14, 14, 13, 11, 11, 12, 18, 14, 12, 14, 12, 24, 9, 7, 7, 6, 6, 8, 8, 3, 17, 7, 16, 9, 8, 11, 7, 10, 4, 4, 5, 4, 8, 3, 3, 12, 14, 7, 11, 12, 14, 12, 13, 14, 11, 13, 16, 11, 4, 11 };
				break;
			case 41:
				fontCharsWidth = new short[] { 21, 17, 20, 19, 15, 15, 23, 21, 4, 17, 21, 18, 26, 21, 25, 16, 25, 17, 16, 17, 19, 22, 33, 25, 24, 19, 21, 21, 21, 21, 21, 20, 20, 19, 15, 14, 15, 14, 12, 8, 7, 17, 21, 21, 25, 25, 25, 25, 25, 19, 19, 19, 17, 15, 16, 17, 24, 19, 16, 18, 15, 33, 12, 10, 9, 9, 9, 9, 10, 5, 22, 9, 22, 11, 12, 15, 9, 13, 5, 5, 5, 5, 11, 4, 5, 15, 19, 9, 15, 16, 19, 17, 18, 18, 16, 18, 22, 14, 5, 15 };
				break;
			case 50:
				fontCharsWidth = new short[] { 26, 21, 26, 24, 18, 18, 29, 26, 6, 20, 25, 21, 32, 25, 31, 20, 30, 21, 19, 21, 23, 27, 40, 30, 29, 23, 26, 26, 26, 26, 26, 25, 25, 23, 17, 18, 17, 18, 14, 9, 9, 21, 25, 26, 30, 30, 31, 30, 31, 24, 23, 23, 20, 20, 19, 21, 29, 23, 20, 23, 18, 40, 14, 12, 12, 11, 11, 12, 12, 5, 28, 11, 27, 14, 14, 18, 11, 17, 6, 6, 6, 6, 13, 6, 6, 19, 23, 11, 18, 19, 23, 19, 22, 22, 19, 22, 26, 17, 5, 18 };
				break;
			default:
				fontCharsWidth = new short[] { 11, 10, 12, 11, 9, 9, 13, 11, 3, 10, 11, 10, 15, 12, 14, 9, 14, 10, 9, 10, 11, 12, 19, 13, 14, 11, 12, 12, 12, 12, 12, 11, 12, 11, 9, 8, 8, 9, 7, 4, 4, 10, 11, 12, 14, 14, 14, 14, 14, 11, 10, 11, 9, 9, 9, 10, 13, 10, 9, 11, 8, 18, 7, 6, 6, 5, 5, 6, 6, 3, 12, 5, 12, 7, 7, 8, 5, 8, 3, 3, 3, 3, 6, 3, 3, 9, 10, 6, 8, 9, 11, 10, 10, 10, 9, 10, 12, 8, 3, 8 };
				break;
		}

		return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Builds the white small font with the same height cases as createGFontBlackSmall, including
	 * the width branch at height 10. The same 393/480 precondition on sheet width therefore holds
	 * here.
	 */
	private static GFont createGFontWhiteSmall(Image gFontImg) {

		char[] _fontChars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Ã', 'Á', 'À', 'Â', 'Ä', 'Ç', 'Č', 'Ď', 'Ê', 'Ë', 'É', 'È', 'Ï', 'Í', 'Ì', 'Ľ', 'Ñ', 'Ň', 'Ô', 'Õ', 'Ö', 'Ó', 'Ò', 'Ü', 'Ú', 'Ù', 'Ř', 'Š', 'Ś', 'Ť', 'Ý', 'Ž', '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|', '—', '÷', '%', '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?', '0', '1', '2', '3', '4', '5', '6',
				'7', '8', '9', '\u0110', '⁄', '¡', '¿' };

		short[] fontCharsWidth = null;
		short spaceBetweenChars = 1;

		switch (gFontImg.getHeight()) {
			case 10:
				switch (gFontImg.getWidth()) {
					case 393:
						fontCharsWidth = new short[] { 5, 3, 5, 4, 4, 3, 5, 4, 1, 3, 5, 3, 5, 4, 5, 3, 5, 4, 5, 5, 4, 5, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 4, 4, 4, 4, 4, 3, 2, 2, 3, 5, 4, 6, 5, 5, 5, 5, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 4, 2, 7, 3, 2, 3, 3, 3, 3, 2, 1, 8, 5, 6, 4, 4, 5, 3, 4, 1, 1, 1, 1, 2, 1, 1, 4, 4, 2, 4, 4, 3, 4, 4, 3, 4, 4, 6, 4, 1, 3 };
						break;
					case 480:
						fontCharsWidth = new short[] { 5, 5, 6, 6, 4, 4, 7, 6, 2, 5, 6, 5, 7, 6, 7, 5, 7, 5, 5, 5, 5, 6, 8, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 5, 4, 4, 3, 3, 2, 5, 6, 6, 7, 6, 7, 7, 7, 5, 6, 5, 5, 5, 5, 5, 6, 5, 5, 5, 5, 8, 4, 3, 3, 3, 3, 3, 3, 2, 6, 3, 6, 4, 3, 4, 3, 4, 2, 2, 2, 2, 3, 2, 2, 5, 5, 3, 5, 4, 6, 4, 5, 5, 4, 5, 6, 4, 2, 4 };
						break;
				}
				break;
			case 14:
				fontCharsWidth = new short[] { 7, 7, 7, 7, 5, 6, 9, 7, 2, 6, 8, 6, 10, 8, 9, 6, 9, 6, 6, 6, 7, 8, 12, 9, 9, 7, 8, 8, 8, 8, 8, 8, 7, 7, 5, 6, 6, 6, 4, 4, 3, 7, 7, 8, 9, 9, 9, 9, 9, 7, 7, 7, 6, 6, 6, 7, 9, 7, 6, 7, 6, 12, 4, 4, 4, 4, 4, 4, 4, 2, 8, 4, 8, 4, 5, 6, 4, 5, 2, 2, 3, 3, 4, 3, 2, 5, 7, 3, 5, 6, 8, 7, 7, 7, 6, 7, 8, 5, 2, 5 };
				break;
			case 17:
				fontCharsWidth = new short[] { 9, 8, 9, 8, 7, 6, 10, 9, 2, 8, 9, 8, 11, 9, 11, 8, 11, 8, 7, 8, 8, 9, 14, 11, 10, 9, 9, 9, 10, 9, 9, 9, 9, 9, 6, 7, 6, 7, 5, 3, 4, 7, 9, 9, 11, 11, 11, 11, 11, 9, 8, 8, 8, 7, 7, 8, 10, 8, 7, 8, 7, 14, 6, 5, 4, 4, 4, 4, 5, 2, 10, 4, 10, 5, 5, 7, 4, 7, 2, 3, 3, 3, 5, 3, 2, 7, 9, 5, 6, 7, 9, 7, 8, 8, 7, 8, 9, 7, 2, 6 };
				break;
			case 25:
				fontCharsWidth = new short[] { 13, 11, 12, 12, 9, 10, 14, 12, 3, 11, 12, 11, 16, 13, 16, 10, 16, 10, 9, 10, 12, 14, 20, 15, 14, 12, 13, 13, 14, 13, 13, 13, 12, 12, 9, 9, 9, 9, 7, 5, 4, 11, 13, 13, 15, 15, 15, 15, 15, 12, 12, 12, 11, 10, 10, 10, 14, 12, 10, 12, 10, 20, 7, 6, 6, 5, 6, 6, 6, 3, 14, 6, 14, 7, 7, 9, 6, 8, 3, 4, 4, 3, 7, 3, 3, 9, 11, 5, 10, 10, 12, 10, 11, 11, 9, 11, 14, 9, 4, 9 };
				break;
			case 32:
				fontCharsWidth = new short[] { 16, 14, 16, 15, 11, 12, 19, 16, 4, 13, 16, 13, 21, 17, 20, 13, 20, 14, 12, 13, 15, 18, 26, 19, 19, 15, 17, 17, 17, 17, 17, 17, 17, 15, 11, 12, 12, 12, 9, 6, 6, 14, 17, 17, 20, 19, 20, 19, 20, 15, 15, 15, 13, 12, 13, 13, 18, 15, 12, 14, 12, 25, 9, 8, 8, 7, 7, 8, 8, 4, 18, 7, 18, 9, 9, 12, 7, 11, 4, 4, 4, 4, 8, 4, 4, 12, 14, 7, 12, 12, 15, 13, 15, 15, 13, 14, 17, 12, 4, 12 };
				break;
			default:
				fontCharsWidth = new short[] { 7, 7, 7, 7, 5, 6, 9, 7, 2, 6, 8, 6, 10, 8, 9, 6, 9, 6, 6, 6, 7, 8, 12, 9, 9, 7, 8, 8, 8, 8, 8, 8, 7, 7, 5, 6, 6, 6, 4, 4, 3, 7, 7, 8, 9, 9, 9, 9, 9, 7, 7, 7, 6, 6, 6, 7, 9, 7, 6, 7, 6, 12, 4, 4, 4, 4, 4, 4, 4, 2, 8, 4, 8, 4, 5, 6, 4, 5, 2, 2, 3, 3, 4, 3, 2, 5, 7, 3, 5, 6, 8, 7, 7, 7, 6, 7, 8, 5, 2, 5 };
				break;
		}

		return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	// ======= //
	// FONTS
	// ======= //

	public static final int _GFONT_BLACK = 0;
	public static final int _GFONT_BLACK_S = 1;
	public static final int _GFONT_WHITE = 2;
	public static final int _GFONT_WHITE_S = 3;

	/**
	 * Four font slots, one for each _GFONT_ constant from 0 to 3.
	 */
	public static final int TOTAL_GFONTS = 0x04;
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	/**
	 * Returns at once when the slot is already filled. Otherwise it loads that font's sheet and
	 * builds the GFont only if the image loaded, so a missing file leaves the slot null and a
	 * later call tries again. The slot is read before the switch, so unlike loadImage an index
	 * outside 0..3 throws ArrayIndexOutOfBoundsException.
	 */
	public static void loadGFont(int gFontIdx) {
		Image gFontImg = null;

		if (resGFonts[gFontIdx] != null) {
			return;
		}

		switch (gFontIdx) {

			case _GFONT_BLACK:
				gFontImg = createImage(graphicsBaseDir + "V-black_d.png");
				if (gFontImg != null) {
					resGFonts[gFontIdx] = createGFontBlack(gFontImg);
				}
				break;

			// Small sheets go to the builders keyed on the small heights, which also look at the
			// image width when the height is 10.
			case _GFONT_BLACK_S:
				gFontImg = createImage(graphicsBaseDir + "M-black_d.png");
				if (gFontImg != null) {
					resGFonts[gFontIdx] = createGFontBlackSmall(gFontImg);
				}
				break;

			case _GFONT_WHITE:
				gFontImg = createImage(graphicsBaseDir + "V-white_d.png");
				if (gFontImg != null) {
					resGFonts[gFontIdx] = createGFontWhite(gFontImg);
				}
				break;

			case _GFONT_WHITE_S:
				gFontImg = createImage(graphicsBaseDir + "M-white_d.png");
				if (gFontImg != null) {
					resGFonts[gFontIdx] = createGFontWhiteSmall(gFontImg);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Drops only the reference held here; a GFont that other code still holds stays usable.
	 */
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;
	}

	/**
	 * Loads the listed fonts in order; any font already in its slot is skipped inside loadGFont.
	 */
	public static void loadGFonts(int[] gFontsIdx) {
		for (int i = 0; i < gFontsIdx.length; i++) {
			loadGFont(gFontsIdx[i]);
		}
	}

	/**
	 * Nulls each listed slot directly. An out-of-range index throws after the slots before it are
	 * cleared.
	 */
	public static void freeGFonts(int[] gFontsIdx) {
		for (int i = 0; i < gFontsIdx.length; i++) {
			resGFonts[gFontsIdx[i]] = null;
		}
	}

	// ======= //
	// LANGUAGES DIRs
	// ======= //

	private static String	langDir	= "/";
	/**
	 * Set by initLangDirs for "ru" and "cn". Nothing here sets it back to false, so once it is set
	 * it stays true even if another language code is applied later.
	 */
	public static boolean	sysFont=false;
	/**
	 * Points text loading at /lang/<code>/: "sk" gives "/lang/sk/", and loadText then reads
	 * "/lang/sk/m.csr". It must run before loadText, otherwise langDir is still "/" and the bundle
	 * path becomes "/m.csr". A null code throws NullPointerException at the first equals call.
	 */
	public static void initLangDirs(String _sLangCode) {
		// Only "fr" sets this flag on MainCanvas, and nothing in this method clears it when a
		// different code is applied afterwards.
		if(_sLangCode.equals("fr")){
			MainCanvas.languageFR=true;
		}
		langDir = "/lang/" + _sLangCode + "/";
		if(_sLangCode.equals("ru") || _sLangCode.equals("cn"))sysFont = true ;
	}

	// ======= //
	// TEXTS
	// ======= //

	public static final int	TEXT_MAIN = 0x00;
	
	
	
	//Menu items
	public static final int TEXT_MAIN_INSTRUCTIONS = 0x01;
    public static final int TEXT_REALY_QUIT = 0x02;
    public static final int TEXT_MAIN_ENABLE_MUSIC =0x05;
		    
    public static final int TEXT_MAIN_YES= 0x06;
    public static final int TEXT_MAIN_NO = 0x07;

    
    //Explanation panel
    public static final int TEXT_LEVEL = 0x08;
    public static final int TEXT_COMPLETED =0x09;
    public static final int TEXT_SCORE =0x0000A;
    
    //Game Over
    public static final int TEXT_TIMEISUP = 0x0000B;
    public static final int TEXT_NOMOREMOVES =0x0000C;
    public static final int TEXT_GAMEOVER = 0x0000D;
    public static final int TEXT_CONTINUE = 0x0000E;
    public static final int TEXT_NEWRECORD = 0x0000F;
    

    
    //Controls 
    public static final int TEXT_CONTROLS_NOTOUCH = 0x00010;
    public static final int TEXT_CONTROLS_TOUCH_1 = 0x00011;
    
 // MENU COMANDS
    public static final int TEXT_MENU_ITEMS = 0x00012;
    public static final int TEXT_MENU  = 0x0000013;
    public static final int TEXT_BACK = 0x0000014;
    public static final int TEXT_NEW_GAME  = 0x0000015;
    public static final int TEXT_INSTRUCT  = 0x0000016;
    public static final int TEXT_ABOUT  = 0x0000017;
    public static final int TEXT_CONT = 0x0000018;
    public static final int TEXT_RESTART  = 0x0000019;
    public static final int TEXT_ON = 0x00001A;
    public static final int TEXT_OFF  = 0x0000001B;
    public static final int TEXT_SOUNDS  = 0x0000001C;
    
    //Tutorial
    public static final int TEXT_TUTORIAL_KEYBOARD = 0x0000001D;
    public static final int TEXT_TUTORIAL_TOUCH = 0x0000001E;
    public static final int TEXT_TUTORIAL_MOVES = 0x0000001F;
    public static final int TEXT_TUTORIAL_BLOCKS = 0x00000020;
    public static final int TEXT_TUTORIAL_ESCAPE = 0x00000021;
    public static final int TEXT_TUTORIAL_DOWNFALL = 0x00000022;
    public static final int TEXT_TUTORIAL_TIME_ATTACK = 0x00000023;
    
    //Goals    
    public static final int TEXT_GOALS_SCORE_GET = 0x00000024;
    public static final int TEXT_GOALS_SCORE_POINTS = 0x00000025;
    public static final int TEXT_GOALS_BLOCKS = 0x00000026;
    
    public static final int TEXT_GOALS_ESCAPE_POP  = 0x00000027;
    public static final int TEXT_GOALS_ESCAPE_DIAMONDS  = 0x00000028;
    
    public static final int TEXT_GOALS_DOWNFALL_BRING  = 0x00000029;
    public static final int TEXT_GOALS_DOWNFALL_DIAMONDS  = 0x0000002A;
    
    public static final int TEXT_GOALS_MOVES_MAKE  = 0x0000002B;
    public static final int TEXT_GOALS_MOVES_TURNS  = 0x0000002C;
    
    public static final int TEXT_GOALS_TIME_ADD_WITHIN  = 0x0000002D;
    public static final int TEXT_GOALS_TIME_ADD_SECONDS  = 0x0000002E;
    public static final int TEXT_GOALS_TURNS_ADD_WITHIN  = 0x0000002F;
    public static final int TEXT_GOALS_TURNS_ADD_TURNS  = 0x00000030;
    
    //LEVEL COMPLETED
    public static final int TEXT_RESULT_WELL_DONE = 0x00000031;
    public static final int TEXT_RESULT_GLAMOROUS = 0x00000032;
    public static final int TEXT_RESULT_SHINY = 0x00000033;
    public static final int TEXT_RESULT_GAME_OVER  = 0x00000034;
    public static final int TEXT_CONTROLS_TOUCH_2 = 0x00000035;
    public static final int TEXT_CONTROLS_KEYS = 0x00000036;
    
    public static final int TEXT_RESULT_TITLE = 0x00000038;
    public static final int TEXT_RESULT_BOMB_LEFT= 0x00000039;
    public static final int TEXT_RESULT_DIAMOND= 0x0000003A;
    public static final int TEXT_RESULT_RING= 0x0000003B;
    
    public static final int TEXT_RESULT_TITLE_LOSE= 0x0000003C;
    
    public static final int TEXT_RESULT_LOSE_OUT_OF_OPTIONS= 0x0000003D;
    public static final int TEXT_RESULT_LOSE_BUBBLE_ESCAPED= 0x0000003E;
    public static final int TEXT_RESULT_LOSE_OUT_OF_MOVES= 0x0000003F;
    public static final int TEXT_RESULT_LOSE_OUT_OF_TIMES= 0x00000040;
    
    public static final int TEXT_RESULT_FAIL_POINTS= 0x00000041;
    public static final int TEXT_RESULT_FAIL_BLOCKS= 0x00000042;
    public static final int TEXT_RESULT_FAIL_RING= 0x00000043;
    public static final int TEXT_RESULT_FAIL_DIAMOND= 0x00000044;
    public static final int TEXT_RESULT_FAIL_MOVES= 0x00000045;
    public static final int TEXT_CLASSIC_PACK = 0x00000046;
    public static final int TEXT_BONUS_PACK = 0x00000047;
    
    public static final int TEXT_LAST_MESSAGE_FAIL = 0x00000048;
    public static final int TEXT_LAST_MESSAGE_OK = 0x00000049;
    public static final int TEXT_LAST_MESSAGE_SURPRISE = 0x0000004A;
    public static final int TEXT_LAST_MESSAGE_BONUS_FAIL = 0x0000004B;
    public static final int TEXT_LAST_MESSAGE_BONUS_OK = 0x0000004C;
    
    public static final int TEXT_INGAME_REALY_QUIT = 0x0000004D;
    public static final int TEXT_RESTART_QUESTIONS= 0x0000004E;
    
    public static final int TEXT_CONTR_TITLE = 0x0000004F;
    public static final int TEXT_START_KEYS = 0x00000050;
    public static final int TEXT_START_TOCH = 0x00000051;
	
 // DIFFICULTY
    public static final int TEXT_EASY = 0x00000050;
    public static final int TEXT_MEDIUM = 0x00000051;
    public static final int TEXT_HARD = 0x00000052;
    public static final int TEXT_BEST = 0x00000053;
    
    public static final int TEXT_GAME_MODES = 0x00000059;
    public static final int TEXT_CHALLENGE = 0x0000005A;
    public static final int TEXT_COLOR_SWAP = 0x0000005B;
    public static final int TEXT_REVERSE = 0x0000005C;
    public static final int TEXT_SHOP_STARS = 0x0000005D;
    public static final int TEXT_ARCADE = 0x0000005E;
    public static final int TEXT_BEST_SCORE = 0x0000005F;
    

	public static final int TEXT_PAUSE = 0x00000058;
    
    
    
	/**
	 * resTexts gets TOTAL_TEXTS slots, 0x5F or 95, and loadText writes to the slot given by its
	 * index argument.
	 */
	public static final int	TOTAL_TEXTS		= 0x0000005F;
	public static ResourceBundle[]	resTexts		= new ResourceBundle[TOTAL_TEXTS];

	/**
	 * Builds a new ResourceBundle on every call with no already-loaded check, replacing whatever
	 * the slot held. Calling initLangDirs and then loadText again therefore reloads the text from
	 * the new language folder. Only TEXT_MAIN is mapped to a file, m.csr in the current language
	 * folder.
	 */
	public static void loadText(int textIdx) {
		String textPath = null;

		switch (textIdx) {

			case TEXT_MAIN:
				textPath = langDir + "m.csr";
				break;
			default:
				break;
		}

		resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
	}

	/**
	 * Drops the bundle reference for that slot; an index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void freeText(int textIdx) {
		resTexts[textIdx] = null;
	}
}
