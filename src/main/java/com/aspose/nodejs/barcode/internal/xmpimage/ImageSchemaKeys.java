package com.aspose.nodejs.barcode.internal.xmpimage;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Keys such as "xmpGImg:width". XmpImageSchema always writes FORMAT with FORMAT_JPEG.
 */
class ImageSchemaKeys
{
	/// <summary>
	/// The format
	/// </summary>
	public static final String FORMAT = StringUtil.concatAll(ImageSchemaPrefix.PREFIX, ":format");

	/// <summary>
	/// The width
	/// </summary>
	public static final String WIDTH = StringUtil.concatAll(ImageSchemaPrefix.PREFIX, ":width");

	/// <summary>
	/// The height
	/// </summary>
	public static final String HEIGHT = StringUtil.concatAll(ImageSchemaPrefix.PREFIX, ":height");

	/// <summary>
	/// The image
	/// </summary>
	public static final String IMAGE = StringUtil.concatAll(ImageSchemaPrefix.PREFIX, ":image");
}
