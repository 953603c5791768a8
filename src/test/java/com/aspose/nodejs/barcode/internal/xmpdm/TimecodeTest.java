/*
 * Checks that a Timecode writes its format by name and its value as two XMP elements, each ending
 * in a newline.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimecodeTest {
    @Test
    void theFormatIsWrittenByItsName() {
        Timecode timecode = new Timecode(TimecodeFormat.timecode25(), "00:00:01:00");
        assertEquals("<xmpDM:timeFormat>25Timecode</xmpDM:timeFormat>\n<xmpDM:value>00:00:01:00</xmpDM:value>\n",
                timecode.toXmpString());
    }
}
