/*
 * Runs one play session: it builds a list of obstacles and a character for the current mode,
 * advances and scrolls them each frame, and paints them with optional overlays. restartGame must
 * run before update or paint, because it creates _scrObstacles and _scrCharacter, which the
 * per-frame methods read without null checks. Arcade mode keeps three obstacle slots that are
 * replaced as they fall below the screen. It marks one obstacle with a best-score line once the
 * score nears the stored best. Mode 1 adds a timed color-change cycle that starts on the first
 * jump. SetGameOver writes the scores to record stores 0 and 1 through RMSObjects. Table-based
 * sine and cosine helpers are also provided.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.powV2.PowV2ScoreItem;
import sk.minotra.rms.RMSHandler;
import sk.minotra.screen.ScreenMenu;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/**
 * Implements RMSHandler, but its save, load and setDefault callbacks have empty bodies; the scores
 * are written through RMSObjects in saveStars and saveBestScore.
 */
public class Game implements RMSHandler
{
        /**
         * _iStatus is INITLEVEL while restartGame builds the world, then READY. SetGameOver or
         * UnlockLevel move it to LEVELDONE or GAMEOVER.
         */
        private static final int _STATUS_INITLEVEL = 0;
        private static final int _STATUS_READY = 1;
        private static final int _STATUS_LEVELDONE = 2;
        private static final int _STATUS_GAMEOVER = 3;

        public static final int _MOVE_NONE = 0;
        public static final int _MOVE_UP = 1;
        public static final int _MOVE_DOWN = 2;
        public static final int _MOVE_LEFT = 3;
        public static final int _MOVE_RIGHT = 4;

        public static final int _INPUT_FREE = 0;
        public static final int _INPUT_SELECT = 1;
        public static final int _INPUT_LUMP = 2;

        /**
         * Static, so every Game instance shares the area last passed to restartGame.
         */
        public static Rectangle _rectGameArea;

        /**
         * Bottom-right rectangle the size of the menu button sprite; pointerPressed ignores taps
         * inside it so they don't trigger a jump.
         */
        private Rectangle rectRightFk;
        
        private Sprite _sprBtnMenu;
        
        /**
         * start and end are millisecond offsets from timerForColorSwitcher that bound the
         * color-change window. Both advance by 5000 after each applied change, so the windows run
         * 5000–8000, 10000–13000 and so on. They are static, so all instances share them.
         */
        private static int start = 5000;							//kedy sa objavi sign indikujici ze sa zmeni farba (5.sek)
        private static int end = 8000;								//kedy zmizne sign indikujici ze sa zmeni farba (3.sek)
        private static final int countOfObstaclesForArcadeMode = 3; //pocet prekazok na obrazovke v arcade mode
        /**
         * These three flags are static, so their values outlive a single Game instance;
         * SetGameOver and resetTimer clear the flags used for the start of timing.
         */
        private static boolean flagForChangeCharacterColor = false; //flag signalizujuci blikanie indikatora zmeny farby kocky v color swap mode
        private static boolean isGameStarted = false;             //flag signalizujuci ze spustil hru prvym jumpom
        private static boolean isColorChanged = false;
        /**
         * Set on every frame inside a color-change window and consumed once the window has passed,
         * so the announced color is applied exactly once per window.
         */
        private boolean colorChangePending = false;
        private long timerForColorSwitcher = 0;                   //timer , do ktoreho sa nastavi hodnota "System.currentTimeMillis()" vo chvili prveho skoku
        private Sprite _spr123;
        
        /**
         * Sprite indices passed to Resources.loadSprites; index 32 is then read as the countdown
         * sprite _spr123.
         */
        private int [] _arrSprites;
        
        private int _iInputState;
	private int _iStatus;
	private int _iScore;
        private Obstacle[] _scrObstacles;
        private Character _scrCharacter;
        private int[] _iWorld;
        private Levels _lActuallevel;
        private PreparedText _tapToStart;
        private PreparedText _ptNumber;
        /**
         * Start time of the 3-second countdown that paintPauseTimer shows. While PauseTimer is
         * true, update does nothing.
         */
        private long currentTime = 0;
        private boolean PauseTimer = false;
        private static PreparedText _ptPauseTimer;
        /**
         * Index 0–3 of the color the character will take next; showColorIndicator maps it to one
         * of the four color constants below.
         */
        private int _iNextColor;
        private final int _COLOR_BLUE = 0xB0F2;
        private final int _COLOR_GREEN = 0xB63E;
        private final int _COLOR_RED = 0xFF134B;
        private final int _COLOR_YELLOW = 0xFFEA00;
        private boolean flagForArcade = false;
        /**
         * Slot of the obstacle that carries the best-score line; it stays 0 until update marks a
         * line.
         */
        private int bestScoreLineIndex;
        /**
         * Lets the best-score line be marked only once per arcade run; createWorld sets it back to
         * true.
         */
        private boolean isFirstExe = true;
        
