package sk.minotra.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * 
 * Trieda pre particle system
 */
public class Particles {

    /**
     * Parallel arrays share this index. A slot is free while partX holds ArrayInt.NULL_VALUE.
     */
    static final int MAX_PARTICLES = 320;

    /** Pozicia a velocity particles. */
    private int[] partX = new int[MAX_PARTICLES], 
                    partY = new int[MAX_PARTICLES], 
                    partVelX = new int[MAX_PARTICLES],
                    partVelY = new int[MAX_PARTICLES], 
                    partAccX = new int[MAX_PARTICLES], 
                    partAccY = new int[MAX_PARTICLES],
                    partCol = new int[MAX_PARTICLES], 
                    partSize = new int[MAX_PARTICLES], 
                    partLife = new int[MAX_PARTICLES];
    private Sprite[] partSprite = new Sprite[MAX_PARTICLES];
    private int[] partFrame = new int[MAX_PARTICLES];
    private int[] partMaxFrames = new int[MAX_PARTICLES];

    /**
     * Resetuje particle system
     * 
     */
    public void resetParticles() {

        // Only partX and partSprite are reset; the other arrays keep stale values until a create
        // call overwrites them.
        ArrayInt.resetArray(partX);
        ArrayObject.resetObjectsArray(partSprite);

        System.gc();
    }

