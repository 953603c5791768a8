/*
 * Exercises the barcode generator end to end. Each test builds an MwBarcodeGenerator from an
 * integer type code and a codetext, sets options through getParameters(), and checks what
 * generateBarCodeImage returns. The helper generate decodes that Base64 result so tests can parse
 * it with ImageIO, read EMF, SVG or PDF headers, or compare outputs byte for byte. The pixel
 * helpers scan the decoded image for dark runs, dark columns and bands of dark rows to find where
 * the bars and captions lie. Several tests pass the Base64 string straight into MwBarCodeReader
 * and expect exactly one symbol back.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.mw.barcode.recognition.MwBarCodeResult;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.*;

class MwBarcodeGeneratorTest {
    /**
     * Generator type codes for the symbologies the tests name; other tests pass their type codes
     * as literals.
     */
    static final int CODE39 = 3, CODE128 = 6, QR = 34;
    /**
     * Format codes for generateBarCodeImage; the other formats used below appear as literals.
     */
    static final int PNG = 3, SVG = 7;

    /**
     * generateBarCodeImage returns the image as Base64 text, so every byte check goes through this
     * decode; a MwBarcodeException from drawing reaches the caller, which the assertThrows tests
     * rely on.
     */
    static byte[] generate(MwBarcodeGenerator generator, int format) throws MwBarcodeException {
        return Base64.getDecoder().decode(generator.generateBarCodeImage(format));
    }

    /**
     * Counts runs of dark pixels along row y, a run starting where a dark pixel follows a light
     * one or the left edge; only the lowest byte of the ARGB value is compared with 128, which is
     * enough for black on white. A row light, dark, dark, light, dark gives 2.
     */
    static int barsInRow(BufferedImage image, int y) {
        int bars = 0;
        boolean dark = false;
        for (int x = 0; x < image.getWidth(); x++) {
            boolean d = (image.getRGB(x, y) & 0xFF) < 128;
            if (d && !dark) bars++;
            dark = d;
        }
        return bars;
    }

    @Test
    void drawsCode128AsPng() throws Exception {
        // The row at a third of the height is sampled so the scan crosses the bars and not the
        // codetext drawn below them.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(generate(new MwBarcodeGenerator(CODE128, "Hello123"), PNG)));
        assertNotNull(image);
        // start, at least 6 symbol characters, check character: 3 bars each; stop: 4 bars
        assertTrue(barsInRow(image, image.getHeight() / 3) >= 3 * 8 + 4);
    }

    @Test
    void leavesNoImageCacheFileOpenAfterDrawing() throws Exception {
        // ImageIO is pointed at a fresh directory so any cache file left by the PNG writer would
        // show in its listing.
        Path cache = Files.createTempDirectory("cache");
        ImageIO.setCacheDirectory(cache.toFile());
        try {
            generate(new MwBarcodeGenerator(QR, "Hello"), PNG);
            assertArrayEquals(new String[0], cache.toFile().list());
        } finally {
            // Setting the cache directory back to null restores ImageIO's default for later tests;
            // File.delete removes the directory only when it is empty.
            ImageIO.setCacheDirectory(null);
            cache.toFile().delete();
        }
    }

    @Test
    void dataMatrixVersionOrColumnsAndRowsFixTheSymbolSize() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(33, "HELLO");
        generator.getParameters().getBarcode().getDataMatrix().setDataMatrixVersion(3); // ECC200_16x48
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(generate(generator, PNG)));
        // A forced 16x48 symbol shows up as an image more than twice as wide as it is tall.
        assertTrue(image.getWidth() > 2 * image.getHeight());
        // 16 columns and 6 rows of data modules: the 8x18 rectangle
        MwBarcodeGenerator columnsAndRows = new MwBarcodeGenerator(33, "HELLO");
        columnsAndRows.getParameters().getBarcode().getDataMatrix().setColumns(16);
        columnsAndRows.getParameters().getBarcode().getDataMatrix().setRows(6);
        image = ImageIO.read(new ByteArrayInputStream(generate(columnsAndRows, PNG)));
        assertTrue(image.getWidth() > 1.5 * image.getHeight());
        // Two hundred characters are more than the fixed 24x24 symbol can take, so drawing must
        // throw.
        MwBarcodeGenerator tooLong = new MwBarcodeGenerator(33, "x".repeat(200));
        tooLong.getParameters().getBarcode().getDataMatrix().setDataMatrixVersion(1); // ECC200_24x24
        assertThrows(MwBarcodeException.class, () -> generate(tooLong, PNG));
    }

    @Test
    void dataMatrixC40PacksEveryTripletBeforeItsAsciiTail() throws Exception {
        // 'a' and 'ÿ' take two and four C40 values: six values, two triplets, no tail
        MwBarcodeGenerator generator = new MwBarcodeGenerator(33, "aÿ");
        // Only a readable PNG is asserted: what is tested is that encoding completes when the C40
        // values fill whole triplets and leave nothing for an ASCII tail.
        generator.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(2); // C40
        assertNotNull(ImageIO.read(new ByteArrayInputStream(generate(generator, PNG))));
    }

    @Test
    void dataMatrixEciEncodingWritesTheTextInThatEncoding() throws Exception {
        MwBarcodeGenerator utf8 = new MwBarcodeGenerator(33, "Привет");
        MwBarcodeGenerator cyrillic = new MwBarcodeGenerator(33, "Привет");
        cyrillic.getParameters().getBarcode().getDataMatrix().setECIEncoding(22); // ISO-8859-5: a byte a letter
        // In UTF-8 each Cyrillic letter takes two bytes, against one in ISO-8859-5, so the ECI
        // symbol holds fewer codewords and its PNG is expected to be smaller; the file length is
        // used as the measure of symbol size.
        assertTrue(generate(cyrillic, PNG).length < generate(utf8, PNG).length);
        // in C40 the ECI designator goes before the latch, in ASCII
        utf8.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(2);
        // The generator named utf8 is reused in C40 mode, and only that its image parses is
        // checked.
        assertNotNull(ImageIO.read(new ByteArrayInputStream(generate(utf8, PNG))));
    }

    @Test
    void pdf417EciEncodingWritesTheTextInThatEncoding() throws Exception {
        MwBarcodeGenerator utf8 = new MwBarcodeGenerator(36, "Привет");
        MwBarcodeGenerator cyrillic = new MwBarcodeGenerator(36, "Привет");
        // PDF417 takes its ECI through its own setter, with code 7 for the encoding that Data
        // Matrix sets as 22; the two images need only differ.
        cyrillic.getParameters().getBarcode().getPdf417().setPdf417ECIEncoding(7); // ISO-8859-5
        assertFalse(Arrays.equals(generate(cyrillic, PNG), generate(utf8, PNG)));
        MwBarcodeGenerator japanese = new MwBarcodeGenerator(36, "日本");
        japanese.getParameters().getBarcode().getPdf417().setPdf417ECIEncoding(7); // no kanji in ISO-8859-5
        // A character that the chosen encoding lacks makes drawing throw.
        assertThrows(MwBarcodeException.class, () -> generate(japanese, PNG));
    }

    @Test
    void maxiCodeEciEncodingOfTwoCodewordsIsDrawnAndReadBack() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(40, "Hello123");
        generator.getParameters().getBarcode().getMaxiCode().setMaxiCodeEncodeMode(5); // ECI
        generator.getParameters().getBarcode().getMaxiCode().setECIEncoding(170); // ISO 646 invariant: above 31
        // Modules of 4 pixels are used so the reader can find the symbol; decode type 59 pairs
        // with generator type 40.
        generator.getParameters().getBarcode().getXDimension().setPixels(4);
        assertEquals(1, new MwBarCodeReader(generator.generateBarCodeImage(PNG), null, new int[] { 59 }).readBarCodes().length);
    }

    /** The first and last columns with a dark pixel in rows from y0 to y1. */
    static int[] darkColumns(BufferedImage image, int y0, int y1) {
        // first stays -1 when no pixel in the band is dark, which callers test for; x runs in the
        // outer loop, so first is the leftmost dark column and last the rightmost. Dark pixels
        // only at x=4 and x=9 give {4, 9}.
        int first = -1, last = -1;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = y0; y < y1; y++)
                if ((image.getRGB(x, y) & 0xFF) < 128) {
                    if (first < 0) first = x;
                    last = x;
                }
        return new int[] { first, last };
    }

    @Test
    void eanAndUpcCaptionsHoldTheDigitsBesideTheBars() throws Exception {
        // EAN-13's first digit stands left of the bars, inside the image
        BufferedImage ean = ImageIO.read(new ByteArrayInputStream(generate(new MwBarcodeGenerator(9, "1234567890128"), PNG)));
        // A one-row band at a third of the height crosses the bars; the band from four fifths of
        // the height down to the bottom holds the caption digits.
        int[] bars = darkColumns(ean, ean.getHeight() / 3, ean.getHeight() / 3 + 1);
        int[] caption = darkColumns(ean, ean.getHeight() * 4 / 5, ean.getHeight());
        // caption[0] > 0 also checks that the leading digit is not cut off at the left edge of the
        // image.
        assertTrue(caption[0] > 0 && caption[0] < bars[0]);
        // UPC-A's check digit stands right of the bars
        BufferedImage upc = ImageIO.read(new ByteArrayInputStream(generate(new MwBarcodeGenerator(13, "12345678901"), PNG)));
        // The same two bands are used for UPC-A, comparing their rightmost dark columns: the
        // caption's must lie beyond the bars'.
        assertTrue(darkColumns(upc, upc.getHeight() * 4 / 5, upc.getHeight())[1] > darkColumns(upc, upc.getHeight() / 3, upc.getHeight() / 3 + 1)[1]);
    }

    @Test
    void eanCompositeImageHoldsItsCaption() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(84, "331234567890|(21)A1B2C3D4E5F6G7H8"); // GS1CompositeBar
        generator.getParameters().getBarcode().getGS1CompositeBar().setLinearComponentType(9); // EAN13
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(generate(generator, PNG)));
        // the image's height counts the six-module separator, so the caption ends above the last row
        assertEquals(-1, darkColumns(image, image.getHeight() - 1, image.getHeight())[0]);
    }

    @Test
    void interpolationDrawsTwoDSymbolsAtTheAskedSizeThatReadBack() throws Exception {
        // generator type, decode type: QR, Data Matrix, MaxiCode
        for (int[] types : new int[][] { { QR, 32 }, { 33, 30 }, { 40, 59 } }) {
            MwBarcodeGenerator generator = new MwBarcodeGenerator(types[0], "Hello 123");
            // With auto-size mode 2 the image comes out at the set 400 by 300 pixels, and reading
            // it back checks that the symbol drawn at that size still decodes as its own type.
            generator.getParameters().setAutoSizeMode(2); // INTERPOLATION
            generator.getParameters().getImageWidth().setPixels(400);
            generator.getParameters().getImageHeight().setPixels(300);
            String png = generator.generateBarCodeImage(PNG);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(png)));
            assertEquals(400, image.getWidth());
            assertEquals(300, image.getHeight());
            MwBarCodeResult[] results = new MwBarCodeReader(png, null, new int[] { types[1] }).readBarCodes();
            // The message names the generator type, so a failure shows which of the three
            // symbologies broke.
            assertEquals(1, results.length, "type " + types[0]);
            assertEquals(types[1], results[0].getCodeType());
        }
    }

    @Test
    void everyFormatCodeGivesAFileOfThatFormat() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(CODE39, "CODE39");
        // Each of the format codes 0 to 5 must give bytes that ImageIO can decode.
        for (int format : new int[] { 0, 1, 2, 3, 4, 5 }) {
            assertNotNull(ImageIO.read(new ByteArrayInputStream(generate(generator, format))), "format " + format);
        }
        byte[] emf = generate(generator, 6);
        // An EMF starts with record type 1 in a little-endian field and carries the " EMF"
        // signature at byte offset 40 of its header.
        assertEquals(1, emf[0]);
        assertEquals(" EMF", new String(emf, 40, 4, StandardCharsets.US_ASCII));
        DocumentBuilderFactory xml = DocumentBuilderFactory.newInstance();
        // Turning off external DTD loading keeps the parser from fetching any DTD the SVG doctype
        // names.
        xml.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        assertEquals("svg", xml.newDocumentBuilder().parse(new ByteArrayInputStream(generate(generator, SVG))).getDocumentElement().getTagName());
        // A PDF file begins with the %PDF marker.
        assertEquals("%PDF", new String(generate(generator, 8), 0, 4, StandardCharsets.US_ASCII));
    }

    @Test
    void svgDrawsEveryBarAndTheCaption() throws Exception {
        // Code39 is used because, unlicensed, SVG output is allowed only for that type, as a test
        // further down shows.
        MwBarcodeGenerator generator = new MwBarcodeGenerator(CODE39, "CODE39");
        generator.getParameters().getCaptionAbove().setText("TOP");
        generator.getParameters().getCaptionAbove().setVisible(true);
        String svg = new String(generate(generator, SVG), StandardCharsets.UTF_8);
        // background, then five bars for each of "*CODE39*"
        assertEquals(1 + 8 * 5, svg.split("<rect").length - 1);
        // The caption and codetext are checked as element text, hence the > and < around them.
        assertTrue(svg.contains(">TOP<"));
        assertTrue(svg.contains(">CODE39<"));
    }

    /** The bands of rows with a dark pixel, from y0 to y1: the lines of text drawn there. */
    static int textLines(BufferedImage image, int y0, int y1) {
        // Counts bands of consecutive rows that hold a dark pixel, calling darkColumns one row at
        // a time; a band starts where a dark row follows a blank row or y0. Rows dark, dark,
        // blank, dark give 2.
        int lines = 0;
        boolean dark = false;
        for (int y = y0; y < y1; y++) {
            int[] columns = darkColumns(image, y, y + 1);
            if (columns[0] >= 0 && !dark) lines++;
            dark = columns[0] >= 0;
        }
        return lines;
    }

    @Test
    void captionsBreakAtTheLineSeparator() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(CODE128, "two lines");
        // The newline in the caption above must split it into two text lines.
        generator.getParameters().getCaptionAbove().setText("FIRST LINE\nSECOND LINE");
        generator.getParameters().getCaptionAbove().setVisible(true);
        // The caption below holds no separator and is expected on a single line.
        generator.getParameters().getCaptionBelow().setText("Linux splits here");
        generator.getParameters().getCaptionBelow().setVisible(true);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(generate(generator, PNG)));
        // the bars: the rows that are drawn as the middle one
        int middle = image.getHeight() / 2, top = middle, bottom = middle;
        int[] bars = image.getRGB(0, middle, image.getWidth(), 1, null, 0, image.getWidth());
        while (Arrays.equals(bars, image.getRGB(0, top - 1, image.getWidth(), 1, null, 0, image.getWidth()))) top--;
        while (Arrays.equals(bars, image.getRGB(0, bottom + 1, image.getWidth(), 1, null, 0, image.getWidth()))) bottom++;
        // Exactly two bands of text are expected above the bars, one for each line of the caption.
        assertEquals(2, textLines(image, 0, top));
        // The row just above the bars must be blank, so the caption does not run into them.
        assertEquals(-1, darkColumns(image, top - 1, top)[0], "the caption above is drawn over the bars");
        // the codetext, then the caption below on one line
        assertEquals(2, textLines(image, bottom + 1, image.getHeight()));
    }

    @Test
    void unlicensedModeSavesSvgOnlyForCode39() {
        MwBarcodeException e = assertThrows(MwBarcodeException.class, () -> generate(new MwBarcodeGenerator(QR, "Hello"), SVG));
        // The check is on the library's own wording for the unlicensed SVG limit.
        assertTrue(e.getMessage().contains("evaluation version allows to save into SVG only Code39"));
    }

    @Test
    void emptyCodetextFailsWithTheLibrarysMessage() {
        MwBarcodeException e = assertThrows(MwBarcodeException.class, () -> generate(new MwBarcodeGenerator(QR, ""), PNG));
        // The thrown exception carries the library's message text as it stands.
        assertTrue(e.getMessage().contains("Codetext can't be empty."));
    }

    @Test
    void aPatchCodePageLeavesTheCodetextLocationAsSet() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(60, "Patch T"); // PatchCode
        generator.getParameters().getBarcode().getPatchCode().setPatchFormat(1); // A4
        // The location is read before drawing and compared after it: drawing a patch code page
        // must not leave a changed location on the parameters.
        int location = generator.getParameters().getBarcode().getCodeTextParameters().getLocation();
        generate(generator, PNG);
        assertEquals(location, generator.getParameters().getBarcode().getCodeTextParameters().getLocation());
    }

    @Test
    void mailmarkTakesAPostcodeWhoseOutwardCodeIsALetterAndADigit() throws Exception {
        // format, version, class, chain, item, then "B1 2AB" and DPS "3D" as "B12AB3D  "
        String image = new MwBarcodeGenerator(48, "4100112345678B12AB3D  ").generateBarCodeImage(PNG);
        // Decode type 66 on the reading side pairs with generator type 48.
        assertEquals(1, new MwBarCodeReader(image, null, new int[] { 66 }).readBarCodes().length);
    }

    @Test
    void aSwissPostParcelOfFewerThanTenDigitsDrawsAndReadsBack() throws Exception {
        String image = new MwBarcodeGenerator(59, "12345").generateBarCodeImage(PNG);
        // A codetext of five digits, fewer than ten, must still draw and be found once with decode
        // type 51.
        assertEquals(1, new MwBarCodeReader(image, null, new int[] { 51 }).readBarCodes().length);
    }

    @Test
    void aQrDrawsTheStructuredAppendThatIsSetOnIt() throws Exception {
        MwBarcodeGenerator source = new MwBarcodeGenerator(QR, "Hello");
        // The structured append object is set up on one generator and handed to a second one;
        // identical PNG bytes show the second draws the same fields.
        MwQrStructuredAppendParameters append = source.getParameters().getBarcode().getQR().getStructuredAppend();
        append.setSequenceIndicator(1);
        append.setTotalCount(2);
        append.setParityByte(7);
        MwBarcodeGenerator generator = new MwBarcodeGenerator(QR, "Hello");
        generator.getParameters().getBarcode().getQR().setStructuredAppend(append);
        assertArrayEquals(generate(source, PNG), generate(generator, PNG));
    }
}
