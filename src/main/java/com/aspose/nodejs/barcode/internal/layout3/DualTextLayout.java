/*
 * Passes the main and child data, the display texts, the caption settings and the text engine
 * unchanged to StartGuardComponent, and adds no behaviour of its own.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;

public class DualTextLayout extends StartGuardComponent {
	public DualTextLayout(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			String childData, String childDisplayText, CaptionSettings childOptions, TextEngine drawer) {
		super(context, data, displayText, options, childData, childDisplayText, childOptions, drawer);
	}
}