        public void setCurrentTime(long currentTime) {
			this.currentTime = currentTime;
		}
        
        public void setPauseTimer(boolean PauseTimer) {
			this.PauseTimer = PauseTimer;
        }
        
	/**
	 * Points waiting to be added to _iScore. updateScore moves them over gradually, using
	 * _iScoreDelimiter as the divisor.
	 */
	private int _iScoreInc = 0;
	private int _iScoreDelimiter = 2;
        
        /**
         * True while a press is being handled, so holding or pressing again does not jump again
         * until a release clears it.
         */
        private boolean _pressed = false;
        /**
         * Cached copy of the arcade best score from record store 1, filled in by loadBestScore.
         */
        private int _arcadeBestScore = 0;
        /**
         * Running total read from record store 0; saveStars stores this total plus the score of
         * the current game.
         */
        private int ingameScore = 0;
	/**
	 * Shared by loadStars and loadBestScore; if a score list is null, the count keeps the value
	 * the last call left.
	 */
	private int scoresCount = 0;
        
	public Game()
	{
            init();
	}
	
	/**
	 * restartGame calls this again, so the fonts, the button rectangle and the countdown sprite
	 * reference are created anew on each restart.
	 */
	private void init()
	{
             _sprBtnMenu = Resources.resSprs[5];
            // Placed so that its right and bottom edges meet the screen's right and bottom edges.
            rectRightFk = new Rectangle(MainCanvas.WIDTH - _sprBtnMenu.getWidth(), MainCanvas.HEIGHT - _sprBtnMenu.getHeight(), _sprBtnMenu.getWidth(), _sprBtnMenu.getHeight());
            
            _tapToStart = new PreparedText(Resources.resGFonts[0]);
            _ptNumber = new PreparedText(Resources.resGFonts[0]);
            _ptPauseTimer = new PreparedText(Resources.resGFonts[2]);
            _arrSprites = new int[]{32};
            Resources.loadSprites(_arrSprites);
            _spr123 = Resources.resSprs[32];
	}

	/**
	 * _lActuallevel and _rectGameArea must be set before createWorld, because the non-arcade
	 * branches read the level's obstacle list. The status stays INITLEVEL while the world and
	 * character are built, and becomes READY only afterwards.
	 */
	public void restartGame(Levels _levels, Rectangle _rectArea, int mode, boolean _bFirstTimePlaying, int _iSelectedCharacter)
	{      
            Obstacle.setArcadeModeFlag(false);            //nastavi flag pre vyber ci sa generuju linia v arcade mode na false
            
		_lActuallevel = _levels;
		init();
                if(!ScreenMenu.isArcadeMode()){
                    // Outside arcade there is one entry per level obstacle plus one for the finish
                    // strip; in arcade there is one per fixed slot.
                    _iWorld = new int[this._lActuallevel._iObstacles.length+1];
                }else
                {
                    _iWorld = new int [countOfObstaclesForArcadeMode];
                }
		_iStatus = _STATUS_INITLEVEL;
	
		_rectGameArea = _rectArea;
		createWorld();
                createCharacter(_iSelectedCharacter);
                
		_iScore = 0;
		_iStatus = _STATUS_READY;
		
		_iInputState = _INPUT_FREE;
	}


