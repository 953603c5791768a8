/*
 * Reports, by repeated halving, whether the low 32 bits of number, with the sign dropped, are a
 * power of two; 0 also passes.
 */
package com.aspose.nodejs.barcode.internal.numeric;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class PowerOfTwoChecker {
	public static boolean isPowerOfTwo(long number) {
		int num = MathHelper.abs((int) number);

		for (; num > 1 && num % 2 == 0; num >>= 1) {
		}

		return num <= 1;
	}

}
