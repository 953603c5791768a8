package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Returns the font converter.
 */
public class FontConverter
{

	/**
	 * Format the font.
	 * 
	 * @param context The context.
	 * @param culture The culture info.
	 * @param value The value.
	 * @return The formatted font.
	 */
	public String formatFont(Object context, FormatProvider culture, BarcodeFont value)
	{
		// Produces the "name, sizept" form that parseFont reads back.
		return StringUtil.format("{0}, {1}pt", value.getName(), Float.valueOf(value.getSize()));
	}

	/**
	 * Parses the font.
	 * 
	 * @param context The context.
	 * @param culture The culture info.
	 * @param value The value.
	 * @return The font.
	 */
	public BarcodeFont parseFont(Object context, FormatProvider culture, String value)
	{
		String[] components = StringUtil.split(value, ',');

		String name = null;
		if (components.length > 0)
			name = components[0].trim();

		String sizeString = null;
		if (components.length > 1)
			sizeString = components[1].trim();

		// Needs a name and a second part ending in "pt" with at least one character before it;
		// "Arial, 10pt" gives size 10, and any further parts are ignored.
		if (name != null && sizeString != null && sizeString.length() > 2 && sizeString.endsWith("pt"))
		{
			float size = FloatComparer.parseFloat(StringUtil.substring(sizeString, 0, sizeString.length() - 2));
			return new BarcodeFont(name, size, 0);
		}
		else
		{
			// Anything else, including a missing part or unit, falls back to Arial at 8 points;
			// style is always 0.
			return new BarcodeFont("Arial", 8.0f, 0);
		}
	}

}
