/*
 * Checks ChecksumFactory's two entry points, one keyed by generation types and one by recognition
 * types, against known check characters, and checks its null and refusal cases.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import org.junit.jupiter.api.Test;

class ChecksumFactoryTest {
    private final ChecksumFactory factory = new ChecksumFactory();

    @Test
    void generationCheckCharactersFollowEachSymbologysRule() {
        // EAN-13 weighs the digits 1, 3, 1, 3 from the left: 5+0+2+4+2+4 = 17 plus 3×(9+1+3+1+3+5)
        // = 66 gives 83, and 10 − 3 = 7.
        assertEquals("7", factory.createGenerationCalculator(BarcodeType.EAN13, "590123412345").calculate());
        assertEquals("2", factory.createGenerationCalculator(BarcodeType.UPCA, "03600029145").calculate());
        assertEquals("3", factory.createGenerationCalculator(BarcodeType.ITF14, "1540014128876").calculate());
        // Code 39: the sum of the character values modulo 43 (C12 O24 D13 E14 3 9 = 75 -> 32 = W)
        assertEquals("W", factory.createGenerationCalculator(BarcodeType.CODE39, "CODE39").calculate());
    }

    @Test
    void recognitionCheckDigitTakesTheHint() {
        assertEquals("7", factory.createCalculator(BarcodeTypes.EAN13, "590123412345").calculate());
        // Pharmacode gets no calculator at all, so the factory returns null instead of throwing.
        assertNull(factory.createCalculator(BarcodeTypes.PHARMACODE, "1234"));
    }

    @Test
    void blankTextHasNoCalculatorAndATwoDTypeIsRefused() {
        // Whitespace-only text yields null, while a two-dimensional type is rejected with
        // ArgumentException.
        assertNull(factory.createGenerationCalculator(BarcodeType.EAN13, "  "));
        assertThrows(ArgumentException.class, () -> factory.createGenerationCalculator(BarcodeType.QR, "x"));
    }
}
