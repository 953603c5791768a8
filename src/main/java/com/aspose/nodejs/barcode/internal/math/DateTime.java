/*
 * Implements a date and time value on top of java.time. The state is a tick count plus a kind.
 * Every calendar field, step of arithmetic and conversion goes through toTicks and
 * toLocalDateTime, which treat ticks as a LocalDateTime offset from the Unix epoch at UTC, so zone
 * rules apply only where a method uses the system default zone. Values built from the clock or
 * from a Date are LOCAL, parsed values are UNSPECIFIED or LOCAL, and arithmetic keeps the kind of
 * its source. Every constructor that takes ticks checks 0..MAX_TICKS, so arithmetic that leaves
 * that range throws ArgumentOutOfRangeException.
 */
package com.aspose.nodejs.barcode.internal.math;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

import com.aspose.nodejs.barcode.internal.calendar.DateTimeFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;

/**
 * A date and time as ticks of 100 nanoseconds since 0001-01-01 00:00, with a kind from
 * DateTimeKind (unspecified, UTC or local). Values are mutable only through copyTo.
 */
public class DateTime implements Comparable<DateTime>, Formattable {

    public static final long TICKS_PER_MILLISECOND = 10000L;
    public static final long TICKS_PER_SECOND = 10000000L;
    public static final long TICKS_PER_DAY = 864000000000L;
    /**
     * Ticks at 1970-01-01 00:00, which lets toTicks add epoch seconds from java.time.
     */
    private static final long EPOCH_TICKS = 621355968000000000L;
    /**
     * Ticks at 1601-01-01, the start of Windows file time, added by fromFileTime.
     */
    private static final long FILE_TIME_TICKS = 504911232000000000L;
    /**
     * The largest tick count the checked constructor accepts.
     */
    private static final long MAX_TICKS = 3155378975999999999L;

    public static final DateTime MIN_VALUE = new DateTime(0L);
    public static final DateTime MAX_VALUE = new DateTime(MAX_TICKS);
    public static final DateTime DEFAULT_VALUE = new DateTime(0L);
    public static final DateTime defaultValue = DEFAULT_VALUE;

    private long ticks;
    /**
     * Compared only against DateTimeKind.UTC and LOCAL; other values take the paths those checks
     * leave.
     */
    private long kind;

    /**
     * Leaves ticks and kind at 0 without going through the range check.
     */
    public DateTime() {
    }

    public DateTime(long ticks) {
        this(ticks, DateTimeKind.UNSPECIFIED);
    }

