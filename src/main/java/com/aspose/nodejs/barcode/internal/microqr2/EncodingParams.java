/*
 * Turns a bit sequence into a masked module matrix for a QR-style symbol. The caller stores one 0
 * or 1 entry per bit in EncodingOptions.codewords. It then calls encodeCodewords, which terminates
 * and pads the bits to the data capacity and splits them into Reed-Solomon protected blocks whose
 * bytes are interleaved back into bits. It then calls selectBestMask. For each candidate mask,
 * buildMatrix draws the function patterns, format and version information and the masked data into
 * a fresh matrix, while a parallel functionMap records every module already taken so later steps
 * skip it or reject it. The four penalty scores are added up and the lowest-scoring matrix is
 * returned.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;

/**
 * Holds no fields of its own: all state travels through EncodingOptions and the two bitmaps
 * created for each build.
 */
class EncodingParams
{
    /**
     * Carries one encoding job: the requested version and level, the capacity spec looked up for
     * them, and the bit list that encodeCodewords replaces with its own result.
     */
    static class EncodingOptions
    {
        public int version = 1;
        public QRErrorLevel level = QRErrorLevel.LEVEL_L;
        public EncodeOptions.VersionSpec spec = null;
        /**
         * Null until the caller stores the message bits; after encodeCodewords it holds the final
         * interleaved data and ECC bits that buildMatrix places.
         */
        public ObjectList<Byte> codewords = null;

        public EncodingOptions(com.aspose.barcode.generation.EncodeType encodeType, int version, QRErrorLevel level)
        {
            this.version = version;
            this.level = level;
            // The spec supplies every size used later: data capacity in bits, block groups, ECC
            // bytes per block, matrix width and height, version and level.
            this.spec = EncodeOptions.CapacityTable.getInstance().getCapacity(encodeType, this.version, this.level);
        }
    }

    /**
     * Must run once before selectBestMask. Padding has to come first because interleaveBlocks
     * rejects a bit count that is not a multiple of 8 and slices its blocks out of the full
     * capacity.
     */
    public void encodeCodewords(EncodingOptions options)
    {
        options.codewords = terminateAndPad(options.spec, options.codewords);
        options.codewords = interleaveBlocks(options.spec, options.codewords);
    }

    /**
     * Returns null for an empty candidate array; on equal penalties the earlier candidate is kept
     * because the comparison is strict.
     */
    public ByteBitmap selectBestMask(EncodingOptions options, int[] maskCandidates)
    {
        ByteBitmap matrix = null;
        int minPenalty = Integer.MAX_VALUE;
        for (int i = 0; i < maskCandidates.length; i++)
        {
            int maskType = maskCandidates[i];
            // Each candidate gets a freshly built matrix, so masks never stack on one another.
            ByteBitmap maskedMatrix = buildMatrix(options.spec, maskType, options.codewords);

            int penalty = calcPenalty(maskedMatrix );
            if (penalty < minPenalty)
            {
                minPenalty = penalty;
                matrix = maskedMatrix;
            }
        }
        return matrix;
    }

    /**
     * Lower is better; the four scores are simply added, with no weighting beyond the constants
     * inside each one.
     */
    protected int calcPenalty(ByteBitmap bitMatrix)
    {
        int penalty = 0;
        penalty += calcRunPenalties(bitMatrix);
        penalty += calcBlockPenalty(bitMatrix);
        penalty += calcPatternPenalty(bitMatrix);
        penalty += calcBalancePenalty(bitMatrix);
        return penalty;
    }

    /**
     * Works on a copy of the message. Example with capacity 152 and a 130-bit message: four
     * terminator zeros give 134. The remaining 18 is not a multiple of 8, so 2 zeros give 136.
     * Then 16 cyclic pad bits fill the last 16 to reach 152.
     */
    private ObjectList<Byte> terminateAndPad(EncodeOptions.VersionSpec spec, ObjectList<Byte> message)
    {
        ObjectList<Byte> bits = new ObjectList<Byte>(message);
        int capacity = spec.getDataCapacity();
        int capacityRemainder = capacity - bits.size();
        // A message longer than the data capacity cannot fit this version and level.
        if (capacityRemainder < 0)
        {
            throw new BarCodeException("Message cannot be terminated.");
        }
        // An exactly full message gets no terminator at all.
        if (capacityRemainder == 0)
        {
            return bits;
        }
        // The terminator is shortened when less room remains than its length.
        bits.addRange(zeroBits(MathHelper.min(terminatorLength(spec.version), capacityRemainder)));
        capacityRemainder = capacity - bits.size();
        // Zero-fills until the space left is a whole number of 8-bit bytes, so the pad pattern can
        // be written in full bytes.
        int bitsRemainder = capacityRemainder % 8;
        if (bitsRemainder != 0)
        {
            bits.addRange(zeroBits(bitsRemainder));
            capacityRemainder = capacity - bits.size();
        }
        // Rounds the remaining bits down to a multiple of 8 before appending pad bits.
        int bytesRemainder = (capacityRemainder / 8) * 8;
        if (bytesRemainder != 0)
        {
            bits.addRange(alternatingPadBits(bytesRemainder));
            capacityRemainder = capacity - bits.size();
        }
        if (capacityRemainder != 0)
        {
            bits.addRange(zeroBits(capacityRemainder));
            capacityRemainder = capacity - bits.size();
        }
        return bits;
    }

