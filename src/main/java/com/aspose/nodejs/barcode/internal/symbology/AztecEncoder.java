/*
 * Encodes text as an Aztec symbol and returns it as rows of '0' and '1' characters, one line per
 * matrix row. adjustInput first turns the text into ECI segments joined with inline markers.
 * findShortestEncoding then runs a cost search across six character modes to get the shortest bit
 * stream, and toCodewordValues bit-stuffs that stream into codewords after selectSymbolSize picks
 * the first table spec that fits. padCodewords fills the spec with Reed-Solomon check words,
 * buildModeMessage encodes the layer count and data-word count with their own check nibbles, and
 * buildSymbolBits places both on an AztecMatrix. Rune mode skips all of this and places only a
 * one-byte mode message on a compact matrix of size 11.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.nodejs.barcode.internal.aztec.AztecMatrix;
import com.aspose.nodejs.barcode.internal.aztec.AztecPath;
import com.aspose.nodejs.barcode.internal.aztec.AztecPathNode;
import com.aspose.nodejs.barcode.internal.aztec.AztecSymbolSpec;
import com.aspose.nodejs.barcode.internal.aztec.AztecTables;
import com.aspose.nodejs.barcode.internal.aztec.AztecToken;
import com.aspose.nodejs.barcode.internal.aztec.BitBuffer;
import com.aspose.nodejs.barcode.internal.settings.AztecSettings;
import com.aspose.nodejs.barcode.internal.encoding2.EciEncoder;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class AztecEncoder extends BaseSymbology {

    /**
     * ECI assumed when none is given; a first segment in this ECI gets no header in
     * encodeSegments.
     */
    private static final int DEFAULT_ECI = 3;

    /**
     * Set once in the constructor: levels below 5 or above 95 fall back to 23, so 50 stays 50 and
     * 3 becomes 23. selectSymbolSize uses it to size the check-word share.
     */
    private final int errorCorrectionPercent;
    private final AztecSymbolMode symbolMode;

    private int eciValue;
    private AztecEncodeMode encodeMode;

    private int structuredAppendId;
    private int structuredAppendCount;
    private String structuredAppendFileId;

    private boolean readerInit;
    /**
     * 0 lets selectSymbolSize take any layer count; any other value limits the search to specs
     * with exactly that many layers.
     */
    private int layers;

    /**
     * When false, adjustInput returns the text unchanged, so no ECI segmenting, headers or byte
     * packing is applied.
     */
    public boolean encodingEnabled = true;

    public AztecEncoder(AztecSettings aztecParams) {
        super(aztecParams);

        symbolMode = aztecParams.getAztecSymbolMode();
        errorCorrectionPercent = aztecParams.getAztecErrorLevel() < 5 || aztecParams.getAztecErrorLevel() > 95 ? 23 : aztecParams.getAztecErrorLevel();
        eciValue = aztecParams.getECIEncoding();
        encodeMode = aztecParams.getAztecEncodeMode();
        structuredAppendId = aztecParams.getStructuredAppendBarcodeId();
        structuredAppendCount = aztecParams.getStructuredAppendBarcodesCount();
        structuredAppendFileId = aztecParams.getStructuredAppendFileId();
        readerInit = aztecParams.isReaderInitialization();
        layers = aztecParams.getLayersCount();
    }

    /**
     * adjustInput runs before either symbol path, so ECI markers and packed bytes reach both
     * encoders. InvalidCodeException reaches the caller; any other RuntimeException is swallowed
     * and yields an empty string.
     */
    @Override
    public String encode(String codeText) {
        try {
            setCodeText(codeText);
            String adjusted = adjustInput(codeText);
            AztecMatrix matrix;
            if (symbolMode == AztecSymbolMode.RUNE) {
                matrix = encodeRuneMode(adjusted);
            } else {
                // One-element arrays serve as out-parameters: toCodewords fills in the chosen spec
                // and the data-word count taken before padding, and buildSymbolBits needs both for
                // the mode message.
                AztecSymbolSpec[] symbol_spec = new AztecSymbolSpec[]{null};
                int[] mode_message_length = new int[]{0};
                Integer[] words = toCodewords(adjusted, symbol_spec, mode_message_length);
                matrix = buildSymbolBits(words, symbol_spec[0], mode_message_length[0]);
            }

            MutableStringBuilder result = new MutableStringBuilder();
            // Each row ends with a newline, so a matrix spanning 15 Y values yields 15 lines of
            // equal width.
            for (int y = matrix.getMinY(); y <= matrix.getMaxY(); y++) {
                for (int x = matrix.getMinX(); x <= matrix.getMaxX(); x ++) {
                    // module values 1 and 3 are written as set modules
                    switch (matrix.get(x, y)) {
                        case 1:
                        case 3:
                            result.append('1');
                            break;
                        default:
                            result.append('0');
                            break;
                    }
                }

                result.append('\n');
            }
            return result.toString();

        } catch(InvalidCodeException invalidCodeException)
        {
            throw invalidCodeException;
        }
        catch (RuntimeException ex) {
            return "";
        
        }
    }

    /**
     * Each encode mode turns the text into ECI segments, which encodeSegments joins into one
     * string with inline ECI markers; an unlisted mode throws BarCodeException.
     */
    @Override
    protected String adjustInput(String input) {
        if (!this.encodingEnabled) {
            return input;
        }

        ObjectList<EciEncoder.EciSegment> segments = new ObjectList<>();
        switch (encodeMode) {
            case AUTO:
                // AUTO leaves the splitting to EciEncoder.segmentByEci, given the default ECI and
                // the configured eciValue.
                segments.addRange(EciEncoder.segmentByEci(input, DEFAULT_ECI, eciValue));
                break;

            case BYTES:
                // BYTES keeps the whole text as one default-ECI segment after packWideChars has
                // split wide characters into bytes.
                segments.add(new EciEncoder.EciSegment(DEFAULT_ECI, packWideChars(input)));
                break;

            case EXTENDED_CODETEXT:
            case EXTENDED:
                segments.addRange(EciEncoder.parseEciSegments(input, DEFAULT_ECI));
                break;

            case BINARY:
                // BINARY rejects the whole text before any segment is built if a single character
                // is above 0xFF.
                checkBinaryEncodable(input);
                segments.add(new EciEncoder.EciSegment(DEFAULT_ECI, input));
                break;

            case ECI:
                // The configured eciValue covers the whole text, so the segment gets a header
                // unless eciValue is 3.
                segments.add(new EciEncoder.EciSegment(eciValue, input));
                break;

            default:
                throw new BarCodeException("Unknown Aztec encode mode.");
        }

        return encodeSegments(segments);
    }

    /**
     * Throws on the first character above 0xFF, naming the text and that character; empty text
     * passes.
     */
    private static void checkBinaryEncodable(String input) {
        for (int i = 0; i < input.length(); i ++){
            if ((char)0xFF < input.charAt(i)) {
                throw new InvalidCodeException(StringUtil.format("CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.",
                        new Object[]{input, TypeUtil.boxChar(input.charAt(i))}));
            }
        }
    }

    /**
     * Characters up to 0xFF pass through unchanged; a wider one becomes two characters, low byte
     * first and then high byte. For example U+0410 becomes 0x10 followed by 0x04, so the output
     * can be longer than the input.
     */
    private String packWideChars(String input) {
        MutableStringBuilder result = new MutableStringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char h = input.charAt(i);
            if (h <= (char)0xFF) {
                result.append(h);
            } else {
                char l = (char)(h & (char)0xFF);
                result.append(l);
                h = (char)(h >> 8);
                result.append(h);
            }
        }
        return result.toString();
    }

    /**
     * Each segment becomes an ECI header followed by its text as re-encoded by
     * EciEncoder.encodeToText. Only the first segment can lose its header, and only when its ECI
     * is 3. A null result means the text has no form in that ECI and raises InvalidCodeException
     * naming the text and the ECI.
     */
    private String encodeSegments(ObjectList<EciEncoder.EciSegment> segments) {
        String result = "";
        for (int i = 0; i < segments.size(); i ++) {
            String eciHeader = eciIndicator(segments.get2(i).eci);
            if (i == 0 && segments.get2(i).eci == DEFAULT_ECI) {
                eciHeader = "";
            }

            String textPart = EciEncoder.encodeToText(segments.get2(i).eci, segments.get2(i).text);
            if (textPart == null) {
                throw new InvalidCodeException(StringUtil.format(
                        "String \"{0}\" cannot be encoded with selected {1} ECI encoding.",
                        new Object[]{segments.get2(i).text, Integer.valueOf(segments.get2(i).eci)}));
            }

            result = StringUtil.concat2(result,
                    StringUtil.concatAll(
                            new String[]{eciHeader,
                                    textPart}));
        }
        return result;
    }

    /**
     * Marker U+0100 followed by one character holding the ECI number; findShortestEncoding turns
     * that following character into an ECI token. ECI 26 gives U+0100 then U+001A.
     */
    private String eciIndicator(int eciValue) {
        return "\u0100" + ((char)eciValue); 
    }

    private AztecSymbolSpec selectSymbolSize(BitBuffer bits) {
        int needed_bits = bits.getLength();

        // Explicit layer counts are checked before any spec is examined: negative values, more
        // than 3 in compact mode, or more than 32 all throw.
        if (layers != 0)
        {
            if (layers < 0) {
                throw new InvalidCodeException("The number of layers must be a positive integer.");
            } else if (layers > 3 && symbolMode == AztecSymbolMode.COMPACT) {                
                throw new InvalidCodeException("The maximum number of layers in compact mode is limited to 3.");
            } else if (layers > 32) {
                throw new InvalidCodeException("The maximum number of layers should not exceed 32.");
            }
        }

        // Specs are tried in table order and the first fit is returned, so table order decides
        // which size is preferred. Compact mode skips full-range specs and full-range mode skips
        // compact ones; any other symbol mode tries both.
        for (int i = 0; i < 36; i++) {
            // check compact/full-range
            if (symbolMode == AztecSymbolMode.COMPACT && AztecTables.getSpec(i).isFullRange())
                continue;
            if (symbolMode == AztecSymbolMode.FULL_RANGE && !AztecTables.getSpec(i).isFullRange())
                continue;

            if (layers != 0 && layers != AztecTables.getSpec(i).getLayers())
                continue;

            // Estimate from the unstuffed bit count plus at least 3 check words. With 100 bits,
            // 6-bit codewords and 23 percent: 17 data words, ceil(17*23/77) = 6, plus 3 is 9 check
            // words, so the spec needs 26*6 = 156 bits of capacity.
            int data_words = (int)(MathHelper.ceiling((double)needed_bits / (double)AztecTables.getSpec(i).getCodewordSize()));
            int ecc_words = (int)MathHelper.ceiling((double)data_words * (double)errorCorrectionPercent / (double)(100 - errorCorrectionPercent)) + 3;
            if (AztecTables.getSpec(i).getCapacity() >= (data_words + ecc_words) * AztecTables.getSpec(i).getCodewordSize()) {
                return AztecTables.getSpec(i);
            }
        }

        // Reached when no spec passes the mode, layer and capacity filters, including when a
        // requested layer count is too small for the data.
        throw new InvalidCodeException("Layers count is not enough to encode data.");
    }

    /**
     * Writes every codeword in exactly the spec's codeword width, then places the mode message
     * before the data bits on a matrix whose compact flag is the inverse of isFullRange.
     */
    private AztecMatrix buildSymbolBits(Integer[] aztec_codewords, AztecSymbolSpec symbol_spec, int modeMessageLength) {
        BitBuffer bits = new BitBuffer();

        for (int i = 0; i < aztec_codewords.length; i++) {
            bits.appendBits(aztec_codewords[i], symbol_spec.getCodewordSize());
        }

        BitBuffer mode_message = buildModeMessage(symbol_spec, modeMessageLength);
        AztecMatrix matrix = new AztecMatrix(symbol_spec.getSize(), !symbol_spec.isFullRange());
        matrix.applyModeBits(mode_message);
        matrix.applyDataBits(bits);

        return matrix;
    }

    private BitBuffer buildModeMessage(AztecSymbolSpec symbol_spec, int modeMessageLength) {
        boolean is_compact = !symbol_spec.isFullRange();
        int number_of_layers = symbol_spec.getLayers();

        BitBuffer mode_block = new BitBuffer();

        if (is_compact) {
            // Compact layout: 2 bits of layers-1 then 6 bits of data-word count minus 1. For 1
            // layer and 10 words this gives 00 and 001001, read back as nibbles 0 and 9.
            mode_block.appendBits(number_of_layers - 1, 2);

            // reader initialization flag
            if (readerInit) {
                // Reader initialization sets the top bit of the length field; it is allowed only
                // on a 1-layer compact symbol, or on a full-range symbol of at most 22 layers.
                if (number_of_layers > 1) {
                    throw new InvalidCodeException("1-layer compact or 1 to 22-layer full-range symbol can be encoded for reader initialization purposes.");
                }
                mode_block.appendBits(modeMessageLength - 1 + 0b100000, 6);
            } else
                mode_block.appendBits(modeMessageLength - 1, 6);

            // Room for two data nibbles and five GF(16) check nibbles. readBits takes bits from
            // the front, as the loop in toCodewordValues relies on, so the buffer is emptied here
            // and ends up holding only the 28 bits of the seven words.
            int[] mode_words = new int[7];
            mode_words[0] = mode_block.readBits(4);
            mode_words[1] = mode_block.readBits(4);

            ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getGf16());
            rs.encode(mode_words, 5);

            for (int i = 0; i < 7; i++)
                mode_block.appendBits(mode_words[i], 4);
        } else {
            // Full-range layout: 5 bits of layers-1 and 11 bits of count-1, read back as four
            // nibbles and extended with six GF(16) check nibbles to 40 bits. For 22 layers and 300
            // words, 10101 and 00100101011 give nibbles 10, 9, 2 and 11.
            mode_block.appendBits(number_of_layers - 1, 5);

            // reader initialization flag
            if (readerInit) {
                if (number_of_layers > 22) {
                    throw new InvalidCodeException("1-layer compact or 1 to 22-layer full-range symbol can be encoded for reader initialization purposes.");
                }
                mode_block.appendBits(modeMessageLength - 1 + 0b10000000000, 11);
            } else
                mode_block.appendBits(modeMessageLength - 1, 11);

            int[] mode_words = new int[10];
            mode_words[0] = mode_block.readBits(4);
            mode_words[1] = mode_block.readBits(4);
            mode_words[2] = mode_block.readBits(4);
            mode_words[3] = mode_block.readBits(4);

            ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getGf16());
            rs.encode(mode_words, 6);

            for (int i = 0; i < 10; i ++)
                mode_block.appendBits(mode_words[i], 4);
        }

        return mode_block;
    }

    /**
     * The mode message counts only the stuffed data words, taken before padCodewords adds check
     * words.
     */
    private Integer[] toCodewords(String input, AztecSymbolSpec[] symbolSpec, int[] modeMessageLength) {
        ObjectList<Integer> words = toCodewordValues(findShortestEncoding(input), symbolSpec);
        modeMessageLength[0] = words.size();
        return padCodewords(words, symbolSpec[0]);
    }

    /**
     * Zeros fill the list up to the spec's codeword count, then the Reed-Solomon encoder writes
     * check words into those padded slots, so every unused codeword carries error correction.
     * padding is clamped at zero; if the data already reaches the count, no slot is left for check
     * words.
     */
    private Integer[] padCodewords(ObjectList<Integer> words, AztecSymbolSpec symbolSpec) {
        int padding = symbolSpec.getCodewordCount() - words.size();
        if (padding < 0)
            padding = 0;
        for (int i = words.size(); i < symbolSpec.getCodewordCount(); i++) {
            words.add3(Integer.valueOf(0));
        }
        GaloisField gf;
        // Codeword widths 6, 8, 10 and 12 each map to their own field; any other width throws.
        switch (symbolSpec.getCodewordSize()) {
            case 6:
                gf = GaloisField.gf64();
                break;
            case 8:
                gf = GaloisField.getDataMatrixField();
                break;
            case 10:
                gf = GaloisField.gf1024();
                break;
            case 12:
                gf = GaloisField.gf4096();
                break;
            default:
                throw new BarCodeException("Unsupported byte length");
        }
        ReedSolomonEncoder rs = new ReedSolomonEncoder(gf);
        Integer[] word_values = words.toArray(new Integer[0]);
        rs.encode(word_values, padding);

        return word_values;
    }

    /**
     * The spec is picked from the unstuffed bit length. Each codeword then takes size-1 data bits
     * plus one stuffed or data bit, so no codeword is all zeros or all ones.
     */
    private ObjectList<Integer> toCodewordValues(BitBuffer bits, AztecSymbolSpec[] symbolSpec) {
        symbolSpec[0] = selectSymbolSize(bits);
        int size = symbolSpec[0].getCodewordSize();       // in bits

        ObjectList<Integer> words = new ObjectList<>();
        while (bits.getLength() > 0) {
            // With 6-bit codewords, 00000 becomes 000001 (1) and 11111 becomes 111110 (62). 10110
            // followed by data bit 1 becomes 101101 (45); only this last case consumes a sixth
            // data bit.
            int word = bits.readBits(size - 1);
            // all zeros - append a 1 bit
            // all ones  - append a 0 bit
            // otherwise - append the next data bit
            if (word == 0) {
                word = word * 2 + 1;
            } else if (word == (1 << (size - 1)) - 1) {
                word = word * 2;
            } else {
                int inserted_bit = bits.readBits(1);
                word = word * 2 + inserted_bit;
            }
            words.add3(Integer.valueOf(word));
        }
        return words;
    }

    /**
     * Rune text must be decimal digits forming a value from 0 to 255. The range check runs after
     * every digit, so the total never grows past 2559. Leading zeros are allowed and empty text
     * gives 0; "65" gives byte 01000001, split into nibbles 4 and 1.
     */
    private AztecMatrix encodeRuneMode(String input) {
        int number = 0;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) >= (char)48 && input.charAt(i) <= (char)57)
                number = number * 10 + (input.charAt(i) - (char)48);
            else {
                throw new InvalidCodeException("Unsupported codetext for Aztec Rune mode.");
            }
            if (number > 255) {
                throw new InvalidCodeException("Unsupported codetext for Aztec Rune mode.");
            }
        }

        BitBuffer bits = new BitBuffer();
        bits.appendBits(number, 8);

        int[] modewords = new int[7];
        modewords[0] = bits.readBits(4);
        modewords[1] = bits.readBits(4);

        // Five GF(16) check nibbles are added as in a compact mode message, then each of the seven
        // nibbles is XORed with 1010 before the 28 bits are placed. No data layer is written.
        ReedSolomonEncoder ra = new ReedSolomonEncoder(GaloisField.getGf16());
        ra.encode(modewords, 5);
        final int RUNE_NOT_STRUCT = 0b1010;
        for (int i = 0; i < 7; i++)
            modewords[i] ^= RUNE_NOT_STRUCT;
        for (int i = 0; i < 7; i ++)
            bits.appendBits(modewords[i], 4);

        AztecMatrix matrix = new AztecMatrix(11, true);
        matrix.applyModeBits(bits);

        return matrix;
    }

    /**
     * Dynamic search over the characters: v[m] holds the cheapest path found so far that ends in
     * mode m. Each step first tries latches and closing a binary run, then appending the character
     * directly, then shifting to another mode for just this character. Finally it keeps the
     * cheapest candidate per mode. The returned buffer holds the bits of the overall cheapest
     * path.
     */
    private BitBuffer findShortestEncoding(String input) {
        // Mode indexes follow findCharacterCode: 0 upper, 1 lower, 2 mixed, 3 punctuation, 4
        // digit, 5 binary.
        final int BINARY = 5;

        AztecPath[] v = new AztecPath[6];
        for (int i = 0; i < 6; i++) {
            v[i] = new AztecPath(i);
        }

        // v[0] starts from the structured-append path, and the loop runs over the input with any
        // append letters and file ID prefixed.
        String[] inputWrapper = new String[] {input};
        v[0] = prepareStructuredAppend(inputWrapper);
        input = inputWrapper[0];

        for (int i = 0; i < input.length(); i++) {
            AztecPathNode[] nodes = new AztecPathNode[6];
            // A latch candidate is recorded for a target mode when latching from another mode's
            // path beats the current best path in that target.
            for (int from = 0; from < 6; from++) {
                for (int to = 0; to < 6; to++) {
                    if (v[from].getCost() + AztecTables.LATCH_COSTS[from][to] < v[to].getCost()) {
                        nodes[to] = new AztecPathNode(v[from]);
                        nodes[to].latchTo(to);
                    }
                }
            }
            AztecPath[] endpaths = new AztecPath[6];
            for (int from = 0; from < 6; from++) {
                if (nodes[from] != null) {
                    endpaths[from] = nodes[from].toPath();
                }
            }

            // An open binary run can close back to the mode it came from; it replaces the latch
            // candidate for that mode when cheaper or when there is none.
            if (v[BINARY].getBinaryCount() > 0)
                if (endpaths[v[BINARY].getPreviousMode()] == null || v[BINARY].getCost() < endpaths[v[BINARY].getPreviousMode()].getCost())
                {
                    endpaths[v[BINARY].getPreviousMode()] = new AztecPath(v[BINARY]);
                    endpaths[v[BINARY].getPreviousMode()].endBinaryShift();
                }

            // A mode's path is replaced only by a strictly cheaper latched or closed-binary path.
            for (int j = 0; j < 6; j++) {
                if (endpaths[j] != null && v[j].getCost() > endpaths[j].getCost())
                    v[j] = endpaths[j];
            }

            AztecPath[] next = new AztecPath[6];
            final char ECI = '\u0100';
            char ch = input.charAt(i);
            // Direct append: the character's code in each mode, or an ECI token in punctuation
            // mode when an ECI number follows, is added to that mode's path.
            for (int to = 0; to < 6; to++) {
                AztecToken token = null;
                // ECI marker is encoded in punctuation mode (3)
                if (ch == ECI && to == 3 && i < input.length() - 1) {
                    token = buildEciToken(input.charAt(i + 1));
                } else {
                    token = findCharacterCode(ch, to);
                }
                if (token != null) {
                    if (next[to] == null || v[to].getCost() + token.bitCount < next[to].getCost()) {
                        next[to] = new AztecPath(v[to]);
                        next[to].appendToken(token);
                    }
                }
            }


            // Shift step: the path stays in mode from but emits a one-character shift to mode to.
            // It wins when there is no direct candidate in from and the shift is possible, or when
            // it is cheaper than that candidate. Binary is never a shift target, and only modes 0
            // to 4 shift.
            AztecPathNode[] nodes2 = new AztecPathNode[6];
            for (int to = 0; to < 6; to++) {
                if (next[to] != null)
                    nodes2[to] = new AztecPathNode(next[to]);
            }
            for (int to = 0; to < 6; to++) {
                AztecToken token = null;
                if (ch == ECI && to == 3 && i < input.length() - 1) {
                    token = buildEciToken(input.charAt(i + 1));
                } else {
                    token = findCharacterCode(ch, to);
                }
                if (token != null && to != BINARY) {
                    for (int from = 0; from < 5; from++) {
                        if (from == to)
                            continue;

                        if (nodes2[from] == null && AztecTables.SHIFT_COSTS[from][to] < AztecTables.INFINITE_COST ||
                                nodes2[from] != null && v[from].getCost() + AztecTables.SHIFT_COSTS[from][to] + token.bitCount < nodes2[from].getCost()) {
                            nodes2[from] = new AztecPathNode(v[from]);
                            nodes2[from].shiftTo(to);
                            nodes2[from].appendToken(token);
                        }
                    }
                }
            }
            for (int to = 0; to < 6; to++) {
                if (nodes2[to] != null)
                    next[to] = nodes2[to].toPath();
            }
            // A newline or space can be carried over in a mode whose path reports canPairWith,
            // adding no bits of its own when that is cheaper than the direct candidate.
            if (ch == '\n' || ch == ' ') {
                for (int to = 0; to < 5; to++) {
                    if (v[to].canPairWith(ch)) {
                        if (next[to] == null || v[to].getCost() < next[to].getCost())
                            next[to] = new AztecPath(v[to]);
                    }
                }
            }

            // Modes with no candidate for this character restart from a fresh path rather than
            // keeping an older one.
            for (int j = 0; j < 6; j++)
                v[j] = new AztecPath(j);

            for (int to = 0; to < 6; to++) {
                if (next[to] != null) {
                    v[to] = next[to];
                }
            }

            // Skips the character holding the ECI number, which the ECI token has already
            // consumed.
            if (ch == ECI) {
                i++;
            }
        }

        // Strict comparison keeps the lowest mode index on equal cost.
        AztecPath best = v[0];
        for (int i = 1; i < 6; i++) {
            if (best.getCost() > v[i].getCost())
                best = v[i];
        }

        return new BitBuffer(best.getBits());
    }

    /**
     * The path starts in mode 0 with the FNC1 flag. Without structured append, the path is
     * returned as is and the input is left alone.
     */
    private AztecPath prepareStructuredAppend(String[] inputWrapper) {
        AztecPath currentPath = new AztecPath(0);
        currentPath.addFnc1Flag();

        // Checks run in order: a file ID without ID and count, an ID outside 1 to count, a count
        // outside 1 to 26, and a file ID containing a space each throw.
        if (structuredAppendId == 0 && structuredAppendCount == 0 && StringUtil.isNullOrEmpty(structuredAppendFileId))
            return currentPath;
        else if (structuredAppendId == 0 && structuredAppendCount == 0 && !StringUtil.isNullOrEmpty(structuredAppendFileId))
            throw new InvalidCodeException("File ID parameter for Structured Append mode was provided, but Barcode ID and Barcodes count were not provided.");
        else if (structuredAppendId <= 0 || structuredAppendId > structuredAppendCount)
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendBarcodeId must be in range from 1 to StructuredAppendBarcodesCount.");
        else if (structuredAppendCount < 1 || structuredAppendCount > 26)
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendBarcodesCount must be in range between 1 and 26.");
        else if (!StringUtil.isNullOrEmpty(structuredAppendFileId) && StringUtil.indexOfString(structuredAppendFileId, " ") >= 0)
            throw new InvalidCodeException("In the Structured Append mode StructuredAppendFileId must not contain spaces.");

        // Two 5-bit code-29 tokens, labelled M/L and U/L, precede the append letters.
        currentPath.appendToken(new AztecToken(29, 5, "M/L"));
        currentPath.appendToken(new AztecToken(29, 5, "U/L"));

        // The ID letter ends up before the count letter: ID 2 of 5 turns "X" into "BEX", and file
        // ID "F1" then gives " F1 BEX".
        inputWrapper[0] = StringUtil.concatObjects(new Object[]{TypeUtil.boxChar((char)('A' + structuredAppendCount - 1)), inputWrapper[0]});
        inputWrapper[0] = StringUtil.concatObjects(new Object[]{TypeUtil.boxChar((char)('A' + structuredAppendId - 1)), inputWrapper[0]});

        if (!StringUtil.isNullOrEmpty(structuredAppendFileId)) {
            inputWrapper[0] = StringUtil.concatAll(new String[]{" ", structuredAppendFileId, " ", inputWrapper[0]});
        }

        return currentPath;
    }

    /**
     * Digits are taken least significant first as digit+2 in 4 bits. A 3-bit digit count and a
     * 5-bit zero flag follow, then the list is reversed and packed into one int. ECI 26 gives flag
     * 0, count 2, then 4 and 8: code 584 in 16 bits. A char value has at most 5 digits, so the
     * code needs at most 28 bits.
     */
    private AztecToken buildEciToken(int eci) {
        ObjectList<AztecToken> tempTokens = new ObjectList<>();

        while (eci > 0) {
            int digit = eci % 10 + 2;
            tempTokens.add3(new AztecToken(digit, 4, "ECI ID digit"));
            eci /= 10;
        }
        tempTokens.add3(new AztecToken(tempTokens.size(), 3, "ECI digits count"));
        tempTokens.add3(new AztecToken(0, 5, "ECI flag"));
        tempTokens.reverse();

        int code = 0;
        int bits = 0;

        for (int i = 0; i < tempTokens.size(); i++) {
            code = (code << tempTokens.get2(i).bitCount) + tempTokens.get2(i).value;
            bits += tempTokens.get2(i).bitCount;
        }

        return new AztecToken(code, bits, "ECI token");
    }

    /**
     * Lookups scan codes 0 to 31 in the mode's table: 5-bit tokens for upper, lower, mixed and
     * punctuation, 4-bit for digit. Binary mode matches no table and falls through to the 8-bit
     * byte case.
     */
    private static AztecToken findCharacterCode(int ch, int mode) {
        final int UPPER = 0, LOWER = 1, MIXED = 2, PUNCT = 3, DIGIT = 4, BINARY = 5;

        for (int code = 0; code < 32; code ++) {
            switch (mode) {
                case UPPER:
                    if (AztecTables.UPPER_CHARS[code] == ch)
                        return new AztecToken(code, 5, CharUtils.charToString((char)ch));
                    break;

                case LOWER:
                    if (AztecTables.LOWER_CHARS[code] == ch)
                        return new AztecToken(code, 5, CharUtils.charToString((char)ch));
                    break;

                case MIXED:
                    if (AztecTables.MIXED_CHARS[code] == ch)
                        return new AztecToken(code, 5, CharUtils.charToString((char)ch));
                    break;

                case PUNCT:
                    // Character 257 is emitted as an 8-bit token of value 0 labelled FNC1, checked
                    // before the table.
                    if (257 == ch)
                        return new AztecToken(0, 8, "FNC1");
                    if (AztecTables.PUNCT_CHARS[code] == ch)
                        return new AztecToken(code, 5, CharUtils.charToString((char)(ch)));
                    break;

                case DIGIT:
                    if (AztecTables.DIGIT_CHARS[code] == ch)
                        return new AztecToken(code, 4, CharUtils.charToString((char)(ch)));
                    break;
            }
        }
        // for out of range codepage
        if (mode == BINARY && ch < 256)
            return new AztecToken(ch, 8, IntFormatter.format(ch));

        // Null means the character has no code in this mode, so the caller skips that mode for it.
        // U+0100 and wider characters are never binary bytes.
        return null;
    }

}
