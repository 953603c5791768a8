/*
 * Groups what is known about one culture's calendar: the format and calendar data holders, created
 * at construction so they start non-null, plus identifiers, type, the active calendar and the
 * available calendars.
 */
package com.aspose.nodejs.barcode.internal.calendar2;

import com.aspose.nodejs.barcode.internal.calendar.Calendar;
import com.aspose.nodejs.barcode.internal.calendar.CalendarType;

import java.util.List;

/**
 * Get Information about calendar for a specific culture.
 */
public final class CalendarInfo
{
    public FormatData formatData = new FormatData();
    public CalendarData calendarData = new CalendarData();
    public String name;
    public String abbreviation;
    public int calendarId;
    public CalendarType calendarType;
    public Calendar calendar;
    public List<Calendar> calendars;
    public boolean isDefault;
}
