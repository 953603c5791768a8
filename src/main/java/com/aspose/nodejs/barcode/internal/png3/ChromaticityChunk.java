/*
 * Holds a white point and red, green and blue chromaticity coordinates as integer points, and
 * encodes them as a cHRM-type chunk body. Each point starts as a new IntPoint. The getters return
 * the stored object itself, so a change made through one shows up in the next encodeData call.
 * encodeData emits the chunk type followed by eight 32-bit values, which PngChunk.writeChunk then
 * frames with a length and a CRC.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ChromaticityChunk extends PngChunk
{
	public ChromaticityChunk()
	{
	}

	private IntPoint blue = new IntPoint();
	public IntPoint getBlue()
	{
		return this.blue;
	}

	/**
	 * Calls copyTo on the argument with the stored blue point as its parameter; encodeData reads
	 * only the stored point.
	 */
	public void copyBlueTo(IntPoint blueCoords)
	{
		blueCoords.copyTo(this.blue);
	}

	private IntPoint green = new IntPoint();
	public IntPoint getGreen()
	{
		return this.green;
	}

	public void copyGreenTo(IntPoint greenCoords)
	{
		greenCoords.copyTo(this.green);
	}

	private IntPoint red = new IntPoint();
	public IntPoint getRed()
	{
		return this.red;
	}

	public void copyRedTo(IntPoint redCoords)
	{
		redCoords.copyTo(this.red);
	}

	private IntPoint whitePoint = new IntPoint();
	public IntPoint getWhitePoint()
	{
		return this.whitePoint;
	}

	public void copyWhitePointTo(IntPoint whitePointCoords)
	{
		whitePointCoords.copyTo(this.whitePoint);
	}

	@Override
	protected byte[] encodeData()
	{
		// 36 bytes: the 4-byte type code plus eight 4-byte values, ordered white, red, green,
		// blue, each as x then y.
		byte[] buffer = new byte[36];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_CHROMATICITY, buffer, 0);

		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.whitePoint.getX()), 9), buffer, 4);
		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.whitePoint.getY()), 9), buffer, 8);
		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.red.getX()), 9), buffer, 12);
		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.red.getY()), 9), buffer, 16);
		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.green.getX()), 9), buffer, 20);
		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.green.getY()), 9), buffer, 24);
		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.blue.getX()), 9), buffer, 28);
		PixelPacker.writeUInt32(TypeUtil.toUInt32(Integer.valueOf(this.blue.getY()), 9), buffer, 32);

		return buffer;
	}
}
