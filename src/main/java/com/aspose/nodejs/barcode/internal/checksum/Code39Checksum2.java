/*
 * Computes the Code 39 modulo 43 check character. It sums each character's position in a
 * 43-character alphabet and uses the remainder to pick the check character from the same alphabet.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class Code39Checksum2 implements Checksum {

    private final String text;

    public Code39Checksum2(String text) {
        this.text = text;
    }

    @Override
    public String calculate() {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        return computeMod43(text);
    }

    private String computeMod43(String text) {

        String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

        int summary = 0;

        for (int i = 0; i < text.length(); i++) {
            summary += StringUtil.indexOfChar(alphabet, text.charAt(i));
        }

        // The remainder always lies from 0 to 42, so exactly one alphabet character is taken.
        // Example: "AB" sums 10 + 11 = 21, which gives 'L'.
        return StringUtil.substring(alphabet, (summary % 43), 1);
    }
}
