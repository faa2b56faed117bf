/*
 * Sets up one puzzle level by filling an obstacle list from hard-coded tables, with the table
 * chosen by the game mode that ScreenMenu reports. The usual entry is getLevel(int), which first
 * clears the numeric settings to -1 and the flags to false through Reset and then calls LoadLevel.
 * LoadLevel hands off to one of three per-mode loaders and, in arcade mode, replaces whatever they
 * produced with a fixed three-code list. Each loader maps level numbers 1 to 100 to a new int
 * array and sends any other number back through LoadLevel as level 1. The same instance is changed
 * in place and returned, so every holder of it sees the most recently loaded level.
 */
package sk.minotra;

import sk.minotra.screen.ScreenMenu;

/**
 * The fields have no access modifier, so any class in the sk.minotra package can read and write
 * them directly. Within this class, only _iObstacles ever gets a value other than the defaults
 * that Reset sets.
 */
public class Levels {

    /**
     * Obstacle codes for the current level, in order, using the 0 to 9 coding documented on
     * loadChallengeModeLevels. Each load assigns a newly built array instead of writing into the
     * old one, so a reference taken before a reload keeps the previous level's codes. Reset does
     * not touch it, and it is null until the first successful load.
     */
    int[] _iObstacles;
    /**
     * Neither Reset nor LoadLevel assigns this or _iGameTile below. Either one keeps whatever
     * another class in the package stores, across any number of level loads.
     */
    int[] _iWorld;
    int[] _iGameTile;
    /**
     * Reset sets both the row count and the column count below to -1, and nothing here assigns
     * them afterwards. After getLevel they read -1 unless another class in the package fills them
     * in.
     */
    int _iTOTAL_ROWS;
    int _iTOTAL_COLS;
    /**
     * The starting number and the three generator fields below are set to -1 by Reset and never
     * assigned in this class, so a loaded level does not supply them.
     */
    int _iStart_Number;
    int _iGenerator_Range;
    int _iRange_Min;
    int _iRange_Max;
    /**
     * Move and time limits both start at -1 after Reset. LoadLevel leaves them untouched, so they
     * keep -1 unless set elsewhere.
     */
    int _iMoves;
    int _iSeconds;
    /**
     * The three score thresholds and the goal value below are set to -1 by Reset. No level table
     * in this class assigns them.
     */
    int _iMinScore;
    int _iMidScore;
    int _iMaxScore;
    int _iGoalValue;
    /**
     * Reset sets this flag and the five mode flags after it to false, and no method here sets any
     * of them to true.
     */
    boolean _bDisableCreateNew;
    /**
     * The five mode flags are independent booleans, so nothing in this class stops more than one
     * from being true at once if another class sets them.
     */
    boolean _bModeScore;
    boolean _bModeMoves;
    boolean _bModeTime;
    boolean _bModePuzzle;
    boolean _bModeMaxValue;

    /**
     * Calls Reset so that the numeric settings start at -1 rather than Java's default 0. No level
     * is loaded here, so _iObstacles stays null until LoadLevel or getLevel(int) runs.
     */
    public Levels() {
        Reset();
    }

    /**
     * Returns this same instance without resetting or loading anything. The caller gets whatever
     * level was loaded last, or a null obstacle array if nothing has been loaded yet.
     */
    public Levels getLevel() {
        return this;
    }

    /**
     * Reset runs before LoadLevel so that settings left from the previous level go back to -1 or
     * false before the new obstacle array replaces the old one. The call both changes this object
     * and returns it. For example, getLevel(5) with mode 0 selected and arcade off leaves
     * _iObstacles as {1, 0, 2}.
     */
    public Levels getLevel(final int _iLevel) {
        Reset();
        LoadLevel(_iLevel);
        return this;
    }

    /**
     * Covers every int setting and every boolean flag, but not the three arrays. Obstacle codes
     * from the last level therefore stay in place until the next LoadLevel replaces them. They
     * stay indefinitely if the selected mode is outside 0 to 2 and arcade mode is off, because
     * then no assignment happens.
     */
    public void Reset() {
        _iTOTAL_ROWS = -1;
        _iTOTAL_COLS = -1;
        _iStart_Number = -1;
        _iGenerator_Range = -1;
        _iRange_Min = -1;
        _iRange_Max = -1;
        _iMoves = -1;
        _iSeconds = -1;
        _iMinScore = -1;
        _iMidScore = -1;
        _iMaxScore = -1;
        _iGoalValue = -1;
        _bDisableCreateNew = false;
        _bModeMaxValue = false;
        _bModeMoves = false;
        _bModePuzzle = false;
        _bModeScore = false;
        _bModeTime = false;
    }

