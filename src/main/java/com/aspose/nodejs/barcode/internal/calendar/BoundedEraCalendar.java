/*
 * A calendar with a single era that covers years 918 through 2050. Calendar years are passed
 * through unchanged as Gregorian years, and per-year data is read from a shared table whose rows
 * start at year 918. The class builds its date bounds once, when it loads, and uses the same two
 * values both as the public min/max dates and as the internal calendar bounds.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.calendardata.CalendarData;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.DateTime;

public class BoundedEraCalendar extends EraCalendarBase {
    public static int eraCount = 1;
    static DateTime minDate = new DateTime(918, 2, 14);
    static DateTime maxDate;

    static {
        // last tick of the last supported day
        DateTime lastDate = new DateTime(2051, 2, 10, 23, 59, 59, 999);
        // The 9999 extra ticks are added on top of the 23:59:59.999 value, so the upper bound lies
        // later than lastDate itself.
        maxDate = new DateTime(lastDate.getTicks() + 9999L);
    }

    @Override
    public int getEra(DateTime time) {
        // Only the range check can fail; every date that passes it belongs to era 1.
        super.checkTicksRange(time.getTicks());
        return 1;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public DateTime getMaxDate() {
        return maxDate;
    }

    @Override
    public DateTime getMinDate() {
        return minDate;
    }

    @Override
    public int getYear() {
        // A value of -1 means no year has been set, so the fixed default is stored on first read
        // and kept from then on.
        if (this.year == -1) {
            this.year = 4362;
        }
        return this.year;
    }

    @Override
    public int maxEra() {
        return 1;
    }

    public Object deepClone() {
        BoundedEraCalendar c = new BoundedEraCalendar();
        // Only the year is carried over; everything else in the clone starts from its constructor
        // defaults.
        c.setYear(this.getYear());

        return c;
    }

    @Override
    int getGregorianYear(int year, int era) {
        // Era 0 is accepted alongside era 1, and both give the same result; for example, (1000, 0)
        // and (1000, 1) both return 1000.
        if (era != 0 && era != 1) {
            throw new ArgumentOutOfRangeException("era");
        }
        if (year < 918 || year > 2050) {
            throw new ArgumentOutOfRangeException("year");
        }
        return year;
    }

    @Override
    int toEraYear(int year, DateTime time) {
        return year;
    }

    @Override
    int getYearInfo(int year, int index) {
        if (year < 918 || year > 2050) {
            throw new ArgumentOutOfRangeException("year");
        }
        // The row is year minus 918, so year 918 reads row 0 and year 2050 reads row 1132; the
        // index is not range-checked here.
        return yearEraTable[year - 918][index];
    }

    @Override
    int getMaxCalendarYear() {
        return 2050;
    }

    @Override
    int getMinCalendarYear() {
        return 918;
    }

    @Override
    DateTime getMinCalendarDate() {
        return minDate;
    }

    @Override
    DateTime getMaxCalendarDate() {
        return maxDate;
    }

    private static final int[][] yearEraTable = CalendarData.getYearInfoTable();
}