	/**
	 * Rebuilds _scrObstacles for the current mode. It also clears flagForArcade, so arcade
	 * recycling waits again until slot 0 first leaves the screen.
	 */
	private void createWorld()                     
	{
                //Vytvorenie world  analogicky podla toho v ktorom mode sa hrá
            flagForArcade = false;
                 if(ScreenMenu.isArcadeMode())
                 {
                    //Vytvorenie jednej prvej lajny
                    _scrObstacles = new Obstacle[countOfObstaclesForArcadeMode];
                    // Slot 0 gets type 0, and slots 1 and 2 get a type from
                    // RandomNum.getRandomUInt(9). All three are told the total slot count.
                    _scrObstacles[0] = new Obstacle(this, 0, 0, _scrObstacles.length);//lajna 0
                    //pomlame ekran na 3 pasy a v kazdom nahodne vygenerujeme jednu prekazky 
                    //Vytvorime 2 dalsie prekazky
                    for(int _iIdx = 1; _iIdx< this._scrObstacles.length; _iIdx++)
                    {
                        _scrObstacles[_iIdx] = new Obstacle(this, RandomNum.getRandomUInt(9), _iIdx, _scrObstacles.length);
                        _scrObstacles[_iIdx].setFlagForBestScoreLine(false);
                    }
                    // Loads the stored best score before play, because update compares the running
                    // score against _arcadeBestScore to decide when to mark the line.
                    loadBestScore();
                    isFirstExe = true;
                 }else
                 {
		// All three modes build the same list, the level's obstacles followed by a finish strip.
		// Mode 1 also resets the color-swap timing state.
		switch (ScreenMenu.getSelectedMode()) {
		case 0:
			_scrObstacles = new Obstacle[_lActuallevel._iObstacles.length + 1];
			for(int _iIdx = 0; _iIdx < _lActuallevel._iObstacles.length; _iIdx++ )
			{
				_scrObstacles[_iIdx] = new Obstacle(this, _lActuallevel._iObstacles[_iIdx], _iIdx, _scrObstacles.length);
			}
			// Appends the finish strip after the level's obstacles.
			_scrObstacles[_lActuallevel._iObstacles.length] = new Obstacle(this, Obstacle._TYPE_FINISH,  _lActuallevel._iObstacles.length, _scrObstacles.length);
			break;
		case 1:	
			// isColorChanged starts true and colorChangePending false, so nothing is picked or
			// applied until the first window; the first frame after the jump sets isColorChanged
			// false again in updateTimer.
			timerForColorSwitcher = System.currentTimeMillis();
                        start = 5000;
                        end = 8000;
                        flagForChangeCharacterColor = false;
                        isColorChanged = true;
                        colorChangePending = false;
			_scrObstacles = new Obstacle[_lActuallevel._iObstacles.length + 1];
			for(int _iIdx = 0; _iIdx < _lActuallevel._iObstacles.length; _iIdx++ )
			{
				_scrObstacles[_iIdx] = new Obstacle(this, _lActuallevel._iObstacles[_iIdx], _iIdx, _scrObstacles.length);
			}
			_scrObstacles[_lActuallevel._iObstacles.length] = new Obstacle(this, Obstacle._TYPE_FINISH,  _lActuallevel._iObstacles.length, _scrObstacles.length);
			break;
		case 2:
			_scrObstacles = new Obstacle[_lActuallevel._iObstacles.length + 1];
			for(int _iIdx = 0; _iIdx < _lActuallevel._iObstacles.length; _iIdx++ )
			{
				_scrObstacles[_iIdx] = new Obstacle(this, _lActuallevel._iObstacles[_iIdx], _iIdx, _scrObstacles.length);
			}
			_scrObstacles[_lActuallevel._iObstacles.length] = new Obstacle(this, Obstacle._TYPE_FINISH,  _lActuallevel._iObstacles.length, _scrObstacles.length);
			break;
		}
               }
	}

        private void createCharacter(int _iSelectedCharacter)
	{
		_scrCharacter = new Character(this, _iSelectedCharacter);
	}
        
        /**
         * Picks the next color index, turning a negative draw positive. If it matches the
         * character's current color, it calls itself to draw again. Example: current color 2 and a
         * draw of -2 gives 2, which matches, so it draws again.
         */
        private void setNewRandomColor()
        {
            this._iNextColor = RandomNum.getRandomInt(4, 0);
            if(_iNextColor<0)
            {
                _iNextColor*=(-1);
            }
            if(_scrCharacter.GetActualColor() == _iNextColor)
            {
                setNewRandomColor();
            }  
        }
        /**
         * Paints two full-height bars, each WIDTH/40 wide, at the left and right edges. With WIDTH
         * 240 they are 6 px wide at x 0 and x 234. An index outside 0–3 leaves the Graphics color
         * as it was.
         */
        public void showColorIndicator(Graphics g)
        {
            switch(_iNextColor)               //nastiel nahodny index , nastavim farbu indikatoru na danu farbu
            {
                case 0:
                    g.setColor(_COLOR_BLUE);
                    break;
                case 1:
                    g.setColor(_COLOR_GREEN);
                    break;
                case 2:
                    g.setColor(_COLOR_RED);
                    break;
                case 3:
                    g.setColor(_COLOR_YELLOW);
                    break;                     
            }
            g.fillRect(0,0,MainCanvas.WIDTH/40,MainCanvas.HEIGHT);
            g.fillRect(MainCanvas.WIDTH-MainCanvas.WIDTH/40,0,MainCanvas.WIDTH/40,MainCanvas.HEIGHT);
        }
        
