/*
 * Tests the extended-codetext builders. A builder collects ECI, plain and FNC segments into one
 * string, a generator set to its extended mode draws that string, and the reader checks that the
 * image decodes as the intended symbology. An ECI number that the table lacks is expected to fail
 * as a MwBarcodeException when the image is drawn.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.mw.barcode.recognition.MwBarCodeResult;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.*;

class MwExtCodetextBuilderTest {
    /**
     * Generator type codes, the Data Matrix encode mode that takes extended codetext, and the PNG
     * format code.
     */
    static final int DATA_MATRIX = 33, DOT_CODE = 41, EXTENDED_CODETEXT = 7, PNG = 3;

    /**
     * Reads with a single decode type and no areas; the reader's codes differ from the
     * generator's, e.g. 30 for a Data Matrix drawn as type 33.
     */
    static MwBarCodeResult[] read(String image, int decodeType) throws Exception {
        return new MwBarCodeReader(image, null, new int[] { decodeType }).readBarCodes();
    }

    /**
     * Every Data Matrix test here needs extended-codetext mode, so this helper sets it once.
     */
    static MwBarcodeGenerator dataMatrix(String extendedCodetext) throws MwBarcodeException {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(DATA_MATRIX, extendedCodetext);
        generator.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(EXTENDED_CODETEXT);
        return generator;
    }

    @Test
    void dataMatrixWithAnEciSegmentIsDrawnAndReadBack() throws Exception {
        MwDataMatrixExtCodetextBuilder builder = new MwDataMatrixExtCodetextBuilder();
        builder.addECICodetext(26, "Привет");
        builder.addPlainCodetext("Plain text");
        String codetext = builder.getExtendedCodetext();
        // segments keep the order they were added in
        assertTrue(codetext.indexOf("Привет") < codetext.indexOf("Plain text"), codetext);
        String image = dataMatrix(codetext).generateBarCodeImage(PNG);
        assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image))));
        // The Data Matrix is read back with decode type 30, and only its type name is checked.
        MwBarCodeResult[] results = read(image, 30);
        assertEquals(1, results.length);
        assertEquals("DataMatrix", results[0].getCodeTypeName());
    }

    @Test
    void dotCodeTakesEciAndFncSegmentsAndReadsBack() throws Exception {
        MwDotCodeExtCodetextBuilder builder = new MwDotCodeExtCodetextBuilder();
        builder.addECICodetext(26, "Привет");
        builder.addPlainCodetext("Plain text");
        builder.addFNC3SymbolSeparator();
        builder.addPlainCodetext("Next");
        MwBarcodeGenerator generator = new MwBarcodeGenerator(DOT_CODE, builder.getExtendedCodetext());
        // DotCode takes its extended mode as 2 through its own setter; 4-pixel modules are used so
        // the image reads back.
        generator.getParameters().getBarcode().getDotCode().setDotCodeEncodeMode(2);
        generator.getParameters().getBarcode().getXDimension().setPixels(4);
        MwBarCodeResult[] results = read(generator.generateBarCodeImage(PNG), 63);
        assertEquals(1, results.length);
        assertEquals("DotCode", results[0].getCodeTypeName());
    }

    @Test
    void anEncodingThatTheEciTableDoesNotHoldFails() throws Exception {
        MwDataMatrixExtCodetextBuilder builder = new MwDataMatrixExtCodetextBuilder();
        // addECICodetext does not reject 12345; the failure is expected only once the codetext is
        // built and drawn.
        builder.addECICodetext(12345, "x");
        MwBarcodeException e = assertThrows(MwBarcodeException.class, () -> dataMatrix(builder.getExtendedCodetext()).generateBarCodeImage(PNG));
        assertTrue(e.getMessage().contains("Unknown ECI encoding"), e.getMessage());
    }
}
