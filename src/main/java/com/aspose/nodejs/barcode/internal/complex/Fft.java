package com.aspose.nodejs.barcode.internal.complex;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Fft
{
	/**
	 * Checks if n is power of two
	 * @param n integer (probably power of two)
	 * @return true if n is power of two
	 */
	public static boolean isPowerOfTwo(int n)
	{
		// Values of 1 or less are rejected, so every transform needs at least two elements. n &
		// (n-1) clears the lowest set bit: 8 & 7 = 0, 6 & 5 = 4.
		return n > 1 && (n & (n - 1)) == 0; 
	}

	/**
	 * Distance from n to the next power of 2
	 * @param n
	 * @return int
	 */
	public static int distanceToPowerOfTwo(int n)
	{
		// log2 is rounded to the nearest integer, so the first guess may be below n: n=5 guesses 4
		// and falls through to 8, giving 3; n=6 guesses 8, giving 2.
		int pow = (int) (MathHelper.roundToEven(MathHelper.log(n, 2)));
		int ceil_k = (int) (MathHelper.roundToEven(MathHelper.pow(2, pow)));

		if (ceil_k == n) // Power of two:)
		{
			return 0;
		}

		if (n < ceil_k)
		{
			return ceil_k - n; // Go ceil
		}

		ceil_k = (int) (MathHelper.roundToEven(MathHelper.pow(2, pow + 1)));
		return ceil_k - n;
	}


	/**
	 * FFT 1D unoptimized slow (N^2) version
	 * @param invec Input vector to transform
	 * @param inverse if true then inverse transform is performed
	 * @return transformed vector
	 */
	public static Complex[] naiveDft(Complex[] invec, boolean inverse)
	{
		Complex[] outvec;
		// O(N²) version; unlike the fast versions it scales the inverse, not the forward result,
		// by 1/N.
		int N = invec.length;

		outvec = new Complex[N];
		float sgn = inverse ? -1 : 1;

		Complex sum;
		Complex wk;

		float omega;
		int fftN = N;
		for (int i = 0; i < N; i++)
		{
			sum = new Complex(0, 0);

			for (int j = 0; j < fftN; ++j)
			{
				omega = (float) (-2 * sgn * Math.PI * i * j / N);

				wk = new Complex((float) MathHelper.cos(omega), (float) MathHelper.sin(omega));
				sum = Complex.add(sum, Complex.multiply(invec[j], wk));
			}

			if (inverse) // inverse
			{
				sum.re = sum.re / N;
				sum.im = sum.im / N;
			}
			outvec[i] = sum;
		}
		return outvec;
	}

	/**
	 * FFT /Inverse FFT 2DC 
	 * @param biMap input bitmap
	 * @param isInverse if true then inverse transform is performed
	 * @return ComplexBitmap that represents 2DC transform of the input bitmap
	 */
	public static ComplexBitmap fft2d(ComplexBitmap biMap, boolean isInverse)
	{
		// Both sides must be powers of two of at least 2.
		if (!isPowerOfTwo(biMap.getWidth()))
		{
			throw new ArgumentException(StringUtil.concat(new String[]{"Bitmap width in FFT2DC must be 2^k. Now it is:",
									IntFormatter.format(biMap.getWidth())}));
		}

		if (!isPowerOfTwo(biMap.getHeight()))
		{
			throw new ArgumentException(StringUtil.concat(new String[]{"Bitmap height in FFT2DC must be 2^k. Now it is:",
									IntFormatter.format(biMap.getHeight())}));
		}

		ComplexBitmap res = new ComplexBitmap(biMap);

		if (isInverse)
			for (int i = 0; i < res.getHeight(); i++)    // For each row..
			{
				res.setRow(fft1dIterative(res.getRow(i), true), i);
			}
		else// DC
			for (int i = 0; i < res.getHeight(); i++)    // For each row..
			{
				res.setRow(fft1dIterative(res.getRow(i), false), i);
			}

		// Columns are transformed after all rows. Each forward 1D pass divides by its length, so a
		// forward 2D result is scaled by 1/(width*height), e.g. 1/32 for 4x8.
		if (isInverse)
		{
			for (int i = 0; i < res.getWidth(); i++)    // For each column..
			{
				res.setColumn(fft1dIterative(res.getColumn(i), true), i);
			}
		}
		else// DC
		{
			for (int i = 0; i < res.getWidth(); i++)    // For each column..
			{
				res.setColumn(fft1dIterative(res.getColumn(i), false), i);
			}
		}

		return res;
	}

	/**
	 * Iterative radix-2 FFT; the forward transform is normalized by the vector length
	 */
	public static Complex[] fft1dIterative(Complex[] data, boolean isInverse)
	{
		if (!isPowerOfTwo(data.length))
		{
			throw new ArgumentException(StringUtil.concat(new String[]{"vector in FFT1DC must be 2^k. Now it is:",
									IntFormatter.format(data.length)}));
		}

		// The length is a power of two, so the rounded log is exact and n below equals
		// data.length.
		int k = (int) (MathHelper.roundToEven(MathHelper.log(data.length, 2)));

		Complex[] main = TypeUtil.cast(SystemArray.wrap((Object) data).deepClone(), Complex[].class);

		int n = 1;
		for (int i = 0; i < k; ++i)
		{
			n *= 2;
		}

		int r = n >> 1;
		int j = 0;

		Complex save;
		// j tracks the bit reversal of i; swapping only when i < j moves each pair once. For n = 8
		// this swaps 1 with 4 and 3 with 6.
		for (int i = 0; i < n - 1; i++)
		{
			if (i < j)
			{
				save = main[i].duplicate();
				main[j].copyTo(main[i]);
				main[j] = save;
			}

			int bit = r;
			while (bit <= j)
			{
				j = j - bit;
				bit = bit >> 1;
			}
			j = j + bit;
		}

		float omegaPowRe, omegaPowIm, tRe, tIm; // Complex

		// c1 + i c2 is the twiddle step of the current stage, starting at e^{iπ} = -1 for the
		// two-point stage.
		float c1 = -1;
		float c2 = 0;

		float sgn = isInverse ? 1 : -1;

		int l1 = 1;
		int l2;

		for (int l = 0; l < k; ++l)
		{
			l2 = l1;
			l1 = l1 << 1;
			omegaPowRe = 1;
			omegaPowIm = 0;

			for (int i = 0; i < l2; ++i)
			{
				for (j = i; j < n; j = j + l1)
				{
					int shift = j + l2;
					// t comes from main[shift], and main[j] is read before it is updated, so the
					// butterfly uses the old values.
					tRe = omegaPowRe * main[shift].re - omegaPowIm * main[shift].im;
					tIm = omegaPowRe * main[shift].im + omegaPowIm * main[shift].re;

					{
						main[shift].re = main[j].re - tRe;
						main[shift].im = main[j].im - tIm;

						main[j].re += tRe;
						main[j].im += tIm;
					}
				}        // omegaPow = omegaPow * omega
				{
					// nextRe holds the new real part so the imaginary update still sees the old
					// one.
					float nextRe = omegaPowRe * c1 - omegaPowIm * c2;
					omegaPowIm = omegaPowRe * c2 + omegaPowIm * c1;
					omegaPowRe = nextRe;
				}
			}
			// Half-angle step for the next, twice as long stage. c2 must be computed before c1 is
			// overwritten because both use the old c1; the sign of c2 picks the forward or inverse
			// rotation.
			c2 = sgn * (float) MathHelper.sqrt((1 - c1) / 2);
			c1 = (float) MathHelper.sqrt((1 + c1) / 2);
		}

		// Only the forward transform is scaled by 1/n, so the inverse of a forward result returns
		// the input.
		if (!isInverse)// Normalize
		{
			for (int i = 0; i < n; ++i)
			{
				main[i].re = (main[i].re / n);
				main[i].im = (main[i].im / n);
			}
		}

		return main;
	}

	/**
	 * 1D FFT on interleaved re/im data
	 * @param values values to process
	 * @param inverse true if perform inverse in-place FFT
	 * @return transformed values
	 */
	public static Complex[] fft1dLomont(Complex[] values, boolean inverse)
	{

		if (!isPowerOfTwo(values.length))
		{
			throw new ArgumentException(StringUtil.concat(new String[]{"vector in FFT1DC_Lomont must be 2^k. Now it is:",
									IntFormatter.format(values.length)}));
		}


		int sz = values.length;

		// Element i is stored at 2i (real) and 2i+1 (imaginary).
		float[] iValues = new float[sz*2];

		for(int i = 0; i < sz; i++)//Complex 2 FloatArray
		{
			iValues[i * 2] = values[i].re;
			iValues[i * 2 + 1] = values[i].im;
		}

 		Fft.transformInterleaved(iValues, inverse);

		Complex[] res = new Complex[sz];

		for(int i = 0; i < sz; i++)// FloatArray 2 Complex
		{
			res[i] = new Complex();
			res[i].re = iValues[i * 2];
			res[i].im = iValues[i * 2 + 1];
		}

		return res;
	}




	/**
	 * Reorders an interleaved array into bit-reversed order. n is the number of complex values and
	 * a holds 2n floats; each move carries a real/imaginary pair together.
	 */
	protected static void bitReverseInterleaved(float[] a, int n)
	{
		int i = 0;
		int j = 0;
		int n2 = n / 2;

		float t; // temporary holding

		while (true)
		{
			t = a[i + 2];
			a[i + 2] = a[j + n];
			a[j + n] = t;

			t = a[i + 3];
			a[i + 3] = a[j + n + 1];
			a[j + n + 1] = t;

			// i and j are interleaved indices
			if (i > j)
			{
				t = a[i];    // swap a[i] and a[j], a[i+1] and a[j+1]
				a[i] = a[j];
				a[j] = t;

				t = a[i + 1];
				a[i + 1] = a[j + 1];
				a[j + 1] = t;

				t = a[i + n + 2];
				a[i + n + 2] = a[j + n + 2];
				a[j + n + 2] = t;

				t = a[i + n + 3];
				a[i + n + 3] = a[j + n + 3];
				a[j + n + 3] = t;
			}

			j += 4;
			if (j >= n)
				break;

			int k = n2;
			while (k <= i)
			{
				i -= k;
				k /= 2;
			}
			i += k;
		}
	}

	protected static void transformInterleaved(float[] a, boolean inverse)
	{
		// n counts complex values; a must have an even length and n must be a power of two.
		int n = a.length / 2;
		bitReverseInterleaved(a, n);

		float sgn = inverse ? -1 : 1; // for inverse conjugate
		int step;
		for (int dual = 1; n > dual; dual = step)
		{
			step = 2 * dual;
			// dual is the butterfly half-length in complex values, spanned by step = 2*dual
			// floats. The forward angle here is +π/dual.
			float theta = (float) (sgn * Math.PI / dual);
			float u_re = 1;
			float u_im = 0;
			float w_re = (float) MathHelper.cos(theta);
			float w_im = (float) MathHelper.sin(theta);
			for (int b = 0; b < step; b += 2)
			{
				for (int i = b; i < 2 * n; i += 2 * step)
				{
					int j = i + step;
					float tmp_re = u_re * a[j] - u_im * a[j + 1];
					float tmp_im = u_im * a[j] + u_re * a[j + 1];
					a[j] = a[i] - tmp_re;
					a[j + 1] = a[i + 1] - tmp_im;
					a[i] = a[i] + tmp_re;
					a[i + 1] = a[i + 1] + tmp_im;
				}

				// rotation via complex multiplication
				float tmp_u_re = u_re;
				u_re = u_re * w_re - u_im * w_im;
				// Uses the saved real part, since u_re was already replaced.
				u_im = u_im * w_re + tmp_u_re * w_im;
			}
		}

		if (!inverse) // normalize! 
		{
			// Forward only, as in fft1dIterative.
			float f = (float) 1 / n;

			for (int i = 0; i < a.length; i++)
				a[i] *= f;
		}
	}

	/**
	 * Radix-2 base case: sum and difference of two values
	 */
	protected static Complex[] radix2Base(Complex[] values)
	{
		Complex[] Recourse = new Complex[2];

		Recourse[0] = Complex.add(values[0], values[1]);
		Recourse[1] = Complex.subtract(values[0], values[1]);

		return Recourse;
	}

	/**
	 * Splits into even and odd indices and recurses down to four elements, where radix2Base
	 * finishes each half. N must be a power of two of at least 4.
	 */
	protected static Complex[] fftRecursive(Complex[] values, boolean inverse)
	{
		int N = values.length;

		Complex[] EvenSet = new Complex[N / 2];
		Complex[] OddSet = new Complex[N / 2];

		for (int i = 0; i < N / 2; ++i)
		{
			EvenSet[i] = values[2 * i].duplicate();
			OddSet[i] = values[(2 * i) + 1].duplicate();
		}

		Complex[] EvenRecourse;
		Complex[] OddRecourse;

		if (4 == N)
		{
			EvenRecourse = radix2Base(EvenSet); // each half has two elements
			OddRecourse = radix2Base(OddSet);
		}
		else 
		{
			EvenRecourse = fftRecursive(EvenSet, inverse);
			OddRecourse = fftRecursive(OddSet, inverse);
		}

		Complex[] buff = new Complex[N];
		for(int i = 0; i < buff.length; i++)
			buff[i] = new Complex();

		float sgn = inverse ? -1 : 1; // for reverse conjugate

		for (int k = 0; k < N / 2; ++k)
		{
			// Twiddle e^{-2πik/N} for the forward transform, conjugated for the inverse.
			double k_th = -2 * sgn * Math.PI * k / N;

			Complex wk = Complex.multiply(
					new Complex((float) MathHelper.cos(k_th), (float) MathHelper.sin(k_th)),
					OddRecourse[k]);

			buff[k] = Complex.add(EvenRecourse[k], wk);
			buff[k + (N / 2)] = Complex.subtract(EvenRecourse[k], wk);
		}

		return buff;
	}

	public static Complex[] fft1d(Complex[] values, boolean inverse)
	{
		Complex[] resp;

		if (!isPowerOfTwo(values.length))
		{
			throw new SystemException2(StringUtil.concat(new String[]{"Input in FFT1D must be 2^k. Now it is:",
									   IntFormatter.format(values.length)}));
		}


		// A two-element input is handled directly because fftRecursive needs at least four.
		if (2 == values.length)
		{
			resp = radix2Base(values);
		}
		else 
		{
			resp = fftRecursive(values, inverse);
		}

		int N = resp.length;

		// The forward result is scaled by 1/N; the inverse is left unscaled.
		if (false == inverse) // Normalize
		{
			for (int i = 0; i < N; ++i)
			{
				resp[i].im /= N;
				resp[i].re /= N;
			}
		}

		return resp;
	}
}
