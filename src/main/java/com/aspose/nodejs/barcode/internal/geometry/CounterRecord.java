/*
 * Holds record type 16 as a single 4-byte int that readData and writeData carry unchanged; the
 * class adds no replay action of its own.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.io.IOException;

public final class CounterRecord extends Block
{
	int counter;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		counter = BinaryIO.readInt(data, offset);
	}

	@Override
	public int getType()
	{
		return 16;
	}

	@Override
	public int getDataLength()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, counter);
		// Returns offset plus 4, so 20 becomes 24 and the next block starts right after the int.
		return offset + 4;
	}
}
