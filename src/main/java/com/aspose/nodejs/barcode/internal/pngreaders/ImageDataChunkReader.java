/*
 * Records where an image data chunk's body lies instead of reading it: the base stream, its
 * current position and the declared length.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.ImageDataChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;

class ImageDataChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_DATA;
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		ImageDataChunk chunk = new ImageDataChunk();
		// The position is taken before any body read, so it points at the body's first byte;
		// ChunkReader.read then moves past the body.
		chunk.setOffset(reader.getBaseStream().getPosition());
        chunk.setStream(reader.getBaseStream());
        chunk.setSegmentSize(length);
		return chunk;
	}
}
