/*
 * Reads a gamma chunk body as one big-endian 32-bit int into a GammaChunk; ChunkReader.read skips
 * any further body bytes.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.GammaChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;

class GammaChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_GAMMA;
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		GammaChunk chunk = new GammaChunk();
		chunk.setGamma(reader.readInt32());
		return chunk;
	}
}
