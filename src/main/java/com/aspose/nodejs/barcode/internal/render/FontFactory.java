package com.aspose.nodejs.barcode.internal.render;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;

/**
 * Returns the font factory.
 */
public class FontFactory
{

	/**
	 * Builds the font.
	 * 
	 * @param font The font.
	 * @param size The size.
	 * @param style The style.
	 * @return The font.
	 */
	private static BarcodeFont build(FontFamily font, float size, int style)
	{
		return new BarcodeFont(font, size, style);
	}

	/**
	 * Create the font in size.
	 * 
	 * @param font The font.
	 * @param size The size.
	 * @return The font.
	 */
	public static BarcodeFont withSize(BarcodeFont font, float size)
	{
		// Family and style are kept and only the size changes; the source font is not modified.
		return build(font.getFamily(), size, font.getStyle());
	}

	/**
	 * Converts the font from the barcode.
	 * 
	 * @param name The name of the font.
	 * @param size The size.
	 * @param style The font style.
	 * @return The font.
	 */
	public static BarcodeFont fromBarcode(String name, com.aspose.barcode.generation.Measurement size, int style)
	{
		// The size is always interpreted in points.
		return new BarcodeFont(name, size.getPoints(), style, GraphicsUnit.POINT.getValue());
	}
}
