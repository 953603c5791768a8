package com.aspose.nodejs.barcode.internal.calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DateTimeFormatInfoTest {
    @Test
    void aFreshInstanceHasEraNames() {
        DateTimeFormatInfo info = new DateTimeFormatInfo();
        assertEquals(1, info.getEraIndex(info.getEraName(1)));
    }

    @Test
    void writingIntoAPlainGetterArrayLeavesOtherInstancesAlone() {
        new DateTimeFormatInfo().getDayNames()[0] = "x";
        assertEquals("Sunday", new DateTimeFormatInfo().getDayName(0));
    }
}