    /**
     * Vytvara single particle
     * 
     * @param X
     * @param Y
     * @param VelX
     * @param VelY
     * @param AccX
     * @param AccY
     * @param Size
     * @param Col
     * @param Life
     * @return part index
     */
    public int createParticle(int X, int Y, int VelX, int VelY, int AccX, int AccY, int Size, int Col, int Life) {

        // Scans from the top index down and takes the first free slot, so new particles fill high
        // indices first. Returns -1 when all 320 are in use.
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] == ArrayInt.NULL_VALUE) {
                partSprite[i] = null;
                partFrame[i] = 0;
                // Positions are kept in tenths of a pixel: X=12 stores 120, and paint divides by
                // 10. Velocity and acceleration use the same tenths.
                partX[i] = X * 10;
                partY[i] = Y * 10;
                partVelX[i] = VelX;
                partVelY[i] = VelY;
                partAccX[i] = AccX;
                partAccY[i] = AccY;
                partSize[i] = Size;
                partCol[i] = Col;
                partLife[i] = Life;
                return (i);
            }
        }

        return (-1);
    }

    /**
     * Vytvara single particle, ako createParticle
     */
    public int createParticle2(int X, int Y, int VelX, int VelY, int AccX, int AccY, int Size, int Col, int Life) {
        return createParticle(X, Y, VelX, VelY, AccX, AccY, Size, Col, Life);
    }

    /**
     * Vytvara single particle (sprite)
     * 
     * @param X
     * @param Y
     * @param VelX
     * @param VelY
     * @param AccX
     * @param AccY
     * @param Source
     * @param Frame
     * @param Life
     * @param maxFrames
     * @return part index
     */
    public int createParticle(int X, int Y, int VelX, int VelY, int AccX, int AccY, Sprite Source, int Frame, int Life,
                                int maxFrames) {
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] == ArrayInt.NULL_VALUE) {
                partSprite[i] = Source;
                partFrame[i] = Frame;
                partX[i] = X * 10;
                partY[i] = Y * 10;
                partVelX[i] = VelX;
                partVelY[i] = VelY;
                partAccX[i] = AccX;
                partAccY[i] = AccY;
                partSize[i] = 0;
                partCol[i] = 0;
                partLife[i] = Life;
                // Each sprite particle wraps its frame at its own limit.
                partMaxFrames[i] = maxFrames;
                return (i);
            }
        }

        return (-1);
    }

    /**
     * Update particle system
     * 
     * @return true if needs repaint
     */
    public boolean update() {
        boolean needRepaint = false;
        // Each tick moves by the current velocity before adding acceleration. Once life reaches 0,
        // the slot is freed on the following tick.
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] != ArrayInt.NULL_VALUE) {
                if (partLife[i] > 0) {
                    partLife[i]--;
                    partX[i] += partVelX[i];
                    partY[i] += partVelY[i];
                    partVelX[i] += partAccX[i];
                    partVelY[i] += partAccY[i];
                    
                    // Advances the frame every 6 ticks of remaining life. Example: Life 12 steps
                    // the frame at 6 and at 0.
                    if (partLife[i] % 6 == 0) {
                        partFrame[i]++;
                        // Wraps only on exact equality, so a start frame at or above partMaxFrames
                        // never wraps.
                        if (partFrame[i] == partMaxFrames[i]) {
                            partFrame[i] = 0;
                        }
                    }
                    
                    needRepaint = true;
                } else {
                    partX[i] = ArrayInt.NULL_VALUE;
                }
            }
        }
        
        return needRepaint;
    }

    /**
     * Update particle system, then moves every live particle with the world by shiftX, shiftY
     * pixels
     * 
     * @return true if needs repaint
     */
    public boolean update2(int shiftX, int shiftY) {
        boolean needRepaint = update();
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] != ArrayInt.NULL_VALUE) {
                partX[i] += shiftX * 10;
                partY[i] += shiftY * 10;
            }
        }
        return needRepaint;
    }

    /**
     * Vykresluje particles do grafiky
     * 
     * @param g
     */
    public void paint(Graphics g) {
        int px, py, halfSize;
        
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] != ArrayInt.NULL_VALUE) {
                px = partX[i] / 10;
                py = partY[i] / 10;

                if (partSprite[i] != null) {
                    partSprite[i].setPosition(px - partSprite[i].getWidth() / 2,
                            py - partSprite[i].getHeight() / 2);
                    
                    partSprite[i].setFrame(partFrame[i]);
                    
                    partSprite[i].paint(g);
                    
                } else {
                    // Plain particles are filled squares of partSize centred on the point. Integer
                    // halving shifts odd sizes: size 5 starts 2 left.
                    halfSize = partSize[i] / 2;
                    g.setColor(partCol[i]);
                    g.fillRect(px - halfSize, py - halfSize, 
                                partSize[i], partSize[i]);
                }
            }
        }
    }

    /**
     * Vykresluje farebne particles (bez sprite) do grafiky
     * 
     * @param g
     */
    public void paint2(Graphics g) {
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] != ArrayInt.NULL_VALUE && partSprite[i] == null) {
                g.setColor(partCol[i]);
                g.fillRect(partX[i] / 10 - partSize[i] / 2, partY[i] / 10 - partSize[i] / 2, partSize[i], partSize[i]);
            }
        }
    }

    /**
     * Vracia array s aktivnymi časticami
     * @return
     */
    public int[] getActiveParts() {
        // The result always has 320 entries. Active slot indices come first in ascending order,
        // and -1 fills the rest.
        int position[] = new int[partX.length];
        int i = 0;
        for (int j = 0; j < position.length; j++) {
            position[j] = -1;
        }
        for (int index = 0; index < partX.length; index++) {
            if (partX[index] != ArrayInt.NULL_VALUE) {
                position[i] = index;
                i++;
            }
        }
        return position;
    }

    /**
     * Vracia pocet akivnych častic
     * @return
     */
    public int activeParticles() {
        return ArrayInt.getNonNullValuesCount(partX);
    }

    /**
     * Vracia X position častice
     * @param pos
     * @return
     */
    public int getXPos(int pos) {
        // pos counts active particles, not slots. The value is in tenths of a pixel, not divided
        // by 10. A pos past the active count gives index -1 and throws.
        int position = getActiveParts()[pos];
        return partX[position];
    }

    /**
     * Vracia Y position častice
     * @param pos
     * @return
     */
    public int getYPos(int pos) {
        // Same indexing and tenths scaling as getXPos.
        int position = getActiveParts()[pos];
        return partY[position];
    }
}