    public DateTime(long ticks, long kind) {
        if (ticks < 0 || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("ticks");
        }
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTime(int year, int month, int day) {
        this(year, month, day, 0, 0, 0, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute, second, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        // LocalDateTime.of rejects out-of-range fields with DateTimeException before any tick
        // check. The millisecond is added afterwards as ticks, 250 adding 2,500,000, so a value of
        // 1000 or more carries into the next second.
        this(toTicks(LocalDateTime.of(year, month, day, hour, minute, second)) + millisecond * TICKS_PER_MILLISECOND);
    }

    private static long toTicks(LocalDateTime t) {
        // Epoch seconds are taken at UTC offset, so no zone shift occurs, and nanoseconds are cut
        // to whole ticks; one second past the epoch gives EPOCH_TICKS + 10,000,000.
        return EPOCH_TICKS + t.toEpochSecond(ZoneOffset.UTC) * TICKS_PER_SECOND + t.getNano() / 100;
    }

    private LocalDateTime toLocalDateTime() {
        long t = ticks - EPOCH_TICKS;
        // floorDiv and floorMod keep the nanosecond part non-negative before 1970: ticks one below
        // EPOCH_TICKS give second -1 and 999,999,900 nanoseconds.
        long seconds = Math.floorDiv(t, TICKS_PER_SECOND);
        int nanos = (int) Math.floorMod(t, TICKS_PER_SECOND) * 100;
        return LocalDateTime.ofEpochSecond(seconds, nanos, ZoneOffset.UTC);
    }

    private static DateTime local(LocalDateTime t) {
        // Copies the wall-clock fields into ticks and marks them LOCAL; no offset is applied here.
        return new DateTime(toTicks(t), DateTimeKind.LOCAL);
    }

    // ---- factories

    public static DateTime now() {
        return local(LocalDateTime.now());
    }

    public static DateTime fromDate(Date date) {
        if (date == null) {
            throw new ArgumentNullException("date");
        }
        // The instant is shown in the system default zone, so the stored ticks hold the local
        // wall-clock time.
        return local(LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()));
    }

    public static DateTime fromJava(Date date) {
        return fromDate(date);
    }

    /**
     * A Windows file time (100-nanosecond intervals since 1601-01-01 UTC) as local time.
     */
    public static DateTime fromFileTime(long fileTime) {
        // The constructor checks the range of the sum, so a negative or oversized file time
        // throws. The ticks are read as UTC, turned into an instant and shown again in the system
        // zone.
        DateTime utc = new DateTime(fileTime + FILE_TIME_TICKS, DateTimeKind.UTC);
        return local(LocalDateTime.ofInstant(utc.toLocalDateTime().toInstant(ZoneOffset.UTC), ZoneId.systemDefault()));
    }

    // ---- parts

    public long getTicks() {
        return ticks;
    }

    public long getKind() {
        return kind;
    }

    public int getYear() {
        return toLocalDateTime().getYear();
    }

    public int getMonth() {
        return toLocalDateTime().getMonthValue();
    }

    public int getDay() {
        return toLocalDateTime().getDayOfMonth();
    }

    public int getHour() {
        return toLocalDateTime().getHour();
    }

    public int getMinute() {
        return toLocalDateTime().getMinute();
    }

    public int getSecond() {
        return toLocalDateTime().getSecond();
    }

    public int getMillisecond() {
        // Every second is exactly 10,000,000 ticks, so total milliseconds modulo 1000 give the
        // millisecond within the second without any calendar conversion.
        return (int) (ticks / TICKS_PER_MILLISECOND % 1000);
    }

    /**
     * 0 for Sunday through 6 for Saturday.
     */
    public int getDayOfWeek() {
        // Day index 0 is a Monday, so adding 1 maps it to 1; day index 6 gives (6 + 1) % 7 = 0,
        // Sunday.
        return (int) ((ticks / TICKS_PER_DAY + 1) % 7);
    }

    public int getDayOfYear() {
        return toLocalDateTime().getDayOfYear();
    }

    /**
     * The same day at midnight, of the same kind.
     */
    public DateTime getDate() {
        // Ticks count from a midnight and every day is TICKS_PER_DAY long, so dropping the
        // remainder lands on that day's midnight.
        return new DateTime(ticks - ticks % TICKS_PER_DAY, kind);
    }

    // ---- arithmetic and conversion

    public DateTime addTicks(long value) {
        return new DateTime(ticks + value, kind);
    }

    public DateTime add(TimeZoneInfo value) {
        return addTicks(value.getTicks());
    }

    public DateTime addDays(double value) {
        // Fractional days round to the nearest tick: 0.5 gives 432,000,000,000 ticks.
        return addTicks(Math.round(value * TICKS_PER_DAY));
    }

    public DateTime addMonths(int months) {
        // plusMonths clamps the day to the length of the target month, so the 31st plus one month
        // becomes the last day of a shorter month.
        return new DateTime(toTicks(toLocalDateTime().plusMonths(months)), kind);
    }

    /**
     * Local or unspecified time is taken as local and moved to UTC.
     */
    public DateTime toUniversalTime() {
        if (kind == DateTimeKind.UTC) {
            return copy();
        }
        // Under java.time's rules, atZone takes the earlier offset in an overlap and moves a time
        // in a gap forward by the length of the gap.
        ZonedDateTime z = toLocalDateTime().atZone(ZoneId.systemDefault());
        return new DateTime(toTicks(LocalDateTime.ofInstant(z.toInstant(), ZoneOffset.UTC)), DateTimeKind.UTC);
    }

    public DateTime toLocalTime() {
        if (kind == DateTimeKind.LOCAL) {
            return copy();
        }
        // Any kind other than LOCAL, unspecified included, is read here as UTC, while
        // toUniversalTime and toDate read unspecified as local.
        return local(LocalDateTime.ofInstant(toLocalDateTime().toInstant(ZoneOffset.UTC), ZoneId.systemDefault()));
    }

    public Date toDate() {
        if (kind == DateTimeKind.UTC) {
            return Date.from(toLocalDateTime().toInstant(ZoneOffset.UTC));
        }
        return Date.from(toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant());
    }

    public static Date toDate(DateTime value) {
        return value.toDate();
    }

    // ---- copying

    public DateTime copy() {
        return new DateTime(ticks, kind);
    }

    public DateTime cloneValue() {
        return copy();
    }

    public void copyTo(DateTime target) {
        // Overwrites the target in place, so every holder of that instance sees the new value.
        target.ticks = ticks;
        target.kind = kind;
    }

    // ---- text

    /**
     * Formats by a .NET date pattern, or by the general pattern (short date, long time) for a
     * null or empty format.
     */
    @Override
    public String format(String format, FormatProvider provider) {
        DateTimeFormatInfo dfi = DateTimeFormatInfo.getInstance(provider);
        if (format == null || format.length() == 0) {
            // A culture with short date M/d/yyyy and long time h:mm:ss tt gives the pattern
            // M/d/yyyy h:mm:ss tt.
            format = dfi.getShortDatePattern() + " " + dfi.getLongTimePattern();
        }
        return DateFormatter.format(this, format, dfi, false);
    }

    @Override
    public String toString() {
        return format(null, null);
    }

    public String toString(String format) {
        return format(format, null);
    }

    public static DateTime parse(String s) {
        return parse(s, null, 0);
    }

    public static DateTime parse(String s, FormatProvider provider) {
        return parse(s, provider, 0);
    }

    /**
     * Reads an ISO 8601 date, date-time or zoned date-time, or a date in the provider's short
     * date pattern with an optional long time. A zoned value becomes local time.
     */
    public static DateTime parse(String s, FormatProvider provider, int styles) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // The text is trimmed once, and every attempt below reads the trimmed text.
        String text = s.trim();
        try {
            // Tried first because the parsers below reject an offset; a value with an offset
            // becomes the local wall-clock time of that instant, kind LOCAL.
            return local(LocalDateTime.ofInstant(OffsetDateTime.parse(text).toInstant(), ZoneId.systemDefault()));
        } catch (DateTimeParseException e) {
            // not a zoned value
        }
        try {
            // An ISO date-time without offset keeps its wall-clock fields, kind UNSPECIFIED.
            return new DateTime(toTicks(LocalDateTime.parse(text)));
        } catch (DateTimeParseException e) {
            // not a local date-time
        }
        try {
            // A bare ISO date is taken at midnight.
            return new DateTime(toTicks(java.time.LocalDate.parse(text).atStartOfDay()));
        } catch (DateTimeParseException e) {
            // not a plain date
        }
        DateTimeFormatInfo dfi = DateTimeFormatInfo.getInstance(provider);
        DateTime[] result = new DateTime[1];
        // The date-with-time pattern is tried before the date-only one, and each must match the
        // whole trimmed text.
        if (tryParseExact(text, dfi.getShortDatePattern() + " " + dfi.getLongTimePattern(), provider, styles, result)
                || tryParseExact(text, dfi.getShortDatePattern(), provider, styles, result)) {
            return result[0];
        }
        throw new InvalidFormatException("String was not recognized as a valid DateTime.");
    }

