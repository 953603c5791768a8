package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Internal;

/**
 * Provides methods for writing basic data types into a stream using cross-platform
 * encoding.
 */
public class BinaryWriter
{
	private final ByteOutput writer;

	/**
	 * Initializes a new instance of the {@link BinaryWriter} class.
	 *
	 * @param target  the target.
	 */
	public BinaryWriter(ColorProfile target)
	{
		this.writer = new ByteOutput(target);
	}

	/**
	 * Gets the target stream being written.
	 *
	 * @return the target stream being written.
	 */
	public final ColorProfile getTarget()
	{
		return writer.getStream();
	}

	/**
	 * Writes a four-byte signed integer to the current stream.
	 *
	 * @param value  the value
	 */
	public final void writeInt(int value)
	{
		// This applies the same byte swap as BinaryReader.readInt, so values round-trip between
		// the two classes.
		writer.writeInt(BitUtil.reverseBytesInt(value));
	}

	/**
	 * Writes a four-byte unsigned integer to the current stream.
	 *
	 * @param value  the value
	 */
	@Internal(enabled = false)
	public final void writeLong(long value)
	{
		// The cast keeps only the low 32 bits of value. Anything above 0xFFFFFFFF is dropped.
		writer.writeInt((int)BitUtil.reverseBytesLong(value));
	}

	/**
	 * Writes a two-byte unsigned integer to the current stream.
	 *
	 * @param value  the value
	 */
	@Internal(enabled = false)
	public final void writeBigEndianShort(int value)
	{
		value = BitUtil.swapLowShort(value);
		// The swapped value is masked to its low 16 bits before it is written.
		writer.writeShort((short)(value & 0xFFFF));
	}

	/**
	 * Writes a two-byte signed integer to the current stream.
	 *
	 * @param value  the value
	 */
	public final void writeShort(int value)
	{
		// The cast keeps only the low 16 bits before swapping. Example: 0x12345 becomes 0x2345,
		// which is written as 0x4523.
		writer.writeShort(BitUtil.reverseBytesShort((short)value));
	}

	/**
	 * Writes a byte to the current stream.
	 *
	 * @param value  the byte
	 */
	public final void writeByte(byte value)
	{
		writer.writeByte(value);
	}

	/**
	 * Writes a region of a byte array to the current stream.
	 *
	 * @param buffer  A byte array containing the data to write.
	 * @param index   The index of the first byte to copy.
	 * @param count   The number of bytes to copy from buffer to the
	 *                current stream.
	 */
	public final void writeBytes(byte[] buffer, int index, int count)
	{
		writer.write(buffer, index, count);
	}

	/**
	 * Flushes the any buffered output to the base stream.
	 */
	public final void flush()
	{
		writer.flush();
	}
}
