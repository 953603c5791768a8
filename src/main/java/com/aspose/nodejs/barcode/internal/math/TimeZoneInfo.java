/*
 * Holds a signed interval as one long count of 100-nanosecond ticks. The constructors, the
 * factories and parse all turn their input into that count, and the getters and toString split it
 * back into days, hours, minutes, seconds and fractions. parse reads the same
 * "[d.]hh:mm:ss.fffffff" shape that toString writes, and also accepts a bare day count or a value
 * without seconds. equals, hashCode and compareTo look only at the tick count.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;

/**
 * A time interval (or a zone's offset from UTC) as ticks of 100 nanoseconds; negative for an
 * interval back in time. Values are mutable only through copyTo.
 */
public final class TimeZoneInfo implements Comparable<TimeZoneInfo> {

    public static final long TICKS_PER_MILLISECOND = 10000L;
    public static final long TICKS_PER_SECOND = 10000000L;
    public static final long TICKS_PER_MINUTE = 600000000L;
    public static final long TICKS_PER_HOUR = 36000000000L;
    public static final long TICKS_PER_DAY = 864000000000L;

    private long ticks;

    public TimeZoneInfo() {
    }

    public TimeZoneInfo(long ticks) {
        this.ticks = ticks;
    }

    public TimeZoneInfo(int hours, int minutes, int seconds) {
        // The tick constants are long, so each product is computed in long and large hour counts
        // cannot overflow int; for example (1, 30, 0) gives 36,000,000,000 + 18,000,000,000 =
        // 54,000,000,000 ticks.
        this(hours * TICKS_PER_HOUR + minutes * TICKS_PER_MINUTE + seconds * TICKS_PER_SECOND);
    }

    public static TimeZoneInfo fromTicks(long ticks) {
        return new TimeZoneInfo(ticks);
    }

    public static TimeZoneInfo fromMilliseconds(double milliseconds) {
        // Rounds to the nearest whole tick, so 1.5 ms becomes 15,000 ticks and anything finer than
        // 100 ns is lost.
        return new TimeZoneInfo(Math.round(milliseconds * TICKS_PER_MILLISECOND));
    }

    /**
     * Reads "[-][d.]hh:mm[:ss[.fffffff]]" or a plain number of days.
     */
    public static TimeZoneInfo parse(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        String text = s.trim();
        // The leading sign is removed before splitting, so it applies to the whole value rather
        // than only to the first field.
        boolean negative = text.startsWith("-");
        if (negative || text.startsWith("+")) {
            text = text.substring(1);
        }
        try {
            long result;
            String[] parts = text.split(":");
            if (parts.length == 1) {
                // A value with no colon is whole days, so "3" gives 3 * 864,000,000,000 ticks.
                result = Long.parseLong(parts[0]) * TICKS_PER_DAY;
            } else if (parts.length <= 3) {
                long days = 0;
                String hours = parts[0];
                // A day prefix is recognised only in the first field, so "1.02:03" reads as 1 day,
                // 2 hours and 3 minutes. Hours and minutes are not range-checked, so "25:90" gives
                // 26.5 hours.
                int dot = hours.indexOf('.');
                if (dot >= 0) {
                    days = Long.parseLong(hours.substring(0, dot));
                    hours = hours.substring(dot + 1);
                }
                result = days * TICKS_PER_DAY + Long.parseLong(hours) * TICKS_PER_HOUR + Long.parseLong(parts[1]) * TICKS_PER_MINUTE;
                if (parts.length == 3) {
                    String sec = parts[2];
                    int fraction = sec.indexOf('.');
                    result += Long.parseLong(fraction < 0 ? sec : sec.substring(0, fraction)) * TICKS_PER_SECOND;
                    if (fraction >= 0) {
                        // The fraction is padded with zeros on the right and cut to seven digits,
                        // so ".5" becomes 5,000,000 ticks (half a second); any digits past the
                        // seventh are dropped.
                        String f = (sec.substring(fraction + 1) + "0000000").substring(0, 7);
                        result += Long.parseLong(f);
                    }
                }
            } else {
                // Reached for four or more colon-separated fields.
                throw new InvalidFormatException("String was not recognized as a valid TimeSpan.");
            }
            return new TimeZoneInfo(negative ? -result : result);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException("String was not recognized as a valid TimeSpan.");
        }
    }

    public long getTicks() {
        return ticks;
    }

    public int getDays() {
        // Integer division truncates toward zero, so a negative interval gives negative
        // components; for example, -90 minutes gives hours -1 and minutes -30.
        return (int) (ticks / TICKS_PER_DAY);
    }

    public int getHours() {
        return (int) (ticks / TICKS_PER_HOUR % 24);
    }

    public int getMinutes() {
        return (int) (ticks / TICKS_PER_MINUTE % 60);
    }

    public int getSeconds() {
        return (int) (ticks / TICKS_PER_SECOND % 60);
    }

    public int getMilliseconds() {
        return (int) (ticks / TICKS_PER_MILLISECOND % 1000);
    }

    public double getTotalMilliseconds() {
        return (double) ticks / TICKS_PER_MILLISECOND;
    }

    public double getTotalSeconds() {
        return (double) ticks / TICKS_PER_SECOND;
    }

    /**
     * The length of the interval, whatever its direction.
     */
    public TimeZoneInfo duration() {
        return new TimeZoneInfo(Math.abs(ticks));
    }

    public TimeZoneInfo copy() {
        return new TimeZoneInfo(ticks);
    }

    public TimeZoneInfo cloneValue() {
        return copy();
    }

    public void copyTo(TimeZoneInfo target) {
        target.ticks = ticks;
    }

    @Override
    public int compareTo(TimeZoneInfo other) {
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeZoneInfo && ((TimeZoneInfo) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 bits, so values that differ only in their upper
        // half still tend to hash differently.
        return (int) (ticks ^ (ticks >>> 32));
    }

    /**
     * "[-][d.]hh:mm:ss[.fffffff]".
     */
    @Override
    public String toString() {
        // Each field is formatted from the magnitude so that it prints as a positive number, and
        // the sign is written only once, in front.
        long t = Math.abs(ticks);
        StringBuilder sb = new StringBuilder();
        if (ticks < 0) {
            sb.append('-');
        }
        // The day prefix appears only when the interval is at least one whole day.
        if (t >= TICKS_PER_DAY) {
            sb.append(t / TICKS_PER_DAY).append('.');
        }
        sb.append(String.format("%02d:%02d:%02d", t / TICKS_PER_HOUR % 24, t / TICKS_PER_MINUTE % 60, t / TICKS_PER_SECOND % 60));
        // Sub-second ticks are written only when they are non-zero, so 15,000,000 ticks prints as
        // "00:00:01.5000000".
        if (t % TICKS_PER_SECOND != 0) {
            sb.append(String.format(".%07d", t % TICKS_PER_SECOND));
        }
        return sb.toString();
    }
}
