/*
 * Holds the raw bytes of a transparency chunk and encodes them behind the chunk type tag.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;

public class TransparencyChunk extends PngChunk
{
	private byte[] data;

	public byte[] getData()
	{
		return data;
	}
	public void setData(byte[] value)
	{
		data = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// The payload is the 4-byte type tag followed by the data copied unchanged, so setData
		// must have been called before encoding.
		byte[] payload = new byte[4 + data.length];
		PixelPacker.writeUInt32(PngChunkType.CHUNK_TRANSPARENCY, payload, 0);
		System.arraycopy(data, 0, payload, 4, data.length);
		return payload;
	}
}
