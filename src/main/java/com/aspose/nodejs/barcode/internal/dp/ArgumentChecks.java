/*
 * Static guards that throw IllegalArgumentException, naming the parameter, when a float is
 * negative or when it is zero or below.
 */
package com.aspose.nodejs.barcode.internal.dp;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class ArgumentChecks {
	public static void requireNonNegative(float dimension, String name) {

		if (dimension < 0.0f) {
			throw new IllegalArgumentException(StringUtil.format("{0} cannot be negative", name));
		}

	}

	public static void requirePositive(float dimension, String name) {

		// Unlike requireNonNegative, zero fails here; NaN passes both guards because every
		// comparison with NaN is false.
		if (dimension <= 0.0f) {
			throw new IllegalArgumentException(StringUtil.format("{0} cannot be less than or equal to 0.", name));
		}

	}
}
