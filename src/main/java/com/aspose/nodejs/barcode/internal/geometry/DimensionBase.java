/*
 * Base for records carrying one width and height pair: readData decodes an 8-byte Dimension
 * through BinaryIO, writeData writes it back, and setSize lets code build a record without parsing
 * bytes.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Dimension;
import java.io.IOException;

public abstract class DimensionBase extends Block
{
	protected Dimension size;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		size = BinaryIO.readDimension(data, offset);
	}

	@Override
	public int getDataLength()
	{
		return 8;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeDimension(data, offset, size);
		offset += 8;
		// The offset advances by 8, so 100 becomes 108.
		return offset;
	}

	public void setSize(Dimension value)
	{
		this.size = value;
	}
}
