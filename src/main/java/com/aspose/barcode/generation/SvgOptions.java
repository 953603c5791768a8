package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;

//
//	Options for saving barcode as SVG.
//
public class SvgOptions {
	// <summary>
	// Gets fill or not the bars to use the <see cref="P:BarColor"/>.
	// </summary>
	public boolean isFillEnabled() {
		return fillEnabled;
	}

	// <summary>
	// Sets fill or not the bars to use the <see cref="P:BarColor"/>.
	// </summary>
	public void setFillEnabled(boolean value) {
		fillEnabled = value;
	}

	/**
	 * Fill and stroke both start enabled.
	 */
	private boolean fillEnabled = true;

	// <summary>
	// Gets stroke or not the bars to use the <see cref="P:BarColor"/>.
	// </summary>
	public boolean isStrokeEnabled() {
		return strokeEnabled;
	}

	// <summary>
	// Sets stroke or not the bars to use the <see cref="P:BarColor"/>.
	// </summary>
	public void setStrokeEnabled(boolean value) {
		strokeEnabled = value;
	}

	private boolean strokeEnabled = true;

	// <summary>
	// Gets color format to be used to represent colors in SVG
	// </summary>
	public SvgColorMode getColorMode() {
		return colorMode;
	}

	// <summary>
	// Sets color format to be used to represent colors in SVG
	// </summary>
	public void setColorMode(SvgColorMode value) {
		colorMode = value;
	}

	private SvgColorMode colorMode;

	/**
	 * Going through the setter keeps the RGB default on the same path as later changes.
	 */
	SvgOptions() {
		setColorMode(SvgColorMode.RGB);
	}

	/**
	 * Only the fill and stroke flags feed the hash. Options that differ only in colour mode hash
	 * the same.
	 */
	int computeHash() {
		final int PRIME = -1521134295;
		int code = 759319459;
		code = code * PRIME + BooleanHelper.toInt(fillEnabled);
		code = code * PRIME + BooleanHelper.toInt(strokeEnabled);
		return code;
	}
}
