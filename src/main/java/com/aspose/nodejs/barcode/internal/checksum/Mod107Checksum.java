/*
 * Computes two modulo 107 check values over character codes and returns them joined by ';'. The
 * first value uses weights starting at 2. The second is taken over the text with the first value
 * appended as one character, using weights starting at 1.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class Mod107Checksum implements Checksum {

    private final String text;

    public Mod107Checksum(String text) {

        this.text = text;
    }

    @Override
    public String calculate() {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }

        String checkSymbol1 = computeWeightedMod107(text, true);
        // The second check value also covers the first one, appended as a character.
        String checkSymbol2 = computeWeightedMod107(StringUtil.concatObjects(text, (char) (IntFormatter.parseValue(checkSymbol1))), false);
        // The ';' separates two values whose strings may differ in length.
        return StringUtil.concatAll(checkSymbol1, ";", checkSymbol2);
    }

    private String computeWeightedMod107(String text, boolean useStartIndexTwo) {

        final int alpha = 1;
        final int modulus = 107;
        // Example: with useStartIndexTwo true, a three-character text gets weights 2, 3, 4; with
        // false it gets 1, 2, 3.
        int startIndex = useStartIndexTwo ? (alpha + 1) : alpha;
        int[] weights = new int[text.length()];

        for (int i = 0; i < weights.length; i++) {

            weights[i] = startIndex + i;
        }

        int summary = 0;
        for (int i = 0; i < weights.length; i++) {

            summary += text.charAt(i) * weights[i];
        }

        // The remainder lies from 0 to 106. It is formatted with IntFormatter.formatValue, and
        // calculate reads the first result back with parseValue.
        int mod = summary % modulus;
        return IntFormatter.formatValue(mod);
    }
}
