/*
 * Bit-level helpers: byte-order reversal of 16- and 32-bit values, setting, clearing, testing and
 * toggling bit masks, and population counts. The int and short reversals mask their input to
 * unsigned and delegate to the wider routines, then cast back to the same bits.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.math.Internal;

/**
 * Provides bit-related utilities.
 */
public class BitUtil
{
	public static int reverseBytesInt(int value)
	{
		// Example: 0x12345678 becomes 0x78563412.
		return (int)reverseBytesLong(value & 0xFFFFFFFFL); // Does not require sign extension.
	}

	@Internal(enabled = false)
	public static long reverseBytesLong(long value)
	{
		// Swaps the bytes of the low 32 bits.
		long mask = 0xFFFFFFFFL;

		// Each byte of the low 32 bits moves to its mirror position.
		long result = ((value & 0x000000FFL) << 24) | ((value & 0x0000FF00L) << 8);
		result |= ((value & 0x00FF0000L) >> 8) | ((value & 0xFF000000L) >> 24);
		// Drops everything above bit 31, so high bits of the input never reach the result.
		result &= mask;

		return result;
	}

	public static short reverseBytesShort(short value) // Does not require sign extension.
	{
		// Example: 0x1234 becomes 0x3412.
		return (short)swapLowShort(value & 0xFFFF);
	}

	@Internal(enabled = false)
	public static int swapLowShort(int valueOfShort)
	{
		// Only the low 16 bits are used, so the result lies in 0 to 0xFFFF.
		return ((valueOfShort & 0x000000FF) << 8) | ((valueOfShort & 0x0000FF00) >> 8);
	}

	public static int setBits(int value, int bits, boolean append)
	{
		// With append true the bits are ORed in; otherwise they are cleared.
		return append ? (value | bits) : (value & ~bits);
	}

	public static boolean hasBits(int value, int bits)
	{
		// True if any one of the masked bits is set, not all of them.
		return (value & bits) != 0;
	}

	public static int xorBits(int value, int bits)
	{
		return value ^ bits;
	}

	public static int bitCountInt(int num)
	{
		// Sums adjacent bit fields of doubling width; masking after each shift discards the copied
		// sign bits, so negative inputs count correctly, e.g. 0b1011 gives 3.
		num = (num & 0x55555555) + (num >> 1 & 0x55555555);
		num = (num & 0x33333333) + (num >> 2 & 0x33333333);
		num = (num & 0x0f0f0f0f) + (num >> 4 & 0x0f0f0f0f);
		num = (num & 0x00ff00ff) + (num >> 8 & 0x00ff00ff);
		num = (num & 0x0000ffff) + (num >> 16 & 0x0000ffff);
		return num;
	}

	public static int bitCountLong(long num)
	{
		long mask8 = 6148914691236517205l;
		long mask16 = 3689348814741910323l;
		long mask32 = 1085102592571150095l;
		long mask64 = 71777214294589695l;
		long mask128 = 281470681808895l;
		long mask256 = 4294967295l;

		// The same pairwise summing over 64 bits in six steps; the final count is at most 64 and
		// fits in an int.
		num = (num & mask8) + (num >> 1 & mask8);
		num = (num & mask16) + (num >> 2 & mask16);
		num = (num & mask32) + (num >> 4 & mask32);
		num = (num & mask64) + (num >> 8 & mask64);
		num = (num & mask128) + (num >> 16 & mask128);
		num = (num & mask256) + (num >> 32 & mask256);
		return (int)num;
	}
}
