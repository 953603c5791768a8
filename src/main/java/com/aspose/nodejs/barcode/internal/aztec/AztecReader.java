/*
 * Finds and decodes the Aztec symbols in a grayscale image. The image is binarized once, and
 * candidate placements are scanned on that binary copy. Each candidate is oriented, sampled
 * (possibly through a perspective warp), and read first for its mode message and then for its data
 * layers. The data bits go through a mode-switching decoder that collects bytes and turns them
 * into text under the ECI in force, while a rune yields its number as the text. A candidate that
 * fails any step is skipped, and the shared StopCheck is consulted before each one.
 */
package com.aspose.nodejs.barcode.internal.aztec;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detection.BarcodeLocator;
import com.aspose.nodejs.barcode.internal.detection.SymbolLocator;
import com.aspose.nodejs.barcode.internal.detection.SymbolPlacement;
import com.aspose.nodejs.barcode.internal.encoding3.EciDecoder;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.matrix.BitGrid;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Aztec symbols of an image: the bull's-eyes found by BarcodeLocator are sampled by
 * AztecDetector, their layers read by ExtractionHelper and DataDecoder, and the data bits turned
 * into text with the mode tables of AztecTables.
 */
public class AztecReader {
    private static final int FNC1 = 0x1D;
    /**
     * ECI applied to collected bytes until an FLG(n) sets another; flush passes it to EciDecoder
     * with each run of bytes.
     */
    private static final int DEFAULT_ECI = 3;

    private AztecReader() {
    }

    /**
     * Results follow the order of the located placements, and an empty list means no candidate
     * decoded. The binarized copy serves locating and orientation, while the input image is the
     * source for warps.
     */
    public static List<BarcodeResult> decodeAll(ByteBitmap image, StopCheck stop) {
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        DetectContext context = new DetectContext(stop);
        ByteBitmap quantized = Binarizer2.sauvolaBinarize(image, stop);
        ObjectList<SymbolPlacement> placements = new BarcodeLocator(quantized, context).scan();
        for (int i = 0; i < placements.size(); i++) {
            stop.check(true);
            SymbolPlacement placement = SymbolLocator.detectOrientation(quantized, placements.get(i), stop);
            if (placement == null)
                continue;
            SymbolPlacement oriented = placement;
            // These one-element arrays act as out parameters. locate may replace the source image
            // and the placement and may set the perspective transform, and later steps read the
            // new values back through them.
            ByteBitmap[] source = { image };
            SymbolPlacement[] located = { placement };
            ImageWarp.PerspectiveTransform[] transform = { null };
            // Small modules are read from an enlarged copy of the symbol's area.
            ByteBitmap sampled = SymbolLocator.locate(quantized, source, placement.getType() == 0 ? 11 : 15, located, transform, context);
            if (sampled == null)
                continue;
            // With a warp, the located placement is already in the warped frame and is used as is.
            // Without one, the placement is refined on the sampled image, and a null refinement
            // drops the candidate.
            placement = transform[0] != null ? located[0] : SymbolLocator.refinePosition(sampled, located[0], stop, false);
            if (placement == null)
                continue;
            IntQuad[] area = new IntQuad[1];
            // detect reads the mode message and may fill area with corner points; null means no
            // readable mode message.
            DecodeResult metadata = AztecDetector.detect(sampled, source[0], placement, area, context);
            if (metadata == null)
                continue;
            if (transform[0] != null && metadata.getFormat() != 2) {
                // The first warp holds the core only, so the layers are read from a warp of the whole
                // symbol.
                source[0] = image;
                // The first locate overwrote located[0], so it is reset to the placement from
                // orientation, and the second locate receives the symbol's full module count from
                // getSize.
                located[0] = oriented;
                sampled = SymbolLocator.locate(quantized, source, metadata.getSize(), located, transform, context);
                if (sampled == null)
                    continue;
                placement = located[0];
            }
            // The layers are traced on a binarized image: the quantized one, or after a warp the
            // warped symbol binarized again.
            String text = metadata.getFormat() == 2 ? Integer.toString(metadata.getRuneValue())
                    : decodeData(transform[0] != null ? source[0] : sampled, placement, metadata, area);
            // Corners found in the warped image are mapped point by point back into the input
            // image's coordinates.
            if (transform[0] != null && area[0] != null) {
                for (int corner = 0; corner < 4; corner++)
                    area[0].copyPoint(corner, transform[0].transformPixel(area[0].getPoint(corner)));
            }
            if (text == null)
                continue;
            BarcodeResult result = new BarcodeResult(com.aspose.barcode.barcoderecognition.BarcodeTypes.AZTEC, text);
            result.points = area[0];
            // The skew angle comes from the corner quad, and quality is set to 100 for each
            // decoded symbol.
            result.skewAngle = GeometryUtil.computeAngle(result.points);
            result.quality = 100f;
            results.add(result);
        }
        return results;
    }

