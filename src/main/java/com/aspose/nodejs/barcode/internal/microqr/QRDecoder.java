/*
 * Turns a located QR symbol into decoded text. Each public entry point samples the symbol's
 * modules into a square grid, binarizes it in one or more ways, inverts it with invertMatrix and
 * passes it to decodeMatrix, returning the first result that is not null. decodeMatrix removes the
 * mask, reads codewords in zigzag order while skipping function-pattern modules, splits them into
 * interleaved blocks, runs Reed-Solomon correction on each block and parses the joined data
 * codewords with QrParser. Throughout, layout.layer serves as the version, layout.mode as the
 * error level and layout.rotation as the mask index.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.RectBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.qrdecoder.QrParser;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.sampling2.Binarizer;
import com.aspose.nodejs.barcode.internal.sampling2.GridSampler;

class QRDecoder
{
    /**
     * Resamples the symbol's bits into a size-by-size grid and tries two binarizations in order,
     * using correction mode 2 for both. The sauvolaBinarize pass runs first, and the fixed byte
     * threshold is used only when the first pass yields null.
     */
    public static DecodeResult decode(final SymbolLayer symbol)
    {
        final int layers = symbol.layers;
        // symbolSizes is indexed from zero while layer counts from one, so layer must be at least
        // 1.
        final int size = QRTables.symbolSizes[symbol.layout.layer - 1];
        final ByteBitmap normalizeAndDenoiseFloatGrid = PatternDetector.resampleMatrix(symbol.bits, symbol.getRotatedBits(), size, size, layers);
        // readCodewords reads a module value of 1 as a 1 bit, so the binarized grid is inverted
        // first and a 0 from the binarizer becomes a 1 bit.
        final DecodeResult decodeMatrix = decodeMatrix(invertMatrix(Binarizer2.sauvolaBinarize(normalizeAndDenoiseFloatGrid, 0.05f, 8)), symbol.layout, 2);
        if (decodeMatrix != null) {
            return decodeMatrix;
        }
        return decodeMatrix(invertMatrix(Binarizer2.threshold(normalizeAndDenoiseFloatGrid, (byte)(-86))), symbol.layout, 2);
    }
    
    /**
     * Samples the quadrilateral spanned by the four detection points at five shifts. Each shift
     * gets a sauvolaBinarize attempt and then an otsuBinarize attempt, so at most ten decodes run
     * and the first non-null result is returned.
     */
    public static DecodeResult decodeAtOffsets(final DetectionPoints detectionPoints, final DetectionPoints.Layout layout, final ByteBitmap byteBitmap)
    {
        final int size = QRTables.symbolSizes[layout.layer - 1];
        final FloatQuad sourceRect = new FloatQuad(detectionPoints.topLeft, detectionPoints.topRight, detectionPoints.bottomRight, detectionPoints.bottomLeft);
        // the grid is sampled at the detected position first, then shifted by one unit in each direction
        final PointF[] offsets = new PointF[5];
        offsets[0] = new PointF(0.0f, 0.0f);
        offsets[1] = new PointF(-1.0f, 0.0f);
        offsets[2] = new PointF(1.0f, 0.0f);
        offsets[3] = new PointF(0.0f, -1.0f);
        offsets[4] = new PointF(0.0f, 1.0f);
        // A shifted grid is tried only after both binarizations have failed at every earlier
        // offset, so the unshifted position always has priority.
        for (int length = offsets.length, i = 0; i < length; ++i) {
            final PointF offset = offsets[i];
            final ByteBitmap nearestSample = GridSampler.nearestSample(byteBitmap, GridSampler.sampleGrid(sourceRect, size, size, 5.0, offset.getX(), offset.getY()), (byte)(-1));
            final DecodeResult decodeMatrix = decodeMatrix(invertMatrix(Binarizer2.sauvolaBinarize(nearestSample, 0.05f, 8)), layout, 2);
            if (decodeMatrix != null) {
                return decodeMatrix;
            }
            final DecodeResult otsuResult = decodeMatrix(invertMatrix(Binarizer2.otsuBinarize(nearestSample)), layout, 2);
            if (otsuResult != null) {
                return otsuResult;
            }
        }
        return null;
    }
    
    /**
     * Makes a single attempt with the caller's correction mode. It averages symbol.bits over the
     * windows built around the scaled grid points and decodes the sauvolaBinarize output of that
     * map, returning null on failure.
     */
    public static DecodeResult decodeRetry(final SymbolLayer symbol, final int correctionMode)
    {
        final int layers = symbol.layers;
        final int size = QRTables.symbolSizes[symbol.layout.layer - 1];
        final ByteBitmap averageMap = Binarizer.averageMap(Binarizer.windowRegions(GridSampler.scaledGridPoints(size, size, layers, 0, 0), 3.0, new Size(symbol.bits.width, symbol.bits.height)), symbol.bits, 0);
        return decodeMatrix(invertMatrix(Binarizer2.sauvolaBinarize(averageMap, 0.05f, 8)), symbol.layout, correctionMode);
    }
    
    /**
     * Samples the symbol with PatternDetector.decodeSymbol and then tries three binarizations in
     * turn with correction mode 2: sauvolaBinarize, otsuBinarize, and a fixed threshold of 60. The
     * first success is returned, or null if all three fail.
     */
    public static DecodeResult decodeAlternate(final DetectionPoints detectionPoints, final DetectionPoints.Layout layout, final ByteBitmap byteBitmap)
    {
        final ByteBitmap decodeSymbol = PatternDetector.decodeSymbol(detectionPoints, layout, byteBitmap);
        final DecodeResult decodeMatrix = decodeMatrix(invertMatrix(Binarizer2.sauvolaBinarize(decodeSymbol, 0.05f, 8)), layout, 2);
        if (decodeMatrix != null) {
            return decodeMatrix;
        }
        final DecodeResult otsuResult = decodeMatrix(invertMatrix(Binarizer2.otsuBinarize(decodeSymbol)), layout, 2);
        if (otsuResult != null) {
            return otsuResult;
        }
        return decodeMatrix(invertMatrix(Binarizer2.threshold(decodeSymbol, (byte)60)), layout, 2);
    }
    
    /**
     * Makes up to four attempts, all with the caller's correctionMode: sauvolaBinarize and
     * otsuBinarize on the nearest samples taken at the sampled cell points, then the same two on a
     * weighted mean map of those cells. A null sample matrix ends the search at once with null.
     */
    public static DecodeResult decodeWithFallback(final SymbolLayer symbol, final int correctionMode)
    {
        final int layers = symbol.layers;
        final int size = QRTables.symbolSizes[symbol.layout.layer - 1];
        final RectBitmap sampleMatrix = PatternDetector.sampleMatrix(symbol.getRotatedBits(), size, size, layers);
        if (sampleMatrix == null) {
            return null;
        }
        final AttributeBitmap pointsFromCells = GridSampler.pointsFromCells(sampleMatrix);
        final ByteBitmap nearestSample = GridSampler.nearestSample(symbol.bits, pointsFromCells, (byte)0);
        final DecodeResult decodeMatrix = decodeMatrix(invertMatrix(Binarizer2.sauvolaBinarize(nearestSample, 0.05f, 8)), symbol.layout, correctionMode);
        if (decodeMatrix != null) {
            return decodeMatrix;
        }
        final DecodeResult otsuResult = decodeMatrix(invertMatrix(Binarizer2.otsuBinarize(nearestSample)), symbol.layout, correctionMode);
        if (otsuResult != null) {
            return otsuResult;
        }
        // The weighted map is built only after both nearest-sample attempts have failed, so it
        // costs nothing when an earlier attempt succeeds.
        final ByteBitmap weightedMeanMap = Binarizer.weightedMeanMap(sampleMatrix, symbol.bits, 0);
        final DecodeResult weightedResult = decodeMatrix(invertMatrix(Binarizer2.sauvolaBinarize(weightedMeanMap, 0.05f, 8)), symbol.layout, correctionMode);
        if (weightedResult != null) {
            return weightedResult;
        }
        return decodeMatrix(invertMatrix(Binarizer2.otsuBinarize(weightedMeanMap)), symbol.layout, correctionMode);
    }
    
    // flips every module selected by the given mask pattern (0..7)
    private static void applyMaskPattern(final int mask, final ByteBitmap byteBitmap)
    {
        final byte[] data = byteBitmap.data;
        final int width = byteBitmap.width;
        // The eight conditions follow the QR mask patterns, with row as i and col as j. A mask
        // outside 0..7 matches no case and leaves the grid unchanged.
        switch (mask) {
            case 0: {
                for (int row = 0; row < byteBitmap.height; ++row) {
                    for (int col = 0; col < byteBitmap.width; ++col) {
                        if ((row + col) % 2 == 0) {
                            final int index = row * width + col;
                            // For a value v of 0 or 1, ~(v & 0xFF) & 1 equals 1 - v, so applying
                            // the same mask twice restores the grid. Any other byte becomes its
                            // inverted low bit.
                            data[index] = (byte)(~(data[index] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            }
            case 1: {
                for (int row = 0; row < byteBitmap.height; ++row) {
                    for (int col = 0; col < byteBitmap.width; ++col) {
                        if (row % 2 == 0) {
                            final int index = row * width + col;
                            data[index] = (byte)(~(data[index] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            }
            case 2: {
                for (int row = 0; row < byteBitmap.height; ++row) {
                    for (int col = 0; col < byteBitmap.width; ++col) {
                        if (col % 3 == 0) {
                            final int index = row * width + col;
                            data[index] = (byte)(~(data[index] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            }
            case 3: {
                for (int row = 0; row < byteBitmap.height; ++row) {
                    for (int col = 0; col < byteBitmap.width; ++col) {
                        if ((row + col) % 3 == 0) {
                            final int index = row * width + col;
                            data[index] = (byte)(~(data[index] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            }
            case 4: {
                for (int row = 0; row < byteBitmap.height; ++row) {
                    for (int col = 0; col < byteBitmap.width; ++col) {
                        if ((row / 2 + col / 3) % 2 == 0) {
                            final int index = row * width + col;
                            data[index] = (byte)(~(data[index] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            }
            case 5: {
                for (int row = 0; row < byteBitmap.height; ++row) {
                    for (int col = 0; col < byteBitmap.width; ++col) {
                        final int product = row * col;
                        // Example: row 2, col 3 gives product 6, and 6 % 2 + 6 % 3 = 0, so that
                        // module flips. Row 1, col 1 gives 1 + 1 = 2, so it stays.
                        if (product % 2 + product % 3 == 0) {
                            final int index = row * width + col;
                            data[index] = (byte)(~(data[index] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            }
            case 6: {
                for (int row = 0; row < byteBitmap.height; ++row) {
                    for (int col = 0; col < byteBitmap.width; ++col) {
                        final int product = row * col;
                        if ((product % 2 + product % 3) % 2 == 0) {
                            final int index = row * width + col;
                            data[index] = (byte)(~(data[index] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            }
            case 7: {
                for (int row = 0; row < byteBitmap.height; ++row) {
                    for (int col = 0; col < byteBitmap.width; ++col) {
                        if (((row + col) % 2 + row * col % 3) % 2 == 0) {
                            final int index = row * width + col;
                            data[index] = (byte)(~(data[index] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Sets a rowCount-by-colCount rectangle to 1, starting at row, col. The rectangle must lie
     * inside the bitmap because the indices are not clipped.
     */
    private static void fillRegion(final ByteBitmap byteBitmap, final int row, final int col, final int rowCount, final int colCount)
    {
        final int colEnd = col + colCount;
        final int rowEnd = row + rowCount;
        final byte[] data = byteBitmap.data;
        for (int i = row; i < rowEnd; ++i) {
            for (int j = col; j < colEnd; ++j) {
                data[i * byteBitmap.width + j] = 1;
            }
        }
    }
    
    /**
     * version is 1-based. buildTemplate uses each coordinate in the list both as a row centre and
     * as a column centre.
     */
    private static ObjectList<Integer> getAlignmentPositions(final int version)
    {
        final int[] positions = QRTables.alignmentPositions[version - 1];
        final ObjectList list = new ObjectList();
        // the table row is terminated by a negative entry
        for (int i = 0; i < positions.length && positions[i] >= 0; ++i) {
            list.addItem(positions[i]);
        }
        return list;
    }
    
    // marks all function-pattern modules (finders, format, alignment, timing, version info) with 1
    private static ByteBitmap buildTemplate(final int version)
    {
        // Version 1 gives 21 modules per side and version 7 gives 45.
        final int size = 17 + 4 * version;
        final ByteBitmap byteBitmap = new ByteBitmap(size, size);
        // The 9-by-9 top-left block covers the finder, its separator and the format strips next to
        // it. The top-right block (9 rows by 8 columns) and the bottom-left block (8 rows by 9
        // columns) do the same for the other two corners.
        fillRegion(byteBitmap, 0, 0, 9, 9);
        fillRegion(byteBitmap, 0, size - 8, 9, 8);
        fillRegion(byteBitmap, size - 8, 0, 8, 9);
        final ObjectList alignmentPositions = getAlignmentPositions(version);
        final int count = alignmentPositions.size();
        for (int i = 0; i < count; ++i) {
            // Each alignment pattern is 5 by 5, so its top-left corner sits two modules before its
            // centre.
            final int top = (Integer) alignmentPositions.getItem(i) - 2;
            for (int j = 0; j < count; ++j) {
                // skip the positions overlapping the finder patterns
                if ((i != 0 || (j != 0 && j != count - 1)) && (i != count - 1 || j != 0)) {
                    // With three coordinates, the pairs (0,0), (0,2) and (2,0) are skipped and six
                    // 5-by-5 patterns are filled.
                    fillRegion(byteBitmap, top, (Integer) alignmentPositions.getItem(j) - 2, 5, 5);
                }
            }
        }
        // These are the timing patterns: column 6 from row 9 through row size-9, and row 6 over
        // the same columns. Their ends near the corners already lie inside the finder blocks.
        fillRegion(byteBitmap, 9, 6, size - 17, 1);
        fillRegion(byteBitmap, 6, 9, 1, size - 17);
        // From version 7 on, a 6-row by 3-column version block beside the top-right finder and its
        // 3-by-6 transpose beside the bottom-left finder are also excluded.
        if (version > 6) {
            fillRegion(byteBitmap, 0, size - 11, 6, 3);
            fillRegion(byteBitmap, size - 11, 0, 3, 6);
        }
        return byteBitmap;
    }
    
    // reads the data modules in the zigzag order of two-module columns, right to left
    private static byte[] readCodewords(final ByteBitmap byteBitmap, final int version, final int mask)
    {
        // The mask is removed before reading. Template modules get flipped as well but are never
        // read.
        final ByteBitmap unmasked = new ByteBitmap(byteBitmap);
        applyMaskPattern(mask, unmasked);
        final ByteBitmap buildTemplate = buildTemplate(version);
        final int height = unmasked.height;
        // Reading starts at the bottom-right corner moving upward, and the direction reverses
        // after each two-column strip.
        boolean upward = true;
        final byte[] codewords = new byte[QRTables.totalCodewords[version - 1]];
        int currentByte = 0;
        int bitCount = 0;
        int byteIndex = 0;
        // For 21 modules the right-hand columns of the strips are 20, 18, 16, 14, 12, 10, 8, then
        // 6 becomes 5, followed by 3 and 1, which is ten strips in all.
        for (int column = height - 1; column > 0; column -= 2) {
            // the vertical timing pattern column is skipped
            if (column == 6) {
                --column;
            }
            int row;
            for (int j = 0; j < height; ++j) {
                if (upward) {
                    row = height - 1 - j;
                }
                else {
                    row = j;
                }
                // Within a row, the right module (column) is read before the left one (column -
                // 1).
                for (int k = 0; k < 2; ++k) {
                    if ((buildTemplate.getValue(column - k, row) & 0xFF) == 0x0) {
                        ++bitCount;
                        // Bits enter from the right, so the first module read becomes the most
                        // significant bit of its codeword. Leftover bits that never fill a byte
                        // are dropped.
                        currentByte <<= 1;
                        if ((unmasked.getValue(column - k, row) & 0xFF) == 0x1) {
                            currentByte |= 0x1;
                        }
                        if (bitCount == 8) {
                            codewords[byteIndex++] = (byte)currentByte;
                            bitCount = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            upward = !upward;
        }
        return codewords;
    }
    
    private static int codewordsPerBlock(final int version, final int level)
    {
        // This is the number of error-correction codewords per block: the version and level total
        // divided by the combined block count of both groups. For example, 40 codewords over 4
        // blocks gives 10.
        return QRTables.ecCodewords[version - 1][level] / (QRTables.group1Blocks[version - 1][level] + QRTables.group2Blocks[version - 1][level]);
    }
    
    /**
     * Returns the data codewords per block: total minus error-correction codewords, divided by the
     * block count. With roundUp, an uneven split adds one, so 62 data codewords over 4 blocks give
     * 15 for a short block and 16 for a long one.
     */
    private static int computeBlockCount(final int version, final int level, final boolean roundUp)
    {
        int count = (QRTables.totalCodewords[version - 1] - QRTables.ecCodewords[version - 1][level]) / (QRTables.group1Blocks[version - 1][level] + QRTables.group2Blocks[version - 1][level]);
        if (roundUp && (QRTables.totalCodewords[version - 1] - QRTables.ecCodewords[version - 1][level]) % (QRTables.group1Blocks[version - 1][level] + QRTables.group2Blocks[version - 1][level]) != 0) {
            ++count;
        }
        return count;
    }
    
    // de-interleaves the codeword stream into its error-correction blocks
    private static DataBlock[] splitIntoBlocks(final byte[] codewords, final int version, final int level)
    {
        final int total = QRTables.totalCodewords[version - 1];
        TraceLog.assertTrue(codewords.length == total);
        final int shortBlockCount = QRTables.group1Blocks[version - 1][level];
        final int longBlockCount = QRTables.group2Blocks[version - 1][level];
        // Short blocks come first and long blocks after them, which is the order the interleaving
        // loops rely on.
        final DataBlock[] blocks = new DataBlock[0 + shortBlockCount + longBlockCount];
        int blockIndex = 0;
        for (int i = 0; i < shortBlockCount; ++i) {
            final int computeBlockCount = computeBlockCount(version, level, false);
            final byte[] blockBytes = new byte[computeBlockCount + codewordsPerBlock(version, level)];
            blocks[blockIndex++] = new DataBlock(computeBlockCount, blockBytes);
        }
        for (int j = 0; j < longBlockCount; ++j) {
            final int longDataCount = computeBlockCount(version, level, true);
            final byte[] blockBytes = new byte[longDataCount + codewordsPerBlock(version, level)];
            blocks[blockIndex++] = new DataBlock(longDataCount, blockBytes);
        }
        final int shortLength = blocks[0].codewords.length;
        int firstLong;
        // The scan runs back from the end and stops at the last short block. firstLong therefore
        // ends as the index of the first long block, or as blocks.length when every block has the
        // short length.
        for (firstLong = blocks.length - 1; firstLong >= 0 && blocks[firstLong].codewords.length != shortLength; --firstLong) {}
        ++firstLong;
        final int dataCodewords = shortLength - codewordsPerBlock(version, level);
        int offset = 0;
        // Data codewords are dealt round-robin: the first codeword of every block, then the
        // second, and so on. Long blocks get their one extra data codeword only after every block
        // has received its shared data codewords.
        for (int k = 0; k < dataCodewords; ++k) {
            for (int l = 0; l < blocks.length; ++l) {
                blocks[l].codewords[k] = codewords[offset++];
            }
        }
        for (int l = firstLong; l < blocks.length; ++l) {
            blocks[l].codewords[dataCodewords] = codewords[offset++];
        }
        final int blockLength = blocks[0].codewords.length;
        // Error-correction codewords follow in the same round-robin order, and in long blocks each
        // one lands one slot later because of the extra data codeword. Example: two blocks of
        // 15+10 and one block of 16+10 consume 15*3 + 1 + 10*3 = 76 codewords.
        for (int k = dataCodewords; k < blockLength; ++k) {
            for (int l = 0; l < blocks.length; ++l) {
                int target;
                if (l < firstLong) {
                    target = k;
                }
                else {
                    target = k + 1;
                }
                blocks[l].codewords[target] = codewords[offset++];
            }
        }
        return blocks;
    }
    
    /**
     * Returns the corrected codewords, or null when correction fails. Mode 0 returns the input
     * values without correction, mode 1 calls decode, and mode 2 or any other value calls
     * decodeLimited with ecCount as both of its count arguments.
     */
    private static byte[] correctErrors(final byte[] codewords, final int ecCount, final int correctionMode)
    {
        final GaloisField field = GaloisField.getQrField();
        final ReedSolomonDecoder reedSolomonDecoder = new ReedSolomonDecoder(field);
        final int[] values = new int[codewords.length];
        for (int i = 0; i < codewords.length; ++i) {
            values[i] = (codewords[i] & 0xFF);
        }
        int[] corrected = null;
        switch (correctionMode) {
            case 0: {
                corrected = values;
                break;
            }
            case 1: {
                corrected = reedSolomonDecoder.decode(values, ecCount);
                break;
            }
            case 2: {
                corrected = reedSolomonDecoder.decodeLimited(values, ecCount, ecCount);
                break;
            }
            default: {
                corrected = reedSolomonDecoder.decodeLimited(values, ecCount, ecCount);
                break;
            }
        }
        if (corrected == null) {
            return null;
        }
        final byte[] result = new byte[codewords.length];
        for (int j = 0; j < codewords.length; ++j) {
            // The cast keeps the low 8 bits, so field values from 128 to 255 become negative bytes
            // again.
            result[j] = (byte)corrected[j];
        }
        return result;
    }
    
    /**
     * Corrects each block on its own and concatenates the data part of each block in block order,
     * so one uncorrectable block makes the whole result null. Each block's error-correction count
     * is its length minus its data codewords.
     */
    private static byte[] decodeCodewords(final byte[] codewords, final int version, final int level, final int correctionMode)
    {
        if (codewords == null) {
            return null;
        }
        final DataBlock[] splitIntoBlocks = splitIntoBlocks(codewords, version, level);
        int dataLength = 0;
        for (int i = 0; i < splitIntoBlocks.length; ++i) {
            dataLength += splitIntoBlocks[i].dataCodewords;
        }
        final byte[] data = new byte[dataLength];
        int offset = 0;
        for (int length = splitIntoBlocks.length, j = 0; j < length; ++j) {
            final DataBlock dataBlock = splitIntoBlocks[j];
            final byte[] blockCodewords = dataBlock.codewords;
            final int dataCodewords = dataBlock.dataCodewords;
            final byte[] correctErrors = correctErrors(blockCodewords, blockCodewords.length - dataCodewords, correctionMode);
            if (correctErrors == null) {
                return null;
            }
            for (int k = 0; k < dataCodewords; ++k) {
                data[offset++] = correctErrors[k];
            }
        }
        return data;
    }
    
    private static DecodeResult decodeMatrix(final ByteBitmap byteBitmap, final DetectionPoints.Layout layout, final int correctionMode)
    {
        // Runs the full pipeline on a grid that is already binarized and inverted. A null from
        // correction or from the parser becomes null here.
        final byte[] decodeCodewords = decodeCodewords(readCodewords(byteBitmap, layout.layer, layout.rotation), layout.layer, layout.mode, correctionMode);
        if (decodeCodewords == null) {
            return null;
        }
        final DecodeResult bitstream = parseBitstream(decodeCodewords, layout.layer);
        if (bitstream == null) {
            return null;
        }
        // The version and error level are set only on success, from layout.layer and layout.mode.
        bitstream.version = QRVersion.fromValue(layout.layer);
        bitstream.errorLevel = QRErrorLevel.fromValue(layout.mode);
        return bitstream;
    }
    
    /**
     * Builds a new bitmap of the same size in which a 0 becomes 1 and every other byte becomes 0.
     * The input is only read, never written.
     */
    public static ByteBitmap invertMatrix(final ByteBitmap byteBitmap)
    {
        final ByteBitmap inverted = new ByteBitmap(byteBitmap.width, byteBitmap.height);
        for (int i = 0; i < inverted.height; ++i) {
            for (int j = 0; j < inverted.width; ++j) {
                if (0 == (byteBitmap.getValue(j, i) & 0xFF)) {
                    inverted.setValue(j, i, (byte)1);
                }
                else {
                    inverted.setValue(j, i, (byte)0);
                }
            }
        }
        return inverted;
    }
    
    /**
     * Parses the corrected data bytes with a QrParser for the given version, and a null parse
     * means failure. The segment count, index and parity are read from the parser only after parse
     * has run.
     */
    private static DecodeResult parseBitstream(final byte[] data, final int version)
    {
        final DecodeResult decodeResult = new DecodeResult();
        final QrParser qrParser = new QrParser(version);
        final MutableStringBuilder doParse = qrParser.parse(new BitBuffer(data, false));
        if (doParse == null) {
            return null;
        }
        decodeResult.content = doParse.toString();
        decodeResult.segmentCount = qrParser.getSymbolCount();
        decodeResult.segmentId = qrParser.getSequenceIndex();
        decodeResult.parityId = qrParser.getParity();
        return decodeResult;
    }
    
    /**
     * Represents one error-correction block: the first dataCodewords bytes of codewords are data
     * and the remaining bytes are its error-correction codewords.
     */
    static class DataBlock
    {
        final int dataCodewords;
        final byte[] codewords;
        
        DataBlock(final int dataCodewords, final byte[] codewords) {
            this.dataCodewords = dataCodewords;
            this.codewords = codewords;
        }
    }
}
