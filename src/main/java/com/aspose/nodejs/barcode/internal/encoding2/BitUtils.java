/*
 * Packs sequences of bit values, MSB first, into integers or bytes of a chosen width, and unpacks
 * an int back into such a bit array. Every packing method cuts the input into consecutive groups
 * of bitsize elements. Each element is multiplied by its place weight, so elements are expected to
 * be 0 or 1. A shorter final group is weighted from the top, as if it were padded with zeros on
 * the right.
 */
package com.aspose.nodejs.barcode.internal.encoding2;

import com.aspose.nodejs.barcode.internal.math.Bytes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Iterator;

public class BitUtils
{

	/**
	 * Packs the whole input and keeps only the first group. For example, {1,0,1} with bitsize 3
	 * gives 5. An empty array returns defaultValue.
	 */
	public static int firstValueOr(byte[] bytes, int bitsize, int defaultValue)
	{
		ObjectList<Integer> values = toIntegers(bytes, bitsize);
		return values.size() > 0 ? values.get(0) : defaultValue;
	}

	public static int firstValueOr(Byte[] bytes, int bitsize, int defaultValue)
	{
		ObjectList<Integer> values = toIntegers(bytes, bitsize);
		return values.size() > 0 ? values.get(0) : defaultValue;
	}

	/**
	 * Example with {1,0,1,1} and bitsize 3: the first group gives 4+0+1=5. The lone trailing 1
	 * then takes weight 4, so the result is [5, 4]. bitsize must be at least 1.
	 */
	public static ObjectList<Integer> toIntegers(Byte[] bytes, int bitsize)
	{
		ObjectList<Integer> values = new ObjectList<Integer>();
		for (int idx = 0; idx < bytes.length; )
		{
			// Reset for each group so that the first element of the group gets weight
			// 2^(bitsize-1).
			int bitVal = 1 << (bitsize - 1);
			int value = 0;
			for (int i = 0; i < bitsize && bytes.length > idx; i++, idx++)
			{
				value += (bytes[idx] & 255) * bitVal;
				bitVal = bitVal >> 1;
			}
			values.addItem(value);
		}
		return values;
	}

	public static ObjectList<Integer> toIntegers(byte[] bytes, int bitsize)
	{
		ObjectList<Integer> values = new ObjectList<Integer>();
		for (int idx = 0; idx < bytes.length; )
		{
			int bitVal = 1 << (bitsize - 1);
			int value = 0;
			for (int i = 0; i < bitsize && bytes.length > idx; i++, idx++)
			{
				value += (bytes[idx] & 255) * bitVal;
				bitVal = bitVal >> 1;
			}
			values.addItem(value);
		}
		return values;
	}

	/**
	 * Same grouping as toIntegers, but each value is cast to byte. With bitsize 8, a group worth
	 * 200 is stored as -56. With a bitsize above 8, only the low 8 bits survive.
	 */
	public static ObjectList<Byte> toBytes(byte[] bytes, int bitsize)
	{
		ObjectList<Byte> values = new ObjectList<Byte>();
		for (int idx = 0; idx < bytes.length; )
		{
			int bitVal = 1 << (bitsize - 1);
			int value = 0;
			for (int i = 0; i < bitsize && bytes.length > idx; i++, idx++)
			{
				value += (bytes[idx] & 255) * bitVal;
				bitVal = bitVal >> 1;
			}
			values.addItem((byte) (value));
		}
		return values;
	}

	public static ObjectList<Byte> toBytes(Byte[] bytes, int bitsize)
	{
		ObjectList<Byte> values = new ObjectList<Byte>();
		for (int idx = 0; idx < bytes.length; )
		{
			int bitVal = 1 << (bitsize - 1);
			int value = 0;
			for (int i = 0; i < bitsize && bytes.length > idx; i++, idx++)
			{
				value += (bytes[idx] & 255) * bitVal;
				bitVal = bitVal >> 1;
			}
			values.addItem((byte) (value));
		}
		return values;
	}

	/**
	 * Booleans count as 1 for true and 0 for false. For example, {true,false,false,true,true} with
	 * bitsize 4 gives 9, then 8 for the short tail. The list is copied into a primitive array at
	 * the end.
	 */
	public static byte[] packBits(boolean[] bits, int bitsize)
	{
		ObjectList<Byte> values = new ObjectList<Byte>();
		for (int idx = 0; idx < bits.length; )
		{
			int bitVal = 1 << (bitsize - 1);
			int value = 0;
			for (int i = 0; i < bitsize && bits.length > idx; i++, idx++)
			{
				value += (bits[idx] ? 1 : 0) * bitVal;
				bitVal = bitVal >> 1;
			}
			values.addItem((byte) (value));
		}

		byte[] bytes = new byte[values.size()];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = values.get(i);
		}
		return bytes;
	}

	// NOTE: bit order is from MSB to LSB
	public static byte[] toBitArray(int value, int length)
	{
		byte[] bits = new byte[length];
		for (int i = 0; i < length; i++)
		{
			bits[i] = (byte) ((value >> (length - i - 1)) & 1);
		}
		return bits;
	}

	public static String toCommaString(ObjectList<Byte> bytes)
	{
		com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder res = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
		Iterator iterator = bytes.iterator();
		while (iterator.hasNext())
		{
			// Every byte is followed by a comma, so a non-empty result ends with a trailing comma.
			res.append(Bytes.toByteString(((Byte) iterator.next()).byteValue())).append(",");
		}
		return res.toString();
	}
}
