package com.aspose.mw.barcode.recognition;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import com.aspose.mw.barcode.generation.MwDataMatrixParameters;
import com.aspose.mw.barcode.generation.MwDotCodeParameters;
import com.aspose.mw.barcode.generation.MwPdf417Parameters;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.*;

class MwBarCodeReaderTest {
    static final int GENERATE_QR = 34, PNG = 3;
    static final int READ_CODE128 = 6, READ_QR = 32;

    static String qrImage() throws MwBarcodeException {
        return new MwBarcodeGenerator(GENERATE_QR, "HelloQR").generateBarCodeImage(PNG);
    }

    @Test
    void readsBackTheQrThatTheGeneratorDrew() throws Exception {
        MwBarCodeResult[] results = new MwBarCodeReader(qrImage(), null, null).readBarCodes();
        assertEquals(1, results.length);
        assertEquals("QR", results[0].getCodeTypeName());
        assertEquals(READ_QR, results[0].getCodeType());
        // unlicensed: every type but Code39 gives the evaluation notice instead of its text
        assertTrue(results[0].getCodeText().contains("evaluation version"));
        assertTrue(results[0].getRegion().getLeftTop().x < results[0].getRegion().getRightBottom().x);
    }

    @Test
    void aResultRegionContainsARectangleOnlyWhenItLiesInside() throws Exception {
        MwQuadrangle region = new MwBarCodeReader(qrImage(), null, null).readBarCodes()[0].getRegion();
        Rectangle box = region.getBoundingRectangle();
        assertTrue(region.contains(new Rectangle(box.x + box.width / 4, box.y + box.height / 4, box.width / 2, box.height / 2)));
        assertFalse(region.contains(new Rectangle(box.x + box.width / 2, box.y + box.height / 2, box.width, box.height)));
    }

    @Test
    void aCopyOfTheReadersQualitySettingsLeavesTheReaderAlone() throws Exception {
        MwBarCodeReader reader = new MwBarCodeReader(qrImage(), null, null);
        boolean allowIncorrect = reader.getQualitySettings().getAllowIncorrectBarcodes();
        new MwQualitySettings(reader.getQualitySettings()).setAllowIncorrectBarcodes(!allowIncorrect);
        assertEquals(allowIncorrect, reader.getQualitySettings().getAllowIncorrectBarcodes());
    }

    static MwBarCodeResult readOne(int type, String text, int... decodeTypes) throws Exception {
        String image = new MwBarcodeGenerator(type, text).generateBarCodeImage(PNG);
        MwBarCodeResult[] results = new MwBarCodeReader(image, null, decodeTypes.length == 0 ? null : decodeTypes).readBarCodes();
        assertEquals(1, results.length, text);
        return results[0];
    }

    @Test
    void linearSymbolsReadBackAsTheirOwnType() throws Exception {
        // digits alone make no GS1-128, and a UPC-A is no EAN-13
        assertEquals("Code128", readOne(6, "1234567890").getCodeTypeName());
        assertEquals("EAN13", readOne(9, "590123412345").getCodeTypeName());
        assertEquals("UPCA", readOne(13, "01234567890").getCodeTypeName());
        assertEquals("DatabarExpanded", readOne(52, "(01)98898765432106(3202)012345", 45).getCodeTypeName());
        // unlicensed, Code39 keeps its text
        assertEquals("CODE39X", readOne(3, "CODE39X").getCodeText());
        // the HIBC check character counts every character after the "+/" that the generator adds
        assertEquals("+/12345", readOne(73, "1234", 2).getCodeText());
        // with its checksum, a Codabar keeps its start and stop characters
        MwBarcodeGenerator codabar = new MwBarcodeGenerator(1, "12345");
        codabar.getParameters().getBarcode().setChecksumEnabled(1); // YES
        assertEquals(1, new MwBarCodeReader(codabar.generateBarCodeImage(PNG), null, new int[] { 0 }).readBarCodes().length);
        // 4 px modules: the quiet zone that the generator leaves is narrower than three modules
        MwBarcodeGenerator wide = new MwBarcodeGenerator(19, "12345670");
        wide.getParameters().getBarcode().getXDimension().setPixels(4);
        assertEquals(1, new MwBarCodeReader(wide.generateBarCodeImage(PNG), null, new int[] { 17 }).readBarCodes().length);
        // 3 px: the region of an upright symbol keeps its scan direction
        MwBarcodeGenerator iata = new MwBarcodeGenerator(22, "12345670");
        iata.getParameters().getBarcode().getXDimension().setPixels(3);
        assertEquals(1, new MwBarCodeReader(iata.generateBarCodeImage(PNG), null, new int[] { 20 }).readBarCodes().length);
    }

