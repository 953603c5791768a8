package com.aspose.nodejs.barcode.internal.cmap;

import com.aspose.nodejs.barcode.internal.font2.FontTable;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;

/**
 * Format 10: trimmed array, one dense range of 32-bit character codes.
 */
public class Format10Subtable extends CmapSubtable
{
	private byte[] data = new byte[0];

	public Format10Subtable(int platformId, int encodingId, FontTable table)
	{
		super(platformId, encodingId, table);
	}

	@Override
	public void read(BinaryReader reader)
	{
		int length = (int)reader.readLong();
		// data starts at the language field, after format, reserved and length (8 bytes).
		data = reader.readBytes(length - 8);
		long startCharCode = readUInt(data, 4);
		long numChars = readUInt(data, 8);
		for (int i = 0; i < numChars; i++)
		{
			map((int)(startCharCode + i), readUShort(data, 12 + 2 * i));
		}
	}

	@Override
	public void write(BinaryWriter writer)
	{
		writer.writeShort(10);
		writer.writeShort(0);
		writer.writeInt(data.length + 8);
		writer.writeBytes(data, 0, data.length);
	}
}
