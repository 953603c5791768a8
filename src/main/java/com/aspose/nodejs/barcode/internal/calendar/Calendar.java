/*
 * Base for calendars that split time into eras, years, months and days. The date getters
 * getYear(DateTime), getMonth and getDayOfMonth forward to the abstract getYearOfDate,
 * getMonthOfDate and getDayOfDate, so subclasses supply all date arithmetic. This class keeps only
 * the read-only flag and the tick range check, and nothing in it calls verifyWritable or
 * checkTicksRange; they are guards left for subclasses.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.DateTime;

/**
 * Divides time into eras, years, months and days. year holds the last year of the two-digit
 * year window, -1 until it is set or read; a read-only calendar refuses changes.
 */
public abstract class Calendar {

    protected int year = -1;
    private boolean readOnly;

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    /**
     * Throws InvalidOperationException once setReadOnly(true) has been called; only subclass code
     * that calls it is guarded.
     */
    protected void verifyWritable() {
        if (readOnly) {
            throw new InvalidOperationException("Instance is read-only.");
        }
    }

    /**
     * Both bounds are inclusive, so tick counts equal to getMinDate or getMaxDate pass. The
     * exception names "time", not the ticks argument, and each call reads both bounds afresh.
     */
    protected void checkTicksRange(long ticks) {
        if (ticks < getMinDate().getTicks() || ticks > getMaxDate().getTicks()) {
            throw new ArgumentOutOfRangeException("time");
        }
    }

    /**
     * Unlike the abstract getYear(), which gives the two-digit year window, this returns the year
     * of the given date.
     */
    public int getYear(DateTime time) {
        return getYearOfDate(time);
    }

    public int getMonth(DateTime time) {
        return getMonthOfDate(time);
    }

    public int getDayOfMonth(DateTime time) {
        return getDayOfDate(time);
    }

    public abstract int getEraCount();

    public abstract int[] getEras();

    public abstract DateTime getMinDate();

    public abstract DateTime getMaxDate();

    public abstract int getYear();

    public abstract void setYear(int value);

    public abstract DateTime addMonths(DateTime time, int months);

    public abstract DateTime addDays(DateTime time, int days);

    public abstract int getYearOfDate(DateTime time);

    public abstract int getMonthOfDate(DateTime time);

    public abstract int getDayOfDate(DateTime time);

    public abstract int getDayOfYear(int year, int month, int day);

    public abstract int getDaysInMonth(int year, int month);

    public abstract int getEra(DateTime time);

    public abstract int getMonthsInYear(int year, int era);

    public abstract int getLeapMonth(DateTime time);

    public abstract int getDaysInYear(int year, int era);

    public abstract int getMonthNumber(DateTime time, int years, int months);

    public abstract int getDayOfWeek(DateTime time);

    public abstract boolean isLeapDay(int year, int month, int day, int era);

    public abstract boolean isLeapMonth(int year, int month, int era);

    public abstract boolean isLeapYear(int year, int era);

    public abstract DateTime toDateTime(int year, int month, int day, int hours, int minute, int second, int millisecond, int era);

    public abstract int toFourDigitYear(int year);

    public abstract int maxEra();
}
