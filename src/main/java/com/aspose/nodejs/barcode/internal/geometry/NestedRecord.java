/*
 * Record type 23 whose payload is an ImageHeader: readData builds a fresh header and lets it parse
 * itself from the buffer, and both the size and the writing are handed to that header.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.structs.ImageHeader;
import java.io.IOException;

public final class NestedRecord extends Block
{
	ImageHeader nested;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		nested = new ImageHeader();
		offset += nested.read(data, offset);
	}

	@Override
	public int getType()
	{
		return 23;
	}

	@Override
	public int getDataLength()
	{
		// Valid only after readData, because nested stays null until then.
		return nested.getSize();
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		// Returns whatever offset the header's write reports.
		return nested.write(data, offset);
	}
}
