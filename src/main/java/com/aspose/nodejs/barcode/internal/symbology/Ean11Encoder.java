/*
 * Encodes up to 11 digits as a string of '1', '0' and '.' characters: a "10" start guard, one
 * ten-character pattern per digit, a pattern for a computed check digit, and a "1" end guard.
 * encode first calls normalize, which strips non-digits and throws when validation is enabled and
 * anything was removed. It then records the consumed digits and the check digit through
 * setCodeText and setChecksum.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;

public class Ean11Encoder extends BaseSymbology
{
    private static final String START_GUARD = "10";
    private static final String END_GUARD = "1";
    /**
     * Ten characters per digit, indexed by digit value; encode uses the same table for the check
     * digit.
     */
    private static final String[] digitPatterns = {
            "1010.0.0.0",    // 0
                    ".0.0.01010",    // 1
                    ".0.010.010",    // 2
                    ".0.01010.0",    // 3
                    ".010.0.010",    // 4
                    ".010.010.0",    // 5
                    ".01010.0.0",    // 6
                    "10.0.0.010",    // 7
                    "10.0.010.0",    // 8
                    "10.010.0.0"     // 9
    };

    public Ean11Encoder(BarcodeSettings options)
    {
        super(options);
    }

    @Override
    protected String normalize(String codeText)
    {
        // Keeping only digits holds digit - '0' in encode within 0..9.
        String normalizedCodeText = CodeTables.filter(codeText, CodeTables.DIGITS);
        if (!StringUtil.equalsOrdinal(normalizedCodeText, codeText)
                && getOptions().isValidationEnabled()) {
            throw new BarCodeException(getInvalidMessage());
        }
        return normalizedCodeText;
    }

    @Override
    public String encode(String code)
    {
        code = normalize(code);

        String bitPattern = "";
        int checksum = 0;

        String pattern = StringUtil.concatAll(new String[]{"", START_GUARD});

        int count = 0;
        // Digits past the eleventh are ignored and left out of both the stored code text and the
        // checksum.
        for (char c : StringUtil.toCharArray(code))
        {
            bitPattern = StringUtil.concat2(bitPattern, TypeUtil.charToString(c));
            
            int digit = c - '0';
            checksum += digit;
            pattern = StringUtil.concatAll(new String[]{pattern, digitPatterns[digit]});
            
            if (++count >= 11) {
                break;
            }
        }

        // The check digit brings the plain digit sum up to a multiple of 10. Example:
        // "12345678901" sums to 46, and (10 - 6) % 10 gives 4. A sum ending in 0 gives 0 through
        // the outer % 10.
        checksum %= 10;
        checksum = (10 - checksum) % 10;

        setChecksum(StringUtil.concatAll(new String[]{"", IntFormatter.formatInt(checksum)}));
        setCodeText(bitPattern);
        
        // With 11 digits the result is 2 + 110 + 10 + 1 = 123 characters. Empty input still yields
        // the guards around the pattern for 0.
        pattern = StringUtil.concatAll(new String[]{pattern, digitPatterns[checksum]});
        pattern = StringUtil.concatAll(new String[]{pattern, END_GUARD});

        bitPattern = pattern;
        return bitPattern;
    }
}