    /**
     * All levels obstacle types encoded as follows<br>
     * 0 - UP RIGHT<br>
     * 1 - DOWN RIGHT<br>
     * 2 - DOWN LEFT<br>
     * 3 - UP LEFT<br>
     * 4 - HORIZONTAL<br>
     * 5 - VERTICAL<br>
     * 6 - BLOCKING U<br>
     * 7 - BLOCKING L 90°<br>
     * 8 - BLOCKING L 180° rotated 90° anticlockwise<br>
     * 9 - EMPTY <br>
     */
    private void loadChallengeModeLevels(final int _iLevel) {
        // Each case assigns a new array for exactly one level number. The lists grow from 3 codes
        // at level 1 to 14 at level 100. Only the numbers 1 to 100 have a case; everything else
        // goes to default.
        switch (_iLevel) {
            case 1:
                // Level 1 reads, under the coding above, as UP RIGHT, DOWN LEFT, UP RIGHT: three
                // codes, the shortest length used in this table.
                _iObstacles = new int[] {0, 2, 0};
                break;
            case 2:
                _iObstacles = new int[] {3, 0, 0, 2};
                break;
            case 3:
                // The first challenge level to use code 6, BLOCKING U, which appears twice here
                // before a DOWN LEFT.
                _iObstacles = new int[] {6, 6, 2};
                break;
            case 4:
                _iObstacles = new int[] {2, 5, 6, 1};
                break;
            case 5:
                _iObstacles = new int[] {1, 0, 2};
                break;
            case 6:
                _iObstacles = new int[] {5, 3, 4, 6};
                break;
            case 7:
                // Code 8, the rotated BLOCKING L, first appears in the challenge table at this
                // level, as the last of five codes.
                _iObstacles = new int[] {2, 1, 6, 6, 8};
                break;
            case 8:
                _iObstacles = new int[] {4, 8, 6, 1};
                break;
            case 9:
                _iObstacles = new int[] {5, 2, 4, 8};
                break;
            case 10:
                // Code 7, BLOCKING L 90°, first appears in the challenge table here, after one UP
                // RIGHT and three BLOCKING U codes.
                _iObstacles = new int[] {0, 6, 6, 6, 7};
                break;
            case 11:
                _iObstacles = new int[] {2, 4, 6};
                break;
            case 12:
                _iObstacles = new int[] {3, 0, 1, 4};
                break;
            case 13:
                _iObstacles = new int[] {8, 3, 6, 6};
                break;
            case 14:
                _iObstacles = new int[] {2, 6, 0, 1, 5};
                break;
            case 15:
                _iObstacles = new int[] {6, 8, 6, 7, 6};
                break;
            case 16:
                _iObstacles = new int[] {0, 0, 0, 1};
                break;
            case 17:
                _iObstacles = new int[] {4, 2, 4, 2};
                break;
            case 18:
                _iObstacles = new int[] {3, 7, 0, 6};
                break;
            case 19:
                _iObstacles = new int[] {1, 8, 6, 6, 5};
                break;
            case 20:
                _iObstacles = new int[] {5, 2, 8, 3, 0, 7};
                break;
            case 21:
                _iObstacles = new int[] {2, 4, 5, 1};
                break;
            case 22:
                _iObstacles = new int[] {0, 6, 6, 6};
                break;
            case 23:
                _iObstacles = new int[] {1, 0, 2, 0, 1};
                break;
            case 24:
                _iObstacles = new int[] {6, 6, 6, 6, 4};
                break;
            case 25:
                _iObstacles = new int[] {7, 0, 0, 8, 3, 3};
                break;
            case 26:
                _iObstacles = new int[] {5, 1, 1, 6, 6};
                break;
            case 27:
                _iObstacles = new int[] {4, 3, 5, 3, 4};
                break;
            case 28:
                _iObstacles = new int[] {0, 0, 7, 3, 6, 4};
                break;
            case 29:
                _iObstacles = new int[] {8, 5, 6, 6, 5, 8};
                break;
            case 30:
                _iObstacles = new int[] {1, 6, 6, 6, 2, 8, 7};
                break;
            case 31:
                _iObstacles = new int[] {3, 6, 2, 0, 1};
                break;
            case 32:
                _iObstacles = new int[] {0, 3, 8, 2, 2};
                break;
            case 33:
                _iObstacles = new int[] {5, 5, 5, 1, 6, 6};
                break;
            case 34:
                _iObstacles = new int[] {1, 1, 3, 7, 2, 4};
                break;
            case 35:
                _iObstacles = new int[] {8, 8, 6, 6, 6, 7, 0};
                break;
            case 36:
                _iObstacles = new int[] {6, 4, 4, 5, 2};
                break;
            case 37:
                _iObstacles = new int[] {0, 1, 0, 8, 6, 3};
                break;
            case 38:
                _iObstacles = new int[] {7, 2, 1, 1, 1, 1};
                break;
            case 39:
                _iObstacles = new int[] {1, 2, 8, 4, 5, 7, 6};
                break;
            case 40:
                _iObstacles = new int[] {0, 7, 6, 6, 6, 7, 0, 8};
                break;
            case 41:
                _iObstacles = new int[] {3, 2, 2, 3, 1, 1};
                break;
            case 42:
                _iObstacles = new int[] {4, 4, 6, 0, 2, 8};
                break;
            case 43:
                _iObstacles = new int[] {1, 0, 7, 6, 6, 6, 6};
                break;
            case 44:
                _iObstacles = new int[] {2, 5, 0, 8, 1, 1, 5};
                break;
            case 45:
                _iObstacles = new int[] {7, 7, 2, 1, 2, 1, 8, 6};
                break;
            case 46:
                _iObstacles = new int[] {5, 6, 6, 2, 0, 1};
                break;
            case 47:
                _iObstacles = new int[] {0, 0, 0, 8, 6, 6, 6};
                break;
            case 48:
                _iObstacles = new int[] {1, 2, 1, 6, 4, 5, 4};
                break;
            case 49:
                _iObstacles = new int[] {3, 0, 3, 0, 3, 0, 3, 0};
                break;
            case 50:
                // Level 50 has nine codes, and the sequence 6, 7, 8 both opens and closes it, with
                // 0, 2, 0 in the middle.
                _iObstacles = new int[] {6, 7, 8, 0, 2, 0, 6, 7, 8};
                break;
            case 51:
                _iObstacles = new int[] {4, 4, 0, 2, 6, 6, 1};
                break;
            case 52:
                _iObstacles = new int[] {2, 0, 1, 8, 5, 3, 4};
                break;
            case 53:
                _iObstacles = new int[] {6, 6, 6, 6, 7, 2, 5, 0};
                break;
            case 54:
                _iObstacles = new int[] {3, 5, 8, 0, 2, 7, 6, 6};
                break;
            case 55:
                _iObstacles = new int[] {8, 1, 1, 0, 0, 2, 2, 7, 7};
                break;
            case 56:
                _iObstacles = new int[] {1, 4, 6, 5, 2, 2, 2};
                break;
            case 57:
                _iObstacles = new int[] {5, 3, 4, 1, 0, 2, 8, 5};
                break;
            case 58:
                _iObstacles = new int[] {7, 1, 1, 1, 6, 4, 4, 4};
                break;
            case 59:
                _iObstacles = new int[] {2, 2, 8, 0, 1, 2, 6, 6, 7};
                break;
            case 60:
                // Level 60 has ten codes and includes every code from 0 to 8, with 8 used twice.
                // The color swap table's level 60 uses the same codes in a different order.
                _iObstacles = new int[] {6, 8, 8, 2, 5, 0, 3, 1, 4, 7};
                break;
            case 61:
                _iObstacles = new int[] {1, 1, 6, 0, 0, 6, 2, 2};
                break;
            case 62:
                _iObstacles = new int[] {0, 0, 0, 8, 5, 4, 5, 4};
                break;
            case 63:
                _iObstacles = new int[] {4, 3, 5, 6, 6, 6, 0, 8, 0};
                break;
            case 64:
                _iObstacles = new int[] {6, 7, 1, 0, 3, 8, 3, 0, 1};
                break;
            case 65:
                _iObstacles = new int[] {3, 3, 3, 7, 6, 6, 7, 0, 0, 0};
                break;
            case 66:
                _iObstacles = new int[] {2, 0, 1, 6, 5, 3, 4, 6};
                break;
            case 67:
                _iObstacles = new int[] {8, 0, 0, 6, 6, 6, 4, 3, 5};
                break;
            case 68:
                _iObstacles = new int[] {4, 5, 4, 5, 0, 8, 0, 8, 0};
                break;
            case 69:
                _iObstacles = new int[] {2, 0, 1, 7, 6, 6, 6, 6, 8, 8};
                break;
            case 70:
                _iObstacles = new int[] {4, 3, 5, 7, 6, 8, 6, 7, 1, 0, 2};
                break;
            case 71:
                _iObstacles = new int[] {6, 6, 6, 6, 1, 0, 2, 0, 1};
                break;
            case 72:
                _iObstacles = new int[] {5, 2, 5, 2, 6, 1, 4, 1, 4};
                break;
            case 73:
                _iObstacles = new int[] {0, 1, 0, 2, 0, 1, 0, 2, 0, 1};
                break;
            case 74:
                _iObstacles = new int[] {7, 0, 0, 0, 6, 6, 6, 6, 8, 2};
                break;
            case 75:
                _iObstacles = new int[] {1, 8, 0, 8, 2, 4, 3, 5, 7, 6, 6};
                break;
            case 76:
                _iObstacles = new int[] {3, 3, 3, 0, 0, 0, 6, 6, 6};
                break;
            case 77:
                _iObstacles = new int[] {8, 1, 2, 4, 5, 8, 1, 2, 4, 5};
                break;
            case 78:
                _iObstacles = new int[] {2, 0, 1, 1, 1, 0, 2, 6, 6, 7};
                break;
            case 79:
                _iObstacles = new int[] {4, 4, 4, 7, 8, 2, 2, 2, 5, 3, 4};
                break;
            case 80:
                _iObstacles = new int[] {6, 6, 8, 8, 6, 6, 7, 7, 5, 1, 5, 1};
                break;
            case 81:
                _iObstacles = new int[] {5, 5, 5, 1, 0, 2, 4, 2, 3, 0};
                break;
            case 82:
                _iObstacles = new int[] {0, 2, 0, 3, 5, 3, 0, 2, 0, 8};
                break;
            case 83:
                _iObstacles = new int[] {1, 1, 1, 0, 0, 0, 2, 2, 2, 6, 6};
                break;
            case 84:
                _iObstacles = new int[] {3, 0, 3, 0, 6, 6, 7, 5, 2, 4, 1};
                break;
            case 85:
                _iObstacles = new int[] {7, 2, 0, 1, 8, 6, 6, 6, 7, 5, 3, 4};
                break;
            case 86:
                _iObstacles = new int[] {4, 2, 3, 1, 8, 0, 5, 2, 4, 0};
                break;
            case 87:
                _iObstacles = new int[] {2, 6, 0, 6, 1, 6, 0, 6, 1, 6, 2};
                break;
            case 88:
                _iObstacles = new int[] {8, 8, 2, 2, 0, 0, 1, 1, 6, 6, 6};
                break;
            case 89:
                _iObstacles = new int[] {5, 3, 4, 1, 0, 2, 7, 6, 6, 6, 6, 8};
                break;
            case 90:
                _iObstacles = new int[] {7, 7, 0, 3, 0, 3, 8, 8, 4, 3, 5, 3, 4};
                break;
            case 91:
                _iObstacles = new int[] {0, 0, 6, 4, 6, 4, 6, 7, 2, 0, 1};
                break;
            case 92:
                _iObstacles = new int[] {1, 2, 4, 5, 8, 6, 6, 6, 6, 6, 6};
                break;
            case 93:
                _iObstacles = new int[] {6, 4, 6, 3, 6, 5, 6, 0, 0, 0, 0, 8};
                break;
            case 94:
                _iObstacles = new int[] {3, 7, 1, 0, 2, 6, 6, 6, 8, 5, 3, 4};
                break;
            case 95:
                _iObstacles = new int[] {2, 0, 1, 8, 7, 0, 0, 0, 5, 7, 6, 6, 8};
                break;
            case 96:
                _iObstacles = new int[] {4, 1, 4, 1, 4, 1, 7, 5, 5, 8, 4};
                break;
            case 97:
                _iObstacles = new int[] {8, 6, 8, 6, 1, 0, 2, 7, 7, 2, 0, 1};
                break;
            case 98:
                _iObstacles = new int[] {5, 4, 5, 4, 6, 6, 6, 6, 8, 8, 2, 7};
                break;
            case 99:
                _iObstacles = new int[] {0, 0, 0, 0, 7, 6, 8, 6, 7, 6, 8, 5, 3};
                break;
            case 100:
                // Level 100 is the longest list in this table, with 14 codes. The color swap
                // table's level 100 is identical to it.
                _iObstacles = new int[] {1, 8, 0, 8, 2, 8, 4, 3, 5, 6, 6, 7, 7, 7};
                break;
            default:
                // Any level outside 1 to 100, such as 0, -3 or 101, lands here and calls
                // LoadLevel(1), which asks ScreenMenu for the mode again. While mode 0 stays
                // selected, that reaches case 1 and sets {0, 2, 0}, so the recursion stops after
                // one extra call. The inner LoadLevel also applies the arcade override, and the
                // outer call then applies it again with the same result.
                LoadLevel(1);
        }
    }

