/*
 * Checks that ObjectConverter.toType with codes 6, 8 and 10 accepts values beyond the signed range
 * of their width.
 */
package com.aspose.nodejs.barcode.internal.math;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ObjectConverterTest {
    @Test
    void unsignedTypeCodesConvertWithTheUnsignedConverters() {
        // 200 does not fit a signed byte; the result keeps its bits, which Java shows as -56.
        assertEquals((byte) 200, ObjectConverter.toType(200, 6));
        assertEquals(40000, ObjectConverter.toType(40000, 8));
        assertEquals(3000000000L, ObjectConverter.toType(3000000000L, 10));
    }
}