        public int getCountOfObstaclesForArcadeMode() {
            return countOfObstaclesForArcadeMode;
        }
        /**
         * Does nothing while the countdown runs. Otherwise the order is: update the obstacles,
         * mark the arcade best-score line, recycle the arcade slots, update the character, scroll,
         * update particles, drain the pending score, and in mode 1 run the color timer.
         */
        public void update(long lastRunLenght)
	{        	
            if(!PauseTimer){
                if (_iStatus == _STATUS_READY) {}
                
                if(!ScreenMenu.isArcadeMode()){
                    for(int _iIdx = 0; _iIdx < this._scrObstacles.length; _iIdx++ )
                    {
                        _scrObstacles[_iIdx].Update(lastRunLenght, _scrCharacter);                        
                    }
                }else
                {
                    for(int _iIdx = 0; _iIdx < this._scrObstacles.length; _iIdx++ )
                    {
                        _scrObstacles[_iIdx].Update(lastRunLenght, _scrCharacter);
                    }
                    int position =0;                  
                    // Marks the line when the next point would reach the best score. Example: with
                    // a best of 20, it fires once the score reaches 19. A stored best of 0 never
                    // marks a line, and neither does a finished game.
                    if(RMSObjects.game.getScore()+1 >= RMSObjects.game.getArcadeBestScore() && RMSObjects.game.getArcadeBestScore() != 0 && Obstacle.getFlagForBestScoreLine() == false && isFirstExe == true && _iStatus != _STATUS_GAMEOVER)
                    {
                      
                        // The three checks run in order, and a later visible slot overrides an
                        // earlier one. The mark goes to the slot after the last visible one,
                        // cycling 0→1, 1→2, 2→0. If no slot is visible, slot 0 is marked.
                        if(_scrObstacles[0].GetY() >0 && _scrObstacles[0].GetY()< MainCanvas.HEIGHT)
                        {
                            position = 1;
                        }
                        if(_scrObstacles[1].GetY() >0 && _scrObstacles[1].GetY()< MainCanvas.HEIGHT)
                        {
                            position = 2;
                        }
                         if(_scrObstacles[2].GetY() >0 && _scrObstacles[2].GetY()< MainCanvas.HEIGHT)
                        {
                            position = 0;
                        }
                        // bestScoreLineIndex remembers the marked obstacle so the scroll loop can
                        // move its best-score line as well.
                        _scrObstacles[position].setFlagForBestScoreLine(true);
                        isFirstExe = false;
                        bestScoreLineIndex = position;
                    }
                }
               
                //Generovanie novych prekazok
                // Obstacles start being recycled only after the first one has left the bottom of
                // the screen. From then on, any obstacle below the screen is replaced in the same
                // slot with a new random one.
                if(this._scrObstacles[0].GetY() >MainCanvas.HEIGHT && ScreenMenu.isArcadeMode() )
                {
                    flagForArcade = true;
                }
                // Once set, flagForArcade stays true until createWorld clears it. The fixed
                // indices 0–2 match the three arcade slots.
                if(flagForArcade == true){
                        if(this._scrObstacles[0].GetY() >MainCanvas.HEIGHT)
                        {
                            _scrObstacles[0] = new Obstacle(this,RandomNum.getRandomUInt(9),0, _scrObstacles.length);
                        }
                        if(this._scrObstacles[1].GetY() >MainCanvas.HEIGHT)
                        {
                            _scrObstacles[1] = new Obstacle(this,RandomNum.getRandomUInt(9),1, _scrObstacles.length);
                        }
                        if(this._scrObstacles[2].GetY() >MainCanvas.HEIGHT)
                        {
                            _scrObstacles[2] = new Obstacle(this,RandomNum.getRandomUInt(9),2, _scrObstacles.length);
                        }
                }
                // The character updates after the obstacles, so the scroll test below uses its new
                // position.
                _scrCharacter.Update(lastRunLenght);

                // In modes other than 2, the obstacles scroll down while the character is above
                // half the screen height (160 for HEIGHT 320). In mode 2 they scroll up while the
                // character is below it, and the character is pinned back to half height.
                if(ScreenMenu.getSelectedMode() != 2)
                {
                    if(_scrCharacter.GetPositionY() < MainCanvas.HEIGHT>>1) //Ak sa kocka dostala na polovinu obrazovky tak vsetky prekazky skroluju dole aby hra bola stale dokolecka
                    {
                        for(int _iIdx = 0; _iIdx < this._scrObstacles.length; _iIdx++ )
                        {
                            _scrObstacles[_iIdx].ScrollDown(_scrCharacter);      
                            // The best-score line scrolls along with its obstacle so that it stays
                            // aligned. Since bestScoreLineIndex starts at 0, slot 0 gets this call
                            // in every mode.
                            if(_iIdx ==bestScoreLineIndex)
                            {
                                 _scrObstacles[_iIdx].scrollDownBestScoreLine();
                            }
                        }                    
                    }
                }else
                {
                    if(_scrCharacter.GetPositionY() >MainCanvas.HEIGHT>> 1)
                    {
                        for(int _iIdx = 0; _iIdx < this._scrObstacles.length; _iIdx++ )
                        {
                            _scrObstacles[_iIdx].ScrollUp(_scrCharacter);
                        }
                        _scrCharacter.SetPositionY(MainCanvas.HEIGHT>>1);
                    }
                }

                new Particles().update();

                // Moves one portion of the pending score into _iScore on each frame.
                updateScore();
                if(ScreenMenu.getSelectedMode() == 1){
                    updateTimer();
                }
            }
	}
        
