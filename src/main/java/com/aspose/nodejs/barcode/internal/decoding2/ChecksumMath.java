/*
 * Integer helpers for width-pattern decoding: a checksum weight that sums a symbol's unsigned
 * sample bytes times one row of a weight table, a ranking that turns a list of element widths into
 * a value by counting the patterns that rank below it, and the binomial coefficient that the
 * ranking is built on.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.IntBitmap;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

class ChecksumMath
{
	/**
	 * symbolIndex is one-based and selects row symbolIndex-1 of weightRow, so it must lie in
	 * 1..height, and the row width must equal sampleRow.length; otherwise an ArgumentException is
	 * thrown.
	 */
	public static int symbolChecksumWeight(byte[] sampleRow, IntBitmap weightRow, int symbolIndex)
	{
		int result = 0;
		if (symbolIndex - 1 < 0 || weightRow.getHeight() <= symbolIndex - 1)
		{
			throw new ArgumentException("CalculateSymbolChecksumWeight incorrect index");
		}
		else if (weightRow.getWidth() != sampleRow.length)
		{
			throw new ArgumentException("CalculateSymbolChecksumWeight incorrect data width");
		}
		else
		{
			int[] weights = weightRow.getValues();
			int weightsWidth = weightRow.getWidth();
			for (int i = 0; i < sampleRow.length; i++)
			{
				result += (sampleRow[i] & 255) * weights[(symbolIndex - 1) * weightsWidth + i];
			}

			return result;
		}
	}

	// Computes the value of a width pattern by counting the patterns that come before it.
	public static int countSymbolPatterns(int[] target, int max, boolean noZero)
	{
		int m = 0;
		int result = 0;
		int remaining = 0;
		int tmp = 0;
		for (tmp = 0; tmp < target.length; tmp++)
		{
			remaining += tmp < target.length ? target[tmp] : 0;
		}

		// The last element is left out because its width follows from the total once the others
		// are fixed.
		for (tmp = 0; tmp < target.length - 1; tmp++)
		{
			int idx;
			m |= 1 << tmp;
			for (idx = 1; idx < target[tmp]; idx++)
			{
				int init = binomial(remaining - idx - 1, target.length - tmp - 2);
				if (!noZero && m == 0 && remaining - idx - (target.length - tmp - 1) >= target.length - tmp - 1)
				{
					init -= binomial(remaining - idx - (target.length - tmp), target.length - tmp - 2);
				}

				int max2 = 0;
				if (target.length - tmp - 1 > 1)
				{
					// Takes out the prefixes in which some later element would be wider than max.
					for (int k = remaining - idx - (target.length - tmp - 2); k > max; k--)
					{
						max2 += binomial(remaining - idx - k - 1, target.length - tmp - 3);
					}

					init -= max2 * (target.length - tmp - 1);
				}
				else if (remaining - idx > max)
				{
					init--;
				}

				result += init;
				m &= ~(1 << tmp);
			}

			remaining -= idx;
		}

		return result;
	}

	// Binomial coefficient C(N, K), dividing while multiplying to keep the product small.
	protected static int binomial(int N, int K)
	{
		int t = N - K;
		int NKt;
		int KTt;
		if (t > K)
		{
			KTt = K;
			NKt = t;
		}
		else
		{
			NKt = K;
			KTt = t;
		}

		int ntok = 1;
		int idx = 1;
		// After k steps ntok equals C(N,k), so each division is exact. For C(5,2) it goes 5/1=5,
		// then 5*4/2=10.
		for (int i = N; i > NKt; i--)
		{
			ntok *= i;
			if (idx <= KTt)
			{
				ntok /= idx;
				idx++;
			}
		}

		for (; idx <= KTt; idx++)
		{
			ntok /= idx;
		}

		return ntok;
	}
}
