package com.aspose.nodejs.barcode.internal.pdf4172;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Element;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

/**
 * PDF417 encoding of Macro Character headers, Code 128 emulation and UCC/EAN-128 emulation.
 */
public class Pdf417Ucc128Encoder
{

    // FNC1 placeholder, used as separator between element strings.
    public static final char FNC1_CHAR = 207;
    // Group separator.
    protected static final char GROUP_SEPARATOR_CHAR = 29;

    /**
     * Encodes a Macro Character (05 / 06) header using the provided input text. Macro characters
     * must be at first codeword position, no flags allowed.
     *
     * @param codewords A list of codewords to write the output to.
     * @param text The input data.
     * @param macro The macro to be encoded.
     */
    public static void encodeMacroHeader(IntList codewords, String text, MacroCharacter macro)
    {
        // Empty text writes nothing, even into a non-empty list. The position check applies only
        // to real input.
        if (StringUtil.isNullOrEmpty(text))
        {
            return;
        }
        // The header must be the first codeword, so any codeword already in the list is an error.
        if (0 < codewords.size())
        {
            throw new BarCodeException("Macro Characters codewords must be in first codeword position. No flags allowed.");
        }

        // 1 = last segment was numeric, 2 = last segment was text.
        int currentMode = 0;
        String pendingText = text;

        // Process macro.
        if (MacroCharacter.MACRO_05 == macro)
        {
            codewords.add3(Pdf417Codes.MACRO_HEADER_916);

            // Parse first numeric segment.
            int prefixLength = SegmentParser.digitRunLength(pendingText, 0);
            // The 05 header is written even when the text has no leading digits.
            if (0 != prefixLength)
            {
                String segment = StringUtil.substring(pendingText, 0, prefixLength);
                pendingText = StringUtil.substringFrom(pendingText, prefixLength);

                // Encode segment.
                codewords.addRange(Pdf417Encoder.NumericCompaction.encodeNumeric(segment, false, false));
            }

            // This is set even when no digits were consumed, so a 900 latch always follows the 05
            // header.
            currentMode = 1;

        }
        else if (MacroCharacter.MACRO_06 == macro)
        {
            codewords.add3(Pdf417Codes.MACRO_HEADER_917);

            // Parse first text segment.
            int prefixLength = SegmentParser.printableRunLength(pendingText, 0);
            if (0 != prefixLength)
            {
                String segment = StringUtil.substring(pendingText, 0, prefixLength);
                pendingText = StringUtil.substringFrom(pendingText, prefixLength);

                // Encode segment.
                codewords.addRange(Pdf417Encoder.TextCompaction.encode(segment, false, false, 4));
            }

            // Text mode needs no latch before the AUTO remainder.
            currentMode = 2;
        }

        // Encode text compaction latch.
        if (1 == currentMode)
        {
            // Returns to text compaction after the numeric run, before the AUTO-encoded remainder.
            codewords.add3(Pdf417Codes.TEXT_LATCH_CODE);
        }

        // Encode rest of macro using AUTO mode.
        if (!StringUtil.isNullOrEmpty(pendingText))
        {
            Pdf417Encoder encoder = new Pdf417Encoder(pendingText, Pdf417CompactionMode.AUTO, false);
            codewords.addRange(encoder.encode());
        }
    }

