/*
 * Encodes a whole number from 3 to 131070 as a string of the digits '1', '2' and '3'. normalize
 * checks the text, replacing unusable input with "123456" or throwing when validation is enabled.
 * encode writes the number using digits 1 and 2 with powers of two as place values, most
 * significant first, separated by '3'. tryParseInt wraps IntFormatter.parseInt so that a parse
 * failure becomes a false result.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;

public class RangeNumericEncoder extends BaseSymbology {
    private final static int MIN_COUNT = 3;
    /**
     * normalize accepts values from MIN_COUNT to MAX_VALUE inclusive.
     */
    private final static int MAX_VALUE = 131070;

    public RangeNumericEncoder(BarcodeSettings options) {
        super(options);
    }

    @Override
    protected String normalize(String codeText)
    {
        String normalizedCodeText = CodeTables.filter(codeText, CodeTables.DIGITS);
        int num = 0;
        {
            int[] out_num = new int[]{num};
            // Parses the original text, not the filtered digits. A failed parse or a value outside
            // 3..131070 replaces the result with "123456".
            boolean res = !tryParseInt(codeText, out_num)
                    || out_num[0] < MIN_COUNT
                    || out_num[0] > MAX_VALUE;
            num = out_num[0];

            if (res)
                normalizedCodeText = "123456";
        }

        // With validation off, invalid text is encoded as "123456". With it on, any change from
        // filtering or replacement throws.
        if (!StringUtil.equalsOrdinal(normalizedCodeText, codeText)
                && getOptions().isValidationEnabled()) {
            throw new BarCodeException(getInvalidMessage());
        }
        return normalizedCodeText;
    }

    @Override
    public String encode(String codeText)
    {
        codeText = normalize(codeText);
        int num = IntFormatter.parseInt(codeText);

        setCodeText(codeText);
        String bitPattern = "";

        // Each step takes the lowest digit, 2 for an even number and 1 for an odd one (the flag
        // named odd is true for even), then continues with (num - digit) / 2. Example: 5 appends
        // "13" and leaves 2; 2 appends "23" and leaves 0, giving "1323".
        while (num > 0)
        {
            boolean odd = num % 2 == 0;
            num = num - (odd ? 2 : 1);
            num /= 2;

            bitPattern = StringUtil.concat2(StringUtil.concat2(bitPattern, TypeUtil.charToString(odd ? '2' : '1')),
                    TypeUtil.charToString('3'));
        }

        // Removes the separator after the last digit taken, then reverses. So 5 yields "231", and
        // the smallest value, 3, yields "131".
        char[] endPattern = bitPattern.toCharArray();
        if (endPattern[endPattern.length - 1] == '3'){
            bitPattern = StringUtil.removeRange(bitPattern, endPattern.length - 1, 1);
        }

        endPattern = StringUtil.toCharArray(bitPattern);
        SystemArray.reverse(SystemArray.wrap(endPattern));
        bitPattern = StringUtil.fromCharArray(endPattern);

        return bitPattern;
    }

    /**
     * Sets out[0] to the parsed value. When parseInt throws any RuntimeException, it sets
     * Integer.MIN_VALUE and returns false.
     */
    private static boolean tryParseInt(String src, int[] out)
    {
        try
        {
            int intSrc = IntFormatter.parseInt(src);
            out[0] = intSrc;
        }
        catch (RuntimeException e)
        {
            out[0] = Integer.MIN_VALUE;
            return false;
        }
        return true;
    }
}
