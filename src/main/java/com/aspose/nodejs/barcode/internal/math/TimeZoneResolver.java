package com.aspose.nodejs.barcode.internal.math;

import java.util.TimeZone;

/**
 * The offset from UTC that a time zone has at a given local date and time.
 */
final class TimeZoneResolver {

    private static final long EPOCH_TICKS = 621355968000000000L;

    private TimeZoneResolver() {
    }

    static TimeZoneInfo resolve(TimeZone zone, DateTime time) {
        long localMillis = (time.getTicks() - EPOCH_TICKS) / TimeZoneInfo.TICKS_PER_MILLISECOND;
        int offset = zone.getOffset(localMillis - zone.getRawOffset());
        return new TimeZoneInfo(offset * TimeZoneInfo.TICKS_PER_MILLISECOND);
    }
}
