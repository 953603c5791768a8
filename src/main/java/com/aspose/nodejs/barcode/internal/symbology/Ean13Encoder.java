/*
 * Encodes up to 13 digits as a string of '1', '0' and '.' characters: a "10" start guard, one
 * ten-character pattern per digit, a pattern for a check digit, and a "1" end guard. encode first
 * calls normalize, which removes non-digits and throws when validation is enabled and anything was
 * removed. It then stores the consumed digits with setCodeText and the check digit with
 * setChecksum.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;

public class Ean13Encoder extends BaseSymbology
{
    private static final String START_GUARD = "10";
    private static final String END_GUARD = "1";
    /**
     * Ten characters per digit value; this table is also used for the check digit.
     */
    private static final String[] digitPatterns = {
            ".0.0101010",   //0
            "101010.0.0",   //1
            "1010.010.0",   //2
            "1010.0.010",   //3
            "10.01010.0",   //4
            "10.010.010",   //5
            "10.0.01010",   //6
            ".0101010.0",   //7
            ".01010.010",   //8
            ".010.01010"    //9
    };

    public Ean13Encoder(BarcodeSettings options)
    {
        super(options);
    }

    @Override
    protected String normalize(String codeText)
    {
        // Digit-only text keeps digit - '0' in encode within the table's 0..9 range.
        String normalizedCodeText = 
            CodeTables.filter(codeText, CodeTables.DIGITS);
        if (!StringUtil.equalsOrdinal(normalizedCodeText, codeText)
            && getOptions().isValidationEnabled()) {
            throw new BarCodeException(getInvalidMessage());
        }
        return normalizedCodeText;
    }

    @Override
    public String encode(String codeText) {
        codeText = normalize(codeText);
        String bitPattern = "";

        String pattern = StringUtil.concatAll(new String[]{bitPattern, START_GUARD});
        int count = 0;
        int checksum = 0;

        // Stops after the thirteenth digit; later digits are not encoded, stored or summed.
        for (char c : StringUtil.toCharArray(codeText)) {
            bitPattern = StringUtil.concat2(bitPattern, TypeUtil.charToString(c));
            
            int digit = c - '0';
            checksum += digit;
            pattern = StringUtil.concatAll(new String[]{pattern, digitPatterns[digit]});
            if (++count >= 13) {
                break;
            }
        }
        

        // The check digit completes the unweighted digit sum to a multiple of 10. For example,
        // digits summing to 23 give (10 - 3) % 10 = 7, and a sum of 30 gives 0.
        checksum %= 10;
        checksum = (10 - checksum) % 10;
        
        setCodeText(bitPattern);                      
        setChecksum(StringUtil.concatAll(new String[]{"", IntFormatter.formatInt(checksum)}));

        pattern = StringUtil.concatAll(new String[]{pattern, digitPatterns[checksum]});
        // Thirteen digits produce 2 + 130 + 10 + 1 = 143 characters.
        pattern = StringUtil.concatAll(new String[]{pattern, END_GUARD});

        bitPattern = pattern;
        return bitPattern;
    }
}
