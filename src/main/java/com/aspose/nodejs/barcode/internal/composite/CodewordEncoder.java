/*
 * Turns a string of '0' and '1' characters into base-928 codewords. It converts each 69-bit group
 * on its own with BigInteger and appends the digits of each group after those of the group before;
 * an empty string yields an empty list.
 */
package com.aspose.nodejs.barcode.internal.composite;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.math.BigInteger;

/**
 * Base 928 compaction of CC-A (ISO/IEC 24723): each group of 69 bits becomes 7 codewords, a last
 * shorter group of n bits becomes n / 10 + 1 codewords, most significant first.
 */
public final class CodewordEncoder {
    private static final int GROUP_BITS = 69;
    private static final BigInteger BASE = BigInteger.valueOf(928);

    private CodewordEncoder() {
    }

    public static ObjectList<Integer> encodeCodewords(String bits) {
        ObjectList<Integer> codewords = new ObjectList<Integer>();
        for (int start = 0; start < bits.length(); start += GROUP_BITS) {
            String group = bits.substring(start, Math.min(bits.length(), start + GROUP_BITS));
            // Example: a 25-bit last group gets 25 / 10 + 1 = 3 codewords, and a full 69-bit group
            // gets 7.
            int count = group.length() == GROUP_BITS ? 7 : group.length() / 10 + 1;
            // Parsed in radix 2, so any character other than '0' or '1' makes BigInteger throw
            // NumberFormatException.
            BigInteger value = new BigInteger(group, 2);
            int[] digits = new int[count];
            // Remainders come out least significant first, so the slots are filled from the end to
            // keep the list most significant first.
            for (int i = count - 1; i >= 0; i--) {
                BigInteger[] division = value.divideAndRemainder(BASE);
                digits[i] = division[1].intValue();
                value = division[0];
            }
            for (int digit : digits) {
                codewords.add(digit);
            }
        }
        return codewords;
    }
}
