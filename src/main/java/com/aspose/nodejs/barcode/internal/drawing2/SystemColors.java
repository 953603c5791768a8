package com.aspose.nodejs.barcode.internal.drawing2;

/**
 * Fixed indexes into KnownColorTable.getColors(). The named system colors occupy 1..26 in
 * alphabetical order by name, and the extra colors sit at 168..174. Reordering that table changes
 * what every getter here returns.
 */
public final class SystemColors {
	private SystemColors() {
	}

	/**
	 * Called by every getter; the table is not cached in this class.
	 */
	static Color[] getColorTable() {
		return KnownColorTable.getColors();
	}

	public static Color getActiveBorder() {
		return getColorTable()[1];
	}

	public static Color getActiveCaption() {
		return getColorTable()[2];
	}

	public static Color getActiveCaptionText() {
		return getColorTable()[3];
	}

	public static Color getAppWorkspace() {
		return getColorTable()[4];
	}

	public static Color getControl() {
		return getColorTable()[5];
	}

	public static Color getControlDark() {
		return getColorTable()[6];
	}

	public static Color getControlDarkDark() {
		return getColorTable()[7];
	}

	public static Color getControlLight() {
		return getColorTable()[8];
	}

	public static Color getControlLightLight() {
		return getColorTable()[9];
	}

	public static Color getControlText() {
		return getColorTable()[10];
	}

	public static Color getDesktop() {
		return getColorTable()[11];
	}

	public static Color getGrayText() {
		return getColorTable()[12];
	}

	public static Color getHighlight() {
		return getColorTable()[13];
	}

	public static Color getHighlightText() {
		return getColorTable()[14];
	}

	public static Color getHotTrack() {
		return getColorTable()[15];
	}

	public static Color getInactiveBorder() {
		return getColorTable()[16];
	}

	public static Color getInactiveCaption() {
		return getColorTable()[17];
	}

	public static Color getInactiveCaptionText() {
		return getColorTable()[18];
	}

	public static Color getInfo() {
		return getColorTable()[19];
	}

	public static Color getInfoText() {
		return getColorTable()[20];
	}

	public static Color getMenu() {
		return getColorTable()[21];
	}

	public static Color getMenuText() {
		return getColorTable()[22];
	}

	public static Color getScrollBar() {
		return getColorTable()[23];
	}

	public static Color getWindow() {
		return getColorTable()[24];
	}

	public static Color getWindowFrame() {
		return getColorTable()[25];
	}

	public static Color getWindowText() {
		return getColorTable()[26];
	}

	/**
	 * These seven indexes must stay in step with SystemBrushes.getExtraColor1 through
	 * getExtraColor7.
	 */
	public static Color getExtraColor1() {
		return getColorTable()[168];
	}

	public static Color getExtraColor2() {
		return getColorTable()[169];
	}

	public static Color getExtraColor3() {
		return getColorTable()[170];
	}

	public static Color getExtraColor4() {
		return getColorTable()[171];
	}

	public static Color getExtraColor5() {
		return getColorTable()[172];
	}

	public static Color getExtraColor6() {
		return getColorTable()[173];
	}

	public static Color getExtraColor7() {
		return getColorTable()[174];
	}
}
