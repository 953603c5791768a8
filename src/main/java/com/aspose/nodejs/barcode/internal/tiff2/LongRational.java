package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math.UInt32Utils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LongRational {

	/**
	 * The epsilon - precision value
	 */
	public static final double EPSILON = 1e-06d;
	private long denominator;
	private long numerator;

 
	/**
	 * Initializes a new instance of the LongRational class.
	 */

	public LongRational() {
	}

	/**
	 * Initializes a new instance of the LongRational class.
	 * 
	 * @param x
	 *            Value to initialize.
	 */

	public LongRational(long x) {
		numerator = x;
		denominator = 1;
	}

	/**
	 * Initializes a new instance of the LongRational class.
	 * 
	 * @param numeratorParam
	 *            Numerator
	 * @param denominatorParam
	 *            Denominator
	 */

	public LongRational(long numeratorParam, long denominatorParam) {
		numerator = numeratorParam;
		denominator = denominatorParam;
	}

	/**
	 * Gets Denominator part.
	 * 
	 * @return Denominator part of fraction number.
	 */

	public long getDenominator() {
		return denominator;
	}

	/**
	 * Gets Numerator part.
	 * 
	 * @return Numerator part of fraction number.
	 */
	public long getNumerator() {
		return numerator;
	}

	/**
	 * Returns the real number which is equivalent for this fraction pair
	 * 
	 * @return Real number
	 */

	public float toFloat() {
		return TypeUtil.toFloat(numerator, 10)
				/ TypeUtil.toFloat(denominator, 10);
	}

	/**
	 * Returns the real number which is equivalent for this fraction pair
	 * 
	 * @return Real number
	 */

	public double toDouble() {
		return TypeUtil.toDouble(numerator, 10)
				/ TypeUtil.toDouble(denominator, 10);
	}

	/**
	 * Converts real number to fraction pair (LongRational)
	 * 
	 * @param x
	 *            Real number to convert
	 * @param maxerr
	 *            Maximum error for conversion
	 * @return Object of LongRational type
	 */

	public static LongRational fromDouble(double x, double maxerr) {
		// Search: raise n while the value is below x; otherwise raise d and reset n to round(x*d).
		// Stops once within maxerr. Example x=0.75: 1/1, 2/2, 2/3, 3/3, then 3/4, which is
		// returned.
		long n = 1;
		long d = 1;
		// Integer division of 1 by 1, so the search starts at 1.0.
		double v = TypeUtil.toDouble((TypeUtil.toLong(n, 10) / TypeUtil
				.toLong(d, 10)), 10);

		while (MathHelper.abs(v - x) > maxerr) {
			if (v < x) {
				n++;
			} else {
				d++;
				// roundToEven sends halves to the even neighbour, e.g. 1.5 to 2 and 2.5 to 2.
				n = TypeUtil.toLong(MathHelper.roundToEven(x * TypeUtil.toDouble(Long.valueOf(d), 10)),
						14);
			}
			v = TypeUtil.toDouble(n,
					10) / TypeUtil.toDouble(d, 10);
		}

		return new LongRational(n, d);
	}

	public static LongRational fromDouble(double x) {
		return fromDouble(x, EPSILON);
	}

	/**
	 * Converts real number to fraction pair (LongRational)
	 * 
	 * @param x
	 *            Real number to convert
	 * @param maxerr
	 *            Maximum error for conversion
	 * @return Object of LongRational type
	 */

	public static LongRational fromFloat(float x, double maxerr) {
		long n = 1;
		long d = 1;
		double v = TypeUtil.toDouble((TypeUtil.toLong(n, 10) / TypeUtil
				.toLong(d, 10)), 10);

		while (MathHelper.abs(v - x) > maxerr) {
			if (v < x) {
				n++;
			} else {
				d++;
				// Unlike fromDouble, d is converted to float here, so x*d is formed in float
				// precision before rounding.
				n = TypeUtil.toLong(MathHelper.roundToEven(x * TypeUtil.toFloat(Long.valueOf(d), 10)),
						14);
			}
			v = TypeUtil.toDouble(n, 10) / TypeUtil
					.toDouble(d, 10);
		}

		return new LongRational(n, d);
	}

	public static LongRational fromFloat(float x) {
		return fromFloat(x, EPSILON);
	}

	@Override
	public String toString() {
		return StringUtil.concatObjects(new Object[]{DoubleHelper.toString(toDouble(), "F2"), " (",
				UInt32Utils.format(numerator), "/", UInt32Utils.format(denominator), TypeUtil.box(')')});
	}

	/**
	 * Returns <c>true</c> if two instances of <see cref="LongRational" /> are
	 * equal; otherwise, <c>false</c>.
	 * 
	 * @param lvalue
	 *            First LongRational object
	 * @param rvalue
	 *            Second LongRational object
	 * @return <c>true</c> if two instances of LongRational are equal; otherwise,
	 *         <c>false</c>.
	 */
	public static boolean equalValues(LongRational lvalue, LongRational rvalue) {
		boolean result = false;
		if (!TypeUtils.areSame(lvalue , null) && !TypeUtils.areSame(rvalue , null)) {
			// Parts are compared exactly, so 1/2 and 2/4 are unequal. Two nulls count as equal,
			// and one null as unequal.
			result = (TypeUtil.toLong(Long.valueOf(lvalue.numerator), 10) ==
					TypeUtil.toLong(Long.valueOf(rvalue.numerator), 10) &&
					TypeUtil.toLong(Long.valueOf(lvalue.denominator), 10) ==
							TypeUtil.toLong(Long.valueOf(rvalue.denominator), 10));
		} else {
			result = (TypeUtils.areSame(lvalue, null) && TypeUtils.areSame(rvalue, null));
		}
		return result;
	}

	public static boolean notEqualValues(LongRational lvalue, LongRational rvalue) {
		return !equalValues(lvalue, rvalue);
	}

	@Override
	public boolean equals(Object obj) {
		return LongRational.equalValues(this, TypeUtil.as(obj , LongRational.class));
	}

	@Override
	public int hashCode() {
		// XOR of both parts, truncated to int. Equal parts always give equal hashes, which matches
		// equals.
		return TypeUtil.toInt((TypeUtil.toLong(this.numerator, 10) ^ TypeUtil.toLong(this.denominator, 10)), 10);
	}
}
