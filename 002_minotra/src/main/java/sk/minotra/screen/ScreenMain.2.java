package sk.minotra.screen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.GameDefs;
import sk.minotra.MainCanvas;
import sk.minotra.Sounds;
import sk.minotra.graphics.GFont;
import sk.minotra.graphics.Rendering2D;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

/**
 * Screen controller for the menus and the game; iScreen/iSubScreen pick what is painted, and
 * tempScreen/tempSubScreen hold the target screen while a transition is running.
 */
public class ScreenMain implements IScreen {

    GFont fontMain;
    Image imgGameBg;
    Image imgIconBtn;
    Sprite sprMenuBtn;
    Rectangle rectPomMenuBtn;
    Rectangle rectFastBtn;
    int iScreen;
    int iSubScreen;
    int tempScreen;
    int tempSubScreen;
    int iActualBestPlace, iActualMaxLength;
    int iShowedMaxLength, iShowedBestPlace;
    int iSelectorX;
    int iShowedItems;
    int iMaxShowedItems;
    int iPauseMenuShiftY;
    int iLogoYIn;
    int iLogoYIn2;
    int iLogoYOut;
    int iLogoActualY;
    int iLogoHeight;
    Sprite sprIcon;
    int iLogoSpringStep;
    int iLogoSpringY;
    int iPlaceDecrement;
    boolean bNextScreen;
    boolean bSnakeCrashed;
    boolean[] bAISnakeCrashed;
    boolean bFastSnake;
    int iBgCenterX;
    int iBgCenterY;
    int iBgShiftX;
    int iBgShiftY;

    /**
     * Moves the logo one step per call toward the rest position for the current or target screen,
     * and sets a one-frame spring offset on the frame it lands.
     */
    public void updateLogo() {
        if (iLogoSpringStep == 0) {
            // The spring step is computed lazily once from the screen height, at least 1 pixel;
            // for example a 320 pixel high screen gives 3.
            iLogoSpringStep = MainCanvas.HEIGHT / 100;
            if (iLogoSpringStep < 1) {
                iLogoSpringStep = 1;
            }
        }
        // The spring offset lasts one frame only, so it is cleared before the new position is
        // worked out.
        if (iLogoSpringY != 0) {
            iLogoSpringY = 0;
        }
        int iType = 0;
        // Checking both the current and target screen keeps the logo moving the right way while a
        // transition is between two screens.
        if (iScreen == 1 || tempScreen == 1) {
            if (iSubScreen == 0 || tempSubScreen == 0 || iSubScreen == 3 || tempSubScreen == 3) {
                iType = 1;
            } else if (iSubScreen == 1 || tempSubScreen == 1 || iSubScreen == 2 || tempSubScreen == 2) {
                iType = 2;
            }
        } else if (iScreen == 2 || tempScreen == 2) {
            if (iSubScreen == 2 || tempSubScreen == 2 || iSubScreen == 5 || tempSubScreen == 5) {
                iType = 3;
            } else if (iSubScreen == 1 || tempSubScreen == 1) {
                iType = 1;
            } else if (iSubScreen == 3 || tempSubScreen == 3 || iSubScreen == 4 || tempSubScreen == 4) {
                iType = 2;
            }
        }
        // Type 0 means no logo on this screen, so it slides out upward and is clamped at
        // iLogoYOut.
        if (iType == 0) {
            if (iLogoActualY != iLogoYOut) {
                // Each call moves an eighth of the logo height, so a full slide takes about eight
                // frames; the clamp stops it overshooting.
                iLogoActualY -= iLogoHeight >> 3;
                if (iLogoActualY < iLogoYOut) {
                    iLogoActualY = iLogoYOut;
                }
            }
        } else if (iType == 1) {
            // Main menu and quit dialog rest the logo at iLogoYIn, approaching from either side;
            // the spring sign follows the direction of arrival.
            if (iLogoActualY != iLogoYIn) {
                if (iLogoActualY < iLogoYIn) {
                    iLogoActualY += iLogoHeight >> 3;
                    if (iLogoActualY > iLogoYIn) {
                        iLogoActualY = iLogoYIn;
                    }
                    if (iLogoActualY == iLogoYIn) {
                        iLogoSpringY = iLogoSpringStep;
                    }
                } else {
                    iLogoActualY -= iLogoHeight >> 3;
                    if (iLogoActualY < iLogoYIn) {
                        iLogoActualY = iLogoYIn;
                    }
                    if (iLogoActualY == iLogoYIn) {
                        iLogoSpringY = -iLogoSpringStep;
                    }
                }
            }
        } else if (iType == 2) {
            // Settings and instructions use the second rest position iLogoYIn2.
            if (iLogoActualY != iLogoYIn2) {
                if (iLogoActualY < iLogoYIn2) {
                    iLogoActualY += iLogoHeight >> 3;
                    if (iLogoActualY > iLogoYIn2) {
                        iLogoActualY = iLogoYIn2;
                    }
                    if (iLogoActualY == iLogoYIn2) {
                        iLogoSpringY = iLogoSpringStep;
                    }
                } else {
                    iLogoActualY -= iLogoHeight >> 3;
                    if (iLogoActualY < iLogoYIn2) {
                        iLogoActualY = iLogoYIn2;
                    }
                    if (iLogoActualY == iLogoYIn2) {
                        iLogoSpringY = -iLogoSpringStep;
                    }
                }
            }
        } else if (iType == 3) {
            // The pause menu position is iLogoYIn shifted by iPauseMenuShiftY; the logo only moves
            // down here, so it is assumed to start above that point.
            if (iLogoActualY != iLogoYIn + iPauseMenuShiftY) {
                iLogoActualY += iLogoHeight >> 3;
                if (iLogoActualY > iLogoYIn + iPauseMenuShiftY) {
                    iLogoActualY = iLogoYIn + iPauseMenuShiftY;
                }
                if (iLogoActualY == iLogoYIn + iPauseMenuShiftY) {
                    iLogoSpringY = iLogoSpringStep;
                }
            }
        }
    }
    int iInstructionsShiftY;
    int iInstructionsMaxShiftY;

