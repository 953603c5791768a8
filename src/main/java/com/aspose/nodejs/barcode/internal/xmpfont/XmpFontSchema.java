/*
 * Holds the properties of an XMP font structure and writes them out as XMP text. Setters only
 * store values, and toXmpString reads them back through the getters. It emits one element per
 * property, named with the stFnt-prefixed keys from FontSchemaKeys, each followed by a newline.
 * The child font file list is written only when it is set; the other seven properties are always
 * written.
 */
package com.aspose.nodejs.barcode.internal.xmpfont;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmp.ArrayKind;
import com.aspose.nodejs.barcode.internal.xmp.XmpArray;
import com.aspose.nodejs.barcode.internal.xmputils.XmlUtils;
import com.aspose.nodejs.barcode.internal.xmpvalue3.XmpStructValue;

public final class XmpFontSchema
	extends XmpStructValue
{

	private String fontFace;

	private String fontFamily;

	private String fontFileName;

	private String fontName;

	private String fontType;

	private String versionString;

	/**
	 * Null by default, and while null toXmpString leaves out the childFontFiles element
	 * altogether.
	 */
	private String[] childFontFiles;

	/**
	 * Defaults to false and is always emitted, converted to text by BooleanHelper.toBooleanString.
	 */
	private boolean composite;

	public XmpFontSchema()
	{
		// The prefix given here matches FontSchemaPrefix.PREFIX, from which every element name in
		// toXmpString is built, so the two must stay in step.
		super("stFnt", "http://ns.adobe.com/xap/1.0/sType/Font#");
	}

	/**
	 * For the case where only the family is known; every other property stays null or false.
	 */
	public XmpFontSchema(String fontFamily)
	{
		this();
		setFontFamily(fontFamily);
	}

	public final String[] getChildFontFiles()
	{
		return childFontFiles;
	}

	public final void setChildFontFiles(String[] value)
	{
		childFontFiles = value;
	}

	public final boolean isComposite()
	{
		return composite;
	}

	public final void setComposite(boolean value)
	{
		composite = value;
	}

	public final String getFontFace()
	{
		return fontFace;
	}

	public final void setFontFace(String value)
	{
		fontFace = value;
	}

	public final String getFontFamily()
	{
		return fontFamily;
	}

	public final void setFontFamily(String value)
	{
		fontFamily = value;
	}

	public final String getFontFileName()
	{
		return fontFileName;
	}

	public final void setFontFileName(String value)
	{
		fontFileName = value;
	}

	public final String getFontName()
	{
		return fontName;
	}

	public final void setFontName(String value)
	{
		fontName = value;
	}

	public final String getFontType()
	{
		return fontType;
	}

	public final void setFontType(String value)
	{
		fontType = value;
	}

	public final String getVersionString()
	{
		return versionString;
	}

	public final void setVersionString(String value)
	{
		versionString = value;
	}

	@Override
	public String toXmpString()
	{
		MutableStringBuilder builder = new MutableStringBuilder();

		if (getChildFontFiles() != null)
			builder.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaKeys.CHILD_FONT_FILES, new XmpArray(ArrayKind.ORDERED, getChildFontFiles()).serialize(), '\n');
		builder.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaKeys.COMPOSITE, BooleanHelper.toBooleanString(isComposite
			()), '\n');
		// Each string property goes through XmlUtils.normalize before it is placed between the
		// tags, and its element is appended even when the property is null.
		builder.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaKeys.FONT_FACE, XmlUtils.normalize(getFontFace(), false), '\n');
		builder.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaKeys.FONT_FAMILY, XmlUtils.normalize(getFontFamily(), false), '\n');
		builder.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaKeys.FONT_FILE_NAME, XmlUtils.normalize(getFontFileName(), false), '\n');
		builder.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaKeys.FONT_NAME, XmlUtils.normalize(getFontName(), false), '\n');
		builder.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaKeys.FONT_TYPE, XmlUtils.normalize(getFontType(), false), '\n');
		builder.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaKeys.VERSION_STRING, XmlUtils.normalize(getVersionString(), false), '\n');

		return builder.toString();
	}
}
