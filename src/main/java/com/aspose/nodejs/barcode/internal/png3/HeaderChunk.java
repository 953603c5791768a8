/*
 * Builds the image header chunk, either from PngOptions or from fields set one by one, and encodes
 * it as a fixed 17-byte body. The options constructor copies bit depth, color type, size and
 * interlace method and sets compression and filter to 0. The no-argument constructor leaves every
 * field at zero until the setters run. encodeData writes the type code first, then width and
 * height as 32-bit values, then five single bytes.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;

public class HeaderChunk extends PngChunk
{
	public HeaderChunk(PngOptions options)
	{
		this.bitDepth = options.getBitDepth();
		this.colorType = options.getColorType();
		this.compression = 0;
		this.filter = 0;
		this.height = options.getImageHeight();
		this.width = options.getImageWidth();
		this.interlace = options.getInterlaceMethod();
	}

	public HeaderChunk()
	{
	}

	private byte bitDepth;
	public byte getBitDepth()
	{
		return this.bitDepth;
	}

	public void setBitDepth(byte value)
	{
		this.bitDepth = value;
	}

	private int colorType;
	public int getColorType()
	{
		return this.colorType;
	}

	public void setColorType(int value)
	{
		this.colorType = value;
	}

	private byte compression;
	public byte getCompression()
	{
		return this.compression;
	}

	public void setCompression(byte value)
	{
		this.compression = value;
	}

	private byte filter;
	public byte getFilter()
	{
		return this.filter;
	}

	public void setFilter(byte value)
	{
		this.filter = value;
	}

	private long height;
	public long getHeight()
	{
		return this.height;
	}

	public void setHeight(long value)
	{
		this.height = value;
	}

	private byte interlace;
	public byte getInterlace()
	{
		return this.interlace;
	}

	public void setInterlace(byte value)
	{
		this.interlace = value;
	}

	private long width;
	public long getWidth()
	{
		return this.width;
	}

	public void setWidth(long value)
	{
		this.width = value;
	}

	@Override
	protected byte[] encodeData()
	{
		byte[] buffer = new byte[17];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_HEADER, buffer, 0);
		PixelPacker.writeUInt32(this.width, buffer, 4);
		PixelPacker.writeUInt32(this.height, buffer, 8);
		buffer[12] = this.bitDepth;
		// colorType is kept as an int, but the cast passes only its low 8 bits into the header, so
		// 0x106 would be written as 6.
		buffer[13] = (byte)this.colorType;
		buffer[14] = this.compression;
		buffer[15] = this.filter;
		buffer[16] = this.interlace;
		return buffer;
	}
}
