/*
 * Records one era: its id, the offset added to an era year to give the Gregorian year, the allowed
 * era-year range, and its start instant as ticks.
 */
package com.aspose.nodejs.barcode.internal.calendar2;

import com.aspose.nodejs.barcode.internal.math.DateTime;

/**
 * Describes a single calendar era.
 */
public final class Era
{
    public int eraId;
    public int yearOffset;
    public int minYear;
    public int maxYear;
    public long startTicks;

    Era(int eraId, int startYear, int startMonth, int startDay, int yearOffset,
            int minEraYear, int maxEraYear)
    {
        this.eraId = eraId;
        this.yearOffset = yearOffset;
        this.minYear = minEraYear;
        this.maxYear = maxEraYear;
        // The start date is turned into ticks once, so EraCalendar can compare instants as plain
        // longs.
        this.startTicks = new DateTime(startYear, startMonth, startDay).getTicks();
    }
}
