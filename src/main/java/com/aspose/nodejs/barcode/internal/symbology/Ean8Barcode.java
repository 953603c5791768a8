/*
 * Encodes up to 7 digits as an EAN-8 module string: digits are padded with zeros or cut to 7, the
 * first four use the odd left patterns and the last three the right patterns between guards. When
 * checksums are on, the check digit is drawn as an eighth right-hand symbol and appended to the
 * stored code text.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Ean8Barcode extends BaseSymbology {

    public Ean8Barcode(BarcodeSettings barcodeSettings) {
        super(barcodeSettings);
    }

    @Override
    protected String normalize(String codeText) {
        // Keeps digits up to the limit of 7 passed to CodeTables.filter; with validation on, any
        // change to the input throws.
        final String normalized = CodeTables.filter(codeText, CodeTables.DIGITS, 7);
        if (!StringUtil.equalsOrdinal(normalized, codeText) && getOptions().isValidationEnabled()) {
            throw new BarCodeException(getInvalidMessage());
        }
        return normalized;
    }

    @Override
    public String encode(String inputText) {
        String binary = "";
        int ean8Len = 7;
        String normalizedCode = normalize(inputText);
        setCodeText(normalizedCode); // save actual code representation

        if (normalizedCode.length() > ean8Len) {
            normalizedCode = StringUtil.substring(normalizedCode, 0, ean8Len); // Crop the string to EAN8 length
        } else {
            while (normalizedCode.length() < ean8Len) {
                normalizedCode = StringUtil.concat(normalizedCode, TypeUtil.charToString('0')); // Pad the strings to EAN8 length
            }
        }

        binary = StringUtil.concatAll(new String[]{binary, CodeTables.EDGE_GUARD});  // start guard

        // There is no parity scheme here: every left digit uses LEFT_ODD_PATTERNS. Example:
        // "1234567" draws 1, 2, 3, 4 on the left and 5, 6, 7 on the right.
        for (int index = 0; index < 4; index++) {
            binary = StringUtil.concatAll(new String[]{binary, CodeTables.LEFT_ODD_PATTERNS[normalizedCode.charAt(index) - '0']});
        }

        binary = StringUtil.concatAll(new String[]{binary, CodeTables.CENTER_GUARD});  // center guard

        for (int index = 4; index < 7; index++) {
            binary = StringUtil.concatAll(new String[]{binary, CodeTables.RIGHT_PATTERNS[normalizedCode.charAt(index) - '0']});
        }

        // Rejects turning off the checksum for a symbology that ChecksumFactory marks as using a
        // double checksum.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.usesDoubleChecksum(getOptions().getSymbology())) {
            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{getOptions().getSymbology()}));
        }

        // With DEFAULT or YES the checksum's first character becomes the eighth symbol; with NO
        // the symbol holds seven digits.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            Checksum checksum = new ChecksumFactory().createGenerationCalculator(getOptions().getSymbology(), normalizedCode);
            if (checksum != null) {
                String cs = checksum.calculate();
                if (cs != null) {
                    setChecksum(cs);
                    binary = StringUtil.concat(binary, CodeTables.RIGHT_PATTERNS[cs.charAt(0) - '0']);
                }
            }
        }

        binary = StringUtil.concat(binary, CodeTables.EDGE_GUARD); // end guard

        // Adds the checksum to the unpadded digits saved before padding.
        setCodeText(StringUtil.concatAll(new String[]{getCodeText(), getChecksum()}));
        return binary;
    }
}
