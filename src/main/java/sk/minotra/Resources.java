/*
 * Keeps the game's images, sprite sheets, bitmap fonts and text bundles in public static arrays.
 * Each array is indexed by the constants declared here and filled lazily by the load methods.
 * Asset paths are built when something is loaded, from folders chosen by initGraphicsDirs (by
 * screen size) and initLangDirs (by language code). Those init methods must run before the
 * matching load calls, or paths fall back to the root "/". Image, sprite and font slots are reused
 * until cleared, so after switching folders freeGFont or freeAllResources is needed before a
 * reload picks up the new files.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources {
	/**
	 * Folder for assets shared by a band of screen heights, set by initGraphicsDirs; stays "/"
	 * until that runs.
	 */
	private static String graphicsBaseDir = "/";

	/**
	 * Folder named after the exact screen size, for example "/360x640/", used by the splash,
	 * tutorial, background and outfit, hat and hair sheets.
	 */
	private static String graphicsDisplayDir = "/";

	// images
	public final static int IMG_ARROW = 1;
	public final static int IMG_FRIDGE = 2;
	public final static int IMG_SHOP = 3;
	public final static int IMG_SETT = 4;
	public final static int IMG_GAME = 5;
	public final static int IMG_GAME_ACTIVE = 6;
	public final static int IMG_SHOP_ACTIVE = 7;
	public final static int IMG_SETT_ACTIVE = 8;
	public final static int IMG_CLOSET_ACTIVE = 9;
	public final static int IMG_MEDICAL_KIT = 10;
	public final static int IMG_MEDICAL_KIT_ACTIVE = 11;
	public final static int IMG_FRIDGE_ACTIVE = 12;
	public final static int IMG_LAMP = 13;
	public final static int IMG_LAMP_ACTIVE = 14;
	public final static int IMG_ADD_BTN = 15;
	public final static int IMG_QUIT = 16;
	public final static int IMG_QUIT_ACTIVE = 17;
	public final static int IMG_MINI_HEALTH = 18;
	public final static int IMG_MINI_FOOD = 19;
	public final static int IMG_ADD_BTN_ACTIVE = 20;
	public final static int IMG_SOUND_ON = 21;
	public final static int IMG_SOUND_OFF = 22;
	public final static int IMG_SPLASH = 23;
	public final static int IMG_LOGO = 24;
	public final static int IMG_OPEN_EYES = 25;
	public final static int IMG_HALF_OPEN_EYES = 26;
	public final static int IMG_CLOSED_EYES = 27;
	public final static int IMG_SAD_EYES = 28;
	public final static int IMG_PUPIL = 29;
	public final static int IMG_PUPIL_SMALL = 30;
	public final static int IMG_ALI = 31;
	public final static int IMG_FAT_ALI = 32;
	public final static int IMG_FAT_ALI_CLOTHES = 33;
	public final static int IMG_CLOSET = 34;
	public final static int IMG_ICON = 35;
	public final static int IMG_KURSOR = 36;
	public final static int IMG_PIXELS = 37;
	public final static int IMG_COIN = 38;
	public final static int IMG_BUY_BTN = 39;
	public final static int IMG_LOCK_BTN = 40;
	public final static int IMG_SPRINKLER = 41;
	public final static int IMG_PLAGUE = 42;
	public final static int IMG_DIRT = 43;
	public final static int IMG_LEVEL_BAR = 44;
	public final static int IMG_LEVEL_FILL = 45;
	public final static int IMG_BAG_SELECTOR = 46;
	public final static int IMG_EXCREMENT = 47;
	public final static int IMG_MINI_ENERGY = 48;
	public final static int IMG_FLAG_GB = 49;
	public final static int IMG_FLAG_GB_2 = 50;
	public final static int IMG_FLAG_DE = 51;
	public final static int IMG_FLAG_DE_2 = 52;
	public final static int IMG_FLAG_FR = 53;
	public final static int IMG_FLAG_FR_2 = 54;
	public final static int IMG_FLAG_IT = 55;
	public final static int IMG_FLAG_IT_2 = 56;
	public final static int IMG_FLAG_PR = 57;
	public final static int IMG_FLAG_PR_2 = 58;
	public final static int IMG_FLAG_SP = 59;
	public final static int IMG_FLAG_SP_2 = 60;
	public final static int IMG_LOCK = 61;
	public final static int IMG_USED = 62;
	public final static int IMG_TUTORIAL = 63;
	public final static int IMG_EXIT_GAME = 64;
	public final static int IMG_TUT = 65;
	public final static int IMG_FOAM = 66;
	public final static int IMG_ABOUT = 67;

	/**
	 * Image constants start at 1, so slot 0 of resImgs is never filled by loadImage, and 68 slots
	 * cover indices 0 to 67.
	 */
	public final static int TOTAL_IMGS = 68;

	/**
	 * Shared cache; a slot is null until loadImage succeeds, and stays null if the file could not
	 * be read.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];

	// sprites

	public final static int SPR_BG = 0;
	public final static int SPR_ARROW = 1;
	public final static int SPR_ARROW_ACTIVE = 2;
	public final static int SPR_ENERGY = 3;
	public final static int SPR_FOOD = 4;
	public final static int SPR_HEALTH = 5;
	public final static int SPR_MOOD = 6;
	public final static int SPR_BREAKFAST_FASTFOOD = 7;
	public final static int SPR_COFFEE_TEA = 8;
	public final static int SPR_FRUIT_VEGETABLE = 9;
	public final static int SPR_DESERT = 10;
	public final static int SPR_CANDY = 11;
	public final static int SPR_GIVE_ME_FOOD = 12;
	public final static int SPR_OUTFIT = 13;
	public final static int SPR_OUTFIT_ICON = 14;
	public final static int SPR_HAT = 15;
	public final static int SPR_HAT_ICON = 16;
	public final static int SPR_HAIR = 17;
	public final static int SPR_HAIR_ICON = 18;
	public final static int SPR_EATING = 19;
	public final static int SPR_SHOP_CORNER = 20;
	public final static int SPR_MOSTACHE = 21;
	public final static int SPR_MOSTACHE_ICON = 22;
	public final static int SPR_PILLS = 23;
	public final static int SPR_BALLS = 24;
	public final static int SPR_DROPS = 25;
	public final static int SPR_SOAP = 26;
	public final static int SPR_SPRINKLER = 27;
	

	/**
	 * Sprite constants run from 0 to 27, so 28 slots cover all of them.
	 */
	public final static int TOTAL_SPRS = 28;

	/**
	 * Shared sprite cache filled by loadSprite; a null slot means not loaded yet or the load
	 * failed.
	 */
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	// custom font
	public final static int GFONT_WHITE = 0;
	public final static int GFONT_BLUE = 1;

	public final static int TOTAL_GFONTS = 2;

	/**
	 * Bitmap font cache indexed by GFONT_WHITE and GFONT_BLUE, filled by loadGFont and cleared by
	 * freeGFont, freeGFonts and freeAllResources.
	 */
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	// texts
	public final static int TEXT_MAIN = 0;

	public final static int TOTAL_TEXTS = 1;

	/**
	 * Language folder for text files, "/lang/<code>/" after initLangDirs; before that, texts are
	 * looked up at the root.
	 */
	private static String langDir = "/";
	
	/**
	 * Last code passed to initLangDirs; empty until that call.
	 */
	public static String langCode = "";

	/**
	 * Text bundles, replaced on every loadText call rather than cached.
	 */
	public static ResourceBundle resTexts[] = new ResourceBundle[TOTAL_TEXTS];

	public final static int TEXT_GAME_TEXTS = 10;

	/**
	 * Set only by initLangDirs, true just for the code "ru"; the glyph list in createGFontMain has
	 * no Cyrillic letters.
	 */
	public static boolean sysFont;
	
	/***************************************************************************
	 * 
	 * GRAPHICS
	 * 
	 **************************************************************************/

	public static void initGraphicsDirs(int sw, int sh) {

		// shared assets are picked by screen height, display-specific ones by exact size
		if (sh <= 307) {
			// Only the height picks this folder and each branch is the first upper bound the
			// height fits under. For example sh = 400 skips the first test (400 > 307) and lands
			// in "/240x320/", sh = 800 lands in "/480x800/", and anything above 1440 gets
			// "/1080x1920/". The width sw plays no part here.
			graphicsBaseDir = "/176x220/";
		} else if (sh <= 432) {
			graphicsBaseDir = "/240x320/";
		} else if (sh <= 480) {
			graphicsBaseDir = "/320x480/";
		} else if (sh <= 640) {
			graphicsBaseDir = "/360x640/";
		} else if (sh <= 854) {
			graphicsBaseDir = "/480x800/";
		} else if (sh <= 960) {
			graphicsBaseDir = "/540x960/";
		} else if (sh <= 1024) {
			graphicsBaseDir = "/600x1024/";
		} else if (sh <= 1280) {
			graphicsBaseDir = "/720x1280/";
		} else if (sh <= 1440) {
			graphicsBaseDir = "/768x1366/";
		} else {
			graphicsBaseDir = "/1080x1920/";
		}

		System.out.println("graphicsBaseDir: " + graphicsBaseDir);
		// Uses both dimensions exactly, so a 360 x 640 screen reads "/360x640/". A size with no
		// matching folder makes every display-dir image load return null.
		graphicsDisplayDir = "/" + sw + "x" + sh + "/";
	}

	/**
	 * Loads an image from the application's resources by absolute path and returns null on any
	 * failure, since every Throwable (missing file, bad data, out of memory) is swallowed. Callers
	 * must handle a null result.
	 */
	public static Image createImage(String imgName) {
		Image img = null;
		try {

			System.out.println(imgName);
			img = Image.createImage(imgName);
		} catch (Throwable e) {
		}
		// Logs a failed load; the path was printed just above, so the log shows which file is
		// missing.
		if (img == null) {
			System.out.println("null");
		}
		return img;
	}

	/**
	 * Cuts a sheet into a grid of equal frames: frame width is the image width divided by slicesX
	 * and frame height is the image height divided by slicesY (integer division). For example a
	 * 400 x 50 image with 5 x 1 slices gives 80 x 50 frames. Returns null if img is null, if a
	 * slice count is 0, or if the Sprite constructor rejects the frame size. It does that when a
	 * dimension is not an exact multiple, for example width 403 with 5 slices gives frames of 80
	 * and 403 is not a multiple of 80.
	 */
	public static Sprite createSprite(Image img, int slicesX, int slicesY) {
		Sprite spr = null;
		try {
			int w = img.getWidth() / slicesX;
			int h = img.getHeight() / slicesY;
			spr = new Sprite(img, w, h);
		} catch (Exception e) {
			System.out.println("Error loading sprites");
			spr = null;
		}
		return spr;
	}

	/**
	 * Maps an image constant to its file and caches the loaded image in resImgs. Most files come
	 * from the shared folder; IMG_SPLASH and IMG_TUT come from the exact-size folder.
	 */
	public static void loadImage(int imgIdx) {

		String imgpath = null;
		switch (imgIdx) {
		case IMG_ARROW:
			// The same file also backs SPR_ARROW; the two caches are separate, so loading both
			// reads the file twice.
			imgpath = graphicsBaseDir + "Arrow_btn.png";
			break;
		case IMG_FRIDGE:
			imgpath = graphicsBaseDir + "btn_Fridge.png";
			break;
		case IMG_SHOP:
			imgpath = graphicsBaseDir + "btn_SHOP.png";
			break;
		case IMG_SETT:
			imgpath = graphicsBaseDir + "btn_Settings.png";
			break;
		case IMG_GAME:
			imgpath = graphicsBaseDir + "btn_Ball.png";
			break;
		case IMG_GAME_ACTIVE:
			imgpath = graphicsBaseDir + "btn_Ball2.png";
			break;
		case IMG_SHOP_ACTIVE:
			imgpath = graphicsBaseDir + "btn_SHOP_2.png";
			break;
		case IMG_SETT_ACTIVE:
			imgpath = graphicsBaseDir + "btn_Settings_2.png";
			break;
		case IMG_CLOSET_ACTIVE:
			imgpath = graphicsBaseDir + "btn_Closet2.png";
			break;
		case IMG_MEDICAL_KIT:
			imgpath = graphicsBaseDir + "btn_MedicalKIT.png";
			break;
		case IMG_MEDICAL_KIT_ACTIVE:
			imgpath = graphicsBaseDir + "btn_MedicalKIT_2.png";
			break;
		case IMG_FRIDGE_ACTIVE:
			imgpath = graphicsBaseDir + "btn_Fridge2.png";
			break;
		case IMG_LAMP:
			imgpath = graphicsBaseDir + "Lamp_OFF.png";
			break;
		case IMG_LAMP_ACTIVE:
			imgpath = graphicsBaseDir + "Lamp_ON.png";
			break;
		case IMG_ADD_BTN:
			imgpath = graphicsBaseDir + "addBtn.png";
			break;
		case IMG_QUIT:
			imgpath = graphicsBaseDir + "ExitButton.png";
			break;
		case IMG_QUIT_ACTIVE:
			imgpath = graphicsBaseDir + "ExitButton2.png";
			break;
		case IMG_MINI_HEALTH:
			imgpath = graphicsBaseDir + "minihealth.png";
			break;
		case IMG_MINI_FOOD:
			imgpath = graphicsBaseDir + "minifood.png";
			break;
		case IMG_ADD_BTN_ACTIVE:
			imgpath = graphicsBaseDir + "addBtnActive.png";
			break;
		case IMG_SOUND_ON:
			imgpath = graphicsBaseDir + "SoundON.png";
			break;
		case IMG_SOUND_OFF:
			imgpath = graphicsBaseDir + "SoundOFF.png";
			break;
		case IMG_SPLASH:
			// Splash is taken per exact resolution, so it needs a file in every supported
			// screen-size folder.
			imgpath = graphicsDisplayDir + "splash.png";
			break;
		case IMG_LOGO:
			imgpath = graphicsBaseDir + "logo.png";
			break;
		case IMG_OPEN_EYES:
			imgpath = graphicsBaseDir + "OpenEyes.png";
			break;
		case IMG_HALF_OPEN_EYES:
			imgpath = graphicsBaseDir + "HalfopenEyes.png";
			break;
		case IMG_CLOSED_EYES:
			imgpath = graphicsBaseDir + "closedEyes.png";
			break;
		case IMG_SAD_EYES:
			imgpath = graphicsBaseDir + "SadEyes.png";
			break;
		case IMG_PUPIL:
			imgpath = graphicsBaseDir + "pupil.png";
			break;
		case IMG_PUPIL_SMALL:
			imgpath = graphicsBaseDir + "pupilSmall.png";
			break;
		case IMG_ALI:
			imgpath = graphicsBaseDir + "Ali.png";
			break;
		case IMG_FAT_ALI:
			imgpath = graphicsBaseDir + "FatAli.png";
			break;
		case IMG_FAT_ALI_CLOTHES:
			imgpath = graphicsBaseDir + "FatAliWithClothes.png";
			break;
		case IMG_CLOSET:
			imgpath = graphicsBaseDir + "btn_Closet.png";
			break;
		case IMG_ICON:
			imgpath = graphicsBaseDir + "icon.png";
			break;
		case IMG_KURSOR:
			imgpath = graphicsBaseDir + "kurzor.png";
			break;
		case IMG_PIXELS:
			imgpath = graphicsBaseDir + "darkpixel.png";
			break;
		case IMG_COIN:
			imgpath = graphicsBaseDir + "Coin.png";
			break;
		case IMG_BUY_BTN:
			imgpath = graphicsBaseDir + "buybtn.png";
			break;
		case IMG_LOCK_BTN:
			imgpath = graphicsBaseDir + "buybtn2.png";
			break;
		case IMG_SPRINKLER:
			// krhla.png is loaded here as a single image and again by SPR_SPRINKLER as a
			// five-frame sprite.
			imgpath = graphicsBaseDir + "krhla.png";
			break;
		case IMG_PLAGUE:
			imgpath = graphicsBaseDir + "plague.png";
			break;
		case IMG_DIRT:
			imgpath = graphicsBaseDir + "spina.png";
			break;
		case IMG_LEVEL_BAR:
			imgpath = graphicsBaseDir + "Bar.png";
			break;
		case IMG_LEVEL_FILL:
			imgpath = graphicsBaseDir + "levelFill.png";
			break;
		case IMG_BAG_SELECTOR:
			imgpath = graphicsBaseDir + "Selector.png";
			break;
		case IMG_EXCREMENT:
			imgpath = graphicsBaseDir + "Hovno.png";
			break;
		case IMG_MINI_ENERGY:
			imgpath = graphicsBaseDir + "minienergy.png";
			break;
		case IMG_FLAG_GB:
			imgpath = graphicsBaseDir + "GB.png";
			break;
		case IMG_FLAG_GB_2:
			imgpath = graphicsBaseDir + "GB_HL.png";
			break;
		case IMG_FLAG_DE:
			imgpath = graphicsBaseDir + "Germany.png";
			break;
		case IMG_FLAG_DE_2:
			imgpath = graphicsBaseDir + "Germany_HL.png";
			break;
		case IMG_FLAG_FR:
			imgpath = graphicsBaseDir + "France.png";
			break;
		case IMG_FLAG_FR_2:
			imgpath = graphicsBaseDir + "France_HL.png";
			break;
		case IMG_FLAG_IT:
			imgpath = graphicsBaseDir + "Italy.png";
			break;
		case IMG_FLAG_IT_2:
			imgpath = graphicsBaseDir + "Italy_HL.png";
			break;
		case IMG_FLAG_PR:
			imgpath = graphicsBaseDir + "Portugal.png";
			break;
		case IMG_FLAG_PR_2:
			imgpath = graphicsBaseDir + "Portugal_HL.png";
			break;
		case IMG_FLAG_SP:
			imgpath = graphicsBaseDir + "Spain.png";
			break;
		case IMG_FLAG_SP_2:
			imgpath = graphicsBaseDir + "Spain_HL.png";
			break;
		case IMG_LOCK:
			imgpath = graphicsBaseDir + "Lock.png";
			break;
		case IMG_USED:
			imgpath = graphicsBaseDir + "Fajka.png";
			break;
		case IMG_TUTORIAL:
			imgpath = graphicsBaseDir + "info.png";
			break;
		case IMG_EXIT_GAME:
			imgpath = graphicsBaseDir + "exit.png";
			break;
		case IMG_TUT:
			// Tutorial art also comes from the exact-size folder, like the splash.
			imgpath = graphicsDisplayDir + "tutorial.png";
			break;
		case IMG_FOAM:
			imgpath = graphicsBaseDir + "pena2.png";
			break;
		case IMG_ABOUT:
			imgpath = graphicsBaseDir + "about.png";
			break;
		default:
			break;
		}

		// The null check on imgpath comes first and short-circuits, so an unknown index (including
		// 0, negatives or values past 67) never touches the array. An existing slot is kept, so
		// repeated calls are cheap. A failed load leaves null, so a later call tries again.
		if (imgpath != null && resImgs[imgIdx] == null) {
			resImgs[imgIdx] = createImage(imgpath);
		}
	}

	public static void freeImage(int imgIdx) {
	}

	/**
	 * Loads in the given order; a repeated index is harmless because loadImage skips filled slots.
	 */
	public static void loadImages(int[] imgsIdx) {
		for (int i = 0; i < imgsIdx.length; i++) {
			loadImage(imgsIdx[i]);
		}
	}

	public static void freeImages(int[] imgsIdx) {
	}

	/**
	 * Maps a sprite constant to its sheet file and grid size, then caches the cut Sprite in
	 * resSprs.
	 */
	public static void loadSprite(int sprIdx) {
		String imagepath = null;
		// Defaults describe a single-frame sprite; any case that does not set them keeps 1 x 1.
		int slicesx = 1, slicesy = 1;
		switch (sprIdx) {
		case SPR_BG:
			// Background is per exact resolution and is cut into five frames side by side.
			imagepath = graphicsDisplayDir + "background.png";
			slicesx = 5;
			slicesy = 1;
			break;
		case SPR_ARROW:
			imagepath = graphicsBaseDir + "Arrow_btn.png";
			slicesx = 1;
			slicesy = 1;
			break;
		case SPR_ARROW_ACTIVE:
			imagepath = graphicsBaseDir + "Arrow_btn_2.png";
			slicesx = 1;
			slicesy = 1;
			break;
		case SPR_ENERGY:
			imagepath = graphicsBaseDir + "Energy.png";
			slicesx = 4;
			slicesy = 1;
			break;
		case SPR_FOOD:
			imagepath = graphicsBaseDir + "Food.png";
			slicesx = 4;
			slicesy = 1;
			break;
		case SPR_HEALTH:
			imagepath = graphicsBaseDir + "Health.png";
			slicesx = 4;
			slicesy = 1;
			break;
		case SPR_MOOD:
			imagepath = graphicsBaseDir + "Mood.png";
			slicesx = 4;
			slicesy = 1;
			break;
		case SPR_BREAKFAST_FASTFOOD:
			imagepath = graphicsBaseDir + "BreakfastFastfood.png";
			slicesx = 8;
			slicesy = 1;
			break;
		case SPR_COFFEE_TEA:
			imagepath = graphicsBaseDir + "CofeeTeaDrink.png";
			// A 9 x 2 grid gives 18 frames, numbered row by row as Sprite frames are.
			slicesx = 9;
			slicesy = 2;
			break;
		case SPR_FRUIT_VEGETABLE:
			imagepath = graphicsBaseDir + "FruitVegetable.png";
			slicesx = 9;
			slicesy = 2;
			break;
		case SPR_DESERT:
			imagepath = graphicsBaseDir + "Deserts.png";
			slicesx = 9;
			slicesy = 2;
			break;
		case SPR_CANDY:
			imagepath = graphicsBaseDir + "Candies.png";
			slicesx = 8;
			slicesy = 1;
			break;
		case SPR_GIVE_ME_FOOD:
			imagepath = graphicsBaseDir + "GimmeFood.png";
			slicesx = 3;
			slicesy = 1;
			break;
		case SPR_OUTFIT:
			// Outfit, hat and hair sheets and their icons come from the exact-size folder, unlike
			// the other sprites.
			imagepath = graphicsDisplayDir + "Outfits.png";
			slicesx = 3;
			slicesy = 2;
			break;
		case SPR_OUTFIT_ICON:
			imagepath = graphicsDisplayDir + "OutfitsIcon.png";
			slicesx = 6;
			slicesy = 1;
			break;
		case SPR_HAT:
			imagepath = graphicsDisplayDir + "Hats.png";
			slicesx = 2;
			slicesy = 4;
			break;
		case SPR_HAT_ICON:
			imagepath = graphicsDisplayDir + "HatsIcon.png";
			slicesx = 8;
			slicesy = 1;
			break;
		case SPR_HAIR:
			imagepath = graphicsDisplayDir + "Hair.png";
			slicesx = 1;
			slicesy = 4;
			break;
		case SPR_HAIR_ICON:
			imagepath = graphicsDisplayDir + "HairIcon.png";
			slicesx = 1;
			slicesy = 4;
			break;
		case SPR_EATING:
			imagepath = graphicsBaseDir + "Eating.png";
			slicesx = 3;
			slicesy = 1;
			break;
		case SPR_SHOP_CORNER:
			imagepath = graphicsBaseDir + "Roh.png";
			slicesx = 3;
			slicesy = 3;
			break;
		case SPR_MOSTACHE:
			imagepath = graphicsBaseDir + "Mostache.png";
			slicesx = 6;
			slicesy = 2;
			break;
		case SPR_MOSTACHE_ICON:
			imagepath = graphicsBaseDir + "MostacheIcon.png";
			slicesx = 8;
			slicesy = 1;
			break;
		case SPR_PILLS:
			imagepath = graphicsBaseDir + "Pils.png";
			slicesx = 6;
			slicesy = 1;
			break;
		case SPR_BALLS:
			imagepath = graphicsBaseDir + "Balls.png";
			slicesx = 4;
			slicesy = 1;
			break;
		case SPR_DROPS:
			imagepath = graphicsBaseDir + "drops.png";
			slicesx = 3;
			slicesy = 1;
			break;
		case SPR_SOAP:
			imagepath = graphicsBaseDir + "Soap.png";
			slicesx = 5;
			slicesy = 1;
			break;
		case SPR_SPRINKLER:
			imagepath = graphicsBaseDir + "krhla.png";
			slicesx = 5;
			slicesy = 1;
			break;
		default:
			break;
		}

		// Same guard and retry behaviour as loadImage. If the image is null, createSprite returns
		// null too and the slot stays empty. The loaded image is not stored in resImgs.
		if (imagepath != null && resSprs[sprIdx] == null) {
			Image img = createImage(imagepath);
			resSprs[sprIdx] = createSprite(img, slicesx, slicesy);
		}
	}

	public static void freeSprite(int sprIdx) {
	}

	/**
	 * Loads sprites in the order given; duplicates cost nothing after the first load.
	 */
	public static void loadSprites(int[] sprsIdx) {
		for (int i = 0; i < sprsIdx.length; i++) {
			loadSprite(sprsIdx[i]);
		}
	}

	public static void freeSprites(int[] sprsIdx) {
	}

	/**
	 * Builds a bitmap font from a glyph strip image, choosing the width table by the image's pixel
	 * height. The five handled heights (14, 16, 21, 25, 32) all use offset 1. Any other height
	 * leaves fontCharWidth null, so the final call throws NullPointerException, which loadGFont
	 * does not catch.
	 */
	private static GFont createGFontMain(Image img) {

		short[] fontCharWidth = null;
		short offset = 0;
		// Glyph set covers capitals, accented capitals, digits and punctuation only; no lowercase
		// letters are listed.
		final char[] chars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
				'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
				'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č',
				'Ď', 'É', 'È', 'Ë', 'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň',
				'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý',
				'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '#', '&', '@', '*', '\\',
				'/', '(', ')', '%', '°', '+', '=', '~', '.', ',', ':', ';',
				'´', '\"', '!', '?', '¡', '¿', '-', '0', '1', '2', '3', '4',
				'5', '6', '7', '8', '9', '$' };

		// glyph widths depend on the font image height
		switch (img.getHeight()) {
		case 14:
			offset = 1;

			fontCharWidth = new short[] { 9, 7, 7, 7, 7, 6, 8, 8, 5, 6, 8, 6,
					11, 8, 9, 7, 10, 9, 9, 9, 8, 7, 12, 10, 8, 7, 9, 9, 9, 10,
					9, 9, 7, 7, 8, 7, 7, 7, 7, 7, 5, 4, 5, 4, 5, 8, 9, 9, 9, 9,
					10, 10, 8, 8, 8, 7, 8, 9, 10, 9, 9, 8, 9, 8, 8, 9, 9, 10,
					6, 6, 7, 4, 5, 8, 5, 9, 7, 4, 3, 4, 3, 4, 4, 5, 5, 6, 4, 7,
					6, 7, 6, 7, 7, 9, 7, 7, 7, 7, 7, 8 };

			break;
		case 16:
			offset = 1;

			fontCharWidth = new short[] { 8, 6, 6, 7, 5, 5, 6, 6, 1, 4, 6, 5,
					7, 6, 6, 6, 6, 6, 6, 5, 6, 5, 13, 7, 7, 5, 8, 8, 8, 8, 8, 8,
					6, 6, 7, 5, 5, 5, 5, 5, 3, 3, 3, 3, 5, 6, 6, 6, 6, 6, 6, 6,
					6, 6, 6, 6, 6, 7, 6, 6, 6, 6, 5, 5, 6, 5, 7, 9, 5, 7, 7, 3,
					3, 10, 4, 7, 6, 6, 1, 2, 1, 2, 3, 4, 1, 6, 1, 6, 3, 6, 5, 6,
					6, 6, 6, 6, 6, 6, 6, 7 };

			break;
		case 21:
			offset = 1;

			fontCharWidth = new short[] { 12, 9, 10, 10, 9, 8, 10, 11, 6, 8,
					11, 9, 15, 10, 13, 9, 14, 13, 11, 11, 10, 10, 16, 14, 11,
					10, 12, 12, 12, 12, 13, 12, 10, 10, 10, 8, 9, 9, 9, 9, 5, 5,
					5, 5, 5, 11, 10, 12, 12, 12, 13, 13, 10, 10, 11, 10, 11,
					11, 12, 13, 12, 11, 11, 10, 10, 12, 12, 14, 9, 9, 8, 5, 6,
					12, 5, 11, 9, 6, 4, 3, 4, 4, 3, 6, 5, 8, 5, 8, 8, 9, 8, 9,
					8, 11, 9, 10, 10, 10, 9, 11 };

			break;
		case 25:
			offset = 1;

			fontCharWidth = new short[] { 14, 11, 12, 11, 10, 10, 12, 14, 6, 9,
					12, 10, 18, 12, 15, 11, 17, 16, 14, 14, 12, 12, 19, 16, 13,
					12, 14, 15, 15, 15, 15, 15, 11, 12, 12, 11, 10, 11, 11, 11,
					7, 6, 6, 7, 6, 12, 12, 15, 15, 15, 15, 15, 12, 12, 12, 12,
					12, 13, 16, 16, 13, 13, 14, 12, 13, 14, 15, 17, 10, 11, 10,
					7, 7, 13, 5, 13, 11, 8, 4, 4, 4, 5, 4, 6, 6, 10, 6, 10, 9,
					11, 9, 11, 11, 13, 11, 11, 12, 12, 11, 14 };

			break;
		case 32:
			offset = 1;

			fontCharWidth = new short[] { 18, 15, 15, 14, 13, 13, 15, 17, 9,
					13, 16, 13, 23, 15, 19, 14, 22, 19, 17, 18, 15, 16, 24, 20,
					17, 15, 19, 19, 19, 18, 19, 18, 15, 16, 15, 14, 13, 14, 14,
					14, 9, 9, 8, 8, 9, 16, 15, 19, 19, 19, 19, 19, 15, 15, 15,
					15, 15, 17, 20, 20, 17, 17, 17, 15, 16, 19, 18, 21, 13, 13,
					13, 9, 8, 17, 8, 17, 14, 10, 5, 6, 6, 7, 6, 8, 8, 12, 8, 13,
					11, 14, 12, 14, 13, 16, 14, 14, 15, 15, 14, 20 };

			break;
		default:
			break;
		}

		// The last argument is the final entry of the chosen width table, for example 8 for the
		// 14-pixel strip and 20 for the 32-pixel strip.
		return new GFont(img, chars, fontCharWidth, offset,
				fontCharWidth[fontCharWidth.length - 1]);
	}

	/**
	 * Returns at once if the font slot is already filled, so a font is built at most once until
	 * freed. Both fonts go through createGFontMain, so the white and blue strips must have one of
	 * the same handled heights.
	 */
	public static void loadGFont(int gFontIdx) {
		Image img = null;
		if (resGFonts[gFontIdx] != null) {
			return;
		}
		switch (gFontIdx) {
		case GFONT_WHITE:
			img = createImage(graphicsBaseDir + "white.png");
			// A missing image leaves the slot null, and the next loadGFont call tries again.
			if (img != null) {
				resGFonts[gFontIdx] = createGFontMain(img);
			}
			break;
		case GFONT_BLUE:
			img = createImage(graphicsBaseDir + "blue.png");
			if (img != null) {
				resGFonts[gFontIdx] = createGFontMain(img);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing the slot makes the next loadGFont read the strip again from the current
	 * graphicsBaseDir.
	 */
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;

	}

	public static void loadGFonts(int[] gFontsIdx) {
		for (int i = 0; i < gFontsIdx.length; i++) {
			loadGFont(gFontsIdx[i]);
		}
	}

	/**
	 * Clears each listed slot directly, with the same effect as calling freeGFont for each index.
	 */
	public static void freeGFonts(int[] gFontsIdx) {
		for (int i = 0; i < gFontsIdx.length; i++) {
			resGFonts[gFontsIdx[i]] = null;
		}
	}

	/***************************************************************************
	 * 
	 * TEXTS
	 * 
	 **************************************************************************/
	public static void initLangDirs(String _langCode) {
		// For example "de" gives langDir "/lang/de/". A null code gives "/lang/null/" and sysFont
		// false, because "ru".equals(null) is false.
		langCode=_langCode;
		langDir = "/lang/" + _langCode + "/";
		if ("ru".equals(_langCode))
			sysFont = true;
		else
			sysFont = false;
	}

	/**
	 * Builds a new ResourceBundle with X.singleton and the path, replacing any bundle already in
	 * the slot. Only TEXT_MAIN has a path; other valid indices pass a null path, and indices
	 * outside resTexts throw ArrayIndexOutOfBoundsException.
	 */
	public static void loadText(int textIdx) {
		String path = null;
		switch (textIdx) {
		case TEXT_MAIN:
			System.out.println("langDir = " + langDir);
			// Reads m.csr from the language folder, so initLangDirs must run first or the root
			// folder is used.
			path = langDir + "m.csr";
			break;
		default:
			break;
		}
		resTexts[textIdx] = new ResourceBundle(X.singleton, path);
	}

	public static void freeText(int textIdx) {
	}

	/**
	 * Empties the image, sprite and font caches so each later load call reads files again from the
	 * current folders. Text bundles in resTexts are left in place.
	 */
	public static void freeAllResources() {
		for (int i = 0; i < resImgs.length; i++) {
			resImgs[i] = null;
		}
		for (int i = 0; i < resSprs.length; i++) {
			resSprs[i] = null;
		}
		for (int i = 0; i < resGFonts.length; i++) {
			resGFonts[i] = null;
		}
	}
}
