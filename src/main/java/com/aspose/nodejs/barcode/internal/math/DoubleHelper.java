package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.numbers.DoubleParser;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;
import com.aspose.nodejs.barcode.internal.reflection.TypeAnnotation;

@TypeAnnotation
public final class DoubleHelper {

	public static final double MIN_VALUE = Double.MIN_VALUE;

	public static final double MAX_VALUE = Double.MAX_VALUE;

	public static final double NEG_MAX_VALUE = -MAX_VALUE;

	/**
	 * Evaluates to NaN under IEEE 754 rules. Test for it with isNaN, because NaN is never == to
	 * anything.
	 */
	public static final double NAN = (0.0d / 0.0);

	public static final double NEGATIVE_INFINITY = (-1.0d / 0.0);

	public static final double POSITIVE_INFINITY = (1.0d / 0.0);

	/**
	 * Determines whether the specified value is positive or negative infinity.
	 *
	 * @param value A double-precision floating-point number.
	 * @return true if the value is positive or negative infinity; otherwise false.
	 */

	public static boolean isInfinity(double value) {
		return value == DoubleHelper.POSITIVE_INFINITY || value == DoubleHelper.NEGATIVE_INFINITY;
	}

	/**
	 * Determines whether the specified value is not a number.
	 *
	 * @param value A double-precision floating-point number.
	 * @return true if the value is NaN; otherwise false.
	 */

	public static boolean isNaN(double value) {
		return Double.isNaN(value);
	}

	/**
	 * Determines whether the specified value is negative infinity.
	 *
	 * @param value A double-precision floating-point number.
	 * @return true if the value is negative infinity; otherwise false.
	 */

	public static boolean isNegativeInfinity(double value) {
		return value == DoubleHelper.NEGATIVE_INFINITY;
	}

	/**
	 * Determines whether the specified value is positive infinity.
	 *
	 * @param value A double-precision floating-point number.
	 * @return true if the value is positive infinity; otherwise false.
	 */

	public static boolean isPositiveInfinity(double value) {
		return value == DoubleHelper.POSITIVE_INFINITY;
	}

	/**
	 * Compares two values; NaN is ordered before every other value and equal to itself.
	 *
	 * @param a The first value.
	 * @param b The second value.
	 * @return Negative if a is less than b, positive if greater, zero if equal.
	 */

	public static int compare(double a, double b) {

		// Matching infinities count as equal before the NaN checks run.
		if (isPositiveInfinity(a) && isPositiveInfinity(b)) {
			return 0;
		}

		if (isNegativeInfinity(a) && isNegativeInfinity(b)) {
			return 0;
		}

		// NaN sorts below every other value and equals another NaN. This gives a total order that
		// the bare < and > operators cannot give.
		if (isNaN(b)) {
			return isNaN(a) ? 0 : 1;
		} else if (isNaN(a) && !isNaN(b)) {
			return -1;
		}

		if (a > b) {
			return 1;
		}

		if (a < b) {
			return -1;
		}

		return 0;
	}

	/**
	 * Compares a value with a boxed Double; null is ordered before every value.
	 *
	 * @param a The value.
	 * @param b The boxed Double to compare with.
	 * @return Negative if a is less than b, positive if greater, zero if equal.
	 */

	public static int compareToObject(double a, Object b) {

		double compareResult;

		// Any value is greater than null.
		if (b == null) {
			return 1;
		}

		// Only an exact Double is accepted. Any other type, including other Number types, throws.
		if (b.getClass() != Double.class) {
			throw new ArgumentException("Value is not a System.Double");
		}

		compareResult = ObjectConverter.toDouble(b);

		if ((isPositiveInfinity(a) && isPositiveInfinity(compareResult))
				|| (isNegativeInfinity(a) && isNegativeInfinity(compareResult))) {
			return 0;
		}

		if (isNaN(compareResult)) {
			return isNaN(a) ? 0 : 1;
		} else if (isNaN(a) && !isNaN(compareResult)) {
			return -1;
		}

		if (a > compareResult) {
			return 1;
		}

		if (a < compareResult) {
			return -1;
		}

		return 0;
	}

	/**
	 * Returns whether two values are equal; NaN equals NaN.
	 *
	 * @param a A double-precision floating-point number to compare.
	 * @param b A double-precision floating-point number to compare.
	 * @return true if the values are equal; otherwise false.
	 */

	public static boolean equal(double a, double b) {
		// Unlike ==, this treats NaN as equal to NaN.
		return b == a || (isNaN(b) && isNaN(a));
	}

