/*
 * Reads a Coefficients entry as an Int32 count followed by that many Singles, collected chunk by
 * chunk through BinaryArrayReader.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import java.util.Arrays;

import com.aspose.nodejs.barcode.internal.binary.BinaryArrayReader;
import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Coefficients;

class ValueReader
{

	public static Coefficients read(BinaryReader reader)
	{
		Coefficients entry = new Coefficients();
		entry.setCount(reader.readInt32());
		entry.setValues(readValues(entry.getCount(), reader));
		return entry;
	}

	private static float[] readValues(int count, BinaryReader reader)
	{
		// Negative counts throw at once; a count of zero returns an empty array without reading.
		if (count < 0)
		{
			throw new BarcodeException("Invalid value count.");
		}

		// Starts with at most 1024 slots and doubles when full, so memory tracks data actually
		// read; e.g. count 1500 grows 1024, then 1500.
		float[] values = new float[Math.min(count, 1024)];
		int read = 0;
		while (read < count)
		{
			if (read == values.length)
			{
				// The long product and the clamp keep the new length at or below count with no int
				// overflow.
				values = Arrays.copyOf(values, (int)Math.min((long)count, 2L * values.length));
			}
			float[] part = BinaryArrayReader.readFloats(values.length - read, reader);
			// A zero-length chunk signals end of data and would otherwise loop forever, so it
			// throws.
			if (part.length == 0)
			{
				throw new BarcodeException("Unexpected end of value data.");
			}
			System.arraycopy(part, 0, values, read, part.length);
			read += part.length;
		}
		return values;
	}
}
