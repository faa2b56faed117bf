/*
 * Builds and serves a game shop's catalogue. Sprite sheets are loaded through Resources and copied
 * into fields. Each set method then fills a fixed-size ShopCategory or ShopItem array from
 * parallel tables of prices, info values, levels, type numbers and names read from the shared
 * ScreenRooms.str array. Every item array owns its own block of consecutive numeric IDs, and the
 * lookups depend on those blocks: getShopItemFromCategory and getIndexFromCategory scan the arrays
 * by ID in a fixed order, while getSpriteByID maps an ID to a sprite sheet by range. The
 * constructor runs initLowMem, which leaves the moustache sprites and arrays untouched; init
 * builds everything, moustaches included. Sprites must be in the fields before the set methods
 * run, because each category is handed the sprite reference current at that moment.
 */
package sk.minotra;

import javax.microedition.lcdui.game.Sprite;

import sk.minotra.screen.ScreenRooms;

public class ShopCategoryList {

    /**
     * Keys for getSprite and getSpriteCategory. Values 0 to 2 select a category array in
     * getSpriteCategory, and the others select a single sprite field in getSprite; 9 to 13 have no
     * constant here.
     */
    private static final byte ID_SHOP_CAT = 0;
    private static final byte ID_SHOP_CAT_POW = 1;
    private static final byte ID_SHOP_CAT_FOOD = 2;
    private static final byte ID_SHOP_CAT_POW_OUTF = 3;
    private static final byte ID_SHOP_CAT_FOOD_DRINK = 4;
    private static final byte ID_SHOP_CAT_FOOD_CANDY = 5;
    private static final byte ID_SHOP_CAT_FOOD_DESERT = 6;
    private static final byte ID_SHOP_CAT_FOOD_FOOD = 7;
    private static final byte ID_SHOP_CAT_FOOD_FRUIT_VEGETABLES = 8;
    private static final byte ID_SHOP_CAT_SOAPS = 14;
    private static final byte ID_SHOP_CAT_PILLS = 15;
    private static final byte ID_SHOP_CAT_BALLS = 16;
    private static final byte ID_SHOP_CAT_SHOWER = 17;
    private static final byte ID_SHOP_CAT_POW_OUTF_ICON = 18;
    private static final byte ID_SHOP_CAT_POW_HAT = 19;
    private static final byte ID_SHOP_CAT_POW_HAT_ICON = 20;
    private static final byte ID_SHOP_CAT_POW_HAIR = 21;
    private static final byte ID_SHOP_CAT_POW_HAIR_ICON = 22;
    private static final byte ID_SHOP_CAT_POW_MOSTACHE = 23;
    private static final byte ID_SHOP_CAT_POW_MOSTACHE_ICON = 24;
    //ID miestnosti
    static final byte ID_BEDROOM = 0;
    /**
     * Within this class only ID_BEDROOM is read, as the argument handed to the set methods in init
     * and initLowMem.
     */
    static final byte ID_KITCHEN = 1;
    static final byte ID_GAMEROOM = 2;
    static final byte ID_LABORATORY = 3;
    static final byte ID_BATHROOM = 4;
    /**
     * Sprite sheets copied out of Resources.resSprs by init or initLowMem. sprMostache and
     * sprMostacheIcon are assigned only by init, so they stay null on an instance that has only
     * been constructed.
     */
    private Sprite sprFoods;
    private Sprite sprFruit;
    private Sprite sprDesert;
    private Sprite sprCandy;
    private Sprite sprDrink;
    private Sprite sprSoap;
    private Sprite sprOutfit;
    private Sprite sprOutfitIcon;
    private Sprite sprHat;
    private Sprite sprHatIcon;
    private Sprite sprPill;
    private Sprite sprSprinkler;
    private Sprite sprHair;
    private Sprite sprHairIcon;
    private Sprite sprMostache;
    private Sprite sprMostacheIcon;
    private Sprite sprBall;
    /**
     * Category arrays of 6, 3 and 5 slots. setCategory, setCategoryPow and setCategoryFood loop
     * over these lengths, so their names and sprites tables need at least that many entries.
     */
    private ShopCategory shopCategory[] = new ShopCategory[6];
    private ShopCategory shopCategoryPow[] = new ShopCategory[3];
    private ShopCategory shopCategoryFood[] = new ShopCategory[5];
    private ShopItem shopCategoryFoodCandies[] = new ShopItem[8];
    /**
     * In each item array, the array length decides how many rows of the matching setter's tables
     * are read; item i gets the setter's start ID plus i.
     */
    private ShopItem shopBreakfastFastfood[] = new ShopItem[8];
    private ShopItem shopCoffeeTea[] = new ShopItem[12];
    private ShopItem shopFruitVegetable[] = new ShopItem[10];
    private ShopItem shopDesert[] = new ShopItem[10];
    private ShopItem shopCandy[] = new ShopItem[8];
    private ShopItem shopOutfit[] = new ShopItem[6];
    private ShopItem shopOutfitIcon[] = new ShopItem[6];
    private ShopItem shopHat[] = new ShopItem[8];
    private ShopItem shopHatIcon[] = new ShopItem[8];
    private ShopItem shopHair[] = new ShopItem[4];
    private ShopItem shopHairIcon[] = new ShopItem[4];
    private ShopItem shopMostache[] = new ShopItem[8];
    private ShopItem shopMostacheIcon[] = new ShopItem[8];
    private ShopItem shopPill[] = new ShopItem[6];
    private ShopItem shopBall[] = new ShopItem[4];
    private ShopItem shopSprinkler[] = new ShopItem[5];
    private ShopItem shopSoap[] = new ShopItem[5];
    /**
     * Values 0 to 5; the typeOfItem tables in the item setters use numbers from the same range,
     * for example the pill row {1, 3, 1, 0, 3, 0} and the outfit rows of 5.
     */
    static final byte ID_FOOD = 0;
    static final byte ID_HEALTH = 1;
    static final byte ID_MOOD = 2;
    static final byte ID_ENERGY = 3;
    static final byte ID_EXPERIENCE = 4;
    static final byte ID_NOTHING = 5;
    /**
     * init and initLowMem replace this with the ScreenRooms.str reference before any name is
     * built, so the 107-slot array created here is dropped then. The highest index read by the
     * setters is 94.
     */
    private String[] str = new String[107];

