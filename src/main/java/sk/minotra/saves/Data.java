/*
 * Keeps at most one SavedGameData in a Vector and converts it to and from a binary stream. load
 * clears the Vector and reads an int marker; only a nonzero marker means a record follows, read
 * field by field in the exact order save writes it. setDefault writes just a zero marker, so a
 * later load leaves the Vector empty and getSavedGameData returns null. saveGame fills or replaces
 * the single entry, and save needs that entry to exist.
 */
package sk.minotra.saves;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import sk.minotra.rms.RMSHandler;

public class Data implements RMSHandler     {

    private Vector data = null;

    public Data() {
        data = new Vector();
    }
    
    public SavedGameData getSavedGameData() {
        System.out.println("data size : " + data.size());
        if (data.size() > 0) {
            return (SavedGameData) data.firstElement();    
        }
        return null;
    }
    
    public void save(DataOutputStream dos, String rmsName) throws IOException {
        // firstElement throws NoSuchElementException on an empty Vector, so saveGame or a
        // record-bearing load must come first.
        SavedGameData gameData = (SavedGameData) data.firstElement();

        // Any nonzero marker tells load a record follows. The full record is 33 bytes: 4 for the
        // marker, 14 for seven shorts, 2 booleans, an 8-byte long, then 5 more booleans.
        dos.writeInt(1);
        dos.writeShort(gameData.coins);
        dos.writeShort(gameData.level);
        dos.writeShort(gameData.food);
        dos.writeShort(gameData.health);
        dos.writeShort(gameData.fun);
        dos.writeShort(gameData.energy);
        dos.writeShort(gameData.experience);
        dos.writeBoolean(gameData.hasExcrement);
        dos.writeBoolean(gameData.sleepMode);
        dos.writeLong(gameData.endTime);
        dos.writeBoolean(gameData.firstRun);
        dos.writeBoolean(gameData.isDirty);
        dos.writeBoolean(gameData.wearOutfit);
        dos.writeBoolean(gameData.wearHat);
        dos.writeBoolean(gameData.wearMostache);
    }

    public void load(DataInputStream dis, String rmsName) throws IOException {
       
        // Clearing first means a zero marker leaves no stale state behind.
        data.removeAllElements();
        int marker = dis.readInt();    
        
        if (marker != 0) {
            SavedGameData gameData = new SavedGameData();
            // Reads must mirror the write order in save exactly, or every later field is taken
            // from the wrong bytes.
            gameData.coins = dis.readShort();
            gameData.level = dis.readShort();
            gameData.food = dis.readShort();
            gameData.health = dis.readShort();
            gameData.fun = dis.readShort();
            gameData.energy = dis.readShort();
            gameData.experience = dis.readShort();
            gameData.hasExcrement = dis.readBoolean();
            gameData.sleepMode = dis.readBoolean();
            gameData.endTime = dis.readLong();
            gameData.firstRun = dis.readBoolean();
            gameData.isDirty = dis.readBoolean();
            gameData.wearOutfit = dis.readBoolean();
            gameData.wearHat = dis.readBoolean();
            gameData.wearMostache = dis.readBoolean();
            
            data.addElement(gameData);
        }
    }

    public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
      dos.writeInt(0);
    }

    public void saveGame(SavedGameData gameData) {

        if (data.size() > 0) {
            // Overwriting slot 0 keeps the Vector at one entry.
            data.setElementAt(gameData, 0);
        } else {
            data.addElement(gameData);
        }
    }
}
