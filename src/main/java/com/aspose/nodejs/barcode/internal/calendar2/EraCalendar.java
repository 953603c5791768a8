/*
 * Does Gregorian date arithmetic on tick counts for a calendar whose years are numbered within
 * eras. getAbsoluteYear turns era-relative years into Gregorian years by adding the matching Era's
 * offset. getDatePart splits a tick count back into year, day of year, month or day. Most public
 * methods check ticks against the wrapped Calendar's supported range before computing. Era lookups
 * scan the eras array in order and take the first era whose start is not after the given instant.
 */
package com.aspose.nodejs.barcode.internal.calendar2;

import com.aspose.nodejs.barcode.internal.calendar.Calendar;
import com.aspose.nodejs.barcode.internal.calendar.CalendarService;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.DateTime;

/**
 * Gregorian date arithmetic for calendars that use the notion of eras.
 */
public final class EraCalendar
{
    /**
     * Builds the id array on the first call and caches it; a clone is returned so callers cannot
     * change the cache.
     */
    public int[] getEraIds()
    {
        if (eraIds == null)
        {
            eraIds = new int[eras.length];
            for (int i = 0; i < eras.length; i++)
                eraIds[i] = eras[i].eraId;
        }
        return (int[])eraIds.clone();
    }

    int[] eraIds;

    public int getMaxYear()
    {
        return maxYear;
    }

    Calendar calendar;
    Era[] eras;
    int minYear;
    int maxYear;
    DateTime minValue;
    /**
     * Ticks per day: 86,400 s × 1,000 ms × 10,000 ticks per millisecond = 864,000,000,000, the
     * same product the methods write out inline.
     */
    private final long TICKS_PER_DAY = (long)86400L * (long)1000L * (long)10000L;

    /**
     * The year limits come from eras[0], which makes that entry the reference era for
     * toFourDigitYear; an empty array fails here with an index error.
     */
    public EraCalendar(Calendar calendar, Era[] eras)
    {
        this.calendar = calendar;
        this.eras = eras;
        minValue = this.calendar.getMinSupportedDateTime();
        maxYear = eras[0].maxYear;
        minYear = eras[0].minYear;
    }

    public DateTime addMonths(DateTime time, int months)
    {
        // addYears passes through here, so a year count beyond ±10,000 (120,000 / 12) is rejected
        // as well.
        if (months < -120000 || months > 120000)
            throw new ArgumentOutOfRangeException("months");
        validateTicks(time.getTicks());
        int month, year;
        int day = getDatePart(time.getTicks(), 3);
        month = getDatePart(time.getTicks(), 2);
        year = getDatePart(time.getTicks(), 0);
        // n is a zero-based month count from January of the current year; for example, January
        // with months = -1 gives n = -1.
        int n = month - 1 + months;
        if (n >= 0)
        {
            month = n % 12 + 1;
            year = year + n / 12;
        }
        else
        {
            // For negative n this offsets Java's truncating / and %: n = -1 gives month 12 + 0 =
            // 12 and a year change of (-12) / 12 = -1, that is, December of the previous year; n =
            // -13 gives December two years back.
            month = 12 + (n + 1) % 12;
            year = year + (n - 11) / 12;
        }
        int[] daysArray;
        daysArray = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? CalendarHelper.daysToMonth366
                : CalendarHelper.daysToMonth365;
        int days = daysArray[month] - daysArray[month - 1];
        // Clamps the day to the target month's length, so January 31 plus one month becomes
        // February 28, or 29 in a leap year.
        if (day > days)
            day = days;
        long ticks = toTicks(year, month, day);
        // Adds back the original time of day, which toTicks leaves out.
        ticks += time.getTicks() % ((long)86400L * (long)1000L * (long)10000L);
        CalendarHelper.checkTicksRange(ticks, calendar.getMinSupportedDateTime(), calendar.getMaxSupportedDateTime());
        return new DateTime(ticks);
    }

    public DateTime addYears(DateTime time, int years)
    {
        // Goes through addMonths, so the same day clamping applies; for example, February 29 plus
        // one year becomes February 28.
        return addMonths(time, years * 12);
    }

    public int getDayOfMonth(DateTime time)
    {
        return getDatePart(time.getTicks(), 3);
    }

    public int getDayOfWeek(DateTime time)
    {
        validateTicks(time.getTicks());
        long days = time.getTicks()
                / ((long)86400L * (long)1000L * (long)10000L);
        // Day 0 of the tick scale maps to 1, and each later day moves one step on modulo 7.
        return (int)((days + 1L) % 7L);
    }

    public int getDayOfYear(DateTime time)
    {
        return getDatePart(time.getTicks(), 1);
    }

    public int getEra(DateTime time)
    {
        long ticks = time.getTicks();
        // Expects eras sorted by descending start, so the first match is the latest era that has
        // already begun; an instant before every era's start throws.
        for (int i = 0; i < eras.length; i++)
        {
            if (ticks >= eras[i].startTicks)
                return eras[i].eraId;
        }
        throw new ArgumentOutOfRangeException("ArgumentOutOfRange_Era");
    }

