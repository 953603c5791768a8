/*
 * Computes a mod-10 check digit. The input is reversed, and digits at even positions of the
 * reversed string (rightmost, third from right, and so on) are weighted 3 while the others are
 * weighted 1. The result is what brings the weighted total to a multiple of ten. Null or blank
 * input yields null, and CodabarChecksum and SedolChecksum reuse this class unchanged.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class ReversedMod10Checksum implements Checksum {
    private final String input;

    public ReversedMod10Checksum(String input) {
        this.input = input;
    }

    @Override
    public String calculate() {
        if (input == null || "".equals(StringUtil.trim(input)))
            return null;
        return computeCheckDigit(input);
    }

    private String computeCheckDigit(String value) {
        int odds = 0;
        int evens = 0;

        char[] chars = StringUtil.toCharArray(value);
        // Swaps characters in place from both ends; for an odd length the middle character stays
        // where it is.
        for (int i = 0; i < chars.length / 2; i++) {
            char temp = chars[i];
            chars[i] = chars[(chars.length - i) - 1];
            chars[(chars.length - i) - 1] = temp;
        }

        String reverseInput = "";
        for (char ch : chars)
            reverseInput += ch;
        // "evens" sums reversed positions 0, 2, and so on, which later get weight 3; "odds" sums
        // the rest with weight 1.
        for (int i = 0; i < reverseInput.length(); i++) {
            if (i % 2 == 0) {
                evens += IntFormatter.parse((CharUtils.charToString(reverseInput.charAt(i))));
            } else {
                odds += IntFormatter.parse((CharUtils.charToString(reverseInput.charAt(i))));
            }
        }
        // For "123", the reversed string is "321", evens = 4 and odds = 2, so 12 + 2 = 14 and (10
        // - 4) % 10 = 6. The outer % 10 turns a total already ending in 0 into "0" rather than
        // "10".
        return IntFormatter.format((10 - ((3 * evens) + odds) % 10) % 10);
    }
}
