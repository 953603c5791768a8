/*
 * Stores one integer gamma value and encodes it as an 8-byte body: the gAMA type code, followed by
 * the value passed through TypeUtil.toUInt32 as a 32-bit number.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class GammaChunk extends PngChunk
{
	public GammaChunk()
	{
	}

	private int gamma;
	public int getGamma()
	{
		return gamma;
	}

	public void setGamma(int value)
	{
		this.gamma = value;
	}

	@Override
	protected byte[] encodeData()
	{
		byte[] buffer = new byte[8];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_GAMMA, buffer, 0);

		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.gamma), 9), buffer, 4);
		return buffer;
	}
}
