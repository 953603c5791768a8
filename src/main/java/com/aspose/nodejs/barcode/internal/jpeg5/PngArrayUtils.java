/*
 * Reshapes short vectors of 8x8 = 64 entries. packBlocks keeps the first entry of each 8-entry row
 * only when all other entries are zero, and returns those 8 values through slot 0 of its output
 * array. unpackBlocks writes 8 values back at stride 8. The other two methods drop trailing zeros
 * or copy a vector into a larger buffer.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.mx.XmpException;

public class PngArrayUtils
{
	public static boolean packBlocks(short[] data, short[][] packedBlocks)
	{
		final int blockHeight = 8;
		final int dataLength = blockHeight * blockHeight;

		{
			packedBlocks[0] = null;
		}

		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		if (data.length != dataLength)
		{
			return false;
		}
		{
			packedBlocks[0] = new short[blockHeight];
		}

		for (int i = 0; i < dataLength; ++i)
		{
			// Kept indices are 0, 8, ..., 56, stored at i >> 3; for example, data[16] lands in
			// slot 2.
			if ((i & (blockHeight-1)) == 0)
			{
				packedBlocks[0][i >> 3] = data[i];
			}
			else if (data[i] != 0)
			{
				packedBlocks[0] = null;
				return false;
			}
		}

		return true;
	}

	public static boolean unpackBlocks(short[] packedBlocks, short[] data)
	{
		final int blockHeight = 8;

		if (packedBlocks == null)
		{
			throw new ArgumentNullException("packedBlocks");
		}
		if (packedBlocks.length != blockHeight)
		{
			return false;
		}
		final int dataLength = blockHeight * blockHeight;

		TraceLog.assertTrue(data.length == dataLength);
		for (int i = 0; i < packedBlocks.length; ++i)
		{
			// The other 56 entries of data keep their old values.
			data[i << 3] = packedBlocks[i];
		}

		return true;
	}

	public static short[] trimTrailingZeros(short[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}

		short[] trimmed = new short[0];
		if (data.length < 2)
		{
			if (data.length == 1)
			{
				trimmed = new short[1];
				trimmed[0] = data[0];
			}

			return trimmed;
		}

		int zeros = 0;
		// Index 0 is never counted, so {5,0,3,0,0} gives {5,0,3} and {0,0} gives {0}.
		for (int i = data.length-1; i != 0; --i)
		{
			if (data[i] == 0)
			{
				++zeros;
			}
			else
			{
				break;
			}
		}
		trimmed = new short[data.length-zeros];
		for (int i = 0; i < trimmed.length; ++i)
		{
			trimmed[i] = data[i];
		}
		return trimmed;
	}

	public static void expandInto(short[] data, int unpackedSize, short[] expanded)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		if (data.length > unpackedSize)
		{
			throw new XmpException("Data length is greater than unpacked length");
		}

		TraceLog.assertTrue(expanded.length == unpackedSize);
		for (int i = 0; i < data.length; i++)
		{
			expanded[i] = data[i];
		}
	}
}
