/*
 * Maps each named system color to a fixed index in the shared known-color table and returns the
 * Color2 stored there. Every getter calls getColorTable again, so each lookup reads whatever
 * KnownColorTable.getColors returns at that moment. The indices require that array to have at
 * least 175 entries.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

public final class SystemColors {
	private SystemColors() {
	}

	/**
	 * Shared accessor for every getter below; none of them reads slot 0.
	 */
	static Color2[] getColorTable() {
		return KnownColorTable.getColors();
	}

	/**
	 * Slots 1 to 26 hold the standard system colors in alphabetical order of their names, from
	 * ActiveBorder to WindowText.
	 */
	public static Color2 getActiveBorder() {
		return getColorTable()[1];
	}

	public static Color2 getActiveCaption() {
		return getColorTable()[2];
	}

	public static Color2 getActiveCaptionText() {
		return getColorTable()[3];
	}

	public static Color2 getAppWorkspace() {
		return getColorTable()[4];
	}

	public static Color2 getControl() {
		return getColorTable()[5];
	}

	public static Color2 getControlDark() {
		return getColorTable()[6];
	}

	public static Color2 getControlDarkDark() {
		return getColorTable()[7];
	}

	public static Color2 getControlLight() {
		return getColorTable()[8];
	}

	public static Color2 getControlLightLight() {
		return getColorTable()[9];
	}

	public static Color2 getControlText() {
		return getColorTable()[10];
	}

	public static Color2 getDesktop() {
		return getColorTable()[11];
	}

	public static Color2 getGrayText() {
		return getColorTable()[12];
	}

	public static Color2 getHighlight() {
		return getColorTable()[13];
	}

	public static Color2 getHighlightText() {
		return getColorTable()[14];
	}

	public static Color2 getHotTrack() {
		return getColorTable()[15];
	}

	public static Color2 getInactiveBorder() {
		return getColorTable()[16];
	}

	public static Color2 getInactiveCaption() {
		return getColorTable()[17];
	}

	public static Color2 getInactiveCaptionText() {
		return getColorTable()[18];
	}

	public static Color2 getInfo() {
		return getColorTable()[19];
	}

	public static Color2 getInfoText() {
		return getColorTable()[20];
	}

	public static Color2 getMenu() {
		return getColorTable()[21];
	}

	public static Color2 getMenuText() {
		return getColorTable()[22];
	}

	public static Color2 getScrollBar() {
		return getColorTable()[23];
	}

	public static Color2 getWindow() {
		return getColorTable()[24];
	}

	public static Color2 getWindowFrame() {
		return getColorTable()[25];
	}

	public static Color2 getWindowText() {
		return getColorTable()[26];
	}

	/**
	 * The seven extra colors occupy slots 168 to 174, apart from the standard block; with a
	 * shorter table these getters throw ArrayIndexOutOfBoundsException.
	 */
	public static Color2 getExtraColor1() {
		return getColorTable()[168];
	}

	public static Color2 getExtraColor2() {
		return getColorTable()[169];
	}

	public static Color2 getExtraColor3() {
		return getColorTable()[170];
	}

	public static Color2 getExtraColor4() {
		return getColorTable()[171];
	}

	public static Color2 getExtraColor5() {
		return getColorTable()[172];
	}

	public static Color2 getExtraColor6() {
		return getColorTable()[173];
	}

	public static Color2 getExtraColor7() {
		return getColorTable()[174];
	}
}
