/*
 * Draws a main symbol followed by an optional second symbol to its right, using the base class's
 * child mechanism. When child text is present, each sizing and drawing pass creates a
 * CompositeChildLayout from the child data, display text and caption settings, together with the
 * symbology chosen at construction.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LayoutFactory;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class CompositeBarcodeLayout extends BarcodeLayoutBase2 {
	private EncodeType childStyle;
	protected String childText;
	protected String childDisplayText;
	protected CaptionSettings childOptions;

	public CompositeBarcodeLayout(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			String childData, String childDisplayText, CaptionSettings childOptions, TextEngine drawer) {
		this(context, data, displayText, options, childData, childDisplayText, childOptions, drawer,
				context.getEncodeType());
	}

	public CompositeBarcodeLayout(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			String childData, String childDisplayText, CaptionSettings childOptions, TextEngine drawer,
			EncodeType symbology) {
		super(context, data, displayText, options, drawer, symbology);

		this.childStyle = chooseGenerator(symbology);
		this.childText = childData;
		this.childDisplayText = childDisplayText;
		this.childOptions = childOptions;
	}

	@Override
	protected LayoutFactory createChildLayout() {
		// Null or empty child text means there is no child, so no gap or padding is reserved for
		// it.
		if (StringUtil.isNullOrEmpty(this.childText)) {
			return null;
		}

		return new CompositeChildLayout(this.context, this.childText, this.childDisplayText, this.childOptions, this.drawer,
				this.childStyle);
	}

	/**
	 * UPCA_GS1_DATABAR_COUPON pairs with DATABAR_EXPANDED_STACKED; every other symbology gets
	 * GS1_CODE128 for the child.
	 */
	private EncodeType chooseGenerator(EncodeType symbology) {
		if (symbology == BarcodeType.UPCA_GS1_DATABAR_COUPON) {
			return BarcodeType.DATABAR_EXPANDED_STACKED;
		}

		return BarcodeType.GS1_CODE128;
	}
}
