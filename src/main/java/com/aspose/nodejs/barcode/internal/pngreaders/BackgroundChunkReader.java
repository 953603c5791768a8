/*
 * Parses a background chunk body and picks the chunk subclass from the body length set by the base
 * reader's header step. One byte gives a palette index, two bytes a gray level, and six bytes
 * three 16-bit samples packed into one int; any other length throws.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException;
import com.aspose.nodejs.barcode.internal.png3.BackgroundChunk;
import com.aspose.nodejs.barcode.internal.png3.GrayBackgroundChunk;
import com.aspose.nodejs.barcode.internal.png3.PaletteBackgroundChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.png3.RgbBackgroundChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunkType;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class BackgroundChunkReader extends ChunkReader
{
	@Override
	public int typeId()
	{
		return PngChunkType.CHUNK_BACKGROUND;
	}
	
	@Override
	protected PngChunk parseBody(BigEndianStream reader)
	{
		BackgroundChunk chunk;
		// length is the declared body length from ChunkReader.readHeader, not the number of bytes
		// left in the stream.
		switch (length)
		{
			case 1:
				chunk = new PaletteBackgroundChunk();
				((PaletteBackgroundChunk)chunk).setPaletteIndex(reader.readByte());
				break;
			case 2:
				chunk = new GrayBackgroundChunk();
				((GrayBackgroundChunk)chunk).setGray(reader.readUInt16());
				break;
			case 6:
				chunk = new RgbBackgroundChunk();
				// Each 16-bit sample passes through TypeUtil and is shifted into place: the first
				// by 16 bits, the second by 8 bits, and the third is added without a shift.
				int rgb = (TypeUtil.castToShort(Integer.valueOf(reader.readUInt16()), 8) << 16) +
					(TypeUtil.castToInt(reader.readUInt16(), 8) << 8) +
					TypeUtil.castToInt(reader.readUInt16(), 8);
				((RgbBackgroundChunk)chunk).setRgb(rgb);
				break;
			default:
				throw new UnsupportedException("Corrupt chunk.");
		}
		return chunk;
	}
}
