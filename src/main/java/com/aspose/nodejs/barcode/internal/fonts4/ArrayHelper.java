/*
 * Static helpers for primitive arrays: element-wise equality tests that return a boolean,
 * assertion variants that throw InvalidOperationException, hex and bracketed text rendering, a
 * binary search, a range fill, a copy that pads or truncates, and unboxing a list into an int
 * array. The methods are independent of each other and keep no state beyond the shared empty byte
 * array.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * Provides utility methods for arrays.
 */
public class ArrayHelper
{
	/**
	 * A shared zero-length array; having no elements, it cannot be altered by whoever holds it.
	 */
	public static final byte[] EMPTY_BYTES = new byte[0];

	/**
	 * Lengths are compared first, so arrays of different size are unequal without scanning; a null
	 * argument throws NullPointerException on length.
	 */
	public static boolean equalChars(char[] first, char[] second)
	{
		if (first.length != second.length)
			return false;

		for (int i = 0; i < first.length; i++)
		{
			if (first[i] != second[i])
				return false;
		}

		return true;
	}

	public static boolean equalBytes(byte[] first, byte[] second)
	{
		if (first.length != second.length)
			return false;

		for (int i = 0; i < first.length; i++)
		{
			// Masking with 0xFF compares the bytes as unsigned values, which gives the same
			// equality result as comparing them signed.
			if ((first[i] & 0xFF) != (second[i] & 0xFF))
				return false;
		}

		return true;
	}

	public static boolean equalInts(int[] first, int[] second)
	{
		if (first.length != second.length)
			return false;

		for (int i = 0; i < first.length; i++)
		{
			if (first[i] != second[i])
				return false;
		}

		return true;
	}

	public static boolean equalFloats(float[] first, float[] second)
	{
		if (first.length != second.length)
			return false;

		for (int i = 0; i < first.length; i++)
		{
			// Uses primitive float comparison, so a NaN element never matches (even NaN against
			// NaN) and 0.0f matches -0.0f.
			if (first[i] != second[i])
				return false;
		}

		return true;
	}

	public static String toHexString(byte[] bytes)
	{
		// A null array yields the literal text "Null" instead of throwing.
		return bytes == null ? "Null" : toHexRange(bytes, 0, bytes.length);
	}

	public static String toHexRange(byte[] bytes, int offset, int count)
	{
		if (bytes == null)
			return "Null";

		MutableStringBuilder sb = new MutableStringBuilder();
		// Consumes count, formatting each byte as two uppercase hex digits plus a space, so {0x0A,
		// 0x1B} gives "0A 1B " with a trailing space; offset + count beyond the array throws.
		for (; count > 0; count--)
		{
			sb.appendFormat("{0:X2} ", bytes[offset]);
			offset++;
		}
		return sb.toString();
	}

	public static String floatArrayToString(float[] values)
	{
		// The capacity of ten characters per value is only a sizing hint.
		MutableStringBuilder sb = new MutableStringBuilder(values.length * 10);
		sb.append("[");
		boolean first = true;
		for (float f : values)
		{
			// The flag puts ", " before every element except the first, so separators appear only
			// between values and an empty array gives "[]".
			if (!first)
			{
				sb.append(", ");
			}
			else
				first = false;
			sb.append(f);
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * The range [index, index + length - 1] must be sorted ascending; returns the index of a match
	 * (any one, if duplicates exist) or the complement of the insertion point.
	 */
	public static int binarySearch(int[] values, int index, int length, int key)
	{
		int low = index;
		int high = index + length - 1;

		while (low <= high)
		{
			int mid = (low + high) >> 1;
			int value = values[mid];

			if (value == key)
			{
				return mid;
			}
			if (value < key)
			{
				low = mid + 1;
			}
			else
			{
				high = mid - 1;
			}
		}
		// Example: {10, 20, 30} with key 25 moves low to 2 and high to 1, returning ~2 = -3;
		// callers recover the insertion point with ~result.
		return ~low;
	}

	public static void fill(byte[] bytes, byte value, int offset, int count)
	{
		// Writes count copies starting at offset with no clamping, so a range past the end throws.
		for (int k = 0; k < count; k++)
		{
			bytes[k + offset] = value;
		}
	}

	//param count Number of values in each array to compare.
	public static boolean equalPrefix(byte[] first, byte[] second, int count)
	{
		// Only the first count elements are compared and lengths are not checked, so either array
		// shorter than count throws.
		for (int i = 0; i < count; i++)
		{
			if ((first[i] & 0xFF) != (second[i] & 0xFF))
				return false;
		}

		return true;
	}

	public static void assertCharsEqual(char[] first, char[] second)
	{
		// The common prefix is scanned first, so a value mismatch is reported before a length
		// mismatch; two empty arrays pass.
		int length = MathHelper.min(first.length, second.length);
		int i;
		for (i = 0; i < length; i++)
		{
			if (first[i] != second[i])
			{
				// The message gives the index and both values in hex.
				throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(
					com.aspose.nodejs.barcode.internal.math.StringUtil.format(
						"Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						i,
						first[i],
						second[i]));
			}
		}

		if (first.length != second.length)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(com.aspose.nodejs.barcode.internal.math.StringUtil.format(
				"Array lengths are different: {0} and {1}.",
				first.length,
				second.length));
		}
	}

	public static void assertBytesEqual(byte[] first, byte[] second)
	{
		int length = MathHelper.min(first.length, second.length);
		int i;
		for (i = 0; i < length; i++)
		{
			if ((first[i] & 0xFF) != (second[i] & 0xFF))
			{
				throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(
					com.aspose.nodejs.barcode.internal.math.StringUtil.format(
						"Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						i,
						first[i],
						second[i]));
			}
		}

		if (first.length != second.length)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(com.aspose.nodejs.barcode.internal.math.StringUtil.format(
				"Array lengths are different: {0} and {1}.",
				first.length,
				second.length));
		}
	}

