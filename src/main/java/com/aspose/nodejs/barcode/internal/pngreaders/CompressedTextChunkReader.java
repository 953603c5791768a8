/*
 * Matches the compressed-text chunk type and returns an empty TextChunk without reading the body;
 * ChunkReader.read still skips the body by its declared length.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.TextChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;

class CompressedTextChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_COMPRESSED_TEXT; // "zTXt"
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		return new TextChunk();
	}
}
