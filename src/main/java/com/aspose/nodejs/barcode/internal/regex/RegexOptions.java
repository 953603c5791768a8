/*
 * Defines matching flags as java.util.regex.Pattern flag bits that callers can combine.
 */
package com.aspose.nodejs.barcode.internal.regex;

import java.util.regex.Pattern;

/**
 * Matching options.
 */
public final class RegexOptions {
	/**
	 * Ignore case, Unicode-aware
	 */
	public static final int IGNORE_CASE_UNICODE = Pattern.CASE_INSENSITIVE + Pattern.UNICODE_CASE;
	public static final int MULTILINE = Pattern.MULTILINE;
	public static final int COMMENTS = Pattern.COMMENTS; // allows comments and ignores whitespace
	/**
	 * NONE, DEFAULT and UNSPECIFIED are all zero, so they select no flags.
	 */
	public static final int NONE = 0x00000000;
	public static final int DEFAULT = NONE;
	public static final int UNSPECIFIED = NONE;
}
