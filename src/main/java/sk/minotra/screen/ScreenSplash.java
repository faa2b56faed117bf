/*
 * Runs the startup splash screen: it first asks whether music should play, then shows a centred
 * logo for a fixed delay, then replaces itself with ScreenMenu. beforeShow loads the resources,
 * computes the layout rectangles and starts the show animations. update then advances those
 * animations according to the current mode. A soft-key release or a touch on a bottom button
 * answers the question, and the answer is kept in startMusic until the music settings are applied.
 * afterHide frees what beforeShow loaded.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.AnimationComponent;
import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.Settings;
import sk.minotra.Sounds;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenSplash implements IScreen {
	private MainCanvas mainCanvas;
	/**
	 * Countdown for how long the logo stays up; update subtracts each elapsed run length from it,
	 * and it is never reset, so the 3000 budget is spent once per instance.
	 */
	private long modeDelay = MODE_TIME;

	private Rectangle LeftFk;
	private Rectangle RightFk;
	private Rectangle BB_BACK;
	private Rectangle BB_MENU;
	private Rectangle Logo;
	private Rectangle Question;

	/**
	 * Resource indices filled by prepareResources; loadResources and freeResources take the same
	 * arrays, so loads and frees stay matched.
	 */
	private int[] _arrImages;
	private int[] _arrSprites;
	private int[] _arrFonts;

	private int _ANIM_LOGO = 0;
	private int _ANIM_QUEST = 1;
	private int _ANIM_YES = 2;
	private int _ANIM_NO = 3;
	private int _ANIM_TOTAL = 4;

	private AnimationComponent[] _animationComponent = new AnimationComponent[_ANIM_TOTAL];
	PreparedText navigationKeysBB;
	private int interuption = 0;

	private PreparedText _soundQuestions;

	private Image _imgCorpLogo;
	private Image _imgBg;
	private Sprite _sprFkIcon;

	private int _BUTTON_NO = 0;
	private int _BUTTON_YES = 1;
	private int _TOTAL_BUTTONS = 2;
	/**
	 * Index of the last button touched, or -1 before any touch; a press that hits no button leaves
	 * the earlier value in place.
	 */
	private int _selectedButton = -1;

	/**
	 * Static and overwritten by every constructor call from MainCanvas, so all instances share the
	 * last canvas size.
	 */
	private static int _WIDTH = 0;
	private static int _HEIGHT = 0;
	int _iColorBg = 0x00ef6e58;

	/**
	 * Touch targets indexed by _BUTTON_NO and _BUTTON_YES; calculatePosition fills them and
	 * pointerPressed tests them.
	 */
	Rectangle[] Button = new Rectangle[_TOTAL_BUTTONS];

	/**
	 * Constructor
	 * 
	 * @param mainCanvas
	 */
	public ScreenSplash(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;

		initDimensions();
	}

	/**
	 * The order matters: the mode is reset first, images and sprites must be set before
	 * calculatePosition measures them, and the rectangles must exist before the animation
	 * components are built on them.
	 */
	public void beforeShow() {
		mode = MODE_ENABLE_MUSIC_QUESTION;
		prepareResources();
		loadResources();
		initImages();
		initSprites();
		prepareTxt();
		calculatePosition();
		initAnimationControllers();
	}

	public void afterHide() {
		freeResources();
		freeGraphics();
	}

	private void prepareResources() {
		_arrImages = new int[] { 0 };
		_arrSprites = new int[] { 5 };
		_arrFonts = new int[] { 2 };
	}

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

	/**
	 * Every rectangle is sized from the soft-key sprite and the logo, so this needs initImages and
	 * initSprites to have run.
	 */
	public void calculatePosition() {
		if (_sprFkIcon == null) {
			System.out.println("icon is null");
		}
		int itemHeight = _sprFkIcon.getHeight();

		// Logo holds the screen centre, not a corner, because paint draws the logo with a
		// HCENTER|VCENTER anchor.
		Logo = new Rectangle(_WIDTH >> 1, _HEIGHT >> 1,
				_imgCorpLogo.getWidth(), _imgCorpLogo.getHeight());

		Question = new Rectangle(0, 0, _WIDTH, _HEIGHT);

		// Each button is twice the sprite size and sits at a bottom corner, YES on the left and NO
		// on the right; on a 240x320 screen with a 16x16 sprite, YES is (0,288,32,32) and NO is
		// (208,288,32,32).
		Button[_BUTTON_YES] = new Rectangle(0, MainCanvas.HEIGHT
				- (_sprFkIcon.getHeight() << 1), _sprFkIcon.getWidth() << 1,
				_sprFkIcon.getHeight() << 1);
		Button[_BUTTON_NO] = new Rectangle(MainCanvas.WIDTH
				- (_sprFkIcon.getWidth() << 1), MainCanvas.HEIGHT
				- (_sprFkIcon.getHeight() << 1), _sprFkIcon.getWidth() << 1,
				_sprFkIcon.getHeight() << 1);

		BB_BACK = new Rectangle(0, MainCanvas.HEIGHT - (itemHeight << 1),
				_WIDTH - (itemHeight << 1), itemHeight << 1);
		BB_MENU = new Rectangle(_sprFkIcon.getX() + (_sprFkIcon.getWidth() << 1), MainCanvas.HEIGHT
				- (itemHeight << 1), _WIDTH, itemHeight << 1);
	}

	/**
	 * Each element gets its own AnimationComponent over its rectangle, and the show animations
	 * start at once, so the question screen animates in from the first update.
	 */
	private void initAnimationControllers() {
		// logo
		_animationComponent[_ANIM_LOGO] = new AnimationComponent(mainCanvas,
				Logo, _WIDTH, _HEIGHT);
		_animationComponent[_ANIM_LOGO]
				.startShowAnimation(2);
		_animationComponent[_ANIM_QUEST] = new AnimationComponent(mainCanvas,
				Question, _WIDTH, _HEIGHT);
		_animationComponent[_ANIM_QUEST]
				.startShowAnimation(2);

		_animationComponent[_ANIM_YES] = new AnimationComponent(mainCanvas, Button[_BUTTON_YES], _WIDTH,
				_HEIGHT);
		_animationComponent[_ANIM_YES]
				.startShowAnimation(0);
		_animationComponent[_ANIM_NO] = new AnimationComponent(mainCanvas, Button[_BUTTON_NO], _WIDTH,
				_HEIGHT);
		_animationComponent[_ANIM_NO]
				.startShowAnimation(1);
	}

	private void initDimensions() {
		_WIDTH = MainCanvas.WIDTH;
		_HEIGHT = MainCanvas.HEIGHT;
	}

	private void initImages() {
		_imgCorpLogo = Resources.resImgs[0];
	}

	private void initSprites() {
		_sprFkIcon = Resources.resSprs[5];
		if (Resources.resSprs[5] == null) {
			System.out.println("icon is null initSprites");
		}
	}

	private void freeGraphics() {
		_imgCorpLogo = null;
		_imgBg = null;
		_sprFkIcon = null;
	}

	/**
	 * The question text is wrapped to the full canvas width, using the text set loaded in
	 * loadResources.
	 */
	private void prepareTxt() {
		_soundQuestions = new PreparedText(
				Resources.resGFonts[2]);
		_soundQuestions.prepareText(Resources.resTexts[0].getHashedString(5), MainCanvas.WIDTH);

		navigationKeysBB = new PreparedText(
				Resources.resGFonts[2]);
	}

	public void beforeInteruption() {
		if (mode == MODE_ENABLE_MUSIC_QUESTION) {
			MainCanvas.soundManager.Stop();
		}
		MainCanvas.soundManager.Stop();
	}

	/**
	 * The menu music starts again only if the player chose music. When the question is still open
	 * it is stopped again, so no music plays before the player has answered.
	 */
	public void afterInteruption() {
		if (startMusic) {
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		}

		if (mode == MODE_ENABLE_MUSIC_QUESTION) {
			MainCanvas.soundManager.Stop();

		}
	}

	private static final int MODE_ENABLE_MUSIC_QUESTION = 0;
	private static final int MODE_COMPANY_LOGO = 1;
	private static final int MODE_SPLASH = 2;
	private static final int MODE_TIME = 3000;

	private int mode;

	private boolean hideLogo = false;
	private boolean hideQuest = false;

	/**
	 * During the question, the three question elements are animated; once an answer is given, the
	 * screen waits for the hide animation before switching to the logo. In splash mode, the logo
	 * stays until modeDelay runs out, then the music choice is applied and the logo hide animation
	 * runs before the menu replaces this screen.
	 */
	public void update(long lastRunLenght) {
		if (mode == MODE_SPLASH) {
			if (!hideLogo) {
				_animationComponent[_ANIM_LOGO].update();
			}
			// With 50 per update, modeDelay reaches 0 after 60 updates, and the strict test fires
			// on the 61st update at -50.
			modeDelay -= lastRunLenght;
			if (modeDelay < 0) {
				if (startMusic) {
					System.out.println("1 startMusic: " + startMusic);
					Settings.musicOn = true;
					MainCanvas.music = true;
					MainCanvas.soundManager.SetSoundOn(true);
					if (MainCanvas.soundManager.IsSoundOn()) {
						MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
					}
				} else {
					System.out.println("2 startMusic: " + startMusic);
					Settings.musicOn = false;
					MainCanvas.music = false;
					MainCanvas.soundManager.SetSoundOn(false);
				}
				// hideLogo makes sure the hide animation is started only once, and it also stops
				// the plain logo update above.
				if (!hideLogo) {
					_animationComponent[_ANIM_LOGO]
							.startHideAnimation(2);
					hideLogo = true;
				}
				// The menu is installed only after isComponentAnimated() reports true; until then
				// the logo animation keeps being advanced.
				if (!_animationComponent[_ANIM_LOGO].isComponentAnimated()) {
					_animationComponent[_ANIM_LOGO].update();
				} else {
					mainCanvas.changeLastActiveScreen(new ScreenMenu(
							mainCanvas, 0, 0));
					mainCanvas.repaint();
					mainCanvas.serviceRepaints();

				}
			}
		} else if (mode == MODE_ENABLE_MUSIC_QUESTION) {
			// A soft-key answer sets hideQuest but leaves the mode, so the question, YES and NO
			// keep animating until the question component reports completion.
			if(hideQuest){
				if (!_animationComponent[_ANIM_QUEST].isComponentAnimated()) {
					 _animationComponent[_ANIM_QUEST].update();
					_animationComponent[_ANIM_YES].update();
					_animationComponent[_ANIM_NO].update();
				} else {
					mode = MODE_SPLASH;
				}
			}else{
				_animationComponent[_ANIM_QUEST].update();
				_animationComponent[_ANIM_YES].update();
				_animationComponent[_ANIM_NO].update();
			}
		}
	}

	/**
	 * The question mode draws the wrapped text and both soft-key icons; every other mode draws
	 * only the centred logo.
	 */
	public void paint(Graphics g) {
		// clear screen - redraws picture
		paintBackground(g);
		if (mode == MODE_ENABLE_MUSIC_QUESTION) {
			_soundQuestions.drawText(g, Question, 0, 3);
			paintFK(g);
		} else if (mode == MODE_SPLASH) {
			g.drawImage(_imgCorpLogo, Logo.x, Logo.y, Graphics.HCENTER
					| Graphics.VCENTER);

		} else {
			g.drawImage(_imgCorpLogo, Logo.x, Logo.y, Graphics.HCENTER
					| Graphics.VCENTER);
		}
	}

	/**
	 * draws background on canvas
	 * 
	 * @param g
	 *            - canvas graphics
	 */
	public void paintBackground(Graphics g) {
		g.setColor(0x220024);
		g.fillRect(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
	}

	/**
	 * The one sprite is reused: frame 0 is centred in the YES button and frame 1 in the NO button,
	 * for example x = 16 - 8 = 8 for a 32-wide button and a 16-wide sprite.
	 */
	public void paintFK(Graphics g) {
		_sprFkIcon.setFrame(0);
        _sprFkIcon.setPosition(Button[_BUTTON_YES].getCenterX() - (_sprFkIcon.getWidth()>>1), Button[_BUTTON_YES].getCenterY() - (_sprFkIcon.getHeight()>>1));
        _sprFkIcon.paint(g);
        
        _sprFkIcon.setFrame(1);
        _sprFkIcon.setPosition(Button[_BUTTON_NO].getCenterX() - (_sprFkIcon.getWidth()>>1), Button[_BUTTON_NO].getCenterY() - (_sprFkIcon.getHeight()>>1));
        _sprFkIcon.paint(g);
	}

	public void keyPressed(int keyCode) {

	}
	/**
	 * Holds the player's answer; update and afterInteruption read it, and it stays false until YES
	 * is chosen.
	 */
	boolean startMusic = false;
	/**
	 * The right soft key answers no and the left answers yes, matching the NO icon on the right
	 * and the YES icon on the left. The settings are applied later in update, when the logo delay
	 * runs out.
	 */
	public void keyReleased(int keyCode) {
		if (mode == MODE_ENABLE_MUSIC_QUESTION) {

			if (Keys.isFKRightCode(keyCode)) {
				_animationComponent[_ANIM_QUEST]
						.startHideAnimation(2);
				_animationComponent[_ANIM_YES]
						.startHideAnimation(1);
				_animationComponent[_ANIM_NO]
						.startHideAnimation(0);

				hideQuest = true;
				startMusic = false;
				
				mainCanvas.repaint();

			}  else if (Keys.isFKLeftCode(keyCode)) {
				_animationComponent[_ANIM_QUEST]
						.startHideAnimation(2);
				_animationComponent[_ANIM_YES]
						.startHideAnimation(1);
				_animationComponent[_ANIM_NO]
						.startHideAnimation(0);

				hideQuest = true;
				startMusic = true;
				
				mainCanvas.repaint();

			}

		}

	}

	/**
	 * If rectangles overlap, the higher index wins, because the loop keeps the last hit.
	 */
	public void pointerPressed(int x, int y) {
		if (mode == MODE_ENABLE_MUSIC_QUESTION) {
			for (int i = 0; i < Button.length; i++) {
				if (Button[i].contains(x, y)) {
					_selectedButton = i;
				}
			}
		}

	}

	public void pointerDragged(int x, int y) {
		
	}

	/**
	 * Unlike the key path, a touch switches to splash mode at once without waiting for the hide
	 * animation, and it applies the music settings immediately, starting the menu music when YES
	 * is chosen.
	 */
	public void pointerReleased(int x, int y) {
		if (mode == MODE_ENABLE_MUSIC_QUESTION) {

			if (_selectedButton == _BUTTON_NO) {
				_animationComponent[_ANIM_QUEST]
						.startHideAnimation(2);
				_animationComponent[_ANIM_YES]
						.startHideAnimation(1);
				_animationComponent[_ANIM_NO]
						.startHideAnimation(0);

				mode = MODE_SPLASH;

				startMusic = false;
				
				Settings.musicOn = false;
				MainCanvas.music = false;
				MainCanvas.soundManager.SetSoundOn(false);
				mainCanvas.repaint();

			} else if (_selectedButton == _BUTTON_YES) {
				_animationComponent[_ANIM_QUEST]
						.startHideAnimation(2);
				_animationComponent[_ANIM_YES]
						.startHideAnimation(1);
				_animationComponent[_ANIM_NO]
						.startHideAnimation(0);

				mode = MODE_SPLASH;

				startMusic = true;
				
				
				Settings.musicOn = true;
				MainCanvas.music = true;
				MainCanvas.soundManager.SetSoundOn(true);
				if (MainCanvas.soundManager.IsSoundOn()) {
					MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
				}
				mainCanvas.repaint();

			}

		}
		
	}

}
