/*
 * Matches the end chunk type and accepts it only with a zero body length, giving an EndChunk; any
 * nonzero length throws before the base reader seeks to the CRC.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException;
import com.aspose.nodejs.barcode.internal.png3.EndChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;

class EndChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_END;
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		if (length != 0)
		{
			throw new UnsupportedException("Invalid end of image marker.");
		}
		return new EndChunk();
	}
}
