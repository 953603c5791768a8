/*
 * Decodes a Micro QR symbol from an image once its four corners are known. readFormatInfo samples
 * the 9×9 corner region, reads 15 format bits at formatInfoPositions and matches them to table
 * codes to get version, error level and mask. decodeWithFormat and decodeSampled each resample the
 * whole symbol into a grid of one value per module, using different binarizations, and pass it to
 * decodeMatrix. decodeMatrix chains readCodewords, correctBlocks and buildResult, and returns null
 * as soon as any step fails. The only shared state is the static list of format positions, filled
 * once when the class loads.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.qrdecoder.MicroQrParser;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.transform.ArrayComparer;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.util.List;

class MicroQRDecoder {

    /**
     * Carries corrected data from correctBlocks to buildResult; dataLength is the table's data
     * capacity rather than data.length, and buildResult hands it to BitBuffer as the length.
     */
    static class DecodedBlock {
        public byte[] data  = null;
        public int dataLength  = 0;

        public DecodedBlock(byte[] data, int length) {
            this.data = data;
            this.dataLength = length;
        }
    }

    /**
     * Fifteen positions in a 9×9 grid: first coordinate 1 to 8 with the second fixed at 8, then
     * the first fixed at 8 with the second running 7 down to 1. Their order is the bit order
     * compared against the format codes, and all lie inside the block that createTemplate
     * reserves.
     */
    protected static ObjectList<Point2> formatInfoPositions = new ObjectList<Point2>();

    static {
        formatInfoPositions.add( new Point2( 1, 8 ) );
        formatInfoPositions.add( new Point2( 2, 8 ) );
        formatInfoPositions.add( new Point2( 3, 8 ) );
        formatInfoPositions.add( new Point2( 4, 8 ) );
        formatInfoPositions.add( new Point2( 5, 8 ) );
        formatInfoPositions.add( new Point2( 6, 8 ) );
        formatInfoPositions.add( new Point2( 7, 8 ) );
        formatInfoPositions.add( new Point2( 8, 8 ) );
        formatInfoPositions.add( new Point2( 8, 7 ) );
        formatInfoPositions.add( new Point2( 8, 6 ) );
        formatInfoPositions.add( new Point2( 8, 5 ) );
        formatInfoPositions.add( new Point2( 8, 4 ) );
        formatInfoPositions.add( new Point2( 8, 3 ) );
        formatInfoPositions.add( new Point2( 8, 2 ) );
        formatInfoPositions.add( new Point2( 8, 1 ) );
    }

    /**
     * Returns null when no format code matches the sampled bits; otherwise a Layout built from the
     * matched table row.
     */
    public static DetectionResult2.Layout readFormatInfo(DetectionResult2 detection, ByteBitmap source)
    {
        Pair<Integer, Integer> minimalDeviation = null;
        // Column 0 of each microFormatInfoCodes row is the 15-bit code compared with the sampled
        // bits; column 1, looked up below, is the value that code encodes.
        int[] correctFormatInd = new int[QRTables.microFormatInfoCodes.length];
        for (int i = 0; i < QRTables.microFormatInfoCodes.length; i++) {
            correctFormatInd[i] = QRTables.microFormatInfoCodes[i][0];
        }
        int errorLevel;
        int temp;
        int mask;
        int version;

        byte[] bits = readFormatBitsPrimary(detection, source);
        // 2 and 5 are the largest distances accepted by the numeric and the per-position
        // comparisons in matchFormatInfo.
        minimalDeviation = matchFormatInfo(bits, 15, correctFormatInd, 2, 5);
        // A non-positive code means no match; a match at distance 2 or more is also resampled with
        // the secondary quad, whose result replaces the first even when it is worse.
        if (minimalDeviation.first <= 0 || minimalDeviation.second > 1) {
            bits = readFormatBitsSecondary(detection, source);
            minimalDeviation = matchFormatInfo(bits, 15, correctFormatInd, 2, 5);
        }

        if (minimalDeviation.first <= 0) {
            return null;
        }

        errorLevel = 0;
        temp = 0;

        // The matched code was taken from this same column, so a row always matches and temp
        // receives its value.
        for (int i = 0; i < QRTables.microFormatInfoCodes.length; i++) {
            if (QRTables.microFormatInfoCodes[i][0] == minimalDeviation.first) {
                temp = QRTables.microFormatInfoCodes[i][1];
            }
        }

        // Low 2 bits are the mask, the next 3 bits the symbol number; a value of 22 (binary 10110)
        // gives mask 2 and symbol number 5, which the switch maps to version 4, error level 0.
        mask = temp & 0x03;
        temp = (temp >> 2) & 0x07;
        version = 0;

        // Symbol numbers 0 to 7 map to version 1 (level 0), version 2 (levels 0, 1), version 3
        // (levels 0, 1) and version 4 (levels 0, 1, 2); the 3-bit mask keeps temp in this range.
        switch (temp) {
            case 0:
                version = 1;
                errorLevel = 0;
                break;
            case 1:
                version = 2;
                errorLevel = 0;
                break;
            case 2:
                version = 2;
                errorLevel = 1;
                break;
            case 3:
                version = 3;
                errorLevel = 0;
                break;
            case 4:
                version = 3;
                errorLevel = 1;
                break;
            case 5:
                version = 4;
                errorLevel = 0;
                break;
            case 6:
                version = 4;
                errorLevel = 1;
                break;
            case 7:
                version = 4;
                errorLevel = 2;
                break;
        }

        // decodeMatrix reads the version from level, the error level from count and the mask from
        // size of this Layout.
        return new DetectionResult2.Layout(version, errorLevel, mask);
    }

    /**
     * Maps the detected corners onto a square module grid with BitmapOps.prepareImage, inverts it
     * and decodes it with the format values.
     */
    public static MicroQrVersionInfo decodeWithFormat(final DetectionResult2 detection, final DetectionResult2.Layout formatInfo, final ByteBitmap source) {
        final int kMinBordersize = 5;
        // Holds the symbol side in modules from microSymbolSizes, used as both grid width and
        // height.
        final int version = QRTables.microSymbolSizes[formatInfo.level - 1];
        final FloatQuad r = new FloatQuad(detection.topLeft, detection.topRight, detection.bottomRight, detection.bottomLeft);
        ByteBitmap binarized = BitmapOps.prepareImage(r, source, version, version, kMinBordersize, 1, 0, 0, Geometry.isDetectionValid(detection), true);
        ByteBitmap matrix = QRDecoder.invertMatrix(binarized);

        return decodeMatrix(matrix, formatInfo);
    }

    /**
     * Same as decodeWithFormat except that the symbol area comes from
     * PatternDetector.extractSymbol and is binarized with Sauvola thresholding, parameters 0.05
     * and 8.
     */
    public static MicroQrVersionInfo decodeSampled(final DetectionResult2 detection, final DetectionResult2.Layout formatInfo, final ByteBitmap source) {
        final int kMinBordersize = 5;
        final int version = QRTables.microSymbolSizes[formatInfo.level - 1];
        final FloatQuad r = new FloatQuad(detection.topLeft, detection.topRight, detection.bottomRight, detection.bottomLeft);
        ByteBitmap extracted = PatternDetector.extractSymbol(r, source, version, version, kMinBordersize, Geometry.isDetectionValid(detection));
        ByteBitmap binarized = Binarizer2.sauvolaBinarize(extracted, (float) 0.05, 8);
        ByteBitmap matrix = QRDecoder.invertMatrix(binarized);

        return decodeMatrix(matrix, formatInfo);
    }

    /**
     * Returns null if correction or parsing fails, otherwise the parsed text tagged with the
     * version and error level from formatInfo.
     */
    public static MicroQrVersionInfo decodeMatrix(final ByteBitmap matrix, final DetectionResult2.Layout formatInfo) {
        byte[] codewords = readCodewords(matrix, formatInfo.level, formatInfo.size);
        // Mode 2 makes correctReedSolomon call decodeWithLimit with the limit equal to the EC
        // symbol count.
        DecodedBlock decoded = correctBlocks(codewords, formatInfo.level, formatInfo.count, 2);
        if (decoded == null) {
            return null;
        }
        final MicroQrVersionInfo result = buildResult(decoded, formatInfo.level);
        if (result == null) {
            return null;
        }
        result.microVersion = MicroQRVersion.fromValue(formatInfo.level);
        result.errorLevel = QRErrorLevel.fromValue(formatInfo.count);
        return result;
    }

    /**
     * Splits the module values at the table's data capacity, packs each part with
     * BitUtils.toBytes(…, 8), corrects data followed by EC with Reed-Solomon and returns the data
     * part. Returns null on null input, on decoder failure, or when more bytes changed than the
     * table allows for this version and level.
     */
    public static DecodedBlock correctBlocks(byte[] codewords, int version, int errorLevel, int correctionMode) {
        if (codewords == null) {
            return null;
        }

        int symbolCapacity = QRTables.microDataCodewords[version - 1][errorLevel];
        int totalCodewords = QRTables.microTotalCodewords[version - 1];
        int maxCorrectableErrors = QRTables.microMaxCorrectableErrors[version - 1][errorLevel];
        int ecLength = totalCodewords - symbolCapacity;
        byte[] ecBytes = new byte[ecLength];
        byte[] dataBytes = new byte[symbolCapacity];
        System.arraycopy(codewords, 0, dataBytes, 0, symbolCapacity);
        System.arraycopy(codewords, symbolCapacity, ecBytes, 0, ecLength);

        List dataList = BitUtils.toBytes(dataBytes, 8);
        List ecList = BitUtils.toBytes(ecBytes, 8);
        byte[] dataBlocks = new byte[dataList.size()];
        byte[] ecBlocks = new byte[ecList.size()];

        for (int i = 0 ; i < dataBlocks.length ; i++) {
            dataBlocks[i] = (Byte) dataList.get(i);
        }
        for (int i = 0 ; i < ecBlocks.length ; i++) {
            ecBlocks[i] = (Byte) ecList.get(i);
        }

        byte[] input = new byte[dataBlocks.length + ecBlocks.length];
        System.arraycopy(dataBlocks, 0, input, 0, dataBlocks.length);
        System.arraycopy(ecBlocks, 0, input, dataBlocks.length, ecBlocks.length);

        byte[] decoded = correctReedSolomon(input, ecBlocks.length, correctionMode );
        if (decoded == null) {
            return null;
        }

        // Counts bytes the decoder changed; 3 changes against a table maximum of 2 reject the
        // block although decoding succeeded.
        int corrections = 0;
        for (int i = 0; i<decoded.length; i++) {
            if (decoded[i] != input[i]) {
                corrections++;
            }
        }
        if (corrections > maxCorrectableErrors) {
            return null;
        }

        // extract data bytes
        System.arraycopy(decoded, 0, dataBlocks, 0, dataBlocks.length);
        return new DecodedBlock(dataBlocks, symbolCapacity);
    }

    /**
     * Undoes masks 0 to 3 in place by flipping each module where the pattern holds, y being the
     * row and x the column; any other number leaves the bitmap as is. Flipping twice restores a
     * module, so the operation is its own inverse.
     */
    protected static void applyMask(int mask, ByteBitmap bm) {
        byte[] matrix = bm.data;
        int m = bm.width;

        switch (mask) {
            case 0: // i % 2
                // For values 0 and 1 the expression swaps them; any other value becomes the
                // complement of its lowest bit.
                for (int y = 0; y < bm.height; y++) {
                    for (int x = 0; x < bm.width; x++) {
                        if (y % 2 == 0)
                            matrix[y * m + x] =
                                    (byte) (~(matrix[y * m + x] & 0xFF) & 1);
                    }
                }
                break;
            case 1: // ((i / 2) + (j / 3)) % 2
                for (int y = 0; y < bm.height; y++) {
                    for (int x = 0; x < bm.width; x++) {
                        if ((y / 2 + x / 3) % 2 == 0)
                            matrix[y * m + x] =
                                    (byte) (~(matrix[y * m + x] & 0xFF) & 1);
                    }
                }
                break;
            case 2: // (((i * j) % 2) + ((i * j) % 3)) % 2
                for (int y = 0; y < bm.height; y++) {
                    for (int x = 0; x < bm.width; x++) {
                        int t = y * x;
                        if ((t % 2 + t % 3) % 2 == 0)
                            matrix[y * m + x] =
                                    (byte) (~(matrix[y * m + x] & 0xFF) & 1);
                    }
                }
                break;
            case 3: // (((i + j) % 2) + ((i * j) % 3)) % 2
                for (int y = 0; y < bm.height; y++) {
                    for (int x = 0; x < bm.width; x++) {
                        if (((y + x) % 2 + y * x % 3) % 2 == 0)
                            matrix[y * m + x] =
                                    (byte) (~(matrix[y * m + x] & 0xFF) & 1);
                    }
                }
            default: // No mask
                break;
        }
    }

    /**
     * Marks with 1 the modules that hold no data: the 9×9 top-left block, the rest of row 0 and
     * the rest of column 0; readCodewords skips every marked module.
     */
    protected static ByteBitmap createTemplate(int version) {
        int size = QRTables.microSymbolSizes[version - 1];
        ByteBitmap tpl = new ByteBitmap(size, size);

        fillRect(tpl, 0, 0, 9, 9);
        fillRect(tpl, 0, 9, 1, size - 9);
        fillRect(tpl, 9, 0, size - 9, 1);
        return tpl;
    }


    /**
     * left is the first row and height the row count, top the first column and width the column
     * count; (9, 0, size − 9, 1) fills rows 9 to size − 1 of column 0.
     */
    protected static void fillRect(ByteBitmap b, int left, int top, int height, int width) {
        int right = top + width;
        int bottom = left + height;
        byte[] bData = b.data;
        int bMod = b.width;

        for (int y = left; y < bottom; y++) {
            for (int x = top; x < right; x++) {
                bData[y * bMod + x] = 1;
            }
        }
    }

    /**
     * Returns the unmasked value of each data module in zigzag order, sized by
     * microTotalCodewords. The mask is undone on a new ByteBitmap built from bm, not on bm.
     */
    protected static byte[] readCodewords(final ByteBitmap bm, int version, int maskNo) {
        byte[] result = new byte[QRTables.microTotalCodewords[version - 1]];
        ByteBitmap unmaskedBm = new ByteBitmap(bm);
        applyMask(maskNo, unmaskedBm);
        ByteBitmap tpl = createTemplate(version);

        int size = QRTables.microSymbolSizes[version - 1];
        int ind = 0;
        int dInd = -1;
        // the row position carries over between column pairs (zigzag reading)
        int y = size - 1;
        // Strips are column pairs x and x − 1 from the right, ending once x ≤ 1; for size 11 they
        // are 10/9, 8/7, 6/5, 4/3 and 2/1.
        for (int x = size - 1; x > 1; x -= 2) {
            // y first moves up; when it leaves the grid the loop ends, the direction flips and one
            // step brings y back, so columns 10/9 are read from row 10 to 0, then 8/7 from row 0
            // to 10.
            for (; y >= 0 && y < size; y += dInd) {
                for (int i = 0; i < 2; i++) {
                    int xCoord = x - i;
                    // In each row the right column comes first, and template-marked modules are
                    // skipped.
                    if ((tpl.getValue(xCoord, y) & 0xFF) == 0) {
                        result[ind++] = unmaskedBm.getValue(xCoord, y);
                    }
                }
            }
            dInd = -dInd;
            y += dInd;
        }
        return result;
    }

    /**
     * Corrects te in the QR Galois field with tl EC symbols; ep 0 skips correction, 1 uses decode,
     * any other value decodeWithLimit with limit tl. Returns null when the decoder does.
     */
    protected static byte[] correctReedSolomon(byte[] te, int tl, int ep) {
        GaloisField field = GaloisField.getQrField();
        ReedSolomonDecoder decoder = new ReedSolomonDecoder(field);
        int[] intBuf = new int[te.length];

        for (int i = 0; i < te.length; i++) {
            intBuf[i] = te[i] & 0xFF;
        }

        switch (ep) {
            case 0: // no correction
                break;
            case 1:
                intBuf = decoder.decode(intBuf, tl);
                break;
            case 2:
            case 3:
                intBuf = decoder.decodeWithLimit(intBuf, tl, tl);
                break;
            default:
                intBuf = decoder.decodeWithLimit(intBuf, tl, tl);
                break;
        }

        if (intBuf == null) {
            return null;
        }

        byte[] output = new byte[te.length];
        for (int i = 0; i < te.length; i++) {
            output[i] = (byte) intBuf[i];
        }

        return output;
    }

    /**
     * Returns the closest code and its distance, or (−1, −1). Three tests run in order: exact
     * equality of the number from the bits, smallest Hamming distance (up to equalityThreshold),
     * and fewest differing positions against toBitArray of each code (up to affinityThreshold).
     * Both searches stop once a distance of 1 or less appears.
     */
    protected static Pair<Integer, Integer> matchFormatInfo(byte[] bits, int mirroredBitStart, int[] matches,
                          int equalityThreshold, int affinityThreshold) {
        int number = BitUtils.firstValueOr(bits, mirroredBitStart, -1);
        int rightInd = -1;
        for (int i = 0; i < matches.length; i++) {
            if (number == matches[i]) {
                rightInd = i;
                break;
            }
        }

        if (0 <= rightInd) {
            return new Pair<Integer, Integer>(matches[rightInd], 0);
        }

        int minCoord = 0;
        int minDist = Integer.bitCount(matches[0] ^ number);
        for (int i = 0; i < matches.length; i++) {
            int dist = Integer.bitCount(matches[i] ^ number);
            if (dist < minDist) {
                minDist = dist;
                minCoord = i;
            }
            if (minDist <= 1) {
                break;
            }
        }

        if (minDist <= equalityThreshold) {
            return new Pair<Integer, Integer>(matches[minCoord], minDist);
        }

        int minMirrorCoord = 0;
        // A code must differ in fewer than mirroredBitStart positions to replace index 0;
        // otherwise index 0 keeps that distance, above the threshold of 5 readFormatInfo passes.
        int minMirrorDist = mirroredBitStart;
        for (int i = 0; i < matches.length; i++) {
            int dist = ArrayComparer.countDifferences(bits, BitUtils.toBitArray(matches[i], mirroredBitStart));
            if (dist < minMirrorDist) {
                minMirrorDist = dist;
                minMirrorCoord = i;
            }
            if (minMirrorDist <= 1) {
                break;
            }
        }

        if (minMirrorDist <= affinityThreshold) {
            return new Pair<Integer, Integer>(matches[minMirrorCoord], minMirrorDist);
        }

        // A −1 code fails the caller's non-positive check and counts as no match.
        return new Pair<Integer, Integer>(-1, -1);
    }

    /**
     * Builds the 9×9 corner quad with Geometry.quadFromDetection, samples and inverts it, and
     * reads the 15 format bits into a new array.
     */
    protected static byte[] readFormatBitsPrimary(final DetectionResult2 detection, final ByteBitmap target) {
        final int kMinBordersize = 5;
        byte[] formatInfo = new byte[15];
        FloatQuad r = Geometry.quadFromDetection(detection.matrix, detection.topLeft, detection.topRight, detection.bottomLeft, detection.bottomRight, 9.0F, 9.0F);
        ByteBitmap binarized = BitmapOps.prepareImage(r, target, 9, 9, kMinBordersize, 1, 0, 0, Geometry.isDetectionValid(detection), true);
        AztecDetector.readBits(QRDecoder.invertMatrix(binarized), formatInfoPositions, 0, formatInfo);
        return formatInfo;
    }

    /**
     * Like readFormatBitsPrimary, but the quad comes from Geometry.sampleGridQuad, which also gets
     * the target image.
     */
    protected static byte[] readFormatBitsSecondary(final DetectionResult2 detection, final ByteBitmap target) {
        final int kMinBordersize = 5;
        byte[] formatInfo = new byte[15];
        FloatQuad r = Geometry.sampleGridQuad(target, detection.matrix, detection.topLeft, detection.topRight, detection.bottomLeft, 9, 9);
        ByteBitmap binarized = BitmapOps.prepareImage(r, target, 9, 9, kMinBordersize, 1, 0, 0, Geometry.isDetectionValid(detection), true);
        AztecDetector.readBits(QRDecoder.invertMatrix(binarized), formatInfoPositions, 0, formatInfo);
        return formatInfo;
    }

    /**
     * Returns null when MicroQrParser does; microVersion and errorLevel are set later by
     * decodeMatrix.
     */
    private static MicroQrVersionInfo buildResult(DecodedBlock decodedBlock, int version) {
        MicroQrVersionInfo result = new MicroQrVersionInfo();

        MutableStringBuilder builder = new MicroQrParser(version).parse(new BitBuffer(decodedBlock.data, decodedBlock.dataLength, false));

        if (builder == null) {
            return null;
        }

        result.content = builder.toString();
        return result;
    }
}
