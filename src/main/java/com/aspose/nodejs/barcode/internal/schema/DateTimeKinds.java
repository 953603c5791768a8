/*
 * Bit-flag constants for date and time kinds, registered with EnumBase as a flag enum so each
 * value maps to a name.
 */
package com.aspose.nodejs.barcode.internal.schema;

@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
public final class DateTimeKinds extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
	/**
	 * Each flag is a distinct power of two, so kinds combine with OR and are tested with AND; for
	 * example, DATE | TIME is 0x6.
	 */
	public static final int DATE_TIME = 0x1;
	public static final int TIME = 0x2;
	public static final int DATE = 0x4;
	public static final int G_YEAR_MONTH = 0x8;
	public static final int G_YEAR = 0x10;
	public static final int G_MONTH_DAY = 0x20;
	public static final int G_DAY = 0x40;
	public static final int G_MONTH = 0x80;
	public static final int XDR_DATE_TIME_NO_TZ = 0x100;
	public static final int XDR_DATE_TIME = 0x200;
	public static final int XDR_TIME_NO_TZ = 0x400;
	/**
	 * ALL_XSD is the OR of the eight bits 0x1 through 0x80, so it leaves out the three XDR flags;
	 * for example, ALL_XSD & XDR_DATE_TIME is 0.
	 */
	public static final int ALL_XSD = 0xFF;
	/**
	 * Reading these compile-time constants is inlined and does not initialize the class, so this
	 * registration runs only on other first use of the class.
	 */
	static
	{
		com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.FlagEnumInfo(DateTimeKinds.class, Integer.class)
		{
			{
				addValue("DateTime", DATE_TIME);
				addValue("Time", TIME);
				addValue("Date", DATE);
				addValue("GYearMonth", G_YEAR_MONTH);
				addValue("GYear", G_YEAR);
				addValue("GMonthDay", G_MONTH_DAY);
				addValue("GDay", G_DAY);
				addValue("GMonth", G_MONTH);
				addValue("XdrDateTimeNoTz", XDR_DATE_TIME_NO_TZ);
				addValue("XdrDateTime", XDR_DATE_TIME);
				addValue("XdrTimeNoTz", XDR_TIME_NO_TZ);
				addValue("AllXsd", ALL_XSD);
			}

		});
	}

	private DateTimeKinds()
	{
	}
}
