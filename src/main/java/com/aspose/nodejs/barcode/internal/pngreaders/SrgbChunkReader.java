/*
 * Matches the chunk type named by CHUNK_SIGNIFICANT_BITS and returns null without parsing;
 * ChunkReader.read still skips the body and reads the CRC.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;

class SrgbChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_SIGNIFICANT_BITS; // "sBIT"
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		return null;
	}
}
