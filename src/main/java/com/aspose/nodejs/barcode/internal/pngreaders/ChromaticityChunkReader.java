/*
 * Reads a chromaticity chunk body as eight big-endian 32-bit ints, taken in pairs as the white
 * point and the red, green and blue points.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.ChromaticityChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

class ChromaticityChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_CHROMATICITY; // "cHRM"
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		ChromaticityChunk chunk = new ChromaticityChunk();
		// Java evaluates constructor arguments left to right, so the first int of each pair
		// becomes the first IntPoint coordinate.
		chunk.copyWhitePointTo(new IntPoint(reader.readInt32(), reader.readInt32()));
		chunk.copyRedTo(new IntPoint(reader.readInt32(), reader.readInt32()));
		chunk.copyGreenTo(new IntPoint(reader.readInt32(), reader.readInt32()));
		chunk.copyBlueTo(new IntPoint(reader.readInt32(), reader.readInt32()));
		return chunk;
	}
}
