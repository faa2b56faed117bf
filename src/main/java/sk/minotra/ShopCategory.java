package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A shop category row: its name and the sprite its icon is drawn from.
 */
public class ShopCategory {
	private String name;
	private Sprite sprite;

	public ShopCategory(int id, String name, Image image, Sprite sprite) {
		this.name = name;
		this.sprite = sprite;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the Sprite given to the constructor; categories built from one field share that
	 * object.
	 */
	public Sprite getSprite() {
		return sprite;
	}
}
