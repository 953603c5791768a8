/*
 * Turns GS1 codetext into DataBar Expanded data as a string of '0' and '1' characters, sized to
 * fit a component. encode checks every character, splits the text into AI elements, and uses the
 * first AI to pick numeric, alpha or general mode. The chosen mode encoder writes its header bits
 * and builds a data string in which FNC1_CHAR separates elements. encodeSegmentsWithMode walks
 * that string with a shared Holder index, and each per-mode helper appends bits and returns the
 * mode for the next character. encode then asks the ComponentProvider for dimensions, writes any
 * held-back final digit and pads to exactly the component capacity.
 */
package com.aspose.nodejs.barcode.internal.databar2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.nodejs.barcode.internal.composite.Pdf417Tables;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Element;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tuples.Holder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

/**
 * Data Bar Expanded encoder
 */
public class DataBarExpandedEncoder {
    /**
     * Extended functional characters
     */
    protected static final char FNC1_CHAR = 0xcf;
    /**
     * FNC1_CHAR above is the in-band separator placed between variable-length elements and passed
     * to Gs1Parser; toDigitValue counts it as 10 inside numeric pairs. The line feed is written as
     * 63 in alphanumeric mode and as 253 in ISO646 mode.
     */
    protected static final char LINE_FEED_CHAR = '\n';
    /**
     * Alpha symbol compaction
     */
    protected static final char[] ALPHA_TABLE = {
            'B', 'D', 'H', 'I', 'J', 'K', 'L', 'N',
            'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'Z'};

    /**
     * Encodes String to Data Bar Expanded codeword
     *
     * @return Data Bar Expanded component and data codewords
     */
    public static Triple<TwoDComponentType, Pdf417Tables.Dimensions, String> encode(String codetext, ComponentProvider componentProvider, boolean dbParentheses) {
        // Empty input is rejected before parsing, so determineMode's own empty check is only
        // reached if the parser succeeds with no elements.
        if (codetext.length() <= 0) {
            throw new BarCodeException("Codetext cannot be empty.");
        }

        // Every character is checked against isValidChar up front, so an unsupported character
        // fails here with its position instead of inside a mode encoder.
        int i = 0;
        while (i < codetext.length()) {
            if (!isValidChar(codetext.charAt(i))) {
                throw new BarCodeException(StringUtil.concatObjects(new Object[]{"Incorrect char:\"", TypeUtil.charToString(codetext.charAt(i)), "\" in position:", IntFormatter.intToString(i)}));
            }
            i++;
        }

        //Parse application identifiers
        ObjectList<Gs1Element> elements = parseApplicationIdentifiers(codetext, dbParentheses);

        //Determine mode
        String modesign = determineMode(elements);

        //Encodes codetext to codewords
        MutableStringBuilder codewords = new MutableStringBuilder();
        // result pairs the mode the encoder ended in with a single digit held back for later, if
        // any. determineMode only returns "10", "11" or "0", so exactly one of the branches below
        // sets it.
        Pair<Integer, String> result = null;
        if ("10".equals(modesign)) {
            result = encodeNumericMode(elements, codewords);
        }

        if ("11".equals(modesign)) {
            result = encodeAlphaMode(elements, codewords);
        }

        if ("0".equals(modesign)) {
            result = encodeGeneralMode(elements, codewords);
        }

        //Get required capacity
        int datasize = codewords.getLength();
        // Lengths count bits, one character per bit. When a digit was held back and encoding ended
        // in NUMERIC (value 0), 4 bits are reserved, the shortest form encodeLastNumericChar can
        // write, so the provider picks a component with that much room.
        if (!StringUtil.isNullOrEmpty(result.second) && 0 == result.first) {
            datasize += 4;
        }

        //Determine dimensions
        Pair<TwoDComponentType, Pdf417Tables.Dimensions> dimensions = componentProvider.getComponent(datasize);

        // The capacity is the total bit count of the chosen component, and every following step
        // fills toward it.
        int captureSizeRequired = dimensions.second.getCapacity();

        if (!StringUtil.isNullOrEmpty(result.second) && 0 == result.first) {
            // The flag is true when fewer than 7 bits remain, and then the digit is written as 4
            // bits; otherwise it is paired with FNC1 in 7 bits. Example: capacity 60 with 54 bits
            // written leaves 6 < 7, so '5' becomes 0110.
            boolean hasSpace = (captureSizeRequired - codewords.getLength()) < 7;
            encodeLastNumericChar(result.second.charAt(0), hasSpace, codewords);
        }

        //Append required data
        appendPadding(captureSizeRequired, result.first, codewords);

        // Padding only ever adds bits, so the data must come out exactly at capacity here or
        // encoding fails.
        if (codewords.getLength() != captureSizeRequired) {
            throw new BarCodeException(StringUtil.concatAll(new String[]{"Different data size from required:", IntFormatter.intToString(codewords.getLength()), " required:", IntFormatter.intToString(captureSizeRequired)}));
        }

        return new Triple<>(dimensions.first, dimensions.second, codewords.toString());
    }

    /**
     * Determines encodation mode
     *
     * @return binary string presentation of mode
     */
    protected static String determineMode(ObjectList<Gs1Element> elements) {
        // An empty list can only come from a successful parse that yields no elements, because a
        // failed parse without dbParentheses still yields one element.
        if (0 == elements.size()) {
            throw new BarCodeException("Codetext is empty");
        }
        //if first AI is 11, 17 or 10
        if ("11".equals(elements.getItem(0).getAi()) ||
                "17".equals(elements.getItem(0).getAi()) ||
                "10".equals(elements.getItem(0).getAi())) {
            //return NUMBERIC MODE
            return "10";
        }

        // Only the first element decides the mode. These strings match the header bits the mode
        // encoders write ("10" numeric, "11" alpha, "0" general), and alpha mode can still fall
        // back to general inside encodeAlphaMode.
        if ("90".equals(elements.getItem(0).getAi())) {
            return "11";
        }

        return "0";
    }

    /**
     * Parse application identifiers from codetext
     *
     * @return collection of Gs1Elements
     */
    protected static ObjectList<Gs1Element> parseApplicationIdentifiers(String codetext, boolean dbParentheses) {
        ObjectList<Gs1Element> elements = new ObjectList<Gs1Element>();

        String ai = null;

        String data = "";

        // tryParse returns its outputs through one-element arrays, which are read back below.
        String[] ai_out = new String[]{ai};
        ObjectList[] elements_out = new ObjectList[]{elements};

        String[] data_out = new String[]{data};

        boolean result = Gs1Parser.tryParse(codetext, FNC1_CHAR, ai_out, elements_out, data_out);

        ai = ai_out[0];
        elements = elements_out[0];

        data = data_out[0];

        // With dbParentheses set, a parse failure is an error. Without it, the whole codetext
        // becomes one element with an empty AI, so determineMode picks general mode and
        // encodeElement writes just the text.
        if (!result) {
            if (dbParentheses) {
                throw new BarCodeException("Wrong GS1 Application Identifiers format");
            } else {
                elements = new ObjectList<Gs1Element>();
                elements.addItem(new Gs1Element("", codetext));
            }
        }

        return elements;
    }

    /**
     * Appends padding to codeword
     */
    protected static void appendPadding(int capacity, int mode, MutableStringBuilder codewords) {
        // This is the number of bits still free in the component.
        int requiredSize = capacity - codewords.getLength();
        String ISO_PADDING = "0000";
        //ISO646 padding
        if (0 == mode) {
            // Mode 0 is NUMERIC: "0000" goes first, cut short if fewer bits are free, and repeated
            // "00100" groups fill the rest. Example: 11 free bits give 0000 00100 00. Other modes
            // skip the 0000, so 12 free bits give 00100 00100 00.
            if (ISO_PADDING.length() <= requiredSize) {
                codewords.append(ISO_PADDING);
                requiredSize -= ISO_PADDING.length();
            } else {
                codewords.append(StringUtil.substring(ISO_PADDING, 0, requiredSize));
                requiredSize = 0;
            }
        }
        if (0 == requiredSize) {
            return;
        }
        //Fill data to codeword
        String UPPER_PADDING = "00100";
        for (int i = 0; i < requiredSize / UPPER_PADDING.length(); i++) {
            codewords.append(UPPER_PADDING);
        }
        requiredSize %= UPPER_PADDING.length();
        if (0 < requiredSize) {
            codewords.append(StringUtil.substring(UPPER_PADDING, 0, requiredSize));
        }
    }

    //region Encode by modes
    protected static Pair<Integer, String> encodeNumericMode(ObjectList<Gs1Element> elements, MutableStringBuilder codeword) {
        // The "10" header is the same string determineMode returned for this mode.
        codeword.append("10");
        int i = 0;

        //first elements with ai 11 and 17 encodes from first word position
        MutableStringBuilder data = new MutableStringBuilder();
        // The AI 11 or 17 data is read as three two-character fields at offsets 0, 2 and 4
        // (YYMMDD) and packed as YY*384 + (MM-1)*32 + DD in 16 bits. Example: 231225 gives 23*384
        // + 11*32 + 25 = 9209. The largest value, 99*384 + 11*32 + 31 = 38399, still fits in 16
        // bits.
        if ("11".equals(elements.getItem(i).getAi()) || "17".equals(elements.getItem(i).getAi())) {
            String appendix = elements.getItem(i).getData();
            int value = IntFormatter.parseInt(StringUtil.substring(appendix, 0, 2)) * 384 +
                    (IntFormatter.parseInt(StringUtil.substring(appendix, 2, 2)) - 1) * 32 +
                    IntFormatter.parseInt(StringUtil.substring(appendix, 4, 2));

            codeword.append(StringUtil.padLeft(ObjectConverter.asString(value, 2), 16, '0'));

            // One flag bit follows the date: 0 for AI 11, 1 for AI 17.
            if ("11".equals(elements.getItem(i).getAi())) {
                codeword.append("0");
            } else {
                codeword.append("1");
            }
            i++;
        } else {
            // Without a leading date, the two bits 11 take the place of the date and its flag.
            codeword.append("11");
        }

        // The AI code 10 itself is not written, because the header already implies it. Its data
        // opens the data string and ends with FNC1 only when more elements follow.
        if ((i < elements.size()) && ("10".equals(elements.getItem(i).getAi()))) {
            data.append(elements.getItem(i).getData());
            if ((elements.size() - 1) != i) {
                data.append(FNC1_CHAR);
            }
            i++;
        } else {
            // When the date was the only element, the rest is written here at once and NUMERIC is
            // returned with no leftover, so encode pads starting with 0000.
            if (i >= elements.size()) {
                codeword.append("0000");
                codeword.append("01111");
                return new Pair(0, StringUtil.EMPTY);
            }

            // After the FNC1 char the remaining elements are encoded. Data contains only these elements
            data.append(FNC1_CHAR);
        }

        // Later elements keep their AI codes through encodeElement, and only the last one goes
        // without a trailing separator.
        for (int j = i; j < elements.size(); j++) {
            data.append(encodeElement(elements.getItem(j), (elements.size() - 1) == j));
        }

        // Segment encoding starts in numeric mode. When AI 10 was absent, the leading FNC1 becomes
        // the first half of a numeric pair with value 10.
        return encodeSegments(data.toString(), codeword);
    }

    /**
     * Alpha mode packs the AI 90 prefix of up to three digits plus one letter into the header. It
     * picks a starting compaction for the rest of the AI 90 data, and replaces a following AI 21
     * or 8004 code with two flag bits. If the prefix pattern does not match, it falls back to
     * general mode.
     */
    protected static Pair<Integer, String> encodeAlphaMode(ObjectList<Gs1Element> elements, MutableStringBuilder codeword) {
        MutableStringBuilder data = new MutableStringBuilder();
        //leading digits before the alpha symbol
        String leadingDigits = StringUtil.EMPTY;
        //alpha symbol in output codeword
        String word1_alpha_symbol = StringUtil.EMPTY;
        //binary string of the leading digits
        String binary_string1 = StringUtil.EMPTY;
        // data_left is the AI 90 data after the letter, and it opens the data string.
        String data_left = StringUtil.EMPTY;


        // Alpha mode needs AI 90 data that is non-empty and does not start with '0'. At most one
        // of the four patterns below can match: 0 to 3 digits followed by an uppercase letter. For
        // example "12K" gives leadingDigits "12" and letter 'K'.
        if ("90".equals(elements.getItem(0).getAi()) && !StringUtil.isNullOrEmpty(elements.getItem(0).getData()) && '0' != elements.getItem(0).getData().charAt(0)) {
            if (1 <= elements.getItem(0).getData().length() && DataTranscoder.isLetter(elements.getItem(0).getData().charAt(0), true)) {
                word1_alpha_symbol = CharUtils.charToString(elements.getItem(0).getData().charAt(0));
                data_left = StringUtil.substringFrom(elements.getItem(0).getData(), 1);
            }

            if (2 <= elements.getItem(0).getData().length() && DataTranscoder.isDigit(elements.getItem(0).getData().charAt(0))
                    && DataTranscoder.isLetter(elements.getItem(0).getData().charAt(1), true)) {
                leadingDigits = StringUtil.substring(elements.getItem(0).getData(), 0, 1);
                word1_alpha_symbol = CharUtils.charToString(elements.getItem(0).getData().charAt(1));
                data_left = StringUtil.substringFrom(elements.getItem(0).getData(), 2);
            }

            if (3 <= elements.getItem(0).getData().length() && DataTranscoder.isDigit(elements.getItem(0).getData().charAt(0))
                    && DataTranscoder.isDigit(elements.getItem(0).getData().charAt(1))
                    && DataTranscoder.isLetter(elements.getItem(0).getData().charAt(2), true)) {
                leadingDigits = StringUtil.substring(elements.getItem(0).getData(), 0, 2);
                word1_alpha_symbol = CharUtils.charToString(elements.getItem(0).getData().charAt(2));
                data_left = StringUtil.substringFrom(elements.getItem(0).getData(), 3);
            }

            if (4 <= elements.getItem(0).getData().length() && DataTranscoder.isDigit(elements.getItem(0).getData().charAt(0))
                    && DataTranscoder.isDigit(elements.getItem(0).getData().charAt(1))
                    && DataTranscoder.isDigit(elements.getItem(0).getData().charAt(2))
                    && DataTranscoder.isLetter(elements.getItem(0).getData().charAt(3), true)) {
                leadingDigits = StringUtil.substring(elements.getItem(0).getData(), 0, 3);
                word1_alpha_symbol = CharUtils.charToString(elements.getItem(0).getData().charAt(3));
                data_left = StringUtil.substringFrom(elements.getItem(0).getData(), 4);
            }
        }

        //if first symbol not alpha
        if (StringUtil.isNullOrEmpty(word1_alpha_symbol)) {
            // Nothing has been appended to codeword yet, so general mode writes its own "0" header
            // onto an empty builder.
            return encodeGeneralMode(elements, codeword);
        }

        int leadingDigitsValue = 0;

        if (!StringUtil.isNullOrEmpty(leadingDigits)) {
            // With no leading digits the value stays 0; three digits give at most 999.
            leadingDigitsValue = IntFormatter.parseInt(leadingDigits);
        }

        // Version 1 is used when the value is below 31 and the letter is in ALPHA_TABLE: 5 bits of
        // value, then the 4-bit table position, so "12K" gives 01100 0101. Otherwise version 2
        // writes 11111, a 10-bit value and a 5-bit offset from 'A', so "123A" gives 11111
        // 0001111011 00000. Version 1 values stay below 31, so they never begin with 11111.
        int _index = SystemArray.indexOfValue(ALPHA_TABLE, word1_alpha_symbol.charAt(0));
        if (leadingDigitsValue < 31 && 0 <= _index) {
            //Encode version 1
            binary_string1 = StringUtil.concat2(StringUtil.concat2(binary_string1, StringUtil.padLeft(ObjectConverter.asString(leadingDigitsValue, 2), 5, '0')),
                    StringUtil.padLeft(ObjectConverter.asString(_index, 2), 4, '0'));

        } else {
            //Encode version 2
            binary_string1 = StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(binary_string1, "11111"),
                    StringUtil.padLeft(ObjectConverter.asString(leadingDigitsValue, 2), 10, '0')),
                    StringUtil.padLeft(ObjectConverter.asString(word1_alpha_symbol.charAt(0) - 'A', 2), 5, '0'));
        }

