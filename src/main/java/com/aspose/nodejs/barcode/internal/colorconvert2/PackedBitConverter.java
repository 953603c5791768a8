/*
 * Serves as the base for the palette bit packers. setup builds the palette lookup and the slot
 * geometry from destBitsPerPixel and sourceBitsPerPixel. convertLine turns bitOffset into a
 * starting slot and hands each call to the subclass's convertPacked. These fields hold valid
 * values only after setup has run.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPixels;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class PackedBitConverter extends ColorConverter
{

	/**
	 * This is the largest index that fits one slot, for example 15 for 4 bits.
	 */
	protected int bitMask;
	protected IndexedPixels palette;
	/**
	 * This is the bit position of the first, highest slot in a byte; the packers restart there
	 * after each flush.
	 */
	protected int bitShift;
	protected int pixelsPerRow;
	/**
	 * This is how far the source index moves per pixel, for example 4 for 32-bit input.
	 */
	protected int bytesPerPixel;
	/**
	 * This is the number of slots per destination byte: 8 for 1-bit output, 2 for 4-bit.
	 */
	protected int pixelsPerByte2;
	
    @Override
	protected void setup()
	{
		if (this.destBitsPerPixel <= 8 && this.destIndexes == null)
		{
			throw new ArgumentNullException("DestinationColorPalette");
		}


        palette = new IndexedPixels(this.destIndexes);

		bitMask = TypeUtil.castToInt32(MathHelper.pow(2.0, this.destBitsPerPixel),14) - 1;
		pixelsPerByte2 = 8 / this.destBitsPerPixel;
		pixelsPerRow = this.sourceBitsPerPixel / this.destBitsPerPixel;
		bytesPerPixel = this.sourceBitsPerPixel / 8;
		bitShift = 8 - this.destBitsPerPixel;
	}

	@Override
	protected void convertLine(byte [] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		// The starting slot follows the pixel index bitOffset / sourceBitsPerPixel: for 4 bits,
		// index 0 starts at bit 4 and index 1 at bit 0.
		int bitPos = (this.pixelsPerByte2 - ((bitOffset / this.sourceBitsPerPixel) % this.pixelsPerByte2) - 1) * this.destBitsPerPixel;
		// With 1-bit output and bitOffset / sourceBitsPerPixel equal to 3, bitPos is (8 - 3 - 1) *
		// 1 = 4, so the first pixel goes to bit 4.
		convertPacked(src, srcOffset, bitOffset, width, lines, dst, dstOffset, dstStride, bitPos);
	}
	
	protected abstract void convertPacked(byte[] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride, int bitPos);
}
