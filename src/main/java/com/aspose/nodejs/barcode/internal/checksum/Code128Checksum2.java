/*
 * Computes a modulo 103 check value over the numeric codes of the text's characters. It returns
 * that value as a single char whose code equals the remainder.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Code128Checksum2 implements Checksum {

    private final String text;

    public Code128Checksum2(String text) {

        this.text = text;
    }

    @Override
    public String calculate() {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }

        return computeMod103(text);
    }

    private String computeMod103(String text) {

        int[] weights = new int[text.length()];

        // The start character and the first data character both weigh 1.
        for (int i = 0; i < weights.length; i++) {

            // Example: a four-character text gets weights 1, 1, 2, 3.
            weights[i] = ((i == 0) ? i + 1 : i);
        }

        int summary = 0;
        for (int i = 0; i < weights.length; i++) {

            // Multiplies the char's numeric code itself, not a digit or a table position, by its
            // weight.
            summary += text.charAt(i) * weights[i];
        }

        // The returned char has a code from 0 to 102, which need not be a printable character.
        return CharUtils.charToString((char) (summary % 103));
    }
}
