/*
 * Fills a byte array of fixed length through successive appends, and tracks the write position
 * between calls.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.errors.BarcodeException;

public final class FixedBuffer
{
	private final byte[] data;
	private int position;

	public FixedBuffer(int length)
	{
		data = new byte[length];
		position = 0;
	}

	public final byte[] getData()
	{
		return data;
	}

	/**
	 * Returns true once the array is exactly full. Appending when it is already full, or past its
	 * end, throws. Example: with length 4, appending 3 bytes returns false, then appending 1 byte
	 * returns true.
	 */
	public final boolean append(byte[] buf)
	{
		if (position >= data.length)
		{
			throw new BarcodeException("Buffer is filled yet.");
		}
		if (position + buf.length > data.length)
		{
			throw new BarcodeException("Too much data.");
		}

		ArrayCopy.copy(buf, 0, data, position, buf.length);
		position += buf.length;

		return position == data.length;
	}
}
