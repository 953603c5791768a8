/*
 * Reads and writes a twelve-byte marker payload that carries a count, a row value, a column value
 * and a mode byte. readHeader returns null when the payload is shorter than twelve bytes or lacks
 * the signature. writeHeader emits the same layout that readHeader parses, so values that fit in
 * 16 bits round-trip.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public class ImageHeader
{

	private int rows;

	public final int getRows()
	{
		return rows;
	}

	public final void setRows(int value)
	{
		rows = value;
	}

	private int cols;

	public final int getCols()
	{
		return cols;
	}

	public final void setCols(int value)
	{
		cols = value;
	}

	private byte mode;

	public final byte getMode()
	{
		return mode;
	}

	public final void setMode(byte value)
	{
		mode = value;
	}

	private int count;

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	public static ImageHeader readHeader(MarkerReader reader)
	{
		ImageHeader header = new ImageHeader();

		int length = 0;
		int[] innerRefLength = new int[] {
				length };
		reader.readUnsignedShort(innerRefLength);
		length = innerRefLength[0];

		// The stored length counts its own two bytes, so the payload is length minus two, clamped
		// at zero when length is below two.
		byte[] data = new byte[Math.max(length - 2, 0)];
		reader.readBytes(data, 0, data.length);

		// "Adobe" signature
		if (data.length >= 12 &&
				(data[0] & 0XFF) == 0x41 &&
				(data[1] & 0XFF) == 0x64 &&
				(data[2] & 0XFF) == 0x6F &&
				(data[3] & 0XFF) == 0x62 &&
				(data[4] & 0XFF) == 0x65)
		{
			// Each 16-bit field is big-endian, so bytes 0x01 and 0x2C give 300.
			header.setCount(((data[5] & 0XFF) << 8) + (data[6] & 0XFF));
			header.setRows(((data[7] & 0XFF) << 8) + (data[8] & 0XFF));
			header.setCols(((data[9] & 0XFF) << 8) + (data[10] & 0XFF));
			header.setMode(data[11]);
		}
		else
		{
			header = null;
		}

		return header;
	}

	public static void writeHeader(ColorProfile stream, ImageHeader header)
	{
		final int defaultSize = 14;

		// APP14 marker followed by the segment length
		stream.writeByte((byte)0XFF);
		stream.writeByte((byte)0XEE);
		stream.writeByte((byte)0X0);
		stream.writeByte((byte)defaultSize);

		// The payload is the segment length minus its two length bytes, which is twelve.
		byte[] dst = new byte[defaultSize - 2];
		dst[0] = 0x41;
		dst[1] = 0x64;
		dst[2] = 0x6F;
		dst[3] = 0x62;
		dst[4] = 0x65;

		// Only the low 16 bits of each int field are written.
		dst[5] = (byte)(header.count >> 8);
		dst[6] = (byte)(header.count & 0XFF);
		dst[7] = (byte)(header.rows >> 8);
		dst[8] = (byte)(header.rows & 0XFF);
		dst[9] = (byte)(header.cols >> 8);
		dst[10] = (byte)(header.cols & 0XFF);
		dst[11] = header.mode;

		stream.write(dst, 0, dst.length);
	}
}
