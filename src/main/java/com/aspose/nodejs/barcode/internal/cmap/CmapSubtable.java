package com.aspose.nodejs.barcode.internal.cmap;

import com.aspose.nodejs.barcode.internal.font2.FontScale;
import com.aspose.nodejs.barcode.internal.font2.FontTable;
import com.aspose.nodejs.barcode.internal.font2.GlyphInfo;
import com.aspose.nodejs.barcode.internal.font2.HorizontalMetricsTable;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;

import java.util.Map;
import java.util.TreeMap;

/**
 * One character-to-glyph subtable of a TrueType cmap table. read takes the subtable's body after
 * its format field (and after the reserved field of the 32-bit formats); write gives the whole
 * subtable, format field included.
 */
public abstract class CmapSubtable
{
	private final int platformId;
	private final int encodingId;
	protected final FontTable table;
	/**
	 * Character code to glyph index; characters that map to glyph 0 are left out.
	 */
	protected final TreeMap<Integer, Integer> mappings = new TreeMap<Integer, Integer>();

	protected CmapSubtable(int platformId, int encodingId, FontTable table)
	{
		this.platformId = platformId;
		this.encodingId = encodingId;
		this.table = table;
	}

	public final int getPlatformId()
	{
		return platformId;
	}

	public final int getEncodingId()
	{
		return encodingId;
	}

	public abstract void read(BinaryReader reader);

	public abstract void write(BinaryWriter writer);

	/**
	 * Builds the character metrics of the font from this subtable and the font's hmtx table. A
	 * Microsoft symbol subtable (3, 0) gives a symbol scale.
	 */
	public final FontScale getCharacterMetrics(HorizontalMetricsTable hmTable)
	{
		FontScale scale = new FontScale((platformId & 0xffff) == 3 && (encodingId & 0xffff) == 0);
		scale.setDefaultGlyph(new GlyphInfo(hmTable.getMetric(0).advanceWidth));
		for (Map.Entry<Integer, Integer> entry : mappings.entrySet())
		{
			scale.addGlyph(entry.getKey(), new GlyphInfo(hmTable.getMetric(entry.getValue()).advanceWidth));
		}
		return scale;
	}

	protected final void map(int charCode, int glyphIndex)
	{
		if (glyphIndex != 0)
		{
			mappings.put(charCode, glyphIndex);
		}
	}

	/**
	 * Reads a big-endian 16-bit unsigned value; a position past the data gives 0 (no glyph).
	 */
	protected static int readUShort(byte[] data, int position)
	{
		if (position < 0 || position + 1 >= data.length)
		{
			return 0;
		}
		return ((data[position] & 0xff) << 8) | (data[position + 1] & 0xff);
	}

	protected static long readUInt(byte[] data, int position)
	{
		return ((long)readUShort(data, position) << 16) | readUShort(data, position + 2);
	}
}