        // The starting mode for the rest is signaled by "0" (alphanumeric), "11" (alpha) or "10"
        // (numeric), and the same mode is passed to encodeSegmentsWithMode so encoding starts in
        // the signaled mode.
        int word2_mode = determineCompaction(data_left);

        data.append(data_left);

        String word2_modebinary;
        String word2_fnc1_binary = "0";
        switch (word2_mode) {
            case EncodationMode.ALPHANUMERIC:
                word2_modebinary = "0";
                break;

            case EncodationMode.ALPHA:
                word2_modebinary = "11";
                break;

            default:
                word2_modebinary = "10";
                break;
        }

        // Index 1 is the element after AI 90. For AI 21 or 8004, the AI code is replaced by flag
        // bits 10 or 11 and only its data follows the FNC1. Any other second element keeps its AI
        // through encodeElement, and the flag stays 0.
        int i = 1;
        if (1 < elements.size()) {
            data.append(FNC1_CHAR);
            if ("21".equals(elements.getItem(i).getAi()) || "8004".equals(elements.getItem(i).getAi())) {
                if ("21".equals(elements.getItem(i).getAi())) {
                    word2_fnc1_binary = "10";
                } else {
                    word2_fnc1_binary = "11";
                }

                data.append(elements.getItem(i).getData());

                if (2 < elements.size()) {
                    data.append(FNC1_CHAR);
                }

                i++;
            }
        }