        /**
         * Shows frame 2, then 1, then 0 during the first, second and third second after
         * currentTime. After 3000 ms it clears PauseTimer and returns without painting, which lets
         * update run again. At an exact second boundary no frame is chosen, so the previous one
         * stays.
         */
        private void paintPauseTimer(Graphics g)
        {
            if(System.currentTimeMillis() > currentTime && System.currentTimeMillis() < currentTime + 1000)
            {   
                _spr123.setFrame(2);
            }else if(System.currentTimeMillis() > currentTime + 1000 && System.currentTimeMillis() < currentTime + 2000)
            {
                 _spr123.setFrame(1);
            }else if(System.currentTimeMillis() > currentTime + 2000 && System.currentTimeMillis() < currentTime + 3000 )
            {
                _spr123.setFrame(0);
            }
            if(System.currentTimeMillis() >currentTime + 3000)
            {
                PauseTimer = false;
                return;
            }
            
             // A full-width band centred vertically; the sprite is then centred horizontally
             // within it.
             Rectangle rect = new Rectangle(0, (MainCanvas.HEIGHT>>1) - ((_spr123.getHeight()>>1)), MainCanvas.WIDTH, _spr123.getHeight());
             _spr123.setPosition(rect.getCenterX() - (_spr123.getWidth()>>1), rect.y);
             _spr123.paint(g);
        }
        
        /**
         * Runs only after the first jump in mode 1. Inside a window, it picks the next color once
         * and blinks the indicator on for offsets 0–500, 1000–1500 and 2000–2500 ms after start,
         * and off for 500–750, 1500–1750 and 2500–2750. Between those ranges the flag keeps its
         * last value.
         */
        private void updateTimer()	{
            if(isGameStarted == true){
                                                                                                                                                    //Ak nastal cas aby sa zmenila farba tak
                if(timerForColorSwitcher + start < System.currentTimeMillis() && timerForColorSwitcher + end > System.currentTimeMillis()) 
                {
                    if(!isColorChanged)
                    {
                        setNewRandomColor();
                        isColorChanged = true;
                    }

                    if(timerForColorSwitcher + start < System.currentTimeMillis() && timerForColorSwitcher + start + 500 > System.currentTimeMillis() || timerForColorSwitcher + start+1000 < System.currentTimeMillis() && timerForColorSwitcher+start + 1500 > System.currentTimeMillis()
                            || timerForColorSwitcher + start+2000 < System.currentTimeMillis() && timerForColorSwitcher+start + 2500 > System.currentTimeMillis()) 
                    {
                        flagForChangeCharacterColor = true;                                        // Signalu znaci ze sa bude bliknut sign zmeny farb
                    }    
                    if(timerForColorSwitcher + start+500 < System.currentTimeMillis() && timerForColorSwitcher + start + 750 > System.currentTimeMillis() || timerForColorSwitcher + start+1500 < System.currentTimeMillis() && timerForColorSwitcher+start + 1750 > System.currentTimeMillis()
                            || timerForColorSwitcher + start+2500 < System.currentTimeMillis() && timerForColorSwitcher+start + 2750 > System.currentTimeMillis()) 
                    {
                        flagForChangeCharacterColor = false;
                    }
                     // Set on every frame inside the window; it is cleared only after the color
                     // has been applied.
                     colorChangePending = true;
                }else
                {                                                                                                           //Inak tazbivame sign zmeny farb a zrusime flag ze sa sign zmenil , d.l.
                    // Clearing isColorChanged both allows a new pick in the next window and, with
                    // colorChangePending still set, triggers the apply step below.
                    flagForChangeCharacterColor = false;
                    isColorChanged = false;
                }
                // Runs only after a window has passed: colorChangePending was set inside the
                // window, and isColorChanged was cleared after it. The character then takes the
                // color that was announced.
                if(colorChangePending == true && isColorChanged == false)                              //Ak je signalizvan ze sa sign rus , farba je zmene a musi sa este zmeni farba kocky tak to cez if zaistime
                {       
                   _scrCharacter.ChangeColorForColorSwapMode(_iNextColor);
                   // Example: the first change is applied just after 8000 ms from the first jump,
                   // and the next window then runs from 10000 to 13000 ms.
                   start += 5000;                                                 //a nastavime dalsie casove intervaly o 5000 milisekund neskor
                   end += 5000;
                   colorChangePending = false;
                }       
            }
        }
        
        /**
         * If the pending amount is even, half of it moves to the score. If it is odd, the
         * remainder 1 moves, which makes it even. Example: 7 moves as 1, 3, 1, 1, 1 over five
         * frames, leaving 0.
         */
        private void updateScore()
        {
            if (_iScoreInc <= 0) return;
            
            if (_iScoreInc > 0)
            {
                if (_iScoreInc % _iScoreDelimiter == 0)
                {
                    incScoreLocal(_iScoreInc / _iScoreDelimiter);
                    _iScoreInc -= _iScoreInc / _iScoreDelimiter;
                }
                else
                {
                    incScoreLocal(_iScoreInc % _iScoreDelimiter);
                    _iScoreInc -= _iScoreInc % _iScoreDelimiter;
                }
            }
        }
        
