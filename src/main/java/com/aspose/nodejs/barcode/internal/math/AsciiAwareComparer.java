package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.CompareInfo;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * String comparer that compares strings containing only ASCII characters directly,
 * and otherwise delegates to the culture's compare info.
 */

final class AsciiAwareComparer extends ComparerBase2 {

	/** Flag whether comparison must be case-insensitive. */
	private boolean ignoreCase;

	/** Compare info used for comparisons. */
	private CompareInfo culture;

	/**
	 * One encoder is shared by all instances. A CharsetEncoder must not be used by two threads at
	 * once, so every use locks on it.
	 */
	private static CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();

	/**
	 * Instantiates a new <see cref="AsciiAwareComparer"/> class.
	 *
	 * @param cultureInfo
	 *            Culture used for comparisons.
	 * @param ignoreCase
	 *            Flag whether comparison must be case-insensitive.
	 */
	public AsciiAwareComparer(CultureInfo cultureInfo, boolean ignoreCase) {
		this.culture = cultureInfo.getCompareInfo();
		this.ignoreCase = ignoreCase;
	}

	/**
	 * Compares two strings.
	 *
	 * @param s
	 *            The first string.
	 * @param s1
	 *            The second string.
	 * @return Negative number if first string is less than the second, positive
	 *         number if first is greater than second, and zero is strings are
	 *         equal.
	 */
	@Override
	public int compareStrings(String s, String s1) {
		// Fast path: when both strings are pure ASCII, the culture's compare info is not used.
		// Mixed or non-ASCII input falls back to the culture.
		if (AsciiAwareComparer.isAscii(s) && AsciiAwareComparer.isAscii(s1)) {
			return ignoreCase ? ordinalIgnoreCase().compareStrings(s, s1) : ordinal().compareStrings(s, s1);
		} else {
			// The flag is 1 for a case-insensitive comparison and 0 for a case-sensitive one. The
			// same mapping is used in hashOf.
			return culture.compare(s, s1, ignoreCase ? 1L : 0L);
		}
	}

	/**
	 * Determines whether the specified string contains only ASCII characters.
	 *
	 * @param s
	 *            The string.
	 * @return Whether the string contains only ASCII characters.
	 */
	public static boolean isAscii(String s) {
		synchronized(asciiEncoder){
			// canEncode throws IllegalStateException while an encoding operation is in progress,
			// so the encoder is reset first.
			asciiEncoder.reset();
			return asciiEncoder.canEncode(s);
		}
	}

	/**
	 * Determines whether the specified strings are equal.
	 *
	 * @param s
	 *            The first string.
	 * @param s1
	 *            The second string.
	 * @return Whether strings are equal.
	 */
	@Override
	public boolean areEqual(String s, String s1) {
		return compareStrings(s, s1) == 0;
	}

	/**
	 * Returns hash code of the specified string.
	 *
	 * @param s
	 *            The string.
	 * @return Hash code of string.
	 */
	@Override
	public int hashOf(String s) {
		if (s == null)
			throw new ArgumentNullException("s");
		// The hash comes from the culture sort key for every string, including ASCII ones. A null
		// string is rejected before it reaches the culture.
		return culture.getSortKey(s, ignoreCase ? 1L : 0L).hashCode();
	}

	@Override
	public int compare(Object o, Object o1) {
		// Both arguments must be Strings, or the cast throws ClassCastException.
		return compareStrings((String) (o), (String) (o1));
	}

	@Override
	public int hashKey(Object o) {
		return hashOf((String) (o));
	}

	@Override
	public boolean areEqual(Object o, Object o1) {
		return areEqual((String) (o), (String) (o1));
	}
}
