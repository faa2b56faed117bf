/*
 * Slides one rectangle between its original position and an off-screen position beside an edge or
 * corner of a _WIDTH by _HEIGHT area, in a fixed number of steps. startShowAnimation places the
 * rectangle outside the area and computes a per-step shift and a remainder. startHideAnimation
 * switches to the reverse path, reusing those values and the step counter left by the show. Each
 * update call moves the rectangle by one step, or on the last call by the remainder, and calls
 * mainCanvas.repaint(). A run ends in the _STOP_ANIMATION state, which update ignores and
 * isComponentAnimated reports as true.
 */
package sk.minotra;

import sk.minotra.util.Rectangle;

/**
 * The Rectangle handed to the constructor is moved in place, so its owner sees every x and y
 * change. Its starting position and size are copied once and serve as the resting point for every
 * later show.
 */
public class AnimationComponent
{
	/**
	 * Size of the area. A show from the right starts at x = _WIDTH and a show from the bottom
	 * starts at y = _HEIGHT, just past those edges.
	 */
	private int _WIDTH = 0;
	private int _HEIGHT = 0;
	
	/**
	 * Direction of the current run, one of the eight public constants. Only startShowAnimation
	 * writes it, and update reads it for both show and hide, so a hide follows the path of the
	 * last show. Its starting value of -1 matches no branch in update.
	 */
	private int _iDirection = -1;
	
	public static final int _LEFT = 0;
	public static final int _RIGHT = 1;
	public static final int _TOP = 2;
	public static final int _BOTTOM = 3;
	public static final int _TOP_LEFT_CORNER = 4;
	public static final int _TOP_RIGHT_CORNER = 5;
	public static final int _BOTTOM_LEFT_CORNER = 6;
	public static final int _BOTTOM_RIGHT_CORNER = 7;
	
	/**
	 * Current state, compared against the four fields below (values 0 to 3). It starts at 0, the
	 * stop value, so isComponentAnimated returns true before any animation has been started.
	 */
	private int _iState = 0;
	private int _STOP_ANIMATION = 0;
	private int _SHOW_ANIMATION = 1;
	private int _HIDE_ANIMATION = 2;
	private int _INPROGRESS_ANIMATION = 3;
	
	private Rectangle _defaultRectangle;
	
	private boolean _bShow;
	/**
	 * Captured in the constructor and never changed. The prepare methods derive start positions
	 * and shift distances from them, so a new show always ends at the original position, wherever
	 * the rectangle was left.
	 */
	private int _iDefaultX, _iDefaultY, _iDefaultWidth, _iDefaultHeight;
	private int _iActualX, _iActualY, _iActualWidth, _iActualHeight;
	
	/**
	 * Number of whole steps per run. Shifts are split by integer division, and the remainder is
	 * added in one extra call after the last step.
	 */
	private int _iSteps = 6;
	/**
	 * Counts up to _iSteps during a show and back down to 0 during a hide. Only startShowAnimation
	 * resets it.
	 */
	private int _iStepCounter = 0;
	/**
	 * Per-step shift on x for horizontal and corner runs; top and bottom runs also store their y
	 * step here. _iShiftPerStepsY is used only by corner runs.
	 */
	private int _iShiftPerStepsX = 0;
	private int _iShiftPerStepsY = 0;
	
	private int _iShiftX = 0;
	private int _iShiftY = 0;
	/**
	 * Remainders of the shift divided by _iSteps. They are applied once, when the steps run out,
	 * so the total move equals the full shift.
	 */
	private int _iOffsetX = 0;
	private int _iOffsetY = 0;
	
	private MainCanvas mainCanvas;
	
	/**
	 * With a null rectangle nothing is stored, and every other method returns at its null check,
	 * so the object stays in its initial stopped state.
	 */
	public AnimationComponent(MainCanvas mc, Rectangle _rectangle, int width, int height)
	{
		if(_rectangle == null)
		{
			return;
		}
		mainCanvas = mc;
		_defaultRectangle = _rectangle;
		
		this._WIDTH = width;
		this._HEIGHT = height;
		
		_iDefaultX = _rectangle.x;
		_iDefaultY = _rectangle.y;
		
		_iDefaultWidth = _rectangle.width;
		_iDefaultHeight = _rectangle.height;
	}
	
