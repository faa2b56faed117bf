/*
 * Holds at most one ShopItemData and converts it to and from a stream, using the same int marker
 * scheme as Data. After a nonzero marker come a short item count n, then n ids, then n counts. For
 * example, two items take 4 + 2 + 4 + 4 = 14 bytes.
 */
package sk.minotra.saves;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import sk.minotra.rms.RMSHandler;

public class Shop implements RMSHandler {

    private Vector shop = null;

    public Shop() {
        shop = new Vector();
    }

    public ShopItemData getShopItemData() {
        
        if (shop.size() > 0) {
            return (ShopItemData) shop.firstElement();    
        }
        return null;
    }

    public void load(DataInputStream dis, String rmsName) throws IOException {
        // Clearing first means a zero marker leaves getShopItemData returning null.
        shop.removeAllElements();
        int marker = dis.readInt();

        if (marker != 0) {

            ShopItemData shopItem = new ShopItemData();
            shopItem.size = dis.readShort();
            // Both arrays are sized from the stored count, so each id and its count share an
            // index.
            shopItem.count = new short[shopItem.size];
            shopItem.id = new short[shopItem.size];
            
            // All ids are read before any count, which matches the order save writes them.
            for (int i = 0; i < shopItem.size; i++) {
                shopItem.id[i] = dis.readShort();
            }
            for (int j = 0; j < shopItem.size; j++) {
                shopItem.count[j] = dis.readShort();
            }

            shop.addElement(shopItem);
        }
    }

    public void save(DataOutputStream dos, String rmsName) throws IOException {
        // The Vector must hold an entry, and size must not exceed the length of id or count.
        ShopItemData shopData = (ShopItemData) shop.firstElement();

        dos.writeInt(1);
        dos.writeShort(shopData.size);
        
        for (int i = 0; i < shopData.size; i++) {
            dos.writeShort(shopData.id[i]);
        }
        
        for (int j = 0; j < shopData.size; j++) {
            dos.writeShort(shopData.count[j]);
        }
    }

    public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
        dos.writeInt(0);
    }

    public void saveGame(ShopItemData shopData) {

        if (shop.size() > 0) {
            // Replacing slot 0 keeps at most one entry.
            shop.setElementAt(shopData, 0);
        } else {
            shop.addElement(shopData);
        }
    }
}
