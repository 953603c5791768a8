package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Deutsche Post check digit: weights 4 and 9 alternate from the leftmost digit, and the check
 * digit brings the sum up to a multiple of 10.
 */
class DeutschePostIdentcodeChecksum implements Checksum {
    private final String input;

    public DeutschePostIdentcodeChecksum(String input) {
        this.input = input;
    }

    @Override
    public String calculate() {
        if (input == null || "".equals(StringUtil.trim(input)))
            return null;
        int sum = 0;
        for (int i = 0; i < input.length(); i++) {
            sum += IntFormatter.parse(CharUtils.charToString(input.charAt(i))) * (i % 2 == 0 ? 4 : 9);
        }
        return IntFormatter.format((10 - sum % 10) % 10);
    }
}
