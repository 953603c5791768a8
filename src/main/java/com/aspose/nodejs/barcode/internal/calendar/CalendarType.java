/*
 * Integer constants for the kinds of calendar algorithm, registered with their display names when
 * the class loads; the private constructor stops the class from being instantiated.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Calendar algorithm types.
 */
public final class CalendarType extends EnumBase {
    /**
     * Unknown calendar type.
     */
    public static final int UNKNOWN = 0;
    /**
     * Solar calendar.
     */
    public static final int SOLAR = 1;
    /**
     * Lunar calendar.
     */
    public static final int LUNAR = 2;
    /**
     * Lunisolar calendar.
     */
    public static final int LUNISOLAR = 3;

    static {
        // This is a double-brace initializer: an anonymous subclass whose instance block adds each
        // name/value pair before it is registered.
        register(new SimpleEnumInfo(CalendarType.class, Integer.class) {{
            addValue("Unknown", UNKNOWN);
            addValue("SolarCalendar", SOLAR);
            addValue("LunarCalendar", LUNAR);
            addValue("LunisolarCalendar", LUNISOLAR);
        }});
    }

    private CalendarType() {
        super();
    }
}
