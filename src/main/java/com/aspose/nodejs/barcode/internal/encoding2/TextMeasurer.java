package com.aspose.nodejs.barcode.internal.encoding2;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.render.TextAlignment2;

/**
 * Measures text in pixels.
 */
public interface TextMeasurer
{
	// size of text laid out on lines no wider than maxWidth
	SizeF measureString(String text, float maxWidth, BarcodeFont font);

	// the box of each character of text laid out in rect with the given alignment
	RectangleF[] measureCharacters(String text, BarcodeFont font, RectangleF rect, TextAlignment2 alignment);
}
