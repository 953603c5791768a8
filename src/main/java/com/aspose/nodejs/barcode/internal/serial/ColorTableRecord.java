/*
 * Record type 50 holding a version, a flags word and a list of 4-byte colors; readData parses the
 * 12-byte header and then the colors, getDataLength and writeData follow the same layout, and
 * setValues can remap the version through lookup.
 */
package com.aspose.nodejs.barcode.internal.serial;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Color;
import java.io.IOException;

public final class ColorTableRecord extends Block
{
	int version;
	int flags;
	Color[] colors;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		version = BinaryIO.readInt(data, offset);
		offset += 4;
		flags = BinaryIO.readInt(data, offset);
		offset += 4;
		int count = BinaryIO.readInt(data, offset);
		offset += 4;
		// The count is bounded by the bytes left in data after the header, so 60 remaining bytes
		// allow at most 15 colors; a negative count also fails before any array is allocated.
		if (count < 0 || count > (data.length - offset) / 4)
		{
			throw new IOException("Invalid color count: " + count);
		}
		colors = new Color[count];
		for (int i = 0; i < count; ++i)
		{
			colors[i] = BinaryIO.readColor(data, offset);
			offset += 4;
		}
	}

	@Override
	public int getType()
	{
		return 50;
	}

	@Override
	public int getDataLength()
	{
		// Header plus four bytes per color, so 3 colors give 24; before a table exists it counts
		// only the 12 header bytes.
		return 12 + (colors != null ? colors.length : 0) * 4;
	}

	@Override
	public void setValues(int[] values)
	{
		version = lookup(values, version);
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, version);
		offset += 4;
		BinaryIO.writeInt(data, offset, flags);
		offset += 4;
		BinaryIO.writeInt(data, offset, colors.length);
		offset += 4;
		for (int i = 0; i < colors.length; ++i)
		{
			BinaryIO.writeColor(data, offset, colors[i]);
			offset += 4;
		}

		return offset;
	}
}