    /**
     * Code 128 emulation utility.
     *
     * @param codewords First codeword position, no flags allowed.
     * @param text Input data to encode.
     */
    public static void encodeCode128Emulation(IntList codewords, String text)
    {
        if (StringUtil.isNullOrEmpty(text))
        {
            return;
        }
        if (0 < codewords.size())
        {
            throw new BarCodeException("Code 128 emulation codewords must be in first codeword position. No flags allowed.");
        }

        String pendingText = text;
        // 1 = last segment was numeric, 2 = last segment was text.
        int currentMode = 0;

        boolean shiftStart = false;

        // Check for a one or two character prefix followed by a group separator.
        int shiftPosition = StringUtil.indexOfChar(text, GROUP_SEPARATOR_CHAR);
        // A shift prefix is one or two characters followed by a group separator, i.e. GS at index
        // 1 or 2.
        if (0 < shiftPosition && shiftPosition < 3)
        {
            String shiftCharacter = StringUtil.substring(text, 0, shiftPosition);
            if (1 == shiftCharacter.length() && DataTranscoder.isSingleShiftChar(shiftCharacter.charAt(0)))
            {
                shiftStart = true;
            }
            if (2 == shiftCharacter.length() && DataTranscoder.isShiftPairChar(shiftCharacter.charAt(0)) && DataTranscoder.isShiftPairChar(shiftCharacter.charAt(1)))
            {
                shiftStart = true;
            }

            // Remove the group separator.
            if (shiftStart)
            {
                // For a recognised prefix the GS is removed and the prefix kept, e.g. "AB<GS>xyz"
                // becomes "ABxyz". Otherwise the text, GS included, stays unchanged.
                pendingText = StringUtil.concat2(StringUtil.EMPTY, shiftCharacter);
                pendingText = StringUtil.concat2(pendingText, StringUtil.substringFrom(text, shiftPosition + 1));
            }
        }

        // Parse first segment.
        int numericStart = SegmentParser.digitRunLength(pendingText, 0);
        int textStart = SegmentParser.printableRunLength(pendingText, 0);
        // Numeric emulation is used for 13 or more leading digits, or when the text is all digits.
        // "1234567890123A" goes numeric; "123A" goes the text route.
        if (13 <= numericStart || pendingText.length() == numericStart)
        {
            String numericPrefix = StringUtil.substring(pendingText, 0, numericStart);
            pendingText = StringUtil.substringFrom(pendingText, numericStart);

            // Convert shift and set starting table code.
            if (shiftStart)
            {
                // 909 and 911 start numeric emulation with and without a shift; 908 and 910 do the
                // same for text.
                codewords.add3(Pdf417Codes.EMULATION_CODE_909);
            }
            else
            {
                codewords.add3(Pdf417Codes.EMULATION_CODE_911);
            }

            // Encode segment using numeric emulation.
            codewords.addRange(Pdf417Encoder.NumericCompaction.encodeNumeric(numericPrefix, false, false));
            currentMode = 1;
        }
        else
        {
            // Convert shift and set starting table code.
            if (shiftStart)
            {
                codewords.add3(Pdf417Codes.EMULATION_CODE_908);
            }
            else
            {
                codewords.add3(Pdf417Codes.EMULATION_CODE_910);
            }

            // Encode segment using text emulation.
            if (0 != textStart)
            {
                String textPrefix = StringUtil.substring(pendingText, 0, textStart);
                pendingText = StringUtil.substringFrom(pendingText, textStart);

                // Encode segment
                codewords.addRange(Pdf417Encoder.TextCompaction.encode(textPrefix, false, false, 4));
            }
            currentMode = 2;
        }

        // Encode text compaction latch.
        if (1 == currentMode)
        {
            codewords.add3(Pdf417Codes.TEXT_LATCH_CODE);
        }

        // Encode rest of data using AUTO mode.
        if (!StringUtil.isNullOrEmpty(pendingText))
        {
            Pdf417Encoder encoder = new Pdf417Encoder(pendingText, Pdf417CompactionMode.AUTO, false);
            codewords.addRange(encoder.encode());
        }
    }

