package com.aspose.nodejs.barcode.internal.calendar2;

/**
 * Plain holder of a culture's date and time patterns, as CalendarInfoTable reads them.
 */
public final class FormatData
{
    public String shortDatePattern, longDatePattern, shortTimePattern, longTimePattern;
}
