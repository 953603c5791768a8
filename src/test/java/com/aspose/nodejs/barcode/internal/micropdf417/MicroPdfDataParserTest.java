/*
 * Checks that MicroPdfDataParser flags a codeword stream beginning with 905 as GS1 and rebuilds
 * the element string.
 */
package com.aspose.nodejs.barcode.internal.micropdf417;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MicroPdfDataParserTest {
    @Test
    void gs1StartCodeNineOFiveCarriesAi01WithoutItsCheckDigit() {
        // the codewords that the generator writes for "(01)12345678901231"
        MicroPdfData data = new MicroPdfDataParser().parse(new IntList(new int[] { 905, 17, 110, 836, 811, 223, 900 }));
        assertTrue(data.gs1);
        // The expected text is the element string without its parentheses.
        assertEquals("0112345678901231", data.text);
    }
}
