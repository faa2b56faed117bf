package sk.minotra.screen;

import javax.microedition.lcdui.Image;
import sk.minotra.MainCanvas;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen
{
  Image imgGameBg;

  Rectangle rectBigMovingPoint;

  Rectangle[] rectSnake;
  Rectangle[][] rectAISnake;
  Rectangle[] rectPoint;

  int iSnakeLength;
  int iSnakeSpeed;
  int iSnakeCursorX, iSnakeCursorY;
  int iSnakeDdaShiftX, iSnakeDdaShiftY;
  int iNewShiftX, iNewShiftY;

  int iSnakeNewTiles;

  int iSnakeColor;

  int[] iAISnakeLength;
  int[] iAISnakeSpeed;
  int[] iAISnakeCursorX, iAISnakeCursorY;
  int[] iAISnakeDdaShiftX, iAISnakeDdaShiftY;
  int[] iAISnakeColor;

  int iCrashedSnakeCounter;
  int iFastSnakeCounter;
  int[] iFastAISnakeCounter;

  int iFastSnakePointsCounter;
  int[] iFastAISnakePointsCounter;

  int iFastSnakeGlowCounter;
  int[] iFastAISnakeGlowCounter;

  boolean bActivePoint[];
  boolean bSnakeCrashed;
  boolean bAISnakeCrashed[];
  boolean bFastSnake;
  boolean bFastAISnake[];
  boolean bFastSnakeGlow;
  boolean bFastAISnakeGlow[];

  //background shift position vars
  int iBgCenterX;
  int iBgCenterY;
  int iBgShiftX;
  int iBgShiftY;

  int iParticlesProbability;



  // maps an angle in radians (-2PI..2PI) to one of 16 direction sectors
  public int getNewKvadrant( double dAngle )
  {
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

    // The player shift runs from cursor to centre, the reverse of the AI sign in setAICursor,
    // because dda moves the world, not the head.
    iSnakeDdaShiftX = iBgCenterX - iSnakeCursorX;
    iSnakeDdaShiftY = iBgCenterY - iSnakeCursorY;
  }

  /**
   * -1 in x or y leaves that axis unchanged, so one axis can be retargeted alone.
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
   * Order matters: cursor input, then movement, then tails following, then points, then boost.
   * Boost runs last so points dropped behind the tail use the positions after this tick's move.
   */
  public void updateSnakesAndPoints(long lTick)
  {
    updateSnakeCursor();

    dda();
    
    for (int i = 0; i < 4; ++i)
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
      // Boosting is only allowed above 11 segments. Each dropped point costs one segment, and
      // length is clamped back to 11, where boost ends.
      if (iSnakeLength <= 11)
      {
        bFastSnake = false;
        return;
      }

      iFastSnakeGlowCounter += lTick;
      if (iFastSnakeGlowCounter >= 200)
      {
        iFastSnakeGlowCounter = 0;
        bFastSnakeGlow = !bFastSnakeGlow;
      }

      iFastSnakePointsCounter += lTick;
      if (iFastSnakePointsCounter >= 500)
      {
        iFastSnakePointsCounter = 0;
        generatePointBehindSnake();
      }
    }

    boolean bOk = false;

    // While boosting, sparks spawn with a 1-in-6 chance per segment. Afterwards the odds fall by 6
    // per tick down to 1-in-60, and then stop. The head and the first segments are skipped.
    if (bFastSnake)
    {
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

  /**
   * Fills the first free slot of the 350 points with a point at the tail end and shortens the
   * snake by one. If every slot is taken nothing drops and the length stays.
   */
  public void generatePointBehindSnake()
  {
    if (iSnakeLength <= 11)
      return;

    for (int j = 0; j < 350; ++j)
    {
      if (!bActivePoint[j])
      {
        generatePointAtPosition(j, iSnakeColor, rectSnake[iSnakeLength - 1].getCenterX(), rectSnake[iSnakeLength - 1].getCenterY(), getPointNewSize(iSnakeLength), false);
        --iSnakeLength;
        if (iSnakeLength <= 11)
        {
          iSnakeLength = 11;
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

    for (int i = 0; i < 4; ++i)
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

            // A countdown that reaches zero starts a boost of 1 to 5 s, but only while fewer than
            // 3 AI snakes are boosting. Otherwise it waits another 5 to 15 s.
            if (iFastAISnakeCounter[i] == 0) // == 0 - we start scooting
            {
              pom = 0;
              for (int j = 0; j < 4; ++j)
                if (bFastAISnake[j]) ++pom;

              if (pom < 3)
              {
                iFastAISnakeCounter[i] = 1000 + RandomNum.getRandomUInt(4000);
                bFastAISnake[i] = true;
              }
              else
                iFastAISnakeCounter[i] = 5000 + RandomNum.getRandomUInt(10000);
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
              iFastAISnakeCounter[i] = 5000 + RandomNum.getRandomUInt(10000);
              iFastAISnakeGlowCounter[i] = 0;

              continue;
            } // iFastAISnakeCounter[i] == 0
          }// iFastAISnakeCounter[i] > 0

          iFastAISnakeGlowCounter[i] += lTick;
          if (iFastAISnakeGlowCounter[i] >= 200)
          {
            iFastAISnakeGlowCounter[i] = 0;
            bFastAISnakeGlow[i] = !bFastAISnakeGlow[i];
          }

          iFastAISnakePointsCounter[i] += lTick;
          if (iFastAISnakePointsCounter[i] >= 500)
          {
            iFastAISnakePointsCounter[i] = 0;

            // Checked after the points timer is reset, so a short AI snake keeps boosting with no
            // drops until its countdown ends.
            if (iAISnakeLength[i] <= 11)
              continue;
            
            for (int j = 0; j < 350; ++j)
            {
              if (!bActivePoint[j])
              {
                generatePointAtPosition(j, iAISnakeColor[i], rectAISnake[i][iAISnakeLength[i] - 1].getCenterX(), rectAISnake[i][iAISnakeLength[i] - 1].getCenterY(), getPointNewSize(iAISnakeLength[i]), false);
                --iAISnakeLength[i];
                if (iAISnakeLength[i] <= 11)
                {
                  iAISnakeLength[i] = 11;
                  bFastAISnake[i] = false;
                  bFastAISnakeGlow[i] = false;
                  iFastAISnakeCounter[i] = 5000 + RandomNum.getRandomUInt(10000);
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
    // Hits are tested from segment 1 of the head side against segments from index 2 on. Centre
    // distance must be no more than the two half-widths plus an eighth of the player width.
    int pomValue = rectSnake[1].width >> 3;
    int pom1, pom2;
    pom1 = 0;
    pom2 = 0;

    //see if our snake is colliding with enemy snake
    if (!bSnakeCrashed)
    {
      for (int i = 0; i < 4; ++i)
      {
        if (!bAISnakeCrashed[i])
        {
          for (int j = 2; j < iAISnakeLength[i]; ++j)
          {
            // Enemy segments fully off screen are skipped only for this test.
            if (rectAISnake[i][j].getRight() < 0 || rectAISnake[i][j].x > MainCanvas.WIDTH || rectAISnake[i][j].getBottom() < 0 || rectAISnake[i][j].y > MainCanvas.HEIGHT)
              continue;

            pom1 = hyp(rectSnake[1].getCenterX(), rectSnake[1].getCenterY(), rectAISnake[i][j].getCenterX(), rectAISnake[i][j].getCenterY());
            pom2 = (rectSnake[1].width >> 1) + (rectAISnake[i][j].width >> 1) + pomValue;
            if (pom1 <= pom2)
            {
              crashSnake();
              // i = 4 ends the outer loop once the player has crashed.
              i = 4;
              break;
            }
          }
        }
      }
    }

    //see if enemy snake is colliding with our snake
    if (!bSnakeCrashed)
    {
      for (int j = 0; j < 4; ++j)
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
    for (int j = 0; j < 4; ++j)
    {
      if (!bAISnakeCrashed[j])
      {
        for (int i = 0; i < 4; ++i)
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
                i = 4;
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

    // Left (action 3 or key 52) and right (action 4 or key 54) steer only when pressed alone. Both
    // together cancel out.
    if ((Keys.isActionPressed(3) || Keys.isKeyPressed(52)) &&
        !(Keys.isActionPressed(4) || Keys.isKeyPressed(54)))
    {
      setCursorNew(0);
      return;
    }
    if ((Keys.isActionPressed(4) || Keys.isKeyPressed(54)) &&
        !(Keys.isActionPressed(3) || Keys.isKeyPressed(52)))
    {
      setCursorNew(1);
      return;
    }
  }

  public void dda()
  {
    // The shifts are zeroed so a crashed player no longer drags the world.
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
    // count is the estimated length of the shift vector, so (delta << shift) / count gives a step
    // of about 2^shift pixels along that direction. The guard below keeps a zero count from being
    // divided by when the cursor sits on the centre.
    int count = hyp(iBgCenterX, iBgCenterY, endX, endY);

    if (iBgCenterX != endX || iBgCenterY != endY)
    {
      // Example: delta (30, 40), count 50, shift 2, so xAdd = 120/50 = 2 and yAdd = 160/50 = 3.
      xAdd = (deltaX << shift) / count;
      yAdd = (deltaY << shift) / count;
    }

    // Boost adds xAdd minus a quarter of xAdd, so the step grows by about three quarters. Steps of
    // 1 to 3 have no quarter and are doubled, and a nonzero step always grows by at least 1.
    // Example: 8 -> 8 + (8 - 2) = 14, 2 -> 4.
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

    // Keeps the background offset within one image size either way so it never grows without bound
    // while scrolling.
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

    // The player head (index 0) is never moved here. The player stays put on screen, and the whole
    // world (tail, AI snakes, points, big point) shifts by the step each tick.
    for (int i = 1; i < iSnakeLength; ++i)
    {
      rectSnake[i].x += iNewShiftX;
      rectSnake[i].y += iNewShiftY;
    }

    for (int j = 0; j < 4; ++j)
    {
      for (int i = 0; i < iAISnakeLength[j]; ++i)
      {
        rectAISnake[j][i].x += iNewShiftX;
        rectAISnake[j][i].y += iNewShiftY;
      }
    }
    
    for (int i = 0; i < 350; ++i)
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

  /**
   * AI heads move themselves in screen space. Their tails follow in updateAISnakes and get the
   * world shift from dda.
   */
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

    // Same boost as for the player: about 1.75 times the step, and never less than one extra
    // pixel.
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

  /**
   * Cheap distance estimate with no square root: dx + dy - min(dx,dy)/2. For dx=3, dy=4 it gives
   * 3+4-1 = 6, against a true length of 5; it is exact when one axis is zero.
   */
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
    // After a crash the countdown runs once. beforeGameOver fires only on the tick the counter
    // goes from positive to zero or below.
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
    // Pass 2 moves each segment halfway toward its leader's centre, using coordinates already
    // changed in pass 1, which packs the body closer together.
    for (int i = iSnakeLength - 1; i >= 1; --i)
    {
      if (i < iSnakeLength - iSnakeNewTiles)
      {
        rectSnake[i].x += (rectSnake[i - 1].getCenterX() - rectSnake[i].getCenterX()) >> 1;
        rectSnake[i].y += (rectSnake[i - 1].getCenterY() - rectSnake[i].getCenterY()) >> 1;
      }
    }
  }
}