        for (int j = i; j < elements.size(); j++) {
            data.append(encodeElement(elements.getItem(j), (elements.size() - 1) == j));
        }

        // The header is assembled only now because its mode and flag bits depend on the analysis
        // above. Its order is "11", then the mode bits, the AI flag and the digit/letter field.
        codeword.append("11");
        codeword.append(word2_modebinary);
        codeword.append(word2_fnc1_binary);
        codeword.append(binary_string1);

        return encodeSegmentsWithMode(data.toString(), codeword, word2_mode);
    }

    /**
     * Digits, uppercase letters and all other characters are counted separately to choose the
     * first mode for the rest of the AI 90 data. An empty remainder gives NUMERIC.
     */
    protected static int determineCompaction(String data) {
        if (!StringUtil.isNullOrEmpty(data)) {
            int numeric, alphanumeric, iso;
            numeric = alphanumeric = iso = 0;
            for (int i = 0; i < data.length(); i++) {

                if (DataTranscoder.isDigit(data.charAt(i))) {
                    numeric++;
                } else {
                    if (DataTranscoder.isLetter(data.charAt(i), true)) {
                        alphanumeric++;
                    } else {
                        iso++;
                    }
                }
            }

            // ALPHA needs more uppercase letters than digits and nothing else, so "AB1" gives
            // ALPHA. "12AB" is a tie, but its first two characters are numeric, so it gives
            // NUMERIC. "1ab" contains other characters and gives ALPHANUMERIC.
            if (0 < alphanumeric && numeric < alphanumeric && iso <= 0) {
                return EncodationMode.ALPHA;
            }

            if (2 <= data.length() && 0 == classifyCharacters(StringUtil.substring(data, 0, 2))) {
                return EncodationMode.NUMERIC;
            }

            return EncodationMode.ALPHANUMERIC;
        }
        return EncodationMode.NUMERIC;
    }

    /**
     * General mode writes the header "0", then every element with its AI code, and encodes the lot
     * starting in numeric mode.
     */
    protected static Pair<Integer, String> encodeGeneralMode(ObjectList<Gs1Element> elements, MutableStringBuilder codeword) {
        codeword.append("0");

        MutableStringBuilder data = new MutableStringBuilder();

        for (int i = 0; i < elements.size(); i++) {
            data.append(encodeElement(elements.getItem(i), (elements.size() - 1) == i));
        }

        return encodeSegments(data.toString(), codeword);
    }

    /**
     * FNC1 is added only when the element is not last and its spec is known and marks variable
     * length. Fixed-length elements and elements without a spec get no separator.
     */
    protected static String encodeElement(Gs1Element element, boolean lastElement) {
        String codeword = StringUtil.concatAll(new String[]{element.getAi(), element.getData()});
        if (!lastElement && null != element.getSpec() && !element.getSpec().isFixedLength()) {
            codeword = StringUtil.concat2(codeword, TypeUtil.charToString(FNC1_CHAR));
        }

        return codeword;
    }

    /**
     * Encode segment string to bitString
     *
     * @return last mode , data
     */
    protected static Pair<Integer, String> encodeSegments(String data, MutableStringBuilder codeword) {
        return encodeSegmentsWithMode(data, codeword, EncodationMode.NUMERIC);
    }

    /**
     * The result is the mode encoding ended in, plus a single held-back digit or an empty string.
     * An empty input returns defaultMode untouched.
     */
    protected static Pair<Integer, String> encodeSegmentsWithMode(String data, MutableStringBuilder codeword, int defaultMode) {
        int last_codeword_mode = defaultMode;
        if (StringUtil.isNullOrEmpty(data)) {
            return new Pair(last_codeword_mode, "");
        }

        if (!StringUtil.isNullOrEmpty(data)) {
            do {
                // Trailing FNC1 characters are stripped because nothing follows them. If the data
                // held only FNC1 characters, the loop below never runs and defaultMode comes back
                // with no leftover.
                if (FNC1_CHAR == data.charAt(data.length() - 1)) {
                    data = StringUtil.removeRange(data, data.length() - 1, 1);
                } else {
                    break;
                }
            }
            while (!(StringUtil.isNullOrEmpty(data)));
        }

        // The index is shared with each helper through a Holder. A helper advances it when it
        // consumes a character and leaves it unchanged when it only writes a latch to another
        // mode.
        Holder<Integer> byte_index = new Holder<Integer>(0); //iterator of bytes in data
        {
            while (byte_index.value < data.length()) {
                // A lone last digit in numeric mode is not written here. It is returned so that
                // encode can choose its 4-bit or 7-bit form once the capacity is known.
                if (EncodationMode.NUMERIC == last_codeword_mode && 1 == remainingLength(data, byte_index)
                        && DataTranscoder.isDigit((data.charAt(byte_index.value)))) {
                    return new Pair(last_codeword_mode, StringUtil.substringFrom(data, byte_index.value));
                }

                // Each helper appends its bits and returns the mode that applies to the next
                // character.
                switch (last_codeword_mode) {
                    case EncodationMode.ISO646:
                        last_codeword_mode = encodeIso646(data, byte_index, codeword);
                        break;
                    case EncodationMode.ALPHANUMERIC:
                        last_codeword_mode = encodeAlphanumeric(data, byte_index, codeword);
                        break;
                    case EncodationMode.ALPHA:
                        last_codeword_mode = encodeAlpha(data, byte_index, codeword);
                        break;
                    case EncodationMode.NUMERIC:
                        last_codeword_mode = encodeNumeric(data, byte_index, codeword);
                        break;
                    default:
                        throw new BarCodeException("Unknown compaction mode.");
                }
            }
        }

        return new Pair<>(last_codeword_mode, StringUtil.EMPTY);
    }

    /**
     * A digit is written as char+4 in 6 bits ('0' is 52, or 110100). An uppercase letter is
     * written as char-65 in 5 bits ('A' is 00000, 'Z' is 11001). FNC1 is written as 11111 and
     * switches to numeric. ALPHA is chosen only for data_left made of digits and uppercase
     * letters, and the FNC1 after it leaves this mode.
     */
    protected static int encodeAlpha(String data, Holder<Integer> byte_index, MutableStringBuilder codeword) {
        if (DataTranscoder.isDigit((data.charAt(byte_index.value)))) {
            return encodeSymbol(data, byte_index, codeword, -4, 6, EncodationMode.ALPHA);
        }

        if (DataTranscoder.isUpperLetter((data.charAt(byte_index.value)))) {
            return encodeSymbol(data, byte_index, codeword, 0x41, 5, EncodationMode.ALPHA);
        }

        if (FNC1_CHAR == data.charAt(byte_index.value)) {
            codeword.append("11111");
            byte_index.value++;
            return EncodationMode.NUMERIC;
        }

        throw new BarCodeException("EncodeAlpha error");
    }

    /**
     * This writes the digit held back by encodeSegmentsWithMode. With the flag set it uses 4 bits
     * of digit+1, so '7' gives 1000. Otherwise it pairs the digit with FNC1 (value 10) in 7 bits,
     * so '7' gives 11*7 + 10 + 8 = 95, or 1011111. encode ignores the returned mode.
     */
    protected static int encodeLastNumericChar(char last_sign_c, boolean last_codeword, MutableStringBuilder codeword) {
        if (!isNumericOrFnc1(last_sign_c)) {
            throw new BarCodeException(StringUtil.concatAll(new String[]{"EncodeLastNumericChar incorrect char:", CharUtils.charToString(last_sign_c)}));
        }

        if (last_codeword) {
            int value = toDigitValue(last_sign_c) + 1;
            codeword.append(StringUtil.padLeft(ObjectConverter.asString(value, 2), 4, '0'));
        } else {
            //encode FNC1 char
            int value = 11 * toDigitValue(last_sign_c) + toDigitValue(FNC1_CHAR) + 8;
            codeword.append(StringUtil.padLeft(ObjectConverter.asString(value, 2), 7, '0'));
        }

        return EncodationMode.NUMERIC;
    }

    /**
     * Two characters are packed as 11*a + b + 8 in 7 bits, with FNC1 counting as 10. Example: "42"
     * gives 54 (0110110), and '4' followed by FNC1 gives 62. Pair values start at 8, so a pair
     * never begins with the 0000 latch that switches to alphanumeric without consuming.
     */
    protected static int encodeNumeric(String data, Holder<Integer> byte_index, MutableStringBuilder codeword) {
        if (!isNumericOrFnc1(data.charAt(byte_index.value))) {
            codeword.append("0000");
            return EncodationMode.ALPHANUMERIC;
        }

        if (2 <= remainingLength(data, byte_index)) {
            if (isNumericOrFnc1(data.charAt(byte_index.value)) && isNumericOrFnc1(data.charAt(byte_index.value + 1))) {
                // The latch is also used when the second character of a pair is not numeric, so
                // that first digit is then written in alphanumeric mode.
                int value = 11 * toDigitValue((data.charAt(byte_index.value))) + toDigitValue(data.charAt(byte_index.value + 1)) + 8;
                codeword.append(StringUtil.padLeft(ObjectConverter.asString(value, 2), 7, '0'));
                byte_index.value += 2;
            } else {
                codeword.append("0000");
                return EncodationMode.ALPHANUMERIC;
            }
        } else {
            // With one character left, it is paired with an FNC1 value of 10.
            int value = 11 * toDigitValue(data.charAt(byte_index.value)) + toDigitValue(FNC1_CHAR) + 8;
            codeword.append(StringUtil.padLeft(ObjectConverter.asString(value, 2), 7, '0'));
            byte_index.value++;
        }

        return EncodationMode.NUMERIC;
    }

    /**
     * FNC1 is written as 01111 and returns to numeric. Digits are char-43 in 5 bits ('0' is 00101,
     * '9' is 01110). Uppercase letters are char-33 in 6 bits ('A' is 100000). '*', ',', '-', '.'
     * and '/' take 58 to 62 and line feed takes 63, all in 6 bits. The ISO646 latch 00100 sits
     * just below the digit codes.
     */
    protected static int encodeAlphanumeric(String data, Holder<Integer> byte_index, MutableStringBuilder codeword) {
        if (FNC1_CHAR == data.charAt(byte_index.value)) {
            codeword.append("01111");
            byte_index.value++;
            return EncodationMode.NUMERIC;
        }

        // A character only ISO646 can hold forces the 00100 latch, and the character is then
        // written in ISO646 mode on the next pass.
        if (isIso646Char(data.charAt(byte_index.value))) {
            codeword.append("00100");
            return EncodationMode.ISO646;
        }

        // The 3-bit numeric latch is taken when six numeric characters lie ahead, or near the end
        // when all of the last four or five are numeric. With fewer than four left, digits stay in
        // this mode.
        if (6 <= remainingLength(data, byte_index) && 0 == classifyCharacters(StringUtil.substring(data, byte_index.value, 6))) {
            codeword.append("000");
            return EncodationMode.NUMERIC;
        }

        if (4 <= remainingLength(data, byte_index) && remainingLength(data, byte_index) < 6
                && 0 == classifyCharacters(StringUtil.substringFrom(data, byte_index.value))) {
            codeword.append("000");
            return EncodationMode.NUMERIC;
        }

        //numerics symbol
        if (CharUtils.isDecimalDigit(data.charAt(byte_index.value))) {
            return encodeSymbol(data, byte_index, codeword, 43, 5, EncodationMode.ALPHANUMERIC);
        }

        //alpha symbol
        if (DataTranscoder.isLetter(data.charAt(byte_index.value), true)) {
            return encodeSymbol(data, byte_index, codeword, 33, 6, EncodationMode.ALPHANUMERIC);
        }


        if (data.charAt(byte_index.value) == '*') {
            return encodeSpecialSymbol(byte_index, codeword, 58, 6, EncodationMode.ALPHANUMERIC);
        }

        //, symbol
        if (data.charAt(byte_index.value) == ',') {
            return encodeSpecialSymbol(byte_index, codeword, 59, 6, EncodationMode.ALPHANUMERIC);
        }

        //- symbol
        if (data.charAt(byte_index.value) == '-') {
            return encodeSpecialSymbol(byte_index, codeword, 60, 6, EncodationMode.ALPHANUMERIC);
        }

        //. symbol
        if (data.charAt(byte_index.value) == '.') {
            return encodeSpecialSymbol(byte_index, codeword, 61, 6, EncodationMode.ALPHANUMERIC);
        }

        //  / symbol
        if (data.charAt(byte_index.value) == '/') {
            return encodeSpecialSymbol(byte_index, codeword, 62, 6, EncodationMode.ALPHANUMERIC);
        }

        // line feed symbol
        if (data.charAt(byte_index.value) == LINE_FEED_CHAR) {
            return encodeSpecialSymbol(byte_index, codeword, 63, 6, EncodationMode.NUMERIC);
        }

        throw new BarCodeException("Error in Databar Alphanumeric encodation");
    }

    /**
     * FNC1 is written as 01111. Digits are char-43 in 5 bits. Uppercase letters are char-1 in 7
     * bits ('A' is 64, or 1000000). Lowercase letters are char-7 in 7 bits ('a' is 90, or
     * 1011010), so the two letter ranges 64 to 89 and 90 to 115 are contiguous. Punctuation takes
     * fixed 8-bit values from 232 to 253.
     */
    protected static int encodeIso646(String data, Holder<Integer> byte_index, MutableStringBuilder codeword) {
        if (FNC1_CHAR == data.charAt(byte_index.value)) {
            codeword.append("01111");
            byte_index.value++;
            return EncodationMode.NUMERIC;
        }

        // The look-ahead window is the next ten characters, or fewer near the end. Both latches
        // require that no ISO646-only character occurs in that window, so the mode is kept while
        // such characters are near.
        if (4 <= remainingLength(data, byte_index) && 0 == classifyCharacters(StringUtil.substring(data, byte_index.value, 4)) &&
                2 != classifyCharacters(StringUtil.substring(data, byte_index.value, MathHelper.min(remainingLength(data, byte_index), 10)))) {
            codeword.append("000");
            return EncodationMode.NUMERIC;
        }

        // This latches to alphanumeric when the next five characters have no ISO646-only character
        // but at least one non-numeric character, for example "AB12-".
        if (5 <= remainingLength(data, byte_index) && 1 == classifyCharacters(StringUtil.substring(data, byte_index.value, 5))
                && 2 != classifyCharacters(StringUtil.substring(data, byte_index.value, MathHelper.min(remainingLength(data, byte_index), 10)))) {
            codeword.append("00100");
            return EncodationMode.ALPHANUMERIC;
        }

        //numerics symbol
        if (CharUtils.isDecimalDigit(data.charAt(byte_index.value))) {
            return encodeSymbol(data, byte_index, codeword, 43, 5, EncodationMode.ISO646);
        }

        //upper case symbol
        if (DataTranscoder.isLetter(data.charAt(byte_index.value), true)) {
            return encodeSymbol(data, byte_index, codeword, 0x1, 7, EncodationMode.ISO646);
        }

        //lower case symbol
        if (DataTranscoder.isLetter(data.charAt(byte_index.value), false)) {
            return encodeSymbol(data, byte_index, codeword, 0x7, 7, EncodationMode.ISO646);
        }

        //! symbol
        if (data.charAt(byte_index.value) == '!') {
            return encodeSpecialSymbol(byte_index, codeword, 232, 8, EncodationMode.ISO646);
        }

        // " symbol
        if (data.charAt(byte_index.value) == '"') {
            return encodeSpecialSymbol(byte_index, codeword, 233, 8, EncodationMode.ISO646);
        }

        // % symbol
        if (data.charAt(byte_index.value) == '%') {
            return encodeSpecialSymbol(byte_index, codeword, 234, 8, EncodationMode.ISO646);
        }

        // & symbol
        if (data.charAt(byte_index.value) == '&') {
            return encodeSpecialSymbol(byte_index, codeword, 235, 8, EncodationMode.ISO646);
        }

        // ' symbol
        if (data.charAt(byte_index.value) == '\'') {
            return encodeSpecialSymbol(byte_index, codeword, 236, 8, EncodationMode.ISO646);
        }

        // ( symbol
        if (data.charAt(byte_index.value) == '(') {
            return encodeSpecialSymbol(byte_index, codeword, 237, 8, EncodationMode.ISO646);
        }

        // ) symbol
        if (data.charAt(byte_index.value) == ')') {
            return encodeSpecialSymbol(byte_index, codeword, 238, 8, EncodationMode.ISO646);
        }

        // * symbol
        if (data.charAt(byte_index.value) == '*') {
            return encodeSpecialSymbol(byte_index, codeword, 239, 8, EncodationMode.ISO646);
        }

        // + symbol
        if (data.charAt(byte_index.value) == '+') {
            return encodeSpecialSymbol(byte_index, codeword, 240, 8, EncodationMode.ISO646);
        }

        // , symbol
        if (data.charAt(byte_index.value) == ',') {
            return encodeSpecialSymbol(byte_index, codeword, 241, 8, EncodationMode.ISO646);
        }

        //- symbol
        if (data.charAt(byte_index.value) == '-') {
            return encodeSpecialSymbol(byte_index, codeword, 242, 8, EncodationMode.ISO646);
        }

        //. symbol
        if (data.charAt(byte_index.value) == '.') {
            return encodeSpecialSymbol(byte_index, codeword, 243, 8, EncodationMode.ISO646);
        }

        //  / symbol
        if (data.charAt(byte_index.value) == '/') {
            return encodeSpecialSymbol(byte_index, codeword, 244, 8, EncodationMode.ISO646);
        }

        //: symbol
        if (data.charAt(byte_index.value) == ':') {
            return encodeSpecialSymbol(byte_index, codeword, 245, 8, EncodationMode.ISO646);
        }

        //; symbol
        if (data.charAt(byte_index.value) == ';') {
            return encodeSpecialSymbol(byte_index, codeword, 246, 8, EncodationMode.ISO646);
        }

        //< symbol
        if (data.charAt(byte_index.value) == '<') {
            return encodeSpecialSymbol(byte_index, codeword, 247, 8, EncodationMode.ISO646);
        }

        //= symbol
        if (data.charAt(byte_index.value) == '=') {
            return encodeSpecialSymbol(byte_index, codeword, 248, 8, EncodationMode.ISO646);
        }

        //> symbol
        if (data.charAt(byte_index.value) == '>') {
            return encodeSpecialSymbol(byte_index, codeword, 249, 8, EncodationMode.ISO646);
        }

        //? symbol
        if (data.charAt(byte_index.value) == '?') {
            return encodeSpecialSymbol(byte_index, codeword, 250, 8, EncodationMode.ISO646);
        }

        //_ symbol
        if (data.charAt(byte_index.value) == '_') {
            return encodeSpecialSymbol(byte_index, codeword, 251, 8, EncodationMode.ISO646);
        }

        //space symbol
        if (data.charAt(byte_index.value) == ' ') {
            return encodeSpecialSymbol(byte_index, codeword, 252, 8, EncodationMode.ISO646);
        }

        // line feed symbol
        if (data.charAt(byte_index.value) == LINE_FEED_CHAR) {
            return encodeSpecialSymbol(byte_index, codeword, 253, 8, EncodationMode.NUMERIC);
        }

        throw new BarCodeException("Error in Databar ISO646 encodation");
    }
    //endregion

    //region encode helper
    protected static int remainingLength(String data, Holder<Integer> byte_index) {
        // This is the count of characters from the current index to the end, which is 0 once all
        // are consumed.
        return (data.length() - byte_index.value);
    }

    /**
     * The written value is the character code minus offset, padded to length bits; a negative
     * offset such as -4 adds to the code. One character is consumed, and the given mode is
     * returned as the next one.
     */
    protected static int encodeSymbol(String data, Holder<Integer> byte_index, MutableStringBuilder codeword, int offset, int length, int symbolCodeword) {
        int symbol_value = data.charAt(byte_index.value) - offset;
        codeword.append(StringUtil.padLeft(ObjectConverter.asString(symbol_value, 2), length, '0'));
        byte_index.value++;
        return symbolCodeword;
    }

    /**
     * This writes a fixed codeword_value in length bits for one consumed character and returns the
     * given mode.
     */
    protected static int encodeSpecialSymbol(Holder<Integer> byte_index, MutableStringBuilder codeword, int codeword_value, int length, int symbolCodeword) {
        codeword.append(StringUtil.padLeft(ObjectConverter.asString(codeword_value, 2), length, '0'));
        byte_index.value++;
        return symbolCodeword;
    }

    /**
     * The result is 0 when every character is a digit or FNC1, and 2 when any ISO646-only
     * character appears. It is 1 otherwise, such as with uppercase letters or alphanumeric
     * punctuation: "1234" gives 0, "12A-" gives 1 and "12a" gives 2. An empty string gives 0, and
     * an ISO646-only character moves the mode from 0 through 1 to 2 on the same step.
     */
    protected static int classifyCharacters(String data) {
        int mode = 0;

        int i = 0;
        while (i < data.length()) {
            char _char = data.charAt(i);
            if (0 == mode) {
                if (!isNumericOrFnc1(_char)) {
                    mode = 1;
                }
            }

            if (1 == mode) {
                if (isIso646Char(_char)) {
                    mode = 2;
                    break;
                }
            }
            i++;
        }

        return mode;
    }

    /**
     * FNC1 maps to 10 and any other character maps to its offset from '0'. Callers check
     * isNumericOrFnc1 first, so this yields 0 to 10.
     */
    protected static int toDigitValue(char dataChar) {
        if (FNC1_CHAR == dataChar) {
            return 10;
        }

        return (dataChar - '0');
    }

    protected static boolean isNumericOrFnc1(char _char) {
        return (CharUtils.isDecimalDigit(_char) || FNC1_CHAR == _char);
    }

    /**
     * These are the only characters encode accepts: digits, the ISO646-only set and the
     * alphanumeric set.
     */
    protected static boolean isValidChar(char _char) {
        return DataTranscoder.isDigit(_char) || isIso646Char(_char) || isAlphanumericSymbol(_char);
    }

    /**
     * Uppercase letters, five punctuation marks and line feed make up the set alphanumeric mode
     * writes in 6 bits.
     */
    protected static boolean isAlphanumericSymbol(char _char) {
        return (DataTranscoder.isLetter(_char, true) ||
                '*' == _char ||
                ',' == _char ||
                '-' == _char ||
                '.' == _char ||
                '/' == _char ||
                LINE_FEED_CHAR == _char);
    }

    /**
     * Lowercase letters and punctuation outside the alphanumeric set. '*', ',', '-', '.' and '/'
     * are left out, so classifyCharacters reports 2 only for characters alphanumeric mode cannot
     * write.
     */
    protected static boolean isIso646Char(char _char) {
        return (((_char >= 'a') && (_char <= 'z')) ||
                '!' == _char || '"' == _char ||
                '%' == _char || '&' == _char ||
                '\'' == _char || '(' == _char ||
                ')' == _char || '+' == _char ||
                ':' == _char || ';' == _char ||
                '<' == _char || '=' == _char ||
                '>' == _char || '?' == _char ||
                '_' == _char || ' ' == _char);
    }

    /**
     *  Data Bar Expanded Encodation modes
     */
    protected static final class EncodationMode extends EnumBase {
        /**
         * The modes are plain int values. encode compares result.first with 0 to test for NUMERIC,
         * and appendPadding receives the same int.
         */
        public static final int NUMERIC = 0;
        public static final int ALPHANUMERIC = 1;
        public static final int ISO646 = 2;
        public static final int ALPHA = 3;

        /**
         * There are no instances; only the constants and the registration below are used.
         */
        private EncodationMode() {
        }


        static {
            // The four values are registered with EnumBase under their names.
            register(new SimpleEnumInfo(EncodationMode.class, Integer.class) {
                {
                    addValue("Numeric", NUMERIC);
                    addValue("AlphaNumeric", ALPHANUMERIC);
                    addValue("ISO646", ISO646);
                    addValue("Alpha", ALPHA);

                }
            });
        }
    }

    //endregion
}
