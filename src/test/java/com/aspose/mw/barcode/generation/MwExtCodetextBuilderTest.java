package com.aspose.mw.barcode.generation;

import com.aspose.mw.barcode.MwBarcodeException;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.*;

class MwExtCodetextBuilderTest {
    static final int DATA_MATRIX = 33, EXTENDED_CODETEXT = 7, PNG = 3;

    static MwBarcodeGenerator dataMatrix(String extendedCodetext) throws MwBarcodeException {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(DATA_MATRIX, extendedCodetext);
        generator.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(EXTENDED_CODETEXT);
        return generator;
    }

    @Test
    void dataMatrixWithAnEciSegmentIsDrawn() throws Exception {
        MwDataMatrixExtCodetextBuilder builder = new MwDataMatrixExtCodetextBuilder();
        builder.addECICodetext(26, "Привет");
        builder.addPlainCodetext("Plain text");
        String codetext = builder.getExtendedCodetext();
        // segments keep the order they were added in
        assertTrue(codetext.indexOf("Привет") < codetext.indexOf("Plain text"), codetext);
        byte[] png = Base64.getDecoder().decode(dataMatrix(codetext).generateBarCodeImage(PNG));
        assertNotNull(ImageIO.read(new ByteArrayInputStream(png)));
    }

    @Test
    void anEncodingThatTheEciTableDoesNotHoldFails() throws Exception {
        MwDataMatrixExtCodetextBuilder builder = new MwDataMatrixExtCodetextBuilder();
        builder.addECICodetext(12345, "x");
        MwBarcodeException e = assertThrows(MwBarcodeException.class, () -> dataMatrix(builder.getExtendedCodetext()).generateBarCodeImage(PNG));
        assertTrue(e.getMessage().contains("Unknown ECI encoding"), e.getMessage());
    }
}
