/*
 * Computes the check character for a 17-character vehicle identification string. Each position
 * except index 8 adds its value times a fixed positional weight. Letters get their values from a
 * static table built once in the static initializer. The sum mod 11 is returned, with 10 written
 * as "X". Input that is null, blank, or not exactly 17 characters yields null. All instances share
 * the table and only read it.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class VinChecksum implements Checksum {
    /**
     * Static list pairing uppercase letters with numeric values, filled when the class initializes
     * and searched linearly during calculation.
     */
    private static ObjectList<TransliterationEntry> transliterationTable = null;

    private final String input;

    public VinChecksum(String input) {
        this.input = input;
    }

    @Override
    public String calculate() {
        if (input == null || "".equals(StringUtil.trim(input)))
            return null;
        return computeCheckDigit(input);
    }

    private String computeCheckDigit(String value) {
        // Any length other than 17 returns null before the weights array is touched, so indexing
        // weights[i] cannot run past its end.
        if (value.length() != 17) {
            return null;
        }
        // The weight at index 8 is 0, and the loop also skips that index, so whatever character
        // sits in the check position never affects the sum.
        final int[] weights = new int[]{8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
        int checkDigitPosition = 8;

        int sum = 0;
        for (int i = 0; i < value.length(); i++) {
            if (i != checkDigitPosition) {
                int digitValue = 0;

                // letters not in the table count as 0
                if (!CharUtils.isDecimalDigit(value.charAt(i))) {
                    // The scan stops at the first entry whose letter matches. The table holds only
                    // uppercase letters, so lowercase letters also count as 0.
                    for (TransliterationEntry entry : transliterationTable) {
                        if (entry.letter == value.charAt(i)) {
                            digitValue = entry.value;
                            break;
                        }
                    }
                } else {
                    digitValue = value.charAt(i) - '0';
                }
                sum += digitValue * weights[i];
            }
        }

        // For seventeen '1' characters, the sum is the total of the weights apart from index 8,
        // which is 89. Then 89 % 11 = 1, so the result is "1".
        int remainder = sum % 11;
        return remainder == 10 ? "X" : IntFormatter.format(remainder);
    }

    /**
     * Pairs one letter with the number it stands for in the weighted sum.
     */
    private static class TransliterationEntry {
        public char letter;
        public int value;

        public TransliterationEntry(char letter, int value) {
            this.letter = letter;
            this.value = value;
        }
    }

    static {
        // Builds the table only if it is not already present, so it is filled once when the class
        // initializes.
        if (transliterationTable == null) {
            transliterationTable = new ObjectList<TransliterationEntry>();
            transliterationTable.add(new TransliterationEntry('A', 1));
            transliterationTable.add(new TransliterationEntry('B', 2));
            transliterationTable.add(new TransliterationEntry('C', 3));
            transliterationTable.add(new TransliterationEntry('D', 4));
            transliterationTable.add(new TransliterationEntry('E', 5));
            transliterationTable.add(new TransliterationEntry('F', 6));
            transliterationTable.add(new TransliterationEntry('G', 7));
            transliterationTable.add(new TransliterationEntry('H', 8));
            transliterationTable.add(new TransliterationEntry('I', 0));
            transliterationTable.add(new TransliterationEntry('J', 1));
            transliterationTable.add(new TransliterationEntry('K', 2));
            transliterationTable.add(new TransliterationEntry('L', 3));
            transliterationTable.add(new TransliterationEntry('M', 4));
            transliterationTable.add(new TransliterationEntry('N', 5));
            transliterationTable.add(new TransliterationEntry('O', 0));
            transliterationTable.add(new TransliterationEntry('P', 7));
            transliterationTable.add(new TransliterationEntry('Q', 0));
            transliterationTable.add(new TransliterationEntry('R', 9));
            transliterationTable.add(new TransliterationEntry('S', 2));
            transliterationTable.add(new TransliterationEntry('T', 3));
            transliterationTable.add(new TransliterationEntry('U', 4));
            transliterationTable.add(new TransliterationEntry('V', 5));
            transliterationTable.add(new TransliterationEntry('W', 6));
            transliterationTable.add(new TransliterationEntry('X', 7));
            transliterationTable.add(new TransliterationEntry('Y', 8));
            transliterationTable.add(new TransliterationEntry('Z', 9));
        }
    }
}