    /**
     * Laid out like the challenge table: each level from 1 to 100 gets a new array of the codes
     * documented on loadChallengeModeLevels, and other numbers fall back to level 1. Most levels
     * use a different list from challenge mode, though some match it exactly, for example levels
     * 52, 86, 92, 93 and 100.
     */
    private void loadColorSwapModeLevels(final int _iLevel) {
        switch (_iLevel) {
            case 1:
                // Color swap level 1 has three codes, UP RIGHT followed by two DOWN LEFT, matching
                // the starting length of the other two tables.
                _iObstacles = new int[] {0, 2, 2};
                break;
            case 2:
                _iObstacles = new int[] {3, 3, 2, 2};
                break;
            case 3:
                // Three BLOCKING U codes and no corner or straight pieces.
                _iObstacles = new int[] {6, 6, 6};
                break;
            case 4:
                _iObstacles = new int[] {1, 0, 2, 6};
                break;
            case 5:
                _iObstacles = new int[] {4, 3, 5};
                break;
            case 6:
                _iObstacles = new int[] {2, 1, 2, 1};
                break;
            case 7:
                _iObstacles = new int[] {0, 0, 6, 6, 8};
                break;
            case 8:
                _iObstacles = new int[] {5, 8, 2, 0};
                break;
            case 9:
                _iObstacles = new int[] {3, 4, 1, 8};
                break;
            case 10:
                _iObstacles = new int[] {6, 6, 6, 7, 2};
                break;
            case 11:
                _iObstacles = new int[] {1, 4, 6};
                break;
            case 12:
                _iObstacles = new int[] {0, 3, 4, 1};
                break;
            case 13:
                _iObstacles = new int[] {8, 6, 3, 3};
                break;
            case 14:
                _iObstacles = new int[] {2, 0, 1, 6, 6};
                break;
            case 15:
                _iObstacles = new int[] {5, 8, 5, 7};
                break;
            case 16:
                _iObstacles = new int[] {3, 3, 4, 5};
                break;
            case 17:
                // Five BLOCKING U codes in a row, the only obstacle type used at this level.
                _iObstacles = new int[] {6, 6, 6, 6, 6};
                break;
            case 18:
                _iObstacles = new int[] {0, 7, 3, 5};
                break;
            case 19:
                _iObstacles = new int[] {1, 8, 2, 6, 6};
                break;
            case 20:
                _iObstacles = new int[] {2, 5, 7, 0, 3, 8};
                break;
            case 21:
                _iObstacles = new int[] {5, 5, 5, 4};
                break;
            case 22:
                _iObstacles = new int[] {6, 2, 0, 1};
                break;
            case 23:
                _iObstacles = new int[] {5, 3, 4, 3, 5};
                break;
            case 24:
                _iObstacles = new int[] {4, 6, 5, 6, 4};
                break;
            case 25:
                _iObstacles = new int[] {7, 2, 2, 8, 0, 0};
                break;
            case 26:
                _iObstacles = new int[] {0, 0, 1, 1, 6};
                break;
            case 27:
                _iObstacles = new int[] {6, 6, 6, 3, 4};
                break;
            case 28:
                _iObstacles = new int[] {3, 3, 7, 1, 0, 2};
                break;
            case 29:
                _iObstacles = new int[] {8, 2, 6, 6, 2, 8};
                break;
            case 30:
                _iObstacles = new int[] {1, 0, 1, 0, 2, 8, 7};
                break;
            case 31:
                _iObstacles = new int[] {5, 3, 2, 0, 1};
                break;
            case 32:
                _iObstacles = new int[] {3, 0, 8, 2, 2};
                break;
            case 33:
                _iObstacles = new int[] {2, 5, 2, 4, 6, 6};
                break;
            case 34:
                _iObstacles = new int[] {4, 1, 0, 7, 5, 4};
                break;
            case 35:
                _iObstacles = new int[] {8, 8, 6, 6, 6, 7};
                break;
            case 36:
                _iObstacles = new int[] {6, 5, 3, 5, 3};
                break;
            case 37:
                _iObstacles = new int[] {0, 4, 0, 8, 6, 3};
                break;
            case 38:
                _iObstacles = new int[] {7, 2, 1, 0, 1, 0};
                break;
            case 39:
                _iObstacles = new int[] {1, 2, 8, 3, 3, 7};
                break;
            case 40:
                _iObstacles = new int[] {0, 7, 6, 6, 6, 6, 7};
                break;
            case 41:
                _iObstacles = new int[] {3, 1, 1, 3, 2, 2};
                break;
            case 42:
                _iObstacles = new int[] {4, 3, 6, 0, 2, 8};
                break;
            case 43:
                _iObstacles = new int[] {3, 5, 7, 6, 6, 6, 6};
                break;
            case 44:
                _iObstacles = new int[] {2, 5, 2, 8, 0, 0, 5};
                break;
            case 45:
                _iObstacles = new int[] {7, 7, 5, 3, 5, 3, 8};
                break;
            case 46:
                _iObstacles = new int[] {6, 6, 6, 2, 0, 1};
                break;
            case 47:
                _iObstacles = new int[] {0, 3, 0, 8, 6, 5, 6};
                break;
            case 48:
                _iObstacles = new int[] {1, 0, 1, 6, 4, 3, 4};
                break;
            case 49:
                _iObstacles = new int[] {6, 6, 3, 0, 3, 0, 3, 0};
                break;
            case 50:
                _iObstacles = new int[] {5, 7, 8, 3, 5, 3, 5, 7};
                break;
            case 51:
                _iObstacles = new int[] {4, 3, 5, 6, 6, 6, 1};
                break;
            case 52:
                _iObstacles = new int[] {2, 0, 1, 8, 5, 3, 4};
                break;
            case 53:
                _iObstacles = new int[] {6, 6, 6, 6, 7, 0, 0, 0};
                break;
            case 54:
                _iObstacles = new int[] {0, 2, 8, 3, 5, 7, 6, 6};
                break;
            case 55:
                _iObstacles = new int[] {8, 1, 4, 0, 3, 2, 5, 7};
                break;
            case 56:
                _iObstacles = new int[] {6, 4, 3, 5, 1, 1, 1};
                break;
            case 57:
                _iObstacles = new int[] {5, 3, 4, 1, 0, 2, 8};
                break;
            case 58:
                _iObstacles = new int[] {7, 4, 4, 4, 5, 6, 6, 6};
                break;
            case 59:
                _iObstacles = new int[] {2, 2, 8, 4, 3, 5, 6, 6, 7};
                break;
            case 60:
                // Ten codes covering every value from 0 to 8, with 8 twice. This is the same
                // multiset as challenge level 60, in a different order.
                _iObstacles = new int[] {6, 8, 8, 5, 2, 3, 0, 4, 1, 7};
                break;
            case 61:
                _iObstacles = new int[] {1, 4, 6, 0, 3, 6, 2, 5};
                break;
            case 62:
                _iObstacles = new int[] {3, 3, 3, 8, 2, 1, 2, 1};
                break;
            case 63:
                _iObstacles = new int[] {4, 3, 5, 6, 6, 6, 6, 8};
                break;
            case 64:
                _iObstacles = new int[] {0, 7, 1, 0, 2, 8, 2, 0, 1};
                break;
            case 65:
                _iObstacles = new int[] {5, 5, 5, 7, 6, 6, 7, 2, 2, 2};
                break;
            case 66:
                _iObstacles = new int[] {6, 2, 0, 1, 6, 5, 3, 4};
                break;
            case 67:
                _iObstacles = new int[] {8, 0, 0, 6, 6, 6, 1, 0, 2};
                break;
            case 68:
                _iObstacles = new int[] {2, 4, 2, 4, 0, 8, 0, 8, 0};
                break;
            case 69:
                _iObstacles = new int[] {5, 3, 4, 7, 6, 6, 6, 6, 8, 8};
                break;
            case 70:
                _iObstacles = new int[] {1, 0, 2, 7, 6, 8, 6, 7, 4, 3, 5};
                break;
            case 71:
                _iObstacles = new int[] {6, 6, 6, 6, 4, 3, 5, 3, 4};
                break;
            case 72:
                _iObstacles = new int[] {3, 0, 3, 0, 6, 1, 4, 1, 4};
                break;
            case 73:
                _iObstacles = new int[] {6, 1, 6, 2, 6, 1, 6, 2, 6, 1};
                break;
            case 74:
                _iObstacles = new int[] {7, 2, 0, 1, 6, 6, 6, 6, 8, 2};
                break;
            case 75:
                _iObstacles = new int[] {4, 8, 3, 8, 5, 1, 0, 2, 7, 6, 6};
                break;
            case 76:
                _iObstacles = new int[] {5, 5, 5, 1, 1, 1, 6, 6, 6};
                break;
            case 77:
                _iObstacles = new int[] {8, 1, 2, 1, 2, 8, 4, 5, 4, 5};
                break;
            case 78:
                _iObstacles = new int[] {2, 0, 1, 5, 1, 0, 2, 6, 6, 7};
                break;
            case 79:
                _iObstacles = new int[] {1, 1, 1, 7, 8, 2, 2, 2, 5, 3, 4};
                break;
            case 80:
                _iObstacles = new int[] {6, 6, 8, 8, 6, 6, 7, 5, 3, 5, 3};
                break;
            case 81:
                _iObstacles = new int[] {3, 5, 3, 4, 3, 5, 3, 4, 3, 5};
                break;
            case 82:
                _iObstacles = new int[] {0, 2, 0, 3, 5, 3, 6, 6, 6, 8};
                break;
            case 83:
                _iObstacles = new int[] {1, 4, 1, 0, 3, 0, 2, 5, 2, 6, 6};
                break;
            case 84:
                _iObstacles = new int[] {5, 2, 3, 0, 6, 6, 7, 5, 2, 4, 1};
                break;
            case 85:
                _iObstacles = new int[] {7, 5, 3, 4, 8, 6, 6, 6, 7, 2, 0, 1};
                break;
            case 86:
                _iObstacles = new int[] {4, 2, 3, 1, 8, 0, 5, 2, 4, 0};
                break;
            case 87:
                _iObstacles = new int[] {5, 6, 3, 6, 4, 6, 3, 6, 5, 6, 3};
                break;
            case 88:
                _iObstacles = new int[] {8, 8, 1, 4, 0, 3, 2, 5, 6, 6, 6};
                break;
            case 89:
                _iObstacles = new int[] {2, 0, 1, 0, 2, 7, 6, 6, 6, 6, 6, 8};
                break;
            case 90:
                _iObstacles = new int[] {7, 7, 2, 5, 2, 5, 8, 8, 5, 3, 4, 3, 5};
                break;
            case 91:
                _iObstacles = new int[] {3, 3, 6, 1, 6, 1, 6, 7, 2, 0, 1};
                break;
            case 92:
                _iObstacles = new int[] {1, 2, 4, 5, 8, 6, 6, 6, 6, 6, 6};
                break;
            case 93:
                _iObstacles = new int[] {6, 4, 6, 3, 6, 5, 6, 0, 0, 0, 0, 8};
                break;
            case 94:
                _iObstacles = new int[] {0, 7, 1, 0, 2, 6, 6, 6, 8, 2, 0, 1};
                break;
            case 95:
                _iObstacles = new int[] {5, 3, 4, 8, 7, 1, 0, 2, 7, 6, 6, 6, 8};
                break;
            case 96:
                _iObstacles = new int[] {4, 1, 4, 1, 4, 1, 7, 5, 2, 8, 1};
                break;
            case 97:
                _iObstacles = new int[] {8, 6, 8, 6, 4, 3, 5, 7, 7, 2, 0, 1};
                break;
            case 98:
                _iObstacles = new int[] {2, 4, 2, 4, 6, 6, 6, 6, 8, 8, 5, 7};
                break;
            case 99:
                _iObstacles = new int[] {0, 3, 0, 3, 7, 6, 8, 6, 7, 6, 8, 2, 2};
                break;
            case 100:
                // Fourteen codes, identical to challenge level 100.
                _iObstacles = new int[] {1, 8, 0, 8, 2, 8, 4, 3, 5, 6, 6, 7, 7, 7};
                break;
            default:
                // Same fallback as in the challenge table. With mode 1 still selected,
                // LoadLevel(1) comes back here to case 1 and sets {0, 2, 2}, unless arcade mode
                // overrides it.
                LoadLevel(1);
        }
    }

