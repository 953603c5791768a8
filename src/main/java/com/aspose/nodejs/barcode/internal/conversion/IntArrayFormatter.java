package com.aspose.nodejs.barcode.internal.conversion;

import java.math.BigInteger;

/**
 * Bit text of CC-A base 928 codewords (ISO/IEC 24723), the inverse of
 * composite.CodewordEncoder.encodeCodewords: each group of up to 7 codewords is one number in
 * base 928, most significant first, written as 10 * count - 1 binary digits (69 for a full group).
 */
public final class IntArrayFormatter {
    private static final BigInteger BASE = BigInteger.valueOf(928);

    private IntArrayFormatter() {
    }

    public static String format(Integer[] codewords) {
        StringBuilder bits = new StringBuilder();
        for (int start = 0; start < codewords.length; start += 7) {
            int count = Math.min(7, codewords.length - start);
            BigInteger value = BigInteger.ZERO;
            for (int i = start; i < start + count; i++) {
                value = value.multiply(BASE).add(BigInteger.valueOf(codewords[i]));
            }
            String digits = value.toString(2);
            for (int i = digits.length(); i < 10 * count - 1; i++) {
                bits.append('0');
            }
            bits.append(digits);
        }
        return bits.toString();
    }
}
