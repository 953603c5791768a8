/*
 * Computes a mod-10 check digit. The digits are weighted 3 and 1 alternately, starting from the
 * rightmost, which gets 3. The weighted sum is taken, and the result is whatever raises that sum
 * to the next multiple of ten. Null or blank input yields null.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class EanChecksum implements Checksum {
    private final String input;

    public EanChecksum(String input) {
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
        // Weights are assigned from the right, so the last digit always gets 3 whatever the
        // length; "123" gets weights 3, 1, 3.
        for (int i = weights.length - 1; i >= 0; i--) {
            if (i == weights.length - 1)
                weights[i] = 3;
            else
                weights[i] = (weights[i + 1] == 3) ? 1 : 3;
        }

        int sum = 0;
        for (int i = 0; i < value.length(); i++) {
            sum += IntFormatter.parse((CharUtils.charToString(value.charAt(i)))) * weights[i];
        }
        // For "123" the sum is 1*3 + 2*1 + 3*3 = 14, the remainder is 4, and the result is "6". A
        // remainder of 0 returns "0" rather than "10".
        int remainder = sum % 10;
        return remainder == 0 ? "0" : IntFormatter.format(10 - remainder);
    }
}
