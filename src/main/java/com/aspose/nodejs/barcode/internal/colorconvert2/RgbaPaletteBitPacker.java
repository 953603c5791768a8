/*
 * Packs pixels into destBitsPerPixel-bit palette indexes the same way as ArgbPaletteBitPacker,
 * reading four bytes per pixel. The lookup color carries the source's fourth byte as alpha in bits
 * 24-31 instead of a fixed 0xFF.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class RgbaPaletteBitPacker extends PackedBitConverter
{
	private byte pendingByte;

	@Override
	protected void convertPacked(byte[] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride, int bitPos)
	{
		for (int l = 0; l < lines; l++)
		{

				int srcCol = srcOffset + this.sourceLineSize * l;
				int newCol = l * dstStride + dstOffset;
				int col;
				int bits = bitPos;
				int i = newCol;

			for (int x = 0; x < width; x++)
			{
				// The offset is recomputed for each pixel.
				int xPos = srcCol + x * this.bytesPerPixel;
				byte R = src[xPos++];
				byte G = src[xPos++];
				byte B = src[xPos++];
				// The first byte goes to bits 0-7, the second to bits 8-15 and the third to bits
				// 16-23.
				col = ((src[xPos] & 0xFF)<< 24 | (B & 0xFF)<< 16 | (G & 0xFF)<< 8 | R & 0xFF);
				int tmp = this.palette.colorAt(col);
				if (tmp > bitMask) {tmp = flags; }
				this.pendingByte = (byte)((this.pendingByte & 0xFF) | (byte)((tmp) << bits) & 0xFF);
				bits = (bits - this.destBitsPerPixel);
				// Flushing at x + 1 == width keeps rows from sharing a byte and leaves pendingByte
				// zero before the next row, even when the last byte is only partly filled.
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
