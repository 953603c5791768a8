/*
 * Checks that generator settings survive a round trip through exportToXml and importFromXml, which
 * pass the XML as Base64 text. Each test sets options, exports, imports into a new generator, and
 * compares the type, codetext, symbology settings and the decoded PNG pixel for pixel. One test
 * removes the whitespace between elements before importing. Another feeds in a truncated document
 * and checks the import's error message.
 */
package com.aspose.mw.barcode.generation;

import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.*;

class MwSettingsXmlTest {
    /**
     * Decodes the Base64 PNG, format code 3, into an image for pixel comparison.
     */
    static BufferedImage png(MwBarcodeGenerator generator) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(generator.generateBarCodeImage(3))));
    }

    /**
     * Sizes are compared first so the pixel loop cannot index outside the actual image, then every
     * ARGB value; the message names the first pixel that differs.
     */
    static void assertSamePixels(BufferedImage expected, BufferedImage actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for (int y = 0; y < expected.getHeight(); y++)
            for (int x = 0; x < expected.getWidth(); x++)
                assertEquals(expected.getRGB(x, y), actual.getRGB(x, y), "pixel " + x + "," + y);
    }

    @Test
    void exportedSettingsImportIntoAGeneratorThatDrawsTheSameImage() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(6, "Hello123");
        generator.getParameters().getBarcode().getXDimension().setPixels(3);
        generator.getParameters().getBarcode().getBarHeight().setPixels(40);
        generator.getParameters().getCaptionAbove().setText("TOP");
        generator.getParameters().getCaptionAbove().setVisible(true);
        BufferedImage drawn = png(generator);
        // The default generator's width must differ, which shows the set X dimension changed the
        // drawing, so a matching import is more than two default images.
        assertNotEquals(png(new MwBarcodeGenerator(6, "Hello123")).getWidth(), drawn.getWidth());

        MwBarcodeGenerator imported = MwBarcodeGenerator.importFromXml(generator.exportToXml());
        assertEquals(6, imported.getBarcodeType());
        assertEquals("Hello123", imported.getCodeText());
        assertSamePixels(drawn, png(imported));
    }

    @Test
    void aSymbologysOwnSettingsGoThroughXml() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(34, "HelloQR");
        generator.getParameters().getBarcode().getQR().setQrErrorLevel(3);
        generator.getParameters().getBarcode().getQR().setQrVersion(5);
        MwBarcodeGenerator imported = MwBarcodeGenerator.importFromXml(generator.exportToXml());
        assertEquals(3, imported.getParameters().getBarcode().getQR().getQrErrorLevel());
        assertEquals(5, imported.getParameters().getBarcode().getQR().getQrVersion());
        assertSamePixels(png(generator), png(imported));
    }

    @Test
    void compactXmlWithoutWhitespaceBetweenElementsImportsEverySetting() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(43, "59123456781234");
        generator.getParameters().getBarcode().getAustralianPost().setAustralianPostEncodingTable(1);
        // exportToXml returns Base64, so the XML is decoded, stripped and encoded again before
        // import.
        String xml = new String(Base64.getDecoder().decode(generator.exportToXml()), StandardCharsets.UTF_8);
        // The regex removes whitespace only between a > and the next <, leaving text content
        // alone; "<A>\n  <B>" becomes "<A><B>".
        String compact = Base64.getEncoder().encodeToString(xml.replaceAll(">\\s+<", "><").getBytes(StandardCharsets.UTF_8));
        MwBarcodeGenerator imported = MwBarcodeGenerator.importFromXml(compact);
        assertEquals("59123456781234", imported.getCodeText());
        assertEquals(1, imported.getParameters().getBarcode().getAustralianPost().getAustralianPostEncodingTable());
        assertSamePixels(png(generator), png(imported));
    }

    @Test
    void aMalformedDocumentFailsWithTheLibrarysMessage() {
        // The unclosed document is still Base64-encoded, as importFromXml expects, so the failure
        // comes from parsing the XML.
        String truncated = Base64.getEncoder().encodeToString("<Generator><BarcodeType>Code128".getBytes(StandardCharsets.UTF_8));
        Exception e = assertThrows(Exception.class, () -> MwBarcodeGenerator.importFromXml(truncated));
        assertTrue(e.getMessage().startsWith("Unable to deserialize"), e.getMessage());
    }
}
