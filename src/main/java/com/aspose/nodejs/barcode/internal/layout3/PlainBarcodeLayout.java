/*
 * Draws a single symbol with its caption using the base layout unchanged: no child, and one
 * module-size entry equal to the available space. RotatedBarcodeLayout builds its four copies from
 * it.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;

public class PlainBarcodeLayout extends BarcodeLayoutBase2 {
	public PlainBarcodeLayout(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			TextEngine drawer) {
		super(context, data, displayText, options, drawer);
	}
}
