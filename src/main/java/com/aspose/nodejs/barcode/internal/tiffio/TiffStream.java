/*
 * Wraps a ColorProfile stream and converts TIFF field values to and from bytes in one byte order
 * fixed at construction. Every typed read goes through readValue, which fills the shared scratch
 * buffer through read and joins the bytes in big- or little-endian order. Every typed write goes
 * through writeValue, which splits a value into the same buffer. Because scratch is shared by all
 * reads and writes of an instance, calls on one instance must not overlap.
 */
package com.aspose.nodejs.barcode.internal.tiffio;

import com.aspose.nodejs.barcode.internal.codec2.PositionException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;
import com.aspose.nodejs.barcode.internal.tiff2.Rational;
import com.aspose.nodejs.barcode.internal.tiff4.IntRational;

/**
 * Reads and writes the values of a TIFF file in its byte order. The reads without an offset
 * start at the current position; those with an offset seek there first. Both leave the position
 * after the data.
 */
public class TiffStream
{
	private final ColorProfile stream;
	private final boolean bigEndian;
	/**
	 * Holds the bytes of one value, up to 8 for a double.
	 */
	private final byte[] scratch = new byte[8];
	/**
	 * Defaults to true, so a short read throws until setStrictMode(false) is called.
	 */
	private boolean strictMode = true;

	public TiffStream(ColorProfile stream, boolean bigEndian)
	{
		this.stream = stream;
		this.bigEndian = bigEndian;
	}

	public final ColorProfile getStream()
	{
		return this.stream;
	}

	public final Object getSyncRoot()
	{
		return this.stream;
	}

	public final boolean isBigEndian()
	{
		return this.bigEndian;
	}

	/**
	 * In strict mode a read past the end of the stream throws PositionException; otherwise the
	 * missing bytes read as zero.
	 */
	public final void setStrictMode(boolean value)
	{
		this.strictMode = value;
	}

	public final long getLength()
	{
		return this.stream.getLength();
	}

	public final long getPosition()
	{
		return this.stream.getPosition();
	}

	public final void setPosition(long value)
	{
		this.stream.setPosition(value);
	}

	public final long seek(long offset, int origin)
	{
		return this.stream.seek(offset, origin);
	}

	public final long seek(long offset)
	{
		// Seeks with origin 0; the offset-taking reads below use this to position themselves
		// before reading.
		return this.stream.seek(offset, 0);
	}

	public final int read(byte[] buffer)
	{
		return read(buffer, 0, buffer.length);
	}

	/**
	 * Fills count bytes of the buffer, reading until they are there or the stream ends.
	 */
	public final int read(byte[] buffer, int offset, int count)
	{
		// A stream may return fewer bytes than asked, so this loops, and any result of zero or
		// less is taken as the end of the stream.
		int total = 0;
		while (total < count)
		{
			int n = this.stream.read(buffer, offset + total, count - total);
			if (n <= 0)
			{
				break;
			}

			total += n;
		}

		if (total < count)
		{
			if (this.strictMode)
			{
				throw new PositionException("Cannot read beyond the end of the stream.");
			}

			// In lenient mode the unread tail is zeroed, so callers decode zeros instead of old
			// buffer bytes. Example: count 4 with only 1 byte read zeroes the last 3 and returns
			// 1.
			for (int i = offset + total; i < offset + count; i++)
			{
				buffer[i] = 0;
			}
		}

		return total;
	}

	public final byte[] readBytes(long count)
	{
		// The count must fit in an int for the array size to be right.
		byte[] result = new byte[(int) count];
		read(result, 0, result.length);
		return result;
	}

	public final byte[] readBytes(long offset, long count)
	{
		seek(offset);
		return readBytes(count);
	}

	private long readValue(int size)
	{
		read(this.scratch, 0, size);
		long value = 0;
		for (int i = 0; i < size; i++)
		{
			// The & 0xFF keeps a negative byte from sign-extending into the high bits. Example:
			// big-endian scratch {0x12, 0x34} takes index 0 first and gives 0x1234. Little-endian
			// scratch {0x34, 0x12} takes index 1 first and gives the same 0x1234.
			int b = this.scratch[this.bigEndian ? i : size - 1 - i] & 0xFF;
			value = (value << 8) | b;
		}

		return value;
	}

	public final int readUInt16()
	{
		// Two bytes give 0 to 65535, so the int cast loses nothing.
		return (int) readValue(2);
	}

	public final int readUInt16(long offset)
	{
		seek(offset);
		return readUInt16();
	}

	public final long readUInt32()
	{
		return readValue(4);
	}

	public final long readUInt32(long offset)
	{
		seek(offset);
		return readUInt32();
	}

	public final int[] readUInt16s(long count)
	{
		int[] result = new int[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = readUInt16();
		}

		return result;
	}

	public final int[] readUInt16s(long offset, long count)
	{
		seek(offset);
		return readUInt16s(count);
	}

	public final short[] readInt16s(long count)
	{
		short[] result = new short[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			// The short cast makes 0xFFFF read as -1.
			result[i] = (short) readValue(2);
		}

		return result;
	}

	public final short[] readInt16s(long offset, long count)
	{
		seek(offset);
		return readInt16s(count);
	}

	public final long[] readUInt32s(long count)
	{
		long[] result = new long[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = readUInt32();
		}

		return result;
	}