    /**
     * The third table, used when the selected mode is 2. It follows the same level range, coding
     * and fallback rule as the other two.
     */
    private void loadReverseModeLevels(final int _iLevel) {
        switch (_iLevel) {
            case 1:
                // Reverse level 1 is three DOWN LEFT codes.
                _iObstacles = new int[] {2, 2, 2};
                break;
            case 2:
                _iObstacles = new int[] {0, 1, 0, 2};
                break;
            case 3:
                _iObstacles = new int[] {6, 6, 1};
                break;
            case 4:
                _iObstacles = new int[] {3, 5, 1, 2};
                break;
            case 5:
                _iObstacles = new int[] {4, 3, 5};
                break;
            case 6:
                _iObstacles = new int[] {0, 3, 6, 6};
                break;
            case 7:
                // Five codes alternating VERTICAL and DOWN RIGHT, starting and ending with
                // VERTICAL.
                _iObstacles = new int[] {5, 1, 5, 1, 5};
                break;
            case 8:
                _iObstacles = new int[] {1, 8, 0, 2};
                break;
            case 9:
                _iObstacles = new int[] {4, 1, 3, 8};
                break;
            case 10:
                _iObstacles = new int[] {2, 5, 6, 6, 7};
                break;
            case 11:
                _iObstacles = new int[] {3, 0, 3, 0};
                break;
            case 12:
                _iObstacles = new int[] {6, 6, 6, 4};
                break;
            case 13:
                _iObstacles = new int[] {8, 1, 2, 1};
                break;
            case 14:
                _iObstacles = new int[] {0, 6, 0, 6, 0};
                break;
            case 15:
                _iObstacles = new int[] {5, 8, 5, 7};
                break;
            case 16:
                _iObstacles = new int[] {4, 2, 2, 4};
                break;
            case 17:
                _iObstacles = new int[] {2, 3, 3, 6, 6};
                break;
            case 18:
                _iObstacles = new int[] {1, 0, 2, 7};
                break;
            case 19:
                _iObstacles = new int[] {6, 6, 8, 0, 3};
                break;
            case 20:
                _iObstacles = new int[] {5, 3, 8, 1, 7, 4};
                break;
            case 21:
                _iObstacles = new int[] {3, 4, 0, 1};
                break;
            case 22:
                _iObstacles = new int[] {4, 6, 6, 6, 6};
                break;
            case 23:
                _iObstacles = new int[] {0, 0, 0, 4, 5};
                break;
            case 24:
                _iObstacles = new int[] {8, 2, 2, 6, 6};
                break;
            case 25:
                _iObstacles = new int[] {7, 0, 2, 8, 3, 5};
                break;
            case 26:
                _iObstacles = new int[] {1, 2, 1, 5, 3};
                break;
            case 27:
                _iObstacles = new int[] {2, 0, 1, 6, 6};
                break;
            case 28:
                _iObstacles = new int[] {5, 3, 4, 7, 2, 0};
                break;
            case 29:
                _iObstacles = new int[] {6, 8, 6, 5, 6, 8};
                break;
            case 30:
                _iObstacles = new int[] {3, 6, 6, 6, 6, 8, 7};
                break;
            case 31:
                _iObstacles = new int[] {4, 6, 3, 6, 5};
                break;
            case 32:
                _iObstacles = new int[] {0, 2, 8, 0, 1};
                break;
            case 33:
                _iObstacles = new int[] {1, 2, 5, 4, 6, 6};
                break;
            case 34:
                _iObstacles = new int[] {5, 5, 5, 7, 4, 4};
                break;
            case 35:
                _iObstacles = new int[] {8, 2, 8, 2, 0, 7, 0};
                break;
            case 36:
                _iObstacles = new int[] {6, 6, 4, 3, 5};
                break;
            case 37:
                _iObstacles = new int[] {2, 1, 2, 8, 3, 3};
                break;
            case 38:
                _iObstacles = new int[] {7, 2, 2, 0, 0, 1, 1};
                break;
            case 39:
                _iObstacles = new int[] {0, 2, 8, 2, 0, 7, 1};
                break;
            case 40:
                _iObstacles = new int[] {3, 8, 6, 6, 6, 8, 3, 7};
                break;
            case 41:
                _iObstacles = new int[] {6, 4, 4, 6, 1, 1};
                break;
            case 42:
                _iObstacles = new int[] {4, 5, 6, 5, 4, 8};
                break;
            case 43:
                _iObstacles = new int[] {1, 0, 7, 5, 3, 4};
                break;
            case 44:
                _iObstacles = new int[] {2, 8, 8, 2, 0, 1, 6};
                break;
            case 45:
                _iObstacles = new int[] {7, 7, 5, 3, 3, 5, 8, 2};
                break;
            case 46:
                _iObstacles = new int[] {5, 6, 6, 6, 6, 4};
                break;
            case 47:
                _iObstacles = new int[] {0, 6, 0, 8, 3, 6, 3};
                break;
            case 48:
                _iObstacles = new int[] {1, 5, 1, 7, 4, 2, 4};
                break;
            case 49:
                _iObstacles = new int[] {8, 1, 0, 2, 7, 5, 3, 4};
                break;
            case 50:
                _iObstacles = new int[] {4, 8, 7, 6, 6, 6, 6, 8, 7};
                break;
            case 51:
                _iObstacles = new int[] {3, 4, 1, 2, 6, 6, 3};
                break;
            case 52:
                _iObstacles = new int[] {2, 2, 2, 8, 1, 1, 1};
                break;
            case 53:
                _iObstacles = new int[] {6, 6, 3, 4, 7, 1, 0, 2};
                break;
            case 54:
                _iObstacles = new int[] {5, 5, 8, 6, 6, 6, 6, 7};
                break;
            case 55:
                _iObstacles = new int[] {7, 1, 1, 0, 0, 2, 2, 8, 7};
                break;
            case 56:
                _iObstacles = new int[] {1, 1, 1, 5, 3, 4, 6};
                break;
            case 57:
                _iObstacles = new int[] {0, 6, 0, 6, 8, 4, 3, 5};
                break;
            case 58:
                _iObstacles = new int[] {8, 1, 2, 1, 7, 4, 5, 4};
                break;
            case 59:
                _iObstacles = new int[] {2, 8, 8, 3, 3, 3, 7, 6, 6};
                break;
            case 60:
                _iObstacles = new int[] {4, 7, 7, 6, 6, 6, 0, 2, 0, 8};
                break;
            case 61:
                _iObstacles = new int[] {3, 0, 6, 5, 2, 6, 4, 1};
                break;
            case 62:
                _iObstacles = new int[] {5, 5, 8, 2, 0, 1, 0, 2};
                break;
            case 63:
                _iObstacles = new int[] {0, 7, 0, 6, 6, 6, 3, 8, 3};
                break;
            case 64:
                _iObstacles = new int[] {6, 6, 7, 0, 3, 8, 7, 5, 2};
                break;
            case 65:
                _iObstacles = new int[] {8, 3, 4, 7, 0, 1, 8, 1, 0};
                break;
            case 66:
                _iObstacles = new int[] {2, 2, 2, 6, 4, 4, 4, 6};
                break;
            case 67:
                _iObstacles = new int[] {1, 0, 2, 6, 6, 8, 4, 3, 5};
                break;
            case 68:
                _iObstacles = new int[] {4, 5, 4, 5, 2, 8, 0, 8, 1};
                break;
            case 69:
                _iObstacles = new int[] {3, 0, 7, 6, 6, 2, 6, 6, 7, 8};
                break;
            case 70:
                _iObstacles = new int[] {5, 2, 5, 7, 6, 8, 6, 7, 4, 3, 5};
                break;
            case 71:
                _iObstacles = new int[] {6, 5, 6, 5, 1, 0, 2, 0, 1};
                break;
            case 72:
                _iObstacles = new int[] {0, 2, 0, 2, 6, 1, 4, 1, 4};
                break;
            case 73:
                _iObstacles = new int[] {2, 0, 1, 4, 3, 5, 2, 0, 1, 8};
                break;
            case 74:
                _iObstacles = new int[] {7, 0, 1, 0, 6, 6, 6, 6, 7, 4};
                break;
            case 75:
                // Same eleven codes as challenge level 75.
                _iObstacles = new int[] {1, 8, 0, 8, 2, 4, 3, 5, 7, 6, 6};
                break;
            case 76:
                _iObstacles = new int[] {3, 3, 3, 6, 5, 6, 3, 6, 4, 6};
                break;
            case 77:
                _iObstacles = new int[] {8, 2, 5, 1, 4, 7, 4, 1, 5, 2};
                break;
            case 78:
                _iObstacles = new int[] {4, 3, 5, 5, 5, 3, 4, 6, 6, 7};
                break;
            case 79:
                _iObstacles = new int[] {6, 6, 6, 6, 8, 7, 8, 0, 2, 0, 2};
                break;
            case 80:
                _iObstacles = new int[] {7, 0, 8, 8, 2, 2, 2, 7, 5, 3, 5, 3};
                break;
            case 81:
                _iObstacles = new int[] {5, 3, 4, 1, 0, 2, 6, 6, 6, 6};
                break;
            case 82:
                _iObstacles = new int[] {8, 0, 1, 0, 3, 5, 3, 0, 1, 0};
                break;
            case 83:
                _iObstacles = new int[] {1, 0, 2, 8, 2, 0, 1, 6, 6, 7};
                break;
            case 84:
                _iObstacles = new int[] {2, 5, 0, 3, 1, 4, 7, 8, 2, 0, 1};
                break;
            case 85:
                _iObstacles = new int[] {3, 5, 8, 0, 8, 6, 6, 6, 6, 3, 5, 7};
                break;
            case 86:
                _iObstacles = new int[] {0, 0, 0, 8, 8, 4, 3, 5, 3, 4};
                break;
            case 87:
                _iObstacles = new int[] {4, 6, 3, 6, 4, 6, 3, 6, 4, 6, 3};
                break;
            case 88:
                _iObstacles = new int[] {7, 2, 2, 0, 0, 1, 1, 8, 6, 6};
                break;
            case 89:
                _iObstacles = new int[] {5, 4, 5, 4, 5, 4, 8, 7, 1, 0, 2, 8};
                break;
            case 90:
                _iObstacles = new int[] {6, 6, 6, 6, 6, 6, 8, 8, 4, 3, 5, 7, 7};
                break;
            case 91:
                _iObstacles = new int[] {8, 2, 0, 1, 0, 2, 7, 6, 3, 6, 3};
                break;
            case 92:
                _iObstacles = new int[] {1, 2, 4, 5, 7, 6, 6, 8, 8, 6, 6};
                break;
            case 93:
                _iObstacles = new int[] {0, 4, 0, 3, 0, 5, 0, 8, 6, 6, 6, 7};
                break;
            case 94:
                _iObstacles = new int[] {3, 7, 8, 1, 0, 2, 7, 7, 5, 3, 4};
                break;
            case 95:
                _iObstacles = new int[] {2, 0, 1, 8, 7, 4, 3, 4, 7, 0, 0, 7};
                break;
            case 96:
                _iObstacles = new int[] {4, 1, 3, 0, 5, 2, 8, 1, 1, 8, 7};
                break;
            case 97:
                _iObstacles = new int[] {7, 6, 6, 6, 6, 1, 0, 2, 8, 8, 8, 7};
                break;
            case 98:
                _iObstacles = new int[] {5, 4, 5, 4, 7, 7, 6, 8, 6, 8, 6, 8};
                break;
            case 99:
                _iObstacles = new int[] {0, 0, 0, 8, 7, 1, 0, 2, 8, 7, 8, 5, 3};
                break;
            case 100:
                // Fourteen codes whose first six, 1, 8, 0, 8, 2, 8, match the start of level 100
                // in the other two tables. After that this list differs.
                _iObstacles = new int[] {1, 8, 0, 8, 2, 8, 7, 7, 7, 6, 6, 8, 8, 8};
                break;
            default:
                // With mode 2 still selected, LoadLevel(1) returns here to case 1 and sets {2, 2,
                // 2}, unless arcade mode replaces it.
                LoadLevel(1);
        }
    }

