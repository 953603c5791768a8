/*
 * Holds a date-time together with its offset, passing both through copy() when they are stored and
 * when they are returned. Equality and hashing both use getUtcDateTime, so two values that name
 * the same instant under different offsets are equal and hash alike.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * A date and time together with its offset from UTC.
 */
public final class DateTimeOffset {

    private final DateTime dateTime;
    private final TimeZoneInfo offset;

    public DateTimeOffset(DateTime dateTime, TimeZoneInfo offset) {
        if (dateTime == null || offset == null) {
            throw new ArgumentNullException(dateTime == null ? "dateTime" : "offset");
        }
        this.dateTime = dateTime.copy();
        this.offset = offset.copy();
    }

    /**
     * The date and time without the offset.
     */
    public DateTime getDateTime() {
        return dateTime.copy();
    }

    public TimeZoneInfo getOffset() {
        return offset.copy();
    }

    public DateTime getUtcDateTime() {
        // Subtracts the offset's ticks from the local ticks. For example, a local 10:00 with an
        // offset of two hours' ticks gives 08:00, marked as UTC.
        return new DateTime(dateTime.getTicks() - offset.getTicks(), DateTimeKind.UTC);
    }

    public DateTimeOffset copy() {
        return new DateTimeOffset(dateTime, offset);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares instants, not fields.
        return obj instanceof DateTimeOffset && ((DateTimeOffset) obj).getUtcDateTime().equals(getUtcDateTime());
    }

    @Override
    public int hashCode() {
        return getUtcDateTime().hashCode();
    }
}
