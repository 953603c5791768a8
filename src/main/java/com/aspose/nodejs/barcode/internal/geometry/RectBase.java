/*
 * Base for records holding a rectangle as four 4-byte ints in the order left, top, right, bottom,
 * 16 bytes in all; readData and writeData use that same order, so a record round-trips unchanged.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.io.IOException;

abstract class RectBase extends Block
{
	int left;
	
	int top;
	
	int right;
	
	int bottom;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		left = BinaryIO.readInt(data, offset);
		offset += 4;
		top = BinaryIO.readInt(data, offset);
		offset += 4;
		right = BinaryIO.readInt(data, offset);
		offset += 4;
		bottom = BinaryIO.readInt(data, offset);
		offset += 4;
	}

	@Override
	public int getDataLength()
	{
		return 16;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, left);
		offset += 4;
		BinaryIO.writeInt(data, offset, top);
		offset += 4;
		BinaryIO.writeInt(data, offset, right);
		offset += 4;
		BinaryIO.writeInt(data, offset, bottom);
		offset += 4;
		// The offset ends 16 past where it began, so 40 becomes 56.
		return offset;
	}
}