	/**
	 * Returns whether the value equals a boxed Double.
	 *
	 * @param a A double-precision floating-point number to compare.
	 * @param b The object to compare with.
	 * @return true if b is a Double with an equal value; otherwise false.
	 */

	public static boolean equalsObject(double a, Object b) {
		// b must not be null, because getClass on null throws NullPointerException.
		return (b.getClass() == Double.class) ? equal(a, ObjectConverter.toDouble(b)) : false;
	}

	/**
	 * Returns the hash code for the value.
	 *
	 * @param value The value.
	 * @return The hash code.
	 */

	public static int toHash(double value) {
		return (Double.valueOf(value)).hashCode();
	}

	/**
	 * Returns the type code of double values.
	 *
	 * @return The type code.
	 */

	public static int getTypeCode() {
		// This code is returned for every double and does not depend on the value.
		return 14;
	}

	/**
	 * Converts the value to its string representation using the general ("G") format.
	 *
	 * @param value The value.
	 * @return The string representation of the value.
	 */

	public static String toString(double value) {
		return PointPair.format("G", value, (NumberFormatInfo.getCurrentInfo()));
	}

	/**
	 * Converts the value to its string representation.
	 *
	 * @param value The value.
	 * @param provider A format provider.
	 * @return The string representation of the value.
	 */

	public static String toString(double value, FormatProvider provider) {
		// No format string is passed here. The format is left to NumberFormatter.
		return PointPair.format(null, value, NumberFormatInfo.getInstance(provider));
	}

	/**
	 * Converts the value to its string representation.
	 *
	 * @param value The value.
	 * @param format A numeric format string.
	 * @return The string representation of the value.
	 */

	public static String toString(double value, String format) {
		return PointPair.format(format, value, NumberFormatInfo.getCurrentInfo());
	}

	/**
	 * Converts the value to its string representation.
	 *
	 * @param value The value.
	 * @param format A numeric format string.
	 * @param provider A format provider.
	 * @return The string representation of the value.
	 */

	public static String toString(double value, String format, FormatProvider provider) {
		return PointPair.format(format, value, NumberFormatInfo.getInstance(provider));
	}

	/**
	 * Converts the string representation of a number to a double. A return value
	 * indicates whether the conversion succeeded.
	 *
	 * @param value A string containing a number to convert.
	 * @param style A bitwise combination of number style values.
	 * @param provider An object that supplies culture-specific format information.
	 * @param result Receives the parsed value, or zero if the conversion failed.
	 * @return true if the value was converted successfully; otherwise false.
	 */

	public static boolean tryParse(String value, int style, FormatProvider provider, double[] result) {
		// Any exception from parse counts as failure, and result[0] is then set to 0.
		try {
			result[0] = parse(value, style, provider);
			return true;
		} catch (Exception e) {
			result[0] = 0;
			return false;
		}
	}

	/**
	 * Converts the string representation of a number to a double. A return value
	 * indicates whether the conversion succeeded.
	 *
	 * @param value A string containing a number to convert.
	 * @param result Receives the parsed value, or zero if the conversion failed.
	 * @return true if the value was converted successfully; otherwise false.
	 */

	public static boolean tryParse(String value, double[] result) {
		// Uses style 231 and the current culture. These defaults differ from the ones
		// NumericParser uses for shorts and floats.
		return tryParse(value, 231, NumberFormatInfo.getCurrentInfo(), result);
	}

	/**
	 * Converts the string representation of a number to a double.
	 *
	 * @param value The string representation of a number.
	 * @return The parsed value.
	 */

	public static double parse(String value) {
		return DoubleParser.parse(value);
	}

	/**
	 * Converts the string representation of a number in a specified style to a double.
	 *
	 * @param value The string representation of a number.
	 * @param style A bitwise combination of number style values.
	 * @return The parsed value.
	 */

	public static double parse(String value, int style) {
		return DoubleParser.parse(value, style);
	}

	/**
	 * Converts the string representation of a number in a specified culture-specific format to a double.
	 *
	 * @param value The string representation of a number.
	 * @param provider An object that supplies culture-specific format information.
	 * @return The parsed value.
	 */

	public static double parse(String value, FormatProvider provider) {
		return DoubleParser.parse(value, provider);
	}

	/**
	 * Converts the string representation of a number in a specified style and culture-specific format
	 * to a double.
	 *
	 * @param value The string representation of a number.
	 * @param style A bitwise combination of number style values.
	 * @param provider An object that supplies culture-specific format information.
	 * @return The parsed value.
	 */

	public static double parse(String value, int style, FormatProvider provider) {
		return DoubleParser.parse(value, style, provider);
	}
}
