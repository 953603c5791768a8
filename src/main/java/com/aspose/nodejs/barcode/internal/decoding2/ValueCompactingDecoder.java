/*
 * Helpers for subclasses that turn encoded values into short digits: reduceValues cuts each value
 * to one or two digits, hasLargeValue spots two-digit entries, and toDigitString renders each
 * value's last digit.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

abstract class ValueCompactingDecoder extends AlphabetDecoderBase
{
	protected Integer[] reduceValues(Integer[] values)
	{
		ObjectList<Integer> list = new ObjectList<Integer>();

		for (int i = 0; i < values.length; i++)
		{
			int value = values[i];
			// Values split as component times 10000 plus remainder. Component 1 keeps one digit
			// and others keep two, so 10057 gives 7 and 20057 gives 57.
			int component = value / 10000;
			int reduced = value % 10000;

			switch (component)
			{
				case 1:
					value = (reduced % 10);
					break;

				default:
					value = (reduced % 100);
					break;
			}
			list.add(value);
		}

		Integer[] integers = new Integer[list.size()];
		for (int i = 0; i < integers.length; i++)
			integers[i] = list.get(i);

		return (integers);
	}

	protected boolean hasLargeValue(Integer[] values)
	{
		boolean result = false;

		// The last value is excluded, so only a two-digit entry before it counts.
		for (int i = 0; i < values.length - 1; i++)
			if (9 < (values[i] % 100))
			{
				result = true;
				break;
			}
		return (result);
	}

	protected String toDigitString(Integer[] values)
	{
		MutableStringBuilder sb = new MutableStringBuilder();
		for (int i = 0; i < values.length; i++)
			sb.append(IntFormatter.format((int) values[i] % 10, "D1"));

		return (sb.toString());
	}
}