    public ShopCategoryList() {
        // Construction always takes the low-memory path. A new instance therefore has no moustache
        // sprites, and its moustache item arrays hold only nulls until init is called.
        initLowMem();
    }

    private void setCategoryPow(int categoryId) {
        // Pow categories get IDs 10, 11 and 12, paired by index with the outfit-icon, hair-icon
        // and hat-icon sprites.
        int i, ID = 10;
        String[] names = {str[33], str[30], str[23]}; //nastavenie mien do kategorii
        Sprite[] sprites = {sprOutfitIcon, sprHairIcon, sprHatIcon};
        for (i = 0; i < shopCategoryPow.length; i++) {
            // The sprite field is read at this moment, so a field that is still null here is
            // passed on as null.
            shopCategoryPow[i] = new ShopCategory(ID, names[i], null, sprites[i]);
            ID++;
        }
    }

    private void setCategoryFood(int categoryId) {
        // Food subcategories get IDs 20 to 24 in the order foods, drinks, candy, desert, fruit,
        // matching the sprites table index for index.
        int i, ID = 20;
        String[] names = {str[59], str[34], str[57], str[58], str[67]}; //nastavenie mien do kategorii
        Sprite[] sprites = {sprFoods, sprDrink, sprCandy, sprDesert, sprFruit};
        for (i = 0; i < shopCategoryFood.length; i++) {
            shopCategoryFood[i] = new ShopCategory(ID, names[i], null, sprites[i]);
            ID++;
        }
    }

    private void setCategory(int categoryId) {
        // Top-level categories get IDs 2 to 7. The sixth entry uses the literal name "SOAP"
        // instead of a str entry.
        int i, ID = 2;
        String[] names = {str[33], str[59], str[89], str[76], str[80], "SOAP"}; //nastavenie mien do kategorii
        Sprite[] sprites = {sprOutfitIcon, sprFoods, sprPill, sprBall, sprSprinkler, sprSoap};
        // Sprites are taken from the fields when this loop runs, so every sprite field must
        // already be assigned.
        for (i = 0; i < shopCategory.length; i++) {
            shopCategory[i] = new ShopCategory(ID, names[i], null, sprites[i]);
            ID++;
        }
    }

