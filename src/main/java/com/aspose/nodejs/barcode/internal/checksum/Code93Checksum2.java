/*
 * Computes the two Code 93 check symbols. Text is read as digits, uppercase letters, seven special
 * symbols and four shift symbols, with each shift written as a three-character sequence such as
 * "($)". Each symbol becomes a value from 0 to 46. The first check symbol is a weighted sum modulo
 * 47 with weights wrapping at 20. The second is computed the same way over the text plus the first
 * symbol, with weights wrapping at 15. The two are returned concatenated, and any character or
 * sequence outside these sets raises ArgumentException.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;

class Code93Checksum2 implements Checksum {

    private final String text;
    /**
     * The order of these entries matters: the position indexOf returns picks the value 43 to 46 in
     * the switch below.
     */
    private static final StringIndex escapeSequences = new StringIndex("($)", "(%)", "(/)", "(+)");

    public Code93Checksum2(String text) {
        this.text = text;
    }

    @Override
    public String calculate() {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }

        String checkSymbol1 = computeWeightedMod47(text, true);
        // The first check symbol is appended as text, possibly as a three-character shift
        // sequence, so the second pass parses it like any other symbol.
        String checkSymbol2 = computeWeightedMod47(StringUtil.concatAll(text, checkSymbol1), false);
        return StringUtil.concatAll(checkSymbol1, checkSymbol2);
    }

    private String computeWeightedMod47(String text, boolean startWithTwenty) {

        String code93numericGraphs = "0123456789";
        String code93AlphabeticGraphs = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String code93SpecialGraphs = "-. $/+%";
        String code93Pseudo_0 = "($)";
        String code93Pseudo_1 = "(%)";
        String code93Pseudo_2 = "(/)";
        String code93Pseudo_3 = "(+)";
        final int code93Pseudo0Value = 43;
        final int code93Pseudo1Value = 44;
        final int code93Pseudo2Value = 45;
        final int dotCode93Pseudo_3 = 46;

        int sigWeight = startWithTwenty ? 20 : 15;
        int[] weights;

        IntList summaryVector = new IntList();

        // Converts the text into symbol values; the shift symbols are written as three-character sequences.
        while (text.length() > 0) {
            char ch = text.charAt(0);

            if (StringUtil.indexOfMode(code93numericGraphs, CharUtils.charToString(ch), (short) 0x0004) > -1) {
                summaryVector.add(StringUtil.indexOfChar(code93numericGraphs, ch));
                text = StringUtil.removeRange(text, 0, 1);
            } else if (StringUtil.indexOfMode(code93AlphabeticGraphs, CharUtils.charToString(ch), (short) 0x0004) > -1) {
                // Letters take values 10 to 35: the offset from 'A' plus the ten digits.
                summaryVector.add(ch - 'A' + code93numericGraphs.length());
                text = StringUtil.removeRange(text, 0, 1);
            } else if (StringUtil.indexOfMode(code93SpecialGraphs, CharUtils.charToString(ch), (short) 0x0004) > -1) {
                // The special symbols follow the letters, at values 36 to 42.
                summaryVector.add(StringUtil.indexOfChar(code93SpecialGraphs, ch) + 36);
                text = StringUtil.removeRange(text, 0, 1);
            } else if (ch == '(') {
                // Takes three characters from the '(' onward. A '(' that does not start one of the
                // four sequences ends in the default branch and throws.
                String pseudoGraph = StringUtil.substring(text, 0, 3);
                int summaryPart = 0;

                switch (escapeSequences.indexOf(pseudoGraph)) {
                    case 0:
                        summaryPart = code93Pseudo0Value;
                        break;
                    case 1:
                        summaryPart = code93Pseudo1Value;
                        break;
                    case 2:
                        summaryPart = code93Pseudo2Value;
                        break;
                    case 3:
                        summaryPart = dotCode93Pseudo_3;
                        break;
                    default:
                        throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
                }
                summaryVector.add(summaryPart);
                // Drops the whole three-character sequence, so the loop resumes after it.
                text = StringUtil.removeRange(text, 0, 3);
            } else {
                throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
            }
        }

        // There is one weight per symbol value, not per character, so a shift sequence is weighted
        // once.
        weights = new int[summaryVector.getCount()];

        // Example for 22 symbols with sigWeight 20: the rightmost symbol weighs 1, index 2 weighs
        // 20, index 1 weighs 21, which wraps to 1, and index 0 weighs 22, which wraps to 2.
        for (int i = weights.length - 1; i >= 0; i--) {

            int weight = weights.length - i;

            if (weight == 0) {
                weight = sigWeight;
            }
            while (weight > sigWeight) {
                weight -= sigWeight;
            }
            weights[i] = weight;
        }

        int summary = 0;
        for (int i = 0; i < weights.length; i++) {
            summary += ((Integer) summaryVector.get(i)) * weights[i];
        }
        // The remainder, from 0 to 46, is mapped back through the same value ranges used when
        // parsing.
        summary %= 47;

        char checkSymbol;

        if (summary < 10) {

            checkSymbol = (char) ('0' + summary);

            return CharUtils.charToString(checkSymbol);
        }

        if (summary < 36) {

            checkSymbol = (char) ('A' + (summary - 10));
            return CharUtils.charToString(checkSymbol);
        }

        // Example: a summary of 40 falls in this range and gives code93SpecialGraphs.charAt(4),
        // which is '/'.
        if (summary < 43) {

            checkSymbol = code93SpecialGraphs.charAt(summary - 36);

            return CharUtils.charToString(checkSymbol);
        }

        // Values 43 to 46 return the matching three-character shift sequence rather than a single
        // character.
        switch (summary) {
            case code93Pseudo0Value:
                return code93Pseudo_0;
            case code93Pseudo1Value:
                return code93Pseudo_1;
            case code93Pseudo2Value:
                return code93Pseudo_2;
            case dotCode93Pseudo_3:
                return code93Pseudo_3;
            default:
                throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
        }
    }
}
