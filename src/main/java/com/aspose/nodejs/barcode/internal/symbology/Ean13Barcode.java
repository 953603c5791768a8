/*
 * Encodes up to 12 digits as an EAN-13 module string. The normalized digits are padded with zeros
 * or cut to 12; the first digit is not drawn but selects, through a parity table, whether each of
 * the next six digits uses the odd or even left patterns, and the last five go through the right
 * patterns between guards. When checksums are on, the check digit is drawn as a thirteenth
 * right-hand symbol and appended to the stored code text.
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

public class Ean13Barcode extends BaseSymbology {
    public Ean13Barcode(BarcodeSettings settings) {
        super(settings);
    }

    /**
     * Keeps digits, up to 12 as passed to CodeTables.filter. With strict validation any change to the
     * input throws instead.
     */
    @Override
    protected String normalize(String codeText) {
        String normalized = CodeTables.filter(codeText, CodeTables.DIGITS, 12);
        if (!StringUtil.equalsOrdinal(normalized, codeText) && getOptions().isValidationEnabled()) {
            throw new BarCodeException(getInvalidMessage());
        }
        return normalized;
    }

    @Override
    public String encode(String inputText) {
        String firstDigitPattern = "";
        String binary = "";
        int ean13Length = 12;
        String normalizedCode = normalize(inputText);
        // The stored text is the unpadded digits, so "123" is kept as "123" while "123000000000"
        // is what gets drawn.
        setCodeText(normalizedCode);

        if (normalizedCode.length() > ean13Length) {
            normalizedCode = StringUtil.substring(normalizedCode, 0, ean13Length);
        } else {
            while (normalizedCode.length() < ean13Length) {
                normalizedCode = StringUtil.concat(normalizedCode, TypeUtil.charToString('0'));
            }
        }

        binary = StringUtil.concatAll(new String[]{binary, CodeTables.EDGE_GUARD});

        // Example: a leading '5' gives "ABBAAB", so digit 1 uses the odd set, digits 2 and 3 the
        // even set, and so on.
        switch (normalizedCode.charAt(0)) {
            case '0':
                firstDigitPattern = "AAAAAA";
                break;
            case '1':
                firstDigitPattern = "AABABB";
                break;
            case '2':
                firstDigitPattern = "AABBAB";
                break;
            case '3':
                firstDigitPattern = "AABBBA";
                break;
            case '4':
                firstDigitPattern = "ABAABB";
                break;
            case '5':
                firstDigitPattern = "ABBAAB";
                break;
            case '6':
                firstDigitPattern = "ABBBAA";
                break;
            case '7':
                firstDigitPattern = "ABABAB";
                break;
            case '8':
                firstDigitPattern = "ABABBA";
                break;
            case '9':
                firstDigitPattern = "ABBABA";
                break;
        }

        // Digits 1 to 6 take one pattern each; 'A' picks LEFT_ODD_PATTERNS and 'B'
        // LEFT_EVEN_PATTERNS, indexed by the digit value.
        for (int index = 1; index < 7; index++) {
            if (firstDigitPattern.charAt(index - 1) == 'A') {
                binary = StringUtil.concatAll(new String[]{binary, CodeTables.LEFT_ODD_PATTERNS[normalizedCode.charAt(index) - '0']});
            } else if (firstDigitPattern.charAt(index - 1) == 'B') {
                binary = StringUtil.concatAll(new String[]{binary, CodeTables.LEFT_EVEN_PATTERNS[normalizedCode.charAt(index) - '0']});
            }
        }

        binary = StringUtil.concatAll(new String[]{binary, CodeTables.CENTER_GUARD});

        for (int index = 7; index < 12; index++) {
            binary = StringUtil.concatAll(new String[]{binary, CodeTables.RIGHT_PATTERNS[normalizedCode.charAt(index) - '0']});
        }

        // A symbology that ChecksumFactory marks as using a double checksum cannot run with the
        // checksum turned off, so this throws before the check digit would be left out.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.usesDoubleChecksum(getOptions().getSymbology())) {
            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{getOptions().getSymbology()}));
        }

        // With DEFAULT or YES the first character of the calculated checksum is drawn with the
        // right-hand patterns; with NO the symbol ends after twelve digits.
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

        binary = StringUtil.concatAll(new String[]{binary, CodeTables.EDGE_GUARD});
        // Appends the stored checksum to the unpadded digits saved earlier.
        setCodeText(StringUtil.concatAll(new String[]{getCodeText(), getChecksum()}));

        return binary;
    }
}
