/*
 * Base for records whose whole payload is one 4-byte color: readData decodes it with BinaryIO,
 * writeData encodes it back, and subclasses supply the type and any replay action.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Color;
import java.io.IOException;

abstract class ColorBase extends Block
{
	/**
	 * Holds null until readData runs.
	 */
	Color color;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		color = BinaryIO.readColor(data, offset);
	}

	@Override
	public int getDataLength()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeColor(data, offset, color);
		// Returns the offset just past the four color bytes, so the caller can chain the next
		// write.
		return offset + 4;
	}
}
