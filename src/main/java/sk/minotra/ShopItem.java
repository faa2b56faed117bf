/*
 * Holds one shop entry: its id, price, info value, count, level, name and type, plus either an
 * image or a frame number for drawing it.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ShopItem {
	private  int id;
	private  Image image;
	private  Sprite sprite;
	private  int price;
	private  int info;
	private int count;
	private  int level;
	private  String name;
	private int type;
	private int frame;
	/**
	 * Both constructors set this to false; only setIsMaxOne changes it.
	 */
	private boolean isMaxOne;
	
	/**
	 * Takes an Image; frame stays 0 and sprite stays null until their setters are called.
	 */
	public ShopItem(int id, Image image, int price, int info, int count, int level, String name, int type) {
		this.id =  id;
		this.image = image;
		this.price = price;
		this.info = info;
		this.count = count;
		this.level = level;
		setName(name);
		setType(type);
		this.isMaxOne = false;
	}
	
	/**
	 * Takes a frame number instead; image stays null, and with no setter for it, an item built
	 * this way never has an image.
	 */
	public ShopItem(int id, int frame, int price, int info, int count, int level, String name, int type) {
		this.id =  id;
		this.frame = frame;
		this.price = price;
		this.info = info;
		this.count = count;
		this.level = level;
		setName(name);
		setType(type);
		this.isMaxOne = false;
	}

	public int getId() {
		return id;
	}

	public Image getImage() {
		return image;
	}

	public int getPrice() {
		return price;
	}

	public int getInfo() {
		return info;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	public int getLevel() {
		return level;
	}
	
	/**
	 * Lists every field except image and sprite.
	 */
	public String toString() {
		return "id: " + id + " frame: " + frame + " info: " + info + " count: " + count + " level: " + level + " price: " + price + " name: " + name + " type: " + type + " maxOne: " + isMaxOne;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setInfo(int info) {
		this.info = info;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	public boolean getIsMaxOne() {
		return isMaxOne;
	}

	public void setIsMaxOne(boolean isMaxOne) {
		this.isMaxOne = isMaxOne;
	}
	
}
