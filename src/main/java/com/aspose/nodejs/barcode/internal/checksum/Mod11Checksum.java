/*
 * Computes a mod-11 check value by multiplying each digit by a rising weight and returning the sum
 * mod 11 as a string. The weight starts at 1, or at 2 when the input has exactly six characters.
 * Null or blank input yields null.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Mod11Checksum implements Checksum {
    private final String input;

    public Mod11Checksum(String input) {
        this.input = input;
    }

    @Override
    public String calculate() {
        if (input == null || "".equals(StringUtil.trim(input)))
            return null;
        return computeCheckDigit(input);
    }

    private String computeCheckDigit(String value) {
        int sum = 0;
        int weight = 1;
        // For "123456" the weights run from 2 to 7: 2+6+12+20+30+42 = 112, and 112 % 11 = 2.
        if (6 == value.length()) {
            weight = 2;
        }

        for (int i = 0; i < value.length(); i++) {
            sum = sum + IntFormatter.parse(CharUtils.charToString(value.charAt(i))) * (i + weight);
        }
        // The result ranges from 0 to 10, so it can be the two-character string "10".
        return IntFormatter.format(sum % 11);
    }
}
