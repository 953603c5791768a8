package com.aspose.barcode.complexbarcode;

/**
 * HIBC LIC defined code for encoding date.
 *  
 */
public enum ExpirationDateFormat {

	/**
	 * <value>YYYYMMDD - where "YYYY" is the four digit year, "MM" is the 2 digit month and "DD" is the 2 digit day of the month.
	 * Leading zeroes required.
	 * Example January 1, 2000 would be represented as "20000101".
	 */
	YYYYMMDD(0),

	/**
	 * <value>MMYY - where "MM" is the 2 digit month and "YY" is the last two digits of the year.
	 *         Leading zeroes are required.
	 *         Example:  January 1900 would be represented as "0100"
	 */
	MMYY(1),

	/** 
	 * <value>MMDDYY - where "MM" is the 2 digit month, "DD" is the 2 digit day of the month, and "YY" is the last two digits of the year.
	 *         Leading zeroes are required.
	 *         Example:  January 1st 1900 would be represented as "010100".
	 */
	MMDDYY(2),

	/**
	 * <value>YYMMDD - where "YY" is the last two digits of the year, "MM" is the 2 digit month and "DD" is the 2 digit day of the month.
	 *         Leading zeroes are required.
	 *         Example:  January 1st 1900 would be represented as "000101".
	 */
	YYMMDD(3),

	/**
	 * <value>YYMMDDHH -  "YY" is the last two digits of the year, "MM" is the two digit month, 
	 *        "DD" is the two digit day of the month and "HH" is the hour in military time.
	 *         Leading zeroes are required.
	 *         Example:  January 1st, 1900 at noon would be represented as "00010112".
	 */
	YYMMDDHH(4),

	/**
	 * <value>YYJJJ - where "YY" is the last two digits of the year, and "JJJ" is the day of the year starting with January 1st being "001".
	 *         Leading zeroes are required.
	 *         Example:  January 1st, 1900 would be represented as "00001".
	 */
	YYJJJ(5),

	/**
	 * <value>YYJJJHH -where "YY" is the last two digits of the year, "JJJ" is the day of the year starting with January 1st being "001" and 
	 *        "HH" is the hour in military time. 
	 *         Leading zeroes are required.
	 *         Example:  January 1st, 1900 at noon would be presented as "0000112"
	 */
	YYJJJHH(6),

	/**
	 * <value>NONE - Date format not specified.
	 */
	NONE(7);

	/**
	 * values() is copied again, so callers get their own array and writes to it do not affect the
	 * enum.
	 */
	public static ExpirationDateFormat[] getValues() {
		return ExpirationDateFormat.values().clone();
	}

	public static ExpirationDateFormat fromName(String name)
	{
		// The name must match a constant exactly, case included. An unknown name throws
		// IllegalArgumentException and null throws NullPointerException.
		return Enum.valueOf(ExpirationDateFormat.class, name);
	}

	/**
	 * The stored code is independent of declaration order. Reordering the constants changes
	 * ordinal() but not getCode().
	 */
	private final int intValue;

	ExpirationDateFormat(int value)
	{
		intValue = value;
	}

	public int getCode()
	{
		return intValue;
	}
}
