package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.weakcache.Key;

/**
 * The pixels of a locked bitmap region: its size, pixel format, row stride in bytes and scan0, the
 * handle of the byte buffer that holds the rows one after another.
 */
public class BitmapData
{
	private int width;
	private int height;
	private int pixelFormat;
	private int stride;
	private int reserved;
	private LongKey scan0 = LongKey.EMPTY;

	public BitmapData()
	{
	}

	public BitmapData(int width, int height, int pixelFormat, int stride, int reserved, byte[] buffer)
	{
		this.width = width;
		this.height = height;
		this.pixelFormat = pixelFormat;
		this.stride = stride;
		this.reserved = reserved;
		this.scan0 = Key.of(buffer).asDescriptor();
	}

	/**
	 * Bytes per row for a width and bit depth: rows start on 4-byte boundaries, so width 10 at 24
	 * bits gives 32.
	 */
	public static int computeStride(int width, int bitsPerPixel)
	{
		return ((width * bitsPerPixel + 31) / 32) * 4;
	}

	/**
	 * Bytes at the end of each row that hold no pixel.
	 */
	public static int computePadding(int width, int bitsPerPixel, int stride)
	{
		return stride - (width * bitsPerPixel + 7) / 8;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}

	public int getPixelFormat()
	{
		return pixelFormat;
	}

	public void setPixelFormat(int value)
	{
		pixelFormat = value;
	}

	public int getStride()
	{
		return stride;
	}

	public void setStride(int value)
	{
		stride = value;
	}

	public int getReserved()
	{
		return reserved;
	}

	public LongKey getScan0()
	{
		return scan0;
	}

	public void setScan0(LongKey value)
	{
		scan0 = value;
	}

	private byte[] buffer()
	{
		return (byte[]) scan0.getHandle().getTarget();
	}

	private int bytesPerPixel()
	{
		// Bits 8..15 of a pixel format code hold its bits per pixel.
		return ((pixelFormat >> 8) & 0xFF) / 8;
	}

	/**
	 * Reads the bytes of the pixel at (x, y) into pixel, in buffer order (B, G, R, A for 32-bit
	 * ARGB).
	 */
	public void getPixel(int x, int y, int[] pixel)
	{
		byte[] data = buffer();
		int size = bytesPerPixel();
		int offset = scan0.getHandle().getOffset() + y * stride + x * size;
		for (int i = 0; i < size && i < pixel.length; i++)
		{
			pixel[i] = data[offset + i] & 0xFF;
		}
	}

	/**
	 * Copies the rows of this data into the buffer of target, as many as both hold.
	 */
	public void copyTo(BitmapData target)
	{
		Key source = scan0.getHandle();
		Key dest = target.scan0.getHandle();
		byte[] from = (byte[]) source.getTarget();
		byte[] to = (byte[]) dest.getTarget();
		int length = Math.min(from.length - source.getOffset(), to.length - dest.getOffset());
		System.arraycopy(from, source.getOffset(), to, dest.getOffset(), length);
	}
}