	public final long[] readUInt32s(long offset, long count)
	{
		seek(offset);
		return readUInt32s(count);
	}

	public final int[] readInt32s(long count)
	{
		int[] result = new int[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			// The int cast reinterprets the unsigned value, so 0xFFFFFFFF becomes -1.
			result[i] = (int) readUInt32();
		}

		return result;
	}

	public final int[] readInt32s(long offset, long count)
	{
		seek(offset);
		return readInt32s(count);
	}

	public final float[] readFloats(long count)
	{
		float[] result = new float[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			// The four bytes are taken as IEEE 754 bits and reinterpreted, not converted.
			result[i] = Float.intBitsToFloat((int) readUInt32());
		}

		return result;
	}

	public final float[] readFloats(long offset, long count)
	{
		seek(offset);
		return readFloats(count);
	}

	public final double[] readDoubles(long count)
	{
		double[] result = new double[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = Double.longBitsToDouble(readValue(8));
		}

		return result;
	}

	public final double[] readDoubles(long offset, long count)
	{
		seek(offset);
		return readDoubles(count);
	}

	public final LongRational[] readRationals(long count)
	{
		LongRational[] result = new LongRational[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			// Each rational is two consecutive 32-bit fields, numerator first, then denominator.
			long numerator = readUInt32();
			result[i] = new LongRational(numerator, readUInt32());
		}

		return result;
	}

	public final Rational[] readSRationals(long count)
	{
		Rational[] result = new Rational[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			int numerator = (int) readUInt32();
			result[i] = new Rational(numerator, (int) readUInt32());
		}

		return result;
	}

	/**
	 * Unlike readRationals(long), this overload seeks first and returns the tiff4 LongRational
	 * type.
	 */
	public final com.aspose.nodejs.barcode.internal.tiff4.LongRational[] readRationals(long offset, long count)
	{
		seek(offset);
		com.aspose.nodejs.barcode.internal.tiff4.LongRational[] result = new com.aspose.nodejs.barcode.internal.tiff4.LongRational[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			long numerator = readUInt32();
			result[i] = new com.aspose.nodejs.barcode.internal.tiff4.LongRational(numerator, readUInt32());
		}

		return result;
	}

	public final IntRational[] readSRationals(long offset, long count)
	{
		seek(offset);
		IntRational[] result = new IntRational[(int) count];
		for (int i = 0; i < result.length; i++)
		{
			int numerator = (int) readUInt32();
			result[i] = new IntRational(numerator, (int) readUInt32());
		}

		return result;
	}

	public final void write(byte[] buffer)
	{
		this.stream.write(buffer, 0, buffer.length);
	}

	private void writeValue(long value, int size)
	{
		for (int i = 0; i < size; i++)
		{
			// Example: value 0x1234 with size 2 uses shifts 8 then 0 in big-endian order, writing
			// 0x12 0x34. In little-endian order it uses 0 then 8, writing 0x34 0x12. Bits above
			// size bytes are dropped.
			int shift = 8 * (this.bigEndian ? size - 1 - i : i);
			this.scratch[i] = (byte) (value >>> shift);
		}

		this.stream.write(this.scratch, 0, size);
	}

	public final void writeUInt16(int value)
	{
		writeValue(value, 2);
	}

	public final void writeShort(short value)
	{
		// A negative short is sign-extended to long, but only its low two bytes are written, so -1
		// writes 0xFF 0xFF.
		writeValue(value, 2);
	}

	public final void writeUInt32(long value)
	{
		writeValue(value, 4);
	}

	public final void writeInt32(int value)
	{
		writeValue(value, 4);
	}

	public final void writeShorts(short[] values)
	{
		for (short value : values)
		{
			writeValue(value, 2);
		}
	}

	public final void writeUInt16s(int[] values)
	{
		for (int value : values)
		{
			writeValue(value, 2);
		}
	}

	public final void write(int[] values)
	{
		for (int value : values)
		{
			writeValue(value, 4);
		}
	}

	public final void write(long[] values)
	{
		for (long value : values)
		{
			// Each long is written as 4 bytes, and its bits above 32 are dropped.
			writeValue(value, 4);
		}
	}

	public final void write(float[] values)
	{
		for (float value : values)
		{
			writeValue(Float.floatToIntBits(value), 4);
		}
	}

	public final void write(double[] values)
	{
		for (double value : values)
		{
			writeValue(Double.doubleToLongBits(value), 8);
		}
	}

	public final void writeRationals(LongRational[] values)
	{
		for (LongRational value : values)
		{
			// Numerator is written before denominator, the order in which readRationals reads them
			// back.
			writeValue(value.getNumerator(), 4);
			writeValue(value.getDenominator(), 4);
		}
	}

	public final void writeSRationals(Rational[] values)
	{
		for (Rational value : values)
		{
			writeValue(value.getNumerator(), 4);
			writeValue(value.getDenominator(), 4);
		}
	}

	public final void write(com.aspose.nodejs.barcode.internal.tiff4.LongRational[] values)
	{
		for (com.aspose.nodejs.barcode.internal.tiff4.LongRational value : values)
		{
			writeValue(value.getNumerator(), 4);
			writeValue(value.getDenominator(), 4);
		}
	}

	public final void write(IntRational[] values)
	{
		for (IntRational value : values)
		{
			writeValue(value.getNumerator(), 4);
			writeValue(value.getDenominator(), 4);
		}
	}
}