        /**
         * Only adds to the pending amount, so getScore reflects it after the following update
         * frames.
         */
        public void incScore(int _iValue)
        {
            _iScoreInc += _iValue;
        }
        
        private void incScoreLocal(int _iValue)
        {
            _iScore += _iValue;
        }
	
	private void updateMove()
	{
	}

	public void  createParticles(int _iIdx)
	{
		
	}
		
	/**
	 * Maps types 1–13 to fixed RGB values; any other type gets the same value as 13.
	 */
	public int getParticleColor(int _iType)
	{
		switch(_iType)
		{
		case 1: return 0x2A762B;
		case 2: return 0xC8A32E;
		case 3: return 0x60ABE4;
		case 4: return 0xEE6433;
		case 5: return 0x4A65CC;
		case 6: return 0x8B3FAB;
		case 7: return 0xD5486B;
		case 8: return 0xCED23D;
		case 9: return 0xBD2A30;
		case 10: return 0x56AD2B;
		case 11: return 0xC1E7E8;
		case 12: return 0x374876;
		case 13: return 0x522;
		}
		
		return 0x522;
	}

	private boolean checkGameOver(int _iX, int _iY)
	{
		return false;
	}

	/**
	 * Paints in this order: obstacles, then the character, then the indicator bars over them, and
	 * finally the countdown on top of everything.
	 */
	public void paint (Graphics g, int status)
	{
            paintObstacles(g);

            paintCharacter(g);
            if(flagForChangeCharacterColor == true)
            {
               showColorIndicator(g);
            }

            if(this.PauseTimer == true)
            {
                paintPauseTimer(g);
            }
	}

	private void paintObstacles(Graphics g)
	{		
		for(int _iIdx = 0; _iIdx < this._scrObstacles.length; _iIdx++ )
		{
			_scrObstacles[_iIdx].Paint(g);
		}
	}

	private void paintCharacter(Graphics g)
	{
		_scrCharacter.Paint(g);
	}
	
	private void checkScore()
	{
		
		
	}		

	public void DragOrDrop()
	{

	}
        
        /**
         * Clears the pressed state so the next press can jump again.
         */
        public void releaaseControls() {
            _pressed = false;
        }

        /**
         * A press outside the menu button area jumps once. Further presses are ignored until
         * pointerReleased or releaaseControls clears _pressed.
         */
        public void pointerPressed(int x, int y)
{
 
	if (!_pressed && !rectRightFk.contains(x,y)) 
	{
            _pressed = true;
            Jump();
	}
}

        public void pointerReleased(int x, int y)
{
 
	if (_pressed)
	{
            _pressed = false;
	}
}

        /**
         * Enables the double jump on the character held by RMSObjects.game, then makes this game's
         * character jump. In mode 1 the first jump starts timing and resets start and end, so the
         * first window opens 5 s after that jump.
         */
        public void Jump()
        {
            RMSObjects.game.GetCharacter().setDoubleJump(1); //nastavime mu moznost skocit dva krat hned pri prvom skoku
            this._scrCharacter.Jump();    //necame hracej postavicke ze ma skocit
            if(!isGameStarted) {            //ak este nestartol tak nastavime tuto premennu na hodnotu true
                if(ScreenMenu.getSelectedMode() == 1)
                {
                    isGameStarted = true;
                    this.timerForColorSwitcher = System.currentTimeMillis();
                    start = 5000;
                    end = 8000;
                }			
            }
        }

        /**
         * Clears isGameStarted, so in mode 1 the next jump restarts color timing from zero.
         */
        public void resetTimer()
        {
            isGameStarted = false;
        }
	
	public int getScore()
	{
		return this._iScore; 
	}

	public boolean isGameOver()
	{
		return this._iStatus == _STATUS_GAMEOVER;
	}
	
	/**
	 * Records win or loss and clears the arcade flag, the indicator and the start of timing. Each
	 * store is saved and then loaded, so the cached _arcadeBestScore and ingameScore match what
	 * was written. Stars are saved in every mode.
	 */
	public void SetGameOver(boolean _bWin)
	{
            
            
		if (!_bWin)
		{
			this._iStatus = _STATUS_GAMEOVER;
			
		}else{
			this._iStatus = _STATUS_LEVELDONE;

		}
                Obstacle.setArcadeModeFlag(false); 
                flagForChangeCharacterColor = false;
		isGameStarted = false;
                if(ScreenMenu.isArcadeMode())
                {
                        saveBestScore();
                        loadBestScore();
                }
                saveStars();
		loadStars();
	}
        
        public int getArcadeBestScore() {
            return _arcadeBestScore;
        }
        public int getIngameScore() {
            return ingameScore;
        }
        
