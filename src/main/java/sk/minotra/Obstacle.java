/*
 * Builds, animates, paints and collision-checks one colored obstacle of a vertically scrolling
 * color-matching game, along with the color switcher and star pickup that travel with it.
 * Construction loads sprites first. calculateObstacle then places the obstacle, mostly from the
 * previous obstacle's GetPositionForNext read through the Game, and calculate derives the switcher
 * and star boxes from that placement. Update consumes pickups, compares the character's color with
 * the obstacle color under it and advances the animation; Paint draws the current state, and
 * ScrollUp/ScrollDown shift everything by a hundredth of the screen height. Static fields shared
 * by every instance hold the arcade ring flag and the best-score line.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.screen.ScreenMenu;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/**
 * All positions are screen pixels. Mode 2 stacks obstacles downward (growing y) and every other
 * mode stacks them upward, which is why most placement formulas exist in a subtracting and an
 * adding form.
 */
public class Obstacle {

    //
    // Declaration
    //
    public static final int _TYPE_CIRCLE = 0;
    public static final int _TYPE_CIRCLE_SMALL = 1;
    public static final int _TYPE_CIRCLE_BIG = 2;
    public static final int _TYPE_RECT = 3;
    public static final int _TYPE_RECT_SMALL = 4;
    public static final int _TYPE_RECT_BIG = 5;
    public static final int _TYPE_LINE = 6;
    public static final int _TYPE_CIRCLE_DOTS = 7;
    public static final int _TYPE_DOUBLE_CIRCLE = 8;
    /**
     * The finish strip, which Game appends after a level's obstacles.
     */
    public static final int _TYPE_FINISH = -1;
    /**
     * Resource indices handed to Resources.loadSprites before any resSprs entry is read; the star,
     * switcher and finish sprites below are taken from these same indices.
     */
    private int[] _arrSprites;
    /**
     * _bIsAlive gates Update, Paint and the collision queries; the switcher and star flags are
     * consumed separately, each on the character's first touch.
     */
    private boolean _bIsAlive;
    private boolean _bIsSwitcherAlive;
    private boolean _bIsStarAlive;
    private boolean _bLeft;
    /**
     * Rolled once in initResources; true makes the star worth 5 points instead of 1, both in
     * getStarValue and in updateStar.
     */
    private boolean _bBig;
    /**
     * Package-visible. _iOrder is the obstacle's index in the Game's list and decides which
     * earlier obstacle the placement reads.
     */
    int _iType;
    int _iOrder;
    int _iX;
    /**
     * Read only by checkAlive in this class; the scroll methods move the rectangles and leave _iX
     * and _iY untouched.
     */
    int _iY;
    /**
     * Meaning depends on the type: rotation in degrees for the circle types, a horizontal pixel
     * offset in 0..WIDTH for the line, and a position along the four-phase cycle for the square
     * types.
     */
    private int _iAngle = 0;
    private int _iActualPos;
    private int[] _iPosX;
    private int[] _iPosY;
    /**
     * Copied from MainCanvas in the constructors, so each obstacle keeps the screen size it was
     * built with.
     */
    private int _WIDTH;
    private int _HEIGHT;
    /**
     * Quadrant selectors for paintSwitcherFragment; each picks the corner and the transform for
     * one quarter of the switcher.
     */
    private final int _SWITCER_BLUE = 1;
    private final int _SWITCER_GREEN = 2;
    private final int _SWITCER_RED = 3;
    private final int _SWITCER_YELLOW = 4;
    /**
     * RGB values for Graphics.setColor. The background color is painted over the middle of rings
     * to hollow them out.
     */
    private final int _COLOR_BACKGROUND = 0x220024;
    private final int _COLOR_BLUE = 0x00B0F2;
    private final int _COLOR_GREEN = 0x00B63E;
    private final int _COLOR_RED = 0xFF134B;
    private final int _COLOR_YELLOW = 0xFFEA00;
    /**
     * Color types compared with Character.GetActualColor. NONE (-1) marks a boundary between
     * colors, where a character color in 0–3 never matches and therefore collides.
     */
    private final int _COLOR_NONE_TYPE = -1;
    private final int _COLOR_BLUE_TYPE = 0;
    private final int _COLOR_GREEN_TYPE = 1;
    private final int _COLOR_RED_TYPE = 2;
    private final int _COLOR_YELLOW_TYPE = 3;
    private int _iColorType = _COLOR_NONE_TYPE;
    /**
     * Stays 0 with the two-argument constructor, and with 0 both switcher rules in calculate leave
     * the switcher off.
     */
    private int _iTotalObs = 0;

    //Variables for _CIRCLE_DOTS
    private int _circleDots = 12;
    /**
     * Twelve dots of diameter WIDTH/15, which is 16 px on a 240-wide screen.
     */
    private int dotSize = MainCanvas.WIDTH / 15;
    /**
     * Filled by paintCircleDots on every paint, so the entries are null until the first paint of a
     * dots obstacle.
     */
    private Rectangle[] _rectObstacleCircleDots = new Rectangle[_circleDots];

    //Variables for_LINE
    private int obstacleLineThickness = MainCanvas.WIDTH >> 5;

    //constructors

    public Obstacle(Game play, int _itype, int _iorder, int _iTotal) {
        // The game reference has to be in place before calculate, because calculateObstacle asks
        // it for earlier obstacles.
        _scrGame = play;
        _iTotalObs = _iTotal;
        _iType = _itype;
        _iOrder = _iorder;
        _bLeft = false;
        _WIDTH = MainCanvas.WIDTH;
        _HEIGHT = MainCanvas.HEIGHT;

        // Order matters: initResources supplies the switcher, star and finish sprites whose sizes
        // calculate uses for placement.
        initResources();
        calculate();
        createObstacle();
    }

    /**
     * Leaves _scrGame null and _iTotalObs 0 and skips createObstacle, so placement must not read
     * the game: order 0 in modes 0–2, or order 0 in the default mode while the ring flag is clear.
     * A finish type always reads it, and so does Update once a star is taken or a mismatch is
     * found.
     */
    public Obstacle(int _itype, int _iorder) {
        _iType = _itype;
        _iOrder = _iorder;
        _bLeft = false;
        _WIDTH = MainCanvas.WIDTH;
        _HEIGHT = MainCanvas.HEIGHT;

        initResources();
        calculate();
    }

    /**
     * Loads the listed sprites, rolls the star kind, caches the switcher, finish and color-line
     * resources, and marks the obstacle alive.
     */
    private void initResources() {
        _arrSprites = new int[]{29,
                    30,
                    25,
                    28,
                    27,
                    26,
                    31};
        Resources.loadSprites(_arrSprites);

        // A roll below 20 picks the five-point star at index 29; any other roll picks the
        // one-point star at index 30.
        int _returnNum = RandomNum.getRandomUInt(100);
        if (_returnNum < 20) {
            _sprStar = Resources.resSprs[29];
            _bBig = true;
        } else {
            _sprStar = Resources.resSprs[30];
            _bBig = false;
        }

        _sprFinish = Resources.resSprs[31];
        // Index 25 is also the top-left fragment painted by paintColorSwither, so its width and
        // height stand for each quadrant of the switcher.
        _sprColorSwitcher = Resources.resSprs[25];
        _imgColorLine = Resources.resImgs[8];
        _bIsAlive = true;

    }

    /**
     * Runs after calculateObstacle so _rectObstacle already exists; every rectangle built here is
     * derived from it.
     */
    private void calculate() {
        calculateObstacle();

        if (_rectObstacle == null) {
        }

        // A horizontally centered square whose side is the obstacle width minus an eighth: width
        // 180 on a 240-wide screen gives side 180 - 22 = 158 and x = 120 - 79 = 41.
        _rectObstacleEmpty = new Rectangle((_WIDTH >> 1) - ((_rectObstacle.width - (_rectObstacle.width >> 3)) >> 1), ((_rectObstacle.y + _rectObstacle.height) >> 1) - ((_rectObstacle.width - (_rectObstacle.width >> 3)) >> 1), _rectObstacle.width - (_rectObstacle.width >> 3), _rectObstacle.width - (_rectObstacle.width >> 3));
        int posYForColorSwitcher;

        // Upward modes put the switcher five sprite heights above the obstacle top (2h + 2h + h);
        // mode 2 puts it three heights below the obstacle bottom. Example: obstacle y -90 with a
        // 16 px sprite gives switcher y = -90 - 80 = -170.
        if (ScreenMenu.getSelectedMode() != 2) {
            posYForColorSwitcher = _rectObstacle.y - _sprColorSwitcher.getHeight() * 2 - (_sprColorSwitcher.getHeight() * 2) - _sprColorSwitcher.getHeight();
        } else {
            posYForColorSwitcher = _rectObstacle.y + _rectObstacle.height + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
        }

        // The switcher box is twice the sprite in each direction and centered on the screen, since
        // four quadrant sprites fill it; a 16 px sprite at WIDTH 240 gives (104, y, 32, 32).
        _rectColorSwitcher = new Rectangle((MainCanvas.WIDTH >> 1) - _sprColorSwitcher.getWidth(), posYForColorSwitcher, _sprColorSwitcher.getWidth() << 1, _sprColorSwitcher.getHeight() << 1);

        //Set Switcher Alive
        if (_iOrder < _iTotalObs - 1) {
            _bIsSwitcherAlive = true;
        }
        // This block sets the final value. Arcade mode gives a switcher to any non-finish obstacle
        // below the total count; other modes only below total - 2, so orders 0–2 when five
        // obstacles exist. Mode 1 never gets one.
        if (ScreenMenu.isArcadeMode()) {
            if (_iType != _TYPE_FINISH && _iOrder < _iTotalObs && ScreenMenu.getSelectedMode() != 1) {
                _bIsSwitcherAlive = true;
            } else {
                _bIsSwitcherAlive = false;
            }
        } else {
            if (_iType != _TYPE_FINISH && _iOrder < _iTotalObs - 2 && ScreenMenu.getSelectedMode() != 1) {
                _bIsSwitcherAlive = true;
            } else {
                _bIsSwitcherAlive = false;
            }
        }

        // Centered horizontally and on the obstacle's vertical center, so the star sits inside
        // rings and squares and in the middle of the line.
        _rectStar = new Rectangle((MainCanvas.WIDTH - _sprStar.getWidth()) >> 1, _rectObstacle.getCenterY() - (_sprStar.getHeight() >> 1), _sprStar.getWidth(), _sprStar.getHeight());

        // The finish strip never carries a star.
        if (_iType != _TYPE_FINISH) {
            _bIsStarAlive = true;
        }
    }
    /**
     * Shared by all instances. It becomes true once order 2 is placed in arcade mode; from then on
     * default-mode placement treats orders 0, 1 and 2 as a ring, each placed above the previous
     * ring member. Only setArcadeModeFlag clears it.
     */
    private static boolean arcadeModeFlag = false;

    public static void setArcadeModeFlag(boolean bool) {
        arcadeModeFlag = bool;
    }
    /**
     * Scratch result of the ring placement; orders other than 0–2 get 0.
     */
    private int varDistance;

