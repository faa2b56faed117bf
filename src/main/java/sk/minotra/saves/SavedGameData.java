/*
 * Plain holder of the values Data writes and reads in field order. A new instance has zeroed
 * counters, hasExcrement and sleepMode false, and the other five flags true.
 */
package sk.minotra.saves;

public class SavedGameData {

    public short coins = 0;
    public short level = 0;
    public short food = 0;
    public short health = 0;
    public short fun = 0;
    public short energy = 0;
    public short experience = 0;
    public boolean hasExcrement = false;
    public boolean sleepMode = false;
    public long endTime = 0;
    public boolean firstRun = true;
    public boolean isDirty = true;
    public boolean wearOutfit = true;
    public boolean wearHat = true;
    public boolean wearMostache = true;
}
