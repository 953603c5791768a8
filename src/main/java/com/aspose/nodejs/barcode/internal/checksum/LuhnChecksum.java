/*
 * Computes a Luhn check digit for a digit string. Digits at even positions of the reversed string
 * (rightmost, third from right, and so on) are doubled, with 9 subtracted when the product is 10
 * or more. The other digits are added unchanged. The result is what tops the total up to a
 * multiple of ten, and null or blank input yields null.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

class LuhnChecksum implements Checksum {
    private final String input;

    public LuhnChecksum(String input) {
        this.input = input;
    }

    @Override
    public String calculate() {
        if(input == null || "".equals(StringUtil.trim(input)))
            return null;
        return computeCheckDigit(input);
    }

    private String computeCheckDigit(String value)
    {
        char[] source = StringUtil.toCharArray(value);
        // Reversing makes index 0 the rightmost digit, so doubling always starts there whatever
        // the length.
        SystemArray.reverse(SystemArray.wrap(source));
        String reversedBarcodeValue = StringUtil.fromCharArray(source);

        int sum1 = 0;
        int sum2 = 0;
        for (int i = 0; i < reversedBarcodeValue.length(); i++)
        {
            if (i % 2 == 0)
            {
                // Subtracting 0x30 turns an ASCII digit into its value. For example, '7' doubles
                // to 14, which counts as 5.
                int digit = (reversedBarcodeValue.charAt(i) - 0x30) * 2;
                sum1 += digit >= 10 ? digit - 9 : digit;
            }
            else
            {
                sum2 += reversedBarcodeValue.charAt(i) - 0x30;
            }
        }

        int sum = (sum1 + sum2);

        // For "79" the reversed string is "97": 9 doubles to 18, counted as 9, and adding 7 gives
        // 16, so the result is "4".
        return sum % 10 == 0 ? "0" : IntFormatter.format(10-(sum % 10));
    }
}
