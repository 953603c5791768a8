/*
 * Holds the horizontal and vertical pixels per unit plus a unit specifier, and encodes them as a
 * 13-byte pHYs-type body. Both densities pass through TypeUtil.toUInt32 before they are packed.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PhysicalDimensionsChunk extends PngChunk
{
	public PhysicalDimensionsChunk()
	{
	}

	private int pixelsPerUnitX;
	public int getPixelsPerUnitX()
	{
		return pixelsPerUnitX;
	}

	public void setPixelsPerUnitX(int value)
	{
		pixelsPerUnitX = value;
	}

	private int pixelsPerUnitY;
	public int getPixelsPerUnitY()
	{
		return pixelsPerUnitY;
	}

	public void setPixelsPerUnitY(int value)
	{
		pixelsPerUnitY = value;
	}

	private int unitSpecifier;
	public int getUnitSpecifier()
	{
		return unitSpecifier;
	}

	public void setUnitSpecifier(int value)
	{
		unitSpecifier = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// Layout: the type code at 0, the X density at 4 and the Y density at 8, each 4 bytes,
		// then the unit specifier as one byte at 12.
		byte[] buffer = new byte[13];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_PHYSICAL, buffer, 0);

		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.pixelsPerUnitX), 9), buffer, 4);
		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.pixelsPerUnitY), 9), buffer, 8);

		buffer[12] = TypeUtil.toByte(Integer.valueOf(this.unitSpecifier), 9);
		return buffer;
	}
}
