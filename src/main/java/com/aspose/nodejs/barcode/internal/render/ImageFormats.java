/*
 * Maps a format name or file extension to a BarCodeImageFormat, ignoring case and one leading dot;
 * null, empty or unknown names all give PNG.
 */
package com.aspose.nodejs.barcode.internal.render;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Returns the image formats.
 */
public class ImageFormats
{

	/**
	 * Parses the format.
	 * 
	 * @param format The format.
	 * @return The image format.
	 */
	public static BarCodeImageFormat parseFormat(String format)
	{
		String str =  (StringUtil.isNullOrEmpty(format)) ? "png" : format.toLowerCase();
		// A lone "." becomes empty here and falls to the default PNG.
		if (str.charAt(0) == '.')
		{
			str = str.substring(1);
		}
		switch (str)
		{
			case "png":
				return BarCodeImageFormat.PNG;
			case "jpg":
			case "jpeg":
				return BarCodeImageFormat.JPEG;
			case "bmp":
				return BarCodeImageFormat.BMP;
			case "gif":
				return BarCodeImageFormat.GIF;
			case "tif":
			case "tiff":
				return BarCodeImageFormat.TIFF;
			// Both "emf" and "wmf" map to EMF, so asking for "wmf" gives EMF.
			case "emf":
			case "wmf":
				return BarCodeImageFormat.EMF;
			case "svg":
				return BarCodeImageFormat.SVG;
			default:
				return BarCodeImageFormat.PNG;
		}
	}
}
