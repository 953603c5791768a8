package com.aspose.nodejs.barcode.internal.xmpfont;

/**
 * Must match the literal passed to XmpFontSchema's base constructor.
 */
class FontSchemaPrefix
{
	/// <summary>
	/// The prefix
	/// </summary>
	public static final String PREFIX = "stFnt";
}
