/*
 * Computes a Luhn-style digit over the text. The characters are reversed, and digits at even
 * positions of the reversed array are doubled, with 9 taken from any product above 9. The total
 * modulo 10 is returned as a string.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class LuhnChecksum2 implements Checksum {

    private final String text;

    public LuhnChecksum2(String text) {
        this.text = text;
    }

    @Override
    public String calculate() {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        return computeLuhn(text);
    }

    private String computeLuhn(String text) {

        int deuceSum = 0;
        int singleSum = 0;

        char[] data = StringUtil.toCharArray(text);

        // Reverse so that the rightmost digit is at index 0.
        for (int i = 0; i < data.length / 2; i++) {
            char tmp = data[i];
            data[i] = data[data.length - i - 1];
            data[data.length - i - 1] = tmp;
        }

        for (int i = 0; i < data.length; i++) {

            if (i % 2 == 0) {

                // Digits are read by subtracting '0', so a non-digit character yields a value
                // outside 0 to 9 and still enters the sum.
                int digit = 2 * (data[i] - '0');
                deuceSum += digit > 9 ? digit - 9 : digit;
            } else {
                singleSum += data[i] - '0';
            }
        }

        // Returns the remainder itself. Example: "12" reverses to "21"; the 2 doubles to 4 and the
        // 1 adds 1, a total of 5, so the result is "5".
        return IntFormatter.formatValue((deuceSum + singleSum) % 10);
    }
}
