/*
 * Runs calendar operations by turning a DateTime's tick count into a java.time.LocalDate counted
 * from 1 January of year 1. The date arithmetic is done there, and the result is written back with
 * the original time of day and kind kept. A tick is 100 nanoseconds, so a day is 864,000,000,000
 * ticks. Only one era exists: methods that take an era accept 0 or 1 and throw on anything else.
 * The two-digit-year window ends at the year field shared with Calendar, which becomes 2029 on its
 * first read.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.DateTime;

/**
 * The Gregorian calendar of one era, years 1 to 9999; CultureInfo.getCalendar gives it. A
 * two-digit year falls in the hundred years that end with getYear() (2029 unless set).
 */
public class GregorianCalendar extends Calendar {

    private static final long TICKS_PER_DAY = 864000000000L;

    private static LocalDate toDate(DateTime time) {
        // Integer division drops the time of day and keeps whole days only.
        return LocalDate.of(1, 1, 1).plusDays(time.getTicks() / TICKS_PER_DAY);
    }

    private static DateTime withDate(DateTime time, LocalDate date) {
        long days = date.toEpochDay() - LocalDate.of(1, 1, 1).toEpochDay();
        // The remainder carries the original time of day, so adding days or months leaves the
        // clock unchanged.
        return new DateTime(days * TICKS_PER_DAY + time.getTicks() % TICKS_PER_DAY, time.getKind());
    }

    private static void checkEra(int era) {
        if (era != 0 && era != 1) {
            throw new ArgumentOutOfRangeException("era");
        }
    }

    @Override
    public int getEraCount() {
        return 1;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

    @Override
    public DateTime getMaxDate() {
        return DateTime.MAX_VALUE.copy();
    }

    @Override
    public int getYear() {
        // -1 marks the field as unset; the first read stores 2029, so later reads return it.
        if (year == -1) {
            year = 2029;
        }
        return year;
    }

    @Override
    public void setYear(int value) {
        verifyWritable();
        // A window end below 99 would let toFourDigitYear give a negative year, for example end 98
        // and year 99 would give -1.
        if (value < 99 || value > 9999) {
            throw new ArgumentOutOfRangeException("year");
        }
        year = value;
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        // LocalDate.plusMonths clamps to the last day of the month, so 31 January plus one month
        // gives 28 or 29 February.
        return withDate(time, toDate(time).plusMonths(months));
    }

    @Override
    public DateTime addDays(DateTime time, int days) {
        return withDate(time, toDate(time).plusDays(days));
    }

    @Override
    public int getYearOfDate(DateTime time) {
        return toDate(time).getYear();
    }

    @Override
    public int getMonthOfDate(DateTime time) {
        return toDate(time).getMonthValue();
    }

    @Override
    public int getDayOfDate(DateTime time) {
        return toDate(time).getDayOfMonth();
    }

    @Override
    public int getDayOfYear(int year, int month, int day) {
        return LocalDate.of(year, month, day).getDayOfYear();
    }

    @Override
    public int getDaysInMonth(int year, int month) {
        return YearMonth.of(year, month).lengthOfMonth();
    }

    @Override
    public int getEra(DateTime time) {
        return 1;
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        checkEra(era);
        return 12;
    }

    @Override
    public int getLeapMonth(DateTime time) {
        return 0;
    }

    @Override
    public int getDaysInYear(int year, int era) {
        checkEra(era);
        return Year.of(year).length();
    }

    @Override
    public int getMonthNumber(DateTime time, int years, int months) {
        // Years are added before months, and only the month number of the shifted date is
        // returned.
        return toDate(time).plusYears(years).plusMonths(months).getMonthValue();
    }

    /**
     * 0 for Sunday through 6 for Saturday.
     */
    @Override
    public int getDayOfWeek(DateTime time) {
        // java.time numbers Monday 1 through Sunday 7, so % 7 turns Sunday into 0 and leaves the
        // other days as they are.
        return toDate(time).getDayOfWeek().getValue() % 7;
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {
        return isLeapYear(year, era) && month == 2 && day == 29;
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        checkEra(era);
        return false;
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        checkEra(era);
        return Year.isLeap(year);
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hours, int minute, int second, int millisecond, int era) {
        checkEra(era);
        return new DateTime(year, month, day, hours, minute, second, millisecond);
    }

    @Override
    public int toFourDigitYear(int year) {
        if (year < 0) {
            throw new ArgumentOutOfRangeException("year");
        }
        if (year >= 100) {
            return year;
        }
        int max = getYear();
        // Example: with getYear() 2029, year 30 gives 2030, which is past 2029, so 1930 is
        // returned; year 29 gives 2029, which stays.
        int result = max / 100 * 100 + year;
        return result > max ? result - 100 : result;
    }

    @Override
    public int maxEra() {
        return 1;
    }
}
