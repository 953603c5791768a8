/*
 * Compares two equal-length arrays position by position and counts the positions that differ; each
 * method throws ArgumentException when the lengths differ.
 */
package com.aspose.nodejs.barcode.internal.transform;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class ArrayComparer {
	public static int countDifferences(byte[] x, byte[] y) {
		if (x.length != y.length) {
			throw new ArgumentException("Arrays must be same size");
		}
		int diff = 0;
		for (int i = 0; i < x.length; i++) {
			if (x[i] != y[i]) {
				diff++;
			}
		}
		return diff;
	}

	/**
	 * Counts the positions whose absolute difference is strictly greater than amount, e.g. {1, 5}
	 * against {2, 9} with amount 1 gives 1.
	 */
	public static int countExceedingInt(int[] x, int[] y, int amount) {
		if (x.length != y.length) {
			throw new ArgumentException("Arrays must be same size");
		}
		int diff = 0;
		for (int i = 0; i < x.length; i++) {
			if (amount < MathHelper.abs(x[i] - y[i])) {
				diff++;
			}
		}
		return diff;
	}

	/**
	 * Same strict comparison as the int version, applied to floats.
	 */
	public static int countExceedingFloat(float[] x, float[] y, float amount) {
		if (x.length != y.length) {
			throw new ArgumentException("Arrays must be same size");
		}
		int diff = 0;
		for (int i = 0; i < x.length; i++) {
			if (amount < MathHelper.abs(x[i] - y[i])) {
				diff++;
			}
		}
		return diff;
	}
}
