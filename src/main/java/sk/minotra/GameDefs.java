/*
 * Holds the game's shared constants and static state: language codes with their screen rectangles
 * and the current choice, the background and snake palettes, icon ids, and fixed-point
 * trigonometry. sin and cos turn an angle in radians into an integer scaled by 1000 through one
 * quarter-wave lookup table. atan2 gives an approximate angle in radians, so its result is in the
 * units that sin and cos accept. paintArc draws a filled ellipse in one colour.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.util.Rectangle;

public class GameDefs {
	public static final int TOTAL_LANGUAGES = 6;

	public static String[] langCodes = {"en", "de", "fr", "it", "es", "br"};

	/**
	 * Sized from TOTAL_LANGUAGES, giving one slot per entry of langCodes; Java leaves every slot
	 * null until it is assigned.
	 */
	public static Rectangle[] rectLanguages = new Rectangle[TOTAL_LANGUAGES];

	public static int iSelectedLanguage;

	public static final int BG_COLOR = 0x171D23;

	/**
	 * Nine palettes of nine RGB shades each, matching TOTAL_SNAKE_COLORS and
	 * TOTAL_SNAKE_COLOR_SHADES.
	 */
	public static final int[] SNAKE_COLOR_1 = {10511203, 11825008, 13138812, 14452873, 15766677, 15834269, 15901861, 15969709, 16102838};
	public static final int[] SNAKE_COLOR_2 = {8199037, 9183116, 10232476, 11216555, 12265915, 12597696, 12929733, 13327051, 13659088};
	public static final int[] SNAKE_COLOR_3 = {4821322, 6208095, 6868842, 7594868, 8255615, 8911241, 9566611, 10222237, 10877606};
	public static final int[] SNAKE_COLOR_4 = {11184725, 12566367, 14013802, 15395444, 16777087, 16777097, 16777107, 16777117, 16777126};
	public static final int[] SNAKE_COLOR_5 = {9841451, 11087921, 12334390, 13515580, 14762049, 14896976, 15097182, 15232109, 15367035};
	public static final int[] SNAKE_COLOR_6 = {8028842, 9015999, 10068949, 11056106, 12043263, 12437759, 12766463, 13160959, 13489663};
	public static final int[] SNAKE_COLOR_7 = {6510610, 7299861, 8154647, 8943897, 9798427, 10325293, 10851902, 11378768, 11905377};
	public static final int[] SNAKE_COLOR_8 = {10566683, 11879455, 13191970, 14504742, 15817257, 15886137, 15954762, 16023642, 16092523};
	public static final int[] SNAKE_COLOR_9 = {5124891, 5781791, 6438690, 7030310, 7687209, 8411705, 9070666, 9794906, 10453867};

	public static final int TOTAL_SNAKE_COLORS = 9;
	public static final int TOTAL_SNAKE_COLOR_SHADES = 9;

	// icon ids
	public static final byte ID_ICON_SETTINGS = 0;

	public static final byte ID_ICON_MUSIC_ON = 1;
	public static final byte ID_ICON_MUSIC_OFF = 2;

	public static final byte ID_ICON_SOUND_ON = 3;
	public static final byte ID_ICON_SOUND_OFF = 4;

	public static final byte ID_ICON_BACK = 5;

	public static final byte ID_ICON_INSTRUCTIONS = 6;

	public static final byte ID_ICON_YES = 7;
	public static final byte ID_ICON_NO = 8;

	public static final byte ID_ICON_MENU = 9;

	public static final byte ID_ICON_PAUSE = 10;

	public static final byte ID_ICON_ARROW_LEFT = 11;
	public static final byte ID_ICON_ARROW_RIGHT = 12;

	public static final byte ID_ICON_FAST_INACTIVE = 13;
	public static final byte ID_ICON_FAST_ACTIVE = 14;

	/**
	 * Quarter-wave sine lookup: index i is the angle in hundredths of a radian, from 0 to 157, and
	 * each value is the sine times 1000, reaching 1000 at the end.
	 */
	static int[] SIN_TABLE = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100,
				110, 120, 130, 140, 149, 159, 169, 179, 189, 199, 208, 218,
				228, 238, 247, 257, 267, 276, 286, 296, 305, 315, 324, 333,
				343, 352, 362, 371, 380, 389, 399, 408, 417, 426, 435, 444,
				453, 462, 471, 479, 488, 497, 506, 514, 523, 531, 540, 548,
				556, 565, 573, 581, 589, 597, 605, 613, 621, 629, 637, 644, 652,
				659, 667, 674, 682, 689, 696, 703, 710, 717, 724, 731, 738, 745,
				751, 758, 764, 771, 777, 783, 790, 796, 802, 808, 813, 819, 825,
				830, 836, 841, 847, 852, 857, 862, 867, 872, 877, 882, 887, 891,
				896, 900, 904, 909, 913, 917, 921, 925, 928, 932, 936, 939, 942,
				946, 949, 952, 955, 958, 961, 964, 966, 969, 971, 973, 976, 978,
				980, 982, 984, 985, 987, 989, 990, 991, 993, 994, 995, 996, 997,
				997, 998, 999, 999, 1000, 1000, 1000, 1000};

	/**
	 * Sorts the angle into one of four quadrants, and a negative angle takes the quadrant of d +
	 * 6.28. Inputs outside -6.28..6.28 match no branch and return 0.
	 */
	public static int sin(double d) {
		int iKvadrant = 0;
		if (d >= 0 && d <= 1.57) {
			iKvadrant = 1;
		} else if (d > 1.57 && d <= 3.14) {
			iKvadrant = 2;
		} else if (d > 3.14 && d <= 4.71) {
			iKvadrant = 3;
		} else if (d > 4.71 && d <= 6.28) {
			iKvadrant = 4;
		} else if (d < 0 && d >= -1.57) {
			iKvadrant = 4;
		} else if (d < -1.57 && d >= -3.14) {
			iKvadrant = 3;
		} else if (d < -3.14 && d >= -4.71) {
			iKvadrant = 2;
		} else if (d < -4.71 && d >= -6.28) {
			iKvadrant = 1;
		}
		// Converts to hundredths of a radian and shifts negatives into 0..628. For example, d =
		// -0.5 gives -50 + 628 = 578, which is quadrant 4, so it reads index 628 - 578 = 50 and
		// returns -479.
		int dNew = (int) (d >= 0 ? d * 100 : d * 100 + 628);

		if (iKvadrant == 1) {
			return SIN_TABLE[dNew];
		} else if (iKvadrant == 2) {
			// Mirrors the second quarter back onto the table, so d = 2.0 reads index 314 - 200 =
			// 114.
			return SIN_TABLE[314 - dNew];
		} else if (iKvadrant == 3) {
			return -SIN_TABLE[dNew - 314];
		} else if (iKvadrant == 4) {
			return -SIN_TABLE[628 - dNew];
		}

		return 0;
	}

	/**
	 * Reads the same table shifted by a quarter turn, so the quadrant numbers here choose the
	 * index formula rather than naming the true quadrant of d.
	 */
	public static int cos(double d) {
		int iKvadrant = 0;
		if (d >= 0 && d <= 1.57) {
			iKvadrant = 2;
		} else if (d > 1.57 && d <= 3.14) {
			iKvadrant = 3;
		} else if (d > 3.14 && d <= 4.71) {
			iKvadrant = 4;
		} else if (d > 4.71 && d <= 6.28) {
			iKvadrant = 1;
		} else if (d < 0 && d >= -1.57) {
			iKvadrant = 1;
		} else if (d < -1.57 && d >= -3.14) {
			iKvadrant = 4;
		} else if (d < -3.14 && d >= -4.71) {
			iKvadrant = 3;
		} else if (d < -4.71 && d >= -6.28) {
			iKvadrant = 2;
		}
		int dNew = (int) (d >= 0 ? d * 100 : d * 100 + 628);

		if (iKvadrant == 1) {
			return SIN_TABLE[dNew - 471];
		} else if (iKvadrant == 2) {
			// For example, d = 0.5 gives dNew 50 and reads index 157 - 50 = 107, which holds 877.
			return SIN_TABLE[157 - dNew];
		} else if (iKvadrant == 3) {
			return -SIN_TABLE[dNew - 157];
		} else if (iKvadrant == 4) {
			return -SIN_TABLE[471 - dNew];
		}
		return 0;
	}

	public static double atan2(double y, double x) {
		double coeff_1 = Math.PI / 4d;
		double coeff_2 = 3d * coeff_1;
		// The tiny offset keeps the divisor from being zero when x and y are both 0.
		double abs_y = (y < 0f ? -y : y) + 0.00000000010f;
		double angle, r;
		if (x >= 0f) {
			r = (x - abs_y) / (x + abs_y);
			angle = coeff_1;
		} else {
			r = (x + abs_y) / (abs_y - x);
			angle = coeff_2;
		}
		// A cubic approximation of the arctangent, taken around π/4 or 3π/4. For example, y = 0
		// and x = -1 give r close to -1, so the angle is about 3π/4 + 0.785, which is close to π.
		angle += (0.1963f * r * r - 0.9817f) * r;
		return y < 0f ? -angle : angle;
	}

	/**
	 * Fills the whole ellipse inside the given box, and the colour stays set on g afterwards.
	 */
	public static void paintArc(Graphics g, int iColor, int iX, int iY, int iWidth, int iHeight) {
		g.setColor(iColor);
		g.fillArc(iX, iY, iWidth, iHeight, 0, 360);
	}
}
