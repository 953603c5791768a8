/*
 * Round-trips a pair of ints unchanged: readData reads first at the given offset and second four
 * bytes later, and writeData emits them in that same order.
 */
package com.aspose.nodejs.barcode.internal.serial;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.io.IOException;

/**
 * Record type 51 with two 4-byte ints; getDataLength is 8 to match the bytes writeData emits.
 */
public final class IntPairRecord extends Block
{
	int first;
	
	int second;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		first = BinaryIO.readInt(data, offset);
		offset += 4;
		second = BinaryIO.readInt(data, offset);
	}

	@Override
	public int getType()
	{
		return 51;
	}

	@Override
	public int getDataLength()
	{
		return 8;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, first);
		offset += 4;
		BinaryIO.writeInt(data, offset, second);
		// Returns offset plus 8 in total, so 16 becomes 24, because offset was already moved past
		// first.
		return offset + 4;
	}
}
