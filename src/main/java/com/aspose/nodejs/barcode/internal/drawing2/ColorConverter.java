/*
 * Converts between Color2 values and strings or packed ints. parse maps a fixed set of system
 * color names to SystemColors and passes any other name to ColorNameParser. toName works the other
 * way, choosing a system name first, then a color name, then a "#RRGGBB" hex string. Packed ints
 * keep red in the low byte and blue in bits 16 to 23.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public final class ColorConverter {
	// Lower-case system color names; several names resolve to the same color.
	private static final StringIndex knownColorNames = new StringIndex("buttonface", "threedface", "buttonhighlight",
			"threedlightshadow", "buttonshadow", "captiontext", "threeddarkshadow", "threedhighlight", "background",
			"buttontext", "infobackground", "lightgrey");

	private ColorConverter() {
	}

	/**
	 * Null or empty input gives a copy of the empty color. Matching ignores case because the input
	 * is lower-cased, so "ButtonFace" and "threedface" both give the control color; unlisted names
	 * go to ColorNameParser with the default culture.
	 */
	public static Color2 parse(String str) {
		if (str == null || str.length() == 0) {
			return Color2.EMPTY.copy();
		}
		switch (knownColorNames.indexOf(StringUtil.toLower(str))) {
		case 0:
		case 1:
			return SystemColors.getControl();
		case 2:
		case 3:
			return SystemColors.getControlLightLight();
		case 4:
			return SystemColors.getControlDark();
		case 5:
			return SystemColors.getActiveCaptionText();
		case 6:
			return SystemColors.getControlDarkDark();
		case 7:
			return SystemColors.getControlLight();
		case 8:
			return SystemColors.getDesktop();
		case 9:
			return SystemColors.getControlText();
		case 10:
			return SystemColors.getInfo();
		case 11:
			return Color2.getLightGrey();
		default:
			return (Color2) new ColorNameParser().convertFrom(CultureInfo.getDefault(), str);
		}
	}

	// Unpacks red, green and blue from the low bytes, preferring a matching known color.
	static Color2 fromRgbInt(int value) {
		// For 0x3412AB this gives red 0xAB, green 0x12 and blue 0x34; alpha is always 255 and the
		// top byte is ignored.
		Color2 color = Color2.fromArgb(255, (value & 0xFF), ((value >> 8) & 0xFF), ((value >> 16) & 0xFF))
				.copy();
		Color2 known = KnownColorTable.findKnownColor(color.copy()).copy();
		return known.isEmpty() ? color : known;
	}

	public static Color2 fromArgbInt(int value) {
		return fromRgbInt(value);
	}

	public static Color2 fromBgrInt(int value) {
		return fromRgbInt(value);
	}

	/**
	 * An empty color gives "". A named non-system color returns its name, spelled "LightGrey" for
	 * light grey, and an unnamed color becomes hex, so (255, 128, 0) gives "#FF8000". System
	 * colors are chosen by known-color number, and an unmatched number gives "".
	 */
	public static String toName(Color2 color) {
		if (color.isEmpty()) {
			return "";
		}
		if (!color.isSystemColor()) {
			return color.isNamedColor()
					? (Color2.areEqual(color, Color2.getLightGrey()) ? "LightGrey" : color.getName())
					: toHexString(color.getR() & 0xFF, color.getG() & 0xFF, color.getB() & 0xFF);
		}
		int k = color.toKnownColor();
		switch (k) {
		case 1:
		case 2:
		case 4:
		case 12:
		case 13:
		case 14:
		case 16:
		case 17:
		case 18:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
			return StringUtil.toLower(KnownColorTable.getKnownColorName(k));
		case 3:
			return "captiontext";
		case 5:
			return "buttonface";
		case 6:
			return "buttonshadow";
		case 7:
			return "threeddarkshadow";
		case 8:
			return "buttonface";
		case 9:
			return "buttonhighlight";
		case 10:
			return "buttontext";
		case 11:
			return "background";
		case 15:
			return "highlight";
		case 19:
			return "infobackground";
		default:
			return "";
		}
	}

	/**
	 * Expects 0 to 15: digits 0 to 9 add 48 to become '0' to '9', and 10 to 15 add 55 to become
	 * 'A' to 'F', so 11 gives 'B'.
	 */
	static char toHexDigit(int value) {
		return (char) (value > 9 ? value + 55 : value + 48);
	}

	static String toHexString(int r, int g, int b) {
		char[] cArr = new char[7];
		cArr[0] = '#';
		cArr[1] = toHexDigit((r >> 4) & 15);
		cArr[2] = toHexDigit(r & 15);
		cArr[3] = toHexDigit((g >> 4) & 15);
		cArr[4] = toHexDigit(g & 15);
		cArr[5] = toHexDigit((b >> 4) & 15);
		cArr[6] = toHexDigit(b & 15);
		return new String(cArr);
	}

	// Packs blue into the high byte and red into the low byte.
	public static int toArgbInt(Color2 color) {
		return (((color.getB() & 255) << 16) | ((color.getG() & 255) << 8)) | (color.getR() & 255);
	}

	/**
	 * Uses the same layout as toArgbInt, which fromRgbInt reverses: red 0x12, green 0x34 and blue
	 * 0x56 pack to 0x563412, and alpha is dropped.
	 */
	public static int toRgbInt(Color2 color) {
		return (((color.getB() & 255) << 16) | ((color.getG() & 255) << 8)) | (color.getR() & 255);
	}
}