        /**
         * Reads the first item of store 0's score list into ingameScore. If the store can't be
         * loaded it is created. An empty list leaves ingameScore unchanged.
         */
        public void loadStars() {
		Vector scores = RMSObjects.localScores.getScoresForGame(0);
		
		RMSObjects.createRMSConnect(0);
		
		if (!RMSObjects.rmsConnects[0].load())
		{
			RMSObjects.rmsConnects[0].create();
		}
		
		if (scores != null)	scoresCount = scores.size();
		
		PowV2ScoreItem scoreItem = null;
		
		if (scoresCount > 0)
		{
			scoreItem = (PowV2ScoreItem)scores.elementAt(0);
			
			ingameScore = scoreItem.scoreValue;
		}
	}
        
        /**
         * Stores the running total plus the current score at position 0. Example: ingameScore 40
         * and score 12 store 52. The store is created if absent, then saved.
         */
        public void saveStars() {
		PowV2ScoreItem scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = "" + 0;
		scoreItem.scoreValue = ingameScore + RMSObjects.game.getScore();
    		RMSObjects.localScores.userName = Integer.toString(0);
		RMSObjects.localScores.insertScoreItem(scoreItem, 0);
		if (!RMSObjects.rmsConnects[0].isExist())
		{
			RMSObjects.rmsConnects[0].create();
		}
		RMSObjects.rmsConnects[0].save();
	}
        /**
         * If store 1 can't be loaded, it is created, seeded with a score of 0 at position 0 and
         * saved. _arcadeBestScore then comes from the first item of the list. A best of 0 keeps
         * update from marking a best-score line.
         */
        public void loadBestScore() {
		Vector scores = RMSObjects.bestScores.getScoresForGame(0);
		
		RMSObjects.createRMSConnect(1);
		
		if (!RMSObjects.rmsConnects[1].load())
		{
			RMSObjects.rmsConnects[1].create();
                        PowV2ScoreItem scoreItem = new PowV2ScoreItem();
                        scoreItem.powGameId = 0;
                        scoreItem.scorePos = 0;
                        scoreItem.userName = Integer.toString(0);
                        scoreItem.scoreValue = 0;
                        RMSObjects.bestScores.userName = Integer.toString(0);
                        RMSObjects.bestScores.insertBestScoreItem(scoreItem, 0);
                        RMSObjects.rmsConnects[1].save();
		}
		
		if (scores != null) scoresCount = scores.size();
		
		PowV2ScoreItem scoreItem = null;
		
		if (scoresCount > 0)
		{
			scoreItem = (PowV2ScoreItem)scores.elementAt(0);
			
			_arcadeBestScore = scoreItem.scoreValue;
		}
	}
        /**
         * Writes the final _iScore at position 0 through insertBestScoreItem, creates store 1 if
         * needed, and saves it.
         */
        public void saveBestScore() {
		PowV2ScoreItem scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.scorePos = 0;
		scoreItem.userName = 0 + "";
		scoreItem.scoreValue = _iScore;
        RMSObjects.bestScores.userName = Integer.toString(0);
		RMSObjects.bestScores.insertBestScoreItem(scoreItem, 0);
		if (!RMSObjects.rmsConnects[1].isExist())
		{
			RMSObjects.rmsConnects[1].create();
		}
		RMSObjects.rmsConnects[1].save();
	}
        
	/**
	 * Sets the score to 10 and the status to LEVELDONE directly, without going through
	 * SetGameOver, so nothing is saved.
	 */
	public void UnlockLevel()
	{
		this._iScore = 10;
		this._iStatus = _STATUS_LEVELDONE;
		
	}

	public boolean isLevelDone()
	{
		return this._iStatus == _STATUS_LEVELDONE;
	}
	
	/**
	 * Besides reporting the status, this clears the Obstacle arcade flag on every call.
	 */
	public boolean isInitGame()
	{
                Obstacle.setArcadeModeFlag(false); 
		return this._iStatus == _STATUS_INITLEVEL;
	}

	///////////////////////////////
	
	public Obstacle[] GetObstacles()
	{
		return this._scrObstacles;
	}

	/**
	 * The bound is the level's obstacle count, so it relies on _lActuallevel even in arcade mode.
	 */
	public Obstacle GetObstacle(int _iOrder)
	{
		// The bound is the level's obstacle count, so the trailing finish strip and any larger
		// index return null.
		if(_iOrder > _lActuallevel._iObstacles.length-1 ) return null;
		return _scrObstacles[_iOrder];
	}

	public Character GetCharacter()
	{
		return this._scrCharacter;
	}

	public int GetCharacterColor()
	{
		return this._scrCharacter.GetActualColor();
	}
	
	//Store RMS
    public void save(DataOutputStream dos, String rmsName) throws IOException {
    }
    
    public void load(DataInputStream dis, String rmsName) throws IOException {
    }
    
