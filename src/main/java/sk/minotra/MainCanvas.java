/*
 * Runs the game's frame loop and draws a stack of screens on a full-screen game canvas. A
 * background thread updates every screen at most once per FRAME_PERIOD_MS and asks for repaints,
 * while paint fills the canvas black and draws the screens from bottom to top. Key and pointer
 * events go only to the top screen. On the first paint that finds the canvas untilted, a
 * ScreenRooms screen is pushed. Removing a screen sets paintPaused and waits on paintIn, so paint
 * never draws a screen that is being swapped out.
 */
package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.screen.ScreenRooms;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable
{
	
	public static final int FRAME_PERIOD_MS = 40;
	public static int lastPointerPressedX = 0;
	public static int lastPointerPressedY = 0;
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	/**
	 * The size parsed at startup; paint compares the live WIDTH and HEIGHT with it to tell whether
	 * the handset has been turned.
	 */
	public static int WIDTH_FROM_DC = 0;
	public static int HEIGHT_FROM_DC = 0;
	/**
	 * Only the thread stored here keeps looping in run; storing a new one makes the old loop exit
	 * at its next check.
	 */
	private static Thread mainThread;
	private Vector<IScreen> activeScreens = new Vector<IScreen>();
	public long lLastRun;
	private boolean interuptionIn;
	private boolean handsetTilted;
	/**
	 * True while paint is drawing the screens; the removal methods spin on it after setting
	 * paintPaused.
	 */
	private volatile boolean paintIn;
	public volatile boolean paintPaused;
	/**
	 * False until the first untilted paint; until then run only asks for repaints and updates no
	 * screen.
	 */
	private boolean bScreenSizeAdjusted;
	public static SoundManager soundManager;
	// For the other version's splash and menu screens: music is the answer of the splash screen's
	// sound question, totalStars the stars of the finished levels, and the menu resets counterX,
	// counterY and slcPack.
	public static boolean music;
	public static int totalStars;
	public static int counterX, counterY, slcPack;
	
	static
	{	
		// Parsed into 240 for the width and 307 for the height; if parsing throws, both sizes stay
		// 0.
		String fullCanvasSize = "240x307";
		
		try
		{
			WIDTH = WIDTH_FROM_DC = Integer.valueOf(fullCanvasSize.substring(0, fullCanvasSize .indexOf("x")));
			HEIGHT = HEIGHT_FROM_DC = Integer.valueOf(fullCanvasSize .substring(fullCanvasSize.indexOf("x") + 1));
		} catch (Exception e) {}
	}
	
	public MainCanvas()
	{
		super(false);
		initCanvas();
		Keys.canvas=this;
		handsetTilted = false;
	soundManager = new SoundManager( 2 );
	 soundManager.LoadPlayList( Sounds.GAME_MUSIC_FILES, Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS );
	}
	
		

	
	public void startGame()
	{
		// initCanvas has already started a frame thread; this one replaces it in mainThread, so
		// the first loop ends and this one takes over.
		mainThread=new Thread(this);
	    mainThread.start();
	}
	
	public void pausePaint()
	{
		paintPaused = true;
	}
	
	
	/**
	 * Init canvas
	 */
	private void initCanvas()
	{
		super.setFullScreenMode(true);
		  mainThread=new Thread(this);
		  mainThread.start();
		  interuptionIn=false;
		  paintIn = false;
		  paintPaused = false;
		  bScreenSizeAdjusted = false;
		  lLastRun = 0;
	}
	
	public void changeLastActiveScreen(IScreen newScreen)
	{
		if (  newScreen == null || activeScreens.size() == 0 )
			return;
		
		Keys.resetAllPressedKeysAndActions();
		
		paintPaused = true;
		// Busy wait until paint leaves its screen loop, so the screen is not removed while it is
		// being drawn; paint checks paintPaused again after setting paintIn.
		while ( paintIn ) //wait to stop paint
				;
		
		activeScreens.lastElement().afterHide();		
		activeScreens.removeElement( activeScreens.lastElement() );
		System.gc();
		newScreen.beforeShow();
		activeScreens.addElement(newScreen);
		// Restarts the elapsed-time base, so the new screen's first update gets the time since the
		// swap rather than the time spent waiting.
		lLastRun = System.currentTimeMillis();
		paintPaused = false;
	}
	
	public void addActiveScreen(IScreen screen)
	{
		if(screen==null)
			return;
		Keys.resetAllPressedKeysAndActions();
		screen.beforeShow();
		// Pushed without pausing paint; the new screen is drawn last, so it is on top and receives
		// input from now on.
		activeScreens.addElement(screen);
	}
	
	public void removeLastActiveScreen()
	{
		if ( activeScreens.size() == 0 )
			return;
		
		Keys.resetAllPressedKeysAndActions();
		
		paintPaused = true;
		while ( paintIn ) //wait to stop paint
			;
		
		activeScreens.lastElement().afterHide();	
		activeScreens.removeElement( activeScreens.lastElement() );
		
		System.gc();
		
		paintPaused = false;
	}
	
	public void hideNotify()
	{		
		// The flag makes repeated hide calls act only once; with no screens there is nothing to
		// notify.
		if ( interuptionIn==true || activeScreens.size() == 0 )
			return;
		interuptionIn=true;
		soundManager.Stop();
		activeScreens.lastElement().beforeInteruption();
	}
	
	public void showNotify()
	{
		if ( interuptionIn==false )
			return;
		interuptionIn=false;
		activeScreens.lastElement().afterInteruption();
		this.repaint();
	}
	
	public boolean isInterrupted() 
	{
		return interuptionIn;
	}
	
	public void run()
	{ 		
		long lCurrent;
		 
		lLastRun=System.currentTimeMillis();
		
		while(Thread.currentThread()==mainThread)
		{	
			Thread.yield();
			lCurrent = System.currentTimeMillis();
			
			// At most one update every FRAME_PERIOD_MS: 40 ms, about 25 updates per second.
			if (  (lCurrent - lLastRun) < FRAME_PERIOD_MS  )				
			{			
				continue;
			}
			
			if ( !bScreenSizeAdjusted )
			{
				this.repaint();
				lLastRun = lCurrent;				
				continue;
			}
			
			// lLastRun is not advanced while tilted, so a tilt longer than 2000 ms makes the check
			// below fire once it ends, unless paint is paused.
			if ( handsetTilted )
			{
				this.repaint();
				continue;
			}
			
			// A gap of over 2000 ms between updates is handled as an interruption: sound stops and
			// the top screen gets its beforeInteruption and afterInteruption calls.
			if ( !paintPaused && (lCurrent - lLastRun) > 2000 )
			{
				hideNotify();
				showNotify();
			}
		    
			try
			{
				Thread.sleep( 5 );
			}
			catch (Exception e)
			{}

			// The host calls the key and pointer methods on its own thread; they are synchronized
			// on this canvas too, so a handler never changes a screen while it is being updated.
			synchronized (this)
			{
				int activeScreensCount = activeScreens.size();
				// Every screen in the stack is updated, not only the top one, with the
				// milliseconds since the last update, for example 45 when this pass runs 45 ms
				// after the previous one.
				for(int i=0; i<activeScreensCount; i++)
					 activeScreens.elementAt(i).update(lCurrent-lLastRun);
			}
			
			// changeLastActiveScreen may have set lLastRun to a later time during this pass; the
			// check keeps that newer value.
			if ( lCurrent > lLastRun)
				lLastRun=lCurrent;
						    
		}
		
		
	}
	
	public void paint(Graphics g)
	{
		
		if ( paintPaused )
			return;
		
		// The orientation differs from the startup size, for example a portrait 240x307 start
		// while WIDTH is now larger than HEIGHT.
		if ((WIDTH_FROM_DC < HEIGHT_FROM_DC && WIDTH > HEIGHT) || (WIDTH_FROM_DC > HEIGHT_FROM_DC && WIDTH < HEIGHT))
		{						
			handsetTilted = true;			
			paintResRotation(g);			
			int h = HEIGHT;
			// Swapping back makes the next paint see the startup orientation again.
			HEIGHT = WIDTH;
			WIDTH = h;
			return;
		}
		
		handsetTilted = false;
						
		if ( !bScreenSizeAdjusted )
		{						
			bScreenSizeAdjusted = true;
			
			addActiveScreen( new ScreenRooms( this ) );
		}
		
		if ( activeScreens.size() > 0 )
		{
			 // Set before drawing and cleared after it; the loop also stops early if a removal
			 // sets paintPaused meanwhile.
			 paintIn = true;
				g.setColor(0x0);
		    
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.setColor( 0 );
				g.setClip( 0, 0, WIDTH, HEIGHT );
				
			 int activeScreensCount = activeScreens.size();
			 for(int i=0; i<activeScreensCount && !paintPaused; i++)
			 {
				 activeScreens.elementAt(i).paint(g);	
			 }
		  
			 paintIn = false;
		}
	}
	
	
	
	private void paintResRotation( Graphics g )
	{
		g.setClip( 0, 0, WIDTH, HEIGHT );
		g.setColor( 0x0 );
		g.fillRect( 0, 0, WIDTH, HEIGHT );
		
	}
	
	/**
	 * Ignored while tilted; Keys records the key before the top screen gets it.
	 */
	public synchronized void keyPressed(int keyCode)
	{						
		if ( handsetTilted )
			return;
		Keys.keyPressed(keyCode);
		if(activeScreens.size()>0)
			activeScreens.lastElement().keyPressed(keyCode);
	}
	
	/**
	 * The top screen sees the release before Keys records it, the reverse of the order in
	 * keyPressed.
	 */
	private void onKeyReleased(int keyCode)
	{
		if(activeScreens.size()>0)
			activeScreens.lastElement().keyReleased(keyCode);
		Keys.keyReleased(keyCode);
	}
	
	public synchronized void keyReleased(int keyCode)
	{
		if ( handsetTilted )
			return;
		onKeyReleased(keyCode);
			
	}
	
	public synchronized void pointerPressed(int x, int y)
	{
		if ( handsetTilted )
			return;
		
		// Stored even when no screen is active.
		lastPointerPressedX = x;
		lastPointerPressedY = y;
		
		if(activeScreens.size()>0)
			activeScreens.lastElement().pointerPressed(x, y);
	}

	 public synchronized void pointerDragged(int x, int y)
	{
		 if ( handsetTilted )
				return;
		 
		if(activeScreens.size()>0)
			activeScreens.lastElement().pointerDragged(x, y);
	}
	 
	 public synchronized void pointerReleased(int x, int y)
	 {
		 if ( handsetTilted )
				return;
		 
		 if(activeScreens.size()>0)
				activeScreens.lastElement().pointerReleased(x, y);
	 }
	 
	public static int getCenterX()
	{		
		// Halves by shift, so a width of 240 gives 120, and a height of 307 gives 153 in
		// getCenterY.
		return WIDTH >> 1;
	}
	
	public static int getCenterY()
	{
		return HEIGHT >> 1;
	}
	
	 
}