    /**
     * Does not call Reset, so calling it directly keeps any settings from an earlier level and
     * only replaces the obstacle array. For a selected mode outside 0 to 2, no loader runs and
     * _iObstacles keeps its old value, which is null if nothing was loaded before. It returns true
     * in every case.
     */
    public boolean LoadLevel(final int _iLevel) {
        // The selected mode is read again for each comparison. Because the branches are else-if,
        // at most one loader runs per call.
        if (ScreenMenu.getSelectedMode() == 0) {
            // Mode 0 uses the challenge table.
            loadChallengeModeLevels(_iLevel);
        } else if (ScreenMenu.getSelectedMode() == 1) {
            // Mode 1 uses the color swap table.
            loadColorSwapModeLevels(_iLevel);
        } else if (ScreenMenu.getSelectedMode() == 2) {
            // Mode 2 uses the reverse table.
            loadReverseModeLevels(_iLevel);
        }
        // Runs after the loader and overwrites its result, so in arcade mode every level number
        // gives three UP RIGHT codes. For example, level 37 in reverse mode still ends up as {0,
        // 0, 0}. This also happens when the mode matches no loader, so arcade mode always leaves a
        // non-null array.
        if (ScreenMenu.isArcadeMode()) {
            _iObstacles = new int[] {0, 0, 0};
        }
        // The result is true for every mode and level number, including out-of-range ones that
        // were sent to level 1.
        return true;
    }
}
