/*
 * Parses the image header chunk into a HeaderChunk; the body must be exactly HEADER_LENGTH bytes
 * long.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.png3.HeaderChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class HeaderChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_HEADER;
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		HeaderChunk chunk = new HeaderChunk();   
		// The length is checked before any body read, so a wrong length throws with the stream
		// still at the body start.
		if (this.length != HEADER_LENGTH)
		{
			throw new FormatException("Corrupted image header.");
		}
		// Fields are read in stream order: 4-byte width, 4-byte height, then one byte each for bit
		// depth, colour type, compression, filter and interlace, so 4 + 4 + 5 = 13 bytes.
		chunk.setWidth(TypeUtil.castToLong(Integer.valueOf(reader.readInt32()), 9));
		chunk.setHeight(TypeUtil.castToLong(Integer.valueOf(reader.readInt32()), 9));
		chunk.setBitDepth(TypeUtil.castToByte(Integer.valueOf(reader.readByte()), 9));
		chunk.setColorType(reader.readByte());
		chunk.setCompression(TypeUtil.castToByte(Integer.valueOf(reader.readByte()), 9));
		chunk.setFilter(TypeUtil.castToByte(Integer.valueOf(reader.readByte()), 9));
		chunk.setInterlace(TypeUtil.castToByte(Integer.valueOf(reader.readByte()), 9));
		return chunk;
	}
	private final static int HEADER_LENGTH = 13;
}