	public static void assertShortsEqual(short[] first, short[] second)
	{
		int length = MathHelper.min(first.length, second.length);
		int i;
		for (i = 0; i < length; i++)
		{
			if (first[i] != second[i])
			{
				throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(
					com.aspose.nodejs.barcode.internal.math.StringUtil.format(
						"Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						i,
						first[i],
						second[i]));
			}
		}

		if (first.length != second.length)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(com.aspose.nodejs.barcode.internal.math.StringUtil.format(
				"Array lengths are different: {0} and {1}.",
				first.length,
				second.length));
		}
	}

	public static void assertFloatsEqual(float[] first, float[] second, float delta)
	{
		int length = MathHelper.min(first.length, second.length);
		int i;
		for (i = 0; i < length; i++)
		{
			// A difference above delta fails; a NaN difference compares false, so NaN elements do
			// not trigger this exception.
			if (Math.abs(first[i] - second[i]) > delta)
			{
				throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(
					com.aspose.nodejs.barcode.internal.math.StringUtil.format(
						"Array values are different at position {0}: {1} vs. {2} with delta {3}.",
						i,
						first[i],
						second[i],
						delta));
			}
		}

		if (first.length != second.length)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(com.aspose.nodejs.barcode.internal.math.StringUtil.format(
				"Array lengths are different: {0} and {1}.",
				first.length,
				second.length));
		}
	}

	public static void logBytesMismatch(byte[] first, byte[] second)
	{
		int i;
		// Unlike the assert methods, length is checked first and throws, while each differing
		// value is only written to TraceLog and scanning continues.
		if (first.length != second.length)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException(com.aspose.nodejs.barcode.internal.math.StringUtil.format(
				"Array lengths are different: {0} and {1}.",
				first.length,
				second.length));
		}

		for (i = 0; i < first.length; i++)
		{
			if ((first[i] & 0xFF) != (second[i] & 0xFF))
			{
				com.aspose.nodejs.barcode.internal.diagnostics.TraceLog.writeNote(
					com.aspose.nodejs.barcode.internal.math.StringUtil.format(
						"Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.",
						i,
						first[i],
						second[i]));
			}
		}
	}

	public static byte[] copyOfLength(byte[] bytes, int length)
	{
		// The result always has the requested length: a longer source is truncated and a shorter
		// one leaves zero bytes, e.g. 3 source bytes with length 5 copies 3 and leaves 2 zeros.
		byte[] result = new byte[length];
		if (length > bytes.length)
			length = bytes.length;
		com.aspose.nodejs.barcode.internal.math.SystemArray.copy(bytes, result, length);
		return result;
	}

	public static int[] toIntArray(com.aspose.nodejs.barcode.internal.collections.ListStorage list)
	{
		// Each item is unboxed to int through TypeUtil, giving the same order and size as the
		// list.
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.unbox(list.getItem(i), int.class).intValue();
		return result;
	}
}
