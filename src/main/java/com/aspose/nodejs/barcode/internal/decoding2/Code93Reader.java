/*
 * Decodes a Code 93 symbol from its character values: the inner values from index 1 form the text,
 * whose last two characters are check characters and the rest the payload. Before the check, the
 * four shift codes 0x100 to 0x103 are expanded into bracketed tokens so the check runs over the
 * full text; afterwards collapseEscapes turns each token plus its letter back into one character
 * through the shared ExtendedCharTable. acceptsValues runs the same check as a filter, and
 * decodeValues returns null at any failing step.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class Code93Reader extends AlphabetDecoderBase {

    /**
     * A single static table shared by every instance and every copy.
     */
    protected static ExtendedCharTable table = new ExtendedCharTable();

    @Override
    public AlphabetDecoderBase copy() {
        return new Code93Reader();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint decodeHint, DecodeOptions decodeOptions) {
        DecodeResult result = new DecodeResult(BarcodeTypes.CODE93, values);
        String data = IntArrayUtils.subString(values, 1, values.length - 2);
        if (StringUtil.isNullOrEmpty(data)) {
            return null;
        }

        if (data.length() < 2) {
            return null;
        }
        SplitResult split = decodeSymbol(data, decodeHint, decodeOptions);
        if (null == split) {
            return null;
        }

        result.checkText = split.checkDigit;
        result.text = split.payload;
        result.confidence = split.count;
        return result;
    }

    /**
     * decodeSymbol passes BarcodeTypes.CODE93 as the symbology for the check. A payload that collapses to nothing
     * is rejected.
     */
    protected SplitResult decodeSymbol(String data, DecodeHint decodeHint, DecodeOptions decodeOptions) {
        SplitResult split = decodeWithChecksum(data, BarcodeTypes.CODE93, decodeOptions);
        if (null == split) {
            return null;
        }
        // Collapsing comes after the check because the check reads the expanded text; e.g. an
        // expanded payload "($)A" becomes the single character 1.
        String code93Text = collapseEscapes(split.payload);
        if (StringUtil.isNullOrEmpty(code93Text)) {
            return null;
        }
        split.payload = code93Text;
        return split;
    }

    protected SplitResult decodeWithChecksum(String encoded, SymbologyIdentifier symbology, DecodeOptions decodeOptions) {
        SplitResult split = new SplitResult();
        // StringUtil.substring takes a start and a length, so the second call reads exactly two
        // characters. Both halves are expanded separately, so the checksum grows from two to up to
        // six characters when both are shift codes, and that expanded length is passed along with
        // the joined text.
        String tag = expandEscapes(StringUtil.substring(encoded, 0, encoded.length() - 2));
        String checksum = expandEscapes(StringUtil.substring(encoded, (encoded.length() - 2), (encoded.length() - (encoded.length() - 2))));
        // Any validation mode other than OFF runs the check and a failure rejects the decode; with
        // OFF only the payload is set, and the check digits and count keep the defaults of
        // SplitResult.
        if (ChecksumValidation.OFF != decodeOptions.checksumValidation) {
            if (null == splitCheckDigit(StringUtil.concatAll(new String[]{tag, checksum}), symbology, checksum.length())) {
                return null;
            }
            split.checkDigit = checksum;
            split.payload = tag;
            split.count = 3;
        } else {
            split.payload = tag;
        }
        return split;
    }

    /**
     * Replaces each shift code 0x100 to 0x103 with the three-character token ($), (%), (/) or (+)
     * and copies all other characters; e.g. 'A', 0x101, 'U' becomes "A(%)U".
     */
    protected String expandEscapes(String source) {
        final MutableStringBuilder builder = new MutableStringBuilder();
        for (int i = 0; i < source.length(); i++) {
            switch (source.charAt(i)) {
                case 0x100:
                    builder.append("($)");
                    break;
                case 0x0101:
                    builder.append("(%)");
                    break;
                case 0x0102:
                    builder.append("(/)");
                    break;
                case 0x0103:
                    builder.append("(+)");
                    break;
                default:
                    builder.append(source.charAt(i));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public boolean acceptsValues(Integer[] values) {
        // Unlike decodeWithChecksum, this always runs the check and ignores the validation option,
        // with the same split of the last two characters.
        if (values.length < 5) {
            return false;
        }
        String data = IntArrayUtils.subString(values, 1, values.length - 2);
        if (StringUtil.isNullOrEmpty(data)) {
            return false;
        }
        String tag = expandEscapes(StringUtil.substring(data, 0, data.length() - 2));
        String checksum = expandEscapes(StringUtil.substring(data, data.length() - 2, 2));
        return null != splitCheckDigit(StringUtil.concatAll(new String[]{tag, checksum}), BarcodeTypes.CODE93, checksum.length());
    }

    protected String collapseEscapes(String source) {
        MutableStringBuilder builder = new MutableStringBuilder();
        int i = 0;
        for (; i < source.length();) {
            // Only '(' starts a four-character token such as "(%)U"; every other character is
            // copied as is.
            if ('(' != source.charAt(i)) {
                builder.append(source.charAt(i));
                i++;
                continue;
            }
            // Fewer than four characters left from i means an incomplete token, so the loop stops
            // and the rest is dropped; e.g. in "AB($)" the '(' at index 2 has only three
            // characters left, giving "AB".
            if (source.length() <= (i + 3)) {
                break;
            }
            String tag = StringUtil.substring(source, i, 4);
            // One-element holder that tryGetValue fills with the found character.
            Character[] chars = {'\0'};
            boolean flag = table.charMap.tryGetValue(tag, chars);
            char value = chars[0];
            // A token missing from the table adds nothing, but i still advances by four so
            // scanning continues after it; e.g. "A($)BC" yields 'A', the character 2, then 'C'.
            if (flag) {
                builder.append(value);
            }
            i += 4;
        }
        return builder.toString();
    }

    // Maps the four-character full-ASCII escape sequences to the characters they stand for.
    protected static class ExtendedCharTable {

        /**
         * Keys are a bracketed shift token followed by an uppercase letter; several keys may share
         * one character, as the four that give 127.
         */
        public ActiveSet<String, Character> charMap = null;

        protected void addMapping(ActiveSet<String, Character> charMap, char value, String key) {
            charMap.put(key, Character.valueOf(value));
        }

        /**
         * Built once here for the static table field, so every lookup in collapseEscapes reads
         * this one map.
         */
        public ExtendedCharTable() {
            charMap = new ActiveSet<>();
            addMapping(charMap, '\0', "(%)U");
            addMapping(charMap, (char) 1, "($)A");
            addMapping(charMap, (char) 2, "($)B");
            addMapping(charMap, (char) 3, "($)C");
            addMapping(charMap, (char) 4, "($)D");
            addMapping(charMap, (char) 5, "($)E");
            addMapping(charMap, (char) 6, "($)F");
            addMapping(charMap, (char) 7, "($)G");
            addMapping(charMap, '\b', "($)H");
            addMapping(charMap, '\t', "($)I");
            addMapping(charMap, '\n', "($)J");
            addMapping(charMap, '\013', "($)K");
            addMapping(charMap, '\f', "($)L");
            addMapping(charMap, '\r', "($)M");
            addMapping(charMap, '\016', "($)N");
            addMapping(charMap, '\017', "($)O");
            addMapping(charMap, '\020', "($)P");
            addMapping(charMap, '\021', "($)Q");
            addMapping(charMap, '\022', "($)R");
            addMapping(charMap, '\023', "($)S");
            addMapping(charMap, '\024', "($)T");
            addMapping(charMap, '\025', "($)U");
            addMapping(charMap, '\026', "($)V");
            addMapping(charMap, '\027', "($)W");
            addMapping(charMap, '\030', "($)X");
            addMapping(charMap, '\031', "($)Y");
            addMapping(charMap, '\032', "($)Z");
            addMapping(charMap, '\033', "(%)A");
            addMapping(charMap, '\034', "(%)B");
            addMapping(charMap, '\035', "(%)C");
            addMapping(charMap, '\036', "(%)D");
            addMapping(charMap, '\037', "(%)E");
            // The punctuation characters in the 33 to 64 range come from (/) and (%) tokens rather
            // than from a separate shift.
            addMapping(charMap, (char) 33, "(/)A");
            addMapping(charMap, (char) 34, "(/)B");
            addMapping(charMap, (char) 35, "(/)C");
            addMapping(charMap, (char) 36, "(/)D");
            addMapping(charMap, (char) 37, "(/)E");
            addMapping(charMap, (char) 38, "(/)F");
            addMapping(charMap, (char) 39, "(/)G");
            addMapping(charMap, (char) 40, "(/)H");
            addMapping(charMap, (char) 41, "(/)I");
            addMapping(charMap, (char) 42, "(/)J");
            addMapping(charMap, (char) 43, "(/)K");
            addMapping(charMap, (char) 44, "(/)L");
            addMapping(charMap, (char) 47, "(/)O");
            addMapping(charMap, (char) 58, "(/)Z");
            addMapping(charMap, (char) 59, "(%)F");
            addMapping(charMap, (char) 60, "(%)G");
            addMapping(charMap, (char) 61, "(%)H");
            addMapping(charMap, (char) 62, "(%)I");
            addMapping(charMap, (char) 63, "(%)J");
            addMapping(charMap, (char) 64, "(%)V");
            addMapping(charMap, (char) 91, "(%)K");
            addMapping(charMap, (char) 92, "(%)L");
            addMapping(charMap, (char) 93, "(%)M");
            addMapping(charMap, (char) 94, "(%)N");
            addMapping(charMap, (char) 95, "(%)O");
            addMapping(charMap, (char) 96, "(%)W");
            // Lowercase letters 97 to 122 come from (+) followed by the matching uppercase letter;
            // e.g. "(+)C" gives 99, which is 'c'.
            addMapping(charMap, (char) 97, "(+)A");
            addMapping(charMap, (char) 98, "(+)B");
            addMapping(charMap, (char) 99, "(+)C");
            addMapping(charMap, (char) 100, "(+)D");
            addMapping(charMap, (char) 101, "(+)E");
            addMapping(charMap, (char) 102, "(+)F");
            addMapping(charMap, (char) 103, "(+)G");
            addMapping(charMap, (char) 104, "(+)H");
            addMapping(charMap, (char) 105, "(+)I");
            addMapping(charMap, (char) 106, "(+)J");
            addMapping(charMap, (char) 107, "(+)K");
            addMapping(charMap, (char) 108, "(+)L");
            addMapping(charMap, (char) 109, "(+)M");
            addMapping(charMap, (char) 110, "(+)N");
            addMapping(charMap, (char) 111, "(+)O");
            addMapping(charMap, (char) 112, "(+)P");
            addMapping(charMap, (char) 113, "(+)Q");
            addMapping(charMap, (char) 114, "(+)R");
            addMapping(charMap, (char) 115, "(+)S");
            addMapping(charMap, (char) 116, "(+)T");
            addMapping(charMap, (char) 117, "(+)U");
            addMapping(charMap, (char) 118, "(+)V");
            addMapping(charMap, (char) 119, "(+)W");
            addMapping(charMap, (char) 120, "(+)X");
            addMapping(charMap, (char) 121, "(+)Y");
            addMapping(charMap, (char) 122, "(+)Z");
            // Codes 123 to 127 return to (%) tokens, with the last four keys all mapping to 127.
            addMapping(charMap, (char) 123, "(%)P");
            addMapping(charMap, (char) 124, "(%)Q");
            addMapping(charMap, (char) 125, "(%)R");
            addMapping(charMap, (char) 126, "(%)S");
            addMapping(charMap, (char) 127, "(%)T");
            addMapping(charMap, (char) 127, "(%)X");
            addMapping(charMap, (char) 127, "(%)Y");
            addMapping(charMap, (char) 127, "(%)Z");
        }
    }

}