    public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
    }
    
    /**
     * Indexed by angle in hundredths of a radian, as getSIN and getCOS compute it, with values
     * from 0 to 1000. Example: index 100 holds 841.
     */
    static int SIN_TABLE[] =
            {
                    0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 149, 159, 169,
                    179, 189, 199, 208, 218, 228, 238, 247, 257, 267, 276, 286, 296, 305, 315, 324,
                    333, 343, 352, 362, 371, 380, 389, 399, 408, 417, 426, 435, 444, 453, 462, 471,
                    479, 488, 497, 506, 514, 523, 531, 540, 548, 556, 565, 573, 581, 589, 597, 605,
                    613, 621, 629, 637, 644, 652, 659, 667, 674, 682, 689, 696, 703, 710, 717, 724,
                    731, 738, 745, 751, 758, 764, 771, 777, 783, 790, 796, 802, 808, 813, 819, 825,
                    830, 836, 841, 847, 852, 857, 862, 867, 872, 877, 882, 887, 891, 896, 900, 904,
                    909, 913, 917, 921, 925, 928, 932, 936, 939, 942, 946, 949, 952, 955, 958, 961,
                    964, 966, 969, 971, 973, 976, 978, 980, 982, 984, 985, 987, 989, 990, 991, 993,
                    994, 995, 996, 997, 997, 998, 999, 999, 1000, 1000, 1000, 1000
            };
    /**
     * Uses the same indexing as SIN_TABLE; index 100 holds 540.
     */
    static int COS_TABLE[] =
            {
                    1000, 1000, 1000, 1000, 999, 999, 998, 998, 997, 996, 995, 994, 993, 992, 990,
                    989, 987, 986, 984, 982, 980, 978, 976, 974, 971, 969, 966, 964, 961, 958,
                    955, 952, 949, 946, 943, 939, 936, 932, 929, 925, 921, 917, 913, 909, 905,
                    900, 896, 892, 887, 882, 878, 873, 868, 863, 858, 853, 847, 842, 836, 831,
                    825, 820, 814, 808, 802, 796, 790, 784, 778, 771, 765, 758, 752, 745, 738,
                    732, 725, 718, 711, 704, 697, 689, 682, 675, 667, 660, 652, 645, 637, 629,
                    622, 614, 606, 598, 590, 582, 574, 565, 557, 549, 540, 532, 523, 515, 506,
                    498, 489, 480, 471, 462, 454, 445, 436, 427, 418, 408, 399, 390, 381, 372,
                    362, 353, 344, 334, 325, 315, 306, 296, 287, 277, 267, 258, 248, 238, 229,
                    219, 209, 199, 190, 180, 170, 160, 150, 140, 130, 121, 111, 101, 91, 81, 71,
                    61, 51, 41, 31, 21, 11, 1
            };

    /**
     * Folds the angle into four ranges between -3.14 and 3.14 and reads SIN_TABLE or COS_TABLE
     * with the sign of that range. Example: 1.0 gives index 100 and returns 841. Angles outside
     * ±3.14 return 0.
     */
    public int getSIN(double dAngle)
    {
        int pom = 0;
        if (dAngle >= 0 && dAngle < (1.57))
        {
            pom = (int) (dAngle * 100);
            return Game.SIN_TABLE[pom];
        }
        if (dAngle >= (1.57) && dAngle <= (3.14))
        {
            pom = (int) ((dAngle - 1.57) * 100);
            return Game.COS_TABLE[pom];
        }
        if (dAngle >= -(3.14) && dAngle < -(1.57))
        {
            pom = (int) ((-dAngle - 1.57) * 100);
            return -Game.COS_TABLE[pom];
        }
        if (dAngle >= -(1.57) && dAngle < 0)
        {
            pom = (int) (-dAngle * 100);
            return -Game.SIN_TABLE[pom];
        }
        return 0;
    }

    /**
     * Uses the same four ranges as getSIN, with the tables and signs swapped. Example: 1.0 returns
     * COS_TABLE[100], which is 540. At 1.57 the second branch returns -SIN_TABLE[0], which is 0.
     */
    public int getCOS(double dAngle)
    {
        int pom = 0;
        if (dAngle >= 0 && dAngle < (1.57))
        {
            pom = (int) (dAngle * 100);
            return Game.COS_TABLE[pom];
        }
        if (dAngle >= (1.57) && dAngle <= (3.14))
        {
            pom = (int) ((dAngle - 1.57) * 100);
            return -Game.SIN_TABLE[pom];
        }
        if (dAngle >= -(3.14) && dAngle < -(1.57))
        {
            pom = (int) ((-dAngle - 1.57) * 100);
            return -Game.SIN_TABLE[pom];
        }

        if (dAngle >= -(1.57) && dAngle < 0)
        {
            pom = (int) (-dAngle * 100);
            return Game.COS_TABLE[pom];
        }
        return 0;
    }

    /**
     * Uses 3.14 for pi, so the results fall inside the ranges getSIN and getCOS accept. Example:
     * 90 gives 1.57, for which getSIN returns COS_TABLE[0], which is 1000.
     */
    public double angleToRadians(int angle)
    {
        return (((double) angle * 3.14) / 180.0);
    }
	
}
