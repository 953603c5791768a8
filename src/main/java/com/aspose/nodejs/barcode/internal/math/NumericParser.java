/*
 * Overload sets for parsing short and float values. The shorter overloads fill in a default style
 * and the current culture and pass the one-element result array on, ending in Int16Parser or
 * FloatComparer, which decide success. Invariant case mapping of single characters is delegated to
 * CharUtils.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;

public class NumericParser {

	public static boolean tryParse(String value, short[] result) {
		return tryParse(value, 7, result);
	}

	public static boolean tryParse(String value, int style, short[] result) {
		return tryParse(value, style, CultureInfo.getCurrentCulture(), result);
	}

	public static boolean tryParse(String value, int style, FormatProvider provider, short[] result) {
		return Int16Parser.tryParse(value, style, provider, result);
	}

	/**
	 * Unlike the short overloads, this goes straight to the four-argument form with style 39 and
	 * the current culture.
	 */
	public static boolean tryParse(String value, float[] result) {
		return tryParse(value, 39, CultureInfo.getCurrentCulture(), result);
	}

	public static boolean tryParse(String value, int style, float[] result) {
		return tryParse(value, style, CultureInfo.getCurrentCulture(), result);
	}

	public static boolean tryParse(String value, int style, FormatProvider provider, float[] result) {
		return FloatComparer.tryParse(value, style, provider, result);
	}

	public static char toUpperInvariant(char c) {
		return CharUtils.toUpperCase(c);
	}

	public static char toLowerInvariant(char c) {
		return CharUtils.toLowerCase(c);
	}
}
