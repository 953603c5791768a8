/*
 * Declares the layout steps. createLayout or createLayoutSized builds a LayoutContext for a
 * barcode, createLabel and createElement build the LabelBox and LayoutElement a context can hold,
 * and drawLayout renders a context at an origin.
 */
package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

public interface LayoutFactory {
	LayoutContext createLayout(BarcodeLayout layout);

	LayoutContext createLayoutSized(BarcodeLayout layout, int width, int height, AutoSizeMode autoSizeMode);

	LabelBox createLabel(BarcodeLayout layout, AutoSizeMode autoSizeMode, int position);

	LayoutElement createElement(BarcodeLayout layout, AutoSizeMode autoSizeMode, LabelBox box, int horizontalSpace);

	void drawLayout(Graphics2 g, Point2 origin, LayoutContext context);
}
