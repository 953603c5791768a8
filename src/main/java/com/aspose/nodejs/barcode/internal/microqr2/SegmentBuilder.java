package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.EciEncoder;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns code text into typed segments for the Micro QR encoders. Every path ends in a split by
 * character mode, so data segments carry an encode level.
 */
class SegmentBuilder {
    /**
     * Runs in this ECI need no header when they come first (see buildEciSegments).
     */
    private static final int defaultEci = 3;

    /**
     * Creates segments with specified encoding mode
     * 
     * @param encodeMode The encode mode.
     * @param eci The ECI.
     * @param codeText The code text.
     * @return List of data segments.
     */
    public static List<Segment> buildSegments(QREncodeMode encodeMode, int eci, String codeText) {
        List<Segment> segments = null;

        switch (encodeMode) {
            case BINARY:
                segments = buildBinarySegments(codeText); 
                break;
            case ECI_ENCODING:
            case ECI:
                // ECI modes apply the given eci to the whole text, with no automatic switching.
                segments = buildEciSegments(Collections.singletonList(new EciEncoder.EciSegment(eci, codeText))); 
                break;
            case UTF_8_BOM:
                segments = buildEncodedSegments(TextEncoding.getUTF8(), codeText); 
                break;
            case UTF_16_BEBOM:
                segments = buildEncodedSegments(TextEncoding.getBigEndianUnicode(), codeText); 
                break;
            case BYTES:
                segments = buildByteSegments(codeText); 
                break;
            case EXTENDED_CODETEXT:
            case EXTENDED:
                segments = buildTextSegments(codeText); 
                break;
            default:
                // Other modes split the text into runs, choosing between the default ECI and the
                // given one symbol by symbol.
                segments = buildEciSegments(splitByEci(codeText, defaultEci, eci));
                break;
        }

        // Only Data segments with no level yet are split; segments with a preset level pass
        // through unchanged.
        return splitByCharMode(segments);
    }


    private static List<Segment> buildBinarySegments(String codeText) {
        // Binary mode needs every char to fit one byte, so any char above 0xFF rejects the whole
        // text.
        for (int i = 0; i < codeText.length(); i++) {
            if ((char)0xFF < codeText.charAt(i)) {
                throw new InvalidCodeException(StringUtil.format(
                        "CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.", codeText, TypeUtil.toStringValue(codeText.charAt(i))));
            }
        }

        List<Segment> segments = new ArrayList<Segment>();
        segments.add(new Segment(SegmentType.Data, codeText, new DefaultByteEncoder()));
        return segments;
    }


    /**
     * Splits FNC1 placement for codetext encode mode
     * 
     * @param codeText The code text.
     * @remarks FNC1 : 3 kinds of FNC1 ; <FNC1> and <FNC1>( and <\FNC1> (escaped).
     */
    protected static List<Segment> buildTextSegments(String codeText) {
        List<Segment> segments = new ArrayList<Segment>();

        List<EciEncoder.EciSegment> eciSegments = EciEncoder.parseEciSegments(codeText, defaultEci);
        for (int i = 0; i < eciSegments.size(); i++) {
            ObjectList<Chunk> chunks = Fnc1Utils.parseFnc1Segments(eciSegments.get(i).text);
            for (int j = 0; j < chunks.size(); j++) {
                Chunk chunk = chunks.get(j);
                // An enabled chunk with empty text is a plain FNC1 marker; one with text is the
                // value from "<FNC1>(value)".
                if (chunk.enabled) {
                    if (StringUtil.isNullOrEmpty(chunk.text)) {
                        segments.add(new Segment(SegmentType.FNC1_FirstPos));
                    } else {
                        segments.add(new Segment(SegmentType.FNC1_SecondPos, chunk.text, new DefaultByteEncoder()));
                    }
                } else {
                    // restore escaped FNC1
                    String restoredText = StringUtil.replaceText(chunk.text.replace("<\\FNC1>", "<FNC1>"), "\\\\", "\\");
                    List<Segment> intermediate = new ArrayList<Segment>();
                    intermediate.add(new Segment(SegmentType.Data, restoredText, new DefaultByteEncoder()));
                    // Split here so the percent escaping below can see each segment's AlphaNumeric
                    // level.
                    segments.addAll(splitByCharMode(intermediate));
                }

            }
        }

        escapePercentForFnc1(segments);

        return segments;
    }


