/*
 * Holds one font face's names, cmap, source and layout metrics, mostly as plain properties set
 * from outside, and measures text with them. Widths are the sum of per-character advance widths
 * looked up in the bounds FontScale and converted to the requested size through the ascender, so
 * bounds and ascender must be set before any measure call. Names and aliases come from readFrom,
 * which must run before hasAlias or the built file name are used.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.fonts4.StringCompare;
import com.aspose.nodejs.barcode.internal.imaging2.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class FontFace
{
	/**
	 * FontFamily uses this value as the face's key and ORs it into the family flags.
	 */
	private int tableIndex;

	private boolean isOpenType;
	private boolean embeddable;
	private boolean symbolic;

	private CmapTable cmapTable;

	private String[] aliases;

	private String familyName;
	private String styleName;
	private String fullName;
	private String version;

	/**
	 * Glyph source for every measure call; advanceOf reads it with no null check.
	 */
	private FontScale bounds;
	private int tableLength;
	private int ascender;
	private int advance;
	private int bearing;
	private int xHeight;
	private int stemWidth;
	private int strikeoutSize;
	private int slope;
	private int underlinePosition;
	private int underlineThickness;
	private int strikeoutPosition;
	private int weightClass;
	private int widthClass;
	private int familyClass;
	private int codePageFlags;
	private int unicodeRange;
	private int vendorFlags;
	private float scale;

	private FontSource fontFile;

	private byte[] rawData;

	private short flags;
	private short macStyle = 0;
	private short fsSelection = 0;
	private byte[] panose = new byte[10];

	public final String getFamilyName()
	{
		return familyName;
	}

	public final String getStyleName()
	{
		return styleName;
	}

	public final String getFullName()
	{
		return fullName;
	}

	public final String getVersion()
	{
		return version;
	}

	public final String getFileName()
	{
		if (getFontFile() == null)
		{
			return null;
		}
		// File-backed sources report their path; any other source gets a name built from the
		// family name and table length.
		return TypeUtil.isInstance(getFontFile(), FontFileSource.class) ? ((FontFileSource)getFontFile()).getPath() : computeFileName();
	}

	public final FontScale getBounds()
	{
		return bounds;
	}

	public final void setBounds(FontScale value)
	{
		bounds = value;
	}

	public final int getTableLength()
	{
		return tableLength;
	}

	public final void setTableLength(int value)
	{
		tableLength = value;
	}

	public int getTableIndex()
	{
		return tableIndex;
	}

	public void setTableIndex(int value)
	{
		tableIndex = value;
	}

	public final int getAscender()
	{
		return ascender;
	}

	public final void setAscender(int value)
	{
		ascender = value;
	}

	public final int getAdvance()
	{
		return advance;
	}

	public final void setAdvance(int value)
	{
		advance = value;
	}

	public final int getBearing()
	{
		return bearing;
	}

	public final void setBearing(int value)
	{
		bearing = value;
	}

	public final int getTotalWidth()
	{
		return advance + bearing;
	}

	public final int getXHeight()
	{
		return xHeight;
	}

	public final void setXHeight(int value)
	{
		xHeight = value;
	}

	public final int getStemWidth()
	{
		return stemWidth;
	}

	public final void setStemWidth(int value)
	{
		stemWidth = value;
	}

	public final int getSlope()
	{
		return slope;
	}

	public final void setSlope(int value)
	{
		slope = value;
	}

	public final int getUnderlinePosition()
	{
		return underlinePosition;
	}

	public final void setUnderlinePosition(int value)
	{
		underlinePosition = value;
	}

	public final int getUnderlineThickness()
	{
		return underlineThickness;
	}

	public final void setUnderlineThickness(int value)
	{
		underlineThickness = value;
	}

	public final int getStrikeoutPosition()
	{
		return strikeoutPosition;
	}

	public final void setStrikeoutPosition(int value)
	{
		strikeoutPosition = value;
	}

	public final int getStrikeoutSize()
	{
		return strikeoutSize;
	}

	public final void setStrikeoutSize(int value)
	{
		strikeoutSize = value;
	}

	public final int getWeightClass()
	{
		return weightClass;
	}

	public final void setWeightClass(int value)
	{
		weightClass = value;
	}

	public final int getWidthClass()
	{
		return widthClass;
	}

	public final void setWidthClass(int value)
	{
		widthClass = value;
	}

	public final int getFamilyClass()
	{
		return familyClass;
	}

	public final void setFamilyClass(int value)
	{
		familyClass = value;
	}

	public final int getCodePageFlags()
	{
		return codePageFlags;
	}

	public final void setCodePageFlags(int value)
	{
		codePageFlags = value;
	}

	public final int getUnicodeRange()
	{
		return unicodeRange;
	}

	public final void setUnicodeRange(int value)
	{
		unicodeRange = value;
	}

	public final int getVendorFlags()
	{
		return vendorFlags;
	}

	public final void setVendorFlags(int value)
	{
		vendorFlags = value;
	}

	public final float getScale()
	{
		return scale;
	}

	public final void setScale(float value)
	{
		scale = value;
	}

	public final float measureString(String text, float size)
	{
		return measureRange(text, 0, text.length(), size);
	}

	public final float measureRange(String text, int offset, int count, float size)
	{
		// The end is clamped to the text length, so a too-large count is cut off; an offset at or
		// past the end gives width 0, and a negative offset makes charAt throw.
		int length = offset + count;
		if (length > text.length())
		{
			length = text.length();
		}
		// Summed in font units as an int and scaled only once at the end.
		int width = 0;
		for (int i = offset; i < length; i++)
		{
			width += advanceOf(text.charAt(i));
		}
		return convertUnits(width, size);
	}

	public final float measureChar(char ch, float size)
	{
		return convertUnits(advanceOf(ch), size);
	}

	/**
	 * Throws if bounds was never set. An unmapped character takes the default glyph.
	 */
	private int advanceOf(char ch)
	{
		GlyphInfo glyph = bounds.getGlyph(ch);
		return (glyph != null ? glyph : bounds.getDefaultGlyph()).getAdvanceWidth();
	}

	/**
	 * Scales font units by size over ascender: with ascender 2048, 1000 units at size 12 give 1000
	 * / (2048 / 12) ≈ 5.86. An ascender of 0 gives an infinite result, or NaN for 0 units.
	 */
	public final float convertUnits(float units, float size)
	{
		return (units / (getAscender() / size));
	}

	/**
	 * Takes family, style and full name from name ids 1, 2 and 4, version from getPlainName(6),
	 * and aliases from getNames(1).
	 */
	public final void readFrom(NameTable entry)
	{
		familyName = entry.getName(1);
		styleName = entry.getName(2);
		fullName = entry.getName(4);
		version = entry.getPlainName(6);
		aliases = entry.getNames(1);
	}

	/**
	 * Names compare through StringCompare.equalsIgnoreCase, and aliases must have been filled by readFrom
	 * first.
	 */
	public final boolean hasAlias(String name)
	{
		for (String alias : aliases)
		{
			if (StringCompare.equalsIgnoreCase(alias, name))
			{
				return true;
			}
		}
		return false;
	}

	public String[] getAliases()
	{
		return aliases;
	}

	public final CmapTable getCmapTable()
	{
		return cmapTable;
	}

	public final void setCmapTable(CmapTable value)
	{
		cmapTable = value;
	}

	public final boolean isSymbolic()
	{
		return symbolic;
	}

	public final void setSymbolic(boolean value)
	{
		symbolic = value;
	}

	public final boolean isOpenType()
	{
		return isOpenType;
	}

	public final void setOpenType(boolean value)
	{
		isOpenType = value;
	}

	public final boolean isEmbeddable()
	{
		return embeddable;
	}

	public final void setEmbeddable(boolean value)
	{
		embeddable = value;
	}

	public final FontSource getFontFile()
	{
		return fontFile;
	}

	public final void setFontFile(FontSource value)
	{
		fontFile = value;
	}

	/**
	 * True only when the cmap table holds a Microsoft encoding 0 subtable, via hasSymbolTable; a
	 * null cmapTable makes it throw.
	 */
	public final boolean hasCmapTable()
	{
		return cmapTable.hasSymbolTable();
	}

	public final byte[] getRawData()
	{
		return rawData;
	}

	public final void setRawData(byte[] value)
	{
		rawData = value;
	}

	public final short getFlags()
	{
		return flags;
	}

	public final void setFlags(short value)
	{
		flags = value;
	}

	/**
	 * Builds a repeatable name from 16 bytes: the family name's hash code in bytes 0 to 3, the
	 * table length in bytes 4 to 7 and zeros after, formatted by NativeHandle with "D" and given
	 * an otf or ttf extension by isOpenType. Equal family name and table length always give the
	 * same name, and familyName must be set first.
	 */
	private String computeFileName()
	{
		byte[] data = new byte[16];
		ByteConverter.writeInt(getFamilyName().hashCode(), data, 0);
		ByteConverter.writeInt(getTableLength(), data, 4);
		String hash = new NativeHandle(data).format("D");
		String ext = isOpenType ? "otf" : "ttf";
		return StringUtil.format("{0}.{1}", new Object[]{hash, ext});
	}

	public final short getFsSelection()
	{
		return fsSelection;
	}

	public final void setFsSelection(short value)
	{
		fsSelection = value;
	}

	public final short getMacStyle()
	{
		return macStyle;
	}

	public final void setMacStyle(short value)
	{
		macStyle = value;
	}

	/**
	 * The ten PANOSE classification bytes of the OS/2 table; all zero when the font has none.
	 */
	public final byte[] getPanose()
	{
		return panose;
	}

	/**
	 * Stores the given array itself, so later changes to it show through getPanose.
	 */
	public final void setPanose(byte[] value)
	{
		panose = value;
	}
}
