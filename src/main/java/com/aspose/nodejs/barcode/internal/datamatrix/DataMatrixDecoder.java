/*
 * Reads the module grid of a square symbol and turns it into text, returning null when the grid
 * cannot be read. The outer border is stripped, the modules are read and permuted into codewords,
 * and the first 19 codewords choose an error-correction level whose header is then trimmed. The
 * chosen Adjuster aligns and transforms the rest into a bit list whose first 30 bits hold a 5-bit
 * mode field, 16 format bits and a 9-bit length, with the payload after them. The payload is
 * decoded by mode, and the text is kept only if re-encoding it gives the same format bits, unless
 * tolerant decoding is asked for.
 */
package com.aspose.nodejs.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.nodejs.barcode.internal.coding.CodewordPermutation;
import com.aspose.nodejs.barcode.internal.coding.FormatTables;
import com.aspose.nodejs.barcode.internal.containers.ListUtils;
import com.aspose.nodejs.barcode.internal.ecc.Ecc050Pattern;
import com.aspose.nodejs.barcode.internal.ecc.Ecc080Pattern;
import com.aspose.nodejs.barcode.internal.ecc.Ecc100Pattern;
import com.aspose.nodejs.barcode.internal.ecc.Ecc140Pattern;
import com.aspose.nodejs.barcode.internal.ecc.GeneralPattern;
import com.aspose.nodejs.barcode.internal.codewords.LegacyMatrixEncoder;
import com.aspose.nodejs.barcode.internal.filters.BitMatrix;
import com.aspose.nodejs.barcode.internal.geometry.Geometry;
import com.aspose.nodejs.barcode.internal.imaging.BitDistance;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.pathsearch.Adjuster;
import com.aspose.nodejs.barcode.internal.pathsearch.IdentityAdjuster;
import com.aspose.nodejs.barcode.internal.pathsearch.PathSearcher;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataMatrixDecoder {
    /**
     * Strict decoding: any difference between the re-encoded format bits and the bits read from
     * the symbol gives null.
     */
    public static String decode(BitMatrix image) {
        return decodeTolerant(image, false);
    }

    /**
     * Any RuntimeException raised while decoding becomes a null result. An example is a subList
     * that runs past the end of a bit list shorter than its length field claims. Callers therefore
     * see a single failure signal.
     */
    public static String decodeTolerant(BitMatrix image, boolean tolerant) {
        try {
            return decodeMatrix(image, tolerant);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String decodeMatrix(BitMatrix image, boolean tolerant) {
        // Only square grids whose side is one of the listed odd sizes from 9 to 49 go further, and
        // this check runs before any module is read.
        if (SymbolSize.ofSquare(image.getHeight(), image.getWidth()) == null) {
            return null;
        }
        // Iteration budget passed to the Adjuster's transform call.
        int itersLimit = 50000;
        byte[][] data = extractDataRegion(image);
        List<Byte> visited = Geometry.readModules(data);
        CodewordPermutation permutation = new CodewordPermutation();
        // The permutation works on a copy, so the list returned by readModules keeps its original
        // order.
        List<Byte> codewords = new ArrayList<>(visited);
        permutation.apply(codewords);
        DataMatrixEccType eccType = detectEccType(codewords);
        // Here ECC_AUTO marks a header that matched no known level; it does not mean an automatic
        // choice.
        if (eccType == DataMatrixEccType.ECC_AUTO) {
            return null;
        }
        // Header removal must come after detection, which reads those first codewords, and before
        // align, which must see only the body.
        trimCodewords(eccType, codewords);
        Adjuster decoder = createDecoder(eccType);
        decoder.align(codewords);
        List<Byte> message = decoder.transform(codewords, itersLimit);
        int formatBits = 9;
        // Bits 21 to 29 hold the payload length in symbols, least significant bit first, so nine
        // bits allow values up to 511.
        Byte[] formatIncome = (Byte[]) message.subList(21, 21 + formatBits).toArray(new Byte[0]);
        int messageLength = bytesToValue(formatIncome);
        List<Byte> formatHead = message.subList(0, 5);
        byte[] formatIncomeBits = new byte[formatHead.size()];
        for (int i = 0; i < formatIncomeBits.length; i++) {
            formatIncomeBits[i] = formatHead.get(i);
        }
        // Bits 0 to 4 choose the mode by finding the nearest known pattern.
        int formatId = detectEncodingMode(formatIncomeBits);
        // Bits 5 to 20 are the format bits that are later checked against the re-encoded text.
        // They are copied because removeRange below changes the list that subList views.
        List<Byte> leaf = new ArrayList<>(message.subList(5, (5 + 21) - 5));
        // After this call, index 0 is the first payload bit.
        ListUtils.removeRange(message, 0, 30);
        String text = "";
        // Modes 1 to 4 pack symbols into blocks, and modes 5 and 6 store raw 7-bit or 8-bit
        // characters. Any other id gives empty text, which still goes through the format check.
        if (formatId < 1 || formatId > 4) {
            if (formatId != 5) {
                if (formatId != 6) {
                    text = "";
                } else {
                    // one character per 8 bits
                    int i = 0;
                    String eightBitText = "";
                    while (i < messageLength) {
                        // Character i is bits 8i to 8i+7 with the low bit first, so bits
                        // 1,0,0,0,0,0,1,0 give 1 + 64 = 65, which is 'A'.
                        String appended = StringUtil.concatChar(eightBitText, (char) bytesToValue((Byte[]) message.subList(i * 8, (i * 8) + 8).toArray(new Byte[0])));
                        i++;
                        eightBitText = appended;
                    }
                    text = eightBitText;
                }
            } else {
                // one character per 7 bits
                int i2 = 0;
                String sevenBitText = "";
                while (i2 < messageLength) {
                    // Uses the same scheme with 7 bits per character, which covers codes 0 to 127.
                    String appended = StringUtil.concatChar(sevenBitText, (char) bytesToValue((Byte[]) message.subList(i2 * 7, (i2 * 7) + 7).toArray(new Byte[0])));
                    i2++;
                    sevenBitText = appended;
                }
                text = sevenBitText;
            }
        } else {
            List<Integer> mapped = extractSegments(formatId, messageLength, message);
            switch (formatId) {
                case 1:
                    text = decodeDigits(mapped);
                    break;
                case 2:
                    text = decodeUpperCase(mapped);
                    break;
                case 3:
                    text = decodePunctuation(mapped);
                    break;
                case 4:
                    text = decodeMixed(mapped);
                    break;
                default:
                    throw new BarCodeException("Unexpected format ID");
            }
        }
        // the re-encoded format bits must match the ones read from the symbol
        int distance = BitDistance.between(LegacyMatrixEncoder.encodeFormat(text, formatId), leaf, leaf.size());
        // The distance counts differing bits over leaf.size() positions. Tolerant mode returns the
        // text even when the bits differ.
        if (distance > 0 && !tolerant) {
            return null;
        }
        return text;
    }

    /**
     * Maps 0 to a space and 1 to 10 to the digits '0' to '9', so code 3 gives '2'. Codes outside 0
     * to 10 add nothing.
     */
    private static String decodeDigits(List<Integer> codes) {
        String text = "";
        for (int i = 0; i < codes.size(); i++) {
            char c = (char) codes.get(i).intValue();
            if (c == 0) {
                text = StringUtil.concatChar(text, ' ');
            } else if (codes.get(i).intValue() >= 1 && codes.get(i).intValue() <= 10) {
                text = StringUtil.concatChar(text, (char) ((c + '0') - 1));
            }
        }
        return text;
    }

    /**
     * Maps 0 to a space and 1 to 26 to 'A' to 'Z', so code 3 gives 'C'. Any other code adds
     * nothing.
     */
    private static String decodeUpperCase(List<Integer> codes) {
        String text = "";
        for (int i = 0; i < codes.size(); i++) {
            char c = (char) codes.get(i).intValue();
            if (c == 0) {
                text = StringUtil.concatChar(text, ' ');
            } else if (codes.get(i).intValue() >= 1 && codes.get(i).intValue() <= 26) {
                text = StringUtil.concatChar(text, (char) ((c + 'A') - 1));
            }
        }
        return text;
    }

    /**
     * Letters use codes 1 to 26 and digits use 27 to 36, so 27 gives '0' and 36 gives '9'. 0 is a
     * space and other codes are dropped.
     */
    private static String decodeMixed(List<Integer> codes) {
        String text = "";
        for (int i = 0; i < codes.size(); i++) {
            char c = (char) codes.get(i).intValue();
            if (c == 0) {
                text = StringUtil.concatChar(text, ' ');
            } else if (codes.get(i).intValue() >= 27 && codes.get(i).intValue() <= 36) {
                text = StringUtil.concatChar(text, (char) ((c + '0') - 27));
            } else if (codes.get(i).intValue() >= 1 && codes.get(i).intValue() <= 26) {
                text = StringUtil.concatChar(text, (char) ((c + 'A') - 1));
            }
        }
        return text;
    }

    /**
     * Extends the mixed mapping with four punctuation codes, which the branches compare as char
     * literals: 37 ('%'), 38 ('&'), 39 ('\'') and 40 ('(').
     */
    private static String decodePunctuation(List<Integer> codes) {
        String text = "";
        for (int i = 0; i < codes.size(); i++) {
            char c = (char) codes.get(i).intValue();
            if (c == 0) {
                text = StringUtil.concatChar(text, ' ');
            } else if (c == '&' || c == '\'') {
                text = StringUtil.concatChar(text, (char) (c + 6));
            } else if (c == '%') {
                text = StringUtil.concatChar(text, '.');
            } else if (c == '(') {
                text = StringUtil.concatChar(text, '/');
            } else if (codes.get(i).intValue() >= 27 && codes.get(i).intValue() <= 36) {
                text = StringUtil.concatChar(text, (char) ((c + '0') - 27));
            } else if (codes.get(i).intValue() >= 1 && codes.get(i).intValue() <= 26) {
                text = StringUtil.concatChar(text, (char) ((c + 'A') - 1));
            }
        }
        return text;
    }

    // Splits the bit stream into blocks and expands each block value into symbols of the format's base.
    private static List<Integer> extractSegments(int formatId, int messageLength, List<Byte> bytes) {
        int base = FormatTables.bases[formatId - 1];
        int elements = FormatTables.symbolsPerBlock[formatId - 1];
        int bytesInBlock = FormatTables.bytesPerBlock[formatId - 1];
        List<Integer> symbols = new ArrayList<>();
        // Only whole blocks are read here. messageLength / elements rounds down, and the leftover
        // symbols are handled after the loop.
        for (int n = 0; n < messageLength / elements; n++) {
            // A block is decoded only when the stream reaches its end, so a block that ends
            // exactly at the last element is still decoded.
            if ((n * bytesInBlock) + bytesInBlock <= bytes.size()) {
                int value = bytesToValue((Byte[]) bytes.subList(n * bytesInBlock, (n * bytesInBlock) + bytesInBlock).toArray(new Byte[0]));
                Integer[] dims = new Integer[elements];
                // Splits value into digits in base `base`, least significant first. With base 10
                // and three elements, 472 gives 2, then 470 % 100 / 10 = 7, then 400 / 100 = 4.
                for (int i = 0; i < elements; i++) {
                    int power = (int) MathHelper.pow(base, i);
                    int sv = value % (power * base);
                    dims[i] = Integer.valueOf(sv / power);
                    value -= sv;
                }
                symbols.addAll(Arrays.asList(dims));
            }
        }
        int offset_last = messageLength % elements;
        // blocks holds the bit offset just past the decoded blocks. For example, 6 symbols at 3
        // per block and 10 bits per block give 6 * 10 / 3 = 20.
        int blocks = (symbols.size() * bytesInBlock) / elements;
        // The tail reads tailBytes[formatId - 1][offset_last] bits, cut down to the number of bits
        // left in the list.
        int block = blocks + MathHelper.min(FormatTables.tailBytes[formatId - 1][offset_last], bytes.size() - blocks);
        int chars = bytesToValue((Byte[]) bytes.subList(blocks, block).toArray(new Byte[0]));
        // When offset_last is 0 no symbol is added, although the tail bits have still been read.
        for (int i2 = 0; i2 < offset_last; i2++) {
            int power = (int) MathHelper.pow(base, i2);
            int sym_val = chars % (power * base);
            symbols.add(Integer.valueOf(sym_val / power));
            chars -= sym_val;
        }
        return symbols;
    }

    /**
     * Drops the one-module ring around the grid, so a 9 by 9 image gives a 7 by 7 array where
     * matrix[j][i] = buffer[j+1][i+1]. The first index follows the width, which the square check
     * makes equal to the height.
     */
    private static byte[][] extractDataRegion(BitMatrix image) {
        byte[][] buffer = image.toBytes();
        byte[][] matrix = new byte[image.getWidth() - 2][];
        for (int i = 0; i < matrix.length; i++) {
            matrix[i] = new byte[image.getHeight() - 2];
        }
        for (int j = 0; j < matrix.length; j++) {
            for (int i2 = 0; i2 < matrix[0].length; i2++) {
                matrix[j][i2] = buffer[j + 1][i2 + 1];
            }
        }
        return matrix;
    }

    /**
     * Removes the header codewords that detectEccType matched: 7 for ECC_000 and 19 for the four
     * patterned levels. Other types leave the list unchanged.
     */
    private static void trimCodewords(DataMatrixEccType eccType, List<Byte> codewords) {
        if (eccType != DataMatrixEccType.ECC_AUTO) {
            if (eccType == DataMatrixEccType.ECC_000) {
                ListUtils.removeRange(codewords, 0, 7);
            }
            if (eccType == DataMatrixEccType.ECC_050 || eccType == DataMatrixEccType.ECC_080 || eccType == DataMatrixEccType.ECC_100 || eccType == DataMatrixEccType.ECC_140) {
                ListUtils.removeRange(codewords, 0, 19);
            }
        }
    }

    /**
     * Reads the entries as bits, least significant first: each is masked to 0..255 and weighted by
     * 2^i, so {1,0,1} gives 5.
     */
    private static int bytesToValue(Byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            value += ((int) MathHelper.pow(2.0d, i)) * (bytes[i].byteValue() & 255);
        }
        return value;
    }

    /**
     * Returns the 1-based index of the nearest entry in formatPatterns. An exact match returns at
     * once, and ties keep the earlier entry. An empty table gives 7, which decodeMatrix turns into
     * empty text.
     */
    private static int detectEncodingMode(byte[] bytes) {
        byte[][] SYMBOLS_PER_MODE = FormatTables.formatPatterns;
        int mode_id = 6;
        int best_err = Integer.MAX_VALUE;
        for (int i = 0; i < SYMBOLS_PER_MODE.length; i++) {
            int err = BitDistance.betweenBytes(bytes, SYMBOLS_PER_MODE[i]);
            if (err < best_err) {
                if (err == 0) {
                    return i + 1;
                }
                best_err = err;
                mode_id = i;
            }
        }
        return mode_id + 1;
    }

    // Compares the first 19 codewords against the known header of each ECC level.
    private static DataMatrixEccType detectEccType(List<Byte> codewords) {
        // If there are fewer than 19 codewords, get throws, and decodeTolerant turns that into
        // null.
        List<Byte> head = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            head.add(codewords.get(i));
        }
        List<Byte> pattern_general = new GeneralPattern().getPattern();
        List<Byte> pattern_ecc50 = new Ecc050Pattern().getPattern();
        List<Byte> pattern_ecc80 = new Ecc080Pattern().getPattern();
        List<Byte> pattern_ecc100 = new Ecc100Pattern().getPattern();
        List<Byte> pattern_ecc140 = new Ecc140Pattern().getPattern();
        // A patterned level may differ from its header in up to 3 bits, while the plain header
        // allows only 1.
        int max_typical_err = 3;
        int max_general_err = 1;
        List<Pair<DataMatrixEccType, Integer>> errors = new ArrayList<>();
        errors.add(new Pair<>(DataMatrixEccType.ECC_050, Integer.valueOf(BitDistance.between(head, pattern_ecc50, pattern_ecc50.size()))));
        errors.add(new Pair<>(DataMatrixEccType.ECC_080, Integer.valueOf(BitDistance.between(head, pattern_ecc80, pattern_ecc80.size()))));
        errors.add(new Pair<>(DataMatrixEccType.ECC_100, Integer.valueOf(BitDistance.between(head, pattern_ecc100, pattern_ecc100.size()))));
        errors.add(new Pair<>(DataMatrixEccType.ECC_140, Integer.valueOf(BitDistance.between(head, pattern_ecc140, pattern_ecc140.size()))));
        Pair<DataMatrixEccType, Integer> minimal_error = errors.get(0);
        // The strict < keeps the earliest entry on ties, so ECC_050 wins a tie against the higher
        // levels.
        for (int i2 = 0; i2 < errors.size(); i2++) {
            if (errors.get(i2).second.intValue() < minimal_error.second.intValue()) {
                minimal_error = errors.get(i2);
            }
        }
        if (minimal_error.second.intValue() <= max_typical_err) {
            return minimal_error.first;
        }
        // The plain header is tried only when no patterned level is close enough.
        if (BitDistance.between(head, pattern_general, pattern_general.size()) <= max_general_err) {
            return DataMatrixEccType.ECC_000;
        }
        return DataMatrixEccType.ECC_AUTO;
    }

    /**
     * Each patterned level gets a PathSearcher built on the same pattern class used to detect it,
     * and ECC_000 gets an IdentityAdjuster. decodeMatrix never reaches the null default, because
     * it stops on ECC_AUTO first.
     */
    private static Adjuster createDecoder(DataMatrixEccType eccType) {
        switch (eccType) {
            case ECC_000:
                return new IdentityAdjuster();
            case ECC_050:
                return new PathSearcher(new Ecc050Pattern());
            case ECC_080:
                return new PathSearcher(new Ecc080Pattern());
            case ECC_100:
                return new PathSearcher(new Ecc100Pattern());
            case ECC_140:
                return new PathSearcher(new Ecc140Pattern());
            default:
                return null;
        }
    }
}
