package com.aspose.nodejs.barcode.internal.cmap;

import com.aspose.nodejs.barcode.internal.font2.FontTable;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;

/**
 * Format 6: trimmed table mapping, one dense range of 16-bit character codes.
 */
public class Format6Subtable extends CmapSubtable
{
	private byte[] data = new byte[0];

	public Format6Subtable(int platformId, int encodingId, FontTable table)
	{
		super(platformId, encodingId, table);
	}

	@Override
	public void read(BinaryReader reader)
	{
		int length = reader.readBigEndianInt();
		// data starts at the language field, 4 bytes into the subtable.
		data = reader.readBytes(length - 4);
		int firstCode = readUShort(data, 2);
		int entryCount = readUShort(data, 4);
		for (int i = 0; i < entryCount; i++)
		{
			map(firstCode + i, readUShort(data, 6 + 2 * i));
		}
	}

	@Override
	public void write(BinaryWriter writer)
	{
		writer.writeShort(6);
		writer.writeShort(data.length + 4);
		writer.writeBytes(data, 0, data.length);
	}
}
