/*
 * Checks that complex codetexts survive a build-then-parse round trip and that invalid fields or
 * field combinations are refused with clear messages. Swiss QR bills, MaxiCode modes 2, 3 and 4,
 * Mailmark and HIBC are covered. The wrapper classes build text with getConstructedCodetext and
 * read it back with initFromString into a fresh object, while the HIBC and MaxiCode standard cases
 * use the complex barcode classes directly. Errors are expected on construction or on a setter,
 * and their messages are matched by substring.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.ComplexBarcodeGenerator;
import com.aspose.barcode.complexbarcode.ComplexBarcodeParser;
import com.aspose.barcode.complexbarcode.HibcCodetext;
import com.aspose.barcode.complexbarcode.HibcPrimaryCodetext;
import com.aspose.barcode.complexbarcode.LabelerProductCode;
import com.aspose.barcode.complexbarcode.MaxiCodeStandard;
import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.*;

class MwComplexCodetextTest {
    /**
     * Builds a fresh valid bill on each call, so a test can break one field without affecting the
     * others.
     */
    static MwSwissQRCodetext swissBill() throws Exception {
        MwSwissQRCodetext codetext = new MwSwissQRCodetext();
        MwSwissQRBill bill = codetext.getBill();
        bill.setAccount("CH4431999123000889012");
        bill.setAmount(1000.25);
        bill.setCurrency("CHF");
        bill.setReference("210000000003139471430009017");
        MwAddress creditor = new MwAddress();
        creditor.setName("Robert Schneider AG");
        creditor.setStreet("Rue du Lac");
        creditor.setHouseNo("1268");
        creditor.setPostalCode("2501");
        creditor.setTown("Biel");
        creditor.setCountryCode("CH");
        bill.setCreditor(creditor);
        bill.setUnstructuredMessage("Bill 1");
        return codetext;
    }

    @Test
    void swissQrBillIsBuiltDrawnAndParsedBack() throws Exception {
        MwSwissQRCodetext codetext = swissBill();
        // The constructed text is both drawn and parsed back; the generator returns the image as
        // Base64, which is decoded and must be readable by ImageIO.
        String text = codetext.getConstructedCodetext();
        String png = new MwBarcodeGenerator(codetext.getBarcodeType(), text).generateBarCodeImage(3);
        assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(png))));

        MwSwissQRCodetext parsed = new MwSwissQRCodetext();
        parsed.initFromString(text);
        // Bill equality plus two field checks, one of them the floating-point amount.
        assertTrue(codetext.getBill().equals(parsed.getBill()));
        assertEquals("Biel", parsed.getBill().getCreditor().getTown());
        assertEquals(1000.25, parsed.getBill().getAmount());
    }

    @Test
    void anAccountThatFailsItsCheckIsRefused() throws Exception {
        MwSwissQRCodetext codetext = swissBill();
        // Only the last digit of the account changes, which is enough for the IBAN check to fail
        // when the text is built.
        codetext.getBill().setAccount("CH4431999123000889013");
        Exception e = assertThrows(Exception.class, codetext::getConstructedCodetext);
        assertTrue(e.getMessage().contains("Invalid IBAN"), e.getMessage());
    }

    @Test
    void maxiCodeModes2And3KeepTheirPostalCodes() throws Exception {
        MwMaxiCodeCodetextMode2 mode2 = new MwMaxiCodeCodetextMode2();
        // Mode 2 gets a nine-digit numeric postal code and mode 3 the value B1050; each is read
        // back through a fresh object.
        mode2.setPostalCode("524032140");
        mode2.setCountryCode(56);
        mode2.setServiceCategory(999);
        MwMaxiCodeStandartSecondMessage message = new MwMaxiCodeStandartSecondMessage();
        message.setMessage("Test message");
        mode2.setSecondMessage(message);
        MwMaxiCodeCodetextMode2 parsed2 = new MwMaxiCodeCodetextMode2();
        parsed2.initFromString(mode2.getConstructedCodetext());
        assertEquals("524032140", parsed2.getPostalCode());
        assertEquals(56, parsed2.getCountryCode());
        assertEquals("Test message", parsed2.getSecondMessage().getMessage());

        MwMaxiCodeCodetextMode3 mode3 = new MwMaxiCodeCodetextMode3();
        mode3.setPostalCode("B1050");
        mode3.setCountryCode(56);
        mode3.setServiceCategory(999);
        mode3.setSecondMessage(message);
        MwMaxiCodeCodetextMode3 parsed3 = new MwMaxiCodeCodetextMode3();
        parsed3.initFromString(mode3.getConstructedCodetext());
        // mode 3 keeps its postal code padded to six characters
        assertEquals("B1050 ", mode3.getPostalCode());
        assertEquals(mode3.getPostalCode(), parsed3.getPostalCode());

        // The mode 2 rule is enforced by the setter itself, so a letter in the code throws before
        // any text is built.
        Exception e = assertThrows(Exception.class, () -> mode2.setPostalCode("52403214A"));
        assertTrue(e.getMessage().contains("postal code for mode 2 must be 9 digits"), e.getMessage());
    }

    @Test
    void maxiCodeStandardSecondMessageWithGroupSeparatorsParsesBackWhole() throws Exception {
        MwMaxiCodeCodetextMode2 mode2 = new MwMaxiCodeCodetextMode2();
        mode2.setPostalCode("524032140");
        mode2.setCountryCode(56);
        mode2.setServiceCategory(999);
        MwMaxiCodeStandartSecondMessage message = new MwMaxiCodeStandartSecondMessage();
        // The ASCII group separator U+001D inside the second message must not split it when the
        // text is parsed.
        message.setMessage("1Z00004951\u001DUPSN\u001D06X610");
        mode2.setSecondMessage(message);
        MwMaxiCodeCodetextMode2 parsed = new MwMaxiCodeCodetextMode2();
        parsed.initFromString(mode2.getConstructedCodetext());
        assertEquals("1Z00004951\u001DUPSN\u001D06X610", parsed.getSecondMessage().getMessage());
    }

    @Test
    void maxiCodeStandardWithoutASetModeIsDrawnInMode4() throws Exception {
        // No mode is set and the standard reports mode 4; the generator must still produce an
        // image.
        MaxiCodeStandard standard = new MaxiCodeStandard();
        standard.setText("Test message");
        assertEquals(4, standard.getMode());
        assertNotNull(new ComplexBarcodeGenerator(standard).getImage());
    }

    @Test
    void swissQrAddressWithBothStructuredFieldsAndAddressLinesIsRefused() throws Exception {
        MwSwissQRCodetext codetext = swissBill();
        // Adding an address line to a creditor that already has structured street fields makes
        // construction fail.
        codetext.getBill().getCreditor().setAddressLine1("Rue du Lac 1268");
        Exception e = assertThrows(Exception.class, codetext::getConstructedCodetext);
        assertTrue(e.getMessage().contains("Conflicting address"), e.getMessage());
    }

    @Test
    void mailmarkFieldsParseBack() throws Exception {
        MwMailmarkCodetext mailmark = new MwMailmarkCodetext();
        mailmark.setFormat(4);
        mailmark.setVersionID(1);
        mailmark.setClass("0");
        mailmark.setSupplychainID(384224);
        mailmark.setItemID(16171447);
        // The trailing space in the postcode field is kept through the round trip.
        mailmark.setDestinationPostCodePlusDPS("EF61AH8T ");
        MwMailmarkCodetext parsed = new MwMailmarkCodetext();
        parsed.initFromString(mailmark.getConstructedCodetext());
        assertEquals(384224, parsed.getSupplychainID());
        assertEquals(16171447, parsed.getItemID());
        assertEquals("EF61AH8T ", parsed.getDestinationPostCodePlusDPS());
        // The same fields are refused once the format is changed to 5.
        mailmark.setFormat(5);
        assertThrows(Exception.class, mailmark::getConstructedCodetext);
    }

    @Test
    void hibcCodetextParsesBackAndABadCheckCharacterDoesNot() {
        HibcPrimaryCodetext primary = new HibcPrimaryCodetext();
        LabelerProductCode product = new LabelerProductCode();
        product.setLabelerCode("A999");
        product.setProductCode("1234");
        product.setUnitOfMeasure(1);
        primary.setPrimary(product);
        // The parsed primary codetext equals the original, and the altered string with a bad check
        // character yields null rather than an exception.
        HibcCodetext parsed = ComplexBarcodeParser.parseHibcCodetext(primary.getConstructedCodetext());
        assertEquals(primary, parsed);
        assertNull(ComplexBarcodeParser.parseHibcCodetext("+A99912341X"));
    }
}
