/*
 * Hands out solid brushes for the system colors, one cached brush per color. Each getter builds
 * its SolidBrush from the matching SystemColors getter on its first call. It then marks the brush
 * unmodifiable, stores it in a static field and returns that same instance on every later call.
 * ofColor instead builds a fresh unmodifiable brush on every call, for any color that reports
 * itself as a system color.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public final class SystemBrushes {
	/**
	 * Lazy caches, one per getter: each stays null until its getter first runs and then holds the
	 * brush returned from then on.
	 */
	static SolidBrush activeBorderBrush;
	static SolidBrush activeCaptionBrush;
	static SolidBrush activeCaptionTextBrush;
	static SolidBrush appWorkspaceBrush;
	static SolidBrush controlBrush;
	static SolidBrush controlDarkBrush;
	static SolidBrush controlDarkDarkBrush;
	static SolidBrush controlLightBrush;
	static SolidBrush controlLightLightBrush;
	static SolidBrush controlTextBrush;
	static SolidBrush highlightBrush;
	static SolidBrush highlightTextBrush;
	static SolidBrush windowBrush;
	static SolidBrush windowTextBrush;
	static SolidBrush inactiveBorderBrush;
	static SolidBrush desktopBrush;

	static SolidBrush hotTrackBrush;
	static SolidBrush inactiveCaptionBrush;
	static SolidBrush infoBrush;
	static SolidBrush menuBrush;
	static SolidBrush scrollBarBrush;
	static SolidBrush extraColor1Brush;
	static SolidBrush extraColor2Brush;
	static SolidBrush extraColor3Brush;
	static SolidBrush extraColor4Brush;
	static SolidBrush extraColor5Brush;
	static SolidBrush grayTextBrush;
	static SolidBrush inactiveCaptionTextBrush;
	static SolidBrush infoTextBrush;
	static SolidBrush extraColor6Brush;
	static SolidBrush extraColor7Brush;

	static SolidBrush menuTextBrush;
	static SolidBrush windowFrameBrush;

	private SystemBrushes() {}

	/**
	 * The first call builds the brush from SystemColors.getActiveBorder, which is table slot 1;
	 * later calls return the cached instance without reading the table.
	 */
	public static Brush2 getActiveBorder() {
		if (activeBorderBrush == null) {
			activeBorderBrush = new SolidBrush(SystemColors.getActiveBorder());
			// Flagged unmodifiable because this one instance is shared by every caller of the
			// getter.
			activeBorderBrush.modifiable = false;
		}

		// Two calls return the identical object, so an identity comparison between them holds.
		return activeBorderBrush;
	}

	public static Brush2 getActiveCaption() {
		if (activeCaptionBrush == null) {
			activeCaptionBrush = new SolidBrush(SystemColors.getActiveCaption());
			activeCaptionBrush.modifiable = false;
		}
		return activeCaptionBrush;
	}

	public static Brush2 getActiveCaptionText() {
		if (activeCaptionTextBrush == null) {
			activeCaptionTextBrush = new SolidBrush(SystemColors.getActiveCaptionText());
			activeCaptionTextBrush.modifiable = false;
		}
		return activeCaptionTextBrush;
	}

	public static Brush2 getAppWorkspace() {
		if (appWorkspaceBrush == null) {
			appWorkspaceBrush = new SolidBrush(SystemColors.getAppWorkspace());
			appWorkspaceBrush.modifiable = false;
		}
		return appWorkspaceBrush;
	}

	/**
	 * The control brushes follow the same lazy pattern: getControl uses slot 5, and the dark and
	 * light variants use slots 6 to 9.
	 */
	public static Brush2 getControl() {
		if (controlBrush == null) {
			controlBrush = new SolidBrush(SystemColors.getControl());
			controlBrush.modifiable = false;
		}
		return controlBrush;
	}

	public static Brush2 getControlLight() {
		if (controlLightBrush == null) {
			controlLightBrush = new SolidBrush(SystemColors.getControlLight());
			controlLightBrush.modifiable = false;
		}
		return controlLightBrush;
	}

	public static Brush2 getControlLightLight() {
		if (controlLightLightBrush == null) {
			controlLightLightBrush = new SolidBrush(SystemColors.getControlLightLight());
			controlLightLightBrush.modifiable = false;
		}
		return controlLightLightBrush;
	}

	public static Brush2 getControlDark() {
		if (controlDarkBrush == null) {
			controlDarkBrush = new SolidBrush(SystemColors.getControlDark());
			controlDarkBrush.modifiable = false;
		}
		return controlDarkBrush;
	}

	public static Brush2 getControlDarkDark() {
		if (controlDarkDarkBrush == null) {
			controlDarkDarkBrush = new SolidBrush(SystemColors.getControlDarkDark());
			controlDarkDarkBrush.modifiable = false;
		}
		return controlDarkDarkBrush;
	}

	public static Brush2 getControlText() {
		if (controlTextBrush == null) {
			controlTextBrush = new SolidBrush(SystemColors.getControlText());
			controlTextBrush.modifiable = false;
		}
		return controlTextBrush;
	}

	/**
	 * Highlight and its text brush read slots 13 and 14 of the color table.
	 */
	public static Brush2 getHighlight() {
		if (highlightBrush == null) {
			highlightBrush = new SolidBrush(SystemColors.getHighlight());
			highlightBrush.modifiable = false;
		}
		return highlightBrush;
	}

	public static Brush2 getHighlightText() {
		if (highlightTextBrush == null) {
			highlightTextBrush = new SolidBrush(SystemColors.getHighlightText());
			highlightTextBrush.modifiable = false;
		}
		return highlightTextBrush;
	}

	/**
	 * Window and WindowText read slots 24 and 26; slot 25 belongs to getWindowFrame further down.
	 */
	public static Brush2 getWindow() {
		if (windowBrush == null) {
			windowBrush = new SolidBrush(SystemColors.getWindow());
			windowBrush.modifiable = false;
		}
		return windowBrush;
	}

	public static Brush2 getWindowText() {
		if (windowTextBrush == null) {
			windowTextBrush = new SolidBrush(SystemColors.getWindowText());
			windowTextBrush.modifiable = false;
		}
		return windowTextBrush;
	}

	public static Brush2 getInactiveBorder() {
		if (inactiveBorderBrush == null) {
			inactiveBorderBrush = new SolidBrush(SystemColors.getInactiveBorder());
			inactiveBorderBrush.modifiable = false;
		}
		return inactiveBorderBrush;
	}

	public static Brush2 getDesktop() {
		if (desktopBrush == null) {
			desktopBrush = new SolidBrush(SystemColors.getDesktop());
			desktopBrush.modifiable = false;
		}
		return desktopBrush;
	}

	/**
	 * HotTrack, InactiveCaption, Info, Menu and ScrollBar read slots 15, 17, 19, 21 and 23.
	 */
	public static Brush2 getHotTrack() {
		if (hotTrackBrush == null) {
			hotTrackBrush = new SolidBrush(SystemColors.getHotTrack());
			hotTrackBrush.modifiable = false;
		}
		return hotTrackBrush;
	}

	public static Brush2 getInactiveCaption() {
		if (inactiveCaptionBrush == null) {
			inactiveCaptionBrush = new SolidBrush(SystemColors.getInactiveCaption());
			inactiveCaptionBrush.modifiable = false;
		}
		return inactiveCaptionBrush;
	}

	public static Brush2 getInfo() {
		if (infoBrush == null) {
			infoBrush = new SolidBrush(SystemColors.getInfo());
			infoBrush.modifiable = false;
		}
		return infoBrush;
	}

	public static Brush2 getMenu() {
		if (menuBrush == null) {
			menuBrush = new SolidBrush(SystemColors.getMenu());
			menuBrush.modifiable = false;
		}
		return menuBrush;
	}

	public static Brush2 getScrollBar() {
		if (scrollBarBrush == null) {
			scrollBarBrush = new SolidBrush(SystemColors.getScrollBar());
			scrollBarBrush.modifiable = false;
		}
		return scrollBarBrush;
	}

	/**
	 * Not cached: each call returns a new brush built from color.copy(), and only colors whose
	 * isSystemColor is true are accepted.
	 */
	public static Brush2 ofColor(Color2 color) {
		// A null color fails at this call with a NullPointerException rather than an
		// ArgumentException.
		if (color.isSystemColor()) {
			SolidBrush solidBrush = new SolidBrush(color.copy());
			solidBrush.modifiable = false;
			return solidBrush;
		}
		// A color that is not a system color is rejected with an ArgumentException whose message
		// includes a copy of that color.
		String message = StringUtil.format("The color {0} is not a system color.", new Object[] { color.copy() });
		throw new ArgumentException(message);
	}

	/**
	 * The extra colors 1 to 7 come from slots 168 to 174, well past the standard system colors in
	 * slots 1 to 26.
	 */
	public static Brush2 getExtraColor1() {
		if (extraColor1Brush == null) {
			extraColor1Brush = new SolidBrush(SystemColors.getExtraColor1());
			extraColor1Brush.modifiable = false;
		}
		return extraColor1Brush;
	}

	public static Brush2 getExtraColor2() {
		if (extraColor2Brush == null) {
			extraColor2Brush = new SolidBrush(SystemColors.getExtraColor2());
			extraColor2Brush.modifiable = false;
		}
		return extraColor2Brush;
	}

	public static Brush2 getExtraColor3() {
		if (extraColor3Brush == null) {
			extraColor3Brush = new SolidBrush(SystemColors.getExtraColor3());
			extraColor3Brush.modifiable = false;
		}
		return extraColor3Brush;
	}

	public static Brush2 getExtraColor4() {
		if (extraColor4Brush == null) {
			extraColor4Brush = new SolidBrush(SystemColors.getExtraColor4());
			extraColor4Brush.modifiable = false;
		}
		return extraColor4Brush;
	}

	public static Brush2 getExtraColor5() {
		if (extraColor5Brush == null) {
			extraColor5Brush = new SolidBrush(SystemColors.getExtraColor5());
			extraColor5Brush.modifiable = false;
		}
		return extraColor5Brush;
	}

	/**
	 * GrayText, InactiveCaptionText and InfoText read slots 12, 18 and 20.
	 */
	public static Brush2 getGrayText() {
		if (grayTextBrush == null) {
			grayTextBrush = new SolidBrush(SystemColors.getGrayText());
			grayTextBrush.modifiable = false;
		}
		return grayTextBrush;
	}

	public static Brush2 getInactiveCaptionText() {
		if (inactiveCaptionTextBrush == null) {
			inactiveCaptionTextBrush = new SolidBrush(SystemColors.getInactiveCaptionText());
			inactiveCaptionTextBrush.modifiable = false;
		}
		return inactiveCaptionTextBrush;
	}

	public static Brush2 getInfoText() {
		if (infoTextBrush == null) {
			infoTextBrush = new SolidBrush(SystemColors.getInfoText());
			infoTextBrush.modifiable = false;
		}
		return infoTextBrush;
	}

	public static Brush2 getExtraColor6() {
		if (extraColor6Brush == null) {
			extraColor6Brush = new SolidBrush(SystemColors.getExtraColor6());
			extraColor6Brush.modifiable = false;
		}
		return extraColor6Brush;
	}

	public static Brush2 getExtraColor7() {
		if (extraColor7Brush == null) {
			extraColor7Brush = new SolidBrush(SystemColors.getExtraColor7());
			extraColor7Brush.modifiable = false;
		}
		return extraColor7Brush;
	}

	/**
	 * MenuText reads slot 22 and WindowFrame reads slot 25.
	 */
	public static Brush2 getMenuText() {
		if (menuTextBrush == null) {
			menuTextBrush = new SolidBrush(SystemColors.getMenuText());
			menuTextBrush.modifiable = false;
		}
		return menuTextBrush;
	}

	public static Brush2 getWindowFrame() {
		if (windowFrameBrush == null) {
			windowFrameBrush = new SolidBrush(SystemColors.getWindowFrame());
			windowFrameBrush.modifiable = false;
		}
		return windowFrameBrush;
	}
}
