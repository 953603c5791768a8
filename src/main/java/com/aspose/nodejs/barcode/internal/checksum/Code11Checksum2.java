/*
 * Computes the Code 11 check digits. A C digit is taken over the text, and for texts of ten or
 * more characters a K digit is also taken over the text with C appended. The result is C alone, or
 * C followed by K.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Code11Checksum2 implements Checksum {
    private final String text;

    public Code11Checksum2(String text) {

        this.text = text;
    }

    @Override
    public String calculate() {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        String CCode = computeWeightedChecksum(text, true);

        // Length is measured on the untrimmed text, so leading or trailing spaces count toward the
        // 10.
        if (text.length() < 10) {
            return CCode;
        }

        // K covers the C digit as well, so C must be computed first and appended before this call.
        String KCode = computeWeightedChecksum(StringUtil.concatAll(text, CCode), false);

        return StringUtil.concatAll(CCode, KCode);

    }

    /**
     * C uses weights up to 10 and mod 11. K uses weights up to 9 and mod 11.
     */
    private String computeWeightedChecksum(String message, boolean cPart) {

        int maxValue = cPart ? 10 : 9;

        int[] weights = new int[message.length()];

        // Weights count up from the rightmost character and wrap at maxValue.
        for (int i = weights.length - 1; i >= 0; i--) {

            // Example with 12 characters and maxValue 10: the rightmost character gets weight 1,
            // index 2 gets 10, index 1 gets 11, which wraps to 1, and index 0 gets 12, which wraps
            // to 2.
            int weight = weights.length - i;

            if (weight == 0)
                weight = maxValue;

            while (weight > maxValue) {
                weight -= maxValue;
            }

            weights[i] = weight;
        }

        int summary = 0;
        for (int i = 0; i < weights.length; i++) {

            char ch = message.charAt(i);

            int graphValue;

            if (ch == '-') {
                graphValue = 10;
            } else {
                // Characters other than '-' are read through IntFormatter.parseValue.
                graphValue = IntFormatter.parseValue(CharUtils.charToString(ch));
            }

            summary += graphValue * weights[i];
        }

        // Example: a summary of 54 gives 54 % 11 = 10, which is returned as "-".
        int mod = summary % 11;

        // A remainder of 10 is written as "-", matching the value given to '-'.
        return mod == 10 ? "-" : IntFormatter.formatValue(mod);
    }
}