	/**
	 * Resets the counter so a show runs all _iSteps steps even when an earlier show left it at
	 * _iSteps. A direction outside 0 to 7 is stored but leaves position, _bShow and state as they
	 * were.
	 */
	public void startShowAnimation(int _direction)
	{
		_iDirection = _direction;
		_iStepCounter = 0;
		initVarForShowAnimation(_direction);
	}
	
	/**
	 * Unlike startShowAnimation, this stores neither direction nor counter. The argument only
	 * decides whether the state changes: any of the eight constants sets it to hide. The path and
	 * number of steps come from the last show.
	 */
	public void startHideAnimation(int _direction)
	{
		initVarForHideAnimation(_direction);
	}
	
	private void initVarForShowAnimation(int _direction)
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		// Each case places the rectangle outside the area and computes the shift values. It then
		// sets _bShow so update takes the show branch, and sets the state that update waits for.
		switch (_direction)
		{
			case _LEFT:
				_bShow = true;
				prepareRectangleLeftShow();
				setAnimationState(_SHOW_ANIMATION);
				break;
			case _RIGHT:
				_bShow = true;
				prepareRectangleRightShow();
				setAnimationState(_SHOW_ANIMATION);
				break;
			case _TOP:
				_bShow = true;
				prepareRectangleTopShow();
				setAnimationState(_SHOW_ANIMATION);
				break;
			case _BOTTOM:
				_bShow = true;
				prepareRectangleBottomShow();
				setAnimationState(_SHOW_ANIMATION);			
				break;
			case _TOP_LEFT_CORNER:
				_bShow = true;
				prepareRectangleUpLeftCornerShow();
				setAnimationState(_SHOW_ANIMATION);
				break;
			case _TOP_RIGHT_CORNER:
				_bShow = true;
				prepareRectangleUpRightCornerShow();
				setAnimationState(_SHOW_ANIMATION);
				break;
			case _BOTTOM_LEFT_CORNER:
				_bShow = true;
				prepareRectangleDownLeftCornerShow();
				setAnimationState(_SHOW_ANIMATION);
				break;
			case _BOTTOM_RIGHT_CORNER:	
				_bShow = true;
				prepareRectangleDownRightCornerShow();
				setAnimationState(_SHOW_ANIMATION);
				break;
		}
	}
	
	private void initVarForHideAnimation(int _direction)
	{
		if(_defaultRectangle == null)
		{
			return;
		}

		// Every case does the same thing. The rectangle is not moved here, so the hide starts from
		// wherever the show left it.
		switch (_direction)
		{
			case _LEFT:
				_bShow = false;
				setAnimationState(_HIDE_ANIMATION);
				break;
			case _RIGHT:
				_bShow = false;
				setAnimationState(_HIDE_ANIMATION);
				break;
			case _TOP:
				_bShow = false;
				setAnimationState(_HIDE_ANIMATION);
				break;
			case _BOTTOM:
				_bShow = false;
				setAnimationState(_HIDE_ANIMATION);
				break;
			case _TOP_LEFT_CORNER:
				_bShow = false;
				setAnimationState(_HIDE_ANIMATION);
				break;
			case _TOP_RIGHT_CORNER:
				_bShow = false;
				setAnimationState(_HIDE_ANIMATION);
				break;
			case _BOTTOM_LEFT_CORNER:
				_bShow = false;
				setAnimationState(_HIDE_ANIMATION);
				break;
			case _BOTTOM_RIGHT_CORNER:
				_bShow = false;
				setAnimationState(_HIDE_ANIMATION);
				break;
		}
	}

	/**
	 * Starts the rectangle one full width to the left of x = 0. Example: width 50 and default x 20
	 * give shift 70, step 11 and remainder 4. Six steps move x from -50 to 16, and the final call
	 * adds 4 to reach 20.
	 */
	private void prepareRectangleLeftShow()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		_defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;
		
		_iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;		
		
		_iOffsetX = _iShiftX % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;			
	}
	
	/**
	 * Starts at x = _WIDTH and moves left by |_WIDTH - default x|. Example: _WIDTH 240 and default
	 * x 20 give shift 220, step 36 and remainder 4. Six steps reach 24, and the remainder brings x
	 * to 20.
	 */
	private void prepareRectangleRightShow()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		_defaultRectangle.x = _iActualX = _WIDTH;
		
		_iShiftX = Math.abs(_WIDTH - _iDefaultX);
		
		_iOffsetX = _iShiftX % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
	}
	
	/**
	 * Vertical counterpart of the left show: y starts one full height above 0, and the distance is
	 * the height plus the default y.
	 */
	private void prepareRectangleTopShow()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		_defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
		
		_iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
		
		// vertical-only animations keep their per-step shift in _iShiftPerStepsX
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftY / _iSteps;
	}
	
	private void prepareRectangleBottomShow()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		// Starts just below the bottom edge; the distance is |_HEIGHT - default y|, covered
		// upward.
		_defaultRectangle.y = _iActualY = _HEIGHT;
		
		_iShiftY = Math.abs(_HEIGHT - _iDefaultY);
		
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftY / _iSteps;
	}
	
	/**
	 * Each axis gets its own step and remainder. Example: a 40 by 30 rectangle at (10, 5) gives an
	 * x step of 8 with remainder 2, and a y step of 5 with remainder 5. Six steps reach (8, 0),
	 * and the final call moves it to (10, 5).
	 */
	private void prepareRectangleUpLeftCornerShow()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		_defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;
		_defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
						
		_iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;		
		_iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
		
		_iOffsetX = _iShiftX % _iSteps;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;			
		_iShiftPerStepsY = _iShiftY / _iSteps;			
	}
	
	private void prepareRectangleUpRightCornerShow()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		_defaultRectangle.x = _iActualX = _WIDTH;
		_defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
		
		_iShiftX = Math.abs(_WIDTH - _iDefaultX);
		_iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
		
		_iOffsetX = _iShiftX % _iSteps;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
		_iShiftPerStepsY = _iShiftY / _iSteps;
	}
	
	private void prepareRectangleDownLeftCornerShow()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		_defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;
		_defaultRectangle.y = _iActualY = _HEIGHT;
		
		_iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;
		_iShiftY = Math.abs(_HEIGHT - _iDefaultY);
		
		_iOffsetX = _iShiftX % _iSteps;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
		_iShiftPerStepsY = _iShiftY / _iSteps;
	}
	
	private void prepareRectangleDownRightCornerShow()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		_defaultRectangle.x = _iActualX = _WIDTH;
		_defaultRectangle.y = _iActualY = _HEIGHT;
		
		_iShiftX = Math.abs(_WIDTH - _iDefaultX);
		_iShiftY = Math.abs(_HEIGHT - _iDefaultY);
		
		_iOffsetX = _iShiftX % _iSteps;
		_iOffsetY = _iShiftY % _iSteps;
		_iShiftPerStepsX = _iShiftX / _iSteps;
		_iShiftPerStepsY = _iShiftY / _iSteps;		
	}
	
	/**
	 * Advances one step per call, so it must be called repeatedly. A full run takes _iSteps moving
	 * calls plus one call that applies the remainders and sets the stop state. After that, further
	 * calls do nothing until a new start.
	 */
	public void update()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		// _bShow picks the show or hide branch. Each branch also accepts the in-progress state,
		// which the step methods set after every move.
		if(_bShow)
		{			
			if( _iState == _SHOW_ANIMATION || _iState == _INPROGRESS_ANIMATION )
			{
				if(_iDirection == _LEFT)
				{
					showLeftAnimation();
				}
				else if(_iDirection == _RIGHT)
				{
					showRightAnimation();
				}
				else if(_iDirection == _TOP)
				{
					showTopAnimation();
				}
				else if(_iDirection == _BOTTOM)
				{
					showBottomAnimation();
				}
				else if(_iDirection == _TOP_LEFT_CORNER)
				{
					showTopLeftCornerAnimation();
				}
				else if(_iDirection == _TOP_RIGHT_CORNER)
				{
					showTopRightCornerAnimation();
				}
				else if(_iDirection == _BOTTOM_LEFT_CORNER)
				{
					showBottomLeftCornerAnimation();
				}
				else if(_iDirection == _BOTTOM_RIGHT_CORNER)
				{
					showBottomRightCornerAnimation();
				}
			}
		}
		else
		{
			if( _iState == _HIDE_ANIMATION || _iState == _INPROGRESS_ANIMATION )
			{
				if(_iDirection == _LEFT)
				{
					hideLeftAnimation();
				}
				else if(_iDirection == _RIGHT)
				{
					hideRightAnimation();
				}
				else if(_iDirection == _TOP)
				{
					hideTopAnimation();
				}
				else if(_iDirection == _BOTTOM)
				{
					hideBottomAnimation();
				}
				else if(_iDirection == _TOP_LEFT_CORNER)
				{
					hideTopLeftCornerAnimation();
				}
				else if(_iDirection == _TOP_RIGHT_CORNER)
				{
					hideTopRightCornerAnimation();
				}
				else if(_iDirection == _BOTTOM_LEFT_CORNER)
				{
					hideBottomLeftCornerAnimation();
				}
				else if(_iDirection == _BOTTOM_RIGHT_CORNER)
				{
					hideBottomRightCornerAnimation();
				}
			}
		}
	}
	
	/**
	 * Shows and hides share one pattern: while steps remain, move one step and set in-progress;
	 * otherwise add the remainder, stop and repaint. If the shift is below _iSteps, for example 4,
	 * the step is 0, so six calls leave x unchanged and the final call jumps by 4.
	 */
	private void showLeftAnimation()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter < _iSteps )
		{
			_defaultRectangle.x += _iShiftPerStepsX;
			++_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			// Both branches stop and repaint; only the remainder move differs, so a zero remainder
			// still takes one extra update call.
			if (_iOffsetX > 0)
			{
				_defaultRectangle.x += _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}
	
	/**
	 * Mirror of the left show: it subtracts, so the rectangle travels leftward from x = _WIDTH.
	 */
	private void showRightAnimation()
	{		
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter < _iSteps )
		{
			_defaultRectangle.x -= _iShiftPerStepsX;
			++_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetX > 0)
			{
				_defaultRectangle.x -= _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);		
				mainCanvas.repaint();
			}
		}
	}
	
	/**
	 * Takes the y step from _iShiftPerStepsX, which is where the top and bottom prepare methods
	 * store it.
	 */
	private void showTopAnimation()
	{		
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter < _iSteps )
		{
			_defaultRectangle.y += _iShiftPerStepsX;
			++_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y += _iOffsetY;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}
	
	private void showBottomAnimation()
	{				
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter < _iSteps )
		{
			_defaultRectangle.y -= _iShiftPerStepsX;
			++_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y -= _iOffsetY;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}	
	}
	
	/**
	 * Moves both axes toward the resting point on each step, using the per-axis steps from
	 * prepareRectangleUpLeftCornerShow.
	 */
	private void showTopLeftCornerAnimation()
	{		
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter < _iSteps )
		{
			_defaultRectangle.x += _iShiftPerStepsX;
			_defaultRectangle.y += _iShiftPerStepsY;
			++_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			// Together the three branches add each non-zero remainder exactly once: y with x
			// nested inside, x alone, or nothing.
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y += _iOffsetY;
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x += _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else if (_iOffsetX > 0)
			{
				_defaultRectangle.x += _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);	
				mainCanvas.repaint();
			}
		}
	}

	/**
	 * Same as the top-left corner with x subtracted, because this run starts at x = _WIDTH.
	 */
	private void showTopRightCornerAnimation()
	{		
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter < _iSteps )
		{
			_defaultRectangle.x -= _iShiftPerStepsX;
			_defaultRectangle.y += _iShiftPerStepsY;
			++_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y += _iOffsetY;
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x -= _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else if (_iOffsetX > 0)
			{
				_defaultRectangle.x -= _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}
	
	private void showBottomLeftCornerAnimation()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter < _iSteps )
		{
			_defaultRectangle.x += _iShiftPerStepsX;
			_defaultRectangle.y -= _iShiftPerStepsY;
			++_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y -= _iOffsetY;
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x += _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else if (_iOffsetX > 0)
			{
				_defaultRectangle.x += _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}

	/**
	 * Both axes are subtracted, because this run starts at (_WIDTH, _HEIGHT).
	 */
	private void showBottomRightCornerAnimation()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter < _iSteps )
		{
			_defaultRectangle.x -= _iShiftPerStepsX;
			_defaultRectangle.y -= _iShiftPerStepsY;		
			++_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y -= _iOffsetY;
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x -= _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else if (_iOffsetX > 0)
			{
				_defaultRectangle.x -= _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}
	
	/**
	 * Reverses the left show using the same step and remainder. Example: from x 20 with step 11
	 * and remainder 4, six steps reach -46, and the final call moves x to -50, the start position
	 * of the show.
	 */
	private void hideLeftAnimation()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		// Runs while the counter is above 0, so the number of hide steps equals the number of show
		// steps counted since the last show started.
		if ( _iStepCounter > 0 )
		{
			_defaultRectangle.x -= _iShiftPerStepsX;
			--_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetX > 0)
			{
				_defaultRectangle.x -= _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}

	/**
	 * Reverses the right show, adding the step so the rectangle returns toward x = _WIDTH.
	 */
	private void hideRightAnimation()
	{		
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter > 0 )
		{
			_defaultRectangle.x += _iShiftPerStepsX;
			--_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetX > 0)
			{
				_defaultRectangle.x += _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}

	/**
	 * Takes the y step from _iShiftPerStepsX, like the top show, and subtracts it to move back
	 * above the area.
	 */
	private void hideTopAnimation()
	{		
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter > 0 )
		{
			_defaultRectangle.y -= _iShiftPerStepsX;
			--_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y -= _iOffsetY;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}

	/**
	 * Adds the step to move back toward y = _HEIGHT, reversing showBottomAnimation.
	 */
	private void hideBottomAnimation()
	{				
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if ( _iStepCounter > 0 )
		{
			_defaultRectangle.y += _iShiftPerStepsX;
			--_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y += _iOffsetY;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}

	/**
	 * Moves both axes back on each step, with signs opposite to showTopLeftCornerAnimation.
	 */
	private void hideTopLeftCornerAnimation()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if (_iStepCounter > 0)
		{
			_defaultRectangle.x -= _iShiftPerStepsX;
			_defaultRectangle.y -= _iShiftPerStepsY;
			--_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			// Same remainder pattern as the shows: y first with x nested inside, then x alone.
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y -= _iOffsetY;
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x -= _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else if (_iOffsetX > 0)
			{
				_defaultRectangle.x -= _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}
	
	/**
	 * Reverses the top-right show: x grows back toward _WIDTH while y shrinks back above the area.
	 */
	private void hideTopRightCornerAnimation()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if (_iStepCounter > 0)
		{
			_defaultRectangle.x += _iShiftPerStepsX;
			_defaultRectangle.y -= _iShiftPerStepsY;
			--_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y -= _iOffsetY;
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x += _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else if (_iOffsetX > 0)
			{
				_defaultRectangle.x += _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}
	
	/**
	 * Reverses the bottom-left show: x shrinks back past the left edge while y grows back toward
	 * _HEIGHT.
	 */
	private void hideBottomLeftCornerAnimation()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if (_iStepCounter > 0)
		{
			_defaultRectangle.x -= _iShiftPerStepsX;
			_defaultRectangle.y += _iShiftPerStepsY;
			--_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y += _iOffsetY;
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x -= _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else if (_iOffsetX > 0)
			{
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x -= _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}
	
	/**
	 * Reverses the bottom-right show by adding on both axes until the counter reaches 0.
	 */
	private void hideBottomRightCornerAnimation()
	{
		if(_defaultRectangle == null)
		{
			return;
		}
		
		if (_iStepCounter > 0)
		{
			_defaultRectangle.x += _iShiftPerStepsX;
			_defaultRectangle.y += _iShiftPerStepsY;		
			--_iStepCounter;
			setAnimationState(_INPROGRESS_ANIMATION);
			mainCanvas.repaint();
		}
		else
		{
			if (_iOffsetY > 0)
			{
				_defaultRectangle.y += _iOffsetY;
				if (_iOffsetX > 0)
				{
					_defaultRectangle.x += _iOffsetX;
				}
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else if (_iOffsetX > 0)
			{
				_defaultRectangle.x += _iOffsetX;
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
			else
			{
				setAnimationState(_STOP_ANIMATION);
				mainCanvas.repaint();
			}
		}
	}
	
	// true once the animation has stopped
	public boolean isComponentAnimated()
	{
		// Compares with the stop value, so a run that never started, or a component built with a
		// null rectangle, also reads as stopped.
		if ( _iState == _STOP_ANIMATION )
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Public, so callers can overwrite the state directly. Setting the stop value makes update
	 * ignore further calls. Setting a running value lets update resume from the current counter,
	 * but only when it matches the branch that _bShow selects.
	 */
	public void setAnimationState(int _newState)
	{
		_iState = _newState;
	}
	
	/**
	 * Returns the raw state: 0 stop, 1 show, 2 hide, 3 in progress. The names for these values are
	 * private fields.
	 */
	public int getAnimationState()
	{
		return _iState;
	}
}
