/*
 * A calendar that hands almost every date calculation and field lookup to a CalendarHelper built
 * over the shared era data. The only state it keeps itself is the year value: getYear fills it in
 * lazily, setYear checks it, and toFourDigitYear passes it to the helper. The min/max dates do not
 * come from the helper; they are copies of the DateTime extremes. deepClone goes through setYear,
 * so a clone is subject to the same writability and range checks as any other caller.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.calendardata.CalendarData;
import com.aspose.nodejs.barcode.internal.calendardata.CalendarHelper;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.DateTime;

@ApiAnnotation
public class EastAsianCalendar extends Calendar {
    /**
     * The helper is given this calendar instance, so each calendar gets its own helper, bound to
     * it.
     */
    CalendarHelper helper = new CalendarHelper(this, CalendarData.getEraInfo());
    public static int eraCount = 1;

    @Override
    public int getEraCount() {
        // Returns the literal 1, not the static eraCount field.
        return 1;
    }

    @Override
    public int[] getEras() {
        return this.helper.getEras();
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
        // default when no value has been set
        if (year == -1) {
            // The fixed default is written on first read when the year is still unset (-1), so
            // later reads return the stored value.
            year = 4362;
        }

        return year;
    }

    @Override
    public void setYear(int value) {
        // The writability check runs before the range check, so a read-only calendar rejects even
        // a valid year.
        super.verifyWritable();

        // The accepted range is 99 to the helper's maximum year, inclusive; for example, 98 throws
        // and 99 is stored.
        if ((value < 99) || (value > this.helper.getMaxYear())) {
            throw new ArgumentOutOfRangeException("year");
        }
        this.year = value;
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        return this.helper.addMonths(time, months);
    }

    @Override
    public DateTime addDays(DateTime time, int days) {
        return this.helper.addDays(time, days);
    }

    @Override
    public int getYearOfDate(DateTime time) {
        return this.helper.getYearOfDate(time);
    }

    @Override
    public int getMonthOfDate(DateTime time) {
        return this.helper.getMonthOfDate(time);
    }

    @Override
    public int getDayOfDate(DateTime time) {
        return this.helper.getDayOfDate(time);
    }

    @Override
    public int getDayOfYear(int year, int month, int day) {
        return this.helper.getDayOfYear(year, month, day);
    }

    @Override
    public int getDaysInMonth(int year, int month) {
        return this.helper.getDaysInMonth(year, month);
    }

    @Override
    public int getEra(DateTime time) {
        return this.helper.getEra(time);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        return this.helper.getMonthsInYear(year, era);
    }

    @Override
    public int getLeapMonth(DateTime time) {
        return this.helper.getLeapMonth(time);
    }

    @Override
    public int getDaysInYear(int year, int era) {
        return this.helper.getDaysInYear(year, era);
    }

    @Override
    public int getMonthNumber(DateTime time, int years, int months) {
        return this.helper.getMonthNumber(time, years, months);
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        return this.helper.getDayOfWeek(time);
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {
        return this.helper.isLeapDay(year, month, day, era);
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        return this.helper.isLeapMonth(year, month, era);
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        return this.helper.isLeapYear(year, era);
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hours, int minute, int second, int millisecond, int era) {
        return this.helper.toDateTime(year, month, day, hours, minute, second, millisecond, era);
    }

    @Override
    public int toFourDigitYear(int year) {
        // getYear() supplies the year value here, applying the default if no year has been set.
        return this.helper.toFourDigitYear(year, getYear());
    }

    @Override
    public int maxEra() {
        return 1;
    }

    public Object deepClone() {
        EastAsianCalendar c = new EastAsianCalendar();
        // Setting the year through setYear means the clone's value must pass verifyWritable and
        // the 99-to-maximum range check.
        c.setYear(this.getYear());

        return c;

    }
}
