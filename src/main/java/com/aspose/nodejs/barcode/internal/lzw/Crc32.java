/*
 * Computes the standard CRC-32 checksum with a 256-entry lookup table. An instance keeps a running
 * value and byte count that `update` advances, and `computeThroughStream` feeds chunks through it,
 * optionally copying them to a second stream. `computeBytes` is a static one-shot variant with no
 * shared state.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.mx.InvalidFormatException;

class Crc32
{
	private static final int bufferSize = 8192;
	/**
	 * Entry `n` holds the CRC of the single byte `n`, so each input byte costs one lookup, one
	 * shift and one XOR.
	 */
	private static final long[] crcTable = new long[256];
	static
	{
		// The reflected CRC-32 polynomial used by zlib and PNG; eight shift-and-XOR rounds per
		// entry build the table.
		long temp1 = 0xedb88320L;
		for (long i = 0; (i & 0xffffffffL) < 256; i++)
		{
			long temp2 = i;
			for (long j = 8; (j & 0xffffffffL) > 0; j--)
			{
				if ((temp2 & 0xffffffffL & 1L & 0xffffffffL) == 1L)
				{
					temp2 = (((temp2 & 0xffffffffL) >> 1) ^ temp1) & 0xffffffffL;
				}
				else
				{
					temp2 = ((temp2 & 0xffffffffL) >> 1) & 0xffffffffL;
				}
			}
			crcTable[(int) i] = temp2;
		}
	}

	/**
	 * The running value starts with all bits set and is inverted on read, following the usual
	 * CRC-32 pre- and post-conditioning.
	 */
	private long crc = 0xffffffffL;
	private long totalBytes;

	public final int getValue()
	{
		return (int) (~(crc & 0xffffffffL) & 0xffffffffL);
	}

	public final long getTotalBytes()
	{
		return totalBytes;
	}

	/**
	 * Performs one table step on a caller-held value with no inversion, so the caller must apply
	 * the initial all-ones value and the final inversion.
	 */
	public final int computeStepInt(int crc32Result, byte b)
	{
		int crc = (int) (crc32Result & 0xffffffffL);
		return computeStep(crc, b);
	}

	public final int computeFromStream(ColorProfile stream)
	{
		return computeThroughStream(stream, null);
	}

	/**
	 * Input is read in 8192-byte chunks until a read returns 0 or less. `totalBytes` is reset here
	 * but the running CRC is not, so a second call on the same instance continues from the
	 * previous checksum.
	 */
	public final int computeThroughStream(ColorProfile stream, ColorProfile output)
	{
		if (stream == null)
		{
			throw new InvalidFormatException("The input stream must not be null.");
		}

		byte[] buffer = new byte[bufferSize];
		int length = bufferSize;

		totalBytes = 0;
		int bytesRead = stream.read(buffer, 0, length);

        if (output != null)
		{
			output.write(buffer, 0, bytesRead);
		}

		while (bytesRead > 0)
		{
			update(buffer, 0, bytesRead);

			bytesRead = stream.read(buffer, 0, length);

			if (output != null)
			{
				output.write(buffer, 0, bytesRead);
			}
		}

		return (int) (~(crc & 0xffffffffL) & 0xffffffffL);
	}

	/**
	 * Works only on local state: it starts from all ones and returns the inverted result, so it
	 * does not affect `getValue` or `getTotalBytes`.
	 */
	public static int computeBytes(byte[] buffer, int length)
	{
		long crc32Result = 0xffffffffL;
		int i, j;
		for (i = 0; i < length; i++)
		{
			j = (int) ((crc32Result & 0xff) ^ (buffer[i] & 0xff));
			crc32Result = ((crc32Result >> 8) ^ (crcTable[j] & 0xffffffffL)) & 0xffffffffL;
		}

		return ~((int) crc32Result);
	}

	public final void update(byte[] buffer, int offset, int length)
	{
		if (buffer == null)
		{
			throw new InvalidFormatException("The data buffer must not be null.");
		}

		// Keeping the value in a local during the loop writes the field back once, after all bytes
		// are processed.
		long temp1 = crc;
		long[] tempTable = Crc32.crcTable;
		for (int i = 0; i < length; i++)
		{
			int buffIndex = offset + i;
			long temp = (temp1 & 0xffffffffL ^ (buffer[buffIndex] & 0xff)) & 0xffffffffL;
			temp = (tempTable[(int) (temp & 0xffL & 0xffffffffL)] & 0xffffffffL);
			temp1 = ((temp1 & 0xffffffffL) >> 8 ^ temp) & 0xffffffffL;
		}

		crc = temp1;
		totalBytes += length;
	}

	/**
	 * The table index is the low byte of the value XOR the input byte, and the value shifted right
	 * by 8 is mixed back in.
	 */
	final int computeStep(long crc32Result, byte b)
	{
		return (int)
				(
						crcTable[(int) ((crc32Result & 0xffffffffL ^ (b & 0xff)) & 0xffffffffL & 0xff & 0xffffffffL)]
						^ ((crc32Result & 0xffffffffL) >> 8)
				);
	}
}
