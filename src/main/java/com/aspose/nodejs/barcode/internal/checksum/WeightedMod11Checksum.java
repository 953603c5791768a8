/*
 * Computes a mod-11 check digit from the first eight digits using fixed weights 8, 6, 4, 2, 3, 5,
 * 9, 7. Null or blank input yields null.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class WeightedMod11Checksum implements Checksum {
    private final String input;

    public WeightedMod11Checksum(String input) {
        this.input = input;
    }

    @Override
    public String calculate() {
        if (input == null || "".equals(StringUtil.trim(input)))
            return null;
        return computeCheckDigit(input);
    }

    private String computeCheckDigit(String value) {
        String aData = value;
        int[] weights = new int[]{8, 6, 4, 2, 3, 5, 9, 7};
        int total = 0;
        // The input needs at least eight characters, or charAt throws
        // StringIndexOutOfBoundsException; characters after the eighth are ignored.
        for (int i = 0; i < weights.length; i++) {
            total += (aData.charAt(i) - '0') * weights[i];
        }

        // For a non-negative total, total - (total / 11) * 11 equals total % 11, so this value
        // lies between 1 and 11.
        int remainder = 11 - (total - (total / 11) * 11);
        // 10 maps to 0, and 11 (a total divisible by 11) maps to 5. For example, "00000000" gives
        // 11, so the result is "5", while "00000001" gives 11 - 7 = 4.
        if (remainder == 10)
            remainder = 0;
        if (remainder == 11)
            remainder = 5;
        return IntFormatter.format(remainder);
    }
}