    @Test
    void code11OfTenDigitsCarriesItsCAndKCheckDigitsModulo11() throws Exception {
        // C = 210 mod 11 = 1; K over "12345678901" = 229 mod 11 = 9
        assertEquals("19", readOne(2, "1234567890", 1).getOneDParameters().getCheckSum());
    }

    @Test
    void aCode128ShiftedCharacterReadsBackInItsDataPortion() throws Exception {
        // a lone control character in code set B is drawn after a shift code
        MwCode128DataPortion[] portions = readOne(6, "abc\u0001def", READ_CODE128).getCode128Parameters().getCode128DataPortions();
        assertEquals(1, portions.length);
        assertEquals("abc\u0001def", portions[0].getData());
    }

    @Test
    void code39FullAsciiReadsBackAsItsOwnType() throws Exception {
        assertEquals("Code39FullASCII", readOne(4, "Code39 full", 3).getCodeTypeName());
        // with Code39 asked too: Full ASCII pairs make a Full ASCII result, a text without them stays Code39
        assertEquals("Code39FullASCII", readOne(4, "Code39 full").getCodeTypeName());
        assertEquals("Code39", readOne(3, "CODE39X").getCodeTypeName());
    }

    @Test
    void aReadAskedForOneCode39TypeGivesNoPlainCode39() throws Exception {
        String image = new MwBarcodeGenerator(3, "CODE39X").generateBarCodeImage(PNG);
        assertEquals(0, new MwBarCodeReader(image, null, new int[] { 28 }).readBarCodes().length);
    }

    @Test
    void codablockFRowsReadBackAsOneCodablockF() throws Exception {
        // the start and stop columns span every row; the separator bars part them into rows
        assertEquals("CodablockF", readOne(66, "Codablock text", 65).getCodeTypeName());
        // GS1 Codablock F is drawn at the Codablock F row height, and read with the Codablock F type
        assertEquals("CodablockF", readOne(67, "(01)12345678901231", 65).getCodeTypeName());
    }

    @Test
    void matrixSymbolsReadAtTheGeneratorsDefaultSize() throws Exception {
        assertEquals("Aztec", readOne(35, "HelloAztec").getCodeTypeName());
        // an odd count of text values ends in a pad value
        assertEquals("Pdf417", readOne(36, "HELLO").getCodeTypeName());
        // C40 that leaves one codeword over for ASCII
        assertEquals("DataMatrix", readOne(33, "HELLOWORLD", 30).getCodeTypeName());
        // the smallest symbol, 10x10
        assertEquals("DataMatrix", readOne(33, "A", 30).getCodeTypeName());
        assertEquals("GS1Aztec", readOne(81, "(01)12345678901231", 81).getCodeTypeName());
        // 24 rows: the last row's left row-address pattern is joined only with scans in its own direction
        assertEquals("MicroPdf417", readOne(39, "The quick brown fox jumps", 36).getCodeTypeName());
    }

    @Test
    void dataMatrixReadsWithTheDefaultDecodeTypes() throws Exception {
        assertEquals("DataMatrix", readOne(33, "HelloDM").getCodeTypeName());
    }

    @Test
    void gs1DataMatrixReadsBackAsGs1WhenAskedFor() throws Exception {
        assertEquals("GS1DataMatrix", readOne(38, "(01)12345678901231(10)ABC", 31).getCodeTypeName());
    }

    @Test
    void aDataMatrixWithoutALeadingFnc1IsNoGs1DataMatrix() throws Exception {
        // "12345678" parses as AI 12 and its date
        assertEquals("DataMatrix", readOne(33, "12345678", 30, 31).getCodeTypeName());
    }