    /**
     * Returns null when extraction, bit sampling or data decoding fails. area[0] receives the
     * corners of the extracted grid and is passed on to buildBitGrid, which may change it.
     */
    private static String decodeData(ByteBitmap image, SymbolPlacement placement, DecodeResult metadata, IntQuad[] area) {
        // The layer count alone picks the extraction: up to 4 layers take the compact path, more
        // take the full one.
        AttributeBitmap grid = metadata.getLayers() <= 4 ? ExtractionHelper.extractCompact(image, placement, metadata, false)
                : ExtractionHelper.extractFull(image, placement, metadata, false);
        if (grid == null)
            return null;
        // Module size estimate as the mean of the placement's width and height, truncated; for
        // example 6.4 and 7.0 give 6.
        int blockSize = (int) ((placement.getWidth() + placement.getHeight()) / 2);
        area[0] = SymbolLocator.mapCorners(grid, null);
        BitGrid bits = ExtractionHelper.buildBitGrid(image, grid, blockSize, metadata.getFormat() == 0, area);
        if (bits == null)
            return null;
        String data = DataDecoder.decode(bits, metadata);
        // The decoded data is a string of '0' and '1' characters, which decodeText reads as bits.
        return data == null ? null : decodeText(data);
    }

    /**
     * Turns the data bits into text: 5-bit codes (4 in digit mode) switch modes by latch and
     * shift, binary shift takes bytes as they are, and FLG(n) gives FNC1 or an ECI.
     */
    private static String decodeText(String bits) {
        StringBuilder text = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int eci = DEFAULT_ECI;
        int mode = AztecTables.UPPER;
        // Mode to return to after one shifted code, or -1 when no shift is pending.
        int shiftedFrom = -1;
        int[] pos = { 0 };
        while (pos[0] < bits.length()) {
            int size = mode == AztecTables.DIGIT ? 4 : 5;
            // Fewer bits left than one code are treated as padding, so decoding ends there.
            if (bits.length() - pos[0] < size)
                break;
            int code = read(bits, pos, size);
            // current keeps the mode this code was read in, while a pending shift restores mode
            // now. The shifted code is thus decoded in the shifted mode, and the next code in the
            // old one.
            int current = mode;
            if (shiftedFrom >= 0) {
                mode = shiftedFrom;
                shiftedFrom = -1;
            }
            // Binary shift: a 5-bit byte count, or 0 followed by an 11-bit count plus 31. For
            // example, 00000 then 00000001010 gives 10 + 31 = 41 bytes. A zero count, or too few
            // bits for the bytes, ends decoding.
            if (current != AztecTables.PUNCT && current != AztecTables.DIGIT && code == 31) {
                int length = bits.length() - pos[0] >= 5 ? read(bits, pos, 5) : 0;
                if (length == 0 && bits.length() - pos[0] >= 11)
                    length = read(bits, pos, 11) + 31;
                if (length == 0 || bits.length() - pos[0] < length * 8)
                    break;
                for (int i = 0; i < length; i++)
                    bytes.write(read(bits, pos, 8));
                continue;
            }
            // Code 0 outside punctuation mode shifts to punctuation for one code, in digit mode
            // too.
            if (code == 0 && current != AztecTables.PUNCT) {
                shiftedFrom = mode;
                mode = AztecTables.PUNCT;
                continue;
            }
            // latchOf adds 10 for a shift. For example, code 28 in lower mode gives 10 + UPPER, so
            // one upper code follows and the mode then returns to lower.
            int latch = latchOf(current, code);
            if (latch >= 0) {
                if (latch >= 10) {
                    shiftedFrom = mode;
                    latch -= 10;
                }
                mode = latch;
                continue;
            }
            // Punctuation code 0 is FLG(n), where 3 bits give n. n = 0 writes FNC1. For n from 1
            // to 6, n 4-bit digit codes are read, each less 2, as the ECI number; for example, n =
            // 2 with codes 3 and 4 gives 1 * 10 + 2 = 12. Bytes so far are flushed under the old
            // ECI first, and n = 7 is read and passed over.
            if (current == AztecTables.PUNCT && code == 0) {
                if (bits.length() - pos[0] < 3)
                    break;
                int digits = read(bits, pos, 3);
                if (digits == 0) {
                    bytes.write(FNC1);
                } else if (digits < 7) {
                    if (bits.length() - pos[0] < 4 * digits)
                        break;
                    int value = 0;
                    for (int i = 0; i < digits; i++)
                        value = value * 10 + read(bits, pos, 4) - 2;
                    flush(text, bytes, eci);
                    eci = value;
                }
                continue;
            }
            // Each character enters the byte buffer as its low 8 bits, so text and binary bytes
            // are decoded together under the ECI in force.
            String chars = charsOf(current, code);
            for (int i = 0; i < chars.length(); i++)
                bytes.write(chars.charAt(i));
        }
        // This line is reached after a break on short input too, so bytes read before the break
        // are kept.
        flush(text, bytes, eci);
        return text.toString();
    }

