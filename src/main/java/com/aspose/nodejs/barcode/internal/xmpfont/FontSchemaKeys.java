package com.aspose.nodejs.barcode.internal.xmpfont;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Each key is PREFIX, a colon and a local name, so PREFIX "stFnt" gives "stFnt:fontFace".
 * XmpFontSchema uses the same key for the opening and closing tag, so a key must stay a bare
 * qualified name.
 */
class FontSchemaKeys
{
	/// <summary>
	/// The font file names
	/// </summary>
	public static final String CHILD_FONT_FILES = StringUtil.concatAll(FontSchemaPrefix.PREFIX, ":childFontFiles");

	/// <summary>
	/// The composite
	/// </summary>
	public static final String COMPOSITE = StringUtil.concatAll(FontSchemaPrefix.PREFIX, ":composite");

	/// <summary>
	/// The font face
	/// </summary>
	public static final String FONT_FACE = StringUtil.concatAll(FontSchemaPrefix.PREFIX, ":fontFace");

	/// <summary>
	/// The font family
	/// </summary>
	public static final String FONT_FAMILY = StringUtil.concatAll(FontSchemaPrefix.PREFIX, ":fontFamily");

	/// <summary>
	/// The font file name
	/// </summary>
	public static final String FONT_FILE_NAME = StringUtil.concatAll(FontSchemaPrefix.PREFIX, ":fontFileName");

	/// <summary>
	/// The font name
	/// </summary>
	public static final String FONT_NAME = StringUtil.concatAll(FontSchemaPrefix.PREFIX, ":fontName");

	/// <summary>
	/// The font type
	/// </summary>
	public static final String FONT_TYPE = StringUtil.concatAll(FontSchemaPrefix.PREFIX, ":fontType");

	/// <summary>
	/// The version string
	/// </summary>
	public static final String VERSION_STRING = StringUtil.concatAll(FontSchemaPrefix.PREFIX, ":versionString");
}