    /**
     * Escapes percent for FNC1
     * 
     * @param segments The segments.
     * @remarks Only applied when an FNC1 segment is present: percent in alphanumeric segments is doubled and a single
     *          GS character becomes an alphanumeric "%".
     */
    protected static void escapePercentForFnc1(List<Segment> segments) {
        boolean fnc1 = false;

        // Nothing changes unless at least one FNC1 segment exists.
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).getType() == SegmentType.FNC1_FirstPos || segments.get(i).getType() == SegmentType.FNC1_SecondPos) {
                fnc1 = true;
                break;
            }
        }

        if (!fnc1) {
            return;
        }

        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            if (segment.getLevel() == EncodeMode.AlphaNumeric) {
                // Doubling runs before the GS step so the "%" inserted there stays single.
                segment.setData(segment.getData().replace("%", "%%"));
            }
        }

        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            // Only a segment holding exactly one GS (0x1D) is replaced; longer segments containing
            // GS are left as they are.
            if (segment.getData() != null && segment.getData().length() == 1 && segment.getData().charAt(0) == (char)0x1D) {
                segments.remove(i);
                segments.add(i, new Segment(SegmentType.Data, "%", new DefaultByteEncoder(), EncodeMode.AlphaNumeric));
            }
        }

    }

    /**
     * Builds binary segment for encode mode(s) which considered to be binary
     * 
     * @param codeText The code text.
     * @return List segments with data bytes.
     */
    protected static List<Segment> buildByteSegments(String codeText) {
        List<Segment> segments = new ArrayList<Segment>();
        // There is no char check here, because LatinByteEncoder also takes chars above 0xFF.
        segments.add(new Segment(SegmentType.Data, codeText, new LatinByteEncoder()));
        return segments;
    }


    /**
     * Returns encoded with Unicode(16 Big endian) and UTF- 8 segments
     * 
     * @param codeText The code text.
     * @return List of Encoded segments.
     */
    protected static List<Segment> buildEncodedSegments(final TextEncoding encoding, String codeText) {
        List<Segment> segments = new ArrayList<Segment>();
        // The first segment is built from the encoding itself. The data has level Bytes preset, so
        // splitByCharMode keeps it whole.
        segments.add(new Segment(encoding));
        segments.add(new Segment(SegmentType.Data, codeText, new UnicodeByteEncoder(encoding), EncodeMode.Bytes));
        return segments;
    }

    /**
     * Splits the text into ECI segments for QR Code barcode optimization
     * 
     * @param codeText The code text.
     * @param defaultEci The default ECI.
     * @param eci The ECI.
     * @return List of ECI segments
     */
    public static List<EciEncoder.EciSegment> splitByEci(String codeText, int defaultEci, int eci) {
        List<EciEncoder.EciSegment> segments = new ArrayList<EciEncoder.EciSegment>();
        // Works on symbols rather than chars, so a surrogate pair is tested and kept as one unit.
        List<String> symbols = splitSymbols(codeText);
        int currentEci = defaultEci;
        MutableStringBuilder currentSegment = new MutableStringBuilder();

        for (int i = 0; i < symbols.size(); i++) {
            int eciMode = chooseEci(symbols, i, defaultEci, currentEci, eci);
            if (currentEci != eciMode) {
                // An empty run is dropped, for example when the first symbol already switches away
                // from the default.
                if (currentSegment.getLength() > 0) {
                    segments.add(new EciEncoder.EciSegment(currentEci, currentSegment.toString()));
                }
                currentEci = eciMode;
                currentSegment = new MutableStringBuilder();
            }
            currentSegment.append(symbols.get(i));
        }

        if (currentSegment.getLength() > 0) {
            segments.add(new EciEncoder.EciSegment(currentEci, currentSegment.toString()));
        }

        return segments;
    }

    /**
     * Picks the ECI for one symbol. If only one side can encode it, that side wins. When both can,
     * the default is kept while it is active and is re-entered only when fitsInEciRun says so.
     * With eci 0 the selected side never encodes anything.
     */
    private static int chooseEci(List<String> symbols, int position, int defaultEci, int currentEci, int eci) {
        String ch = symbols.get(position);
        boolean currentEncoded = Fnc1Utils.canEncodeSymbol(ch);
        boolean selectedEncoded = eci == 0 ? false : EciEncoder.canEncode(eci, ch);
        // Neither side can take the symbol, for example a surrogate pair when eci is 0.
        if (!currentEncoded && !selectedEncoded) {
            // we cannot encode the char, throw an exception
            throw new InvalidCodeException(StringUtil.format("Symbol '{0}' cannot be encoded with selected {1} ECI encoding.", ch, eci));
        } else if (!currentEncoded && selectedEncoded) {
            return eci;
        } else if (currentEncoded && !selectedEncoded) {
            return defaultEci;
        } else if (currentEci == defaultEci) {
            return defaultEci;
        } else if (fitsInEciRun(symbols, position, eci)) {
            // switch back to the default ECI when the following symbols save at least 20 bits
            return defaultEci;
        } else {
            // otherwise keep the current ECI
            return currentEci;
        }
    }

    /**
     * Scans forward from position, adding the extra bits each symbol costs in the selected ECI: 8
     * per byte, minus 13 for a Kanji or 8 otherwise. Example: three two-byte non-Kanji symbols add
     * 8+8+8 = 24, which is at least 20, so it returns true.
     */
    private static boolean fitsInEciRun(List<String> symbols, int position, int eci) {
        int length = position;
        int totalBits = 0;
        while (length < symbols.size()) {
            String ch = symbols.get(length);
            // A symbol the default path cannot take ends the scan without a switch.
            if (!Fnc1Utils.canEncodeSymbol(ch)) {
                return false;
            }
            ObjectList<Byte> codepageEncoded = eci == 0 ? null : EciEncoder.encodeWithEci(eci, ch);
            // The selected ECI cannot take this symbol, so a switch back is needed anyway.
            if (codepageEncoded == null) {
                return true;
            }
            if (ShiftJisEncoder.isKanji(symbols.get(length).charAt(0))) {
                totalBits += codepageEncoded.size() * 8 - 13;
            } else {
                totalBits += codepageEncoded.size() * 8 - 8;
            }
            if (totalBits >= 20) {
                return true;
            }
            length++;
        }
        // reached the end of symbol, no need for excessive ECI.
        return false;
    }

    /**
     * Splits the ECI segments into encoding segments for ECI mode
     * 
     * @param eciSegments List of ECI segments
     * @return List of data segments
     */
    protected static List<Segment> buildEciSegments(List<EciEncoder.EciSegment> eciSegments) {
        List<Segment> segments = new ArrayList<Segment>();

        for (int i = 0; i < eciSegments.size(); i++) {
            // The header is skipped only for a first run in the default ECI. After any earlier
            // segment, a default run also gets an explicit header so it switches back.
            if (segments.size() > 0 || eciSegments.get(i).eci != defaultEci) {
                segments.add(new Segment(eciSegments.get(i).eci));
            }

            if (eciSegments.get(i).eci != defaultEci) {
                // Non-default runs hold ECI bytes; decodeEciData later turns them into chars.
                segments.add(new Segment(SegmentType.EciData, eciSegments.get(i).text, new EciByteEncoder(eciSegments.get(i).eci)));
            } else {
                segments.add(new Segment(SegmentType.Data, eciSegments.get(i).text, new DefaultByteEncoder()));
            }
        }

        return segments;
    }


    /**
     * A high surrogate takes the next char with it. If anything throws, the result is rebuilt as
     * one symbol per char.
     */
    private static List<String> splitSymbols(String text) {
        List<String> result = new ArrayList<String>();

        try {
            int cursor = 0;
            while (cursor < text.length()) {
                if (CharUtils.isHighSurrogate(text.charAt(cursor))) {
                    result.add(StringUtil.substring(text, cursor, 2));
                    cursor++;
                } else {
                    result.add(StringUtil.substring(text, cursor, 1));
                }
                cursor++;
            }
        } catch (RuntimeException exc) {
            // fall back to one symbol per char
            result = new ArrayList<String>();

            for (int i = 0; i < text.length(); i++) {
                result.add(CharUtils.charToString(text.charAt(i)));
            }
        }

        return result;
    }

    /**
     * Splits segments by character mode
     * 
     * @param segments The segments.
     * @return List of segments.
     * @remarks This method splits the QR Code barcode data into segments according to the character mode
     * such as numeric, alphanumeric, Japanese, or binary mode.
     * It identifies the mode of each character and groups consecutive characters of the same mode into segments. 
     * For Japanese characters, it ensures they are encoded using the Shift JIS encoding. 
     * The method returns a list of these segments, each with its respective encoding mode and data.
     */
    protected static List<Segment> splitByCharMode(List<Segment> segments) {
        List<Segment> finalSegments = decodeEciData(segments);

        // Walks backwards so that replacing segment i with several segments never shifts those not
        // yet visited.
        for (int i = finalSegments.size() - 1; i >= 0; i--) {
            Segment segment = finalSegments.get(i);
            if (segment.getType() == SegmentType.Data && segment.getLevel() == EncodeMode.None) {
                String text = segment.getData();
                EncodeMode encodeMode = EncodeMode.None;
                List<Segment> intermediateSegments = new ArrayList<Segment>();
                StringBuilder intermediateString = new StringBuilder();
                // Groups consecutive chars of equal mode; a mode change closes the current run.
                for (char ch : text.toCharArray()) {
                    EncodeMode charMode = Fnc1Utils.charMode(ch);
                    if (encodeMode != EncodeMode.None && encodeMode != charMode) {
                        // Kanji runs switch to Shift JIS; other runs keep the original segment's
                        // encoder.
                        intermediateSegments.add(new Segment(SegmentType.Data, intermediateString.toString(),
                                encodeMode == EncodeMode.Kanji ? new ShiftJisEncoder() : segment.encoder, encodeMode));
                        intermediateString = new StringBuilder();
                    }
                    encodeMode = charMode;
                    intermediateString.append(ch);
                }

                // The last run is closed after the loop, so empty text still yields one empty
                // segment with level None.
                intermediateSegments.add(new Segment(SegmentType.Data, intermediateString.toString(), encodeMode == EncodeMode.Kanji ? new ShiftJisEncoder() : segment.encoder,
                        encodeMode));

                finalSegments.remove(i);
                finalSegments.addAll(i, intermediateSegments);
            }
        }

        return finalSegments;
    }

    protected static List<Segment> decodeEciData(List<Segment> segments) {
        // Goes backwards for the same index reason as splitByCharMode. Each ECI byte becomes one
        // char, so the mode split sees the encoded bytes rather than the source text.
        for (int i = segments.size() - 1; i >= 0; i--) {
            Segment segment = segments.get(i);
            if (segment.getType() == SegmentType.EciData) {
                List<Byte> bytes = segment.encodeBytes();
                MutableStringBuilder builder = new MutableStringBuilder();
                for(Byte b : bytes){
                    builder.append((char) (b & 0xff));
                }

                Segment newSegment = new Segment(SegmentType.Data, builder.toString(), new DefaultByteEncoder());
                segments.remove(i);
                segments.add(i, newSegment);
            }
        }

        return segments;
    }

}
