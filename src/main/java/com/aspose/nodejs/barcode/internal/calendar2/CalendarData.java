/*
 * Mutable holder of one calendar's settings, read and written through public fields. It covers
 * names and ids, the supported year range, week rules, AM/PM designators, month tables and names,
 * date and time patterns and separators, leap and era data, and the number, percent and currency
 * formatting symbols, group sizes and patterns. It has no logic, so unset fields keep Java
 * defaults: zero for ints and null for strings and arrays.
 */
package com.aspose.nodejs.barcode.internal.calendar2;

/**
 * Plain holder of calendar settings.
 */
public final class CalendarData
{
    public String name, englishName, nativeName;
    public String shortName;
    public int calendarId;
    public int maxYear;
    public int minYear;
    public int weekRule;
    public int firstDayOfWeek;
    public int firstWeekRule;
    public String amDesignator, pmDesignator;
    public int[] daysInMonth;
    public String[] monthNames;
    public String monthGenitiveName;
    public String dayName;
    public String shortDatePattern, timePattern, longDatePattern, fullDatePattern;
    public String timeSeparator, dateSeparator;
    public int[] leapMonthDays;
    public int eraCount;
    public int[] eraOffsets;
    public int twoDigitYearMax;
    public int currencyDecimalDigits, numberDecimalDigits, percentDecimalDigits;
    public String currencyDecimalSeparator, currencyGroupSeparator, currencySymbol;
    public int[] currencyGroupSizes, numberGroupSizes, percentGroupSizes;
    public int currencyNegativePattern, currencyPositivePattern, numberNegativePattern;
    public int percentNegativePattern, percentPositivePattern;
    public String nanSymbol, negativeInfinitySymbol, positiveInfinitySymbol, negativeSign, positiveSign;
    public String numberDecimalSeparator, numberGroupSeparator;
    public String percentDecimalSeparator, percentGroupSeparator, percentSymbol, perMilleSymbol;
    public String[] nativeDigits;
}