    /**
     * Fixed at four zero bits here regardless of version; terminateAndPad caps it by the remaining
     * capacity.
     */
    protected int terminatorLength(int version)
    {
        return 4;
    }

    private ObjectList<Byte> zeroBits(int length)
    {
        ObjectList<Byte> result = new ObjectList<Byte> (length);
        for (int i = 0; i < length; i++)
        {
            result.addItem((byte)0);
        }
        return result;
    }

    /**
     * Repeats the 16-entry bit pattern from its start as often as needed; a length of 24 yields
     * the full pattern followed by its first 8 entries.
     */
    private ObjectList<Byte> alternatingPadBits(int length)
    {
        ObjectList<Byte> result = new ObjectList<Byte>(length);
        byte[] padBits = { 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1 };
        for (int i = 0, j = 0; i < length; i++,j++)
        {
            // Wraps j back to the start once it runs past the last pattern entry.
            if (padBits.length <= j)
            {
                j = 0;
            }
            result.addItem(padBits[j]);
        }
        return result;
    }

    /**
     * Takes a byte-aligned bit list and regroups its bytes into the spec's blocks. It returns a
     * new bit list holding all data bytes interleaved by position, followed by all ECC bytes
     * interleaved the same way. The byte count is expected to equal group1Blocks times group1Data
     * plus group2Blocks times group2Data.
     */
    protected ObjectList<Byte> interleaveBlocks(EncodeOptions.VersionSpec spec, ObjectList<Byte> message)
    {
        ObjectList<Byte> interleavedBits = new ObjectList<Byte>();
        if (message.size() % 8 != 0)
        {
            throw new BarCodeException("QREncodeRSModules data is not alignment to byte");
        }
        int eccPerBlock = spec.eccPerBlock;
        int group1BlockCount = spec.group1Blocks;
        int group1BlockSize = spec.group1Data;
        int group2BlockCount = spec.group2Blocks;
        int group2BlockSize = spec.group2Data;
        // Packs each run of 8 bit entries into one byte so blocks can be sliced by byte offset.
        ObjectList<Byte> messageBytes = BitUtils.toBytes(message.toArray(new Byte[] { }), 8);
        ObjectList<DataBlock> dataBlocks = new ObjectList<DataBlock>();
        int i, j;
        // group 1
        for (i = 0; i < group1BlockCount; i++)
        {
            Byte[] dataBlock = new Byte[group1BlockSize];
            messageBytes.copyTo(i * group1BlockSize, dataBlock, 0, group1BlockSize);
            byte[] ecc = generateEcc(dataBlock, eccPerBlock);
            dataBlocks.addItem(new DataBlock(dataBlock, ecc));
        }
        // group 2
        for (i = 0; i < group2BlockCount; i++)
        {
            Byte[] dataBlock = new Byte[group2BlockSize];
            // Group 2 blocks start right after all group 1 bytes.
            messageBytes.copyTo(i * group2BlockSize + (group1BlockSize * group1BlockCount), dataBlock, 0, group2BlockSize);
            byte[] ecc = generateEcc(dataBlock, eccPerBlock);
            dataBlocks.addItem(new DataBlock(dataBlock, ecc));
        }
        // interleaved bytes
        int maxSize = MathHelper.max(group1BlockSize, group2BlockSize);
        for (i = 0; i < maxSize; i++)
        {
            for (j = 0; j < dataBlocks.size(); j++)
            {
                Byte[] block = dataBlocks.getItem(j).data;
                if (i < block.length)
                {
                    // Masking with 0xff expands the byte as unsigned before splitting it back into
                    // 8 bits.
                    byte[] dataBits = BitUtils.toBitArray(block[i] & 0xff, 8);
                    for (int kk =0 ; kk < dataBits.length ; kk++) interleavedBits.add(dataBits[kk]);
                }
            }
        }
        // Every block has eccPerBlock ECC bytes, so no length check is needed here.
        for (i = 0; i < eccPerBlock; i++)
        {
            for (j = 0; j < dataBlocks.size(); j++)
            {
                byte[] block = dataBlocks.getItem(j).ecc;
                byte[] dataBits = BitUtils.toBitArray(block[i] & 0xff, 8);
                for (int kk = 0; kk < dataBits.length; kk++) interleavedBits.add(dataBits[kk]);
            }
        }
        return interleavedBits;
    }