    /**
     * Same values updateStar adds when the star is collected.
     */
    public int getStarValue() {
        if (!_bBig) {
            return 1;
        } else {
            return 5;
        }

    }

    /**
     * Chooses _iPosY by mode and order, then builds _rectObstacle sized from the smaller screen
     * side. Outside the ring layout each later obstacle is placed from obstacle _iOrder - 1, so
     * obstacles must be built in order and the Game must already hold that predecessor.
     */
    private void calculateObstacle() {
        int _iPosY = 0;
        // Random direction: true makes circle angles grow and makes the line and square counters
        // shrink.
        _bLeft = RandomNum.getRandomUInt(2) == 0;

        switch (_iType) {
            case _TYPE_FINISH:
                // The finish strip starts at the previous obstacle's next position; mode 2 pushes
                // it one strip height further down.
                if (ScreenMenu.getSelectedMode() != 2) {
                    _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext();
                } else {
                    _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprFinish.getHeight();
                }

                _rectObstacle = new Rectangle(0, _iPosY, _WIDTH, _sprFinish.getHeight());

                // Every type repeats this check, so placing order 2 in arcade mode switches later
                // default-mode placements to the ring layout.
                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }

                break;
            case _TYPE_CIRCLE:
                // Modes 0 and 1 use identical formulas; mode 2 builds downward from mid-screen.
                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            // The first ring starts half its own size above the screen top. At
                            // WIDTH 240 the size is 240 - 60 = 180, so y = -(180) >> 1 = -90; the
                            // unary minus applies before the shift.
                            _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                        } else {
                            // Leaves one switcher sprite height plus the obstacle size above the
                            // previous next position: next -202, sprite 16 and size 180 give y =
                            // -398.
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            // Mode 2 starts at mid-screen, and each later obstacle starts three
                            // sprite heights below the previous next position.
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        // Ring layout: order 0 follows obstacle 2, order 1 follows obstacle 0,
                        // order 2 follows obstacle 1, with the same gap as modes 0 and 1.
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                default:
                                    varDistance = 0;
                            }
                        }
                        // With the ring flag clear, the default mode behaves like modes 0 and 1.
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                            } else {
                                _iPosY = varDistance;
                            }
                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                            } else {
                                _iPosY = varDistance;
                            }
                        }
                        break;
                }
                // Three quarters of the smaller side, centered horizontally: a 240×320 screen
                // gives (30, y, 180, 180); landscape sizes it from the height.
                if (_WIDTH < _HEIGHT) {
                    _rectObstacle = new Rectangle((_WIDTH >> 1) - ((_WIDTH - (_WIDTH >> 2)) >> 1), _iPosY, _WIDTH - (_WIDTH >> 2), _WIDTH - (_WIDTH >> 2));
                } else {
                    _rectObstacle = new Rectangle((_WIDTH >> 1) - ((_HEIGHT - (_HEIGHT >> 2)) >> 1), _iPosY, _HEIGHT - (_HEIGHT >> 2), _HEIGHT - (_HEIGHT >> 2));
                }

                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }

                break;
            case _TYPE_CIRCLE_SMALL:
                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            // Small types use half the width: at WIDTH 240 the first one starts at
                            // -(120) >> 1 = -60.
                            _iPosY = -(_WIDTH >> 1) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = -(_WIDTH >> 1) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                                    break;
                                default:
                                    varDistance = 0;

                            }

                        }
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = -(_WIDTH >> 1) >> 1;
                            } else {
                                _iPosY = varDistance;
                            }
                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                            } else {
                                _iPosY = varDistance;
                            }

                        }
                        break;
                }
                if (_WIDTH < _HEIGHT) {
                    // Half the smaller side, centered: a 240×320 screen gives (60, y, 120, 120).
                    _rectObstacle = new Rectangle((_WIDTH >> 1) - (_WIDTH >> 2), _iPosY, _WIDTH >> 1, _WIDTH >> 1);
                } else {
                    _rectObstacle = new Rectangle((_WIDTH >> 1) - (_HEIGHT >> 2), _iPosY, _HEIGHT >> 1, _HEIGHT >> 1);
                }

                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }
                break;
            case _TYPE_CIRCLE_BIG:
                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            // Here the minus applies to _WIDTH before the shift: -240 >> 1 = -120,
                            // half of a full-width obstacle.
                            _iPosY = -_WIDTH >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = -_WIDTH >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                default:
                                    varDistance = 0;

                            }

                        }
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = -_WIDTH >> 1;
                            } else {
                                _iPosY = varDistance;
                            }
                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                            } else {
                                _iPosY = varDistance;
                            }

                        }
                        break;
                }
                if (_WIDTH < _HEIGHT) {
                    // Big types fill the smaller side; in landscape they are centered by (WIDTH -
                    // HEIGHT) / 2.
                    _rectObstacle = new Rectangle(0, _iPosY, _WIDTH, _WIDTH);
                } else {
                    _rectObstacle = new Rectangle((_WIDTH - _HEIGHT) >> 1, _iPosY, _HEIGHT, _HEIGHT);
                }

                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }
                break;
            case _TYPE_RECT:
                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                default:
                                    varDistance = 0;

                            }

                        }
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                            } else {
                                _iPosY = varDistance;
                            }
                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                            } else {
                                _iPosY = varDistance;
                            }
                        }
                        break;
                }
                // A left-running square starts its counter in phase 3, shrinking the B offsets, so
                // B must start at the full side: 180 on a 240-wide portrait screen. Otherwise it
                // would go negative on the first update.
                if (_bLeft) {
                    rectOffxB = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
                    rectOffyB = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
                    if (_WIDTH > _HEIGHT) {
                        rectOffxB = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
                        rectOffyB = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
                    }
                }
                if (_WIDTH < _HEIGHT) {
                    _rectObstacle = new Rectangle((_WIDTH >> 1) - ((_WIDTH - (_WIDTH >> 2)) >> 1), _iPosY, _WIDTH - (_WIDTH >> 2), _WIDTH - (_WIDTH >> 2));
                } else {
                    _rectObstacle = new Rectangle((_WIDTH >> 1) - ((_HEIGHT - (_HEIGHT >> 2)) >> 1), _iPosY, _HEIGHT - (_HEIGHT >> 2), _HEIGHT - (_HEIGHT >> 2));
                }

                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }
                break;
            case _TYPE_RECT_SMALL:
                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            _iPosY = -(_WIDTH >> 1) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = -(_WIDTH >> 1) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                                    break;
                                default:
                                    varDistance = 0;

                            }

                        }
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = -(_WIDTH >> 1) >> 1;
                            } else {
                                _iPosY = varDistance;
                            }
                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH >> 1);
                            } else {
                                _iPosY = varDistance;
                            }
                        }
                        break;
                }
                // Same preset for the small square, whose side is half the smaller screen side.
                if (_bLeft) {
                    rectOffxB = MainCanvas.WIDTH >> 1;
                    rectOffyB = MainCanvas.WIDTH >> 1;
                    if (_WIDTH > _HEIGHT) {
                        rectOffxB = MainCanvas.HEIGHT >> 1;
                        rectOffyB = MainCanvas.HEIGHT >> 1;
                    }
                }

                if (_WIDTH < _HEIGHT) {
                    _rectObstacle = new Rectangle((_WIDTH >> 1) - (_WIDTH >> 2), _iPosY, _WIDTH >> 1, _WIDTH >> 1);
                } else {
                    _rectObstacle = new Rectangle((_WIDTH >> 1) - (_HEIGHT >> 2), _iPosY, _HEIGHT >> 1, _HEIGHT >> 1);
                }
                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }
                break;
            case _TYPE_RECT_BIG:
                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            _iPosY = -_WIDTH >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = -_WIDTH >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                default:
                                    varDistance = 0;
                            }
                        }
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = -_WIDTH >> 1;
                            } else {
                                _iPosY = varDistance;
                            }
                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                            } else {
                                _iPosY = varDistance;
                            }
                        }
                        break;
                }
                // Same preset for the big square, whose side is the whole smaller screen side.
                if (_bLeft) {
                    rectOffxB = MainCanvas.WIDTH;
                    rectOffyB = MainCanvas.WIDTH;
                    if (_WIDTH > _HEIGHT) {
                        rectOffxB = MainCanvas.HEIGHT;
                        rectOffyB = MainCanvas.HEIGHT;
                    }
                }
                if (_WIDTH < _HEIGHT) {
                    _rectObstacle = new Rectangle(0, _iPosY, _WIDTH, _WIDTH);
                } else {
                    _rectObstacle = new Rectangle((_WIDTH - _HEIGHT) >> 1, _iPosY, _HEIGHT, _HEIGHT);
                }
                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }
                break;
            case _TYPE_LINE:
                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            // Unlike the other types, the first line starts half the smaller side
                            // down the screen in modes 0 and 1, not above the top.
                            _iPosY = _WIDTH < _HEIGHT ? _WIDTH >> 1 : _HEIGHT >> 1;
                        } else {
                            // The gap above the previous next position is one switcher sprite
                            // height plus the line thickness.
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - obstacleLineThickness;
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = _WIDTH < _HEIGHT ? _WIDTH >> 1 : _HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - obstacleLineThickness;
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    // In the default mode the line's gap is a quarter of the
                                    // screen height plus its thickness, with no switcher height.
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - obstacleLineThickness - (_HEIGHT >> 2);
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - obstacleLineThickness - (_HEIGHT >> 2);
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - obstacleLineThickness - (_HEIGHT >> 2);
                                    break;
                                default:
                                    varDistance = 0;

                            }

                        }
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = _WIDTH < _HEIGHT ? _WIDTH >> 1 : _HEIGHT >> 1;
                            } else {
                                _iPosY = varDistance;
                            }
                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - obstacleLineThickness - (_HEIGHT >> 2);
                            } else {
                                _iPosY = varDistance;
                            }
                        }
                        break;
                }
                // Full-width bar of thickness WIDTH/32, which is 7 px at 240.
                _rectObstacle = new Rectangle(0, _iPosY, _WIDTH, obstacleLineThickness);
                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }
                break;
            case _TYPE_CIRCLE_DOTS:

                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                                    break;
                                default:
                                    varDistance = 0;

                            }

                        }
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = -(_WIDTH - (_WIDTH >> 2)) >> 1;
                            } else {
                                _iPosY = varDistance;
                            }
                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - (_WIDTH - (_WIDTH >> 2));
                            } else {
                                _iPosY = varDistance;
                            }
                        }
                        break;
                }
                if (_WIDTH < _HEIGHT) {
                    // The same centered square as the ring, written as WIDTH - size/2 - WIDTH/2:
                    // 240 - 90 - 120 = 30.
                    _rectObstacle = new Rectangle(_WIDTH - ((_WIDTH - (_WIDTH >> 2)) >> 1) - (_WIDTH >> 1), _iPosY, _WIDTH - (_WIDTH >> 2), _WIDTH - (_WIDTH >> 2));
                } else {
                    _rectObstacle = new Rectangle((_WIDTH - (_HEIGHT - (_HEIGHT >> 2))) >> 1, _iPosY, _HEIGHT - (_HEIGHT >> 2), _HEIGHT - (_HEIGHT >> 2));
                }

                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }
                break;

            case _TYPE_DOUBLE_CIRCLE:
                switch (ScreenMenu.getSelectedMode()) {
                    case 0:
                        if (_iOrder == 0) {
                            _iPosY = -_WIDTH >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                        }
                        break;
                    case 1:
                        if (_iOrder == 0) {
                            _iPosY = -_WIDTH >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                        }
                        break;
                    case 2:
                        if (_iOrder == 0) {
                            _iPosY = MainCanvas.HEIGHT >> 1;
                        } else {
                            _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() + _sprColorSwitcher.getHeight() * 2 + _sprColorSwitcher.getHeight();
                        }
                        break;
                    default:
                        if (arcadeModeFlag) {
                            switch (_iOrder) {
                                case 0:
                                    varDistance = _scrGame.GetObstacle(2).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                case 1:
                                    varDistance = _scrGame.GetObstacle(0).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                case 2:
                                    varDistance = _scrGame.GetObstacle(1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                                    break;
                                default:
                                    varDistance = 0;

                            }

                        }
                        if (_iOrder == 0) {
                            if (!arcadeModeFlag) {
                                _iPosY = -_WIDTH >> 1;
                            } else {
                                _iPosY = varDistance;
                            }

                        } else {
                            if (!arcadeModeFlag) {
                                _iPosY = _scrGame.GetObstacle(_iOrder - 1).GetPositionForNext() - _sprColorSwitcher.getHeight() - _WIDTH;
                            } else {
                                _iPosY = varDistance;
                            }
                        }
                        break;
                }
                // Overrides the random direction: the double circle turns with a shrinking angle
                // in mode 2 and a growing one otherwise.
                if (ScreenMenu.getSelectedMode() == 2) {
                    _bLeft = false;
                } else {
                    _bLeft = true;
                }
                if (_WIDTH < _HEIGHT) {
                    _rectObstacle = new Rectangle(0, _iPosY, _WIDTH, _WIDTH);
                } else {
                    _rectObstacle = new Rectangle((_WIDTH - _HEIGHT) >> 1, _iPosY, _HEIGHT, _HEIGHT);
                }
                if (_iOrder == 2 && ScreenMenu.isArcadeMode()) {
                    arcadeModeFlag = true;
                }
                break;
        }

    }
    // Variable declaration
    private Sprite _sprFinish;
    private Game _scrGame;
    private Rectangle _rectStar;
    private Sprite _sprStar;
    private Sprite _sprColorSwitcher;
    private Rectangle _rectColorSwitcher;
    /**
     * Bounding box that placement, painting, collision and the position getters all work from.
     */
    private Rectangle _rectObstacle;
    private Rectangle _rectObstacleEmpty;
    private Rectangle[] _rectCollisions;

    /**
     * Holds arrays of angles and directions; being non-static, each instance needs an enclosing
     * Obstacle.
     */
    public class ObstaclesVars {

        int[] _iAngles;
        boolean[] _bLeft;
    }

    // Move declarations
    public void ScrollDown(Character _char) {
        // One scroll step is HEIGHT / 100 in integer division: 3 px at 320 high, and 0 for heights
        // below 100. The same step is recorded on the character's _iOffsetY.
        int step = MainCanvas.HEIGHT / 100;
        _rectObstacle.y += step;
        _rectColorSwitcher.y += step;
        _rectStar.y += step;
        _char._iOffsetY = step;
        // The dot rectangles move too, though paintCircleDots rebuilds them from the obstacle
        // center on the next paint.
        for (int i = 0; i < _circleDots; i++) {
            if (_rectObstacleCircleDots[i] != null) {
                _rectObstacleCircleDots[i].y += step;
            }
        }
    }

    /**
     * Moves the shared best-score line by the same step as ScrollDown. The position is static, so
     * one call moves it for every obstacle.
     */
    public void scrollDownBestScoreLine() {
        posYforBestScore += (MainCanvas.HEIGHT / 100);
    }

    /**
     * Mirror of ScrollDown that moves everything up and records a negative offset on the
     * character.
     */
    public void ScrollUp(Character _char) {
        int step = MainCanvas.HEIGHT / 100;
        _rectObstacle.y -= step;
        _rectColorSwitcher.y -= step;
        _rectStar.y -= step;
        _char._iOffsetY = -step;

        for (int i = 0; i < _circleDots; i++) {
            if (_rectObstacleCircleDots[i] != null) {
                _rectObstacleCircleDots[i].y -= step;
            }
        }
    }

    private void createObstacle() {
        switch (_iType) {
            case _TYPE_CIRCLE:
                break;
            case _TYPE_CIRCLE_SMALL:
                break;
            case _TYPE_CIRCLE_BIG:
                break;
            case _TYPE_RECT:
                break;
            case _TYPE_RECT_SMALL:
                break;
            case _TYPE_RECT_BIG:
                break;
            case _TYPE_LINE:
                break;
            default:
                break;
        }
    }

    /**
     * Only the alive flag comes back; a consumed star or switcher stays gone and the animation
     * keeps its current pose.
     */
    public void Restart() {
        _bIsAlive = true;
    }

    public void Deactivate() {
        _bIsAlive = false;
    }

    /**
     * The finish, switcher and star checks run before the color test, so a switcher touched this
     * frame already changes the color the test sees. The animation advances after the test, so
     * collisions use the pose from before this step. Mismatches are reported through
     * _scrGame.SetGameOver(false), never through the boolean returns.
     */
    public void Update(long lastRunLenght, Character _char) {
        if (!IsAlive()) {
            return;
        }
        updateFinish(_char);
        updateSwitcher(_char);
        updateStar(_char);
        switch (_iType) {
            case _TYPE_CIRCLE:
                IsCircleCollision(_char);
                break;
            case _TYPE_CIRCLE_SMALL:
                IsCircleCollision(_char);
                break;
            case _TYPE_CIRCLE_BIG:
                IsCircleCollision(_char);
                break;
            case _TYPE_RECT:
                isRectCollision(_char);
                break;
            case _TYPE_RECT_SMALL:
                isRectCollision(_char);
                break;
            case _TYPE_RECT_BIG:
                isRectCollision(_char);
                break;
            case _TYPE_LINE:
                isLineCollision(_char);
                break;
            case _TYPE_CIRCLE_DOTS:
                isCircleDotsCollision(_char);
                break;
            case _TYPE_DOUBLE_CIRCLE:
                isDoubleCircleCollision(_char);
                break;
        }
        updateObstacle();
        checkAlive();
    }

    /**
     * Outside arcade mode, touching the finish strip reports SetGameOver(true) once and
     * deactivates the strip, which also stops it being painted. In arcade mode touching it does
     * nothing.
     */
    private void updateFinish(Character _r) {
        if (_iType != _TYPE_FINISH) {
            return;
        }
        if (!_bIsAlive) {
            return;
        }
        if (_rectObstacle.intersects(_r.getCharacterRect()) && !ScreenMenu.isArcadeMode()) {
            _scrGame.SetGameOver(true);
            _bIsAlive = false;
        }
    }

    /**
     * Consumed on first touch, so ChangeColor runs at most once per obstacle.
     */
    private void updateSwitcher(Character _r) {
        if (!_bIsSwitcherAlive) {
            return;
        }
        if (_rectColorSwitcher.intersects(_r.getCharacterRect())) {
            _r.ChangeColor();
            _bIsSwitcherAlive = false;
        }
    }

    /**
     * Consumed on first touch; the points match getStarValue.
     */
    private void updateStar(Character _r) {
        if (!_bIsStarAlive) {
            return;
        }
        if (_rectStar.intersects(_r.getCharacterRect())) {
            if (!_bBig) {
                _scrGame.incScore(1);
            } else {
                _scrGame.incScore(5);
            }
            _bIsStarAlive = false;
        }

    }

    /**
     * The finish strip has no case here and does not animate.
     */
    private void updateObstacle() {
        switch (_iType) {
            case _TYPE_CIRCLE:
                updateCircle();
                break;
            case _TYPE_CIRCLE_SMALL:
                updateCircleSmall();
                break;
            case _TYPE_CIRCLE_BIG:
                updateCircleBig();
                break;
            case _TYPE_RECT:
                updateRect();
                break;
            case _TYPE_RECT_SMALL:
                updateRectSmall();
                break;
            case _TYPE_RECT_BIG:
                updateRectBig();
                break;
            case _TYPE_LINE:
                updateLine();
                break;
            case _TYPE_CIRCLE_DOTS:
                updateCircleDots();
                break;
            case _TYPE_DOUBLE_CIRCLE:
                updateDoubleCircle();
                break;
        }
    }
    /**
     * Start x of each color's wrapped copy on the line; paintLine draws a copy only while it lies
     * on screen.
     */
    private int lineOffA = 0;
    private int lineOffB = 0;
    private int lineOffC = 0;
    private int lineOffD = 0;

    /**
     * Two degrees per update, about 180 updates per turn. The growing direction runs up to 360 and
     * then resets to 0; the shrinking one reaches -2 before resetting to 360, so _iAngle spans
     * -2..360.
     */
    private void updateCircle() {
        if (_bLeft) {
            if (_iAngle < 360) {
                _iAngle += 2;
            } else {
                _iAngle = 0;
            }
        } else {
            if (_iAngle < 0) {
                _iAngle = 360;
            } else {
                _iAngle -= 2;
            }
        }
    }

    /**
     * Same two-degree rotation as updateCircle.
     */
    private void updateCircleSmall() {
        if (_bLeft) {
            if (_iAngle < 360) {
                _iAngle += 2;
            } else {
                _iAngle = 0;
            }
        } else {
            if (_iAngle < 0) {
                _iAngle = 360;
            } else {
                _iAngle -= 2;
            }
        }
    }

    /**
     * Same two-degree rotation as updateCircle.
     */
    private void updateCircleBig() {
        if (_bLeft) {
            if (_iAngle < 360) {
                _iAngle += 2;
            } else {
                _iAngle = 0;
            }
        } else {
            if (_iAngle < 0) {
                _iAngle = 360;
            } else {
                _iAngle -= 2;
            }
        }

    }

    /**
     * _iAngle is a pixel offset in 0..WIDTH moving WIDTH/120 per update (2 px at 240, 0 for widths
     * under 120). Each quarter-width bar has a copy one screen width away, so the four bars tile
     * the line as it slides. Moving left at offset 40 on a 240 screen, blue spans -20..40 and
     * lineOffA = 220 puts its copy at 220..280.
     */
    private void updateLine() {
        if (_bLeft) {
            if (_iAngle > 0) {
                _iAngle -= MainCanvas.WIDTH / 120;
                if (_iAngle < MainCanvas.WIDTH >> 2) {
                    lineOffA = _iAngle + (MainCanvas.WIDTH >> 2) * 3;
                } else {
                    lineOffA = MainCanvas.WIDTH;
                }
                if (_iAngle < MainCanvas.WIDTH >> 1) {
                    lineOffB = _iAngle + (MainCanvas.WIDTH >> 1);
                } else {
                    lineOffB = MainCanvas.WIDTH;
                }
                if (_iAngle < (MainCanvas.WIDTH >> 2) * 3) {
                    lineOffC = _iAngle + (MainCanvas.WIDTH >> 2);
                } else {
                    lineOffC = MainCanvas.WIDTH;
                }
                if (_iAngle < MainCanvas.WIDTH) {
                    lineOffD = _iAngle;
                } else {
                    lineOffD = MainCanvas.WIDTH;
                }
            } else {
                // The bar layout repeats every WIDTH, so jumping from 0 to WIDTH shows the same
                // picture: at 0 the copies sit at 180, 120, 60 and 0, and at WIDTH the main bars
                // sit there.
                _iAngle = MainCanvas.WIDTH;
            }
        } else {
            // Moving right at offset 200 on a 240 screen, blue spans 200..260 and lineOffA = 20
            // places its copy at -40..20.
            if (_iAngle < MainCanvas.WIDTH) {
                _iAngle += MainCanvas.WIDTH / 120;
                if (_iAngle > MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2)) {
                    lineOffA = _iAngle - (MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2));
                } else {
                    lineOffA = 0;
                }
                if (_iAngle > MainCanvas.WIDTH >> 1) {
                    lineOffB = _iAngle - (MainCanvas.WIDTH >> 1);
                } else {
                    lineOffB = 0;
                }
                if (_iAngle > MainCanvas.WIDTH >> 2) {
                    lineOffC = _iAngle - (MainCanvas.WIDTH >> 2);
                } else {
                    lineOffC = 0;
                }
                if (_iAngle > 0) {
                    lineOffD = _iAngle;
                } else {
                    lineOffD = 0;
                }

            } else {
                // Mirror of the left jump: at WIDTH the copies cover what the main bars cover at
                // 0.
                _iAngle = 0;
            }
        }
    }
    /**
     * How far the colors have slid around each corner in paintRect. Each phase pins one pair at 0
     * or the full side and moves the other by the step, alternating A and B.
     */
    private int rectOffxA = 0;
    private int rectOffyA = 0;
    private int rectOffxB = 0;
    private int rectOffyB = 0;
    /**
     * Phase 0–3 chosen from _iAngle; paintRect starts the color order one corner earlier for each
     * phase.
     */
    private int rectColorChange = 0;

    /**
     * With s the smaller screen side: side s/2, cycle 2s, step s/120, and thresholds 3s/2, s and
     * s/2 that split the cycle into four phases one side long. For s = 240: side 120, step 2,
     * thresholds 360, 240 and 120, and 240 updates per cycle.
     */
    private void updateRectSmall() {
        int screenWidth = 0;
        if (_WIDTH < _HEIGHT) {
            screenWidth = _WIDTH;
        } else {
            screenWidth = _HEIGHT;
        }

        if (_bLeft) {
            if (_iAngle > 0) {
                _iAngle -= screenWidth / 120;
                // Going down, phase 3 pins A at the side and shrinks B from its preset. Each lower
                // phase swaps which pair is pinned, so every shrinking pair starts from a full
                // side.
                if (_iAngle > (screenWidth << 1) - (screenWidth >> 1)) {
                    rectColorChange = 3;
                    rectOffxA = screenWidth >> 1;
                    rectOffyA = screenWidth >> 1;
                    rectOffxB -= screenWidth / 120;
                    rectOffyB -= screenWidth / 120;
                } else if (_iAngle > screenWidth) {
                    rectColorChange = 2;
                    rectOffxB = screenWidth >> 1;
                    rectOffyB = screenWidth >> 1;
                    rectOffxA -= screenWidth / 120;
                    rectOffyA -= screenWidth / 120;
                } else if (_iAngle > screenWidth - (screenWidth >> 1)) {
                    rectColorChange = 1;
                    rectOffxA = screenWidth >> 1;
                    rectOffyA = screenWidth >> 1;
                    rectOffxB -= screenWidth / 120;
                    rectOffyB -= screenWidth / 120;
                } else if (_iAngle > 0) {
                    rectColorChange = 0;
                    rectOffxB = screenWidth >> 1;
                    rectOffyB = screenWidth >> 1;
                    rectOffxA -= screenWidth / 120;
                    rectOffyA -= screenWidth / 120;
                }
            } else {
                // Restarting at the top puts the next update in phase 3.
                _iAngle = screenWidth * 2;
            }
        } else {
            if (_iAngle < screenWidth * 2) {
                _iAngle += screenWidth / 120;
                // Going up, each phase zeroes one pair and grows the other by the step: with s =
                // 240 the A pair grows 2 px per update through counts 2..120, reaching the side
                // just as phase 1 begins.
                if (_iAngle > (screenWidth << 1) - (screenWidth >> 1)) {
                    rectColorChange = 3;
                    rectOffxA = 0;
                    rectOffyA = 0;
                    rectOffxB += screenWidth / 120;
                    rectOffyB += screenWidth / 120;
                } else if (_iAngle > screenWidth) {
                    rectColorChange = 2;
                    rectOffxB = 0;
                    rectOffyB = 0;
                    rectOffxA += screenWidth / 120;
                    rectOffyA += screenWidth / 120;
                } else if (_iAngle > screenWidth - (screenWidth >> 1)) {
                    rectColorChange = 1;
                    rectOffxA = 0;
                    rectOffyA = 0;
                    rectOffxB += screenWidth / 120;
                    rectOffyB += screenWidth / 120;
                } else if (_iAngle > 0) {
                    rectColorChange = 0;
                    rectOffxB = 0;
                    rectOffyB = 0;
                    rectOffxA += screenWidth / 120;
                    rectOffyA += screenWidth / 120;
                }
            } else {
                _iAngle = 0;
            }
        }
    }

    /**
     * Side s, cycle 4s, step s/30, thresholds 3s, 2s and s. For s = 240: step 8, thresholds 720,
     * 480 and 240, and a 960 cycle taking 120 updates.
     */
    private void updateRectBig() {
        int screenWidth = 0;
        if (_WIDTH < _HEIGHT) {
            screenWidth = _WIDTH;
        } else {
            screenWidth = _HEIGHT;
        }
        if (_bLeft) {
            if (_iAngle > 0) {
                _iAngle -= screenWidth / 30;
                if (_iAngle > screenWidth * 3) {
                    rectColorChange = 3;
                    rectOffxA = screenWidth;
                    rectOffyA = screenWidth;
                    rectOffxB -= screenWidth / 30;
                    rectOffyB -= screenWidth / 30;
                } else if (_iAngle > screenWidth * 2) {
                    rectColorChange = 2;
                    rectOffxB = screenWidth;
                    rectOffyB = screenWidth;
                    rectOffxA -= screenWidth / 30;
                    rectOffyA -= screenWidth / 30;
                } else if (_iAngle > screenWidth) {
                    rectColorChange = 1;
                    rectOffxA = screenWidth;
                    rectOffyA = screenWidth;
                    rectOffxB -= screenWidth / 30;
                    rectOffyB -= screenWidth / 30;
                } else if (_iAngle > 0) {
                    rectColorChange = 0;
                    rectOffxB = screenWidth;
                    rectOffyB = screenWidth;
                    rectOffxA -= screenWidth / 30;
                    rectOffyA -= screenWidth / 30;
                }

            } else {
                _iAngle = screenWidth * 4;
            }
        } else {
            if (_iAngle < screenWidth * 4) {
                _iAngle += screenWidth / 30;
                if (_iAngle > screenWidth * 3) {
                    rectColorChange = 3;
                    rectOffxA = 0;
                    rectOffyA = 0;
                    rectOffxB += screenWidth / 30;
                    rectOffyB += screenWidth / 30;
                } else if (_iAngle > screenWidth * 2) {
                    rectColorChange = 2;
                    rectOffxB = 0;
                    rectOffyB = 0;
                    rectOffxA += screenWidth / 30;
                    rectOffyA += screenWidth / 30;
                } else if (_iAngle > screenWidth) {
                    rectColorChange = 1;
                    rectOffxA = 0;
                    rectOffyA = 0;
                    rectOffxB += screenWidth / 30;
                    rectOffyB += screenWidth / 30;
                } else if (_iAngle > 0) {
                    rectColorChange = 0;
                    rectOffxB = 0;
                    rectOffyB = 0;
                    rectOffxA += screenWidth / 30;
                    rectOffyA += screenWidth / 30;
                }
            } else {
                _iAngle = 0;
            }
        }
    }

    /**
     * Side 3s/4, cycle 3s, step s/60, thresholds 9s/4, 3s/2 and 3s/4. For s = 240: side 180, step
     * 4, phases above 540, 360, 180 and 0, and 180 updates per cycle. Going up, each phase zeroes
     * one pair and grows the other; going down, the pinned pair holds the full side and the other
     * shrinks, which is why calculateObstacle presets B for left-running squares.
     */
    private void updateRect() {
        int screenWidth = 0;
        if (_WIDTH < _HEIGHT) {
            screenWidth = _WIDTH;
        } else {
            screenWidth = _HEIGHT;
        }
        if (_bLeft) {
            if (_iAngle > 0) {
                _iAngle -= screenWidth / 60;
                if (_iAngle > (screenWidth << 1) + (screenWidth >> 2)) {
                    rectColorChange = 3;
                    rectOffxA = screenWidth - (screenWidth >> 2);
                    rectOffyA = screenWidth - (screenWidth >> 2);
                    rectOffxB -= screenWidth / 60;
                    rectOffyB -= screenWidth / 60;
                } else if (_iAngle > screenWidth + (screenWidth >> 1)) {
                    rectColorChange = 2;
                    rectOffxB = screenWidth - (screenWidth >> 2);
                    rectOffyB = screenWidth - (screenWidth >> 2);
                    rectOffxA -= screenWidth / 60;
                    rectOffyA -= screenWidth / 60;
                } else if (_iAngle > screenWidth - (screenWidth >> 2)) {
                    rectColorChange = 1;
                    rectOffxA = screenWidth - (screenWidth >> 2);
                    rectOffyA = screenWidth - (screenWidth >> 2);
                    rectOffxB -= screenWidth / 60;
                    rectOffyB -= screenWidth / 60;
                } else if (_iAngle > 0) {
                    rectColorChange = 0;
                    rectOffxB = screenWidth - (screenWidth >> 2);
                    rectOffyB = screenWidth - (screenWidth >> 2);
                    rectOffxA -= screenWidth / 60;
                    rectOffyA -= screenWidth / 60;
                }

            } else {
                // The next update lands in phase 3, shrinking B from its full-side start.
                _iAngle = screenWidth * 3;
            }


        } else {
            if (_iAngle < screenWidth * 3) {
                _iAngle += screenWidth / 60;
                if (_iAngle > (screenWidth << 1) + (screenWidth >> 2)) {
                    rectColorChange = 3;
                    rectOffxA = 0;
                    rectOffyA = 0;
                    rectOffxB += screenWidth / 60;
                    rectOffyB += screenWidth / 60;
                } else if (_iAngle > screenWidth + (screenWidth >> 1)) {
                    rectColorChange = 2;
                    rectOffxB = 0;
                    rectOffyB = 0;
                    rectOffxA += screenWidth / 60;
                    rectOffyA += screenWidth / 60;
                } else if (_iAngle > screenWidth - (screenWidth >> 2)) {
                    rectColorChange = 1;
                    rectOffxA = 0;
                    rectOffyA = 0;
                    rectOffxB += screenWidth / 60;
                    rectOffyB += screenWidth / 60;
                } else if (_iAngle > 0) {
                    rectColorChange = 0;
                    rectOffxB = 0;
                    rectOffyB = 0;
                    rectOffxA += screenWidth / 60;
                    rectOffyA += screenWidth / 60;
                }
            } else {
                _iAngle = 0;
            }
        }
    }
    /**
     * Divisor of the dot ring's radius, moving between 1 and about 2 in steps of 0.05, so the ring
     * pulses between full and roughly half radius; bIn tells which way it moves.
     */
    private float inAndOut = 1;
    private boolean bIn = true;

    /**
     * Turns the dot ring two degrees per update and pulses its radius. The angle is folded back
     * into one turn, and the pulse reverses at the first value reaching 2 or dropping to 1, about
     * 20 updates each way.
     */
    private void updateCircleDots() {
        if (_bLeft) {
            if (_iAngle < 360) {
                _iAngle += 2;
                if (_iAngle > 360) {
                    _iAngle -= 360;
                }
            } else {
                _iAngle = 0;
            }

        } else {
            if (_iAngle < 0) {
                _iAngle = 360;
            } else {
                _iAngle -= 2;
                if (_iAngle < 0) {
                    _iAngle += 360;
                }
            }

        }
        if (bIn) {
            if (inAndOut < 2) {
                inAndOut += 0.05;
            } else {
                bIn = false;
            }
        } else {
            if (inAndOut > 1) {
                inAndOut -= 0.05;
            } else {
                bIn = true;
            }
        }

    }

    private void updateDoubleCircle() {

        if (_bLeft) {
            if (_iAngle < 360) {
                _iAngle += 2;
            } else {
                _iAngle = 0;
            }
        } else {
            if (_iAngle < 0) {
                _iAngle = 360;
            } else {
                _iAngle -= 2;
            }
        }

    }

    /**
     * Deactivates once _iY reaches the screen height, which stops both Update and Paint.
     */
    private void checkAlive() {
        if (_iY >= MainCanvas.HEIGHT) {
            _bIsAlive = false;
        }
    }

    /**
     * The obstacle is drawn under the switcher, star and best-score line. A dead obstacle draws
     * nothing, including the shared best-score line.
     */
    public void Paint(Graphics g) {
        if (!IsAlive()) {
            return;
        }
        paintObstacle(g);

        if (IsSwitcherAlive()) {
            paintColorSwither(g);
        }
        if (IsStarAlive()) {
            paintStar(g);
        }
        if (flagForBestScoreLine && ScreenMenu.isArcadeMode()) {
            paintBestScoreLine(g);
        }

    }

    /**
     * One quarter image forms the whole switcher: top-left as is, top-right mirrored, bottom-right
     * rotated 180° and bottom-left mirrored and rotated.
     */
    private void paintColorSwither(Graphics g) {
        paintSwitcherFragment(g, Resources.resSprs[25], _SWITCER_BLUE);
        paintSwitcherFragment(g, Resources.resSprs[28], _SWITCER_GREEN);
        paintSwitcherFragment(g, Resources.resSprs[27], _SWITCER_RED);
        paintSwitcherFragment(g, Resources.resSprs[26], _SWITCER_YELLOW);
    }

    /**
     * Offsets use the fragment width on both axes, so the four quadrants only meet correctly when
     * the fragment is square.
     */
    private void paintSwitcherFragment(Graphics g, Sprite _sprFragment, int _iPos) {
        switch (_iPos) {
            case _SWITCER_BLUE:
                _sprFragment.setTransform(Sprite.TRANS_NONE);
                _sprFragment.setPosition(_rectColorSwitcher.x, _rectColorSwitcher.y);
                break;
            case _SWITCER_GREEN:
                _sprFragment.setTransform(Sprite.TRANS_NONE);
                _sprFragment.setTransform(Sprite.TRANS_MIRROR);
                _sprFragment.setPosition(_rectColorSwitcher.x + _sprFragment.getWidth(), _rectColorSwitcher.y);
                break;
            case _SWITCER_RED:
                _sprFragment.setTransform(Sprite.TRANS_NONE);
                _sprFragment.setTransform(Sprite.TRANS_ROT180);
                _sprFragment.setPosition(_rectColorSwitcher.x + _sprFragment.getWidth(), _rectColorSwitcher.y + _sprFragment.getWidth());
                break;
            case _SWITCER_YELLOW:
                _sprFragment.setTransform(Sprite.TRANS_NONE);
                _sprFragment.setTransform(Sprite.TRANS_MIRROR_ROT180);
                _sprFragment.setPosition(_rectColorSwitcher.x, _rectColorSwitcher.y + _sprFragment.getWidth());
                break;
            default:
                break;
        }
        _sprFragment.paint(g);
    }

    private void paintStar(Graphics g) {
        _sprStar.setPosition(_rectStar.x, _rectStar.y);
        _sprStar.paint(g);
    }
    /**
     * One best-score line exists for all obstacles: setFlagForBestScoreLine places it and
     * scrollDownBestScoreLine moves it.
     */
    private static int posYforBestScore = -1;
    private static boolean flagForBestScoreLine = false;//whether the best score line is shown
    private Image _imgColorLine;

    /**
     * Records this obstacle's switcher y as the line's position. Both values are static, so in
     * arcade mode every alive obstacle draws the same line at the same place.
     */
    public void setFlagForBestScoreLine(boolean flag) {
        flagForBestScoreLine = flag;
        posYforBestScore = _rectColorSwitcher.y;
    }

    public static boolean getFlagForBestScoreLine() {
        return flagForBestScoreLine;
    }

    /**
     * Once the line scrolls past the bottom, the shared flag is cleared and the line stays hidden
     * until set again. Otherwise the image is centered horizontally, with its middle at the
     * position plus one switcher sprite height, the middle of a switcher box 2h tall.
     */
    private void paintBestScoreLine(Graphics g) {
        if (posYforBestScore > MainCanvas.HEIGHT) {
            flagForBestScoreLine = false;
        } else {
            g.drawImage(_imgColorLine, MainCanvas.WIDTH >> 1, posYforBestScore + _sprColorSwitcher.getHeight() - (_imgColorLine.getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * All circle sizes share paintCircle and all square sizes share paintRect; sizes differ only
     * through _rectObstacle and the counters.
     */
    private void paintObstacle(Graphics g) {
        switch (_iType) {
            case _TYPE_FINISH:
                paintFinish(g);
                break;
            case _TYPE_CIRCLE:
                paintCircle(g);
                break;
            case _TYPE_CIRCLE_SMALL:
                paintCircle(g);
                break;
            case _TYPE_CIRCLE_BIG:
                paintCircle(g);
                break;
            case _TYPE_RECT:
                paintRect(g);
                break;
            case _TYPE_RECT_SMALL:
                paintRect(g);
                break;
            case _TYPE_RECT_BIG:
                paintRect(g);
                break;
            case _TYPE_LINE:
                paintLine(g);
                break;
            case _TYPE_CIRCLE_DOTS:
                paintCircleDots(g);
                break;
            case _TYPE_DOUBLE_CIRCLE:
                paintDoubleCircle(g);
                break;
            default:
                break;

        }
    }

    /**
     * Tiles the finish sprite across the obstacle width from its left edge; the last tile may run
     * past the right edge.
     */
    private void paintFinish(Graphics g) {
        for (int _iIdx = _rectObstacle.x; _iIdx < _rectObstacle.x + _rectObstacle.width; _iIdx += _sprFinish.getWidth()) {
            _sprFinish.setPosition(_iIdx, _rectObstacle.y);
            _sprFinish.paint(g);
        }
    }

    /**
     * Four 90° filled arcs starting at getStartAngle(0..3), in Graphics.fillArc degrees
     * (counter-clockwise from three o'clock). A background disc of the width minus an eighth on
     * the same center then turns the pie into a ring width/16 thick, 11 px for width 180, the band
     * IsCircleCollision tests.
     */
    private void paintCircle(Graphics g) {

        g.setColor(_COLOR_BLUE);
        g.fillArc(_rectObstacle.x, _rectObstacle.y, _rectObstacle.width, _rectObstacle.height, getStartAngle(0), 90);
        g.setColor(_COLOR_GREEN);
        g.fillArc(_rectObstacle.x, _rectObstacle.y, _rectObstacle.width, _rectObstacle.height, getStartAngle(1), 90);
        g.setColor(_COLOR_RED);
        g.fillArc(_rectObstacle.x, _rectObstacle.y, _rectObstacle.width, _rectObstacle.height, getStartAngle(2), 90);
        g.setColor(_COLOR_YELLOW);
        g.fillArc(_rectObstacle.x, _rectObstacle.y, _rectObstacle.width, _rectObstacle.height, getStartAngle(3), 90);


        //Cut out the inner part of the ring
        g.setColor(_COLOR_BACKGROUND);
        g.fillArc((_WIDTH >> 1) - (_rectObstacle.width - (_rectObstacle.width >> 3) >> 1), _rectObstacle.getCenterY() - (_rectObstacle.width - (_rectObstacle.width >> 3) >> 1), _rectObstacle.width - (_rectObstacle.width >> 3), _rectObstacle.width - (_rectObstacle.width >> 3), 0, 360);
    }

    private void paintSquare(Graphics g) {
    }

    /**
     * Each color is a quarter-width bar at its main position, plus a copy one screen width away
     * that is drawn only while on screen; see updateLine for the offsets.
     */
    private void paintLine(Graphics g) {
        int lineY = _rectObstacle.y;
        if (_bLeft) {
            g.setColor(_COLOR_BLUE);
            g.fillRect(_iAngle - (MainCanvas.WIDTH >> 2), lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            if (lineOffA < MainCanvas.WIDTH) {
                g.setColor(_COLOR_BLUE);
                g.fillRect(lineOffA, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            }

            g.setColor(_COLOR_GREEN);
            g.fillRect(_iAngle - (MainCanvas.WIDTH >> 1), lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            if (lineOffB < MainCanvas.WIDTH) {
                g.setColor(_COLOR_GREEN);
                g.fillRect(lineOffB, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            }

            g.setColor(_COLOR_RED);
            g.fillRect(_iAngle - (MainCanvas.WIDTH >> 2) * 3, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            if (lineOffC < MainCanvas.WIDTH) {
                g.setColor(_COLOR_RED);
                g.fillRect(lineOffC, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            }

            g.setColor(_COLOR_YELLOW);
            g.fillRect(_iAngle - MainCanvas.WIDTH, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            if (lineOffD < MainCanvas.WIDTH) {
                g.setColor(_COLOR_YELLOW);
                g.fillRect(lineOffD, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            }
        } else {
            g.setColor(_COLOR_BLUE);
            g.fillRect(0 + _iAngle, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            if (lineOffA > 0) {
                g.setColor(_COLOR_BLUE);
                g.fillRect(lineOffA - (MainCanvas.WIDTH >> 2), lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            }

            g.setColor(_COLOR_GREEN);
            g.fillRect((MainCanvas.WIDTH >> 2) + _iAngle, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            if (lineOffB > 0) {
                g.setColor(_COLOR_GREEN);
                g.fillRect(lineOffB - (MainCanvas.WIDTH >> 2), lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            }

            g.setColor(_COLOR_RED);
            g.fillRect((MainCanvas.WIDTH >> 1) + _iAngle, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            if (lineOffC > 0) {
                g.setColor(_COLOR_RED);
                g.fillRect(lineOffC - (MainCanvas.WIDTH >> 2), lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            }

            g.setColor(_COLOR_YELLOW);
            g.fillRect((MainCanvas.WIDTH >> 2) * 3 + _iAngle, lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            if (lineOffD > 0) {
                g.setColor(_COLOR_YELLOW);
                g.fillRect(lineOffD - (MainCanvas.WIDTH >> 2), lineY, MainCanvas.WIDTH >> 2, obstacleLineThickness);
            }
        }
    }

    /**
     * Two rings of half the obstacle size, side by side a quarter of its height down. The left one
     * uses getStartAngle with colors blue, yellow, red, green for quarters 0–3; the right one uses
     * getStartAngleL, so it turns the other way. Each gets a background disc seven eighths of its
     * size, centered on it, to form a ring.
     */
    private void paintDoubleCircle(Graphics g) {
        g.setColor(_COLOR_BLUE);
        g.fillArc(_rectObstacle.x, _rectObstacle.y + (_rectObstacle.height >> 2), _rectObstacle.width >> 1, _rectObstacle.height >> 1, getStartAngle(0), 90);
        g.setColor(_COLOR_GREEN);
        g.fillArc(_rectObstacle.x, _rectObstacle.y + (_rectObstacle.height >> 2), _rectObstacle.width >> 1, _rectObstacle.height >> 1, getStartAngle(3), 90);
        g.setColor(_COLOR_RED);
        g.fillArc(_rectObstacle.x, _rectObstacle.y + (_rectObstacle.height >> 2), _rectObstacle.width >> 1, _rectObstacle.height >> 1, getStartAngle(2), 90);
        g.setColor(_COLOR_YELLOW);
        g.fillArc(_rectObstacle.x, _rectObstacle.y + (_rectObstacle.height >> 2), _rectObstacle.width >> 1, _rectObstacle.height >> 1, getStartAngle(1), 90);

        g.setColor(_COLOR_BACKGROUND);
        g.fillArc((_WIDTH >> 1) - ((_rectObstacle.width - (_rectObstacle.width >> 4)) >> 1), _rectObstacle.y + (_rectObstacle.height >> 2) + (_rectObstacle.height >> 5), (_rectObstacle.width - (_rectObstacle.width >> 3)) >> 1, (_rectObstacle.height - (_rectObstacle.height >> 3)) >> 1, 0, 360);

        g.setColor(_COLOR_BLUE);
        g.fillArc(_rectObstacle.x + (_rectObstacle.width >> 1), _rectObstacle.y + (_rectObstacle.height >> 2), _rectObstacle.width >> 1, _rectObstacle.height >> 1, getStartAngleL(0), 90);
        g.setColor(_COLOR_GREEN);
        g.fillArc(_rectObstacle.x + (_rectObstacle.width >> 1), _rectObstacle.y + (_rectObstacle.height >> 2), _rectObstacle.width >> 1, _rectObstacle.height >> 1, getStartAngleL(1), 90);
        g.setColor(_COLOR_RED);
        g.fillArc(_rectObstacle.x + (_rectObstacle.width >> 1), _rectObstacle.y + (_rectObstacle.height >> 2), _rectObstacle.width >> 1, _rectObstacle.height >> 1, getStartAngleL(2), 90);
        g.setColor(_COLOR_YELLOW);
        g.fillArc(_rectObstacle.x + (_rectObstacle.width >> 1), _rectObstacle.y + (_rectObstacle.height >> 2), _rectObstacle.width >> 1, _rectObstacle.height >> 1, getStartAngleL(3), 90);

        g.setColor(_COLOR_BACKGROUND);
        g.fillArc((_WIDTH >> 1) + ((_rectObstacle.width >> 4) >> 1), _rectObstacle.y + (_rectObstacle.height >> 2) + (_rectObstacle.height >> 5), (_rectObstacle.width - (_rectObstacle.width >> 3)) >> 1, (_rectObstacle.height - (_rectObstacle.height >> 3)) >> 1, 0, 360);
    }

    /**
     * Draws the square outline, WIDTH/32 thick, as eight bars: on each side one color covers the
     * part before the offset and the next color the rest, so each color forms an L that has crept
     * the offset around a corner. Phase 0 uses A with blue, green, red, yellow from the top-left
     * corner; phases 1–3 start at yellow, red and green and alternate between B and A. A full
     * offset in one phase draws the same picture as a zero offset in the next, so the rotation is
     * seamless across thresholds.
     */
    private void paintRect(Graphics g) {

        switch (rectColorChange) {
            case 0:
                g.setColor(_COLOR_BLUE);
                g.fillRect(_rectObstacle.x, _rectObstacle.y, _rectObstacle.width - rectOffxA, obstacleLineThickness);
                g.setColor(_COLOR_BLUE);
                g.fillRect(_rectObstacle.x, _rectObstacle.y, obstacleLineThickness, rectOffyA);
                g.setColor(_COLOR_GREEN);
                g.fillRect(_rectObstacle.x, _rectObstacle.y + rectOffyA, obstacleLineThickness, _rectObstacle.height - rectOffyA);
                g.setColor(_COLOR_GREEN);
                g.fillRect(_rectObstacle.x, _rectObstacle.y + _rectObstacle.height - obstacleLineThickness, rectOffxA, obstacleLineThickness);
                g.setColor(_COLOR_RED);
                g.fillRect(_rectObstacle.x + rectOffxA, _rectObstacle.y + _rectObstacle.height - obstacleLineThickness, _rectObstacle.width - rectOffxA, obstacleLineThickness);
                g.setColor(_COLOR_RED);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - obstacleLineThickness, _rectObstacle.y + _rectObstacle.height - rectOffyA, obstacleLineThickness, rectOffyA);
                g.setColor(_COLOR_YELLOW);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - obstacleLineThickness, _rectObstacle.y, obstacleLineThickness, _rectObstacle.height - rectOffyA);
                g.setColor(_COLOR_YELLOW);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - rectOffxA, _rectObstacle.y, rectOffxA, obstacleLineThickness);
                break;
            case 1:
                g.setColor(_COLOR_YELLOW);
                g.fillRect(_rectObstacle.x, _rectObstacle.y, _rectObstacle.width - rectOffxB, obstacleLineThickness);
                g.setColor(_COLOR_YELLOW);
                g.fillRect(_rectObstacle.x, _rectObstacle.y, obstacleLineThickness, rectOffyB);
                g.setColor(_COLOR_BLUE);
                g.fillRect(_rectObstacle.x, _rectObstacle.y + rectOffyB, obstacleLineThickness, _rectObstacle.height - rectOffyB);
                g.setColor(_COLOR_BLUE);
                g.fillRect(_rectObstacle.x, _rectObstacle.y + _rectObstacle.height - obstacleLineThickness, rectOffxB, obstacleLineThickness);
                g.setColor(_COLOR_GREEN);
                g.fillRect(_rectObstacle.x + rectOffxB, _rectObstacle.y + _rectObstacle.height - obstacleLineThickness, _rectObstacle.width - rectOffxB, obstacleLineThickness);
                g.setColor(_COLOR_GREEN);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - obstacleLineThickness, _rectObstacle.y + _rectObstacle.height - rectOffyB, obstacleLineThickness, rectOffyB);
                g.setColor(_COLOR_RED);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - obstacleLineThickness, _rectObstacle.y, obstacleLineThickness, _rectObstacle.height - rectOffyB);
                g.setColor(_COLOR_RED);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - rectOffxB, _rectObstacle.y, rectOffxB, obstacleLineThickness);
                break;
            case 2:
                g.setColor(_COLOR_RED);
                g.fillRect(_rectObstacle.x, _rectObstacle.y, _rectObstacle.width - rectOffxA, obstacleLineThickness);
                g.setColor(_COLOR_RED);
                g.fillRect(_rectObstacle.x, _rectObstacle.y, obstacleLineThickness, rectOffyA);
                g.setColor(_COLOR_YELLOW);
                g.fillRect(_rectObstacle.x, _rectObstacle.y + rectOffyA, obstacleLineThickness, _rectObstacle.height - rectOffyA);
                g.setColor(_COLOR_YELLOW);
                g.fillRect(_rectObstacle.x, _rectObstacle.y + _rectObstacle.height - obstacleLineThickness, rectOffxA, obstacleLineThickness);
                g.setColor(_COLOR_BLUE);
                g.fillRect(_rectObstacle.x + rectOffxA, _rectObstacle.y + _rectObstacle.height - obstacleLineThickness, _rectObstacle.width - rectOffxA, obstacleLineThickness);
                g.setColor(_COLOR_BLUE);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - obstacleLineThickness, _rectObstacle.y + _rectObstacle.height - rectOffyA, obstacleLineThickness, rectOffyA);
                g.setColor(_COLOR_GREEN);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - obstacleLineThickness, _rectObstacle.y, obstacleLineThickness, _rectObstacle.height - rectOffyA);
                g.setColor(_COLOR_GREEN);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - rectOffxA, _rectObstacle.y, rectOffxA, obstacleLineThickness);
                break;
            case 3:
                g.setColor(_COLOR_GREEN);
                g.fillRect(_rectObstacle.x, _rectObstacle.y, _rectObstacle.width - rectOffxB, obstacleLineThickness);
                g.setColor(_COLOR_GREEN);
                g.fillRect(_rectObstacle.x, _rectObstacle.y, obstacleLineThickness, rectOffyB);
                g.setColor(_COLOR_RED);
                g.fillRect(_rectObstacle.x, _rectObstacle.y + rectOffyB, obstacleLineThickness, _rectObstacle.height - rectOffyB);
                g.setColor(_COLOR_RED);
                g.fillRect(_rectObstacle.x, _rectObstacle.y + _rectObstacle.height - obstacleLineThickness, rectOffxB, obstacleLineThickness);
                g.setColor(_COLOR_YELLOW);
                g.fillRect(_rectObstacle.x + rectOffxB, _rectObstacle.y + _rectObstacle.height - obstacleLineThickness, _rectObstacle.width - rectOffxB, obstacleLineThickness);
                g.setColor(_COLOR_YELLOW);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - obstacleLineThickness, _rectObstacle.y + _rectObstacle.height - rectOffyB, obstacleLineThickness, rectOffyB);
                g.setColor(_COLOR_BLUE);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - obstacleLineThickness, _rectObstacle.y, obstacleLineThickness, _rectObstacle.height - rectOffyB);
                g.setColor(_COLOR_BLUE);
                g.fillRect(_rectObstacle.x + _rectObstacle.width - rectOffxB, _rectObstacle.y, rectOffxB, obstacleLineThickness);
                break;

        }
    }

    /**
     * Rebuilds the twelve dot rectangles on every paint, then fills them. isCircleDotsCollision
     * reads these rectangles, so collisions see where the dots were last painted.
     */
    private void paintCircleDots(Graphics g) {
        int r = _rectObstacle.width >> 1;
        for (int i = 0; i < _circleDots; i++) {

            // Dot i sits at 2π·i/12, with π taken as 3.14, plus the current rotation; the sum is
            // wrapped once past 6.28 and shifted by -3.14 before the trig lookups.
            double t = 2 * 3.14 * i / _circleDots;
            double angleInRadians = RMSObjects.game.angleToRadians(_iAngle);
            double dotAngle = t + angleInRadians;
            if (dotAngle > 6.28) {
                dotAngle -= 6.28;
            }
            dotAngle -= 3.14;
            int cos = RMSObjects.game.getCOS(dotAngle);
            int sin = RMSObjects.game.getSIN(dotAngle);
            // The getCOS and getSIN results are divided by 1000, so they are treated as
            // thousandths. The radius is width/2 over inAndOut: 90 px at 1 and 45 px at 2 for a
            // 180-wide obstacle.
            int x = (int) ((r / inAndOut * cos) / 1000.0f) + 1;
            int y = (int) ((r / inAndOut * sin) / 1000.0f) + 1;
            _rectObstacleCircleDots[i] = new Rectangle(_rectObstacle.getCenterX() + x - (dotSize >> 1),
                    _rectObstacle.getCenterY() + y - (dotSize >> 1),
                    dotSize,
                    dotSize);
        }
        for (int i = 0; i < _circleDots; i++) {
            // With twelve dots, indices 0–2 are blue, 3–5 green, 6–8 red and 9–11 yellow;
            // isCircleDotsCollision uses the same split.
            if (i < _circleDots >> 2) {
                g.setColor(_COLOR_BLUE);
            } else if (i < _circleDots >> 1) {
                g.setColor(_COLOR_GREEN);
            } else if (i < (_circleDots >> 2) * 3) {
                g.setColor(_COLOR_RED);
            } else if (i < _circleDots) {
                g.setColor(_COLOR_YELLOW);

            }
            g.fillArc(_rectObstacleCircleDots[i].x, _rectObstacleCircleDots[i].y, dotSize, dotSize, 0, 360);
        }
    }

    /**
     * Start of quarter _iPos: _iAngle + 90·_iPos, wrapped below 360 once. _iAngle 300 gives 300,
     * 30, 120, 210; any _iPos outside 0–3 gives 0.
     */
    private int getStartAngle(int _iPos) {
        int _iRetVal = 0;
        if (_iPos == 0) {
            _iRetVal = _iAngle;
        } else if (_iPos == 1) {
            _iRetVal = ((_iAngle + 90) < 360) ? _iAngle + 90 : _iAngle + 90 - 360;
        } else if (_iPos == 2) {
            _iRetVal = ((_iAngle + 180) < 360) ? _iAngle + 180 : _iAngle + 180 - 360;
        } else if (_iPos == 3) {
            _iRetVal = ((_iAngle + 270) < 360) ? _iAngle + 270 : _iAngle + 270 - 360;
        }

        return _iRetVal;
    }

    /**
     * Mirrors the rotation as 360 - _iAngle, adds 90·_iPos with one wrap, then adds a fixed 90
     * after the wrap, so results can exceed 360: _iAngle 30 gives 420, 150, 240, 330.
     */
    private int getStartAngleL(int _iPos) {
        int _iRetVal = 0;
        int mirrored = 360 - _iAngle;

        if (_iPos == 0) {
            _iRetVal = mirrored;
            _iRetVal += 90;
        } else if (_iPos == 1) {
            _iRetVal = ((mirrored + 90) < 360) ? mirrored + 90 : mirrored + 90 - 360;
            _iRetVal += 90;
        } else if (_iPos == 2) {
            _iRetVal = ((mirrored + 180) < 360) ? mirrored + 180 : mirrored + 180 - 360;
            _iRetVal += 90;
        } else if (_iPos == 3) {
            _iRetVal = ((mirrored + 270) < 360) ? mirrored + 270 : mirrored + 270 - 360;
            _iRetVal += 90;
        }

        return _iRetVal;
    }

    // Collisions
    public boolean IsCollisions(int _ix, int _iy) {
        if (!IsAlive()) {
            return false;
        }
        // True if any rectangle in _rectCollisions contains the point; IsCollision below does the
        // same with rectangle overlap.
        for (int _iIdx = 0; _iIdx < _rectCollisions.length; _iIdx++) {
            if (_rectCollisions[_iIdx].contains(_ix, _iy)) {
                return true;
            }
        }
        return false;
    }

    public boolean IsCollision(Rectangle _rectCaracter) {
        if (!IsAlive()) {
            return false;
        }
        for (int _iIdx = 0; _iIdx < _rectCollisions.length; _iIdx++) {
            if (_rectCollisions[_iIdx].intersects(_rectCaracter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the quarter arc covering the bottom of the ring (270°), keeping a margin of half the
     * character sprite converted to degrees; the top of the ring then carries the opposite
     * quarter. A character in the top or bottom band with another color reports
     * SetGameOver(false); the return is always false.
     */
    public boolean IsCircleCollision(Character Char) {
        if (_iType == _TYPE_FINISH) {
            return false;
        }

        Sprite _sprChar = Resources.resSprs[14];
        int _iColorTypeBottom = 0, _iColorTypeTop = 0;
        int[] _iAngles = new int[]{getStartAngle(0), getStartAngle(1), getStartAngle(2), getStartAngle(3)};

        // Arc length per degree is taken as radius / 90. Width 180 gives 1.0 px per degree, so a
        // 20 px sprite needs a 10° margin. At _iAngle 200 the first quarter spans 200..290, and
        // 210 < 270 < 280, so the bottom is blue and the top red.
        double pxPerAngle = (_rectObstacle.width >> 1) / 90.0;
        double angle = (_sprChar.getWidth() >> 1) / pxPerAngle;

        // Near a color boundary no quarter passes the margin test, both types become NONE, and any
        // character color collides there.
        if ((_iAngles[0] + angle < 270) && (_iAngles[0] + 90 - angle > 270)) {
            _iColorTypeBottom = _COLOR_BLUE_TYPE;
            _iColorTypeTop = _COLOR_RED_TYPE;
        } else if ((_iAngles[1] + angle < 270) && (_iAngles[1] + 90 - angle > 270)) {
            _iColorTypeBottom = _COLOR_GREEN_TYPE;
            _iColorTypeTop = _COLOR_YELLOW_TYPE;
        } else if ((_iAngles[2] + angle < 270) && (_iAngles[2] + 90 - angle > 270)) {
            _iColorTypeBottom = _COLOR_RED_TYPE;
            _iColorTypeTop = _COLOR_BLUE_TYPE;
        } else if ((_iAngles[3] + angle < 270) && (_iAngles[3] + 90 - angle > 270)) {
            _iColorTypeBottom = _COLOR_YELLOW_TYPE;
            _iColorTypeTop = _COLOR_GREEN_TYPE;
        } else {
            _iColorTypeBottom = _COLOR_NONE_TYPE;
            _iColorTypeTop = _COLOR_NONE_TYPE;
        }

        // The bands are height/16 deep at top and bottom, matching the ring thickness paintCircle
        // leaves. GetPositionY is treated as the top of the sprite at index 14.
        if (Char.GetPositionY() < _rectObstacle.y + (_rectObstacle.height >> 4) && Char.GetPositionY() + _sprChar.getHeight() > _rectObstacle.y && Char.GetActualColor() != _iColorTypeTop) {
            _scrGame.SetGameOver(false);
        }
        if (Char.GetPositionY() < _rectObstacle.y + _rectObstacle.height && Char.GetPositionY() + _sprChar.getHeight() > _rectObstacle.y + _rectObstacle.height - (_rectObstacle.height >> 4) && Char.GetActualColor() != _iColorTypeBottom) {
            _scrGame.SetGameOver(false);
        }
        return false;
    }

    /**
     * Picks the color bar covering the screen center with half a sprite width to spare on each
     * side, then compares it with the character's color whenever the character overlaps the line
     * vertically.
     */
    public boolean isLineCollision(Character Char) {
        if (_iType == _TYPE_FINISH) {
            return false;
        }

        Sprite _sprChar = Resources.resSprs[14];
        int _iColorType = 0;
        // Start x of each bar near the center. Moving right, red and yellow use their copies one
        // screen width back; moving left, red and yellow use their copies one width ahead. Blue
        // and green keep their main positions in both cases.
        int[] _iAngles = new int[]{_iAngle, _iAngle + (MainCanvas.WIDTH >> 2), _iAngle - (MainCanvas.WIDTH >> 1), _iAngle - (MainCanvas.WIDTH >> 2)};
        if (_bLeft) {
            _iAngles = new int[]{_iAngle - (MainCanvas.WIDTH >> 2), _iAngle - (MainCanvas.WIDTH >> 1), _iAngle + (MainCanvas.WIDTH >> 2), _iAngle};
        }

        // At WIDTH 240 with a 10 px half sprite moving right: at offset 100 blue spans 100..160,
        // and since 160 > 130 and 100 < 110 it is blue. At offset 60 the center sits on the
        // blue/green boundary, no bar qualifies, and the type is NONE.
        if (_iAngles[0] + (MainCanvas.WIDTH >> 2) > (MainCanvas.WIDTH >> 1) + (_sprChar.getWidth() >> 1)
                && _iAngles[0] < (MainCanvas.WIDTH >> 1) - (_sprChar.getWidth() >> 1)) {
            _iColorType = _COLOR_BLUE_TYPE;
        } else if (_iAngles[1] + (MainCanvas.WIDTH >> 2) > (MainCanvas.WIDTH >> 1) + (_sprChar.getWidth() >> 1)
                && _iAngles[1] < (MainCanvas.WIDTH >> 1) - (_sprChar.getWidth() >> 1)) {
            _iColorType = _COLOR_GREEN_TYPE;
        } else if (_iAngles[2] + (MainCanvas.WIDTH >> 2) > (MainCanvas.WIDTH >> 1) + (_sprChar.getWidth() >> 1)
                && _iAngles[2] < (MainCanvas.WIDTH >> 1) - (_sprChar.getWidth() >> 1)) {
            _iColorType = _COLOR_RED_TYPE;
        } else if (_iAngles[3] + (MainCanvas.WIDTH >> 2) > (MainCanvas.WIDTH >> 1) + (_sprChar.getWidth() >> 1)
                && _iAngles[3] < (MainCanvas.WIDTH >> 1) - (_sprChar.getWidth() >> 1)) {
            _iColorType = _COLOR_YELLOW_TYPE;
        } else {
            _iColorType = _COLOR_NONE_TYPE;
        }
        if (Char.GetPositionY() < _rectObstacle.y + _rectObstacle.height && Char.GetPositionY() + _sprChar.getHeight() > _rectObstacle.y && Char.GetActualColor() != _iColorType) {
            _scrGame.SetGameOver(false);
        }
        return false;
    }

    /**
     * Maps the square's counter to the colors crossing the middle of the top and bottom sides.
     * Boundaries sit at the middle of each phase, shrunk by half a sprite width so a nearby
     * boundary counts as NONE. Counters outside the outer window mean red below and blue above.
     */
    public boolean isRectCollision(Character Char) {
        if (_iType == _TYPE_FINISH) {
            return false;
        }

        Sprite _sprChar = Resources.resSprs[14];
        int _iColorTypeBottom = 0, _iColorTypeTop = 0;
        int screenWidth = 0;
        if (_WIDTH < _HEIGHT) {
            screenWidth = _WIDTH;
        } else {
            screenWidth = _HEIGHT;
        }

        switch (_iType) {
            case _TYPE_RECT:
                // For s = 240 the boundaries are 90, 270, 450 and 630 (multiples of s/8 = 30).
                // With a 20 px sprite, counter 200 lies between 100 and 260, so the bottom is
                // green and the top yellow.
                if (((_iAngle) <= ((screenWidth >> 3) * 21) + (_sprChar.getWidth() >> 1)) && ((_iAngle) >= ((screenWidth >> 3) * 3) - (_sprChar.getWidth() >> 1))) {

                    if (((_iAngle) > ((screenWidth >> 3) * 3) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 3) * 9) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_GREEN_TYPE;
                        _iColorTypeTop = _COLOR_YELLOW_TYPE;
                    } else if (((_iAngle) > ((screenWidth >> 3) * 9) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 3) * 15) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_BLUE_TYPE;
                        _iColorTypeTop = _COLOR_RED_TYPE;
                    } else if (((_iAngle) > ((screenWidth >> 3) * 15) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 3) * 21) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_YELLOW_TYPE;
                        _iColorTypeTop = _COLOR_GREEN_TYPE;
                    } else {
                        _iColorTypeBottom = _COLOR_NONE_TYPE;
                        _iColorTypeTop = _COLOR_NONE_TYPE;
                    }
                } else {
                    _iColorTypeBottom = _COLOR_RED_TYPE;
                    _iColorTypeTop = _COLOR_BLUE_TYPE;
                }
                break;
            case _TYPE_RECT_SMALL:
                // Small square: boundaries at multiples of s/4, so 60, 180, 300 and 420 for s =
                // 240, the middles of its 120-long phases.
                if (((_iAngle) <= ((screenWidth >> 2) * 7) + (_sprChar.getWidth() >> 1)) && ((_iAngle) >= ((screenWidth >> 2)) - (_sprChar.getWidth() >> 1))) {

                    if (((_iAngle) > ((screenWidth >> 2)) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 2) * 3) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_GREEN_TYPE;
                        _iColorTypeTop = _COLOR_YELLOW_TYPE;
                    } else if (((_iAngle) > ((screenWidth >> 2) * 3) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 2) * 5) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_BLUE_TYPE;
                        _iColorTypeTop = _COLOR_RED_TYPE;
                    } else if (((_iAngle) > ((screenWidth >> 2) * 5) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 2) * 7) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_YELLOW_TYPE;
                        _iColorTypeTop = _COLOR_GREEN_TYPE;
                    } else {
                        _iColorTypeBottom = _COLOR_NONE_TYPE;
                        _iColorTypeTop = _COLOR_NONE_TYPE;
                    }
                } else {
                    _iColorTypeBottom = _COLOR_RED_TYPE;
                    _iColorTypeTop = _COLOR_BLUE_TYPE;
                }
                break;
            case _TYPE_RECT_BIG:
                // Big square: boundaries at multiples of s/2, so 120, 360, 600 and 840 for s =
                // 240, the middles of its 240-long phases.
                if (((_iAngle) <= ((screenWidth >> 1) * 7) + (_sprChar.getWidth() >> 1)) && ((_iAngle) >= ((screenWidth >> 1)) - (_sprChar.getWidth() >> 1))) {

                    if (((_iAngle) > ((screenWidth >> 1)) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 1) * 3) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_GREEN_TYPE;
                        _iColorTypeTop = _COLOR_YELLOW_TYPE;
                    } else if (((_iAngle) > ((screenWidth >> 1) * 3) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 1) * 5) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_BLUE_TYPE;
                        _iColorTypeTop = _COLOR_RED_TYPE;
                    } else if (((_iAngle) > ((screenWidth >> 1) * 5) + (_sprChar.getWidth() >> 1)) && ((_iAngle) < ((screenWidth >> 1) * 7) - (_sprChar.getWidth() >> 1))) {
                        _iColorTypeBottom = _COLOR_YELLOW_TYPE;
                        _iColorTypeTop = _COLOR_GREEN_TYPE;
                    } else {
                        _iColorTypeBottom = _COLOR_NONE_TYPE;
                        _iColorTypeTop = _COLOR_NONE_TYPE;
                    }
                } else {
                    _iColorTypeBottom = _COLOR_RED_TYPE;
                    _iColorTypeTop = _COLOR_BLUE_TYPE;
                }
                break;

        }
        // Only the top and bottom bands are tested, each one line thickness deep.
        if (Char.GetPositionY() < _rectObstacle.y + obstacleLineThickness && Char.GetPositionY() + _sprChar.getHeight() > _rectObstacle.y && Char.GetActualColor() != _iColorTypeTop) {
            _scrGame.SetGameOver(false);
        }
        if (Char.GetPositionY() < _rectObstacle.y + _rectObstacle.height && Char.GetPositionY() + _sprChar.getHeight() > _rectObstacle.y + _rectObstacle.height - obstacleLineThickness && Char.GetActualColor() != _iColorTypeBottom) {
            _scrGame.SetGameOver(false);
        }
        return false;
    }

    /**
     * Checks each dot rectangle from the last paintCircleDots against the character rectangle,
     * coloring dots by index as paint does; any overlapping dot of another color reports
     * SetGameOver(false).
     */
    public boolean isCircleDotsCollision(Character Char) {
        if (_iType == _TYPE_FINISH) {
            return false;
        }
        int iColorType = 0;

        for (int i = 0; i < _circleDots; i++) {
            if (i < _circleDots >> 2) {
                iColorType = _COLOR_BLUE_TYPE;
            } else if (i < _circleDots >> 1) {
                iColorType = _COLOR_GREEN_TYPE;
            } else if (i < (_circleDots >> 2) * 3) {
                iColorType = _COLOR_RED_TYPE;
            } else if (i < _circleDots) {
                iColorType = _COLOR_YELLOW_TYPE;
            } else {
                _iColorType = _COLOR_NONE_TYPE;
            }
            if (Char.getCharacterRect().intersects(_rectObstacleCircleDots[i]) && Char.GetActualColor() != iColorType) {
                _scrGame.SetGameOver(false);
            }
        }
        return false;
    }

    /**
     * Only the middle quarter of the height counts (3/8 to 5/8 down), where the two rings meet at
     * the center. The depth of the character's center into that band becomes degrees on the left
     * ring, whose radius is width/4. The left-ring quarter containing 225° minus that depth sets
     * the color; if no quarter contains it, the type stays 0, blue.
     */
    public boolean isDoubleCircleCollision(Character Char) {
        if (_iType == _TYPE_FINISH) {
            return false;
        }
        Sprite _sprChar = Resources.resSprs[14];
        int _iColorType = 0;
        int[] _iAngles = new int[]{getStartAngle(0), getStartAngle(1), getStartAngle(2), getStartAngle(3)};

        if (Char.GetPositionY() + (_sprChar.getHeight() >> 1) > _rectObstacle.y + (_rectObstacle.height >> 3) * 3 && Char.GetPositionY() + (_sprChar.getHeight() >> 1) < _rectObstacle.y + (_rectObstacle.height >> 3) * 5) {
            int depth = Char.GetPositionY() + (_sprChar.getHeight() >> 1) - _rectObstacle.y - (_rectObstacle.height >> 3) * 3;
            // With width and height 240 the band runs from y+90 to y+150. A 60 px radius gives
            // 0.667 px per degree, so depth 30 maps to 45° and the tested angle is 180°.
            double pxPerAngle = (_rectObstacle.width >> 2) / 90.0;
            double angle = depth / pxPerAngle;

            if (_iAngles[0] < 225 - angle && _iAngles[0] + 90 > 225 - angle) {
                _iColorType = _COLOR_RED_TYPE;
            } else if (_iAngles[1] < 225 - angle && _iAngles[1] + 90 > 225 - angle) {
                _iColorType = _COLOR_GREEN_TYPE;
            } else if (_iAngles[2] < 225 - angle && _iAngles[2] + 90 > 225 - angle) {
                _iColorType = _COLOR_BLUE_TYPE;
            } else if (_iAngles[3] < 225 - angle && _iAngles[3] + 90 > 225 - angle) {
                _iColorType = _COLOR_YELLOW_TYPE;
            }
            // The test runs only inside the band; above or below it this obstacle never reports a
            // mismatch.
            if (Char.GetActualColor() != _iColorType) {
                _scrGame.SetGameOver(false);
            }
        }
        return false;
    }

    // Get relevant booleans
    public boolean IsAlive() {
        return _bIsAlive;
    }

    public boolean IsSwitcherAlive() {
        return _bIsSwitcherAlive;
    }

    public boolean IsStarAlive() {
        return _bIsStarAlive;
    }

    // Properties
    public int GetX() {
        return _rectObstacle.x;
    }

    public int GetY() {
        return _rectObstacle.y;
    }

    /**
     * Moves only the obstacle box; the switcher, star and dot rectangles keep their positions.
     */
    public void SetX(int x) {
        _rectObstacle.x = x;
    }

    public void SetY(int y) {
        _rectObstacle.y = y;
    }

    public int GetWidth() {
        return _rectObstacle.width;
    }

    public int GetHeight() {
        return _rectObstacle.height;
    }

    /**
     * Anchor for the next obstacle's placement. Upward modes return one switcher box height above
     * the switcher's top, and mode 2 returns the switcher's bottom. Switcher y -170 with box
     * height 32 gives -202.
     */
    public int GetPositionForNext() {
        if (ScreenMenu.getSelectedMode() != 2) {
            return _rectColorSwitcher.y - _rectColorSwitcher.height;
        } else {
            return _rectColorSwitcher.y + _rectColorSwitcher.height;
        }
    }
}