    /**
     * Encodes input GS1 element strings into the codewords list using a UCC-128 emulation.
     *
     * @param codewords An empty codewords list.
     * @param elements An ObjectList of GS1 element strings.
     */
    public static void encodeUcc128(IntList codewords, ObjectList<Gs1Element> elements)
    {
        if (elements.size() <= 0)
        {
            return;
        }
        if (0 < codewords.size())
        {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        // The first AI picks the scheme: 11, 13, 15 or 17 use 912; 10 or 21 use 914/915; anything
        // else uses 906/907.
        if ("11".equals(elements.get2(0).getAi()) || "13".equals(elements.get2(0).getAi()) || "15".equals(elements.get2(0).getAi()) || "17".equals(elements.get2(0).getAi()))
        {
            // Encode 912.
            encodeLinked912(codewords, elements);
        }
        else if ("10".equals(elements.get2(0).getAi()) || "21".equals(elements.get2(0).getAi()))
        {
            // Encode 914 / 915.
            encodeLinked914(codewords, elements);
        }
        else
        {
            // Encode 906 / 907.
            encodeUccGeneric(codewords, elements);
        }
    }

    /**
     * Encodes input GS1 element strings into the codewords list using a UCC-128 emulation.
     *
     * @param codewords An empty codewords list.
     * @param elements An ObjectList of GS1 element strings.
     */
    public static void encodeGs1Elements(IntList codewords, ObjectList<Gs1Element> elements)
    {
        if (elements.size() <= 0)
        {
            return;
        }
        if (0 < codewords.size())
        {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        final int TYPE_GS1 = 1;
        final int TYPE_ASCII = 2;

        int currentType = 0;
        int firstElement = 0;

        MutableStringBuilder pendingText = new MutableStringBuilder();

        // Special handling when the first AI is 01.
        if (codewords.size() <= 0 && "01".equals(elements.get2(firstElement).getAi()))
        {
            codewords.add3(Pdf417Codes.UCC_CODE_905);

            // Add the first 13 characters of the AI 01 data.
            pendingText.append(StringUtil.padRight(StringUtil.substring(elements.get2(firstElement).getData(), 0, 13), 13, '0'));

            // Skip the first element.
            firstElement++;
            // No FNC1 is appended after the AI 01 data, because this element bypasses
            // concatenateElement.
            currentType = TYPE_GS1;
        }

        // Concatenate codetext to output stream, including FNC1 (used as separator).
        for (int x = firstElement; x < elements.size(); x++)
        {
            // Only non-last elements whose spec requires it get a trailing FNC1.
            pendingText.append(concatenateElement(elements.get2(x), elements.size() - 1 == x));
        }

        // Parse and split segments.
        ObjectList<Triple<Integer, String, Boolean>> segments = splitSegments(pendingText.toString());

        // Choose the start code from the first segment, unless already added above.
        if (codewords.size() <= 0 && 0 == currentType)
        {
            // Type 2 (text) starts with 903 and type 1 (numeric) with 904. Any other type adds no
            // start code and leaves currentType at 0.
            if (2 == segments.get2(0).first)
            {
                codewords.add3(Pdf417Codes.UCC_CODE_903);
                currentType = TYPE_ASCII;

            }
            else if (1 == segments.get2(0).first)
            {
                codewords.add3(Pdf417Codes.UCC_CODE_904);
                currentType = TYPE_GS1;
            }
        }

        // Encode processed segments.
        encodeSegments(codewords, currentType, segments);
    }

    /**
     * Encodes an input GS1 element string into codewords list using a UCC-128 emulation.
     * @param codewords An empty codewords list.
     * @param elements An ObjectList of GS1 element strings.
     */
    protected static void encodeUccGeneric(IntList codewords, ObjectList<Gs1Element> elements)
    {
        if (elements.size() <= 0)
        {
            return;
        }
        if (0 < codewords.size())
        {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        int currentType = 0;

        MutableStringBuilder pendingText = new MutableStringBuilder();

        // Concatenate codetext to output stream, including FNC1 (used as separator).
        for (int x = 0; x < elements.size(); x++)
        {
            pendingText.append(concatenateElement(elements.get2(x), elements.size() - 1 == x));
        }

        // Parse and split segments.
        ObjectList<Triple<Integer, String, Boolean>> segments = splitSegments(pendingText.toString());
        if (segments.size() <= 0)
        {
            return;
        }

        // Based on the first segment type, encode the start code.
        if (1 == segments.get2(0).first)
        {
            codewords.add3(Pdf417Codes.ECI_CODE_907);
            currentType = 1;
        }
        else
        {
            codewords.add3(Pdf417Codes.ECI_CODE_906);
            currentType = 2;
        }

        // Encode processed segments.
        encodeSegments(codewords, currentType, segments);
    }

    /**
     * Encodes an input GS1 element string into codewords list using linked 914/915 UCC-128 emulation.
     * @param codewords An empty codewords list.
     * @param elements An ObjectList of GS1 element strings.
     */
    protected static void encodeLinked914(IntList codewords, ObjectList<Gs1Element> elements)
    {
        if (elements.size() <= 0)
        {
            return;
        }
        if (0 < codewords.size())
        {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        int x = 0;
        MutableStringBuilder pendingText = new MutableStringBuilder();

        // Check for first AI code.
        if ("10".equals(elements.get2(x).getAi()) || "21".equals(elements.get2(x).getAi()))
        {

            if ("10".equals(elements.get2(x).getAi()))
            {
                // 914 marks AI 10 and 915 marks AI 21. The AI digits themselves are not written,
                // only the data.
                codewords.add3(Pdf417Codes.ECI_CODE_914);
            }

            if ("21".equals(elements.get2(x).getAi()))
            {
                codewords.add3(Pdf417Codes.ECI_CODE_915);
            }
        }
        else
        {
            // Unsupported AI.
            throw new BarCodeException("Wrong AI in Encode_Linked_914_915");
        }

        // Add mandatory AI data.
        pendingText.append(elements.get2(x).getData());

        // Set current position to next element.
        x++;

        // Add FNC1 after AI, if there are more extra AI elements.
        if (x < elements.size())
        {
            // An FNC1 always separates the first data from later elements, whatever the element
            // spec says.
            pendingText.append(FNC1_CHAR);
        }

        // Process the remaining AI data.
        for (; x < elements.size(); x++)
        {
            pendingText.append(concatenateElement(elements.get2(x), elements.size() - 1 == x));
        }

        // Parse and split segments.
        ObjectList<Triple<Integer, String, Boolean>> segments = splitSegments(pendingText.toString());

        // Encode processed segments.
        encodeSegments(codewords, 1, segments);
    }

    /**
     * Encodes an input GS1 element string into codewords list using a linked 912 UCC-128 emulation.
     *
     * @param codewords An empty codewords list.
     * @param elements An ObjectList of GS1 element strings.
     */
    protected static void encodeLinked912(IntList codewords, ObjectList<Gs1Element> elements)
    {
        if (elements.size() <= 0)
        {
            return;
        }
        if (0 < codewords.size())
        {
            throw new BarCodeException("UCC/EAN-128 codewords must be in first codeword position. No flags allowed.");
        }

        int x = 0;
        MutableStringBuilder pendingText = new MutableStringBuilder();

        // Check for AI codes 11,13,15,17.
        if (!("11".equals(elements.get2(x).getAi()) || "13".equals(elements.get2(x).getAi()) || "15".equals(elements.get2(x).getAi()) || "17".equals(elements.get2(x).getAi())))
        {
            // Unsupported AI.
            throw new BarCodeException("Wrong AI in Encode_Linked_912");
        }

        // Get primary AI and data from current element.
        String primaryDataAi = elements.get2(x).getAi();
        String primaryDataElement = elements.get2(x).getData();

        // Check for additional AI.
        x++;
        String extraDataAi = "";
        String extraDataElement = "";
        // The second element counts as the extra AI only if it is AI 10 or 21. Otherwise it is
        // encoded later as an ordinary element.
        if (2 <= elements.size() && ("10".equals(elements.get2(x).getAi()) || "21".equals(elements.get2(x).getAi())))
        {
            // Set additional AI for primary data.
            extraDataAi = elements.get2(x).getAi();
            extraDataElement = elements.get2(x).getData();
            // Increment to third element.
            x++;
        }

        // First two digits of the primary data are kept as they are.
        String buffer = "";
        // Only the first six characters of the primary data are used. Digits 1 and 2 are copied,
        // and digits 3-4 and 5-6 are each merged with an AI code into two digits.
        buffer = StringUtil.concat2(buffer, StringUtil.substring(primaryDataElement, 0, 2));

        String temp = "";
        // Convert third and fourth digit of primary data.
        temp = StringUtil.substring(primaryDataElement, 2, 2);
        int third_and_fouth_digit = IntFormatter.parse(temp);

        int data_1_and_2 = 0;
        if ("17".equals(primaryDataAi))
        {
            data_1_and_2 = 0;
        }
        if ("15".equals(primaryDataAi))
        {
            data_1_and_2 = 1;
        }
        if ("13".equals(primaryDataAi))
        {
            data_1_and_2 = 2;
        }
        if ("11".equals(primaryDataAi))
        {
            data_1_and_2 = 3;
        }

        // Combine the primary AI with the third and fourth digit.
        temp = ObjectConverter.asString(data_1_and_2 * 13 + third_and_fouth_digit, 10);
        // A single-digit result is padded, e.g. 5 becomes "05".
        temp = StringUtil.padLeft(temp, 2, '0');
        buffer = StringUtil.concat2(buffer, temp);

        String last_2 = StringUtil.substring(primaryDataElement, 4, 2);
        int last_2_digit = IntFormatter.parse(last_2);

        int data_3_and_4 = 0;
        if (!StringUtil.isNullOrEmpty(extraDataAi))
        {
            if ("10".equals(extraDataAi))
            {
                data_3_and_4 = 1;
            }

            if ("21".equals(extraDataAi))
            {
                data_3_and_4 = 2;
            }
        }

        // Combine the additional AI with the fifth and sixth digit.
        temp = ObjectConverter.asString(data_3_and_4 * 32 + last_2_digit, 10);
        temp = StringUtil.padLeft(temp, 2, '0');
        buffer = StringUtil.concat2(buffer, temp);

        codewords.add3(Pdf417Codes.ECI_CODE_912);

        // Primary data past the sixth character is not appended.
        pendingText.append(buffer);

        // Add the additional AI data, followed by FNC1 if more elements follow.
        if (0 != data_3_and_4)
        {
            pendingText.append(extraDataElement);
            if (x < elements.size())
            {
                pendingText.append(FNC1_CHAR);
            }
        }

        // Concatenate codetext to output stream, including FNC1 (used as separator).
        for (; x < elements.size(); x++)
        {
            pendingText.append(concatenateElement(elements.get2(x), elements.size() - 1 == x));
        }

        // Parse and split segments.
        ObjectList<Triple<Integer, String, Boolean>> segments = splitSegments(pendingText.toString());

        // Encode processed segments.
        encodeSegments(codewords, 1, segments);
    }

    /**
     * Encodes text segments produced by splitSegments.
     * @param codewords Base codeword list
     * @param currentType Current encoding type (when called from other encoders).
     * @param segments A list of segments to be encoded.
     */
    protected static void encodeSegments(IntList codewords, int currentType, ObjectList<Triple<Integer, String, Boolean>> segments)
    {
        if (segments.size() < 1)
        {
            return;
        }

        int currentSegment = 0;

        // The first segment continues the mode already set by the start code.
        if (0 != currentType && !segments.get2(currentSegment).third)
        {
            if (2 == currentType)
            {
                if (2 == segments.get2(currentSegment).first)
                {
                    codewords.addRange(Pdf417Encoder.TextCompaction.encode(segments.get2(currentSegment).second, false, false, 4));
                    currentSegment += 1;

                }
                else if (1 == segments.get2(currentSegment).first)
                {
                    codewords.addRange(Pdf417Encoder.NumericCompaction.encodeNumeric(segments.get2(currentSegment).second, false, true));
                    currentSegment += 1;
                }
            }
            else if (1 == currentType)
            {
                if (2 == segments.get2(currentSegment).first)
                {
                    // Strip digits from start and numeric encode.
                    int digitSize = SegmentParser.digitRunLength(segments.get2(currentSegment).second, 0);
                    if (0 != digitSize)
                    {
                        if (segments.get2(currentSegment).second.length() == digitSize)
                        {
                            // Only digits left in this entry.
                            codewords.addRange(Pdf417Encoder.NumericCompaction.encodeNumeric(segments.get2(currentSegment).second, false, false));
                            currentSegment += 1;

                        }
                        else
                        {
                            // Strip digits and encode as numeric. Keep the rest in this segment.
                            String localString = StringUtil.substring(segments.get2(currentSegment).second, 0, digitSize);
                            // This changes the segment in place and leaves currentSegment
                            // unchanged, so the loop picks up the remainder.
                            segments.get2(currentSegment).second = StringUtil.substringFrom(segments.get2(currentSegment).second, digitSize);
                            codewords.addRange(Pdf417Encoder.NumericCompaction.encodeNumeric(localString, false, false));
                        }
                    }

                }
                else if (1 == segments.get2(currentSegment).first)
                {
                    codewords.addRange(Pdf417Encoder.NumericCompaction.encodeNumeric(segments.get2(currentSegment).second, false, false));
                    currentSegment += 1;
                }
            }
        }

        // Process remaining segments.
        for (; currentSegment < segments.size(); currentSegment++)
        {
            // Segments that followed an FNC1 get their own latch code.
            if (segments.get2(currentSegment).third)
            {
                // FNC1-led numeric segments get 905. The empty segment from a trailing FNC1 comes
                // here as type 1.
                if (1 == segments.get2(currentSegment).first)
                {
                    codewords.add3(Pdf417Codes.UCC_CODE_905);
                    // Numeric encode the segment data.
                    codewords.addRange(Pdf417Encoder.NumericCompaction.encodeNumeric(segments.get2(currentSegment).second, false, false));
                }

                if (2 == segments.get2(currentSegment).first)
                {
                    int latchCode = Pdf417Codes.UCC_CODE_903;
                    int subMode = 1;

                    // FNC1-led text gets 903 with submode 1, or 904 with submode 4 when it starts
                    // with a digit.
                    if (0 < segments.get2(currentSegment).second.length() && SegmentParser.isDigit(segments.get2(currentSegment).second.charAt(0)))
                    {
                        // Text starting with a digit.
                        latchCode = Pdf417Codes.UCC_CODE_904;
                        subMode = 4;
                    }
                    // Add latch code.
                    codewords.add3(latchCode);

                    // Encode text with selected submode.
                    codewords.addRange(Pdf417Encoder.TextCompaction.encode(segments.get2(currentSegment).second, false, false, subMode));
                }
            }
            else
            {
                if (1 == segments.get2(currentSegment).first)
                {
                    // Numeric encode the segment data.
                    codewords.addRange(Pdf417Encoder.NumericCompaction.encodeNumeric(segments.get2(currentSegment).second, false, true));
                }
                else if (2 == segments.get2(currentSegment).first)
                {
                    // Text encode the segment data.
                    codewords.addRange(Pdf417Encoder.TextCompaction.encode(segments.get2(currentSegment).second, false, true));
                }
            }
        }

    }

    /**
     * Concatenates the AI and data portion of the GS1 element, handles the FNC1 usage.
     * @param element A Gs1Element class instance.
     * @param lastElement Indicates if this is the last element in a list.
     * @return A UCC-128 ready string.
     */
    protected static String concatenateElement(Gs1Element element, boolean lastElement)
    {
        // For example, AI "10" with data "ABC" and a spec requiring FNC1, not last, gives "10ABC"
        // plus FNC1. Elements with no spec never get an FNC1.
        String output = StringUtil.concatAll(new String[]{element.getAi(), element.getData()});

        if (!lastElement && null != element.getSpec())
        {
            if (!element.getSpec().isFixedLength())
            {
                output = StringUtil.concat2(output, TypeUtil.charToString(FNC1_CHAR));
            }
        }

        return output;
    }

    /**
     * Parses and splits input strings into segments.
     * @param codeText Input raw text.
     * @return A list of segments: type, text and whether the segment followed an FNC1.
     */
    protected static ObjectList<Triple<Integer, String, Boolean>> splitSegments(String codeText)
    {
        ObjectList<Triple<Integer, String, Boolean>> newSegments = new ObjectList();
        ObjectList<Pair<Integer, String>> segments = SegmentParser.parseSegments(codeText);

        int x = 0;
        while (x < segments.size())
        {
            // Type 3 segments may hold only printable characters and FNC1. Anything else throws.
            if (3 == segments.get2(x).first)
            {
                // Only printable characters and FNC1 are allowed in segments of type 3.
                for (int j = 0; j < segments.get2(x).second.length(); j++)
                {
                    if (!SegmentParser.isPrintable(segments.get2(x).second.charAt(j)) && FNC1_CHAR != segments.get2(x).second.charAt(j))
                    {
                        throw new BarCodeException(StringUtil.concatObjects(new Object[]{"SplitCodetextToNumericTextFNC1 unsupported char: ", TypeUtil.charToString(segments.get2(x).second.charAt(j))}));
                    }
                }

                // Check for leading FNC1
                if (0 < segments.get2(x).second.length() && FNC1_CHAR == segments.get2(x).second.charAt(0))
                {
                    if (segments.size() - 1 == x)
                    {
                        // FNC1 is last delimiter.
                        newSegments.add3(new Triple(1, "", true));
                        x++;
                        continue;
                    }
                    // Merge with the following segment.
                    newSegments.add3(new Triple(segments.get2(x + 1).first, segments.get2(x + 1).second, true));
                    x += 2;
                    continue;
                }
            }

            newSegments.add3(new Triple(segments.get2(x).first, segments.get2(x).second, false));
            x++;
        }

        return newSegments;
    }
}
