package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Internal;

/**
 * Provides methods for reading basic data types from a stream using cross-platform
 * encoding.
 */
public class BinaryReader
{
	/**
	 * This constructor is private, so instances can only be made around a ColorProfile source.
	 */
	private BinaryReader()
	{
	}

	/**
	 * Initializes a new instance of the {@link BinaryReader} class.
	 *
	 * @param source  the source.
	 */
	public BinaryReader(ColorProfile source)
	{
		this.reader = new com.aspose.nodejs.barcode.internal.file.BinaryReader(source);
	}

	private com.aspose.nodejs.barcode.internal.file.BinaryReader reader;

	/**
	 * Gets the source stream being read.
	 *
	 * @return the source stream being read.
	 */
	public final ColorProfile getSource()
	{
		return reader.getStream();
	}

	/**
	 * Reads a four-byte signed integer from the current stream.
	 *
	 * @return A four-byte signed integer.
	 */
	public final int readInt()
	{
		// The underlying reader's value is byte-swapped, so 0x11223344 becomes 0x44332211. The
		// stream byte order is therefore the reverse of the one that reader uses.
		return BitUtil.reverseBytesInt(reader.readInt());
	}

	/**
	 * Reads a four-byte unsigned integer from the current stream.
	 *
	 * @return A four-byte unsigned integer.
	 */
	@Internal(enabled = false)
	public final long readLong()
	{
		// reverseBytesLong keeps only the low 32 bits, so the result stays within 0 to 0xFFFFFFFF.
		return BitUtil.reverseBytesLong(reader.readUnsignedInt());
	}

	/**
	 * Reads a two-byte signed integer from the current stream.
	 *
	 * @return A two-byte signed integer.
	 */
	public final short readShort()
	{
		return BitUtil.reverseBytesShort(reader.readShort());
	}

	/**
	 * Reads a two-byte unsigned integer from the current stream.
	 *
	 * @return A two-byte unsigned integer.
	 */
	@Internal(enabled = false)
	public final int readBigEndianInt()
	{
		// swapLowShort keeps the result within 0 to 0xFFFF. Example: 0x1234 becomes 0x3412.
		return BitUtil.swapLowShort(reader.readUnsignedShort());
	}

	/**
	 * Reads a four-byte floating point value from the current stream.
	 *
	 * @return A four-byte floating point value.
	 */
	public final float readFloat()
	{
		byte[] bytes = readBytes(4);
		// The four bytes are reversed before decoding, which is the same swap readInt applies to
		// integers.
		com.aspose.nodejs.barcode.internal.math.SystemArray.reverse(com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(bytes));
		return com.aspose.nodejs.barcode.internal.math.ByteConverter.readFloat(bytes, 0);
	}

	/**
	 * Gets a value indicating whether there are more bytes available.
	 *
	 * @return a value indicating whether there are more bytes available.
	 */
	public final boolean hasMore()
	{
		return reader.hasMore();
	}

	/**
	 * Reads a character from the current stream.
	 *
	 * @return a character.
	 */
	public final char readChar()
	{
		byte[] bytes = readBytes(2);
		// The two bytes are reversed, as in readShort, before decoding the char.
		com.aspose.nodejs.barcode.internal.math.SystemArray.reverse(com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(bytes));
		return com.aspose.nodejs.barcode.internal.math.ByteConverter.readChar(bytes, 0);
	}

	/**
	 * Reads characters from the current stream.
	 *
	 * @param count  the count.
	 * @return an array of characters.
	 */
	public final char[] readChars(int count)
	{
		return reader.readChars(count);
	}

	/**
	 * Reads a byte from the current stream.
	 *
	 * @return a byte.
	 */
	public final byte readByte()
	{
		return reader.readByte();
	}

	/**
	 * Reads bytes from the current stream.
	 *
	 * @param count  the count.
	 * @return an array of bytes.
	 */
	public final byte[] readBytes(int count)
	{
		return reader.readBytes(count);
	}

	/**
	 * Reads a byte from the current stream.
	 *
	 * @return a byte.
	 */
	@Internal(enabled = false)
	public final byte readRawByte()
	{
		return reader.readRawByte();
	}

	/**
	 * Reads at most the specified number of bytes, copying the bytes
	 * from the source stream to the destination array. The current position is advanced by the number of bytes
	 * copied.
	 *
	 * @param buffer        When this method returns, contains the specified byte array
	 *                      with the values between offset and (offset + count - 1)
	 *                      replaced by the bytes copied from the source stream.
	 * @param offset        The zero-based offset in buffer at which to begin
	 *                      copying bytes to the current stream.
	 * @param maximumCount  The maximum number of bytes to read.
	 * @return The total number of bytes written into the buffer.
	 */
	public final int readInto(byte[] buffer, int offset, int maximumCount)
	{
		return reader.read(buffer, offset, maximumCount);
	}

	/**
	 * Reads characters from the current stream, one byte per character.
	 *
	 * @param count  the count.
	 * @return an array of characters.
	 */
	public final char[] readCharsFromBytes(int count)
	{
		// A negative count throws NegativeArraySizeException.
		char[] chars = new char[count];
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char)(reader.readByte() & 0xFF);
		return chars;
	}
}
