/*
 * Parallel id and count arrays; size gives how many are stored.
 */
package sk.minotra.saves;

public class ShopItemData {

    public short size = 0;
    public short[] id = new short[0];
    public short[] count = new short[0];
}
