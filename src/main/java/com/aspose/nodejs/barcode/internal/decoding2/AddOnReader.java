/*
 * Decodes a six-symbol UPC-E block into a leading number-system digit, six data digits and a check
 * digit. decodeValues and acceptsValues share one path. reduceDigits keeps each value's last two
 * decimal digits, and buildPatternKey turns each symbol's set A/B membership into the leading and
 * trailing digits of an 8-character key. expandAddOn then widens that key to the 12-character
 * zero-filled form that splitCheckDigit checks. The decoded text comes from the compact key, not
 * from the expanded form.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class AddOnReader extends AlphabetDecoderBase {
    /**
     * Returns null when there are not exactly six symbols, when the A/B pattern is unknown, or
     * when checksum validation is on and the check fails. A checked result gets confidence 3.
     */
    @Override
    public AlphabetDecoderBase.DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {
        Integer[] digits = this.reduceDigits(values);
        if (digits.length != 6) {
            return null;
        } else {
            AlphabetDecoderBase.DecodeResult result = new AlphabetDecoderBase.DecodeResult(BarcodeTypes.UPCE, digits);
            String key = this.buildPatternKey(digits);
            if (StringUtil.isNullOrEmpty(key)) {
                return null;
            } else {
                String expanded = this.expandAddOn(key);
                // With validation OFF no check is made, so checkText and confidence keep the
                // values the result was constructed with.
                if (ChecksumValidation.OFF != options.checksumValidation) {
                    AlphabetDecoderBase.SplitResult split = splitCheckDigit(expanded, BarcodeTypes.UPCE, 1);
                    if (null == split) {
                        return null;
                    }

                    result.checkText = split.checkDigit;
                    expanded = split.payload;
                    result.confidence = 3;
                }

                // A verified result drops the trailing check digit from the 8-character key, so
                // key "02345673" yields text "0234567"; otherwise the full key is kept.
                if (StringUtil.isNullOrEmpty(result.checkText)) {
                    result.text = StringUtil.substring(key, 0, key.length());
                } else {
                    result.text = StringUtil.substring(key, 0, key.length() - 1);
                }

                return result;
            }
        }
    }

    /**
     * Takes the same steps as decodeValues but always verifies the check digit, whatever the
     * options. EanReader's ValidatorAdapter uses this to filter combined rows.
     */
    @Override
    public boolean acceptsValues(Integer[] values) {
        Integer[] digits = this.reduceDigits(values);
        if (digits.length != 6) {
            return false;
        } else {
            String key = this.buildPatternKey(digits);
            if (StringUtil.isNullOrEmpty(key)) {
                return false;
            } else {
                String expanded = this.expandAddOn(key);
                return null != splitCheckDigit(expanded, BarcodeTypes.UPCE, 1);
            }
        }
    }

    @Override
    public AlphabetDecoderBase copy() {
        return new AddOnReader();
    }

    // Expands the compressed 8-character form by inserting zeros; the sixth payload digit selects the layout
    protected String expandAddOn(String key) {
        // A key from buildPatternKey has one leading digit, six data digits and one trailing
        // digit, so any other length yields "".
        if (8 != key.length()) {
            return "";
        } else {
            MutableStringBuilder builder = new MutableStringBuilder();
            char last = key.charAt(7);
            // The six data digits are read below as p0..p5, and p5 picks the layout. Every layout
            // yields 12 characters: key "01234527" has p5 '2' and becomes "0" "122" "0000" "345"
            // "7" = "012200003457".
            String payload = StringUtil.substring(key, 1, 6);
            builder.append(key.charAt(0));
            switch (payload.charAt(5)) {
                case '0', '1', '2' -> {
                    builder.append(payload.charAt(0));
                    builder.append(payload.charAt(1));
                    builder.append(payload.charAt(5));
                    builder.append("0000");
                    builder.append(payload.charAt(2));
                    builder.append(payload.charAt(3));
                    builder.append(payload.charAt(4));
                }
                // When p5 is 3: three leading digits, five zeros, then p3 and p4.
                case '3' -> {
                    builder.append(payload.charAt(0));
                    builder.append(payload.charAt(1));
                    builder.append(payload.charAt(2));
                    builder.append("00000");
                    builder.append(payload.charAt(3));
                    builder.append(payload.charAt(4));
                }
                // When p5 is 4: four leading digits, five zeros, then p4.
                case '4' -> {
                    builder.append(payload.charAt(0));
                    builder.append(payload.charAt(1));
                    builder.append(payload.charAt(2));
                    builder.append(payload.charAt(3));
                    builder.append("00000");
                    builder.append(payload.charAt(4));
                }
                // When p5 is 5 to 9: five leading digits, four zeros, then p5 itself.
                case '5', '6', '7', '8', '9' -> {
                    builder.append(StringUtil.substring(payload, 0, 5));
                    builder.append("0000");
                    builder.append(payload.charAt(5));
                }
                // Only reached when p5 is not a decimal digit.
                default -> {
                    return "";
                }
            }

            // The trailing digit of the key is kept as the last character of the expanded form.
            builder.append(last);
            return builder.toString();
        }
    }

    // Values below 10 belong to set A, the rest to set B; the A/B pattern encodes the leading and trailing digits
    protected String buildPatternKey(Integer[] values) {
        MutableStringBuilder digitsBuilder = new MutableStringBuilder();
        MutableStringBuilder patternBuilder = new MutableStringBuilder();
        String key = "";

        int index;
        for (index = 0; index < values.length; ++index) {
            int value = values[index].intValue();
            if (value < 10) {
                patternBuilder.append('A');
            } else {
                patternBuilder.append('B');
            }

            // Only the units digit is kept, so 4 and 14 both give '4' and differ only in their set
            // letter.
            digitsBuilder.append(IntFormatter.format(value % 10, "D1"));
        }

        String pattern = patternBuilder.toString();
        String digits = digitsBuilder.toString();
        // Even table positions give leading digit 0 and odd positions give 1; the position halved
        // gives the trailing digit. For example, values 12,13,4,5,6,17 give "BBAAAB" at position
        // 6, so the key is "0" + "234567" + "3" = "02345673". Any position outside 0..19 returns
        // null.
        switch (PATTERN_TABLE.indexOf(pattern)) {
            case 0 -> key = StringUtil.concatAll(new String[] { "0", digits, "0"});
            case 1 -> key = StringUtil.concatAll(new String[] { "1", digits, "0"});
            case 2 -> key = StringUtil.concatAll(new String[] { "0", digits, "1"});
            case 3 -> key = StringUtil.concatAll(new String[] { "1", digits, "1"});
            case 4 -> key = StringUtil.concatAll(new String[] { "0", digits, "2"});
            case 5 -> key = StringUtil.concatAll(new String[] { "1", digits, "2"});
            case 6 -> key = StringUtil.concatAll(new String[] { "0", digits, "3"});
            case 7 -> key = StringUtil.concatAll(new String[] { "1", digits, "3"});
            case 8 -> key = StringUtil.concatAll(new String[] { "0", digits, "4"});
            case 9 -> key = StringUtil.concatAll(new String[] { "1", digits, "4"});
            case 10 -> key = StringUtil.concatAll(new String[] { "0", digits, "5"});
            case 11 -> key = StringUtil.concatAll(new String[] { "1", digits, "5"});
            case 12 -> key = StringUtil.concatAll(new String[] { "0", digits, "6"});
            case 13 -> key = StringUtil.concatAll(new String[] { "1", digits, "6"});
            case 14 -> key = StringUtil.concatAll(new String[] { "0", digits, "7"});
            case 15 -> key = StringUtil.concatAll(new String[] { "1", digits, "7"});
            case 16 -> key = StringUtil.concatAll(new String[] { "0", digits, "8"});
            case 17 -> key = StringUtil.concatAll(new String[] { "1", digits, "8"});
            case 18 -> key = StringUtil.concatAll(new String[] { "0", digits, "9"});
            case 19 -> key = StringUtil.concatAll(new String[] { "1", digits, "9"});
            default -> {
                return null;
            }
        }

        return key;
    }

    /**
     * Keeps each value's last two decimal digits in a new array and leaves the input unchanged.
     * For example, 117 becomes 17, which buildPatternKey reads as set B digit 7.
     */
    protected Integer[] reduceDigits(Integer[] values) {
        Integer[] reduced = new Integer[values.length];

        for (int index = 0; index < values.length; ++index) {
            reduced[index] = values[index] % 100;
        }

        return reduced;
    }

    /**
     * Twenty six-letter patterns in pairs: each odd entry is the A/B complement of the even entry
     * before it, giving leading digits 0 and 1 for the same trailing digit.
     */
    private static final StringIndex PATTERN_TABLE = new StringIndex(new String[] { "BBBAAA", "AAABBB", "BBABAA", "AABABB", "BBAABA", "AABBAB", "BBAAAB", "AABBBA", "BABBAA", "ABAABB", "BAABBA", "ABBAAB", "BAAABB", "ABBBAA", "BABABA", "ABABAB", "BABAAB", "ABABBA", "BAABAB", "ABBABA"});
}
