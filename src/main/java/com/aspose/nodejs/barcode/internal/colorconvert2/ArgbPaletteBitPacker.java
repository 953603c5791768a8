/*
 * Packs source pixels into palette indexes of destBitsPerPixel bits, filling each destination byte
 * from its high bits downward. Three bytes are read per pixel and the read position moves by
 * bytesPerPixel. The lookup color puts the first byte in bits 0-7 and the third in bits 16-23,
 * with alpha forced to 0xFF. palette, bitMask, bitShift and bytesPerPixel come from
 * PackedBitConverter.setup, so that must have run first.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class ArgbPaletteBitPacker extends PackedBitConverter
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


			int xPos = srcCol, i = newCol;


			for (int x = 0; x < width; x++)
			{
				col = 0xFF << 24 | (src[xPos + 2] & 0xFF) << 16 | (src[xPos + 1] & 0xFF) << 8 | src[xPos] & 0xFF;
				int tmp = this.palette.colorAt(col);
				// An index above bitMask would not fit in one slot, so flags is packed in its
				// place.
				if (tmp > bitMask) {tmp = flags; }
				this.pendingByte = (byte)((this.pendingByte & 0xFF) | (byte)((tmp) << bits)&0xFF);
				bits = (bits - this.destBitsPerPixel);
				// With 4-bit indexes bitShift is 4: the first pixel lands at bit 4, the second at
				// bit 0, then bits drops to -4 and the byte is written. The x + 1 == width test
				// also flushes a half-filled last byte, so pendingByte is zero between rows.
				if (bits < 0 || x + 1 == width)
				{
					bits = this.bitShift;
					dst[i++] = this.pendingByte;
					this.pendingByte = 0;
				}
				xPos += this.bytesPerPixel;
			}
		}
	}
}
