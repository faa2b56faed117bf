package sk.minotra.screen;

import sk.minotra.MainCanvas;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen {
    Rectangle[][] rectAISnake;
    int iGameplayWidth;
    int iGameplayHeight;
    int iAiSnakeLengthStep;
    int[] iAISnakeLength;
    int[] iAISnakeCursorX;
    int[] iAISnakeCursorY;
    int[] iAISnakeNewTiles;
    int[] iAISnakeReactionDelayCounter;
    int[] iAISnakeReactionDirection;
    int[] iAISnakeReturnType;
    int[] iCrashedAISnakeCounter;
    int[] iFastAISnakeCounter;
    boolean bBeforeGameOver;
    boolean bSnakeCrashed;
    boolean[] bAISnakeCrashed;
    boolean[] bAISnakeReactionChangeable;
    boolean[] bFastAISnake;
    int iBgCenterX;
    int iBgCenterY;

    /*
     * Moves the computer-controlled snakes, steers them back when they drift too far
     * from the background centre and lets them react to collisions or turn at random.
     */
    public void updateAISnakes(long lTick) {
        // The drift limit is how far a head centre may stray from the background centre on each
        // axis before the snake is steered back. It is larger on bigger screens: with a gameplay
        // width of 480 the first branch gives 480 - 120 = 360, and the fourth gives 480 - 15 =
        // 465.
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
            // On screens below 240x320 the limit is the full gameplay size, so snakes may drift
            // further than on any larger screen.
            pomMaxDistanceX = this.iGameplayWidth;
            pomMaxDistanceY = this.iGameplayHeight;
        }
        // Exactly four AI snakes are handled, so every per-snake array and the first dimension of
        // rectAISnake need at least four entries.
        for (int j = 0; j < 4; j++) {
            if (this.bAISnakeCrashed[j]) {
                // The respawn countdown runs only while it is still positive. The snake is
                // regenerated once, on the tick that takes it to zero or below, and never again
                // until it crashes anew.
                if (this.iCrashedAISnakeCounter[j] > 0) {
                    int[] crashedCounters = this.iCrashedAISnakeCounter;
                    // lTick is subtracted as elapsed time. Casting the long result back to int
                    // assumes the tick stays small.
                    crashedCounters[j] = (int) (crashedCounters[j] - lTick);
                    if (this.iCrashedAISnakeCounter[j] <= 0) {
                        // Respawn length grows with the snake index. With a step of 5, snakes 0 to
                        // 3 come back with lengths 5, 10, 15 and 20.
                        generateAISnake(j, this.iAiSnakeLengthStep * (j + 1));
                    }
                }
            } else {
                // First pass, from the tail forward: each segment takes its predecessor's previous
                // position. Going from the back means segment i is copied before segment i-1
                // changes. Segments in the newly grown tail stay where they are, and each one
                // visited uses up one pending new tile.
                for (int i = this.iAISnakeLength[j] - 1; i >= 1; i--) {
                    // The threshold is re-read on every iteration, and the else branch lowers
                    // iAISnakeNewTiles. That can move later, lower indices into the copying range
                    // within the same pass.
                    if (i < this.iAISnakeLength[j] - this.iAISnakeNewTiles[j]) {
                        this.rectAISnake[j][i].x = this.rectAISnake[j][i - 1].x;
                        this.rectAISnake[j][i].y = this.rectAISnake[j][i - 1].y;
                    } else {
                        int[] newTiles = this.iAISnakeNewTiles;
                        newTiles[j] = newTiles[j] - 1;
                        // The pending-tile count is clamped at zero, so a longer loop than the
                        // pending count never leaves it negative.
                        if (this.iAISnakeNewTiles[j] < 0) {
                            this.iAISnakeNewTiles[j] = 0;
                        }
                    }
                }
                // Second pass: each segment moves half the centre distance toward the
                // already-moved segment ahead, which smooths the body. Subtraction binds tighter
                // than >>, so the whole difference is halved. The shift rounds toward negative
                // infinity: a gap of -5 gives -3, and a gap of 5 gives 2.
                for (int i2 = this.iAISnakeLength[j] - 1; i2 >= 1; i2--) {
                    if (i2 < this.iAISnakeLength[j] - this.iAISnakeNewTiles[j]) {
                        Rectangle rectangle = this.rectAISnake[j][i2];
                        rectangle.x = (rectangle.x + (this.rectAISnake[j][i2 - 1].getCenterX() - this.rectAISnake[j][i2].getCenterX() >> 1));
                        Rectangle rectangle2 = this.rectAISnake[j][i2];
                        rectangle2.y = (rectangle2.y + (this.rectAISnake[j][i2 - 1].getCenterY() - this.rectAISnake[j][i2].getCenterY() >> 1));
                    }
                }
                // bOk stays true only while the head is inside the drift limit on both axes. iNewX
                // and iNewY start at -1 and are set only on the out-of-range paths below.
                boolean bOk = true;
                int iNewX = -1;
                int iNewY = -1;
                // The both-axes test must come before the single-axis tests. Otherwise a head out
                // on both axes would be handled as out on X only.
                if (Math.abs(this.rectAISnake[j][0].getCenterX() - this.iBgCenterX) > pomMaxDistanceX && Math.abs(this.rectAISnake[j][0].getCenterY() - this.iBgCenterY) > pomMaxDistanceY) {
                    bOk = false;
                    // iAISnakeReturnType remembers which return mode has already set the cursor.
                    // The cursor is therefore set once when the snake leaves the area, not again
                    // every frame while it stays out.
                    if (this.iAISnakeReturnType[j] != 0) {
                        this.iAISnakeReturnType[j] = 0;
                        // The return target is the screen corner diagonally opposite the head's
                        // quadrant. A head above-left of the centre aims at (WIDTH, HEIGHT).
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
                        // Out of range on X only: the target is the opposite side edge, and the
                        // vertical target depends on where the head is.
                        if (this.rectAISnake[j][0].getCenterX() < this.iBgCenterX) {
                            iNewX = MainCanvas.WIDTH;
                        } else {
                            iNewX = 0;
                        }
                        if (this.rectAISnake[j][0].getCenterY() < this.iBgCenterY) {
                            // A head already above the screen aims for the bottom edge. Otherwise
                            // it aims three quarters down: with HEIGHT 640 that is 640 - 160 =
                            // 480.
                            if (this.rectAISnake[j][0].getCenterY() < 0) {
                                iNewY = MainCanvas.HEIGHT;
                            } else {
                                iNewY = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
                            }
                        } else if (this.rectAISnake[j][0].getCenterY() > this.iBgCenterY) {
                            if (this.rectAISnake[j][0].getCenterY() > MainCanvas.HEIGHT) {
                                iNewY = 0;
                            } else {
                                // The mirrored case aims one quarter down, which is 160 for a
                                // height of 640.
                                iNewY = MainCanvas.HEIGHT >> 2;
                            }
                        } else {
                            // A head exactly level with the centre aims at mid-height.
                            iNewY = MainCanvas.HEIGHT >> 1;
                        }
                        setAICursor(j, iNewX, iNewY);
                    }
                } else if (Math.abs(this.rectAISnake[j][0].getCenterY() - this.iBgCenterY) > pomMaxDistanceY) {
                    bOk = false;
                    if (this.iAISnakeReturnType[j] != 2) {
                        this.iAISnakeReturnType[j] = 2;
                        // Out of range on Y only: this mirrors the X case with the axes swapped.
                        // The target is the opposite top or bottom edge, at a quarter or three
                        // quarters of the width, or at the far edge if the head is already off
                        // screen.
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
                    // Back inside the area, the return mode is cleared so that the next exit sets
                    // a fresh cursor.
                    this.iAISnakeReturnType[j] = -1;
                }
                // While the snake is being steered back, it is made fast for 1000 plus a random
                // amount. Any reaction in progress is cancelled, and reactions stay locked with
                // the delay set to 2000.
                if (!bOk) {
                    this.iFastAISnakeCounter[j] = 1000 + RandomNum.getRandomUInt(5000);
                    this.bFastAISnake[j] = true;
                    this.iAISnakeReactionDirection[j] = -1;
                    this.iAISnakeReactionDelayCounter[j] = 2000;
                    this.bAISnakeReactionChangeable[j] = false;
                }
                // Collisions and random turns are handled only while the head is inside the drift
                // area, so returning to the area always takes priority.
                if (bOk) {
                    // The cursor moves in steps of one sixteenth of the screen, never less than 1.
                    // With WIDTH 240 the step is 15; with WIDTH 10 it would be 1, not 0, so the
                    // cursor always moves.
                    int iPomValue = 16;
                    int iPomShiftX = MainCanvas.WIDTH / iPomValue;
                    if (iPomShiftX < 1) {
                        iPomShiftX = 1;
                    }
                    int iPomShiftY = MainCanvas.HEIGHT / iPomValue;
                    if (iPomShiftY < 1) {
                        iPomShiftY = 1;
                    }
                    // pom records why a reaction runs this frame: 0 for the player, 1 for another
                    // AI snake, 2 for a pending delay, 3 for a random turn. -1 means no reaction.
                    int pom = -1;
                    // Collision reactions are checked only while the snake is changeable. This
                    // stops a snake that is still touching from restarting its reaction every
                    // frame.
                    if (this.bAISnakeReactionChangeable[j]) {
                        // The player check is skipped only when the player has crashed and the
                        // game is about to end.
                        if ((!this.bSnakeCrashed || !this.bBeforeGameOver) && getCollisionDetection(j)) {
                            // A collision reaction does not pick a new direction. It keeps
                            // whatever iAISnakeReactionDirection already holds, and -1 falls
                            // through to no cursor move.
                            pom = 0;
                            this.iAISnakeReactionDelayCounter[j] = 2000;
                            this.bAISnakeReactionChangeable[j] = false;
                        }
                        if (pom == -1) {
                            int k = 0;
                            while (true) {
                                if (k >= 4) {
                                    break;
                                } else if (k != j && !this.bAISnakeCrashed[k] && getCollisionDetection(j, k)) {
                                    pom = 1;
                                    this.iAISnakeReactionDelayCounter[j] = 2000;
                                    this.bAISnakeReactionChangeable[j] = false;
                                    break;
                                } else {
                                    k++;
                                }
                            }
                        }
                    }
                    // While a delay is pending, it counts down by lTick.
                    if (pom == -1 && this.iAISnakeReactionDelayCounter[j] > 0) {
                        pom = 2;
                        int[] reactionDelays = this.iAISnakeReactionDelayCounter;
                        reactionDelays[j] = (int) (reactionDelays[j] - lTick);
                        // Reactions unlock once 250 has elapsed from a delay of 2000, so a further
                        // collision can interrupt the current evasion early.
                        if (!this.bAISnakeReactionChangeable[j] && this.iAISnakeReactionDelayCounter[j] <= 1750) {
                            this.bAISnakeReactionChangeable[j] = true;
                        }
                    }
                    // With no delay pending, a random turn starts when RandomNum.getRandomUInt(20)
                    // returns 0. It picks one of eight targets and locks reactions for a 1000
                    // delay.
                    if (pom == -1 && this.iAISnakeReactionDelayCounter[j] <= 0 && RandomNum.getRandomUInt(20) == 0) {
                        pom = 3;
                        this.iAISnakeReactionDirection[j] = RandomNum.getRandomUInt(8);
                        this.iAISnakeReactionDelayCounter[j] = 1000;
                        this.bAISnakeReactionChangeable[j] = false;
                    }
                    // Each direction walks the cursor one step per frame along the screen border
                    // toward a fixed target point. Cases 0 to 3 aim at the middle of the left,
                    // right, top and bottom edges. Cases 4 to 7 aim at the corners (0,0),
                    // (0,HEIGHT), (WIDTH,0) and (WIDTH,HEIGHT).
                    if (pom != -1) {
                        int iNewCursorX = -1;
                        int iNewCursorY = -1;
                        // Arriving at a target ends the reaction at once: the delay is set to 0,
                        // reactions unlock and the direction is cleared.
                        switch (this.iAISnakeReactionDirection[j]) {
                            case 0:
                                // Case 0 works in three stages. A cursor in the right half, away
                                // from the top or bottom edge, first moves vertically away from
                                // mid-height until it reaches that edge. It then steps left along
                                // the edge. Once at x = 0, it moves along the left edge toward
                                // mid-height.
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
                                        // The clamp to mid-height stops the cursor overshooting
                                        // the target when HEIGHT / 2 is not a multiple of the
                                        // step.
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
                                // Every case clamps the cursor into [0, WIDTH] x [0, HEIGHT]. The
                                // edge tests then see exact border values, so the walk can reach
                                // the target.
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
                                // Case 1 mirrors case 0 horizontally and ends at (WIDTH, HEIGHT /
                                // 2).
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
                                // Case 2 is the vertical counterpart of case 0. The cursor climbs
                                // to the top edge and then slides to (WIDTH / 2, 0).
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
                                // Case 3 mirrors case 2 and ends at (WIDTH / 2, HEIGHT).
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
                                // Case 4 follows the border counter-clockwise toward (0, 0): up
                                // along the right edge, left along the top edge, down along the
                                // left edge. A cursor already at the target stays put.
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
                                // Case 5 follows the border toward (0, HEIGHT). The tests overlap,
                                // so at (WIDTH, 0) the first branch wins and the cursor moves down
                                // the right edge.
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
                                // Case 6 follows the border toward (WIDTH, 0), mirroring case 4
                                // left to right.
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
                                // Case 7 follows the border toward (WIDTH, HEIGHT), mirroring case
                                // 5.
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
                        // A direction of -1, or any other value not matched by the switch, leaves
                        // both values at -1, so the cursor is not touched. After clamping, a real
                        // target can never be (-1, -1).
                        if (iNewCursorX != -1 || iNewCursorY != -1) {
                            setAICursor(j, iNewCursorX, iNewCursorY);
                        }
                        // An expired or arrival-reset delay always clears the reaction and unlocks
                        // the snake, ready for the next collision or random turn.
                        if (this.iAISnakeReactionDelayCounter[j] <= 0) {
                            this.iAISnakeReactionDirection[j] = -1;
                            pom = -1;
                            if (!this.bAISnakeReactionChangeable[j]) {
                                this.bAISnakeReactionChangeable[j] = true;
                            }
                        }
                    }
                }
                // Growth and size are updated only for snakes still alive, after the body and
                // cursor have moved this frame.
                updateAISnakeSize(j);
            }
        }
    }
}
