/*
 * Record type 48 carrying one 4-byte int that readData stores and writeData emits unchanged; the
 * class defines no replay action.
 */
package com.aspose.nodejs.barcode.internal.serial;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.io.IOException;

public final class FlagRecord extends Block
{
	int flag;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		flag = BinaryIO.readInt(data, offset);
	}

	@Override
	public int getType()
	{
		return 48;
	}

	@Override
	public int getDataLength()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, flag);
		// Returns the offset just past the written int.
		return offset + 4;
	}
}