    @Test
    void macroPdf417FieldsReadBackUnderTheirOwnNames() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(37, "Macro");
        MwPdf417Parameters pdf417 = generator.getParameters().getBarcode().getPdf417();
        pdf417.setPdf417MacroFileName("file.txt");
        pdf417.setPdf417MacroSender("sender");
        pdf417.setPdf417MacroAddressee("addressee");
        pdf417.setReaderInitialization(true);
        MwPdf417ExtendedParameters read = new MwBarCodeReader(generator.generateBarCodeImage(PNG), null, new int[] { 35 }).readBarCodes()[0].getPdf417Parameters();
        assertEquals("file.txt", read.getMacroPdf417FileName());
        assertEquals("sender", read.getMacroPdf417Sender());
        assertEquals("addressee", read.getMacroPdf417Addressee());
        assertTrue(read.isReaderInitialization());
    }

    @Test
    void aMicroPdf417RowFoundFromOneSideIsOneResultWithItsRegion() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(39, "1");
        generator.getParameters().getBarcode().getXDimension().setPixels(6);
        MwBarCodeResult[] results = new MwBarCodeReader(generator.generateBarCodeImage(PNG), null, new int[] { 36 }).readBarCodes();
        assertEquals(1, results.length);
        assertTrue(results[0].getRegion().getRightBottom().x > 0);
    }

    @Test
    void linkedGs1MicroPdf417ReadsBackAsGs1() throws Exception {
        // a first AI 10 is written as codeword 914 and its data
        MwBarcodeGenerator generator = new MwBarcodeGenerator(82, "(10)1234(21)5678");
        generator.getParameters().getBarcode().getXDimension().setPixels(3);
        generator.getParameters().getBarcode().getPdf417().setLinked(true);
        MwBarCodeResult[] results = new MwBarCodeReader(generator.generateBarCodeImage(PNG), null, new int[] { 82 }).readBarCodes();
        assertEquals("GS1MicroPdf417", results[0].getCodeTypeName());
    }

    @Test
    void dotCodeReaderInitializationAndStructuredAppendReadBack() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(41, "Hello123");
        generator.getParameters().getBarcode().getXDimension().setPixels(4);
        MwDotCodeParameters dotCode = generator.getParameters().getBarcode().getDotCode();
        dotCode.setReaderInitialization(true);
        dotCode.setDotCodeStructuredAppendModeBarcodeId(2);
        dotCode.setDotCodeStructuredAppendModeBarcodesCount(3);
        MwDotCodeExtendedParameters read = new MwBarCodeReader(generator.generateBarCodeImage(PNG), null, new int[] { 63 }).readBarCodes()[0].getDotCodeParameters();
        assertTrue(read.getDotCodeIsReaderInitialization());
        assertEquals(2, read.getDotCodeStructuredAppendModeBarcodeId());
        assertEquals(3, read.getDotCodeStructuredAppendModeBarcodesCount());
    }

    @Test
    void dataMatrixStructuredAppendAndReaderProgrammingReadBack() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(33, "Part two");
        MwDataMatrixParameters dataMatrix = generator.getParameters().getBarcode().getDataMatrix();
        dataMatrix.setStructuredAppendBarcodeId(2);
        dataMatrix.setStructuredAppendBarcodesCount(3);
        dataMatrix.setStructuredAppendFileId(1000);
        dataMatrix.setReaderProgramming(true);
        MwDataMatrixExtendedParameters read = new MwBarCodeReader(generator.generateBarCodeImage(PNG), null, new int[] { 30 }).readBarCodes()[0].getDataMatrixParameters();
        assertEquals(2, read.getStructuredAppendBarcodeId());
        assertEquals(3, read.getStructuredAppendBarcodesCount());
        assertEquals(1000, read.getStructuredAppendFileId());
        assertTrue(read.isReaderProgramming());
        // a position past the count can't be written
        dataMatrix.setStructuredAppendBarcodeId(4);
        assertThrows(MwBarcodeException.class, () -> generator.generateBarCodeImage(PNG));
    }

    @Test
    void maxiCodeAndHanXinReadFromTheModuleSizeTheirFindersNeed() throws Exception {
        // generator type, decode type, module size in pixels
        // MaxiCode rows are drawn at the hexagon pitch rounded to whole pixels
        for (int[] type : new int[][] { { 40, 59, 4 }, { 79, 78, 4 } }) {
            MwBarcodeGenerator generator = new MwBarcodeGenerator(type[0], "Hello123");
            generator.getParameters().getBarcode().getXDimension().setPixels(type[2]);
            assertEquals(1, new MwBarCodeReader(generator.generateBarCodeImage(PNG), null, new int[] { type[1] }).readBarCodes().length);
        }
    }

    @Test
    void pdf417AndMaxiCodeReportTheirRotationAsTheAngleAndFullConfidence() throws Exception {
        // generator type, decode type
        for (int[] type : new int[][] { { 36, 35 }, { 40, 59 } }) {
            MwBarcodeGenerator generator = new MwBarcodeGenerator(type[0], "Hello123");
            generator.getParameters().getBarcode().getXDimension().setPixels(4);
            generator.getParameters().setRotationAngle(90);
            MwBarCodeResult read = new MwBarCodeReader(generator.generateBarCodeImage(PNG), null, new int[] { type[1] }).readBarCodes()[0];
            assertEquals(90, read.getNativeObject().getLocation().getAngle(), 1);
            assertEquals(100, read.getConfidence());
        }
    }

    @Test
    void decodeTypesAndAreasLeaveABarcodeOut() throws Exception {
        String image = qrImage();
        assertEquals(0, new MwBarCodeReader(image, null, new int[] { READ_CODE128 }).readBarCodes().length);
        assertEquals(1, new MwBarCodeReader(image, null, new int[] { READ_QR }).readBarCodes().length);
        assertEquals(0, new MwBarCodeReader(image, new Rectangle[] { new Rectangle(0, 0, 10, 10) }, null).readBarCodes().length);
    }

    static void words(ByteArrayOutputStream out, int... words) {
        for (int word : words) { out.write(word); out.write(word >> 8); }
    }

    static void wmfRecord(ByteArrayOutputStream out, int function, int... params) {
        words(out, 3 + params.length, 0, function);
        words(out, params);
    }

    @Test
    void aWmfWindowAndViewportMapTheDrawingOntoTheImage() throws Exception {
        // the Code39 bars drawn at 20 units a pixel in a window 10 times the image, shown in a viewport half
        // the image: one unit in 20 comes out a pixel again; the two origins cancel out
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(
                new MwBarcodeGenerator(3, "CODE39X").generateBarCodeImage(PNG))));
        int w = image.getWidth(), h = image.getHeight();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        wmfRecord(body, 0x0103, 8); // anisotropic map mode
        wmfRecord(body, 0x020C, 10 * h, 10 * w); // window extent
        wmfRecord(body, 0x020E, h / 2, w / 2); // viewport extent
        wmfRecord(body, 0x020B, -2000, -2000); // window origin, 100 pixels up and left
        wmfRecord(body, 0x020D, -100, -100); // viewport origin, taking those 100 pixels back
        wmfRecord(body, 0x02FC, 0, 0xFFFF, 0xFF, 0); // white brush, object 0
        wmfRecord(body, 0x02FC, 0, 0, 0, 0); // black brush, object 1
        wmfRecord(body, 0x012D, 0);
        wmfRecord(body, 0x041B, 20 * h + 20, 20 * w + 20, -20, -20); // rectangle: bottom, right, top, left
        wmfRecord(body, 0x012D, 1);
        for (int x = 0, end; x < w; x = end + 1) {
            for (end = x; end < w && (image.getRGB(end, h / 2) & 0xFF) < 128; end++);
            if (end > x)
                wmfRecord(body, 0x041B, 20 * (h - 10), 20 * end, 200, 20 * x);
        }
        wmfRecord(body, 0);
        ByteArrayOutputStream wmf = new ByteArrayOutputStream();
        int[] placeable = { 0xCDD7, 0x9AC6, 0, 0, 0, w, h, 96, 0, 0 };
        int check = 0;
        for (int word : placeable)
            check ^= word;
        int size = 9 + body.size() / 2;
        words(wmf, placeable);
        words(wmf, check, 1, 9, 0x300, size, size >> 16, 2, 10, 0, 0);
        body.writeTo(wmf);
        MwBarCodeResult[] results = new MwBarCodeReader(Base64.getEncoder().encodeToString(wmf.toByteArray()), null, null).readBarCodes();
        assertEquals(1, results.length);
        assertEquals("CODE39X", results[0].getCodeText());
    }

    @Test
    void anImageWithoutABarcodeGivesNothingAndBytesThatAreNoImageFail() throws Exception {
        BufferedImage blank = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = blank.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 100);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(blank, "png", png);
        assertEquals(0, new MwBarCodeReader(Base64.getEncoder().encodeToString(png.toByteArray()), null, null).readBarCodes().length);

        String garbage = Base64.getEncoder().encodeToString("not an image".getBytes(StandardCharsets.US_ASCII));
        assertThrows(MwBarcodeException.class, () -> new MwBarCodeReader(garbage, null, null).readBarCodes());
    }

    @Test
    void readerSettingsGoThroughXml() throws Exception {
        MwBarCodeReader reader = new MwBarCodeReader();
        reader.setTimeout(5000);
        reader.getQualitySettings().setAllowIncorrectBarcodes(true);
        reader.setBarCodeReadType(new int[] { READ_CODE128, READ_QR });
        MwBarCodeReader imported = MwBarCodeReader.importFromXml(reader.exportToXml());
        assertEquals(5000, imported.getTimeout());
        assertEquals(reader.getBarCodeReadType(), imported.getBarCodeReadType());
        assertTrue(imported.getQualitySettings().getAllowIncorrectBarcodes());
    }
}
