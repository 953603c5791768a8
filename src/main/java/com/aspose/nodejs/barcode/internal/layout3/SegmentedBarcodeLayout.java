/*
 * Draws a symbol split into segments, with one module-size entry per non-empty segment of the
 * data. When the layout settings are enabled, it first sets an AztecCodeRenderer as the caption of
 * the barcode layout, and then the base class draws it.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeSettingsAccessors;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

public class SegmentedBarcodeLayout extends BarcodeLayoutBase2 {
	public SegmentedBarcodeLayout(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			TextEngine drawer) {
		super(context, data, displayText, options, drawer);
	}

	@Override
	public void drawLayout(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
		if (BarcodeSettingsAccessors.getLayoutSettings(context).isEnabled()) {
			layoutContext.getBarcode().setCaption(new AztecCodeRenderer());
		}

		super.drawLayout(graphics, position.copy(), layoutContext);
	}

	@Override
	protected int[] computeModuleSizes(int width, int space, AutoSizeMode mode) {
		int moduleWidth;

		// Outside INTERPOLATION, every entry is this width scaled by the symbol scale and rounded,
		// and the space argument is ignored.
		moduleWidth = (int) MathHelper.round(width *
				BarcodeSettingsAccessors.getSymbolScale(this.context), (short) 1);

		// Whitespace splitting is tried first; the data is split on ';' only when that yields a
		// single piece.
		String[] segments = StringUtil.splitWhitespace(this.data);
		if (segments.length == 1) {
			segments = StringUtil.split(this.data, ';');
		}

		// Empty pieces are not counted. With no non-empty pieces the result is an empty array, and
		// the count checks below skip the division.
		int segmentCount = segments.length;
		for (int i = 0; i < segments.length; i++) {
			String segment = segments[i];
			if (StringUtil.isNullOrEmpty(segment)) {
				segmentCount--;
			}
		}

		// In INTERPOLATION each segment gets space / segmentCount rounded down, not the scaled
		// width computed above.
		if (mode == AutoSizeMode.INTERPOLATION && segmentCount > 0) {
			moduleWidth = space / segmentCount;
		}

		int[] moduleWidths = new int[segmentCount];

		for (int i = 0; i < segmentCount; i++) {
			moduleWidths[i] = moduleWidth;
		}

		if (mode == AutoSizeMode.INTERPOLATION && segmentCount > 0) {
			int total = 0;
			for (int i = 0; i < segmentCount; i++) {
				total += moduleWidths[i];
			}

			// spread the remaining space over the segments one by one
			int index = 0;
			// The rounding remainder is handed out one unit at a time from the first segment. For
			// example, space 10 and 3 segments give [4, 3, 3].
			int remaining = space - total;
			while (remaining > 0) {
				moduleWidths[index % segmentCount]++;

				index++;

				remaining--;
			}
		}

		return moduleWidths;
	}
}