    /**
     * Copies the data as unsigned values into an array whose last eccPerBlock slots start at zero.
     * It then runs the Reed-Solomon encoder over the QR Galois field and reads the parity back
     * from those tail slots.
     */
    protected byte[] generateEcc(Byte[] dataBlock, int eccPerBlock)
    {
        int dataBlockLength = dataBlock.length;
        int[] dataECC = new int[dataBlockLength + eccPerBlock];
        int i;
        for (i = 0; i < dataBlockLength; i++)
        {
            dataECC[i] = dataBlock[i] & 0xff;
        }
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GaloisField.getQrField());
        encoder.encode(dataECC, eccPerBlock);
        byte[] ecc = new byte[eccPerBlock];
        for (i = 0; i < eccPerBlock; i++)
        {
            ecc[i] = (byte)dataECC[dataBlockLength + i];
        }
        return ecc;
    }

    /**
     * Sums the run scores of both scan directions.
     */
    private int calcRunPenalties(ByteBitmap bitMatrix)
    {
        return calcRunPenalty(bitMatrix, true) + calcRunPenalty(bitMatrix, false);
    }

    /**
     * With rows true, each pass fixes the second coordinate and walks the first; otherwise the
     * reverse. A run of five same-colour modules scores 3 and each extra module adds 1, so a run
     * of 7 scores 3 + 1 + 1 = 5.
     */
    private int calcRunPenalty(ByteBitmap bitMatrix, boolean rows)
    {
        int penalty = 0;
        int runPenalty = 0;
        int runStart = -1;
        int i, j, dimension, otherDiamension;
        if (rows)
        {
            dimension = bitMatrix.width;
            otherDiamension = bitMatrix.height;
        }
        else
        {
            dimension = bitMatrix.height;
            otherDiamension = bitMatrix.width;
        }
        for (i = 0; i < dimension; i++)
        {
            for (j = 0; j < otherDiamension; j++)
            {
                int bit;
                if (rows)
                {
                    bit = 0 < (bitMatrix.getValue(j, i) & 0xff) ? 1 : 0;
                }
                else
                {
                    bit = 0 < (bitMatrix.getValue(i, j) & 0xff) ? 1 : 0;
                }
                // runStart carries over from the previous line, but runPenalty was reset to 0, so
                // a match at the start of a line still counts as a run of 1.
                if (bit == runStart)
                {
                    runPenalty++;
                    if (runPenalty == 5)
                    {
                        penalty += 3;
                    }
                    else if (runPenalty > 5)
                    {
                        penalty += 1;
                    }
                }
                else
                {
                    runPenalty = 1;
                    runStart = bit;
                }
            }
            // Resets the count so runs never continue across line ends.
            runPenalty = 0;
        }
        return penalty;
    }

    /**
     * Adds 3 for every 2x2 square of one colour and counts overlapping squares separately, so a
     * 3x3 area of one colour gives 4 squares and 12 points. Uses width for both axes, so it
     * expects a square matrix.
     */
    private int calcBlockPenalty(ByteBitmap bitMatrix)
    {
        int dimension = bitMatrix.width;
        int penalty = 0;
        int i, j;
        for (i = 0; i < dimension - 1; i++)
        {
            for (j = 0; j < dimension - 1; j++)
            {
                byte value = bitMatrix.getValue(j, i);
                int v1 = bitMatrix.getValue(j + 1, i);
                int v2 = bitMatrix.getValue(j, i + 1);
                int v3 = bitMatrix.getValue(j + 1, i + 1);
                if ((value & 0xff) == (v1 & 0xff) && (value & 0xff) == (v2 & 0xff) && (value & 0xff) == (v3 & 0xff))
                {
                    penalty += 3;
                }
            }
        }
        return penalty;
    }

    /**
     * Adds 40 per direction for each dark module that is the middle of a
     * dark-light-dark-dark-dark-light-dark sequence in the 1:1:3:1:1 layout. The sequence must
     * also be bordered by four light modules on either side or touch the matrix edge.
     */
    private int calcPatternPenalty(ByteBitmap bitMatrix)
    {
        int dimension = bitMatrix.width;
        int penalty = 0;
        byte[] pattern = new byte[] { 1, 0, 1 };
        byte[] zeroPattern = new byte[] { 0, 0, 0, 0 };
        boolean condition, condition1;
        for (int i = 0; i < dimension; i++)
        {
            for (int j = 0; j < dimension; j++)
            {
                if ((bitMatrix.getValue(j, i) & 0xff) == 0)
                {
                    continue;
                }
                // Because | binds tighter than &&, the edge and four-light-module checks form one
                // alternative, and both 1,0,1 neighbours must match as well. j == 3 means the
                // sequence starts at column 0, and j == dimension - 4 means it ends at the last
                // column.
                condition = j == 3
                            | j == dimension - 4
                            | matchesHorizontal(bitMatrix, zeroPattern, i, j - 7, j - 4)
                            | matchesHorizontal(bitMatrix, zeroPattern, i, j + 4, j + 7)
                            && matchesHorizontal(bitMatrix, pattern, i, j - 3, j - 1)
                            && matchesHorizontal(bitMatrix, pattern, i, j + 1, j + 3);
                if (condition)
                {
                    penalty += 40;
                }
                // The same test along the column, with i in place of j.
                condition1 = i == 3
                             | i == dimension - 4
                             | matchesVertical(bitMatrix, zeroPattern, j, i - 7, i - 4)
                             | matchesVertical(bitMatrix, zeroPattern, j, i + 4, i + 7)
                             && matchesVertical(bitMatrix, pattern, j, i - 3, i - 1)
                             && matchesVertical(bitMatrix, pattern, j, i + 1, i + 3);
                if (condition1)
                {
                    penalty += 40;
                }
            }
        }
        return penalty;
    }

    /**
     * Compares pattern entries one by one against the inclusive range start..end of the given row,
     * so the range must be as long as the pattern. Any range that reaches outside the bitmap
     * simply fails to match.
     */
    private boolean matchesHorizontal(ByteBitmap bitMatrix, byte[] pattern, int row, int start, int end)
    {
        if (start < 0 || bitMatrix.width <= end)
        {
            return false;
        }
        for (int x = start, j = 0; x <= end; x++, j++)
        {
            if ((pattern[j] & 0xff) != (bitMatrix.getValue(x, row) & 0xff))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Column counterpart of matchesHorizontal, bounded by height.
     */
    private boolean matchesVertical(ByteBitmap bitMatrix, byte[] pattern, int col, int start, int end)
    {
        if (start < 0 || bitMatrix.height <= end)
        {
            return false;
        }
        for (int y = start, j = 0; y <= end; y++,j++)
        {
            if ((pattern[j] & 0xff) != (bitMatrix.getValue(col, y) & 0xff))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Scores how far the dark share is from half. The deviation in whole percent is truncated
     * toward zero, then each full 5 percent costs 10. For 441 modules, 240 dark is 54.42 percent,
     * deviation 4, score 0; 260 dark is 58.96 percent, deviation 8, score 10.
     */
    private int calcBalancePenalty(ByteBitmap bitMatrix)
    {
        int numBlackCells = 0;
        int dimension = bitMatrix.width;
        for (int i = 0; i < dimension; i++)
        {
            for (int j = 0; j < dimension; j++)
            {
                byte value = bitMatrix.getValue(j, i);
                if (0 < (value & 0xff))
                {
                    numBlackCells++;
                }
            }
        }
        int standardPercent = (50);
        int deviation = (int)(numBlackCells / (double)(dimension * dimension) * 100 - standardPercent);
        return MathHelper.abs(deviation) / 5 * 10;
    }

    /**
     * Builds one candidate symbol. The order matters: fixed patterns and format and version
     * information must mark functionMap before placeDataBits, which writes only where functionMap
     * is still 0.
     */
    protected ByteBitmap buildMatrix(EncodeOptions.VersionSpec spec, int maskType, ObjectList<Byte> codewords)
    {
        int width = spec.width;
        int height = spec.height;
        ByteBitmap matrix = new ByteBitmap(width, height);
        ByteBitmap functionMap = new ByteBitmap(width, height);
        drawFixedPatterns(spec, matrix, functionMap);
        drawFormatAndVersion(spec, maskType, matrix, functionMap);
        placeDataBits(codewords, maskType, matrix, functionMap);
        return matrix;
    }

    /**
     * Version information is drawn only from version 7 up; smaller symbols get just the format
     * bits.
     */
    protected void drawFormatAndVersion(EncodeOptions.VersionSpec spec, int maskType, ByteBitmap matrix, ByteBitmap functionMap)
    {
        ObjectList<Byte> formatInfoBits = encodeFormatInfo(spec.level, maskType);
        drawFormatBits(formatInfoBits, matrix, functionMap);
        if (spec.version >= 7)
        {
            ObjectList<Byte> versionInfoBits = encodeVersionInfo(spec.version);
            drawVersionInfo(versionInfoBits, matrix, functionMap);
        }
    }

    /**
     * Finder patterns come first so drawAlignments can skip centres already inside them. Timing
     * patterns come last so they leave alignment modules untouched.
     */
    protected void drawFixedPatterns(EncodeOptions.VersionSpec spec, ByteBitmap matrix, ByteBitmap functionMap)
    {
        drawFinderPatterns(matrix, functionMap);
        drawDarkModule(matrix, functionMap);
        drawAlignments(spec.version, matrix, functionMap);
        drawTimingPatterns(matrix, functionMap);
    }

    /**
     * Fills the free modules in a zigzag over column pairs starting at the right edge. Within each
     * pair the right column comes before the left; the first pair moves upward and each next pair
     * reverses direction. Once codewords run out, the remaining free modules get 0 before masking.
     */
    protected void placeDataBits(ObjectList<Byte> codewords, int maskType, ByteBitmap matrix, ByteBitmap functionMap)
    {
        int dimension = matrix.width;
        int i = 0;
        int y = dimension - 1;
        int direction = -1;
        for (int x = dimension - 1; x > 0; x -= 2)
        {
            // Column 6 is skipped by shifting to 5, so from then on the pairs are 5/4, 3/2 and
            // 1/0.
            if (x == 6)
            {
                x--;
            }
            for (; y >= 0 && y < dimension; y += direction)
            {
                for (int b = 0; b < 2; b++)
                {
                    int posX = x - b;
                    // Only modules not reserved by a function pattern receive data; setModule then
                    // reserves them too.
                    if (0 == (functionMap.getValue(posX, y) & 0xff))
                    {
                        int bit = 0;
                        if (i < codewords.size())
                        {
                            bit = codewords.getItem(i) & 0xff;
                            i++;
                        }
                        bit = maskBit(maskType, bit, posX, y);
                        setModule(matrix, functionMap, bit, y, posX);
                    }
                }
            }
            // After the inner loop, y has left the matrix at -1 or dimension, so flipping
            // direction and stepping once brings it back to the edge row for the next pair. For
            // dimension 21 the first pair ends at y = -1 and the second starts at y = 0.
            direction = -direction;
            y += direction;
        }
    }

    /// <summary>
    /// Masks the bit.
    /// </summary>
    /// <param name="maskType">Mask type.</param>
    /// <param name="bit">Bit.</param>
    /// <param name="x">The x coordinate.</param>
    /// <param name="y">The y coordinate.</param>
    /// <returns>The bit.</returns>
    protected int maskBit(int maskType, int bit, int x, int y)
    {
        int r;
        // Each case flips the bit where its formula on column x and row y is true, and ~bit & 1
        // inverts a 0 or 1. For example, mask 0 at x = 3, y = 5 flips because 8 is even. Any mask
        // type outside 0 to 7 leaves the bit unchanged.
        switch (maskType)
        {
            case 0:
                r = bit;
                if ((y + x) % 2 == 0)
                {
                    r = ~bit & 1;
                }
                return r;
            case 1:
                r = bit;
                if (y % 2 == 0)
                {
                    r = ~bit & 1;
                }
                return r;
            case 2:
                r = bit;
                if (x % 3 == 0)
                {
                    r = ~bit & 1;
                }
                return r;
            case 3:
                r = bit;
                if ((y + x) % 3 == 0)
                {
                    r = ~bit & 1;
                }
                return r;
            case 4:
                r = bit;
                // Integer division groups rows in twos and columns in threes, giving 2 by 3 tiles
                // that alternate.
                if ((y / 2 + x / 3) % 2 == 0)
                {
                    r = ~bit & 1;
                }
                return r;
            case 5:
                r = bit;
                if (y * x % 2 + y * x % 3 == 0)
                {
                    r = ~bit & 1;
                }
                return r;
            case 6:
                r = bit;
                if ((y * x % 2 + y * x % 3) % 2 == 0)
                {
                    r = ~bit & 1;
                }
                return r;
            case 7:
                r = bit;
                if (((y + x) % 2 + y * x % 3) % 2 == 0)
                {
                    r = ~bit & 1;
                }
                return r;
        }
        return bit;
    }

    /**
     * Writes the 18 version bits last-first, with k running from 17 down to 0. They go into a
     * 6-column by 3-row block in rows dimension - 11 to dimension - 9 at the left edge, and again
     * into the transposed block in the top-right corner.
     */
    private void drawVersionInfo(ObjectList<Byte> versionInfoBits, ByteBitmap matrix, ByteBitmap functionMap)
    {
        int dimension = matrix.width;
        int k = 17;
        for (int x = 0; x < 6; x++)
        {
            for (int y = 0; y < 3; y++)
            {
                int bit = (versionInfoBits.getItem(k) & 0xff);
                k--;
                setModule(matrix, functionMap, bit, dimension - 11 + y, x);
                setModule(matrix, functionMap, bit, x, dimension - 11 + y);
            }
        }
    }

    /**
     * Writes the format bits last-first, with the first copy at entry i of FORMAT_COORDINATES. The
     * second copy goes along row 8 from the right edge (column dimension - 1 - i) for i below 8.
     * From i = 8 on, it goes down column 8 from row dimension - 7. Fifteen bits end exactly on the
     * last row.
     */
    private void drawFormatBits(ObjectList<Byte> formatInfoBits, ByteBitmap matrix, ByteBitmap functionMap)
    {
        int dimension = matrix.width;
        for (int i = 0; i < formatInfoBits.size(); i++)
        {
            int bit = (formatInfoBits.getItem(formatInfoBits.size() - 1 - i) & 0xff);
            int x = EncodeOptions.FORMAT_COORDINATES[i][0];
            int y = EncodeOptions.FORMAT_COORDINATES[i][1];
            setModule(matrix, functionMap, bit, y, x);
            if (i < 8)
            {
                setModule(matrix, functionMap, bit, 8, dimension - i - 1);
            }
            else
            {
                setModule(matrix, functionMap, bit, (dimension - 7 + (i - 8)), 8);
            }
        }
    }

    /**
     * Produces 18 bits: the version in 6 bits followed by the 12-bit BCH remainder of the version
     * under generatorPoly.
     */
    private ObjectList<Byte> encodeVersionInfo(int version)
    {
        ObjectList<Byte> infoBits = new ObjectList<Byte>();
        int generatorPoly = 7973;
        int encodedVersion = encodeBch(version, generatorPoly);
        // Data
        infoBits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(version, 6))));
        // Remainder
        infoBits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(encodedVersion, 12))));

        return infoBits;
    }

    /**
     * Produces the 15 format bits: 5 data bits from formatIndex, then their 10-bit BCH remainder.
     * All 15 are then XORed by applyPattern with the fixed mask entries.
     */
    private ObjectList<Byte> encodeFormatInfo(QRErrorLevel level, int maskType)
    {
        ObjectList<Byte> infoBits = new ObjectList<Byte>();
        int generatorPoly = 1335;
        int data = formatIndex(level, maskType);
        int encodedFormat = encodeBch(data, generatorPoly);
        // Data
        infoBits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(data, 5))));
        // Remainder
        infoBits.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(encodedFormat, 10))));
        int[] mask = new int[] { 1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0 };
        return applyPattern(infoBits, mask);
    }

    /**
     * Places the level code in bits 3 and 4 and the mask number in bits 0 to 2, so level L with
     * mask 2 gives 8 | 2 = 10. A mask above 7 would spill into the level bits.
     */
    private int formatIndex(QRErrorLevel level, int maskType)
    {
        int errorLevelBits;
        switch (level)
        {
            case LEVEL_M:
                errorLevelBits = 0;
                break;
            case LEVEL_Q:
                errorLevelBits = 3 << 3;
                break;
            case LEVEL_L:
                errorLevelBits = 1 << 3;
                break;
            case LEVEL_H:
            // Any level not listed falls through to the H code.
            default:
                errorLevelBits = 2 << 3;
                break;
        }
        return errorLevelBits | maskType;
    }

    /**
     * Returns a new list in which entry i becomes the low bit of entry i XOR pattern[i], so the
     * pattern must be at least as long as the bits.
     */
    protected ObjectList<Byte> applyPattern(ObjectList<Byte> bits, int[] pattern)
    {
        ObjectList<Byte> xorBits = new ObjectList<Byte>();
        xorBits.addRange(bits);
        for (int i = 0; i < xorBits.size(); i++)
        {
            int value = xorBits.getItem(i) & 0xff;
            value = (value ^ pattern[i]) & 1;
            xorBits.setItem(i, (byte)value);
        }
        return xorBits;
    }

    /**
     * Returns the remainder of data times x^(n-1) divided by the generator polynomial over GF(2),
     * where n is the generator's bit length, so the result has at most n - 1 bits. Example with
     * generator 1335 (11 bits) and data 1: shifting gives 1024, and one XOR with 1335 gives 311,
     * whose 9 bits end the loop.
     */
    protected int encodeBch(int data, int generator)
    {
        int generatorLength = bitLength(generator);
        data <<= (generatorLength - 1);
        // Each step cancels the current top bit by aligning the generator under it.
        while (bitLength(data) >= generatorLength)
        {
            data ^= (generator << (bitLength(data) - generatorLength));
        }
        return data;
    }

    /**
     * Counts bits up to the highest set one; 0 gives 0.
     */
    private int bitLength(int value)
    {
        int result = 0;
        while (value != 0)
        {
            value >>= 1;
            result++;
        }
        return result;
    }

    /**
     * Draws alternating modules along row 6 and column 6 between the finder areas. Modules are
     * dark where i is even, so the pattern starts dark at i = 8. Modules already reserved, such as
     * those of an alignment pattern, are left as they are.
     */
    protected void drawTimingPatterns(ByteBitmap matrix, ByteBitmap functionMap)
    {
        int dimension = matrix.width;
        for (int i = 8; i < dimension - 8; i++)
        {
            int bit = (i + 1) % 2;
            if (0 == (functionMap.getValue(i, 6) & 0xff))
            {
                setModule(matrix, functionMap, bit, 6, i);
            }
            if (0 == (functionMap.getValue(6, i) & 0xff))
            {
                setModule(matrix, functionMap, bit, i, 6);
            }
        }
    }

    /**
     * Version 1 has none. Every pairing of the listed positions is a candidate centre. Entries of
     * -1 are skipped, and so are centres already reserved, such as those overlapping finder areas.
     * Each pattern's 5x5 top-left corner sits two modules up and left of its centre.
     */
    private void drawAlignments(int version, ByteBitmap matrix, ByteBitmap functionMap)
    {
        if (version < 2)
        {
            return;
        }
        int[] alignmentPositions = EncodeOptions.ALIGNMENT_POSITIONS[version - 1];
        int numAlign = EncodeOptions.ALIGNMENT_POSITIONS[version - 1].length;
        for (int i = 0; i < numAlign; i++)
        {
            for (int j = 0; j < numAlign; j++)
            {
                int y = alignmentPositions[i];
                int x = alignmentPositions[j];
                if (x == -1 || y == -1)
                {
                    continue;
                }
                if (0 == (functionMap.getValue(x, y) & 0xff))
                {
                    drawAlignmentPattern(x - 2, y - 2, matrix, functionMap);
                }
            }
        }
    }

    /**
     * Reads the table as [row][column]. Throws if any of its 25 modules is already reserved, so an
     * overlap ends in an error instead of an overwrite.
     */
    protected void drawAlignmentPattern(int xStart, int yStart, ByteBitmap matrix, ByteBitmap functionMap)
    {
        if (EncodeOptions.ALIGNMENT_PATTERN[0].length != 5
            || EncodeOptions.ALIGNMENT_PATTERN.length != 5)
        {
            throw new BarCodeException("Error. PAP LEN.");
        }
        for (int x = 0; x < 5; x++)
        {
            for (int y = 0; y < 5; y++)
            {
                if (0 != (functionMap.getValue(xStart +  y, yStart + x) & 0xff))
                {
                    throw new BarCodeException();
                }
                setModule(matrix, functionMap, EncodeOptions.ALIGNMENT_PATTERN[x][y], yStart + x, xStart + y);
            }
        }
    }

    /**
     * Sets one dark module at column 8, row width - 8, and reserves it so data never lands there.
     */
    private void drawDarkModule(ByteBitmap matrix, ByteBitmap functionMap)
    {
        setModule(matrix, functionMap, 1, matrix.width - 8, 8);
    }

    /**
     * Places 7x7 finders in the top-left, top-right and bottom-left corners, then L-shaped
     * separators. The 8-wide horizontal ones sit on row 7 under the top finders and on row
     * dimension - 8 above the bottom one. The 7-tall vertical ones sit on column 7 and column
     * dimension - 8 beside them.
     */
    private void drawFinderPatterns(ByteBitmap matrix, ByteBitmap functionMap)
    {
        int dimension = matrix.width;
        int patternSize = EncodeOptions.FINDER_PATTERN[0].length;
        drawFinderPattern(0, 0, matrix, functionMap);
        drawFinderPattern(dimension - patternSize, 0, matrix, functionMap);
        drawFinderPattern(0, dimension - patternSize, matrix, functionMap);
        int separatorHSize = EncodeOptions.SEPARATOR_HORIZONTAL[0].length;
        drawSeparatorHorizontal(0, separatorHSize - 1, matrix, functionMap);
        drawSeparatorHorizontal(dimension - separatorHSize, separatorHSize - 1, matrix, functionMap);
        drawSeparatorHorizontal(0, dimension - separatorHSize, matrix, functionMap);
        int separatorVSize = EncodeOptions.SEPARATOR_VERTICAL.length;
        drawSeparatorVertical(separatorVSize, 0, matrix, functionMap);
        drawSeparatorVertical(dimension - separatorVSize - 1, 0, matrix, functionMap);
        drawSeparatorVertical(separatorVSize, dimension - separatorVSize, matrix, functionMap);
    }

    /**
     * The table is indexed [row][column]: entry [x][y] lands at column xStart + y, row yStart + x.
     * Throws unless the table is 7 by 7.
     */
    protected void drawFinderPattern(int xStart, int yStart, ByteBitmap matrix, ByteBitmap functionMap)
    {
        if (EncodeOptions.FINDER_PATTERN[0].length != 7
            || EncodeOptions.FINDER_PATTERN.length != 7)
        {
            throw new BarCodeException("Error. PDP LEN.");
        }
        for (int x = 0; x < 7; x++)
        {
            for (int y = 0; y < 7; y++)
            {
                setModule(matrix, functionMap, EncodeOptions.FINDER_PATTERN[x][y], yStart + x, xStart + y);
            }
        }

    }

    /**
     * Draws a 7-module column at xStart, starting at row yStart; the table must be 7 rows of one
     * entry.
     */
    protected void drawSeparatorVertical(int xStart, int yStart, ByteBitmap matrix, ByteBitmap functionMap)
    {
        if (EncodeOptions.SEPARATOR_VERTICAL[0].length != 1
            || EncodeOptions.SEPARATOR_VERTICAL.length != 7)
        {
            throw new BarCodeException("Error. VSP LEN.");
        }
        for (int y = 0; y < 7; y++)
        {
            setModule(matrix, functionMap, EncodeOptions.SEPARATOR_VERTICAL[y][0], yStart + y, xStart);
        }
    }

    /**
     * Draws an 8-module row at yStart, starting at column xStart; the table must be one row of 8
     * entries.
     */
    protected void drawSeparatorHorizontal(int xStart, int yStart, ByteBitmap matrix, ByteBitmap functionMap)
    {
        if (EncodeOptions.SEPARATOR_HORIZONTAL[0].length != 8
            || EncodeOptions.SEPARATOR_HORIZONTAL.length != 1)
        {
            throw new BarCodeException("Error. HSP LEN.");
        }
        for (int x = 0; x < 8; x++)
        {
            setModule(matrix, functionMap, EncodeOptions.SEPARATOR_HORIZONTAL[0][x], yStart, xStart + x);
        }
    }

    /**
     * Takes the row before the column, while ByteBitmap.setValue receives the column first. Any
     * nonzero bit is stored as 1. The module is always marked as reserved in functionMap, which
     * keeps later drawing steps and data placement from reusing it.
     */
    protected void setModule(ByteBitmap matrix, ByteBitmap functionMap, int bit, int y, int x)
    {
        bit = 0 != bit ? 1 : 0;
        matrix.setValue(x, y, (byte)bit);
        functionMap.setValue(x, y, (byte)1);
    }

    /**
     * Pairs one block's data bytes with the ECC bytes generated for it, so interleaveBlocks can
     * walk both by position.
     */
    private static class DataBlock
    {
        public Byte[] data = null;
        public byte[] ecc = null;

        public DataBlock()
        {
        }

        public DataBlock(Byte[] data, byte[] ecc)
        {
            this.data = data;
            this.ecc = ecc;
        }
    }
}
