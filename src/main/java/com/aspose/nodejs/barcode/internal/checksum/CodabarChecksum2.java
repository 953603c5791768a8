/*
 * Computes one Codabar check character from the stored text, using modulo 16 by default or modulo
 * 10 when that mode is given. Both modes turn characters into values with
 * CodabarEncoder.charToIndex, and the final number goes back to a character through
 * CodabarEncoder.indexToChar.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.nodejs.barcode.internal.dq.CodabarEncoder;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class CodabarChecksum2 implements Checksum {
    private final String text;
    private final CodabarChecksumMode mode;

    /**
     * The one-argument constructor, which ChecksumFactory uses, fixes the mode to MOD_16.
     */
    public CodabarChecksum2(String text) {

        this.text = text;
        this.mode = CodabarChecksumMode.MOD_16;
    }

    public CodabarChecksum2(String text, CodabarChecksumMode mode) {

        this.text = text;
        this.mode = mode;
    }

    @Override
    public String calculate() {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        int sum = 0;

        // Any mode other than MOD_10, including null, takes the modulo 16 branch.
        if (mode == CodabarChecksumMode.MOD_10) {
            sum = computeMod10(text);
        } else {
            sum = computeMod16(text);
        }

        return CharUtils.charToString(CodabarEncoder.indexToChar(sum));
    }

    private int computeMod16(String text) {

        int sumValue = 0;

        char[] data = StringUtil.toCharArray(text);

        for (int i = 0; i < data.length; i++) {
            sumValue += CodabarEncoder.charToIndex(data[i]);
        }

        // Gives the amount that raises the total to a multiple of 16. The outer % 16 turns an
        // already divisible total into 0 instead of 16. Example: values summing to 37 give 37 % 16
        // = 5, then 16 - 5 = 11.
        return (16 - sumValue % 16) % 16;

    }

    // Skips the start and stop characters; every other data character is doubled.
    private int computeMod10(String text) {

        int sumValue = 0;

        char[] data = StringUtil.toCharArray(text);

        for (int i = 1; i < (data.length - 1); i++) {

            int graphValue = CodabarEncoder.charToIndex(data[i]);

            // Odd indexes are the doubled ones, starting with the first data character at index 1.
            // A product of 10 or more loses 9, so a value of 7 gives 14 and then 5.
            if (i % 2 != 0) {
                graphValue *= 2;
                if (graphValue >= 10)
                    graphValue -= 9;
            }
            sumValue += graphValue;
        }

        // Same complement trick with 10. Example: a sum of 23 gives 10 - 3 = 7, and a sum of 30
        // gives 0.
        return (10 - sumValue % 10) % 10;
    }
}