    private void setCategorySoap(int shopCategoryId) {
        // Soap items get IDs 190 to 194, all inside the ≤ 194 branch of getSpriteByID. Row 0 is
        // free: price 0, info 0, level 0.
        int i, ID = 190;
        int[] prices = {0, 20, 20, 20, 20};
        int[] infos = {0, 10, 10, 10, 10};
        int[] levels = {0, 6, 12, 18, 24};
        String[] names = {str[84], str[85], str[86], str[83], str[81]};
        int[] typeOfItem = {4, 4, 4, 4, 4};
        for (i = 0; i < shopSoap.length; i++) {
            // Each item receives its ID, the row index i, that row's price, info and level, a
            // constant 0, the name and the type number; every item setter builds its items with
            // this same call shape.
            shopSoap[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            // Soap items are flagged with setIsMaxOne(true), as are outfit, hat, hair, moustache,
            // ball and sprinkler items. Food, drink, fruit, desert, candy and pill items are not.
            shopSoap[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategoryFoods(int shopCategoryId) {
        // These items take IDs 40 to 47, and getSpriteByID sends any ID up to 47 to sprFoods.
        int i, ID = 40;
        int[] prices = {8, 7, 6, 9, 9, 10, 8, 7};
        int[] infos = {22, 17, 15, 20, 23, 25, 19, 20};
        // The levels here happen to ascend, but an item's index and ID come from its row position,
        // not from its level.
        int[] levels = {0, 1, 3, 5, 11, 15, 19, 21};
        String[] names = {str[60], str[61], str[65], str[62], str[94], str[63], str[64], str[66]};
        int[] typeOfItem = {0, 0, 0, 0, 0, 0, 0, 0};
        for (i = 0; i < shopBreakfastFastfood.length; i++) {
            shopBreakfastFastfood[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            ID++;
        }
    }

    private void setShopCategoryDrinks(int shopCategoryId) {
        // Drink IDs run from 50 to 61 across 12 rows, which matches the ≤ 61 branch of
        // getSpriteByID.
        int i, ID = 50;
        int[] prices = {3, 3, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3};
        int[] infos = {10, 10, 15, 15, 15, 10, 10, 10, 10, 10, 10, 10};
        // Levels are not sorted. Row 5, with level 6, still gets ID 55 and index 5.
        int[] levels = {0, 3, 5, 10, 15, 6, 9, 12, 7, 10, 14, 21};
        String[] names = {str[35], str[36], str[39], str[40], str[41], str[83], str[37], str[38], str[43], str[42], str[44], str[45]};
        int[] typeOfItem = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        for (i = 0; i < shopCoffeeTea.length; i++) {
            shopCoffeeTea[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            ID++;
        }
    }

    private void setShopCategoryFruitVegetable(int shopCategoryId) {
        // Fruit and vegetable IDs run from 110 to 119, which the ≤ 119 branch of getSpriteByID
        // covers.
        int i, ID = 110;
        int[] prices = {3, 3, 3, 3, 4, 4, 4, 4, 4, 5};
        int[] infos = {14, 18, 14, 13, 13, 13, 11, 12, 15, 16};
        int[] levels = {0, 4, 8, 12, 14, 16, 18, 21, 24, 26};
        String[] names = {str[44], str[68], str[44], str[69], str[71], str[70], str[72], str[73], str[74], str[75]};
        int[] typeOfItem = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        for (i = 0; i < shopFruitVegetable.length; i++) {
            shopFruitVegetable[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            ID++;
        }
    }

    private void setShopCategoryDesert(int shopCategoryId) {
        // Desert IDs run from 90 to 99.
        int i, ID = 90;
        int[] prices = {10, 10, 10, 10, 10, 10, 5, 5, 5, 5};
        int[] infos = {24, 24, 24, 24, 24, 24, 11, 11, 11, 11};
        // The first six rows step through levels 4, 12 … 44 and the last four through 7, 17, 27,
        // 37. Row 6, with level 7, therefore gets ID 96 despite its low level.
        int[] levels = {4, 12, 20, 28, 36, 44, 7, 17, 27, 37};
        String[] names = {str[54], str[52], str[49], str[53], str[52], str[54], str[55], str[52], str[54], str[56]};
        int[] typeOfItem = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        for (i = 0; i < shopDesert.length; i++) {
            shopDesert[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            ID++;
        }
    }

    private void setShopCategoryCandy(int shopCategoryId) {
        // Candy IDs run from 80 to 87. The candy branch of getSpriteByID reaches from 62 to 87.
        int i, ID = 80;
        int[] prices = {5, 5, 4, 4, 4, 4, 4, 4};
        int[] infos = {18, 18, 13, 13, 13, 13, 13, 13};
        int[] levels = {1, 2, 11, 12, 22, 32, 42, 50};
        String[] names = {str[46], str[46], str[47], str[44], str[48], str[49], str[51], str[50]};
        int[] typeOfItem = {0, 0, 0, 0, 0, 0, 0, 0};
        for (i = 0; i < shopCandy.length; i++) {
            shopCandy[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            ID++;
        }
    }

    private void setShopCategoryOutfit(int shopCategoryId) {
        // Outfits use IDs 400 to 405. Their price, level and name tables are identical to the icon
        // set's, which uses 250 to 255, so the two sets differ only in their ID block and
        // therefore in the sprite getSpriteByID picks.
        int i, ID = 400;
        int[] prices = {100, 100, 120, 120, 200, 200};
        int[] infos = {0, 0, 0, 0, 0, 0};
        int[] levels = {4, 8, 14, 18, 20, 24};
        String[] names = {str[17], str[17], str[18], str[19], str[20], str[20]};
        int[] typeOfItem = {5, 5, 5, 5, 5, 5};
        for (i = 0; i < shopOutfit.length; i++) {
            shopOutfit[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopOutfit[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategoryOutfitIcon(int shopCategoryId) {
        // Outfit icon IDs run from 250 to 255 and map to sprOutfitIcon in getSpriteByID.
        int i, ID = 250;
        int[] prices = {100, 100, 120, 120, 200, 200};
        int[] infos = {0, 0, 0, 0, 0, 0};
        int[] levels = {4, 8, 14, 18, 20, 24};
        String[] names = {str[17], str[17], str[18], str[19], str[20], str[20]};
        int[] typeOfItem = {5, 5, 5, 5, 5, 5};
        for (i = 0; i < shopOutfitIcon.length; i++) {
            shopOutfitIcon[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopOutfitIcon[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategoryHat(int shopCategoryId) {
        // Hat IDs start at 420. The tables hold 20 rows, but the loop runs to shopHat.length,
        // which is 8, so only rows 0 to 7 are read and the IDs end at 427.
        int i, ID = 420;
        int[] prices = {400, 50, 50, 50, 50, 50, 50, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 200, 150};
        int[] infos = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] levels = {0, 1, 2, 5, 6, 10, 11, 12, 17, 18, 22, 25, 28, 30, 32, 34, 36, 38, 39, 40};
        String[] names = {str[21], str[26], str[26], str[26], str[26], str[26], str[26], str[25], str[25], str[25], str[25], str[24], str[24], str[24], str[24], str[24], str[24], str[24], str[22], str[23]};
        int[] typeOfItem = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        for (i = 0; i < shopHat.length; i++) {
            shopHat[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopHat[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategoryHatIcon(int shopCategoryId) {
        // Hat icons take IDs 270 to 277 from the same eight leading rows as the hats. For example,
        // row 7 has price 70 and level 12.
        int i, ID = 270;
        int[] prices = {400, 50, 50, 50, 50, 50, 50, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 200, 150};
        int[] infos = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] levels = {0, 1, 2, 5, 6, 10, 11, 12, 17, 18, 22, 25, 28, 30, 32, 34, 36, 38, 39, 40};
        String[] names = {str[21], str[26], str[26], str[26], str[26], str[26], str[26], str[25], str[25], str[25], str[25], str[24], str[24], str[24], str[24], str[24], str[24], str[24], str[22], str[23]};
        int[] typeOfItem = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        for (i = 0; i < shopHatIcon.length; i++) {
            shopHatIcon[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopHatIcon[i].setIsMaxOne(true);
            ID++;
        }

    }

    private void setShopCategoryHair(int shopCategoryId) {
        // Hair items take IDs 440 to 443, which fall in the < 460 branch of getSpriteByID.
        int i, ID = 440;
        int[] prices = {25, 30, 35, 40};
        int[] infos = {0, 0, 0, 0};
        int[] levels = {3, 13, 23, 33};
        // Each name is str[93] followed by a space and a digit from 1 to 4.
        String[] names = {str[93] + " 1", str[93] + " 2", str[93] + " 3", str[93] + " 4"};
        int[] typeOfItem = {5, 5, 5, 5};
        for (i = 0; i < shopHair.length; i++) {
            shopHair[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopHair[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategoryHairIcon(int shopCategoryId) {
        // Hair icons take IDs 300 to 303, which fall in the < 320 branch of getSpriteByID.
        int i, ID = 300;
        int[] prices = {25, 30, 35, 40};
        int[] infos = {0, 0, 0, 0};
        int[] levels = {3, 13, 23, 33};
        String[] names = {str[93] + " 1", str[93] + " 2", str[93] + " 3", str[93] + " 4"};
        int[] typeOfItem = {5, 5, 5, 5};
        for (i = 0; i < shopHairIcon.length; i++) {
            shopHairIcon[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopHairIcon[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategoryMostache(int shopCategoryId) {
        // Moustache IDs run from 460 to 467, the highest block getSpriteByID recognises. Only init
        // calls this setter.
        int i, ID = 460;
        int[] prices = {30, 30, 35, 35, 40, 40, 45, 50};
        int[] infos = {0, 0, 0, 0, 0, 0, 0, 0};
        int[] levels = {5, 10, 15, 20, 35, 40, 45, 50};
        String[] names = {str[28], str[28], str[28], str[28], str[29], str[27], str[29], str[29]};
        int[] typeOfItem = {5, 5, 5, 5, 5, 5, 5, 5};
        for (i = 0; i < shopMostache.length; i++) {
            shopMostache[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopMostache[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategoryMostacheIcon(int shopCategoryId) {
        // Moustache icon IDs run from 320 to 327. Like the moustache setter, only init calls this
        // one.
        int i, ID = 320;
        int[] prices = {30, 30, 35, 35, 40, 40, 45, 50};
        int[] infos = {0, 0, 0, 0, 0, 0, 0, 0};
        int[] levels = {5, 10, 15, 20, 35, 40, 45, 50};
        String[] names = {str[28], str[28], str[28], str[28], str[29], str[27], str[29], str[29]};
        int[] typeOfItem = {5, 5, 5, 5, 5, 5, 5, 5};
        for (i = 0; i < shopMostacheIcon.length; i++) {
            shopMostacheIcon[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopMostacheIcon[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategoryPill(int shopCategoryId) {
        // Pill IDs run from 200 to 205.
        int i, ID = 200;
        int[] prices = {7, 7, 10, 20, 20, 50};
        // Info values can be negative (-25 in row 3 and -80 in row 5), and the type number varies
        // by row, unlike the food setters, where every type is 0.
        int[] infos = {25, 25, 50, -25, 50, -80};
        int[] levels = {0, 2, 5, 7, 11, 15};
        // The first two names join two str entries with a space.
        String[] names = {str[87] + " " + str[88], str[87] + " " + str[91], str[88], str[90], str[91], str[92]};
        int[] typeOfItem = {1, 3, 1, 0, 3, 0};
        for (i = 0; i < shopPill.length; i++) {
            shopPill[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            ID++;
        }
    }

    private void setShopCategoryBall(int shopCategoryId) {
        // Ball IDs run from 210 to 213. Row 0 is free at level 0 and has type 5, while the other
        // rows have type 4.
        int i, ID = 210;
        int[] prices = {0, 150, 200, 250};
        int[] infos = {0, 10, 10, 10};
        int[] levels = {0, 10, 20, 30};
        String[] names = {str[78], str[19], str[77], str[79]};
        int[] typeOfItem = {5, 4, 4, 4};
        for (i = 0; i < shopBall.length; i++) {
            shopBall[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopBall[i].setIsMaxOne(true);
            ID++;
        }
    }

    private void setShopCategorySprinkler(int shopCategoryId) {
        // Sprinkler IDs run from 195 to 199, directly after the soap block; getSpriteByID splits
        // the two at 194/195.
        int i, ID = 195;
        int[] prices = {0, 15, 20, 25, 30};
        int[] infos = {0, 10, 10, 10, 10};
        int[] levels = {0, 5, 11, 17, 23};
        String[] names = {str[81], str[82], str[83], str[84], str[35]};
        int[] typeOfItem = {4, 4, 4, 4, 4};
        for (i = 0; i < shopSprinkler.length; i++) {
            shopSprinkler[i] = new ShopItem(ID, i, prices[i], infos[i], 0, levels[i], names[i], typeOfItem[i]);
            shopSprinkler[i].setIsMaxOne(true);
            ID++;
        }
    }

    public ShopCategory[] getShopCategory() {
        // These getters return the field arrays themselves, not copies, so a change a caller makes
        // to an element is seen by every other user of this object.
        return shopCategory;
    }

    public ShopCategory[] getShopCategoryPow() {
        return shopCategoryPow;
    }

    public ShopCategory[] getShopCategoryFood() {
        return shopCategoryFood;
    }

    public ShopItem[] getShopOutfit() {
        return shopOutfit;
    }

    public ShopItem[] getShopOutfitIcon() {
        return shopOutfitIcon;
    }

    public ShopItem[] getShopHat() {
        return shopHat;
    }

    public ShopItem[] getShopHatIcon() {
        return shopHatIcon;
    }

    public ShopItem[] getShopCategoryFoodCandies() {
        return shopCategoryFoodCandies;
    }

    public ShopItem[] getShopBreakfastFastfood() {
        return shopBreakfastFastfood;
    }

    public ShopItem[] getShopCoffeeTea() {
        return shopCoffeeTea;
    }

    public ShopItem[] getShopDesert() {
        return shopDesert;
    }

    public ShopItem[] getShopFruitVegetable() {
        return shopFruitVegetable;
    }

    public ShopItem[] getShopCandy() {
        return shopCandy;
    }

    public ShopItem[] getShopHair() {
        return shopHair;
    }

    public ShopItem[] getShopHairIcon() {
        return shopHairIcon;
    }

    public ShopItem[] getShopMostache() {
        return shopMostache;
    }

    public ShopItem[] getShopMostacheIcon() {
        return shopMostacheIcon;
    }

    public ShopItem[] getShopPill() {
        return shopPill;
    }

    public ShopItem[] getShopBall() {
        return shopBall;
    }

    public ShopItem[] getShopSoap() {
        return shopSoap;
    }

    public ShopItem[] getShopSprinkler() {
        return shopSprinkler;
    }

    /**
     * Linear scan that returns the first element whose getId equals idFrame, or null if none does.
     * getId is called on each element in turn, so the elements must not be null.
     */
    private ShopItem searchItem(int idFrame, ShopItem[] shopItem) {

        int i = 0;

        if (shopItem.length >= 0 && shopItem != null) {
            for (i = 0; i < shopItem.length; i++) {
                if (idFrame == shopItem[i].getId()) {
                    return shopItem[i];
                }
            }
        } else {
            System.out.println("items = null");
        }
        return null;
    }

    /**
     * Finds the array holding this item ID and returns that item's getFrame value. It checks
     * foods, fruit, drinks, desert, candy, hair, hair icons, hats, hat icons, pills, balls,
     * sprinklers and soaps, in that order. Each matching array is scanned twice, once to test and
     * once to fetch. Outfit and moustache IDs are not searched, and an ID that no array holds
     * returns 0.
     */
    public int getIndexFromCategory(int id) {
        int index = 0;
        // Example: ID 55 misses the foods (40–47) and fruit (110–119) arrays, then matches drinks
        // at row 5, and that item's frame is returned.
        if (searchIndexFromCategory(id, getShopBreakfastFastfood()) > -1) {
            index = searchIndexFromCategory(id, getShopBreakfastFastfood());
        } else if (searchIndexFromCategory(id, getShopFruitVegetable()) > -1) {
            index = searchIndexFromCategory(id, getShopFruitVegetable());
        } else if (searchIndexFromCategory(id, getShopCoffeeTea()) > -1) {
            index = searchIndexFromCategory(id, getShopCoffeeTea());
        } else if (searchIndexFromCategory(id, getShopDesert()) > -1) {
            index = searchIndexFromCategory(id, getShopDesert());
        } else if (searchIndexFromCategory(id, getShopCandy()) > -1) {
            index = searchIndexFromCategory(id, getShopCandy());
        } else if (searchIndexFromCategory(id, getShopHair()) > -1) {
            index = searchIndexFromCategory(id, getShopHair());
        } else if (searchIndexFromCategory(id, getShopHairIcon()) > -1) {
            index = searchIndexFromCategory(id, getShopHairIcon());
        } else if (searchIndexFromCategory(id, getShopHat()) > -1) {
            index = searchIndexFromCategory(id, getShopHat());
        } else if (searchIndexFromCategory(id, getShopHatIcon()) > -1) {
            index = searchIndexFromCategory(id, getShopHatIcon());
        } else if (searchIndexFromCategory(id, getShopPill()) > -1) {
            index = searchIndexFromCategory(id, getShopPill());
        } else if (searchIndexFromCategory(id, getShopBall()) > -1) {
            index = searchIndexFromCategory(id, getShopBall());
        } else if (searchIndexFromCategory(id, getShopSprinkler()) > -1) {
            index = searchIndexFromCategory(id, getShopSprinkler());
        } else if (searchIndexFromCategory(id, getShopSoap()) > -1) {
            index = searchIndexFromCategory(id, getShopSoap());
        }
        return index;
    }

    /**
     * Returns getFrame of the first element whose getId equals id, or -1 when none does. The
     * caller treats any result above -1 as a hit.
     */
    private int searchIndexFromCategory(int id, ShopItem[] shopItem) {
        int i;
        for (i = 0; i < shopItem.length; i++) {
            if (id == shopItem[i].getId()) {
                return shopItem[i].getFrame();
            }
        }
        return -1;
    }

    /**
     * Returns the ShopItem with this ID from the first array that holds it, searching foods,
     * fruit, drinks, desert, candy, pills, balls, soaps, sprinklers, hair, hair icons, outfits,
     * outfit icons, hats and hat icons. Moustache arrays are not searched, so IDs 320–327 and
     * 460–467 give null. The ID blocks do not overlap, so the order only changes how many scans
     * run before a match.
     */
    public ShopItem getShopItemFromCategory(int idFrame) {
        // A matching array is scanned twice: once in the test and once in the return.
        if (searchItem(idFrame, getShopBreakfastFastfood()) != null) {
            return searchItem(idFrame, getShopBreakfastFastfood());
        } else if (searchItem(idFrame, getShopFruitVegetable()) != null) {
            return searchItem(idFrame, getShopFruitVegetable());
        } else if (searchItem(idFrame, getShopCoffeeTea()) != null) {
            return searchItem(idFrame, getShopCoffeeTea());
        } else if (searchItem(idFrame, getShopDesert()) != null) {
            return searchItem(idFrame, getShopDesert());
        } else if (searchItem(idFrame, getShopCandy()) != null) {
            return searchItem(idFrame, getShopCandy());
        } else if (searchItem(idFrame, getShopPill()) != null) {
            return searchItem(idFrame, getShopPill());
        } else if (searchItem(idFrame, getShopBall()) != null) {
            return searchItem(idFrame, getShopBall());
        } else if (searchItem(idFrame, getShopSoap()) != null) {
            return searchItem(idFrame, getShopSoap());
        } else if (searchItem(idFrame, getShopSprinkler()) != null) {
            return searchItem(idFrame, getShopSprinkler());
        } else if (searchItem(idFrame, getShopHair()) != null) {
            return searchItem(idFrame, getShopHair());
        } else if (searchItem(idFrame, getShopHairIcon()) != null) {
            return searchItem(idFrame, getShopHairIcon());
        } else if (searchItem(idFrame, getShopOutfit()) != null) {
            return searchItem(idFrame, getShopOutfit());
        } else if (searchItem(idFrame, getShopOutfitIcon()) != null) {
            return searchItem(idFrame, getShopOutfitIcon());
        } else if (searchItem(idFrame, getShopHat()) != null) {
            return searchItem(idFrame, getShopHat());
        } else if (searchItem(idFrame, getShopHatIcon()) != null) {
            return searchItem(idFrame, getShopHatIcon());
        }
        return null;
    }

    /**
     * Maps a key constant to one sprite field; 0, 1, 2 and any value without a case give null. For
     * example, 4 gives sprDrink, and 23 gives sprMostache, which stays null until init has run.
     */
    public Sprite getSprite(int ID) {
        Sprite sprite = null;
        switch (ID) {
            case ID_SHOP_CAT_FOOD_DRINK:
                sprite = sprDrink;
                break;
            case ID_SHOP_CAT_FOOD_CANDY:
                sprite = sprCandy;
                break;
            case ID_SHOP_CAT_FOOD_DESERT:
                sprite = sprDesert;
                break;
            case ID_SHOP_CAT_FOOD_FOOD:
                sprite = sprFoods;
                break;
            case ID_SHOP_CAT_FOOD_FRUIT_VEGETABLES:
                sprite = sprFruit;
                break;
            case ID_SHOP_CAT_POW_OUTF:
                sprite = sprOutfit;
                break;
            case ID_SHOP_CAT_POW_OUTF_ICON:
                sprite = sprOutfitIcon;
                break;
            case ID_SHOP_CAT_POW_HAT:
                sprite = sprHat;
                break;
            case ID_SHOP_CAT_POW_HAT_ICON:
                sprite = sprHatIcon;
                break;
            case ID_SHOP_CAT_PILLS:
                sprite = sprPill;
                break;
            case ID_SHOP_CAT_SHOWER:
                sprite = sprSprinkler;
                break;
            case ID_SHOP_CAT_POW_HAIR:
                sprite = sprHair;
                break;
            case ID_SHOP_CAT_POW_HAIR_ICON:
                sprite = sprHairIcon;
                break;
            case ID_SHOP_CAT_POW_MOSTACHE:
                sprite = sprMostache;
                break;
            case ID_SHOP_CAT_POW_MOSTACHE_ICON:
                sprite = sprMostacheIcon;
                break;
            case ID_SHOP_CAT_BALLS:
                sprite = sprBall;
                break;
            case ID_SHOP_CAT_SOAPS: {
                sprite = sprSoap;
                break;
            }
        }
        return sprite;
    }

    /**
     * For keys 0, 1 and 2, returns the sprite of the category at index frame in shopCategory,
     * shopCategoryPow or shopCategoryFood. frame must be below 6, 3 or 5 respectively, or the
     * array access throws ArrayIndexOutOfBoundsException. Any other key returns null.
     */
    public Sprite getSpriteCategory(int ID, int frame) {
        Sprite sprite = null;
        switch (ID) {
            case ID_SHOP_CAT: {
                sprite = shopCategory[frame].getSprite();
                break;
            }
            case ID_SHOP_CAT_POW: {
                sprite = shopCategoryPow[frame].getSprite();
                break;
            }
            case ID_SHOP_CAT_FOOD: {
                sprite = shopCategoryFood[frame].getSprite();
                break;
            }
        }
        return sprite;
    }

    // each category occupies its own range of item IDs
    public Sprite getSpriteByID(int ID) {
        Sprite spr = null;
        // The bounds are tested in ascending order, so the first bound at or above ID decides. ID
        // 85 fails ≤ 47 and ≤ 61 and stops at ≤ 87, giving sprCandy; ID 302 gets sprHairIcon. IDs
        // in a gap take the next block's sprite, IDs below 40 (including negative ones) get
        // sprFoods, and IDs above 467 return null.
        if (ID <= 47) {
            spr = sprFoods;
        } else if (ID <= 61) {
            spr = sprDrink;
        } else if (ID <= 87) {
            spr = sprCandy;
        } else if (ID <= 99) {
            spr = sprDesert;
        } else if (ID <= 119) {
            spr = sprFruit;
        } else if (ID <= 194) {
            spr = sprSoap;
        } else if (ID <= 199) {
            spr = sprSprinkler;
        } else if (ID <= 205) {
            spr = sprPill;
        } else if (ID <= 213) {
            spr = sprBall;
        } else if (ID <= 255) {
            spr = sprOutfitIcon;
        } else if (ID <= 277) {
            spr = sprHatIcon;
        } else if (ID < 320) {
            spr = sprHairIcon;
        } else if (ID <= 327) {
            spr = sprMostacheIcon;
        } else if (ID <= 405) {
            spr = sprOutfit;
        } else if (ID <= 427) {
            spr = sprHat;
        } else if (ID < 460) {
            spr = sprHair;
        } else if (ID <= 467) {
            spr = sprMostache;
        }

        return spr;
    }

    /**
     * This is the full-memory variant. Its load list also includes SPR_MOSTACHE and
     * SPR_MOSTACHE_ICON for the moustache sprites, and it builds the moustache tables.
     */
    public void init() {
        System.out.println("init");
        // Takes the shared string table by reference. Every name built below reads from it, so
        // ScreenRooms.str must already be filled and hold at least 95 entries.
        str = ScreenRooms.str;

        // Loads the listed indices into Resources.resSprs. SPR_ENERGY is loaded but copied into no
        // field here.
        Resources.loadSprites(new int[]{Resources.SPR_ENERGY, Resources.SPR_BREAKFAST_FASTFOOD,
                Resources.SPR_DESERT, Resources.SPR_FRUIT_VEGETABLE, Resources.SPR_COFFEE_TEA,
                Resources.SPR_CANDY, Resources.SPR_OUTFIT, Resources.SPR_OUTFIT_ICON, Resources.SPR_HAT,
                Resources.SPR_HAT_ICON, Resources.SPR_HAIR, Resources.SPR_HAIR_ICON,
                Resources.SPR_MOSTACHE, Resources.SPR_MOSTACHE_ICON, Resources.SPR_PILLS,
                Resources.SPR_BALLS, Resources.SPR_SOAP, Resources.SPR_SPRINKLER});

        // Copies each sheet into this object's fields. This must happen before freeAllResources
        // and before the set methods, which pass these fields into the categories.
        sprFoods = Resources.resSprs[Resources.SPR_BREAKFAST_FASTFOOD];
        sprDesert = Resources.resSprs[Resources.SPR_DESERT];
        sprCandy = Resources.resSprs[Resources.SPR_CANDY];
        sprDrink = Resources.resSprs[Resources.SPR_COFFEE_TEA];
        sprFruit = Resources.resSprs[Resources.SPR_FRUIT_VEGETABLE];

        sprOutfit = Resources.resSprs[Resources.SPR_OUTFIT];
        sprOutfitIcon = Resources.resSprs[Resources.SPR_OUTFIT_ICON];
        sprHat = Resources.resSprs[Resources.SPR_HAT];
        sprHatIcon = Resources.resSprs[Resources.SPR_HAT_ICON];
        sprHair = Resources.resSprs[Resources.SPR_HAIR];
        sprHairIcon = Resources.resSprs[Resources.SPR_HAIR_ICON];
        sprMostache = Resources.resSprs[Resources.SPR_MOSTACHE];
        sprMostacheIcon = Resources.resSprs[Resources.SPR_MOSTACHE_ICON];

        sprPill = Resources.resSprs[Resources.SPR_PILLS];
        sprBall = Resources.resSprs[Resources.SPR_BALLS];
        sprSoap = Resources.resSprs[Resources.SPR_SOAP];
        sprSprinkler = Resources.resSprs[Resources.SPR_SPRINKLER];

        // Runs only after every needed reference has been copied. Clearing slots of the shared
        // table does not clear these fields.
        Resources.freeAllResources();
        //vsetky kategorie
        setCategory(ID_BEDROOM);
        setCategoryPow(ID_BEDROOM);
        setCategoryFood(ID_BEDROOM);
        // setCategorySoap builds soap items, not a category array, even though it runs with the
        // category setters.
        setCategorySoap(ID_BEDROOM);
        //vsetky podkategorie
        setShopCategoryFoods(ID_BEDROOM);
        setShopCategoryDrinks(ID_BEDROOM);
        setShopCategoryFruitVegetable(ID_BEDROOM);
        setShopCategoryDesert(ID_BEDROOM);
        setShopCategoryCandy(ID_BEDROOM);

        //oblecenie atd.
        setShopCategoryOutfit(ID_BEDROOM);
        setShopCategoryOutfitIcon(ID_BEDROOM);
        setShopCategoryHat(ID_BEDROOM);
        setShopCategoryHatIcon(ID_BEDROOM);
        setShopCategoryHair(ID_BEDROOM);
        setShopCategoryHairIcon(ID_BEDROOM);
        setShopCategoryMostache(ID_BEDROOM);
        setShopCategoryMostacheIcon(ID_BEDROOM);
        // The pill, ball and sprinkler setters get 0, the same value as ID_BEDROOM.
        setShopCategoryPill(0);
        setShopCategoryBall(0);
        setShopCategorySprinkler(0);
    }

    /**
     * This is the low-memory variant. Its load list leaves out SPR_MOSTACHE and SPR_MOSTACHE_ICON,
     * and it never calls the moustache setters. The moustache fields keep whatever they held before.
     */
    public void initLowMem() {
        System.out.println("item low memory");
        // As in init, names below are read from the shared table, which must already be filled.
        str = ScreenRooms.str;

        // The list order differs from init (SPR_HAIR_ICON comes before SPR_HAIR). Each sprite is
        // still read back by its index, not by its position in the list.
        Resources.loadSprites(new int[]{Resources.SPR_ENERGY, Resources.SPR_BREAKFAST_FASTFOOD,
                Resources.SPR_DESERT, Resources.SPR_FRUIT_VEGETABLE, Resources.SPR_COFFEE_TEA,
                Resources.SPR_CANDY, Resources.SPR_OUTFIT, Resources.SPR_OUTFIT_ICON, Resources.SPR_HAT,
                Resources.SPR_HAT_ICON, Resources.SPR_HAIR_ICON, Resources.SPR_HAIR,
                Resources.SPR_PILLS, Resources.SPR_BALLS, Resources.SPR_SOAP, Resources.SPR_SPRINKLER});

        // sprMostache and sprMostacheIcon are not assigned here. On an instance that has never run
        // init, getSprite(23), getSprite(24) and the moustache ranges of getSpriteByID therefore
        // return null.
        sprFoods = Resources.resSprs[Resources.SPR_BREAKFAST_FASTFOOD];
        sprDesert = Resources.resSprs[Resources.SPR_DESERT];
        sprCandy = Resources.resSprs[Resources.SPR_CANDY];
        sprDrink = Resources.resSprs[Resources.SPR_COFFEE_TEA];
        sprFruit = Resources.resSprs[Resources.SPR_FRUIT_VEGETABLE];

        sprOutfit = Resources.resSprs[Resources.SPR_OUTFIT];
        sprOutfitIcon = Resources.resSprs[Resources.SPR_OUTFIT_ICON];
        sprHat = Resources.resSprs[Resources.SPR_HAT];
        sprHatIcon = Resources.resSprs[Resources.SPR_HAT_ICON];
        sprHair = Resources.resSprs[Resources.SPR_HAIR];
        sprHairIcon = Resources.resSprs[Resources.SPR_HAIR_ICON];


        sprPill = Resources.resSprs[Resources.SPR_PILLS];
        sprBall = Resources.resSprs[Resources.SPR_BALLS];
        sprSoap = Resources.resSprs[Resources.SPR_SOAP];
        sprSprinkler = Resources.resSprs[Resources.SPR_SPRINKLER];
        System.out.println("halabala");
        System.out.println("" + sprOutfit);
        System.out.println("" + sprOutfitIcon);
        // Freed after the copies, as in init.
        Resources.freeAllResources();
        //vsetky kategorie
        setCategory(ID_BEDROOM);
        setCategoryPow(ID_BEDROOM);
        setCategoryFood(ID_BEDROOM);
        setCategorySoap(ID_BEDROOM);
        //vsetky podkategorie
        setShopCategoryFoods(ID_BEDROOM);
        setShopCategoryDrinks(ID_BEDROOM);
        setShopCategoryFruitVegetable(ID_BEDROOM);
        setShopCategoryDesert(ID_BEDROOM);
        setShopCategoryCandy(ID_BEDROOM);

        //oblecenie atd.
        setShopCategoryOutfit(ID_BEDROOM);
        setShopCategoryOutfitIcon(ID_BEDROOM);
        setShopCategoryHat(ID_BEDROOM);
        setShopCategoryHatIcon(ID_BEDROOM);
        setShopCategoryHair(ID_BEDROOM);
        setShopCategoryHairIcon(ID_BEDROOM);
        // With no moustache setter run, a new instance's getShopMostache and getShopMostacheIcon
        // return arrays of eight null entries.
        setShopCategoryPill(0);
        setShopCategoryBall(0);
        setShopCategorySprinkler(0);
    }
}
