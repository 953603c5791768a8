/*
 * Encodes the closing chunk, whose body is only its 4-byte type code, so writeChunk writes a
 * length of zero.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;

public class EndChunk extends PngChunk
{
	public EndChunk()
	{
	}

	@Override
	protected byte[] encodeData()
	{
		byte[] buffer = new byte[4];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_END, buffer, 0);
		return buffer;
	}
}
