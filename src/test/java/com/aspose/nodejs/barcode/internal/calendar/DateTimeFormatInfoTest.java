/*
 * Checks three behaviours of DateTimeFormatInfo on fresh instances: era names map back to their
 * index, writing into a returned day-name array does not reach another instance, and the sortable
 * pattern formats to whole seconds.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.nodejs.barcode.internal.math.DateTime;
import org.junit.jupiter.api.Test;

class DateTimeFormatInfoTest {
    @Test
    void aFreshInstanceHasEraNames() {
        DateTimeFormatInfo info = new DateTimeFormatInfo();
        assertEquals(1, info.getEraIndex(info.getEraName(1)));
    }

    @Test
    void writingIntoAPlainGetterArrayLeavesOtherInstancesAlone() {
        // Each instance is built separately, so getting "Sunday" back shows the write stayed in
        // the first instance's array.
        new DateTimeFormatInfo().getDayNames()[0] = "x";
        assertEquals("Sunday", new DateTimeFormatInfo().getDayName(0));
    }

    @Test
    void theSortablePatternHasNoFractionOrZone() {
        String pattern = new DateTimeFormatInfo().getSortableDateTimePattern();
        assertEquals("2024-01-02T00:00:00", new DateTime(2024, 1, 2).toString(pattern));
    }
}