    /**
     * The mode that a code latches to, plus 10 for a shift to it, or -1 for another code.
     */
    private static int latchOf(int mode, int code) {
        switch (mode) {
            case AztecTables.UPPER:
                return code == 28 ? AztecTables.LOWER : code == 29 ? AztecTables.MIXED : code == 30 ? AztecTables.DIGIT : -1;
            case AztecTables.LOWER:
                return code == 28 ? 10 + AztecTables.UPPER : code == 29 ? AztecTables.MIXED : code == 30 ? AztecTables.DIGIT : -1;
            case AztecTables.MIXED:
                return code == 28 ? AztecTables.LOWER : code == 29 ? AztecTables.UPPER : code == 30 ? AztecTables.PUNCT : -1;
            case AztecTables.PUNCT:
                // In punctuation mode only 31 latches, back to upper; code 31 in upper, lower and
                // mixed never gets here, as decodeText takes it as binary shift first.
                return code == 31 ? AztecTables.UPPER : -1;
            // Digit mode: 14 latches to upper, and 15 shifts to it for one code.
            default:
                return code == 14 ? AztecTables.UPPER : code == 15 ? 10 + AztecTables.UPPER : -1;
        }
    }

    /**
     * Table entries of -1 stand for latches, shifts or pairs. Punctuation codes 2 to 5 give
     * two-character pairs, and any other -1 entry yields the empty string, so nothing is written.
     */
    private static String charsOf(int mode, int code) {
        int[] table = mode == AztecTables.UPPER ? AztecTables.UPPER_CHARS : mode == AztecTables.LOWER ? AztecTables.LOWER_CHARS
                : mode == AztecTables.MIXED ? AztecTables.MIXED_CHARS : mode == AztecTables.PUNCT ? AztecTables.PUNCT_CHARS
                : AztecTables.DIGIT_CHARS;
        if (table[code] >= 0)
            return String.valueOf((char) table[code]);
        if (mode == AztecTables.PUNCT && code >= 2 && code <= 5)
            return new String[] { "\r\n", ". ", ", ", ": " }[code - 2];
        return "";
    }

    /**
     * Reads count bits most significant first, taking any character other than '1' as 0, and
     * advances pos[0]. Callers check that enough bits remain, since charAt throws past the end.
     */
    private static int read(String bits, int[] pos, int count) {
        int value = 0;
        for (int i = 0; i < count; i++)
            value = (value << 1) | (bits.charAt(pos[0]++) == '1' ? 1 : 0);
        return value;
    }

    /**
     * Does nothing on an empty buffer, so back-to-back ECI changes add no text. Otherwise the
     * bytes are decoded under the given ECI and the buffer is cleared for the next run.
     */
    private static void flush(StringBuilder text, ByteArrayOutputStream bytes, int eci) {
        if (bytes.size() == 0)
            return;
        text.append(EciDecoder.decode(eci, bytes.toByteArray()));
        bytes.reset();
    }
}
