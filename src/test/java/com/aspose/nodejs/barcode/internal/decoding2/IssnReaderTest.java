package com.aspose.nodejs.barcode.internal.decoding2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IssnReaderTest {
    @Test
    void theIssnCheckDigitWeighsTheSerialDigitsFromEightDownToTwo() {
        // 0*8 + 3*7 + 1*6 + 7*5 + 8*4 + 4*3 + 7*2 = 120; 11 - 120 mod 11 = 1
        assertEquals("03178471", new IssnReader().appendCheck("977031784700"));
        // a sum of 121 (0 mod 11) gives 0, and one of 12 (1 mod 11) gives X
        assertEquals("20493630", new IssnReader().appendCheck("977204936300"));
        assertEquals("0000006X", new IssnReader().appendCheck("977000000600"));
    }
}
