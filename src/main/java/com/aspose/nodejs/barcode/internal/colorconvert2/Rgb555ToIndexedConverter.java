/*
 * Builds an opaque ARGB colour from each expanded 555 pixel, asks the palette for its index and
 * ORs that index into pendingByte at bit position bits, writing the byte out once it fills or the
 * line ends.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Maps each 16-bit 555 pixel to its nearest palette index and packs the indexes into bytes,
 * leftmost pixel in the high bits.
 */
public class Rgb555ToIndexedConverter extends PackedBitConverter
{
	private byte pendingByte;

	@Override
	protected void convertPacked(byte[] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride, int bitPos)
	{
		for (int l = 0; l < lines; l++)
		{
			int xPos = srcOffset + this.sourceLineSize * l;
			int i = l * dstStride + dstOffset;
			int bits = bitPos;
			for (int x = 0; x < width; x++, xPos += 2)
			{
				int pixel = Rgb555ToBgrConverter.read(src, xPos);
				int col = 0xFF << 24
						| (Rgb555ToBgrConverter.expand((pixel >> 10) & 0x1F) & 0xFF) << 16
						| (Rgb555ToBgrConverter.expand((pixel >> 5) & 0x1F) & 0xFF) << 8
						| (Rgb555ToBgrConverter.expand(pixel & 0x1F) & 0xFF);
				int index = this.palette.colorAt(col);
				if (index > bitMask)
				{
					index = flags;
				}
				this.pendingByte = (byte) ((this.pendingByte & 0xFF) | (index << bits) & 0xFF);
				bits -= this.destBitsPerPixel;
				// With 1 bit per pixel and bitPos 7, pixels land on bits 7 down to 0 and the
				// eighth drives bits to -1; flushing on a line's last pixel keeps each line
				// byte-aligned and leaves pendingByte at 0.
				if (bits < 0 || x + 1 == width)
				{
					bits = this.bitShift;
					dst[i++] = this.pendingByte;
					this.pendingByte = 0;
				}
			}
		}
	}
}
