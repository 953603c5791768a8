/*
 * Computes a mod-10 check digit. The digits are weighted 2 and 1 alternately from the leftmost,
 * which gets 2, and the two digits of any product of 10 or more are added separately. The result
 * is whatever raises the total to a multiple of ten. Null or blank input yields null.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class WeightedMod10Checksum implements Checksum {
    private final String input;

    public WeightedMod10Checksum(String input) {
        this.input = input;
    }

    @Override
    public String calculate() {
        if (input == null || "".equals(StringUtil.trim(input)))
            return null;
        return computeCheckDigit(input);
    }

    private String computeCheckDigit(String value) {
        int[] weights = new int[value.length()];
        // Weights are anchored at the left, so the rightmost digit gets 1 for an even-length input
        // and 2 for an odd-length one.
        for (int i = 0; i < weights.length; i++) {
            weights[i] = ((i % 2 == 0) ? 2 : 1);
        }

        int sum = 0;
        for (int i = 0; i < value.length(); i++) {
            int digitProduct = IntFormatter.parse((CharUtils.charToString(value.charAt(i)))) * weights[i];
            // A product is at most 9 * 2 = 18. For example, 8 * 2 = 16 adds 1 + 6 = 7 rather than
            // 16.
            if (digitProduct >= 10) {
                for (char b : StringUtil.toCharArray(IntFormatter.format(digitProduct))) {
                    sum += b - '0';
                }
            } else {
                sum += digitProduct;
            }
        }
        // For "12", 1*2 + 2*1 = 4, so the result is "6"; a remainder of 0 gives "0".
        int remainder = sum % 10;
        return remainder == 0 ? "0" : IntFormatter.format(10 - remainder);
    }
}
