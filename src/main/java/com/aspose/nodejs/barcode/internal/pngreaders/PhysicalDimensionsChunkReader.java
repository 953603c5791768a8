/*
 * Reads a physical dimensions chunk body: two big-endian 32-bit ints for pixels per unit along X
 * and Y, then one byte for the unit specifier, nine bytes in all.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.png3.PhysicalDimensionsChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;

class PhysicalDimensionsChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_PHYSICAL; // "pHYs"
	}

	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		PhysicalDimensionsChunk chunk = new PhysicalDimensionsChunk();
		chunk.setPixelsPerUnitX(reader.readInt32());
		chunk.setPixelsPerUnitY(reader.readInt32());
		chunk.setUnitSpecifier(reader.readByte());
		return chunk;
	}
}