    /**
     * Scrolls the instructions one font line per key press, clamped to 0..iInstructionsMaxShiftY.
     * Keys 50 and 56 are the '2' and '8' keypad codes, used next to the up and down actions.
     */
    public void updateInstructions() {
        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
            if (iInstructionsShiftY > 0) {
                iInstructionsShiftY -= fontMain.getHeight();
                if (iInstructionsShiftY < 0) {
                    iInstructionsShiftY = 0;
                }
            }
        }
        if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
            if (iInstructionsShiftY < iInstructionsMaxShiftY) {
                iInstructionsShiftY += fontMain.getHeight();
                if (iInstructionsShiftY > iInstructionsMaxShiftY) {
                    iInstructionsShiftY = iInstructionsMaxShiftY;
                }
            }
        }
    }
    Rectangle[] rectSnake;
    Rectangle[][] rectAISnake;
    int iSnakeLength;
    int[] iAISnakeLength;
    int[] iFakeAISnakeLength;
    Rectangle[] rectPoint;
    Rectangle rectBigMovingPoint;
    boolean bBigMovingPointActive;

    public void updateScoring() {

        updateSnakeScoring();
        updateAISnakesScoring();
    }
    Rectangle rectScoring;
    Rectangle rectAIScoring;
    boolean bBigMovingPointBeforeEating;

    /**
     * Checks the player's head against every point and the big moving point, using a hit box grown
     * on each side so points are caught a little before the head reaches them.
     */
    public void updateSnakeScoring() {
        if (bSnakeCrashed) {
            return;
        }
        if (rectScoring == null) {
            rectScoring = new Rectangle(0, 0, 0, 0);
        }
        int pom = 0;
        // Large screens grow the box by an eighth of the head width, smaller ones by a quarter, at
        // least 1 pixel; for example a 16 pixel head on a small screen gives 4, so the box is 24
        // wide.
        if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
            pom = rectSnake[0].width >> 3;
        } else {
            pom = rectSnake[0].width >> 2;
        }
        if (pom < 1) {
            pom = 1;
        }
        rectScoring.x = rectSnake[0].x - pom;
        rectScoring.y = rectSnake[0].y - pom;
        rectScoring.width = rectSnake[0].width + (pom << 1);
        rectScoring.height = rectSnake[0].height + (pom << 1);
        // All 350 point slots are tested; rectPoint must hold 350 non-null entries.
        for (int i = 0; i < 350; i++) {
            if (rectScoring.intersects(rectPoint[i])) {
                eatPoint(i);
            }
        }
        if (bBigMovingPointActive) {
            // The big point cannot be eaten while bBigMovingPointBeforeEating is set.
            if (!bBigMovingPointBeforeEating) {
                if (rectScoring.intersects(rectBigMovingPoint)) {
                    eatBigMovingPoint();
                }
            }
        }
    }

    /**
     * Same hit test for the four AI snakes, with the margin taken from the player's head width;
     * crashed AI snakes are skipped.
     */
    public void updateAISnakesScoring() {
        if (rectAIScoring == null) {
            rectAIScoring = new Rectangle(0, 0, 0, 0);
        }
        int pom = 0;
        if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
            pom = rectSnake[0].width >> 3;
        } else {
            pom = rectSnake[0].width >> 2;
        }
        if (pom < 1) {
            pom = 1;
        }
        for (int j = 0; j < 4; j++) {
            if (!bAISnakeCrashed[j]) {
                rectAIScoring.x = rectAISnake[j][0].x - pom;
                rectAIScoring.y = rectAISnake[j][0].y - pom;
                rectAIScoring.width = rectAISnake[j][0].width + (pom << 1);
                rectAIScoring.height = rectAISnake[j][0].height + (pom << 1);
                for (int i = 0; i < 350; i++) {
                    if (rectAIScoring.intersects(rectPoint[i])) {
                        eatPointAI(j, i);
                    }
                }
                if (bBigMovingPointActive) {
                    if (!bBigMovingPointBeforeEating) {
                        // An AI snake can eat the big point only when its centre is on screen, so
                        // one the player cannot see is never taken.
                        if (rectBigMovingPoint.getCenterX() >= 0 && rectBigMovingPoint.getCenterX() <= MainCanvas.WIDTH
                                && rectBigMovingPoint.getCenterY() >= 0 && rectBigMovingPoint.getCenterY() <= MainCanvas.HEIGHT) {
                            if (rectAIScoring.intersects(rectBigMovingPoint)) {
                                eatBigMovingPointAI(j);
                            }
                        }
                    }
                }
            }
        }
    }
    int iSnakePlace;

    /**
     * The place counts down from 20, one for each live AI snake and each of the 15 fake lengths
     * shorter than the player, and never goes below 1. For example 3 shorter live AI and 10
     * shorter fake lengths give place 7.
     */
    public void updatePlace(long lTick) {
        if (!bSnakeCrashed && !bBeforeGameOver) {
            int pomSnakePlace = 20;
            for (int i = 0; i < 4; i++) {
                if (!bAISnakeCrashed[i]) {
                    if (iAISnakeLength[i] < iSnakeLength) {
                        pomSnakePlace--;
                    }
                }
            }
            for (int i = 0; i < 15; i++) {
                if (iFakeAISnakeLength[i] < iSnakeLength) {
                    pomSnakePlace--;
                }
            }
            if (pomSnakePlace < 1) {
                pomSnakePlace = 1;
            }
            iSnakePlace = pomSnakePlace;
            // The best place is the lowest value seen after subtracting iPlaceDecrement; 0 means
            // not yet set.
            if ((iSnakePlace - iPlaceDecrement) < iActualBestPlace || iActualBestPlace == 0) {
                iActualBestPlace = iSnakePlace - iPlaceDecrement;
            }
            updatePlaceDelay(lTick);
        }
    }
    int iGameOverStep;
    int iGameOverCounter;
    boolean bGameOver;
    boolean bNewRecord;

    /**
     * Runs the game over summary in steps: step 1 counts the shown length up to the final length,
     * step 2 counts the shown place down to the best place, step 3 is skipped without a new
     * record, and each step then waits 500 ms.
     */
    public void updateGameOver(long lTick) {
        if (bGameOver && iGameOverStep <= 4) {
            if (iGameOverStep == 1) {
                if (iShowedMaxLength != iActualMaxLength) {
                    // The count moves an eighth of the target per frame, at least 1, so it
                    // finishes in about eight frames; for example a length of 40 steps by 5.
                    int step = iActualMaxLength >> 3;
                    if (step < 1) {
                        step = 1;
                    }
                    iShowedMaxLength += step;
                    if (iShowedMaxLength >= iActualMaxLength) {
                        iShowedMaxLength = iActualMaxLength;
                        iGameOverCounter = 0;
                    }
                    // While counting, the 500 ms timer does not run; it is reset to 0 when the
                    // count finishes, so the pause starts from there.
                    return;
                }
            } else if (iGameOverStep == 2) {
                if (iShowedBestPlace != iActualBestPlace) {
                    int step = iActualBestPlace >> 3;
                    if (step < 1) {
                        step = 1;
                    }
                    iShowedBestPlace -= step;
                    if (iShowedBestPlace <= iActualBestPlace) {
                        iShowedBestPlace = iActualBestPlace;
                        iGameOverCounter = 0;
                    }
                    return;
                }
            } else if (iGameOverStep == 3) {
                if (!bNewRecord) {
                    iGameOverStep++;
                }
            }
            iGameOverCounter += lTick;
            if (iGameOverCounter >= 500) {
                // Subtracting 500 rather than zeroing keeps extra time so the step timing does not
                // drift.
                iGameOverCounter -= 500;
                iGameOverStep++;
            }
        }
    }
    int iBeforeGameOverCounter;
    boolean bBeforeGameOver;

    /**
     * Starts a 1000 ms delay between the crash and the game over screen.
     */
    public void beforeGameOver() {
        iBeforeGameOverCounter = 1000;
        bBeforeGameOver = true;
    }

    public void updateBeforeGameOver(long lTick) {
        if (bBeforeGameOver) {
            if (iBeforeGameOverCounter > 0) {
                iBeforeGameOverCounter -= lTick;
                // gameOver fires once, on the tick the counter first reaches zero or less; later
                // ticks skip it because the counter is no longer positive.
                if (iBeforeGameOverCounter <= 0) {
                    gameOver();
                }
            }
        }
    }

    /**
     * Guarded by bGameOver, so repeated calls do not restart the summary or the music. The shown
     * place starts at 20, the worst place, and counts down.
     */
    public void gameOver() {
        if (!bGameOver) {
            bGameOver = true;
            iGameOverStep = 0;
            iGameOverCounter = 0;
            iShowedMaxLength = 0;
            iShowedBestPlace = 20;
            initNextScreen(2, 1, false);
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_RESULT, -1);
        }
    }

    /**
     * Order matters if later init steps depend on state set by earlier ones.
     */
    private void initGame() {
        // init game over dialog
        initGameOverDialog();
        // init gameplay
        initGameplay();
        // init snake
        initSnake();
        // init AI snakes
        initAISnakes();
        // init points
        initPoints();
    }

    public void paint(Graphics g) {
        // bg
        paintBg(g);
        // screen
        switch (iScreen) {
            // Each case paints the background and one sub-screen; controls are painted last so
            // they sit on top.
            case 0: {
                switch (iSubScreen) {
                    case 2:
                        paintInlogic(g);
                        break;
                    case 3:
                        paintLanguages(g);
                        break;
                    case 4:
                        paintEnableMusic(g);
                        break;
                    default:
                        break;
                }
            }
            break;
            case 1: {
                paintLogo(g);
                switch (iSubScreen) {
                    case 0:
                        paintMainMenu(g);
                        break;
                    case 1:
                        paintSettings(g);
                        break;
                    case 2:
                        paintInstructions(g);
                        break;
                    case 3:
                        paintQuit(g);
                        break;
                    default:
                        break;
                }
            }
            break;
            case 2: {
                // During play the logo is hidden; every other in-game sub-screen shows it.
                if (iSubScreen != 0) {
                    paintLogo(g);
                }
                switch (iSubScreen) {
                    case 0:
                        paintGameMain(g);
                        break;
                    case 1:
                        paintGameOver(g);
                        break;
                    case 2:
                        paintPauseMenu(g);
                        break;
                    case 3:
                        paintSettings(g);
                        break;
                    case 4:
                        paintInstructions(g);
                        break;
                    case 5:
                        paintQuitToMenu(g);
                        break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
        paintControls(g);
    }
    int iShiftControlLeftX;
    int iShiftControlRightX;
    boolean bControlLeftScrollIn;
    boolean bControlRightScrollIn;
    int iControlsShiftY;

    public void paintControls(Graphics g) {
        switch (iScreen) {
            case 0: {
                switch (iSubScreen) {
                    case 3: {
                        paintLeftButton(g);
                    }
                    break;
                    case 4: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case 1: {
                switch (iSubScreen) {
                    case 0:
                    case 1: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    case 2: {
                        paintRightButton(g);
                    }
                    break;
                    case 3: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case 2: {
                switch (iSubScreen) {
                    case 0: {
                        paintGameControls(g);
                        paintPauseButton(g);
                    }
                    break;
                    case 1: {
                        // The left button appears only after the summary has finished counting.
                        if (iGameOverStep >= 4) {
                            paintLeftButton(g);
                        }
                    }
                    break;
                    case 2:
                    case 3: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    case 4: {
                        paintRightButton(g);
                    }
                    break;
                    case 5: {
                        paintLeftButton(g);
                        paintRightButton(g);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    public void paintLeftButton(Graphics g) {
        // The first paint of a button starts its slide-in unless a screen change is pending.
        if (!bControlLeftScrollIn && !bNextScreen) {
            bControlLeftScrollIn = true;
        }
        // The button slides in from off the left edge as iShiftControlLeftX falls to 0.
        int iX = -iShiftControlLeftX;
        int iY = MainCanvas.HEIGHT - imgIconBtn.getHeight() - iControlsShiftY;
        g.drawImage(imgIconBtn, iX, iY, Graphics.TOP | Graphics.LEFT);
        sprIcon.setFrame(7);
        sprIcon.setPosition(
                iX + (imgIconBtn.getWidth() >> 1) - (sprIcon.getWidth() >> 1),
                iY + (imgIconBtn.getHeight() >> 1) - (sprIcon.getHeight() >> 1));
        sprIcon.paint(g);
    }

    public void paintRightButton(Graphics g) {
        if ((iScreen != 2 || iSubScreen != 0 || !bGameOver)
                && !bControlRightScrollIn && !bNextScreen) {
            bControlRightScrollIn = true;
        }
        // The right button is pushed off the right edge by iShiftControlRightX.
        int iX = MainCanvas.WIDTH - imgIconBtn.getWidth() + iShiftControlRightX;
        int iY = MainCanvas.HEIGHT - imgIconBtn.getHeight() - iControlsShiftY;
        g.drawImage(imgIconBtn, iX, iY, Graphics.TOP | Graphics.LEFT);
        switch (iScreen) {
            case 0:
                sprIcon.setFrame(8);
                break;
            case 1:
                if (iSubScreen == 0) {
                    sprIcon.setFrame(5);
                } else if (iSubScreen == 3) {
                    sprIcon.setFrame(8);
                } else {
                    sprIcon.setFrame(5);
                }
                break;
            case 2:
                if (iSubScreen == 5 || iSubScreen == 1) {
                    sprIcon.setFrame(8);
                } else {
                    sprIcon.setFrame(5);
                }
                break;
            default:
                break;
        }
        sprIcon.setPosition(
                iX + (imgIconBtn.getWidth() >> 1) - (sprIcon.getWidth() >> 1),
                iY + (imgIconBtn.getHeight() >> 1) - (sprIcon.getHeight() >> 1));
        sprIcon.paint(g);
    }

    public void paintPauseButton(Graphics g) {
        // The pause button is hidden once the game is ending.
        if (bGameOver || bBeforeGameOver) {
            return;
        }
        if ((iScreen != 2 || iSubScreen != 0 || !bGameOver)
                && !bControlRightScrollIn && !bNextScreen) {
            bControlRightScrollIn = true;
        }
        // Placed half an icon in from the bottom right corner.
        int iX = MainCanvas.WIDTH - sprIcon.getWidth() - (sprIcon.getWidth() >> 1);
        int iY = MainCanvas.HEIGHT - sprIcon.getHeight() - (sprIcon.getHeight() >> 1);
        sprIcon.setFrame(10);
        sprIcon.setPosition(iX, iY);
        sprIcon.paint(g);
    }

    public void paintGameControls(Graphics g) {
        if (bGameOver || bBeforeGameOver) {
            return;
        }
        g.drawImage(imgIconBtn, rectFastBtn.x, rectFastBtn.y, Graphics.TOP | Graphics.LEFT);
        if (bFastSnake) {
            sprIcon.setFrame(14);
        } else {
            sprIcon.setFrame(13);
        }
        sprIcon.setPosition(
                rectFastBtn.getCenterX() - (sprIcon.getWidth() >> 1),
                rectFastBtn.getCenterY() - (sprIcon.getHeight() >> 1));
        sprIcon.paint(g);
        fontMain.drawString(g, "* ".toCharArray(), rectFastBtn.x, rectFastBtn.y - (fontMain.getHeight() >> 2), Graphics.TOP | Graphics.RIGHT);
    }

    public void paintBg(Graphics g) {
        if (iScreen == 2 && (iSubScreen == 0 || iSubScreen == 1)) {
            // Works out how many tiles fit between the scrolled centre and the left and top edges,
            // then starts one tile further out so the edge is covered; for example centre plus
            // shift 250 with 100 pixel tiles gives 3 tiles and a start of -50.
            int iCountX = (iBgCenterX + iBgShiftX) / imgGameBg.getWidth() + 1;
            int iCountY = (iBgCenterY + iBgShiftY) / imgGameBg.getHeight() + 1;
            int iX = iBgCenterX + iBgShiftX - iCountX * imgGameBg.getWidth();
            int iY = iBgCenterY + iBgShiftY - iCountY * imgGameBg.getHeight();
            // Doubling the count and adding 2 covers both sides of the centre plus a spare tile;
            // tiles fully off screen are not drawn.
            iCountX = (iCountX << 1) + 2;
            iCountY = (iCountY << 1) + 2;
            int iPomX = iX;
            int iPomY = iY;
            for (int i = 0; i < iCountX; i++) {
                for (int j = 0; j < iCountY; j++) {
                    if (iPomX + imgGameBg.getWidth() >= 0 && iPomX < MainCanvas.WIDTH
                            && iPomY + imgGameBg.getHeight() >= 0 && iPomY < MainCanvas.HEIGHT) {
                        g.drawImage(imgGameBg, iPomX, iPomY, Graphics.TOP | Graphics.LEFT);
                    }
                    iPomY += imgGameBg.getHeight();
                }
                iPomX += imgGameBg.getWidth();
                iPomY = iY;
            }
        } else {
            // Screens without the tiled background are cleared to a flat colour.
            g.setColor(0x171d23);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
    }
    Image imgInlogic;

    public void paintInlogic(Graphics g) {
        g.drawImage(imgInlogic,
                (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) - (imgInlogic.getHeight() >> 1),
                Graphics.TOP | Graphics.LEFT);
    }
    Sprite sprLanguage;

    public void paintLanguages(Graphics g) {
        for (int i = 0; i < 6; i++) {
            // Language flags appear one by one as iShowedItems grows; only the selected one gets
            // the selector offset, and only once all are shown.
            if (iShowedItems >= i) {
                int pomShiftX = 0;
                if (i == GameDefs.iSelectedLanguage) {
                    if (iShowedItems == iMaxShowedItems) {
                        pomShiftX = iSelectorX;
                    }
                }
                sprLanguage.setFrame(i);
                sprLanguage.setPosition(GameDefs.rectLanguages[i].x + pomShiftX, GameDefs.rectLanguages[i].y);
                sprLanguage.paint(g);
            }
        }
    }
    Rectangle rectLabelCenter;

    public void paintEnableMusic(Graphics g) {
        paintLabelCenter(g, rectLabelCenter);
    }
    Image imgLogo1;
    Image imgLogo2;

    public void paintLogo(Graphics g) {
        g.drawImage(imgLogo1,
                (MainCanvas.WIDTH >> 1) - (imgLogo1.getWidth() >> 1),
                iLogoActualY + iLogoSpringY,
                Graphics.TOP | Graphics.LEFT);
        g.drawImage(imgLogo2,
                (MainCanvas.WIDTH >> 1) - (imgLogo2.getWidth() >> 1),
                iLogoActualY + imgLogo1.getHeight() + iLogoSpringY,
                Graphics.TOP | Graphics.LEFT);
        // status bar
        if ((iScreen != 2 || tempScreen != 2) || (iSubScreen != 1 && tempSubScreen != 1)) {
            if (iScreen == 2 && (tempScreen == 2 || tempScreen == 1)) {
                paintStatusBar(g, true);
            }
        }
    }

    public void paintMenuBtn(Graphics g, Rectangle rect, String s, boolean bSelected) {
        int iShiftX = 0;
        if (bSelected) {
            iShiftX = iSelectorX;
        }
        // A new rectangle is made on every call; the selected button is shifted by iSelectorX, and
        // its text is shifted the same way so they stay together.
        rectPomMenuBtn = new Rectangle(rect.x + iShiftX, rect.y, rect.width, rect.height);
        Rendering2D.paintImageFromSkin3HV(g, sprMenuBtn, rectPomMenuBtn);
        int iTextX = rect.getCenterX() - (fontMain.stringWidth(s.toCharArray()) >> 1);
        int iTextY = rect.getCenterY() - (fontMain.getHeight() >> 1);
        fontMain.drawString(g, s.toCharArray(), iTextX + iShiftX, iTextY, Graphics.TOP | Graphics.LEFT);
    }
}
