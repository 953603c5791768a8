package com.aspose.nodejs.barcode.internal.cmap;

import com.aspose.nodejs.barcode.internal.font2.FontTable;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;

/**
 * Format 2: high-byte mapping through a table, for mixed one- and two-byte encodings. A high byte
 * whose sub-header key is 0 is a one-byte character of sub-header 0.
 */
public class Format2Subtable extends CmapSubtable
{
	private byte[] data = new byte[0];

	public Format2Subtable(int platformId, int encodingId, FontTable table)
	{
		super(platformId, encodingId, table);
	}

	@Override
	public void read(BinaryReader reader)
	{
		int length = reader.readBigEndianInt();
		// data starts at the language field, 4 bytes into the subtable.
		data = reader.readBytes(length - 4);
		for (int high = 0; high < 256; high++)
		{
			int header = readUShort(data, 2 + high * 2) / 8;
			int headerStart = 2 + 512 + header * 8;
			int firstCode = readUShort(data, headerStart);
			int entryCount = readUShort(data, headerStart + 2);
			short idDelta = (short)readUShort(data, headerStart + 4);
			// idRangeOffset counts from its own position to the glyph of firstCode.
			int arrayStart = headerStart + 6 + readUShort(data, headerStart + 6);
			if (header == 0)
			{
				if (high >= firstCode && high < firstCode + entryCount)
				{
					map(high, glyphAt(arrayStart + 2 * (high - firstCode), idDelta));
				}
				continue;
			}
			for (int i = 0; i < entryCount; i++)
			{
				map((high << 8) | (firstCode + i), glyphAt(arrayStart + 2 * i, idDelta));
			}
		}
	}

	private int glyphAt(int position, short idDelta)
	{
		int glyph = readUShort(data, position);
		return glyph == 0 ? 0 : (glyph + idDelta) & 0xffff;
	}

	@Override
	public void write(BinaryWriter writer)
	{
		writer.writeShort(2);
		writer.writeShort(data.length + 4);
		writer.writeBytes(data, 0, data.length);
	}
}