    public int getEraYear(DateTime time)
    {
        long ticks = time.getTicks();
        // The Gregorian year minus the offset of the matching era gives the era year.
        int year = getDatePart(ticks, 0);
        for (int i = 0; i < eras.length; i++)
        {
            if (ticks >= eras[i].startTicks)
                return year - eras[i].yearOffset;
        }
        throw new ArgumentException("Argument_NoEra");
    }

    public int toEraYear(int y, DateTime time)
    {
        // Same era lookup as getEraYear, but the caller supplies the year instead of having it
        // derived from time.
        long ticks = time.getTicks();
        for (int i = 0; i < eras.length; i++)
        {
            if (ticks >= eras[i].startTicks)
                return y - eras[i].yearOffset;
        }
        throw new ArgumentException("Argument_NoEra");
    }

    public int getDaysInYear(int year, int era)
    {
        // Converts to a Gregorian year first, so the leap rules apply to the absolute year and not
        // the era year.
        year = getAbsoluteYear(year, era);
        if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))
            return 366;
        return 365;
    }

    public int getDaysInMonth(int year, int month, int era)
    {
        year = getAbsoluteYear(year, era);
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
        int[] daysArray;
        daysArray = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? CalendarHelper.daysToMonth366
                : CalendarHelper.daysToMonth365;
        // daysArray holds cumulative day counts, so neighbouring entries differ by the length of
        // the month.
        return daysArray[month] - daysArray[month - 1];
    }

    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek)
    {
        validateTicks(time.getTicks());
        // After the range check, week numbering is handed to the shared CalendarService instance.
        return CalendarService.getInstance().getWeekOfYear(time, rule, firstDayOfWeek);
    }

    public boolean isLeapDay(int year, int month, int day, int era)
    {
        // getDaysInMonth also validates year, era and month, so an invalid combination throws
        // before the leap test runs.
        if (day < 1 || day > getDaysInMonth(year, month, era))
            throw new ArgumentOutOfRangeException("day");
        if (!isLeapYear(year, era))
            return false;
        if (month == 2 && day == 29)
            return true;
        return false;
    }

    public boolean isLeapMonth(int year, int month, int era)
    {
        // Called only to validate: an out-of-range year or era throws, and every valid input
        // returns false.
        getAbsoluteYear(year, era);
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
        return false;
    }

    public boolean isLeapYear(int year, int era)
    {
        year = getAbsoluteYear(year, era);
        if (year % 4 != 0)
            return false;
        if (year % 100 == 0)
            return year % 400 == 0;
        return true;
    }

    /**
     * Unlike getAbsoluteYear, this reports a negative year, an out-of-range year or an unknown era
     * as false instead of throwing; era 0 means the calendar's current era.
     */
    public boolean isValidYear(int year, int era)
    {
        if (year < 0)
            return false;
        if (era == 0)
            era = calendar.getCurrentEraValue();
        for (int i = 0; i < eras.length; i++)
        {
            if (era == eras[i].eraId)
                return year >= eras[i].minYear && year <= eras[i].maxYear;
        }
        return false;
    }

    public DateTime toDateTime(int year, int month, int day, int hour,
            int minute, int second, int millisecond, int era)
    {
        // The absolute year must fall within 1–9999 for toDays; the assembled ticks are then
        // checked against the calendar's range.
        long d = EraCalendar.toTicks(getAbsoluteYear(year, era), month, day)
                + EraCalendar.toTimeOfDayTicks(hour, minute, second,
                        millisecond);
        validateTicks(d);
        return new DateTime(d);
    }

    public int toFourDigitYear(int year, int twoDigitYearMax)
    {
        if (year < 0)
            throw new ArgumentOutOfRangeException("year");
        if (year < 100)
        {
            // Example with twoDigitYearMax 2029: year 29 gives 20 × 100 + 29 = 2029, while year 30
            // exceeds 29 and gives 19 × 100 + 30 = 1930.
            int y = year % 100;
            return (twoDigitYearMax / 100 - (y > twoDigitYearMax % 100 ? 1 : 0))
                    * 100 + y;
        }
        // Years of 100 or more are checked against the eras[0] limits stored by the constructor.
        if (year < minYear || year > maxYear)
            throw new ArgumentOutOfRangeException("year");
        return year;
    }

    public int getMinMonth(int year, int era)
    {
        getAbsoluteYear(year, era);
        return 1;
    }

    public int getMonth(DateTime time)
    {
        return getDatePart(time.getTicks(), 2);
    }

    public int getMonthsInYear(int year, int era)
    {
        getAbsoluteYear(year, era);
        return 12;
    }

    /**
     * Era 0 selects the calendar's current era, and the year must lie within that era's limits;
     * the result is offset plus year, so offset 1988 and era year 5 give 1993.
     */
    public int getAbsoluteYear(int year, int era)
    {
        if (year < 0)
            throw new ArgumentOutOfRangeException("year");
        if (era == 0)
            era = calendar.getCurrentEraValue();
        for (int i = 0; i < eras.length; i++)
        {
            if (era == eras[i].eraId)
            {
                if (year < eras[i].minYear || year > eras[i].maxYear)
                    throw new ArgumentOutOfRangeException("year");
                return eras[i].yearOffset + year;
            }
        }
        throw new ArgumentOutOfRangeException("era");
    }

    static long toTimeOfDayTicks(int hour, int minute, int second,
            int millisecond)
    {
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0
                || second >= 60)
        {
            throw new ArgumentOutOfRangeException(
                    "ArgumentOutOfRange_BadHourMinuteSecond");
        }
        if (millisecond < 0 || millisecond >= 1000)
        {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        return toSecondTicks(hour, minute, second) + millisecond
                * (long)10000L;
    }

    // Converts a time of day to ticks.
    static long toSecondTicks(int hour, int minute, int second)
    {
        long totalSeconds = (hour * 3600L + minute * 60L + second);
        // Caps the seconds so that multiplying by 10,000,000 ticks per second cannot overflow a
        // long; inputs already checked by toTimeOfDayTicks stay far below the cap.
        if (totalSeconds > 922337203685L || totalSeconds < -922337203685L)
            throw new ArgumentOutOfRangeException("Overflow_TimeSpanTooLong");
        return totalSeconds * (long)10000000L;
    }

    static long toTicks(int year, int month, int day)
    {
        return EraCalendar.toDays(year, month, day)
                * (long)86400L * (long)1000L * (long)10000L;
    }

    static long toDays(int year, int month, int day)
    {
        if (year < 1 || year > 9999 || month < 1 || month > 12)
        {
            throw new ArgumentOutOfRangeException(
                    "ArgumentOutOfRange_BadYearMonthDay");
        }
        int[] daysArray;
        daysArray = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? CalendarHelper.daysToMonth366
                : CalendarHelper.daysToMonth365;
        if (day < 1 || day > daysArray[month] - daysArray[month - 1])
        {
            throw new ArgumentOutOfRangeException(
                    "ArgumentOutOfRange_BadYearMonthDay");
        }
        long totalDays;
        long y = year - 1;
        // Counts days since year 1: 365 for each prior year, plus leap days (every 4th year, minus
        // centuries, plus every 400th), then the days before the month and the day within it. For
        // January of year 401: 400 × 365 + 100 − 4 + 1 = 146,097, one full 400-year cycle.
        long n = y * 365 + y / 4 - y / 100 + y / 400
                + daysArray[month - 1] + day - 1;
        totalDays = n;
        return totalDays;
    }

    /**
     * part selects the result: 0 gives the year, 1 the day of year, 2 the month, and any other
     * value the day of month.
     */
    int getDatePart(long ticks, int part)
    {
        // Splits the day count into 400-, 100-, 4- and 1-year periods.
        int numDays, year, month, day;
        validateTicks(ticks);
        // Example: numDays 365 leaves every period count at 0 except y1 = 1, which gives year 2
        // with day of year 1.
        numDays = (int)(ticks / ((long)86400L * (long)1000L * (long)10000L));

        // n = number of 400-year chunks in numDays
        int n = numDays / 146097;
        numDays -= n * 146097;
        // y100 = number of whole 100-years periods within 400year period
        int y100 = numDays / 36524;
        // The last day of a 400-year cycle (numDays 146,096) divides to 4; clamping to 3 keeps it
        // in the cycle's last century, where it comes out as day 366 of year 400.
        if (y100 == 4)
            y100 = 3;
        year = n * 400 + y100 * 100 + 1;
        numDays -= y100 * 36524;
        // y4 = number of 4-year chunks in remaining period
        int y4 = numDays / 1461;
        year += y4 * 4;
        numDays -= y4 * 1461;
        // y1 = number of whole years within 4-year period
        int y1 = numDays / 365;
        // In the same way, day 366 of a leap year divides to 4 and is kept in the fourth year of
        // its chunk.
        if (y1 == 4)
            y1 = 3;
        year += y1;
        numDays -= y1 * 365;
        if (part == 0)
            return year;
        // If we reach here computing the day of year, we're done
        if (part == 1)
            return numDays + 1;
        // Leap year calculation looks different from IsLeapYear since y1,
        // y4, and y100 are relative to year 1, not year 0
        int[] daysArray;
        // The fourth year of a 4-year chunk is a leap year unless it is a century year (y4 == 24),
        // and a century year is a leap year only as the 400th year (y100 == 3).
        daysArray = y1 == 3 && (y4 != 24 || y100 == 3) ? CalendarHelper.daysToMonth366 : CalendarHelper.daysToMonth365;
        // numDays / 64 is a low estimate of the month, since months are far shorter than 64 days;
        // the loop steps forward to the first month whose cumulative start exceeds numDays, which
        // leaves month 1-based.
        month = numDays >> 6;
        while (numDays >= daysArray[month])
            month++;
        if (part == 2)
            return month;
        day = numDays - daysArray[month - 1] + 1;
        return day;
    }

    void validateTicks(final long ticks)
    {
        // Shared range check: every tick count is held to the wrapped calendar's minimum and
        // maximum supported DateTime.
        CalendarHelper.checkTicksRange(ticks, calendar.getMinSupportedDateTime(), calendar.getMaxSupportedDateTime());
    }

}