    public static DateTime parseExact(String s, String format, FormatProvider provider) {
        DateTime[] result = new DateTime[1];
        // tryParseExact reports a null argument as false, so here it ends as
        // InvalidFormatException.
        if (!tryParseExact(s, format, provider, 0, result)) {
            throw new InvalidFormatException("String was not recognized as a valid DateTime.");
        }
        return result[0];
    }

    /**
     * Reads the string by a .NET custom pattern (y, M, d, H, h, m, s, f, t and literals); a
     * two-digit year falls in 1930-2029.
     */
    public static boolean tryParseExact(String s, String format, FormatProvider provider, int styles, DateTime[] result) {
        if (s == null || format == null) {
            return false;
        }
        try {
            // Every failure, whether a pattern that won't compile, text that doesn't match it or
            // invalid fields in LocalDateTime.of, is a RuntimeException, caught below and reported
            // as false.
            TemporalAccessor t = DateTimeFormatter.ofPattern(toJavaPattern(format)).parse(s.trim());
            // Fields missing from the pattern default to year 1, month 1, day 1 and midnight, so
            // the pattern HH:mm gives a time on the first day of year 1.
            int year = t.isSupported(ChronoField.YEAR) ? t.get(ChronoField.YEAR) : 1;
            if (format.indexOf("yyy") < 0 && format.indexOf("yy") >= 0) {
                // Only a pattern with two y letters and no run of three gets the window: 45
                // becomes 1945 and 29 becomes 2029, whatever century the two-digit parse gave.
                year = year % 100 + (year % 100 < 30 ? 2000 : 1900);
            }
            int month = t.isSupported(ChronoField.MONTH_OF_YEAR) ? t.get(ChronoField.MONTH_OF_YEAR) : 1;
            int day = t.isSupported(ChronoField.DAY_OF_MONTH) ? t.get(ChronoField.DAY_OF_MONTH) : 1;
            int hour = t.isSupported(ChronoField.HOUR_OF_DAY) ? t.get(ChronoField.HOUR_OF_DAY) : 0;
            int minute = t.isSupported(ChronoField.MINUTE_OF_HOUR) ? t.get(ChronoField.MINUTE_OF_HOUR) : 0;
            int second = t.isSupported(ChronoField.SECOND_OF_MINUTE) ? t.get(ChronoField.SECOND_OF_MINUTE) : 0;
            long nanos = t.isSupported(ChronoField.NANO_OF_SECOND) ? t.getLong(ChronoField.NANO_OF_SECOND) : 0;
            // nanos / 100 drops any part of a second finer than a tick.
            result[0] = new DateTime(toTicks(LocalDateTime.of(year, month, day, hour, minute, second)) + nanos / 100);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Turns a custom pattern into DateTimeFormatter syntax one character at a time, so dd/MM/yyyy
     * HH:mm becomes dd/MM/uuuu HH:mm.
     */
    private static String toJavaPattern(String format) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            switch (c) {
                case 'y':
                    // u is Java's proleptic-year letter, which ChronoField.YEAR reads back without
                    // an era.
                    sb.append('u');
                    break;
                case 'f':
                case 'F':
                    sb.append('S');
                    break;
                case 't':
                    // A run of t letters becomes a single a, Java's AM/PM text field.
                    sb.append('a');
                    while (i + 1 < format.length() && format.charAt(i + 1) == 't') {
                        i++;
                    }
                    break;
                case 'H':
                case 'h':
                case 'm':
                case 's':
                case 'M':
                case 'd':
                    sb.append(c);
                    break;
                case '\'':
                case '"':
                    // A quoted run up to the matching quote becomes one Java quoted literal with
                    // inner apostrophes doubled; an unclosed quote takes the rest of the pattern.
                    int end = format.indexOf(c, i + 1);
                    String literal = end < 0 ? format.substring(i + 1) : format.substring(i + 1, end);
                    sb.append('\'').append(literal.replace("'", "''")).append('\'');
                    i = end < 0 ? format.length() : end;
                    break;
                case '\\':
                    if (i + 1 < format.length()) {
                        // A backslash quotes the next character; a backslash at the end is
                        // dropped.
                        sb.append('\'').append(format.charAt(++i)).append('\'');
                    }
                    break;
                default:
                    // Other letters are quoted because DateTimeFormatter treats letters as fields;
                    // punctuation such as / and : passes through unchanged.
                    if (Character.isLetter(c)) {
                        sb.append('\'').append(c).append('\'');
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    // ---- comparison

    @Override
    public int compareTo(DateTime other) {
        // Orders by ticks alone and ignores kind.
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality also ignores kind, in line with compareTo and hashCode: a UTC value and a LOCAL
        // value with the same ticks are equal.
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does.
        return (int) (ticks ^ (ticks >>> 32));
    }
}
